/*
 * Shows another user's profile page. The user id comes from a deep-link path or from an intent
 * extra; the layout is then bound, a three-tab pager of fragments is built, and the presenter is
 * asked for the user's data. The presenter answers through updateUserInfo and
 * updateUserFollowedStatus, which fill the header and the follow button and keep otherDTO,
 * followed and headPic for later clicks. Otto buses are registered in onResume and unregistered in
 * onPause; they carry refresh requests out and bring back refresh-stop, picture-dialog and
 * picture-upload events tagged with 7. An AppBarLayout offset listener enables pull-to-refresh
 * only when fully expanded and shows a compact top bar past a scroll threshold.
 */
package com.syrorex.magicalpocket.views.activities;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.common.HeadLetterUtils;
import com.syrorex.magicalpocket.common.PhotoImageUtil;
import com.syrorex.magicalpocket.presenters.OthersHomePagePresenter;
import com.syrorex.magicalpocket.views.adapters.CustomFragmentPagerAdapter;
import com.syrorex.magicalpocket.views.base.BaseActivity;
import com.syrorex.magicalpocket.views.custom_views.MainTabViewPager;
import com.syrorex.magicalpocket.views.custom_views.VerticalSwipeRefreshLayout;
import com.syrorex.magicalpocket.views.custom_views.tablayout.SlidingTabLayout;
import com.syrorex.magicalpocket.views.dialog.PersonShareMenuDialog;
import com.syrorex.magicalpocket.views.fragments.OtherDynamicTabFragment;
import com.syrorex.magicalpocket.views.fragments.OtherHomeGoodListFragment;
import com.syrorex.magicalpocket.views.fragments.OtherHomeMarkListFragment;
import com.syrorex.magicalpocket.views.iviews.OthersHomePageView;
import com.syrorex.magicalpocket.views.responses.MainViewResponse;
import com.syrorex.magicalpocket.views.responses.MarkViewResponse;
import com.zalteria.common.constants.Constants;
import com.zalteria.common.encryption.Base64;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.HeadPicUtils;
import com.zalteria.common.utils.LogUtil;
import com.zalteria.common.utils.OthersUserIdSingletonUtil;
import com.zalteria.common.utils.PicFormatUtil;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.common.utils.ThreadManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.CategoryRestSource;
import com.zalteria.model.rest.SnsRestSource;
import com.zalteria.model.rest.UserRestSource;
import com.zalteria.model.rest.bean.CategoryDTO;
import com.zalteria.model.rest.bean.FollowedDTO;
import com.zalteria.model.rest.bean.OtherUserDTO;
import com.zalteria.model.rest.bean.OthersCatrgoryDTO;
import com.zalteria.model.rest.response.DynamicRestResponse;
import com.zalteria.model.rest.response.FollowRestResponse;
import com.zalteria.model.rest.response.SnsRestResponse;
import com.squareup.otto.Subscribe;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 别人的主页activity
 */
public class OthersHomePageActivity extends BaseActivity implements OthersHomePageView {

	/**
	 * Kept so the app-bar offset listener can pass a Context for dp and status-bar size
	 * calculations.
	 */
	private Activity activity;

	/**
	 * Package-private, like the other view fields, because the generated ViewBinder assigns them
	 * directly.
	 */
	VerticalSwipeRefreshLayout mSwipeRefreshLayout;

	MainTabViewPager follow_viewPager;
	SlidingTabLayout follow_tab;
	CustomFragmentPagerAdapter pagerAdapter;
	private FragmentManager fragmentManager;
	/**
	 * The order of insertion fixes the tab positions that currentPosition and setCurrentItem use:
	 * 0 is the dynamic tab, 1 the goods list, 2 the mark list.
	 */
	private ArrayList<Fragment> tagFragments = new ArrayList<Fragment>();

	TextView my_pocket_name;
	SimpleDraweeView my_pocket_headView;

	TextView my_pocket_fans_num;
	TextView my_pocket_follow_num;
	TextView my_pocket_hot_num;

	LinearLayout favorite_no_data_ll;

	ImageView favorite_user_flag_iv;
	ImageView favorite_user_flag_iv1;
	ImageView my_pocket_head_talent;//达人标志
	TextView favorite_user_content;
	TextView subscribe_tv1;
	RelativeLayout others_home_top_follow_rl;
	SimpleDraweeView others_home_head;
	SimpleDraweeView favorite_picture;
	TextView others_home_name;
	TextView others_home_collect;
	// 遮罩
	View follow_tab_top_hidden;

	FrameLayout follow_tab_top_view_fl;

	/** 用户走个人主页传递过来的userID */
	public String _userId;
	private String categoryIds;
	private String userFollowedName;
	/**
	 * Read when the avatar is tapped, not when the listener is created, so the enlarged image is
	 * always the latest loaded value.
	 */
	private String headPic;
	private long markCount;
	private long categoryCount;
	/**
	 * The follow relation as last received; 1 means followed. onClick derives the requested new
	 * relation from it.
	 */
	private short followed;
	private boolean isFollow;
	/**
	 * Null until the first matching updateUserInfo. The click cases that read it run inside
	 * onClick's try block, so a tap before loading finishes just prints the exception.
	 */
	public OtherUserDTO otherDTO;
	public OthersHomePagePresenter presenter;
	private UserRestSource userRestSource;
	private SnsRestSource snsRestSource;
	public List<CategoryDTO> categoryList = new ArrayList<>();
	private CategoryRestSource categoryRestSource;
	/**
	 * Created on the main thread during construction, so the delayed tab switch it posts runs on
	 * the main thread.
	 */
	public Handler handler = new Handler();
	/**
	 * Holds the selected page from the pager listener. It is also the fallback target when no
	 * dynamics exist and neither list has items.
	 */
	public int currentPosition;

	View favorite_picture_mask;

	AppBarLayout favorite_appbar;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// 分享出去的H5的深度链接
		Intent intent = getIntent();
		// A launch from a deep link carries data. Path segment 1 is Base64-decoded, every "&EQ" is
		// turned back into "=", and the result is decoded once more to get the user id.
		Uri uri = intent.getData();
		if(uri != null){
			List<String> paramsList = uri.getPathSegments();
			// The link path needs at least two segments; with fewer, get(1) throws
			// IndexOutOfBoundsException.
			String s = new String(Base64.decode(paramsList.get(1)));
			s = s.replace("&EQ", "=");
			s = new String(Base64.decode(s));
			this._userId = s;
		}else{
			// Without link data, the extras must hold "_userId".
			this._userId = getIntent().getExtras().getString("_userId");
		}
		this.categoryIds = getIntent().getStringExtra("categoryIds");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_others_homepage);
		// Binding must happen before initView, because initView uses the bound views immediately.
		ButterKnife.bind(this);
		activity = this;
		userRestSource = DataCenter.getUserRestSource(ZalteriaApplication.getContext());
		snsRestSource = DataCenter.getSnsRestSource(ZalteriaApplication.getContext());
		categoryRestSource = DataCenter.getCategoryRestSource(ZalteriaApplication.getContext());
		// The presenter must exist before initView, which calls presenter.getUserInfo.
		presenter = new OthersHomePagePresenter(this, this);
		fragmentManager = getSupportFragmentManager();
		initView();
	}

	@Override
	public void initMaidianParams() {
		// 上传页面停留时间统计需要的参数
		hasUploadMaidianStat = true;
		// Adds the viewed user's id to the base class's pageParams for the dwell-time statistics.
		pageParams.put("_userId", _userId);
	}

	@Override
	public void onResume() {
        super.onResumeTanslucentStatusBar();
		// Paired with onPause: the presenter starts and this object joins both buses only while
		// the page is in the foreground. Failures are printed, not rethrown.
		try {
			presenter.start();
			BusProvider.getDataBusInstance().register(this);
			BusProvider.getUiBusInstance().register(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		try {
			presenter.stop();
			BusProvider.getDataBusInstance().unregister(this);
			BusProvider.getUiBusInstance().unregister(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void initView() {
		if(!ZalteriaApplication.checkLogin()){
			// A logged-out visitor sees the not-followed button style at once, before any user
			// data arrives.
			setFollowedBtn((short) 0);
		}
		initTab();
		// 获取用户信息
		presenter.getUserInfo(_userId);
		mSwipeRefreshLayout.setProgressBackgroundColorSchemeColor(Color.parseColor("#FF7272"));
		mSwipeRefreshLayout.setColorSchemeResources(R.color.primary, R.color.primary);
		//刷新数据的回调
		mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            
            @Override
            public void onRefresh() {
                // Only posts a request on the data bus. The spinner stays visible until an
                // OtherRefreshDataStopResponse reaches myRefreshDataStopResponse.
                BusProvider.getDataBusInstance().post(new MainViewResponse.OtherRefreshDataResponse());
            }
        });
		favorite_appbar.addOnOffsetChangedListener(new  AppBarLayout.OnOffsetChangedListener(){
			@Override
			public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset){
				// verticalOffset is 0 when the bar is fully expanded and grows more negative as it
				// collapses. Refresh is allowed only at the top, so a downward swipe mid-scroll
				// moves the list instead of starting a refresh.
				if(verticalOffset >= 0){ // 列表移动到顶部
					mSwipeRefreshLayout.setEnabled(true);
				}else{ // 列表移动中
					mSwipeRefreshLayout.setEnabled(false);

					// The threshold is 252dp minus the status-bar height. For example, at density
					// 3 with a 72px status bar it is 756 - 72 = 684, so the compact bar appears
					// once the offset passes -684.
					if(Math.abs(verticalOffset) > (ScreenCalcUtil.dip2px(activity, 252) - ScreenCalcUtil.getStatusHeight(activity))){
						topFollowShow(View.VISIBLE);

						follow_tab_top_hidden.setVisibility(View.VISIBLE);
						follow_tab_top_hidden.animate().alpha(1).setDuration(200).start();

					}else{
						topFollowShow(View.GONE);
						follow_tab_top_hidden.setVisibility(View.GONE);

					}
				}
			}
		});
	}

	/**
	 * 滑动隐藏头部相关控件
	 * 
	 * @param visibility
	 */
	private void topFollowShow(int visibility){
		// Acts only when the visibility actually changes, so the many offset callbacks during one
		// scroll do not restart the fade animation.
		if(visibility == View.VISIBLE){
			if(others_home_top_follow_rl.getVisibility() == View.GONE){
				others_home_top_follow_rl.setVisibility(View.VISIBLE);
				ObjectAnimator.ofFloat(others_home_top_follow_rl, "alpha", 0.7f, 1f).setDuration(300).start();
				follow_tab_top_hidden.setVisibility(View.VISIBLE);
				follow_tab_top_hidden.setAlpha(1);
				follow_tab_top_hidden.animate().alpha(1).setDuration(200).start();
			}
		}else{
			if(others_home_top_follow_rl.getVisibility() == View.VISIBLE){
				others_home_top_follow_rl.setVisibility(View.GONE);
				ObjectAnimator.ofFloat(others_home_top_follow_rl, "alpha", 1f, 0).setDuration(300).start();
				follow_tab_top_hidden.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * 初始化顶部标签
	 */
	public void initTab() {
		// One shared Bundle becomes the arguments of all three fragments, so they all get the same
		// user id, source page and categoryIds.
		Bundle bundle = new Bundle();
		bundle.putString("userId", _userId);
		// 来自和到哪里去
		bundle.putString("fromPage", fromPage);
		bundle.putSerializable("fromPageParams", fromPageParams);
		bundle.putString("categoryIds",categoryIds);
		
		OtherHomeGoodListFragment followedGoodLsit = new OtherHomeGoodListFragment();
		followedGoodLsit.setArguments(bundle);
		OtherHomeMarkListFragment followedMarkLsit = new OtherHomeMarkListFragment();
		followedMarkLsit.setArguments(bundle);
		OtherDynamicTabFragment dynamicFragment = new OtherDynamicTabFragment();
		dynamicFragment.setArguments(bundle);
		tagFragments.add(dynamicFragment);
		tagFragments.add(followedGoodLsit);
		tagFragments.add(followedMarkLsit);
		// The three titles line up with the insertion order above.
		pagerAdapter = new CustomFragmentPagerAdapter(fragmentManager, tagFragments, new String[] { "动态", "好物", "好文" });
		follow_viewPager.setAdapter(pagerAdapter);

		// 子view不获取焦点
		follow_viewPager.setDescendantFocusability(ViewPager.FOCUS_BLOCK_DESCENDANTS);
		// A limit of 3 keeps every page alive once it is created, so switching tabs does not
		// recreate fragments.
		follow_viewPager.setOffscreenPageLimit(3);
		follow_viewPager.setScanScroll(true);

		// 设置tab切换监听
		follow_viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int i, float v, int i1) {

			}

			@Override
			public void onPageSelected(int currentPosition) {
				OthersHomePageActivity.this.currentPosition = currentPosition;
			}

			@Override
			public void onPageScrollStateChanged(int i) {


			}
		});
		follow_tab.setViewPager(follow_viewPager);
		// Only the first tab's title is bolded here, at setup.
		follow_tab.getTitleView(0).getPaint().setFakeBoldText(true);

		// Makes the overlay exactly as tall as the status bar, the strip the compact bar sits
		// under.
		follow_tab_top_hidden.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenCalcUtil.getStatusHeight(this)));

	}

	public void onClick(View view) {
		try {
			switch (view.getId()) {
			case R.id.favorite_return_iv:
			case R.id.others_home_return_iv:{
				this.finish();
				break;
			}
			case R.id.my_pocket_fans: {
				Intent intent = new Intent(this, OthersFansOrFollowsActivity.class);
				intent.putExtra("_userId", _userId);
				// listType 2 opens the fans list and 1 opens the follows list. The count passed
				// along is the one from the last loaded otherDTO.
				intent.putExtra("listType", (short) 2);
				intent.putExtra("count", otherDTO.fansCount);
				startActivity(intent);
				break;
			}
			case R.id.my_pocket_follow: {
				Intent intent = new Intent(this, OthersFansOrFollowsActivity.class);
				intent.putExtra("_userId", _userId);
				intent.putExtra("listType", (short) 1);
				intent.putExtra("count", otherDTO.followCount);
				startActivity(intent);
				break;
			}
			case R.id.my_pocket_head_talent: {
				Intent intent = new Intent(this, SimpleHtmlActivity.class);
				intent.putExtra("url", Constants.APP_MASTER_INTRO + "?userId=" + otherDTO._userId);
				startActivity(intent);
				break;
			}
			case R.id.subscribe_tv1: {
				if (ZalteriaApplication.checkLogin()) {
					// Requests the opposite of the current relation: 1 becomes 0, and any other
					// value becomes 1.
					short relation = (followed == 1) ? (short) 0 : (short) 1;
					unFollow(relation);
				} else {
					Map<String, String> map = new HashMap<>();
					map.put("loginPage", "个人主页关注点击");
					MobclickAgent.onEvent(this, "0051", map);
					// For a logged-out visitor, an analytics event is logged and the login screen
					// opens instead of changing the follow state.
					startLoginActivity(6, 2);
				}
				break;
			}
			case R.id.mark_list_header_share_iv:
			case R.id.favorite_share_pic_tv:
				// The tab flag is 1 when the first (dynamic) tab is selected and 0 otherwise; the
				// last argument is 1 when logged in.
				PersonShareMenuDialog personShareMenuDialog = new PersonShareMenuDialog(this, _userId, userFollowedName, headPic, otherDTO.markQuantity, otherDTO.goodsQuantity, follow_tab.getCurrentTab() == 0 ? 1 : 0, ZalteriaApplication.checkLogin() ? 1 : 0);
				personShareMenuDialog.show();
				break;
			default:
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Subscribe
	public void refreshMarkListResponse(MarkViewResponse.RefreshMarkListResponse markListResponse) {
		// A mark-list refresh only triggers a fresh fetch of the user info; the result is not
		// handled in this method.
		userRestSource.getInfo();
	}

	@Override
	public void updateUserInfo(OtherUserDTO otherDTO) {
		// Skips null data and data for any other user id, so a late response for another profile
		// cannot overwrite this page.
		if (otherDTO == null) {
			return;
		}
		if (!_userId.equals(otherDTO._userId)) {
			return;
		}
		this.otherDTO = otherDTO;
		try {

			// 缓存关注状态
			OthersUserIdSingletonUtil.getInstance().getFollowedMap().put(otherDTO._userId, otherDTO.followed);

			userFollowedName = otherDTO.nickname;

			this.markCount = this.otherDTO.markCount;
			this.categoryCount = this.otherDTO.categoryCount;


			my_pocket_name.setText(otherDTO.nickname);

			others_home_name.setText(otherDTO.nickname);
			others_home_collect.setText(otherDTO.markCount + "条动态");

			// Appending "" turns the count into a String. Passing an int to setText would treat it
			// as a resource id.
			my_pocket_fans_num.setText(otherDTO.fansCount + "");
			my_pocket_follow_num.setText(otherDTO.followCount + "");
			my_pocket_hot_num.setText(otherDTO.showHeat);

			followed = otherDTO.followed;
			headPic = otherDTO.headPic;
			// With a head picture, both avatars load it and the large one opens a full-screen
			// viewer. Without one, both get a letter background chosen from the nickname.
			if (!TextUtils.isEmpty(otherDTO.headPic)) {
				my_pocket_headView.setImageURI(otherDTO.headPic);
				others_home_head.setImageURI(otherDTO.headPic);
				//自定义头像显示大图
				my_pocket_headView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent1 = new Intent(OthersHomePageActivity.this, ImageShowActivity.class);
						Bundle bundle = new Bundle();
						bundle.putString("picContent", headPic);
						//只显示该张图片，不能滑动
						bundle.putInt("page", 1);
						//隐藏底栏
						bundle.putInt("hideBar", 1);
						//隐藏顶部关闭按钮
						bundle.putInt("hideTopNum", 1);
						intent1.putExtras(bundle);
						startActivity(intent1);
					}
				});
			} else {
				my_pocket_headView.setBackground(getResources().getDrawable(HeadLetterUtils.getLetterRes(HeadPicUtils.getNameLowerLetter(otherDTO.nickname))));
				others_home_head.setBackground(getResources().getDrawable(HeadLetterUtils.getLetterRes(HeadPicUtils.getNameLowerLetter(otherDTO.nickname))));
			}
			String pic = "";
			// localPicId 0 selects the custom cover URL; null or any other id uses the local cover
			// URL.
			if (otherDTO.localPicId != null && otherDTO.localPicId == 0) {
				// 自定义的
				pic = otherDTO.customPicUrl;
			} else {
				// 本地的
				pic = otherDTO.localPicUrl;
			}

			// The tag holds the URL last loaded, so the cover is rebuilt only when pic changes.
			// Reusing the old controller lets Fresco recycle the drawee instead of starting over.
			if (favorite_picture.getTag() == null || (favorite_picture.getTag() != null && !favorite_picture.getTag().toString().equals(pic))) {
				ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(pic)).setProgressiveRenderingEnabled(true).build();
				AbstractDraweeController controller = Fresco.newDraweeControllerBuilder().setImageRequest(request).setOldController(favorite_picture.getController()).build();
				favorite_picture.setController(controller);
				favorite_picture.setTag(pic);
			}

			// An empty introduction shows only the flag_iv1 icon; otherwise flag_iv and the
			// introduction text are shown together.
			if (TextUtils.isEmpty(this.otherDTO.introduce)) {
				favorite_user_flag_iv1.setVisibility(View.VISIBLE);
				favorite_user_flag_iv.setVisibility(View.GONE);
				favorite_user_content.setVisibility(View.GONE);
			} else {
				favorite_user_flag_iv.setVisibility(View.VISIBLE);
				favorite_user_flag_iv1.setVisibility(View.GONE);
				favorite_user_content.setText(this.otherDTO.introduce);
				favorite_user_content.setVisibility(View.VISIBLE);
			}

			// isSuper takes precedence over gaoyong. Both flag views get the same drawable, so
			// whichever one is visible shows the right badge.
			if (this.otherDTO.isSuper == 1) {// 超级用户

				favorite_user_flag_iv.setImageResource(R.drawable.super_user_flag);
				favorite_user_flag_iv1.setImageResource(R.drawable.super_user_flag);
			} else if (this.otherDTO.gaoyong == 1) {
				favorite_user_flag_iv.setImageResource(R.drawable.advanced_user_flag);
				favorite_user_flag_iv1.setImageResource(R.drawable.advanced_user_flag);
			} else {
				favorite_user_flag_iv.setImageResource(R.drawable.common_user_flag);
				favorite_user_flag_iv1.setImageResource(R.drawable.common_user_flag);
			}
			// Any isExpert value other than 0 shows the badge.
			if(otherDTO.isExpert == 0){
				my_pocket_head_talent.setVisibility(View.GONE);
			}else {
				my_pocket_head_talent.setVisibility(View.VISIBLE);
			}

			// The dynamic count is fetched synchronously on a worker thread, and the view changes
			// are posted back through runOnUiThread.
			ThreadManager.getThreadManagerInstance().execute(new Runnable() {
				@Override
				public void run() {
					DynamicRestResponse.DynamicUserInfoResponse dynamicUserInfoResponse = DataCenter.getDynamicRestSourceInstance(ZalteriaApplication.getContext()).userInfoSync(_userId);
					if (dynamicUserInfoResponse != null && dynamicUserInfoResponse.data != null) {
						final int dyncNum = dynamicUserInfoResponse.data.dyncNum;
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								// Reads this.otherDTO when the runnable runs, which may be a newer
								// object than the one that started the fetch. When both counts are
								// 0 or less, the empty state replaces the pager and tabs, and the
								// mask is stretched to fill its parent.
								if (OthersHomePageActivity.this.otherDTO.markCount <= 0 && dyncNum <= 0) { // 二者都为0
									favorite_no_data_ll.setVisibility(View.VISIBLE);
									follow_viewPager.setVisibility(View.GONE);
									follow_tab.setVisibility(View.GONE);
									follow_tab_top_view_fl.setVisibility(View.GONE);
									FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
									favorite_picture_mask.setLayoutParams(params);

								} else {
									follow_viewPager.setVisibility(View.VISIBLE);
									follow_tab.setVisibility(View.VISIBLE);
									favorite_no_data_ll.setVisibility(View.GONE);
									follow_tab_top_view_fl.setVisibility(View.VISIBLE);
									// 当没动态的时候选择好物或好文列表
									if (dyncNum == 0) { // 动态数为0

										handler.postDelayed(new Runnable() {
											@Override
											public void run() {
												// 判断哪个有显示哪个
												if (OthersHomePageActivity.this.otherDTO.goodsQuantity > 0) {
													currentPosition = 1;

												}
												else if (OthersHomePageActivity.this.otherDTO.markQuantity > 0) {
													currentPosition = 2;
												}
												follow_viewPager.setCurrentItem(currentPosition);
											}
										}, 500);
									}
								}
							}
						});
					}
				}
			});
			if(!ZalteriaApplication.checkLogin()){
				// A logged-out visitor always sees the not-followed state, whatever the server
				// returned.
				otherDTO.followed = 0;
			}
			setFollowedBtn(otherDTO.followed);
		} catch (Exception e) {
			// Any failure while filling the views is logged by its message only, and the rest of
			// the update is skipped.
			LogUtil.e(e.getMessage());
		}
	}

	
    private void setFollowedBtn(short followed){
        TextPaint tp = subscribe_tv1.getPaint();
        // Only 1 gives the followed style and sets isFollow true; every other value gives the
        // bold, red follow style and sets isFollow false.
        if(followed == 1){
            tp.setFakeBoldText(false);
            subscribe_tv1.setBackgroundColor(Color.parseColor("#f9f9f9"));
            subscribe_tv1.setText("取消关注");
            subscribe_tv1.setTextColor(Color.parseColor("#666666"));
            isFollow = true;
        }else{
            tp.setFakeBoldText(true);
            subscribe_tv1.setBackgroundColor(Color.parseColor("#FF4C61"));
            subscribe_tv1.setText("关注TA");
            subscribe_tv1.setTextColor(Color.parseColor("#FFFFFF"));
            isFollow = false;
        }
    }
    /**
     * Opens UserFollowedPopActivity with the requested relation and followCode 1, then shows that
     * relation on the button right away. The followed field is not changed here; it changes only
     * when updateUserFollowedStatus reports back.
     */
    private void unFollow(final short followed) {
		Intent intent =new Intent(this, UserFollowedPopActivity.class);
		intent.putExtra("_userId",_userId);
		intent.putExtra("followed",followed);
		intent.putExtra("followedName", userFollowedName);
		intent.putExtra("followCode", 1);
		startActivity(intent);
        setFollowedBtn(followed);
    }

    @Override
    public void updateUserFollowedStatus(final FollowedDTO userFollowedDTO) {
    	// Only reports for this page's user are used. The work is posted to the UI thread because
    	// it touches views.
    	if(userFollowedDTO != null && _userId.equals(userFollowedDTO.followedUserId)) {
    			runOnUiThread(new Runnable() {
    				@Override
    				public void run() {
    					followed = userFollowedDTO.followed;
                        OthersHomePageActivity.this.setFollowedBtn(userFollowedDTO.followed);
                        // Broadcasts the new follow state on the UI bus so other subscribers can
                        // update their own follow buttons.
                        BusProvider.getUiBusInstance().post(new FollowRestResponse.UpdateFollowButtonResponse(userFollowedDTO));
    				}
    			});
    	}
    }

	@Override
	public void updateCategoryInfo(List<OthersCatrgoryDTO> list) {

	}

	public void jumpSorting(String key) {

	}

	@Override
	public void netWorkError() {

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Both branches build the bitmap on a worker thread and upload it tagged with 7. The bus
		// handlers below check that same tag to pick out this page's uploads.
		switch (requestCode) {
			case 1:
				// theLarge and protraitFile come from the base class. The file must exist before
				// it is compressed and rotated by its recorded degree.
				if (!TextUtils.isEmpty(theLarge) && protraitFile.exists()) {
					ThreadManager.getThreadManagerInstance().execute(new Runnable() {
						@Override
						public void run() {
							protraitBitmap = PhotoImageUtil.compressImageFromFile(theLarge, 800f);
							protraitBitmap = PhotoImageUtil.rotateBitmap(protraitBitmap, PhotoImageUtil.getBitmapDegree(theLarge));
							if (protraitBitmap != null) {
								snsRestSource.uploadCommentPic("commentPic.jpg", PicFormatUtil.Bitmap2Bytes(protraitBitmap), 7);
							}
						}
					});
				}
				break;
			case 2:
				// Here the image comes from the returned URI. Nothing is uploaded when the intent
				// or its data is null.
				if (data != null && data.getData() != null) {
					final Uri origUri = data.getData();

					ThreadManager.getThreadManagerInstance().execute(new Runnable() {
						@Override
						public void run() {
							protraitBitmap = pickImage(origUri, OthersHomePageActivity.this);
							protraitBitmap = PhotoImageUtil.rotateBitmap(protraitBitmap, PhotoImageUtil.getBitmapDegree(theLarge));
							if (protraitBitmap != null) {
								snsRestSource.uploadCommentPic("commentPic.jpg", PicFormatUtil.Bitmap2Bytes(protraitBitmap), 7);
							}
						}
					});
				}
				break;
		}

	}


	@Subscribe
	public void showCommentPicDialog(SnsRestResponse.ShowCommentPicDialog showCommentPicDialog) {
		// Only requests tagged 7 open the picture-picker dialog.
		if (showCommentPicDialog.notifyActivity == 7) {
			showSelectPicDialog();
		}
	}

	@Subscribe
	public void uploadCommentPic(SnsRestResponse.UploadCommentPicResponse uploadCommentPicResponse) {
		// Accepts only a response with a non-empty picSrc tagged 7. It stores the URL, then posts
		// the bitmap and the path as two UI-bus events.
		if (uploadCommentPicResponse != null && uploadCommentPicResponse.data != null && !TextUtils.isEmpty(uploadCommentPicResponse.data.picSrc) && uploadCommentPicResponse.data.fromActivity == 7) {
			commentPic = uploadCommentPicResponse.data.picSrc;
			BusProvider.getUiBusInstance().post(new SnsRestResponse.GetCommentPicPath(protraitBitmap));
			BusProvider.getUiBusInstance().post(new SnsRestResponse.SendCommentPicResponse(commentPic, uploadCommentPicResponse.data.fromActivity));

		}
	}
	
	@Subscribe
	public void myRefreshDataStopResponse(MainViewResponse.OtherRefreshDataStopResponse response) {
	       // Stopping the spinner goes through runOnUiThread because the event may be posted from
	       // a background thread.
	       runOnUiThread(new Runnable() {
	           @Override
	           public void run() {
	               mSwipeRefreshLayout.setRefreshing(false);
	           }
	       });
	}
	
}
