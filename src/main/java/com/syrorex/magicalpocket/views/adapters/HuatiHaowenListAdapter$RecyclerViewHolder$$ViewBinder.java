/*
 * Wires the twelve view fields of a HuatiHaowenListAdapter.RecyclerViewHolder to views found by id
 * under a source view, and releases them again. bind fills each field and unbind sets the same
 * twelve fields back to null. ButterKnife finds this class by its name when the holder's
 * constructor calls ButterKnife.bind. The adapter inflates two different layouts into this one
 * holder class, and each field is looked up as optional, so a layout without a given id leaves
 * that field null rather than failing.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;

/**
 * Implements ButterKnife.ViewBinder for any subtype of the holder, so the same binding code serves
 * either layout the adapter inflates.
 */
public class HuatiHaowenListAdapter$RecyclerViewHolder$$ViewBinder<T extends HuatiHaowenListAdapter.RecyclerViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each line looks the id up with findOptionalView, which yields null when the id is absent, then
   * passes the result to castView for the field's declared type; the quoted field name is the
   * description castView is given. The footer frame field is bound to the id
   * fragement_mark_list_foot_item, which differs from the field's own name.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.fragement_mark_list_foot_item_tv = (TextView) finder.castView((View) finder.findOptionalView(source, R.id.fragement_mark_list_foot_item_tv, null), R.id.fragement_mark_list_foot_item_tv, "field 'fragement_mark_list_foot_item_tv'");
    target.fragement_day_mark_list_foot_item = (FrameLayout) finder.castView((View) finder.findOptionalView(source, R.id.fragement_mark_list_foot_item, null), R.id.fragement_mark_list_foot_item, "field 'fragement_day_mark_list_foot_item'");
    target.fragement_mark_list_staggered_item_image = (SimpleDraweeView) finder.castView((View) finder.findOptionalView(source, R.id.fragement_mark_list_staggered_item_image, null), R.id.fragement_mark_list_staggered_item_image, "field 'fragement_mark_list_staggered_item_image'");
    target.fragement_mark_list_staggered_item_biao_qian = (TextView) finder.castView((View) finder.findOptionalView(source, R.id.fragement_mark_list_staggered_item_biao_qian, null), R.id.fragement_mark_list_staggered_item_biao_qian, "field 'fragement_mark_list_staggered_item_biao_qian'");
    target.fragement_mark_list_staggered_item_biao_qian_fl = (FrameLayout) finder.castView((View) finder.findOptionalView(source, R.id.fragement_mark_list_staggered_item_biao_qian_fl, null), R.id.fragement_mark_list_staggered_item_biao_qian_fl, "field 'fragement_mark_list_staggered_item_biao_qian_fl'");
    target.fragement_mark_list_staggered_item_name = (TextView) finder.castView((View) finder.findOptionalView(source, R.id.fragement_mark_list_staggered_item_name, null), R.id.fragement_mark_list_staggered_item_name, "field 'fragement_mark_list_staggered_item_name'");
    target.fragement_mark_list_staggered_item_source_rl = (RelativeLayout) finder.castView((View) finder.findOptionalView(source, R.id.fragement_mark_list_staggered_item_source_rl, null), R.id.fragement_mark_list_staggered_item_source_rl, "field 'fragement_mark_list_staggered_item_source_rl'");
    target.fragement_mark_list_staggered_item_source_name = (TextView) finder.castView((View) finder.findOptionalView(source, R.id.fragement_mark_list_staggered_item_source_name, null), R.id.fragement_mark_list_staggered_item_source_name, "field 'fragement_mark_list_staggered_item_source_name'");
    target.fragement_mark_list_staggered_item_source_ll = (LinearLayout) finder.castView((View) finder.findOptionalView(source, R.id.fragement_mark_list_staggered_item_source_ll, null), R.id.fragement_mark_list_staggered_item_source_ll, "field 'fragement_mark_list_staggered_item_source_ll'");
    target.fragement_mark_list_staggered_item_source_image = (SimpleDraweeView) finder.castView((View) finder.findOptionalView(source, R.id.fragement_mark_list_staggered_item_source_image, null), R.id.fragement_mark_list_staggered_item_source_image, "field 'fragement_mark_list_staggered_item_source_image'");
    target.fragement_mark_list_staggered_item_zan_num = (TextView) finder.castView((View) finder.findOptionalView(source, R.id.fragement_mark_list_staggered_item_zan_num, null), R.id.fragement_mark_list_staggered_item_zan_num, "field 'fragement_mark_list_staggered_item_zan_num'");
    target.fragement_mark_list_staggered_item_zan_image = (ImageView) finder.castView((View) finder.findOptionalView(source, R.id.fragement_mark_list_staggered_item_zan_image, null), R.id.fragement_mark_list_staggered_item_zan_image, "field 'fragement_mark_list_staggered_item_zan_image'");
  }

  /**
   * Clears exactly the fields bind assigned, so the holder stops referencing the inflated views;
   * afterwards every field is null, as it would be for ids missing from the layout.
   */
  @Override public void unbind(T target) {
    target.fragement_mark_list_foot_item_tv = null;
    target.fragement_day_mark_list_foot_item = null;
    target.fragement_mark_list_staggered_item_image = null;
    target.fragement_mark_list_staggered_item_biao_qian = null;
    target.fragement_mark_list_staggered_item_biao_qian_fl = null;
    target.fragement_mark_list_staggered_item_name = null;
    target.fragement_mark_list_staggered_item_source_rl = null;
    target.fragement_mark_list_staggered_item_source_name = null;
    target.fragement_mark_list_staggered_item_source_ll = null;
    target.fragement_mark_list_staggered_item_source_image = null;
    target.fragement_mark_list_staggered_item_zan_num = null;
    target.fragement_mark_list_staggered_item_zan_image = null;
  }
}
