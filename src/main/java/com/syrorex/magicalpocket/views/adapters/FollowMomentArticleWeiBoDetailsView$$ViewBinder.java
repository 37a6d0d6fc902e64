/*
 * Binds and unbinds the view fields of FollowMomentArticleWeiBoDetailsView for ButterKnife. bind
 * first lets the parent binder fill the inherited fields, then looks up each view of this class by
 * its resource id in source and stores it on the target. unbind clears the same fields after the
 * parent has cleared its own.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.views.base.BaseViewPager;

public class FollowMomentArticleWeiBoDetailsView$$ViewBinder<T extends FollowMomentArticleWeiBoDetailsView> extends FollowMomentsBaseView$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent binder runs first, so inherited fields are set before this class's fields.
    super.bind(finder, target, source);

    View view;
    // findOptionalView returns null when the id is not in the inflated layout. castView then
    // passes that null through, and the field stays null instead of the bind failing, which is why
    // the view class null-checks some of these fields.
    view = finder.findOptionalView(source, R.id.follow_moments_article_rl, null);
    target.follow_moments_article_rl = finder.<RelativeLayout>castView(view, R.id.follow_moments_article_rl, "field 'follow_moments_article_rl'");
    view = finder.findOptionalView(source, R.id.mark_content_item_pic_vp, null);
    target.mark_content_item_pic_vp = finder.<BaseViewPager>castView(view, R.id.mark_content_item_pic_vp, "field 'mark_content_item_pic_vp'");
    view = finder.findOptionalView(source, R.id.mark_content_item_pic_rg, null);
    target.mark_content_item_pic_rg = finder.<RadioGroup>castView(view, R.id.mark_content_item_pic_rg, "field 'mark_content_item_pic_rg'");
    view = finder.findOptionalView(source, R.id.mark_content_item_content, null);
    target.mark_content_item_content = finder.<TextView>castView(view, R.id.mark_content_item_content, "field 'mark_content_item_content'");
    view = finder.findOptionalView(source, R.id.fragment_follow_moments_list_item_time_tv, null);
    target.fragment_follow_moments_list_item_time_tv = finder.<TextView>castView(view, R.id.fragment_follow_moments_list_item_time_tv, "field 'fragment_follow_moments_list_item_time_tv'");
    view = finder.findOptionalView(source, R.id.follow_moments_ll_bottom_view, null);
    // Fields declared as plain View need no cast, so the looked-up view is assigned directly.
    target.follow_moments_ll_bottom_view = view;
    view = finder.findOptionalView(source, R.id.fragment_follow_moments_bottom_bar_new_ll, null);
    target.fragment_follow_moments_bottom_bar_new_ll = view;
    view = finder.findOptionalView(source, R.id.mark_content_item_bottom_view, null);
    target.mark_content_item_bottom_view = view;
    view = finder.findOptionalView(source, R.id.weibo_content_item_pic_indicator_tv, null);
    target.weibo_content_item_pic_indicator_tv = finder.<TextView>castView(view, R.id.weibo_content_item_pic_indicator_tv, "field 'weibo_content_item_pic_indicator_tv'");
    view = finder.findOptionalView(source, R.id.fragment_follow_moments_list_item_top_head_ll, null);
    target.fragment_follow_moments_list_item_top_head_ll = view;
  }

  @Override public void unbind(T target) {
    // Clears the parent's fields first, then nulls every field set in bind so the target no longer
    // holds its views.
    super.unbind(target);

    target.follow_moments_article_rl = null;
    target.mark_content_item_pic_vp = null;
    target.mark_content_item_pic_rg = null;
    target.mark_content_item_content = null;
    target.fragment_follow_moments_list_item_time_tv = null;
    target.follow_moments_ll_bottom_view = null;
    target.fragment_follow_moments_bottom_bar_new_ll = null;
    target.mark_content_item_bottom_view = null;
    target.weibo_content_item_pic_indicator_tv = null;
    target.fragment_follow_moments_list_item_top_head_ll = null;
  }
}
