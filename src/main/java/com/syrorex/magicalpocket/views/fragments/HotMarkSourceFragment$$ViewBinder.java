/*
 * Binds four views from the fragment's layout into the target's fields and sends clicks on the
 * add-mark view to target.onClick. bind fills markSourceRv, sourceZsidebar, sourceDialog and
 * addMarkTv. unbind clears the same four fields.
 */
package com.syrorex.magicalpocket.views.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.views.custom_views.ZSideBar;

public class HotMarkSourceFragment$$ViewBinder<T extends HotMarkSourceFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of lines looks up a required view by id and then casts it to the field's type. The
   * quoted description is what the error names if the view is missing or of the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mark_source_rv, "field 'markSourceRv'");
    target.markSourceRv = finder.castView(view, R.id.mark_source_rv, "field 'markSourceRv'");
    view = finder.findRequiredView(source, R.id.source_zsidebar, "field 'sourceZsidebar'");
    target.sourceZsidebar = finder.castView(view, R.id.source_zsidebar, "field 'sourceZsidebar'");
    view = finder.findRequiredView(source, R.id.source_dialog, "field 'sourceDialog'");
    target.sourceDialog = finder.castView(view, R.id.source_dialog, "field 'sourceDialog'");
    view = finder.findRequiredView(source, R.id.add_mark_tv, "field 'addMarkTv' and method 'onClick'");
    target.addMarkTv = finder.castView(view, R.id.add_mark_tv, "field 'addMarkTv'");
    // DebouncingOnClickListener drops a click that comes too soon after the previous one, so rapid
    // taps reach onClick only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Clears exactly the fields that bind set, so the target keeps no references to views after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.markSourceRv = null;
    target.sourceZsidebar = null;
    target.sourceDialog = null;
    target.addMarkTv = null;
  }
}
