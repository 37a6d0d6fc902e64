/*
 * Connects the login fragment's views to its fields and to its click handling. bind looks up each
 * required view by id inside the source view, casts it to the field's type and stores it on the
 * target. Six ids also get a debounced click listener that forwards to the target's single
 * onClick, which then switches on the view id. unbind clears the stored fields, but the click
 * listeners stay attached to the views.
 */
package com.syrorex.magicalpocket.views.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrorex.magicalpocket.R;

public class UserLoginFragment$$ViewBinder<T extends com.syrorex.magicalpocket.views.fragments.UserLoginFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.user_login_phone_et, "field 'user_login_phone_et'");
    target.user_login_phone_et = finder.castView(view, R.id.user_login_phone_et, "field 'user_login_phone_et'");
    view = finder.findRequiredView(source, R.id.user_login_code_et, "field 'user_login_code_et'");
    target.user_login_code_et = finder.castView(view, R.id.user_login_code_et, "field 'user_login_code_et'");
    view = finder.findRequiredView(source, R.id.user_login_submit_tv, "field 'user_login_submit_tv'");
    target.user_login_submit_tv = finder.castView(view, R.id.user_login_submit_tv, "field 'user_login_submit_tv'");
    view = finder.findRequiredView(source, R.id.user_login_loading_pr, "field 'user_login_loading_pr'");
    target.user_login_loading_pr = finder.castView(view, R.id.user_login_loading_pr, "field 'user_login_loading_pr'");
    view = finder.findRequiredView(source, R.id.user_login_code_ll, "field 'user_login_code_ll'");
    target.user_login_code_ll = finder.castView(view, R.id.user_login_code_ll, "field 'user_login_code_ll'");
    // hint_tv is both stored and clickable. The listener goes on the same view instance just
    // found, and DebouncingOnClickListener drops rapid repeat taps before calling target.onClick.
    view = finder.findRequiredView(source, R.id.hint_tv, "field 'hint_tv' and method 'onClick'");
    target.hint_tv = finder.castView(view, R.id.hint_tv, "field 'hint_tv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_login_submit_btn, "field 'user_login_submit_btn' and method 'onClick'");
    // The field is declared as a plain View, so the found view is assigned without a cast.
    target.user_login_submit_btn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.yin_si_xie_yi, "field 'yin_si_xie_yi'");
    target.yin_si_xie_yi = finder.castView(view, R.id.yin_si_xie_yi, "field 'yin_si_xie_yi'");
    view = finder.findRequiredView(source, R.id.yin_si_xie_yi_check_box, "field 'yin_si_xie_yi_check_box'");
    target.yin_si_xie_yi_check_box = finder.castView(view, R.id.yin_si_xie_yi_check_box, "field 'yin_si_xie_yi_check_box'");
    // The three platform image ids and the close id have no field. Only click forwarding is
    // installed for them, so target.onClick must recognise these ids itself.
    view = finder.findRequiredView(source, R.id.user_login_webchat_imgBtn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_login_qq_imgBtn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_login_sina_imgBtn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.close_page_login_iv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.user_login_phone_et = null;
    target.user_login_code_et = null;
    target.user_login_submit_tv = null;
    target.user_login_loading_pr = null;
    target.user_login_code_ll = null;
    target.hint_tv = null;
    target.user_login_submit_btn = null;
    target.yin_si_xie_yi = null;
    target.yin_si_xie_yi_check_box = null;
  }
}
