/*
 * Sets up the title bar, then a ViewPager of two fragments under a SlidingTabLayout. The fragment
 * list and the title array pair up by index, so the first tab is 热门来源 with HotMarkSourceFragment
 * and the second is 订阅管理 with SubscribeManageFragment.
 */
package com.syrorex.magicalpocket.views.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.views.adapters.CustomFragmentPagerAdapter;
import com.syrorex.magicalpocket.views.base.BaseActivity;
import com.syrorex.magicalpocket.views.custom_views.tablayout.SlidingTabLayout;
import com.syrorex.magicalpocket.views.fragments.HotMarkSourceFragment;
import com.syrorex.magicalpocket.views.fragments.SubscribeManageFragment;

import java.util.ArrayList;

/**
 * Content sources in two tabs: hot sources (A–Z bar) and subscriptions by category. Reached
 * through sqkoudai.com://app/openActivity/SubscribeManageActivity.
 */
public class SubscribeManageActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_follow_manage);
        // The divider line of the common title bar is hidden on this screen.
        findViewById(R.id.common_title_line).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.common_title_tv)).setText("内容源");
        findViewById(R.id.common_title_return_imgBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(HotMarkSourceFragment.newInstance());
        fragments.add(SubscribeManageFragment.newInstance());
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewPager);
        // Adding, removing or reordering a tab means changing the fragment list and this title
        // array together, or the tabs get the wrong labels.
        viewPager.setAdapter(new CustomFragmentPagerAdapter(getSupportFragmentManager(), fragments, new String[]{"热门来源", "订阅管理"}));
        ((SlidingTabLayout) findViewById(R.id.tabLayout)).setViewPager(viewPager);
    }
}
