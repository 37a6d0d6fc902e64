/*
 * Connects the activity's views with ButterKnife. bind looks up the list and title views by id and
 * stores them on the target, and gives the return icon a debounced click listener that forwards to
 * the target's onClick. unbind clears the two stored fields.
 */
package com.syrorex.magicalpocket.views.activities;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.views.custom_views.LoadMoreRecyclerView;

public class CollectSameMarkUserListActivity$$ViewBinder<T extends CollectSameMarkUserListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout, and the quoted text names the
    // field or method in the error.
    view = finder.findRequiredView(source, R.id.activity_collect_same_mark_user_list_rv, "field 'activity_collect_same_mark_user_list_rv'");
    target.activity_collect_same_mark_user_list_rv = finder.castView(view, R.id.activity_collect_same_mark_user_list_rv, "field 'activity_collect_same_mark_user_list_rv'");
    view = finder.findRequiredView(source, R.id.activity_collect_same_mark_user_title_tv, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.activity_collect_same_mark_user_title_tv, "field 'tv_title'");
    // The return icon is never stored on the target, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.activity_collect_same_mark_user_return_iv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override public void unbind(T target) {
    target.activity_collect_same_mark_user_list_rv = null;
    target.tv_title = null;
  }
}
