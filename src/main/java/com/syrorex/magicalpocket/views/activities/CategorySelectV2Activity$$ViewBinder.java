/*
 * Finds the category picker's views by resource id, casts them into the fields of
 * CategorySelectV2Activity, and routes clicks on three of them to its onClick through debouncing
 * listeners. bind must run before the activity touches those fields, which is why ButterKnife.bind
 * is called right after setContentView. unbind clears the six fields again.
 */
package com.syrorex.magicalpocket.views.activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrorex.magicalpocket.R;

public class CategorySelectV2Activity$$ViewBinder<T extends com.syrorex.magicalpocket.views.activities.CategorySelectV2Activity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. Each lookup throws if its id is absent from the
        // layout.
        View view;
        view = finder.findRequiredView(source, R.id.copy_collect_save_container_ll, "field 'copy_collect_save_container_ll'");
        target.copy_collect_save_container_ll = finder.castView(view, R.id.copy_collect_save_container_ll, "field 'copy_collect_save_container_ll'");
        view = finder.findRequiredView(source, R.id.copy_collect_save_ll, "field 'copy_collect_save_ll'");
        target.copy_collect_save_ll = finder.castView(view, R.id.copy_collect_save_ll, "field 'copy_collect_save_ll'");
        // The description names both the field and the onClick method, so an error about a missing
        // view points to both bindings.
        view = finder.findRequiredView(source, R.id.category_show_create_ll, "field 'category_show_create_ll' and method 'onClick'");
        target.category_show_create_ll = finder.castView(view, R.id.category_show_create_ll, "field 'category_show_create_ll'");
        // The ButterKnife debouncing listener filters rapid repeat clicks before it forwards one
        // to target.onClick with the clicked view. The activity's switch on the view id then picks
        // the action.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.category_show_list_rv, "field 'category_show_list_rv'");
        target.category_show_list_rv = finder.castView(view, R.id.category_show_list_rv, "field 'category_show_list_rv'");
        view = finder.findRequiredView(source, R.id.category_show_create_category_ll, "field 'category_show_create_category_ll'");
        target.category_show_create_category_ll = finder.castView(view, R.id.category_show_create_category_ll, "field 'category_show_create_category_ll'");
        view = finder.findRequiredView(source, R.id.category_select_commit_tv, "field 'category_select_commit_tv' and method 'onClick'");
        target.category_select_commit_tv = finder.castView(view, R.id.category_select_commit_tv, "field 'category_select_commit_tv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // This view is bound only for its click and gets no field, so unbind has nothing to clear
        // for it.
        view = finder.findRequiredView(source, R.id.category_show_create_category_rl, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the field references are nulled. The click listeners stay on the views.
        target.copy_collect_save_container_ll = null;
        target.copy_collect_save_ll = null;
        target.category_show_create_ll = null;
        target.category_show_list_rv = null;
        target.category_show_create_category_ll = null;
        target.category_select_commit_tv = null;
    }
}
