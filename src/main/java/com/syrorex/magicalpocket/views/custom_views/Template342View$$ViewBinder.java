/*
 * Looks up three views by id in a Template342View's layout and assigns them to its package-private
 * fields, then clears them again on unbind. Each lookup is optional, so an id missing from the
 * layout leaves its field null instead of failing, and castView gives the found view the field's
 * declared type.
 */
package com.syrorex.magicalpocket.views.custom_views;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;

public class Template342View$$ViewBinder<T extends Template342View>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.fragement_mark_list_item_banner, null);
    target.fragement_mark_list_item_banner = finder.castView(view, R.id.fragement_mark_list_item_banner, "field 'fragement_mark_list_item_banner'");
    view = finder.findOptionalView(source, R.id.fragement_mark_list_304_vp, null);
    target.fragement_mark_list_304_vp = finder.castView(view, R.id.fragement_mark_list_304_vp, "field 'fragement_mark_list_304_vp'");
    view = finder.findOptionalView(source, R.id.mark_content_item_pic_rg, null);
    target.mark_content_item_pic_rg = finder.castView(view, R.id.mark_content_item_pic_rg, "field 'mark_content_item_pic_rg'");
  }

  @Override
  public void unbind(T target) {
    // Drops the view references so the target no longer holds views from the released layout.
    target.fragement_mark_list_item_banner = null;
    target.fragement_mark_list_304_vp = null;
    target.mark_content_item_pic_rg = null;
  }
}
