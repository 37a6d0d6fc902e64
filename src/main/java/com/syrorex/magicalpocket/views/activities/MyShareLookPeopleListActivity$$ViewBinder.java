/*
 * Binds the activity's title text view and recycler view from the source view, and routes clicks
 * on the return button to the activity's onClick through a debouncing listener; unbind later
 * clears the two view fields.
 */
package com.syrorex.magicalpocket.views.activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrorex.magicalpocket.R;

public class MyShareLookPeopleListActivity$$ViewBinder<T extends com.syrorex.magicalpocket.views.activities.MyShareLookPeopleListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the source, and the quoted description
    // names the field or method in that error.
    view = finder.findRequiredView(source, R.id.common_title_tv, "field 'commonTitleTv'");
    target.commonTitleTv = (TextView) finder.castView(view, R.id.common_title_tv, "field 'commonTitleTv'");
    view = finder.findRequiredView(source, R.id.my_share_look_people_list_rv, "field 'my_share_look_people_list_rv'");
    target.my_share_look_people_list_rv = (RecyclerView) finder.castView(view, R.id.my_share_look_people_list_rv, "field 'my_share_look_people_list_rv'");
    view = finder.findRequiredView(source, R.id.common_title_return_imgBtn, "method 'onClick'");
    // The debouncing listener drops repeat clicks that arrive before the current one finishes, so
    // a quick double tap cannot call finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.onClick(v);
      }
    });
  }

  /**
   * Only the two view fields are cleared; the click listener stays on the button view.
   */
  @Override public void unbind(T target) {
    target.commonTitleTv = null;
    target.my_share_look_people_list_rv = null;
  }
}
