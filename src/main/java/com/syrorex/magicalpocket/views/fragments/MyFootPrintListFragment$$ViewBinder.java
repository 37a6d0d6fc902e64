/*
 * Connects a MyFootPrintListFragment to its inflated layout through ButterKnife. bind finds the
 * recycler view and the error panel by id and stores them in the target's fields. It also sends
 * retry clicks to the target's OnClick, and unbind clears the two fields again.
 */
package com.syrorex.magicalpocket.views.fragments;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.views.custom_views.LoadMoreRecyclerView;

public class MyFootPrintListFragment$$ViewBinder<T extends com.syrorex.magicalpocket.views.fragments.MyFootPrintListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.favorites_mark_list_recyclerview, "field 'mRecyclerView'");
    target.mRecyclerView = (LoadMoreRecyclerView) finder.castView(view, R.id.favorites_mark_list_recyclerview, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.net_error_ll, "field 'net_error_ll'");
    target.net_error_ll = (LinearLayout) finder.castView(view, R.id.net_error_ll, "field 'net_error_ll'");
    // The retry view is only looked up so a listener can be attached. DebouncingOnClickListener
    // ignores a repeat tap that arrives before the previous click has been handled, so one tap
    // starts one reload.
    view = finder.findRequiredView(source, R.id.net_error_retry_tv, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared here; the click listener stays attached to the view.
    target.mRecyclerView = null;
    target.net_error_ll = null;
  }
}
