/*
 * Connects MainActivity's view fields to the views of its layout by resource id, for use through
 * ButterKnife. bind looks up each id in source with the finder and casts the found view to the
 * type its field declares. unbind sets the same fields back to null. bind can only succeed once
 * the layout holding these ids is in place, because every lookup is required. The two methods
 * share no state beyond the target's fields.
 */
package com.syrorex.magicalpocket.views.activities;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.views.custom_views.MainTabViewPager;
import com.syrorex.magicalpocket.views.custom_views.system_notification.SwipeFlingAdapterView;

/**
 * The type parameter lets one binder serve MainActivity or any subclass, since it only touches
 * fields declared for MainActivity.
 */
public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each pair of lines finds one view by id in source, then casts it into the matching field.
     * The quoted text names that field, so a failure message points at the right member.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // A scratch variable reused for every lookup, so each assignment depends only on the
        // lookup just before it.
        View view;
        // findRequiredView throws when the id is absent from source. A missing view stops binding
        // at that point and leaves every later field unset.
        view = finder.findRequiredView(source, R.id.main_center_content, "field 'main_center_content'");
        // castView takes its target type from the field being assigned. If the layout holds a view
        // of a different class, the failure happens here at bind time rather than at first use.
        target.main_center_content = finder.castView(view, R.id.main_center_content, "field 'main_center_content'");
        view = finder.findRequiredView(source, R.id.main_bottom_tab_tl, "field 'main_bottom_tab_tl'");
        target.main_bottom_tab_tl = finder.castView(view, R.id.main_bottom_tab_tl, "field 'main_bottom_tab_tl'");
        view = finder.findRequiredView(source, R.id.main_container_fl, "field 'main_container_fl'");
        target.main_container_fl = finder.castView(view, R.id.main_container_fl, "field 'main_container_fl'");
        view = finder.findRequiredView(source, R.id.mark_list_swipe_view, "field 'mark_list_swipe_view'");
        target.mark_list_swipe_view = finder.castView(view, R.id.mark_list_swipe_view, "field 'mark_list_swipe_view'");
        view = finder.findRequiredView(source, R.id.animation_view, "field 'animation_view'");
        target.animation_view = finder.castView(view, R.id.animation_view, "field 'animation_view'");
        view = finder.findRequiredView(source, R.id.main_ad_fl, "field 'main_ad_fl'");
        target.main_ad_fl = finder.castView(view, R.id.main_ad_fl, "field 'main_ad_fl'");
        view = finder.findRequiredView(source, R.id.main_ad_sdv, "field 'main_ad_sdv'");
        target.main_ad_sdv = finder.castView(view, R.id.main_ad_sdv, "field 'main_ad_sdv'");
        view = finder.findRequiredView(source, R.id.main_yu_fa_tv, "field 'main_yu_fa_tv'");
        target.main_yu_fa_tv = finder.castView(view, R.id.main_yu_fa_tv, "field 'main_yu_fa_tv'");
        view = finder.findRequiredView(source, R.id.pdd_num_fl_top_iv, "field 'pdd_num_fl_top_iv'");
        target.pdd_num_fl_top_iv = finder.castView(view, R.id.pdd_num_fl_top_iv, "field 'pdd_num_fl_top_iv'");
        view = finder.findRequiredView(source, R.id.pdd_num_good_go_by_tv, "field 'pdd_num_good_go_by_tv'");
        target.pdd_num_good_go_by_tv = finder.castView(view, R.id.pdd_num_good_go_by_tv, "field 'pdd_num_good_go_by_tv'");
        view = finder.findRequiredView(source, R.id.pdd_num_fl, "field 'pdd_num_fl'");
        target.pdd_num_fl = finder.castView(view, R.id.pdd_num_fl, "field 'pdd_num_fl'");
        view = finder.findRequiredView(source, R.id.bottom_num_sdv, "field 'bottom_num_sdv'");
        target.bottom_num_sdv = finder.castView(view, R.id.bottom_num_sdv, "field 'bottom_num_sdv'");
        view = finder.findRequiredView(source, R.id.top_num_sdv, "field 'top_num_sdv'");
        target.top_num_sdv = finder.castView(view, R.id.top_num_sdv, "field 'top_num_sdv'");
        view = finder.findRequiredView(source, R.id.pdd_num_grean_iv, "field 'pdd_num_grean_iv'");
        target.pdd_num_grean_iv = finder.castView(view, R.id.pdd_num_grean_iv, "field 'pdd_num_grean_iv'");
        view = finder.findRequiredView(source, R.id.pdd_num_tv, "field 'pdd_num_tv'");
        target.pdd_num_tv = finder.castView(view, R.id.pdd_num_tv, "field 'pdd_num_tv'");
        view = finder.findRequiredView(source, R.id.sheng_qian_tip_tv, "field 'sheng_qian_tip_tv'");
        target.sheng_qian_tip_tv = finder.castView(view, R.id.sheng_qian_tip_tv, "field 'sheng_qian_tip_tv'");
        view = finder.findRequiredView(source, R.id.wen_zhang_da_ka_pian_iv, "field 'wen_zhang_da_ka_pian_iv'");
        target.wen_zhang_da_ka_pian_iv = finder.castView(view, R.id.wen_zhang_da_ka_pian_iv, "field 'wen_zhang_da_ka_pian_iv'");
        view = finder.findRequiredView(source, R.id.wen_zhang_pu_bu_liu_iv, "field 'wen_zhang_pu_bu_liu_iv'");
        target.wen_zhang_pu_bu_liu_iv = finder.castView(view, R.id.wen_zhang_pu_bu_liu_iv, "field 'wen_zhang_pu_bu_liu_iv'");
    }

    /**
     * Clears exactly the fields set in bind, in the same order, so the activity stops holding its
     * views. Any code reading these fields after unbind sees null.
     */
    @Override public void unbind(T target) {
        target.main_center_content = null;
        target.main_bottom_tab_tl = null;
        target.main_container_fl = null;
        target.mark_list_swipe_view = null;
        target.animation_view = null;
        target.main_ad_fl = null;
        target.main_ad_sdv = null;
        target.main_yu_fa_tv = null;
        target.pdd_num_fl_top_iv = null;
        target.pdd_num_good_go_by_tv = null;
        target.pdd_num_fl = null;
        target.bottom_num_sdv = null;
        target.top_num_sdv = null;
        target.pdd_num_grean_iv = null;
        target.pdd_num_tv = null;
        target.sheng_qian_tip_tv = null;
        target.wen_zhang_da_ka_pian_iv = null;
        target.wen_zhang_pu_bu_liu_iv = null;
    }
}
