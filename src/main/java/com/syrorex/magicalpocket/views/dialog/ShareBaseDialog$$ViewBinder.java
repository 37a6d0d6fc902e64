/*
 * Looks up the three views the share dialog needs by resource id and stores them in its
 * package-private fields, and `unbind` clears those fields again. `bind` must run after the
 * dialog's content view is set, since `findRequiredView` throws when an id is absent from the
 * source.
 */
package com.syrorex.magicalpocket.views.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;

public class ShareBaseDialog$$ViewBinder<T extends ShareBaseDialog> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.share_popWidow_recyclerView, "field 'share_popWidow_recyclerView'");
        target.share_popWidow_recyclerView = finder.castView(view, R.id.share_popWidow_recyclerView, "field 'share_popWidow_recyclerView'");
        view = finder.findRequiredView(source, R.id.share_new_ll, "field 'share_new_ll'");
        target.share_new_ll = finder.castView(view, R.id.share_new_ll, "field 'share_new_ll'");
        view = finder.findRequiredView(source, R.id.share_sdv, "field 'share_sdv'");
        target.share_sdv = finder.castView(view, R.id.share_sdv, "field 'share_sdv'");
    }

    /**
     * Nulling the fields drops the dialog's references to its views, so code that touches them
     * after `unbind` gets a `NullPointerException`.
     */
    @Override public void unbind(T target) {
        target.share_popWidow_recyclerView = null;
        target.share_new_ll = null;
        target.share_sdv = null;
    }
}
