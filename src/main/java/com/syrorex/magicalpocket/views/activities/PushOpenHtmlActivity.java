/*
 * Handles a notification tap that carries a data Uri. When a notifyId extra is present, the notice
 * is marked read and the click is reported. If the app is not in the foreground, the Uri is saved
 * under "open_deep" and the app is brought forward; otherwise the last path segment is
 * Base64-decoded into a URL for SimpleHtmlActivity. Without a data Uri, onCreate does nothing
 * more.
 */
package com.syrorex.magicalpocket.views.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.syrorex.magicalpocket.ProcessMonitor;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.common.StatusBarUtil;
import com.syrorex.magicalpocket.common.UploadMaidianStatsUtil;
import com.syrorex.magicalpocket.views.base.BaseActivity;
import com.zalteria.common.encryption.Base64;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.model.DataCenter;

public class PushOpenHtmlActivity extends BaseActivity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		if (intent != null) {
			Uri uri = intent.getData();
			if (uri != null) {
				String noticeId = intent.getStringExtra("notifyId");
				if (!TextUtils.isEmpty(noticeId)) {
					DataCenter.getNoticeRestSource(ZalteriaApplication.getContext()).readNotify(noticeId, 1);
					UploadMaidianStatsUtil.sendPushClick(noticeId);
				}

				// The Uri string is stored in preferences before this screen finishes and before
				// the app is brought to the foreground.
				if(!ProcessMonitor.isCompatForeground)
				{
					SharedPreferenesUtil.setDefultString(ZalteriaApplication.getContext(), "open_deep",uri.toString());
					finish();
					ProcessMonitor.startAppToForeground(this);
				}else{
					Intent chat_intent = new Intent(PushOpenHtmlActivity.this, SimpleHtmlActivity.class);
					// new String decodes the Base64 bytes with the platform default charset.
					chat_intent.putExtra("url", new String(Base64.decode(uri.getLastPathSegment())));
					finish();
					startActivity(chat_intent);
				}
				
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatusBarUtil.initStatusBar(this, true);
	}

}
