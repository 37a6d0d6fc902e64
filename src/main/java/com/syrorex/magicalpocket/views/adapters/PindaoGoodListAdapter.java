/*
 * Fills a RecyclerView with a list of goods followed by one footer row. Each position shows a good
 * card, a category head, an add-baby prompt or an authorization prompt. getItemViewType maps each
 * GoodDTO's type to a view type, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder dispatches to one fill method per type. Callers fill the public goodDTOS list
 * and set the page manager, ids and page name/params, while the head view reads the separate
 * itemDTOS list. Tapping a good opens its details and sends a click statistic on a background
 * thread, and the two prompt rows share an 800 ms tap debounce.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.common.OpenShoppingDetailsUtil;
import com.syrorex.magicalpocket.common.UploadMaidianStatsUtil;
import com.syrorex.magicalpocket.views.activities.BabyInfoActivity;
import com.syrorex.magicalpocket.views.custom_views.GoodCategoryHeadViewHolder;
import com.zalteria.common.constants.TemplateCode;
import com.zalteria.common.utils.PageManager;
import com.zalteria.common.utils.StringFormatUtil;
import com.zalteria.common.utils.ThreadManager;
import com.zalteria.model.database.bean.User;
import com.zalteria.model.rest.bean.GoodDTO;
import com.zalteria.model.rest.bean.SearchCategoryItemDTO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PindaoGoodListAdapter extends RecyclerView.Adapter<PindaoGoodListAdapter.RecyclerViewHolder> {

    /**
     * Footer view type. It equals getItemViewType's starting value, so any position that is not
     * mapped falls back to the footer.
     */
    private static final int TYPE_FOOT = 1;
    /**
     * Read directly by getItemViewType and onBindViewHolder. Nothing in this adapter calls a
     * notify method, so the caller must do so after changing this list.
     */
    public List<GoodDTO> goodDTOS = new ArrayList<>();
    private Activity context;
    private PageManager pageManager;
    /**
     * pageName and pageParams go to each head holder when it is created, and they are also sent
     * with the details map and the click statistic.
     */
    public String pageName;
    public JSONObject pageParams;
    /**
     * Read once in the constructor. It decides whether the rebate shows tkPriceGaoyong.
     */
    public User user;
    private static final int DOUBLE_CLICK_TIME = 800;
    /**
     * Time of the last accepted prompt tap, shared by the add-baby and authorization listeners.
     * Its starting value of 0 lets the first tap through.
     */
    private long startClickTime;
    private int fromWhichCode;

    private int pindaoId;
    private int firstCatId;
    private int secondCatId;
    private int thirdCatId;
    private int searchSelectCatId;

    private List<SearchCategoryItemDTO> itemDTOS = new ArrayList<>();

    public PindaoGoodListAdapter(Activity context) {
        this.context = context;
        user = ZalteriaApplication.getUser_2();
    }

    /**
     * Despite its name, this fills itemDTOS for the head view, not goodDTOS. It copies the entries
     * into the adapter's own list, so later changes to the caller's list are not seen. A null
     * argument makes addAll throw.
     */
    public void setGoodDTOS(List<SearchCategoryItemDTO> itemDTOS) {
        this.itemDTOS.clear();
        this.itemDTOS.addAll(itemDTOS);
    }

    public void setFromWhichCode(int fromWhichCode) {
        this.fromWhichCode = fromWhichCode;
    }

    public void setPindaoId(int pindaoId) {
        this.pindaoId = pindaoId;
    }

    /**
     * thirdCatId goes only into the details map; setHeadView passes just the first two ids.
     */
    public void setCatId(int firstCatId, int secondCatId, int thirdCatId) {
        this.firstCatId = firstCatId;
        this.secondCatId = secondCatId;
        this.thirdCatId = thirdCatId;
    }

    /**
     * One holder type serves every layout. Fields whose views are absent from the inflated layout
     * stay null, so each fill method touches only the fields of its own layout.
     */
    public static class RecyclerViewHolder extends RecyclerView.ViewHolder {
        FrameLayout fragement_day_mark_list_foot_item;
        TextView fragement_mark_list_foot_item_tv;
        SimpleDraweeView day_top_item_image;
        ImageView day_top_item_image_bao_kuan;
        TextView day_top_item_name;
        TextView zkPrice;
        TextView price;
        TextView quan;
        TextView priceDesc;
        TextView fanLi;
        LinearLayout day_top_item_quan_ll;
        RelativeLayout mark_list_item_template_add_baby;
        TextView add_baby_text;
        TextView qiang_gou_good_item_huangtiao;
        LinearLayout mark_list_item_template_tb_auth;

        public RecyclerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setSearchSelectCatId(int searchSelectCatId) {
        this.searchSelectCatId = searchSelectCatId;
    }

    public void setPageManager(PageManager pageManager) {
        this.pageManager = pageManager;
    }

    /**
     * Example: with 3 goods, getItemCount is 4. Positions 0 to 2 take their DTO's template type or
     * 10012, and position 3 keeps 1, the footer. With an empty list, position 0 is the footer. An
     * exception also leaves the footer type.
     */
    @Override
    public int getItemViewType(int location) {
        int type = 1;
        try {
            // the last position is always the footer
            if (null != goodDTOS && goodDTOS.size() > 0 && location < getItemCount() - 1) {
                if (goodDTOS.get(location).type == TemplateCode.TEMPLATE_GOOD_CATEGORY_HEAD) {
                    type = TemplateCode.TEMPLATE_GOOD_CATEGORY_HEAD;
                } else if (goodDTOS.get(location).type == TemplateCode.TEMPLATE_GOOD_CATEGORY_HEAD_IMAGE) {
                    type = TemplateCode.TEMPLATE_GOOD_CATEGORY_HEAD_IMAGE;
                } else if (goodDTOS.get(location).type == TemplateCode.TEMPLATE_GOOD_CATEGORY_HEAD_TEXT) {
                    type = TemplateCode.TEMPLATE_GOOD_CATEGORY_HEAD_TEXT;
                } else if (goodDTOS.get(location).type == TemplateCode.TEMPLATE_ADD_BABY) {
                    type = TemplateCode.TEMPLATE_ADD_BABY;
                } else if (goodDTOS.get(location).type == TemplateCode.TEMPLATE_GOOD_TB_AUTH) {
                    type = TemplateCode.TEMPLATE_GOOD_TB_AUTH;
                } else {
                    // Any other DTO type becomes 10012. onCreateViewHolder inflates
                    // pindao_good_item for it, and onBindViewHolder fills it through
                    // processByTemplate.
                    type = 10012;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return type;
    }

    @Override
    public int getItemCount() {
        // The extra row is the footer, so even an empty list reports one item.
        return goodDTOS.size() + 1;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerViewHolder viewHolder;
        LayoutInflater inflater = LayoutInflater.from(context);
        switch (viewType) {

            case 10012:
                return new RecyclerViewHolder(inflater.inflate(R.layout.pindao_good_item, parent, false));
            case TYPE_FOOT:
                return new RecyclerViewHolder(inflater.inflate(R.layout.day_top_foot_item, parent, false));
            case TemplateCode.TEMPLATE_ADD_BABY:
                return new RecyclerViewHolder(inflater.inflate(R.layout.fragment_day_mark_list_item_template_add_baby, parent, false));
            case TemplateCode.TEMPLATE_GOOD_CATEGORY_HEAD:
            case TemplateCode.TEMPLATE_GOOD_CATEGORY_HEAD_IMAGE:
            case TemplateCode.TEMPLATE_GOOD_CATEGORY_HEAD_TEXT:
                // pageName and pageParams are read when the head holder is created, not on each
                // bind, so they must be set before the head row first appears.
                viewHolder = new GoodCategoryHeadViewHolder(viewType, inflater.inflate(R.layout.good_category_head_view, parent, false), pageName, pageParams);
                break;
            case TemplateCode.TEMPLATE_GOOD_TB_AUTH:
                viewHolder = new RecyclerViewHolder(inflater.inflate(R.layout.fragment_day_mark_list_item_template_tb_auth, parent, false));
                break;
            default:
                // Unknown types fall back to the good card layout.
                return new RecyclerViewHolder(inflater.inflate(R.layout.pindao_good_item, parent, false));
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        try {
            if (null != goodDTOS) {
                // With no goods nothing is bound, not even the footer, so the footer text is never
                // set for an empty list.
                if (goodDTOS.size() == 0) {
                    return;
                } else {
                    // The type is recomputed from the position rather than taken from the holder.
                    // It matches the creation type only if goodDTOS has not changed in between.
                    int type = getItemViewType(position);
                    switch (type) {
                        case TYPE_FOOT:
                            setFootItem(holder);
                            break;

                        case TemplateCode.TEMPLATE_ADD_BABY:
                            addBabyLayout(holder, position);
                            break;
                        case 10012:
                            processByTemplate(holder, position, goodDTOS);
                            break;
                        case TemplateCode.TEMPLATE_GOOD_CATEGORY_HEAD:
                        case TemplateCode.TEMPLATE_GOOD_CATEGORY_HEAD_IMAGE:
                        case TemplateCode.TEMPLATE_GOOD_CATEGORY_HEAD_TEXT:
                            // The instanceof check guards the casts inside setHeadView.
                            if (holder instanceof GoodCategoryHeadViewHolder) {
                                setHeadView(holder);
                            }
                            break;
                        case TemplateCode.TEMPLATE_GOOD_TB_AUTH:
                            processTBAuth(holder, position);
                            break;
                        default:
                            processByTemplate(holder, position, goodDTOS);
                            break;
                    }
                }
            }
        } catch (Exception e) {
            // Any failure while binding, such as a null pageManager in setFootItem, is printed.
            // The row is then left partly filled instead of crashing the list.
            e.printStackTrace();
        }
    }

    private void processTBAuth(RecyclerViewHolder holder, int position) {
        holder.mark_list_item_template_tb_auth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap within 800 ms of the last accepted tap on either prompt is ignored.
                // Otherwise the time is recorded before acting.
                if (System.currentTimeMillis() - startClickTime < DOUBLE_CLICK_TIME) {
                    return;
                } else {
                    startClickTime = System.currentTimeMillis();

                }
                // Without a listener, the tap still resets the debounce time but does nothing
                // else.
                if (tbAuthListener != null) {
                    tbAuthListener.tbAuth();
                }
            }
        });
    }

    public interface ClickTBAuthListener {
        void tbAuth();
    }

    private ClickTBAuthListener tbAuthListener;

    public void setTbAuthListener(ClickTBAuthListener tbAuthListener) {
        this.tbAuthListener = tbAuthListener;
    }

    private void addBabyLayout(RecyclerViewHolder holder, int position) {
        holder.add_baby_text.setText(Html.fromHtml("输入 <u><font color=\"#FF6300\">宝宝生日</font></u> 或 <u><font color=\"#FF6300\">您的预产期</font></u>，为您推荐适龄内容"));
        holder.mark_list_item_template_add_baby.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (System.currentTimeMillis() - startClickTime < DOUBLE_CLICK_TIME) {
                    return;
                } else {
                    startClickTime = System.currentTimeMillis();

                }
                Intent intent = new Intent(context, BabyInfoActivity.class);
                context.startActivity(intent);
            }
        });
    }

    private void setHeadView(RecyclerViewHolder holder) {
        // An empty itemDTOS hides the head view, but the row keeps its position in the list.
        if (itemDTOS.size() == 0) {
            ((GoodCategoryHeadViewHolder) holder).setVisible(View.GONE);
        } else {
            ((GoodCategoryHeadViewHolder) holder).setItemDTOS(itemDTOS, searchSelectCatId);
            ((GoodCategoryHeadViewHolder) holder).setVisible(View.VISIBLE);
            ((GoodCategoryHeadViewHolder) holder).setCatId(firstCatId, secondCatId);
            ((GoodCategoryHeadViewHolder) holder).setPindaoId(pindaoId);
        }
    }

    /**
     * The emptiness check reads the field, but the item comes from the goodDTOS parameter.
     * onBindViewHolder passes the field, so both are the same list there.
     */
    protected void processByTemplate(RecyclerViewHolder holder, int position, List<GoodDTO> goodDTOS) {
        if (this.goodDTOS == null || this.goodDTOS.size() <= 0) {
            return;
        }

        // The item view gets match-parent width and wrap-content height on every bind.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );

        holder.itemView.setLayoutParams(layoutParams);

        final GoodDTO goodDTO = goodDTOS.get(position);
        String pic = goodDTO.pic;
        // The URI is stored as the tag, so a recycled holder already showing the same picture is
        // not reloaded. The gray background is set only when a new picture is loaded.
        if (holder.day_top_item_image.getTag() == null
                || !holder.day_top_item_image.getTag().toString().equals(pic)) {
            holder.day_top_item_image.setImageURI(pic);
            setBackgroundColor(holder.day_top_item_image, R.color.image_gray_background);
            holder.day_top_item_image.setTag(pic);
        }

        if (!TextUtils.isEmpty(goodDTO.huangtiao)) {
            setText(holder.qiang_gou_good_item_huangtiao, goodDTO.huangtiao);
            setVisibility(holder.qiang_gou_good_item_huangtiao, View.VISIBLE);
        } else {
            setVisibility(holder.qiang_gou_good_item_huangtiao, View.GONE);
        }

        if (goodDTO.isBaoKuan == 1) {
            holder.day_top_item_image_bao_kuan.setVisibility(View.VISIBLE);
        } else {
            holder.day_top_item_image_bao_kuan.setVisibility(View.GONE);
        }

        setText(holder.day_top_item_name, goodDTO.title);

        // When isCommitVersion is set, coupon and rebate are zeroed on the DTO itself. The change
        // stays in goodDTOS and hides the coupon, the rebate and their row below.
        if (ZalteriaApplication.isCommitVersion) {
            goodDTO.tkPrice = 0;
            goodDTO.denominations = 0;
        }

        holder.priceDesc.setText("¥");
        holder.priceDesc.setVisibility(View.VISIBLE);

        // With a coupon, zkPrice shows zkFinalPrice struck through and price shows
        // subtractNum(zkFinalPrice, denominations). For example, 59.9 with denominations 10 shows
        // both prices plus a coupon label built from 10. setFlags replaces all paint flags, which
        // is why anti-aliasing is set again afterwards.
        if (goodDTO.denominations > 0) {
            holder.zkPrice.setVisibility(View.VISIBLE);
            holder.zkPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            holder.zkPrice.getPaint().setAntiAlias(true);//抗锯齿
            holder.zkPrice.setText("¥ " + StringFormatUtil.moneyFormat(goodDTO.zkFinalPrice));
            holder.price.setText(StringFormatUtil.moneyFormat(StringFormatUtil.subtractNum(goodDTO.zkFinalPrice, goodDTO.denominations)));
            holder.price.setVisibility(View.VISIBLE);
        } else {
            holder.zkPrice.setVisibility(View.GONE);
            holder.price.setVisibility(View.VISIBLE);
            holder.price.setText(StringFormatUtil.moneyFormat(goodDTO.zkFinalPrice));
        }

        if (goodDTO.denominations > 0) {
            holder.quan.setText("券" + StringFormatUtil.moneyFormat(goodDTO.denominations));
            holder.quan.setVisibility(View.VISIBLE);

        } else {
            holder.quan.setVisibility(View.GONE);
        }
        // The rebate shows only when tkPrice is positive, even when the gaoyong amount is the one
        // displayed. A user whose getGaoyong() is 1 sees tkPriceGaoyong.
        if (goodDTO.tkPrice > 0) {
            if (user != null && user.getGaoyong() == 1) {
                holder.fanLi.setText("返" + StringFormatUtil.moneyFormat(goodDTO.tkPriceGaoyong));
            } else {
                holder.fanLi.setText("返" + StringFormatUtil.moneyFormat(goodDTO.tkPrice));
            }

            holder.fanLi.setVisibility(View.VISIBLE);
        } else {
            holder.fanLi.setVisibility(View.GONE);
        }
        // The listener captures this bind's goodDTO and position. Unlike the prompt rows, it has
        // no debounce.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intoShppingMarkActivity(goodDTO, position);
            }
        });
        // The coupon-and-rebate row is hidden only when both values are zero.
        if (goodDTO.denominations == 0.0 && goodDTO.tkPrice == 0.0) {
            holder.day_top_item_quan_ll.setVisibility(View.GONE);
        } else {
            holder.day_top_item_quan_ll.setVisibility(View.VISIBLE);
        }
    }

    private void setVisibility(View view, int visible) {
        view.setVisibility(visible);
    }

    private void setText(TextView view, String text) {
        view.setText(text);
    }

    protected void setBackgroundColor(View view, int color) {
        if (view != null) {
            view.setBackgroundColor(ContextCompat.getColor(context, color));
        }
    }

    public void setFootItem(RecyclerViewHolder holder) {
        // In a staggered grid, the footer is made to span all columns.
        if (holder.fragement_day_mark_list_foot_item.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) holder.fragement_day_mark_list_foot_item.getLayoutParams()).setFullSpan(true);
        }
        // pageManager must be set before the footer is bound. hasMore chooses between the loading
        // text and the end-of-list text.
        setText(holder.fragement_mark_list_foot_item_tv, pageManager.hasMore() ? "正在加载中.." : "~ 人家也是有底线的 ~");
        setVisibility(holder.fragement_mark_list_foot_item_tv, View.VISIBLE);
    }

    private void intoShppingMarkActivity(GoodDTO itemData, int position) {
        // articleUrl is used unless it is empty. Likewise, num_iid wins over numIid unless it is
        // 0, and articleId wins over article_id unless it is null.
        String itemUrl = TextUtils.isEmpty(itemData.articleUrl) ? itemData.item_url : itemData.articleUrl;

        Map<String, Object> map = new HashMap<>();
        map.put("platform", itemData.platform);
        map.put("position", position);
        map.put("firstCatId", this.firstCatId);
        map.put("secondCatId", this.secondCatId);
        map.put("thirdCatId", this.thirdCatId);
        map.put("pindaoId", this.pindaoId);
        map.put("markId", itemData.markId);
        long numIid = itemData.num_iid != 0 ? itemData.num_iid : itemData.numIid;
        map.put("numIid", numIid);
        String articleId = itemData.articleId == null ? itemData.article_id : itemData.articleId;
        map.put("articleId", articleId);
        map.put("fromPage", pageName);
        map.put("fromPageParams", pageParams);

        // The details open first, on the calling thread. The statistic is then built and sent
        // through ThreadManager rather than within this call.
        OpenShoppingDetailsUtil.openShoppingDetails(context, fromWhichCode, itemUrl, map);

        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                JSONObject jsonObjectParams = UploadMaidianStatsUtil.getGoodItemParams(itemData);
                UploadMaidianStatsUtil.sendContentClick(2, jsonObjectParams, pageName, pageParams);
            }
        });
    }
}
