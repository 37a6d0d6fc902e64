/*
 * Binds the ViewPager and the sliding tab strip of a ShareSourceActivity. Both lookups are
 * required, so a layout missing either id makes bind fail instead of leaving a null field. unbind
 * nulls both fields.
 */
package com.syrorex.magicalpocket.views.activities;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.views.custom_views.tablayout.SlidingTabLayout;

public class ShareSourceActivity$$ViewBinder<T extends ShareSourceActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // castView gets the same id and field description as the lookup, so a type mismatch
        // reports which field failed.
        target.viewPager=(ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'"), R.id.viewPager, "field 'viewPager'");
        target.share_source_tab=(SlidingTabLayout) finder.castView((View) finder.findRequiredView(source, R.id.share_source_tab, "field 'share_source_tab'"), R.id.share_source_tab,"field 'share_source_tab'");
    }

    @Override
    public void unbind(T target) {
        target.viewPager=null;
        target.share_source_tab =null;
    }
}
