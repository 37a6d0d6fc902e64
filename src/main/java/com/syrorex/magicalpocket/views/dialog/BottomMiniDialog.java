/*
 * Shows a non-modal notice strip near the bottom of the screen, with a title, a description and a
 * head image. The image comes from a remote URL or a local drawable, depending on which
 * constructor was used. onCreate styles the window so the screen behind stays undimmed and keeps
 * receiving touches, then initView fills the views. A tap on the close view dismisses the strip. A
 * tap on toast_custom_parent dismisses it and then opens the login screen when no user is logged
 * in, or otherwise opens url as a deep link.
 */
package com.syrorex.magicalpocket.views.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.common.DeepLinkUtil;
import com.syrorex.magicalpocket.views.activities.UserLoginActivity;
import com.syrorex.magicalpocket.views.base.BaseDialog;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class BottomMiniDialog extends BaseDialog {

    private Context context;
    /**
     * Text for system_notice_title; disc goes to system_notice_content.
     */
    String message;
    String disc;
    int resId;
    /**
     * Deep link opened on a parent tap when the user is logged in. It stays null with the
     * local-image constructor, so that tap then only dismisses or starts login.
     */
    String url;
    String headPic;

    TextView system_notice_title;
    TextView system_notice_content;
    SimpleDraweeView system_notice_item_head_iv;

    /**
     * Remote image. With an empty headPic, initView falls back to resId, which this constructor leaves
     * at 0.
     */
    public BottomMiniDialog(Context context, String message, String disc, String headPic, String url) {
        super(context, R.style.dialog);
        this.context = context;
        this.message = message;
        this.disc = disc;
        this.headPic = headPic;
        this.url = url;
    }

    /**
     * Local image. url and headPic stay null, so initView always uses resId.
     */
    public BottomMiniDialog(Context context, String message, String disc, int resId, int messageType) {
        super(context, R.style.dialog);
        this.context = context;
        this.message = message;
        this.disc = disc;
        this.resId = resId;
        this.messageType = messageType;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_mark_list_system_notice_item);
        ButterKnife.bind(this);
        try {
            Window window = getWindow();
            window.setDimAmount(0f);  //背景不变暗
            window.setWindowAnimations(R.style.return_money_error_anim_style);
            WindowManager.LayoutParams lp = window.getAttributes();
            window.setGravity(Gravity.BOTTOM);
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // Lifts the bottom-aligned window by 87dp, converted to pixels with ScreenCalcUtil.
            lp.y = ScreenCalcUtil.dip2px(context, 87);
            // Back presses and outside taps cannot close the strip, so the user closes it through
            // the close view or the parent tap.
            setCancelable(false);
            setCanceledOnTouchOutside(false);
            //让对话框外的触摸事件传给后面的界面
            window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
            initView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        setCanceledOnTouchOutside(false);
        system_notice_title.setText(message);
        system_notice_content.setText(disc);
        if (TextUtils.isEmpty(headPic)) {
            system_notice_item_head_iv.setBackgroundResource(resId);
        } else {
            // Autoplay is enabled, so an animated image at headPic starts playing without further
            // calls.
            AbstractDraweeController controller1 = Fresco.newDraweeControllerBuilder()
                    .setUri(headPic)
                    .setAutoPlayAnimations(true)
                    .build();
            system_notice_item_head_iv.setController(controller1);
        }
    }

    void onClick(View view) {
        switch (view.getId()) {
            case R.id.system_notice_item_close:
                dismiss();
                break;
            case R.id.toast_custom_parent:
                // dismiss runs before the login check, so the strip is gone whether or not another
                // screen is then started.
                dismiss();
                // When the user is not logged in, this branch records an analytics event with a
                // loginPage label and opens UserLoginActivity with maiDianType 3. It then returns
                // without opening url.
                if (!ZalteriaApplication.checkLogin()) {
                    Map<String, String> map = new HashMap<>();
                    map.put("loginPage", "立即登录领1~10元现金弹窗");
                    MobclickAgent.onEvent(context, "0051", map);
                    Intent intent = new Intent(context, UserLoginActivity.class);
                    intent.putExtra("maiDianType", 3);
                    context.startActivity(intent);
                    return;
                }
                // When the user is logged in, the deep link is opened with the simple class name
                // of context as the source. A null or empty url leaves only the dismiss.
                if (!TextUtils.isEmpty(url)) {
                    DeepLinkUtil.openDeepLink(url, 0, context.getClass().getSimpleName(), null);
                }
                break;
        }
    }
}
