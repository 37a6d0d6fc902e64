/*
 * Binds the view fields of CommentReplyAdapter.ViewHolder to the views found by resource id under
 * the given source, and clears them again in unbind. ButterKnife.bind in the holder's constructor
 * drives bind. Every lookup goes through findOptionalView, so one holder type serves both the
 * reply row layout and the footer layout; a field whose id is absent from the inflated layout is
 * left null instead of failing. unbind drops each reference so the holder no longer points at its
 * views.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;

/**
 * The type parameter lets the same binder fill any subclass of ViewHolder, since it only writes
 * fields declared on ViewHolder itself.
 */
public class CommentReplyAdapter$ViewHolder$$ViewBinder<T extends CommentReplyAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The string passed to castView names the field in the error raised when the view found
        // under that id has a different type than the field expects.
        target.fragement_mark_list_foot_item_tv = (TextView) finder.castView((View) finder.findOptionalView(source, R.id.fragement_mark_list_foot_item_tv, null), R.id.fragement_mark_list_foot_item_tv, "field 'fragement_mark_list_foot_item_tv'");
        // headIv is filled from an id whose name differs from the field name, so renaming either
        // side means changing this line by hand.
        target.headIv = (SimpleDraweeView) finder.castView((View) finder.findOptionalView(source, R.id.reply_view_header_head_iv, null), R.id.reply_view_header_head_iv, "field 'headIv'");
        target.reply_tv_name = (TextView) finder.castView((View) finder.findOptionalView(source, R.id.reply_tv_name, null), R.id.reply_tv_name, "field 'reply_tv_name'");
        target.reply_tv_content = (TextView) finder.castView((View) finder.findOptionalView(source, R.id.reply_tv_content, null), R.id.reply_tv_content, "field 'reply_tv_content'");
        target.reply_tv_content_sd = (SimpleDraweeView) finder.castView((View) finder.findOptionalView(source, R.id.reply_tv_content_sd, null), R.id.reply_tv_content_sd, "field 'reply_tv_content_sd'");
        target.reply_ll_point = (LinearLayout) finder.castView((View) finder.findOptionalView(source, R.id.reply_ll_point, null), R.id.reply_ll_point, "field 'reply_ll_point'");
        target.reply_iv_point = (ImageView) finder.castView((View) finder.findOptionalView(source, R.id.reply_iv_point, null), R.id.reply_iv_point, "field 'reply_iv_point'");
        target.reply_tv_num = (TextView) finder.castView((View) finder.findOptionalView(source, R.id.reply_tv_num, null), R.id.reply_tv_num, "field 'reply_tv_num'");
        target.reply_tv_content_rl = (RelativeLayout) finder.castView((View) finder.findOptionalView(source, R.id.reply_tv_content_rl, null), R.id.reply_tv_content_rl, "field 'reply_tv_content_rl'");
        target.reply_louzhu_tv = (TextView) finder.castView((View) finder.findOptionalView(source, R.id.reply_louzhu_tv, null), R.id.reply_louzhu_tv, "field 'reply_louzhu_tv'");
        // This field is declared as a plain View, so the looked-up view is assigned directly with
        // no castView type check.
        target.reply_bottom_match_line = (View) finder.findOptionalView(source, R.id.reply_bottom_match_line, null);
        target.comm_reply_item_rv = (RecyclerView) finder.castView((View) finder.findOptionalView(source, R.id.comm_reply_item_rv, null), R.id.comm_reply_item_rv, "field 'comm_reply_item_rv'");
        target.comm_reply_item_good_bottom_ll = (LinearLayout) finder.castView((View) finder.findOptionalView(source, R.id.comm_reply_item_good_bottom_ll, null), R.id.comm_reply_item_good_bottom_ll, "field 'comm_reply_item_good_bottom_ll'");
        target.comm_reply_item_good_bottom_tv = (TextView) finder.castView((View) finder.findOptionalView(source, R.id.comm_reply_item_good_bottom_tv, null), R.id.comm_reply_item_good_bottom_tv, "field 'comm_reply_item_good_bottom_tv'");
        target.comm_reply_item_good_bottom_iv = (ImageView) finder.castView((View) finder.findOptionalView(source, R.id.comm_reply_item_good_bottom_iv, null), R.id.comm_reply_item_good_bottom_iv, "field 'comm_reply_item_good_bottom_iv'");
    }

    @Override
    public void unbind(T target) {
        // The fields cleared here are exactly the ones bind fills, so any field added to bind
        // needs a matching line in this method.
        target.fragement_mark_list_foot_item_tv = null;
        target.headIv = null;
        target.reply_tv_name = null;
        target.reply_tv_content = null;
        target.reply_tv_content_sd = null;
        target.reply_ll_point = null;
        target.reply_iv_point = null;
        target.reply_tv_num = null;
        target.reply_tv_content_rl = null;
        target.reply_louzhu_tv = null;
        target.reply_bottom_match_line = null;
        target.comm_reply_item_rv = null;
        target.comm_reply_item_good_bottom_ll = null;
        target.comm_reply_item_good_bottom_tv = null;
        target.comm_reply_item_good_bottom_iv = null;
    }
}
