/*
 * Binds the statistics row and its count text onto a ShareMenuDialog after the base binder runs,
 * wiring row clicks to the dialog's onClick, and clears both fields on unbind.
 */
package com.syrorex.magicalpocket.views.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrorex.magicalpocket.R;

public class ShareMenuDialog$$ViewBinder <T extends ShareMenuDialog> extends ShareBaseDialog$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with this description if the layout lacks the view.
    view = finder.findRequiredView(source, R.id.share_statistic_ll, "field 'share_statistic_ll' and method 'onClick'");
    target.share_statistic_ll = finder.castView(view, R.id.share_statistic_ll, "field 'share_statistic_ll'");
    // DebouncingOnClickListener drops clicks that come too close together.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.share_list_num_tv = finder.castView(finder.findRequiredView(source, R.id.share_list_num_tv, "field 'share_list_num_tv'"), R.id.share_list_num_tv, "field 'share_list_num_tv'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    target.share_statistic_ll = null;
    target.share_list_num_tv = null;
  }
}
