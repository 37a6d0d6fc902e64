/*
 * Binds the staggered image screen's views onto the activity's fields and wires its two buttons to
 * onClick. It extends the parent binder, so the parent's panel field is bound before these fields.
 * On unbind it clears its fields after the parent clears its own.
 */
package com.syrorex.magicalpocket.views.activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.airbnb.lottie.LottieAnimationView;
import com.syrorex.magicalpocket.R;

public class ImageStaggeredShopActivity$$ViewBinder<T extends ImageStaggeredShopActivity> extends ImageStaggeredShopSwipeBackActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Parent binding runs first so mark_content_image_staggered_ll is set; showAnimation uses that
    // view right after bind.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.animation_view, "field 'animation_view'");
    target.animation_view = finder.castView(view, R.id.animation_view, "field 'animation_view'");
    view = finder.findRequiredView(source, R.id.mark_content_image_staggered_count_tv, "field 'mark_content_image_staggered_count_tv'");
    target.mark_content_image_staggered_count_tv = finder.castView(view, R.id.mark_content_image_staggered_count_tv, "field 'mark_content_image_staggered_count_tv'");
    view = finder.findRequiredView(source, R.id.mark_content_image_staggered_list_rv, "field 'mark_content_image_staggered_list_rv'");
    target.mark_content_image_staggered_list_rv = finder.castView(view, R.id.mark_content_image_staggered_list_rv, "field 'mark_content_image_staggered_list_rv'");
    // One required lookup serves both the field and the click handler; a missing id throws with
    // the quoted description.
    view = finder.findRequiredView(source, R.id.mark_content_to_bottom_iv, "field 'mark_content_to_bottom_iv' and method 'onClick'");
    target.mark_content_to_bottom_iv = finder.castView(view, R.id.mark_content_to_bottom_iv, "field 'mark_content_to_bottom_iv'");
    // The debouncing listener guards against rapid repeated taps, then forwards to onClick, which
    // plays the hide animation for this id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // The return button gets only a click handler and no field, so unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.mark_content_image_staggered_return_iv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    // Fields are nulled once the parent has cleared its own, so the activity keeps no view
    // references after unbinding.
    super.unbind(target);

    target.animation_view = null;
    target.mark_content_image_staggered_count_tv = null;
    target.mark_content_image_staggered_list_rv = null;
    target.mark_content_to_bottom_iv = null;
  }
}
