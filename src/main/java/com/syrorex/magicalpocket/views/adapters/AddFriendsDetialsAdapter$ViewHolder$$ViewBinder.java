/*
 * Copies the name label, the change label and the horizontal list of an AddFriendsDetialsAdapter
 * row into its ViewHolder fields, and clears them on unbind. Each lookup is optional, so a layout
 * without one of these IDs leaves that field null instead of failing.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.views.custom_views.HorizontalRecyclerView;

public class AddFriendsDetialsAdapter$ViewHolder$$ViewBinder<T extends AddFriendsDetialsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.fragement_day_mark_list_item_name, null);
    target.fragement_day_mark_list_item_name = finder.castView(view, R.id.fragement_day_mark_list_item_name, "field 'fragement_day_mark_list_item_name'");
    view = finder.findOptionalView(source, R.id.fragement_day_mark_list_item_change, null);
    target.fragement_day_mark_list_item_change = finder.castView(view, R.id.fragement_day_mark_list_item_change, "field 'fragement_day_mark_list_item_change'");
    view = finder.findOptionalView(source, R.id.recycleView, null);
    target.recycleView = finder.castView(view, R.id.recycleView, "field 'recycleView'");
  }

  /**
   * Drops all three view references, so the holder no longer points at the row's views.
   */
  @Override public void unbind(T target) {
    target.fragement_day_mark_list_item_name = null;
    target.fragement_day_mark_list_item_change = null;
    target.recycleView = null;
  }
}
