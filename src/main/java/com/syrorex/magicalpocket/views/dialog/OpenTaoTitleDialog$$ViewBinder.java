/*
 * Links OpenTaoTitleDialog's layout to its fields. bind looks up the copied-text view, the
 * HuangTiaoView, the tip text and the bottom banner, all of them required. It sends clicks on the
 * close button and on the dialog_open_tao_title_bag view to the dialog's onClick. unbind clears
 * the four fields but leaves the listeners on the two clickable views.
 */
package com.syrorex.magicalpocket.views.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrorex.magicalpocket.R;

public class OpenTaoTitleDialog$$ViewBinder<T extends OpenTaoTitleDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.open_tao_title_account_tv = finder.castView(finder.findRequiredView(source, R.id.open_tao_title_account_tv, "field 'open_tao_title_account_tv'"), R.id.open_tao_title_account_tv, "field 'open_tao_title_account_tv'");
    target.huangTiaoView = finder.castView(finder.findRequiredView(source, R.id.huangTiaoView, "field 'huangTiaoView'"), R.id.huangTiaoView, "field 'huangTiaoView'");
    target.dialog_open_tao_title_tip = finder.castView(finder.findRequiredView(source, R.id.dialog_open_tao_title_tip, "field 'dialog_open_tao_title_tip'"), R.id.dialog_open_tao_title_tip, "field 'dialog_open_tao_title_tip'");
    target.bottomBannerView = finder.castView(finder.findRequiredView(source, R.id.bottomBannerView, "field 'bottomBannerView'"), R.id.bottomBannerView, "field 'bottomBannerView'");
    // The two clickable views have no fields and are looked up only to attach listeners, so a
    // layout without either id makes bind throw.
    view = finder.findRequiredView(source, R.id.open_tao_title_close_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.dialog_open_tao_title_bag, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.open_tao_title_account_tv = null;
    target.huangTiaoView = null;
    target.dialog_open_tao_title_tip = null;
    target.bottomBannerView = null;
  }
}
