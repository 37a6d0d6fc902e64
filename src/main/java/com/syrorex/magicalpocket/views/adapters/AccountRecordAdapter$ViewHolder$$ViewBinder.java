/*
 * Binds the adapter's row holder fields to views found by resource id in an inflated row, and
 * clears them again on unbind. Each lookup is optional, so a field whose id is not in the given
 * layout is left null instead of raising an error. This lets one holder type serve both the head
 * layout and the item layout that the adapter inflates. Each castView call carries the field name,
 * which ButterKnife uses in its message if the found view has the wrong type.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;

public class AccountRecordAdapter$ViewHolder$$ViewBinder<T extends AccountRecordAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Looks up each id in source and casts the result to the field's declared type, TextView or
   * LinearLayout. Each field is set on its own, so the order of the lookups does not matter.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.account_record_title, null);
    target.title = finder.castView(view, R.id.account_record_title, "field 'title'");
    view = finder.findOptionalView(source, R.id.account_record_time, null);
    target.time = finder.castView(view, R.id.account_record_time, "field 'time'");
    view = finder.findOptionalView(source, R.id.account_record_status, null);
    target.status = finder.castView(view, R.id.account_record_status, "field 'status'");
    view = finder.findOptionalView(source, R.id.account_record_failure_ll, null);
    target.account_record_failure_ll = finder.castView(view, R.id.account_record_failure_ll, "field 'account_record_failure_ll'");
    view = finder.findOptionalView(source, R.id.account_record_failure_reason_tv, null);
    target.account_record_failure_reason_tv = finder.castView(view, R.id.account_record_failure_reason_tv, "field 'account_record_failure_reason_tv'");
    view = finder.findOptionalView(source, R.id.account_record_failure_contact_tv, null);
    target.account_record_failure_contact_tv = finder.castView(view, R.id.account_record_failure_contact_tv, "field 'account_record_failure_contact_tv'");
    view = finder.findOptionalView(source, R.id.account_record_head_tv1, null);
    target.account_record_head_tv1 = finder.castView(view, R.id.account_record_head_tv1, "field 'account_record_head_tv1'");
    view = finder.findOptionalView(source, R.id.account_record_head_tv2, null);
    target.account_record_head_tv2 = finder.castView(view, R.id.account_record_head_tv2, "field 'account_record_head_tv2'");
    view = finder.findOptionalView(source, R.id.account_record_head_tv3, null);
    target.account_record_head_tv3 = finder.castView(view, R.id.account_record_head_tv3, "field 'account_record_head_tv3'");
    view = finder.findOptionalView(source, R.id.account_record_head_tv4, null);
    target.account_record_head_tv4 = finder.castView(view, R.id.account_record_head_tv4, "field 'account_record_head_tv4'");
    view = finder.findOptionalView(source, R.id.account_record_head_tv_ll, null);
    target.account_record_head_tv_ll = finder.castView(view, R.id.account_record_head_tv_ll, "field 'account_record_head_tv_ll'");
    view = finder.findOptionalView(source, R.id.account_record_head_view, null);
    // The head view field is declared as a plain View, so it takes the lookup result without a
    // cast.
    target.account_record_head_view = view;
  }

  /**
   * Sets every bound field back to null so the holder no longer refers to the views. The adapter's
   * bind code reads these fields, so bind must run again before the holder is used.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.time = null;
    target.status = null;
    target.account_record_failure_ll = null;
    target.account_record_failure_reason_tv = null;
    target.account_record_failure_contact_tv = null;
    target.account_record_head_tv1 = null;
    target.account_record_head_tv2 = null;
    target.account_record_head_tv3 = null;
    target.account_record_head_tv4 = null;
    target.account_record_head_tv_ll = null;
    target.account_record_head_view = null;
  }
}
