/*
 * Wires the activity's views by id: bind looks up three required views, casts them into the
 * activity's fields, and sends clicks on the back and add images to the activity's onClick through
 * debouncing listeners; unbind later clears the three fields.
 */
package com.syrorex.magicalpocket.views.activities;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.views.custom_views.ZSideBar;
import com.syrorex.magicalpocket.views.custom_views.category_edit.SwipeMenuRecyclerView;

public class CategoryEditListActivity$$ViewBinder<T extends CategoryEditListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.category_edit_num_tv, "field 'category_edit_num_tv'");
    target.category_edit_num_tv = finder.castView(view, R.id.category_edit_num_tv, "field 'category_edit_num_tv'");
    view = finder.findRequiredView(source, R.id.category_edit_rv, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.category_edit_rv, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.zsidebar, "field 'zsidebar'");
    target.zsidebar = finder.castView(view, R.id.zsidebar, "field 'zsidebar'");
    // Both images share the one onClick method, which tells them apart by view id, so a new
    // clickable id must also get a case there.
    view = finder.findRequiredView(source, R.id.category_edit_back_img, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.category_edit_add_img, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Only the three fields are cleared; the click listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.category_edit_num_tv = null;
    target.mRecyclerView = null;
    target.zsidebar = null;
  }
}
