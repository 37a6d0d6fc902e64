/*
 * Binds and releases the view fields of FollowMomentQingdanPreviewView505Head for ButterKnife.
 * bind looks up each required view by its resource id in source and stores it on the target.
 * unbind sets the same six fields back to null so the target stops holding those views.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.views.base.BaseViewPager;

public class FollowMomentQingdanPreviewView505Head$$ViewBinder<T extends FollowMomentQingdanPreviewView505Head> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with the quoted field description when the id is absent from source,
    // and castView reports a type mismatch with that same description.
    target.qingdan_preview_pic_vp = (BaseViewPager) finder.castView((View) finder.findRequiredView(source, R.id.qingdan_preview_pic_vp, "field 'qingdan_preview_pic_vp'"), R.id.qingdan_preview_pic_vp, "field 'qingdan_preview_pic_vp'");
    target.qingdan_preview_item_pic_rg = (RadioGroup) finder.castView((View) finder.findRequiredView(source, R.id.qingdan_preview_item_pic_rg, "field 'qingdan_preview_item_pic_rg'"), R.id.qingdan_preview_item_pic_rg, "field 'qingdan_preview_item_pic_rg'");
    target.qingdan_preview_title_tv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.qingdan_preview_title_tv, "field 'qingdan_preview_title_tv'"), R.id.qingdan_preview_title_tv, "field 'qingdan_preview_title_tv'");
    target.qingdan_preview_content_tv_ll = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.qingdan_preview_content_tv_ll, "field 'qingdan_preview_content_tv_ll'"), R.id.qingdan_preview_content_tv_ll, "field 'qingdan_preview_content_tv_ll'");
    target.qingdan_preview_hua_ti = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.qingdan_preview_hua_ti, "field 'qingdan_preview_hua_ti'"), R.id.qingdan_preview_hua_ti, "field 'qingdan_preview_hua_ti'");
    // There is no castView step because the field is declared as plain View, so any view type
    // under this id fits.
    target.qingdan_preview_hua_ti_view = (View) finder.findRequiredView(source, R.id.qingdan_preview_hua_ti_view, "field 'qingdan_preview_hua_ti_view'");
  }

  @Override
  public void unbind(T target) {
    target.qingdan_preview_pic_vp = null;
    target.qingdan_preview_item_pic_rg = null;
    target.qingdan_preview_title_tv = null;
    target.qingdan_preview_content_tv_ll = null;
    target.qingdan_preview_hua_ti = null;
    target.qingdan_preview_hua_ti_view = null;
  }
}
