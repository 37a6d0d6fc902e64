/*
 * Connects the views of a topic row, or of the footer row, to the fields of
 * WeiBoHuaTiAdapter.RecyclerViewHolder, and clears them again. bind looks up each id in the source
 * with findOptionalView, so an id missing from the inflated layout leaves its field null instead
 * of failing. unbind sets the same eight fields back to null so the holder no longer refers to the
 * views.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.view.View;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;

public class WeiBoHuaTiAdapter$RecyclerViewHolder$$ViewBinder<T extends WeiBoHuaTiAdapter.RecyclerViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.hua_ti_item_ll, null);
    target.hua_ti_item_ll = finder.castView(view, R.id.hua_ti_item_ll, "field 'hua_ti_item_ll'");
    // The separator line is stored as a plain View, so it is the one lookup here with no castView
    // step.
    view = finder.findOptionalView(source, R.id.hua_ti_item_line, null);
    target.hua_ti_item_line = view;
    view = finder.findOptionalView(source, R.id.hua_ti_head_ll, null);
    target.hua_ti_head_ll = finder.castView(view, R.id.hua_ti_head_ll, "field 'hua_ti_head_ll'");
    view = finder.findOptionalView(source, R.id.hua_ti_head, null);
    target.hua_ti_head = finder.castView(view, R.id.hua_ti_head, "field 'hua_ti_head'");
    view = finder.findOptionalView(source, R.id.hua_ti_name, null);
    target.hua_ti_name = finder.castView(view, R.id.hua_ti_name, "field 'hua_ti_name'");
    // The update-time field is bound from an id whose name does not match the field name
    // update_time.
    view = finder.findOptionalView(source, R.id.fragement_day_mark_list_item_update_time, null);
    target.update_time = finder.castView(view, R.id.fragement_day_mark_list_item_update_time, "field 'update_time'");
    view = finder.findOptionalView(source, R.id.hua_ti_rv, null);
    target.hua_ti_rv = finder.castView(view, R.id.hua_ti_rv, "field 'hua_ti_rv'");
    // The footer text view is looked up in the same pass as the post views, so one holder class
    // serves both row kinds.
    view = finder.findOptionalView(source, R.id.fragement_mark_list_foot_item_tv, null);
    target.fragement_mark_list_foot_item_tv = finder.castView(view, R.id.fragement_mark_list_foot_item_tv, "field 'fragement_mark_list_foot_item_tv'");
  }

  @Override public void unbind(T target) {
    target.hua_ti_item_ll = null;
    target.hua_ti_item_line = null;
    target.hua_ti_head_ll = null;
    target.hua_ti_head = null;
    target.hua_ti_name = null;
    target.update_time = null;
    target.hua_ti_rv = null;
    target.fragement_mark_list_foot_item_tv = null;
  }
}
