/*
 * Connects each RecyclerViewHolder field of PindaoGoodListAdapter to a view in the inflated item
 * layout through ButterKnife, and clears those links again. RecyclerViewHolder's constructor calls
 * ButterKnife.bind, which leads to bind here. unbind sets the same fields back to null. One holder
 * class serves the good card, footer, add-baby and authorization layouts, so every lookup is
 * optional.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.view.View;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;

public class PindaoGoodListAdapter$RecyclerViewHolder$$ViewBinder<T extends PindaoGoodListAdapter.RecyclerViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findOptionalView returns null instead of throwing when the id is not in the inflated
        // layout. A footer holder therefore gets null for the good-card fields, and the reverse
        // also holds. castView only casts to the field's type and uses the quoted field name in
        // its error message.
        view = finder.findOptionalView(source, R.id.fragement_mark_list_foot_item, null);
        // The id and the field name differ here: the foot_item id fills
        // fragement_day_mark_list_foot_item, which setFootItem reads.
        target.fragement_day_mark_list_foot_item = finder.castView(view, R.id.fragement_mark_list_foot_item, "field 'fragement_day_mark_list_foot_item'");
        view = finder.findOptionalView(source, R.id.fragement_mark_list_foot_item_tv, null);
        target.fragement_mark_list_foot_item_tv = finder.castView(view, R.id.fragement_mark_list_foot_item_tv, "field 'fragement_mark_list_foot_item_tv'");
        view = finder.findOptionalView(source, R.id.day_top_item_image, null);
        target.day_top_item_image = finder.castView(view, R.id.day_top_item_image, "field 'day_top_item_image'");
        view = finder.findOptionalView(source, R.id.day_top_item_image_bao_kuan, null);
        target.day_top_item_image_bao_kuan = finder.castView(view, R.id.day_top_item_image_bao_kuan, "field 'day_top_item_image_bao_kuan'");
        view = finder.findOptionalView(source, R.id.day_top_item_name, null);
        target.day_top_item_name = finder.castView(view, R.id.day_top_item_name, "field 'day_top_item_name'");
        view = finder.findOptionalView(source, R.id.day_top_item_zkPrice, null);
        // From here the ids keep the day_top_item_ prefix while the fields use shorter names
        // (zkPrice, price, quan, priceDesc, fanLi). processByTemplate writes these fields for each
        // good.
        target.zkPrice = finder.castView(view, R.id.day_top_item_zkPrice, "field 'zkPrice'");
        view = finder.findOptionalView(source, R.id.day_top_item_price, null);
        target.price = finder.castView(view, R.id.day_top_item_price, "field 'price'");
        view = finder.findOptionalView(source, R.id.day_top_item_quan, null);
        target.quan = finder.castView(view, R.id.day_top_item_quan, "field 'quan'");
        view = finder.findOptionalView(source, R.id.day_top_item_price_desc, null);
        target.priceDesc = finder.castView(view, R.id.day_top_item_price_desc, "field 'priceDesc'");
        view = finder.findOptionalView(source, R.id.day_top_item_fan, null);
        target.fanLi = finder.castView(view, R.id.day_top_item_fan, "field 'fanLi'");
        view = finder.findOptionalView(source, R.id.day_top_item_quan_ll, null);
        target.day_top_item_quan_ll = finder.castView(view, R.id.day_top_item_quan_ll, "field 'day_top_item_quan_ll'");
        // The add-baby views exist only in the add-baby layout, so holders inflated from any other
        // layout keep these two fields null.
        view = finder.findOptionalView(source, R.id.mark_list_item_template_add_baby, null);
        target.mark_list_item_template_add_baby = finder.castView(view, R.id.mark_list_item_template_add_baby, "field 'mark_list_item_template_add_baby'");
        view = finder.findOptionalView(source, R.id.add_baby_text, null);
        target.add_baby_text = finder.castView(view, R.id.add_baby_text, "field 'add_baby_text'");
        view = finder.findOptionalView(source, R.id.qiang_gou_good_item_huangtiao, null);
        target.qiang_gou_good_item_huangtiao = finder.castView(view, R.id.qiang_gou_good_item_huangtiao, "field 'qiang_gou_good_item_huangtiao'");
        view = finder.findOptionalView(source, R.id.mark_list_item_template_tb_auth, null);
        target.mark_list_item_template_tb_auth = finder.castView(view, R.id.mark_list_item_template_tb_auth, "field 'mark_list_item_template_tb_auth'");
    }

    /**
     * Sets every field bound above back to null, so the holder stops holding the item's views.
     * Bind code that runs after this would find null fields.
     */
    @Override
    public void unbind(T target) {
        target.fragement_day_mark_list_foot_item = null;
        target.fragement_mark_list_foot_item_tv = null;
        target.day_top_item_image = null;
        target.day_top_item_image_bao_kuan = null;
        target.day_top_item_name = null;
        target.zkPrice = null;
        target.price = null;
        target.quan = null;
        target.priceDesc = null;
        target.fanLi = null;
        target.day_top_item_quan_ll = null;
        target.mark_list_item_template_add_baby = null;
        target.add_baby_text = null;
        target.qiang_gou_good_item_huangtiao = null;
        target.mark_list_item_template_tb_auth = null;
    }
}
