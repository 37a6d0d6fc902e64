/*
 * Binds and releases the view fields of FollowMomentArticleWeiBoView by resource id, extending the
 * binder of FollowMomentsBaseView. bind first runs the parent binding, then looks up eight views
 * in source through the finder and assigns each to a field of target. unbind runs the parent
 * unbind, then clears the same eight fields. The parent's fields are therefore set and cleared in
 * the same calls as these.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.views.base.BaseViewPager;

public class FollowMomentArticleWeiBoView$$ViewBinder<T extends FollowMomentArticleWeiBoView> extends FollowMomentsBaseView$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent binding runs first so the fields declared in FollowMomentsBaseView are in place
    // before this subclass's fields are assigned.
    super.bind(finder, target, source);

    // Every lookup here is optional. findOptionalView returns null when the id is absent from the
    // inflated layout, so a layout without that view leaves the field null instead of failing.
    // castView casts the result to the field's type and uses the quoted field name in its error
    // message.
    target.mark_content_item_pic_vp = finder.castView((View) finder.findOptionalView(source, R.id.mark_content_item_pic_vp, null), R.id.mark_content_item_pic_vp, "field 'mark_content_item_pic_vp'");
    target.mark_content_item_pic_rg = finder.castView((View) finder.findOptionalView(source, R.id.mark_content_item_pic_rg, null), R.id.mark_content_item_pic_rg, "field 'mark_content_item_pic_rg'");
    target.mark_content_item_content = finder.castView((View) finder.findOptionalView(source, R.id.mark_content_item_content, null), R.id.mark_content_item_content, "field 'mark_content_item_content'");
    // This field is a plain View, so the found view is assigned without going through castView.
    target.mark_content_item_content_top_view = (View) finder.findOptionalView(source, R.id.mark_content_item_content_top_view, null);
    target.fragment_follow_moments_list_item_time_tv = finder.castView((View) finder.findOptionalView(source, R.id.fragment_follow_moments_list_item_time_tv, null), R.id.fragment_follow_moments_list_item_time_tv, "field 'fragment_follow_moments_list_item_time_tv'");
    target.follow_moments_article_rl = finder.castView((View) finder.findOptionalView(source, R.id.follow_moments_article_rl, null), R.id.follow_moments_article_rl, "field 'follow_moments_article_rl'");
    target.weibo_content_item_pic_indicator_tv = finder.castView((View) finder.findOptionalView(source, R.id.weibo_content_item_pic_indicator_tv, null), R.id.weibo_content_item_pic_indicator_tv, "field 'weibo_content_item_pic_indicator_tv'");
    target.fragment_follow_moments_list_item_recyclerView = finder.castView((View) finder.findOptionalView(source, R.id.fragment_follow_moments_list_item_recyclerView, null), R.id.fragment_follow_moments_list_item_recyclerView, "field 'fragment_follow_moments_list_item_recyclerView'");
  }

  @Override
  public void unbind(T target) {
    // The parent unbind runs first; the eight fields below are then set to null so the target
    // stops holding these views.
    super.unbind(target);

    target.mark_content_item_pic_vp = null;
    target.mark_content_item_pic_rg = null;
    target.mark_content_item_content = null;
    target.mark_content_item_content_top_view = null;
    target.fragment_follow_moments_list_item_time_tv = null;
    target.follow_moments_article_rl = null;
    target.weibo_content_item_pic_indicator_tv = null;
    target.fragment_follow_moments_list_item_recyclerView = null;
  }
}
