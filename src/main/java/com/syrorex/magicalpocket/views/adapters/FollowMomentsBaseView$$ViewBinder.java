/*
 * Fills the view fields of a FollowMomentsBaseView from a layout and empties them again. bind
 * looks up each resource id in the source through the ButterKnife finder, casts the result to the
 * field's type and stores it on the target. unbind sets the same 36 fields back to null. Every
 * lookup is optional, so a layout lacking an id leaves that field null rather than failing, and
 * the target's code must cope with that. bind has to run before the fields are read, and unbind
 * once the views are no longer needed.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.view.View;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;

/**
 * Typed on T so one binder serves FollowMomentsBaseView and any subclass of it, reaching the
 * fields directly on target; this needs those fields to be visible from this package.
 */
public class FollowMomentsBaseView$$ViewBinder<T extends com.syrorex.magicalpocket.views.adapters.FollowMomentsBaseView> implements ButterKnife.ViewBinder<T> {
  /**
   * source is whatever the finder knows how to search, such as a view or an activity, and the
   * finder decides how findOptionalView walks it. The statements are independent of each other, so
   * their order does not matter. Adding a field means adding one line here and one matching null
   * assignment in unbind.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each line follows one pattern. findOptionalView returns the view or null, and castView casts
    // it to the declared field type. The quoted field name is used only to describe the field if
    // that cast fails. A null view passes through the cast as null.
    target.fragment_follow_moments_list_item_top_head_rl = finder.castView((View) finder.findOptionalView(source, R.id.fragment_follow_moments_list_item_top_head_rl, null), R.id.fragment_follow_moments_list_item_top_head_rl, "field 'fragment_follow_moments_list_item_top_head_rl'");
    target.fragment_follow_moments_list_item_nickname_tv = finder.castView((View) finder.findOptionalView(source, R.id.fragment_follow_moments_list_item_nickname_tv, null), R.id.fragment_follow_moments_list_item_nickname_tv, "field 'fragment_follow_moments_list_item_nickname_tv'");
    target.fragment_follow_moments_list_item_see_tv = finder.castView((View) finder.findOptionalView(source, R.id.fragment_follow_moments_list_item_see_tv, null), R.id.fragment_follow_moments_list_item_see_tv, "field 'fragment_follow_moments_list_item_see_tv'");
    target.fragment_follow_moments_list_item_head_iv = finder.castView((View) finder.findOptionalView(source, R.id.fragment_follow_moments_list_item_head_iv, null), R.id.fragment_follow_moments_list_item_head_iv, "field 'fragment_follow_moments_list_item_head_iv'");
    // Ids without the fragment_follow_moments prefix, like this one, are searched for in the same
    // source; the prefix has no effect on the lookup.
    target.follow_bottom_tag_title = finder.castView((View) finder.findOptionalView(source, R.id.follow_bottom_tag_title, null), R.id.follow_bottom_tag_title, "field 'follow_bottom_tag_title'");
    target.fragment_follow_moments_list_item_good_share_des = finder.castView((View) finder.findOptionalView(source, R.id.fragment_follow_moments_list_item_good_share_des, null), R.id.fragment_follow_moments_list_item_good_share_des, "field 'fragment_follow_moments_list_item_good_share_des'");
    target.fragment_follow_moments_list_item_good_share_des_gray_1 = finder.castView((View) finder.findOptionalView(source, R.id.fragment_follow_moments_list_item_good_share_des_gray_1, null), R.id.fragment_follow_moments_list_item_good_share_des_gray_1, "field 'fragment_follow_moments_list_item_good_share_des_gray_1'");
    target.fragment_follow_moments_list_item_good_share_des_all_1 = finder.castView((View) finder.findOptionalView(source, R.id.fragment_follow_moments_list_item_good_share_des_all_1, null), R.id.fragment_follow_moments_list_item_good_share_des_all_1, "field 'fragment_follow_moments_list_item_good_share_des_all_1'");
    target.fragment_follow_moments_list_item_good_share_des_fl = finder.castView((View) finder.findOptionalView(source, R.id.fragment_follow_moments_list_item_good_share_des_fl, null), R.id.fragment_follow_moments_list_item_good_share_des_fl, "field 'fragment_follow_moments_list_item_good_share_des_fl'");
    target.fragment_follow_moments_list_item_sub_des = finder.castView((View) finder.findOptionalView(source, R.id.fragment_follow_moments_list_item_sub_des, null), R.id.fragment_follow_moments_list_item_sub_des, "field 'fragment_follow_moments_list_item_sub_des'");
    // The next eleven assignments bind the _ll, _iv and _num views of the collect, like, more,
    // share and comment stems. Each view is still found on its own, so one group can be present in
    // a layout while another is absent.
    target.fragment_follow_moments_collect_ll = finder.castView((View) finder.findOptionalView(source, R.id.fragment_follow_moments_collect_ll, null), R.id.fragment_follow_moments_collect_ll, "field 'fragment_follow_moments_collect_ll'");
    target.fragment_follow_moments_collect_iv = finder.castView((View) finder.findOptionalView(source, R.id.fragment_follow_moments_collect_iv, null), R.id.fragment_follow_moments_collect_iv, "field 'fragment_follow_moments_collect_iv'");
    target.fragment_follow_moments_collect_num = finder.castView((View) finder.findOptionalView(source, R.id.fragment_follow_moments_collect_num, null), R.id.fragment_follow_moments_collect_num, "field 'fragment_follow_moments_collect_num'");
    target.fragment_follow_moments_like_ll = finder.castView((View) finder.findOptionalView(source, R.id.fragment_follow_moments_like_ll, null), R.id.fragment_follow_moments_like_ll, "field 'fragment_follow_moments_like_ll'");
    target.fragment_follow_moments_like_iv = finder.castView((View) finder.findOptionalView(source, R.id.fragment_follow_moments_like_iv, null), R.id.fragment_follow_moments_like_iv, "field 'fragment_follow_moments_like_iv'");
    target.fragment_follow_moments_like_num = finder.castView((View) finder.findOptionalView(source, R.id.fragment_follow_moments_like_num, null), R.id.fragment_follow_moments_like_num, "field 'fragment_follow_moments_like_num'");
    target.fragment_follow_moments_list_item_more_iv = finder.castView((View) finder.findOptionalView(source, R.id.fragment_follow_moments_list_item_more_iv, null), R.id.fragment_follow_moments_list_item_more_iv, "field 'fragment_follow_moments_list_item_more_iv'");
    target.fragment_follow_moments_share_ll = finder.castView((View) finder.findOptionalView(source, R.id.fragment_follow_moments_share_ll, null), R.id.fragment_follow_moments_share_ll, "field 'fragment_follow_moments_share_ll'");
    target.fragment_follow_moments_share_num = finder.castView((View) finder.findOptionalView(source, R.id.fragment_follow_moments_share_num, null), R.id.fragment_follow_moments_share_num, "field 'fragment_follow_moments_share_num'");
    target.fragment_follow_moments_comment_ll = finder.castView((View) finder.findOptionalView(source, R.id.fragment_follow_moments_comment_ll, null), R.id.fragment_follow_moments_comment_ll, "field 'fragment_follow_moments_comment_ll'");
    target.fragment_follow_moments_comment_num = finder.castView((View) finder.findOptionalView(source, R.id.fragment_follow_moments_comment_num, null), R.id.fragment_follow_moments_comment_num, "field 'fragment_follow_moments_comment_num'");
    target.fragment_follow_moments_list_item_head_ll = finder.castView((View) finder.findOptionalView(source, R.id.fragment_follow_moments_list_item_head_ll, null), R.id.fragment_follow_moments_list_item_head_ll, "field 'fragment_follow_moments_list_item_head_ll'");
    target.fragment_follow_moments_list_item_ll = finder.castView((View) finder.findOptionalView(source, R.id.fragment_follow_moments_list_item_ll, null), R.id.fragment_follow_moments_list_item_ll, "field 'fragment_follow_moments_list_item_ll'");
    target.fragment_follow_moments_list_item_follow_tv = finder.castView((View) finder.findOptionalView(source, R.id.fragment_follow_moments_list_item_follow_tv, null), R.id.fragment_follow_moments_list_item_follow_tv, "field 'fragment_follow_moments_list_item_follow_tv'");
    target.fragment_follow_moments_list_item_title_tv = finder.castView((View) finder.findOptionalView(source, R.id.fragment_follow_moments_list_item_title_tv, null), R.id.fragment_follow_moments_list_item_title_tv, "field 'fragment_follow_moments_list_item_title_tv'");
    target.follow_moments_article_ll = finder.castView((View) finder.findOptionalView(source, R.id.follow_moments_article_ll, null), R.id.follow_moments_article_ll, "field 'follow_moments_article_ll'");
    // follow_bottom_tag_zhuanzi and its _name view are bound separately, so one may be found while
    // the other stays null.
    target.follow_bottom_tag_zhuanzi = finder.castView((View) finder.findOptionalView(source, R.id.follow_bottom_tag_zhuanzi, null), R.id.follow_bottom_tag_zhuanzi, "field 'follow_bottom_tag_zhuanzi'");
    target.follow_bottom_tag_zhuanzi_name = finder.castView((View) finder.findOptionalView(source, R.id.follow_bottom_tag_zhuanzi_name, null), R.id.follow_bottom_tag_zhuanzi_name, "field 'follow_bottom_tag_zhuanzi_name'");
    target.fragment_follow_moments_bottom_bar_ll = finder.castView((View) finder.findOptionalView(source, R.id.fragment_follow_moments_bottom_bar_ll, null), R.id.fragment_follow_moments_bottom_bar_ll, "field 'fragment_follow_moments_bottom_bar_ll'");
    target.fragment_follow_moments_list_item_private = finder.castView((View) finder.findOptionalView(source, R.id.fragment_follow_moments_list_item_private, null), R.id.fragment_follow_moments_list_item_private, "field 'fragment_follow_moments_list_item_private'");
    // bind only stores this reference and attaches no adapter or layout manager to it.
    target.follow_moments_comment_list_rv = finder.castView((View) finder.findOptionalView(source, R.id.follow_moments_comment_list_rv, null), R.id.follow_moments_comment_list_rv, "field 'follow_moments_comment_list_rv'");
    target.follow_moments_comment_item_good_bottom_ll = finder.castView((View) finder.findOptionalView(source, R.id.follow_moments_comment_item_good_bottom_ll, null), R.id.follow_moments_comment_item_good_bottom_ll, "field 'follow_moments_comment_item_good_bottom_ll'");
    target.follow_moments_comment_item_good_bottom_tv = finder.castView((View) finder.findOptionalView(source, R.id.follow_moments_comment_item_good_bottom_tv, null), R.id.follow_moments_comment_item_good_bottom_tv, "field 'follow_moments_comment_item_good_bottom_tv'");
    target.follow_moments_comment_item_good_bottom_iv = finder.castView((View) finder.findOptionalView(source, R.id.follow_moments_comment_item_good_bottom_iv, null), R.id.follow_moments_comment_item_good_bottom_iv, "field 'follow_moments_comment_item_good_bottom_iv'");
    // This field is typed as plain View, so the result of findOptionalView is stored without
    // castView and needs no type check or field name. An absent id still leaves it null.
    target.day_mark_list_buttom_line = (View) finder.findOptionalView(source, R.id.day_mark_list_buttom_line, null);
    // This is the last lookup. Any new binding line should be paired with a null assignment at the
    // end of unbind, so that both methods keep covering the same fields.
    target.weibo_content_item_pic_good_iv = finder.castView((View) finder.findOptionalView(source, R.id.weibo_content_item_pic_good_iv, null), R.id.weibo_content_item_pic_good_iv, "field 'weibo_content_item_pic_good_iv'");
  }

  /**
   * Drops every view reference that bind stored, so the target no longer holds the view tree.
   * After this call, any use of these fields sees null. It does not check whether bind ran first,
   * and calling it twice does no harm.
   */
  @Override public void unbind(T target) {
    // The assignments follow the order of bind one for one, so a missed field is easy to spot when
    // the two lists are compared.
    target.fragment_follow_moments_list_item_top_head_rl = null;
    target.fragment_follow_moments_list_item_nickname_tv = null;
    target.fragment_follow_moments_list_item_see_tv = null;
    target.fragment_follow_moments_list_item_head_iv = null;
    target.follow_bottom_tag_title = null;
    target.fragment_follow_moments_list_item_good_share_des = null;
    target.fragment_follow_moments_list_item_good_share_des_gray_1 = null;
    target.fragment_follow_moments_list_item_good_share_des_all_1 = null;
    target.fragment_follow_moments_list_item_good_share_des_fl = null;
    target.fragment_follow_moments_list_item_sub_des = null;
    target.fragment_follow_moments_collect_ll = null;
    target.fragment_follow_moments_collect_iv = null;
    target.fragment_follow_moments_collect_num = null;
    target.fragment_follow_moments_like_ll = null;
    target.fragment_follow_moments_like_iv = null;
    target.fragment_follow_moments_like_num = null;
    target.fragment_follow_moments_list_item_more_iv = null;
    target.fragment_follow_moments_share_ll = null;
    target.fragment_follow_moments_share_num = null;
    target.fragment_follow_moments_comment_ll = null;
    target.fragment_follow_moments_comment_num = null;
    target.fragment_follow_moments_list_item_head_ll = null;
    target.fragment_follow_moments_list_item_ll = null;
    target.fragment_follow_moments_list_item_follow_tv = null;
    target.fragment_follow_moments_list_item_title_tv = null;
    target.follow_moments_article_ll = null;
    target.follow_bottom_tag_zhuanzi = null;
    target.follow_bottom_tag_zhuanzi_name = null;
    target.fragment_follow_moments_bottom_bar_ll = null;
    target.fragment_follow_moments_list_item_private = null;
    target.follow_moments_comment_list_rv = null;
    target.follow_moments_comment_item_good_bottom_ll = null;
    target.follow_moments_comment_item_good_bottom_tv = null;
    target.follow_moments_comment_item_good_bottom_iv = null;
    // The plain View field is cleared in the same way as the cast ones.
    target.day_mark_list_buttom_line = null;
    target.weibo_content_item_pic_good_iv = null;
  }
}
