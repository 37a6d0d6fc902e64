/*
 * Copies the five views of a source row into the matching fields of a
 * SubscribeManageSourceListAdapter.ViewHolder, and clears those fields again in unbind. The
 * holder's constructor triggers bind through ButterKnife.bind(this, itemView). The fields are then
 * read on every onBindViewHolder call.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.view.View;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;

public class SubscribeManageSourceListAdapter$ViewHolder$$ViewBinder<T extends SubscribeManageSourceListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is optional, so a layout without this id is not an error at this point. castView
    // converts the found view to the field's declared type, and the quoted field name appears in
    // the error if the view has a different type.
    view = finder.findOptionalView(source, R.id.fragment_subcribe_manage_source_item_logo_iv, null);
    target.fragment_subcribe_manage_source_item_logo_iv = finder.castView(view, R.id.fragment_subcribe_manage_source_item_logo_iv, "field 'fragment_subcribe_manage_source_item_logo_iv'");
    view = finder.findOptionalView(source, R.id.fragment_subcribe_manage_source_item_name_tv, null);
    target.fragment_subcribe_manage_source_item_name_tv = finder.castView(view, R.id.fragment_subcribe_manage_source_item_name_tv, "field 'fragment_subcribe_manage_source_item_name_tv'");
    view = finder.findOptionalView(source, R.id.fragment_subcribe_manage_source_item_stat_tv, null);
    target.fragment_subcribe_manage_source_item_stat_tv = finder.castView(view, R.id.fragment_subcribe_manage_source_item_stat_tv, "field 'fragment_subcribe_manage_source_item_stat_tv'");
    view = finder.findOptionalView(source, R.id.fragment_subcribe_manage_source_item_subscribe_btn, null);
    target.fragment_subcribe_manage_source_item_subscribe_btn = finder.castView(view, R.id.fragment_subcribe_manage_source_item_subscribe_btn, "field 'fragment_subcribe_manage_source_item_subscribe_btn'");
    view = finder.findOptionalView(source, R.id.fragment_subcribe_manage_source_item_container_rl, null);
    target.fragment_subcribe_manage_source_item_container_rl = finder.castView(view, R.id.fragment_subcribe_manage_source_item_container_rl, "field 'fragment_subcribe_manage_source_item_container_rl'");
  }

  @Override
  public void unbind(T target) {
    // Setting every field to null drops the holder's references to the row's views, so bind must
    // run again before the fields are used.
    target.fragment_subcribe_manage_source_item_logo_iv = null;
    target.fragment_subcribe_manage_source_item_name_tv = null;
    target.fragment_subcribe_manage_source_item_stat_tv = null;
    target.fragment_subcribe_manage_source_item_subscribe_btn = null;
    target.fragment_subcribe_manage_source_item_container_rl = null;
  }
}
