/*
 * ButterKnife binder for PictureShowDialog. bind fills the pager and dots-container fields from
 * the dialog's layout and attaches a debounced click on the close view that calls the dialog's
 * onClick. unbind clears the two fields.
 */
package com.syrorex.magicalpocket.views.dialog;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrorex.magicalpocket.R;

public class PictureShowDialog$$ViewBinder<T extends PictureShowDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) { {
    // findRequiredView fails with the given description if the id is absent, and castView casts
    // the view to the field's type.
    View view = finder.findRequiredView(source, R.id.picture_show_pager_page_vp, "field 'picture_show_pager_page_vp'");
    target.picture_show_pager_page_vp = finder.castView(view, R.id.picture_show_pager_page_vp, "field 'picture_show_pager_page_vp'");
  }
    { 
      View view = finder.findRequiredView(source, R.id.picture_show_pager_dots_ll, "field 'picture_show_pager_dots_ll'");
      target.picture_show_pager_dots_ll = finder.castView(view, R.id.picture_show_pager_dots_ll, "field 'picture_show_pager_dots_ll'");
    }
    { 
      // The debouncing listener filters out rapid repeat clicks before forwarding to
      // target.onClick.
      View view = finder.findRequiredView(source, R.id.picture_show_close, "method 'onClick'");
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(
            View p0
          ) {
            target.onClick(p0);
          }
        });
    }
  }

  @Override
  public void unbind(T target) {
    // The close listener stays attached; only the two field references are cleared.
    target.picture_show_pager_page_vp = null;
    target.picture_show_pager_dots_ll = null;
  }
}
