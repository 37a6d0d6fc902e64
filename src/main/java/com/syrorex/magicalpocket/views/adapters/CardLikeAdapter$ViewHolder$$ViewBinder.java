/*
 * Binds CardLikeAdapter.ViewHolder's title text, container layout and nested RecyclerView by id,
 * and clears them on unbind. Lookups are optional, so a missing id leaves its field null. The
 * holder's constructor sets a layout manager on the nested list right after binding, so that view
 * must be present in the inflated layout.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;

public class CardLikeAdapter$ViewHolder$$ViewBinder<T extends CardLikeAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findOptionalView(source, R.id.view_card_like_item_title, null);
        target.view_card_like_item_title = finder.castView(view, R.id.view_card_like_item_title, "field 'view_card_like_item_title'");
        view = finder.findOptionalView(source, R.id.view_card_like_item_ll, null);
        target.view_card_like_item_ll = finder.castView(view, R.id.view_card_like_item_ll, "field 'view_card_like_item_ll'");
        view = finder.findOptionalView(source, R.id.view_card_like_item_recyclerView, null);
        // This field must be non-null once bind returns, because the holder's constructor uses it
        // immediately.
        target.view_card_like_item_recyclerView = finder.castView(view, R.id.view_card_like_item_recyclerView, "field 'view_card_like_item_recyclerView'");
    }

    @Override
    public void unbind(T target) {
        // Nulls the same three fields that bind set.
        target.view_card_like_item_title = null;
        target.view_card_like_item_ll = null;
        target.view_card_like_item_recyclerView = null;
    }
}
