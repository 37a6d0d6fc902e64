/*
 * Binds and releases the view fields of AddFriendsDetailsItemAdapter.RecyclerViewHolder. bind
 * looks up each id under source with ButterKnife's optional lookup, so an id missing from the
 * inflated layout leaves its field null instead of throwing, and unbind clears the same fields.
 * The holder's constructor calls ButterKnife.bind, which routes here. The adapter inflates three
 * different layouts into this one holder type, so for any given row some of these fields can be
 * null.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.view.View;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;

public class AddFriendsDetailsItemAdapter$RecyclerViewHolder$$ViewBinder<T extends AddFriendsDetailsItemAdapter.RecyclerViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, final Object source) {
        View view;
        // findOptionalView returns null when the layout lacks this id, and castView then hands
        // that null back. The string only names the field in a cast error message.
        view = finder.findOptionalView(source, R.id.item_701_fl, null);
        target.item_701_fl = finder.castView(view, R.id.item_701_fl, "field 'item_701_fl'");
        view = finder.findOptionalView(source, R.id.item_701_image, null);
        target.item_701_image = finder.castView(view, R.id.item_701_image, "field 'item_701_image'");
        view = finder.findOptionalView(source, R.id.item_701_name, null);
        target.item_701_name = finder.castView(view, R.id.item_701_name, "field 'item_701_name'");
        view = finder.findOptionalView(source, R.id.item_701_category, null);
        target.item_701_category = finder.castView(view, R.id.item_701_category, "field 'item_701_category'");
        view = finder.findOptionalView(source, R.id.item_701_follow, null);
        target.item_701_follow = finder.castView(view, R.id.item_701_follow, "field 'item_701_follow'");
        view = finder.findOptionalView(source, R.id.item_701_image1, null);
        target.item_701_image1 = finder.castView(view, R.id.item_701_image1, "field 'item_701_image1'");
        view = finder.findOptionalView(source, R.id.item_701_image2, null);
        target.item_701_image2 = finder.castView(view, R.id.item_701_image2, "field 'item_701_image2'");
        view = finder.findOptionalView(source, R.id.item_701_image3, null);
        target.item_701_image3 = finder.castView(view, R.id.item_701_image3, "field 'item_701_image3'");
        view = finder.findOptionalView(source, R.id.item_701_image_recommend_title, null);
        target.item_701_image_recommend_title = finder.castView(view, R.id.item_701_image_recommend_title, "field 'item_701_image_recommend_title'");
        view = finder.findOptionalView(source, R.id.item_701_image_recommend_sd, null);
        target.item_701_image_recommend_sd = finder.castView(view, R.id.item_701_image_recommend_sd, "field 'item_701_image_recommend_sd'");
        view = finder.findOptionalView(source, R.id.item_701_image_recommend_source_article, null);
        target.item_701_image_recommend_source_article = finder.castView(view, R.id.item_701_image_recommend_source_article, "field 'item_701_image_recommend_source_article'");
        view = finder.findOptionalView(source, R.id.item_701_image_recommend_source_person, null);
        target.item_701_image_recommend_source_person = finder.castView(view, R.id.item_701_image_recommend_source_person, "field 'item_701_image_recommend_source_person'");
        // The left-edge field is declared as a plain View, so no cast is needed and the lookup
        // result is stored as it is.
        view = finder.findOptionalView(source, R.id.item_701_fl_left_view, null);
        target.item_701_fl_left_view = view;
    }

    @Override
    public void unbind(final T target) {
        // Clears every field that bind sets, in the same order, so the holder drops its references
        // to the views. A field left out here would keep its view referenced after unbinding.
        target.item_701_fl = null;
        target.item_701_image = null;
        target.item_701_name = null;
        target.item_701_category = null;
        target.item_701_follow = null;
        target.item_701_image1 = null;
        target.item_701_image2 = null;
        target.item_701_image3 = null;
        target.item_701_image_recommend_title = null;
        target.item_701_image_recommend_sd = null;
        target.item_701_image_recommend_source_article = null;
        target.item_701_image_recommend_source_person = null;
        target.item_701_fl_left_view = null;
    }
}
