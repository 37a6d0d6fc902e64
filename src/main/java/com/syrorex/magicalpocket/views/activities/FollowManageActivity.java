/*
 * Shows two tabs of followed items, one backed by FollowUserListFragment and one by
 * FollowSourceListFragment. The tab titles are built from counts in the locally stored user
 * record. onCreate binds the views, registers with the data bus and reads an optional tabIndex
 * before initTabVew builds the pager; onDestroy unregisters from the bus. The back button finishes
 * the screen.
 */
package com.syrorex.magicalpocket.views.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.views.adapters.CustomFragmentPagerAdapter;
import com.syrorex.magicalpocket.views.base.BaseActivity;
import com.syrorex.magicalpocket.views.custom_views.tablayout.SlidingTabLayout;
import com.syrorex.magicalpocket.views.fragments.FollowSourceListFragment;
import com.syrorex.magicalpocket.views.fragments.FollowUserListFragment;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.model.DataCenter;
import com.zalteria.model.database.bean.User;

import java.util.ArrayList;

public class FollowManageActivity extends BaseActivity {
    private CustomFragmentPagerAdapter mAdapter;

    @Bind(R.id.common_title_tv)
    TextView common_title_tv;
    @Bind(R.id.tabLayout)
    SlidingTabLayout mTabLayout;
    @Bind(R.id.common_title_line)
    View common_title_line;
    @Bind(R.id.viewPager)
    ViewPager mViewPager;

    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private int tabIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_follow_manage);
        ButterKnife.bind(this);
        BusProvider.getDataBusInstance().register(this);

        // tabIndex stays 0 when the extra is absent, and only the value 1 switches the tab later.
        if(getIntent()!= null && getIntent().getExtras() !=null && getIntent().getExtras().containsKey("tabIndex"))
            tabIndex = getIntent().getExtras().getInt("tabIndex");

        initTabVew();

    }

    private void initTabVew() {
        common_title_line.setVisibility(View.GONE);
        common_title_tv.setText("已关注");
        User user = DataCenter.getUserDbSource(ZalteriaApplication.getContext()).loadUserInfoByUserid();
        // Example: follow counts 3 and 5 give the titles 3个收藏夹 and 5个内容源, in the same order as the
        // fragments added below.
        String[] str_tab = {user.getFollowCount() + "个收藏夹", user.getFollowSiteCount() + "个内容源"};
        mAdapter = new CustomFragmentPagerAdapter(getSupportFragmentManager(), mFragments, str_tab);

        // The fragments are added after the adapter is built but before setAdapter, so the pager
        // sees both when it first asks for pages.
        mFragments.add(FollowUserListFragment.newInstance());
        mFragments.add(FollowSourceListFragment.newInstance());
        mViewPager.setAdapter(mAdapter);
        mTabLayout.setViewPager(mViewPager);

        // Runs after setViewPager so the tab views it walks already exist. Only the first tab is
        // bolded, and it stays bold when another tab is selected.
        changeTabTextBold();
        if(tabIndex == 1)
            mTabLayout.setCurrentTab(tabIndex);

    }


    /**
     * 通过getChildAt()获取第一个Tab的View，将其 Tab Text 改为加粗
     */
    private void changeTabTextBold() {
        // Walks the tab strip by position: its first child is taken as the tab row, the row's
        // first child as the first tab, and that tab's first child as its title. A missing level
        // returns quietly, but a view of another type throws a ClassCastException.
        LinearLayout tabLayout = ((LinearLayout) mTabLayout.getChildAt(0));
        if(tabLayout == null || tabLayout.getChildAt(0) == null)
            return;
        RelativeLayout tableLayout = (RelativeLayout) tabLayout.getChildAt(0);
        if(tableLayout == null)
            return;
        TextView tabTextView = (TextView) tableLayout.getChildAt(0);
        if(tabTextView != null) {
            tabTextView.getPaint().setFakeBoldText(true);
        }
    }


	@Override
	protected void onDestroy() {
		super.onDestroy();

        // Paired with the register call in onCreate, so the bus no longer holds this activity.
        BusProvider.getDataBusInstance().unregister(this);
    }


	@OnClick({R.id.common_title_return_imgBtn})
	public void onClick(View view){
		switch (view.getId()){
			case R.id.common_title_return_imgBtn:
				finish();
				break;
		}
	}
}
