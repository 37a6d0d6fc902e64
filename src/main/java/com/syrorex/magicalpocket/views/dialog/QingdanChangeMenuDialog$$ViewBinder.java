/*
 * Binds QingdanChangeMenuDialog to its layout. For the margin view and each of the four
 * QingdanChangeItemView entries, it finds the required view by id, stores it in the matching
 * dialog field and attaches a debouncing click listener. That listener calls the dialog's onClick,
 * where the view id selects the action. unbind clears all five fields but leaves the listeners on
 * the views.
 */
package com.syrorex.magicalpocket.views.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrorex.magicalpocket.R;

public class QingdanChangeMenuDialog$$ViewBinder<T extends QingdanChangeMenuDialog> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.share_margin, "field 'share_margin' and method 'onClick'");
        // The margin is stored as a plain View, so no cast is needed. The four items are cast to
        // the field type, and castView fails at bind time if the layout declares a different
        // class.
        target.share_margin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
        android.view.View p0
      ) {
                target.onClick(p0);
            }
        });
        // Every item repeats the same find, store and listen sequence. A new item needs these
        // steps, a field in the dialog and a case in onClick; without that case its click falls
        // into the default branch and does nothing.
        view = finder.findRequiredView(source, R.id.qingdanType1, "field 'qingdanType1' and method 'onClick'");
        target.qingdanType1 = finder.castView(view, R.id.qingdanType1, "field 'qingdanType1'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
        android.view.View p0
      ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.qingdanType2, "field 'qingdanType2' and method 'onClick'");
        target.qingdanType2 = finder.castView(view, R.id.qingdanType2, "field 'qingdanType2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
        android.view.View p0
      ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.qingdanType3, "field 'qingdanType3' and method 'onClick'");
        target.qingdanType3 = finder.castView(view, R.id.qingdanType3, "field 'qingdanType3'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
        android.view.View p0
      ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.qingdanType4, "field 'qingdanType4' and method 'onClick'");
        target.qingdanType4 = finder.castView(view, R.id.qingdanType4, "field 'qingdanType4'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
        android.view.View p0
      ) {
                target.onClick(p0);
            }
        });
    }

    @Override public void unbind(T target) {
        target.share_margin = null;
        target.qingdanType1 = null;
        target.qingdanType2 = null;
        target.qingdanType3 = null;
        target.qingdanType4 = null;
    }
}
