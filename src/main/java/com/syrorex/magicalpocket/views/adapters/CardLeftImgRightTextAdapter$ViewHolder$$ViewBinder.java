/*
 * Binds the eight view fields of a CardLeftImgRightTextAdapter.ViewHolder to views found by id in
 * the holder's item view, and sets them back to null on unbind. Every lookup uses
 * findOptionalView, so an id that the inflated layout lacks leaves its field null instead of
 * failing. This lets one holder type serve both the footer layout and the product card layout.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;

public class CardLeftImgRightTextAdapter$ViewHolder$$ViewBinder<T extends com.syrorex.magicalpocket.views.adapters.CardLeftImgRightTextAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Passing null as the description is allowed because the lookup is optional, so a missing
        // id yields a null view here.
        view = finder.findOptionalView(source, R.id.fragement_mark_list_foot_item, null);
        // castView converts the found view to the field's declared type. The quoted field name
        // only labels the error if that cast fails.
        target.fragement_day_mark_list_foot_item = finder.castView(view, R.id.fragement_mark_list_foot_item, "field 'fragement_day_mark_list_foot_item'");
        view = finder.findOptionalView(source, R.id.fragement_mark_list_foot_item_tv, null);
        target.fragement_mark_list_foot_item_tv = finder.castView(view, R.id.fragement_mark_list_foot_item_tv, "field 'fragement_mark_list_foot_item_tv'");
        view = finder.findOptionalView(source, R.id.day_top_item_image, null);
        target.day_top_item_image = finder.castView(view, R.id.day_top_item_image, "field 'day_top_item_image'");
        view = finder.findOptionalView(source, R.id.day_top_item_name, null);
        target.day_top_item_name = finder.castView(view, R.id.day_top_item_name, "field 'day_top_item_name'");
        view = finder.findOptionalView(source, R.id.day_top_item_zkPrice, null);
        // The field name is shorter than its id, so this field is found by the id
        // day_top_item_zkPrice.
        target.zkPrice = finder.castView(view, R.id.day_top_item_zkPrice, "field 'zkPrice'");
        view = finder.findOptionalView(source, R.id.day_top_item_price, null);
        target.price = finder.castView(view, R.id.day_top_item_price, "field 'price'");
        view = finder.findOptionalView(source, R.id.day_top_item_quan, null);
        target.quan = finder.castView(view, R.id.day_top_item_quan, "field 'quan'");
        view = finder.findOptionalView(source, R.id.day_top_item_fan, null);
        target.fanLi = finder.castView(view, R.id.day_top_item_fan, "field 'fanLi'");
    }

    @Override
    public void unbind(T target) {
        // Clearing every field drops the holder's references to the views. The same eight fields
        // are set in bind and cleared here, so a field added to one method needs adding to the
        // other.
        target.fragement_day_mark_list_foot_item = null;
        target.fragement_mark_list_foot_item_tv = null;
        target.day_top_item_image = null;
        target.day_top_item_name = null;
        target.zkPrice = null;
        target.price = null;
        target.quan = null;
        target.fanLi = null;
    }
}
