/*
 * Binds MyFootPrintActivity's title text and Lottie animation view into its fields, and routes
 * back-button clicks through a debouncing listener to the capitalised OnClick method. unbind
 * clears the two fields.
 */
package com.syrorex.magicalpocket.views.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrorex.magicalpocket.R;

public class MyFootPrintActivity$$ViewBinder<T extends com.syrorex.magicalpocket.views.activities.MyFootPrintActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_title_tv, "field 'common_title_tv'");
    target.common_title_tv = finder.castView(view, R.id.common_title_tv, "field 'common_title_tv'");
    // The view with id animation_view is stored in the field animationView.
    view = finder.findRequiredView(source, R.id.animation_view, "field 'animationView'");
    target.animationView = finder.castView(view, R.id.animation_view, "field 'animationView'");
    view = finder.findRequiredView(source, R.id.common_title_return_imgBtn, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // This calls OnClick by name, so renaming that method on the activity breaks the binding.
        target.OnClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.common_title_tv = null;
    target.animationView = null;
  }
}
