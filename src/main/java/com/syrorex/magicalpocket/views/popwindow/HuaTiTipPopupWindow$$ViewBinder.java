/*
 * Binds the tip popup's container and image views by id within the inflated layout into the
 * popup's fields, and unbind clears them. Both lookups are required, so a layout missing either id
 * fails during bind.
 */
package com.syrorex.magicalpocket.views.popwindow;

import android.view.View;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;

public class HuaTiTipPopupWindow$$ViewBinder<T extends HuaTiTipPopupWindow> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.huati_tip_rl, "field 'huati_tip_rl'");
        target.huati_tip_rl = finder.castView(view, R.id.huati_tip_rl, "field 'huati_tip_rl'");
        view = finder.findRequiredView(source, R.id.hua_tip_iv, "field 'hua_tip_iv'");
        target.hua_tip_iv = finder.castView(view, R.id.hua_tip_iv, "field 'hua_tip_iv'");
    }

    @Override
    public void unbind(T target) {
        target.huati_tip_rl = null;
        target.hua_tip_iv = null;
    }
}
