/*
 * Connects the four view fields of CommentSelectGoodHorizontalAdapter.ViewHolder to the inflated
 * item, and clears them on unbind. Each lookup uses findRequiredView, so an item layout that lacks
 * any of these ids makes binding throw with the quoted field name, instead of leaving a null
 * field.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.view.View;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;

public class CommentSelectGoodHorizontalAdapter$ViewHolder$$ViewBinder<T extends com.syrorex.magicalpocket.views.adapters.CommentSelectGoodHorizontalAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.horizontal_iv, "field 'horizontal_iv'");
    target.horizontal_iv = finder.castView(view, R.id.horizontal_iv, "field 'horizontal_iv'");
    view = finder.findRequiredView(source, R.id.horizontal_sd_fl, "field 'horizontal_sd_fl'");
    target.horizontal_sd_fl = finder.castView(view, R.id.horizontal_sd_fl, "field 'horizontal_sd_fl'");
    view = finder.findRequiredView(source, R.id.horizontal_sd, "field 'horizontal_sd'");
    target.horizontal_sd = finder.castView(view, R.id.horizontal_sd, "field 'horizontal_sd'");
    view = finder.findRequiredView(source, R.id.horizontal_close_iv, "field 'horizontal_close_iv'");
    target.horizontal_close_iv = finder.castView(view, R.id.horizontal_close_iv, "field 'horizontal_close_iv'");
  }

  /**
   * Nulls the same four fields that bind filled.
   */
  @Override public void unbind(T target) {
    target.horizontal_iv = null;
    target.horizontal_sd_fl = null;
    target.horizontal_sd = null;
    target.horizontal_close_iv = null;
  }
}
