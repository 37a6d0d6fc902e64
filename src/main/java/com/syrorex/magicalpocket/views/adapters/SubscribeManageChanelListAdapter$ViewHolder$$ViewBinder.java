/*
 * Binds the channel row's name text and container layout onto its holder, and clears both on
 * unbind. The name is found with findOptionalView and stays null if its id is missing. The
 * container is found with findRequiredView, which throws if the id is absent.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;

public class SubscribeManageChanelListAdapter$ViewHolder$$ViewBinder<T extends SubscribeManageChanelListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * The adapter sets the container's background, tag and click listener on every bind, which is
   * why that view is looked up as required.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.castView((View) finder.findOptionalView(source, R.id.fragment_subcribe_manage_channel_item_name_tv, null), R.id.fragment_subcribe_manage_channel_item_name_tv, "field 'fragment_subcribe_manage_channel_item_name_tv'");
    target.fragment_subcribe_manage_channel_item_name_tv = (TextView) view;
    view = (View) finder.castView((View) finder.findRequiredView(source, R.id.fragment_subcribe_manage_channel_item_container_rl, "field 'fragment_subcribe_manage_channel_item_container_rl'"), R.id.fragment_subcribe_manage_channel_item_container_rl, "field 'fragment_subcribe_manage_channel_item_container_rl'");
    target.fragment_subcribe_manage_channel_item_container_rl = (RelativeLayout) view;
  }

  /**
   * Nulls both references so the holder releases the row's views.
   */
  @Override public void unbind(T target) {
    target.fragment_subcribe_manage_channel_item_name_tv = null;
    target.fragment_subcribe_manage_channel_item_container_rl = null;
  }
}
