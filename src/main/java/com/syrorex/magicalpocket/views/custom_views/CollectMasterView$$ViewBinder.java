/*
 * Binds the collectMasterRoot field of a CollectMasterView to the view with id
 * collect_master_root. It fails with the quoted field name if that view is absent, and clears the
 * field on unbind.
 */
package com.syrorex.magicalpocket.views.custom_views;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;

/**
 * CollectMasterView 的 ViewBinder ，为 CollectMasterView 中的控件字段赋值
 *
 */
public class CollectMasterView$$ViewBinder<T extends CollectMasterView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.collectMasterRoot = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.collect_master_root, "field 'collectMasterRoot'"), R.id.collect_master_root, "field 'collectMasterRoot'");
    }

    @Override
    public void unbind(T target) {
        target.collectMasterRoot = null;
    }
}
