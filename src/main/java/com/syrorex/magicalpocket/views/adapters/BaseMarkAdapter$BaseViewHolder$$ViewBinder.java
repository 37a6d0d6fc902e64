/*
 * Connects the fields of BaseMarkAdapter.BaseViewHolder to the views of an inflated item layout,
 * and clears them again. bind looks up each view by its resource id with findOptionalView, so a
 * layout that lacks an id leaves that field null instead of failing. castView then casts the
 * result to the field's declared type, with the quoted description naming the field in any cast
 * error. unbind sets the same eighteen fields back to null, so the holder no longer references
 * those views.
 */
package com.syrorex.magicalpocket.views.adapters;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;

/**
 * Type parameter T allows the same binder to serve BaseViewHolder and any subclass, because only
 * the fields declared on BaseViewHolder are touched.
 */
public class BaseMarkAdapter$BaseViewHolder$$ViewBinder<T extends BaseMarkAdapter.BaseViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // The field is a plain View, so no castView step is needed and the optional lookup result
        // is stored directly.
        target.day_mark_list_buttom_line = finder.findOptionalView(source, R.id.day_mark_list_buttom_line, null);
        // One item layout rarely holds every view listed here, so each lookup being optional is
        // what lets the normal, ad and 321 templates share one holder class.
        target.fragement_mark_list_normal_item = finder.castView(finder.findOptionalView(source, R.id.fragement_mark_list_normal_item, null), R.id.fragement_mark_list_normal_item, "field 'fragement_mark_list_normal_item'");
        target.fragement_day_mark_list_item_title = finder.castView(finder.findOptionalView(source, R.id.fragement_day_mark_list_item_title, null), R.id.fragement_day_mark_list_item_title, "field 'fragement_day_mark_list_item_title'");
        target.fragement_day_mark_list_item_image_0 = finder.castView(finder.findOptionalView(source, R.id.fragement_day_mark_list_item_image_0, null), R.id.fragement_day_mark_list_item_image_0, "field 'fragement_day_mark_list_item_image_0'");

        // Image-and-text ad block: container, title, image, close button and tip text, each field
        // suffixed 1.
        target.fragement_mark_list_ad_item1 = finder.castView(finder.findOptionalView(source, R.id.fragement_mark_list_ad_item1, null), R.id.fragement_mark_list_ad_item1, "field 'fragement_mark_list_ad_item1'");
        target.fragement_day_mark_list_ad_item_title_1 = finder.castView(finder.findOptionalView(source, R.id.fragement_day_mark_list_ad_item_title_1, null), R.id.fragement_day_mark_list_ad_item_title_1, "field 'fragement_day_mark_list_ad_item_title_1'");
        target.fragement_day_mark_list_ad_item_image_1 = finder.castView(finder.findOptionalView(source, R.id.fragement_day_mark_list_ad_item_image_1, null), R.id.fragement_day_mark_list_ad_item_image_1, "field 'fragement_day_mark_list_ad_item_image_1'");
        target.ad_close1_iv = finder.castView(finder.findOptionalView(source, R.id.ad_close1_iv, null), R.id.ad_close1_iv, "field 'ad_close1_iv'");
        target.ad_tip_1_tv = finder.castView(finder.findOptionalView(source, R.id.ad_tip_1_tv, null), R.id.ad_tip_1_tv, "field 'ad_tip_1_tv'");
        target.ad_tip_2_tv = finder.castView(finder.findOptionalView(source, R.id.ad_tip_2_tv, null), R.id.ad_tip_2_tv, "field 'ad_tip_2_tv'");
        // Goods ad block, suffixed 2; ad_tip_2_tv above belongs to this block.
        target.fragement_mark_list_ad_item2 = finder.castView(finder.findOptionalView(source, R.id.fragement_mark_list_ad_item2, null), R.id.fragement_mark_list_ad_item2, "field 'fragement_mark_list_ad_item2'");
        target.fragement_day_mark_list_ad_item_title_2 = finder.castView(finder.findOptionalView(source, R.id.fragement_day_mark_list_ad_item_title_2, null), R.id.fragement_day_mark_list_ad_item_title_2, "field 'fragement_day_mark_list_ad_item_title_2'");
        target.fragement_day_mark_list_ad_item_image_2 = finder.castView(finder.findOptionalView(source, R.id.fragement_day_mark_list_ad_item_image_2, null), R.id.fragement_day_mark_list_ad_item_image_2, "field 'fragement_day_mark_list_ad_item_image_2'");
        target.ad_close2_iv = finder.castView(finder.findOptionalView(source, R.id.ad_close2_iv, null), R.id.ad_close2_iv, "field 'ad_close2_iv'");

        // The field name differs from the resource id here: bao_kuan_recyclerview is bound to
        // R.id.horizontalRecyclerView_321. Renaming either side requires changing both this line
        // and the field declaration.
        target.bao_kuan_recyclerview = finder.castView(finder.findOptionalView(source, R.id.horizontalRecyclerView_321, null), R.id.horizontalRecyclerView_321, "field 'bao_kuan_recyclerview'");
        target.fragment_day_mark_list_item_template_321_title = finder.castView(finder.findOptionalView(source, R.id.fragment_day_mark_list_item_template_321_title, null), R.id.fragment_day_mark_list_item_template_321_title, "field 'fragment_day_mark_list_item_template_321_title'");
        target.fragment_day_mark_list_item_template_321_title_ll = finder.castView(finder.findOptionalView(source, R.id.fragment_day_mark_list_item_template_321_title_ll, null), R.id.fragment_day_mark_list_item_template_321_title_ll, "field 'fragment_day_mark_list_item_template_321_title_ll'");
        target.fragment_day_mark_list_item_template_321_ll = finder.castView(finder.findOptionalView(source, R.id.fragment_day_mark_list_item_template_321_ll, null), R.id.fragment_day_mark_list_item_template_321_ll, "field 'fragment_day_mark_list_item_template_321_ll'");
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the fields that bind assigned. A field added to bind should also be
        // cleared here.
        target.day_mark_list_buttom_line = null;
        target.fragement_mark_list_normal_item = null;
        target.fragement_day_mark_list_item_title = null;
        target.fragement_day_mark_list_item_image_0 = null;
        target.fragement_mark_list_ad_item1 = null;
        target.fragement_day_mark_list_ad_item_title_1 = null;
        target.fragement_day_mark_list_ad_item_image_1 = null;
        target.ad_close1_iv = null;
        target.ad_tip_1_tv = null;
        target.ad_tip_2_tv = null;
        target.fragement_mark_list_ad_item2 = null;
        target.fragement_day_mark_list_ad_item_title_2 = null;
        target.fragement_day_mark_list_ad_item_image_2 = null;
        target.ad_close2_iv = null;

        target.bao_kuan_recyclerview = null;
        target.fragment_day_mark_list_item_template_321_title = null;
        target.fragment_day_mark_list_item_template_321_title_ll = null;
        target.fragment_day_mark_list_item_template_321_ll = null;
    }
}
