/*
 * Connects an OthersFansOrFollowsActivity to its layout: bind finds the title text and load-more
 * list by id and casts them into the target's fields, and it routes return-button taps to the
 * target's onClick.
 */
package com.syrorex.magicalpocket.views.activities;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.views.custom_views.LoadMoreRecyclerView;

public class OthersFansOrFollowsActivity$$ViewBinder<T extends OthersFansOrFollowsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.common_title_tv, "field 'commonTitleTv'");
    target.commonTitleTv = (TextView) finder.castView(view, R.id.common_title_tv, "field 'commonTitleTv'");
    view = (View) finder.findRequiredView(source, R.id.others_fans_or_follow_list_rv, "field 'othersFansOrFollowListRv'");
    target.othersFansOrFollowListRv = (LoadMoreRecyclerView) finder.castView(view, R.id.others_fans_or_follow_list_rv, "field 'othersFansOrFollowListRv'");
    // The return button is not kept in a field; it is only looked up to attach a debouncing
    // listener, so rapid repeated taps lead to a single onClick.
    view = (View) finder.findRequiredView(source, R.id.common_title_return_imgBtn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clears the two view fields set in bind.
    target.commonTitleTv = null;
    target.othersFansOrFollowListRv = null;
  }
}
