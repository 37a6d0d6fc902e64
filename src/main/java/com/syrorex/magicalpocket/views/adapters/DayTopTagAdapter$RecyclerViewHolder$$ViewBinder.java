/*
 * Wires the view fields of DayTopTagAdapter.RecyclerViewHolder to the views of whichever item
 * layout that holder was inflated from, and later clears them. bind first lets the base holder's
 * binder fill its own fields. It then looks up each id with findOptionalView, so an id missing
 * from the current layout leaves its field null instead of failing. This lets one holder class
 * serve the footer, banner, web, prompt, linear and staggered layouts. unbind clears the base
 * fields through super, then nulls each field that bind assigned here.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.view.View;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;

/**
 * The generic bound lets this binder serve RecyclerViewHolder and any subclass of it. Extending
 * the base holder's binder means one bind call fills both field sets.
 */
public class DayTopTagAdapter$RecyclerViewHolder$$ViewBinder<T extends DayTopTagAdapter.RecyclerViewHolder> extends BaseMarkAdapter$BaseViewHolder$$ViewBinder<T> {
    /**
     * Runs from ButterKnife.bind in the holder constructor, with source being the item view;
     * finder resolves every id inside that view only.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Base-holder fields are bound first; dropping this call would leave them null for every
        // layout.
        super.bind(finder, target, source);
        // Some fields do not share their id's name. This one reads fragement_mark_list_foot_item,
        // while zkPrice, price, quan and fanLi read the day_top_item_zkPrice, _price, _quan and
        // _fan ids. The quoted string only names the field in castView's error when the found view
        // has the wrong type.
        target.fragement_day_mark_list_foot_item = (android.widget.FrameLayout) finder.castView(((View) finder.findOptionalView(source, R.id.fragement_mark_list_foot_item, null)), R.id.fragement_mark_list_foot_item, "field 'fragement_day_mark_list_foot_item'");
        target.fragement_mark_list_foot_item_tv = (android.widget.TextView) finder.castView(((View) finder.findOptionalView(source, R.id.fragement_mark_list_foot_item_tv, null)), R.id.fragement_mark_list_foot_item_tv, "field 'fragement_mark_list_foot_item_tv'");
        target.fragement_mark_list_304_vp = (com.syrorex.magicalpocket.views.custom_views.WrapViewPager) finder.castView(((View) finder.findOptionalView(source, R.id.fragement_mark_list_304_vp, null)), R.id.fragement_mark_list_304_vp, "field 'fragement_mark_list_304_vp'");
        target.day_top_item_image = (com.facebook.drawee.view.SimpleDraweeView) finder.castView(((View) finder.findOptionalView(source, R.id.day_top_item_image, null)), R.id.day_top_item_image, "field 'day_top_item_image'");
        target.day_top_item_name = (android.widget.TextView) finder.castView(((View) finder.findOptionalView(source, R.id.day_top_item_name, null)), R.id.day_top_item_name, "field 'day_top_item_name'");
        target.fragement_mark_list_item_banner = (android.widget.RelativeLayout) finder.castView(((View) finder.findOptionalView(source, R.id.fragement_mark_list_item_banner, null)), R.id.fragement_mark_list_item_banner, "field 'fragement_mark_list_item_banner'");
        target.zkPrice = (android.widget.TextView) finder.castView(((View) finder.findOptionalView(source, R.id.day_top_item_zkPrice, null)), R.id.day_top_item_zkPrice, "field 'zkPrice'");
        target.price = (android.widget.TextView) finder.castView(((View) finder.findOptionalView(source, R.id.day_top_item_price, null)), R.id.day_top_item_price, "field 'price'");
        target.quan = (android.widget.TextView) finder.castView(((View) finder.findOptionalView(source, R.id.day_top_item_quan, null)), R.id.day_top_item_quan, "field 'quan'");
        target.fanLi = (android.widget.TextView) finder.castView(((View) finder.findOptionalView(source, R.id.day_top_item_fan, null)), R.id.day_top_item_fan, "field 'fanLi'");

        // In a layout without these ids each field stays null. The adapter's setters touch only
        // the fields of the layout chosen for that view type.
        target.card_staggered_item_image = (com.facebook.drawee.view.SimpleDraweeView) finder.castView(((View) finder.findOptionalView(source, R.id.card_staggered_item_image, null)), R.id.card_staggered_item_image, "field 'card_staggered_item_image'");
        target.card_staggered_item_name = (android.widget.TextView) finder.castView(((View) finder.findOptionalView(source, R.id.card_staggered_item_name, null)), R.id.card_staggered_item_name, "field 'card_staggered_item_name'");
        target.card_staggered_item_price = (android.widget.TextView) finder.castView(((View) finder.findOptionalView(source, R.id.card_staggered_item_price, null)), R.id.card_staggered_item_price, "field 'card_staggered_item_price'");
        target.card_staggered_item_original_price = (android.widget.TextView) finder.castView(((View) finder.findOptionalView(source, R.id.card_staggered_item_original_price, null)), R.id.card_staggered_item_original_price, "field 'card_staggered_item_original_price'");
        target.card_staggered_item_coupon = (android.widget.TextView) finder.castView(((View) finder.findOptionalView(source, R.id.card_staggered_item_coupon, null)), R.id.card_staggered_item_coupon, "field 'card_staggered_item_coupon'");
        target.card_staggered_item_fan = (android.widget.TextView) finder.castView(((View) finder.findOptionalView(source, R.id.card_staggered_item_fan, null)), R.id.card_staggered_item_fan, "field 'card_staggered_item_fan'");

        target.day_top_item_price_desc = (android.widget.TextView) finder.castView(((View) finder.findOptionalView(source, R.id.day_top_item_price_desc, null)), R.id.day_top_item_price_desc, "field 'day_top_item_price_desc'");
        target.day_top_item_huodong_tip = (android.widget.TextView) finder.castView(((View) finder.findOptionalView(source, R.id.day_top_item_huodong_tip, null)), R.id.day_top_item_huodong_tip, "field 'day_top_item_huodong_tip'");
        // Kept as a plain View, so it skips castView and any view class carrying this id is
        // accepted.
        target.day_top_item_line = (View) finder.findOptionalView(source, R.id.day_top_item_line, null);
        target.day_top_item_rl = (android.widget.RelativeLayout) finder.castView(((View) finder.findOptionalView(source, R.id.day_top_item_rl, null)), R.id.day_top_item_rl, "field 'day_top_item_rl'");
        target.day_top_item_1_ll = (android.widget.LinearLayout) finder.castView(((View) finder.findOptionalView(source, R.id.day_top_item_1_ll, null)), R.id.day_top_item_1_ll, "field 'day_top_item_1_ll'");

        target.day_top_item_ll = (android.widget.LinearLayout) finder.castView(((View) finder.findOptionalView(source, R.id.day_top_item_ll, null)), R.id.day_top_item_ll, "field 'day_top_item_ll'");
        target.day_top_item_quan_ll = (android.widget.LinearLayout) finder.castView(((View) finder.findOptionalView(source, R.id.day_top_item_quan_ll, null)), R.id.day_top_item_quan_ll, "field 'day_top_item_quan_ll'");

        target.mark_list_item_template_sex_change_rl = (android.widget.RelativeLayout) finder.castView(((View) finder.findOptionalView(source, R.id.mark_list_item_template_sex_change_rl, null)), R.id.mark_list_item_template_sex_change_rl, "field 'mark_list_item_template_sex_change_rl'");
        target.mark_list_item_template_sex_change_tv = (android.widget.TextView) finder.castView(((View) finder.findOptionalView(source, R.id.mark_list_item_template_sex_change_tv, null)), R.id.mark_list_item_template_sex_change_tv, "field 'mark_list_item_template_sex_change_tv'");

        target.qiang_gou_good_item_huangtiao = (android.widget.TextView) finder.castView(((View) finder.findOptionalView(source, R.id.qiang_gou_good_item_huangtiao, null)), R.id.qiang_gou_good_item_huangtiao, "field 'qiang_gou_good_item_huangtiao'");
        target.lunch_xie_yi_close_iv = (android.widget.ImageView) finder.castView(((View) finder.findOptionalView(source, R.id.lunch_xie_yi_close_iv, null)), R.id.lunch_xie_yi_close_iv, "field 'lunch_xie_yi_close_iv'");

        target.mark_list_item_template_add_baby = (android.widget.RelativeLayout) finder.castView(((View) finder.findOptionalView(source, R.id.mark_list_item_template_add_baby, null)), R.id.mark_list_item_template_add_baby, "field 'mark_list_item_template_add_baby'");
        target.add_baby_text = (android.widget.TextView) finder.castView(((View) finder.findOptionalView(source, R.id.add_baby_text, null)), R.id.add_baby_text, "field 'add_baby_text'");

        // Non-null only when the inflated layout holds this id; the adapter's template-322 setter
        // calls methods on it without a null check.
        target.webView_H5 = (android.webkit.WebView) finder.castView(((View) finder.findOptionalView(source, R.id.webView_H5, null)), R.id.webView_H5, "field 'webView_H5'");
        target.fragement_mark_list_322_item = (android.widget.FrameLayout) finder.castView(((View) finder.findOptionalView(source, R.id.fragement_mark_list_322_item, null)), R.id.fragement_mark_list_322_item, "field 'fragement_mark_list_322_item'");

    }

    /**
     * Clears the holder so it no longer references the views of its last layout. Each field
     * assigned in bind has a matching null assignment below, and a field added to bind needs one
     * too.
     */
    @Override
    public void unbind(T target) {
        // The base holder's fields are released before this class's own.
        super.unbind(target);
        target.fragement_day_mark_list_foot_item = null;
        target.fragement_mark_list_foot_item_tv = null;
        target.fragement_mark_list_304_vp = null;
        target.day_top_item_image = null;
        target.day_top_item_name = null;
        target.fragement_mark_list_item_banner = null;
        target.zkPrice = null;
        target.price = null;
        target.quan = null;
        target.fanLi = null;

        target.card_staggered_item_image = null;
        target.card_staggered_item_name = null;
        target.card_staggered_item_price = null;
        target.card_staggered_item_original_price = null;
        target.card_staggered_item_coupon = null;
        target.card_staggered_item_fan = null;
        target.day_top_item_price_desc = null;
        target.day_top_item_huodong_tip = null;

        target.day_top_item_line = null;
        target.day_top_item_rl = null;
        target.day_top_item_1_ll = null;

        target.day_top_item_ll = null;
        target.day_top_item_quan_ll = null;


        target.mark_list_item_template_sex_change_rl = null;
        target.mark_list_item_template_sex_change_tv = null;

        target.qiang_gou_good_item_huangtiao = null;
        target.lunch_xie_yi_close_iv = null;
        target.mark_list_item_template_add_baby = null;
        target.add_baby_text = null;

        target.webView_H5 = null;
        target.fragement_mark_list_322_item = null;


    }
}
