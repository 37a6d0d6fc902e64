/*
 * Routes a push-notification deep link to the detail screen of a public daily mark. onCreate reads
 * the source-page extras, then marks the notification read and reports the click. If the app is in
 * the background, it stores the URI under "open_deep" and raises the app. Otherwise it reads the
 * article id from the second path segment and a recommend flag from the optional third. It fetches
 * the daily mark detail on a ThreadManager worker, with no login check. The main-thread handler
 * receives OPEN with a DayMarkDTO or FINISH, and startDailyMarkContentActivity forwards the mark,
 * the flag and the source-page data to the reflow or original screen.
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
import com.syrorex.magicalpocket.common.UploadMaidianStatsUtil;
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

public class PushOpenPublicMarkContentActivity extends Activity {

    /**
     * Codes the worker sends to the handler; OPEN carries a DayMarkDTO in obj.
     */
    public static final int FINISH = 0x01;
    public static final int OPEN = 0x02;

    public Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    public String fromPage;// 进入页面的PageName
    /**
     * The initial empty object is replaced in onCreate whenever a data URI is present, possibly
     * with null.
     */
    public JSONObject fromPageParams = new JSONObject();// 来源页面的参数

    /**
     * Set from the third path segment in onCreate and forwarded unchanged as the "toRecommendMark"
     * extra.
     */
    private boolean toRecommendMark;
    private MarkRestSource markRestSource;
    /**
     * Runs on the main thread, so the launch and finish happen on the UI thread after the
     * background fetch.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case FINISH:
                    finish();
                    break;
                case OPEN:
                    DayMarkDTO markDTO = (DayMarkDTO) msg.obj;
                    startDailyMarkContentActivity(markDTO);
                    break;
                default:
                    break;
            }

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
        final Intent intent = getIntent();
        Uri uri = intent.getData();
        if (uri != null) {
            fromPage = getIntent().getStringExtra("fromPage");
            // A missing extra gives null; otherwise the extra must be a Map, which is wrapped in a
            // fastjson JSONObject (any other type throws ClassCastException).
            fromPageParams = getIntent().getSerializableExtra("fromPageParams") == null ? null :
                    new JSONObject((Map) getIntent().getSerializableExtra("fromPageParams"));
            final String nId = intent.getStringExtra("notifyId");
            if (!TextUtils.isEmpty(nId)) {
                DataCenter.getNoticeRestSource(ZalteriaApplication.getContext())
                        .readNotify(nId, 1);
                UploadMaidianStatsUtil.sendPushClick(nId);
            }
            if (!ProcessMonitor.isCompatForeground) {
                SharedPreferenesUtil.setDefultString(ZalteriaApplication.getContext(), "open_deep", uri.toString());
                finish();
                ProcessMonitor.startAppToForeground(PushOpenPublicMarkContentActivity.this);
            } else {
                // Fewer than two segments means no request is made.
                List<String> pathSegments = uri.getPathSegments();
                if (pathSegments != null && pathSegments.size() >= 2) {

                    final String articleId = pathSegments.get(1);
                    // Worked cases: ["a", "42"] gives false; ["a", "42", "1"] gives true; ["a",
                    // "42", "10"] also gives true because only contains("1") is tested; ["a",
                    // "42", "0"] gives false.
                    if (pathSegments.size() < 3){
                        toRecommendMark = false;
                    }else {
                        if (pathSegments.get(2).contains("1")){
                            toRecommendMark = true;
                        }else {
                            toRecommendMark = false;
                        }
                    }
                    // Kept in a field so the runnable can use it; the call below blocks, hence the
                    // worker thread.
                    markRestSource = DataCenter.getMarkRestSource(ZalteriaApplication.getContext());
                    ThreadManager.getThreadManagerInstance().execute(new Runnable() {
                        @Override
                        public void run() {
                            MarkRestResponse.DailyMarkDetailResponse
                                    response =
                                    markRestSource
                                            .dailyMarkDetail(articleId);
                            // Any non-200 code finishes the activity without opening a detail
                            // screen.
                            if (response.code.intValue() == HttpURLConnection.HTTP_OK) {
                                Message message = handler.obtainMessage(0);
                                message.obj = response.data;
                                message.what = OPEN;
                                handler.sendMessage(message);
                            } else {
                                handler.sendEmptyMessage(FINISH);
                            }
                        }
                    });
                }
            }

        }
    }


    /**
     * Picks the target screen and fills the extras it reads; a null DTO leads to no navigation.
     */
    private void startDailyMarkContentActivity(DayMarkDTO dayMarkDTO) {
        Intent intent = null;
        if (dayMarkDTO != null) {
            // A non-null, non-zero analysised value selects the reflow screen; null or 0 selects
            // the original screen.
            if (dayMarkDTO.analysised != null && dayMarkDTO.analysised.shortValue() != 0) {
                intent = new Intent(PushOpenPublicMarkContentActivity.this, PublicMarkReflowContentActivity.class);
            } else {
                intent = new Intent(PushOpenPublicMarkContentActivity.this, PublicMarkOriginalContentActivity.class);
            }
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The DTO is turned into a Mark because the target screens receive a serialized Mark
            // under "mark".
            Mark mark = MarkCreateUtil.createMark(dayMarkDTO);
            Bundle bundle = new Bundle();
            bundle.putString("markId", dayMarkDTO.id);
            bundle.putString("userid", dayMarkDTO.userId);
            bundle.putSerializable("mark", mark);
            bundle.putInt("position", -1);
            bundle.putInt("fromWhichCode", 13);
            bundle.putBoolean("toRecommendMark",toRecommendMark);//是否打开头条推荐的详情页
            // Source page name and params pass through so the detail screen sees where the user
            // came from.
            bundle.putString("fromPage", fromPage);
            bundle.putSerializable("fromPageParams", fromPageParams);
            intent.putExtras(bundle);
            // Finishing first keeps this trampoline out of the back stack.
            finish();
            startActivity(intent);
        }
    }
}
