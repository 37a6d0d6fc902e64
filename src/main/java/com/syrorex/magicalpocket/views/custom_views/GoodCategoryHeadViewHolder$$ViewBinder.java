/*
 * Binds the category list and divider line of the category header holder after the parent binder's
 * own views, and clears both on unbind. Both lookups are optional, so a layout lacking either id
 * leaves that field null.
 */
package com.syrorex.magicalpocket.views.custom_views;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.views.adapters.PindaoGoodListAdapter$RecyclerViewHolder$$ViewBinder;

public class GoodCategoryHeadViewHolder$$ViewBinder<T extends GoodCategoryHeadViewHolder> extends PindaoGoodListAdapter$RecyclerViewHolder$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        View view;
        view = finder.findOptionalView(source, R.id.good_category_head_rv, null);
        target.good_category_head_rv = finder.castView(view, R.id.good_category_head_rv, "field 'good_category_head_rv'");
        view = finder.findOptionalView(source, R.id.good_category_head_line, null);
        // The divider is stored as a plain View, so no cast is needed.
        target.good_category_head_line = view;
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.good_category_head_rv = null;
        target.good_category_head_line = null;
    }
}
