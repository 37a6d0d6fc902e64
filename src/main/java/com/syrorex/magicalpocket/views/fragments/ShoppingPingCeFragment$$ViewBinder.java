/*
 * Connects ShoppingPingCeFragment to its inflated layout. bind looks up fourteen views by resource
 * id and stores each one in the matching fragment field. When the layout has the evaluation
 * container, bind also sends that container's clicks to the fragment's click method. unbind clears
 * the fields again. A required id that is missing from the layout makes binding fail with an error
 * naming the field, so the layout and the fragment's field list must stay in step.
 */
package com.syrorex.magicalpocket.views.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;

public class ShoppingPingCeFragment$$ViewBinder<T extends ShoppingPingCeFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * source is the root view passed to ButterKnife.bind, and finder resolves every id against it.
     * The quoted string is used only to label the field in error messages.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView returns the view or fails at once. castView then converts it to the
        // field's declared type, so a layout element of the wrong class fails here at bind time
        // rather than later in initView.
        view = finder.findRequiredView(source, R.id.normal_item_ll, "field 'normal_item_ll'");
        target.normal_item_ll = finder.castView(view, R.id.normal_item_ll, "field 'normal_item_ll'");
        view = finder.findRequiredView(source, R.id.shopping_sd_ll, "field 'shopping_sd_ll'");
        target.shopping_sd_ll = finder.castView(view, R.id.shopping_sd_ll, "field 'shopping_sd_ll'");
        // The bottom divider field is declared as a plain View, so it is assigned without a cast.
        view = finder.findRequiredView(source, R.id.normal_item_title_bottom_view, "field 'normal_item_title_bottom_view'");
        target.normal_item_title_bottom_view = view;
        view = finder.findRequiredView(source, R.id.normal_item_head, "field 'normal_item_head'");
        target.normal_item_head = finder.castView(view, R.id.normal_item_head, "field 'normal_item_head'");
        view = finder.findRequiredView(source, R.id.normal_item_name, "field 'normal_item_name'");
        target.normal_item_name = finder.castView(view, R.id.normal_item_name, "field 'normal_item_name'");
        view = finder.findRequiredView(source, R.id.normal_item_title, "field 'normal_item_title'");
        target.normal_item_title = finder.castView(view, R.id.normal_item_title, "field 'normal_item_title'");
        view = finder.findRequiredView(source, R.id.shopping_mark_ping_ce_num, "field 'shopping_mark_ping_ce_num'");
        target.shopping_mark_ping_ce_num = finder.castView(view, R.id.shopping_mark_ping_ce_num, "field 'shopping_mark_ping_ce_num'");
        view = finder.findRequiredView(source, R.id.shopping_sd_1, "field 'shopping_sd_1'");
        target.shopping_sd_1 = finder.castView(view, R.id.shopping_sd_1, "field 'shopping_sd_1'");
        view = finder.findRequiredView(source, R.id.shopping_sd_2, "field 'shopping_sd_2'");
        target.shopping_sd_2 = finder.castView(view, R.id.shopping_sd_2, "field 'shopping_sd_2'");
        view = finder.findRequiredView(source, R.id.shopping_sd_3, "field 'shopping_sd_3'");
        target.shopping_sd_3 = finder.castView(view, R.id.shopping_sd_3, "field 'shopping_sd_3'");
        view = finder.findRequiredView(source, R.id.shopping_ping_ce_content_1, "field 'shopping_ping_ce_content_1'");
        target.shopping_ping_ce_content_1 = finder.castView(view, R.id.shopping_ping_ce_content_1, "field 'shopping_ping_ce_content_1'");
        view = finder.findRequiredView(source, R.id.shopping_ping_ce_content_2, "field 'shopping_ping_ce_content_2'");
        target.shopping_ping_ce_content_2 = finder.castView(view, R.id.shopping_ping_ce_content_2, "field 'shopping_ping_ce_content_2'");
        view = finder.findRequiredView(source, R.id.shopping_ping_ce_content_3, "field 'shopping_ping_ce_content_3'");
        target.shopping_ping_ce_content_3 = finder.castView(view, R.id.shopping_ping_ce_content_3, "field 'shopping_ping_ce_content_3'");
        view = finder.findRequiredView(source, R.id.shopping_mark_ping_ce_tv, "field 'shopping_mark_ping_ce_tv'");
        target.shopping_mark_ping_ce_tv = finder.castView(view, R.id.shopping_mark_ping_ce_tv, "field 'shopping_mark_ping_ce_tv'");
        // The click container is optional. If the layout lacks it, no listener is attached and the
        // fragment's click method is never called, without any error.
        view = finder.findOptionalView(source, R.id.shopping_mark_ping_ce_ll, null);
        if (view != null) {
            // The debouncing listener ignores rapid repeated clicks before it reaches the
            // fragment, which also runs its own double-click check.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    // Passes the clicked view through so that click can compare its id.
                    target.click(clicked);
                }
            });
        }
    }

    /**
     * Nulls every field that bind set, so the fragment keeps no view references after unbinding.
     * The click listener stays on its view.
     */
    @Override public void unbind(T target) {
        target.normal_item_ll = null;
        target.shopping_sd_ll = null;
        target.normal_item_title_bottom_view = null;
        target.normal_item_head = null;
        target.normal_item_name = null;
        target.normal_item_title = null;
        target.shopping_mark_ping_ce_num = null;
        target.shopping_sd_1 = null;
        target.shopping_sd_2 = null;
        target.shopping_sd_3 = null;
        target.shopping_ping_ce_content_1 = null;
        target.shopping_ping_ce_content_2 = null;
        target.shopping_ping_ce_content_3 = null;
        target.shopping_mark_ping_ce_tv = null;
    }
}
