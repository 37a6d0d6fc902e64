/*
 * Connects each view field of a RecyclerViewHolder to a child view, looking the view up by its
 * layout id in the source view and casting it to the field's type, and unbind sets all those
 * fields back to null. Every lookup is optional, so a field whose id is not in the inflated layout
 * stays null instead of raising an error. This matters because the adapter inflates a different
 * layout for each template, and its helpers check each view for null before using it. bind and
 * unbind cover the same twenty fields, so a field added to the holder has to be added to both
 * methods.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;

public class DiscoveryItemAdapter$RecyclerViewHolder$$ViewBinder<T extends DiscoveryItemAdapter.RecyclerViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * The holder's constructor calls ButterKnife.bind(this, view), which reaches this method with
   * the holder as target and its item view as source. Each pair of lines does the same thing.
   * findOptionalView looks up one id under source and gives null when that id is absent. castView
   * then casts the result to the field's type, and the quoted field name identifies the field if
   * the view has an unexpected type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Only the template 305 binding and its click handling in the adapter use this view, so in any
    // other layout it is expected to be null.
    view = finder.findOptionalView(source, R.id.tv_discovert_305_item, null);
    target.tv_discovert_305_item = (TextView) finder.castView(view, R.id.tv_discovert_305_item, "field 'tv_discovert_305_item'");
    view = finder.findOptionalView(source, R.id.fragment_mark_list_301_theme_iv, null);
    target.fragment_mark_list_301_theme_iv = (SimpleDraweeView) finder.castView(view, R.id.fragment_mark_list_301_theme_iv, "field 'fragment_mark_list_301_theme_iv'");
    view = finder.findOptionalView(source, R.id.fragement_day_mark_list_item_icon, null);
    target.fragement_day_mark_list_item_icon = (SimpleDraweeView) finder.castView(view, R.id.fragement_day_mark_list_item_icon, "field 'fragement_day_mark_list_item_icon'");
    view = finder.findOptionalView(source, R.id.discovery_theme_item_header, null);
    target.discovery_theme_item_header = (SimpleDraweeView) finder.castView(view, R.id.discovery_theme_item_header, "field 'discovery_theme_item_header'");
    view = finder.findOptionalView(source, R.id.tv_discovery_title_collect, null);
    target.tv_discovery_title_collect = (TextView) finder.castView(view, R.id.tv_discovery_title_collect, "field 'tv_discovery_title_collect'");
    view = finder.findOptionalView(source, R.id.discovery_title_tv, null);
    target.discovery_title_tv = (TextView) finder.castView(view, R.id.discovery_title_tv, "field 'discovery_title_tv'");
    view = finder.findOptionalView(source, R.id.fragement_day_mark_list_item_content, null);
    target.fragement_day_mark_list_item_content = (TextView) finder.castView(view, R.id.fragement_day_mark_list_item_content, "field 'fragement_day_mark_list_item_content'");
    view = finder.findOptionalView(source, R.id.fragement_day_mark_list_item_article_num, null);
    target.fragement_day_mark_list_item_article_num = (TextView) finder.castView(view, R.id.fragement_day_mark_list_item_article_num, "field 'fragement_day_mark_list_item_article_num'");
    view = finder.findOptionalView(source, R.id.discovery_content_tv, null);
    target.discovery_content_tv = (TextView) finder.castView(view, R.id.discovery_content_tv, "field 'discovery_content_tv'");
    view = finder.findOptionalView(source, R.id.fragement_day_mark_list_item_image_0, null);
    target.fragement_day_mark_list_item_image_0 = (SimpleDraweeView) finder.castView(view, R.id.fragement_day_mark_list_item_image_0, "field 'fragement_day_mark_list_item_image_0'");
    view = finder.findOptionalView(source, R.id.fragement_day_mark_list_item_title, null);
    target.fragement_day_mark_list_item_title = (TextView) finder.castView(view, R.id.fragement_day_mark_list_item_title, "field 'fragement_day_mark_list_item_title'");
    view = finder.findOptionalView(source, R.id.fragment_mark_list_301_theme_title, null);
    target.fragment_mark_list_301_theme_title = (TextView) finder.castView(view, R.id.fragment_mark_list_301_theme_title, "field 'fragment_mark_list_301_theme_title'");
    view = finder.findOptionalView(source, R.id.fragment_mark_list_301_theme_content, null);
    target.fragment_mark_list_301_theme_content = (TextView) finder.castView(view, R.id.fragment_mark_list_301_theme_content, "field 'fragment_mark_list_301_theme_content'");
    // The adapter's click handling compares the clicked view's id against these root ids, so each
    // root id here must match a case in its setClickListener.
    view = finder.findOptionalView(source, R.id.discovery_item_301_root, null);
    target.discovery_item_301_root = (RelativeLayout) finder.castView(view, R.id.discovery_item_301_root, "field 'discovery_item_301_root'");
    view = finder.findOptionalView(source, R.id.discovery_item_302_root, null);
    target.discovery_item_302_root = (LinearLayout) finder.castView(view, R.id.discovery_item_302_root, "field 'discovery_item_302_root'");
    view = finder.findOptionalView(source, R.id.discovery_item_306_root, null);
    target.discovery_item_306_root = (RelativeLayout) finder.castView(view, R.id.discovery_item_306_root, "field 'discovery_item_306_root'");
    // The follow button and the followed label are bound as separate views because the adapter
    // shows exactly one of them at a time, based on the followed state.
    view = finder.findOptionalView(source, R.id.discovery_302_follow_btn, null);
    target.discovery_302_follow_btn = (TextView) finder.castView(view, R.id.discovery_302_follow_btn, "field 'discovery_302_follow_btn'");
    view = finder.findOptionalView(source, R.id.discovery_302_follow_tv, null);
    target.discovery_302_follow_tv = (TextView) finder.castView(view, R.id.discovery_302_follow_tv, "field 'discovery_302_follow_tv'");
    view = finder.findOptionalView(source, R.id.discovery_308_item_root, null);
    target.discovery_308_item_root = (LinearLayout) finder.castView(view, R.id.discovery_308_item_root, "field 'discovery_308_item_root'");
    view = finder.findOptionalView(source, R.id.discovery_309_item_root, null);
    target.discovery_309_item_root = (LinearLayout) finder.castView(view, R.id.discovery_309_item_root, "field 'discovery_309_item_root'");
  }

  /**
   * Clears all twenty references set by bind so the holder no longer points at the views. Click
   * listeners that the adapter attached to those views are not removed here.
   */
  @Override public void unbind(T target) {
    target.tv_discovert_305_item = null;
    target.fragment_mark_list_301_theme_iv = null;
    target.fragement_day_mark_list_item_icon = null;
    target.discovery_theme_item_header = null;
    target.tv_discovery_title_collect = null;
    target.discovery_title_tv = null;
    target.fragement_day_mark_list_item_content = null;
    target.fragement_day_mark_list_item_article_num = null;
    target.discovery_content_tv = null;
    target.fragement_day_mark_list_item_image_0 = null;
    target.fragement_day_mark_list_item_title = null;
    target.fragment_mark_list_301_theme_title = null;
    target.fragment_mark_list_301_theme_content = null;
    target.discovery_item_301_root = null;
    target.discovery_item_302_root = null;
    target.discovery_item_306_root = null;
    target.discovery_302_follow_btn = null;
    target.discovery_302_follow_tv = null;
    target.discovery_308_item_root = null;
    target.discovery_309_item_root = null;
  }
}
