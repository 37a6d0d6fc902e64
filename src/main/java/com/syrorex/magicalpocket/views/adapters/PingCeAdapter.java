/*
 * Shows a two-group list for a product review page: group 0 holds user reviews (DayMarkDTO) under
 * a product header and ends with a loading row, and group 1 holds recommended articles (MarkDTO).
 * The host fills the lists returned by getDynamicListItemList and getRecommendList, supplies the
 * product through setData and the paging state through setPageManager, then notifies the adapter.
 * Counts, headers and footers are recomputed from the list sizes on every call. Binding attaches
 * click handlers that check login, open login, detail or edit screens, send like requests and
 * report content clicks with pageName and pageParams. Taps on the product and on comments go back
 * to the host through ItemClickListener.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.common.DeepLinkUtil;
import com.syrorex.magicalpocket.common.DoubleClickUtil;
import com.syrorex.magicalpocket.common.GoodStartUtils;
import com.syrorex.magicalpocket.common.LoginTask;
import com.syrorex.magicalpocket.common.UploadMaidianStatsUtil;
import com.syrorex.magicalpocket.views.activities.NewDynamicDetailsActivity;
import com.syrorex.magicalpocket.views.activities.NewMarkEditActivity;
import com.syrorex.magicalpocket.views.activities.UserLoginActivity;
import com.syrorex.magicalpocket.views.dialog.ShareGoodMenuDialog;
import com.syrorex.magicalpocket.views.responses.UserViewResponse;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.PageManager;
import com.zalteria.common.utils.StringFormatUtil;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.bean.DayMarkDTO;
import com.zalteria.model.rest.bean.GoodDTO;
import com.zalteria.model.rest.bean.ListPingCeDTO;
import com.zalteria.model.rest.bean.MarkDTO;
import com.zalteria.model.rest.bean.PublishContentDTO;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PingCeAdapter extends GroupedRecyclerViewAdapter {

    /**
     * View type ids returned by the get*ViewType methods and mapped to layouts by the get*Layout
     * methods; group 0 uses the NORMAL ids and TYPE_FOOT, group 1 the BO_ZHU ids.
     */
    private static final int NORMAL_HEAD_TYPE = 1;
    private static final int NORMAL_CHILD_TYPE = 2;
    private static final int NORMAL_FOOT_TYPE = 3;
    private static final int BO_ZHU_HEAD_TYPE = 4;
    private static final int BO_ZHU_CHILD_TYPE = 5;
    private static final int BO_ZHU_FOOT_TYPE = 6;
    private static final int TYPE_FOOT = 7;
    private Activity context;
    /**
     * Review rows of group 0; the host fills this same instance through the getter, since there is
     * no setter.
     */
    private List<DayMarkDTO> dynamicListItemList = new ArrayList<>();
    private List<MarkDTO> recommendList = new ArrayList<>();
    private ItemClickListener clickListener;

    /**
     * Supplies hasMore for the loading row; it must be set before a loading row is bound, because
     * onBindChildViewHolder calls it without a null check.
     */
    private PageManager pageManager;

    public void setPageManager(PageManager pageManager) {
        this.pageManager = pageManager;
    }

    public List<DayMarkDTO> getDynamicListItemList() {
        return dynamicListItemList;
    }

    public List<MarkDTO> getRecommendList() {
        return recommendList;
    }

    /**
     * Product shown in the group 0 header; while it is null the header shows only its fixed
     * description.
     */
    public ListPingCeDTO pingCeDTO;

    public PingCeAdapter(Activity context, ItemClickListener clickListener) {
        super(context);
        this.context = context;
        this.clickListener = clickListener;
    }

    /**
     * Only stores the reference; the caller must notify the adapter for the header to be bound
     * again.
     */
    public void setData(ListPingCeDTO pingCeDTO) {
        this.pingCeDTO = pingCeDTO;
    }

    @Override
    public int getGroupCount() {
        // Always two groups; a group with an empty list has no header, and group 1 then has no
        // children either.
        return 2;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        if (groupPosition == 0) {
            // One extra child for the loading row, so group 0 has at least one child even with no
            // reviews. Example: 3 reviews give 4 children, with positions 0 to 2 holding reviews
            // and position 3 the loading row.
            return dynamicListItemList.size() + 1;
        } else {
            return recommendList.size();
        }
    }

    @Override
    public boolean hasHeader(int groupPosition) {
        // A header is shown only when its group has data.
        if (groupPosition == 0) {
            return dynamicListItemList.size() > 0;
        } else {
            return recommendList.size() > 0;
        }
    }

    @Override
    public boolean hasFooter(int groupPosition) {
        if (groupPosition == 0) {
            // The group 0 footer appears only when both reviews and recommendations exist; with 3
            // reviews and no recommendations it is absent.
            if (dynamicListItemList.size() > 0 && recommendList.size() > 0) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    @Override
    public int getHeaderViewType(int groupPosition) {
        if (groupPosition == 0) {
            return NORMAL_HEAD_TYPE;
        } else {
            return BO_ZHU_HEAD_TYPE;
        }
    }

    @Override
    public int getFooterViewType(int groupPosition) {
        // Only group 0 can have a footer, so a single footer type is enough.
        return NORMAL_FOOT_TYPE;
    }

    @Override
    public int getChildViewType(int groupPosition, int childPosition) {
        if (groupPosition == 0) {
            // The last child of group 0 is the loading row, matching the extra count added in
            // getChildrenCount.
            if (childPosition == getChildrenCount(groupPosition) - 1) {
                return TYPE_FOOT;
            }
            return NORMAL_CHILD_TYPE;
        } else {
            return BO_ZHU_CHILD_TYPE;
        }
    }

    @Override
    public int getHeaderLayout(int viewType) {
        // Any other type, here BO_ZHU_HEAD_TYPE, falls to the second layout.
        if (viewType == NORMAL_HEAD_TYPE) {
            return R.layout.ping_ce_user_normal_head_item;
        } else {
            return R.layout.ping_ce_user_bo_zhu_head_item;
        }
    }

    @Override
    public int getFooterLayout(int groupPosition) {
        return R.layout.ping_ce_user_normal_foot_item;
    }

    @Override
    public int getChildLayout(int viewType) {
        // Anything other than NORMAL_CHILD_TYPE and TYPE_FOOT, here BO_ZHU_CHILD_TYPE, uses the
        // recommendation layout.
        if (viewType == NORMAL_CHILD_TYPE) {
            return R.layout.ping_ce_user_normal_item;
        } else if (viewType == TYPE_FOOT) {
            return R.layout.day_top_foot_item;
        } else {
            return R.layout.ping_ce_user_bo_zhu_item;
        }
    }


    @Override
    public void onBindHeaderViewHolder(final BaseViewHolder holder, int groupPosition) {
        // Only the group 0 header is bound; the group 1 header layout is left as inflated.
        if (getHeaderViewType(groupPosition) == NORMAL_HEAD_TYPE) {
            ((TextView) holder.get(R.id.normal_head_des)).setText(
                    Html.fromHtml("<font color=\"#ff4c61\">#美物评测团#</font>是「神奇口袋」用户对这件商品的评价。只有通过「神奇口袋」下单，并“确认收货”的商品，" +
                            "用户才有资格评价，杜绝商家“好评返现”的干扰。"));

            // Without pingCeDTO or its goodInfo, the image, title, prices and score are not set in
            // this pass.
            if (pingCeDTO != null) {
                final GoodDTO goodDTO = pingCeDTO.goodInfo;

                if (goodDTO != null) {
                    ((SimpleDraweeView) holder.get(R.id.normal_head_image)).setImageURI(goodDTO.pic);

                    holder.setText(R.id.normal_head_title, goodDTO.title);

                    // With a positive denominations value, the final price is struck through and
                    // the price shown is that value subtracted from it: a final price of 100 with
                    // denominations 20 shows a crossed-out 100 and a price of 80, each passed
                    // through moneyFormat.
                    if (goodDTO.denominations > 0) {
                        holder.setVisible(R.id.normal_head_original_price, View.VISIBLE);
                        // setFlags replaces every paint flag with strike-through alone, which also
                        // clears anti-aliasing; the calls after it turn bold and anti-aliasing
                        // back on.
                        holder.setText(R.id.normal_head_original_price, "¥ " + StringFormatUtil.moneyFormat(goodDTO.zkFinalPrice));
                        ((TextView) holder.get(R.id.normal_head_original_price)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
                        ((TextView) holder.get(R.id.normal_head_original_price)).getPaint().setFakeBoldText(true); //加粗
                        ((TextView) holder.get(R.id.normal_head_original_price)).getPaint().setAntiAlias(true);//抗锯齿
                        holder.setText(R.id.normal_head_price, "¥ " + StringFormatUtil.moneyFormat(StringFormatUtil.subtractNum(goodDTO.zkFinalPrice, goodDTO.denominations)));
                    } else {
                        holder.setVisible(R.id.normal_head_original_price, View.GONE);
                        holder.setText(R.id.normal_head_price, "¥ " + StringFormatUtil.moneyFormat(goodDTO.zkFinalPrice));
                    }

                    holder.setText(R.id.normal_head_score, goodDTO.score);

                    // The tap area passes the captured goodDTO to the host, and does nothing when
                    // no listener was given.
                    holder.get(R.id.normal_head_lc_view).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (null != clickListener) {
                                clickListener.intoGoodDetails(goodDTO);
                            }
                        }
                    });
                }
            }
        }
    }

    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition) {
    }

    @Override
    public void onBindChildViewHolder(final BaseViewHolder holder, int groupPosition, final int childPosition) {
        // Only group 0 yields TYPE_FOOT and NORMAL_CHILD_TYPE, so the final else handles the group
        // 1 rows.
        int type = getChildViewType(groupPosition, childPosition);

        if (type == TYPE_FOOT) {
            // Text and visibility both follow hasMore, so the loading row collapses once paging
            // ends.
            holder.setText(R.id.fragement_mark_list_foot_item_tv, pageManager.hasMore() ? "正在加载中.." : "");
            holder.setVisible(R.id.fragement_mark_list_foot_item_tv, pageManager.hasMore() ? View.VISIBLE : View.GONE);
        } else if (type == NORMAL_CHILD_TYPE) {
            // childPosition is below the list size here, because the last position of group 0 is
            // the loading row.
            final DayMarkDTO itemDTO = dynamicListItemList.get(childPosition);
            ((SimpleDraweeView) holder.get(R.id.normal_item_head)).setImageURI(itemDTO.headPic);
            holder.setText(R.id.normal_item_name, itemDTO.nickname);

            if (itemDTO.viewCnt > 0) {
                holder.setText(R.id.normal_item_view_num, "浏览" + itemDTO.viewCnt + "次");
                holder.setVisible(R.id.normal_item_view_num, View.INVISIBLE);
            } else {
                holder.setVisible(R.id.normal_item_view_num, View.INVISIBLE);
            }

            PublishContentDTO publishContent = itemDTO.publishContent;
            // Without publishContent, the text, images, stars and level label are not set in this
            // pass.
            if (publishContent != null) {
                if (!TextUtils.isEmpty(publishContent.content)) {
                    holder.setText(R.id.normal_item_title, publishContent.content);
                    holder.setVisible(R.id.normal_item_title, View.VISIBLE);
                } else {
                    holder.setVisible(R.id.normal_item_title, View.GONE);
                }

                if (!TextUtils.isEmpty(publishContent.contentPic)) {
                    // Up to three comma-separated images fill the three slots in order, and any
                    // further entries are ignored. Example: "a,b" shows a and b and hides the
                    // third slot.
                    if (publishContent.contentPic.contains(",")) {
                        String[] imageList = publishContent.contentPic.split(",");

                        // A string made only of commas splits into an empty array, because split
                        // drops trailing empty strings, so every slot can end up hidden even
                        // though contentPic was not empty.
                        if (imageList.length > 0) {
                            ((SimpleDraweeView) holder.get(R.id.normal_item_sd_1)).setImageURI(imageList[0]);
                            holder.setVisible(R.id.normal_item_sd_1, View.VISIBLE);
                        } else {
                            // INVISIBLE keeps the space of each empty slot, so the filled images
                            // stay in the same positions.
                            holder.setVisible(R.id.normal_item_sd_1, View.INVISIBLE);
                        }

                        if (imageList.length > 1) {
                            ((SimpleDraweeView) holder.get(R.id.normal_item_sd_2)).setImageURI(imageList[1]);
                            holder.setVisible(R.id.normal_item_sd_2, View.VISIBLE);
                        } else {
                            holder.setVisible(R.id.normal_item_sd_2, View.INVISIBLE);
                        }

                        if (imageList.length > 2) {
                            ((SimpleDraweeView) holder.get(R.id.normal_item_sd_3)).setImageURI(imageList[2]);
                            holder.setVisible(R.id.normal_item_sd_3, View.VISIBLE);
                        } else {
                            holder.setVisible(R.id.normal_item_sd_3, View.INVISIBLE);
                        }
                    } else {
                        ((SimpleDraweeView) holder.get(R.id.normal_item_sd_1)).setImageURI(publishContent.contentPic);
                        holder.setVisible(R.id.normal_item_sd_1, View.VISIBLE);
                        holder.setVisible(R.id.normal_item_sd_2, View.INVISIBLE);
                        holder.setVisible(R.id.normal_item_sd_3, View.INVISIBLE);
                    }

                    // The whole image row is removed with GONE only when there is no picture
                    // string at all.
                    holder.setVisible(R.id.normal_item_sd_ll, View.VISIBLE);
                } else {
                    holder.setVisible(R.id.normal_item_sd_ll, View.GONE);
                }

                final ImageView good_start_1 = holder.get(R.id.good_start_1);
                final ImageView good_start_2 = holder.get(R.id.good_start_2);
                final ImageView good_start_3 = holder.get(R.id.good_start_3);
                final ImageView good_start_4 = holder.get(R.id.good_start_4);
                final ImageView good_start_5 = holder.get(R.id.good_start_5);

                List<ImageView> startList = new ArrayList<>();
                startList.add(good_start_1);
                startList.add(good_start_2);
                startList.add(good_start_3);
                startList.add(good_start_4);
                startList.add(good_start_5);

                // The five star views are passed in display order together with the post's score.
                GoodStartUtils.updateStart(startList, publishContent.score);

                // The first entry in the application's star list whose score equals the post's
                // score supplies the level label; when none matches, the label is not set in this
                // pass.
                for (int i = 0; i < ZalteriaApplication.getGoodStarList().size(); i++) {
                    if (ZalteriaApplication.getGoodStarList().get(i).score == publishContent.score) {
                        holder.setText(R.id.good_start_level_tv, ZalteriaApplication.getGoodStarList().get(i).name);
                        break;
                    }
                }
            }

            // Hides the divider under the last review, which sits just before the loading row.
            if (childPosition == dynamicListItemList.size() - 1) {
                holder.setVisible(R.id.normal_item_bottom_line, View.INVISIBLE);
            } else {
                holder.setVisible(R.id.normal_item_bottom_line, View.VISIBLE);
            }

            // Sharing needs a login, and the tap does nothing when publishContent is missing. The
            // review id is copied into dyncId as a string before the dialog gets the content.
            holder.get(R.id.fragment_follow_moments_share_ll).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ZalteriaApplication.checkLogin()) {
                        Intent intent = new Intent(context, UserLoginActivity.class);
                        context.startActivity(intent);
                    } else {
                        if (itemDTO.publishContent == null) {
                            return;
                        }
                        itemDTO.publishContent.dyncId = "" + itemDTO.id;
                        new ShareGoodMenuDialog(context, itemDTO.publishContent, 0).show();
                    }
                }
            });

            // Acts only when a listener was given; logged-out users go to the login screen instead
            // of reaching the host callback.
            holder.get(R.id.fragment_follow_moments_comment_ll).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != clickListener) {
                        if (!ZalteriaApplication.checkLogin()) {
                            Intent intent = new Intent(context, UserLoginActivity.class);
                            context.startActivity(intent);
                        } else {
                            clickListener.commentClick(itemDTO, childPosition);
                        }
                    }
                }
            });

            // A null or zero collected value counts as not collected, and only then does the
            // collect area get a tap handler; a collected row has its handler removed, so a
            // recycled holder does not keep an old one.
            if (itemDTO.collected == null || itemDTO.collected == 0) {
                holder.setImageResource(R.id.fragment_follow_moments_collect_iv, R.drawable.follow_bottom_collect);
                holder.get(R.id.fragment_follow_moments_collect_ll).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Returns early on a repeated tap, as judged by DoubleClickUtil, so the
                        // edit screen is not opened twice.
                        if (DoubleClickUtil.isDoubleClick()) {
                            return;
                        }
                        if (!ZalteriaApplication.checkLogin()) {
                            // When logged out, a StorageMarkTask for this row is posted on the
                            // data bus before the login screen opens; when logged in, the same
                            // kind of task runs through runOnUiThread.
                            BusProvider.getDataBusInstance().post(new UserViewResponse.UserLoginTaskResponse(new StorageMarkTask(itemDTO, childPosition)));
                            context.startActivity(new Intent(context, UserLoginActivity.class));
                        } else {
                            context.runOnUiThread(new StorageMarkTask(itemDTO, childPosition).setContext(context));
                        }
                    }
                });
            } else {
                holder.setImageResource(R.id.fragment_follow_moments_collect_iv, R.drawable.follow_coolect_select_img);
                holder.get(R.id.fragment_follow_moments_collect_ll).setOnClickListener(null);
            }
            // Whichever branch ran above, the collect area ends up hidden.
            holder.get(R.id.fragment_follow_moments_collect_ll).setVisibility(View.GONE);

            // The icon follows the current liked flag, where zero means not liked.
            if (itemDTO.liked == 0) {
                holder.setImageResource(R.id.fragment_follow_moments_like_iv, R.drawable.dynamic_like);
            } else {
                holder.setImageResource(R.id.fragment_follow_moments_like_iv, R.drawable.mark_content_bottom_liked2);
            }

            holder.get(R.id.fragment_follow_moments_like_ll).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ZalteriaApplication.checkLogin()) {
                        Intent intent = new Intent(context, UserLoginActivity.class);
                        context.startActivity(intent);
                    } else {
                        // The flag, count and icon change at once, and the request then sends the
                        // new liked value: a row with likeCnt 5 and liked 0 becomes liked 1 with a
                        // count of 6 and sends 1.
                        if (itemDTO.liked == 0) {
                            itemDTO.liked = 1;
                            itemDTO.likeCnt++;

                            holder.setImageResource(R.id.fragment_follow_moments_like_iv, R.drawable.mark_content_bottom_liked2);
                        } else {
                            itemDTO.likeCnt--;
                            itemDTO.liked = 0;

                            holder.setImageResource(R.id.fragment_follow_moments_like_iv, R.drawable.dynamic_like);
                        }
                        DataCenter.getDynamicRestSourceInstance(ZalteriaApplication.getContext()).dyncLike(itemDTO.id, itemDTO.liked);
                    }
                }
            });

            // Opening details passes the review id, list type 2 and pageParams, then reports the
            // click with the item type and params built by getDynamicListItemDTOParams.
            holder.get(R.id.normal_item_ll).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, NewDynamicDetailsActivity.class);
                    intent.putExtra("dyncId", itemDTO.id);
                    intent.putExtra("dynamicListType", 2);
                    intent.putExtra("fromPageParams", pageParams);
                    context.startActivity(intent);

                    Map<String, Object> dynamicListItemDTOList = UploadMaidianStatsUtil.getDynamicListItemDTOParams(itemDTO);
                    UploadMaidianStatsUtil.sendContentClick(Integer.parseInt(dynamicListItemDTOList.get("itemType").toString()), (JSONObject) dynamicListItemDTOList.get("itemParams"), pageName, pageParams);
                }
            });
        } else {
            // Group 1 rows come straight from recommendList by position.
            final MarkDTO markDTO = recommendList.get(childPosition);
            holder.setText(R.id.bo_zhu_item_title, markDTO.title);
            holder.setText(R.id.bo_zhu_item_name, markDTO.sourceName);

            ((SimpleDraweeView) holder.get(R.id.bo_zhu_item_head)).setImageURI(markDTO.sourceLogo);
            // Only the first image is shown, and only when the list has one; otherwise the image
            // view is not set in this pass.
            if (markDTO.imageList != null && !markDTO.imageList.isEmpty()) {
                ((SimpleDraweeView) holder.get(R.id.bo_zhu_item_sd)).setImageURI(markDTO.imageList.get(0).url);
            }

            holder.get(R.id.bo_zhu_item_lcv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The deep link is built from a fixed prefix and the article id, with pageName
                    // and pageParams passed along; the click is then reported the same way as a
                    // review tap.
                    DeepLinkUtil.openDeepLink("sqkoudai.com://gl/dailyMark/" + markDTO.articleId, 0, pageName, pageParams);

                    Map<String, Object> dynamicListItemDTOList = UploadMaidianStatsUtil.getMarkDTOParams(markDTO);
                    UploadMaidianStatsUtil.sendContentClick(Integer.parseInt(dynamicListItemDTOList.get("itemType").toString()), (JSONObject) dynamicListItemDTOList.get("itemParams"), pageName, pageParams);
                }
            });
        }
    }

    /**
     * Carries the row and its position so that storageMark can open the edit screen when the task
     * runs, whether that is right away or after the task is handed over on the bus.
     */
    class StorageMarkTask extends LoginTask {
        public DayMarkDTO markDTO;

        public int position;

        public StorageMarkTask(DayMarkDTO model, int index) {
            position = index;
            markDTO = model;
        }

        @Override
        public void run() {
            storageMark(markDTO, position);
        }
    }

    /**
     * Does nothing without publishContent. Otherwise it opens the edit screen with channel 23 as a
     * short, so the receiver must read it as a short, plus mark type 0, list type 2, the row
     * position and the content's user and item ids; _title is added only when it is non-empty.
     */
    public void storageMark(DayMarkDTO itemDTO, int position) {
        if (itemDTO.publishContent != null) {
            PublishContentDTO publishContentDTO = itemDTO.publishContent;

            Intent intent;
            intent = new Intent(context, NewMarkEditActivity.class);
            intent.putExtra("channel", (short) 23);
            intent.putExtra("mark_type", 0);

            intent.putExtra("_userId", publishContentDTO.userId);
            intent.putExtra("position", position);
            intent.putExtra("qingdanId", publishContentDTO.id);
            intent.putExtra("dynamicListType", 2);

            if (!TextUtils.isEmpty(publishContentDTO.title)) {
                intent.putExtra("_title", publishContentDTO.title);
            }
            context.startActivity(intent);
        }
    }

    /**
     * Set by the host and read only when clicks are handled, for the details extra, deep links and
     * click stats; if never set, they stay null.
     */
    public String pageName;
    public JSONObject pageParams;

    /**
     * Host callbacks for a tap on the product header and for a logged-in comment tap, which also
     * gets the row position.
     */
    public interface ItemClickListener {
        void intoGoodDetails(GoodDTO goodDTO);

        void commentClick(DayMarkDTO itemDTO, int position);
    }
}
