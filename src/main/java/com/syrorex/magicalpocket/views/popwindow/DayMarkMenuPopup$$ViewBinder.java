/*
 * Binds DayMarkMenuPopup's share and collect image fields by resource id and gives both views a
 * DebouncingOnClickListener. The listener forwards each click to the popup's onClick, which tells
 * the two apart by view id. findRequiredView reports a missing view. unbind clears the two fields
 * but leaves the listeners on the views.
 */
package com.syrorex.magicalpocket.views.popwindow;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrorex.magicalpocket.R;

public class DayMarkMenuPopup$$ViewBinder<T extends DayMarkMenuPopup> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.daily_selection_menu_share_iv, "field 'dailySelectionMenuShareIv' and method 'onClick'");
    target.dailySelectionMenuShareIv = finder.castView(view, R.id.daily_selection_menu_share_iv, "field 'dailySelectionMenuShareIv'");
    // Both buttons share one target method; the debouncing listener drops rapid repeat clicks
    // before they reach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.daily_selection_menu_collect_iv, "field 'dailySelectionMenuCollectIv' and method 'onClick'");
    target.dailySelectionMenuCollectIv = finder.castView(view, R.id.daily_selection_menu_collect_iv, "field 'dailySelectionMenuCollectIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.dailySelectionMenuShareIv = null;
    target.dailySelectionMenuCollectIv = null;
  }
}
