/*
 * Wires the item view's child views to its fields and releases them again. bind first lets the
 * parent binder fill the fields declared on FollowMomentsBaseView. It then looks up each of this
 * class's twenty-one view fields by its R.id inside the given source and casts the view to the
 * field's declared type. unbind clears the parent's fields and then sets the same twenty-one
 * fields back to null. bind must run after the layout has been inflated into the source, because
 * each lookup only searches views that already exist there.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.view.View;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;

/**
 * The type parameter lets the same binder fill any FollowMomentQingdanView subclass. Extending the
 * parent's binder is what lets super.bind and super.unbind cover the fields declared higher up the
 * class chain.
 */
public class FollowMomentQingdanView$$ViewBinder<T extends com.syrorex.magicalpocket.views.adapters.FollowMomentQingdanView> extends com.syrorex.magicalpocket.views.adapters.FollowMomentsBaseView$$ViewBinder<T> {
    /**
     * ButterKnife.bind(this, inflate) in the view class reaches this method, and finder resolves
     * each id against source, here the inflated item.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Parent fields are bound first and are already set when the lines below run; without this
        // call every base-class field would stay null.
        super.bind(finder, target, source);
        // Every lookup here is optional. When the inflated layout has no view with this id, no
        // exception is thrown and the field becomes null. That is why the view class checks fields
        // such as the bottom bar and the picture grid for null before using them. The description
        // string only feeds the error raised when the view found cannot be cast to the field's
        // type.
        target.fragment_follow_moments_list_item_image_left = finder.castView((View) finder.findOptionalView(source, R.id.fragment_follow_moments_list_item_image_left, null), R.id.fragment_follow_moments_list_item_image_left, "field 'fragment_follow_moments_list_item_image_left'");
        target.fragment_follow_moments_list_item_image_right = finder.castView((View) finder.findOptionalView(source, R.id.fragment_follow_moments_list_item_image_right, null), R.id.fragment_follow_moments_list_item_image_right, "field 'fragment_follow_moments_list_item_image_right'");
        target.fragment_follow_moments_list_item_image_0_iv = finder.castView((View) finder.findOptionalView(source, R.id.fragment_follow_moments_list_item_image_0_iv, null), R.id.fragment_follow_moments_list_item_image_0_iv, "field 'fragment_follow_moments_list_item_image_0_iv'");
        target.fragment_follow_moments_list_item_good_title_tv = finder.castView((View) finder.findOptionalView(source, R.id.fragment_follow_moments_list_item_good_title_tv, null), R.id.fragment_follow_moments_list_item_good_title_tv, "field 'fragment_follow_moments_list_item_good_title_tv'");
        target.fragment_follow_moments_list_item_time_tv = finder.castView((View) finder.findOptionalView(source, R.id.fragment_follow_moments_list_item_time_tv, null), R.id.fragment_follow_moments_list_item_time_tv, "field 'fragment_follow_moments_list_item_time_tv'");
        target.fragment_follow_moments_list_item_yuanjia = finder.castView((View) finder.findOptionalView(source, R.id.fragment_follow_moments_list_item_yuanjia, null), R.id.fragment_follow_moments_list_item_yuanjia, "field 'fragment_follow_moments_list_item_yuanjia'");
        target.fragment_follow_moments_list_item_quanhoujia = finder.castView((View) finder.findOptionalView(source, R.id.fragment_follow_moments_list_item_quanhoujia, null), R.id.fragment_follow_moments_list_item_quanhoujia, "field 'fragment_follow_moments_list_item_quanhoujia'");
        target.fragment_follow_moments_list_item_quan = finder.castView((View) finder.findOptionalView(source, R.id.fragment_follow_moments_list_item_quan, null), R.id.fragment_follow_moments_list_item_quan, "field 'fragment_follow_moments_list_item_quan'");
        target.fragment_follow_moments_list_item_fan = finder.castView((View) finder.findOptionalView(source, R.id.fragment_follow_moments_list_item_fan, null), R.id.fragment_follow_moments_list_item_fan, "field 'fragment_follow_moments_list_item_fan'");
        // The same pattern repeats for each field, and field names match ids one to one. Adding a
        // view therefore means one line here and one matching line in unbind.
        target.mark_list_item_11_priceTitle = finder.castView((View) finder.findOptionalView(source, R.id.mark_list_item_11_priceTitle, null), R.id.mark_list_item_11_priceTitle, "field 'mark_list_item_11_priceTitle'");
        target.fragment_follow_moments_list_item_recyclerView = finder.castView((View) finder.findOptionalView(source, R.id.fragment_follow_moments_list_item_recyclerView, null), R.id.fragment_follow_moments_list_item_recyclerView, "field 'fragment_follow_moments_list_item_recyclerView'");
        target.fragment_follow_moments_list_item_good_horizontal_recyclerview = finder.castView((View) finder.findOptionalView(source, R.id.fragment_follow_moments_list_item_good_horizontal_recyclerview, null), R.id.fragment_follow_moments_list_item_good_horizontal_recyclerview, "field 'fragment_follow_moments_list_item_good_horizontal_recyclerview'");
        target.fragment_follow_moments_list_item_good_horizontal_all_rl = finder.castView((View) finder.findOptionalView(source, R.id.fragment_follow_moments_list_item_good_horizontal_all_rl, null), R.id.fragment_follow_moments_list_item_good_horizontal_all_rl, "field 'fragment_follow_moments_list_item_good_horizontal_all_rl'");
        target.fragment_follow_moments_list_item_qingdan_name = finder.castView((View) finder.findOptionalView(source, R.id.fragment_follow_moments_list_item_qingdan_name, null), R.id.fragment_follow_moments_list_item_qingdan_name, "field 'fragment_follow_moments_list_item_qingdan_name'");
        target.fragment_follow_moments_list_item_qingdan_title_gray = finder.castView((View) finder.findOptionalView(source, R.id.fragment_follow_moments_list_item_qingdan_title_gray, null), R.id.fragment_follow_moments_list_item_qingdan_title_gray, "field 'fragment_follow_moments_list_item_qingdan_title_gray'");
        target.fragment_follow_moments_list_item_good_share_des_gray = finder.castView((View) finder.findOptionalView(source, R.id.fragment_follow_moments_list_item_good_share_des_gray, null), R.id.fragment_follow_moments_list_item_good_share_des_gray, "field 'fragment_follow_moments_list_item_good_share_des_gray'");
        target.fragment_follow_moments_list_item_good_share_des_all = finder.castView((View) finder.findOptionalView(source, R.id.fragment_follow_moments_list_item_good_share_des_all, null), R.id.fragment_follow_moments_list_item_good_share_des_all, "field 'fragment_follow_moments_list_item_good_share_des_all'");
        target.follow_moments_good_rl = finder.castView((View) finder.findOptionalView(source, R.id.follow_moments_good_rl, null), R.id.follow_moments_good_rl, "field 'follow_moments_good_rl'");
        target.fragment_follow_moments_list_item_good_horizontal_all_tv = finder.castView((View) finder.findOptionalView(source, R.id.fragment_follow_moments_list_item_good_horizontal_all_tv, null), R.id.fragment_follow_moments_list_item_good_horizontal_all_tv, "field 'fragment_follow_moments_list_item_good_horizontal_all_tv'");
        target.fragment_follow_moments_list_item_good_horizontal_all_iv = finder.castView((View) finder.findOptionalView(source, R.id.fragment_follow_moments_list_item_good_horizontal_all_iv, null), R.id.fragment_follow_moments_list_item_good_horizontal_all_iv, "field 'fragment_follow_moments_list_item_good_horizontal_all_iv'");
        target.fragment_follow_moments_bottom_bar_new_ll = finder.castView((View) finder.findOptionalView(source, R.id.fragment_follow_moments_bottom_bar_new_ll, null), R.id.fragment_follow_moments_bottom_bar_new_ll, "field 'fragment_follow_moments_bottom_bar_new_ll'");
    }

    /**
     * Releases the view references so the target no longer holds them after unbinding. It undoes
     * exactly the fields that bind assigned, in the same order.
     */
    @Override
    public void unbind(T target) {
        // Parent fields are cleared first, mirroring bind. Afterwards this class's view fields are
        // null, and using them throws NullPointerException until bind runs again.
        super.unbind(target);
        target.fragment_follow_moments_list_item_image_left = null;
        target.fragment_follow_moments_list_item_image_right = null;
        target.fragment_follow_moments_list_item_image_0_iv = null;
        target.fragment_follow_moments_list_item_good_title_tv = null;
        target.fragment_follow_moments_list_item_time_tv = null;
        target.fragment_follow_moments_list_item_yuanjia = null;
        target.fragment_follow_moments_list_item_quanhoujia = null;
        target.fragment_follow_moments_list_item_quan = null;
        target.fragment_follow_moments_list_item_fan = null;
        target.mark_list_item_11_priceTitle = null;
        target.fragment_follow_moments_list_item_recyclerView = null;
        target.fragment_follow_moments_list_item_good_horizontal_recyclerview = null;
        target.fragment_follow_moments_list_item_good_horizontal_all_rl = null;
        target.fragment_follow_moments_list_item_qingdan_name = null;
        target.fragment_follow_moments_list_item_qingdan_title_gray = null;
        target.fragment_follow_moments_list_item_good_share_des_gray = null;
        target.fragment_follow_moments_list_item_good_share_des_all = null;
        target.follow_moments_good_rl = null;
        target.fragment_follow_moments_list_item_good_horizontal_all_tv = null;
        target.fragment_follow_moments_list_item_good_horizontal_all_iv = null;
        target.fragment_follow_moments_bottom_bar_new_ll = null;
    }
}
