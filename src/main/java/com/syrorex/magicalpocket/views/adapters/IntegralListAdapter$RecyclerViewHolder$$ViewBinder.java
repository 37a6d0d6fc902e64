/*
 * Fills an IntegralListAdapter.RecyclerViewHolder's view fields with the views found by id in its
 * item view, and clears them again in unbind. Every lookup uses findOptionalView, so an id missing
 * from the inflated layout leaves its field null instead of failing; this matters because the same
 * holder type is built on both the footer and the list-item layouts.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;

/**
 * ButterKnife finds this class from the holder's class name when the holder's constructor calls
 * ButterKnife.bind(this, itemView), passing the holder as target and its item view as source.
 */
public class IntegralListAdapter$RecyclerViewHolder$$ViewBinder<T extends IntegralListAdapter.RecyclerViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.integral_item_time_tv = (TextView) finder.castView((View) finder.findOptionalView(source, R.id.integral_item_time_tv, null), R.id.integral_item_time_tv, "field 'integral_item_time_tv'");
    target.integral_item_num_tv = (TextView) finder.castView((View) finder.findOptionalView(source, R.id.integral_item_num_tv, null), R.id.integral_item_num_tv, "field 'integral_item_num_tv'");
    target.integral_item_message_tv_content = (TextView) finder.castView((View) finder.findOptionalView(source, R.id.integral_item_message_tv_content, null), R.id.integral_item_message_tv_content, "field 'integral_item_message_tv_content'");
    target.ll_date = (LinearLayout) finder.castView((View) finder.findOptionalView(source, R.id.ll_date, null), R.id.ll_date, "field 'll_date'");
    // mark_list_buttom and mark_list_buttom_line are plain View fields, so the lookup result is
    // assigned directly without a castView step.
    target.mark_list_buttom = (View) finder.findOptionalView(source, R.id.mark_list_buttom, null);
    target.integralItemMessageTv = (TextView) finder.castView((View) finder.findOptionalView(source, R.id.integral_item_message_tv, null), R.id.integral_item_message_tv, "field 'integralItemMessageTv'");
    target.integral_item_message_time_tv = (TextView) finder.castView((View) finder.findOptionalView(source, R.id.integral_item_message_time_tv, null), R.id.integral_item_message_time_tv, "field 'integral_item_message_time_tv'");
    target.fragement_mark_list_foot_item_tv = (TextView) finder.castView((View) finder.findOptionalView(source, R.id.fragement_mark_list_foot_item_tv, null), R.id.fragement_mark_list_foot_item_tv, "field 'fragement_mark_list_foot_item_tv'");
    target.mark_list_buttom_line = (View) finder.findOptionalView(source, R.id.mark_list_buttom_line, null);
  }

  /**
   * Sets each field that bind filled back to null, so the holder keeps no reference to its views
   * after unbinding.
   */
  @Override
  public void unbind(T target) {
    target.integral_item_time_tv = null;
    target.integral_item_num_tv = null;
    target.integral_item_message_tv_content = null;
    target.ll_date = null;
    target.mark_list_buttom = null;
    target.integralItemMessageTv = null;
    target.integral_item_message_time_tv = null;
    target.fragement_mark_list_foot_item_tv = null;
    target.mark_list_buttom_line = null;
  }
}
