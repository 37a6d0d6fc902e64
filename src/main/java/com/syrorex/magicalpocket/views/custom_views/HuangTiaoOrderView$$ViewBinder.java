/*
 * Puts HuangTiaoOrderView's banner container and VerticalBannerView into its fields by id on bind,
 * and sets both to null on unbind. findRequiredView makes bind fail with a message naming the
 * field if either id is missing. The bannerView field is read from the vertical_banner_view id.
 */
package com.syrorex.magicalpocket.views.custom_views;

import android.view.View;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;

public class HuangTiaoOrderView$$ViewBinder<T extends HuangTiaoOrderView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.vertical_banner_view_fl = finder.castView((View) finder.findRequiredView(source, R.id.vertical_banner_view_fl, "field 'vertical_banner_view_fl'"), R.id.vertical_banner_view_fl, "field 'vertical_banner_view_fl'");
    target.bannerView = finder.castView((View) finder.findRequiredView(source, R.id.vertical_banner_view, "field 'bannerView'"), R.id.vertical_banner_view, "field 'bannerView'");
  }

  @Override
  public void unbind(T target) {
    target.vertical_banner_view_fl = null;
    target.bannerView = null;
  }
}
