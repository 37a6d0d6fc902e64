// Stand-in for the Shanyan one-click login SDK: the look of its login page. The page is never
// shown on this device, so the builder keeps nothing.
package com.chuanglan.shanyan_sdk.tool;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.chuanglan.shanyan_sdk.listener.ShanYanCustomInterface;

/**
 * Every Builder setter ignores its arguments, so the config built here changes nothing, unlike the
 * SDK's config, which lays out the login page from these settings.
 */
public class ShanYanUIConfig {

    public static class Builder {
        public Builder setActivityTranslateAnim(String enterAnim, String exitAnim) { return this; }
        public Builder setDialogTheme(boolean dialog, int width, int height, int offsetX, int offsetY, boolean bottom) { return this; }
        public Builder setAuthBGImgPath(Drawable drawable) { return this; }
        public Builder setDialogDimAmount(float amount) { return this; }
        public Builder setNavText(String text) { return this; }
        public Builder setNavReturnImgPath(Drawable drawable) { return this; }
        public Builder setNavReturnBtnWidth(int width) { return this; }
        public Builder setNavReturnBtnHeight(int height) { return this; }
        public Builder setNavReturnBtnOffsetRightX(int x) { return this; }
        public Builder setNumberColor(int color) { return this; }
        public Builder setNumberSize(int size) { return this; }
        public Builder setNumberBold(boolean bold) { return this; }
        public Builder setNumFieldOffsetY(int y) { return this; }
        public Builder setLogBtnText(String text) { return this; }
        public Builder setLogBtnTextBold(boolean bold) { return this; }
        public Builder setLogBtnTextColor(int color) { return this; }
        public Builder setLogBtnImgPath(Drawable drawable) { return this; }
        public Builder setLogBtnOffsetY(int y) { return this; }
        public Builder setLogBtnTextSize(int size) { return this; }
        public Builder setLogBtnWidth(int width) { return this; }
        public Builder setLogBtnHeight(int height) { return this; }
        public Builder setAppPrivacyOne(String name, String url) { return this; }
        public Builder setAppPrivacyTwo(String name, String url) { return this; }
        public Builder setAppPrivacyColor(int baseColor, int linkColor) { return this; }
        public Builder setPrivacyText(String a, String b, String c, String d, String e) { return this; }
        public Builder setPrivacyOffsetY(int y) { return this; }
        public Builder setPrivacyOffsetX(int x) { return this; }
        public Builder setPrivacyState(boolean checked) { return this; }
        public Builder setUncheckedImgPath(Drawable drawable) { return this; }
        public Builder setCheckedImgPath(Drawable drawable) { return this; }
        public Builder setCheckBoxHidden(boolean hidden) { return this; }
        public Builder setcheckBoxOffsetXY(int x, int y) { return this; }
        public Builder setCheckBoxMargin(int left, int top, int right, int bottom) { return this; }
        public Builder setCheckBoxTipDisable(boolean disable) { return this; }
        public Builder setSloganTextColor(int color) { return this; }
        public Builder setSloganOffsetY(int y) { return this; }
        public Builder setSloganTextSize(int size) { return this; }
        public Builder setShanYanSloganHidden(boolean hidden) { return this; }
        public Builder setLoadingView(View view) { return this; }
        /**
         * The view and listener are dropped, so no custom view appears and its onClick is never
         * called; the SDK adds the view to its page and calls the listener on a click.
         */
        public Builder addCustomView(View view, boolean finishOnClick, boolean onNav, ShanYanCustomInterface listener) { return this; }

        public ShanYanUIConfig build() {
            return new ShanYanUIConfig();
        }
    }
}
