/*
 * Binds the eight views of one row of the first-age-sex list to its holder and clears them again.
 * bind looks up each id with findOptionalView, so an id missing from the inflated layout leaves
 * its field null instead of failing. castView then assigns each found view to its typed field, and
 * unbind sets the same eight fields back to null.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.view.View;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;

public class CustomFirstAgeSexAdapter$RecyclerViewHolder$$ViewBinder<T extends CustomFirstAgeSexAdapter.RecyclerViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The personal and normal row layouts carry different ids, so some of these fields stay null
    // for a given row. The adapter only touches the sex and baby views on rows whose groupType is
    // 1.
    view = finder.findOptionalView(source, R.id.item_title, null);
    target.item_title = finder.castView(view, R.id.item_title, "field 'item_title'");
    view = finder.findOptionalView(source, R.id.item_personal_rv, null);
    target.item_personal_rv = finder.castView(view, R.id.item_personal_rv, "field 'item_personal_rv'");
    view = finder.findOptionalView(source, R.id.sex_select_gp, null);
    target.sex_select_gp = finder.castView(view, R.id.sex_select_gp, "field 'sex_select_gp'");
    view = finder.findOptionalView(source, R.id.boy_select_rb, null);
    target.boy_select_rb = finder.castView(view, R.id.boy_select_rb, "field 'boy_select_rb'");
    view = finder.findOptionalView(source, R.id.girl_select_rb, null);
    target.girl_select_rb = finder.castView(view, R.id.girl_select_rb, "field 'girl_select_rb'");
    view = finder.findOptionalView(source, R.id.add_baby_scroll_view_fl, null);
    target.add_baby_scroll_view_fl = finder.castView(view, R.id.add_baby_scroll_view_fl, "field 'add_baby_scroll_view_fl'");
    view = finder.findOptionalView(source, R.id.select_add_baby_tv, null);
    target.select_add_baby_tv = finder.castView(view, R.id.select_add_baby_tv, "field 'select_add_baby_tv'");
    view = finder.findOptionalView(source, R.id.dialog_age_select_birthday, null);
    target.dialog_age_select_birthday = finder.castView(view, R.id.dialog_age_select_birthday, "field 'dialog_age_select_birthday'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the holder's references to the row's views once the binding ends.
    target.item_title = null;
    target.item_personal_rv = null;
    target.sex_select_gp = null;
    target.boy_select_rb = null;
    target.girl_select_rb = null;
    target.add_baby_scroll_view_fl = null;
    target.select_add_baby_tv = null;
    target.dialog_age_select_birthday = null;
  }
}
