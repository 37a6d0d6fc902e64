/*
 * Connects each view field of CustomMadeQingDanAdapter.RecyclerViewHolder to the view with the
 * matching id under the source, and releases those fields again. bind looks every id up as
 * optional. A layout that lacks an id therefore leaves that field null instead of failing, which
 * lets one holder class serve all the adapter's item layouts. unbind clears exactly the fields
 * that bind sets.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;
import com.xw.repo.BubbleSeekBar;

/**
 * T is bounded by the holder class so that bind and unbind can write its package-private view
 * fields directly.
 */
public class CustomMadeQingDanAdapter$RecyclerViewHolder$$ViewBinder<T extends com.syrorex.magicalpocket.views.adapters.CustomMadeQingDanAdapter.RecyclerViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup passes the raw source to the finder and casts the result to the field's declared
    // type. The quoted field description is what a cast error reports, so a view whose type
    // changes in a layout fails here with the field's name.
    view = finder.findOptionalView(source, R.id.item_include_ll, null);
    target.item_include_ll = (LinearLayout) finder.castView(view, R.id.item_include_ll, "field 'item_include_ll'");
    view = finder.findOptionalView(source, R.id.item_title, null);
    target.item_title = (TextView) finder.castView(view, R.id.item_title, "field 'item_title'");
    view = finder.findOptionalView(source, R.id.item_personal_rv, null);
    target.item_personal_rv = (RecyclerView) finder.castView(view, R.id.item_personal_rv, "field 'item_personal_rv'");
    view = finder.findOptionalView(source, R.id.sex_select_gp, null);
    target.sex_select_gp = (RadioGroup) finder.castView(view, R.id.sex_select_gp, "field 'sex_select_gp'");
    view = finder.findOptionalView(source, R.id.boy_select_rb, null);
    target.boy_select_rb = (RadioButton) finder.castView(view, R.id.boy_select_rb, "field 'boy_select_rb'");
    view = finder.findOptionalView(source, R.id.girl_select_rb, null);
    target.girl_select_rb = (RadioButton) finder.castView(view, R.id.girl_select_rb, "field 'girl_select_rb'");
    view = finder.findOptionalView(source, R.id.add_baby_scroll_view_fl, null);
    target.add_baby_scroll_view_fl = (FrameLayout) finder.castView(view, R.id.add_baby_scroll_view_fl, "field 'add_baby_scroll_view_fl'");
    view = finder.findOptionalView(source, R.id.select_add_baby_tv, null);
    target.select_add_baby_tv = (TextView) finder.castView(view, R.id.select_add_baby_tv, "field 'select_add_baby_tv'");
    view = finder.findOptionalView(source, R.id.select_add_baby_tv1, null);
    target.select_add_baby_tv1 = (TextView) finder.castView(view, R.id.select_add_baby_tv1, "field 'select_add_baby_tv1'");
    view = finder.findOptionalView(source, R.id.dialog_age_select_birthday, null);
    target.dialog_age_select_birthday = (TextView) finder.castView(view, R.id.dialog_age_select_birthday, "field 'dialog_age_select_birthday'");
    view = finder.findOptionalView(source, R.id.mBbubbleSeekBar, null);
    // The BubbleSeekBar cast only succeeds if the layout declares that library widget under this
    // id. In layouts without the id the field simply stays null.
    target.mBbubbleSeekBar = (BubbleSeekBar) finder.castView(view, R.id.mBbubbleSeekBar, "field 'mBbubbleSeekBar'");
    view = finder.findOptionalView(source, R.id.personal_view_no_select_ll, null);
    target.personal_view_no_select_ll = (LinearLayout) finder.castView(view, R.id.personal_view_no_select_ll, "field 'personal_view_no_select_ll'");
    view = finder.findOptionalView(source, R.id.personal_view_sex_ll, null);
    target.personal_view_sex_ll = (LinearLayout) finder.castView(view, R.id.personal_view_sex_ll, "field 'personal_view_sex_ll'");
    view = finder.findOptionalView(source, R.id.personal_view_birthday_tv, null);
    target.personal_view_birthday_tv = (TextView) finder.castView(view, R.id.personal_view_birthday_tv, "field 'personal_view_birthday_tv'");
    view = finder.findOptionalView(source, R.id.personal_view_head_iv, null);
    target.personal_view_head_iv = (ImageView) finder.castView(view, R.id.personal_view_head_iv, "field 'personal_view_head_iv'");
    view = finder.findOptionalView(source, R.id.personal_view_sex_tv, null);
    target.personal_view_sex_tv = (TextView) finder.castView(view, R.id.personal_view_sex_tv, "field 'personal_view_sex_tv'");
  }

  @Override
  public void unbind(T target) {
    // Clearing every field releases the holder's hold on its views. After this, any code that
    // reads a field before the next bind sees null.
    target.item_include_ll = null;
    target.item_title = null;
    target.item_personal_rv = null;
    target.sex_select_gp = null;
    target.boy_select_rb = null;
    target.girl_select_rb = null;
    target.add_baby_scroll_view_fl = null;
    target.select_add_baby_tv = null;
    target.select_add_baby_tv1 = null;
    target.dialog_age_select_birthday = null;
    target.mBbubbleSeekBar = null;
    target.personal_view_no_select_ll = null;
    target.personal_view_sex_ll = null;
    target.personal_view_birthday_tv = null;
    target.personal_view_head_iv = null;
    target.personal_view_sex_tv = null;
  }
}
