/*
 * Connects the activity popup to its layout. bind looks up the pager, the radio group used for
 * page dots and the bottom banner, and casts each into the target's fields. It also makes the
 * close button call target.onClick through a debouncing listener. unbind clears the three fields
 * again so the dialog stops holding those views.
 */
package com.syrorex.magicalpocket.views.dialog;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.views.custom_views.DialogBottomBannerView;

public class PopActivityDialog$$ViewBinder<T extends PopActivityDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout missing one of these ids fails here instead of leaving
    // a null field.
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.activity_pop_pic_rg, "field 'activity_pop_pic_rg'");
    target.activity_pop_pic_rg = finder.castView(view, R.id.activity_pop_pic_rg, "field 'activity_pop_pic_rg'");
    view = finder.findRequiredView(source, R.id.bottomBannerView, "field 'bottomBannerView'");
    target.bottomBannerView = finder.castView(view, R.id.bottomBannerView, "field 'bottomBannerView'");
    view = finder.findRequiredView(source, R.id.push_popup_close, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.viewPager = null;
    target.activity_pop_pic_rg = null;
    target.bottomBannerView = null;
  }
}
