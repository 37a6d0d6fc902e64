/*
 * Finds the required radio group by id and stores it in the sort status dialog's category_short_rg
 * field, throwing if the layout lacks it. unbind sets that field back to null.
 */
package com.syrorex.magicalpocket.views.dialog;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;

public class CategorySortStatusDialog$$ViewBinder<T extends com.syrorex.magicalpocket.views.dialog.CategorySortStatusDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.category_short_rg = finder.castView((View) finder.findRequiredView(source, R.id.category_short_rg, "field 'category_short_rg'"), R.id.category_short_rg, "field 'category_short_rg'");
  }

  @Override public void unbind(T target) {
    target.category_short_rg = null;
  }
}
