/*
 * Connects the share dialog's seven view fields to their layout views and releases them again.
 * bind looks up each required view by its id inside source and casts it to the field's declared
 * type. The string passed along names the field, so the error ButterKnife raises for a missing
 * view says which field failed. unbind sets the same fields back to null.
 */
package com.syrorex.magicalpocket.views.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.views.custom_views.HorizontalRecyclerView;

public class ShareArticleImageDialog$$ViewBinder<T extends ShareArticleImageDialog>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair of lines finds one view and stores it. The order of the pairs has no effect, but
    // every id must exist in the dialog layout, or binding fails inside onCreate before initView
    // runs.
    view = finder.findRequiredView(source, R.id.article_image_share_recycleView, "field 'article_image_share_recycleView'");
    target.article_image_share_recycleView = finder.castView(view, R.id.article_image_share_recycleView, "field 'article_image_share_recycleView'");
    view = finder.findRequiredView(source, R.id.article_image_share_pic, "field 'article_image_share_pic'");
    target.article_image_share_pic = finder.castView(view, R.id.article_image_share_pic, "field 'article_image_share_pic'");
    view = finder.findRequiredView(source, R.id.article_image_share_head, "field 'article_image_share_head'");
    target.article_image_share_head = finder.castView(view, R.id.article_image_share_head, "field 'article_image_share_head'");
    view = finder.findRequiredView(source, R.id.article_image_share_title, "field 'article_image_share_title'");
    target.article_image_share_title = finder.castView(view, R.id.article_image_share_title, "field 'article_image_share_title'");
    view = finder.findRequiredView(source, R.id.article_image_share_nickname, "field 'article_image_share_nickname'");
    target.article_image_share_nickname = finder.castView(view, R.id.article_image_share_nickname, "field 'article_image_share_nickname'");
    view = finder.findRequiredView(source, R.id.article_image_share_qrcode, "field 'article_image_share_qrcode'");
    target.article_image_share_qrcode = finder.castView(view, R.id.article_image_share_qrcode, "field 'article_image_share_qrcode'");
    view = finder.findRequiredView(source, R.id.article_image_share_ll, "field 'article_image_share_ll'");
    target.article_image_share_ll = finder.castView(view, R.id.article_image_share_ll, "field 'article_image_share_ll'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the dialog's references to its views. Any later use of these
    // fields then sees null.
    target.article_image_share_recycleView = null;
    target.article_image_share_pic = null;
    target.article_image_share_head = null;
    target.article_image_share_title = null;
    target.article_image_share_nickname = null;
    target.article_image_share_qrcode = null;
    target.article_image_share_ll = null;
  }
}
