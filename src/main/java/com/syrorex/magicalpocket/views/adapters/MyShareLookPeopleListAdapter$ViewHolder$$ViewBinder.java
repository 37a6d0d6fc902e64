/*
 * Binds headIv and nicknameTv of MyShareLookPeopleListAdapter.ViewHolder from the item_header_sdv
 * and item_nickname_tv ids, and clears both on unbind. Both lookups are optional, so a missing id
 * leaves its field null instead of failing.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;

public class MyShareLookPeopleListAdapter$ViewHolder$$ViewBinder<T extends MyShareLookPeopleListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.item_header_sdv, null);
    target.headIv = (SimpleDraweeView) finder.castView(view, R.id.item_header_sdv, "field 'headIv'");
    view = finder.findOptionalView(source, R.id.item_nickname_tv, null);
    target.nicknameTv = (TextView) finder.castView(view, R.id.item_nickname_tv, "field 'nicknameTv'");
  }

  public void unbind(T target) {
    target.headIv = null;
    target.nicknameTv = null;
  }
}
