/*
 * Connects the views of PublishQingdanActivity's layout to that activity's fields, and routes
 * their clicks to its single OnClick method. bind looks up each id with finder.findRequiredView
 * and casts the result to the field's type with castView. For nine of the ids it also attaches a
 * DebouncingOnClickListener that forwards to target.OnClick. unbind later nulls the fields that
 * bind filled. The description strings passed to finder only name the member involved, for the
 * error raised when a view is missing or has the wrong type.
 */
package com.syrorex.magicalpocket.views.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrorex.magicalpocket.R;

/**
 * Typed on T extends PublishQingdanActivity, so one binder serves the activity and any subclass of
 * it. It writes straight into the target's fields, so those fields must be visible from this
 * package and cannot be private.
 */
public class PublishQingdanActivity$$ViewBinder<T extends PublishQingdanActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * bind runs once per target. source is the object whose view tree finder searches. Each
   * findRequiredView throws when its id is absent, so a layout missing any of these ids fails here
   * instead of leaving a null field to fail later.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One View variable is reused for every lookup. The click listeners capture the final target,
    // not this variable, so reassigning it does not change where earlier clicks are sent.
    View view;
    // The description names both the field and the OnClick method, so an error for this id tells
    // which members needed it. castView gets the field-only description, used if the view has the
    // wrong type.
    view = finder.findRequiredView(source, R.id.hua_ti_select_tag, "field 'hua_ti_select_tag' and method 'OnClick'");
    target.hua_ti_select_tag = finder.castView(view, R.id.hua_ti_select_tag, "field 'hua_ti_select_tag'");
    // Each clickable view gets its own DebouncingOnClickListener forwarding to target.OnClick. The
    // debouncing drops rapid repeated clicks, and OnClick tells the views apart by their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // This field is declared as a plain View, so the found view is assigned as is, without
    // castView.
    view = finder.findRequiredView(source, R.id.publish_list_content_bottom_view, "field 'publish_list_content_bottom_view'");
    target.publish_list_content_bottom_view = view;
    view = finder.findRequiredView(source, R.id.comment_right_tv, "field 'comment_right_tv' and method 'OnClick'");
    target.comment_right_tv = finder.castView(view, R.id.comment_right_tv, "field 'comment_right_tv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // Views that are only read or styled by the activity get a field but no listener.
    view = finder.findRequiredView(source, R.id.common_title_tv, "field 'common_title_tv'");
    target.common_title_tv = finder.castView(view, R.id.common_title_tv, "field 'common_title_tv'");
    view = finder.findRequiredView(source, R.id.publish_list_et, "field 'publish_list_et'");
    target.publish_list_et = finder.castView(view, R.id.publish_list_et, "field 'publish_list_et'");
    view = finder.findRequiredView(source, R.id.publish_list_content_et, "field 'publish_list_content_et'");
    target.publish_list_content_et = finder.castView(view, R.id.publish_list_content_et, "field 'publish_list_content_et'");
    view = finder.findRequiredView(source, R.id.content_rl, "field 'content_rl'");
    target.content_rl = finder.castView(view, R.id.content_rl, "field 'content_rl'");
    view = finder.findRequiredView(source, R.id.sl_comm_bot, "field 'sl_comm_bot'");
    target.sl_comm_bot = finder.castView(view, R.id.sl_comm_bot, "field 'sl_comm_bot'");
    view = finder.findRequiredView(source, R.id.pop_leave_key_img_iv, "field 'pop_leave_key_img_iv'");
    target.pop_leave_key_img_iv = finder.castView(view, R.id.pop_leave_key_img_iv, "field 'pop_leave_key_img_iv'");
    // Ids and field names need not match. emoji_view fills emojiView here, and
    // qingdan_pop_leave_msg_emoj_iv below fills emoj_iv. The message strings quote the field name,
    // not the id.
    view = finder.findRequiredView(source, R.id.emoji_view, "field 'emojiView'");
    target.emojiView = finder.castView(view, R.id.emoji_view, "field 'emojiView'");
    view = finder.findRequiredView(source, R.id.comm_rl, "field 'comm_rl'");
    target.comm_rl = finder.castView(view, R.id.comm_rl, "field 'comm_rl'");
    view = finder.findRequiredView(source, R.id.qingdan_pop_leave_msg_emoj_iv, "field 'emoj_iv' and method 'OnClick'");
    target.emoj_iv = finder.castView(view, R.id.qingdan_pop_leave_msg_emoj_iv, "field 'emoj_iv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pop_leave_msg_shop_tip, "field 'pop_leave_msg_shop_tip'");
    target.pop_leave_msg_shop_tip = finder.castView(view, R.id.pop_leave_msg_shop_tip, "field 'pop_leave_msg_shop_tip'");
    view = finder.findRequiredView(source, R.id.publish_qindan_smrv, "field 'publish_qindan_smrv'");
    target.publish_qindan_smrv = finder.castView(view, R.id.publish_qindan_smrv, "field 'publish_qindan_smrv'");
    view = finder.findRequiredView(source, R.id.publish_qindan_good_ll, "field 'publish_qindan_good_ll'");
    target.publish_qindan_good_ll = finder.castView(view, R.id.publish_qindan_good_ll, "field 'publish_qindan_good_ll'");
    view = finder.findRequiredView(source, R.id.publish_qindan_pic_smrv, "field 'publish_qindan_pic_smrv'");
    target.publish_qindan_pic_smrv = finder.castView(view, R.id.publish_qindan_pic_smrv, "field 'publish_qindan_pic_smrv'");
    view = finder.findRequiredView(source, R.id.horizontal_add_iv, "field 'horizontal_add_iv' and method 'OnClick'");
    target.horizontal_add_iv = finder.castView(view, R.id.horizontal_add_iv, "field 'horizontal_add_iv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pop_leave_key_rl, "field 'pop_leave_key_rl'");
    target.pop_leave_key_rl = finder.castView(view, R.id.pop_leave_key_rl, "field 'pop_leave_key_rl'");
    view = finder.findRequiredView(source, R.id.publish_list_content_hua_ti_iv, "field 'publish_list_content_hua_ti_iv'");
    target.publish_list_content_hua_ti_iv = finder.castView(view, R.id.publish_list_content_hua_ti_iv, "field 'publish_list_content_hua_ti_iv'");
    view = finder.findRequiredView(source, R.id.publish_list_content_hua_ti_tv, "field 'publish_list_content_hua_ti_tv'");
    target.publish_list_content_hua_ti_tv = finder.castView(view, R.id.publish_list_content_hua_ti_tv, "field 'publish_list_content_hua_ti_tv'");
    view = finder.findRequiredView(source, R.id.publish_list_content_hua_ti_right_content, "field 'publish_list_content_hua_ti_right_content'");
    target.publish_list_content_hua_ti_right_content = finder.castView(view, R.id.publish_list_content_hua_ti_right_content, "field 'publish_list_content_hua_ti_right_content'");
    view = finder.findRequiredView(source, R.id.publish_list_content_hua_ti_right_arrow_iv, "field 'publish_list_content_hua_ti_right_arrow_iv'");
    target.publish_list_content_hua_ti_right_arrow_iv = finder.castView(view, R.id.publish_list_content_hua_ti_right_arrow_iv, "field 'publish_list_content_hua_ti_right_arrow_iv'");
    view = finder.findRequiredView(source, R.id.sl_comm_bot_fl, "field 'sl_comm_bot_fl'");
    target.sl_comm_bot_fl = finder.castView(view, R.id.sl_comm_bot_fl, "field 'sl_comm_bot_fl'");
    view = finder.findRequiredView(source, R.id.qingdan_pop_leave_msg_shop_iv, "field 'qingdan_pop_leave_msg_shop_iv' and method 'OnClick'");
    target.qingdan_pop_leave_msg_shop_iv = finder.castView(view, R.id.qingdan_pop_leave_msg_shop_iv, "field 'qingdan_pop_leave_msg_shop_iv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.publish_qindan_good_tv, "field 'publish_qindan_good_tv'");
    target.publish_qindan_good_tv = finder.castView(view, R.id.publish_qindan_good_tv, "field 'publish_qindan_good_tv'");
    view = finder.findRequiredView(source, R.id.publish_qindan_good_start_ll, "field 'publish_qindan_good_start_ll'");
    target.publish_qindan_good_start_ll = finder.castView(view, R.id.publish_qindan_good_start_ll, "field 'publish_qindan_good_start_ll'");
    // The five star views are bound one field each. The activity later collects them into
    // goodStartList in this same order, so position j in that list is the star for score j + 1.
    view = finder.findRequiredView(source, R.id.good_start_1, "field 'good_start_1'");
    target.good_start_1 = finder.castView(view, R.id.good_start_1, "field 'good_start_1'");
    view = finder.findRequiredView(source, R.id.good_start_2, "field 'good_start_2'");
    target.good_start_2 = finder.castView(view, R.id.good_start_2, "field 'good_start_2'");
    view = finder.findRequiredView(source, R.id.good_start_3, "field 'good_start_3'");
    target.good_start_3 = finder.castView(view, R.id.good_start_3, "field 'good_start_3'");
    view = finder.findRequiredView(source, R.id.good_start_4, "field 'good_start_4'");
    target.good_start_4 = finder.castView(view, R.id.good_start_4, "field 'good_start_4'");
    view = finder.findRequiredView(source, R.id.good_start_5, "field 'good_start_5'");
    target.good_start_5 = finder.castView(view, R.id.good_start_5, "field 'good_start_5'");
    view = finder.findRequiredView(source, R.id.good_start_level_tv, "field 'good_start_level_tv'");
    target.good_start_level_tv = finder.castView(view, R.id.good_start_level_tv, "field 'good_start_level_tv'");
    // This row is both a field, whose layout params and visibility the activity changes, and a
    // click target that OnClick uses to open the hua ti search.
    view = finder.findRequiredView(source, R.id.publish_list_content_hua_ti_ll, "field 'publish_list_content_hua_ti_ll' and method 'OnClick'");
    target.publish_list_content_hua_ti_ll = finder.castView(view, R.id.publish_list_content_hua_ti_ll, "field 'publish_list_content_hua_ti_ll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The last three ids get only a click listener and no field, because the activity keeps no
    // reference to these views. They are still looked up as required, so a layout without them
    // throws as well.
    view = finder.findRequiredView(source, R.id.common_title_return_tv, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.qingdan_pop_leave_msg_link_iv, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.qingdan_pop_leave_msg_img_iv, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  /**
   * unbind clears every field that bind assigned, thirty-three in all, so the target stops holding
   * its views. The click listeners stay attached to the views and still refer to the target.
   */
  @Override
  public void unbind(T target) {
    target.hua_ti_select_tag = null;
    target.publish_list_content_bottom_view = null;
    target.comment_right_tv = null;
    target.common_title_tv = null;
    target.publish_list_et = null;
    target.publish_list_content_et = null;
    target.content_rl = null;
    target.sl_comm_bot = null;
    target.pop_leave_key_img_iv = null;
    target.emojiView = null;
    target.comm_rl = null;
    target.emoj_iv = null;
    target.pop_leave_msg_shop_tip = null;
    target.publish_qindan_smrv = null;
    target.publish_qindan_good_ll = null;
    target.publish_qindan_pic_smrv = null;
    target.horizontal_add_iv = null;
    target.pop_leave_key_rl = null;
    target.publish_list_content_hua_ti_iv = null;
    target.publish_list_content_hua_ti_tv = null;
    target.publish_list_content_hua_ti_right_content = null;
    target.publish_list_content_hua_ti_right_arrow_iv = null;
    target.sl_comm_bot_fl = null;
    target.qingdan_pop_leave_msg_shop_iv = null;
    target.publish_qindan_good_tv = null;
    target.publish_qindan_good_start_ll = null;
    target.good_start_1 = null;
    target.good_start_2 = null;
    target.good_start_3 = null;
    target.good_start_4 = null;
    target.good_start_5 = null;
    target.good_start_level_tv = null;
    target.publish_list_content_hua_ti_ll = null;
  }
}
