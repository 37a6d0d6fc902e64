/*
 * Handles a deep-link Uri. When notifyId is given, it marks that notification read and reports the
 * click. If ProcessMonitor says the app is not in the foreground, it stores the Uri under
 * "open_deep" and brings the app forward instead. Otherwise it takes the article id from the
 * second path segment and fetches its detail on a worker. The result is posted to a main-thread
 * handler, which either finishes or calls startDailyMarkContentActivity. A missing Uri, fewer than
 * two segments, or a non-200 code ends the activity without opening anything.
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

public class OpenWeiboContentActivity extends Activity {

    /**
     * These are the message codes the handler switches on.
     */
    public static final int FINISH = 1;
    public static final int OPEN = 2;

    public Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    public String fromPage;
    /**
     * onCreate replaces this with null when the fromPageParams extra is absent.
     */
    public JSONObject fromPageParams = new JSONObject();

    /**
     * This is set from the third path segment and forwarded to the mark content screens.
     */
    private boolean toRecommendMark;
    private MarkRestSource markRestSource;

    /**
     * The handler is created with the activity on the main thread, so work posted from the worker,
     * finish and startActivity, runs there.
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
                    // obj holds response.data. If it is null, startDailyMarkContentActivity does
                    // nothing.
                    DayMarkDTO dto = (DayMarkDTO) msg.obj;
                    startDailyMarkContentActivity(dto);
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
        Intent intent = getIntent();
        Uri uri = intent.getData();
        if (uri != null) {
            fromPage = getIntent().getStringExtra("fromPage");
            // A present extra is copied into a fastjson JSONObject before it is forwarded.
            fromPageParams = getIntent().getSerializableExtra("fromPageParams") == null ? null : new JSONObject((Map<String, Object>)getIntent().getSerializableExtra("fromPageParams"));

            String notifyId = intent.getStringExtra("notifyId");
            // Reading the notification and reporting the click happen only for a non-empty
            // notifyId.
            if (!TextUtils.isEmpty(notifyId)) {
                DataCenter.getNoticeRestSource(ZalteriaApplication.getContext()).readNotify(notifyId, 1);
                UploadMaidianStatsUtil.sendPushClick(notifyId);
            }

            // The Uri is saved to shared preferences before finishing and asking ProcessMonitor to
            // bring the app forward.
            if (!ProcessMonitor.isCompatForeground) {
                SharedPreferenesUtil.setDefultString(ZalteriaApplication.getContext(), "open_deep", uri.toString());
                finish();
                ProcessMonitor.startAppToForeground(this);
            } else {
                List<String> paramList = uri.getPathSegments();
                // For example, the path /a/123/1 gives segments [a, 123, 1], so articleId is "123"
                // and toRecommendMark is true because the third segment contains "1". The path
                // /a/123 gives false. The check is contains, so a third segment of "10" also gives
                // true.
                if (paramList != null && paramList.size() >= 2) {
                    final String articleId = paramList.get(1);
                    if (paramList.size() < 3) {
                        toRecommendMark = false;
                    } else if (paramList.get(2).contains("1")) {
                        toRecommendMark = true;
                    } else {
                        toRecommendMark = false;
                    }
                    markRestSource = DataCenter.getMarkRestSource(ZalteriaApplication.getContext());
                    ThreadManager.getThreadManagerInstance().execute(new Runnable() {
                        @Override
                        public void run() {
                            // This runs on the worker. Only a code of 200 leads to OPEN, and any
                            // other code leads to FINISH.
                            MarkRestResponse.DailyMarkDetailResponse response = markRestSource.dailyMarkDetail(articleId);
                            if (response.code.intValue() == HttpURLConnection.HTTP_OK) {
                                // The 0 passed to obtainMessage is overwritten by setting what to
                                // OPEN.
                                Message msg = handler.obtainMessage(0);
                                msg.obj = response.data;
                                msg.what = OPEN;
                                handler.sendMessage(msg);
                            } else {
                                handler.sendEmptyMessage(FINISH);
                            }
                        }
                    });
                } else {
                    finish();
                }
            }
        } else {
            finish();
        }
    }

    /**
     * A null dto opens nothing.
     */
    private void startDailyMarkContentActivity(final DayMarkDTO dto) {
        if (dto != null) {
            Intent intent;
            // This one pSourceId goes to WeiBoContentActivity with only a numeric articleId, 0
            // when null. Every other source gets the mark extras below.
            if ("3712".equals(dto.pSourceId)) {
                intent = new Intent(this, WeiBoContentActivity.class);
                intent.putExtra("articleId", dto.articleId == null ? 0 : Long.parseLong(dto.articleId));
            } else {
                // analysised that is non-null and non-zero selects the reflow screen. Null or 0
                // selects the original screen.
                if (dto.analysised != null && dto.analysised != 0) {
                    intent = new Intent(this, PublicMarkReflowContentActivity.class);
                } else {
                    intent = new Intent(this, PublicMarkOriginalContentActivity.class);
                }
                // FLAG_ACTIVITY_NEW_TASK is set only on this branch.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                final Mark mark = MarkCreateUtil.createMark(dto);
                intent.putExtra("markId", dto.id);
                intent.putExtra("userid", dto.userId);
                intent.putExtra("mark", mark);
                intent.putExtra("position", -1);
                intent.putExtra("fromWhichCode", 13);
                intent.putExtra("toRecommendMark", toRecommendMark);
                intent.putExtra("fromPage", fromPage);
                intent.putExtra("fromPageParams", fromPageParams);
            }
            // finish only schedules teardown, so startActivity on the next line still runs.
            finish();
            startActivity(intent);
        }
    }

}
