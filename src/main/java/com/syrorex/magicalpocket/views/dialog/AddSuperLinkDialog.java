/*
 * Collects a link address and its display text, checks both, and hands the result to a registered
 * AddSuperLinkClick listener as a CopyTipDTO before closing. The confirm button and the Done
 * action on the title field both run next; the close and cancel views just dismiss. If no listener
 * was set through setAddSuperLinkClick, a valid entry is dropped, yet the dialog still closes.
 */
package com.syrorex.magicalpocket.views.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.views.base.BaseDialog;
import com.syrorex.magicalpocket.views.custom_views.ToastFactory;
import com.zalteria.model.rest.bean.CopyTipDTO;
import com.umeng.analytics.MobclickAgent;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AddSuperLinkDialog extends BaseDialog {

    EditText add_super_link_html;
    EditText add_super_link_title;

    private Context context;

    /**
     * Callback that receives the finished link; it is called at most once per successful run of
     * next.
     */
    public interface AddSuperLinkClick {
        void addSuperLink(CopyTipDTO copyTipDTO);
    }

    private AddSuperLinkClick addSuperLinkClick;

    public void setAddSuperLinkClick(AddSuperLinkClick addSuperLinkClick) {
        this.addSuperLinkClick = addSuperLinkClick;
    }

    public AddSuperLinkDialog(Context context) {
        super(context, R.style.open_tao_password_dialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_add_super_link);
        ButterKnife.bind(this);
        // Logs an analytics event each time the dialog's content is created.
        MobclickAgent.onEvent(context, "0039");
        try {
            Window window = getWindow();
            window.setDimAmount(0.7f);
            window.setWindowAnimations(R.style.tao_password_anim_style);
            WindowManager.LayoutParams lp = window.getAttributes();
            window.setGravity(Gravity.CENTER);
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            // Done on the keyboard in the title field submits like confirm but also hides the
            // keyboard; returning true consumes that action, and any other action falls through to
            // default handling.
            add_super_link_title.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        next(true);
                        return true;
                    }
                    return false;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void onClick(View view) {
        switch (view.getId()) {
            case R.id.add_super_link_close_btn:
            case R.id.add_super_link_cancel:
                dismiss();
                break;
            case R.id.add_super_link_confirm:
                next(false);
                break;
        }
    }

    /**
     * isEnterClick is true only on the keyboard Done path, where the soft keyboard is still open.
     * Checks run in order: address empty, address pattern, title empty; the first failure shows a
     * toast and leaves the dialog open.
     */
    private void next(boolean isEnterClick) {
        String html = add_super_link_html.getText().toString();
        String title = add_super_link_title.getText().toString();
        if (TextUtils.isEmpty(html)) {
            ToastFactory.showNormalToast("请输入超链接地址");
            return;
        }
        Pattern p = Pattern.compile("(([a-zA-Z0-9\\.\\-]*?)://[-A-Za-z0-9+&@#/%?=~_|!:,.;]+[-A-Za-z0-9+&@#/%=~_|])");
        Matcher m = p.matcher(html.trim());
        if (!m.matches()) {
            ToastFactory.showNormalToast("请输入正确的超链接地址");
            return;
        }
        // Spaces are removed only after the pattern check, so the check runs on the input with only its ends trimmed.
        html = html.replace(" ", "");
        if (TextUtils.isEmpty(title)) {
            ToastFactory.showNormalToast("请输入超链接文字");
            return;
        }
        if (isEnterClick) {
            try {
                ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(add_super_link_title.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        CopyTipDTO copyTipDTO = new CopyTipDTO();
        copyTipDTO.html = "(" + html + ")";
        copyTipDTO.title = "[" + title + "]";
        copyTipDTO.displayTitle = title;
        copyTipDTO.isSuperLink = true;
        if (addSuperLinkClick != null) {
            addSuperLinkClick.addSuperLink(copyTipDTO);
        }
        // Dismissal comes after the callback, so the listener runs while the dialog is still
        // showing.
        dismiss();
    }
}
