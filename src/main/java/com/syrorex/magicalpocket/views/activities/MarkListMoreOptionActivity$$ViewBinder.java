/*
 * Binds MarkListMoreOptionActivity's container layout and switch button by id. It also routes
 * clicks on the manage-category row to the activity's onClick. unbind clears the two fields but
 * leaves the row's click listener attached.
 */
package com.syrorex.magicalpocket.views.activities;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.kyleduo.switchbutton.SwitchButton;
import com.syrorex.magicalpocket.R;

public class MarkListMoreOptionActivity$$ViewBinder<T extends MarkListMoreOptionActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.mark_list_more_option_container_ll, "field 'mark_list_more_option_container_ll'");
        target.mark_list_more_option_container_ll = finder.castView(view, R.id.mark_list_more_option_container_ll, "field 'mark_list_more_option_container_ll'");
        view = finder.findRequiredView(source, R.id.fragment_privated_setting_public_sbtn, "field 'fragment_privated_setting_public_sbtn'");
        target.fragment_privated_setting_public_sbtn = finder.castView(view, R.id.fragment_privated_setting_public_sbtn, "field 'fragment_privated_setting_public_sbtn'");
        // The row is looked up only to attach a listener, so no field holds it. The debouncing
        // listener drops a click that follows another too closely, then forwards the clicked view
        // to target.onClick.
        view = finder.findRequiredView(source, R.id.mark_list_more_option_mannage_category_rl, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override public void unbind(T target) {
        target.mark_list_more_option_container_ll = null;
        target.fragment_privated_setting_public_sbtn = null;
    }
}
