/*
 * Binds PayMoneyForVipDialog's eleven view fields by id. It routes clicks from four views (submit,
 * the vip text and the two payment rows) to the dialog's onViewClicked, which tells them apart by
 * id. Each lookup fails when its id is absent, so binding must follow setContentView. unbind nulls
 * the same eleven fields.
 */
package com.syrorex.magicalpocket.views.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrorex.magicalpocket.R;

public class PayMoneyForVipDialog$$ViewBinder<T extends PayMoneyForVipDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.<TextView>castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_pay_introduce, "field 'tvPayIntroduce'");
    target.tvPayIntroduce = finder.<TextView>castView(view, R.id.tv_pay_introduce, "field 'tvPayIntroduce'");
    view = finder.findRequiredView(source, R.id.tv_money_front, "field 'tvMoneyFront'");
    target.tvMoneyFront = finder.<TextView>castView(view, R.id.tv_money_front, "field 'tvMoneyFront'");
    view = finder.findRequiredView(source, R.id.tv_moeny, "field 'tvMoeny'");
    target.tvMoeny = finder.<TextView>castView(view, R.id.tv_moeny, "field 'tvMoeny'");
    view = finder.findRequiredView(source, R.id.ll, "field 'll'");
    target.ll = finder.<LinearLayout>castView(view, R.id.ll, "field 'll'");
    view = finder.findRequiredView(source, R.id.iv_ali_select, "field 'ivAliSelect'");
    target.ivAliSelect = finder.<ImageView>castView(view, R.id.iv_ali_select, "field 'ivAliSelect'");
    // The view field has type View, so the found view is stored without a cast.
    view = finder.findRequiredView(source, R.id.view, "field 'view'");
    target.view = view;
    view = finder.findRequiredView(source, R.id.iv_vxin_select, "field 'ivVxinSelect'");
    target.ivVxinSelect = finder.<ImageView>castView(view, R.id.iv_vxin_select, "field 'ivVxinSelect'");
    // tv_submit is both stored and clickable, hence the combined description used in any lookup
    // error; vip_tv below follows the same pattern.
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = finder.<TextView>castView(view, R.id.tv_submit, "field 'tvSubmit'");
    // DebouncingOnClickListener drops quick repeat taps, so one submit tap reaches onViewClicked
    // once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.vip_tv, "field 'vip_tv' and method 'onViewClicked'");
    target.vip_tv = finder.<TextView>castView(view, R.id.vip_tv, "field 'vip_tv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.vip_go_logo, "field 'vip_go_logo'");
    target.vip_go_logo = finder.<ImageView>castView(view, R.id.vip_go_logo, "field 'vip_go_logo'");
    // The two payment rows only receive listeners. The selection marks inside them are the
    // separately stored ImageViews.
    view = finder.findRequiredView(source, R.id.ll_ali_pay, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_vxin_pay, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Listeners stay attached to the views; only the fields are cleared.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.tvPayIntroduce = null;
    target.tvMoneyFront = null;
    target.tvMoeny = null;
    target.ll = null;
    target.ivAliSelect = null;
    target.view = null;
    target.ivVxinSelect = null;
    target.tvSubmit = null;
    target.vip_tv = null;
    target.vip_go_logo = null;
  }
}
