/*
 * Connects PopCatDialog to its layout. It looks up the animation view, tip text and close button,
 * with findRequiredView failing if any id is absent, and stores them in the dialog's fields.
 * Close-button clicks go through a debouncing listener to the dialog's onClick.
 */
package com.syrorex.magicalpocket.views.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.airbnb.lottie.LottieAnimationView;
import com.syrorex.magicalpocket.R;

public class PopCatDialog$$ViewBinder<T extends PopCatDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.animation_view, "field 'animation_view'");
    target.animation_view = finder.castView(view, R.id.animation_view, "field 'animation_view'");
    view = finder.findRequiredView(source, R.id.cat_tip_tv, "field 'cat_tip_tv'");
    target.cat_tip_tv = finder.castView(view, R.id.cat_tip_tv, "field 'cat_tip_tv'");
    view = finder.findRequiredView(source, R.id.cat_close, "field 'cat_close' and method 'onClick'");
    target.cat_close = finder.castView(view, R.id.cat_close, "field 'cat_close'");
    // The debouncing listener drops a click that arrives right after one it already handled, so a
    // double tap dismisses only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.animation_view = null;
    target.cat_tip_tv = null;
    target.cat_close = null;
  }
}
