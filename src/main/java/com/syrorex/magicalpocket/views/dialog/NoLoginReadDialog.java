/*
 * Shows a centered popup with an image and a tappable bottom text. When the type is
 * RECOMMEND_LOGIN, tapping the text records an analytics event and opens the login screen. The
 * constructor fixes the text and the type. setImageUrl and setImageResource must be called before
 * the first show, because onCreate reads them only once, through initView, after binding the
 * views. click receives taps from the view binder and branches on the tapped view's id.
 */
package com.syrorex.magicalpocket.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.views.activities.UserLoginActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class NoLoginReadDialog extends Dialog {
	/**
	 * 推荐登录
	 */
	public static final int RECOMMEND_LOGIN = 2;
	/**
	 * 底部文字
	 */
    private String bottomText = "";
	/**
	 * 类型
	 */
	private int type;


	SimpleDraweeView simple_image_btn_image;
	TextView simple_image_btn_tv;

	private Context context;
	private String url;
	private int resourceId;

	public NoLoginReadDialog(Context context,String bottomText, int type) {
		super(context, R.style.remind_get_mei_dou_dialog);
		this.context = context;
		this.type = type;
		this.bottomText = bottomText;
	}
	/**
	 * Only stored here; a call made after the dialog has been shown once has no visible effect.
	 */
	public void setImageUrl(String url) {
		this.url = url;
	}

	public void setImageResource(int resourceId) {
		this.resourceId = resourceId;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.dialog_simple_image_btn);
		ButterKnife.bind(this);
		initView();
	}

	/**
	 * Must run after ButterKnife.bind, because the bound views are null before it. The image loads
	 * only for RECOMMEND_LOGIN with a non-empty url; otherwise the image set by setImageResource,
	 * or else the layout's own image, stays.
	 */
	private void initView(){
		if (resourceId != 0){
			simple_image_btn_image.setImageURI("res:///" + resourceId);
		}
		if (type == RECOMMEND_LOGIN){
			if (!TextUtils.isEmpty(url)){
				simple_image_btn_image.setImageURI(url);
			}
		}
		simple_image_btn_tv.setText(bottomText);
		// WRAP_CONTENT on both sides sizes the window to the layout, and setAttributes pushes the
		// changed params back to the window.
		Window mWindow = getWindow();
		mWindow.setWindowAnimations(R.style.simple_image_btn_anim_style);
		WindowManager.LayoutParams params = mWindow.getAttributes();
		params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
		params.height=ViewGroup.LayoutParams.WRAP_CONTENT;
		mWindow.setGravity(Gravity.CENTER);
		mWindow.setAttributes(params);
	}
	void click(View view){
		switch (view.getId()) {
			case R.id.simple_image_btn_tv:
				// For any other type, tapping the text does nothing and the dialog stays open;
				// only the close button dismisses it.
				if (type == RECOMMEND_LOGIN){
					Map<String, String> map = new HashMap<>();
					map.put("loginPage", "运营弹框领取水晶点击");
					MobclickAgent.onEvent(context, "0051", map);
					// The login screen gets maiDianType and maiDianSubType both set to 1, and the
					// dialog is dismissed after the activity has been started.
					Intent intent = new Intent(context, UserLoginActivity.class);
					intent.putExtra("maiDianType", 1);
					intent.putExtra("maiDianSubType", 1);
					context.startActivity(intent);
					dismiss();
				}
				break;
			case R.id.push_popup_close:
				dismiss();
				break;
		}
	}


}
