/*
 * Connects the popup's menu icons to the popup instance. bind looks up each icon by id inside the
 * inflated layout, stores three of them in the popup's package-visible fields, and sends clicks
 * from all four to the single onClick method; unbind clears the stored fields. bind has to run
 * after the layout is inflated, because every lookup is a required one.
 */
package com.syrorex.magicalpocket.views.popwindow;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrorex.magicalpocket.R;

public class FollowMomentsMenuPopup$$ViewBinder<T extends FollowMomentsMenuPopup> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description if the id is not in source, so a
        // layout missing any of these icons fails when bind runs rather than later when an icon is
        // clicked.
        view = finder.findRequiredView(source, R.id.follow_moments_menu_share_iv, "field 'follow_moments_menu_share_iv' and method 'onClick'");
        target.follow_moments_menu_share_iv = finder.castView(view, R.id.follow_moments_menu_share_iv, "field 'follow_moments_menu_share_iv'");
        // Clicks go through ButterKnife's debouncing listener before reaching target.onClick,
        // which switches on the view id to pick the action.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.follow_moments_menu_awsome_iv, "field 'follow_moments_menu_awsome_iv' and method 'onClick'");
        target.follow_moments_menu_awsome_iv = finder.castView(view, R.id.follow_moments_menu_awsome_iv, "field 'follow_moments_menu_awsome_iv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.follow_moments_menu_comment_iv, "field 'follow_moments_menu_comment_iv' and method 'onClick'");
        target.follow_moments_menu_comment_iv = finder.castView(view, R.id.follow_moments_menu_comment_iv, "field 'follow_moments_menu_comment_iv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The add icon only gets a click listener and is not stored on the popup, which is why
        // unbind has no field to clear for it.
        view = finder.findRequiredView(source, R.id.follow_moments_menu_add_iv, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the popup's references to the views; it does not remove the
        // click listeners set in bind.
        target.follow_moments_menu_share_iv = null;
        target.follow_moments_menu_awsome_iv = null;
        target.follow_moments_menu_comment_iv = null;
    }
}
