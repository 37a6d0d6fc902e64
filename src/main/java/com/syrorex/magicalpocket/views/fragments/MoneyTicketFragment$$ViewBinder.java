/*
 * Binds the views of MoneyTicketFragment's inflated layout to its fields, wires two click
 * handlers, and clears those fields again in unbind. bind looks up each view by id in source
 * through the finder, casts it to the field's type and assigns it. A required view missing from
 * the layout makes bind fail. Both clickable views send their clicks to the fragment's single
 * onViewClicked, which tells them apart by view id.
 */
package com.syrorex.magicalpocket.views.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrorex.magicalpocket.R;

public class MoneyTicketFragment$$ViewBinder<T extends MoneyTicketFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Reused for the two views that also get a click listener, since each needs both the cast
        // into a field and the listener.
        View view;
        target.select_money_ticket_rv = finder.castView(finder.findRequiredView(source, R.id.select_money_ticket_rv, "field 'select_money_ticket_rv'"), R.id.select_money_ticket_rv, "field 'select_money_ticket_rv'");
        target.money_ticket_ll = finder.castView(finder.findRequiredView(source, R.id.money_ticket_ll, "field 'money_ticket_ll'"), R.id.money_ticket_ll, "field 'money_ticket_ll'");
        target.select_money_ticket_no_img_rl = finder.castView(finder.findRequiredView(source, R.id.select_money_ticket_no_img_rl, "field 'select_money_ticket_no_img_rl'"), R.id.select_money_ticket_no_img_rl, "field 'select_money_ticket_no_img_rl'");
        // The description names both the field and the method, so a failed lookup reports every
        // use of this id.
        view = finder.findRequiredView(source, R.id.money_ticket_rl, "field 'money_ticket_rl' and method 'onViewClicked'");
        target.money_ticket_rl = finder.castView(view, R.id.money_ticket_rl, "field 'money_ticket_rl'");
        // The debouncing listener turns a burst of rapid taps into one doClick call, so
        // onViewClicked does not finish the activity or post twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.select_money_ticket_no_des_tv_ll = finder.castView(finder.findRequiredView(source, R.id.select_money_ticket_no_des_tv_ll, "field 'select_money_ticket_no_des_tv_ll'"), R.id.select_money_ticket_no_des_tv_ll, "field 'select_money_ticket_no_des_tv_ll'");
        target.select_money_ticket_no_des_tv = finder.castView(finder.findRequiredView(source, R.id.select_money_ticket_no_des_tv, "field 'select_money_ticket_no_des_tv'"), R.id.select_money_ticket_no_des_tv, "field 'select_money_ticket_no_des_tv'");
        target.select_get_money_ticket_select_iv = finder.castView(finder.findRequiredView(source, R.id.select_get_money_ticket_select_iv, "field 'select_get_money_ticket_select_iv'"), R.id.select_get_money_ticket_select_iv, "field 'select_get_money_ticket_select_iv'");
        // This id gets only a listener and no field, so unbind has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.select_money_ticket_how, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    /**
     * Nulls exactly the seven fields assigned in bind; the click listeners stay on the views
     * themselves.
     */
    @Override public void unbind(T target) {
        target.select_money_ticket_rv = null;
        target.money_ticket_ll = null;
        target.select_money_ticket_no_img_rl = null;
        target.money_ticket_rl = null;
        target.select_money_ticket_no_des_tv_ll = null;
        target.select_money_ticket_no_des_tv = null;
        target.select_get_money_ticket_select_iv = null;
    }
}
