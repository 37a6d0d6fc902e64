/*
 * Connects each CategoryEditAdapter.ViewHolder field to its view inside a row's layout, and clears
 * those fields again. bind looks each id up in source through the finder and casts the result to
 * the field's type. unbind sets the same ten fields back to null. Every lookup goes through
 * findOptionalView with a null fallback, so an id absent from the inflated layout leaves its field
 * null instead of failing. This matters because the adapter builds the same holder class for both
 * its header layout and its body layout.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;

public class CategoryEditAdapter$ViewHolder$$ViewBinder<T extends CategoryEditAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findOptionalView returns null when the id is absent, and castView then passes that null on
    // to the field.
    view = finder.findOptionalView(source, R.id.category_edit_category_name, null);
    target.category_edit_category_name = finder.castView(view, R.id.category_edit_category_name, "field 'category_edit_category_name'");
    view = finder.findOptionalView(source, R.id.category_edit_mark_num_tv, null);
    target.category_edit_mark_num_tv = finder.castView(view, R.id.category_edit_mark_num_tv, "field 'category_edit_mark_num_tv'");
    view = finder.findOptionalView(source, R.id.category_edit_drag_btn, null);
    target.category_edit_drag_btn = finder.castView(view, R.id.category_edit_drag_btn, "field 'category_edit_drag_btn'");
    view = finder.findOptionalView(source, R.id.category_edit_delete_tv, null);
    target.category_edit_delete_tv = finder.castView(view, R.id.category_edit_delete_tv, "field 'category_edit_delete_tv'");
    view = finder.findOptionalView(source, R.id.category_edit_private_tv, null);
    target.category_edit_private_tv = finder.castView(view, R.id.category_edit_private_tv, "field 'category_edit_private_tv'");
    // The two spacer views are kept as plain View, so they are stored straight from the lookup
    // with no cast.
    target.category_edit_space_view = finder.findOptionalView(source, R.id.category_edit_space_view, null);
    target.category_edit_leteer_space_view = finder.findOptionalView(source, R.id.category_edit_leteer_space_view, null);
    // The row's clickable container comes from the smContentView id, even though the field is
    // named category_edit_item_main_rl.
    view = finder.findOptionalView(source, R.id.smContentView, null);
    target.category_edit_item_main_rl = finder.castView(view, R.id.smContentView, "field 'category_edit_item_main_rl'");
    view = finder.findOptionalView(source, R.id.category_short_iv, null);
    target.category_short_iv = finder.castView(view, R.id.category_short_iv, "field 'category_short_iv'");
    view = finder.findOptionalView(source, R.id.category_edit_category_privated_iv, null);
    target.category_edit_category_privated_iv = finder.castView(view, R.id.category_edit_category_privated_iv, "field 'category_edit_category_privated_iv'");
  }

  @Override public void unbind(T target) {
    target.category_edit_category_name = null;
    target.category_edit_mark_num_tv = null;
    target.category_edit_drag_btn = null;
    target.category_edit_delete_tv = null;
    target.category_edit_private_tv = null;
    target.category_edit_space_view = null;
    target.category_edit_leteer_space_view = null;
    target.category_edit_item_main_rl = null;
    target.category_short_iv = null;
    target.category_edit_category_privated_iv = null;
  }
}
