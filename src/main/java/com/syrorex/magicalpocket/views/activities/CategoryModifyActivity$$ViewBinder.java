/*
 * Attaches the views of the category edit layout to the activity's fields and sends clicks on four
 * of them to the activity's onClick. bind looks up each id in source, casts the view to the
 * field's type and stores it. The back image, the complete text, the delete text and the name
 * field each get a listener that forwards to target.onClick. The switch is only stored. unbind
 * sets all five fields back to null so the activity no longer holds the views.
 */
package com.syrorex.magicalpocket.views.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.kyleduo.switchbutton.SwitchButton;
import com.syrorex.magicalpocket.R;

public class CategoryModifyActivity$$ViewBinder<T extends CategoryModifyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is missing from the layout. The description string is the
    // text used to name the field in that error.
    view = (View) finder.findRequiredView(source, R.id.category_modify_back_img, "field 'category_modify_back_img' and method 'onClick'");
    target.category_modify_back_img = (ImageView) finder.castView(view, R.id.category_modify_back_img, "field 'category_modify_back_img'");
    // DebouncingOnClickListener ignores clicks that arrive while an earlier one is still being
    // handled, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.category_modify_complete_tv, "field 'category_modify_complete_tv' and method 'onClick'");
    target.category_modify_complete_tv = (TextView) finder.castView(view, R.id.category_modify_complete_tv, "field 'category_modify_complete_tv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.category_modify_delete_tv, "field 'category_modify_delete_tv' and method 'onClick'");
    target.category_modify_delete_tv = (TextView) finder.castView(view, R.id.category_modify_delete_tv, "field 'category_modify_delete_tv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The name field also gets the click listener, but the activity's onClick case for its id does
    // nothing.
    view = (View) finder.findRequiredView(source, R.id.category_name_et, "field 'category_name_et' and method 'onClick'");
    target.category_name_et = (EditText) finder.castView(view, R.id.category_name_et, "field 'category_name_et'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // No listener is set here because the activity attaches its own checked-change listener in
    // onCreate.
    view = (View) finder.findRequiredView(source, R.id.category_privated_sb, "field 'category_privated_sb'");
    target.category_privated_sb = (SwitchButton) finder.castView(view, R.id.category_privated_sb, "field 'category_privated_sb'");
  }

  @Override
  public void unbind(T target) {
    target.category_modify_back_img = null;
    target.category_modify_complete_tv = null;
    target.category_modify_delete_tv = null;
    target.category_name_et = null;
    target.category_privated_sb = null;
  }
}
