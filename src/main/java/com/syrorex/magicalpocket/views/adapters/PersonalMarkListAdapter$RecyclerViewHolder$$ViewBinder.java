/*
 * Fills every view field of PersonalMarkListAdapter.RecyclerViewHolder from the row view it wraps,
 * and clears those fields again on unbind. ButterKnife.bind in the holder's constructor hands this
 * binder the holder as target and the inflated row as source. The adapter inflates one of several
 * layouts per view type, but every holder has the same field set. So each lookup is optional: an
 * ID absent from the inflated layout leaves its field null, which is why the adapter checks many
 * of these fields for null before use. bind and unbind cover the same 45 fields in the same order.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;

/**
 * The type bound lets this binder serve the holder class or any subclass of it. Fields are written
 * directly from this class, so they must stay non-private in the holder.
 */
public class PersonalMarkListAdapter$RecyclerViewHolder$$ViewBinder<T extends PersonalMarkListAdapter.RecyclerViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // foot_print_view is kept as a plain View. onBindViewHolder only reads its layout params, to
    // make HORIZONTAL_VIEW rows span every column.
    view = finder.findOptionalView(source, R.id.foot_print_view, null);
    target.foot_print_view = view;
    view = finder.findOptionalView(source, R.id.fragement_mark_list_item_title, null);
    // castView converts the found view to the field's type. The quoted field name only serves to
    // describe the field in the error raised when the found view has a different type.
    target.fragement_mark_list_item_title = finder.castView(view, R.id.fragement_mark_list_item_title, "field 'fragement_mark_list_item_title'");
    view = finder.findOptionalView(source, R.id.fragement_mark_list_item_image_0, null);
    target.item_image_0 = finder.castView(view, R.id.fragement_mark_list_item_image_0, "field 'item_image_0'");
    view = finder.findOptionalView(source, R.id.fragement_mark_list_item_update_time, null);
    target.update_time = finder.castView(view, R.id.fragement_mark_list_item_update_time, "field 'update_time'");
    view = finder.findOptionalView(source, R.id.fragement_mark_list_item_category, null);
    target.category = finder.castView(view, R.id.fragement_mark_list_item_category, "field 'category'");
    view = finder.findOptionalView(source, R.id.fragement_mark_list_normal_item, null);
    target.fragement_mark_list_normal_item = finder.castView(view, R.id.fragement_mark_list_normal_item, "field 'fragement_mark_list_normal_item'");
    // The foot container and its text view are the pair setFootItem works on for the last row of
    // the list.
    view = finder.findOptionalView(source, R.id.fragement_mark_list_foot_item, null);
    target.fragement_mark_list_foot_item = finder.castView(view, R.id.fragement_mark_list_foot_item, "field 'fragement_mark_list_foot_item'");
    view = finder.findOptionalView(source, R.id.fragement_mark_list_foot_item_tv, null);
    target.fragement_mark_list_foot_item_tv = finder.castView(view, R.id.fragement_mark_list_foot_item_tv, "field 'fragement_mark_list_foot_item_tv'");
    view = finder.findOptionalView(source, R.id.fragment_mark_list_staggered_item_image_bottom_view, null);
    target.fragment_mark_list_staggered_item_image_bottom_view = finder.castView(view, R.id.fragment_mark_list_staggered_item_image_bottom_view, "field 'fragment_mark_list_staggered_item_image_bottom_view'");
    view = finder.findOptionalView(source, R.id.fragement_mark_list_item_original_price, null);
    target.fragement_mark_list_item_original_price = finder.castView(view, R.id.fragement_mark_list_item_original_price, "field 'fragement_mark_list_item_original_price'");
    view = finder.findOptionalView(source, R.id.fragement_mark_list_item_item_price, null);
    target.fragement_mark_list_item_item_price = finder.castView(view, R.id.fragement_mark_list_item_item_price, "field 'fragement_mark_list_item_item_price'");
    // The price title is shown with the price_talk text by processGoodPrice and hidden when
    // price_talk is empty.
    view = finder.findOptionalView(source, R.id.mark_list_item_11_priceTitle, null);
    target.mark_list_item_11_priceTitle = finder.castView(view, R.id.mark_list_item_11_priceTitle, "field 'mark_list_item_11_priceTitle'");
    view = finder.findOptionalView(source, R.id.fragement_mark_list_item_item_fan, null);
    target.fragement_mark_list_item_item_fan = finder.castView(view, R.id.fragement_mark_list_item_item_fan, "field 'fragement_mark_list_item_item_fan'");
    view = finder.findOptionalView(source, R.id.fragement_mark_list_item_item_view, null);
    // Held as a plain View with no cast, like the top view and the line view further down;
    // processGoodPrice only toggles its visibility against the coupon label.
    target.fragement_mark_list_item_item_view = view;
    view = finder.findOptionalView(source, R.id.fragement_mark_list_item_item_quan, null);
    target.fragement_mark_list_item_item_quan = finder.castView(view, R.id.fragement_mark_list_item_item_quan, "field 'fragement_mark_list_item_item_quan'");
    view = finder.findOptionalView(source, R.id.fragement_mark_list_item_item_more, null);
    target.fragement_mark_list_item_item_more = finder.castView(view, R.id.fragement_mark_list_item_item_more, "field 'fragement_mark_list_item_item_more'");
    view = finder.findOptionalView(source, R.id.fragement_mark_list_item_item_more_good_look, null);
    target.fragement_mark_list_item_item_more_good_look = finder.castView(view, R.id.fragement_mark_list_item_item_more_good_look, "field 'fragement_mark_list_item_item_more_good_look'");
    // The head template fields, from the container through the say text, are what
    // setCategoryListHead and setUnCategoryListHead fill for header rows.
    view = finder.findOptionalView(source, R.id.mark_list_item_template_head_ll, null);
    target.mark_list_item_template_head_ll = finder.castView(view, R.id.mark_list_item_template_head_ll, "field 'mark_list_item_template_head_ll'");
    view = finder.findOptionalView(source, R.id.mark_list_header_headView, null);
    target.mark_list_header_headView = finder.castView(view, R.id.mark_list_header_headView, "field 'mark_list_header_headView'");
    view = finder.findOptionalView(source, R.id.mark_list_header_name, null);
    target.mark_list_header_name = finder.castView(view, R.id.mark_list_header_name, "field 'mark_list_header_name'");
    view = finder.findOptionalView(source, R.id.mark_list_header_edit, null);
    target.mark_list_header_edit = finder.castView(view, R.id.mark_list_header_edit, "field 'mark_list_header_edit'");
    view = finder.findOptionalView(source, R.id.mark_list_header_say, null);
    target.mark_list_header_say = finder.castView(view, R.id.mark_list_header_say, "field 'mark_list_header_say'");
    // processPrivate reads this badge without a null check for every list type, so layouts used
    // for good and owner staggered rows need to contain it.
    view = finder.findOptionalView(source, R.id.fragement_mark_list_item_item_private, null);
    target.fragement_mark_list_item_item_private = finder.castView(view, R.id.fragement_mark_list_item_item_private, "field 'fragement_mark_list_item_item_private'");
    view = finder.findOptionalView(source, R.id.fragment_mark_list_item_template_good_category_ll, null);
    target.fragment_mark_list_item_template_good_category_ll = finder.castView(view, R.id.fragment_mark_list_item_template_good_category_ll, "field 'fragment_mark_list_item_template_good_category_ll'");
    view = finder.findOptionalView(source, R.id.fragment_mark_list_item_template_good_sy_tv, null);
    target.fragment_mark_list_item_template_good_sy_tv = finder.castView(view, R.id.fragment_mark_list_item_template_good_sy_tv, "field 'fragment_mark_list_item_template_good_sy_tv'");
    view = finder.findOptionalView(source, R.id.fragment_mark_list_item_template_good_sy_tv1, null);
    target.fragment_mark_list_item_template_good_sy_tv1 = finder.castView(view, R.id.fragment_mark_list_item_template_good_sy_tv1, "field 'fragment_mark_list_item_template_good_sy_tv1'");
    view = finder.findOptionalView(source, R.id.fragment_mark_list_item_template_good_sy_tv_ll, null);
    target.fragment_mark_list_item_template_good_sy_tv_ll = finder.castView(view, R.id.fragment_mark_list_item_template_good_sy_tv_ll, "field 'fragment_mark_list_item_template_good_sy_tv_ll'");
    view = finder.findOptionalView(source, R.id.item_update_time_rl, null);
    target.item_update_time_rl = finder.castView(view, R.id.item_update_time_rl, "field 'item_update_time_rl'");
    view = finder.findOptionalView(source, R.id.good_price_rl, null);
    target.good_price_rl = finder.castView(view, R.id.good_price_rl, "field 'good_price_rl'");
    // good_price_rl and article_rl are the two alternatives setLikedListItem switches between:
    // price, coupon and like fields go with the first, the source avatar and name with the second.
    view = finder.findOptionalView(source, R.id.article_rl, null);
    target.article_rl = finder.castView(view, R.id.article_rl, "field 'article_rl'");
    view = finder.findOptionalView(source, R.id.yuan_jia, null);
    target.yuan_jia = finder.castView(view, R.id.yuan_jia, "field 'yuan_jia'");
    view = finder.findOptionalView(source, R.id.quan_hou_jia, null);
    target.quan_hou_jia = finder.castView(view, R.id.quan_hou_jia, "field 'quan_hou_jia'");
    view = finder.findOptionalView(source, R.id.quan, null);
    target.quan = finder.castView(view, R.id.quan, "field 'quan'");
    // like_num and collect_iv belong to the good half of the liked card, and the 1-suffixed twins
    // to the article half. setCollectVisible shows or hides all four together.
    view = finder.findOptionalView(source, R.id.like_num, null);
    target.like_num = finder.castView(view, R.id.like_num, "field 'like_num'");
    view = finder.findOptionalView(source, R.id.like_num1, null);
    target.like_num1 = finder.castView(view, R.id.like_num1, "field 'like_num1'");
    view = finder.findOptionalView(source, R.id.collect_iv, null);
    target.collect_iv = finder.castView(view, R.id.collect_iv, "field 'collect_iv'");
    view = finder.findOptionalView(source, R.id.collect_iv1, null);
    target.collect_iv1 = finder.castView(view, R.id.collect_iv1, "field 'collect_iv1'");
    view = finder.findOptionalView(source, R.id.article_head_sd, null);
    target.article_head_sd = finder.castView(view, R.id.article_head_sd, "field 'article_head_sd'");
    view = finder.findOptionalView(source, R.id.article_source_name, null);
    target.article_source_name = finder.castView(view, R.id.article_source_name, "field 'article_source_name'");
    // The coupon row and the top view below are toggled as a pair by processGoodPrice, depending
    // on whether the list belongs to another user's category.
    view = finder.findOptionalView(source, R.id.fragement_mark_list_item_item_quan_rl, null);
    target.fragement_mark_list_item_item_quan_rl = finder.castView(view, R.id.fragement_mark_list_item_item_quan_rl, "field 'fragement_mark_list_item_item_quan_rl'");
    view = finder.findOptionalView(source, R.id.fragment_mark_list_item_template_good_sy_top_view, null);
    target.fragment_mark_list_item_template_good_sy_top_view = view;
    // The left and right images are filled by processStaggeredImage only when both resolve in the
    // row's layout.
    view = finder.findOptionalView(source, R.id.fragement_mark_list_item_image_left, null);
    target.item_image_left = finder.castView(view, R.id.fragement_mark_list_item_image_left, "field 'item_image_left'");
    view = finder.findOptionalView(source, R.id.fragement_mark_list_item_image_right, null);
    target.item_image_right = finder.castView(view, R.id.fragement_mark_list_item_image_right, "field 'item_image_right'");
    // onBindViewHolder hides this picture strip for single-good qingdan rows once hasUploadPic is
    // set.
    view = finder.findOptionalView(source, R.id.qingdan_preview_good_item1_pic_ll, null);
    target.qingdan_preview_good_item1_pic_ll = finder.castView(view, R.id.qingdan_preview_good_item1_pic_ll, "field 'qingdan_preview_good_item1_pic_ll'");
    view = finder.findOptionalView(source, R.id.fragment_mark_list_item_template_good_sy_tv_line, null);
    target.fragment_mark_list_item_template_good_sy_tv_line = view;
  }

  @Override
  public void unbind(T target) {
    target.foot_print_view = null;
    target.fragement_mark_list_item_title = null;
    target.item_image_0 = null;
    target.update_time = null;
    target.category = null;
    target.fragement_mark_list_normal_item = null;
    target.fragement_mark_list_foot_item = null;
    target.fragement_mark_list_foot_item_tv = null;
    target.fragment_mark_list_staggered_item_image_bottom_view = null;
    target.fragement_mark_list_item_original_price = null;
    target.fragement_mark_list_item_item_price = null;
    target.mark_list_item_11_priceTitle = null;
    target.fragement_mark_list_item_item_fan = null;
    target.fragement_mark_list_item_item_view = null;
    target.fragement_mark_list_item_item_quan = null;
    target.fragement_mark_list_item_item_more = null;
    target.fragement_mark_list_item_item_more_good_look = null;
    target.mark_list_item_template_head_ll = null;
    target.mark_list_header_headView = null;
    target.mark_list_header_name = null;
    target.mark_list_header_edit = null;
    target.mark_list_header_say = null;
    target.fragement_mark_list_item_item_private = null;
    target.fragment_mark_list_item_template_good_category_ll = null;
    target.fragment_mark_list_item_template_good_sy_tv = null;
    target.fragment_mark_list_item_template_good_sy_tv1 = null;
    target.fragment_mark_list_item_template_good_sy_tv_ll = null;
    target.item_update_time_rl = null;
    target.good_price_rl = null;
    target.article_rl = null;
    target.yuan_jia = null;
    target.quan_hou_jia = null;
    target.quan = null;
    target.like_num = null;
    target.like_num1 = null;
    target.collect_iv = null;
    target.collect_iv1 = null;
    target.article_head_sd = null;
    target.article_source_name = null;
    target.fragement_mark_list_item_item_quan_rl = null;
    target.fragment_mark_list_item_template_good_sy_top_view = null;
    target.item_image_left = null;
    target.item_image_right = null;
    target.qingdan_preview_good_item1_pic_ll = null;
    target.fragment_mark_list_item_template_good_sy_tv_line = null;
  }
}
