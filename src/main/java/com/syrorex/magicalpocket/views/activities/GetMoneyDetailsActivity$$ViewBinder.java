/*
 * Wires GetMoneyDetailsActivity's view fields and click handling to the inflated layout through
 * ButterKnife. bind looks up each view by id in source, casts it to the field's type and stores it
 * on target. It also attaches a debouncing listener to every clickable view, and all of those
 * listeners forward to the single target.onViewClicked, which tells the views apart by id. unbind
 * clears the same sixteen fields that bind assigns.
 */
package com.syrorex.magicalpocket.views.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrorex.magicalpocket.R;

/**
 * T is bounded by the activity so the binder can write its package-private fields directly and can
 * also serve subclasses of it.
 */
public class GetMoneyDetailsActivity$$ViewBinder<T extends GetMoneyDetailsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {                        //重写的bind方法
        View view;
        // The single view local is reused for each view that needs both a field and a listener, so
        // its listener is attached before the next lookup reassigns it.
        view = finder.findRequiredView(source, R.id.common_title_return_imgBtn, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = finder.castView(view, R.id.common_title_return_imgBtn, "field 'ivBack'");
        // DebouncingOnClickListener ignores further clicks until it is re-enabled by a post to the
        // main thread. Two taps in the same frame, even on different views here, therefore produce
        // one onViewClicked call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.appBarLayout = finder.castView(finder.findRequiredView(source, R.id.app_bar, "field 'appBarLayout'"), R.id.app_bar, "field 'appBarLayout'");
        target.readingTab = finder.castView(finder.findRequiredView(source, R.id.reading_tab, "field 'readingTab'"), R.id.reading_tab, "field 'readingTab'");
        target.tvTitleName = finder.castView(finder.findRequiredView(source, R.id.common_title_tv, "field 'tvTitleName'"), R.id.common_title_tv, "field 'tvTitleName'");
        view = finder.findRequiredView(source, R.id.comment_right_tv, "field 'titleRightTv' and method 'onViewClicked'");
        target.titleRightTv = finder.castView(view, R.id.comment_right_tv, "field 'titleRightTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.viewPager = finder.castView(finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'"), R.id.viewPager, "field 'viewPager'");
        view = finder.findRequiredView(source, R.id.return_back, "field 'return_back' and method 'onViewClicked'");
        target.return_back = finder.castView(view, R.id.return_back, "field 'return_back'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.get_money_details_get = finder.castView(finder.findRequiredView(source, R.id.get_money_details_get, "field 'get_money_details_get'"), R.id.get_money_details_get, "field 'get_money_details_get'");
        target.get_money_details_now = finder.castView(finder.findRequiredView(source, R.id.get_money_details_now, "field 'get_money_details_now'"), R.id.get_money_details_now, "field 'get_money_details_now'");
        target.get_money_details_total = finder.castView(finder.findRequiredView(source, R.id.get_money_details_total, "field 'get_money_details_total'"), R.id.get_money_details_total, "field 'get_money_details_total'");
        view = finder.findRequiredView(source, R.id.common_title_return_call, "field 'common_title_return_call' and method 'onViewClicked'");
        // No castView here because the field is declared as a plain View, so the looked-up view is
        // assigned as it is.
        target.common_title_return_call = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.get_money_details_tixianzhong_tv = finder.castView(finder.findRequiredView(source, R.id.get_money_details_tixianzhong_tv, "field 'get_money_details_tixianzhong_tv'"), R.id.get_money_details_tixianzhong_tv, "field 'get_money_details_tixianzhong_tv'");
        view = finder.findRequiredView(source, R.id.get_money_details_tixianzhong_ll, "field 'get_money_details_tixianzhong_ll' and method 'onViewClicked'");
        target.get_money_details_tixianzhong_ll = finder.castView(view, R.id.get_money_details_tixianzhong_ll, "field 'get_money_details_tixianzhong_ll'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.money_detals_fushu_tip_tv, "field 'money_detals_fushu_tip_tv' and method 'onViewClicked'");
        target.money_detals_fushu_tip_tv = finder.castView(view, R.id.money_detals_fushu_tip_tv, "field 'money_detals_fushu_tip_tv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.handAnimationView = finder.castView(finder.findRequiredView(source, R.id.handAnimationView, "field 'handAnimationView'"), R.id.handAnimationView, "field 'handAnimationView'");
        target.huangTiaoView = finder.castView(finder.findRequiredView(source, R.id.huangTiaoView, "field 'huangTiaoView'"), R.id.huangTiaoView, "field 'huangTiaoView'");
        // These four views get a click listener but no field. They are looked up only so they are
        // required and wired, and unbind has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.submit, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.get_money_help1_ll, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.get_money_help2_ll, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.get_money_details_shai_ll, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.ivBack = null;
        target.appBarLayout = null;
        target.readingTab = null;
        target.tvTitleName = null;
        target.titleRightTv = null;
        target.viewPager = null;
        target.return_back = null;
        target.get_money_details_get = null;
        target.get_money_details_now = null;
        target.get_money_details_total = null;
        target.common_title_return_call = null;
        target.get_money_details_tixianzhong_tv = null;
        target.get_money_details_tixianzhong_ll = null;
        target.money_detals_fushu_tip_tv = null;
        target.handAnimationView = null;
        target.huangTiaoView = null;
    }
}
