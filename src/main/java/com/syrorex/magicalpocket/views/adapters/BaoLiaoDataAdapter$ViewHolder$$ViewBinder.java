/*
 * Stores the row views of a BaoLiaoDataAdapter.ViewHolder into the holder's fields, and clears
 * those fields again. bind looks up each view by its resource id in source and casts it to the
 * field's type. unbind sets the same eleven fields back to null. Both methods must cover the same
 * set of fields, so that no view found by bind stays referenced after unbind.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;

/**
 * Typed on T, so the same binder serves the holder or any subclass of it, writing to its
 * package-visible fields directly.
 */
public class BaoLiaoDataAdapter$ViewHolder$$ViewBinder<T extends BaoLiaoDataAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView fails with the given description in its message when an id is missing from
     * the source, so every id listed here has to exist in the row layout.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.template_347_tag, "field 'template_347_tag'");
        target.template_347_tag = finder.castView(view, R.id.template_347_tag, "field 'template_347_tag'");
        view = finder.findRequiredView(source, R.id.template_347_sdv, "field 'template_347_sdv'");
        target.template_347_sdv = finder.castView(view, R.id.template_347_sdv, "field 'template_347_sdv'");
        view = finder.findRequiredView(source, R.id.template_347_title, "field 'template_347_title'");
        target.template_347_title = finder.castView(view, R.id.template_347_title, "field 'template_347_title'");
        view = finder.findRequiredView(source, R.id.template_347_quan, "field 'template_347_quan'");
        target.template_347_quan = finder.castView(view, R.id.template_347_quan, "field 'template_347_quan'");
        view = finder.findRequiredView(source, R.id.template_347_price, "field 'template_347_price'");
        target.template_347_price = finder.castView(view, R.id.template_347_price, "field 'template_347_price'");
        // template_347_price_view and baoliao_list_buttom_line are declared as plain View, so they
        // are stored without castView.
        view = finder.findRequiredView(source, R.id.template_347_price_view, "field 'template_347_price_view'");
        target.template_347_price_view = view;
        view = finder.findRequiredView(source, R.id.template_347_price_yuan, "field 'template_347_price_yuan'");
        target.template_347_price_yuan = finder.castView(view, R.id.template_347_price_yuan, "field 'template_347_price_yuan'");
        view = finder.findRequiredView(source, R.id.template_347_price_yuan_ll, "field 'template_347_price_yuan_ll'");
        target.template_347_price_yuan_ll = finder.castView(view, R.id.template_347_price_yuan_ll, "field 'template_347_price_yuan_ll'");
        view = finder.findRequiredView(source, R.id.template_347_platform, "field 'template_347_platform'");
        target.template_347_platform = finder.castView(view, R.id.template_347_platform, "field 'template_347_platform'");
        view = finder.findRequiredView(source, R.id.template_347_category, "field 'template_347_category'");
        target.template_347_category = finder.castView(view, R.id.template_347_category, "field 'template_347_category'");
        view = finder.findRequiredView(source, R.id.baoliao_list_buttom_line, "field 'baoliao_list_buttom_line'");
        target.baoliao_list_buttom_line = view;
    }

    /**
     * Drops every view reference taken by bind, so the holder no longer keeps the row's views
     * reachable through these fields.
     */
    @Override public void unbind(T target) {
        target.template_347_tag = null;
        target.template_347_sdv = null;
        target.template_347_title = null;
        target.template_347_quan = null;
        target.template_347_price = null;
        target.template_347_price_view = null;
        target.template_347_price_yuan = null;
        target.template_347_price_yuan_ll = null;
        target.template_347_platform = null;
        target.template_347_category = null;
        target.baoliao_list_buttom_line = null;
    }
}
