/*
 * Builds the one-click-login authorization dialog configuration for the ShanYan SDK. It creates an
 * "other number" button, a hidden loading overlay and a bottom row of other login options, and
 * hands the overlay and the row to the fragment so it can attach its listeners. It then feeds all
 * three, six drawables and fixed sizes and offsets into a single ShanYanUIConfig builder chain and
 * returns the built config.
 */
package com.syrorex.magicalpocket.common;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.app.FragmentActivity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chuanglan.shanyan_sdk.listener.ShanYanCustomInterface;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.views.fragments.UserLoginFragment;
import com.syrorex.magicalpocket.views.fragments.UserLoginQuickFragment;
import com.zalteria.common.constants.Constants;
import com.zalteria.common.utils.FragmentUtil;

public class ConfigUtils {

    /**
     * Precondition: the click handler of the custom button casts activity to FragmentActivity, so
     * passing a plain Activity fails with ClassCastException only when that button is tapped. The
     * fragment must already be able to take the layouts in otherLogin.
     */
    public static ShanYanUIConfig getDialogUiConfig(final Activity activity, UserLoginQuickFragment fragment) {

        // A plain TextView serves as the custom button that switches to the regular login
        // fragment, because the SDK accepts any View as a custom view.
        TextView loginBtn = new TextView(activity);
        loginBtn.setText("其他号码登录");
        loginBtn.setTextColor(0xff333333);
        loginBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        loginBtn.setBackgroundResource(R.drawable.activity_user_login1_login_btn_bg_quick_other);
        loginBtn.setGravity(Gravity.CENTER);
        // Sizes are in dp and converted to pixels. 260x40 matches the built-in login button width
        // and height set below. The 135 dp top margin places it under that button, whose Y offset
        // of 80 plus height of 40 ends at 120.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(AbScreenUtils.dp2px(activity, 260), AbScreenUtils.dp2px(activity, 40));
        layoutParams.setMargins(0, AbScreenUtils.dp2px(activity, 135), 0, 0);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        loginBtn.setLayoutParams(layoutParams);

        // It is inflated without a parent, so the root's own layout params are dropped and
        // MATCH_PARENT params are set explicitly next. It starts GONE and is handed to
        // setLoadingView below.
        RelativeLayout loadingLayout = (RelativeLayout) LayoutInflater.from(activity).inflate(R.layout.shanyan_demo_dialog_layout, null);
        loadingLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        loadingLayout.setVisibility(View.GONE);

        // The 175 dp top margin puts this row directly under the custom button (135 + 40 = 175).
        RelativeLayout otherLoginLayout = (RelativeLayout) LayoutInflater.from(activity).inflate(R.layout.shanyan_demo_other_login_item, null);
        RelativeLayout.LayoutParams otherLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        otherLayoutParams.setMargins(0, AbScreenUtils.dp2px(activity, 175), 0, 0);
        otherLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        otherLoginLayout.setLayoutParams(otherLayoutParams);

        //设置dialog内部条款及其他登录监听事件
        fragment.otherLogin(otherLoginLayout, loadingLayout);

        // The drawables are loaded here and passed to the builder as Drawable objects. The
        // animations, by contrast, are passed by resource name.
        Drawable authdialogbg = activity.getResources().getDrawable(R.drawable.shanyan_demo_auth_dialog_bg);
        Drawable navReturnImgPath = activity.getResources().getDrawable(R.drawable.shanyan_demo_return_bg);
        Drawable logoImgPath = activity.getResources().getDrawable(R.drawable.shanyan_demo_logo);
        Drawable logBtnImgPath = activity.getResources().getDrawable(R.drawable.shanyan_demo_auth_bt);
        Drawable uncheckedImgPath = activity.getResources().getDrawable(R.drawable.shanyan_demo_uncheck_image);
        Drawable checkedImgPath = activity.getResources().getDrawable(R.drawable.shanyan_demo_check_image);

        // The dialog width comes from the screen width minus 66, so 360 gives 294. The privacy
        // checkbox starts unchecked (setPrivacyState(false)), and the unchecked tip is disabled.
        ShanYanUIConfig uiConfig = new ShanYanUIConfig.Builder()
                // 设置授权页动画
                .setActivityTranslateAnim("guidepopshow_anim", "guidepophiden_anim")
                .setDialogTheme(true, AbScreenUtils.getScreenWidth(activity, true) - 66, 430, 0, 0, false)
                .setAuthBGImgPath(authdialogbg)
                .setDialogDimAmount(0)
                .setNavText("")
                //返回按钮
                .setNavReturnImgPath(navReturnImgPath)
                .setNavReturnBtnWidth(20)
                .setNavReturnBtnHeight(20)
                .setNavReturnBtnOffsetRightX(15)

                //设置号码栏字体颜色
                .setNumberColor(0xff4c4c4c)
                //设置号码栏字体大小
                .setNumberSize(21)
                //设置号码栏字体是否加粗
                .setNumberBold(true)
                // 设置号码栏Y偏移量
                .setNumFieldOffsetY(10)

                //设置登录按钮文字
                .setLogBtnText("本机号码一键登录")
                //设置登录按钮文字是否加粗
                .setLogBtnTextBold(true)
                //设置登录按钮文字颜色
                .setLogBtnTextColor(0xffffffff)
                //设置登录按钮背景
                .setLogBtnImgPath(logBtnImgPath)
                //设置登录按钮Y偏移量
                .setLogBtnOffsetY(80)
                //设置登录按钮字体大小
                .setLogBtnTextSize(15)
                //设置登录按钮宽
                .setLogBtnWidth(260)
                //设置登录按钮高
                .setLogBtnHeight(40)


                //设置协议第一组名称
                .setAppPrivacyOne("用户注册", Constants.APP_USER_CONTRACT)
                //设置协议第二组名称
                .setAppPrivacyTwo("隐私协议", Constants.APP_PRIVACY)
                //APP自定义协议颜色
                .setAppPrivacyColor(0xff9b9b9b, 0xffff7272)
                //设置隐私条款前文字内容
                .setPrivacyText("我已阅读并同意", "和", "及", "", "并授权神奇口袋获得本机号码")
                //设置隐私条款Y偏移量
                .setPrivacyOffsetY(320)
                .setPrivacyOffsetX(25)
                //隐私条款勾选框勾选状态
                .setPrivacyState(false)

                //勾选框未选中状况下图片
                .setUncheckedImgPath(uncheckedImgPath)
                //勾选框选中状况下图片
                .setCheckedImgPath(checkedImgPath)
                //设置是否隐藏隐私条款名称前的勾选框
                .setCheckBoxHidden(false)
                //设置勾选框X、Y偏移量
                .setcheckBoxOffsetXY(0, 0)
                //设置勾选框外围四边距
                .setCheckBoxMargin(5, 10, 5, 10)

                //设置勾选框为非勾选情况下是否弹框提示
                .setCheckBoxTipDisable(true)

                //设置slogan颜色
                .setSloganTextColor(0xff999999)
                //设置slogan Y偏移量
                .setSloganOffsetY(40)
                //设置slogan 字体大小
                .setSloganTextSize(9)
                //设置是否隐藏slogan
                .setShanYanSloganHidden(true)

                //设置loading view
                .setLoadingView(loadingLayout)

                //添加自定义view 其他号码登录按钮
                .addCustomView(loginBtn, true, false, new ShanYanCustomInterface() {
                    // The flags are true,false for this button and false,false for the bottom row.
                    // Tapping the button swaps the login fragment in place of the quick-login one.
                    @Override
                    public void onClick(Context context, View view) {
                        // Replaces whatever is in fragment_content_ll, using the activity captured
                        // by the outer method.
                        FragmentUtil.replaceFragment(((FragmentActivity) activity).getSupportFragmentManager(), R.id.fragment_content_ll, UserLoginFragment.getInstance());
                    }
                })
                //添加自定义底部布局，在授权界面上显示效果为第三方登录
                .addCustomView(otherLoginLayout, false, false, null)
                .build();

        // The same config is returned on every call; nothing is cached between calls.
        return uiConfig;

    }
}
