/*
 * Connects the views of the share screen's layout to the fields of GoodImageShareActivity. bind
 * runs when the activity calls ButterKnife.bind right after setContentView: it looks up each
 * resource id in the source, casts the view to the field's declared type and stores it on the
 * target. unbind later sets the same fields back to null. The class keeps no state of its own, so
 * a field added to one method must also be added to the other, or it is either never set or never
 * cleared.
 */
package com.syrorex.magicalpocket.views.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;

/**
 * T is bounded by the activity class so the binder can write that class's fields directly. Those
 * fields therefore have to stay non-private and stay in this package.
 */
public class GoodImageShareActivity$$ViewBinder<T extends com.syrorex.magicalpocket.views.activities.GoodImageShareActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // view is reused for every lookup. It only carries the found view from findRequiredView to the
    // castView call that follows.
    View view;
    // The quoted description mirrors the field name, so a failed lookup or cast reports which
    // binding broke.
    view = finder.findRequiredView(source, R.id.good_image_share_recycleView, "field 'good_image_share_recycleView'");
    // castView converts the plain View to the field's declared type, here the horizontal recycler
    // that holds the share menu. A layout element of another class fails at bind time rather than
    // at first use.
    target.good_image_share_recycleView = finder.castView(view, R.id.good_image_share_recycleView, "field 'good_image_share_recycleView'");
    view = finder.findRequiredView(source, R.id.good_image_share_edit_et, "field 'good_image_share_edit_et'");
    target.good_image_share_edit_et = finder.castView(view, R.id.good_image_share_edit_et, "field 'good_image_share_edit_et'");
    // Each of the five picture slots binds four views: the shown image, its frame, a second image
    // with the _copy suffix, and a check box. The activity reads the check boxes to pick slots and
    // captures the _copy images of slots two to five, so all four views must exist even for slots
    // it later hides.
    view = finder.findRequiredView(source, R.id.good_image_share_pic1, "field 'good_image_share_pic1'");
    target.good_image_share_pic1 = finder.castView(view, R.id.good_image_share_pic1, "field 'good_image_share_pic1'");
    // The frame is what the activity hides when a product has fewer pictures. It is also the view
    // that takes the tap that toggles the slot's check box.
    view = finder.findRequiredView(source, R.id.good_image_share_pic1_fl, "field 'good_image_share_pic1_fl'");
    target.good_image_share_pic1_fl = finder.castView(view, R.id.good_image_share_pic1_fl, "field 'good_image_share_pic1_fl'");
    view = finder.findRequiredView(source, R.id.good_image_share_pic1_copy, "field 'good_image_share_pic1_copy'");
    target.good_image_share_pic1_copy = finder.castView(view, R.id.good_image_share_pic1_copy, "field 'good_image_share_pic1_copy'");
    // Slot one's check box is the one the activity ticks by default. The binder itself sets no
    // state on any view.
    view = finder.findRequiredView(source, R.id.good_image_share_pic1_check, "field 'good_image_share_pic1_check'");
    target.good_image_share_pic1_check = finder.castView(view, R.id.good_image_share_pic1_check, "field 'good_image_share_pic1_check'");
    view = finder.findRequiredView(source, R.id.good_image_share_pic2_fl, "field 'good_image_share_pic2_fl'");
    target.good_image_share_pic2_fl = finder.castView(view, R.id.good_image_share_pic2_fl, "field 'good_image_share_pic2_fl'");
    view = finder.findRequiredView(source, R.id.good_image_share_pic2_copy, "field 'good_image_share_pic2_copy'");
    target.good_image_share_pic2_copy = finder.castView(view, R.id.good_image_share_pic2_copy, "field 'good_image_share_pic2_copy'");
    view = finder.findRequiredView(source, R.id.good_image_share_pic2, "field 'good_image_share_pic2'");
    target.good_image_share_pic2 = finder.castView(view, R.id.good_image_share_pic2, "field 'good_image_share_pic2'");
    view = finder.findRequiredView(source, R.id.good_image_share_pic2_check, "field 'good_image_share_pic2_check'");
    target.good_image_share_pic2_check = finder.castView(view, R.id.good_image_share_pic2_check, "field 'good_image_share_pic2_check'");
    view = finder.findRequiredView(source, R.id.good_image_share_pic3_fl, "field 'good_image_share_pic3_fl'");
    target.good_image_share_pic3_fl = finder.castView(view, R.id.good_image_share_pic3_fl, "field 'good_image_share_pic3_fl'");
    view = finder.findRequiredView(source, R.id.good_image_share_pic3, "field 'good_image_share_pic3'");
    target.good_image_share_pic3 = finder.castView(view, R.id.good_image_share_pic3, "field 'good_image_share_pic3'");
    view = finder.findRequiredView(source, R.id.good_image_share_pic3_copy, "field 'good_image_share_pic3_copy'");
    target.good_image_share_pic3_copy = finder.castView(view, R.id.good_image_share_pic3_copy, "field 'good_image_share_pic3_copy'");
    view = finder.findRequiredView(source, R.id.good_image_share_pic3_check, "field 'good_image_share_pic3_check'");
    target.good_image_share_pic3_check = finder.castView(view, R.id.good_image_share_pic3_check, "field 'good_image_share_pic3_check'");
    view = finder.findRequiredView(source, R.id.good_image_share_pic4_fl, "field 'good_image_share_pic4_fl'");
    target.good_image_share_pic4_fl = finder.castView(view, R.id.good_image_share_pic4_fl, "field 'good_image_share_pic4_fl'");
    view = finder.findRequiredView(source, R.id.good_image_share_pic4_copy, "field 'good_image_share_pic4_copy'");
    target.good_image_share_pic4_copy = finder.castView(view, R.id.good_image_share_pic4_copy, "field 'good_image_share_pic4_copy'");
    view = finder.findRequiredView(source, R.id.good_image_share_pic4, "field 'good_image_share_pic4'");
    target.good_image_share_pic4 = finder.castView(view, R.id.good_image_share_pic4, "field 'good_image_share_pic4'");
    view = finder.findRequiredView(source, R.id.good_image_share_pic4_check, "field 'good_image_share_pic4_check'");
    target.good_image_share_pic4_check = finder.castView(view, R.id.good_image_share_pic4_check, "field 'good_image_share_pic4_check'");
    view = finder.findRequiredView(source, R.id.good_image_share_pic5_fl, "field 'good_image_share_pic5_fl'");
    target.good_image_share_pic5_fl = finder.castView(view, R.id.good_image_share_pic5_fl, "field 'good_image_share_pic5_fl'");
    view = finder.findRequiredView(source, R.id.good_image_share_pic5_copy, "field 'good_image_share_pic5_copy'");
    target.good_image_share_pic5_copy = finder.castView(view, R.id.good_image_share_pic5_copy, "field 'good_image_share_pic5_copy'");
    view = finder.findRequiredView(source, R.id.good_image_share_pic5, "field 'good_image_share_pic5'");
    target.good_image_share_pic5 = finder.castView(view, R.id.good_image_share_pic5, "field 'good_image_share_pic5'");
    view = finder.findRequiredView(source, R.id.good_image_share_pic5_check, "field 'good_image_share_pic5_check'");
    target.good_image_share_pic5_check = finder.castView(view, R.id.good_image_share_pic5_check, "field 'good_image_share_pic5_check'");
    // Title, original price, coupon and final price views come in pairs, one plain and one with
    // the _copy suffix. The activity writes the same text to both members of each pair.
    view = finder.findRequiredView(source, R.id.good_image_share_title_tv, "field 'good_image_share_title_tv'");
    target.good_image_share_title_tv = finder.castView(view, R.id.good_image_share_title_tv, "field 'good_image_share_title_tv'");
    view = finder.findRequiredView(source, R.id.good_image_share_original_price_tv, "field 'good_image_share_original_price_tv'");
    target.good_image_share_original_price_tv = finder.castView(view, R.id.good_image_share_original_price_tv, "field 'good_image_share_original_price_tv'");
    view = finder.findRequiredView(source, R.id.good_image_share_coupon_tv, "field 'good_image_share_coupon_tv'");
    target.good_image_share_coupon_tv = finder.castView(view, R.id.good_image_share_coupon_tv, "field 'good_image_share_coupon_tv'");
    view = finder.findRequiredView(source, R.id.good_image_share_price_tv, "field 'good_image_share_price_tv'");
    target.good_image_share_price_tv = finder.castView(view, R.id.good_image_share_price_tv, "field 'good_image_share_price_tv'");
    // good_image_share_real_ll is the container whose drawing the activity captures as the first
    // shared picture. Only what is drawn inside it in the layout ends up in that picture.
    view = finder.findRequiredView(source, R.id.good_image_share_real_ll, "field 'good_image_share_real_ll'");
    target.good_image_share_real_ll = finder.castView(view, R.id.good_image_share_real_ll, "field 'good_image_share_real_ll'");
    view = finder.findRequiredView(source, R.id.good_image_share_title_tv_copy, "field 'good_image_share_title_tv_copy'");
    target.good_image_share_title_tv_copy = finder.castView(view, R.id.good_image_share_title_tv_copy, "field 'good_image_share_title_tv_copy'");
    view = finder.findRequiredView(source, R.id.good_image_share_original_price_tv_copy, "field 'good_image_share_original_price_tv_copy'");
    target.good_image_share_original_price_tv_copy = finder.castView(view, R.id.good_image_share_original_price_tv_copy, "field 'good_image_share_original_price_tv_copy'");
    view = finder.findRequiredView(source, R.id.good_image_share_coupon_tv_copy, "field 'good_image_share_coupon_tv_copy'");
    target.good_image_share_coupon_tv_copy = finder.castView(view, R.id.good_image_share_coupon_tv_copy, "field 'good_image_share_coupon_tv_copy'");
    view = finder.findRequiredView(source, R.id.good_image_share_price_tv_copy, "field 'good_image_share_price_tv_copy'");
    target.good_image_share_price_tv_copy = finder.castView(view, R.id.good_image_share_price_tv_copy, "field 'good_image_share_price_tv_copy'");
    // The QR code image view receives a bitmap that the activity builds from the share link.
    view = finder.findRequiredView(source, R.id.good_image_share_qrcode, "field 'good_image_share_qrcode'");
    target.good_image_share_qrcode = finder.castView(view, R.id.good_image_share_qrcode, "field 'good_image_share_qrcode'");
    // This lookup has no castView step. The field is declared as a plain View, so the found view
    // is assigned as it is and any view class works for this id.
    view = finder.findRequiredView(source, R.id.good_image_share_line, "field 'good_image_share_line'");
    target.good_image_share_line = view;
    // The copy-code image view gets a click listener in the activity that copies the share text.
    view = finder.findRequiredView(source, R.id.good_image_share_copy_code, "field 'good_image_share_copy_code'");
    target.good_image_share_copy_code = finder.castView(view, R.id.good_image_share_copy_code, "field 'good_image_share_copy_code'");
    view = finder.findRequiredView(source, R.id.good_image_share_fl, "field 'good_image_share_fl'");
    target.good_image_share_fl = finder.castView(view, R.id.good_image_share_fl, "field 'good_image_share_fl'");
    view = finder.findRequiredView(source, R.id.good_image_share_ll, "field 'good_image_share_ll'");
    target.good_image_share_ll = finder.castView(view, R.id.good_image_share_ll, "field 'good_image_share_ll'");
    // return_imgBtn lacks the good_image_share_ prefix but is looked up the same way. The activity
    // closes itself when this button is tapped.
    view = finder.findRequiredView(source, R.id.return_imgBtn, "field 'return_imgBtn'");
    target.return_imgBtn = finder.castView(view, R.id.return_imgBtn, "field 'return_imgBtn'");
    view = finder.findRequiredView(source, R.id.good_image_share_coupon_ll, "field 'good_image_share_coupon_ll'");
    target.good_image_share_coupon_ll = finder.castView(view, R.id.good_image_share_coupon_ll, "field 'good_image_share_coupon_ll'");
    view = finder.findRequiredView(source, R.id.good_image_share_coupon_ll_copy, "field 'good_image_share_coupon_ll_copy'");
    target.good_image_share_coupon_ll_copy = finder.castView(view, R.id.good_image_share_coupon_ll_copy, "field 'good_image_share_coupon_ll_copy'");
    view = finder.findRequiredView(source, R.id.good_image_share_original_price_tip, "field 'good_image_share_original_price_tip'");
    target.good_image_share_original_price_tip = finder.castView(view, R.id.good_image_share_original_price_tip, "field 'good_image_share_original_price_tip'");
    view = finder.findRequiredView(source, R.id.good_image_share_original_price_tip_copy, "field 'good_image_share_original_price_tip_copy'");
    target.good_image_share_original_price_tip_copy = finder.castView(view, R.id.good_image_share_original_price_tip_copy, "field 'good_image_share_original_price_tip_copy'");
    // The comment tag views are required lookups even though the activity shows them only when the
    // product has presale fee data. The layout must contain them whether or not they are shown.
    view = finder.findRequiredView(source, R.id.comment_tag_name_tv, "field 'comment_tag_name_tv'");
    target.comment_tag_name_tv = finder.castView(view, R.id.comment_tag_name_tv, "field 'comment_tag_name_tv'");
    view = finder.findRequiredView(source, R.id.comment_tag_name_copy_tv, "field 'comment_tag_name_copy_tv'");
    target.comment_tag_name_copy_tv = finder.castView(view, R.id.comment_tag_name_copy_tv, "field 'comment_tag_name_copy_tv'");
  }

  @Override
  public void unbind(T target) {
    target.good_image_share_recycleView = null;
    target.good_image_share_edit_et = null;
    target.good_image_share_pic1 = null;
    target.good_image_share_pic1_fl = null;
    target.good_image_share_pic1_copy = null;
    target.good_image_share_pic1_check = null;
    target.good_image_share_pic2_fl = null;
    target.good_image_share_pic2_copy = null;
    target.good_image_share_pic2 = null;
    target.good_image_share_pic2_check = null;
    target.good_image_share_pic3_fl = null;
    target.good_image_share_pic3 = null;
    target.good_image_share_pic3_copy = null;
    target.good_image_share_pic3_check = null;
    target.good_image_share_pic4_fl = null;
    target.good_image_share_pic4_copy = null;
    target.good_image_share_pic4 = null;
    target.good_image_share_pic4_check = null;
    target.good_image_share_pic5_fl = null;
    target.good_image_share_pic5_copy = null;
    target.good_image_share_pic5 = null;
    target.good_image_share_pic5_check = null;
    target.good_image_share_title_tv = null;
    target.good_image_share_original_price_tv = null;
    target.good_image_share_coupon_tv = null;
    target.good_image_share_price_tv = null;
    target.good_image_share_real_ll = null;
    target.good_image_share_title_tv_copy = null;
    target.good_image_share_original_price_tv_copy = null;
    target.good_image_share_coupon_tv_copy = null;
    target.good_image_share_price_tv_copy = null;
    target.good_image_share_qrcode = null;
    // The plain View field is cleared like the cast ones, since nulling needs no type information.
    target.good_image_share_line = null;
    target.good_image_share_copy_code = null;
    target.good_image_share_fl = null;
    target.good_image_share_ll = null;
    target.return_imgBtn = null;
    target.good_image_share_coupon_ll = null;
    target.good_image_share_coupon_ll_copy = null;
    target.good_image_share_original_price_tip = null;
    target.good_image_share_original_price_tip_copy = null;
    target.comment_tag_name_tv = null;
    target.comment_tag_name_copy_tv = null;
  }
}
