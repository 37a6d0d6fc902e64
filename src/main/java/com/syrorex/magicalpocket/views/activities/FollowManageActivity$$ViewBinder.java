/*
 * Binds the title text, tab strip, title divider and pager of FollowManageActivity to its fields,
 * and forwards debounced clicks on the back button to its onClick. The back button gets only a
 * listener, not a field, so unbind clears just the four fields that bind sets.
 */
package com.syrorex.magicalpocket.views.activities;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.views.custom_views.tablayout.SlidingTabLayout;

public class FollowManageActivity$$ViewBinder<T extends FollowManageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_title_tv, "field 'common_title_tv'");
    target.common_title_tv = finder.<TextView>castView(view, R.id.common_title_tv, "field 'common_title_tv'");
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'mTabLayout'");
    target.mTabLayout = finder.<SlidingTabLayout>castView(view, R.id.tabLayout, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.common_title_line, "field 'common_title_line'");
    // The divider field is a plain View, so it is stored without a cast.
    target.common_title_line = view;
    view = finder.findRequiredView(source, R.id.viewPager, "field 'mViewPager'");
    target.mViewPager = finder.<ViewPager>castView(view, R.id.viewPager, "field 'mViewPager'");
    // This id is looked up only to attach the listener; a layout without it makes bind fail.
    view = finder.findRequiredView(source, R.id.common_title_return_imgBtn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.common_title_tv = null;
    target.mTabLayout = null;
    target.common_title_line = null;
    target.mViewPager = null;
  }
}
