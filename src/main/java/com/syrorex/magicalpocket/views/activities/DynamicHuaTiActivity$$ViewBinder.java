/*
 * Connects the activity's view fields and click handling to its inflated layout. bind looks up
 * five views by resource id, casts each to its field's type and assigns it on the target. It then
 * sends clicks on the back button and the retry text to the same target.onClick, through
 * debouncing listeners. unbind clears the five fields again. The message strings name the field or
 * method each lookup serves.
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

public class DynamicHuaTiActivity$$ViewBinder<T extends DynamicHuaTiActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView requires each id to be present in the layout, and castView checks the
    // view's type. A missing id or a wrong type fails at bind time, not later when the field is
    // used.
    view = finder.findRequiredView(source, R.id.common_title_tv, "field 'common_title_tv'");
    target.common_title_tv = (TextView) finder.castView(view, R.id.common_title_tv, "field 'common_title_tv'");
    view = finder.findRequiredView(source, R.id.qingdan_drafts_rv, "field 'loadMoreRecyclerView'");
    target.loadMoreRecyclerView = (LoadMoreRecyclerView) finder.castView(view, R.id.qingdan_drafts_rv, "field 'loadMoreRecyclerView'");
    view = finder.findRequiredView(source, R.id.net_error_ll, "field 'net_error_ll'");
    target.net_error_ll = (LinearLayout) finder.castView(view, R.id.net_error_ll, "field 'net_error_ll'");
    view = finder.findRequiredView(source, R.id.animation_view, "field 'animation_view'");
    target.animation_view = (LottieAnimationView) finder.castView(view, R.id.animation_view, "field 'animation_view'");
    view = finder.findRequiredView(source, R.id.drafts_list_no_data, "field 'drafts_list_no_data'");
    target.drafts_list_no_data = (RelativeLayout) finder.castView(view, R.id.drafts_list_no_data, "field 'drafts_list_no_data'");
    view = finder.findRequiredView(source, R.id.common_title_return_imgBtn, "method 'onClick'");
    // Both listeners hand the clicked view to one onClick, which tells the two buttons apart by
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.net_error_retry_tv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the five fields are cleared here; the two click listeners set in bind stay attached to
    // their views.
    target.common_title_tv = null;
    target.loadMoreRecyclerView = null;
    target.net_error_ll = null;
    target.animation_view = null;
    target.drafts_list_no_data = null;
  }
}
