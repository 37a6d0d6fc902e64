/*
 * Copies views from the activity's inflated layout into the activity's view fields, and clears
 * those fields again. bind looks up each id in source through ButterKnife's Finder, casts the
 * result to the field's declared type and assigns it. Most ids are required. The like bar, the
 * list and the link are optional, so those fields can end up null. bind also attaches a debounced
 * click handler to the return button that calls target.onClick. unbind only nulls the fields; the
 * click listener set in bind stays on its view.
 */
package com.syrorex.magicalpocket.views.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.views.custom_views.LoadMoreRecyclerView;

/**
 * Generic over T extends NewDynamicDetailsActivity, so a subclass of the activity can be bound
 * through this same binder. bind and unbind must receive the same kind of target.
 */
public class NewDynamicDetailsActivity$$ViewBinder<T extends NewDynamicDetailsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, because each view is cast and stored in its field
        // straight after it is found.
        View view;
        // findRequiredView throws when the id is absent from source. The "field '...'" string is
        // the description used in that error, so a layout missing one of these ids fails at bind
        // time rather than later.
        view = finder.findRequiredView(source, R.id.mark_content_top_sourceLogo_draweeView, "field 'mark_content_top_sourceLogo_draweeView'");
        target.mark_content_top_sourceLogo_draweeView = finder.castView(view, R.id.mark_content_top_sourceLogo_draweeView, "field 'mark_content_top_sourceLogo_draweeView'");
        view = finder.findRequiredView(source, R.id.mark_content_top_sourceName_tv, "field 'mark_content_top_sourceName_tv'");
        target.mark_content_top_sourceName_tv = finder.castView(view, R.id.mark_content_top_sourceName_tv, "field 'mark_content_top_sourceName_tv'");
        view = finder.findRequiredView(source, R.id.fragment_follow_moments_list_item_more_iv, "field 'fragment_follow_moments_list_item_more_iv'");
        target.fragment_follow_moments_list_item_more_iv = finder.castView(view, R.id.fragment_follow_moments_list_item_more_iv, "field 'fragment_follow_moments_list_item_more_iv'");
        view = finder.findRequiredView(source, R.id.mark_content_top_readlength, "field 'mark_content_top_readlength'");
        target.mark_content_top_readlength = finder.castView(view, R.id.mark_content_top_readlength, "field 'mark_content_top_readlength'");
        view = finder.findRequiredView(source, R.id.mark_content_top_ll3, "field 'mark_content_top_ll3'");
        target.mark_content_top_ll3 = finder.castView(view, R.id.mark_content_top_ll3, "field 'mark_content_top_ll3'");
        view = finder.findRequiredView(source, R.id.mark_content_top_url_tv, "field 'mark_content_top_url_tv'");
        target.mark_content_top_url_tv = finder.castView(view, R.id.mark_content_top_url_tv, "field 'mark_content_top_url_tv'");
        view = finder.findRequiredView(source, R.id.fragment_follow_moments_share_ll, "field 'fragment_follow_moments_share_ll'");
        target.fragment_follow_moments_share_ll = finder.castView(view, R.id.fragment_follow_moments_share_ll, "field 'fragment_follow_moments_share_ll'");
        view = finder.findRequiredView(source, R.id.fragment_follow_moments_share_num, "field 'fragment_follow_moments_share_num'");
        target.fragment_follow_moments_share_num = finder.castView(view, R.id.fragment_follow_moments_share_num, "field 'fragment_follow_moments_share_num'");
        view = finder.findRequiredView(source, R.id.fragment_follow_moments_comment_ll, "field 'fragment_follow_moments_comment_ll'");
        target.fragment_follow_moments_comment_ll = finder.castView(view, R.id.fragment_follow_moments_comment_ll, "field 'fragment_follow_moments_comment_ll'");
        view = finder.findRequiredView(source, R.id.fragment_follow_moments_comment_num, "field 'fragment_follow_moments_comment_num'");
        target.fragment_follow_moments_comment_num = finder.castView(view, R.id.fragment_follow_moments_comment_num, "field 'fragment_follow_moments_comment_num'");
        view = finder.findRequiredView(source, R.id.fragment_follow_moments_collect_ll, "field 'fragment_follow_moments_collect_ll'");
        target.fragment_follow_moments_collect_ll = finder.castView(view, R.id.fragment_follow_moments_collect_ll, "field 'fragment_follow_moments_collect_ll'");
        view = finder.findRequiredView(source, R.id.fragment_follow_moments_collect_num, "field 'fragment_follow_moments_collect_num'");
        target.fragment_follow_moments_collect_num = finder.castView(view, R.id.fragment_follow_moments_collect_num, "field 'fragment_follow_moments_collect_num'");
        view = finder.findRequiredView(source, R.id.fragment_follow_moments_collect_iv, "field 'fragment_follow_moments_collect_iv'");
        target.fragment_follow_moments_collect_iv = finder.castView(view, R.id.fragment_follow_moments_collect_iv, "field 'fragment_follow_moments_collect_iv'");
        // Optional lookups pass a null description and return null when the id is absent. castView
        // then passes the null through, so these five fields may be null. The activity's
        // null-checking helpers setText, setVisibility and setImageResource exist for this case.
        view = finder.findOptionalView(source, R.id.fragment_follow_moments_like_ll, null);
        target.fragment_follow_moments_like_ll = finder.castView(view, R.id.fragment_follow_moments_like_ll, "field 'fragment_follow_moments_like_ll'");
        view = finder.findOptionalView(source, R.id.fragment_follow_moments_like_iv, null);
        target.fragment_follow_moments_like_iv = finder.castView(view, R.id.fragment_follow_moments_like_iv, "field 'fragment_follow_moments_like_iv'");
        view = finder.findOptionalView(source, R.id.fragment_follow_moments_like_num, null);
        target.fragment_follow_moments_like_num = finder.castView(view, R.id.fragment_follow_moments_like_num, "field 'fragment_follow_moments_like_num'");
        view = finder.findOptionalView(source, R.id.dynamic_rv, null);
        target.dynamic_rv = finder.castView(view, R.id.dynamic_rv, "field 'dynamic_rv'");
        view = finder.findOptionalView(source, R.id.fragment_follow_moments_link, null);
        target.fragment_follow_moments_link = finder.castView(view, R.id.fragment_follow_moments_link, "field 'fragment_follow_moments_link'");
        // The return button has no field. It is found only to receive a listener, and the "method
        // 'onClick'" description names the method that would be left unbound if the id were
        // missing.
        view = finder.findRequiredView(source, R.id.return_image_btn, "method 'onClick'");
        // DebouncingOnClickListener drops a click that arrives before the previous click's
        // re-enable has run, so a fast double tap reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // target is captured from bind's final parameter, so the listener keeps calling
                // the activity that was bound.
                target.onClick(clickedView);
            }
        });
    }

    /**
     * Nulls every field that bind assigned so the target no longer points at its views. The return
     * button's listener is left on its view.
     */
    @Override
    public void unbind(T target) {
        target.mark_content_top_sourceLogo_draweeView = null;
        target.mark_content_top_sourceName_tv = null;
        target.fragment_follow_moments_list_item_more_iv = null;
        target.mark_content_top_readlength = null;
        target.mark_content_top_ll3 = null;
        target.mark_content_top_url_tv = null;
        target.fragment_follow_moments_share_ll = null;
        target.fragment_follow_moments_share_num = null;
        target.fragment_follow_moments_comment_ll = null;
        target.fragment_follow_moments_comment_num = null;
        target.fragment_follow_moments_collect_ll = null;
        target.fragment_follow_moments_collect_num = null;
        target.fragment_follow_moments_collect_iv = null;
        target.fragment_follow_moments_like_ll = null;
        target.fragment_follow_moments_like_iv = null;
        target.fragment_follow_moments_like_num = null;
        target.dynamic_rv = null;
        target.fragment_follow_moments_link = null;
    }
}
