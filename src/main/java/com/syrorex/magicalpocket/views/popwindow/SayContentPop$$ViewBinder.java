/*
 * Wires the five header views of the comment dialog by looking each one up in the inflated layout
 * and storing it in the dialog's package-visible fields, and unbind clears those same five fields.
 */
package com.syrorex.magicalpocket.views.popwindow;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;

public class SayContentPop$$ViewBinder<T extends SayContentPop> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field when the id is absent, so a layout
    // missing any of these ids stops binding here instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.comm_head_sd, "field 'comm_head_sd'");
    target.comm_head_sd = finder.<SimpleDraweeView>castView(view, R.id.comm_head_sd, "field 'comm_head_sd'");
    view = finder.findRequiredView(source, R.id.comm_head_title, "field 'comm_head_title'");
    target.comm_head_title = finder.<TextView>castView(view, R.id.comm_head_title, "field 'comm_head_title'");
    view = finder.findRequiredView(source, R.id.comm_head_price_ll, "field 'comm_head_price_ll'");
    target.comm_head_price_ll = finder.<LinearLayout>castView(view, R.id.comm_head_price_ll, "field 'comm_head_price_ll'");
    view = finder.findRequiredView(source, R.id.comm_head_yuan_jia, "field 'comm_head_yuan_jia'");
    target.comm_head_yuan_jia = finder.<TextView>castView(view, R.id.comm_head_yuan_jia, "field 'comm_head_yuan_jia'");
    view = finder.findRequiredView(source, R.id.comm_head_quan_jia, "field 'comm_head_quan_jia'");
    target.comm_head_quan_jia = finder.<TextView>castView(view, R.id.comm_head_quan_jia, "field 'comm_head_quan_jia'");
  }

  @Override public void unbind(T target) {
    // Nulling the fields drops the dialog's references to the old view hierarchy, so any later use
    // of them sees null.
    target.comm_head_sd = null;
    target.comm_head_title = null;
    target.comm_head_price_ll = null;
    target.comm_head_yuan_jia = null;
    target.comm_head_quan_jia = null;
  }
}
