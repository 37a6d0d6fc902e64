/*
 * Routes a link string to a screen. App-internal "sqkoudai.com:" URIs become implicit VIEW intents
 * that carry the source-page extras. Links starting with "http" open in SimpleHtmlActivity.
 * Anything else is offered to the system, and a toast appears only when a mailto link has no
 * handler.
 */
package com.syrorex.magicalpocket.common;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.views.activities.SimpleHtmlActivity;
import com.syrorex.magicalpocket.views.custom_views.ToastFactory;

public class DeepLinkUtil {


    /**
     * A null or empty uri does nothing. The application context is used, so every branch adds
     * FLAG_ACTIVITY_NEW_TASK, which is required to start an activity from outside an activity.
     */
    public static void openDeepLink(String uri, int fromWhichCode, String fromPage, JSONObject fromPageParams) {
        if (TextUtils.isEmpty(uri)) {
            return;
        }
        Context context = ZalteriaApplication.getContext();
        // Prefix checks are case-sensitive and checked in order. "http" also matches "https".
        if (uri.startsWith("sqkoudai.com:")) { // 正常app内部地址
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setData(Uri.parse(uri));
            intent.putExtra("fromWhichCode", fromWhichCode);
            intent.putExtra("fromPageParams", fromPageParams);
            intent.putExtra("fromPage", fromPage);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else if (uri.startsWith("http")) { // 普通网页
            Intent intent = new Intent(context, SimpleHtmlActivity.class);
            intent.putExtra("url", uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            try {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setData(Uri.parse(uri));
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                if (uri.startsWith("mailto:")) {
                    ToastFactory.showNormalToast("没有发现手机中存在系统邮件应用");
                }
            }
        }
    }
}
