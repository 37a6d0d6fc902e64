/*
 * Fills the view fields of a PublicMarkListStaggeredAdapter.RecyclerViewHolder from its item view,
 * and clears them again. bind first lets the parent binder handle its own fields. It then looks up
 * each resource id in source with findOptionalView, so an id that the inflated layout lacks leaves
 * its field null instead of failing. Most results then pass through castView to match the field's
 * declared type. unbind runs the parent's unbind and then sets each field bound here back to null,
 * in the same order, so code that reads these fields must treat each one as possibly null.
 */
package com.syrorex.magicalpocket.views.adapters;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;

/**
 * The library finds this class by its name, which is the holder's binary name plus the
 * $$ViewBinder suffix, so renaming the holder or this class on its own breaks binding. T is
 * bounded to RecyclerViewHolder, so the field assignments below compile against that holder's
 * fields, which therefore cannot be private. Passing T to the parent binder means it must also
 * meet whatever bound the parent declares.
 */
public class PublicMarkListStaggeredAdapter$RecyclerViewHolder$$ViewBinder<T extends PublicMarkListStaggeredAdapter.RecyclerViewHolder> extends BaseMarkAdapter$BaseViewHolder$$ViewBinder<T> {
  /**
   * Called with the holder as target and the object to search as source; finder decides how an id
   * is resolved inside source. Every lookup here is optional, so the method does not throw when an
   * id is missing. A holder built from any item layout can go through this same binder and ends up
   * with only those fields whose ids that layout contains.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Runs first, so the fields the parent binder handles are set before the ones below; this
    // binder does not fill those fields itself, so without this call they would not be bound at
    // all.
    super.bind(finder, target, source);

    // This is the pattern for most fields. findOptionalView returns the view with this id or null,
    // and castView converts it to the field's declared type, with the field name as the label for
    // any error castView reports. A null view passes through the cast as null, so a missing id and
    // an unset field look the same to the holder.
    target.ll_manager = finder.castView(finder.findOptionalView(source, R.id.ll_manager, null), R.id.ll_manager, "field 'll_manager'");
    target.private_public_ll_foot = finder.castView(finder.findOptionalView(source, R.id.private_public_ll_foot, null), R.id.private_public_ll_foot, "field 'private_public_ll_foot'");
    target.ll_foot_bottom = finder.castView(finder.findOptionalView(source, R.id.ll_foot_bottom, null), R.id.ll_foot_bottom, "field 'll_foot_bottom'");
    // The field is filled from the view whose id has the same name. The string in the third
    // argument only labels messages, so renaming the field without updating that string still
    // compiles but mislabels errors.
    target.personal_home_privated_switch_bt = finder.castView(finder.findOptionalView(source, R.id.personal_home_privated_switch_bt, null), R.id.personal_home_privated_switch_bt, "field 'personal_home_privated_switch_bt'");
    // Note the spelling introduct. A second field spelled introduce is bound further down from a
    // different id, so the two are separate views, and either may be null or set depending on the
    // layout.
    target.fragement_day_mark_list_item_introduct = finder.castView(finder.findOptionalView(source, R.id.fragement_day_mark_list_item_introduct, null), R.id.fragement_day_mark_list_item_introduct, "field 'fragement_day_mark_list_item_introduct'");
    // The five numbered image fields are each looked up on their own, so a layout may contain any
    // subset of image_1 to image_5. The holder gets one field per id present and null for the
    // rest, and no count of images is stored here.
    target.fragement_day_mark_list_item_image_1 = finder.castView(finder.findOptionalView(source, R.id.fragement_day_mark_list_item_image_1, null), R.id.fragement_day_mark_list_item_image_1, "field 'fragement_day_mark_list_item_image_1'");
    target.fragement_day_mark_list_item_image_2 = finder.castView(finder.findOptionalView(source, R.id.fragement_day_mark_list_item_image_2, null), R.id.fragement_day_mark_list_item_image_2, "field 'fragement_day_mark_list_item_image_2'");
    target.fragement_day_mark_list_item_image_3 = finder.castView(finder.findOptionalView(source, R.id.fragement_day_mark_list_item_image_3, null), R.id.fragement_day_mark_list_item_image_3, "field 'fragement_day_mark_list_item_image_3'");
    target.fragement_day_mark_list_item_image_4 = finder.castView(finder.findOptionalView(source, R.id.fragement_day_mark_list_item_image_4, null), R.id.fragement_day_mark_list_item_image_4, "field 'fragement_day_mark_list_item_image_4'");
    target.fragement_day_mark_list_item_image_5 = finder.castView(finder.findOptionalView(source, R.id.fragement_day_mark_list_item_image_5, null), R.id.fragement_day_mark_list_item_image_5, "field 'fragement_day_mark_list_item_image_5'");
    // Only image_5 has a matching _container field in this binder; images 1 to 4 are reached only
    // through their own fields.
    target.fragement_day_mark_list_item_image_5_container = finder.castView(finder.findOptionalView(source, R.id.fragement_day_mark_list_item_image_5_container, null), R.id.fragement_day_mark_list_item_image_5_container, "field 'fragement_day_mark_list_item_image_5_container'");
    // Here the field name and the id differ: source_logo is filled from the id ending in
    // item_source_logo, and the label passed to castView uses the field name. A change to the
    // layout id has to be made in the R.id reference, not in the field name.
    target.source_logo = finder.castView(finder.findOptionalView(source, R.id.fragement_day_mark_list_item_source_logo, null), R.id.fragement_day_mark_list_item_source_logo, "field 'source_logo'");
    target.source_name = finder.castView(finder.findOptionalView(source, R.id.fragement_day_mark_list_item_source_name, null), R.id.fragement_day_mark_list_item_source_name, "field 'source_name'");
    target.fragement_day_mark_list_item_source_dot = finder.castView(finder.findOptionalView(source, R.id.fragement_day_mark_list_item_source_dot, null), R.id.fragement_day_mark_list_item_source_dot, "field 'fragement_day_mark_list_item_source_dot'");
    // update_time and more show the same split between a short field name and a longer id, so
    // searching the code for the id will not find these fields by name.
    target.update_time = finder.castView(finder.findOptionalView(source, R.id.fragement_day_mark_list_item_update_time, null), R.id.fragement_day_mark_list_item_update_time, "field 'update_time'");
    target.more = finder.castView(finder.findOptionalView(source, R.id.fragement_day_mark_list_item_more, null), R.id.fragement_day_mark_list_item_more, "field 'more'");
    // The field carries day_mark_list in its name but is bound to the id
    // fragement_mark_list_foot_item, which has no day. The next field and the foot_item_click_tv
    // field below use ids from the same foot_item family.
    target.fragement_day_mark_list_foot_item = finder.castView(finder.findOptionalView(source, R.id.fragement_mark_list_foot_item, null), R.id.fragement_mark_list_foot_item, "field 'fragement_day_mark_list_foot_item'");
    target.fragement_mark_list_foot_item_tv = finder.castView(finder.findOptionalView(source, R.id.fragement_mark_list_foot_item_tv, null), R.id.fragement_mark_list_foot_item_tv, "field 'fragement_mark_list_foot_item_tv'");
    // more_touch is a separate view from the more field above, with its own id, so both can be
    // present in one layout and each must be checked for null separately.
    target.fragement_day_mark_list_item_more_touch = finder.castView(finder.findOptionalView(source, R.id.fragement_day_mark_list_item_more_touch, null), R.id.fragement_day_mark_list_item_more_touch, "field 'fragement_day_mark_list_item_more_touch'");
    target.fragement_day_mark_list_item_collect_imgView = finder.castView(finder.findOptionalView(source, R.id.fragement_day_mark_list_item_collect_imgView, null), R.id.fragement_day_mark_list_item_collect_imgView, "field 'fragement_day_mark_list_item_collect_imgView'");
    target.fragement_mark_list_foot_item_click_tv = finder.castView(finder.findOptionalView(source, R.id.fragement_mark_list_foot_item_click_tv, null), R.id.fragement_mark_list_foot_item_click_tv, "field 'fragement_mark_list_foot_item_click_tv'");
    // The fields numbered 0 start here: image_0_fl and, three lines below, image_0_mask, with the
    // video_play_btn and video_play_loading_pb fields between them. None of these lookups depends
    // on the image_1 to image_5 fields.
    target.fragement_day_mark_list_item_image_0_fl = finder.castView(finder.findOptionalView(source, R.id.fragement_day_mark_list_item_image_0_fl, null), R.id.fragement_day_mark_list_item_image_0_fl, "field 'fragement_day_mark_list_item_image_0_fl'");
    target.day_mark_list_item_video_play_btn = finder.castView(finder.findOptionalView(source, R.id.day_mark_list_item_video_play_btn, null), R.id.day_mark_list_item_video_play_btn, "field 'day_mark_list_item_video_play_btn'");
    target.day_mark_list_item_video_play_loading_pb = finder.castView(finder.findOptionalView(source, R.id.day_mark_list_item_video_play_loading_pb, null), R.id.day_mark_list_item_video_play_loading_pb, "field 'day_mark_list_item_video_play_loading_pb'");
    // Assigned straight from findOptionalView with no castView, so the field must be declared with
    // a type that a plain View result can be assigned to. Giving it a narrower view type would
    // stop this line from compiling until a cast is added.
    target.fragement_day_mark_list_item_image_0_mask = finder.findOptionalView(source, R.id.fragement_day_mark_list_item_image_0_mask, null);
    target.bottom_tv_from = finder.castView(finder.findOptionalView(source, R.id.bottom_tv_from, null), R.id.bottom_tv_from, "field 'bottom_tv_from'");
    target.day_mark_list_buttom_container = finder.castView(finder.findOptionalView(source, R.id.day_mark_list_buttom_container, null), R.id.day_mark_list_buttom_container, "field 'day_mark_list_buttom_container'");
    // Same uncast form as image_0_mask: the field keeps the View found for the id
    // day_mark_list_buttom_line_above, or null.
    target.day_mark_list_buttom_line_above = finder.findOptionalView(source, R.id.day_mark_list_buttom_line_above, null);
    // Fields whose names carry numbers such as 304, 305, 306 and 311 follow. The binder treats
    // those numbers only as part of the id names, and nothing here selects fields by number, so
    // each of them is looked up on every bind.
    target.fragement_mark_list_304_container = finder.castView(finder.findOptionalView(source, R.id.fragement_mark_list_304_container, null), R.id.fragement_mark_list_304_container, "field 'fragement_mark_list_304_container'");
    target.fragement_mark_list_304_vp = finder.castView(finder.findOptionalView(source, R.id.fragement_mark_list_304_vp, null), R.id.fragement_mark_list_304_vp, "field 'fragement_mark_list_304_vp'");
    // The 311 pager field is bound here, apart from the other 311 fields further down, because
    // binding order follows this list and not the number. Moving lines changes nothing at runtime,
    // since each assignment is independent.
    target.fragement_mark_list_311_vp = finder.castView(finder.findOptionalView(source, R.id.fragement_mark_list_311_vp, null), R.id.fragement_mark_list_311_vp, "field 'fragement_mark_list_311_vp'");
    // Field and id share the name recycleView. The castView result takes the field's declared
    // type, so the field and the view in any layout using this id must be compatible, or binding
    // fails for that holder.
    target.recycleView = finder.castView(finder.findOptionalView(source, R.id.recycleView, null), R.id.recycleView, "field 'recycleView'");
    target.tv_discovert_305_title = finder.castView(finder.findOptionalView(source, R.id.tv_discovert_305_title, null), R.id.tv_discovert_305_title, "field 'tv_discovert_305_title'");
    target.discovery_item_more = finder.castView(finder.findOptionalView(source, R.id.discovery_item_more, null), R.id.discovery_item_more, "field 'discovery_item_more'");
    target.personal_home_header_container_fl = finder.castView(finder.findOptionalView(source, R.id.personal_home_header_container_fl, null), R.id.personal_home_header_container_fl, "field 'personal_home_header_container_fl'");
    target.fragement_day_mark_list_item_introduce = finder.castView(finder.findOptionalView(source, R.id.fragement_day_mark_list_item_introduce, null), R.id.fragement_day_mark_list_item_introduce, "field 'fragement_day_mark_list_item_introduce'");
    target.fragement_day_mark_list_item_title = finder.castView(finder.findOptionalView(source, R.id.fragement_day_mark_list_item_title, null), R.id.fragement_day_mark_list_item_title, "field 'fragement_day_mark_list_item_title'");
    target.fragement_day_mark_list_item_content = finder.castView(finder.findOptionalView(source, R.id.fragement_day_mark_list_item_content, null), R.id.fragement_day_mark_list_item_content, "field 'fragement_day_mark_list_item_content'");
    // The 306 and 307 linear containers and the 306 follow button and text are bound in this
    // block, interleaved with ll_title and ll_title_301. Each is an independent optional lookup,
    // so one may be present without the others.
    target.discovery_308_more_tv = finder.castView(finder.findOptionalView(source, R.id.discovery_308_more_tv, null), R.id.discovery_308_more_tv, "field 'discovery_308_more_tv'");
    target.discovery_item_ll_306 = finder.castView(finder.findOptionalView(source, R.id.discovery_item_ll_306, null), R.id.discovery_item_ll_306, "field 'discovery_item_ll_306'");
    target.discovery_item_ll_307 = finder.castView(finder.findOptionalView(source, R.id.discovery_item_ll_307, null), R.id.discovery_item_ll_307, "field 'discovery_item_ll_307'");
    target.discovery_item_iv = finder.castView(finder.findOptionalView(source, R.id.discovery_item_iv, null), R.id.discovery_item_iv, "field 'discovery_item_iv'");
    target.discovery_item_306_follow_btn = finder.castView(finder.findOptionalView(source, R.id.discovery_item_306_follow_btn, null), R.id.discovery_item_306_follow_btn, "field 'discovery_item_306_follow_btn'");
    target.ll_title = finder.castView(finder.findOptionalView(source, R.id.ll_title, null), R.id.ll_title, "field 'll_title'");
    target.ll_title_301 = finder.castView(finder.findOptionalView(source, R.id.ll_title_301, null), R.id.ll_title_301, "field 'll_title_301'");
    target.discovery_item_306_follow_tv = finder.castView(finder.findOptionalView(source, R.id.discovery_item_306_follow_tv, null), R.id.discovery_item_306_follow_tv, "field 'discovery_item_306_follow_tv'");
    // personal_home_header_vip_iv is bound well away from personal_home_header_container_fl. The
    // binder keeps no grouping between them, so either may be null while the other is set.
    target.personal_home_header_vip_iv = finder.castView(finder.findOptionalView(source, R.id.personal_home_header_vip_iv, null), R.id.personal_home_header_vip_iv, "field 'personal_home_header_vip_iv'");
    target.fragement_day_mark_list_item_name = finder.castView(finder.findOptionalView(source, R.id.fragement_day_mark_list_item_name, null), R.id.fragement_day_mark_list_item_name, "field 'fragement_day_mark_list_item_name'");
    target.fragement_day_mark_list_item_icon = finder.castView(finder.findOptionalView(source, R.id.fragement_day_mark_list_item_icon, null), R.id.fragement_day_mark_list_item_icon, "field 'fragement_day_mark_list_item_icon'");
    // Two more uncast lookups: search_ll and search_msg receive the plain View, while
    // fragement_mark_list_search, two lines below, goes through castView to its field's declared
    // type.
    target.fragement_mark_list_search_ll = finder.findOptionalView(source, R.id.fragement_mark_list_search_ll, null);
    target.fragement_mark_list_search_msg = finder.findOptionalView(source, R.id.fragement_mark_list_search_msg, null);
    target.fragement_mark_list_search = finder.castView(finder.findOptionalView(source, R.id.fragement_mark_list_search, null), R.id.fragement_mark_list_search, "field 'fragement_mark_list_search'");
    target.fragement_day_mark_list_item_change = finder.castView(finder.findOptionalView(source, R.id.fragement_day_mark_list_item_change, null), R.id.fragement_day_mark_list_item_change, "field 'fragement_day_mark_list_item_change'");
    // The staggered_item fields begin here and run through the price, coupon and fan fields below.
    // Each is tied to its own id, so a layout that lacks, for example, the zan_num id leaves only
    // that one field null.
    target.fragement_mark_list_staggered_item_image = finder.castView(finder.findOptionalView(source, R.id.fragement_mark_list_staggered_item_image, null), R.id.fragement_mark_list_staggered_item_image, "field 'fragement_mark_list_staggered_item_image'");
    target.fragement_mark_list_staggered_item_name = finder.castView(finder.findOptionalView(source, R.id.fragement_mark_list_staggered_item_name, null), R.id.fragement_mark_list_staggered_item_name, "field 'fragement_mark_list_staggered_item_name'");
    target.fragement_mark_list_staggered_item_source_image = finder.castView(finder.findOptionalView(source, R.id.fragement_mark_list_staggered_item_source_image, null), R.id.fragement_mark_list_staggered_item_source_image, "field 'fragement_mark_list_staggered_item_source_image'");
    target.fragement_mark_list_staggered_item_source_ll = finder.castView(finder.findOptionalView(source, R.id.fragement_mark_list_staggered_item_source_ll, null), R.id.fragement_mark_list_staggered_item_source_ll, "field 'fragement_mark_list_staggered_item_source_ll'");
    // source_top_view is bound without a cast, between the cast source_ll and source_rl fields, so
    // of the source_ fields only this one holds a plain View.
    target.fragement_mark_list_staggered_item_source_top_view = finder.findOptionalView(source, R.id.fragement_mark_list_staggered_item_source_top_view, null);
    target.fragement_mark_list_staggered_item_source_rl = finder.castView(finder.findOptionalView(source, R.id.fragement_mark_list_staggered_item_source_rl, null), R.id.fragement_mark_list_staggered_item_source_rl, "field 'fragement_mark_list_staggered_item_source_rl'");
    target.fragement_mark_list_staggered_item_source_name = finder.castView(finder.findOptionalView(source, R.id.fragement_mark_list_staggered_item_source_name, null), R.id.fragement_mark_list_staggered_item_source_name, "field 'fragement_mark_list_staggered_item_source_name'");
    target.fragement_mark_list_staggered_item_zan_num = finder.castView(finder.findOptionalView(source, R.id.fragement_mark_list_staggered_item_zan_num, null), R.id.fragement_mark_list_staggered_item_zan_num, "field 'fragement_mark_list_staggered_item_zan_num'");
    target.fragement_mark_list_staggered_item_zan_image = finder.castView(finder.findOptionalView(source, R.id.fragement_mark_list_staggered_item_zan_image, null), R.id.fragement_mark_list_staggered_item_zan_image, "field 'fragement_mark_list_staggered_item_zan_image'");
    target.fragement_mark_list_staggered_item_read_num = finder.castView(finder.findOptionalView(source, R.id.fragement_mark_list_staggered_item_read_num, null), R.id.fragement_mark_list_staggered_item_read_num, "field 'fragement_mark_list_staggered_item_read_num'");
    target.fragement_mark_list_staggered_item_collect_image = finder.castView(finder.findOptionalView(source, R.id.fragement_mark_list_staggered_item_collect_image, null), R.id.fragement_mark_list_staggered_item_collect_image, "field 'fragement_mark_list_staggered_item_collect_image'");
    // fragement_mark_list_item_banner uses the mark_list_item stem. The next field's id,
    // fragement_mark_list_staggered_item, is the stem shared by most staggered_item_ ids, but two
    // fields, image_bottom_view and image_view, use the fragment_ spelling instead of fragement_.
    target.fragement_mark_list_item_banner = finder.castView(finder.findOptionalView(source, R.id.fragement_mark_list_item_banner, null), R.id.fragement_mark_list_item_banner, "field 'fragement_mark_list_item_banner'");
    target.fragement_mark_list_staggered_item = finder.castView(finder.findOptionalView(source, R.id.fragement_mark_list_staggered_item, null), R.id.fragement_mark_list_staggered_item, "field 'fragement_mark_list_staggered_item'");
    target.mark_list_item_template_add_baby = finder.castView(finder.findOptionalView(source, R.id.mark_list_item_template_add_baby, null), R.id.mark_list_item_template_add_baby, "field 'mark_list_item_template_add_baby'");
    target.add_baby_text = finder.castView(finder.findOptionalView(source, R.id.add_baby_text, null), R.id.add_baby_text, "field 'add_baby_text'");
    // This id and field use fragment_ rather than fragement_, so a search for the fragement_
    // prefix misses it. The layout id must match this spelling exactly for the lookup to find the
    // view.
    target.fragment_mark_list_staggered_item_image_bottom_view = finder.castView(finder.findOptionalView(source, R.id.fragment_mark_list_staggered_item_image_bottom_view, null), R.id.fragment_mark_list_staggered_item_image_bottom_view, "field 'fragment_mark_list_staggered_item_image_bottom_view'");
    target.fragement_mark_list_staggered_item_introduce = finder.castView(finder.findOptionalView(source, R.id.fragement_mark_list_staggered_item_introduce, null), R.id.fragement_mark_list_staggered_item_introduce, "field 'fragement_mark_list_staggered_item_introduce'");
    // The item_staggered_306_307 group binds six fields from ids sharing that prefix: lCardView,
    // image, name, mark_num, mark_tv and follow.
    target.item_staggered_306_307_lCardView = finder.castView(finder.findOptionalView(source, R.id.item_staggered_306_307_lCardView, null), R.id.item_staggered_306_307_lCardView, "field 'item_staggered_306_307_lCardView'");
    target.item_staggered_306_307_image = finder.castView(finder.findOptionalView(source, R.id.item_staggered_306_307_image, null), R.id.item_staggered_306_307_image, "field 'item_staggered_306_307_image'");
    target.item_staggered_306_307_name = finder.castView(finder.findOptionalView(source, R.id.item_staggered_306_307_name, null), R.id.item_staggered_306_307_name, "field 'item_staggered_306_307_name'");
    target.item_staggered_306_307_mark_num = finder.castView(finder.findOptionalView(source, R.id.item_staggered_306_307_mark_num, null), R.id.item_staggered_306_307_mark_num, "field 'item_staggered_306_307_mark_num'");
    target.item_staggered_306_307_mark_tv = finder.castView(finder.findOptionalView(source, R.id.item_staggered_306_307_mark_tv, null), R.id.item_staggered_306_307_mark_tv, "field 'item_staggered_306_307_mark_tv'");
    target.item_staggered_306_307_follow = finder.castView(finder.findOptionalView(source, R.id.item_staggered_306_307_follow, null), R.id.item_staggered_306_307_follow, "field 'item_staggered_306_307_follow'");
    // These are the template_310 fields: goods_num, goods_introduce and bottom_lineView carry
    // tag334 in their ids, and the two huang_tiao fields follow. Only bottom_lineView skips
    // castView.
    target.template_310_tag334_goods_num = finder.castView(finder.findOptionalView(source, R.id.template_310_tag334_goods_num, null), R.id.template_310_tag334_goods_num, "field 'template_310_tag334_goods_num'");
    target.template_310_tag334_goods_introduce = finder.castView(finder.findOptionalView(source, R.id.template_310_tag334_goods_introduce, null), R.id.template_310_tag334_goods_introduce, "field 'template_310_tag334_goods_introduce'");
    target.template_310_tag334_bottom_lineView = finder.findOptionalView(source, R.id.template_310_tag334_bottom_lineView, null);
    target.template_310_item_huang_tiao = finder.castView(finder.findOptionalView(source, R.id.template_310_item_huang_tiao, null), R.id.template_310_item_huang_tiao, "field 'template_310_item_huang_tiao'");
    target.template_310_item_huang_tiao_fl = finder.castView(finder.findOptionalView(source, R.id.template_310_item_huang_tiao_fl, null), R.id.template_310_item_huang_tiao_fl, "field 'template_310_item_huang_tiao_fl'");
    target.fragement_mark_list_staggered_item_hot_tv = finder.castView(finder.findOptionalView(source, R.id.fragement_mark_list_staggered_item_hot_tv, null), R.id.fragement_mark_list_staggered_item_hot_tv, "field 'fragement_mark_list_staggered_item_hot_tv'");
    // category is another short field fed by a longer id, fragement_mark_list_item_category, and
    // an error from castView would name field 'category'.
    target.category = finder.castView(finder.findOptionalView(source, R.id.fragement_mark_list_item_category, null), R.id.fragement_mark_list_item_category, "field 'category'");
    // The good_image fields form a numbered grid. There are containers 2_ll, 3_ll and 4_ll, then
    // image_1, image_2_1 and 2_2, image_3_1 to 3_3, and image_4_1 to 4_4. That makes 1 + 2 + 3 + 4
    // = 10 image fields and three containers; image_1 has no container field in this binder.
    target.fragement_mark_list_good_image_2_ll = finder.castView(finder.findOptionalView(source, R.id.fragement_mark_list_good_image_2_ll, null), R.id.fragement_mark_list_good_image_2_ll, "field 'fragement_mark_list_good_image_2_ll'");
    target.fragement_mark_list_good_image_3_ll = finder.castView(finder.findOptionalView(source, R.id.fragement_mark_list_good_image_3_ll, null), R.id.fragement_mark_list_good_image_3_ll, "field 'fragement_mark_list_good_image_3_ll'");
    target.fragement_mark_list_good_image_4_ll = finder.castView(finder.findOptionalView(source, R.id.fragement_mark_list_good_image_4_ll, null), R.id.fragement_mark_list_good_image_4_ll, "field 'fragement_mark_list_good_image_4_ll'");
    target.fragement_mark_list_good_image_1 = finder.castView(finder.findOptionalView(source, R.id.fragement_mark_list_good_image_1, null), R.id.fragement_mark_list_good_image_1, "field 'fragement_mark_list_good_image_1'");
    target.fragement_mark_list_good_image_2_1 = finder.castView(finder.findOptionalView(source, R.id.fragement_mark_list_good_image_2_1, null), R.id.fragement_mark_list_good_image_2_1, "field 'fragement_mark_list_good_image_2_1'");
    target.fragement_mark_list_good_image_2_2 = finder.castView(finder.findOptionalView(source, R.id.fragement_mark_list_good_image_2_2, null), R.id.fragement_mark_list_good_image_2_2, "field 'fragement_mark_list_good_image_2_2'");
    target.fragement_mark_list_good_image_3_1 = finder.castView(finder.findOptionalView(source, R.id.fragement_mark_list_good_image_3_1, null), R.id.fragement_mark_list_good_image_3_1, "field 'fragement_mark_list_good_image_3_1'");
    target.fragement_mark_list_good_image_3_2 = finder.castView(finder.findOptionalView(source, R.id.fragement_mark_list_good_image_3_2, null), R.id.fragement_mark_list_good_image_3_2, "field 'fragement_mark_list_good_image_3_2'");
    target.fragement_mark_list_good_image_3_3 = finder.castView(finder.findOptionalView(source, R.id.fragement_mark_list_good_image_3_3, null), R.id.fragement_mark_list_good_image_3_3, "field 'fragement_mark_list_good_image_3_3'");
    target.fragement_mark_list_good_image_4_1 = finder.castView(finder.findOptionalView(source, R.id.fragement_mark_list_good_image_4_1, null), R.id.fragement_mark_list_good_image_4_1, "field 'fragement_mark_list_good_image_4_1'");
    target.fragement_mark_list_good_image_4_2 = finder.castView(finder.findOptionalView(source, R.id.fragement_mark_list_good_image_4_2, null), R.id.fragement_mark_list_good_image_4_2, "field 'fragement_mark_list_good_image_4_2'");
    target.fragement_mark_list_good_image_4_3 = finder.castView(finder.findOptionalView(source, R.id.fragement_mark_list_good_image_4_3, null), R.id.fragement_mark_list_good_image_4_3, "field 'fragement_mark_list_good_image_4_3'");
    target.fragement_mark_list_good_image_4_4 = finder.castView(finder.findOptionalView(source, R.id.fragement_mark_list_good_image_4_4, null), R.id.fragement_mark_list_good_image_4_4, "field 'fragement_mark_list_good_image_4_4'");
    // Three template_311 fields are bound here: title, title_image and ll. They use the fragment_
    // spelling, while the 311 pager bound earlier uses fragement_mark_list_311_vp.
    target.fragment_day_mark_list_item_template_311_title = finder.castView(finder.findOptionalView(source, R.id.fragment_day_mark_list_item_template_311_title, null), R.id.fragment_day_mark_list_item_template_311_title, "field 'fragment_day_mark_list_item_template_311_title'");
    target.fragment_day_mark_list_item_template_311_title_image = finder.castView(finder.findOptionalView(source, R.id.fragment_day_mark_list_item_template_311_title_image, null), R.id.fragment_day_mark_list_item_template_311_title_image, "field 'fragment_day_mark_list_item_template_311_title_image'");
    target.fragment_day_mark_list_item_template_311_ll = finder.castView(finder.findOptionalView(source, R.id.fragment_day_mark_list_item_template_311_ll, null), R.id.fragment_day_mark_list_item_template_311_ll, "field 'fragment_day_mark_list_item_template_311_ll'");
    // Five card_312 fields, rl, image_view, title, des and num, are bound from ids with the same
    // names.
    target.card_312_item_rl = finder.castView(finder.findOptionalView(source, R.id.card_312_item_rl, null), R.id.card_312_item_rl, "field 'card_312_item_rl'");
    target.card_312_image_view = finder.castView(finder.findOptionalView(source, R.id.card_312_image_view, null), R.id.card_312_image_view, "field 'card_312_image_view'");
    target.card_312_item_title = finder.castView(finder.findOptionalView(source, R.id.card_312_item_title, null), R.id.card_312_item_title, "field 'card_312_item_title'");
    target.card_312_item_des = finder.castView(finder.findOptionalView(source, R.id.card_312_item_des, null), R.id.card_312_item_des, "field 'card_312_item_des'");
    target.card_312_item_num = finder.castView(finder.findOptionalView(source, R.id.card_312_item_num, null), R.id.card_312_item_num, "field 'card_312_item_num'");
    // The lists for templates 315, 316, 317 and 318 are bound at different points in this block:
    // 315 first, then the staggered price fields, then 316, 318 and 317 in that order. The list
    // order does not follow the numbers.
    target.template_315_item_recyclerView = finder.castView(finder.findOptionalView(source, R.id.template_315_item_recyclerView, null), R.id.template_315_item_recyclerView, "field 'template_315_item_recyclerView'");
    // original_price, price, coupon and fan are the staggered_item fields here. Their containers,
    // price_ll, price_container_ll and fan_ll, are bound a few lines later, so a container and its
    // contents are set by separate lookups and can differ in whether they are present.
    target.fragement_mark_list_staggered_item_original_price = finder.castView(finder.findOptionalView(source, R.id.fragement_mark_list_staggered_item_original_price, null), R.id.fragement_mark_list_staggered_item_original_price, "field 'fragement_mark_list_staggered_item_original_price'");
    target.fragement_mark_list_staggered_item_price = finder.castView(finder.findOptionalView(source, R.id.fragement_mark_list_staggered_item_price, null), R.id.fragement_mark_list_staggered_item_price, "field 'fragement_mark_list_staggered_item_price'");
    target.fragement_mark_list_staggered_item_coupon = finder.castView(finder.findOptionalView(source, R.id.fragement_mark_list_staggered_item_coupon, null), R.id.fragement_mark_list_staggered_item_coupon, "field 'fragement_mark_list_staggered_item_coupon'");
    target.fragement_mark_list_staggered_item_fan = finder.castView(finder.findOptionalView(source, R.id.fragement_mark_list_staggered_item_fan, null), R.id.fragement_mark_list_staggered_item_fan, "field 'fragement_mark_list_staggered_item_fan'");
    target.template_316_recyclerView = finder.castView(finder.findOptionalView(source, R.id.template_316_recyclerView, null), R.id.template_316_recyclerView, "field 'template_316_recyclerView'");
    target.item_template_318_recyclerView = finder.castView(finder.findOptionalView(source, R.id.item_template_318_recyclerView, null), R.id.item_template_318_recyclerView, "field 'item_template_318_recyclerView'");
    target.fragment_day_mark_list_item_template_317_rv = finder.castView(finder.findOptionalView(source, R.id.fragment_day_mark_list_item_template_317_rv, null), R.id.fragment_day_mark_list_item_template_317_rv, "field 'fragment_day_mark_list_item_template_317_rv'");
    target.fragment_day_mark_list_item_template_317_title = finder.castView(finder.findOptionalView(source, R.id.fragment_day_mark_list_item_template_317_title, null), R.id.fragment_day_mark_list_item_template_317_title, "field 'fragment_day_mark_list_item_template_317_title'");
    target.fragement_mark_list_staggered_item_price_ll = finder.castView(finder.findOptionalView(source, R.id.fragement_mark_list_staggered_item_price_ll, null), R.id.fragement_mark_list_staggered_item_price_ll, "field 'fragement_mark_list_staggered_item_price_ll'");
    target.fragement_mark_list_staggered_item_price_container_ll = finder.castView(finder.findOptionalView(source, R.id.fragement_mark_list_staggered_item_price_container_ll, null), R.id.fragement_mark_list_staggered_item_price_container_ll, "field 'fragement_mark_list_staggered_item_price_container_ll'");
    target.fragement_mark_list_staggered_item_fan_ll = finder.castView(finder.findOptionalView(source, R.id.fragement_mark_list_staggered_item_fan_ll, null), R.id.fragement_mark_list_staggered_item_fan_ll, "field 'fragement_mark_list_staggered_item_fan_ll'");
    target.webView_H5 = finder.castView(finder.findOptionalView(source, R.id.webView_H5, null), R.id.webView_H5, "field 'webView_H5'");
    // bannerView is filled from vertical_banner_view_324, one of the cases where the field name
    // gives no hint of the id, so the id is what must match the layout.
    target.bannerView = finder.castView(finder.findOptionalView(source, R.id.vertical_banner_view_324, null), R.id.vertical_banner_view_324, "field 'bannerView'");
    target.template_324_fuli_sd = finder.castView(finder.findOptionalView(source, R.id.template_324_fuli_sd, null), R.id.template_324_fuli_sd, "field 'template_324_fuli_sd'");
    // template_324_fuli_line_view is uncast; the sd, fl and ll fields of the same template around
    // it go through castView.
    target.template_324_fuli_line_view = finder.findOptionalView(source, R.id.template_324_fuli_line_view, null);
    target.template_324_fuli_fl = finder.castView(finder.findOptionalView(source, R.id.template_324_fuli_fl, null), R.id.template_324_fuli_fl, "field 'template_324_fuli_fl'");
    target.template_324_fuli_ll = finder.castView(finder.findOptionalView(source, R.id.template_324_fuli_ll, null), R.id.template_324_fuli_ll, "field 'template_324_fuli_ll'");
    // tip_right_arrow and template_336_top_circle_ll sit between the 324 fields and downTimerView.
    // Each is cast to its field type, so their declared types decide what kind of view a layout
    // may place under these ids.
    target.tip_right_arrow = finder.castView(finder.findOptionalView(source, R.id.tip_right_arrow, null), R.id.tip_right_arrow, "field 'tip_right_arrow'");
    target.template_336_top_circle_ll = finder.castView(finder.findOptionalView(source, R.id.template_336_top_circle_ll, null), R.id.template_336_top_circle_ll, "field 'template_336_top_circle_ll'");
    target.downTimerView = finder.castView(finder.findOptionalView(source, R.id.downTimerView, null), R.id.downTimerView, "field 'downTimerView'");
    // Two numbered triples follow, miao_sha_qiang_gou_view1 to 3 and miao_sha_good_view1 to 3: six
    // independent lookups, each with its own id.
    target.miao_sha_qiang_gou_view1 = finder.castView(finder.findOptionalView(source, R.id.miao_sha_qiang_gou_view1, null), R.id.miao_sha_qiang_gou_view1, "field 'miao_sha_qiang_gou_view1'");
    target.miao_sha_qiang_gou_view2 = finder.castView(finder.findOptionalView(source, R.id.miao_sha_qiang_gou_view2, null), R.id.miao_sha_qiang_gou_view2, "field 'miao_sha_qiang_gou_view2'");
    target.miao_sha_qiang_gou_view3 = finder.castView(finder.findOptionalView(source, R.id.miao_sha_qiang_gou_view3, null), R.id.miao_sha_qiang_gou_view3, "field 'miao_sha_qiang_gou_view3'");
    target.miao_sha_good_view1 = finder.castView(finder.findOptionalView(source, R.id.miao_sha_good_view1, null), R.id.miao_sha_good_view1, "field 'miao_sha_good_view1'");
    target.miao_sha_good_view2 = finder.castView(finder.findOptionalView(source, R.id.miao_sha_good_view2, null), R.id.miao_sha_good_view2, "field 'miao_sha_good_view2'");
    target.miao_sha_good_view3 = finder.castView(finder.findOptionalView(source, R.id.miao_sha_good_view3, null), R.id.miao_sha_good_view3, "field 'miao_sha_good_view3'");
    // The day_top_item group binds six fields. Four of them, zkPrice, price, quan and fanLi, have
    // short field names for ids prefixed day_top_item_, and fanLi comes from the id ending in
    // _fan.
    target.day_top_item_image = finder.castView(finder.findOptionalView(source, R.id.day_top_item_image, null), R.id.day_top_item_image, "field 'day_top_item_image'");
    target.day_top_item_name = finder.castView(finder.findOptionalView(source, R.id.day_top_item_name, null), R.id.day_top_item_name, "field 'day_top_item_name'");
    target.zkPrice = finder.castView(finder.findOptionalView(source, R.id.day_top_item_zkPrice, null), R.id.day_top_item_zkPrice, "field 'zkPrice'");
    // This price field is distinct from fragement_mark_list_staggered_item_price and
    // good_list_item_price. All three are bound in one pass, and a layout may hold any combination
    // of them.
    target.price = finder.castView(finder.findOptionalView(source, R.id.day_top_item_price, null), R.id.day_top_item_price, "field 'price'");
    target.quan = finder.castView(finder.findOptionalView(source, R.id.day_top_item_quan, null), R.id.day_top_item_quan, "field 'quan'");
    target.fanLi = finder.castView(finder.findOptionalView(source, R.id.day_top_item_fan, null), R.id.day_top_item_fan, "field 'fanLi'");
    // Six good_list_item fields, image, name, price, original_price, coupon and fan, are bound
    // from ids with identical names.
    target.good_list_item_image = finder.castView(finder.findOptionalView(source, R.id.good_list_item_image, null), R.id.good_list_item_image, "field 'good_list_item_image'");
    target.good_list_item_name = finder.castView(finder.findOptionalView(source, R.id.good_list_item_name, null), R.id.good_list_item_name, "field 'good_list_item_name'");
    target.good_list_item_price = finder.castView(finder.findOptionalView(source, R.id.good_list_item_price, null), R.id.good_list_item_price, "field 'good_list_item_price'");
    target.good_list_item_original_price = finder.castView(finder.findOptionalView(source, R.id.good_list_item_original_price, null), R.id.good_list_item_original_price, "field 'good_list_item_original_price'");
    target.good_list_item_coupon = finder.castView(finder.findOptionalView(source, R.id.good_list_item_coupon, null), R.id.good_list_item_coupon, "field 'good_list_item_coupon'");
    target.good_list_item_fan = finder.castView(finder.findOptionalView(source, R.id.good_list_item_fan, null), R.id.good_list_item_fan, "field 'good_list_item_fan'");
    // view_youhui_tab_ll and the template_325 bao_liao container sit between the good_list fields
    // and the staggered zui_zhi_bang, qiang_gou and qiang_gou_bottom fields. The template_325
    // bao_liao time field is bound much later, just after the template335 top view.
    target.view_youhui_tab_ll = finder.castView(finder.findOptionalView(source, R.id.view_youhui_tab_ll, null), R.id.view_youhui_tab_ll, "field 'view_youhui_tab_ll'");
    target.template_325_bao_liao_ll = finder.castView(finder.findOptionalView(source, R.id.template_325_bao_liao_ll, null), R.id.template_325_bao_liao_ll, "field 'template_325_bao_liao_ll'");
    target.fragement_mark_list_staggered_item_zui_zhi_bang_tv = finder.castView(finder.findOptionalView(source, R.id.fragement_mark_list_staggered_item_zui_zhi_bang_tv, null), R.id.fragement_mark_list_staggered_item_zui_zhi_bang_tv, "field 'fragement_mark_list_staggered_item_zui_zhi_bang_tv'");
    target.fragement_mark_list_staggered_item_qiang_gou_tv = finder.castView(finder.findOptionalView(source, R.id.fragement_mark_list_staggered_item_qiang_gou_tv, null), R.id.fragement_mark_list_staggered_item_qiang_gou_tv, "field 'fragement_mark_list_staggered_item_qiang_gou_tv'");
    target.fragement_mark_list_staggered_item_qiang_gou_bottom_iv = finder.castView(finder.findOptionalView(source, R.id.fragement_mark_list_staggered_item_qiang_gou_bottom_iv, null), R.id.fragement_mark_list_staggered_item_qiang_gou_bottom_iv, "field 'fragement_mark_list_staggered_item_qiang_gou_bottom_iv'");
    // mark_content_item_pic_rg and the template329, 326, 339, 341 and 342 view fields each come
    // from an id with exactly the field's name. The five template fields are assigned through
    // castView to whatever view types they are declared with.
    target.mark_content_item_pic_rg = finder.castView(finder.findOptionalView(source, R.id.mark_content_item_pic_rg, null), R.id.mark_content_item_pic_rg, "field 'mark_content_item_pic_rg'");
    target.template329View = finder.castView(finder.findOptionalView(source, R.id.template329View, null), R.id.template329View, "field 'template329View'");
    target.template326View = finder.castView(finder.findOptionalView(source, R.id.template326View, null), R.id.template326View, "field 'template326View'");
    target.template339View = finder.castView(finder.findOptionalView(source, R.id.template339View, null), R.id.template339View, "field 'template339View'");
    target.template341View = finder.castView(finder.findOptionalView(source, R.id.template341View, null), R.id.template341View, "field 'template341View'");
    target.template342View = finder.castView(finder.findOptionalView(source, R.id.template342View, null), R.id.template342View, "field 'template342View'");
    // The template_346 rv and title, then the template325, 333, 334 and 335 fields, use two naming
    // styles, with and without an underscore before the number. Each id must be written in the
    // style shown here.
    target.template_346_rv = finder.castView(finder.findOptionalView(source, R.id.template_346_rv, null), R.id.template_346_rv, "field 'template_346_rv'");
    target.template_346_title = finder.castView(finder.findOptionalView(source, R.id.template_346_title, null), R.id.template_346_title, "field 'template_346_title'");
    target.template325_fl = finder.castView(finder.findOptionalView(source, R.id.template325_fl, null), R.id.template325_fl, "field 'template325_fl'");
    target.template333_rv = finder.castView(finder.findOptionalView(source, R.id.template333_rv, null), R.id.template333_rv, "field 'template333_rv'");
    target.template334_rv = finder.castView(finder.findOptionalView(source, R.id.template334_rv, null), R.id.template334_rv, "field 'template334_rv'");
    target.template335_rv = finder.castView(finder.findOptionalView(source, R.id.template335_rv, null), R.id.template335_rv, "field 'template335_rv'");
    // template335_rv_top_view skips castView and keeps the plain View; the template335_rv field
    // just above it is cast.
    target.template335_rv_top_view = finder.findOptionalView(source, R.id.template335_rv_top_view, null);
    target.template_325_bao_liao_time = finder.castView(finder.findOptionalView(source, R.id.template_325_bao_liao_time, null), R.id.template_325_bao_liao_time, "field 'template_325_bao_liao_time'");
    // The main_top_circle_item_pop fields pair a container ending in _ll with the field that lacks
    // that suffix. template_336_top_circle_ll, bound earlier, has its own separate id.
    target.main_top_circle_item_pop_ll = finder.castView(finder.findOptionalView(source, R.id.main_top_circle_item_pop_ll, null), R.id.main_top_circle_item_pop_ll, "field 'main_top_circle_item_pop_ll'");
    target.main_top_circle_item_pop = finder.castView(finder.findOptionalView(source, R.id.main_top_circle_item_pop, null), R.id.main_top_circle_item_pop, "field 'main_top_circle_item_pop'");
    // The template 332 and 328 fields both end in _ff and use the fragment_ spelling of their ids;
    // they are bound in the order 332, then 328.
    target.fragment_day_mark_list_item_template_332_ff = finder.castView(finder.findOptionalView(source, R.id.fragment_day_mark_list_item_template_332_ff, null), R.id.fragment_day_mark_list_item_template_332_ff, "field 'fragment_day_mark_list_item_template_332_ff'");
    target.fragment_day_mark_list_item_template_328_ff = finder.castView(finder.findOptionalView(source, R.id.fragment_day_mark_list_item_template_328_ff, null), R.id.fragment_day_mark_list_item_template_328_ff, "field 'fragment_day_mark_list_item_template_328_ff'");
    target.qiang_gou_good_item_huangtiao = finder.castView(finder.findOptionalView(source, R.id.qiang_gou_good_item_huangtiao, null), R.id.qiang_gou_good_item_huangtiao, "field 'qiang_gou_good_item_huangtiao'");
    // fragment_mark_list_staggered_item_image_view is uncast and uses the fragment_ spelling. It
    // is a different id from fragement_mark_list_staggered_item_image, which is cast into its own
    // field near the start of the staggered group.
    target.fragment_mark_list_staggered_item_image_view = finder.findOptionalView(source, R.id.fragment_mark_list_staggered_item_image_view, null);
    target.fragement_mark_list_staggered_item_biao_qian = finder.castView(finder.findOptionalView(source, R.id.fragement_mark_list_staggered_item_biao_qian, null), R.id.fragement_mark_list_staggered_item_biao_qian, "field 'fragement_mark_list_staggered_item_biao_qian'");
    target.fragement_mark_list_staggered_item_biao_qian_fl = finder.castView(finder.findOptionalView(source, R.id.fragement_mark_list_staggered_item_biao_qian_fl, null), R.id.fragement_mark_list_staggered_item_biao_qian_fl, "field 'fragement_mark_list_staggered_item_biao_qian_fl'");
    // The bind_pdd and dialog_bind_pdd fields are looked up like the rest: they are optional, so
    // they are null in any holder whose layout lacks their ids, and binding them depends on
    // nothing else in this method.
    target.bind_pdd_ll = finder.castView(finder.findOptionalView(source, R.id.bind_pdd_ll, null), R.id.bind_pdd_ll, "field 'bind_pdd_ll'");
    target.bind_pdd_title_tv = finder.castView(finder.findOptionalView(source, R.id.bind_pdd_title_tv, null), R.id.bind_pdd_title_tv, "field 'bind_pdd_title_tv'");
    target.dialog_bind_pdd_bag = finder.castView(finder.findOptionalView(source, R.id.dialog_bind_pdd_bag, null), R.id.dialog_bind_pdd_bag, "field 'dialog_bind_pdd_bag'");
    target.dialog_bind_pdd_progress_bar = finder.castView(finder.findOptionalView(source, R.id.dialog_bind_pdd_progress_bar, null), R.id.dialog_bind_pdd_progress_bar, "field 'dialog_bind_pdd_progress_bar'");
    // template344 fl, ll and hsv are three casts from ids with no underscore before the number.
    // They are followed by horizontal_gray_fl, which is cast, and horizontal_red_view, which is
    // not.
    target.template344_fl = finder.castView(finder.findOptionalView(source, R.id.template344_fl, null), R.id.template344_fl, "field 'template344_fl'");
    target.template344_ll = finder.castView(finder.findOptionalView(source, R.id.template344_ll, null), R.id.template344_ll, "field 'template344_ll'");
    target.template344_hsv = finder.castView(finder.findOptionalView(source, R.id.template344_hsv, null), R.id.template344_hsv, "field 'template344_hsv'");
    target.horizontal_gray_fl = finder.castView(finder.findOptionalView(source, R.id.horizontal_gray_fl, null), R.id.horizontal_gray_fl, "field 'horizontal_gray_fl'");
    target.horizontal_red_view = finder.findOptionalView(source, R.id.horizontal_red_view, null);
    // The template_347 group is the largest template_ group here, with ten fields from sdv to
    // category. price_view, in the middle, is the only one assigned without castView.
    target.template_347_sdv = finder.castView(finder.findOptionalView(source, R.id.template_347_sdv, null), R.id.template_347_sdv, "field 'template_347_sdv'");
    target.template_347_tag = finder.castView(finder.findOptionalView(source, R.id.template_347_tag, null), R.id.template_347_tag, "field 'template_347_tag'");
    target.template_347_title = finder.castView(finder.findOptionalView(source, R.id.template_347_title, null), R.id.template_347_title, "field 'template_347_title'");
    target.template_347_quan = finder.castView(finder.findOptionalView(source, R.id.template_347_quan, null), R.id.template_347_quan, "field 'template_347_quan'");
    target.template_347_price = finder.castView(finder.findOptionalView(source, R.id.template_347_price, null), R.id.template_347_price, "field 'template_347_price'");
    target.template_347_price_view = finder.findOptionalView(source, R.id.template_347_price_view, null);
    target.template_347_price_yuan = finder.castView(finder.findOptionalView(source, R.id.template_347_price_yuan, null), R.id.template_347_price_yuan, "field 'template_347_price_yuan'");
    target.template_347_price_yuan_ll = finder.castView(finder.findOptionalView(source, R.id.template_347_price_yuan_ll, null), R.id.template_347_price_yuan_ll, "field 'template_347_price_yuan_ll'");
    target.template_347_platform = finder.castView(finder.findOptionalView(source, R.id.template_347_platform, null), R.id.template_347_platform, "field 'template_347_platform'");
    target.template_347_category = finder.castView(finder.findOptionalView(source, R.id.template_347_category, null), R.id.template_347_category, "field 'template_347_category'");
    // template_348_title is the only field for template 348 in this binder.
    target.template_348_title = finder.castView(finder.findOptionalView(source, R.id.template_348_title, null), R.id.template_348_title, "field 'template_348_title'");
    // The follow_moments title and all ids carry template 701. The all id feeds the field
    // allFollowBtn, so castView reports that field name, not the id.
    target.fragment_follow_moments_list_item_template_701_title = finder.castView(finder.findOptionalView(source, R.id.fragment_follow_moments_list_item_template_701_title, null), R.id.fragment_follow_moments_list_item_template_701_title, "field 'fragment_follow_moments_list_item_template_701_title'");
    target.allFollowBtn = finder.castView(finder.findOptionalView(source, R.id.fragment_follow_moments_list_item_template_701_all, null), R.id.fragment_follow_moments_list_item_template_701_all, "field 'allFollowBtn'");
    // head_iv, nickname_tv, time_tv, recyclerView, the three good_share_des fields, more_iv and
    // follow_tv all share the prefix fragment_follow_moments_list_item_, and each gets its own
    // optional lookup.
    target.fragment_follow_moments_list_item_head_iv = finder.castView(finder.findOptionalView(source, R.id.fragment_follow_moments_list_item_head_iv, null), R.id.fragment_follow_moments_list_item_head_iv, "field 'fragment_follow_moments_list_item_head_iv'");
    target.fragment_follow_moments_list_item_nickname_tv = finder.castView(finder.findOptionalView(source, R.id.fragment_follow_moments_list_item_nickname_tv, null), R.id.fragment_follow_moments_list_item_nickname_tv, "field 'fragment_follow_moments_list_item_nickname_tv'");
    target.fragment_follow_moments_list_item_time_tv = finder.castView(finder.findOptionalView(source, R.id.fragment_follow_moments_list_item_time_tv, null), R.id.fragment_follow_moments_list_item_time_tv, "field 'fragment_follow_moments_list_item_time_tv'");
    target.fragment_follow_moments_list_item_recyclerView = finder.castView(finder.findOptionalView(source, R.id.fragment_follow_moments_list_item_recyclerView, null), R.id.fragment_follow_moments_list_item_recyclerView, "field 'fragment_follow_moments_list_item_recyclerView'");
    target.fragment_follow_moments_list_item_good_share_des = finder.castView(finder.findOptionalView(source, R.id.fragment_follow_moments_list_item_good_share_des, null), R.id.fragment_follow_moments_list_item_good_share_des, "field 'fragment_follow_moments_list_item_good_share_des'");
    target.fragment_follow_moments_list_item_good_share_des_gray_1 = finder.castView(finder.findOptionalView(source, R.id.fragment_follow_moments_list_item_good_share_des_gray_1, null), R.id.fragment_follow_moments_list_item_good_share_des_gray_1, "field 'fragment_follow_moments_list_item_good_share_des_gray_1'");
    target.fragment_follow_moments_list_item_good_share_des_all_1 = finder.castView(finder.findOptionalView(source, R.id.fragment_follow_moments_list_item_good_share_des_all_1, null), R.id.fragment_follow_moments_list_item_good_share_des_all_1, "field 'fragment_follow_moments_list_item_good_share_des_all_1'");
    target.fragment_follow_moments_list_item_more_iv = finder.castView(finder.findOptionalView(source, R.id.fragment_follow_moments_list_item_more_iv, null), R.id.fragment_follow_moments_list_item_more_iv, "field 'fragment_follow_moments_list_item_more_iv'");
    target.fragment_follow_moments_list_item_follow_tv = finder.castView(finder.findOptionalView(source, R.id.fragment_follow_moments_list_item_follow_tv, null), R.id.fragment_follow_moments_list_item_follow_tv, "field 'fragment_follow_moments_list_item_follow_tv'");
    // The last three fields, the template 352 and 353 lists and container, close the bind list.
    // unbind ends with the same three, so a field added after them needs a matching null
    // assignment at the end of unbind.
    target.template_352_huodong_rv = finder.castView(finder.findOptionalView(source, R.id.template_352_huodong_rv, null), R.id.template_352_huodong_rv, "field 'template_352_huodong_rv'");
    target.template_353_list_ll = finder.castView(finder.findOptionalView(source, R.id.template_353_list_ll, null), R.id.template_353_list_ll, "field 'template_353_list_ll'");
    // This is the last lookup in bind. The method returns nothing and the binder keeps no state of
    // its own, since every result is written onto target.
    target.template_353_baoliao_rv = finder.castView(finder.findOptionalView(source, R.id.template_353_baoliao_rv, null), R.id.template_353_baoliao_rv, "field 'template_353_baoliao_rv'");
  }

  /**
   * Releases the holder's view references. The parent's unbind runs first, and after this method
   * returns every field listed below reads as null, so holder code must not rely on them until the
   * next bind.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    // The assignments mirror the bind list line for line, so comparing the two lists is the
    // quickest way to confirm that each field bound above is also released here.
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
    // image_0_mask is cleared like the cast fields; whether a field was cast in bind makes no
    // difference to unbinding.
    target.fragement_day_mark_list_item_image_0_mask = null;
    target.bottom_tv_from = null;
    target.day_mark_list_buttom_container = null;
    target.day_mark_list_buttom_line_above = null;
    target.fragement_mark_list_304_container = null;
    target.fragement_mark_list_304_vp = null;
    target.fragement_mark_list_311_vp = null;
    // Nulling recycleView only drops the holder's reference. Nothing here detaches adapters or
    // listeners that were set on the view itself.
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
    target.fragement_mark_list_staggered_item_image = null;
    target.fragement_mark_list_staggered_item_name = null;
    target.fragement_mark_list_staggered_item_source_image = null;
    target.fragement_mark_list_staggered_item_source_ll = null;
    target.fragement_mark_list_staggered_item_source_top_view = null;
    target.fragement_mark_list_staggered_item_source_rl = null;
    target.fragement_mark_list_staggered_item_source_name = null;
    target.fragement_mark_list_staggered_item_zan_num = null;
    target.fragement_mark_list_staggered_item_zan_image = null;
    target.fragement_mark_list_staggered_item_read_num = null;
    target.fragement_mark_list_staggered_item_collect_image = null;
    target.fragement_mark_list_item_banner = null;
    target.fragement_mark_list_staggered_item = null;
    target.mark_list_item_template_add_baby = null;
    target.add_baby_text = null;
    target.fragment_mark_list_staggered_item_image_bottom_view = null;
    target.fragement_mark_list_staggered_item_introduce = null;
    target.item_staggered_306_307_lCardView = null;
    target.item_staggered_306_307_image = null;
    target.item_staggered_306_307_name = null;
    target.item_staggered_306_307_mark_num = null;
    target.item_staggered_306_307_mark_tv = null;
    target.item_staggered_306_307_follow = null;
    target.template_310_tag334_goods_num = null;
    target.template_310_tag334_goods_introduce = null;
    target.template_310_tag334_bottom_lineView = null;
    target.template_310_item_huang_tiao = null;
    target.template_310_item_huang_tiao_fl = null;
    target.fragement_mark_list_staggered_item_hot_tv = null;
    // Fields with short names, such as category, are cleared under their field names; the ids they
    // were bound from play no part in unbind.
    target.category = null;
    target.fragement_mark_list_good_image_2_ll = null;
    target.fragement_mark_list_good_image_3_ll = null;
    target.fragement_mark_list_good_image_4_ll = null;
    target.fragement_mark_list_good_image_1 = null;
    target.fragement_mark_list_good_image_2_1 = null;
    target.fragement_mark_list_good_image_2_2 = null;
    target.fragement_mark_list_good_image_3_1 = null;
    target.fragement_mark_list_good_image_3_2 = null;
    target.fragement_mark_list_good_image_3_3 = null;
    target.fragement_mark_list_good_image_4_1 = null;
    target.fragement_mark_list_good_image_4_2 = null;
    target.fragement_mark_list_good_image_4_3 = null;
    target.fragement_mark_list_good_image_4_4 = null;
    target.fragment_day_mark_list_item_template_311_title = null;
    target.fragment_day_mark_list_item_template_311_title_image = null;
    target.fragment_day_mark_list_item_template_311_ll = null;
    target.card_312_item_rl = null;
    target.card_312_image_view = null;
    target.card_312_item_title = null;
    target.card_312_item_des = null;
    target.card_312_item_num = null;
    target.template_315_item_recyclerView = null;
    target.fragement_mark_list_staggered_item_original_price = null;
    target.fragement_mark_list_staggered_item_price = null;
    target.fragement_mark_list_staggered_item_coupon = null;
    target.fragement_mark_list_staggered_item_fan = null;
    target.template_316_recyclerView = null;
    target.item_template_318_recyclerView = null;
    target.fragment_day_mark_list_item_template_317_rv = null;
    target.fragment_day_mark_list_item_template_317_title = null;
    target.fragement_mark_list_staggered_item_price_ll = null;
    target.fragement_mark_list_staggered_item_price_container_ll = null;
    target.fragement_mark_list_staggered_item_fan_ll = null;
    target.webView_H5 = null;
    // unbind calls no method on the views it releases, such as webView_H5 above and bannerView
    // here; it only overwrites the fields.
    target.bannerView = null;
    target.template_324_fuli_sd = null;
    target.template_324_fuli_line_view = null;
    target.template_324_fuli_fl = null;
    target.template_324_fuli_ll = null;
    target.tip_right_arrow = null;
    target.template_336_top_circle_ll = null;
    target.downTimerView = null;
    // The six miao_sha fields are released as two triples, in the order they were bound.
    target.miao_sha_qiang_gou_view1 = null;
    target.miao_sha_qiang_gou_view2 = null;
    target.miao_sha_qiang_gou_view3 = null;
    target.miao_sha_good_view1 = null;
    target.miao_sha_good_view2 = null;
    target.miao_sha_good_view3 = null;
    target.day_top_item_image = null;
    target.day_top_item_name = null;
    target.zkPrice = null;
    target.price = null;
    target.quan = null;
    target.fanLi = null;
    target.good_list_item_image = null;
    target.good_list_item_name = null;
    target.good_list_item_price = null;
    target.good_list_item_original_price = null;
    target.good_list_item_coupon = null;
    target.good_list_item_fan = null;
    target.view_youhui_tab_ll = null;
    target.template_325_bao_liao_ll = null;
    target.fragement_mark_list_staggered_item_zui_zhi_bang_tv = null;
    target.fragement_mark_list_staggered_item_qiang_gou_tv = null;
    target.fragement_mark_list_staggered_item_qiang_gou_bottom_iv = null;
    target.mark_content_item_pic_rg = null;
    target.template329View = null;
    target.template326View = null;
    target.template339View = null;
    target.template341View = null;
    target.template342View = null;
    target.template_346_rv = null;
    target.template_346_title = null;
    target.template325_fl = null;
    target.template333_rv = null;
    target.template334_rv = null;
    target.template335_rv = null;
    target.template335_rv_top_view = null;
    target.template_325_bao_liao_time = null;
    target.main_top_circle_item_pop_ll = null;
    target.main_top_circle_item_pop = null;
    target.fragment_day_mark_list_item_template_332_ff = null;
    target.fragment_day_mark_list_item_template_328_ff = null;
    target.qiang_gou_good_item_huangtiao = null;
    target.fragment_mark_list_staggered_item_image_view = null;
    target.fragement_mark_list_staggered_item_biao_qian = null;
    target.fragement_mark_list_staggered_item_biao_qian_fl = null;
    // The bind_pdd and dialog_bind_pdd fields are released like all the others; unbind treats no
    // field specially.
    target.bind_pdd_ll = null;
    target.bind_pdd_title_tv = null;
    target.dialog_bind_pdd_bag = null;
    target.dialog_bind_pdd_progress_bar = null;
    target.template344_fl = null;
    target.template344_ll = null;
    target.template344_hsv = null;
    target.horizontal_gray_fl = null;
    target.horizontal_red_view = null;
    target.template_347_sdv = null;
    target.template_347_tag = null;
    target.template_347_title = null;
    target.template_347_quan = null;
    target.template_347_price = null;
    target.template_347_price_view = null;
    target.template_347_price_yuan = null;
    target.template_347_price_yuan_ll = null;
    target.template_347_platform = null;
    target.template_347_category = null;
    target.template_348_title = null;
    target.fragment_follow_moments_list_item_template_701_title = null;
    // allFollowBtn is cleared under its field name, matching the label it was bound with.
    target.allFollowBtn = null;
    target.fragment_follow_moments_list_item_head_iv = null;
    target.fragment_follow_moments_list_item_nickname_tv = null;
    target.fragment_follow_moments_list_item_time_tv = null;
    target.fragment_follow_moments_list_item_recyclerView = null;
    target.fragment_follow_moments_list_item_good_share_des = null;
    target.fragment_follow_moments_list_item_good_share_des_gray_1 = null;
    target.fragment_follow_moments_list_item_good_share_des_all_1 = null;
    target.fragment_follow_moments_list_item_more_iv = null;
    target.fragment_follow_moments_list_item_follow_tv = null;
    target.template_352_huodong_rv = null;
    target.template_353_list_ll = null;
    // This is the last assignment of the mirrored list; a field that bind sets but that is left
    // out here would keep its view after unbind.
    target.template_353_baoliao_rv = null;
  }
}
