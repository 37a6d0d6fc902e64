/*
 * Shows a ranking screen whose tabs are built from a tag list that arrives on the data bus.
 * onCreate reads the intent extras, registers on the bus and inflates the layout off the main
 * thread; once inflation finishes, the views are bound and initView requests the tags for themeID.
 * The tag response builds one DayTopTagFragment per tag, fills the pager and tab strip, and opens
 * on the tag whose id matches showId. Each page or tab change runs changeImage, which looks up
 * tagList by position to swap the header picture. A second bus event hides the loading animation.
 */
package com.syrorex.magicalpocket.views.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.AsyncLayoutInflater;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.views.adapters.DayTopPagerAdapter;
import com.syrorex.magicalpocket.views.adapters.DayTopTagAdapter;
import com.syrorex.magicalpocket.views.base.BaseActivity;
import com.syrorex.magicalpocket.views.base.BaseViewPager;
import com.syrorex.magicalpocket.views.custom_views.tablayout.SlidingTabLayout;
import com.syrorex.magicalpocket.views.custom_views.tablayout.listener.OnTabSelectListener;
import com.syrorex.magicalpocket.views.fragments.DayTopTagFragment;
import com.syrorex.magicalpocket.views.responses.MainViewResponse;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.bean.BangdanTagDTO;
import com.zalteria.model.rest.response.MeiwuRestResponse;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class DayTopActivity extends BaseActivity{

	/**
	 * The binder fills these fields, and they stay null until the asynchronous inflation finishes.
	 */
	LinearLayout day_top_ll;
	BaseViewPager viewPager;
	SlidingTabLayout tabLayout;
	TextView day_top_title;
	RelativeLayout day_top_image_rl;
	SimpleDraweeView day_top_image;
	SimpleDraweeView day_top_image2;
	LottieAnimationView animation_view;

	private int themeID;
	private int mokuaiId;
	private String title;//标题
	/**
	 * This is compared against each tag's id written as a decimal string.
	 */
	private String showId;//要定位到哪个TabId
	/**
	 * This holds the picture of the last tag shown and is read by the overlay runnable in
	 * changeImage.
	 */
	private String topPic;

	private DayTopPagerAdapter dayTopPagerAdapter;
	private ArrayList<Fragment> tagFragments = new ArrayList<>();
	/**
	 * Both lists share index order with the pager pages and the tab titles.
	 */
	private List<BangdanTagDTO> tagList = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			// Clearing the saved fragment state before super.onCreate stops the fragment manager
			// from restoring old pages, which are rebuilt from the tag response instead.
			savedInstanceState.putParcelable("android:support:fragments", null);
		}
		// Extras are read before super.onCreate; a missing key leaves the ids at 0 and the strings
		// at null.
		if(getIntent() != null && getIntent().getExtras() != null){
			themeID = getIntent().getExtras().getInt("themeID");
			mokuaiId = getIntent().getExtras().getInt("mokuaiId");
			showId = getIntent().getExtras().getString("id");
			title = getIntent().getExtras().getString("title");
		}
		super.onCreate(savedInstanceState);
		// Registration comes before the request in initView, so the tag response can be received.
		BusProvider.getDataBusInstance().register(this);
		// The finish callback runs on the main thread, so setContentView, the binding and initView
		// all happen there in that order.
		new AsyncLayoutInflater(this).inflate(R.layout.activity_day_top, null, new AsyncLayoutInflater.OnInflateFinishedListener() {
			public void onInflateFinished(View view, int resid, ViewGroup parent) {
				setContentView(view);
				ButterKnife.bind(DayTopActivity.this);
				initView();
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResumeTanslucentStatusBar();
	}

	@Override
	public void initMaidianParams() {
		// pageParams is also passed to the search screen in click.
		hasUploadMaidianStat = true;
		pageParams.put("bangdanId",themeID);
		pageParams.put("mokuaiId",mokuaiId);
	}
	private void initView() {
		animation_view.useHardwareAcceleration(true);
		// The result comes back as a ListBangdanTagsResponse and is handled by
		// listMaterialResponse.
		DataCenter.getMeiwuRestSource(ZalteriaApplication.getContext()).listBangdanTags(themeID);
		day_top_title.setText(title);
		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }
			@Override
			public void onPageSelected(final int position) {
				changeImage(position);
			}
			@Override
			public void onPageScrollStateChanged(int state) { }
		});
		tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
			@Override
			public void onTabSelect(final int position) {
				changeImage(position);
			}
			@Override
			public void onTabReselect(int position) {
			}
		});
		// This resets a static that is shared by every DayTopTagAdapter.
		DayTopTagAdapter.viewMode = 0;
	}

	/**
	 * The overlay hides the swap. For example, moving from tab 1 to tab 2 shows tab 1's picture on
	 * the overlay at 0 ms, switches the main image to tab 2 at 400 ms, and hides the overlay at
	 * 800 ms. On the first call topPic is still null.
	 */
	private void changeImage(final int currentPage) {
		day_top_image.postDelayed(new Runnable() {
			@Override
			public void run() {
				final BangdanTagDTO currentTag = tagList.get(currentPage);
				topPic = currentTag.pic;
				day_top_image.setImageURI(currentTag.pic);
			}
		}, 400);
		day_top_image2.postDelayed(new Runnable() {
			@Override
			public void run() {
				day_top_image2.setVisibility(View.VISIBLE);
				// topPic still holds the previous tag's picture at this point, because the 400 ms
				// runnable has not run yet.
				day_top_image2.setImageURI(topPic);
			}
		}, 0);
		day_top_image2.postDelayed(new Runnable() {
			@Override
			public void run() {
				day_top_image2.setVisibility(View.GONE);
			}
		}, 800);
	}

	@Subscribe
	public void listMaterialResponse(MeiwuRestResponse.ListBangdanTagsResponse response){
		try {
			// A null or empty list leaves the current pages untouched.
			if (response.data != null&&response.data.size()>0) {
				tagList.clear();
				tagList.addAll(response.data);
				tagFragments.clear();
				String[] titles = new String[response.data.size()];
				int index = 0;
				for (int i=0; i < response.data.size(); i++) {
					Bundle args = new Bundle();
					args.putInt("mokuaiId", mokuaiId);
					args.putInt("bangdanId", themeID);
					args.putInt("tagId", response.data.get(i).id);
					args.putString("tagName", response.data.get(i).title);
					args.putInt("type",response.data.get(i).type);
					// With showId "12" and tag ids 5, 12 and 7, index becomes 1. If no id matches,
					// index stays 0.
					if (!TextUtils.isEmpty(showId) && showId.equals(Integer.toString(response.data.get(i).id))) {
						index = i;
					}
					// Because index starts at 0, tag 0 always gets this flag, and a matching tag
					// later in the list also gets it.
					if(index == i) {
						args.putBoolean("isFirstTag",true);
					}
					args.putString("fromPage", fromPage);
					args.putSerializable("fromPageParams", fromPageParams);
					DayTopTagFragment dayTopTagFragment = new DayTopTagFragment();
					dayTopTagFragment.setArguments(args);
					tagFragments.add(dayTopTagFragment);
					titles[i] = response.data.get(i).title;
				}
				// Each response replaces the adapter with a new one.
				dayTopPagerAdapter = new DayTopPagerAdapter(getSupportFragmentManager(), null);
				dayTopPagerAdapter.setFragments(tagFragments);
				viewPager.setAdapter(dayTopPagerAdapter);
				tabLayout.setViewPager(viewPager, titles);
				viewPager.setCurrentItem(index);
				// This bolds only the title of the initial tab.
				tabLayout.getTitleView(index).getPaint().setFakeBoldText(true);
				// changeImage is called directly because selecting the page the pager is already
				// on, such as 0, raises no page-change event.
				changeImage(index);
			}
		} catch (Exception e) {
			// Any exception while building the pages is only printed, and the screen keeps
			// whatever it showed before.
			e.printStackTrace();
		}
	}

	public void click(View view){
		switch (view.getId()) {
			case R.id.back_imageBtn:
				finish();
				break;
			case R.id.day_top_search_iv:
				Intent intent = new Intent(this, MarkSearchActivity.class);
				// The search screen receives this class's simple name and pageParams as its
				// origin.
				intent.putExtra("fromPage",DayTopActivity.this.getClass().getSimpleName());
				intent.putExtra("fromPageParams", pageParams);
				startActivity(intent);
				break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// After this, the bus delivers no more events to this screen.
		BusProvider.getDataBusInstance().unregister(this);
	}
	@Subscribe
	public void bangdanDismissLoadingResponse(MainViewResponse.BangdanDismissLoadingResponse response) {
		// The event may arrive off the main thread, so the work is posted to it. The null check
		// covers an event that arrives before the views are bound.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (animation_view != null) {
					animation_view.setVisibility(View.GONE);
					animation_view.pauseAnimation();
				}
			}
		});
	}
}
