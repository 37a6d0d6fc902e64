/*
 * Shows a centred, dimmed, 310dp-wide dialog tied to one article. It offers a confirm button that
 * calls OpenTaoBaoJingDongAppUtils.openTaoBaoApp, a video-tutorial link and a close button.
 * onCreate sets up the window, then initView puts articleId into dialogParams and reports an
 * impression with code 21. onClick records a clickType of 1, 2 or 3 in the same dialogParams,
 * performs the action, and reports a click with code 21, so the click stat carries both the
 * article id and the click type.
 */
package com.syrorex.magicalpocket.views.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.common.DeepLinkUtil;
import com.syrorex.magicalpocket.common.DoubleClickUtil;
import com.syrorex.magicalpocket.common.OpenTaoBaoJingDongAppUtils;
import com.syrorex.magicalpocket.views.base.BaseDialog;
import com.zalteria.common.constants.Constants;
import com.zalteria.common.utils.ScreenCalcUtil;

/**
 * 类说明:微博好图提示弹窗，跳转到淘宝
 */
public class WeiboRightGoodPicDialog extends BaseDialog {

    private Context context;
    /**
     * The article id is stored in dialogParams at creation and is sent with the impression stat
     * and every click stat.
     */
    private String articleId;

    public WeiboRightGoodPicDialog(Context context, String articleId) {
        super(context, R.style.open_tao_password_dialog);
        this.context = context;
        this.articleId = articleId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_wei_bo_good_pic);
        ButterKnife.bind(this);

        // Any exception during window setup, including a null window, is printed and swallowed.
        // That also skips initView and so the impression stat.
        try {
            Window dialogWindow = getWindow();
            dialogWindow.setDimAmount(0.8f);
            dialogWindow.setWindowAnimations(R.style.tao_password_anim_style);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            dialogWindow.setGravity(Gravity.CENTER);
            lp.width = ScreenCalcUtil.dip2px(context, 310);
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

            initView();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        // The id is put into dialogParams before the impression is reported, so that stat includes
        // it.
        dialogParams.put("articleId", articleId);
        uploadDialogImpressionStat(21);
    }

    void onClick(View view) {
        switch (view.getId()) {
            //淘宝按钮，跳转淘宝
            case R.id.weibo_good_pic_confirm:
                // Only the confirm button checks for double clicks. A repeat tap returns before
                // clickType is set and before the click stat, so nothing is reported for it.
                if (DoubleClickUtil.isDoubleClick()) {
                    return;
                }
                dialogParams.put("clickType", 1);
                // context is cast to Activity, so the dialog must be built with an Activity
                // context or this throws ClassCastException.
                OpenTaoBaoJingDongAppUtils.openTaoBaoApp((Activity)context);
                dismiss();
                break;
            //视频教程
            case R.id.weibo_good_pic_video_tv:
                dialogParams.put("clickType", 2);
                // Unlike the other two buttons, this case leaves the dialog open.
                DeepLinkUtil.openDeepLink(Constants.SPA_VIDEO_XIN_SHOU, 0, null, null);
                break;
            //关闭按钮
            case R.id.weibo_good_pic_close_btn:
                dialogParams.put("clickType", 3);
                dismiss();
                break;
            // An unknown id sets no clickType but still reaches the click stat below.
            default:
                break;
        }
        // This runs after every branch except the confirm case's early return, and after any
        // dismiss call.
        uploadDialogClickStat(21);
    }
}
