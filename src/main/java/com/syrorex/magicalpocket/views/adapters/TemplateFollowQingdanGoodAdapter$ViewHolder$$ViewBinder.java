/*
 * Fills the four view fields of TemplateFollowQingdanGoodAdapter.ViewHolder from a cell view when
 * that holder is constructed, and unbind sets them back to null.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.view.View;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;

public class TemplateFollowQingdanGoodAdapter$ViewHolder$$ViewBinder<T extends TemplateFollowQingdanGoodAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findOptionalView returns null for an id the layout lacks instead of failing. castView then
    // converts a found view to the field type and names the field in any cast error.
    view = finder.findOptionalView(source, R.id.qingdan_horizontal_sd, null);
    target.qingdan_horizontal_sd = finder.castView(view, R.id.qingdan_horizontal_sd, "field 'qingdan_horizontal_sd'");
    view = finder.findOptionalView(source, R.id.qingdan_horizontal_sd_shop, null);
    target.qingdan_horizontal_sd_shop = finder.castView(view, R.id.qingdan_horizontal_sd_shop, "field 'qingdan_horizontal_sd_shop'");
    view = finder.findOptionalView(source, R.id.qingdan_horizontal_tv, null);
    target.qingdan_horizontal_tv = finder.castView(view, R.id.qingdan_horizontal_tv, "field 'qingdan_horizontal_tv'");
    view = finder.findOptionalView(source, R.id.qingdan_horizontal_tv_top, null);
    // The overlay is declared as a plain View, so it needs no cast.
    target.qingdan_horizontal_tv_top = view;
  }

  /**
   * Releases all four view references held by the holder.
   */
  @Override public void unbind(T target) {
    target.qingdan_horizontal_sd = null;
    target.qingdan_horizontal_sd_shop = null;
    target.qingdan_horizontal_tv = null;
    target.qingdan_horizontal_tv_top = null;
  }
}
