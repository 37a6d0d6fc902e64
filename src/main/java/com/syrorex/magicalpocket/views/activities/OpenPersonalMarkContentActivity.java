/*
 * Opens one of the user's own marks from a deep-link URI. If the app is not in the foreground, the
 * link is saved under the open_deep preference key and ProcessMonitor brings the app forward
 * instead. Otherwise the mark id comes from the second path segment and its detail is fetched on a
 * ThreadManager worker. The result returns to the main thread as a Handler message: OPEN carries
 * the MarkDTO and FINISH ends the activity. startMarkContentActivity then chooses the screen from
 * the mark's type and analysised value.
 */
package com.syrorex.magicalpocket.views.activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.syrorex.magicalpocket.ProcessMonitor;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.common.MarkCreateUtil;
import com.syrorex.magicalpocket.common.OpenShoppingDetailsUtil;
import com.syrorex.magicalpocket.common.StatusBarUtil;
import com.zalteria.common.utils.LogUtil;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.common.utils.ThreadManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.database.bean.Mark;
import com.zalteria.model.rest.bean.MarkDTO;
import com.zalteria.model.rest.response.MarkRestResponse;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OpenPersonalMarkContentActivity extends Activity {
    /**
     * Set from the incoming URI before the worker starts; the worker reads index 1.
     */
    List<String> pathSegments;

    public static final int FINISH = 1;
    public static final int OPEN = 2;
    /**
     * Created on the main thread, so worker results act on the activity on the UI thread. An OPEN
     * message's MarkDTO is converted by MarkCreateUtil before a screen is launched.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case FINISH:
                    OpenPersonalMarkContentActivity.this.finish();
                    break;
                case OPEN:
                    MarkDTO dto = (MarkDTO) msg.obj;
                    Mark mark = MarkCreateUtil.createMark(dto);
                    startMarkContentActivity(mark);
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
        try {
            Intent intent = getIntent();
            Uri uri = intent.getData();
            if (uri != null) {
                if (!ProcessMonitor.isCompatForeground) {
                    SharedPreferenesUtil.setDefultString(ZalteriaApplication.getContext(),
                            "open_deep", uri.toString());
                    finish();
                    ProcessMonitor.startAppToForeground(this);
                } else {
                    pathSegments = uri.getPathSegments();
                    ThreadManager.getThreadManagerInstance().execute(new Runnable() {
                        @Override
                        public void run() {
                            // For a URI path like /mark/123 the segments are [mark, 123], so 123
                            // is the id requested. The call runs off the main thread.
                            MarkRestResponse.MyMarkDetailResponse response = DataCenter.getMarkRestSource(ZalteriaApplication.getContext()).myMarkDetailByMarkId(pathSegments.get(1));
                            if (response.code == HttpURLConnection.HTTP_OK) {
                                // The message from obtainMessage(0) gets what set to OPEN before
                                // it is sent. Any code other than 200 sends FINISH instead.
                                Message msg = handler.obtainMessage(0);
                                msg.obj = response.data;
                                msg.what = OPEN;
                                handler.sendMessage(msg);
                            } else {
                                handler.sendEmptyMessage(FINISH);
                            }
                        }
                    });

                }
            }
        } catch (Exception e) {
            // Exceptions thrown directly in onCreate are logged, and the activity then finishes.
            LogUtil.e(e.getMessage());
            finish();
        }
    }

    private void startMarkContentActivity(Mark mark) {
        Intent intent;
        Bundle bundle;
        // Type 21 opens the shopping details screen with platform, markId, isPersonal and
        // articleId. A null articleId stays null instead of becoming the text "null" through the +
        // "" concatenation.
        if (mark.getType() != null && mark.getType() == 21) {
            Map<String, Object> extraParams = new HashMap<>();
            extraParams.put("platform", mark.getPlatform());
            extraParams.put("markId", mark.getId() + "");
            extraParams.put("isPersonal", true);
            extraParams.put("articleId", mark.getArticleId() == null ? null : mark.getArticleId() + "");
            OpenShoppingDetailsUtil.openShoppingDetails(OpenPersonalMarkContentActivity.this, 22, mark.getUrl(), extraParams);
            OpenPersonalMarkContentActivity.this.finish();
        } else {
            // A non-null, non-zero analysised value selects the reflow screen; null or 0 selects
            // the original-content screen.
            if(null != mark.getAnalysised() && mark.getAnalysised() != 0){
                intent = new Intent(this,PersonalMarkReflowContentActivity.class);
            }else{
                intent = new Intent(this, PersonalMarkOriginalContentActivity.class);
            }
            // The intent is started in a new task. Its bundle carries markId, the serialized mark,
            // position -1 and fromWhichCode 22.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            bundle = new Bundle();
            bundle.putString("markId", mark.getMarkid());
            bundle.putSerializable("mark", mark);
            bundle.putInt("position", -1);
            bundle.putInt("fromWhichCode", 22);
            intent.putExtras(bundle);
            // On both branches this activity is finished as the next screen is started.
            finish();
            startActivity(intent);
        }
    }

}
