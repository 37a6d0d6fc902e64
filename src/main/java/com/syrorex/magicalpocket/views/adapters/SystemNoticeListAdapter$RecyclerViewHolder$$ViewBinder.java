/*
 * Fills the five view fields of a SystemNoticeListAdapter.RecyclerViewHolder from its row view,
 * and clears them in unbind. The holder's constructor triggers bind through ButterKnife.bind.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.view.View;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;

public class SystemNoticeListAdapter$RecyclerViewHolder$$ViewBinder<T extends SystemNoticeListAdapter.RecyclerViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is optional, so a layout without one of these ids does not fail the binding.
    // This lets the one holder type be built from either of the adapter's two row layouts.
    view = finder.findOptionalView(source, R.id.notice_list_item_title, null);
    target.notice_list_item_title = finder.castView(view, R.id.notice_list_item_title, "field 'notice_list_item_title'");
    view = finder.findOptionalView(source, R.id.notice_list_item_date, null);
    target.notice_list_item_date = finder.castView(view, R.id.notice_list_item_date, "field 'notice_list_item_date'");
    view = finder.findOptionalView(source, R.id.notice_list_item_sdv, null);
    target.notice_list_item_sdv = finder.castView(view, R.id.notice_list_item_sdv, "field 'notice_list_item_sdv'");
    view = finder.findOptionalView(source, R.id.notice_list_item_readstatus_iv, null);
    target.notice_list_item_readstatus_iv = finder.castView(view, R.id.notice_list_item_readstatus_iv, "field 'notice_list_item_readstatus_iv'");
    view = finder.findOptionalView(source, R.id.fragement_mark_list_foot_item_tv, null);
    target.fragement_mark_list_foot_item_tv = finder.castView(view, R.id.fragement_mark_list_foot_item_tv, "field 'fragement_mark_list_foot_item_tv'");
  }

  @Override
  public void unbind(T target) {
    // After this, the fields are null until bind runs again for the holder.
    target.notice_list_item_title = null;
    target.notice_list_item_date = null;
    target.notice_list_item_sdv = null;
    target.notice_list_item_readstatus_iv = null;
    target.fragement_mark_list_foot_item_tv = null;
  }
}
