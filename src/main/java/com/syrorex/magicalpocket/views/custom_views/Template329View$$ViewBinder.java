/*
 * Connects each of the six view fields of a Template329View to the child view with the matching
 * resource id, and clears them again. bind looks up every id in the source through the Finder,
 * casts the view to the field's declared type and assigns it. unbind sets the same six fields back
 * to null, so bind must run before the fields are used, and after unbind they stay null until the
 * next bind.
 */
package com.syrorex.magicalpocket.views.custom_views;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;

/**
 * The type bound lets this binder serve Template329View or any subclass of it, since it only
 * touches fields declared on Template329View.
 */
public class Template329View$$ViewBinder<T extends Template329View> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root the Finder searches, and Template329View passes its inflated layout root
   * here, so every id must exist in that layout. Each lookup is required: ButterKnife fails with
   * the quoted field description when an id is absent, and castView reports a view of an
   * unexpected type the same way.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragement_mark_list_staggered_item_hua_ti_tv, "field 'fragement_mark_list_staggered_item_hua_ti_tv'");
    target.fragement_mark_list_staggered_item_hua_ti_tv = (TextView) finder.castView(view, R.id.fragement_mark_list_staggered_item_hua_ti_tv, "field 'fragement_mark_list_staggered_item_hua_ti_tv'");
    view = finder.findRequiredView(source, R.id.fragement_mark_list_staggered_item_hua_ti_num_tv, "field 'fragement_mark_list_staggered_item_hua_ti_num_tv'");
    target.fragement_mark_list_staggered_item_hua_ti_num_tv = (TextView) finder.castView(view, R.id.fragement_mark_list_staggered_item_hua_ti_num_tv, "field 'fragement_mark_list_staggered_item_hua_ti_num_tv'");
    view = finder.findRequiredView(source, R.id.fragement_mark_list_staggered_item_zan_num, "field 'fragement_mark_list_staggered_item_zan_num'");
    target.fragement_mark_list_staggered_item_zan_num = (TextView) finder.castView(view, R.id.fragement_mark_list_staggered_item_zan_num, "field 'fragement_mark_list_staggered_item_zan_num'");
    view = finder.findRequiredView(source, R.id.fragement_mark_list_staggered_item_hua_ti_ll, "field 'fragement_mark_list_staggered_item_hua_ti_ll'");
    target.fragement_mark_list_staggered_item_hua_ti_ll = (LinearLayout) finder.castView(view, R.id.fragement_mark_list_staggered_item_hua_ti_ll, "field 'fragement_mark_list_staggered_item_hua_ti_ll'");
    // The two image fields are both SimpleDraweeView, so the layout must declare both ids with
    // that view type or the cast reports a mismatch.
    view = finder.findRequiredView(source, R.id.fragement_mark_list_staggered_item_image, "field 'fragement_mark_list_staggered_item_image'");
    target.fragement_mark_list_staggered_item_image = (SimpleDraweeView) finder.castView(view, R.id.fragement_mark_list_staggered_item_image, "field 'fragement_mark_list_staggered_item_image'");
    view = finder.findRequiredView(source, R.id.fragement_mark_list_staggered_item_image_res, "field 'fragement_mark_list_staggered_item_image_res'");
    target.fragement_mark_list_staggered_item_image_res = (SimpleDraweeView) finder.castView(view, R.id.fragement_mark_list_staggered_item_image_res, "field 'fragement_mark_list_staggered_item_image_res'");
  }

  /**
   * Nulls the fields in the same order they were bound and drops the view references; nothing else
   * on the target is reset.
   */
  @Override public void unbind(T target) {
    target.fragement_mark_list_staggered_item_hua_ti_tv = null;
    target.fragement_mark_list_staggered_item_hua_ti_num_tv = null;
    target.fragement_mark_list_staggered_item_zan_num = null;
    target.fragement_mark_list_staggered_item_hua_ti_ll = null;
    target.fragement_mark_list_staggered_item_image = null;
    target.fragement_mark_list_staggered_item_image_res = null;
  }
}
