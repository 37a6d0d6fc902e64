/*
 * Shows two fragment pages in a ViewPager, with a sliding tab strip titled from mTitles. It then
 * makes the first tab's text bold. The pager adapter gets the fragment list and titles together,
 * so their orders must match.
 */
package com.syrorex.magicalpocket.views.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.views.adapters.CustomPagerAdapter;
import com.syrorex.magicalpocket.views.base.BaseActivity;
import com.syrorex.magicalpocket.views.custom_views.tablayout.SlidingTabLayout;
import com.syrorex.magicalpocket.views.fragments.JinRiBaoKuanFragment;
import com.syrorex.magicalpocket.views.fragments.XuanChuanSuCaiFragment;

import java.util.ArrayList;
import java.util.List;

public class ShareSourceActivity extends BaseActivity {
    ViewPager viewPager;
    SlidingTabLayout share_source_tab;
    /**
     * Index i titles fragment i in onCreate's list: 0 is JinRiBaoKuanFragment and 1 is
     * XuanChuanSuCaiFragment.
     */
    private final String[] mTitles = {"今日爆款", "宣传素材"};
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_source);
        ButterKnife.bind(this);
       List<Fragment> fragments = new ArrayList<>();
        fragments.add(new JinRiBaoKuanFragment());
        fragments.add(new XuanChuanSuCaiFragment());
        CustomPagerAdapter customPagerAdapter = new CustomPagerAdapter(getSupportFragmentManager(),fragments,mTitles);
        viewPager.setAdapter(customPagerAdapter);
        share_source_tab.setViewPager(viewPager);
        changeTabTextBold();
    }
    /**
     * Goes from the tab strip's first child, a LinearLayout, to its first RelativeLayout and then
     * that layout's first TextView, and sets fake bold on it. Only the first tab is changed. If
     * the layout is different, the cast or null error is caught and printed, and the text stays
     * normal.
     */
    private void changeTabTextBold(){
        try{
            LinearLayout tabText = (LinearLayout) share_source_tab.getChildAt(0);
            if (null != tabText){
                RelativeLayout tab = (RelativeLayout) tabText.getChildAt(0);
                TextView text = (TextView) tab.getChildAt(0);
                if (null != text){
                    text.getPaint().setFakeBoldText(true);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
