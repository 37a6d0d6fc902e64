/*
 * Connects an OpenTaoPasswordDialog's layout to its view fields and its click handling through
 * ButterKnife's ViewBinder contract. bind looks up each required view by resource id through the
 * given Finder, casts it to the type of the target field and stores it there. For the clickable
 * ids it also installs a debounced listener that forwards every click to the same target.onClick
 * method. unbind later sets each field that bind filled back to null, so bind must run before any
 * dialog code reads these fields, and unbind only after that code is done with them.
 */
package com.syrorex.magicalpocket.views.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrorex.magicalpocket.R;

/**
 * The type parameter is bounded by OpenTaoPasswordDialog so one binder serves that dialog and its
 * subclasses and can write their fields directly. Those fields must stay visible from this
 * package: making one private or renaming it breaks this class.
 */
public class OpenTaoPasswordDialog$$ViewBinder<T extends com.syrorex.magicalpocket.views.dialog.OpenTaoPasswordDialog> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the views are searched in, and finder decides how that search is done.
   * Each lookup is required, so a layout that lacks any of these ids makes binding stop at that id
   * with an exception whose message carries the description string. Fields assigned before the
   * failure keep their views, and later ones stay unset.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each setOnClickListener call applies to whichever
    // view was assigned last. A listener block must therefore stay directly after the lookup of
    // its own id, or it would attach to the wrong view.
    View view;
    // The third argument only feeds the error message when the id is absent. It has no effect on
    // which view is found.
    view = finder.findRequiredView(source, R.id.no_quan_total_ll, "field 'no_quan_total_ll'");
    // castView returns the view typed as the field being assigned. If the layout holds a view of
    // another type under this id, the assignment fails with an exception instead of storing a
    // mismatched view.
    target.no_quan_total_ll = finder.castView(view, R.id.no_quan_total_ll, "field 'no_quan_total_ll'");
    // no_quan_total_ll and no_quan_total_ll_alpha are separate ids bound to separate fields. The
    // later _alpha pairs (normal, empty, info, add_good) are bound the same way, each with its own
    // lookup.
    view = finder.findRequiredView(source, R.id.no_quan_total_ll_alpha, "field 'no_quan_total_ll_alpha'");
    target.no_quan_total_ll_alpha = finder.castView(view, R.id.no_quan_total_ll_alpha, "field 'no_quan_total_ll_alpha'");
    view = finder.findRequiredView(source, R.id.no_quan_and_fan_have_num_ll, "field 'no_quan_and_fan_have_num_ll'");
    target.no_quan_and_fan_have_num_ll = finder.castView(view, R.id.no_quan_and_fan_have_num_ll, "field 'no_quan_and_fan_have_num_ll'");
    view = finder.findRequiredView(source, R.id.no_quan_and_fan_have_num_tv, "field 'no_quan_and_fan_have_num_tv'");
    target.no_quan_and_fan_have_num_tv = finder.castView(view, R.id.no_quan_and_fan_have_num_tv, "field 'no_quan_and_fan_have_num_tv'");
    view = finder.findRequiredView(source, R.id.no_quan_and_fan_save_tv, "field 'no_quan_and_fan_save_tv'");
    target.no_quan_and_fan_save_tv = finder.castView(view, R.id.no_quan_and_fan_save_tv, "field 'no_quan_and_fan_save_tv'");
    // The description names both the field and onClick because this view is stored and also takes
    // clicks. If the id is missing, the message shows that both bindings needed it.
    view = finder.findRequiredView(source, R.id.no_quan_and_fan_save, "field 'no_quan_and_fan_save' and method 'onClick'");
    target.no_quan_and_fan_save = finder.castView(view, R.id.no_quan_and_fan_save, "field 'no_quan_and_fan_save'");
    // DebouncingOnClickListener calls doClick only when no earlier debounced click is still
    // waiting to be re-enabled on the main thread. A quick double tap, or taps on two of these
    // views in the same pass, reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in bind calls this same onClick with the clicked view. The dialog's
        // onClick must therefore tell the sources apart, for example by the id of p0.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.no_quan_and_fan_pic, "field 'no_quan_and_fan_pic'");
    target.no_quan_and_fan_pic = finder.castView(view, R.id.no_quan_and_fan_pic, "field 'no_quan_and_fan_pic'");
    view = finder.findRequiredView(source, R.id.no_quan_and_fan_title, "field 'no_quan_and_fan_title'");
    target.no_quan_and_fan_title = finder.castView(view, R.id.no_quan_and_fan_title, "field 'no_quan_and_fan_title'");
    view = finder.findRequiredView(source, R.id.no_quan_and_fan_have_num_good_ll, "field 'no_quan_and_fan_have_num_good_ll'");
    target.no_quan_and_fan_have_num_good_ll = finder.castView(view, R.id.no_quan_and_fan_have_num_good_ll, "field 'no_quan_and_fan_have_num_good_ll'");
    view = finder.findRequiredView(source, R.id.no_quan_and_fan_have_num_top_line, "field 'no_quan_and_fan_have_num_top_line'");
    // This view is stored without castView, so the field's declared type must accept a plain View.
    // Changing that field to a narrower type would need a cast here.
    target.no_quan_and_fan_have_num_top_line = view;
    view = finder.findRequiredView(source, R.id.open_tao_password_dialog_yellow, "field 'open_tao_password_dialog_yellow'");
    target.open_tao_password_dialog_yellow = finder.castView(view, R.id.open_tao_password_dialog_yellow, "field 'open_tao_password_dialog_yellow'");
    view = finder.findRequiredView(source, R.id.open_tao_password_dialog_yellow_1, "field 'open_tao_password_dialog_yellow_1'");
    target.open_tao_password_dialog_yellow_1 = finder.castView(view, R.id.open_tao_password_dialog_yellow_1, "field 'open_tao_password_dialog_yellow_1'");
    // The field name differs from its id: shareVerticalView is filled from
    // open_tao_password_dialog_share_iv. Renaming that id in the layout means changing this
    // lookup, not the field.
    view = finder.findRequiredView(source, R.id.open_tao_password_dialog_share_iv, "field 'shareVerticalView' and method 'onClick'");
    target.shareVerticalView = finder.castView(view, R.id.open_tao_password_dialog_share_iv, "field 'shareVerticalView'");
    // A click on the share view takes the same debounced path into target.onClick as the other
    // clickable views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.open_tao_password_dialog_tick_after_price, "field 'open_tao_password_dialog_tick_after_price'");
    target.open_tao_password_dialog_tick_after_price = finder.castView(view, R.id.open_tao_password_dialog_tick_after_price, "field 'open_tao_password_dialog_tick_after_price'");
    view = finder.findRequiredView(source, R.id.open_tao_password_dialog_title, "field 'open_tao_password_dialog_title'");
    target.open_tao_password_dialog_title = finder.castView(view, R.id.open_tao_password_dialog_title, "field 'open_tao_password_dialog_title'");
    view = finder.findRequiredView(source, R.id.open_tao_password_dialog_return_price, "field 'open_tao_password_dialog_return_price'");
    target.open_tao_password_dialog_return_price = finder.castView(view, R.id.open_tao_password_dialog_return_price, "field 'open_tao_password_dialog_return_price'");
    // open_tao_password_dialog_buy_btn is both stored and clickable, so it appears in unbind and
    // also keeps a listener.
    view = finder.findRequiredView(source, R.id.open_tao_password_dialog_buy_btn, "field 'open_tao_password_dialog_buy_btn' and method 'onClick'");
    target.open_tao_password_dialog_buy_btn = finder.castView(view, R.id.open_tao_password_dialog_buy_btn, "field 'open_tao_password_dialog_buy_btn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.open_tao_password_dialog_image, "field 'open_tao_password_dialog_image'");
    target.open_tao_password_dialog_image = finder.castView(view, R.id.open_tao_password_dialog_image, "field 'open_tao_password_dialog_image'");
    view = finder.findRequiredView(source, R.id.chao_gao_fan_ll, "field 'chao_gao_fan_ll'");
    target.chao_gao_fan_ll = finder.castView(view, R.id.chao_gao_fan_ll, "field 'chao_gao_fan_ll'");
    view = finder.findRequiredView(source, R.id.chao_gao_fan_tv, "field 'chao_gao_fan_tv'");
    target.chao_gao_fan_tv = finder.castView(view, R.id.chao_gao_fan_tv, "field 'chao_gao_fan_tv'");
    view = finder.findRequiredView(source, R.id.chao_gao_fan_iv, "field 'chao_gao_fan_iv'");
    target.chao_gao_fan_iv = finder.castView(view, R.id.chao_gao_fan_iv, "field 'chao_gao_fan_iv'");
    // chao_gao_fan_tip_tv is stored as a field and also forwards clicks. Its lookup description
    // mentions onClick for that reason.
    view = finder.findRequiredView(source, R.id.chao_gao_fan_tip_tv, "field 'chao_gao_fan_tip_tv' and method 'onClick'");
    target.chao_gao_fan_tip_tv = finder.castView(view, R.id.chao_gao_fan_tip_tv, "field 'chao_gao_fan_tip_tv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.open_tao_password_dialog_tick_after_tv, "field 'open_tao_password_dialog_tick_after_tv'");
    target.open_tao_password_dialog_tick_after_tv = finder.castView(view, R.id.open_tao_password_dialog_tick_after_tv, "field 'open_tao_password_dialog_tick_after_tv'");
    view = finder.findRequiredView(source, R.id.open_tao_password_dialog_price_iv, "field 'open_tao_password_dialog_price_iv'");
    target.open_tao_password_dialog_price_iv = finder.castView(view, R.id.open_tao_password_dialog_price_iv, "field 'open_tao_password_dialog_price_iv'");
    // The clickable view here is the container open_tao_password_dialog_price_ll, not
    // open_tao_password_dialog_price_iv, open_tao_password_dialog_price_fan or
    // open_tao_password_dialog_price_quan. Those three are only stored.
    view = finder.findRequiredView(source, R.id.open_tao_password_dialog_price_ll, "field 'open_tao_password_dialog_price_ll' and method 'onClick'");
    target.open_tao_password_dialog_price_ll = finder.castView(view, R.id.open_tao_password_dialog_price_ll, "field 'open_tao_password_dialog_price_ll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.open_tao_password_dialog_price_fan, "field 'open_tao_password_dialog_price_fan'");
    target.open_tao_password_dialog_price_fan = finder.castView(view, R.id.open_tao_password_dialog_price_fan, "field 'open_tao_password_dialog_price_fan'");
    view = finder.findRequiredView(source, R.id.open_tao_password_dialog_price_quan, "field 'open_tao_password_dialog_price_quan'");
    target.open_tao_password_dialog_price_quan = finder.castView(view, R.id.open_tao_password_dialog_price_quan, "field 'open_tao_password_dialog_price_quan'");
    // open_tao_password_dialog_save_btn gets its own listener. onClick sees it as a different view
    // from no_quan_and_fan_save and jingdong_dialog_save_tv.
    view = finder.findRequiredView(source, R.id.open_tao_password_dialog_save_btn, "field 'open_tao_password_dialog_save_btn' and method 'onClick'");
    target.open_tao_password_dialog_save_btn = finder.castView(view, R.id.open_tao_password_dialog_save_btn, "field 'open_tao_password_dialog_save_btn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.open_tao_password_dialog_normal_ll, "field 'open_tao_password_dialog_normal_ll'");
    target.open_tao_password_dialog_normal_ll = finder.castView(view, R.id.open_tao_password_dialog_normal_ll, "field 'open_tao_password_dialog_normal_ll'");
    view = finder.findRequiredView(source, R.id.open_tao_password_dialog_normal_ll_alpha, "field 'open_tao_password_dialog_normal_ll_alpha'");
    target.open_tao_password_dialog_normal_ll_alpha = finder.castView(view, R.id.open_tao_password_dialog_normal_ll_alpha, "field 'open_tao_password_dialog_normal_ll_alpha'");
    view = finder.findRequiredView(source, R.id.open_tao_password_dialog_normal_ll_total, "field 'open_tao_password_dialog_normal_ll_total'");
    target.open_tao_password_dialog_normal_ll_total = finder.castView(view, R.id.open_tao_password_dialog_normal_ll_total, "field 'open_tao_password_dialog_normal_ll_total'");
    view = finder.findRequiredView(source, R.id.open_tao_password_dialog_empty_ll, "field 'open_tao_password_dialog_empty_ll'");
    target.open_tao_password_dialog_empty_ll = finder.castView(view, R.id.open_tao_password_dialog_empty_ll, "field 'open_tao_password_dialog_empty_ll'");
    view = finder.findRequiredView(source, R.id.open_tao_password_dialog_empty_ll_alpha, "field 'open_tao_password_dialog_empty_ll_alpha'");
    target.open_tao_password_dialog_empty_ll_alpha = finder.castView(view, R.id.open_tao_password_dialog_empty_ll_alpha, "field 'open_tao_password_dialog_empty_ll_alpha'");
    // net_error_ll is stored here, but its retry view, net_error_retry_tv, is bound further down
    // only for clicks.
    view = finder.findRequiredView(source, R.id.net_error_ll, "field 'net_error_ll'");
    target.net_error_ll = finder.castView(view, R.id.net_error_ll, "field 'net_error_ll'");
    view = finder.findRequiredView(source, R.id.animation_view, "field 'animation_view'");
    target.animation_view = finder.castView(view, R.id.animation_view, "field 'animation_view'");
    // jingdong_dialog_save_tv is stored and clickable. jingdong_dialog_url and jingdong_dialog_tv
    // after it are only stored.
    view = finder.findRequiredView(source, R.id.jingdong_dialog_save_tv, "field 'jingdong_dialog_save_tv' and method 'onClick'");
    target.jingdong_dialog_save_tv = finder.castView(view, R.id.jingdong_dialog_save_tv, "field 'jingdong_dialog_save_tv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.jingdong_dialog_url, "field 'jingdong_dialog_url'");
    target.jingdong_dialog_url = finder.castView(view, R.id.jingdong_dialog_url, "field 'jingdong_dialog_url'");
    view = finder.findRequiredView(source, R.id.jingdong_dialog_tv, "field 'jingdong_dialog_tv'");
    target.jingdong_dialog_tv = finder.castView(view, R.id.jingdong_dialog_tv, "field 'jingdong_dialog_tv'");
    // The close button routes through onClick like the rest, so whatever closing logic exists
    // lives in the dialog's onClick, not here.
    view = finder.findRequiredView(source, R.id.open_tao_password_dialog_close_btn, "field 'open_tao_password_dialog_close_btn' and method 'onClick'");
    target.open_tao_password_dialog_close_btn = finder.castView(view, R.id.open_tao_password_dialog_close_btn, "field 'open_tao_password_dialog_close_btn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.open_tao_bao_info_ll, "field 'open_tao_bao_info_ll'");
    target.open_tao_bao_info_ll = finder.castView(view, R.id.open_tao_bao_info_ll, "field 'open_tao_bao_info_ll'");
    view = finder.findRequiredView(source, R.id.open_tao_bao_info_ll_alpha, "field 'open_tao_bao_info_ll_alpha'");
    target.open_tao_bao_info_ll_alpha = finder.castView(view, R.id.open_tao_bao_info_ll_alpha, "field 'open_tao_bao_info_ll_alpha'");
    view = finder.findRequiredView(source, R.id.open_tao_bao_info_image, "field 'open_tao_bao_info_image'");
    target.open_tao_bao_info_image = finder.castView(view, R.id.open_tao_bao_info_image, "field 'open_tao_bao_info_image'");
    view = finder.findRequiredView(source, R.id.open_tao_bao_info_title, "field 'open_tao_bao_info_title'");
    target.open_tao_bao_info_title = finder.castView(view, R.id.open_tao_bao_info_title, "field 'open_tao_bao_info_title'");
    view = finder.findRequiredView(source, R.id.open_tao_bao_info_original_price, "field 'open_tao_bao_info_original_price'");
    target.open_tao_bao_info_original_price = finder.castView(view, R.id.open_tao_bao_info_original_price, "field 'open_tao_bao_info_original_price'");
    view = finder.findRequiredView(source, R.id.open_tao_bao_info_price, "field 'open_tao_bao_info_price'");
    target.open_tao_bao_info_price = finder.castView(view, R.id.open_tao_bao_info_price, "field 'open_tao_bao_info_price'");
    view = finder.findRequiredView(source, R.id.open_tao_bao_info_quan, "field 'open_tao_bao_info_quan'");
    target.open_tao_bao_info_quan = finder.castView(view, R.id.open_tao_bao_info_quan, "field 'open_tao_bao_info_quan'");
    view = finder.findRequiredView(source, R.id.open_tao_bao_info_fan, "field 'open_tao_bao_info_fan'");
    target.open_tao_bao_info_fan = finder.castView(view, R.id.open_tao_bao_info_fan, "field 'open_tao_bao_info_fan'");
    view = finder.findRequiredView(source, R.id.open_tao_bao_info_content, "field 'open_tao_bao_info_content'");
    target.open_tao_bao_info_content = finder.castView(view, R.id.open_tao_bao_info_content, "field 'open_tao_bao_info_content'");
    // The banner views are each looked up separately. The layout must hold all three ids or
    // binding stops at the first one missing.
    view = finder.findRequiredView(source, R.id.open_tao_password_dialog_banner_fl, "field 'open_tao_password_dialog_banner_fl'");
    target.open_tao_password_dialog_banner_fl = finder.castView(view, R.id.open_tao_password_dialog_banner_fl, "field 'open_tao_password_dialog_banner_fl'");
    view = finder.findRequiredView(source, R.id.open_tao_password_dialog_banner_sd, "field 'open_tao_password_dialog_banner_sd'");
    target.open_tao_password_dialog_banner_sd = finder.castView(view, R.id.open_tao_password_dialog_banner_sd, "field 'open_tao_password_dialog_banner_sd'");
    view = finder.findRequiredView(source, R.id.open_tao_password_dialog_banner_tv, "field 'open_tao_password_dialog_banner_tv'");
    target.open_tao_password_dialog_banner_tv = finder.castView(view, R.id.open_tao_password_dialog_banner_tv, "field 'open_tao_password_dialog_banner_tv'");
    // Here the ids and field names use a different naming style from the rest, but they still
    // match one to one.
    view = finder.findRequiredView(source, R.id.huangTiaoView, "field 'huangTiaoView'");
    target.huangTiaoView = finder.castView(view, R.id.huangTiaoView, "field 'huangTiaoView'");
    view = finder.findRequiredView(source, R.id.bottomBannerView, "field 'bottomBannerView'");
    target.bottomBannerView = finder.castView(view, R.id.bottomBannerView, "field 'bottomBannerView'");
    view = finder.findRequiredView(source, R.id.open_tao_password_dialog_normal_ll_total_ff, "field 'open_tao_password_dialog_normal_ll_total_ff'");
    target.open_tao_password_dialog_normal_ll_total_ff = finder.castView(view, R.id.open_tao_password_dialog_normal_ll_total_ff, "field 'open_tao_password_dialog_normal_ll_total_ff'");
    view = finder.findRequiredView(source, R.id.add_good_ll, "field 'add_good_ll'");
    target.add_good_ll = finder.castView(view, R.id.add_good_ll, "field 'add_good_ll'");
    view = finder.findRequiredView(source, R.id.add_good_ll_alpha, "field 'add_good_ll_alpha'");
    target.add_good_ll_alpha = finder.castView(view, R.id.add_good_ll_alpha, "field 'add_good_ll_alpha'");
    view = finder.findRequiredView(source, R.id.add_good_pic, "field 'add_good_pic'");
    target.add_good_pic = finder.castView(view, R.id.add_good_pic, "field 'add_good_pic'");
    view = finder.findRequiredView(source, R.id.add_good_title, "field 'add_good_title'");
    target.add_good_title = finder.castView(view, R.id.add_good_title, "field 'add_good_title'");
    view = finder.findRequiredView(source, R.id.add_good_tick_after_tv, "field 'add_good_tick_after_tv'");
    target.add_good_tick_after_tv = finder.castView(view, R.id.add_good_tick_after_tv, "field 'add_good_tick_after_tv'");
    view = finder.findRequiredView(source, R.id.add_good_tick_after_price, "field 'add_good_tick_after_price'");
    target.add_good_tick_after_price = finder.castView(view, R.id.add_good_tick_after_price, "field 'add_good_tick_after_price'");
    view = finder.findRequiredView(source, R.id.add_good_price_quan, "field 'add_good_price_quan'");
    target.add_good_price_quan = finder.castView(view, R.id.add_good_price_quan, "field 'add_good_price_quan'");
    view = finder.findRequiredView(source, R.id.add_good_price_fan, "field 'add_good_price_fan'");
    target.add_good_price_fan = finder.castView(view, R.id.add_good_price_fan, "field 'add_good_price_fan'");
    view = finder.findRequiredView(source, R.id.add_good_dynamic_select, "field 'add_good_dynamic_select'");
    target.add_good_dynamic_select = finder.castView(view, R.id.add_good_dynamic_select, "field 'add_good_dynamic_select'");
    // From here to the end of bind, views are looked up only to attach listeners, and no field
    // holds them. unbind has nothing to clear for them, and the dialog reaches them only through
    // the View passed to onClick. They are still required, so a missing id fails binding like a
    // missing field would.
    view = finder.findRequiredView(source, R.id.net_error_retry_tv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This clickable id, no_quan_and_fan_have_num_good_rl, is a different view from the stored
    // no_quan_and_fan_have_num_good_ll.
    view = finder.findRequiredView(source, R.id.no_quan_and_fan_have_num_good_rl, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // open_tao_bao_info_confirm_ll takes clicks only. The open_tao_bao_info views stored above are
    // for display and have no listeners.
    view = finder.findRequiredView(source, R.id.open_tao_bao_info_confirm_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // add_good_yes, add_good_dynamic and add_good_buy are the only clickable add_good ids. The
    // add_good fields stored above take no clicks.
    view = finder.findRequiredView(source, R.id.add_good_yes, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // add_good_dynamic is the clickable view, while add_good_dynamic_select is the one kept in a
    // field.
    view = finder.findRequiredView(source, R.id.add_good_dynamic, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This is the last listener installed. Adding a new clickable id means another lookup and
    // listener pair here, plus a matching case in the dialog's onClick.
    view = finder.findRequiredView(source, R.id.add_good_buy, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Sets each field stored by bind back to null, in the same order bind filled them, so the dialog
   * drops its references to the views. Listeners installed by bind are not removed, and the
   * click-only views are not touched. After this, dialog code that reads one of these fields gets
   * null, so it must not run until bind is called again.
   */
  @Override
  public void unbind(T target) {
    // The resets follow the order of bind, which makes it easy to check that every stored field
    // has a matching null here.
    target.no_quan_total_ll = null;
    target.no_quan_total_ll_alpha = null;
    target.no_quan_and_fan_have_num_ll = null;
    target.no_quan_and_fan_have_num_tv = null;
    target.no_quan_and_fan_save_tv = null;
    target.no_quan_and_fan_save = null;
    target.no_quan_and_fan_pic = null;
    target.no_quan_and_fan_title = null;
    target.no_quan_and_fan_have_num_good_ll = null;
    // no_quan_and_fan_have_num_top_line, stored without a cast in bind, is cleared the same way as
    // the cast fields.
    target.no_quan_and_fan_have_num_top_line = null;
    target.open_tao_password_dialog_yellow = null;
    target.open_tao_password_dialog_yellow_1 = null;
    // shareVerticalView is cleared by its field name; its id in the layout is
    // open_tao_password_dialog_share_iv.
    target.shareVerticalView = null;
    target.open_tao_password_dialog_tick_after_price = null;
    target.open_tao_password_dialog_title = null;
    target.open_tao_password_dialog_return_price = null;
    target.open_tao_password_dialog_buy_btn = null;
    target.open_tao_password_dialog_image = null;
    target.chao_gao_fan_ll = null;
    target.chao_gao_fan_tv = null;
    target.chao_gao_fan_iv = null;
    target.chao_gao_fan_tip_tv = null;
    target.open_tao_password_dialog_tick_after_tv = null;
    target.open_tao_password_dialog_price_iv = null;
    target.open_tao_password_dialog_price_ll = null;
    target.open_tao_password_dialog_price_fan = null;
    target.open_tao_password_dialog_price_quan = null;
    target.open_tao_password_dialog_save_btn = null;
    target.open_tao_password_dialog_normal_ll = null;
    target.open_tao_password_dialog_normal_ll_alpha = null;
    target.open_tao_password_dialog_normal_ll_total = null;
    target.open_tao_password_dialog_empty_ll = null;
    target.open_tao_password_dialog_empty_ll_alpha = null;
    // net_error_ll is cleared here, but net_error_retry_tv is not, since bind never stored it.
    target.net_error_ll = null;
    target.animation_view = null;
    target.jingdong_dialog_save_tv = null;
    target.jingdong_dialog_url = null;
    target.jingdong_dialog_tv = null;
    target.open_tao_password_dialog_close_btn = null;
    target.open_tao_bao_info_ll = null;
    target.open_tao_bao_info_ll_alpha = null;
    target.open_tao_bao_info_image = null;
    target.open_tao_bao_info_title = null;
    target.open_tao_bao_info_original_price = null;
    target.open_tao_bao_info_price = null;
    target.open_tao_bao_info_quan = null;
    target.open_tao_bao_info_fan = null;
    target.open_tao_bao_info_content = null;
    target.open_tao_password_dialog_banner_fl = null;
    target.open_tao_password_dialog_banner_sd = null;
    target.open_tao_password_dialog_banner_tv = null;
    target.huangTiaoView = null;
    target.bottomBannerView = null;
    target.open_tao_password_dialog_normal_ll_total_ff = null;
    target.add_good_ll = null;
    target.add_good_ll_alpha = null;
    target.add_good_pic = null;
    target.add_good_title = null;
    target.add_good_tick_after_tv = null;
    target.add_good_tick_after_price = null;
    target.add_good_price_quan = null;
    target.add_good_price_fan = null;
    // add_good_dynamic_select was also the last field bound. A field added to bind needs its own
    // reset here, or the dialog keeps that view after unbind.
    target.add_good_dynamic_select = null;
  }
}
