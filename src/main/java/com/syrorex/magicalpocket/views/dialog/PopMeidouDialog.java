/*
 * Shows a centered popup for one MessageDTO: a numeric amount in a script typeface, plus an HTML
 * title and description. It records an impression and closes itself after the message's seconds.
 * The constructor stores the context and message, and onCreate binds the three TextViews through
 * ButterKnife before filling them. Tapping the container opens the message's link, either in
 * SimpleHtmlActivity or as a deep link, and reports a click using the dialogParams filled during
 * onCreate.
 */
package com.syrorex.magicalpocket.views.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.common.DeepLinkUtil;
import com.syrorex.magicalpocket.common.NumAnim;
import com.syrorex.magicalpocket.views.activities.SimpleHtmlActivity;
import com.syrorex.magicalpocket.views.base.BaseDialog;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.bean.MessageDTO;

public class PopMeidouDialog extends BaseDialog {
    TextView pop_mei_dou_content;
    TextView pop_mei_dou_num;
    TextView pop_mei_dou_bottom_content;
    /**
     * Message given to the constructor; onCreate skips all setup when it is null, and onClick both
     * reads and overwrites its url.
     */
    MessageDTO messageDTO;
    /**
     * Used for the typeface lookup, for starting SimpleHtmlActivity and for the auto-dismiss
     * check, where it is cast to Activity, so callers must pass an Activity.
     */
    private Context context;

    public PopMeidouDialog(Context context, MessageDTO noticeDTO) {
        super(context, R.style.pop_mini_dialog);
        this.context = context;
        messageDTO = noticeDTO;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pop_mei_dou);
        ButterKnife.bind(this);
        try {
            if (null != messageDTO) {
                // Text size shrinks as the digit count grows: 1000 and up gets 18, 100 to 999 gets
                // 20, 10 to 99 gets 25, and values below 10 keep the layout's size. For example,
                // meidou 250 lands in the second branch and gets size 20.
                if (messageDTO.meidou > 0) {
                    if (messageDTO.meidou >= 1000) {
                        pop_mei_dou_num.setTextSize(18);
                    } else if (messageDTO.meidou >= 100) {
                        pop_mei_dou_num.setTextSize(20);
                    } else if (messageDTO.meidou >= 10) {
                        pop_mei_dou_num.setTextSize(25);
                    }
                }
                pop_mei_dou_num.setTypeface(NumAnim.getTypeface(context, "fonts/apple_chancery.ttf"));
                // Concatenating with an empty string turns the int into its decimal text, e.g. 250
                // becomes "250".
                pop_mei_dou_num.setText(messageDTO.meidou + "");
                if (!TextUtils.isEmpty(messageDTO.title)) {
                    pop_mei_dou_content.setText(Html.fromHtml(messageDTO.title));
                }
                if (!TextUtils.isEmpty(messageDTO.disc)) {
                    pop_mei_dou_bottom_content.setText(Html.fromHtml(messageDTO.disc));
                }
                // Sizes the window to its content and centers it. FLAG_NOT_TOUCH_MODAL lets
                // touches outside the dialog go to the window behind it, and
                // setCanceledOnTouchOutside(false) keeps those taps from closing it.
                Window window = getWindow();
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setGravity(Gravity.CENTER);
                setCanceledOnTouchOutside(false);
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                        WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
                // Only messages with an id are counted. reduce is called on the popup source with
                // that id, and id and pid go into dialogParams, so this impression stat and the
                // later click stat both carry them; 7 is the stat type this dialog uses.
                if (!TextUtils.isEmpty(messageDTO.id)) {
                    DataCenter.getPopupRestSource(ZalteriaApplication.getContext()).reduce(messageDTO.id);
                    dialogParams.put("id", messageDTO.id);
                    dialogParams.put("pid", messageDTO.pid);
                    uploadDialogImpressionStat(7);
                }
                // Auto-dismiss after messageDTO.seconds seconds; for example, seconds 3 gives a
                // 3000 ms delay, and 0 dismisses on the next pass of the message loop. dismiss is
                // skipped when the activity is already finishing or destroyed.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        if (((Activity) context).isFinishing()
                                || ((Activity) context).isDestroyed()) {
                            return;
                        }
                        dismiss();
                    }
                }, 1000 * messageDTO.seconds);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reached through the view binder for the container view only; any other id falls through the
     * switch with no effect.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pop_mei_dou_container:
                try {
                    // A non-empty androidUrl takes precedence and is written into url on the
                    // message itself, so every later read of url sees it.
                    if (!TextUtils.isEmpty(messageDTO.androidUrl)) {
                        messageDTO.url = messageDTO.androidUrl;
                    }
                    if (null != messageDTO && !TextUtils.isEmpty(messageDTO.url)) {
                        // Addresses starting with "http" (https included) open in
                        // SimpleHtmlActivity. Anything else goes to DeepLinkUtil with source code
                        // 44, this class's simple name and the dialogParams recorded in onCreate.
                        if (messageDTO.url.startsWith("http")) {
                            Intent intent = new Intent(context, SimpleHtmlActivity.class);
                            intent.putExtra("url", messageDTO.url);
                            context.startActivity(intent);
                        } else {
                            DeepLinkUtil.openDeepLink(messageDTO.url, 44,
                                    getClass().getSimpleName(), dialogParams);
                        }
                        // Same condition as the impression stat, so a click is reported under type
                        // 7 only for messages that also had an impression reported.
                        if (!TextUtils.isEmpty(messageDTO.id)) {
                            uploadDialogClickStat(7);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
