/*
 * Binds a PersonalMarkListFragment's view fields to views in an inflated layout and sends two
 * kinds of click to its OnClick method. bind looks up each required id, casts it to the field's
 * type and stores it. It attaches a debouncing listener to the help text and to the retry button.
 * unbind clears the four stored fields, but the listeners stay on the views.
 */
package com.syrorex.magicalpocket.views.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrorex.magicalpocket.R;

public class PersonalMarkListFragment$$ViewBinder<T extends com.syrorex.magicalpocket.views.fragments.PersonalMarkListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is used in the error ButterKnife raises when the id is not found in
    // the layout or the view has the wrong type.
    view = finder.findRequiredView(source, R.id.fragement_mark_list_recyclerview, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.fragement_mark_list_recyclerview, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.favorite_no_data_ll, "field 'favorite_no_data_ll'");
    target.favorite_no_data_ll = (LinearLayout) finder.castView(view, R.id.favorite_no_data_ll, "field 'favorite_no_data_ll'");
    view = finder.findRequiredView(source, R.id.my_pocket_collect_article_how, "field 'my_pocket_collect_article_how' and method 'OnClick'");
    target.my_pocket_collect_article_how = (TextView) finder.castView(view, R.id.my_pocket_collect_article_how, "field 'my_pocket_collect_article_how'");
    // Both listeners forward to the same OnClick method, which tells them apart by the clicked
    // view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.net_error_ll, "field 'net_error_ll'");
    target.net_error_ll = (LinearLayout) finder.castView(view, R.id.net_error_ll, "field 'net_error_ll'");
    // The retry button is not stored in a field; only its click is bound, so unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.net_error_retry_tv, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.OnClick(p0);
      }
    });
  }

  /**
   * Only the four fields set in bind are nulled here.
   */
  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.favorite_no_data_ll = null;
    target.my_pocket_collect_article_how = null;
    target.net_error_ll = null;
  }
}
