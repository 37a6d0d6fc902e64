/*
 * Wires the personal-center screen's widgets and click handlers to an activity instance through
 * ButterKnife. bind looks up seventeen views by resource id, casts each one to the type of the
 * matching field on the target and stores it. It then attaches a debouncing click listener to
 * seventeen more views, and every one of these listeners forwards to the target's single
 * onClick(View). unbind clears the seventeen stored fields again. bind must run after the target's
 * layout is set, because every lookup is required and fails when an id is absent.
 */
package com.syrorex.magicalpocket.views.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrorex.magicalpocket.R;

/**
 * Generic over PersonalCenterActivity or a subclass. It assigns the target's package-private
 * fields directly, which compiles only because this binder lives in the same package as the
 * activity.
 */
public class PersonalCenterActivity$$ViewBinder<T extends com.syrorex.magicalpocket.views.activities.PersonalCenterActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Called with the activity as both target and source. The Finder resolves ids against the
   * source's view hierarchy.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single scratch variable reused for each lookup. Only the assignments into target fields
    // persist after bind returns.
    View view;
    // findRequiredView throws with the given description if the id is missing from the layout, and
    // castView throws if the view is not of the field's type. A layout edit that renames or
    // retypes any of these views therefore breaks binding at startup, not later.
    view = finder.findRequiredView(source, R.id.common_title_tv, "field 'common_title_tv'");
    target.common_title_tv = finder.castView(view, R.id.common_title_tv, "field 'common_title_tv'");
    view = finder.findRequiredView(source, R.id.personal_center_head_iv, "field 'personal_center_head_iv'");
    target.personal_center_head_iv = finder.castView(view, R.id.personal_center_head_iv, "field 'personal_center_head_iv'");
    view = finder.findRequiredView(source, R.id.personal_center_nickname_tv, "field 'personal_center_nickname_tv'");
    target.personal_center_nickname_tv = finder.castView(view, R.id.personal_center_nickname_tv, "field 'personal_center_nickname_tv'");
    view = finder.findRequiredView(source, R.id.personal_center_sex_tv, "field 'personal_center_sex_tv'");
    target.personal_center_sex_tv = finder.castView(view, R.id.personal_center_sex_tv, "field 'personal_center_sex_tv'");
    view = finder.findRequiredView(source, R.id.personal_center_my_invitation_tv, "field 'personal_center_my_invitation_tv'");
    target.personal_center_my_invitation_tv = finder.castView(view, R.id.personal_center_my_invitation_tv, "field 'personal_center_my_invitation_tv'");
    view = finder.findRequiredView(source, R.id.personal_center_head_vip_iv, "field 'personal_center_head_vip_iv'");
    target.personal_center_head_vip_iv = finder.castView(view, R.id.personal_center_head_vip_iv, "field 'personal_center_head_vip_iv'");
    view = finder.findRequiredView(source, R.id.personal_center_introduce_tv, "field 'personal_center_introduce_tv'");
    target.personal_center_introduce_tv = finder.castView(view, R.id.personal_center_introduce_tv, "field 'personal_center_introduce_tv'");
    view = finder.findRequiredView(source, R.id.personal_center_ll, "field 'personal_center_ll'");
    target.personal_center_ll = finder.castView(view, R.id.personal_center_ll, "field 'personal_center_ll'");
    view = finder.findRequiredView(source, R.id.personal_center_grade_tv, "field 'personal_center_grade_tv'");
    target.personal_center_grade_tv = finder.castView(view, R.id.personal_center_grade_tv, "field 'personal_center_grade_tv'");
    view = finder.findRequiredView(source, R.id.login_version_tv, "field 'login_version_tv'");
    target.login_version_tv = finder.castView(view, R.id.login_version_tv, "field 'login_version_tv'");
    view = finder.findRequiredView(source, R.id.update_version_tv, "field 'update_version_tv'");
    target.update_version_tv = finder.castView(view, R.id.update_version_tv, "field 'update_version_tv'");
    // Both switches are cast to SwitchButton fields, so the layout must use that widget class for
    // these two ids or the cast fails here.
    view = finder.findRequiredView(source, R.id.my_baobao_sbt, "field 'my_baobao_sbt'");
    target.my_baobao_sbt = finder.castView(view, R.id.my_baobao_sbt, "field 'my_baobao_sbt'");
    view = finder.findRequiredView(source, R.id.my_recommend_sbt, "field 'my_recommend_sbt'");
    target.my_recommend_sbt = finder.castView(view, R.id.my_recommend_sbt, "field 'my_recommend_sbt'");
    view = finder.findRequiredView(source, R.id.personal_center_add_baobao_ll, "field 'personal_center_add_baobao_ll'");
    target.personal_center_add_baobao_ll = finder.castView(view, R.id.personal_center_add_baobao_ll, "field 'personal_center_add_baobao_ll'");
    view = finder.findRequiredView(source, R.id.personal_center_shengji_iv, "field 'personal_center_shengji_iv'");
    target.personal_center_shengji_iv = finder.castView(view, R.id.personal_center_shengji_iv, "field 'personal_center_shengji_iv'");
    view = finder.findRequiredView(source, R.id.personal_center_tixian_tv, "field 'personal_center_tixian_tv'");
    target.personal_center_tixian_tv = finder.castView(view, R.id.personal_center_tixian_tv, "field 'personal_center_tixian_tv'");
    view = finder.findRequiredView(source, R.id.login_change_tv, "field 'login_change_tv'");
    target.login_change_tv = finder.castView(view, R.id.login_change_tv, "field 'login_change_tv'");
    // Click-only views are looked up but never stored on the target; only their listener keeps a
    // reference. All seventeen forward to the same onClick, which dispatches on view id. Making a
    // new row clickable therefore needs both a binding here and a matching case in the activity's
    // switch.
    view = finder.findRequiredView(source, R.id.personal_center_head_rl, "method 'onClick'");
    // ButterKnife's DebouncingOnClickListener shares one enabled flag across all instances. After
    // a click, further clicks on any of these views are dropped until the main thread runs the
    // re-enable post, so two rows cannot fire in the same frame.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.common_title_return_imgBtn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.personal_center_nickname_rl, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.personal_center_sex_rl, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.personal_center_introduce_rl, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.personal_home_login_setting_rl, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_login_out, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // This id is searched in the activity's own view tree like the others, so the add-baby button
    // must be part of the activity layout, not of a separately inflated dialog.
    view = finder.findRequiredView(source, R.id.dialog_add_baby_add_tv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.personal_center_dengji_rl, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.personal_center_my_invitation_rl, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.personal_home_login_version_rl, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.personal_center_my_tixian_rl, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.personal_home_login_yinsi_rl, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.personal_home_foot_print_rl, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.personal_home_zan_rl, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.personal_home_change_rl, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.personal_home_login_zhu_xiao_rl, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the stored field references are cleared. The click listeners set in bind stay attached to
   * their views, and the activity's own listeners on the two switches are not touched.
   */
  @Override
  public void unbind(T target) {
    target.common_title_tv = null;
    target.personal_center_head_iv = null;
    target.personal_center_nickname_tv = null;
    target.personal_center_sex_tv = null;
    target.personal_center_my_invitation_tv = null;
    target.personal_center_head_vip_iv = null;
    target.personal_center_introduce_tv = null;
    target.personal_center_ll = null;
    target.personal_center_grade_tv = null;
    target.login_version_tv = null;
    target.update_version_tv = null;
    target.my_baobao_sbt = null;
    target.my_recommend_sbt = null;
    target.personal_center_add_baobao_ll = null;
    target.personal_center_shengji_iv = null;
    target.personal_center_tixian_tv = null;
    target.login_change_tv = null;
  }
}
