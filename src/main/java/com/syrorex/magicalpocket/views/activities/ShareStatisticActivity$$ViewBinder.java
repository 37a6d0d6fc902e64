/*
 * Connects ShareStatisticActivity to its layout. bind looks up the recycler view and the
 * LinearLayout by id, casts them into the activity's fields, and hooks the title return button to
 * the activity's onClick. unbind clears the two view fields again.
 */
package com.syrorex.magicalpocket.views.activities;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.views.custom_views.LoadMoreRecyclerView;

public class ShareStatisticActivity$$ViewBinder<T extends com.syrorex.magicalpocket.views.activities.ShareStatisticActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.share_list_rv, "field 'share_list_rv'");
    target.share_list_rv = (LoadMoreRecyclerView) finder.castView(view, R.id.share_list_rv, "field 'share_list_rv'");
    view = finder.findRequiredView(source, R.id.share_list_ll, "field 'share_list_ll'");
    target.share_list_ll = (LinearLayout) finder.castView(view, R.id.share_list_ll, "field 'share_list_ll'");
    // The return button only gets a listener and is never stored, so unbind has nothing to clear
    // for it. The debouncing listener drops repeat clicks that arrive too quickly.
    view = finder.findRequiredView(source, R.id.common_title_return_imgBtn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.share_list_rv = null;
    target.share_list_ll = null;
  }
}
