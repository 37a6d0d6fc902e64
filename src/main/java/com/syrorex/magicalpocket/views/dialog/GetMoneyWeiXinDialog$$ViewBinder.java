/*
 * Attaches GetMoneyWeiXinDialog's avatar and nickname views and its three buttons to the inflated
 * layout. bind stores the two views on the dialog and sends taps on the WeiXin, bind and close
 * buttons to the dialog's onClick. unbind nulls the two fields. Every lookup here is required, so
 * a layout missing any of the five ids makes bind fail.
 */
package com.syrorex.magicalpocket.views.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;

public class GetMoneyWeiXinDialog$$ViewBinder<T extends GetMoneyWeiXinDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.dialog_get_money_head_view, "field 'dialog_get_money_head_view'");
        target.dialog_get_money_head_view = finder.castView(view, R.id.dialog_get_money_head_view, "field 'dialog_get_money_head_view'");
        view = finder.findRequiredView(source, R.id.dialog_get_money_name, "field 'dialog_get_money_name'");
        target.dialog_get_money_name = finder.castView(view, R.id.dialog_get_money_name, "field 'dialog_get_money_name'");


        // Debounced listeners ignore rapid repeat taps, so one quick double tap cannot open two
        // EditNamePhoneDialog instances or post the bind event twice.
        view = finder.findRequiredView(source, R.id.dialog_get_money_wei_xin, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.dialog_get_money_wei_xin_bind, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.dialog_return_money_close_btn, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Clears only the two view fields; the listeners remain on the views.
        target.dialog_get_money_head_view = null;
        target.dialog_get_money_name = null;
    }
}
