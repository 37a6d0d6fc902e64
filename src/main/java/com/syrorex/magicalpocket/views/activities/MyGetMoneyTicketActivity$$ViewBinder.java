/*
 * Wires MyGetMoneyTicketActivity to its layout. bind fills three fields (title text, tab strip,
 * pager) from required views. It also attaches debounced listeners that send clicks on the back
 * button and the right icon to onViewClicked. unbind clears those three fields.
 */
package com.syrorex.magicalpocket.views.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrorex.magicalpocket.R;

public class MyGetMoneyTicketActivity$$ViewBinder<T extends com.syrorex.magicalpocket.views.activities.MyGetMoneyTicketActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.common_title_tv, "field 'common_title_tv'");
        target.common_title_tv = finder.castView(view, R.id.common_title_tv, "field 'common_title_tv'");
        view = finder.findRequiredView(source, R.id.ticket_tab, "field 'ticket_tab'");
        target.ticket_tab = finder.castView(view, R.id.ticket_tab, "field 'ticket_tab'");
        view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
        target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
        view = finder.findRequiredView(source, R.id.common_title_return_imgBtn, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The right icon is bound only for its click, not stored in a field. Because of this, the
        // ticket activity never changes its visibility, unlike the money-bag activity.
        view = finder.findRequiredView(source, R.id.comment_right_iv, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Only the three stored references are reset. The listeners on the back button and the right
     * icon remain on their views.
     */
    @Override
    public void unbind(T target) {
        target.common_title_tv = null;
        target.ticket_tab = null;
        target.viewPager = null;
    }
}
