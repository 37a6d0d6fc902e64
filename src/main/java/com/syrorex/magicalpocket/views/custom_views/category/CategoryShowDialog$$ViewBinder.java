/*
 * Binds the six view fields of CategoryShowDialog to views found by resource id in the given
 * source, and sends clicks on the submit button to the dialog's onClick. bind must run before the
 * dialog touches any of these fields, and unbind clears them again. Each lookup uses
 * findRequiredView and then castView, so a missing id or a view of the wrong type makes
 * ButterKnife fail at bind time instead of leaving a null field.
 */
package com.syrorex.magicalpocket.views.custom_views.category;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrorex.magicalpocket.R;

public class CategoryShowDialog$$ViewBinder<T extends CategoryShowDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text only labels the member in ButterKnife's error message if the lookup or the
    // cast fails.
    view = finder.findRequiredView(source, R.id.category_show_pager_page_vp, "field 'category_show_pager_page_vp'");
    target.category_show_pager_page_vp = finder.castView(view, R.id.category_show_pager_page_vp, "field 'category_show_pager_page_vp'");
    view = finder.findRequiredView(source, R.id.category_show_pager_title_name_tv, "field 'category_show_pager_title_name_tv'");
    target.category_show_pager_title_name_tv = finder.castView(view, R.id.category_show_pager_title_name_tv, "field 'category_show_pager_title_name_tv'");
    view = finder.findRequiredView(source, R.id.category_show_pager_title_dot_tv, "field 'category_show_pager_title_dot_tv'");
    target.category_show_pager_title_dot_tv = finder.castView(view, R.id.category_show_pager_title_dot_tv, "field 'category_show_pager_title_dot_tv'");
    view = finder.findRequiredView(source, R.id.category_show_pager_title_num_tv, "field 'category_show_pager_title_num_tv'");
    target.category_show_pager_title_num_tv = finder.castView(view, R.id.category_show_pager_title_num_tv, "field 'category_show_pager_title_num_tv'");
    view = finder.findRequiredView(source, R.id.category_show_pager_dots_ll, "field 'category_show_pager_dots_ll'");
    target.category_show_pager_dots_ll = finder.castView(view, R.id.category_show_pager_dots_ll, "field 'category_show_pager_dots_ll'");
    // This label names both the field and onClick, because the same found view also gets the click
    // listener below.
    view = finder.findRequiredView(source, R.id.category_show_pager_submit_btn, "field 'category_show_pager_submit_btn' and method 'onClick'");
    target.category_show_pager_submit_btn = finder.castView(view, R.id.category_show_pager_submit_btn, "field 'category_show_pager_submit_btn'");
    // The listener goes on the found view itself, not on the cast field. DebouncingOnClickListener
    // ignores a click that arrives before it has re-enabled itself on the main thread, so a fast
    // double tap reaches onClick only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
  }

  @Override public void unbind(T target) {
    // Only the field references are cleared here. The click listener set in bind stays on the
    // button.
    target.category_show_pager_page_vp = null;
    target.category_show_pager_title_name_tv = null;
    target.category_show_pager_title_dot_tv = null;
    target.category_show_pager_title_num_tv = null;
    target.category_show_pager_dots_ll = null;
    target.category_show_pager_submit_btn = null;
  }
}
