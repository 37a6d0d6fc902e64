/*
 * Connects the view fields of Template326View to views in an inflated layout, and clears them
 * again on unbind. bind looks up each of the fifteen ids under source and then casts the result to
 * that field's declared type. The quoted field name goes along with each call so a failed lookup
 * or cast can say which field it was. unbind sets the same fifteen fields back to null.
 */
package com.syrorex.magicalpocket.views.custom_views;

import android.view.View;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;

/**
 * The generic bound lets this binder fill the fields of Template326View or of any subclass of it.
 * Those fields must stay package-private or wider so this class can assign them directly.
 */
public class Template326View$$ViewBinder<T extends Template326View> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup because each found view is stored into its field
        // straight away.
        View view;
        // findRequiredView does not return null. When the id is absent it fails and uses the
        // description string, so a missing view shows up at bind time rather than later as a null
        // field.
        view = finder.findRequiredView(source, R.id.fragement_mark_list_staggered_item_name, "field 'fragement_mark_list_staggered_item_name'");
        // castView infers its target type from the field being assigned, so the same call yields a
        // TextView here and a SimpleDraweeView or LinearLayout further down.
        target.fragement_mark_list_staggered_item_name = finder.castView(view, R.id.fragement_mark_list_staggered_item_name, "field 'fragement_mark_list_staggered_item_name'");
        view = finder.findRequiredView(source, R.id.fragement_mark_list_staggered_item_zan_num, "field 'fragement_mark_list_staggered_item_zan_num'");
        target.fragement_mark_list_staggered_item_zan_num = finder.castView(view, R.id.fragement_mark_list_staggered_item_zan_num, "field 'fragement_mark_list_staggered_item_zan_num'");
        view = finder.findRequiredView(source, R.id.fragement_mark_list_staggered_item_source_name, "field 'fragement_mark_list_staggered_item_source_name'");
        target.fragement_mark_list_staggered_item_source_name = finder.castView(view, R.id.fragement_mark_list_staggered_item_source_name, "field 'fragement_mark_list_staggered_item_source_name'");
        // The vote badge is made of three views: an image, a label and the LinearLayout that wraps
        // them. Template326View shows or hides the wrapper as a whole.
        view = finder.findRequiredView(source, R.id.fragement_mark_list_staggered_item_tou_piao_sdv, "field 'fragement_mark_list_staggered_item_tou_piao_sdv'");
        target.fragement_mark_list_staggered_item_tou_piao_sdv = finder.castView(view, R.id.fragement_mark_list_staggered_item_tou_piao_sdv, "field 'fragement_mark_list_staggered_item_tou_piao_sdv'");
        view = finder.findRequiredView(source, R.id.fragement_mark_list_staggered_item_tou_piao_tv, "field 'fragement_mark_list_staggered_item_tou_piao_tv'");
        target.fragement_mark_list_staggered_item_tou_piao_tv = finder.castView(view, R.id.fragement_mark_list_staggered_item_tou_piao_tv, "field 'fragement_mark_list_staggered_item_tou_piao_tv'");
        view = finder.findRequiredView(source, R.id.fragement_mark_list_staggered_item_tou_piao_ll, "field 'fragement_mark_list_staggered_item_tou_piao_ll'");
        target.fragement_mark_list_staggered_item_tou_piao_ll = finder.castView(view, R.id.fragement_mark_list_staggered_item_tou_piao_ll, "field 'fragement_mark_list_staggered_item_tou_piao_ll'");
        view = finder.findRequiredView(source, R.id.fragement_mark_list_staggered_item_source_image, "field 'fragement_mark_list_staggered_item_source_image'");
        target.fragement_mark_list_staggered_item_source_image = finder.castView(view, R.id.fragement_mark_list_staggered_item_source_image, "field 'fragement_mark_list_staggered_item_source_image'");
        // These four are the visible carousel tiles. The four "_res" views bound below are the
        // overlays that slide in over them.
        view = finder.findRequiredView(source, R.id.fragement_mark_list_staggered_item_image, "field 'fragement_mark_list_staggered_item_image'");
        target.fragement_mark_list_staggered_item_image = finder.castView(view, R.id.fragement_mark_list_staggered_item_image, "field 'fragement_mark_list_staggered_item_image'");
        view = finder.findRequiredView(source, R.id.fragement_mark_list_staggered_item_image_1, "field 'fragement_mark_list_staggered_item_image_1'");
        target.fragement_mark_list_staggered_item_image_1 = finder.castView(view, R.id.fragement_mark_list_staggered_item_image_1, "field 'fragement_mark_list_staggered_item_image_1'");
        view = finder.findRequiredView(source, R.id.fragement_mark_list_staggered_item_image_2, "field 'fragement_mark_list_staggered_item_image_2'");
        target.fragement_mark_list_staggered_item_image_2 = finder.castView(view, R.id.fragement_mark_list_staggered_item_image_2, "field 'fragement_mark_list_staggered_item_image_2'");
        view = finder.findRequiredView(source, R.id.fragement_mark_list_staggered_item_image_3, "field 'fragement_mark_list_staggered_item_image_3'");
        target.fragement_mark_list_staggered_item_image_3 = finder.castView(view, R.id.fragement_mark_list_staggered_item_image_3, "field 'fragement_mark_list_staggered_item_image_3'");
        // These are the overlay views. Template326View moves them by translationX, and their tags
        // carry the URL that is copied onto the matching tile.
        view = finder.findRequiredView(source, R.id.fragement_mark_list_staggered_item_image_res, "field 'fragement_mark_list_staggered_item_image_res'");
        target.fragement_mark_list_staggered_item_image_res = finder.castView(view, R.id.fragement_mark_list_staggered_item_image_res, "field 'fragement_mark_list_staggered_item_image_res'");
        view = finder.findRequiredView(source, R.id.fragement_mark_list_staggered_item_image_1_res, "field 'fragement_mark_list_staggered_item_image_1_res'");
        target.fragement_mark_list_staggered_item_image_1_res = finder.castView(view, R.id.fragement_mark_list_staggered_item_image_1_res, "field 'fragement_mark_list_staggered_item_image_1_res'");
        view = finder.findRequiredView(source, R.id.fragement_mark_list_staggered_item_image_2_res, "field 'fragement_mark_list_staggered_item_image_2_res'");
        target.fragement_mark_list_staggered_item_image_2_res = finder.castView(view, R.id.fragement_mark_list_staggered_item_image_2_res, "field 'fragement_mark_list_staggered_item_image_2_res'");
        view = finder.findRequiredView(source, R.id.fragement_mark_list_staggered_item_image_3_res, "field 'fragement_mark_list_staggered_item_image_3_res'");
        target.fragement_mark_list_staggered_item_image_3_res = finder.castView(view, R.id.fragement_mark_list_staggered_item_image_3_res, "field 'fragement_mark_list_staggered_item_image_3_res'");
    }

    @Override
    public void unbind(T target) {
        target.fragement_mark_list_staggered_item_name = null;
        target.fragement_mark_list_staggered_item_zan_num = null;
        target.fragement_mark_list_staggered_item_source_name = null;
        target.fragement_mark_list_staggered_item_tou_piao_sdv = null;
        target.fragement_mark_list_staggered_item_tou_piao_tv = null;
        target.fragement_mark_list_staggered_item_tou_piao_ll = null;
        target.fragement_mark_list_staggered_item_source_image = null;
        target.fragement_mark_list_staggered_item_image = null;
        target.fragement_mark_list_staggered_item_image_1 = null;
        target.fragement_mark_list_staggered_item_image_2 = null;
        target.fragement_mark_list_staggered_item_image_3 = null;
        target.fragement_mark_list_staggered_item_image_res = null;
        target.fragement_mark_list_staggered_item_image_1_res = null;
        target.fragement_mark_list_staggered_item_image_2_res = null;
        target.fragement_mark_list_staggered_item_image_3_res = null;
    }
}
