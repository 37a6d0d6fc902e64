/*
 * Connects NewMarkEditActivity's view fields to the views in its layout and wires two clickable
 * views to the activity's onClick, while unbind clears the same fields again. For each field, bind
 * looks the view up by resource id through the finder, casts it to the field's type and stores it
 * on the target. The text argument names the field or method that needs the view, for
 * ButterKnife's error when the id is absent from source. category_show_create_ll gets both a field
 * and a click listener, while category_show_create_category_rl gets only a listener, so unbind has
 * nothing to clear for it.
 */
package com.syrorex.magicalpocket.views.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrorex.magicalpocket.R;

public class NewMarkEditActivity$$ViewBinder<T extends com.syrorex.magicalpocket.views.activities.NewMarkEditActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing, so a layout without any of these views stops
    // binding at that point and later fields stay unset.
    view = finder.findRequiredView(source, R.id.copy_collect_save_container_ll, "field 'copy_collect_save_container_ll'");
    target.copy_collect_save_container_ll = finder.castView(view, R.id.copy_collect_save_container_ll, "field 'copy_collect_save_container_ll'");
    view = finder.findRequiredView(source, R.id.private_sbtn_step2, "field 'private_sbtn_step2'");
    target.private_sbtn_step2 = finder.castView(view, R.id.private_sbtn_step2, "field 'private_sbtn_step2'");
    view = finder.findRequiredView(source, R.id.private_sbtn_step2_qingdan, "field 'private_sbtn_step2_qingdan'");
    target.private_sbtn_step2_qingdan = finder.castView(view, R.id.private_sbtn_step2_qingdan, "field 'private_sbtn_step2_qingdan'");
    view = finder.findRequiredView(source, R.id.copy_collect_save_ll, "field 'copy_collect_save_ll'");
    target.copy_collect_save_ll = finder.castView(view, R.id.copy_collect_save_ll, "field 'copy_collect_save_ll'");
    view = finder.findRequiredView(source, R.id.category_show_create_ll, "field 'category_show_create_ll' and method 'onClick'");
    target.category_show_create_ll = finder.castView(view, R.id.category_show_create_ll, "field 'category_show_create_ll'");
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, so a fast double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.category_show_list_rv, "field 'category_show_list_rv'");
    target.category_show_list_rv = finder.castView(view, R.id.category_show_list_rv, "field 'category_show_list_rv'");
    view = finder.findRequiredView(source, R.id.private_sbtn_step2_rl, "field 'private_sbtn_step2_rl'");
    target.private_sbtn_step2_rl = finder.castView(view, R.id.private_sbtn_step2_rl, "field 'private_sbtn_step2_rl'");
    view = finder.findRequiredView(source, R.id.private_sbtn_step2_rl_qingdan, "field 'private_sbtn_step2_rl_qingdan'");
    target.private_sbtn_step2_rl_qingdan = finder.castView(view, R.id.private_sbtn_step2_rl_qingdan, "field 'private_sbtn_step2_rl_qingdan'");
    view = finder.findRequiredView(source, R.id.category_show_create_category_ll, "field 'category_show_create_category_ll'");
    target.category_show_create_category_ll = finder.castView(view, R.id.category_show_create_category_ll, "field 'category_show_create_category_ll'");
    view = finder.findRequiredView(source, R.id.category_show_create_quick_ll, "field 'category_show_create_quick_ll'");
    target.category_show_create_quick_ll = finder.castView(view, R.id.category_show_create_quick_ll, "field 'category_show_create_quick_ll'");
    view = finder.findRequiredView(source, R.id.category_show_create_quick_rv, "field 'category_show_create_quick_rv'");
    target.category_show_create_quick_rv = finder.castView(view, R.id.category_show_create_quick_rv, "field 'category_show_create_quick_rv'");
    // Only a listener is needed here, because the activity keeps no field for this view and its
    // onClick switch handles this id together with category_show_create_ll.
    view = finder.findRequiredView(source, R.id.category_show_create_category_rl, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.copy_collect_save_container_ll = null;
    target.private_sbtn_step2 = null;
    target.private_sbtn_step2_qingdan = null;
    target.copy_collect_save_ll = null;
    target.category_show_create_ll = null;
    target.category_show_list_rv = null;
    target.private_sbtn_step2_rl = null;
    target.private_sbtn_step2_rl_qingdan = null;
    target.category_show_create_category_ll = null;
    target.category_show_create_quick_ll = null;
    target.category_show_create_quick_rv = null;
  }
}
