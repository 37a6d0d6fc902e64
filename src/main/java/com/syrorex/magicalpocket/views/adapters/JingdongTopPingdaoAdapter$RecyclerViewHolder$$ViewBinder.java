/*
 * Looks up the holder's image view by id when binding and clears the field on unbind. The lookup
 * is optional, so a missing id raises no error here, and the cast fixes the field's type as
 * SimpleDraweeView.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.view.View;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;

public class JingdongTopPingdaoAdapter$RecyclerViewHolder$$ViewBinder<T extends JingdongTopPingdaoAdapter.RecyclerViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.jingdong_top_pingdao_sdv, null);
    target.jingdong_top_pingdao_sdv = finder.<SimpleDraweeView>castView(view, R.id.jingdong_top_pingdao_sdv, "field 'jingdong_top_pingdao_sdv'");
  }

  @Override public void unbind(T target) {
    target.jingdong_top_pingdao_sdv = null;
  }
}
