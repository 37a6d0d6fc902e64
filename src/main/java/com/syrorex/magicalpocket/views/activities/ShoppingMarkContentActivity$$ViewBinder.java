/*
 * Wires the views of a ShoppingMarkContentActivity layout into that activity's fields and sends
 * their taps to its single click(View) method. bind is given a Finder and a source, which is the
 * object whose view hierarchy is searched. It looks up each id, casts the result to the field's
 * declared type and stores it on the target. A shared local variable, view, carries each clickable
 * view from lookup to listener registration. Every listener forwards to target.click, so that
 * method has to tell views apart by id, and unbind later sets every field that bind assigned back
 * to null.
 */
package com.syrorex.magicalpocket.views.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrorex.magicalpocket.R;

/**
 * The type parameter lets the same binder fill a subclass of ShoppingMarkContentActivity. Each
 * field is assigned directly, so each must be declared non-private on that class for this
 * package-level code to reach it.
 */
public class ShoppingMarkContentActivity$$ViewBinder<T extends ShoppingMarkContentActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Lookups run from top to bottom. findRequiredView stops the whole bind with an exception as
     * soon as one required id is absent from the source, so fields after that point stay unset.
     * The quoted string passed with each id names the field for that error message, and castView
     * uses the same string if the found view is not of the field's type.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Each line like this is one lookup plus a cast, with no listener. The cast target is
        // inferred from the field's declared type, so changing that type in the activity changes
        // what this line checks.
        target.animation_view = finder.castView(finder.findRequiredView(source, R.id.animation_view, "field 'animation_view'"), R.id.animation_view, "field 'animation_view'");
        // For clickable views the found view is held in the local variable, so the listener can be
        // attached once the field is set. The variable is reassigned for each later clickable id,
        // so each listener must be registered before the next reassignment.
        View view = finder.findRequiredView(source, R.id.mark_content_item_detail_ll, "field 'mark_content_item_detail_ll'");
        target.mark_content_item_detail_ll = finder.castView(view, R.id.mark_content_item_detail_ll, "field 'mark_content_item_detail_ll'");
        // DebouncingOnClickListener calls doClick only while its shared enabled flag is set, and
        // turns the flag back on at the next main-thread pass. As a result, a second tap on any
        // debounced view in the same burst is dropped, not just a second tap on this one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // target is final so the anonymous listener can capture it. p0 is the tapped view,
                // which lets click tell this view apart, by id, from the other views that share
                // the method.
                target.click(p0);
            }
        });
        target.shopping_mark_ad_ll = finder.castView(finder.findRequiredView(source, R.id.shopping_mark_ad_ll, "field 'shopping_mark_ad_ll'"), R.id.shopping_mark_ad_ll, "field 'shopping_mark_ad_ll'");
        target.good_details_share_tip_iv = finder.castView(finder.findRequiredView(source, R.id.good_details_share_tip_iv, "field 'good_details_share_tip_iv'"), R.id.good_details_share_tip_iv, "field 'good_details_share_tip_iv'");
        // The share text and the price text on the bottom bar both go to the same click handler,
        // and only the view's id tells them apart.
        view = finder.findRequiredView(source, R.id.mark_content_bottom_share_tv, "field 'mark_content_bottom_share_tv'");
        target.mark_content_bottom_share_tv = finder.castView(view, R.id.mark_content_bottom_share_tv, "field 'mark_content_bottom_share_tv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.mark_content_bottom_price_tv, "field 'mark_content_bottom_price_tv'");
        target.mark_content_bottom_price_tv = finder.castView(view, R.id.mark_content_bottom_price_tv, "field 'mark_content_bottom_price_tv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        // The picture pager and the radio group below it are bound as two separate references;
        // nothing in this binding links them.
        target.mark_content_item_pic_vp = finder.castView(finder.findRequiredView(source, R.id.mark_content_item_pic_vp, "field 'mark_content_item_pic_vp'"), R.id.mark_content_item_pic_vp, "field 'mark_content_item_pic_vp'");
        target.mark_content_item_pic_rg = finder.castView(finder.findRequiredView(source, R.id.mark_content_item_pic_rg, "field 'mark_content_item_pic_rg'"), R.id.mark_content_item_pic_rg, "field 'mark_content_item_pic_rg'");
        target.mark_content_item_title_tv = finder.castView(finder.findRequiredView(source, R.id.mark_content_item_title_tv, "field 'mark_content_item_title_tv'"), R.id.mark_content_item_title_tv, "field 'mark_content_item_title_tv'");
        // The field name differs from the id here, so searching the layout for
        // recommendRecyclerView will not find it; the id recommend_good_list_recyclerview is what
        // ties the two together. The bottom list at the next lines follows the same pattern.
        target.recommendRecyclerView = finder.castView(finder.findRequiredView(source, R.id.recommend_good_list_recyclerview, "field 'recommendRecyclerView'"), R.id.recommend_good_list_recyclerview, "field 'recommendRecyclerView'");
        target.recommend_good_container = finder.castView(finder.findRequiredView(source, R.id.recommend_good_container, "field 'recommend_good_container'"), R.id.recommend_good_container, "field 'recommend_good_container'");
        target.recommend_good_container_bottom = finder.castView(finder.findRequiredView(source, R.id.recommend_good_container_bottom, "field 'recommend_good_container_bottom'"), R.id.recommend_good_container_bottom, "field 'recommend_good_container_bottom'");
        target.recommendRecyclerViewBottom = finder.castView(finder.findRequiredView(source, R.id.recommend_good_list_recyclerview_bottom, "field 'recommendRecyclerViewBottom'"), R.id.recommend_good_list_recyclerview_bottom, "field 'recommendRecyclerViewBottom'");
        target.mark_content_scroll_nsv = finder.castView(finder.findRequiredView(source, R.id.mark_content_scroll_nsv, "field 'mark_content_scroll_nsv'"), R.id.mark_content_scroll_nsv, "field 'mark_content_scroll_nsv'");
        // This is an optional lookup. A layout without this id yields null instead of an
        // exception, and that null passes through castView into the field, so the activity must
        // check mark_content_bottom_addmark_iv for null before using it.
        view = finder.findOptionalView(source, R.id.mark_content_bottom_addmark_iv, null);
        target.mark_content_bottom_addmark_iv = finder.castView(view, R.id.mark_content_bottom_addmark_iv, "field 'mark_content_bottom_addmark_iv'");
        // The listener is attached only when the view exists, because calling setOnClickListener
        // on a null result would throw.
        if (view != null) {
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.click(p0);
                }
            });
        }
        target.mark_content_good_desc_ll = finder.castView(finder.findRequiredView(source, R.id.mark_content_good_desc_ll, "field 'mark_content_good_desc_ll'"), R.id.mark_content_good_desc_ll, "field 'mark_content_good_desc_ll'");
        target.mark_content_good_desc = finder.castView(finder.findRequiredView(source, R.id.mark_content_good_desc, "field 'mark_content_good_desc'"), R.id.mark_content_good_desc, "field 'mark_content_good_desc'");
        target.mark_content_good_desc_h5 = finder.castView(finder.findRequiredView(source, R.id.mark_content_good_desc_h5, "field 'mark_content_good_desc_h5'"), R.id.mark_content_good_desc_h5, "field 'mark_content_good_desc_h5'");
        target.mark_content_item_original_price_tv_ll = finder.castView(finder.findRequiredView(source, R.id.mark_content_item_original_price_tv_ll, "field 'mark_content_item_original_price_tv_ll'"), R.id.mark_content_item_original_price_tv_ll, "field 'mark_content_item_original_price_tv_ll'");
        target.mark_content_item_original_price_tv = finder.castView(finder.findRequiredView(source, R.id.mark_content_item_original_price_tv, "field 'mark_content_item_original_price_tv'"), R.id.mark_content_item_original_price_tv, "field 'mark_content_item_original_price_tv'");
        target.mark_content_item_final_price_tv = finder.castView(finder.findRequiredView(source, R.id.mark_content_item_final_price_tv, "field 'mark_content_item_final_price_tv'"), R.id.mark_content_item_final_price_tv, "field 'mark_content_item_final_price_tv'");
        target.mark_list_item_11_priceTitle = finder.castView(finder.findRequiredView(source, R.id.mark_list_item_11_priceTitle, "field 'mark_list_item_11_priceTitle'"), R.id.mark_list_item_11_priceTitle, "field 'mark_list_item_11_priceTitle'");
        target.mark_content_item_coupon_tv_rl = finder.castView(finder.findRequiredView(source, R.id.mark_content_item_coupon_tv_rl, "field 'mark_content_item_coupon_tv_rl'"), R.id.mark_content_item_coupon_tv_rl, "field 'mark_content_item_coupon_tv_rl'");
        target.mark_content_item_coupon_tv = finder.castView(finder.findRequiredView(source, R.id.mark_content_item_coupon_tv, "field 'mark_content_item_coupon_tv'"), R.id.mark_content_item_coupon_tv, "field 'mark_content_item_coupon_tv'");
        target.mark_content_item_coupon_date_tv = finder.castView(finder.findRequiredView(source, R.id.mark_content_item_coupon_date_tv, "field 'mark_content_item_coupon_date_tv'"), R.id.mark_content_item_coupon_date_tv, "field 'mark_content_item_coupon_date_tv'");
        target.mark_content_item_sale_count_tv = finder.castView(finder.findRequiredView(source, R.id.mark_content_item_sale_count_tv, "field 'mark_content_item_sale_count_tv'"), R.id.mark_content_item_sale_count_tv, "field 'mark_content_item_sale_count_tv'");
        target.mark_content_item_sub_tag_ll = finder.castView(finder.findRequiredView(source, R.id.mark_content_item_sub_tag_ll, "field 'mark_content_item_sub_tag_ll'"), R.id.mark_content_item_sub_tag_ll, "field 'mark_content_item_sub_tag_ll'");
        target.mark_content_bottom_bar = finder.castView(finder.findRequiredView(source, R.id.mark_content_bottom_bar, "field 'mark_content_bottom_bar'"), R.id.mark_content_bottom_bar, "field 'mark_content_bottom_bar'");
        // The tap is registered on this container layout. The icon and text fields bound just
        // below get no listener of their own.
        view = finder.findRequiredView(source, R.id.mark_content_item_fanli_tv_ll, "field 'mark_content_item_fanli_tv_ll'");
        target.mark_content_item_fanli_tv_ll = finder.castView(view, R.id.mark_content_item_fanli_tv_ll, "field 'mark_content_item_fanli_tv_ll'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.mark_content_item_fanli_iv = finder.castView(finder.findRequiredView(source, R.id.mark_content_item_fanli_iv, "field 'mark_content_item_fanli_iv'"), R.id.mark_content_item_fanli_iv, "field 'mark_content_item_fanli_iv'");
        target.mark_content_item_fanli_tv = finder.castView(finder.findRequiredView(source, R.id.mark_content_item_fanli_tv, "field 'mark_content_item_fanli_tv'"), R.id.mark_content_item_fanli_tv, "field 'mark_content_item_fanli_tv'");
        target.mark_content_item_super_gaofan_upgrade_fanli_tv = finder.castView(finder.findRequiredView(source, R.id.mark_content_item_super_gaofan_upgrade_fanli_tv, "field 'mark_content_item_super_gaofan_upgrade_fanli_tv'"), R.id.mark_content_item_super_gaofan_upgrade_fanli_tv, "field 'mark_content_item_super_gaofan_upgrade_fanli_tv'");
        // Of the upgrade row, only the go text is clickable; the other three upgrade fields are
        // plain references.
        view = finder.findRequiredView(source, R.id.mark_content_item_super_gaofan_upgrade_go_tv, "field 'mark_content_item_super_gaofan_upgrade_go_tv'");
        target.mark_content_item_super_gaofan_upgrade_go_tv = finder.castView(view, R.id.mark_content_item_super_gaofan_upgrade_go_tv, "field 'mark_content_item_super_gaofan_upgrade_go_tv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.mark_content_item_super_gaofan_upgrade_fanli_iv = finder.castView(finder.findRequiredView(source, R.id.mark_content_item_super_gaofan_upgrade_fanli_iv, "field 'mark_content_item_super_gaofan_upgrade_fanli_iv'"), R.id.mark_content_item_super_gaofan_upgrade_fanli_iv, "field 'mark_content_item_super_gaofan_upgrade_fanli_iv'");
        target.mark_content_item_super_gaofan_upgrade_ll = finder.castView(finder.findRequiredView(source, R.id.mark_content_item_super_gaofan_upgrade_ll, "field 'mark_content_item_super_gaofan_upgrade_ll'"), R.id.mark_content_item_super_gaofan_upgrade_ll, "field 'mark_content_item_super_gaofan_upgrade_ll'");
        // The field name shareVerticalView does not match the id mark_content_item_share_tip_iv.
        // The view is both optional and clickable, so the field may be null and the listener may
        // be absent.
        view = finder.findOptionalView(source, R.id.mark_content_item_share_tip_iv, null);
        target.shareVerticalView = finder.castView(view, R.id.mark_content_item_share_tip_iv, "field 'shareVerticalView'");
        if (view != null) {
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.click(p0);
                }
            });
        }
        // The bottom variant is optional and gets no listener, so no taps on it are routed to
        // click from here.
        target.shareVerticalViewBottom = finder.castView(finder.findOptionalView(source, R.id.mark_content_item_share_tip_iv_bottom, null), R.id.mark_content_item_share_tip_iv_bottom, "field 'shareVerticalViewBottom'");
        // The web view and its wrapper layout are both required, so a layout that lacks either one
        // fails during bind rather than later at first use.
        target.shopping_mark_content_webView = finder.castView(finder.findRequiredView(source, R.id.shopping_mark_content_webView, "field 'shopping_mark_content_webView'"), R.id.shopping_mark_content_webView, "field 'shopping_mark_content_webView'");
        target.shopping_mark_content_webView_rl = finder.castView(finder.findRequiredView(source, R.id.shopping_mark_content_webView_rl, "field 'shopping_mark_content_webView_rl'"), R.id.shopping_mark_content_webView_rl, "field 'shopping_mark_content_webView_rl'");
        // This return icon belongs to the web view layer and reports through click with its own
        // id, the same as the other clickable views.
        view = finder.findRequiredView(source, R.id.webView_return_iv, "field 'webView_return_iv'");
        target.webView_return_iv = finder.castView(view, R.id.webView_return_iv, "field 'webView_return_iv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.shopping_mark_content_ping_ce_rl = finder.castView(finder.findRequiredView(source, R.id.shopping_mark_content_ping_ce_rl, "field 'shopping_mark_content_ping_ce_rl'"), R.id.shopping_mark_content_ping_ce_rl, "field 'shopping_mark_content_ping_ce_rl'");
        target.shopping_mark_content_comment_ll = finder.castView(finder.findRequiredView(source, R.id.shopping_mark_content_comment_ll, "field 'shopping_mark_content_comment_ll'"), R.id.shopping_mark_content_comment_ll, "field 'shopping_mark_content_comment_ll'");
        target.shopping_mark_content_comment_rl = finder.castView(finder.findRequiredView(source, R.id.shopping_mark_content_comment_rl, "field 'shopping_mark_content_comment_rl'"), R.id.shopping_mark_content_comment_rl, "field 'shopping_mark_content_comment_rl'");
        target.shopping_mark_content_ask_rl = finder.castView(finder.findRequiredView(source, R.id.shopping_mark_content_ask_rl, "field 'shopping_mark_content_ask_rl'"), R.id.shopping_mark_content_ask_rl, "field 'shopping_mark_content_ask_rl'");
        target.shopping_mark_content_store_rl = finder.castView(finder.findRequiredView(source, R.id.shopping_mark_content_store_rl, "field 'shopping_mark_content_store_rl'"), R.id.shopping_mark_content_store_rl, "field 'shopping_mark_content_store_rl'");
        // There is no castView call because the field is typed as plain View, so any view with
        // this id is accepted.
        target.shopping_mark_content_top_view = finder.findRequiredView(source, R.id.shopping_mark_content_top_view, "field 'shopping_mark_content_top_view'");
        target.shopping_mark_content_detal_rl = finder.castView(finder.findRequiredView(source, R.id.shopping_mark_content_detal_rl, "field 'shopping_mark_content_detal_rl'"), R.id.shopping_mark_content_detal_rl, "field 'shopping_mark_content_detal_rl'");
        target.mark_content_price_tag_flow = finder.castView(finder.findRequiredView(source, R.id.mark_content_price_tag_flow, "field 'mark_content_price_tag_flow'"), R.id.mark_content_price_tag_flow, "field 'mark_content_price_tag_flow'");
        // As with shopping_mark_content_top_view, this is a plain View field, so no cast is needed
        // or checked.
        target.mark_content_bottom_shop_line = finder.findRequiredView(source, R.id.mark_content_bottom_shop_line, "field 'mark_content_bottom_shop_line'");
        view = finder.findRequiredView(source, R.id.mark_content_bottom_shop_iv, "field 'mark_content_bottom_shop_iv'");
        target.mark_content_bottom_shop_iv = finder.castView(view, R.id.mark_content_bottom_shop_iv, "field 'mark_content_bottom_shop_iv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        // This view is optional and has no listener; the field is null when the layout lacks this
        // id.
        target.mark_content_item_pic = finder.castView(finder.findOptionalView(source, R.id.mark_content_item_pic, null), R.id.mark_content_item_pic, "field 'mark_content_item_pic'");
        // topBarView is bound from the id shoppingDetailsTopBarView; again, the field name does
        // not match the id.
        target.topBarView = finder.castView(finder.findRequiredView(source, R.id.shoppingDetailsTopBarView, "field 'topBarView'"), R.id.shoppingDetailsTopBarView, "field 'topBarView'");
        target.hand_animation_sd_close_iv = finder.castView(finder.findRequiredView(source, R.id.hand_animation_sd_close_iv, "field 'hand_animation_sd_close_iv'"), R.id.hand_animation_sd_close_iv, "field 'hand_animation_sd_close_iv'");
        target.hand_animation_sd = finder.castView(finder.findRequiredView(source, R.id.hand_animation_sd, "field 'hand_animation_sd'"), R.id.hand_animation_sd, "field 'hand_animation_sd'");
        target.hand_animation_fl = finder.castView(finder.findRequiredView(source, R.id.hand_animation_fl, "field 'hand_animation_fl'"), R.id.hand_animation_fl, "field 'hand_animation_fl'");
        target.huangTiaoView = finder.castView(finder.findRequiredView(source, R.id.huangTiaoView, "field 'huangTiaoView'"), R.id.huangTiaoView, "field 'huangTiaoView'");
        // The last four optional ids get listeners but are never stored in a field, so the
        // activity can reach them only through the View passed to click. When one of these ids is
        // missing, that view simply has no handler and no error is raised.
        view = finder.findOptionalView(source, R.id.mark_content_item_return_iv, null);
        if (view != null) {
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.click(p0);
                }
            });
        }
        view = finder.findOptionalView(source, R.id.mark_content_bottom_share_iv, null);
        if (view != null) {
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.click(p0);
                }
            });
        }
        view = finder.findOptionalView(source, R.id.mark_content_item_share_tip_tv, null);
        if (view != null) {
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.click(p0);
                }
            });
        }
        view = finder.findOptionalView(source, R.id.good_details_top_return, null);
        if (view != null) {
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.click(p0);
                }
            });
        }
    }

    /**
     * Takes the same target that bind filled and clears every field that bind assigned, including
     * those left null by optional lookups. The listeners stay on the views and keep the target
     * reachable through the reference they captured, for as long as those views are held.
     */
    @Override
    public void unbind(T target) {
        // The order of clearing has no effect. After this, any use of these fields in the activity
        // sees null, so code that runs after unbind must check them before use.
        target.animation_view = null;
        target.mark_content_item_detail_ll = null;
        target.shopping_mark_ad_ll = null;
        target.good_details_share_tip_iv = null;
        target.mark_content_bottom_share_tv = null;
        target.mark_content_bottom_price_tv = null;
        target.mark_content_item_pic_vp = null;
        target.mark_content_item_pic_rg = null;
        target.mark_content_item_title_tv = null;
        target.recommendRecyclerView = null;
        target.recommend_good_container = null;
        target.recommend_good_container_bottom = null;
        target.recommendRecyclerViewBottom = null;
        target.mark_content_scroll_nsv = null;
        target.mark_content_bottom_addmark_iv = null;
        target.mark_content_good_desc_ll = null;
        target.mark_content_good_desc = null;
        target.mark_content_good_desc_h5 = null;
        target.mark_content_item_original_price_tv_ll = null;
        target.mark_content_item_original_price_tv = null;
        target.mark_content_item_final_price_tv = null;
        target.mark_list_item_11_priceTitle = null;
        target.mark_content_item_coupon_tv_rl = null;
        target.mark_content_item_coupon_tv = null;
        target.mark_content_item_coupon_date_tv = null;
        target.mark_content_item_sale_count_tv = null;
        target.mark_content_item_sub_tag_ll = null;
        target.mark_content_bottom_bar = null;
        target.mark_content_item_fanli_tv_ll = null;
        target.mark_content_item_fanli_iv = null;
        target.mark_content_item_fanli_tv = null;
        target.mark_content_item_super_gaofan_upgrade_fanli_tv = null;
        target.mark_content_item_super_gaofan_upgrade_go_tv = null;
        target.mark_content_item_super_gaofan_upgrade_fanli_iv = null;
        target.mark_content_item_super_gaofan_upgrade_ll = null;
        // Optional fields are cleared in the same way. Ids that have a listener but no field need
        // no entry here.
        target.shareVerticalView = null;
        target.shareVerticalViewBottom = null;
        target.shopping_mark_content_webView = null;
        target.shopping_mark_content_webView_rl = null;
        target.webView_return_iv = null;
        target.shopping_mark_content_ping_ce_rl = null;
        target.shopping_mark_content_comment_ll = null;
        target.shopping_mark_content_comment_rl = null;
        target.shopping_mark_content_ask_rl = null;
        target.shopping_mark_content_store_rl = null;
        target.shopping_mark_content_top_view = null;
        target.shopping_mark_content_detal_rl = null;
        target.mark_content_price_tag_flow = null;
        target.mark_content_bottom_shop_line = null;
        target.mark_content_bottom_shop_iv = null;
        target.mark_content_item_pic = null;
        target.topBarView = null;
        target.hand_animation_sd_close_iv = null;
        target.hand_animation_sd = null;
        target.hand_animation_fl = null;
        // huangTiaoView is the last field that bind sets. The two methods stay in step only if a
        // field added to bind is also added to this list.
        target.huangTiaoView = null;
    }
}
