package com.syrorex.magicalpocket.views.activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrorex.magicalpocket.R;

public class NoticeListActivity$$ViewBinder<T extends NoticeListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.notice_list_zan_count, "field 'notice_list_zan_count'");
    target.notice_list_zan_count = finder.castView(view, R.id.notice_list_zan_count, "field 'notice_list_zan_count'");
    view = finder.findRequiredView(source, R.id.notice_list_fans_count, "field 'notice_list_fans_count'");
    target.notice_list_fans_count = finder.castView(view, R.id.notice_list_fans_count, "field 'notice_list_fans_count'");
    view = finder.findRequiredView(source, R.id.notice_list_forward_count, "field 'notice_list_forward_count'");
    target.notice_list_forward_count = finder.castView(view, R.id.notice_list_forward_count, "field 'notice_list_forward_count'");
    view = finder.findRequiredView(source, R.id.notice_list_notice_latest_title_tv, "field 'notice_list_notice_latest_title_tv'");
    target.notice_list_notice_latest_title_tv = finder.castView(view, R.id.notice_list_notice_latest_title_tv, "field 'notice_list_notice_latest_title_tv'");
    view = finder.findRequiredView(source, R.id.notice_list_notice_update_time_tv, "field 'notice_list_notice_update_time_tv'");
    target.notice_list_notice_update_time_tv = finder.castView(view, R.id.notice_list_notice_update_time_tv, "field 'notice_list_notice_update_time_tv'");
    view = finder.findRequiredView(source, R.id.notice_list_notice_redtip_iv, "field 'notice_list_notice_redtip_iv'");
    target.notice_list_notice_redtip_iv = finder.castView(view, R.id.notice_list_notice_redtip_iv, "field 'notice_list_notice_redtip_iv'");
    view = finder.findRequiredView(source, R.id.notice_list_evl_latest_tv, "field 'notice_list_evl_latest_tv'");
    target.notice_list_evl_latest_tv = finder.castView(view, R.id.notice_list_evl_latest_tv, "field 'notice_list_evl_latest_tv'");
    view = finder.findRequiredView(source, R.id.notice_list_evl_update_time_tv, "field 'notice_list_evl_update_time_tv'");
    target.notice_list_evl_update_time_tv = finder.castView(view, R.id.notice_list_evl_update_time_tv, "field 'notice_list_evl_update_time_tv'");
    view = finder.findRequiredView(source, R.id.notice_list_evl_redtip_iv, "field 'notice_list_evl_redtip_iv'");
    target.notice_list_evl_redtip_iv = finder.castView(view, R.id.notice_list_evl_redtip_iv, "field 'notice_list_evl_redtip_iv'");
    view = finder.findRequiredView(source, R.id.notice_list_evl_redtip_tv, "field 'notice_list_evl_redtip_tv'");
    target.notice_list_evl_redtip_tv = finder.castView(view, R.id.notice_list_evl_redtip_tv, "field 'notice_list_evl_redtip_tv'");
    view = finder.findRequiredView(source, R.id.notice_list_private_list_tv, "field 'notice_list_private_list_tv'");
    target.notice_list_private_list_tv = finder.castView(view, R.id.notice_list_private_list_tv, "field 'notice_list_private_list_tv'");
    view = finder.findRequiredView(source, R.id.common_title_return_imgBtn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.notice_list_zan_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.notice_list_evl_rl, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.notice_list_notice_rl, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.notice_list_fans_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.notice_list_forward_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.notice_list_help_img, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.notice_list_zan_count = null;
    target.notice_list_fans_count = null;
    target.notice_list_forward_count = null;
    target.notice_list_notice_latest_title_tv = null;
    target.notice_list_notice_update_time_tv = null;
    target.notice_list_notice_redtip_iv = null;
    target.notice_list_evl_latest_tv = null;
    target.notice_list_evl_update_time_tv = null;
    target.notice_list_evl_redtip_iv = null;
    target.notice_list_evl_redtip_tv = null;
    target.notice_list_private_list_tv = null;
  }
}
