/*
 * Binds the view fields of PersonalGoodCategoryListAdapter.RecyclerViewHolder for ButterKnife.
 * bind looks up each id in the source view and stores the result in the holder, and unbind clears
 * the same sixteen fields. Every lookup is optional, so an id missing from the inflated layout
 * leaves its field null instead of failing. This matters because the adapter inflates this one
 * holder type from five different layouts, and each layout holds only some of these ids.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;

/**
 * T is bounded by the holder type, so bind and unbind can write its package-private fields
 * directly. That access works because this class is declared in the holder's package.
 */
public class PersonalGoodCategoryListAdapter$RecyclerViewHolder$$ViewBinder<T extends PersonalGoodCategoryListAdapter.RecyclerViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * castView turns a view of the wrong type into an error that names the field. A null result
     * from findOptionalView passes through the cast unchanged, so the field is simply set to null.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The adapter's footer row reads this field and the next one.
        target.category_bottom_num_item = (FrameLayout) finder.castView((View) finder.findOptionalView(source, R.id.category_bottom_num_item, null), R.id.category_bottom_num_item, "field 'category_bottom_num_item'");
        target.category_bottom_num_item_tv = (TextView) finder.castView((View) finder.findOptionalView(source, R.id.category_bottom_num_item_tv, null), R.id.category_bottom_num_item_tv, "field 'category_bottom_num_item_tv'");
        target.category_list_item_category_title = (TextView) finder.castView((View) finder.findOptionalView(source, R.id.category_list_item_category_title, null), R.id.category_list_item_category_title, "field 'category_list_item_category_title'");
        target.category_list_item_category_num = (TextView) finder.castView((View) finder.findOptionalView(source, R.id.category_list_item_category_num, null), R.id.category_list_item_category_num, "field 'category_list_item_category_num'");
        target.good_category_list_item_rv = (RecyclerView) finder.castView((View) finder.findOptionalView(source, R.id.good_category_list_item_rv, null), R.id.good_category_list_item_rv, "field 'good_category_list_item_rv'");
        // castView is skipped here because the field is declared as a plain View, so any found
        // view fits without a cast.
        target.bottom_line = (View) finder.findOptionalView(source, R.id.bottom_line, null);
        target.favorite_category_ll = (LinearLayout) finder.castView((View) finder.findOptionalView(source, R.id.favorite_category_ll, null), R.id.favorite_category_ll, "field 'favorite_category_ll'");
        target.favorite_category_head_new = (FrameLayout) finder.castView((View) finder.findOptionalView(source, R.id.favorite_category_head_new, null), R.id.favorite_category_head_new, "field 'favorite_category_head_new'");
        target.favorite_add_category_ll = (LinearLayout) finder.castView((View) finder.findOptionalView(source, R.id.favorite_add_category_ll, null), R.id.favorite_add_category_ll, "field 'favorite_add_category_ll'");
        target.favorite_manager_category_ll = (LinearLayout) finder.castView((View) finder.findOptionalView(source, R.id.favorite_manager_category_ll, null), R.id.favorite_manager_category_ll, "field 'favorite_manager_category_ll'");
        // processHeadNew gives this image view a Fresco controller for the latest item's picture.
        target.head_new_good_sd = (SimpleDraweeView) finder.castView((View) finder.findOptionalView(source, R.id.head_new_good_sd, null), R.id.head_new_good_sd, "field 'head_new_good_sd'");
        target.head_new_good_title_tv = (TextView) finder.castView((View) finder.findOptionalView(source, R.id.head_new_good_title_tv, null), R.id.head_new_good_title_tv, "field 'head_new_good_title_tv'");
        target.head_new_good_sub_title_tv = (TextView) finder.castView((View) finder.findOptionalView(source, R.id.head_new_good_sub_title_tv, null), R.id.head_new_good_sub_title_tv, "field 'head_new_good_sub_title_tv'");
        target.head_new_good_time_tv = (TextView) finder.castView((View) finder.findOptionalView(source, R.id.head_new_good_time_tv, null), R.id.head_new_good_time_tv, "field 'head_new_good_time_tv'");
        target.category_list_item_category_private = (ImageView) finder.castView((View) finder.findOptionalView(source, R.id.category_list_item_category_private, null), R.id.category_list_item_category_private, "field 'category_list_item_category_private'");
        target.latest_qingdan_tip_ll = (LinearLayout) finder.castView((View) finder.findOptionalView(source, R.id.latest_qingdan_tip_ll, null), R.id.latest_qingdan_tip_ll, "field 'latest_qingdan_tip_ll'");
    }

    /**
     * Sets every field bound above back to null, in the same order, so the holder stops
     * referencing the views. A field that was bound as null simply stays null.
     */
    @Override
    public void unbind(T target) {
        target.category_bottom_num_item = null;
        target.category_bottom_num_item_tv = null;
        target.category_list_item_category_title = null;
        target.category_list_item_category_num = null;
        target.good_category_list_item_rv = null;
        target.bottom_line = null;
        target.favorite_category_ll = null;
        target.favorite_category_head_new = null;
        target.favorite_add_category_ll = null;
        target.favorite_manager_category_ll = null;
        target.head_new_good_sd = null;
        target.head_new_good_title_tv = null;
        target.head_new_good_sub_title_tv = null;
        target.head_new_good_time_tv = null;
        target.category_list_item_category_private = null;
        target.latest_qingdan_tip_ll = null;
    }
}
