/*
 * Binds the views of the sort header holder and routes their clicks to it. bind first lets the
 * parent binder handle the base holder's views. It then looks up each view by id in source and
 * casts it into the matching field. The first three tabs and the price container also get a
 * debounced listener that calls onViewClicked. unbind clears the fields after the parent's unbind.
 */
package com.syrorex.magicalpocket.views.custom_views;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.views.adapters.PindaoGoodListAdapter$RecyclerViewHolder$$ViewBinder;

public class GoodCategoryHeadSortViewHolder$$ViewBinder<T extends GoodCategoryHeadSortViewHolder> extends PindaoGoodListAdapter$RecyclerViewHolder$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        View view;
        // The list lookup is optional: if the id is absent, recyclerView is left null instead of
        // failing the bind.
        view = finder.findOptionalView(source, R.id.good_category_head_rv, null);
        target.recyclerView = finder.castView(view, R.id.good_category_head_rv, "field 'recyclerView'");
        // A required lookup makes bind fail with an error naming the field when the id is absent
        // from the layout.
        view = finder.findRequiredView(source, R.id.include_item_tv0, "field 'include_item_tv0'");
        target.include_item_tv0 = finder.castView(view, R.id.include_item_tv0, "field 'include_item_tv0'");
        // The debouncing listener drops repeated clicks that arrive in quick succession, so a
        // double tap is handled as a single click.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.include_item_tv1, "field 'include_item_tv1'");
        target.include_item_tv1 = finder.castView(view, R.id.include_item_tv1, "field 'include_item_tv1'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.include_item_tv2, "field 'include_item_tv2'");
        target.include_item_tv2 = finder.castView(view, R.id.include_item_tv2, "field 'include_item_tv2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The fourth text and the arrow image get no listener. Price taps arrive through the
        // good_list_sort_price container bound below, which updateUI identifies by its id.
        view = finder.findRequiredView(source, R.id.include_item_tv3, "field 'include_item_tv3'");
        target.include_item_tv3 = finder.castView(view, R.id.include_item_tv3, "field 'include_item_tv3'");
        view = finder.findRequiredView(source, R.id.good_list_sort_price_image, "field 'good_list_sort_price_image'");
        target.good_list_sort_price_image = finder.castView(view, R.id.good_list_sort_price_image, "field 'good_list_sort_price_image'");
        view = finder.findRequiredView(source, R.id.good_list_sort_price, "field 'good_list_sort_price'");
        target.good_list_sort_price = finder.castView(view, R.id.good_list_sort_price, "field 'good_list_sort_price'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        // Clearing each field after unbinding drops the holder's references to the old views.
        target.recyclerView = null;
        target.include_item_tv0 = null;
        target.include_item_tv1 = null;
        target.include_item_tv2 = null;
        target.include_item_tv3 = null;
        target.good_list_sort_price_image = null;
        target.good_list_sort_price = null;
    }
}
