/*
 * Butter Knife binder for CategoryCreateActivity. bind looks up each view in the source by id,
 * casts it to the matching field's type and stores it in the activity. It also attaches a
 * debouncing listener to five of those views, which forwards each click to the activity's single
 * OnClick method. unbind nulls the fields set here. bind has to run after the activity's layout is
 * set, because every lookup is required and the finder throws when an id is missing, naming the
 * field in its message.
 */
package com.syrorex.magicalpocket.views.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrorex.magicalpocket.R;

/**
 * T is bounded by the activity, so a subclass of CategoryCreateActivity can be bound by this same
 * code.
 */
public class CategoryCreateActivity$$ViewBinder<T extends CategoryCreateActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each cast and listener call must come right after
    // its own findRequiredView.
    View view;
    // The quoted description is used only in the error raised when the id is not found in the
    // source; it names the field and, where there is one, the click method.
    view = finder.findRequiredView(source, R.id.common_title_tv, "field 'common_title_tv'");
    target.common_title_tv = finder.castView(view, R.id.common_title_tv, "field 'common_title_tv'");
    view = finder.findRequiredView(source, R.id.comment_right_tv, "field 'comment_right_tv' and method 'OnClick'");
    target.comment_right_tv = finder.castView(view, R.id.comment_right_tv, "field 'comment_right_tv'");
    // The debouncing listener drops a click that arrives before its posted re-enable has run, so
    // two very quick taps produce one OnClick call; the clicked View is passed so OnClick can
    // switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.category_create_add, "field 'category_create_add'");
    target.category_create_add = finder.castView(view, R.id.category_create_add, "field 'category_create_add'");
    view = finder.findRequiredView(source, R.id.category_create_title_et, "field 'category_create_title_et'");
    target.category_create_title_et = finder.castView(view, R.id.category_create_title_et, "field 'category_create_title_et'");
    view = finder.findRequiredView(source, R.id.category_create_introduce_et, "field 'category_create_introduce_et'");
    target.category_create_introduce_et = finder.castView(view, R.id.category_create_introduce_et, "field 'category_create_introduce_et'");
    view = finder.findRequiredView(source, R.id.category_create_rv, "field 'category_create_rv'");
    target.category_create_rv = finder.castView(view, R.id.category_create_rv, "field 'category_create_rv'");
    view = finder.findRequiredView(source, R.id.add_baobei_arrow_rl, "field 'add_baobei_arrow_rl'");
    target.add_baobei_arrow_rl = finder.castView(view, R.id.add_baobei_arrow_rl, "field 'add_baobei_arrow_rl'");
    view = finder.findRequiredView(source, R.id.add_baobei_no_tv, "field 'add_baobei_no_tv'");
    target.add_baobei_no_tv = finder.castView(view, R.id.add_baobei_no_tv, "field 'add_baobei_no_tv'");
    view = finder.findRequiredView(source, R.id.category_create_private_tv, "field 'category_create_private_tv'");
    target.category_create_private_tv = finder.castView(view, R.id.category_create_private_tv, "field 'category_create_private_tv'");
    view = finder.findRequiredView(source, R.id.category_create_private_iv, "field 'category_create_private_iv'");
    target.category_create_private_iv = finder.castView(view, R.id.category_create_private_iv, "field 'category_create_private_iv'");
    view = finder.findRequiredView(source, R.id.category_create_private_ll, "field 'category_create_private_ll' and method 'OnClick'");
    target.category_create_private_ll = finder.castView(view, R.id.category_create_private_ll, "field 'category_create_private_ll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.category_create_delete_ll, "field 'category_create_delete_ll' and method 'OnClick'");
    target.category_create_delete_ll = finder.castView(view, R.id.category_create_delete_ll, "field 'category_create_delete_ll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.category_create_delete_view, "field 'category_create_delete_view'");
    // The delete divider is kept as a plain View, so it is stored without a cast.
    target.category_create_delete_view = view;
    view = finder.findRequiredView(source, R.id.category_create_rl, "field 'category_create_rl'");
    target.category_create_rl = finder.castView(view, R.id.category_create_rl, "field 'category_create_rl'");
    view = finder.findRequiredView(source, R.id.category_create_ll, "field 'category_create_ll'");
    target.category_create_ll = finder.castView(view, R.id.category_create_ll, "field 'category_create_ll'");
    // Field name and view id differ here: the layout's introduce switch id fills the switch_btn
    // field.
    view = finder.findRequiredView(source, R.id.category_select_introduce_switch_btn, "field 'switch_btn'");
    target.switch_btn = finder.castView(view, R.id.category_select_introduce_switch_btn, "field 'switch_btn'");
    // The back text and the add row get only a click listener and no field, so unbind has nothing
    // to clear for them.
    view = finder.findRequiredView(source, R.id.comment_left_tv, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.category_create_add_ll, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the activity's field references are cleared; the click listeners stay on the views
    // themselves.
    target.common_title_tv = null;
    target.comment_right_tv = null;
    target.category_create_add = null;
    target.category_create_title_et = null;
    target.category_create_introduce_et = null;
    target.category_create_rv = null;
    target.add_baobei_arrow_rl = null;
    target.add_baobei_no_tv = null;
    target.category_create_private_tv = null;
    target.category_create_private_iv = null;
    target.category_create_private_ll = null;
    target.category_create_delete_ll = null;
    target.category_create_delete_view = null;
    target.category_create_rl = null;
    target.category_create_ll = null;
    target.switch_btn = null;
  }
}
