/*
 * Connects a SubscribeManageFragment to the two RecyclerViews in its inflated layout through
 * ButterKnife: bind looks each one up by id in the source view and casts it into the matching
 * field, and unbind clears both fields.
 */
package com.syrorex.magicalpocket.views.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;

public class SubscribeManageFragment$$ViewBinder<T extends SubscribeManageFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the given field description when the id is absent, so a
        // layout missing either list stops binding here instead of leaving a null field.
        view = finder.findRequiredView(source, R.id.fragment_subcribe_manage_channel_list_rv, "field 'fragment_subcribe_manage_channel_list_rv'");
        target.fragment_subcribe_manage_channel_list_rv = (RecyclerView) finder.castView(view, R.id.fragment_subcribe_manage_channel_list_rv, "field 'fragment_subcribe_manage_channel_list_rv'");
        view = finder.findRequiredView(source, R.id.fragment_subcribe_manage_source_list_rv, "field 'fragment_subcribe_manage_source_list_rv'");
        target.fragment_subcribe_manage_source_list_rv = (RecyclerView) finder.castView(view, R.id.fragment_subcribe_manage_source_list_rv, "field 'fragment_subcribe_manage_source_list_rv'");
    }

    @Override
    public void unbind(T target) {
        // Nulling both fields drops the fragment's references to the old view tree.
        target.fragment_subcribe_manage_channel_list_rv = null;
        target.fragment_subcribe_manage_source_list_rv = null;
    }
}
