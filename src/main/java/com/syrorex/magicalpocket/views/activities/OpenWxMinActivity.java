/*
 * Launches a WeChat mini program through the WeChat Open SDK from an activity with no layout, then
 * finishes after 500 ms. The request is built from the userName, path and miniprogramType extras,
 * with miniprogramType defaulting to 0. Its extData is JSON made from
 * RestSource.createPhoneInfoMap, merged with any key-value pairs decoded from the base64 extData
 * extra.
 */
package com.syrorex.magicalpocket.views.activities;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.syrorex.magicalpocket.common.StatusBarUtil;
import com.zalteria.common.encryption.Base64;
import com.zalteria.model.rest.base.RestSource;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

public class OpenWxMinActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String userName = getIntent().getStringExtra("userName");
        String path = getIntent().getStringExtra("path");
        int miniProgramType = getIntent().getIntExtra("miniprogramType", 0);
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName; // 填小程序原始id
        req.path = path; // 拉起小程序页面的可带参路径，不填默认拉起小程序首页
        req.miniprogramType = miniProgramType;// 0-正式版，1-测试版，2-体验版
        Map map = new RestSource(this).createPhoneInfoMap();
        String extData = getIntent().getStringExtra("extData");
        // The extra is base64-decoded, parsed as a JSON object and merged with putAll, so its keys
        // overwrite phone-info keys of the same name. For example, a payload decoding to {"a":1}
        // adds a=1. Input that does not parse throws out of onCreate.
        if (!TextUtils.isEmpty(extData)) {
            map.putAll(JSONObject.toJavaObject(JSONObject.parseObject(new String(Base64.decode(extData))), Map.class));
        }
        // The merged map is sent to the mini program as a JSON string.
        req.extData = JSONObject.toJSONString(map); // optional
        api.sendReq(req);
        // close runs right after sendReq, but finish comes 500 ms later.
        close();
    }

    private void close() {
        // The new Handler binds to the main looper, because onCreate runs on the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 500);
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatusBarUtil.initStatusBar(this, true);
    }

}
