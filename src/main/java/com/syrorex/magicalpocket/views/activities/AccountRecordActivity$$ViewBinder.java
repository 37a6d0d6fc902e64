/*
 * ButterKnife binder for AccountRecordActivity. bind fills the back image, the load-more list and
 * the empty-state text from the source, and gives the back image a debounced listener. unbind
 * nulls all three fields.
 */
package com.syrorex.magicalpocket.views.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.views.custom_views.LoadMoreRecyclerView;

public class AccountRecordActivity$$ViewBinder<T extends AccountRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // The listener drops the clicked view, because onViewClicked takes no argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.account_record_empty_tv, "field 'account_record_empty_tv'");
    target.account_record_empty_tv = finder.castView(view, R.id.account_record_empty_tv, "field 'account_record_empty_tv'");
  }

  /**
   * The back image keeps its listener after unbind; only the field references are cleared.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.recyclerView = null;
    target.account_record_empty_tv = null;
  }
}
