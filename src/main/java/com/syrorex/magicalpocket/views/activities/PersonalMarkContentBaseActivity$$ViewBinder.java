/*
 * Binds the reading screen's views and click handlers for PersonalMarkContentBaseActivity on top
 * of what the MarkContentBaseActivity binder already binds. bind first lets the superclass binder
 * fill the inherited fields, then looks up each view by resource id, casts it into the matching
 * target field and, for clickable views, attaches a debouncing listener that forwards to
 * target.click. unbind reverses the field assignments after the superclass has cleared its own.
 * Only mark_content_scroll_nsv must be present in the layout; every other lookup is optional, so
 * those fields can end up null.
 */
package com.syrorex.magicalpocket.views.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.views.custom_views.MyNestedScrollView;

/**
 * Generic over the activity type so subclasses of PersonalMarkContentBaseActivity can reuse the
 * same binder; it extends the parent binder so both levels of fields are handled in one bind and
 * unbind call.
 */
public class PersonalMarkContentBaseActivity$$ViewBinder<T extends PersonalMarkContentBaseActivity>
        extends MarkContentBaseActivity$$ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Must run first so the inherited fields and listeners of MarkContentBaseActivity are
        // bound before this level's fields, which the activity code uses together.
        super.bind(finder, target, source);
        View view;
        // findOptionalView returns null instead of throwing when the id is absent from the
        // inflated layout, and castView passes that null through, so the field may be null and the
        // listener below is skipped.
        view = (View) finder.findOptionalView(source, R.id.up_to_close, null);
        target.up_to_close = (RelativeLayout) finder.castView(view, R.id.up_to_close, "field 'up_to_close'");
        if (null!= view) {
            // Every listener in this method forwards to target.click, which dispatches on the view
            // id. The debouncing base class from the binding library drops a second click that
            // arrives before the first has been handled.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.click(v);
                }
            });
        }
        view = (View) finder.findOptionalView(source, R.id.mark_content_top_ll2, null);
        target.mark_content_top_ll2 = (LinearLayout) finder.castView(view, R.id.mark_content_top_ll2, "field 'mark_content_top_ll2'");
        view = (View) finder.findOptionalView(source, R.id.mark_content_top_ll, null);
        target.mark_content_top_ll = (LinearLayout) finder.castView(view, R.id.mark_content_top_ll, "field 'mark_content_top_ll'");
        view = (View) finder.findOptionalView(source, R.id.mark_content_top_source_rv, null);
        target.mark_content_top_source_rv = (RelativeLayout) finder.castView(view, R.id.mark_content_top_source_rv, "field 'mark_content_top_source_rv'");
        view = (View) finder.findOptionalView(source, R.id.mark_content_top_sourceLogo_draweeView, null);
        target.mark_content_top_sourceLogo_draweeView = (SimpleDraweeView) finder.castView(view, R.id.mark_content_top_sourceLogo_draweeView, "field 'mark_content_top_sourceLogo_draweeView'");
        view = (View) finder.findOptionalView(source, R.id.mark_content_top_sourceName_tv, null);
        target.mark_content_top_sourceName_tv = (TextView) finder.castView(view, R.id.mark_content_top_sourceName_tv, "field 'mark_content_top_sourceName_tv'");
        // The only required lookup: if the scroll view is missing, findRequiredView throws,
        // because the activity calls methods on mark_content_scroll_nsv without null checks.
        view = (View) finder.findRequiredView(source, R.id.mark_content_scroll_nsv, "field 'mark_content_scroll_nsv'");
        target.mark_content_scroll_nsv = (MyNestedScrollView) finder.castView(view, R.id.mark_content_scroll_nsv, "field 'mark_content_scroll_nsv'");
        view = (View) finder.findOptionalView(source, R.id.mark_content_detail_wv_ll, null);
        // The field name differs from the id here; the string names the field so a cast failure
        // message points at WebViewContainer.
        target.WebViewContainer = (LinearLayout) finder.castView(view, R.id.mark_content_detail_wv_ll, "field 'WebViewContainer'");
        view = (View) finder.findOptionalView(source, R.id.contact_help_button, null);
        target.contact_help_button = (ImageView) finder.castView(view, R.id.contact_help_button, "field 'contact_help_button'");
        if (null!= view) {
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.click(v);
                }
            });
        }
        view = (View) finder.findOptionalView(source, R.id.mark_content_bottom_ll, null);
        target.mark_content_bottom_ll = (LinearLayout) finder.castView(view, R.id.mark_content_bottom_ll, "field 'mark_content_bottom_ll'");
        view = (View) finder.findOptionalView(source, R.id.source_head_iv, null);
        target.source_head_iv = (SimpleDraweeView) finder.castView(view, R.id.source_head_iv, "field 'source_head_iv'");
        view = (View) finder.findOptionalView(source, R.id.souce_name_tv, null);
        target.souce_name_tv = (TextView) finder.castView(view, R.id.souce_name_tv, "field 'souce_name_tv'");
        view = (View) finder.findOptionalView(source, R.id.souce_content_tv, null);
        target.souce_content_tv = (TextView) finder.castView(view, R.id.souce_content_tv, "field 'souce_content_tv'");
        view = (View) finder.findOptionalView(source, R.id.mark_content_bottom_prompt, null);
        target.mark_content_bottom_prompt = (LinearLayout) finder.castView(view, R.id.mark_content_bottom_prompt, "field 'mark_content_bottom_prompt'");
        view = (View) finder.findOptionalView(source, R.id.mark_content_title, null);
        target.mark_content_title = (TextView) finder.castView(view, R.id.mark_content_title, "field 'mark_content_title'");
        view = (View) finder.findOptionalView(source, R.id.mark_content_bottom_toolbar_private, null);
        target.mark_content_bottom_toolbar_private = (ImageView) finder.castView(view, R.id.mark_content_bottom_toolbar_private, "field 'mark_content_bottom_toolbar_private'");
        if (null!= view) {
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.click(v);
                }
            });
        }
        view = (View) finder.findOptionalView(source, R.id.recommend_mark_content_rl, null);
        target.recommend_mark_content_rl = (RelativeLayout) finder.castView(view, R.id.recommend_mark_content_rl, "field 'recommend_mark_content_rl'");
        view = (View) finder.findOptionalView(source, R.id.mark_content_top_readlength, null);
        target.mark_content_top_readlength = (TextView) finder.castView(view, R.id.mark_content_top_readlength, "field 'mark_content_top_readlength'");
        view = (View) finder.findOptionalView(source, R.id.mark_content_bottom_toolbar_category, null);
        target.mark_content_bottom_toolbar_category = (TextView) finder.castView(view, R.id.mark_content_bottom_toolbar_category, "field 'mark_content_bottom_toolbar_category'");
        if (null!= view) {
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.click(v);
                }
            });
        }
        view = (View) finder.findOptionalView(source, R.id.mark_content_bottom_toolbar_more, null);
        target.mark_content_bottom_toolbar_more = (ImageView) finder.castView(view, R.id.mark_content_bottom_toolbar_more, "field 'mark_content_bottom_toolbar_more'");
        if (null!= view) {
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.click(v);
                }
            });
        }
        view = (View) finder.findOptionalView(source, R.id.mark_content_top_url_tv, null);
        target.mark_content_top_url_tv = (TextView) finder.castView(view, R.id.mark_content_top_url_tv, "field 'mark_content_top_url_tv'");
        if (null!= view) {
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.click(v);
                }
            });
        }
        view = (View) finder.findOptionalView(source, R.id.source_content_ll, null);
        target.source_content_ll = (RelativeLayout) finder.castView(view, R.id.source_content_ll, "field 'source_content_ll'");
        if (null!= view) {
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.click(v);
                }
            });
        }
        view = (View) finder.findOptionalView(source, R.id.mark_content_bottom_divide_line, null);
        // Stored as a plain View, so no castView is needed.
        target.mark_content_bottom_divide_line = view;
        // The share area, the problem report text, mark_content_top_ll3 and return_image_btn are
        // not kept in fields; they are looked up only to attach click forwarding, so unbind has
        // nothing to clear for them.
        view = (View) finder.findOptionalView(source, R.id.mark_content_bottom_toolbar_share_ll, null);
        if (null!= view) {
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.click(v);
                }
            });
        }
        view = (View) finder.findOptionalView(source, R.id.problem_report_tv, null);
        if (null!= view) {
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.click(v);
                }
            });
        }
        view = (View) finder.findOptionalView(source, R.id.mark_content_top_ll3, null);
        if (null!= view) {
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.click(v);
                }
            });
        }
        view = (View) finder.findOptionalView(source, R.id.return_image_btn, null);
        if (null!= view) {
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.click(v);
                }
            });
        }
    }

    @Override
    public void unbind(T target) {
        // Clears the superclass fields first, then this level's fields, so the activity holds no
        // view references after unbinding. Click listeners stay attached to the views themselves.
        super.unbind(target);
        target.up_to_close = null;
        target.mark_content_top_ll2 = null;
        target.mark_content_top_ll = null;
        target.mark_content_top_source_rv = null;
        target.mark_content_top_sourceLogo_draweeView = null;
        target.mark_content_top_sourceName_tv = null;
        target.mark_content_scroll_nsv = null;
        target.WebViewContainer = null;
        target.contact_help_button = null;
        target.mark_content_bottom_ll = null;
        target.source_head_iv = null;
        target.souce_name_tv = null;
        target.souce_content_tv = null;
        target.mark_content_bottom_prompt = null;
        target.mark_content_title = null;
        target.mark_content_bottom_toolbar_private = null;
        target.recommend_mark_content_rl = null;
        target.mark_content_top_readlength = null;
        target.mark_content_bottom_toolbar_category = null;
        target.mark_content_bottom_toolbar_more = null;
        target.mark_content_top_url_tv = null;
        target.source_content_ll = null;
        target.mark_content_bottom_divide_line = null;
    }
}
