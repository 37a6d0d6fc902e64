/*
 * Connects ApplyGetMoneyFirstActivity to its inflated layout through ButterKnife. bind looks up
 * each required view by id in source, casts it to the field's widget type and stores it on the
 * target. It then attaches DebouncingOnClickListener instances that forward clicks to
 * target.onClick, which tells the buttons apart by view id. unbind clears the stored view
 * references. The quoted strings only describe each binding for the error raised when a view is
 * absent or has the wrong type.
 */
package com.syrorex.magicalpocket.views.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrorex.magicalpocket.R;

public class ApplyGetMoneyFirstActivity$$ViewBinder<T extends ApplyGetMoneyFirstActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.apply_get_money_first_content_view, "field 'contentView'");
    target.contentView = finder.<RelativeLayout>castView(view, R.id.apply_get_money_first_content_view, "field 'contentView'");
    view = finder.findRequiredView(source, R.id.dialog_bind_zhifubao_account_value, "field 'account_value'");
    target.account_value = finder.<EditText>castView(view, R.id.dialog_bind_zhifubao_account_value, "field 'account_value'");
    view = finder.findRequiredView(source, R.id.dialog_bind_zhifubao_name_value, "field 'name_value'");
    target.name_value = finder.<EditText>castView(view, R.id.dialog_bind_zhifubao_name_value, "field 'name_value'");
    view = finder.findRequiredView(source, R.id.apply_get_money_first_des, "field 'apply_get_money_first_des'");
    target.apply_get_money_first_des = finder.<TextView>castView(view, R.id.apply_get_money_first_des, "field 'apply_get_money_first_des'");
    // This view is both kept in a field and wired to onClick, so its description names both. The
    // activity hides it in onCreate, so its click only arrives if something makes it visible
    // again.
    view = finder.findRequiredView(source, R.id.apply_get_money_first_no_zhifubao, "field 'apply_get_money_first_no_zhifubao' and method 'onClick'");
    target.apply_get_money_first_no_zhifubao = finder.<TextView>castView(view, R.id.apply_get_money_first_no_zhifubao, "field 'apply_get_money_first_no_zhifubao'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The close, help-icon and submit views are only wired to onClick and never stored on the
    // target, so they are looked up but not cast.
    view = finder.findRequiredView(source, R.id.apply_get_money_first_close, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.apply_get_money_first_answer_iv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.apply_get_money_first_submit, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the five stored fields are reset here; the click listeners attached in bind stay on their
   * views.
   */
  @Override public void unbind(T target) {
    target.contentView = null;
    target.account_value = null;
    target.name_value = null;
    target.apply_get_money_first_des = null;
    target.apply_get_money_first_no_zhifubao = null;
  }
}
