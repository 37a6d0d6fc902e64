/*
 * Looks up the avatar, the tip container and the text view of the tip layout and stores them in
 * the popup's fields, and unbind clears all three.
 */
package com.syrorex.magicalpocket.views.popwindow;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;

public class SexChangeTipPopupWindow$$ViewBinder<T extends SexChangeTipPopupWindow> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with an error naming the field when the id is missing, so after binding
    // the popup never holds a null one.
    view = finder.findRequiredView(source, R.id.sex_change_tip_pic_sdv, "field 'sex_change_tip_pic_sdv'");
    target.sex_change_tip_pic_sdv = finder.<SimpleDraweeView>castView(view, R.id.sex_change_tip_pic_sdv, "field 'sex_change_tip_pic_sdv'");
    view = finder.findRequiredView(source, R.id.sex_change_tip_rl, "field 'sex_change_tip_rl'");
    target.sex_change_tip_rl = finder.<RelativeLayout>castView(view, R.id.sex_change_tip_rl, "field 'sex_change_tip_rl'");
    view = finder.findRequiredView(source, R.id.sex_change_tv, "field 'sex_change_tv'");
    target.sex_change_tv = finder.<TextView>castView(view, R.id.sex_change_tv, "field 'sex_change_tv'");
  }

  @Override public void unbind(T target) {
    // Clearing the fields lets the popup drop its references to the view hierarchy.
    target.sex_change_tip_pic_sdv = null;
    target.sex_change_tip_rl = null;
    target.sex_change_tv = null;
  }
}
