/*
 * Shows a small centered popup built from a MessageDTO. onCreate fills a title view and an
 * optional description view with HTML-parsed text, records the showing, and schedules an automatic
 * dismiss after the message's seconds value. A tap on the popup's container, routed here by the
 * ViewBinder, opens the message's link in SimpleHtmlActivity when it is an http address and
 * through DeepLinkUtil otherwise. onCreate fills the inherited dialogParams map with the message
 * id and pid, and onClick later passes that map to the deep link, so the link relies on onCreate
 * having run.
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
import com.syrorex.magicalpocket.views.activities.SimpleHtmlActivity;
import com.syrorex.magicalpocket.views.base.BaseDialog;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.bean.MessageDTO;

public class PopTbkInquireDialog extends BaseDialog {

    TextView pop_tbk_inquire_content;

    TextView pop_tbk_inquire_mei_dou;

    /**
     * The delayed dismiss casts this to Activity, so the constructor has to receive an Activity
     * context.
     */
    private Context context;
    MessageDTO messageDTO;

    public PopTbkInquireDialog(Context context, MessageDTO messageDTO) {
        super(context, R.style.pop_mini_dialog);
        this.context = context;
        this.messageDTO = messageDTO;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pop_tbk_inquire);
        ButterKnife.bind(this);
        // Any exception, such as a null messageDTO, is printed and swallowed. The dialog then
        // stays up with whatever was set before the failure, possibly without the auto-dismiss.
        try {
            pop_tbk_inquire_content.setText(Html.fromHtml(messageDTO.title));
            // A null or empty description hides the line with GONE, so it takes no space in the
            // wrap-content window.
            if (TextUtils.isEmpty(messageDTO.disc)) {
                pop_tbk_inquire_mei_dou.setVisibility(View.GONE);
            } else {
                pop_tbk_inquire_mei_dou.setVisibility(View.VISIBLE);
                pop_tbk_inquire_mei_dou.setText(Html.fromHtml(messageDTO.disc));
            }
            Window window = getWindow();
            WindowManager.LayoutParams p = window.getAttributes();
            p.width = WindowManager.LayoutParams.WRAP_CONTENT;
            p.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setGravity(Gravity.CENTER);
            setCanceledOnTouchOutside(false);
            // Messages without an id skip the reduce call on the popup rest source and the
            // impression upload with code 8. dialogParams then gets no id or pid.
            if(!TextUtils.isEmpty(messageDTO.id)){
                DataCenter.getPopupRestSource(ZalteriaApplication.getContext()).reduce(messageDTO.id);
                dialogParams.put("id", messageDTO.id);
                dialogParams.put("pid", messageDTO.pid);
                uploadDialogImpressionStat(8);
            }
            // The delay is seconds times 1000 ms, so seconds 5 dismisses after 5000 ms and 0
            // dismisses on the next turn of the message loop. The Handler posts to the looper of
            // the thread running onCreate.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!((Activity) context).isFinishing()) // 若当前界面存在，则取消对话框
                        PopTbkInquireDialog.this.dismiss(); // 销毁对话框
                }

            }, messageDTO.seconds*1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pop_tbk_inquire_ll:
                try {
                    // A non-empty androidUrl overwrites url on the shared messageDTO, so it takes
                    // precedence for this and any later click.
                    if (!TextUtils.isEmpty(messageDTO.androidUrl)) {
                        messageDTO.url = messageDTO.androidUrl;
                    }
                    if (messageDTO != null && !TextUtils.isEmpty(messageDTO.url)) {
                        // The "http" prefix also matches https, so both open the in-app web page.
                        // Any other scheme is treated as a deep link, tagged with source code 44,
                        // this class's simple name and dialogParams.
                        if (messageDTO.url.startsWith("http")) {
                            Intent intent = new Intent(context, SimpleHtmlActivity.class);
                            intent.putExtra("url", messageDTO.url);
                            context.startActivity(intent);
                        } else {
                            DeepLinkUtil.openDeepLink(messageDTO.url, 44, getClass().getSimpleName(), dialogParams);
                        }
                        // As with the impression, the click stat with code 8 is uploaded only for
                        // messages with an id, and only after a link was opened.
                        if(!TextUtils.isEmpty(messageDTO.id)){
                            uploadDialogClickStat(8);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

}
