/*
 * Binds CardLikeView's card_like_recyclerView field: bind finds the required view by id in source
 * and casts it to RecyclerView, and unbind clears the field.
 */
package com.syrorex.magicalpocket.views.custom_views;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;

public class CardLikeView$$ViewBinder<T extends CardLikeView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.card_like_recyclerView, "field 'card_like_recyclerView'");
        target.card_like_recyclerView = (RecyclerView) finder.castView(view, R.id.card_like_recyclerView, "field 'card_like_recyclerView'");
    }

    @Override
    public void unbind(T target) {
        // Dropping the reference lets the view be released after unbinding.
        target.card_like_recyclerView = null;
    }
}
