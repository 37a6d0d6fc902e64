package com.syrorex.magicalpocket.common;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.syrorex.magicalpocket.views.activities.SimpleHtmlActivity;
import com.zalteria.common.utils.PackageInfoUtil;

/**
 * Opens Pinduoduo pages (goods, promotion and authorisation links): in the Pinduoduo app when it
 * is installed, else in the in-app browser.
 */
public class PinduoduoUtil {

    private static final String PDD_PACKAGE = "com.xunmeng.pinduoduo";
    private static final String PDD_H5_HOST = "https://mobile.yangkeduo.com/";
    private static final String PDD_SCHEME = "pinduoduo://com.xunmeng.pinduoduo/";

    private Activity activity;
    /** Loading state of the caller's request; MainPresenter clears it before opening. */
    public boolean isLoading;

    public PinduoduoUtil(Activity activity) {
        this.activity = activity;
    }

    public void openPinduoduo(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        try {
            if (PackageInfoUtil.isInstalled(activity, PDD_PACKAGE)
                    && (url.startsWith(PDD_SCHEME) || url.startsWith(PDD_H5_HOST))) {
                // The app opens its own pages under the same path as the mobile site.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url.replace(PDD_H5_HOST, PDD_SCHEME)));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
            } else {
                Intent intent = new Intent(activity, SimpleHtmlActivity.class);
                intent.putExtra("url", url);
                activity.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
