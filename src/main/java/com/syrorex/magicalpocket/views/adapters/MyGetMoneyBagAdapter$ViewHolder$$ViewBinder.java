/*
 * Fills and clears the six view fields of MyGetMoneyBagAdapter.ViewHolder from one coupon row.
 * Each id is looked up with ButterKnife's optional lookup, so an id absent from the row layout
 * leaves its field null instead of throwing. castView casts a found view to the field's ImageView
 * or TextView type and names the field in the error if the type does not match. unbind sets the
 * same six fields back to null.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;

public class MyGetMoneyBagAdapter$ViewHolder$$ViewBinder<T extends MyGetMoneyBagAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findOptionalView(source, R.id.get_money_ticket_item_tag_iv, null);
        target.get_money_ticket_item_tag_iv = (ImageView) finder.castView(view, R.id.get_money_ticket_item_tag_iv, "field 'get_money_ticket_item_tag_iv'");
        view = finder.findOptionalView(source, R.id.get_money_ticket_item_image_iv, null);
        target.get_money_ticket_item_image_iv = (ImageView) finder.castView(view, R.id.get_money_ticket_item_image_iv, "field 'get_money_ticket_item_image_iv'");
        view = finder.findOptionalView(source, R.id.get_money_ticket_item_title, null);
        target.get_money_ticket_item_title = (TextView) finder.castView(view, R.id.get_money_ticket_item_title, "field 'get_money_ticket_item_title'");
        view = finder.findOptionalView(source, R.id.get_money_ticket_item_time, null);
        target.get_money_ticket_item_time = (TextView) finder.castView(view, R.id.get_money_ticket_item_time, "field 'get_money_ticket_item_time'");
        view = finder.findOptionalView(source, R.id.get_money_ticket_item_more, null);
        target.get_money_ticket_item_more = (TextView) finder.castView(view, R.id.get_money_ticket_item_more, "field 'get_money_ticket_item_more'");
        view = finder.findOptionalView(source, R.id.get_money_ticket_item_select, null);
        // The adapter sets this marker's visibility on every bind, so its visibility in the layout
        // never shows through.
        target.get_money_ticket_item_select = (ImageView) finder.castView(view, R.id.get_money_ticket_item_select, "field 'get_money_ticket_item_select'");
    }

    /**
     * Only drops references; no view state is changed.
     */
    @Override public void unbind(T target) {
        target.get_money_ticket_item_tag_iv = null;
        target.get_money_ticket_item_image_iv = null;
        target.get_money_ticket_item_title = null;
        target.get_money_ticket_item_time = null;
        target.get_money_ticket_item_more = null;
        target.get_money_ticket_item_select = null;
    }
}
