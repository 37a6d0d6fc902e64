/*
 * Receives shared text, pulls the first web address out of it and hands it to NewMarkEditActivity.
 * onResume checks login, reads the intent, and for plain text or a missing MIME type passes
 * EXTRA_TEXT to addUrl. addUrl copies the channel, user, mark and title extras into fields and
 * runs the URL match; showContent then forwards those fields in a new intent, starts the editor
 * and finishes. When nothing is launched, a FAILED message on the handler closes the screen. The
 * activity registers on the data bus in onCreate and unregisters in onDestroy.
 */
package com.syrorex.magicalpocket.views.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Window;

import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.views.custom_views.ToastFactory;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.LogUtil;
import com.zalteria.model.DataCenter;
import com.zalteria.model.database.UserDbSource;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MarkAddActivity extends Activity {
    /**
     * When true, a FAILED message finishes the activity. It starts true.
     */
    private boolean isCloseActivity = true;
    private static final int SUCCESS = 1;
    private static final int FAILED = 0;
    /**
     * Filled from the intent in addUrl. The default of 0 is replaced with 2 in showContent.
     */
    private short mChannel = 0;
    private String _title;
    private String _userId;
    private String _markId;
    private String articleId;
    private UserDbSource userDbSource;
    /**
     * Created during construction, so it runs on the main thread. SUCCESS schedules FAILED 3000 ms
     * later, and FAILED closes the activity.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SUCCESS:
                    handler.sendEmptyMessageDelayed(FAILED, 3000);
                    break;
                case FAILED:
                    if (isCloseActivity)
                        MarkAddActivity.this.finish();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userDbSource = DataCenter.getUserDbSource(ZalteriaApplication.getContext());
        // Window features must be requested before any content view is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        BusProvider.getDataBusInstance().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Login is checked on every resume, not just at creation. A logged-out user gets a
            // toast and the screen closes before the intent is read.
            if (!ZalteriaApplication.checkLogin()) {
                ToastFactory.showNotLoginToast();
                finish();
                return;
            }
            Intent intent = getIntent();
            // Kept in a field so showContent can forward it; it is only added to the new intent
            // when non-empty.
            articleId = intent.getStringExtra("articleId");
            String type = intent.getType();// 为空判断
            // An intent with no MIME type is treated as plain text, so a bare EXTRA_TEXT is still
            // parsed.
            if (TextUtils.isEmpty(type)) {
                type = "text/plain";
            }
            // Any other type skips parsing and falls through to the close message below.
            if (type.equals("text/plain")) {
                String url = intent.getStringExtra(Intent.EXTRA_TEXT);
                if (!TextUtils.isEmpty(url)) {
                    addUrl(intent, url);
                }
            }
            // No web address was found (or the type is not plain text), so the screen closes.
            if (!isFinishing()) handler.sendEmptyMessage(FAILED);
        } catch (Exception e) {
            // Errors are only logged; an exception thrown before the close step means no FAILED
            // message is sent.
            LogUtil.e(e.getMessage());
        }
    }

    public void addUrl(Intent intent, String text) {
        // Defaults to 0 when the extra is absent.
        mChannel = intent.getShortExtra("channel", (short) 0);
        _userId = intent.getStringExtra("_userId");
        _markId = intent.getStringExtra("_markId");
        _title = intent.getStringExtra("_title");
        String url = null;
        Pattern pattern = Pattern.compile("(http|https)+://[^\\s]*",
                Pattern.CASE_INSENSITIVE);
        Matcher m = pattern.matcher(text);
        StringBuffer sb = new StringBuffer();
        // Only the first match is used. With no match nothing is launched, and onResume's close
        // message ends the screen.
        if (m.find()) {
            url = m.group();
            sb.append(url);
            showContent(sb.toString(), "", 0);
        }
    }

    private void showContent(String url, String content, int type) {
        Intent intent = new Intent(this, NewMarkEditActivity.class);
        intent.putExtra("url", url);
        if (!TextUtils.isEmpty(articleId))
            intent.putExtra("articleId", articleId);
        intent.putExtra("text", content);
        if (!TextUtils.isEmpty(_userId))
            intent.putExtra("_userId", _userId);
        if (!TextUtils.isEmpty(_markId))
            intent.putExtra("_markId", _markId);
        intent.putExtra("type_step", 1);
        // A zero channel, which is also what a missing extra gives, is sent as 2; any other value
        // passes through unchanged.
        if (mChannel == 0)
            intent.putExtra("channel", (short) 2);
        else
            intent.putExtra("channel", mChannel);
        // addUrl always passes type 0 and empty content, so the editor gets the URL with empty
        // text.
        intent.putExtra("mark_type", type);
        intent.putExtra("_title", _title);
        startActivity(intent);
        // This runs synchronously inside onResume, so isFinishing() is true when control returns
        // there, and no FAILED message is queued.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register call in onCreate so the bus drops its reference to this activity.
        BusProvider.getDataBusInstance().unregister(this);
    }

}
