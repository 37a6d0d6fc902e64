/*
 * Binds a MineQRCodeActivity's views. bind finds four required views by id, casts each into the
 * matching field of the target, and attaches click listeners to the back and iv_scan views that
 * both forward to target.click. unbind clears the four fields again. Because findRequiredView
 * throws when an id is missing from the source, bind only works after the layout containing these
 * ids is in place.
 */
package com.syrorex.magicalpocket.views.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;

public class MineQRCodeActivity$$ViewBinder<T extends MineQRCodeActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description only names the field or method in the error raised when the id is not
    // found.
    view = finder.findRequiredView(source, R.id.common_title_tv, "field \'commonTitleTv\'");
    target.commonTitleTv = finder.<TextView>castView(view, R.id.common_title_tv, "field \'commonTitleTv\'");
    view = finder.findRequiredView(source, R.id.user_name, "field \'user_name\'");
    target.user_name = finder.<TextView>castView(view, R.id.user_name, "field \'user_name\'");
    view = finder.findRequiredView(source, R.id.iv_person_head, "field \'ivPersonHead\'");
    target.ivPersonHead = finder.<SimpleDraweeView>castView(view, R.id.iv_person_head, "field \'ivPersonHead\'");
    view = finder.findRequiredView(source, R.id.iv_qr_code, "field \'iv_qr_code\'");
    target.iv_qr_code = finder.<ImageView>castView(view, R.id.iv_qr_code, "field \'iv_qr_code\'");
    view = finder.findRequiredView(source, R.id.back, "method \'click\'");
    // DebouncingOnClickListener ignores further clicks until the current one is handled, so a fast
    // double tap calls click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_scan, "method \'click\'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
  }

  /**
   * Only the four view fields are nulled; the click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.commonTitleTv = null;
    target.user_name = null;
    target.ivPersonHead = null;
    target.iv_qr_code = null;
  }
}
