/*
 * Links the two radio buttons of the follow options dialog to its fields by resource id, failing
 * if either view is missing from the layout, and clears both fields on unbind. No click handlers
 * are attached here; the dialog registers its own check listeners.
 */
package com.syrorex.magicalpocket.views.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;

public class FollowClickMoreDialog$$ViewBinder<T extends FollowClickMoreDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.follow_guanzhu, "field 'follow_guanzhu'");
    target.follow_guanzhu = finder.castView(view, R.id.follow_guanzhu, "field 'follow_guanzhu'");
    view = finder.findRequiredView(source, R.id.follow_tixing, "field 'follow_tixing'");
    target.follow_tixing = finder.castView(view, R.id.follow_tixing, "field 'follow_tixing'");
  }

  @Override public void unbind(T target) {
    target.follow_guanzhu = null;
    target.follow_tixing = null;
  }
}
