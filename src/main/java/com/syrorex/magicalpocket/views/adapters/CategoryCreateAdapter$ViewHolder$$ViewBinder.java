/*
 * Copies views from a CategoryCreateAdapter.ViewHolder's inflated row into its fields, and clears
 * them again. bind looks up each of the ten ids in source through the ButterKnife finder and casts
 * the result to the field's widget type. unbind sets the same ten fields back to null. Because
 * every lookup is optional, one binder serves all three row layouts the adapter inflates, and a
 * field whose id a layout lacks stays null.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;

public class CategoryCreateAdapter$ViewHolder$$ViewBinder<T extends CategoryCreateAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findOptionalView yields null when source has no view with this id, and castView passes
        // that null through, so a missing id never stops binding. The string names the field in
        // the error castView raises when the view has another type.
        view = (View) finder.findOptionalView(source, R.id.fragement_mark_list_foot_item_tv, null);
        target.fragement_mark_list_foot_item_tv = (TextView) finder.castView(view, R.id.fragement_mark_list_foot_item_tv, "field 'fragement_mark_list_foot_item_tv'");
        view = (View) finder.findOptionalView(source, R.id.fragement_mark_list_foot_item, null);
        target.fragement_mark_list_foot_item = (FrameLayout) finder.castView(view, R.id.fragement_mark_list_foot_item, "field 'fragement_mark_list_foot_item'");
        view = (View) finder.findOptionalView(source, R.id.category_edit_category_good_item_title, null);
        target.category_edit_category_good_item_title = (TextView) finder.castView(view, R.id.category_edit_category_good_item_title, "field 'category_edit_category_good_item_title'");
        view = (View) finder.findOptionalView(source, R.id.category_edit_drag_btn, null);
        target.category_edit_drag_btn = (ImageView) finder.castView(view, R.id.category_edit_drag_btn, "field 'category_edit_drag_btn'");
        view = (View) finder.findOptionalView(source, R.id.category_edit_delete_tv, null);
        target.category_edit_delete_tv = (TextView) finder.castView(view, R.id.category_edit_delete_tv, "field 'category_edit_delete_tv'");
        view = (View) finder.findOptionalView(source, R.id.category_edit_private_tv, null);
        target.category_edit_private_tv = (TextView) finder.castView(view, R.id.category_edit_private_tv, "field 'category_edit_private_tv'");
        // The view with id smContentView goes into the field category_edit_item_main_rl; the id
        // and the field name differ, as on that field's @Bind annotation.
        view = (View) finder.findOptionalView(source, R.id.smContentView, null);
        target.category_edit_item_main_rl = (RelativeLayout) finder.castView(view, R.id.smContentView, "field 'category_edit_item_main_rl'");
        view = (View) finder.findOptionalView(source, R.id.category_edit_category_good_item_pic, null);
        target.category_edit_category_good_item_pic = (SimpleDraweeView) finder.castView(view, R.id.category_edit_category_good_item_pic, "field 'category_edit_category_good_item_pic'");
        view = (View) finder.findOptionalView(source, R.id.category_edit_category_good_item_yuanjia, null);
        target.category_edit_category_good_item_yuanjia = (TextView) finder.castView(view, R.id.category_edit_category_good_item_yuanjia, "field 'category_edit_category_good_item_yuanjia'");
        view = (View) finder.findOptionalView(source, R.id.category_edit_category_good_item_quanhou, null);
        target.category_edit_category_good_item_quanhou = (TextView) finder.castView(view, R.id.category_edit_category_good_item_quanhou, "field 'category_edit_category_good_item_quanhou'");
    }

    @Override
    public void unbind(T target) {
        // Clearing each field drops the holder's references to the row's views. Adapter code that
        // reads these fields sees null until bind runs again.
        target.fragement_mark_list_foot_item_tv = null;
        target.fragement_mark_list_foot_item = null;
        target.category_edit_category_good_item_title = null;
        target.category_edit_drag_btn = null;
        target.category_edit_delete_tv = null;
        target.category_edit_private_tv = null;
        target.category_edit_item_main_rl = null;
        target.category_edit_category_good_item_pic = null;
        target.category_edit_category_good_item_yuanjia = null;
        target.category_edit_category_good_item_quanhou = null;
    }
}
