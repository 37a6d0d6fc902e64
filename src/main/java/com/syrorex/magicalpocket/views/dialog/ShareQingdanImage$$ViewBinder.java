/*
 * Attaches the thirteen view fields of a ShareQingdanImage to views found by resource id, and
 * later clears them. bind looks up each id in source through the ButterKnife finder and casts the
 * result to the field's type. unbind sets every one of those fields back to null, so the two
 * methods must always cover the same fields.
 */
package com.syrorex.magicalpocket.views.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;

/**
 * T is bounded by ShareQingdanImage so the binder, being in the same package, can write the
 * package-private view fields of that view or of a subclass.
 */
public class ShareQingdanImage$$ViewBinder<T extends ShareQingdanImage> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup uses findOptionalView, so an id absent from the inflated layout yields null
    // instead of throwing. A layout that lacks, for example, the pic8 id still binds, leaving that
    // field null.
    view = finder.findOptionalView(source, R.id.qingdan_image_share_pic0, null);
    // castView checks the found view against the field's declared type; the string only names the
    // field in the error raised when that cast fails.
    target.qingdan_image_share_pic0 = finder.castView(view, R.id.qingdan_image_share_pic0, "field 'qingdan_image_share_pic0'");
    view = finder.findOptionalView(source, R.id.qingdan_image_share_pic1, null);
    target.qingdan_image_share_pic1 = finder.castView(view, R.id.qingdan_image_share_pic1, "field 'qingdan_image_share_pic1'");
    view = finder.findOptionalView(source, R.id.qingdan_image_share_pic2, null);
    target.qingdan_image_share_pic2 = finder.castView(view, R.id.qingdan_image_share_pic2, "field 'qingdan_image_share_pic2'");
    view = finder.findOptionalView(source, R.id.qingdan_image_share_pic3, null);
    target.qingdan_image_share_pic3 = finder.castView(view, R.id.qingdan_image_share_pic3, "field 'qingdan_image_share_pic3'");
    view = finder.findOptionalView(source, R.id.qingdan_image_share_pic4, null);
    target.qingdan_image_share_pic4 = finder.castView(view, R.id.qingdan_image_share_pic4, "field 'qingdan_image_share_pic4'");
    view = finder.findOptionalView(source, R.id.qingdan_image_share_pic5, null);
    target.qingdan_image_share_pic5 = finder.castView(view, R.id.qingdan_image_share_pic5, "field 'qingdan_image_share_pic5'");
    view = finder.findOptionalView(source, R.id.qingdan_image_share_pic6, null);
    target.qingdan_image_share_pic6 = finder.castView(view, R.id.qingdan_image_share_pic6, "field 'qingdan_image_share_pic6'");
    view = finder.findOptionalView(source, R.id.qingdan_image_share_pic7, null);
    target.qingdan_image_share_pic7 = finder.castView(view, R.id.qingdan_image_share_pic7, "field 'qingdan_image_share_pic7'");
    view = finder.findOptionalView(source, R.id.qingdan_image_share_pic8, null);
    target.qingdan_image_share_pic8 = finder.castView(view, R.id.qingdan_image_share_pic8, "field 'qingdan_image_share_pic8'");
    // The avatar, name, title and content use the same optional lookup, but
    // ShareQingdanImage.initContent calls methods on title and content without null checks, so
    // those two ids must exist in each layout it inflates.
    view = finder.findOptionalView(source, R.id.qingdan_image_share_head, null);
    target.qingdan_image_share_head = finder.castView(view, R.id.qingdan_image_share_head, "field 'qingdan_image_share_head'");
    view = finder.findOptionalView(source, R.id.qingdan_image_share_name, null);
    target.qingdan_image_share_name = finder.castView(view, R.id.qingdan_image_share_name, "field 'qingdan_image_share_name'");
    view = finder.findOptionalView(source, R.id.qingdan_image_share_title, null);
    target.qingdan_image_share_title = finder.castView(view, R.id.qingdan_image_share_title, "field 'qingdan_image_share_title'");
    view = finder.findOptionalView(source, R.id.qingdan_image_share_content, null);
    target.qingdan_image_share_content = finder.castView(view, R.id.qingdan_image_share_content, "field 'qingdan_image_share_content'");
  }

  @Override
  public void unbind(T target) {
    // Clears the fields in the same order bind set them, so the target stops holding references to
    // the views; any field added to bind needs a matching line here.
    target.qingdan_image_share_pic0 = null;
    target.qingdan_image_share_pic1 = null;
    target.qingdan_image_share_pic2 = null;
    target.qingdan_image_share_pic3 = null;
    target.qingdan_image_share_pic4 = null;
    target.qingdan_image_share_pic5 = null;
    target.qingdan_image_share_pic6 = null;
    target.qingdan_image_share_pic7 = null;
    target.qingdan_image_share_pic8 = null;
    target.qingdan_image_share_head = null;
    target.qingdan_image_share_name = null;
    target.qingdan_image_share_title = null;
    target.qingdan_image_share_content = null;
  }
}
