/*
 * Shows an invite panel that slides up over a full-screen layer and lets the user share an invite
 * link to a social platform or show it as a QR code. On create it registers with the data bus and
 * requests share info. getShareResponse stores that info, builds the share content and replays any
 * click that came in before the info did. Clicks are wrapped in ClickRunnable and posted to the
 * main handler. Choosing the QR code swaps the invite panel for a QR panel, which showInventDialog
 * tracks. A touch outside the visible panel, back or onPause slides the current panel down and
 * finishes the activity.
 */
package com.syrorex.magicalpocket.views.activities;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.common.DeepLinkUtil;
import com.syrorex.magicalpocket.common.ZXingUtils;
import com.syrorex.magicalpocket.views.base.BaseActivity;
import com.syrorex.magicalpocket.views.custom_views.ToastFactory;
import com.syrorex.magicalpocket.views.responses.UserViewResponse;
import com.zalteria.common.constants.Constants;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.UserRestSource;
import com.zalteria.model.rest.bean.ShareInfoDTO;
import com.zalteria.model.rest.response.UserRestResponse;
import com.squareup.otto.Subscribe;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.HashMap;
import java.util.Map;

public class BonusInviteActivity extends BaseActivity {

	LinearLayout bonus_invite_ll;
	RelativeLayout bonus_invite_rl;
	RelativeLayout bonus_invite_qrcode_rl;
	ImageView iv_qrcode;
	SimpleDraweeView item_icon;
	TextView bonus_invite_more_resource; // [资源]
	/**
	 * Set by ClickRunnable just before each share.
	 */
	SHARE_MEDIA sharePlatform = null;
	/**
	 * Built on the first QR click and reused for later ones.
	 */
	Bitmap qrcodeBitmap;
	ShareInfoDTO shareInfoDTO;
	/**
	 * A click that arrived before the share info. getShareResponse runs it once, then clears it.
	 */
	Runnable runningAction;
	Handler handler = new Handler();
	/**
	 * Set to true once the QR panel replaces the invite panel. It decides which panel the
	 * outside-touch, back and pause handlers close.
	 */
	private boolean showInventDialog;

	private UserRestSource userRestSource;


	private UMWeb shareContent;
	/**
	 * On success it posts InviateUserSuccessResponse to the data bus and shows a toast. On error
	 * or cancel it only shows a toast.
	 */
	private UMShareListener umShareListener = new UMShareListener() {
		@Override
		public void onStart(SHARE_MEDIA share_media) {

		}

		@Override public void onResult(SHARE_MEDIA share_media) {
			BusProvider.getDataBusInstance().post(new UserViewResponse.InviateUserSuccessResponse());
			ToastFactory.showNormalToast("已发送邀请");
		}

		@Override public void onError(SHARE_MEDIA share_media, Throwable throwable) {
			ToastFactory.showNormalToast("分享失败啦");

		}

		@Override public void onCancel(SHARE_MEDIA share_media) {
			ToastFactory.showNormalToast("分享取消啦");
		}
	};


	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bonus_invite);
		ButterKnife.bind(this);

		BusProvider.getDataBusInstance().register(this);
		userRestSource = DataCenter.getUserRestSource(ZalteriaApplication.getContext());
		// Sent before the panel animates in. The data arrives through getShareResponse.
		userRestSource.getShareInfo();

		// Tests whether a touch is outside the panel. The touch is shifted into screen coordinates
		// by adding the layer's global offset, then checked against the on-screen rect of
		// whichever panel is showing. For example, with offset (0,75), a touch at (100,20) tests
		// point (100,95).
		bonus_invite_rl.setOnTouchListener(new View.OnTouchListener() {
			@Override public boolean onTouch(View v, MotionEvent event) {
				Point offset = new Point();
				v.getGlobalVisibleRect(new Rect(), offset);
				int touchX = (int) event.getX() + offset.x;
				int touchY = (int) event.getY() + offset.y;
				Rect rect = new Rect();
				if(showInventDialog) {
					bonus_invite_qrcode_rl.getGlobalVisibleRect(rect);
				}else{
					bonus_invite_ll.getGlobalVisibleRect(rect);
				}

				if (!rect.contains(touchX, touchY)) {
					if(showInventDialog) {
						closeActivity(bonus_invite_qrcode_rl,true);
					}else{
						closeActivity(bonus_invite_ll, true);
					}
				}
				// Returning false leaves the touch unconsumed, so the layer's normal touch
				// handling still runs.
				return false;
			}
		});

		showAnim(bonus_invite_ll);

		// 判断 _MORE_RESOURCE_ 控件的相关信息
		if (SharedPreferenesUtil.getDefultInt(ZalteriaApplication.getContext(),
				"show_invitation_material") == 1) {
			bonus_invite_more_resource.setVisibility(View.VISIBLE);
			String _moreResourceTip = SharedPreferenesUtil.getDefultString(ZalteriaApplication.getContext(), "invitation_material_tip");
			if (!TextUtils.isEmpty(_moreResourceTip))
				bonus_invite_more_resource.setText(_moreResourceTip);
		} else {
			bonus_invite_more_resource.setVisibility(View.GONE);
		}
	}
	/**
	 * Slides the view up and sets it VISIBLE only when the animation ends.
	 */
	private void showAnim(final View view){
		Animation slideInRight = AnimationUtils.loadAnimation(this, R.anim.dialog_slide_up_default_anim);
		slideInRight.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				view.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}
		});
		view.startAnimation(slideInRight);
	}
	/**
	 * Slides the view down and hides it when the animation ends. If finished is true, it also
	 * hides the layer and finishes the activity; with false only the panel goes away, which is how
	 * the QR path swaps panels. The transition override runs in both cases.
	 */
	public void closeActivity(final View view, final boolean finished) {
		Animation slideOut = AnimationUtils.loadAnimation(this, R.anim.dialog_slide_down_default_anim);
		slideOut.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				view.setVisibility(View.GONE);
				if (finished){
					bonus_invite_rl.setVisibility(View.GONE);
					finish();
				}
				overridePendingTransition(R.anim.launch_fade, R.anim.launch_hold);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}
		});
		view.startAnimation(slideOut);
	}

	@Subscribe
	public void getShareResponse(UserRestResponse.ShareInfoResponse response){
		// The response is stored even when its data is null, so later clicks keep taking the
		// park-and-refetch path in onViewClicked.
		this.shareInfoDTO = response.data;

		if(shareInfoDTO != null) {
			// The link is share_url with the user id appended as the query parameter userId. For
			// example, url U and id 42 give "U?userId=42", and the QR code encodes the same
			// string.
			shareContent = new UMWeb(shareInfoDTO.share_url +"?userId="+ZalteriaApplication.getUserId_2());
			shareContent.setTitle(shareInfoDTO.share_title);
			shareContent.setDescription(shareInfoDTO.share_content);
			shareContent.setThumb(new UMImage(this, shareInfoDTO.share_logo));
			// A click made before the info arrived is replayed once and then cleared, so later
			// responses do not repeat it.
			if (null != runningAction) {
				handler.post(runningAction);
				runningAction = null;
			}
		}
	}

	public void onViewClicked
			(View view) {
		// The materials link does not need share info, so it opens at once.
		if(view.getId() == R.id.bonus_invite_more_resource){
			DeepLinkUtil.openDeepLink(Constants.INVITE_MATERIALS, 0, null, null);
			return;
		}
		// Without share info the click is parked and the info is requested again. Only the latest
		// parked click is kept.
		if (shareInfoDTO == null) {
			runningAction = new ClickRunnable(view);
			userRestSource.getShareInfo();
		} else {
			// Clearing it stops an older parked click from running when another share response
			// comes in.
			runningAction = null;
			handler.post(new ClickRunnable(view));
		}
	}

	/**
	 * Runs one click on the main thread. A QR click is handled first and returns; every other id
	 * picks a platform and starts a share.
	 */
	public class ClickRunnable implements Runnable {
		View view;

		public ClickRunnable(View view) {
			this.view = view;
		}

		@Override public void run() {
			try {
				Map<String, String> eventMap = new HashMap<String, String>();
				if(view.getId() == R.id.invent_qrcode){
					// Set before closeActivity, so touch, back and pause now close the QR panel.
					// Passing false keeps the activity open while the invite panel slides down.
					showInventDialog = true;
					closeActivity(bonus_invite_ll, false);
					if(ZalteriaApplication.getUser_2() !=null && !TextUtils.isEmpty(ZalteriaApplication.getUser_2().getHeadPic())){
						item_icon.setImageURI(Uri.parse(ZalteriaApplication.getUser_2().getHeadPic()));
					}
					// Created only once, at dip2px(250) pixels for both width and height, then
					// cached in qrcodeBitmap.
					if(qrcodeBitmap == null) {
						qrcodeBitmap = ZXingUtils.createQRImage(shareInfoDTO.share_url +"?userId="+ZalteriaApplication.getUserId_2(), ScreenCalcUtil
								.dip2px(BonusInviteActivity.this, 250), ScreenCalcUtil.dip2px
								(BonusInviteActivity.this, 250));
					}
					iv_qrcode.setImageBitmap(qrcodeBitmap);
					bonus_invite_qrcode_rl.setVisibility(View.VISIBLE);
					showAnim(bonus_invite_qrcode_rl);
					eventMap.put("channel", "二维码");
					// Analytics event carrying the channel label. The same event id is used for
					// every channel.
					MobclickAgent.onEvent(BonusInviteActivity.this, "0061", eventMap);
					return;
				}
				switch (view.getId()) {
					case R.id.invent_qq:        // qq好友
						sharePlatform = SHARE_MEDIA.QQ;
						eventMap.put("channel", "QQ好友");
						break;
					case R.id.invent_qzone:        // qq空间
						sharePlatform = SHARE_MEDIA.QZONE;
						eventMap.put("channel", "QQ空间");
						break;
					case R.id.invent_sina:        // 微博
						sharePlatform = SHARE_MEDIA.SINA;
						eventMap.put("channel", "微博");
						break;
					case R.id.invent_vxin:        // 微信
						sharePlatform = SHARE_MEDIA.WEIXIN;
						eventMap.put("channel", "微信");
						break;
					case R.id.invent_vxin_friends:        // 微信朋友圈
						sharePlatform = SHARE_MEDIA.WEIXIN_CIRCLE;
						eventMap.put("channel", "朋友圈");
						break;
					// Any unlisted id falls back to the WEIXIN platform.
					default:   // 默认微信
						sharePlatform = SHARE_MEDIA.WEIXIN;
						eventMap.put("channel", "微信");
						break;
				}
				MobclickAgent.onEvent(BonusInviteActivity.this, "0061", eventMap);
				// shareContent is built only when a non-null shareInfoDTO is stored, so this check
				// also ensures shareContent exists.
				if (shareInfoDTO != null) {
					new ShareAction(BonusInviteActivity.this).withText(shareContent.getTitle())
							.withMedia(shareContent).setPlatform(sharePlatform).setCallback(umShareListener).share
							();
				}

			} catch (Exception e) {
				// Any exception from the QR, analytics or share calls is printed and swallowed, so
				// it does not reach the main thread's looper.
				e.printStackTrace();
			}
		}
	}

	/**
	 * Any pause, including switching to another app, closes the current panel and finishes the
	 * activity.
	 */
	@Override protected void onPause() {
		super.onPause();
		if(showInventDialog){
			closeActivity(bonus_invite_qrcode_rl, true);
		}else{
			closeActivity(bonus_invite_ll, true);
		}

	}

	/**
	 * Back animates the current panel out instead of finishing at once. The activity finishes when
	 * the animation ends.
	 */
	@Override public void onBackPressed() {
		if(showInventDialog){
			closeActivity(bonus_invite_qrcode_rl, true);
		}else{
			closeActivity(bonus_invite_ll, true);
		}
	}

	@Override protected void onDestroy() {
		super.onDestroy();
		BusProvider.getDataBusInstance().unregister(this);
	}
}
