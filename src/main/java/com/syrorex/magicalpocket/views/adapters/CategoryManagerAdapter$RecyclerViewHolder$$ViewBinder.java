/*
 * Binds and unbinds the views of one CategoryManagerAdapter row holder for ButterKnife. bind looks
 * up seven views in the inflated row by resource id and casts each into the holder field of the
 * same name. The lookups use findOptionalView, so an id missing from the layout is not rejected at
 * the lookup step. unbind sets the same seven fields back to null, so the holder keeps no view
 * references after release.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.view.View;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;

public class CategoryManagerAdapter$RecyclerViewHolder$$ViewBinder<T extends CategoryManagerAdapter.RecyclerViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each find is followed at once by its cast; the description string names the target field in
   * any cast error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.category_manager_item_title, null);
    target.category_manager_item_title = finder.castView(view, R.id.category_manager_item_title, "field 'category_manager_item_title'");
    view = finder.findOptionalView(source, R.id.category_manager_item_num, null);
    target.category_manager_item_num = finder.castView(view, R.id.category_manager_item_num, "field 'category_manager_item_num'");
    view = finder.findOptionalView(source, R.id.category_manage_item_rv, null);
    target.category_manage_item_rv = finder.castView(view, R.id.category_manage_item_rv, "field 'category_manage_item_rv'");
    view = finder.findOptionalView(source, R.id.category_edit_drag_btn, null);
    target.category_edit_drag_btn = finder.castView(view, R.id.category_edit_drag_btn, "field 'category_edit_drag_btn'");
    view = finder.findOptionalView(source, R.id.category_edit_delete_tv, null);
    target.category_edit_delete_tv = finder.castView(view, R.id.category_edit_delete_tv, "field 'category_edit_delete_tv'");
    view = finder.findOptionalView(source, R.id.category_edit_private_tv, null);
    target.category_edit_private_tv = finder.castView(view, R.id.category_edit_private_tv, "field 'category_edit_private_tv'");
    view = finder.findOptionalView(source, R.id.category_manager_item_private, null);
    target.category_manager_item_private = finder.castView(view, R.id.category_manager_item_private, "field 'category_manager_item_private'");
  }

  /**
   * Nulls the same seven fields that bind assigns, one for each.
   */
  @Override public void unbind(T target) {
    target.category_manager_item_title = null;
    target.category_manager_item_num = null;
    target.category_manage_item_rv = null;
    target.category_edit_drag_btn = null;
    target.category_edit_delete_tv = null;
    target.category_edit_private_tv = null;
    target.category_manager_item_private = null;
  }
}
