/*
 * Wires MyGetMoneyBagActivity to its layout. bind looks up four required views by resource id and
 * casts them into the activity's fields. It also attaches debounced click listeners that send both
 * the right-hand icon and the back button to onViewClicked. unbind clears the four view fields so
 * the activity stops holding them.
 */
package com.syrorex.magicalpocket.views.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrorex.magicalpocket.R;

public class MyGetMoneyBagActivity$$ViewBinder<T extends com.syrorex.magicalpocket.views.activities.MyGetMoneyBagActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.common_title_tv, "field 'common_title_tv'");
        target.common_title_tv = finder.castView(view, R.id.common_title_tv, "field 'common_title_tv'");
        // This one view both fills comment_right_iv and receives a click listener, which is why
        // its description names the field and the method. findRequiredView throws if the id is not
        // in the layout.
        view = finder.findRequiredView(source, R.id.comment_right_iv, "field 'comment_right_iv' and method 'onViewClicked'");
        target.comment_right_iv = finder.castView(view, R.id.comment_right_iv, "field 'comment_right_iv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ticket_tab, "field 'ticket_tab'");
        target.ticket_tab = finder.castView(view, R.id.ticket_tab, "field 'ticket_tab'");
        view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
        target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
        // The back button is looked up only to attach its listener and is never stored on the
        // target, so unbind has no field to clear for it.
        view = finder.findRequiredView(source, R.id.common_title_return_imgBtn, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Only the stored view references are nulled. The click listeners set in bind stay attached to
     * their views.
     */
    @Override
    public void unbind(T target) {
        target.common_title_tv = null;
        target.comment_right_iv = null;
        target.ticket_tab = null;
        target.viewPager = null;
    }
}
