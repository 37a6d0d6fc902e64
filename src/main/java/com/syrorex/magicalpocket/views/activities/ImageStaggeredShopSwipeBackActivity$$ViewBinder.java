/*
 * Binds the panel LinearLayout onto the swipe-back activity's field through an optional lookup, so
 * the lookup itself does not throw when the id is absent, and clears the field on unbind.
 */
package com.syrorex.magicalpocket.views.activities;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;

public class ImageStaggeredShopSwipeBackActivity$$ViewBinder<T extends ImageStaggeredShopSwipeBackActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findOptionalView(source, R.id.mark_content_image_staggered_ll, null);
    target.mark_content_image_staggered_ll = finder.castView(view, R.id.mark_content_image_staggered_ll, "field 'mark_content_image_staggered_ll'");
  }

  @Override public void unbind(T target) {
    target.mark_content_image_staggered_ll = null;
  }
}
