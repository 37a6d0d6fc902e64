/*
 * Binds the five view references of a sign-success row holder from its item view, and clears them
 * again on unbind. Each id is looked up with findOptionalView, so an id missing from the inflated
 * layout leaves that field null instead of failing the bind. castView checks the found view's type
 * before it is assigned to the typed field.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;

public class SignSuccessDialogAdaper$RecyclerViewHolder$$ViewBinder<T extends SignSuccessDialogAdaper.RecyclerViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Called from the holder's constructor through ButterKnife.bind. The adapter uses this holder
   * for both of its row layouts, so optional lookups let either layout bind even if it lacks one
   * of these ids.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.castView((View) finder.findOptionalView(source, R.id.sign_success_dialog_item_image, null), R.id.sign_success_dialog_item_image, "field 'sign_success_dialog_item_image'");
    target.sign_success_dialog_item_image = (ImageView) view;
    view = (View) finder.castView((View) finder.findOptionalView(source, R.id.sign_success_dialog_item_bottom_tv, null), R.id.sign_success_dialog_item_bottom_tv, "field 'sign_success_dialog_item_bottom_tv'");
    target.sign_success_dialog_item_bottom_tv = (TextView) view;
    view = (View) finder.castView((View) finder.findOptionalView(source, R.id.sign_success_dialog_item_tv1, null), R.id.sign_success_dialog_item_tv1, "field 'sign_success_dialog_item_tv1'");
    target.sign_success_dialog_item_tv1 = (TextView) view;
    view = (View) finder.castView((View) finder.findOptionalView(source, R.id.sign_success_dialog_item_tv2, null), R.id.sign_success_dialog_item_tv2, "field 'sign_success_dialog_item_tv2'");
    target.sign_success_dialog_item_tv2 = (TextView) view;
    view = (View) finder.castView((View) finder.findOptionalView(source, R.id.sign_success_dialog_item_tv3, null), R.id.sign_success_dialog_item_tv3, "field 'sign_success_dialog_item_tv3'");
    target.sign_success_dialog_item_tv3 = (TextView) view;
  }

  /**
   * Nulls every bound field so the holder no longer keeps references to the row's views after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.sign_success_dialog_item_image = null;
    target.sign_success_dialog_item_bottom_tv = null;
    target.sign_success_dialog_item_tv1 = null;
    target.sign_success_dialog_item_tv2 = null;
    target.sign_success_dialog_item_tv3 = null;
  }
}
