/*
 * Binds the activity row holder's four view fields by resource id and clears them on unbind. Each
 * lookup is required, so ButterKnife throws if the inflated layout lacks one of these ids, instead
 * of leaving the field null.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;

public class FuliHuodongAdapter$ViewHolder$$ViewBinder<T extends FuliHuodongAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field in the error ButterKnife raises when the view is not
    // found.
    view = finder.findRequiredView(source, R.id.fuli_huodong_title_tv, "field 'fuli_huodong_title_tv'");
    target.fuli_huodong_title_tv = finder.castView(view, R.id.fuli_huodong_title_tv, "field 'fuli_huodong_title_tv'");
    view = finder.findRequiredView(source, R.id.fuli_huodong_vice_title_tv, "field 'fuli_huodong_vice_title_tv'");
    target.fuli_huodong_vice_title_tv = finder.castView(view, R.id.fuli_huodong_vice_title_tv, "field 'fuli_huodong_vice_title_tv'");
    view = finder.findRequiredView(source, R.id.fuli_huodong_pic, "field 'fuli_huodong_pic'");
    target.fuli_huodong_pic = finder.castView(view, R.id.fuli_huodong_pic, "field 'fuli_huodong_pic'");
    // The divider line is kept as a plain View, because only its visibility is changed.
    view = finder.findRequiredView(source, R.id.fuli_huodong_line, "field 'fuli_huodong_line'");
    target.fuli_huodong_line = view;
  }

  /**
   * Sets all four fields to null, which releases the holder's references to the row views.
   */
  @Override public void unbind(T target) {
    target.fuli_huodong_title_tv = null;
    target.fuli_huodong_vice_title_tv = null;
    target.fuli_huodong_pic = null;
    target.fuli_huodong_line = null;
  }
}
