/*
 * ButterKnife binder for AdShowActivity. bind fills the ad image, the splash container and the
 * skip label. The image and the skip label both get debounced listeners that forward to the
 * activity's onClick, which tells them apart by id. unbind nulls the three fields.
 */
package com.syrorex.magicalpocket.views.activities;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;

public class AdShowActivity$$ViewBinder<T extends AdShowActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The image is clickable even when the splash-ad path is used, though that path never makes it
    // visible.
    view = finder.findRequiredView(source, R.id.ad_show_image, "field 'ad_show_image' and method 'onClick'");
    target.ad_show_image = finder.castView(view, R.id.ad_show_image, "field 'ad_show_image'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ad_show_container, "field 'ad_show_container'");
    target.ad_show_container = finder.castView(view, R.id.ad_show_container, "field 'ad_show_container'");
    view = finder.findRequiredView(source, R.id.skip_view, "field 'skip_view' and method 'onClick'");
    target.skip_view = finder.castView(view, R.id.skip_view, "field 'skip_view'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Listeners remain on the views; only the activity's references are dropped.
   */
  @Override public void unbind(T target) {
    target.ad_show_image = null;
    target.ad_show_container = null;
    target.skip_view = null;
  }
}
