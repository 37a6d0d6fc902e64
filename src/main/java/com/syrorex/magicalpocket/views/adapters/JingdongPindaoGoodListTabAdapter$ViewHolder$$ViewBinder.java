/*
 * Looks up the holder's single tab-name text view by id when binding and sets the field back to
 * null on unbind. The lookup is optional, so a row layout without that id does not fail here.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;

public class JingdongPindaoGoodListTabAdapter$ViewHolder$$ViewBinder<T extends JingdongPindaoGoodListTabAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.theme_good_list_tab_name_tv, null);
    target.theme_good_list_tab_name_tv = finder.castView(view, R.id.theme_good_list_tab_name_tv, "field 'theme_good_list_tab_name_tv'");
  }

  @Override public void unbind(T target) {
    target.theme_good_list_tab_name_tv = null;
  }
}
