/*
 * Fills a JinRiBaoKuanAdapter.RecyclerViewHolder's view fields from its item view by id in bind
 * and resets them to null in unbind. All lookups go through findOptionalView, so a field whose id
 * is absent from the inflated layout stays null rather than raising an error; this matters because
 * the adapter builds this one holder type from two layouts, the footer and the content row.
 * castView checks each found view against the field's declared type and gets the field name for
 * its error message.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;

/**
 * Reached through ButterKnife.bind(this, itemView) in the holder's constructor, which looks this
 * class up by the holder's class name.
 */
public class JinRiBaoKuanAdapter$RecyclerViewHolder$$ViewBinder<T extends JinRiBaoKuanAdapter.RecyclerViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // The avatar is a Fresco SimpleDraweeView, which the adapter drives by setting a controller
    // rather than an image.
    target.share_source_item_sd = (SimpleDraweeView) finder.castView((View) finder.findOptionalView(source, R.id.share_source_item_sd, null), R.id.share_source_item_sd, "field 'share_source_item_sd'");
    target.share_source_item_name = (TextView) finder.castView((View) finder.findOptionalView(source, R.id.share_source_item_name, null), R.id.share_source_item_name, "field 'share_source_item_name'");
    target.share_source_item_zhi_ting_tv = (TextView) finder.castView((View) finder.findOptionalView(source, R.id.share_source_item_zhi_ting_tv, null), R.id.share_source_item_zhi_ting_tv, "field 'share_source_item_zhi_ting_tv'");
    target.share_source_item_share_tv = (TextView) finder.castView((View) finder.findOptionalView(source, R.id.share_source_item_share_tv, null), R.id.share_source_item_share_tv, "field 'share_source_item_share_tv'");
    target.share_source_item_share_ll = (LinearLayout) finder.castView((View) finder.findOptionalView(source, R.id.share_source_item_share_ll, null), R.id.share_source_item_share_ll, "field 'share_source_item_share_ll'");
    target.share_source_item_content_tv = (TextView) finder.castView((View) finder.findOptionalView(source, R.id.share_source_item_content_tv, null), R.id.share_source_item_content_tv, "field 'share_source_item_content_tv'");
    // The picture grid is itself a RecyclerView; the adapter gives it a layout manager and a
    // nested adapter on each bind.
    target.share_source_item_pic_rv = (RecyclerView) finder.castView((View) finder.findOptionalView(source, R.id.share_source_item_pic_rv, null), R.id.share_source_item_pic_rv, "field 'share_source_item_pic_rv'");
    target.share_source_item_time_tv = (TextView) finder.castView((View) finder.findOptionalView(source, R.id.share_source_item_time_tv, null), R.id.share_source_item_time_tv, "field 'share_source_item_time_tv'");
    target.share_source_item_copy_content_tv = (TextView) finder.castView((View) finder.findOptionalView(source, R.id.share_source_item_copy_content_tv, null), R.id.share_source_item_copy_content_tv, "field 'share_source_item_copy_content_tv'");
    target.share_source_item_copy_ll = (LinearLayout) finder.castView((View) finder.findOptionalView(source, R.id.share_source_item_copy_ll, null), R.id.share_source_item_copy_ll, "field 'share_source_item_copy_ll'");
    target.fragement_mark_list_foot_item_tv = (TextView) finder.castView((View) finder.findOptionalView(source, R.id.fragement_mark_list_foot_item_tv, null), R.id.fragement_mark_list_foot_item_tv, "field 'fragement_mark_list_foot_item_tv'");
    // The divider field is a plain View, so the found view is assigned without castView.
    target.mark_list_buttom_line = (View) finder.findOptionalView(source, R.id.mark_list_buttom_line, null);
  }

  /**
   * Nulls the same twelve fields that bind set, dropping the holder's references to its views.
   */
  @Override
  public void unbind(T target) {
    target.share_source_item_sd = null;
    target.share_source_item_name = null;
    target.share_source_item_zhi_ting_tv = null;
    target.share_source_item_share_tv = null;
    target.share_source_item_share_ll = null;
    target.share_source_item_content_tv = null;
    target.share_source_item_pic_rv = null;
    target.share_source_item_time_tv = null;
    target.share_source_item_copy_content_tv = null;
    target.share_source_item_copy_ll = null;
    target.fragement_mark_list_foot_item_tv = null;
    target.mark_list_buttom_line = null;
  }
}
