/*
 * Wires a PopTbkInquireDialog to its layout through ButterKnife. bind looks up two required text
 * views and one clickable container by resource id and stores the text views in the dialog's
 * package-visible fields. It sends clicks on the container to the dialog's onClick, and unbind
 * clears the two fields.
 */
package com.syrorex.magicalpocket.views.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrorex.magicalpocket.R;

public class PopTbkInquireDialog$$ViewBinder<T extends PopTbkInquireDialog> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.pop_tbk_inquire_content, "field 'pop_tbk_inquire_content'");
        target.pop_tbk_inquire_content = finder.castView(view, R.id.pop_tbk_inquire_content, "field 'pop_tbk_inquire_content'");
        view = finder.findRequiredView(source, R.id.pop_tbk_inquire_mei_dou, "field 'pop_tbk_inquire_mei_dou'");
        target.pop_tbk_inquire_mei_dou = finder.castView(view, R.id.pop_tbk_inquire_mei_dou, "field 'pop_tbk_inquire_mei_dou'");
        // The container is not kept in a field; only a listener is attached to it. The debouncing
        // listener drops clicks that arrive in quick succession before they reach onClick.
        view = finder.findRequiredView(source, R.id.pop_tbk_inquire_ll, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
        android.view.View p0
      ) {
                target.onClick(p0);
            }
        });
    }

    @Override public void unbind(T target) {
        target.pop_tbk_inquire_content = null;
        target.pop_tbk_inquire_mei_dou = null;
    }
}
