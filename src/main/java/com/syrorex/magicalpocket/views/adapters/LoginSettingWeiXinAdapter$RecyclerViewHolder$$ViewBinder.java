/*
 * Fills the account row holder's avatar image, name text and unbind text from the row's views by
 * id when binding, and sets all three fields back to null on unbind. Each lookup is optional, so a
 * missing id does not fail here, and each cast fixes the field's view type.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;

public class LoginSettingWeiXinAdapter$RecyclerViewHolder$$ViewBinder<T extends LoginSettingWeiXinAdapter.RecyclerViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.login_setting_wei_xin_item_head, null);
    target.login_setting_wei_xin_item_head = finder.<SimpleDraweeView>castView(view, R.id.login_setting_wei_xin_item_head, "field 'login_setting_wei_xin_item_head'");
    view = finder.findOptionalView(source, R.id.login_setting_wei_xin_item_name, null);
    target.login_setting_wei_xin_item_name = finder.<TextView>castView(view, R.id.login_setting_wei_xin_item_name, "field 'login_setting_wei_xin_item_name'");
    view = finder.findOptionalView(source, R.id.login_setting_wei_xin_item_unbind, null);
    target.login_setting_wei_xin_item_unbind = finder.<TextView>castView(view, R.id.login_setting_wei_xin_item_unbind, "field 'login_setting_wei_xin_item_unbind'");
  }

  /**
   * Clears every field bound above, so the holder keeps no references to the row's views once
   * unbound.
   */
  @Override public void unbind(T target) {
    target.login_setting_wei_xin_item_head = null;
    target.login_setting_wei_xin_item_name = null;
    target.login_setting_wei_xin_item_unbind = null;
  }
}
