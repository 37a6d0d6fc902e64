/*
 * Binds LaunchActivity's ad image, ad container and skip label to its fields. Taps on the image
 * and on the skip label both go to onClick, which tells them apart by view id. Both listeners are
 * debouncing wrappers, and unbind nulls the three fields.
 */
package com.syrorex.magicalpocket.views.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrorex.magicalpocket.R;

public class LaunchActivity$$ViewBinder<T extends LaunchActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The one found view is used both for the field cast and for setting the click listener.
    view = finder.findRequiredView(source, R.id.ad_show_image, "field 'ad_show_image' and method 'onClick'");
    target.ad_show_image = finder.castView(view, R.id.ad_show_image, "field 'ad_show_image'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ad_show_container, "field 'ad_show_container'");
    target.ad_show_container = finder.castView(view, R.id.ad_show_container, "field 'ad_show_container'");
    view = finder.findRequiredView(source, R.id.skip_view, "field 'skip_view' and method 'onClick'");
    target.skip_view = finder.castView(view, R.id.skip_view, "field 'skip_view'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.ad_show_image = null;
    target.ad_show_container = null;
    target.skip_view = null;
  }
}
