/*
 * Shows a themed goods list with one pager page per platform. onCreate reads the theme and module
 * ids from the intent, binds the views and asks DataCenter for the platform list. The answer is
 * handled by bangdanTagPlatformResponse, which builds one ThemeGoodListPlatformFragment per
 * platform that has channels and hands the pages to the pager and tab strip. The activity is
 * registered on both buses only between onResume and onPause, so events posted while it is paused
 * do not reach it; reloadPlatform makes onResume request the list again in that case. The mode
 * button flips the shared DayTopTagAdapter.viewMode and posts the change.
 */
package com.syrorex.magicalpocket.views.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.views.adapters.CustomFragmentPagerAdapter;
import com.syrorex.magicalpocket.views.adapters.DayTopTagAdapter;
import com.syrorex.magicalpocket.views.base.BaseActivity;
import com.syrorex.magicalpocket.views.custom_views.tablayout.SlidingTabLayout;
import com.syrorex.magicalpocket.views.custom_views.tablayout.listener.OnTabSelectListener;
import com.syrorex.magicalpocket.views.fragments.ThemeGoodListPlatformFragment;
import com.syrorex.magicalpocket.views.responses.MainViewResponse;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.DateUtil;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.bean.BangdanTagDTO;
import com.zalteria.model.rest.bean.BangdanTagPlatformDTO;
import com.zalteria.model.rest.response.MeiwuRestResponse;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ThemeGoodListActivity extends BaseActivity {

    ViewPager viewPager;
    SlidingTabLayout theme_good_tab;
    ImageView theme_good_mode;

    TextView theme_good_list_title;

    CustomFragmentPagerAdapter pagerAdapter;
    /**
     * Static, so every instance shares it; initView sets it to true.
     */
    public static boolean bangdanDismissLoading;
    private int themeID;
    private int mokuaiId;
    private String title;
    private String showId;
    private String numIid;


    /**
     * Pages for CustomFragmentPagerAdapter, kept in the same order as the tab titles built
     * alongside them.
     */
    private ArrayList<Fragment> tagFragments = new ArrayList<>();
    /**
     * Set once the pager has its adapter; later platform responses return early, so the pages are
     * never built twice.
     */
    private boolean platformLoaded;
    /**
     * Set in onPause while no platform list has been shown yet, so the next onResume requests it
     * again.
     */
    private boolean reloadPlatform;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Drop saved fragment state so the pager fragments are not restored
        if (savedInstanceState != null) {
            // This is done before super.onCreate, which is where the saved bundle is read.
            savedInstanceState.putParcelable("android:support:fragments", null);
        }
        // Missing keys leave the two ids at 0 and the three strings null, and those values are
        // passed on to every page fragment.
        if (getIntent() != null && getIntent().getExtras() != null) {
            themeID = getIntent().getExtras().getInt("themeID");
            mokuaiId = getIntent().getExtras().getInt("mokuaiId");
            showId = getIntent().getExtras().getString("id");
            title = getIntent().getExtras().getString("title");
            numIid = getIntent().getExtras().getString("numIid");
        }
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_theme_good_list);
        ButterKnife.bind(this);

        //每次进入橱窗，递增，记录
        SharedPreferenesUtil.setDefultInt(ThemeGoodListActivity.this, "main_activity_to_card_activity",SharedPreferenesUtil.getDefultInt(ThemeGoodListActivity.this, "main_activity_to_card_activity") + 1);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();

        try {
            //注册
            BusProvider.getDataBusInstance().register(this);
            BusProvider.getUiBusInstance().register(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only true when the activity paused before any list was shown. The flag is cleared first,
        // so each resume sends at most one extra request.
        if (reloadPlatform) {
            reloadPlatform = false;
            DataCenter.getMeiwuRestSource(ZalteriaApplication.getContext()).getPindaoForPlatform(themeID);
        }
    }

    @Override
    public void initMaidianParams() {
        // Marks the page as tracked and records the two intent ids; both are 0 when the intent
        // carried none.
        this.hasUploadMaidianStat = true;
        this.pageParams.put("bangdanId", themeID);
        this.pageParams.put("mokuaiId", mokuaiId);
    }

    private void initView() {
        bangdanDismissLoading = true;
        theme_good_list_title.setText(title);

        changeViewMode();


        theme_good_tab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });

        // Every visit starts the shared list mode at 0, whatever a previous visit left.
        DayTopTagAdapter.viewMode = 0;

        // Nothing is returned here; the pages are built only when a BangdanTagPlatformResponse
        // reaches the subscriber below.
        DataCenter.getMeiwuRestSource(ZalteriaApplication.getContext()).getPindaoForPlatform(themeID);
    }

    /**
     * Walks from the tab strip's child at index to its first child (a RelativeLayout) and then to
     * that view's first child (the title TextView), and fakes bold on its paint. A failed cast or
     * null anywhere along that path is caught and printed, and the tab stays as it was.
     */
    private void changeTabTextBold(int index) {
        try {
            LinearLayout mTabsContainer = (LinearLayout) theme_good_tab.getChildAt(index);
            if (null != mTabsContainer) {
                RelativeLayout tabLayout = (RelativeLayout) mTabsContainer.getChildAt(0);
                TextView title = (TextView) tabLayout.getChildAt(0);
                if (null != title) {
                    title.getPaint().setFakeBoldText(true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Platforms whose channelList is null or empty are skipped, so there can be fewer tabs than
     * list entries. Each fragment gets the intent ids, the caller page info, and its own
     * platform's channels and number; the platform's name becomes its tab title. Example: three
     * platforms with the middle one empty give two pages and two tabs.
     */
    @Subscribe
    public void bangdanTagPlatformResponse(MeiwuRestResponse.BangdanTagPlatformResponse dto) {
        try {
            if (platformLoaded) {
                return;
            }
            List<BangdanTagPlatformDTO> listAll = dto.data.list;
            // A null or empty list leaves platformLoaded false, so a later pause and resume
            // requests again. A null dto.data throws and is caught below with the same result.
            if (null != listAll && listAll.size() > 0) {
                List<String> titleList=new ArrayList<>();
                for (int i = 0; i < listAll.size(); i++) {
                    BangdanTagPlatformDTO bangdanTagPlatformDTO = listAll.get(i);
                    ArrayList<BangdanTagDTO> bangdanTagDTOs = bangdanTagPlatformDTO.channelList;
                    if (null != bangdanTagDTOs && !bangdanTagDTOs.isEmpty()) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("themeID", themeID);
                        bundle.putInt("mokuaiId", mokuaiId);
                        bundle.putString("id", showId);
                        bundle.putString("numIid", numIid);
                        bundle.putSerializable("bangdanTagDTOList", bangdanTagDTOs);
                        bundle.putInt("platform", bangdanTagPlatformDTO.platform);
                        bundle.putString("fromPage", fromPage);
                        bundle.putSerializable("fromPageParams", fromPageParams);

                        ThemeGoodListPlatformFragment themeGoodListPlatformFragment = new ThemeGoodListPlatformFragment();
                        themeGoodListPlatformFragment.setArguments(bundle);
                        tagFragments.add(themeGoodListPlatformFragment);
                        titleList.add(bangdanTagPlatformDTO.name);
                    }
                }

                String[] titleArr = new String[titleList.size()];
                for (int i = 0; i < titleList.size(); i++) {
                    titleArr[i] = titleList.get(i);
                }

                // With one page the plain title replaces the tab strip; INVISIBLE keeps the hidden
                // view's space in the layout. When every platform was skipped, titleArr is empty
                // and the tabs show over an empty pager.
                if(titleArr.length==1){
                    theme_good_list_title.setVisibility(View.VISIBLE);
                    theme_good_tab.setVisibility(View.INVISIBLE);
                }else{
                    theme_good_list_title.setVisibility(View.INVISIBLE);
                    theme_good_tab.setVisibility(View.VISIBLE);
                }

                pagerAdapter = new CustomFragmentPagerAdapter(getSupportFragmentManager(), tagFragments, titleArr);
                viewPager.setAdapter(pagerAdapter);
                platformLoaded = true;
                // The tab strip is attached after the adapter is set, because it reads its pages
                // from the pager.
                theme_good_tab.setViewPager(viewPager);
                pagerAdapter.notifyDataSetChanged();

                // With exactly two pages the second page opens first and its tab title is drawn
                // bold. With any other count the pager stays on page 0 and no tab is made bold.
                if(titleArr.length==2){
                    changeTabTextBold(1);
                    viewPager.setCurrentItem(1);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One handler serves both bound buttons, which are told apart by view id.
     */
    public void click(View view) {
        int id = view.getId();
        if (id == R.id.theme_good_back) {
            finish();
        } else if (id == R.id.theme_good_mode) {
            // viewMode is a static on DayTopTagAdapter, so every reader sees the toggle. The UI
            // bus event lets subscribers react to it.
            DayTopTagAdapter.viewMode = DayTopTagAdapter.viewMode == 0 ? 1 : 0;
            changeViewMode();

            BusProvider.getUiBusInstance().post(new MainViewResponse.ChangeThemeGoodViewModeResponse());
        }
    }

    /**
     * Mode 0 shows the stager drawable and any other value shows the linear one.
     */
    public void changeViewMode() {
        if (DayTopTagAdapter.viewMode == 0) {
            theme_good_mode.setImageResource(R.drawable.theme_good_list_mode_stager);
        } else {
            theme_good_mode.setImageResource(R.drawable.theme_good_list_mode_linear);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Records whether the platform list is still missing, because events posted after the
        // unregister below are not delivered here.
        reloadPlatform = !platformLoaded;

        try {
            // 注销
            BusProvider.getDataBusInstance().unregister(this);
            BusProvider.getUiBusInstance().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //每次退出橱窗页面，检查，首页左箭头提醒
        String key = SharedPreferenesUtil.getDefultString(ThemeGoodListActivity.this, "show_left_arrow_tip");
        // The reminder is posted only when the stored "show_left_arrow_tip" string differs from
        // today's date in ymdFormat and the entry counter incremented in onCreate has reached 2.
        // For example, a second visit on a day not yet stored posts it. This activity never writes
        // that date itself.
        String nowtime = DateUtil.toCurrentDate(new Date(), DateUtil.ymdFormat);
        boolean same = TextUtils.equals(nowtime, key);
        if (!same && SharedPreferenesUtil.getDefultInt(ThemeGoodListActivity.this, "main_activity_to_card_activity") >= 2) {
            BusProvider.getUiBusInstance().post(new MainViewResponse.DiscoveryShowLeftArrow());
        }
    }
}
