/*
 * Connects four view fields of the fragment to views found by resource id, following ButterKnife's
 * binder contract. bind must run before these fields are read, and unbind clears the same four, so
 * any field added here needs a line in both methods.
 */
package com.syrorex.magicalpocket.views.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;

public class ZhuanCangAndLikeListFragment$$ViewBinder<T extends com.syrorex.magicalpocket.views.fragments.ZhuanCangAndLikeListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with the quoted field text if the id is absent from source, and
    // castView fails if the view's type does not match the field.
    target.old_list_rv = finder.castView((View) finder.findRequiredView(source, R.id.old_list_rv, "field 'old_list_rv'"), R.id.old_list_rv, "field 'old_list_rv'");
    target.new_list_rv = finder.castView((View) finder.findRequiredView(source, R.id.new_list_rv, "field 'new_list_rv'"), R.id.new_list_rv, "field 'new_list_rv'");
    target.no_comment_ll = finder.castView((View) finder.findRequiredView(source, R.id.no_comment_ll, "field 'no_comment_ll'"), R.id.no_comment_ll, "field 'no_comment_ll'");
    target.comment_list_no_data_tv = finder.castView((View) finder.findRequiredView(source, R.id.comment_list_no_data_tv, "field 'comment_list_no_data_tv'"), R.id.comment_list_no_data_tv, "field 'comment_list_no_data_tv'");
  }

  @Override
  public void unbind(T target) {
    target.old_list_rv = null;
    target.new_list_rv = null;
    target.no_comment_ll = null;
    target.comment_list_no_data_tv = null;
  }
}
