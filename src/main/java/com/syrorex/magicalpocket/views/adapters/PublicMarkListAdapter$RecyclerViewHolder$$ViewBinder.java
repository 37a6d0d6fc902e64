/*
 * Binds the view fields of PublicMarkListAdapter.RecyclerViewHolder to the views of an inflated
 * row, and clears them again. bind first lets the base holder binder fill the inherited fields. It
 * then looks up each id in the row through ButterKnife's Finder and stores the result in the
 * matching holder field. Every lookup is optional because the adapter uses one holder class for
 * the footer and for all template layouts, so a field whose id is absent from the inflated layout
 * is left null. unbind runs the base unbind and then nulls the same fields that bind set.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.kyleduo.switchbutton.SwitchButton;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.views.custom_views.HorizontalRecyclerView;
import com.syrorex.magicalpocket.views.custom_views.WrapViewPager;

/**
 * Generic over the holder type so a subclass of RecyclerViewHolder can reuse this binder. It
 * extends the base holder binder, so views declared on BaseViewHolder are bound there and not
 * repeated here.
 */
public class PublicMarkListAdapter$RecyclerViewHolder$$ViewBinder<T extends PublicMarkListAdapter.RecyclerViewHolder> extends BaseMarkAdapter$BaseViewHolder$$ViewBinder<T> {
    /**
     * source is the row's root view and finder resolves ids inside it. Each pair of lines writes
     * one distinct field and no step reads an earlier result, so the order of the pairs does not
     * matter. A new holder field needs a pair here and a matching line in unbind.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Runs first so the inherited BaseViewHolder fields are bound before this class adds its
        // own. The adapter reads inherited views such as the normal item background and the bottom
        // line on every bind.
        super.bind(finder, target, source);

        // One scratch variable reused for every lookup. Each value is consumed by the assignment
        // right after it before the next lookup overwrites it.
        View view;
        // findOptionalView returns null instead of throwing when the id is not in this layout, so
        // a footer row or a template without this view gets a null field. castView casts the found
        // view to the field's declared type, and a null view stays null. The quoted text names the
        // field in the error raised when the view's type does not match the field.
        view = finder.findOptionalView(source, R.id.ll_manager, null);
        target.ll_manager = finder.castView(view, R.id.ll_manager, "field 'll_manager'");
        view = finder.findOptionalView(source, R.id.private_public_ll_foot, null);
        target.private_public_ll_foot = finder.castView(view, R.id.private_public_ll_foot, "field 'private_public_ll_foot'");
        view = finder.findOptionalView(source, R.id.ll_foot_bottom, null);
        target.ll_foot_bottom = finder.castView(view, R.id.ll_foot_bottom, "field 'll_foot_bottom'");
        // The private/public switch is typed as the kyleduo SwitchButton, so the view with this id
        // must be that widget or an assignable subclass for the cast to pass.
        view = finder.findOptionalView(source, R.id.personal_home_privated_switch_bt, null);
        target.personal_home_privated_switch_bt = finder.castView(view, R.id.personal_home_privated_switch_bt, "field 'personal_home_privated_switch_bt'");
        view = finder.findOptionalView(source, R.id.fragement_day_mark_list_item_introduct, null);
        target.fragement_day_mark_list_item_introduct = finder.castView(view, R.id.fragement_day_mark_list_item_introduct, "field 'fragement_day_mark_list_item_introduct'");
        view = finder.findOptionalView(source, R.id.fragement_day_mark_list_item_image_1, null);
        target.fragement_day_mark_list_item_image_1 = finder.castView(view, R.id.fragement_day_mark_list_item_image_1, "field 'fragement_day_mark_list_item_image_1'");
        view = finder.findOptionalView(source, R.id.fragement_day_mark_list_item_image_2, null);
        target.fragement_day_mark_list_item_image_2 = finder.castView(view, R.id.fragement_day_mark_list_item_image_2, "field 'fragement_day_mark_list_item_image_2'");
        view = finder.findOptionalView(source, R.id.fragement_day_mark_list_item_image_3, null);
        target.fragement_day_mark_list_item_image_3 = finder.castView(view, R.id.fragement_day_mark_list_item_image_3, "field 'fragement_day_mark_list_item_image_3'");
        view = finder.findOptionalView(source, R.id.fragement_day_mark_list_item_image_4, null);
        target.fragement_day_mark_list_item_image_4 = finder.castView(view, R.id.fragement_day_mark_list_item_image_4, "field 'fragement_day_mark_list_item_image_4'");
        view = finder.findOptionalView(source, R.id.fragement_day_mark_list_item_image_5, null);
        target.fragement_day_mark_list_item_image_5 = finder.castView(view, R.id.fragement_day_mark_list_item_image_5, "field 'fragement_day_mark_list_item_image_5'");
        // The fifth image and its container are separate fields. For template 108, processImage
        // shows or hides the container rather than the image itself.
        view = finder.findOptionalView(source, R.id.fragement_day_mark_list_item_image_5_container, null);
        target.fragement_day_mark_list_item_image_5_container = finder.castView(view, R.id.fragement_day_mark_list_item_image_5_container, "field 'fragement_day_mark_list_item_image_5_container'");
        view = finder.findOptionalView(source, R.id.fragement_day_mark_list_item_source_logo, null);
        // Here the id and the field name differ. The ..._source_logo id fills the source_logo
        // field, and the quoted text uses the field name, not the id.
        target.source_logo = finder.castView(view, R.id.fragement_day_mark_list_item_source_logo, "field 'source_logo'");
        view = finder.findOptionalView(source, R.id.fragement_day_mark_list_item_source_name, null);
        target.source_name = finder.castView(view, R.id.fragement_day_mark_list_item_source_name, "field 'source_name'");
        view = finder.findOptionalView(source, R.id.fragement_day_mark_list_item_source_dot, null);
        target.fragement_day_mark_list_item_source_dot = finder.castView(view, R.id.fragement_day_mark_list_item_source_dot, "field 'fragement_day_mark_list_item_source_dot'");
        view = finder.findOptionalView(source, R.id.fragement_day_mark_list_item_update_time, null);
        // Same id/field renaming for update_time and, below, more. The adapter reads the more
        // field as the anchor passed to onItemMoreClick.
        target.update_time = finder.castView(view, R.id.fragement_day_mark_list_item_update_time, "field 'update_time'");
        view = finder.findOptionalView(source, R.id.fragement_day_mark_list_item_more, null);
        target.more = finder.castView(view, R.id.fragement_day_mark_list_item_more, "field 'more'");
        view = finder.findOptionalView(source, R.id.fragement_mark_list_foot_item, null);
        // The fragement_mark_list_foot_item id fills the fragement_day_mark_list_foot_item field.
        // The adapter attaches the footer's load-more click listener to this field.
        target.fragement_day_mark_list_foot_item = finder.castView(view, R.id.fragement_mark_list_foot_item, "field 'fragement_day_mark_list_foot_item'");
        view = finder.findOptionalView(source, R.id.fragement_mark_list_foot_item_tv, null);
        target.fragement_mark_list_foot_item_tv = finder.castView(view, R.id.fragement_mark_list_foot_item_tv, "field 'fragement_mark_list_foot_item_tv'");
        view = finder.findOptionalView(source, R.id.fragement_day_mark_list_item_more_touch, null);
        target.fragement_day_mark_list_item_more_touch = finder.castView(view, R.id.fragement_day_mark_list_item_more_touch, "field 'fragement_day_mark_list_item_more_touch'");
        view = finder.findOptionalView(source, R.id.fragement_day_mark_list_item_collect_imgView, null);
        target.fragement_day_mark_list_item_collect_imgView = finder.castView(view, R.id.fragement_day_mark_list_item_collect_imgView, "field 'fragement_day_mark_list_item_collect_imgView'");
        view = finder.findOptionalView(source, R.id.fragement_mark_list_foot_item_click_tv, null);
        target.fragement_mark_list_foot_item_click_tv = finder.castView(view, R.id.fragement_mark_list_foot_item_click_tv, "field 'fragement_mark_list_foot_item_click_tv'");
        view = finder.findOptionalView(source, R.id.fragement_day_mark_list_item_image_0_fl, null);
        target.fragement_day_mark_list_item_image_0_fl = finder.castView(view, R.id.fragement_day_mark_list_item_image_0_fl, "field 'fragement_day_mark_list_item_image_0_fl'");
        // Play button, loading spinner, mask and frame form the video overlay. The adapter toggles
        // them for templates 106 and 109.
        view = finder.findOptionalView(source, R.id.day_mark_list_item_video_play_btn, null);
        target.day_mark_list_item_video_play_btn = finder.castView(view, R.id.day_mark_list_item_video_play_btn, "field 'day_mark_list_item_video_play_btn'");
        view = finder.findOptionalView(source, R.id.day_mark_list_item_video_play_loading_pb, null);
        target.day_mark_list_item_video_play_loading_pb = finder.castView(view, R.id.day_mark_list_item_video_play_loading_pb, "field 'day_mark_list_item_video_play_loading_pb'");
        view = finder.findOptionalView(source, R.id.fragement_day_mark_list_item_image_0_mask, null);
        // The field is declared as a plain View, so no cast is needed and the found view, or null,
        // is assigned directly. The same holds for the bottom line above and the two search views
        // below.
        target.fragement_day_mark_list_item_image_0_mask = view;
        view = finder.findOptionalView(source, R.id.bottom_tv_from, null);
        target.bottom_tv_from = finder.castView(view, R.id.bottom_tv_from, "field 'bottom_tv_from'");
        view = finder.findOptionalView(source, R.id.day_mark_list_buttom_container, null);
        target.day_mark_list_buttom_container = finder.castView(view, R.id.day_mark_list_buttom_container, "field 'day_mark_list_buttom_container'");
        view = finder.findOptionalView(source, R.id.day_mark_list_buttom_line_above, null);
        target.day_mark_list_buttom_line_above = view;
        view = finder.findOptionalView(source, R.id.fragement_mark_list_304_container, null);
        // Banner views for template 304: the container, the pager holding one page per theme, and
        // the radio group used as page indicator.
        target.fragement_mark_list_304_container = finder.castView(view, R.id.fragement_mark_list_304_container, "field 'fragement_mark_list_304_container'");
        view = finder.findOptionalView(source, R.id.fragement_mark_list_304_vp, null);
        target.fragement_mark_list_304_vp = finder.castView(view, R.id.fragement_mark_list_304_vp, "field 'fragement_mark_list_304_vp'");
        view = finder.findOptionalView(source, R.id.fragement_mark_list_304_rg, null);
        target.fragement_mark_list_304_rg = finder.castView(view, R.id.fragement_mark_list_304_rg, "field 'fragement_mark_list_304_rg'");
        // The horizontal list that hosts the nested discovery adapters for templates 301, 302 and
        // 305 to 309.
        view = finder.findOptionalView(source, R.id.recycleView, null);
        target.recycleView = finder.castView(view, R.id.recycleView, "field 'recycleView'");
        view = finder.findOptionalView(source, R.id.tv_discovert_305_title, null);
        target.tv_discovert_305_title = finder.castView(view, R.id.tv_discovert_305_title, "field 'tv_discovert_305_title'");
        view = finder.findOptionalView(source, R.id.discovery_item_more, null);
        target.discovery_item_more = finder.castView(view, R.id.discovery_item_more, "field 'discovery_item_more'");
        view = finder.findOptionalView(source, R.id.personal_home_header_container_fl, null);
        target.personal_home_header_container_fl = finder.castView(view, R.id.personal_home_header_container_fl, "field 'personal_home_header_container_fl'");
        // ..._item_introduce (with e) and ..._item_introduct above are separate ids bound to
        // separate fields. The discovery templates use the first and article rows use the second.
        view = finder.findOptionalView(source, R.id.fragement_day_mark_list_item_introduce, null);
        target.fragement_day_mark_list_item_introduce = finder.castView(view, R.id.fragement_day_mark_list_item_introduce, "field 'fragement_day_mark_list_item_introduce'");
        view = finder.findOptionalView(source, R.id.fragement_day_mark_list_item_title, null);
        target.fragement_day_mark_list_item_title = finder.castView(view, R.id.fragement_day_mark_list_item_title, "field 'fragement_day_mark_list_item_title'");
        view = finder.findOptionalView(source, R.id.fragement_day_mark_list_item_content, null);
        target.fragement_day_mark_list_item_content = finder.castView(view, R.id.fragement_day_mark_list_item_content, "field 'fragement_day_mark_list_item_content'");
        view = finder.findOptionalView(source, R.id.discovery_308_more_tv, null);
        target.discovery_308_more_tv = finder.castView(view, R.id.discovery_308_more_tv, "field 'discovery_308_more_tv'");
        view = finder.findOptionalView(source, R.id.discovery_item_ll_306, null);
        target.discovery_item_ll_306 = finder.castView(view, R.id.discovery_item_ll_306, "field 'discovery_item_ll_306'");
        view = finder.findOptionalView(source, R.id.discovery_item_ll_307, null);
        target.discovery_item_ll_307 = finder.castView(view, R.id.discovery_item_ll_307, "field 'discovery_item_ll_307'");
        view = finder.findOptionalView(source, R.id.discovery_item_iv, null);
        target.discovery_item_iv = finder.castView(view, R.id.discovery_item_iv, "field 'discovery_item_iv'");
        view = finder.findOptionalView(source, R.id.discovery_item_306_follow_btn, null);
        target.discovery_item_306_follow_btn = finder.castView(view, R.id.discovery_item_306_follow_btn, "field 'discovery_item_306_follow_btn'");
        view = finder.findOptionalView(source, R.id.ll_title, null);
        target.ll_title = finder.castView(view, R.id.ll_title, "field 'll_title'");
        view = finder.findOptionalView(source, R.id.ll_title_301, null);
        target.ll_title_301 = finder.castView(view, R.id.ll_title_301, "field 'll_title_301'");
        view = finder.findOptionalView(source, R.id.discovery_item_306_follow_tv, null);
        target.discovery_item_306_follow_tv = finder.castView(view, R.id.discovery_item_306_follow_tv, "field 'discovery_item_306_follow_tv'");
        // VIP badge shown on 306 rows. The adapter picks its drawable from the theme's isVip
        // value.
        view = finder.findOptionalView(source, R.id.personal_home_header_vip_iv, null);
        target.personal_home_header_vip_iv = finder.castView(view, R.id.personal_home_header_vip_iv, "field 'personal_home_header_vip_iv'");
        view = finder.findOptionalView(source, R.id.fragement_day_mark_list_item_name, null);
        target.fragement_day_mark_list_item_name = finder.castView(view, R.id.fragement_day_mark_list_item_name, "field 'fragement_day_mark_list_item_name'");
        view = finder.findOptionalView(source, R.id.fragement_day_mark_list_item_icon, null);
        target.fragement_day_mark_list_item_icon = finder.castView(view, R.id.fragement_day_mark_list_item_icon, "field 'fragement_day_mark_list_item_icon'");
        view = finder.findOptionalView(source, R.id.fragement_mark_list_search_ll, null);
        target.fragement_mark_list_search_ll = view;
        view = finder.findOptionalView(source, R.id.fragement_mark_list_search_msg, null);
        target.fragement_mark_list_search_msg = view;
        view = finder.findOptionalView(source, R.id.fragement_mark_list_search, null);
        target.fragement_mark_list_search = finder.castView(view, R.id.fragement_mark_list_search, "field 'fragement_mark_list_search'");
        view = finder.findOptionalView(source, R.id.fragement_day_mark_list_item_change, null);
        target.fragement_day_mark_list_item_change = finder.castView(view, R.id.fragement_day_mark_list_item_change, "field 'fragement_day_mark_list_item_change'");
    }

    /**
     * Drops every reference that bind set, so the holder no longer points at the row's views after
     * it is released.
     */
    @Override
    public void unbind(T target) {
        // The base binder clears the inherited fields, and the lines below clear this class's own.
        super.unbind(target);

        // Same field set as bind, in the same order. A field bound above but missing here would
        // keep its view referenced after unbind.
        target.ll_manager = null;
        target.private_public_ll_foot = null;
        target.ll_foot_bottom = null;
        target.personal_home_privated_switch_bt = null;
        target.fragement_day_mark_list_item_introduct = null;
        target.fragement_day_mark_list_item_image_1 = null;
        target.fragement_day_mark_list_item_image_2 = null;
        target.fragement_day_mark_list_item_image_3 = null;
        target.fragement_day_mark_list_item_image_4 = null;
        target.fragement_day_mark_list_item_image_5 = null;
        target.fragement_day_mark_list_item_image_5_container = null;
        target.source_logo = null;
        target.source_name = null;
        target.fragement_day_mark_list_item_source_dot = null;
        target.update_time = null;
        target.more = null;
        target.fragement_day_mark_list_foot_item = null;
        target.fragement_mark_list_foot_item_tv = null;
        target.fragement_day_mark_list_item_more_touch = null;
        target.fragement_day_mark_list_item_collect_imgView = null;
        target.fragement_mark_list_foot_item_click_tv = null;
        target.fragement_day_mark_list_item_image_0_fl = null;
        target.day_mark_list_item_video_play_btn = null;
        target.day_mark_list_item_video_play_loading_pb = null;
        target.fragement_day_mark_list_item_image_0_mask = null;
        target.bottom_tv_from = null;
        target.day_mark_list_buttom_container = null;
        target.day_mark_list_buttom_line_above = null;
        target.fragement_mark_list_304_container = null;
        target.fragement_mark_list_304_vp = null;
        target.fragement_mark_list_304_rg = null;
        target.recycleView = null;
        target.tv_discovert_305_title = null;
        target.discovery_item_more = null;
        target.personal_home_header_container_fl = null;
        target.fragement_day_mark_list_item_introduce = null;
        target.fragement_day_mark_list_item_title = null;
        target.fragement_day_mark_list_item_content = null;
        target.discovery_308_more_tv = null;
        target.discovery_item_ll_306 = null;
        target.discovery_item_ll_307 = null;
        target.discovery_item_iv = null;
        target.discovery_item_306_follow_btn = null;
        target.ll_title = null;
        target.ll_title_301 = null;
        target.discovery_item_306_follow_tv = null;
        target.personal_home_header_vip_iv = null;
        target.fragement_day_mark_list_item_name = null;
        target.fragement_day_mark_list_item_icon = null;
        target.fragement_mark_list_search_ll = null;
        target.fragement_mark_list_search_msg = null;
        target.fragement_mark_list_search = null;
        target.fragement_day_mark_list_item_change = null;
    }
}
