/*
 * Binds each view field of OrderStatusDialog to its layout id and routes clicks on three views to
 * the dialog's onClick. bind looks up every id in the given source through the Finder, casts the
 * result to the field's type and stores it on the target. Views that need click handling get a
 * DebouncingOnClickListener that passes the clicked view to target.onClick, which switches on the
 * view id. unbind nulls the same fourteen fields that bind fills, but leaves the listeners on the
 * views.
 */
package com.syrorex.magicalpocket.views.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.views.custom_views.DialogBottomBannerView;
import com.syrorex.magicalpocket.views.custom_views.HuangTiaoView;

/**
 * T is bounded by OrderStatusDialog, so every field write and the onClick call compile against
 * that class, and this binder serves subclasses of the dialog as well.
 */
public class OrderStatusDialog$$ViewBinder<T extends com.syrorex.magicalpocket.views.dialog.OrderStatusDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.dialog_order_confirm_recyclerView, "field 'dialog_order_confirm_recyclerView'");
        target.dialog_order_confirm_recyclerView = finder.castView(view, R.id.dialog_order_confirm_recyclerView, "field 'dialog_order_confirm_recyclerView'");
        view = finder.findRequiredView(source, R.id.dialog_order_confirm_num, "field 'dialog_order_confirm_num'");
        target.dialog_order_confirm_num = finder.castView(view, R.id.dialog_order_confirm_num, "field 'dialog_order_confirm_num'");
        view = finder.findRequiredView(source, R.id.dialog_order_status_title, "field 'dialog_order_status_title'");
        target.dialog_order_status_title = finder.castView(view, R.id.dialog_order_status_title, "field 'dialog_order_status_title'");
        view = finder.findRequiredView(source, R.id.dialog_order_status_tip, "field 'dialog_order_status_tip'");
        target.dialog_order_status_tip = finder.castView(view, R.id.dialog_order_status_tip, "field 'dialog_order_status_tip'");
        view = finder.findRequiredView(source, R.id.dialog_order_confirm_ok_image, "field 'dialog_order_confirm_ok_image'");
        target.dialog_order_confirm_ok_image = finder.castView(view, R.id.dialog_order_confirm_ok_image, "field 'dialog_order_confirm_ok_image'");
        view = finder.findRequiredView(source, R.id.dialog_order_confirm_return_details, "field 'dialog_order_confirm_return_details'");
        target.dialog_order_confirm_return_details = finder.castView(view, R.id.dialog_order_confirm_return_details, "field 'dialog_order_confirm_return_details'");
        view = finder.findRequiredView(source, R.id.dialog_order_confirm_return_details_share_iv, "field 'dialog_order_confirm_return_details_share_iv'");
        target.dialog_order_confirm_return_details_share_iv = finder.castView(view, R.id.dialog_order_confirm_return_details_share_iv, "field 'dialog_order_confirm_return_details_share_iv'");
        view = finder.findRequiredView(source, R.id.dialog_order_confirm_return_details_share, "field 'dialog_order_confirm_return_details_share'");
        target.dialog_order_confirm_return_details_share = finder.castView(view, R.id.dialog_order_confirm_return_details_share, "field 'dialog_order_confirm_return_details_share'");
        view = finder.findRequiredView(source, R.id.open_tao_password_dialog_savebtn_bg_share_fl, "field 'open_tao_password_dialog_savebtn_bg_share_fl'");
        target.open_tao_password_dialog_savebtn_bg_share_fl = finder.castView(view, R.id.open_tao_password_dialog_savebtn_bg_share_fl, "field 'open_tao_password_dialog_savebtn_bg_share_fl'");
        // The description names both the field and the method, so a missing id reports both uses
        // of the view.
        view = finder.findRequiredView(source, R.id.dialog_order_confirm_ok_ll, "field 'dialog_order_confirm_ok_ll' and method 'onClick'");
        target.dialog_order_confirm_ok_ll = finder.castView(view, R.id.dialog_order_confirm_ok_ll, "field 'dialog_order_confirm_ok_ll'");
        // ButterKnife's debouncing listener drops a second click that arrives before the first has
        // been re-enabled on the next frame. This keeps a double tap from, for example, starting
        // the same activity twice.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        // The listener keeps the final target captured from bind, so clicks still
                        // reach the dialog after unbind has cleared its fields.
                        target.onClick(
                                p0
                        );
                    }
                });
        view = finder.findRequiredView(source, R.id.dialog_order_confirm_reward_tv, "field 'dialog_order_confirm_reward_tv'");
        target.dialog_order_confirm_reward_tv = finder.castView(view, R.id.dialog_order_confirm_reward_tv, "field 'dialog_order_confirm_reward_tv'");
        // The view is bound both as a field and as a click source, because onClick hides or shows
        // it by id.
        view = finder.findRequiredView(source, R.id.order_status_shai_dan_tv, "field 'order_status_shai_dan_tv' and method 'onClick'");
        target.order_status_shai_dan_tv = finder.castView(view, R.id.order_status_shai_dan_tv, "field 'order_status_shai_dan_tv'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(
                                p0
                        );
                    }
                });
        // huangTiaoView and bottomBannerView are custom view types, so castView checks against
        // those classes rather than a platform widget.
        view = finder.findRequiredView(source, R.id.huangTiaoView, "field 'huangTiaoView'");
        target.huangTiaoView = finder.castView(view, R.id.huangTiaoView, "field 'huangTiaoView'");
        view = finder.findRequiredView(source, R.id.bottomBannerView, "field 'bottomBannerView'");
        target.bottomBannerView = finder.castView(view, R.id.bottomBannerView, "field 'bottomBannerView'");
        // The close view has no field on the dialog. Only its listener is set, and onClick matches
        // it by id to dismiss.
        view = finder.findRequiredView(source, R.id.dialog_order_confirm_close, "method 'onClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(
                                p0
                        );
                    }
                });
    }

    @Override
    public void unbind(T target) {
        target.dialog_order_confirm_recyclerView = null;
        target.dialog_order_confirm_num = null;
        target.dialog_order_status_title = null;
        target.dialog_order_status_tip = null;
        target.dialog_order_confirm_ok_image = null;
        target.dialog_order_confirm_return_details = null;
        target.dialog_order_confirm_return_details_share_iv = null;
        target.dialog_order_confirm_return_details_share = null;
        target.open_tao_password_dialog_savebtn_bg_share_fl = null;
        target.dialog_order_confirm_ok_ll = null;
        target.dialog_order_confirm_reward_tv = null;
        target.order_status_shai_dan_tv = null;
        target.huangTiaoView = null;
        target.bottomBannerView = null;
    }
}
