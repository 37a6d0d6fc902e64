/*
 * Binds the one image view of a WeiBoHuaTiItemAdapter.ViewHolder by id, leaving it null if the id
 * is missing, and clears it again in unbind.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.view.View;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;

public class WeiBoHuaTiItemAdapter$ViewHolder$$ViewBinder<T extends WeiBoHuaTiItemAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.wei_bo_hua_ti_item_item_sd, null);
    target.wei_bo_hua_ti_item_item_sd = finder.castView(view, R.id.wei_bo_hua_ti_item_item_sd, "field 'wei_bo_hua_ti_item_item_sd'");
  }

  @Override public void unbind(T target) {
    target.wei_bo_hua_ti_item_item_sd = null;
  }
}
