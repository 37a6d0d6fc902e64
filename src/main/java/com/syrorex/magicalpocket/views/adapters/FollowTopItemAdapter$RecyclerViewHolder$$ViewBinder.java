/*
 * Fills the four view fields of a FollowTopItemAdapter.RecyclerViewHolder from its item view and
 * clears them in unbind. Each lookup is optional, so a missing id leaves its field null instead of
 * failing.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.view.View;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;

public class FollowTopItemAdapter$RecyclerViewHolder$$ViewBinder<T extends com.syrorex.magicalpocket.views.adapters.FollowTopItemAdapter.RecyclerViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.follow_top_item_header_sdv = finder.castView((View) finder.findOptionalView(source, R.id.follow_top_item_header_sdv, null), R.id.follow_top_item_header_sdv, "field 'follow_top_item_header_sdv'");
    target.follow_top_item_name_tv = finder.castView((View) finder.findOptionalView(source, R.id.follow_top_item_name_tv, null), R.id.follow_top_item_name_tv, "field 'follow_top_item_name_tv'");
    target.follow_top_item_all = finder.castView((View) finder.findOptionalView(source, R.id.follow_top_item_all, null), R.id.follow_top_item_all, "field 'follow_top_item_all'");
    // follow_top_item_shap_view is a plain View, so no cast is done; the other three are cast to
    // their field types.
    target.follow_top_item_shap_view = (View) finder.findOptionalView(source, R.id.follow_top_item_shap_view, null);
  }

  /**
   * Sets exactly the four fields that bind assigned back to null.
   */
  @Override public void unbind(T target) {
    target.follow_top_item_header_sdv = null;
    target.follow_top_item_name_tv = null;
    target.follow_top_item_all = null;
    target.follow_top_item_shap_view = null;
  }
}
