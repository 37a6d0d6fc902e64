/*
 * Wires the four tab titles, four underline views and four clickable tab containers of the top bar
 * view to their layout ids, and clears those references again. bind must run after the layout
 * holding these ids is inflated, and after unbind every field is null, so the view's code must not
 * touch them afterwards.
 */
package com.syrorex.magicalpocket.views.custom_views.good_details;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;

public class ShoppingDetailsTopBarView$$ViewBinder<T extends com.syrorex.magicalpocket.views.custom_views.good_details.ShoppingDetailsTopBarView> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.good_details_top_tv1, "field 'good_details_top_tv1'");
        // castView converts the found view to the field's declared TextView type, so a different
        // widget under this id fails at this point.
        target.good_details_top_tv1 = finder.castView(view, R.id.good_details_top_tv1, "field 'good_details_top_tv1'");
        view = finder.findRequiredView(source, R.id.good_details_top_tv2, "field 'good_details_top_tv2'");
        target.good_details_top_tv2 = finder.castView(view, R.id.good_details_top_tv2, "field 'good_details_top_tv2'");
        view = finder.findRequiredView(source, R.id.good_details_top_tv3, "field 'good_details_top_tv3'");
        target.good_details_top_tv3 = finder.castView(view, R.id.good_details_top_tv3, "field 'good_details_top_tv3'");
        view = finder.findRequiredView(source, R.id.good_details_top_tv4, "field 'good_details_top_tv4'");
        target.good_details_top_tv4 = finder.castView(view, R.id.good_details_top_tv4, "field 'good_details_top_tv4'");
        view = finder.findRequiredView(source, R.id.good_details_top_line1, "field 'good_details_top_line1'");
        // The underline and container fields are declared as plain View, so they are assigned
        // without a cast.
        target.good_details_top_line1 = view;
        view = finder.findRequiredView(source, R.id.good_details_top_line2, "field 'good_details_top_line2'");
        target.good_details_top_line2 = view;
        view = finder.findRequiredView(source, R.id.good_details_top_line3, "field 'good_details_top_line3'");
        target.good_details_top_line3 = view;
        view = finder.findRequiredView(source, R.id.good_details_top_line4, "field 'good_details_top_line4'");
        target.good_details_top_line4 = view;
        view = finder.findRequiredView(source, R.id.good_details_top_rl1, "field 'good_details_top_rl1'");
        target.good_details_top_rl1 = view;
        view = finder.findRequiredView(source, R.id.good_details_top_rl2, "field 'good_details_top_rl2'");
        target.good_details_top_rl2 = view;
        view = finder.findRequiredView(source, R.id.good_details_top_rl3, "field 'good_details_top_rl3'");
        target.good_details_top_rl3 = view;
        view = finder.findRequiredView(source, R.id.good_details_top_rl4, "field 'good_details_top_rl4'");
        target.good_details_top_rl4 = view;
    }

    @Override
    public void unbind(T target) {
        // Drops every reference so the target no longer holds on to the inflated views.
        target.good_details_top_tv1 = null;
        target.good_details_top_tv2 = null;
        target.good_details_top_tv3 = null;
        target.good_details_top_tv4 = null;
        target.good_details_top_line1 = null;
        target.good_details_top_line2 = null;
        target.good_details_top_line3 = null;
        target.good_details_top_line4 = null;
        target.good_details_top_rl1 = null;
        target.good_details_top_rl2 = null;
        target.good_details_top_rl3 = null;
        target.good_details_top_rl4 = null;
    }
}
