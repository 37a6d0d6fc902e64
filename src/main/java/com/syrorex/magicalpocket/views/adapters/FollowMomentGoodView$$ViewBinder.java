/*
 * Binds the widgets of a followed-moment goods card. bind first lets the parent binder fill the
 * fields it owns. It then looks up each of this class's sixteen widgets by resource id and casts
 * it into the matching field of the target. unbind clears the same fields after the parent has
 * cleared its own. Every lookup is optional, so a widget missing from the inflated template layout
 * leaves its field null instead of failing.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.views.base.BaseViewPager;
import com.syrorex.magicalpocket.views.custom_views.SpannableTextView;

/**
 * The type bound ties this binder to the goods card and its subclasses. Extending the base binder
 * keeps the inherited fields bound through the same call chain.
 */
public class FollowMomentGoodView$$ViewBinder<T extends FollowMomentGoodView> extends FollowMomentsBaseView$$ViewBinder<T> {
  /**
   * Runs when the card calls ButterKnife.bind on itself, with the card view as the source the
   * finder searches. Each lookup and cast writes straight into a package-private field of target.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent binder runs first so the inherited widgets are set before this class's fields.
    // Without this call every base-class widget would stay null.
    super.bind(finder, target, source);

    View view;
    // A null description makes the lookup optional. When the inflated template has no view with
    // this id, the result is null and castView passes the null through, so the field stays null
    // rather than throwing.
    view = (View) finder.findOptionalView(source, R.id.fragment_follow_moments_list_item_image_left, null);
    // castView checks the found view against the field's type. The quoted text only names the
    // field in the error raised when the id belongs to a view of another class.
    target.fragment_follow_moments_list_item_image_left = (SimpleDraweeView) finder.castView(view, R.id.fragment_follow_moments_list_item_image_left, "field 'fragment_follow_moments_list_item_image_left'");
    view = (View) finder.findOptionalView(source, R.id.fragment_follow_moments_list_item_image_right, null);
    target.fragment_follow_moments_list_item_image_right = (SimpleDraweeView) finder.castView(view, R.id.fragment_follow_moments_list_item_image_right, "field 'fragment_follow_moments_list_item_image_right'");
    view = (View) finder.findOptionalView(source, R.id.fragment_follow_moments_list_item_image_0_iv, null);
    target.fragment_follow_moments_list_item_image_0_iv = (SimpleDraweeView) finder.castView(view, R.id.fragment_follow_moments_list_item_image_0_iv, "field 'fragment_follow_moments_list_item_image_0_iv'");
    view = (View) finder.findOptionalView(source, R.id.fragment_follow_moments_list_item_good_title_tv, null);
    target.fragment_follow_moments_list_item_good_title_tv = (TextView) finder.castView(view, R.id.fragment_follow_moments_list_item_good_title_tv, "field 'fragment_follow_moments_list_item_good_title_tv'");
    view = (View) finder.findOptionalView(source, R.id.fragment_follow_moments_list_item_time_tv, null);
    target.fragment_follow_moments_list_item_time_tv = (TextView) finder.castView(view, R.id.fragment_follow_moments_list_item_time_tv, "field 'fragment_follow_moments_list_item_time_tv'");
    view = (View) finder.findOptionalView(source, R.id.fragment_follow_moments_list_item_yuanjia, null);
    target.fragment_follow_moments_list_item_yuanjia = (TextView) finder.castView(view, R.id.fragment_follow_moments_list_item_yuanjia, "field 'fragment_follow_moments_list_item_yuanjia'");
    view = (View) finder.findOptionalView(source, R.id.fragment_follow_moments_list_item_quanhoujia, null);
    target.fragment_follow_moments_list_item_quanhoujia = (TextView) finder.castView(view, R.id.fragment_follow_moments_list_item_quanhoujia, "field 'fragment_follow_moments_list_item_quanhoujia'");
    view = (View) finder.findOptionalView(source, R.id.fragment_follow_moments_list_item_quan, null);
    target.fragment_follow_moments_list_item_quan = (TextView) finder.castView(view, R.id.fragment_follow_moments_list_item_quan, "field 'fragment_follow_moments_list_item_quan'");
    view = (View) finder.findOptionalView(source, R.id.fragment_follow_moments_list_item_fan, null);
    target.fragment_follow_moments_list_item_fan = (TextView) finder.castView(view, R.id.fragment_follow_moments_list_item_fan, "field 'fragment_follow_moments_list_item_fan'");
    // The card's pager code reads this field and the indicator below only for templates 509 and
    // 609, so other layouts can leave both null.
    view = (View) finder.findOptionalView(source, R.id.mark_content_item_pic_vp, null);
    target.mark_content_item_pic_vp = (BaseViewPager) finder.castView(view, R.id.mark_content_item_pic_vp, "field 'mark_content_item_pic_vp'");
    view = (View) finder.findOptionalView(source, R.id.weibo_content_item_pic_indicator_tv, null);
    target.weibo_content_item_pic_indicator_tv = (TextView) finder.castView(view, R.id.weibo_content_item_pic_indicator_tv, "field 'weibo_content_item_pic_indicator_tv'");
    // The card reads the picture grid only for template 511, and it checks this field for null
    // before using it.
    view = (View) finder.findOptionalView(source, R.id.fragment_follow_moments_list_item_recyclerView, null);
    target.fragment_follow_moments_list_item_recyclerView = (RecyclerView) finder.castView(view, R.id.fragment_follow_moments_list_item_recyclerView, "field 'fragment_follow_moments_list_item_recyclerView'");
    view = (View) finder.findOptionalView(source, R.id.fragment_follow_moments_list_item_good_share_des_gray, null);
    target.fragment_follow_moments_list_item_good_share_des_gray = (SpannableTextView) finder.castView(view, R.id.fragment_follow_moments_list_item_good_share_des_gray, "field 'fragment_follow_moments_list_item_good_share_des_gray'");
    view = (View) finder.findOptionalView(source, R.id.fragment_follow_moments_list_item_good_share_des_all, null);
    target.fragment_follow_moments_list_item_good_share_des_all = (TextView) finder.castView(view, R.id.fragment_follow_moments_list_item_good_share_des_all, "field 'fragment_follow_moments_list_item_good_share_des_all'");
    view = (View) finder.findOptionalView(source, R.id.fragment_follow_moments_list_item_qingdan_name, null);
    target.fragment_follow_moments_list_item_qingdan_name = (TextView) finder.castView(view, R.id.fragment_follow_moments_list_item_qingdan_name, "field 'fragment_follow_moments_list_item_qingdan_name'");
    view = (View) finder.findOptionalView(source, R.id.fragment_follow_moments_list_item_qingdan_title_gray, null);
    target.fragment_follow_moments_list_item_qingdan_title_gray = (TextView) finder.castView(view, R.id.fragment_follow_moments_list_item_qingdan_title_gray, "field 'fragment_follow_moments_list_item_qingdan_title_gray'");
  }

  /**
   * Drops every widget reference this class set, so the target stops holding views from the layout
   * it was bound to.
   */
  @Override public void unbind(T target) {
    // Inherited fields are cleared first, the reverse of the order in which bind set them up.
    super.unbind(target);

    target.fragment_follow_moments_list_item_image_left = null;
    target.fragment_follow_moments_list_item_image_right = null;
    target.fragment_follow_moments_list_item_image_0_iv = null;
    target.fragment_follow_moments_list_item_good_title_tv = null;
    target.fragment_follow_moments_list_item_time_tv = null;
    target.fragment_follow_moments_list_item_yuanjia = null;
    target.fragment_follow_moments_list_item_quanhoujia = null;
    target.fragment_follow_moments_list_item_quan = null;
    target.fragment_follow_moments_list_item_fan = null;
    target.mark_content_item_pic_vp = null;
    target.weibo_content_item_pic_indicator_tv = null;
    target.fragment_follow_moments_list_item_recyclerView = null;
    target.fragment_follow_moments_list_item_good_share_des_gray = null;
    target.fragment_follow_moments_list_item_good_share_des_all = null;
    target.fragment_follow_moments_list_item_qingdan_name = null;
    target.fragment_follow_moments_list_item_qingdan_title_gray = null;
  }
}
