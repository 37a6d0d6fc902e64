/*
 * Routes a push-notification deep link to the detail screen of one of the user's own marks.
 * onCreate marks the notification read and reports the click. If the app is in the background, it
 * stores the URI under "open_deep" and brings the app forward. If the app is in the foreground and
 * the user is logged in, it takes the second path segment as the mark id and fetches the detail on
 * a ThreadManager worker. The worker posts OPEN with the MarkDTO, or FINISH, to the main-thread
 * handler. On OPEN, the handler builds a Mark and startMarkContentActivity picks the screen to
 * launch.
 */
package com.syrorex.magicalpocket.views.activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.syrorex.magicalpocket.ProcessMonitor;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.common.MarkCreateUtil;
import com.syrorex.magicalpocket.common.StatusBarUtil;
import com.syrorex.magicalpocket.common.UploadMaidianStatsUtil;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.common.utils.ThreadManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.database.bean.Mark;
import com.zalteria.model.rest.bean.MarkDTO;
import com.zalteria.model.rest.response.MarkRestResponse;

import java.net.HttpURLConnection;
import java.util.List;

public class PushOpenPersonalMarkContentActivity extends Activity{
    /**
     * Message codes shared by the worker runnable and the handler; OPEN must carry a MarkDTO in
     * obj.
     */
    public static final int FINISH = 0x01;
    public static final int OPEN = 0x02;
    /**
     * Kept as a field so the background runnable can read the id segment after onCreate returns.
     */
    List<String> pathSegments;



    /**
     * Built on the main thread, so the finish and activity launch it performs run on the UI thread
     * even though the fetch does not.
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
                    // The cast holds only because the worker puts response.data, a MarkDTO, into
                    // obj.
                    MarkDTO markDTO = (MarkDTO) msg.obj;
                    Mark mark = MarkCreateUtil.createMark(markDTO);
                    startMarkContentActivity(mark);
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
            final String nId = intent.getStringExtra("notifyId");
            if (!TextUtils.isEmpty(nId)) {
                DataCenter.getNoticeRestSource(ZalteriaApplication.getContext())
                        .readNotify(nId, 1);
                UploadMaidianStatsUtil.sendPushClick(nId);
            }
            if (!ProcessMonitor.isCompatForeground) {
                SharedPreferenesUtil.setDefultString(ZalteriaApplication.getContext(), "open_deep", uri.toString());
                finish();
                ProcessMonitor.startAppToForeground(PushOpenPersonalMarkContentActivity.this);
            } else {
                // For a path like /x/abc the segments are ["x", "abc"], and get(1) gives the mark
                // id "abc"; fewer than two segments means no fetch is made.
                pathSegments = uri.getPathSegments();
                if (pathSegments != null && pathSegments.size() >= 2) {
                    // A logged-out user gets no request; the activity just finishes.
                    if (ZalteriaApplication.checkLogin()) {
                        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
                            @Override
                            public void run() {
                                // Blocking network call, which is why it runs on the thread pool
                                // rather than in onCreate.
                                MarkRestResponse.MyMarkDetailResponse response =
                                        DataCenter.getMarkRestSource(ZalteriaApplication.getContext())
                                                .myMarkDetailByMarkId(pathSegments.get(1));
                                if (response.code.intValue() == HttpURLConnection.HTTP_OK) {
                                    // The 0 passed here is overwritten by setting what to OPEN on
                                    // the next lines.
                                    Message message = handler.obtainMessage(0);
                                    message.obj = response.data;
                                    message.what = OPEN;
                                    handler.sendMessage(message);
                                } else {
                                    // Any non-200 code ends the activity without opening anything.
                                    handler.sendEmptyMessage(FINISH);
                                }
                            }
                        });
                    } else {
                        finish();
                    }
                }
            }
        }
    }

    /**
     * The mark's source id "3712" leads to WeiBoContentActivity keyed by article id. Otherwise a
     * non-null, non-zero analysised value picks the reflow screen and null or 0 picks the original
     * screen.
     */
    private void startMarkContentActivity(Mark tempMark) {
        Intent intent = null;
        if ("3712".equals(tempMark.getPSourceId())) {
            intent = new Intent(PushOpenPersonalMarkContentActivity.this, WeiBoContentActivity.class);
            Bundle bundle = new Bundle();
            // A null article id becomes 0; a non-numeric one makes Long.parseLong throw
            // NumberFormatException.
            bundle.putLong("articleId",
                    tempMark.getArticleId() == null ? 0 :
                            Long.parseLong(tempMark.getArticleId()));
            bundle.putInt("fromWhichCode", 13);
            intent.putExtras(bundle);
        } else {
            if (tempMark.getAnalysised() != null && tempMark.getAnalysised().shortValue() != 0) {
                intent = new Intent(PushOpenPersonalMarkContentActivity.this, PersonalMarkReflowContentActivity.class);
            } else {
                intent = new Intent(PushOpenPersonalMarkContentActivity.this, PersonalMarkOriginalContentActivity.class);
            }
            // Only the two personal-mark screens get FLAG_ACTIVITY_NEW_TASK; the article branch
            // starts in the current task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            Bundle bundle = new Bundle();
            // Both the id and the serialized Mark are passed; position -1 and fromWhichCode 13 are
            // fixed for every push open.
            bundle.putString("markId", tempMark.getMarkid());
            bundle.putSerializable("mark", tempMark);
            bundle.putInt("position", -1);
            bundle.putInt("fromWhichCode", 13);
            intent.putExtras(bundle);
        }
        // Finishing before starting keeps this trampoline out of the back stack.
        finish();
        startActivity(intent);
    }

}
