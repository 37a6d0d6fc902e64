/*
 * Binds three views of UserLoginActivity by resource id: the root layout, the loading progress bar
 * and the fragment container. Each is cast into its field, and unbind sets all three back to null.
 * None of them gets a click listener.
 */
package com.syrorex.magicalpocket.views.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;

public class UserLoginActivity$$ViewBinder<T extends UserLoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The layout id activity_user_login_ll is stored in the field activityRootView, and the
    // description uses the field name.
    view = finder.findRequiredView(source, R.id.activity_user_login_ll, "field 'activityRootView'");
    target.activityRootView = finder.castView(view, R.id.activity_user_login_ll, "field 'activityRootView'");
    view = finder.findRequiredView(source, R.id.loading_login_pbar, "field 'loading_login_pbar'");
    target.loading_login_pbar = finder.castView(view, R.id.loading_login_pbar, "field 'loading_login_pbar'");
    view = finder.findRequiredView(source, R.id.fragment_content_ll, "field 'fragment_content_ll'");
    target.fragment_content_ll = finder.castView(view, R.id.fragment_content_ll, "field 'fragment_content_ll'");
  }

  @Override public void unbind(T target) {
    target.activityRootView = null;
    target.loading_login_pbar = null;
    target.fragment_content_ll = null;
  }
}
