/*
 * Opens a public mark, either from a deep-link URI or from intent extras. For a URI, an app that
 * is not in the foreground stores the link under open_deep and is brought forward by
 * ProcessMonitor. Otherwise the article id comes from the second path segment, and the query
 * parameters set userId and toRecommendMark. Without a URI, the articleId and markId extras each
 * start a fetch. A fetch runs on a ThreadManager worker only when NetworkUtil reports a non-zero
 * state. An HTTP 200 result goes through the main-thread Handler to startDailyMarkContentActivity,
 * which starts the content screen and finishes this activity.
 */
package com.syrorex.magicalpocket.views.activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.syrorex.magicalpocket.ProcessMonitor;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.common.MarkCreateUtil;
import com.syrorex.magicalpocket.common.StatusBarUtil;
import com.zalteria.common.encryption.Base64;
import com.zalteria.common.utils.LogUtil;
import com.zalteria.common.utils.NetworkUtil;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.common.utils.ThreadManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.database.bean.Mark;
import com.zalteria.model.rest.MarkRestSource;
import com.zalteria.model.rest.bean.DayMarkDTO;
import com.zalteria.model.rest.response.MarkRestResponse;

import java.net.HttpURLConnection;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class OpenPublicMarkContentActivity extends Activity {
    /**
     * Assigned by either fetch method just before the worker that uses it starts.
     */
    private MarkRestSource markRestSource;
    public Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    /**
     * For URI launches this is replaced in onCreate: null when the extra is absent, otherwise a
     * JSONObject built from the extra's map. For launches without a URI it stays the empty object
     * created here, and it is passed on as it is.
     */
    public JSONObject fromPageParams = new JSONObject();
    public String fromPage;
    private String fromWhichCode;
    //是否跳转底部的关于推荐
    private boolean toRecommendMark;
    /**
     * Decoded from the link's userId parameter. While it is empty, the userId from the fetched DTO
     * is forwarded instead.
     */
    private String userId;

    /**
     * Every message is handled as a DayMarkDTO result, whatever its what value is.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            DayMarkDTO dto = (DayMarkDTO) msg.obj;
            startDailyMarkContentActivity(dto);
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        StatusBarUtil.initStatusBar(this, true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            Intent intent = getIntent();
            Uri uri = intent.getData();
            if (uri != null) {
                fromPage = getIntent().getStringExtra("fromPage");
                // The extra must be a Map<String, Object> for the cast to succeed. Any other
                // Serializable type throws, and the catch below logs it and finishes.
                fromPageParams = getIntent().getSerializableExtra("fromPageParams") == null ? null : new JSONObject((Map<String, Object>) getIntent().getSerializableExtra("fromPageParams"));
                if (!ProcessMonitor.isCompatForeground) {
                    SharedPreferenesUtil.setDefultString(ZalteriaApplication.getContext(),
                            "open_deep", uri.toString());
                    finish();
                    ProcessMonitor.startAppToForeground(this);
                } else {
                    List<String> pathSegments = uri.getPathSegments();
                    // For a path like /article/55 the segments are [article, 55], so 55 becomes
                    // the article id. A path with fewer than two segments throws, and the catch
                    // below finishes the activity.
                    String articleId = pathSegments.get(1);
                    //判断是否有userId
                    Set<String> params = uri.getQueryParameterNames();
                    // With no query parameters, userId stays null and toRecommendMark false. A
                    // present "userId" is Base64-decoded, "&EQ" is turned back into "=", and the
                    // result is Base64-decoded again.
                    if (params.isEmpty()) {
                        toRecommendMark = false;
                    } else {
                        String tempUserId = uri.getQueryParameter("userId");
                        if (!TextUtils.isEmpty(tempUserId)) {
                            userId = new String(Base64.decode(new String(Base64.decode(tempUserId)).replace("&EQ", "=")));
                        }
                        // Any non-empty toAboutMark value, whatever its content, sets
                        // toRecommendMark to true; an absent or empty value leaves it false.
                        if (TextUtils.isEmpty(uri.getQueryParameter("toAboutMark"))) {
                            toRecommendMark = false;
                        } else {
                            toRecommendMark = true;
                        }
                    }
                    getMarkByArticleId(articleId);
                }
            } else {
                // When no URI is present, both the articleId and markId extras may be present, and
                // each one then starts its own fetch.
                if (intent.hasExtra("from")) {
                    fromWhichCode = intent.getStringExtra("from");
                }
                if (intent.hasExtra("articleId")) {
                    String articleId = intent.getStringExtra("articleId");
                    getMarkByArticleId(articleId);
                }
                if (intent.hasExtra("markId")) {
                    getMarkByMarkId(intent.getStringExtra("markId"));
                }
            }
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
            finish();
        }
    }

    private void getMarkByArticleId(String articleId) {
        // When the network state is 0, no fetch starts. A response code other than 200 sends no
        // message, so no screen is opened in either case.
        if (NetworkUtil.getNetworkState(this) != 0) {
            markRestSource = DataCenter.getMarkRestSource(ZalteriaApplication.getContext());
            ThreadManager.getThreadManagerInstance().execute(new Runnable() {
                @Override
                public void run() {
                    MarkRestResponse.DailyMarkDetailResponse dailyResponse = markRestSource.dailyMarkDetail(articleId);
                    if (dailyResponse.code == HttpURLConnection.HTTP_OK) {
                        // The message's what stays 0 because the handler reads only obj.
                        Message msg = handler.obtainMessage(0);
                        msg.obj = dailyResponse.data;
                        handler.sendMessage(msg);
                    }
                }
            });
        }
    }

    /**
     * Works like getMarkByArticleId but looks the mark up with dailyMarkDetailByMarkId.
     */
    private void getMarkByMarkId(String markId) {
        if (NetworkUtil.getNetworkState(this) != 0) {
            markRestSource = DataCenter.getMarkRestSource(ZalteriaApplication.getContext());
            ThreadManager.getThreadManagerInstance().execute(new Runnable() {
                @Override
                public void run() {
                    MarkRestResponse.DailyMarkDetailResponse dailyResponse = markRestSource.dailyMarkDetailByMarkId(markId);
                    if (dailyResponse.code == HttpURLConnection.HTTP_OK) {
                        Message msg = handler.obtainMessage(0);
                        msg.obj = dailyResponse.data;
                        handler.sendMessage(msg);
                    }
                }
            });
        }
    }

    private void startDailyMarkContentActivity(DayMarkDTO dto) {
        Intent intent;
        Bundle bundle;
        //进入文章页面
        if(null != dto.analysised && dto.analysised != 0){
            intent = new Intent(this,PublicMarkReflowContentActivity.class);
        }else{
            intent = new Intent(this, PublicMarkOriginalContentActivity.class);
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Mark mark = MarkCreateUtil.createMark(dto);
        bundle = new Bundle();
        bundle.putString("markId", dto.id);
        // An empty decoded userId falls back to the DTO's own userId.
        if (TextUtils.isEmpty(userId)) {
            bundle.putString("userid", dto.userId);
        } else {
            bundle.putString("userid", userId);
        }
        bundle.putSerializable("mark", mark);
        bundle.putInt("position", -1);
        // fromPage and fromPageParams are passed on as received. fromWhichCode is written as the
        // constant 22.
        bundle.putString("fromPage", fromPage);
        bundle.putSerializable("fromPageParams", fromPageParams);

        bundle.putInt("fromWhichCode", 22);
        bundle.putBoolean("toRecommendMark", toRecommendMark);
        intent.putExtras(bundle);
        // This activity is finished on every open that reaches this point.
        finish();
        startActivity(intent);
    }

}
