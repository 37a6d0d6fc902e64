/*
 * Binds four radio buttons from the sort dialog's layout onto its package-private fields, and
 * clears them again on unbind. Each lookup uses findRequiredView, which throws if the inflated
 * view lacks that id. castView then checks that the found view fits the field's type. The quoted
 * text names the field in either error.
 */
package com.syrorex.magicalpocket.views.dialog;

import android.view.View;
import android.widget.RadioButton;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;

public class CategoryManagerSortDialog$$ViewBinder<T extends com.syrorex.magicalpocket.views.dialog.CategoryManagerSortDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.category_sort_shoudong = finder.castView((View) finder.findRequiredView(source, R.id.category_sort_shoudong, "field 'category_sort_shoudong'"), R.id.category_sort_shoudong, "field 'category_sort_shoudong'");
    target.category_sort_shijian = finder.castView((View) finder.findRequiredView(source, R.id.category_sort_shijian, "field 'category_sort_shijian'"), R.id.category_sort_shijian, "field 'category_sort_shijian'");
    target.category_sort_mingcheng = finder.castView((View) finder.findRequiredView(source, R.id.category_sort_mingcheng, "field 'category_sort_mingcheng'"), R.id.category_sort_mingcheng, "field 'category_sort_mingcheng'");
    target.category_sort_baobeishuliang = finder.castView((View) finder.findRequiredView(source, R.id.category_sort_baobeishuliang, "field 'category_sort_baobeishuliang'"), R.id.category_sort_baobeishuliang, "field 'category_sort_baobeishuliang'");
  }

  /**
   * Nulls exactly the four fields that bind sets, so any field added to bind must also be cleared
   * here.
   */
  @Override public void unbind(T target) {
    target.category_sort_shoudong = null;
    target.category_sort_shijian = null;
    target.category_sort_mingcheng = null;
    target.category_sort_baobeishuliang = null;
  }
}
