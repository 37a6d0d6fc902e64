/*
 * Binds a menu item's icon, name and status views onto its holder, and nulls them on unbind. All
 * three ids are looked up with findRequiredView, so if the layout lacks any of them, bind throws
 * instead of leaving a null field.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;

public class SmartMenuItemAdapter$ViewHolder$$ViewBinder<T extends SmartMenuItemAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * The lookups are required because onBindViewHolder dereferences all three fields on every bind.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.castView((View) finder.findRequiredView(source, R.id.content_menu_imgView, "field 'content_menu_imgView'"), R.id.content_menu_imgView, "field 'content_menu_imgView'");
    target.content_menu_imgView = (ImageView) view;
    view = (View) finder.castView((View) finder.findRequiredView(source, R.id.content_menu_tv, "field 'content_menu_tv'"), R.id.content_menu_tv, "field 'content_menu_tv'");
    target.content_menu_tv = (TextView) view;
    view = (View) finder.castView((View) finder.findRequiredView(source, R.id.content_menu_tv_status, "field 'content_menu_tv_status'"), R.id.content_menu_tv_status, "field 'content_menu_tv_status'");
    target.content_menu_tv_status = (TextView) view;
  }

  /**
   * Clears the three references so the holder stops pointing at the item's views.
   */
  @Override public void unbind(T target) {
    target.content_menu_imgView = null;
    target.content_menu_tv = null;
    target.content_menu_tv_status = null;
  }
}
