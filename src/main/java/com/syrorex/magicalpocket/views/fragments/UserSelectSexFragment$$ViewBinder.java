/*
 * Connects UserSelectSexFragment to its inflated layout through ButterKnife. bind looks up each
 * required view by id, casts it into the matching package-private field of the fragment, and
 * routes clicks from four views to the fragment's single onClick. unbind clears the view fields
 * again. bind must run before the fragment touches any of these fields, and after unbind they read
 * as null.
 */
package com.syrorex.magicalpocket.views.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrorex.magicalpocket.R;

public class UserSelectSexFragment$$ViewBinder<T extends UserSelectSexFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; after each findRequiredView it holds the view that the
    // following cast or listener works on.
    View view;
    // findRequiredView fails with the quoted description when the id is absent from source, so a
    // layout missing any of these ids stops binding at that point.
    view = finder.findRequiredView(source, R.id.age_select_gp, "field 'age_select_gp'");
    target.age_select_gp = finder.castView(view, R.id.age_select_gp, "field 'age_select_gp'");
    view = finder.findRequiredView(source, R.id.sex_select_gp, "field 'sex_select_gp'");
    target.sex_select_gp = finder.castView(view, R.id.sex_select_gp, "field 'sex_select_gp'");
    view = finder.findRequiredView(source, R.id.dialog_age_select_mama_check, "field 'dialog_age_select_mama_check'");
    target.dialog_age_select_mama_check = finder.castView(view, R.id.dialog_age_select_mama_check, "field 'dialog_age_select_mama_check'");
    // This view is both stored in a field and made clickable, which is why its description names
    // both the field and the method.
    view = finder.findRequiredView(source, R.id.dialog_age_select_birthday, "field 'dialog_age_select_birthday' and method 'onClick'");
    target.dialog_age_select_birthday = finder.castView(view, R.id.dialog_age_select_birthday, "field 'dialog_age_select_birthday'");
    // DebouncingOnClickListener filters rapid repeat clicks and then forwards to the shared
    // onClick, which tells the click sources apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.add_baby_scroll_view_fl, "field 'add_baby_scroll_view_fl'");
    target.add_baby_scroll_view_fl = finder.castView(view, R.id.add_baby_scroll_view_fl, "field 'add_baby_scroll_view_fl'");
    view = finder.findRequiredView(source, R.id.select_add_baby_ll, "field 'select_add_baby_ll' and method 'onClick'");
    target.select_add_baby_ll = finder.castView(view, R.id.select_add_baby_ll, "field 'select_add_baby_ll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.add_baby_scroll_view, "field 'add_baby_scroll_view'");
    target.add_baby_scroll_view = finder.castView(view, R.id.add_baby_scroll_view, "field 'add_baby_scroll_view'");
    view = finder.findRequiredView(source, R.id.boy_select_rb, "field 'boy_select_rb'");
    target.boy_select_rb = finder.castView(view, R.id.boy_select_rb, "field 'boy_select_rb'");
    view = finder.findRequiredView(source, R.id.girl_select_rb, "field 'girl_select_rb'");
    target.girl_select_rb = finder.castView(view, R.id.girl_select_rb, "field 'girl_select_rb'");
    // The commit and close buttons are only wired to onClick; no field keeps them, so unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.dialog_age_select_commit_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.dialog_age_select_close_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clears the nine view fields so the fragment no longer references the old view hierarchy; the
    // click listeners set in bind stay on the views.
    target.age_select_gp = null;
    target.sex_select_gp = null;
    target.dialog_age_select_mama_check = null;
    target.dialog_age_select_birthday = null;
    target.add_baby_scroll_view_fl = null;
    target.select_add_baby_ll = null;
    target.add_baby_scroll_view = null;
    target.boy_select_rb = null;
    target.girl_select_rb = null;
  }
}
