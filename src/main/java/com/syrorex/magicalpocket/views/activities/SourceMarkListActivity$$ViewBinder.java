/*
 * Binds the source list page's layout views into the activity's fields and wires its click
 * handlers. bind looks up each required view by id, casts it to the field's declared type and
 * assigns it. Three views (subscribe_tv1, the back button and the share icon) get a
 * DebouncingOnClickListener that forwards the clicked view to target.onClick, which switches on
 * the view id. unbind clears only the field references.
 */
package com.syrorex.magicalpocket.views.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrorex.magicalpocket.R;

public class SourceMarkListActivity$$ViewBinder<T extends com.syrorex.magicalpocket.views.activities.SourceMarkListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that quotes the description string if the id is not
    // found in source. castView then converts the view to the target field's type.
    view = finder.findRequiredView(source, R.id.animation_view, "field 'animation_view'");
    target.animation_view = finder.castView(view, R.id.animation_view, "field 'animation_view'");
    view = finder.findRequiredView(source, R.id.animation_view_fl, "field 'animation_view_fl'");
    target.animation_view_fl = finder.castView(view, R.id.animation_view_fl, "field 'animation_view_fl'");
    view = finder.findRequiredView(source, R.id.common_title_tv, "field 'common_title_tv'");
    target.common_title_tv = finder.castView(view, R.id.common_title_tv, "field 'common_title_tv'");
    view = finder.findRequiredView(source, R.id.title_image, "field 'title_image'");
    target.title_image = finder.castView(view, R.id.title_image, "field 'title_image'");
    view = finder.findRequiredView(source, R.id.subscribe_btn1, "field 'subscribe_btn1'");
    target.subscribe_btn1 = finder.castView(view, R.id.subscribe_btn1, "field 'subscribe_btn1'");
    // The description names both the field and 'onClick' because this one view is stored in a
    // field and also made clickable.
    view = finder.findRequiredView(source, R.id.subscribe_tv1, "field 'subscribe_tv1' and method 'onClick'");
    target.subscribe_tv1 = finder.castView(view, R.id.subscribe_tv1, "field 'subscribe_tv1'");
    // Butter Knife's DebouncingOnClickListener drops rapid repeat clicks before calling doClick.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerview, "field 'mRecyclerView'");
    // The back button and share icon have no fields. They are looked up only to attach the click
    // listener.
    view = finder.findRequiredView(source, R.id.common_title_return_imgBtn, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.mark_source_share_iv, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared here. The click listeners set in bind stay on their views.
    target.animation_view = null;
    target.animation_view_fl = null;
    target.common_title_tv = null;
    target.title_image = null;
    target.subscribe_btn1 = null;
    target.subscribe_tv1 = null;
    target.mRecyclerView = null;
  }
}
