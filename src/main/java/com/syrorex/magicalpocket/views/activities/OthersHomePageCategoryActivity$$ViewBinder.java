/*
 * Wires the category page's views to its activity. bind looks up each required view in the source
 * by resource id, casts it to the field's type and stores it on the target. It also attaches
 * debounced click listeners that all forward to the target's single onClick. unbind clears the
 * seven view fields so the activity stops holding them; it removes no listeners. Each description
 * string names the field or method and is used only in the error raised when a view is missing or
 * has the wrong type.
 */
package com.syrorex.magicalpocket.views.activities;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.airbnb.lottie.LottieAnimationView;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.views.custom_views.LoadMoreRecyclerView;

public class OthersHomePageCategoryActivity$$ViewBinder<T extends OthersHomePageCategoryActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.favorites_mark_list_title_name_tv2, "field 'favorites_mark_list_title_name_tv2'");
    target.favorites_mark_list_title_name_tv2 = finder.<TextView>castView(view, R.id.favorites_mark_list_title_name_tv2, "field 'favorites_mark_list_title_name_tv2'");
    view = finder.findRequiredView(source, R.id.favorites_mark_list_title_num_tv2, "field 'favorites_mark_list_title_num_tv2'");
    target.favorites_mark_list_title_num_tv2 = finder.<TextView>castView(view, R.id.favorites_mark_list_title_num_tv2, "field 'favorites_mark_list_title_num_tv2'");
    view = finder.findRequiredView(source, R.id.mark_list_nomark_tip_container_rl, "field 'mark_list_nomark_tip_container_rl'");
    target.mark_list_nomark_tip_container_rl = finder.<RelativeLayout>castView(view, R.id.mark_list_nomark_tip_container_rl, "field 'mark_list_nomark_tip_container_rl'");
    // The follow view is both a field and a click target, so its description names both. The
    // listener is set on the same view that was just stored.
    view = finder.findRequiredView(source, R.id.favorites_mark_list_header_follow, "field 'favorites_mark_list_header_follow' and method 'onClick'");
    target.favorites_mark_list_header_follow = finder.<TextView>castView(view, R.id.favorites_mark_list_header_follow, "field 'favorites_mark_list_header_follow'");
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.favorites_mark_list_swiperefreshlayout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.<SwipeRefreshLayout>castView(view, R.id.favorites_mark_list_swiperefreshlayout, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.favorites_mark_list_recyclerview, "field 'mRecyclerView'");
    target.mRecyclerView = finder.<LoadMoreRecyclerView>castView(view, R.id.favorites_mark_list_recyclerview, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.animation_view, "field 'animation_view'");
    target.animation_view = finder.<LottieAnimationView>castView(view, R.id.animation_view, "field 'animation_view'");
    // The return and share buttons are not kept as fields because they only need click handling.
    // The activity's onClick tells them apart by view id.
    view = finder.findRequiredView(source, R.id.favorites_mark_list_return_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.favorites_mark_list_header_share_iv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * Only fields are nulled; the return and share buttons have nothing to clear here.
   */
  @Override public void unbind(T target) {
    target.favorites_mark_list_title_name_tv2 = null;
    target.favorites_mark_list_title_num_tv2 = null;
    target.mark_list_nomark_tip_container_rl = null;
    target.favorites_mark_list_header_follow = null;
    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.animation_view = null;
  }
}
