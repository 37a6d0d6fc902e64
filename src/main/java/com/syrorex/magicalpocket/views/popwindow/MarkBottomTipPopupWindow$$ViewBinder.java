/*
 * ButterKnife binder that sets the target's mark_bottom_tip_rl to the view with id
 * mark_bottom_tip_rl found in source, failing with the field's description if that view is absent.
 * Unbinding clears that field.
 */
package com.syrorex.magicalpocket.views.popwindow;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;

public class MarkBottomTipPopupWindow$$ViewBinder<T extends MarkBottomTipPopupWindow> implements ButterKnife.ViewBinder<T> {
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        target.mark_bottom_tip_rl = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.mark_bottom_tip_rl, "field 'mark_bottom_tip_rl'"), R.id.mark_bottom_tip_rl, "field 'mark_bottom_tip_rl'");
    }

    public void unbind(T target) {
        target.mark_bottom_tip_rl = null;
    }
}
