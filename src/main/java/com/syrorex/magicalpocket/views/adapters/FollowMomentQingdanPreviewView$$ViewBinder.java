/*
 * Connects the view fields declared in FollowMomentQingdanPreviewView to the widgets of its
 * inflated layout. bind looks up each widget by resource id in source, casts it to the field's
 * declared type and stores it on target. unbind sets the same seventeen fields back to null. The
 * view's constructor calls ButterKnife.bind(this) right after inflating its layout, which reaches
 * bind, so every id listed here must exist in that layout.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.view.View;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;

public class FollowMomentQingdanPreviewView$$ViewBinder<T extends FollowMomentQingdanPreviewView> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so a layout missing any of these ids makes binding fail
   * with a message naming the quoted field instead of leaving the field null. castView then
   * converts the found view to the field's type, for example BaseViewPager for
   * qingdan_preview_pic_vp.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.qingdan_preview_pic_vp, "field 'qingdan_preview_pic_vp'");
    target.qingdan_preview_pic_vp = finder.castView(view, R.id.qingdan_preview_pic_vp, "field 'qingdan_preview_pic_vp'");
    view = finder.findRequiredView(source, R.id.qingdan_preview_pic_indicator_tv, "field 'qingdan_preview_pic_indicator_tv'");
    target.qingdan_preview_pic_indicator_tv = finder.castView(view, R.id.qingdan_preview_pic_indicator_tv, "field 'qingdan_preview_pic_indicator_tv'");
    view = finder.findRequiredView(source, R.id.qingdan_preview_title_tv, "field 'qingdan_preview_title_tv'");
    target.qingdan_preview_title_tv = finder.castView(view, R.id.qingdan_preview_title_tv, "field 'qingdan_preview_title_tv'");
    view = finder.findRequiredView(source, R.id.qingdan_preview_content_tv_ll, "field 'qingdan_preview_content_tv_ll'");
    target.qingdan_preview_content_tv_ll = finder.castView(view, R.id.qingdan_preview_content_tv_ll, "field 'qingdan_preview_content_tv_ll'");
    view = finder.findRequiredView(source, R.id.tag_flow_layout, "field 'tag_flow_layout'");
    target.tag_flow_layout = finder.castView(view, R.id.tag_flow_layout, "field 'tag_flow_layout'");
    view = finder.findRequiredView(source, R.id.qingdan_preview_good_list_rv, "field 'qingdan_preview_good_list_rv'");
    target.qingdan_preview_good_list_rv = finder.castView(view, R.id.qingdan_preview_good_list_rv, "field 'qingdan_preview_good_list_rv'");
    // day_mark_list_buttom_line is declared as a plain View, so the found view is assigned
    // directly without castView.
    view = finder.findRequiredView(source, R.id.day_mark_list_buttom_line, "field 'day_mark_list_buttom_line'");
    target.day_mark_list_buttom_line = view;
    view = finder.findRequiredView(source, R.id.qingdan_preview_createTime, "field 'qingdan_preview_createTime'");
    target.qingdan_preview_createTime = finder.castView(view, R.id.qingdan_preview_createTime, "field 'qingdan_preview_createTime'");
    view = finder.findRequiredView(source, R.id.qingdan_preview_report, "field 'qingdan_preview_report'");
    target.qingdan_preview_report = finder.castView(view, R.id.qingdan_preview_report, "field 'qingdan_preview_report'");
    view = finder.findRequiredView(source, R.id.qingdan_preview_createTime_rl, "field 'qingdan_preview_createTime_rl'");
    target.qingdan_preview_createTime_rl = finder.castView(view, R.id.qingdan_preview_createTime_rl, "field 'qingdan_preview_createTime_rl'");
    // The five star images are bound one by one. setItemData later collects them in order 1 to 5
    // into goodStartList for the rating row.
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
    view = finder.findRequiredView(source, R.id.good_start_ll, "field 'good_start_ll'");
    target.good_start_ll = finder.castView(view, R.id.good_start_ll, "field 'good_start_ll'");
  }

  /**
   * Drops the target's references by nulling every field that bind assigned. Any field added to
   * bind needs a matching line here, or the target keeps holding that widget after unbinding.
   */
  @Override public void unbind(T target) {
    target.qingdan_preview_pic_vp = null;
    target.qingdan_preview_pic_indicator_tv = null;
    target.qingdan_preview_title_tv = null;
    target.qingdan_preview_content_tv_ll = null;
    target.tag_flow_layout = null;
    target.qingdan_preview_good_list_rv = null;
    target.day_mark_list_buttom_line = null;
    target.qingdan_preview_createTime = null;
    target.qingdan_preview_report = null;
    target.qingdan_preview_createTime_rl = null;
    target.good_start_1 = null;
    target.good_start_2 = null;
    target.good_start_3 = null;
    target.good_start_4 = null;
    target.good_start_5 = null;
    target.good_start_level_tv = null;
    target.good_start_ll = null;
  }
}
