/*
 * Connects QingdanDraftsActivity's layout views to its package-visible fields and routes taps on
 * the title's return button to target.onClick. bind looks up each required view by id in source,
 * casts it to the field's type and stores it on target. unbind clears those same five fields, so
 * it belongs after bind once the views are no longer used.
 */
package com.syrorex.magicalpocket.views.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.airbnb.lottie.LottieAnimationView;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.views.custom_views.LoadMoreRecyclerView;

public class QingdanDraftsActivity$$ViewBinder<T extends QingdanDraftsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView throws if the id is missing from the inflated layout, using the quoted text
    // to name the field. castView then casts to the declared type, so a layout view of another
    // class fails here at bind time, not later.
    target.common_title_tv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.common_title_tv, "field 'common_title_tv'"), R.id.common_title_tv, "field 'common_title_tv'");
    target.loadMoreRecyclerView = (LoadMoreRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.qingdan_drafts_rv, "field 'loadMoreRecyclerView'"), R.id.qingdan_drafts_rv, "field 'loadMoreRecyclerView'");
    target.net_error_ll = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.net_error_ll, "field 'net_error_ll'"), R.id.net_error_ll, "field 'net_error_ll'");
    target.animation_view = (LottieAnimationView) finder.castView((View) finder.findRequiredView(source, R.id.animation_view, "field 'animation_view'"), R.id.animation_view, "field 'animation_view'");
    target.drafts_list_no_data = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.drafts_list_no_data, "field 'drafts_list_no_data'"), R.id.drafts_list_no_data, "field 'drafts_list_no_data'");
    View returnButton = (View) finder.findRequiredView(source, R.id.common_title_return_imgBtn, "method 'onClick'");
    // The debouncing listener ignores repeat clicks that arrive before the previous one has
    // settled, so a quick double tap on return calls onClick once.
    returnButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the view fields are cleared; the click listener set in bind stays attached to the
    // return button view.
    target.common_title_tv = null;
    target.loadMoreRecyclerView = null;
    target.net_error_ll = null;
    target.animation_view = null;
    target.drafts_list_no_data = null;
  }
}
