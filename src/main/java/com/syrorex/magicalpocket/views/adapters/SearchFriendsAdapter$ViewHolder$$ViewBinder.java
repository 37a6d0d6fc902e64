/*
 * Finds the avatar, nickname, mark-count text, follow button and footer frame by resource id and
 * assigns them to a SearchFriendsAdapter holder; unbind nulls all five.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.view.View;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;

public class SearchFriendsAdapter$ViewHolder$$ViewBinder<T extends SearchFriendsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is optional because the same holder type is used for both the body and footer
    // layouts. Any id missing from the inflated layout leaves its field null instead of throwing.
    view = finder.findOptionalView(source, R.id.item_header_sdv, null);
    target.iv_head = finder.castView(view, R.id.item_header_sdv, "field 'iv_head'");
    view = finder.findOptionalView(source, R.id.item_nickname_tv, null);
    target.name = finder.castView(view, R.id.item_nickname_tv, "field 'name'");
    view = finder.findOptionalView(source, R.id.item_Info_tv, null);
    target.followInfoTv = finder.castView(view, R.id.item_Info_tv, "field 'followInfoTv'");
    view = finder.findOptionalView(source, R.id.follow_btn, null);
    target.followBtn = finder.castView(view, R.id.follow_btn, "field 'followBtn'");
    view = finder.findOptionalView(source, R.id.fragement_mark_list_foot_item, null);
    target.fragement_day_mark_list_foot_item = finder.castView(view, R.id.fragement_mark_list_foot_item, "field 'fragement_day_mark_list_foot_item'");
  }

  @Override public void unbind(T target) {
    target.iv_head = null;
    target.name = null;
    target.followInfoTv = null;
    target.followBtn = null;
    target.fragement_day_mark_list_foot_item = null;
  }
}
