/*
 * Binds PrivatedDialog's radio group field to its required layout view by id when ButterKnife.bind
 * runs, and clears it on unbind. No listener is attached here; the dialog registers itself in
 * onCreate.
 */
package com.syrorex.magicalpocket.views.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;

public class PrivatedDialog$$ViewBinder<T extends PrivatedDialog> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.mark_smartbuttun_rg, "field 'mark_smartbuttun_rg'");
        target.mark_smartbuttun_rg = finder.castView(view, R.id.mark_smartbuttun_rg, "field 'mark_smartbuttun_rg'");
    }

    @Override public void unbind(T target) {
        target.mark_smartbuttun_rg = null;
    }
}
