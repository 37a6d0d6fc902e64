/*
 * Shows a saved mark's article in a WebView with an inline video player above it. onCreate calls
 * initView, which binds views, installs the WebViewClient and video helper, asks the presenter for
 * content and sets up the header bar. loadHtmlComplete rewrites the HTML to local script and CSS
 * paths and loads it. The WebViewClient intercepts every link: custom schemes open images, inline
 * video or deep links, and http links open the original-content screen, whose result returns
 * through onActivityResult and synchronize. Lifecycle methods pause and resume the shared
 * JCMediaManager player, and a JavaScript bridge named help lets the page open app settings.
 */
package com.syrorex.magicalpocket.views.activities;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.common.CategoryUtil;
import com.syrorex.magicalpocket.common.DeepLinkUtil;
import com.syrorex.magicalpocket.common.VideoPlayUtil;
import com.syrorex.magicalpocket.views.beans.BitmapBean;
import com.syrorex.magicalpocket.views.custom_views.BaseJavaScriptInterface;
import com.syrorex.magicalpocket.views.custom_views.ToastFactory;
import com.syrorex.magicalpocket.views.fragments.CollectSameMarkUserListFragment;
import com.syrorex.magicalpocket.views.fragments.MarkContentAdFragment;
import com.syrorex.magicalpocket.views.fragments.RecommendGoodFragment;
import com.syrorex.magicalpocket.views.fragments.RecommendMarkFragment;
import com.zalteria.common.constants.Constants;
import com.zalteria.common.constants.JsCode;
import com.zalteria.common.utils.FragmentUtil;
import com.zalteria.common.utils.LogUtil;
import com.zalteria.common.utils.PackageInfoUtil;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.common.utils.UrlUtil;
import com.zalteria.model.database.bean.Mark;

import fm.jiecao.jcvideoplayer_lib.JCMediaManager;
import fm.jiecao.jcvideoplayer_lib.JCUserActionStandard;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.net.URLDecoder;
import java.util.ArrayList;

public class PersonalMarkReflowContentActivity extends PersonalMarkContentBaseActivity {
	private VideoPlayUtil videoPlayUtil;//视频播放工具类
	JCVideoPlayerStandard mark_content_video_player;
	LinearLayout mark_content_video_player_container_ll;
	FrameLayout mark_content_video_player_container_fl;
	ProgressBar mark_content_video_player_loading_pb;
	View mark_content_video_player_loading_mask;
	FrameLayout mark_content_root_fl;
	/**
	 * Page function name and argument taken from the last inline-video link; they are used only
	 * after isScriptCall accepts them.
	 */
	private String playStop;
	private String playIndex;
	/**
	 * Last non-empty HTML after rewriting. Because it is a field, a later call with empty HTML
	 * reloads this instead of the mark's URL.
	 */
	private String replaceContent;
	private ClipboardManager clipboardManager;
	/**
	 * Created with the activity on the main thread, so the JavaScript bridge can post through it
	 * to reach the UI thread.
	 */
	private Handler mHandler = new Handler();
	/**
	 * Set when the page's bridge call opens app settings; onResume clears it once the fix bar has
	 * been hidden after the return.
	 */
	private boolean setFloatPermissionComeBack = false;// 权限设置页面返回
	
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_mark_reflow_content);
		try {
			// Resets the inherited original flag before initView passes it to the presenter. Any
			// setup exception is only logged and the activity stays open.
			original = false;
			initView();
			getSubSource();
		} catch (Exception e) {
			LogUtil.e(e.getMessage());
		}
    }

	@Override
	protected void onResume() {
		super.onResume();
		try {
			// Resumes only from state 5, the state onPause leaves the player in. It restarts the
			// shared media player and sets the UI to state 2, the state onPause looks for. The
			// null check covers layouts without the optional player.
			if(mark_content_video_player != null && mark_content_video_player.currentState == 5){
				mark_content_video_player.onEvent(4);
				JCMediaManager.instance().mediaPlayer.start();
				mark_content_video_player.setUiWitStateAndScreen(2);
			}
			// Runs only after a return from settings, for a mark with attribute 1 whose title
			// contains the fixed substring. It hides the page's fix bar after 500 ms and resets
			// the flag, so it runs once per return.
			if (setFloatPermissionComeBack && mark.getTitle().contains("收藏") && mark.getAttribute() == 1) {
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						hideFixBar();
						setFloatPermissionComeBack = false;
					}
				}, 500);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		try {
			// Mirror of onResume: pauses only from state 2 and marks the UI as state 5.
			if (mark_content_video_player != null && mark_content_video_player.currentState == 2) {
				mark_content_video_player.onEvent(3);
				JCMediaManager.instance().mediaPlayer.pause();
				mark_content_video_player.setUiWitStateAndScreen(5);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mark_content_video_player!=null){
			mark_content_video_player.releaseAllVideos();
		}
	}

	@Override
	public void onBackPressed() {
		// While the video container shows, back goes to the player library instead of closing the
		// activity.
		if(mark_content_video_player_container_ll != null && mark_content_video_player_container_ll.getVisibility() == View.VISIBLE){
			JCVideoPlayer.backPress();
		}else{
			super.onBackPressed();
		}
	}

	@Override
	public void initView() {
		// The generated binder also binds the base fields, so super.initView and the code below
		// see the views.
		ButterKnife.bind(this);
		super.initView();
		initWebViewClient();
		initVideoUtil();
		personalMarkContentPresenter.getMarkContent(original,mark);
		// The screenshot gets the WebView's current URL only for external links, otherwise an
		// empty string, plus a caption built from the user's nickname.
		initScreenShotContent(1, isExternalLink?mark_content_detail_wv.getUrl():"", mark, "来自："+ZalteriaApplication.getUser_2().getNickname()+"的收藏夹");
		// Any positive attribute shows the contact help button; any non-zero attribute hides the
		// source header.
		if (mark.getAttribute() > 0) {
			setVisibility(contact_help_button, View.VISIBLE);
		}
		if (mark.getAttribute() != 0) {
			setVisibility(mark_content_top_ll2,View.GONE);
		}else{
			// With attribute 0, types 5, 11 and 12 also hide the header. Other types show it with
			// the logo if one is set, a fixed default name when the source name is empty, and a
			// fixed name for one source id.
			if (mark.getType() == 5||mark.getType() == 11 || mark.getType() == 12) {
				setVisibility(mark_content_top_ll2,View.GONE);
			} else {
				setVisibility(mark_content_top_ll2,View.VISIBLE);
				if (!TextUtils.isEmpty(mark.getSourceLogo())) {
					setImageURI(mark_content_top_sourceLogo_draweeView,mark.getSourceLogo());
				}
				if (TextUtils.isEmpty(mark.getSourceName())) {
					setText(mark_content_top_sourceName_tv,"神奇口袋");
				} else {
					if("3712".equals(mark.getSourceId())){
						setText(mark_content_top_sourceName_tv,"新浪微博");
					} else {
						setText(mark_content_top_sourceName_tv,mark.getSourceName());
					}
				}
			}
		}
		if (mark.getType() == 1) {
			setVisibility(recommend_mark_content_rl,View.VISIBLE);
		} else {
			setVisibility(recommend_mark_content_rl,View.GONE);
		}
		if (mark_content_detail_wv != null) {
			// Page scripts reach ContentJavaScriptInterface under the name help.
			mark_content_detail_wv.addJavascriptInterface(new ContentJavaScriptInterface(PersonalMarkReflowContentActivity.this, mark_content_detail_wv), "help");
		}

		// Sizes the video frame to screen width at 16:9 until a video gives its own ratio. A
		// 1080-pixel width gives 1080 / 1.777… = 607 after truncation.
		int[] screen = ScreenCalcUtil.getWidthAndHeight(PersonalMarkReflowContentActivity.this);
		int resultScreen = (int) (screen[0] / (16f / 9f));
		LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(screen[0], resultScreen);
		mark_content_video_player_container_fl.setLayoutParams(mLayoutParams);
		// Starts a 5-second countdown with 1-second ticks only when auto-read is on and the status
		// is not 1. The null test comes first so a null status never reaches the comparison.
		if (autoSetReadedStatus == 1 && (mark.getStatus() == null || mark.getStatus() != 1)) {
			time = new TimeCount(5000, 1000);
			time.start();
		}
	}

	@Override
	protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
		// Request code 3 is the one used when an http link opens the original-content screen. A
		// deleted mark closes this screen too; otherwise the returned mark is copied in.
		if (requestCode == 3 && resultCode == 3) {
			Bundle extraBundle = data.getExtras();
			if (extraBundle != null) {
				if(extraBundle.getBoolean("isDeleted", false)){
					finish();
				}else {
					if(extraBundle.getSerializable("mark") != null){
						Mark preMark = (Mark)extraBundle.getSerializable("mark");
						synchronize(preMark);					
					}					
				}	
			}		
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	public void initWebViewClient(){
		// Every branch of shouldOverrideUrlLoading returns true, so the WebView never follows a
		// link itself.
		mark_content_detail_wv.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				try {
					// 如果是查看大图
					if (url.startsWith("sq://sq.com?img=")) {
						Intent mIntent = new Intent(PersonalMarkReflowContentActivity.this, ImageShowActivity.class);
						ArrayList<BitmapBean> bitmapBeans = new ArrayList<BitmapBean>();
						// Passes all images plus the 1-based page of the tapped one. Tapping the
						// third URL gives indexOf 2, page 3, and a URL not in the list gives page
						// 0. With no images nothing opens, but the link is still consumed.
						if (images != null && images.size() > 0) {
							for (int i = 0; i < images.size(); i++) {
								BitmapBean bitmapBean = new BitmapBean();
								bitmapBean.setUrl(images.get(i));
								bitmapBeans.add(bitmapBean);
							}
							mIntent.putExtra("filePath", bitmapBeans);
							String currentImage = url.replace("sq://sq.com?img=", "");
							Bundle bundle = new Bundle();
							bundle.putSerializable("mark", mark);
							bundle.putInt("position", position);
							bundle.putInt("page", images.indexOf(currentImage) + 1);
							bundle.putBoolean("mixCache", true);
							mIntent.putExtras(bundle);
							startActivity(mIntent);
						}
						return true;
					}
					//播放视频
					else if (url.startsWith("sq://?action=onlinevideo&url")) {
						// Pauses anything the shared media player is playing before the inline
						// video starts.
						try {
							//关闭文章音频
							if (JCMediaManager.instance().mediaPlayer.isPlaying()) {
								JCMediaManager.instance().mediaPlayer.pause();
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						try {
							// Reads url, title, w, h, playstop and playindex from the link. A
							// missing or non-numeric w or h throws, which is caught below, and
							// nothing plays.
							final String videoUrl = URLDecoder.decode(UrlUtil.getValueByName(url, "url"), "utf-8");
							final String videoTitle = URLDecoder.decode(UrlUtil.getValueByName(url, "title"), "utf-8");
							String video_width = UrlUtil.getValueByName(url, "w");
							String video_height = UrlUtil.getValueByName(url, "h");
							playStop = UrlUtil.getValueByName(url, "playstop");//要调用的页面上面的普通停止函数
							playIndex = UrlUtil.getValueByName(url, "playindex");//视频的index
							final float percent = Float.valueOf(video_width) / Float.valueOf(video_height);
							final int[] screen = ScreenCalcUtil.getWidthAndHeight(PersonalMarkReflowContentActivity.this);
							// The height follows the link's ratio: w=640 and h=360 give 1.777…, so
							// a 1080-pixel screen gets a 607-pixel frame.
							final int resultScreen = (int) (screen[0] / percent);
							runOnUiThread(new Runnable() {
								public void run() {
									LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(
											screen[0], resultScreen);
									mark_content_video_player_container_fl.setLayoutParams(mLayoutParams);
									if (mark_content_video_player_container_ll.getVisibility() != View.VISIBLE) {
										showOrDismissVideoPlayer(true);
									}
									playVideo(videoUrl, videoTitle);
									// Only for positive attribute, and only if isScriptCall
									// accepts both values. For example, playstop=stopVideo and
									// playindex=2 run javascript:stopVideo(2).
									if(mark.getAttribute()>0 && isScriptCall(playStop, playIndex)){
										mark_content_detail_wv.loadUrl("javascript:" + playStop + "(" + playIndex + ")");
									}
								}
							});

						} catch (Exception e) {
							e.printStackTrace();
						}
						return true;
					}
					//播放视频
					else if (url.startsWith("sq://video?action=video")) {
						// Shows the container with the loading bar and mask. videoPlayUtil
						// resolves the URL from the index left after the prefix is stripped, and
						// playVideo hides both indicators.
						runOnUiThread(new Runnable() {
							public void run() {
								try {
									//关闭文章音频
									if (JCMediaManager.instance().mediaPlayer.isPlaying()) {
										JCMediaManager.instance().mediaPlayer.pause();
									}
								} catch (Exception e) {
									e.printStackTrace();
								}
								if (mark_content_video_player_container_ll.getVisibility() != View.VISIBLE) {
									showOrDismissVideoPlayer(true);
								}
								mark_content_video_player_loading_pb.setVisibility(View.VISIBLE);
								mark_content_video_player_loading_mask.setVisibility(View.VISIBLE);
							}
						});
						videoPlayUtil.getVideoUrl(mark, url.replace("sq://video?action=video&index=", ""));
						return true;
					} else if (url.startsWith("sinaweibo://")) {
						// The link goes to the system only when that package is installed;
						// otherwise it is consumed silently.
						if (PackageInfoUtil.isInstalled(PersonalMarkReflowContentActivity.this, "com.sina.weibo")) {
							Intent intent6 = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(url));
							startActivity(intent6);
						}
						return true;

					} else if (url.startsWith("http")) {
						// Links containing apk in either case go to the system viewer. Other http
						// links open PersonalMarkOriginalContentActivity with request code 3.
						if (!url.contains("apk") && !url.contains("APK")) {
							// 打开详情页
							Intent intent2 = new Intent(PersonalMarkReflowContentActivity.this,
									PersonalMarkOriginalContentActivity.class);
							Bundle bundle2 = new Bundle();
							bundle2.putString("markId", mark.getMarkid());
							bundle2.putSerializable("mark", mark);
							bundle2.putInt("position", position);
							bundle2.putString("externalLink", url);
							bundle2.putInt("fromWhichCode", 12);
							intent2.putExtras(bundle2);
							startActivityForResult(intent2, 3);
							return true;
						} else {
							Intent intent3 = new Intent();
							intent3.setAction("android.intent.action.VIEW");
							intent3.setData(Uri.parse(url));
							startActivity(intent3);
							return true;
						}

					} else if (url.startsWith("sqkoudai.com://")) {
						DeepLinkUtil.openDeepLink(url, 12, PersonalMarkReflowContentActivity.class.getSimpleName(), pageParams);
						return true;
					}
					else if (url.startsWith("bilibili:")) {
						return true;
					}else{
						// Any other scheme is offered to the system. If no app handles it, the
						// exception is logged below.
						Intent intent5 = new Intent();
						intent5.setAction("android.intent.action.VIEW");
						intent5.setData(Uri.parse(url));
						startActivity(intent5);
						return true;
					}
				} catch (Exception e) {
					LogUtil.e(e.getMessage());
				}
				return true;
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				// Network images are unblocked only after the page finishes, then message 5 goes
				// to the inherited handler after 400 ms.
				mark_content_detail_wv.getSettings().setBlockNetworkImage(false);
				handler.sendEmptyMessageDelayed(5, 400);
				clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
				// The goods, same-collectors and recommended-marks fragments are added only for
				// type 1 and not while finishing. Collectors need collecting open for the source;
				// recommended marks need comments closed.
				if (mark.getType() == 1) {
					if (!isFinishing()) {
						FragmentUtil.replaceFragment(getSupportFragmentManager(), R.id.recommend_good_content_rl, RecommendGoodFragment.newInstance("", mark.getArticleId() != null ? "" + mark.getArticleId() : ""));
						if (ZalteriaApplication.isCollectOpen(mark.getSourceId())) {
							FragmentUtil.replaceFragment(getSupportFragmentManager(), R.id.collect_same_mark_user_rl, CollectSameMarkUserListFragment.newInstance(mark.getMarkid(), mark.getArticleId() == null ? "0" : mark.getArticleId().toString(), CollectSameMarkUserListFragment.PERSIONAL_MARK_CONTENT));
						}
						if (!ZalteriaApplication.isCommentOpen(mark.getSourceId())) {
							FragmentUtil.replaceFragment(getSupportFragmentManager(), R.id.recommend_mark_content_rl, RecommendMarkFragment.newInstance(mark.getMarkid(), 1, "" + mark.getArticleId()));
						}
					}
				}
				// The ad fragment is added for every type, then the scroll message is sent and the
				// measured height is recorded.
				FragmentUtil.replaceFragment(getSupportFragmentManager(), R.id.mark_content_ad_rl, MarkContentAdFragment.newInstance(1));// 添加广告
				sendScrollMessage();//发送已读滑动距离消息
				measuredHeight = mark_content_detail_wv.getMeasuredHeight();
			}

			@Override
			public void onPageCommitVisible(WebView view, String url) {
				super.onPageCommitVisible(view, url);
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
			}

			@Override
			public void onReceivedSslError(WebView view,
										   SslErrorHandler handler, SslError error) {
				// Cancels the load on any SSL error instead of proceeding.
				handler.cancel();
			}
		});
	}

	public void initVideoUtil(){
		//视频播放工具类
		videoPlayUtil = new VideoPlayUtil(PersonalMarkReflowContentActivity.this, new VideoPlayUtil.VideoUrlLoadListener() {
			@Override
			public void loadUrlComplete(String videoUrl, String videoTitle) {
				playVideo(videoUrl, videoTitle);
			}

			@Override
			public void loadUrlError() {
				ToastFactory.showNormalToast("视频地址加载失败");
			}
		});
		mark_content_video_player.setJcUserAction(new JCUserActionStandard() {
			@Override
			public void onEvent(int type, String url, int screen, Object... objects) {
				// User action 6 from the player hides the container.
				if (type == 6) {
					showOrDismissVideoPlayer(false);
				}
			}
		});
	}
	public void playVideo(final String videoUrl, final String videoTitle) {
		// Posting to the UI thread lets the helper's callback call this from any thread.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				//在 JCVideoPlayerStandard 设置之前调用在设置。
				mark_content_video_player.setShowclose(true);
				mark_content_video_player_loading_pb.setVisibility(View.GONE);
				mark_content_video_player_loading_mask.setVisibility(View.GONE);
				mark_content_video_player.setUp(videoUrl, 0, videoTitle);
				// Closing from the player hides the container and releases the player's videos.
				mark_content_video_player.setCloseVideoListener(new JCVideoPlayer.CloseVideoListener() {
					@Override
					public void CloseVideo() {
						showOrDismissVideoPlayer(false);
						mark_content_video_player.releaseAllVideos();
					}
				});
				mark_content_video_player.startVideo();
			}
		});
	}

	/**
	 * Acts only when visibility actually differs, so repeated calls don't replay the animation.
	 */
	public void showOrDismissVideoPlayer(boolean isShow) {
		if (isShow) {
			if (mark_content_video_player_container_ll.getVisibility() != View.VISIBLE) {
				mark_content_video_player_container_ll.startAnimation(AnimationUtils.loadAnimation(PersonalMarkReflowContentActivity.this, R.anim.note_comment_show));
				mark_content_video_player_container_ll.setVisibility(View.VISIBLE);
			}
		} else {
			if (mark_content_video_player_container_ll.getVisibility() == View.VISIBLE) {
				mark_content_video_player_container_ll.startAnimation(AnimationUtils.loadAnimation(PersonalMarkReflowContentActivity.this, R.anim.note_comment_hidden));
				mark_content_video_player_container_ll.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Accepts a dotted identifier name such as a.b_c, and an argument of an optional minus then
	 * word characters or dots, such as -1 or 2.5. Null for either rejects the call.
	 */
	private static boolean isScriptCall(String function, String argument) {
		return function != null && argument != null
				&& function.matches("[A-Za-z_$][\\w$]*(\\.[A-Za-z_$][\\w$]*)*")
				&& argument.matches("-?[\\w.]*");
	}

	private void setFloatStatus(boolean status) {
		mark_content_detail_wv.loadUrl("javascript:(function(){window.allowFloat = "+status+";})()");
	}

	private void setScrollToElementByID(String id) {
		mark_content_detail_wv.loadUrl("javascript:scrollToElementByID("+id+")");
	}

	private void hideFixBar() {
		mark_content_detail_wv.loadUrl("javascript:hideFixBar();");

	}

	public void setShowContact() {
		if (mark_content_detail_wv != null) {
			mark_content_detail_wv.loadUrl("javascript:(function(){window.canShowContact = true;})()");
		}
	}

	@Override
	public void loadHtmlComplete(String html){
		// Swaps the four remote script URLs under MARK_JS_DOMAIN for local paths, strips the
		// JsCode.getIntroductionInfo text and fills the csslink placeholder.
		if(!TextUtils.isEmpty(html)){
			replaceContent = html;
			replaceContent = replaceContent.replace(Constants.MARK_JS_DOMAIN  + "/article/js/base.js", Constants.BASE_JS_PATH);
			replaceContent = replaceContent.replace(Constants.MARK_JS_DOMAIN  + "/article/js/plugin.js", Constants.PLUGIN_JS_PATH);
			replaceContent = replaceContent.replace(Constants.MARK_JS_DOMAIN  + "/article/js/common.js", Constants.COMMON_JS_PATH);
			replaceContent = replaceContent.replace(Constants.MARK_JS_DOMAIN  + "/article/js/article.js", Constants.ARTICLE_JS_PATH);
			replaceContent = replaceContent.replace(JsCode.getIntroductionInfo, "");
			replaceContent = replaceContent.replace("{{ csslink }}", Constants.CSS_PATH);
		}
		// Loads the rewritten HTML with no base URL, or the mark's own URL when there is no
		// content.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if(mark_content_detail_wv != null){
					if(!TextUtils.isEmpty(replaceContent)) {
						mark_content_detail_wv.loadDataWithBaseURL(null, replaceContent, "text/html", "utf-8", null);
					}else {
						mark_content_detail_wv.loadUrl(mark.getUrl());
					}
				}
			}
		});
	}

	@Override
	public void close(boolean isReported) {
		// Stops the read countdown and the presenter's reward timer before finishing.
		cancelTimeCount();
		personalMarkContentPresenter.stopRewardTimer();
		finish();
	}

	public void synchronize(Mark preMark){
		// Uses equals on the collected values, so the icon changes only when the state differs: 0
		// means not collected, and any other value means collected. Categories are always
		// refreshed, and the returned mark replaces the current one.
		if(!this.mark.getCollected().equals(preMark.getCollected())){		
			if(preMark.getCollected() == 0){
				setCollected(false);
			}else{
				setCollected(true);
			}
		}	
		setCategory(CategoryUtil.getCategoriesName(preMark.getCategories()));
		this.mark = preMark;
	}


	/**
	 * WebView calls bridge methods on a background thread, so the work is posted to mHandler.
	 */
	final class ContentJavaScriptInterface extends BaseJavaScriptInterface {

		public ContentJavaScriptInterface(Context context, WebView wb) {
			super(context, wb);
		}

		@JavascriptInterface
		public void showFloatSetup() {
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					// Opens the app's detail settings and sets the flag that onResume checks on
					// return.
					PackageInfoUtil.getAppDetailSettingIntent(PersonalMarkReflowContentActivity.this);
					setFloatPermissionComeBack = true;
				}
			});
		}
	}

}
