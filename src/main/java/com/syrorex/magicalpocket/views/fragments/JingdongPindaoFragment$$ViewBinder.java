/*
 * Binds the views of a JingdongPindaoFragment to its fields after its layout is inflated, and
 * clears them again. bind looks up each required view by resource id in source through the
 * ButterKnife Finder and casts it to the field's declared type. unbind nulls the same eight fields
 * so the fragment stops holding its views.
 */
package com.syrorex.magicalpocket.views.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;

public class JingdongPindaoFragment$$ViewBinder<T extends com.syrorex.magicalpocket.views.fragments.JingdongPindaoFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when an id is missing from the layout, and the string argument names
   * the field in that failure message. Each lookup is independent, so the order of the pairs does
   * not matter.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.jingdong_pingdao_top_banner_rv, "field 'jingdong_pingdao_top_banner_rv'");
    target.jingdong_pingdao_top_banner_rv = finder.castView(view, R.id.jingdong_pingdao_top_banner_rv, "field 'jingdong_pingdao_top_banner_rv'");
    view = finder.findRequiredView(source, R.id.jingdong_pingdao_tab, "field 'jingdong_pingdao_tab'");
    target.jingdong_pingdao_tab = finder.castView(view, R.id.jingdong_pingdao_tab, "field 'jingdong_pingdao_tab'");
    view = finder.findRequiredView(source, R.id.jingdong_pingdao_viewPager, "field 'jingdong_pingdao_viewPager'");
    target.jingdong_pingdao_viewPager = finder.castView(view, R.id.jingdong_pingdao_viewPager, "field 'jingdong_pingdao_viewPager'");
    view = finder.findRequiredView(source, R.id.jingdong_pingdao_focus_bannerRectView, "field 'jingdong_pingdao_focus_bannerRectView'");
    target.jingdong_pingdao_focus_bannerRectView = finder.castView(view, R.id.jingdong_pingdao_focus_bannerRectView, "field 'jingdong_pingdao_focus_bannerRectView'");
    view = finder.findRequiredView(source, R.id.jingdong_pingdao_focus_banner, "field 'jingdong_pingdao_focus_banner'");
    target.jingdong_pingdao_focus_banner = finder.castView(view, R.id.jingdong_pingdao_focus_banner, "field 'jingdong_pingdao_focus_banner'");
    view = finder.findRequiredView(source, R.id.jingdong_pingdao_focus_banner_vp, "field 'jingdong_pingdao_focus_banner_vp'");
    target.jingdong_pingdao_focus_banner_vp = finder.castView(view, R.id.jingdong_pingdao_focus_banner_vp, "field 'jingdong_pingdao_focus_banner_vp'");
    view = finder.findRequiredView(source, R.id.jingdong_pingdao_abl, "field 'jingdong_pingdao_abl'");
    target.jingdong_pingdao_abl = finder.castView(view, R.id.jingdong_pingdao_abl, "field 'jingdong_pingdao_abl'");
    // The tab line field is declared as a plain View, so it is assigned directly with no castView
    // step.
    view = finder.findRequiredView(source, R.id.jingdong_pingdao_tab_line, "field 'jingdong_pingdao_tab_line'");
    target.jingdong_pingdao_tab_line = view;
  }

  /**
   * Must list the same fields bind sets. After this call the fragment's view fields are null, so
   * code touching them must only run between bind and unbind.
   */
  @Override public void unbind(T target) {
    target.jingdong_pingdao_top_banner_rv = null;
    target.jingdong_pingdao_tab = null;
    target.jingdong_pingdao_viewPager = null;
    target.jingdong_pingdao_focus_bannerRectView = null;
    target.jingdong_pingdao_focus_banner = null;
    target.jingdong_pingdao_focus_banner_vp = null;
    target.jingdong_pingdao_abl = null;
    target.jingdong_pingdao_tab_line = null;
  }
}
