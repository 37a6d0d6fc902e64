/*
 * Wires this activity's views and clicks once its layout is set. bind looks up three required
 * views by id and casts them into the target's fields. It then attaches debounced click listeners
 * to the back button and the confirm button, and both route to the one onViewClicked method, which
 * tells them apart by view id. unbind clears only the three fields; the listeners stay on their
 * views.
 */
package com.syrorex.magicalpocket.views.activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.airbnb.lottie.LottieAnimationView;
import com.syrorex.magicalpocket.R;

public class CustomMadeQingDanActivity$$ViewBinder<T extends CustomMadeQingDanActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description in its message if the layout lacks this
    // id, so every id used here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.common_title_tv, "field 'common_title_tv'");
    target.common_title_tv = finder.castView(view, R.id.common_title_tv, "field 'common_title_tv'");
    view = finder.findRequiredView(source, R.id.custom_made_rv, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.custom_made_rv, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.animation_view, "field 'animation_view'");
    target.animation_view = finder.castView(view, R.id.animation_view, "field 'animation_view'");
    view = finder.findRequiredView(source, R.id.common_title_return_imgBtn, "method 'onViewClicked'");
    // DebouncingOnClickListener drops a rapid repeat click, so a fast double tap reaches
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.comment_select_good_title_ok, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.common_title_tv = null;
    target.recyclerView = null;
    target.animation_view = null;
  }
}
