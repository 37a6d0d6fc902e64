/*
 * Binds PayActivity's layout to the activity. bind looks up five required views by id and casts
 * them into the activity's fields. It then attaches debounced click listeners to three other
 * views, and each of those listeners forwards to the activity's single onClick, which switches on
 * the view id. unbind nulls only the five view fields and leaves the listeners attached to their
 * views.
 */
package com.syrorex.magicalpocket.views.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrorex.magicalpocket.R;

/**
 * ButterKnife.bind(this) in PayActivity finds this class by its name, so it must keep the
 * PayActivity$$ViewBinder name in the same package.
 */
public class PayActivity$$ViewBinder<T extends PayActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One View variable is reused for every lookup. findRequiredView throws rather than
        // returning null when the id is absent from the inflated layout, and the quoted text names
        // the field or method in that error.
        View view;
        view = finder.findRequiredView(source, R.id.pay_select_container_ll, "field 'pay_select_container_ll'");
        target.pay_select_container_ll = finder.castView(view, R.id.pay_select_container_ll, "field 'pay_select_container_ll'");
        view = finder.findRequiredView(source, R.id.pay_select_title_tv, "field 'pay_select_title_tv'");
        target.pay_select_title_tv = finder.castView(view, R.id.pay_select_title_tv, "field 'pay_select_title_tv'");
        view = finder.findRequiredView(source, R.id.pay_select_price_tv, "field 'pay_select_price_tv'");
        target.pay_select_price_tv = finder.castView(view, R.id.pay_select_price_tv, "field 'pay_select_price_tv'");
        view = finder.findRequiredView(source, R.id.pay_select_zfb_tag_iv, "field 'pay_select_zfb_tag_iv'");
        target.pay_select_zfb_tag_iv = finder.castView(view, R.id.pay_select_zfb_tag_iv, "field 'pay_select_zfb_tag_iv'");
        view = finder.findRequiredView(source, R.id.pay_select_wx_tag_iv, "field 'pay_select_wx_tag_iv'");
        target.pay_select_wx_tag_iv = finder.castView(view, R.id.pay_select_wx_tag_iv, "field 'pay_select_wx_tag_iv'");
        view = finder.findRequiredView(source, R.id.pay_type_zfb_rl, "method 'onClick'");
        // DebouncingOnClickListener ignores further clicks until the main thread has run once
        // after a handled click. A fast double tap on a payment row or the commit button therefore
        // reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.pay_type_wx_rl, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.pay_select_commit_tv, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the five fields assigned in bind are cleared here; the three click listeners are
        // not removed.
        target.pay_select_container_ll = null;
        target.pay_select_title_tv = null;
        target.pay_select_price_tv = null;
        target.pay_select_zfb_tag_iv = null;
        target.pay_select_wx_tag_iv = null;
    }
}
