package com.syrorex.magicalpocket.views.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.syrorex.magicalpocket.ProcessMonitor;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.common.StatusBarUtil;
import com.syrorex.magicalpocket.common.UploadMaidianStatsUtil;
import com.zalteria.common.encryption.Base64;
import com.zalteria.common.utils.JsonUtil;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.model.DataCenter;

import java.util.List;
import java.util.Map;

/**
 * 如果应用处于非前台状态，打开到前台。如果应用处于前台，则直接打开。
 */
public class OpenActivity extends Activity {

	public int fromWhichCode;
	public String fromPage;
	public JSONObject fromPageParams;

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
			Uri dataUri = intent.getData();
			if (dataUri != null) {
				//处理统计
				String notifyId = intent.getStringExtra("notifyId");
				fromWhichCode = intent.getIntExtra("fromWhichCode", 0);
				fromPage = intent.getStringExtra("fromPage");
				fromPageParams = intent.getSerializableExtra("fromPageParams") == null? null: new JSONObject((Map) intent.getSerializableExtra("fromPageParams"));
				if (!TextUtils.isEmpty(notifyId)) {//通知栏消息
					DataCenter.getNoticeRestSource(ZalteriaApplication.getContext()).readNotify(notifyId, 1);
					UploadMaidianStatsUtil.sendPushClick(notifyId);
				}

				if (!ProcessMonitor.isCompatForeground) {
					SharedPreferenesUtil.setDefultString(ZalteriaApplication.getContext(), "open_deep", dataUri.toString());
					finish();
					ProcessMonitor.startAppToForeground(this);
				} else {
					List<String> list = dataUri.getPathSegments();
					String json = null;
					if (list.size() > 2) {
						String [] strings = dataUri.toString().split(list.get(1)+"/");
						json = new String(Base64.decode(strings[1]));//解码
					}
					startActivity(this, list.get(1), json);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			this.finish();
		}
	}

	public void startActivity(Context context, String target, String json) {
		Intent intent = new Intent();
		try {
			if (!TextUtils.isEmpty(target)) {
				intent.setClass(context, Class.forName("com.syrorex.magicalpocket.views.activities." + target));
			}
			intent.putExtra("fromWhichCode", fromWhichCode);
			intent.putExtra("fromPageParams", fromPageParams);
			intent.putExtra("fromPage", fromPage);

			JsonUtil.getGSON();
			if (!TextUtils.isEmpty(json)) {
				// 参数为 [{"name":..., "type":..., "value":...}] 形式的数组
				JsonParser parser = new JsonParser();
				JsonArray jsonArray = parser.parse(json).getAsJsonArray();
				for (int i = 0; i < jsonArray.size(); i ++) {
					JsonObject jsonObject = jsonArray.get(i).getAsJsonObject();
					String name = jsonObject.get("name").getAsString();
					String type = jsonObject.get("type").getAsString();
					switch (type) {
						case "String":
							intent.putExtra(name, jsonObject.get("value").getAsString());
							break;
						case "Integer":
							intent.putExtra(name, jsonObject.get("value").getAsInt());
							break;
						case "Boolean":
							intent.putExtra(name, jsonObject.get("value").getAsBoolean());
							break;
						case "Short":
							intent.putExtra(name, jsonObject.get("value").getAsShort());
							break;
						case "Long":
							intent.putExtra(name, jsonObject.get("value").getAsLong());
							break;
						case "Double":
							intent.putExtra(name, jsonObject.get("value").getAsDouble());
							break;
						case "Float":
							intent.putExtra(name, jsonObject.get("value").getAsFloat());
							break;
						default:
							break;
					}
				}
			}
			finish();
			context.startActivity(intent);

		} catch (Exception e) {
			e.printStackTrace();
			this.finish();
		}
	}

}
