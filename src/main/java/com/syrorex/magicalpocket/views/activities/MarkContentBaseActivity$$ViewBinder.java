/*
 * Binds the views of the article page's layout to MarkContentBaseActivity's package-level fields,
 * and clears them again. bind looks up each resource id in the given source through the
 * ButterKnife finder. It casts each result to its field's type and stores it in the matching field
 * of target. unbind sets those same fields back to null. Every lookup is optional, so an id
 * missing from the current layout leaves its field null. This is why the activity's helper setters
 * check for null before they touch a view.
 */
package com.syrorex.magicalpocket.views.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;

/**
 * The type parameter T lets one binder serve MarkContentBaseActivity and any subclass of it. Every
 * field written here is declared in MarkContentBaseActivity and is reached through the target
 * reference.
 */
public class MarkContentBaseActivity$$ViewBinder<T extends com.syrorex.magicalpocket.views.activities.MarkContentBaseActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // view is reused as scratch space for each lookup. Each field below is written exactly
        // once from its own lookup.
        View view;
        // findOptionalView returns null instead of failing when the id is absent. castView then
        // checks the found view against the field's type, and on a mismatch ButterKnife's error
        // names the quoted field description. A null lookup result passes through as null.
        view = finder.castView(finder.findOptionalView(source, R.id.activity_mark_content_bottom_comment_view, null), R.id.activity_mark_content_bottom_comment_view, "field 'commentView'");
        target.commentView = (com.syrorex.magicalpocket.views.custom_views.CommentViewNew) view;
        // Fields declared as plain View need no type check, so these lookups skip castView and
        // assign the result directly.
        view = finder.findOptionalView(source, R.id.like_and_commend_bottom_line_1, null);
        target.like_and_commend_bottom_line_1 = view;
        view = finder.findOptionalView(source, R.id.like_and_commend_bottom_line, null);
        target.like_and_commend_bottom_line = view;
        view = finder.castView(finder.findOptionalView(source, R.id.bottom_fl_msg, null), R.id.bottom_fl_msg, "field 'bottom_fl_msg'");
        target.bottom_fl_msg = (android.widget.LinearLayout) view;
        view = finder.castView(finder.findOptionalView(source, R.id.bottom_fl_msg_iv, null), R.id.bottom_fl_msg_iv, "field 'bottom_fl_msg_iv'");
        target.bottom_fl_msg_iv = (android.widget.ImageView) view;
        view = finder.castView(finder.findOptionalView(source, R.id.bottom_msg_num, null), R.id.bottom_msg_num, "field 'bottom_msg_num'");
        target.bottom_msg_num = (android.widget.TextView) view;
        view = finder.castView(finder.findOptionalView(source, R.id.mark_content_bottom_toolbar_share_num, null), R.id.mark_content_bottom_toolbar_share_num, "field 'mark_content_bottom_toolbar_share_num'");
        target.mark_content_bottom_toolbar_share_num = (android.widget.TextView) view;
        view = finder.castView(finder.findOptionalView(source, R.id.mark_content_nav_addmark_iv_num, null), R.id.mark_content_nav_addmark_iv_num, "field 'mark_content_nav_addmark_iv_num'");
        target.mark_content_nav_addmark_iv_num = (android.widget.TextView) view;
        view = finder.castView(finder.findOptionalView(source, R.id.bottom_fl_shop_ll, null), R.id.bottom_fl_shop_ll, "field 'bottom_fl_shop_ll'");
        target.bottom_fl_shop_ll = (android.widget.LinearLayout) view;
        view = finder.castView(finder.findOptionalView(source, R.id.bottom_fl_shop_rl, null), R.id.bottom_fl_shop_rl, "field 'bottom_fl_shop_rl'");
        target.bottom_fl_shop_rl = (android.widget.RelativeLayout) view;
        view = finder.castView(finder.findOptionalView(source, R.id.bottom_fl_shop_num, null), R.id.bottom_fl_shop_num, "field 'bottom_fl_shop_num'");
        target.bottom_fl_shop_num = (android.widget.TextView) view;
        view = finder.castView(finder.findOptionalView(source, R.id.mark_content_to_bottom_iv, null), R.id.mark_content_to_bottom_iv, "field 'mark_content_to_bottom_iv'");
        target.mark_content_to_bottom_iv = (android.widget.ImageView) view;
        view = finder.castView(finder.findOptionalView(source, R.id.mark_content_to_bottom_iv_right, null), R.id.mark_content_to_bottom_iv_right, "field 'mark_content_to_bottom_iv_right'");
        target.mark_content_to_bottom_iv_right = (android.widget.ImageView) view;
        view = finder.findOptionalView(source, R.id.mark_content_bottom_toolbar_shop_view, null);
        target.mark_content_bottom_toolbar_shop_view = view;
        view = finder.findOptionalView(source, R.id.public_mark_occlusion_view, null);
        target.public_mark_occlusion_view = view;
        view = finder.castView(finder.findOptionalView(source, R.id.activity_mark_content_bottom_comment_head_iv, null), R.id.activity_mark_content_bottom_comment_head_iv, "field 'activity_mark_content_bottom_comment_head_iv'");
        // The commenter's avatar is a Fresco SimpleDraweeView. onResume sets its placeholder
        // through getHierarchy() and its image through setImageURI.
        target.activity_mark_content_bottom_comment_head_iv = (com.facebook.drawee.view.SimpleDraweeView) view;
        view = finder.castView(finder.findOptionalView(source, R.id.activity_mark_content_bottom_comment_input_tv, null), R.id.activity_mark_content_bottom_comment_input_tv, "field 'activity_mark_content_bottom_comment_input_tv'");
        target.activity_mark_content_bottom_comment_input_tv = (android.widget.TextView) view;
        view = finder.castView(finder.findOptionalView(source, R.id.activity_mark_content_bottom_login_ll, null), R.id.activity_mark_content_bottom_login_ll, "field 'activity_mark_content_bottom_login_ll'");
        target.activity_mark_content_bottom_login_ll = (android.widget.LinearLayout) view;
        view = finder.castView(finder.findOptionalView(source, R.id.activity_mark_content_bottom_login_tv, null), R.id.activity_mark_content_bottom_login_tv, "field 'activity_mark_content_bottom_login_tv'");
        target.activity_mark_content_bottom_login_tv = (android.widget.TextView) view;
        view = finder.castView(finder.findOptionalView(source, R.id.like_and_commend_layout, null), R.id.like_and_commend_layout, "field 'like_and_commend_layout'");
        target.like_and_commend_layout = (android.widget.LinearLayout) view;
        // T already extends MarkContentBaseActivity, so this explicit cast writes the same field
        // that a plain target reference would.
        view = finder.castView(finder.findOptionalView(source, R.id.mark_content_scroll_nsv, null), R.id.mark_content_scroll_nsv, "field 'mark_content_scroll_nsv'");
        ((com.syrorex.magicalpocket.views.activities.MarkContentBaseActivity) target).mark_content_scroll_nsv = (com.syrorex.magicalpocket.views.custom_views.MyNestedScrollView) view;
        view = finder.castView(finder.findOptionalView(source, R.id.mark_content_progress_bar, null), R.id.mark_content_progress_bar, "field 'mark_content_progress_bar'");
        target.mark_content_progress_bar = (android.widget.ProgressBar) view;
        view = finder.castView(finder.findOptionalView(source, R.id.mark_content_bottom_toolbar_like, null), R.id.mark_content_bottom_toolbar_like, "field 'mark_content_bottom_toolbar_like'");
        target.mark_content_bottom_toolbar_like = (android.widget.ImageView) view;
        view = finder.castView(finder.findOptionalView(source, R.id.bottom_like_num, null), R.id.bottom_like_num, "field 'bottom_like_num'");
        target.bottom_like_num = (android.widget.TextView) view;
        view = finder.castView(finder.findOptionalView(source, R.id.collect_same_mark_user_rl, null), R.id.collect_same_mark_user_rl, "field 'collect_same_mark_user_rl'");
        target.collect_same_mark_user_rl = (android.widget.RelativeLayout) view;
        view = finder.findOptionalView(source, R.id.mark_content_ad_rl_top_line, null);
        target.mark_content_ad_rl_top_line = view;
        view = finder.findOptionalView(source, R.id.mark_content_ad_rl_bottom_line, null);
        target.mark_content_ad_rl_bottom_line = view;
        view = finder.castView(finder.findOptionalView(source, R.id.recommend_good_content_rl, null), R.id.recommend_good_content_rl, "field 'recommend_good_content_rl'");
        target.recommend_good_content_rl = (android.widget.RelativeLayout) view;
        view = finder.castView(finder.findOptionalView(source, R.id.mark_content_bottom_toolbar_share, null), R.id.mark_content_bottom_toolbar_share, "field 'mark_content_bottom_toolbar_share'");
        target.mark_content_bottom_toolbar_share = (android.widget.ImageView) view;
    }

    /**
     * unbind nulls the same 29 fields that bind assigns, in the same order, so the target stops
     * holding references to its views. After this, the activity's null-checking helpers simply
     * skip these views.
     */
    @Override
    public void unbind(final T target) {
        target.commentView = null;
        target.like_and_commend_bottom_line_1 = null;
        target.like_and_commend_bottom_line = null;
        target.bottom_fl_msg = null;
        target.bottom_fl_msg_iv = null;
        target.bottom_msg_num = null;
        target.mark_content_bottom_toolbar_share_num = null;
        target.mark_content_nav_addmark_iv_num = null;
        target.bottom_fl_shop_ll = null;
        target.bottom_fl_shop_rl = null;
        target.bottom_fl_shop_num = null;
        target.mark_content_to_bottom_iv = null;
        target.mark_content_to_bottom_iv_right = null;
        target.mark_content_bottom_toolbar_shop_view = null;
        target.public_mark_occlusion_view = null;
        target.activity_mark_content_bottom_comment_head_iv = null;
        target.activity_mark_content_bottom_comment_input_tv = null;
        target.activity_mark_content_bottom_login_ll = null;
        target.activity_mark_content_bottom_login_tv = null;
        target.like_and_commend_layout = null;
        ((com.syrorex.magicalpocket.views.activities.MarkContentBaseActivity) target).mark_content_scroll_nsv = null;
        target.mark_content_progress_bar = null;
        target.mark_content_bottom_toolbar_like = null;
        target.bottom_like_num = null;
        target.collect_same_mark_user_rl = null;
        target.mark_content_ad_rl_top_line = null;
        target.mark_content_ad_rl_bottom_line = null;
        target.recommend_good_content_rl = null;
        target.mark_content_bottom_toolbar_share = null;
    }
}
