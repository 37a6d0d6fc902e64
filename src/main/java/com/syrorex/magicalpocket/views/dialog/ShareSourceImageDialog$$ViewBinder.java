/*
 * Puts the three views of the share-image layout into the dialog's fields and clears them again.
 * bind finds each id in the source with findRequiredView and then casts it to the field's type
 * with castView. unbind sets the same three fields back to null.
 */
package com.syrorex.magicalpocket.views.dialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.views.custom_views.HorizontalRecyclerView;

public class ShareSourceImageDialog$$ViewBinder<T extends ShareSourceImageDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field, so if this id is missing from the layout, the error
    // from findRequiredView says which field could not be bound.
    view = finder.findRequiredView(source, R.id.share_source_recycleView, "field 'share_source_recycleView'");
    target.share_source_recycleView = (HorizontalRecyclerView) finder.castView(view, R.id.share_source_recycleView, "field 'share_source_recycleView'");
    view = finder.findRequiredView(source, R.id.article_image_share_fl, "field 'article_image_share_fl'");
    target.article_image_share_fl = (FrameLayout) finder.castView(view, R.id.article_image_share_fl, "field 'article_image_share_fl'");
    view = finder.findRequiredView(source, R.id.share_source_ll, "field 'share_source_ll'");
    target.share_source_ll = (LinearLayout) finder.castView(view, R.id.share_source_ll, "field 'share_source_ll'");
  }

  @Override
  public void unbind(T target) {
    // Once unbind has run, code that reads these fields, such as getBitmaps walking
    // article_image_share_fl, finds null.
    target.share_source_recycleView = null;
    target.article_image_share_fl = null;
    target.share_source_ll = null;
  }
}
