/*
 * Shows a small survey dialog whose title, button text and options come from a DiaoChaOptionDTO.
 * The options are laid out in a three-column grid, and the adapter reports the chosen option's id
 * back through the ItemClick callback. Confirm requires either typed text or a chosen id, then
 * hands both to the caller's ClickListener and dismisses. Both buttons hide the soft keyboard and
 * upload a click stat with a clickType first.
 */
package com.syrorex.magicalpocket.views.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.views.adapters.HowKnowAppAdapter;
import com.syrorex.magicalpocket.views.base.BaseDialog;
import com.syrorex.magicalpocket.views.custom_views.ToastFactory;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.model.rest.bean.DiaoChaOptionDTO;

public class HowKnowAppDialog extends BaseDialog implements HowKnowAppAdapter.ItemClick {

    @Bind(R.id.how_know_app_rv)
    RecyclerView how_know_app_rv;

    @Bind(R.id.how_know_app_et)
    EditText how_know_app_et;

    @Bind(R.id.dialog_how_know_ok)
    TextView dialog_how_know_ok;

    @Bind(R.id.dialog_how_know_title)
    TextView dialog_how_know_title;

    private HowKnowAppAdapter howKnowAppAdapter;
    private Activity context;
    private ClickListener clickListener;
    /**
     * Supplies the option list, the title and the button text. It is read in onCreate, so it must
     * be non-null when the dialog is shown.
     */
    private DiaoChaOptionDTO optionDTO;
    /**
     * Id of the last option tapped in the grid. The initial value 0 counts as no selection when
     * validating the confirm click.
     */
    private int submitId;

    public HowKnowAppDialog(Activity context, ClickListener clickListener, DiaoChaOptionDTO optionDTO) {
        super(context, R.style.dialog);
        this.context = context;
        this.clickListener = clickListener;
        this.optionDTO = optionDTO;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_how_know_app);
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        // Fixed 320dp wide, centered, content height, with the background dimmed to 60%.
        window.setWindowAnimations(R.style.guidepopwindow_anim_style);
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        window.setDimAmount(0.6f);
        lp.width = ScreenCalcUtil.dip2px(context, 320);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        howKnowAppAdapter=new HowKnowAppAdapter(context);
        howKnowAppAdapter.setOnItemClick(this);
        // The adapter calls back into onClick(int) when an option is tapped, which updates
        // submitId.
        howKnowAppAdapter.addData(optionDTO.option);

        dialog_how_know_ok.setText(optionDTO.btntxt);
        dialog_how_know_title.setText(optionDTO.title);
        how_know_app_rv.setLayoutManager(new GridLayoutManager(context,3));
        how_know_app_rv.setAdapter(howKnowAppAdapter);
        // Reports the impression with code 25, the same code used for both button click reports.
        uploadDialogImpressionStat(25);
    }

    @OnClick({R.id.dialog_bind_pdd_close_btn, R.id.dialog_how_know_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            // Closing records clickType 2 and dismisses without calling the listener.
            case R.id.dialog_bind_pdd_close_btn://关闭按钮
                try {
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    //隐藏软键盘
                    imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                dialogParams.put("clickType", 2);
                uploadDialogClickStat(25);
                dismiss();
                break;
            case R.id.dialog_how_know_ok://确定按钮
                try {
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    //隐藏软键盘
                    imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The click stat is uploaded before validation, so a confirm rejected for empty
                // input is still reported with clickType 1.
                dialogParams.put("clickType", 1);
                uploadDialogClickStat(25);

                String s=how_know_app_et.getText().toString();
                // Confirm passes if either the text is non-empty or an option was picked.
                // Otherwise it shows a prompt toast and leaves the dialog open.
                if (TextUtils.isEmpty(s)&&submitId==0) {
                    ToastFactory.showNormalToast("请告诉我你是怎么知道神奇口袋App的");
                    return;
                }
                if (clickListener!=null){
                    // Both values are passed even when only one is filled: the text may be empty,
                    // or submitId may be 0.
                    clickListener.onSubmitClick(s,submitId);
                }
                dismiss();
                break;
        }
    }

    @Override
    public void onClick(int submitId) {
        this.submitId=submitId;
    }

    /**
     * Receives the free-text answer and the chosen option id when the user confirms.
     */
    public interface ClickListener {
        void onSubmitClick(String otherOption, int submitId);
    }
}
