/*
 * Puts HuangTiaoView's banner container, banner and right-arrow image into its fields by id, and
 * sends clicks on the arrow to the target's package-private onClick. A layout missing any of the
 * three ids fails at bind time with a message naming the field. unbind sets the fields to null but
 * leaves the arrow's click listener attached.
 */
package com.syrorex.magicalpocket.views.custom_views;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrorex.magicalpocket.R;

public class HuangTiaoView$$ViewBinder<T extends HuangTiaoView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.vertical_banner_view_fl = finder.castView((View) finder.findRequiredView(source, R.id.vertical_banner_view_fl, "field 'vertical_banner_view_fl'"), R.id.vertical_banner_view_fl, "field 'vertical_banner_view_fl'");
    target.bannerView = finder.castView((View) finder.findRequiredView(source, R.id.vertical_banner_view, "field 'bannerView'"), R.id.vertical_banner_view, "field 'bannerView'");
    View view = finder.findRequiredView(source, R.id.vertical_banner_tip_right_arrow, "field 'vertical_banner_tip_right_arrow' and method 'onClick'");
    target.vertical_banner_tip_right_arrow = finder.castView(view, R.id.vertical_banner_tip_right_arrow, "field 'vertical_banner_tip_right_arrow'");
    // DebouncingOnClickListener ignores clicks that arrive before the previous click's handling is
    // released, so a rapid double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.vertical_banner_view_fl = null;
    target.bannerView = null;
    target.vertical_banner_tip_right_arrow = null;
  }
}
