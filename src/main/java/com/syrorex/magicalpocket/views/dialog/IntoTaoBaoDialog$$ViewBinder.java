/*
 * Binds the dots text view of an IntoTaoBaoDialog on bind and clears that reference on unbind;
 * this binder sets no click bindings.
 */
package com.syrorex.magicalpocket.views.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;

public class IntoTaoBaoDialog$$ViewBinder<T extends IntoTaoBaoDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Fails with the quoted description if the id is absent from the layout.
    view = finder.findRequiredView(source, R.id.into_tao_bao_tv_point, "field 'into_tao_bao_tv_point'");
    target.into_tao_bao_tv_point = finder.<TextView>castView(view, R.id.into_tao_bao_tv_point, "field 'into_tao_bao_tv_point'");
  }

  @Override public void unbind(T target) {
    target.into_tao_bao_tv_point = null;
  }
}
