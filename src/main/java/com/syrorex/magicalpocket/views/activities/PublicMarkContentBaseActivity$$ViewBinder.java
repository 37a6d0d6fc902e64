/*
 * Binds the views and click handlers of PublicMarkContentBaseActivity to its layout. bind first
 * lets the parent binder fill the base class's fields. It then looks up each view by resource id,
 * casts it and stores it in a package-visible field of the target. Some views also get a click
 * listener, and every listener forwards to target.click(View), which tells the views apart by id.
 * unbind reverses only the field assignments.
 */
package com.syrorex.magicalpocket.views.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrorex.magicalpocket.R;

/**
 * Generic over the activity type so subclasses of PublicMarkContentBaseActivity can reuse this
 * binder and inherit the parent binder's work through super calls.
 */
public class PublicMarkContentBaseActivity$$ViewBinder<T extends PublicMarkContentBaseActivity>
    extends MarkContentBaseActivity$$ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // Must run first, so the fields declared on MarkContentBaseActivity are bound before this
    // class adds its own.
    super.bind(finder, target, source);
    View view;
    // findOptionalView returns null when the layout lacks the id, so every lookup here except the
    // tag flow tolerates a missing view. The null check before setOnClickListener then simply
    // skips the listener.
    view = finder.findOptionalView(source, R.id.up_to_close, null);
    target.up_to_close = finder.castView(view, R.id.up_to_close, "field 'up_to_close'");
    if (view != null) {
      // DebouncingOnClickListener drops rapid repeat clicks across all bound views. That stops a
      // double tap from, for example, opening two dialogs or two activities from click().
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    }
    target.mark_content_top_ll2 = finder.castView((View) finder.findOptionalView(source, R.id.mark_content_top_ll2, null), R.id.mark_content_top_ll2, "field 'mark_content_top_ll2'");
    // Stored as a plain View with no castView, because the field itself is declared as View.
    target.bottom_fl_shop_ll_view = (View) finder.findOptionalView(source, R.id.bottom_fl_shop_ll_view, null);
    target.mark_content_top_sourceLogo_draweeView = finder.castView((View) finder.findOptionalView(source, R.id.mark_content_top_sourceLogo_draweeView, null), R.id.mark_content_top_sourceLogo_draweeView, "field 'mark_content_top_sourceLogo_draweeView'");
    target.mark_content_top_sourceName_tv = finder.castView((View) finder.findOptionalView(source, R.id.mark_content_top_sourceName_tv, null), R.id.mark_content_top_sourceName_tv, "field 'mark_content_top_sourceName_tv'");
    target.mark_content_scroll_nsv = finder.castView((View) finder.findOptionalView(source, R.id.mark_content_scroll_nsv, null), R.id.mark_content_scroll_nsv, "field 'mark_content_scroll_nsv'");
    target.WebViewContainer = finder.castView((View) finder.findOptionalView(source, R.id.mark_content_detail_wv_ll, null), R.id.mark_content_detail_wv_ll, "field 'WebViewContainer'");
    view = finder.findOptionalView(source, R.id.contact_help_button, null);
    target.contact_help_button = finder.castView(view, R.id.contact_help_button, "field 'contact_help_button'");
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    }
    target.mark_content_nav_addmark_iv = finder.castView((View) finder.findOptionalView(source, R.id.mark_content_nav_addmark_iv, null), R.id.mark_content_nav_addmark_iv, "field 'mark_content_nav_addmark_iv'");
    target.mark_content_bottom_ll = finder.castView((View) finder.findOptionalView(source, R.id.mark_content_bottom_ll, null), R.id.mark_content_bottom_ll, "field 'mark_content_bottom_ll'");
    target.source_head_iv = finder.castView((View) finder.findOptionalView(source, R.id.source_head_iv, null), R.id.source_head_iv, "field 'source_head_iv'");
    target.souce_name_tv = finder.castView((View) finder.findOptionalView(source, R.id.souce_name_tv, null), R.id.souce_name_tv, "field 'souce_name_tv'");
    target.souce_content_tv = finder.castView((View) finder.findOptionalView(source, R.id.souce_content_tv, null), R.id.souce_content_tv, "field 'souce_content_tv'");
    target.mark_content_bottom_prompt = finder.castView((View) finder.findOptionalView(source, R.id.mark_content_bottom_prompt, null), R.id.mark_content_bottom_prompt, "field 'mark_content_bottom_prompt'");
    // The only required lookup: if the layout has no mark_content_bottom_tag_flow view, binding
    // fails with an exception instead of leaving the field null.
    target.mark_content_bottom_tag_flow = finder.castView((View) finder.findRequiredView(source, R.id.mark_content_bottom_tag_flow, "field 'mark_content_bottom_tag_flow'"), R.id.mark_content_bottom_tag_flow, "field 'mark_content_bottom_tag_flow'");
    target.bottom_toolbar_rl = finder.castView((View) finder.findOptionalView(source, R.id.bottom_toolbar_rl, null), R.id.bottom_toolbar_rl, "field 'bottom_toolbar_rl'");
    target.recommend_mark_content_rl = finder.castView((View) finder.findOptionalView(source, R.id.recommend_mark_content_rl, null), R.id.recommend_mark_content_rl, "field 'recommend_mark_content_rl'");
    target.mark_content_top_readlength = finder.castView((View) finder.findOptionalView(source, R.id.mark_content_top_readlength, null), R.id.mark_content_top_readlength, "field 'mark_content_top_readlength'");
    view = finder.findOptionalView(source, R.id.mark_content_top_url_tv, null);
    target.mark_content_top_url_tv = finder.castView(view, R.id.mark_content_top_url_tv, "field 'mark_content_top_url_tv'");
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    }
    view = finder.findOptionalView(source, R.id.source_content_ll, null);
    target.source_content_ll = finder.castView(view, R.id.source_content_ll, "field 'source_content_ll'");
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    }
    target.mark_content_bottom_divide_line = (View) finder.findOptionalView(source, R.id.mark_content_bottom_divide_line, null);
    // From here on, views only receive a click listener and get no field, since click() needs only
    // their id. For these views, a missing view means only that no listener is attached.
    view = finder.findOptionalView(source, R.id.mark_content_bottom_toolbar_share_ll, null);
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    }
    view = finder.findOptionalView(source, R.id.mark_content_nav_addmark_ll, null);
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    }
    view = finder.findOptionalView(source, R.id.problem_report_tv, null);
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    }
    view = finder.findOptionalView(source, R.id.mark_content_bottom_toolbar_like, null);
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    }
    view = finder.findOptionalView(source, R.id.mark_content_top_ll3, null);
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    }
    view = finder.findOptionalView(source, R.id.return_image_btn, null);
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    }
  }

  @Override
  public void unbind(T target) {
    // Clears the parent's fields first, then this class's own. Only field references are set to
    // null; the click listeners stay attached to the views.
    super.unbind(target);
    target.up_to_close = null;
    target.mark_content_top_ll2 = null;
    target.bottom_fl_shop_ll_view = null;
    target.mark_content_top_sourceLogo_draweeView = null;
    target.mark_content_top_sourceName_tv = null;
    target.mark_content_scroll_nsv = null;
    target.WebViewContainer = null;
    target.contact_help_button = null;
    target.mark_content_nav_addmark_iv = null;
    target.mark_content_bottom_ll = null;
    target.source_head_iv = null;
    target.souce_name_tv = null;
    target.souce_content_tv = null;
    target.mark_content_bottom_prompt = null;
    target.mark_content_bottom_tag_flow = null;
    target.bottom_toolbar_rl = null;
    target.recommend_mark_content_rl = null;
    target.mark_content_top_readlength = null;
    target.mark_content_top_url_tv = null;
    target.source_content_ll = null;
    target.mark_content_bottom_divide_line = null;
  }
}
