/*
 * Shows a list of GoodDTO orders and tip rows in a RecyclerView. Each row's layout is chosen from
 * the item's state code, and a loading/end footer row is appended unless isTip is set.
 * getItemViewType returns the state itself, onCreateViewHolder maps it to a layout, and
 * onBindViewHolder runs a fixed chain of helpers (picture, state label, title, subtitle,
 * description, help button, price), each branching on the item's state, platform and flags. The
 * order of that chain matters: setItemPrice runs after setDesText and may overwrite the first
 * description line for zero_buy items. Most user actions are forwarded to the OnOrderItemClick
 * listener; the shai_dan button and the des2 link instead start screens themselves. setPageManager
 * must be called before a footer row is bound.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.DynamicDrawableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.common.DeepLinkUtil;
import com.syrorex.magicalpocket.common.UploadMaidianStatsUtil;
import com.syrorex.magicalpocket.views.activities.PublishQingdanActivity;
import com.syrorex.magicalpocket.views.activities.SimpleHtmlActivity;
import com.syrorex.magicalpocket.views.custom_views.HuangTiaoOrderView;
import com.syrorex.magicalpocket.views.custom_views.text_view.CenterImageSpan;
import com.syrorex.magicalpocket.views.dialog.SimpleDialog;
import com.zalteria.common.utils.DateUtil;
import com.zalteria.common.utils.LogUtil;
import com.zalteria.common.utils.PageManager;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.common.utils.StringFormatUtil;
import com.zalteria.model.rest.bean.GoodDTO;
import com.zalteria.model.rest.bean.MarkDTO;
import com.zalteria.model.rest.bean.NotifyDTO;
import com.zalteria.model.rest.bean.QingdanPreviewDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * View types are the order state codes themselves. Each constant below is therefore both a
 * GoodDTO.state value and a viewType that onCreateViewHolder switches on.
 */
public class MoneyFragmentAdapter extends RecyclerView.Adapter<MoneyFragmentAdapter.ViewHolder>
{

    /*待收货*/
    public static final int ORDER_STATE_1 = 1;
    /*已收货*/
    public static final int ORDER_STATE_2 = 2;
    /*已返现*/
    public static final int ORDER_STATE_6 = 6;
    /*已退货*/
    public static final int ORDER_STATE_3 = 3;
    /**
     * Handled together with ORDER_STATE_3 everywhere below: same layout, same returned label and
     * the same grey struck-through price.
     */
    public static final int ORDER_STATE_4 = 4;

    /*查询中*/
    public static final int ORDER_STATE_8 = 8;
    /*异常*/
    public static final int ORDER_STATE_9 = 9;
    /*朋友订单*/
    public static final int ORDER_STATE_10 = 10;

    /*红包*/
    public static final int ORDER_STATE_11 = 11;

    /*提示*/
    public static final int ORDER_STATE_TI_SHI = -2;
    /*无效订单*/
    public static final int ORDER_STATE_12 = 12;
    /*预售单*/
    public static final int ORDER_STATE_13 = 13;
    /*暂冻结返*/
    public static final int ORDER_STATE_14 = 14;

    /**
     * Distinct from every state constant (the tip type is -2). getItemViewType also falls back to
     * it whenever a position has no list item to read.
     */
    private static final int TYPE_FOOT = -1;
    /**
     * Public and mutable. addData and outside callers change it without notifying the adapter, so
     * whoever changes it must call a notify method for rows to update.
     */
    public List<GoodDTO> list = new ArrayList<>();
    /**
     * pageName and pageParams are only passed on to DeepLinkUtil.openDeepLink when a shai_dan
     * button opens its link.
     */
    public String pageName;
    public JSONObject pageParams;
    private OnOrderItemClick onOrderItemClick;
    /**
     * Used to inflate rows and start activities. The delete-order dialog casts it to Activity, so
     * that click needs an Activity context.
     */
    private Context context;
    public MoneyFragmentAdapter(Context context){
        this.context=context;
    }

    public void setOnOrderItemClick(OnOrderItemClick onOrderItemClick) {
        this.onOrderItemClick = onOrderItemClick;
    }

    /**
     * Read only by setFootItem through hasMore(). It must be set before a footer row binds, or the
     * null dereference there is swallowed by onBindViewHolder's catch and the footer is left
     * unset.
     */
    protected PageManager pageManager;
    /**
     * When true there is no footer row and each position maps to a list item.
     */
    public boolean isTip;
    public void setTipContent(String tipContent){
        this.tipContent = tipContent;
    }
    private String tipContent;

    /**
     * Appends only. The caller must notify the adapter afterwards, since getItemCount grows
     * immediately while the RecyclerView still holds the old count.
     */
    public void addData(List<GoodDTO> data){
        list.addAll(data);
    }
    public void setPageManager(PageManager pageManager){
        this.pageManager=pageManager;
    }
    /**
     * Returns the item's state, so layouts follow states one to one. Example with isTip false and
     * 3 items: the count is 4, positions 0 to 2 return their states and position 3 returns
     * TYPE_FOOT. With an empty list, the single position 0 is TYPE_FOOT.
     */
    @Override
    public int getItemViewType(int position) {
        // In tip mode the footer row does not exist, so every position reads the list. An empty
        // list returns TYPE_FOOT here, although getItemCount is then 0 and no row asks.
        if(isTip) {
            if(list!=null && list.size()>0){
                return list.get(position).state;
            }
        }else{
            // The last position is the footer slot; reading the list there would go one past its
            // end.
            if (list!=null && list.size()>0&&position != getItemCount() - 1) {
                return list.get(position).state;
            }
        }
        return TYPE_FOOT;

    }
    @Override
    public int getItemCount() {
        // One extra position for the footer unless isTip. Example: 5 items give 6 rows, or 5 in
        // tip mode.
        return isTip?list.size():list.size()+1;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the adapter's context rather than parent's for inflation, so theme attributes come
        // from that context.
        LayoutInflater layoutInflater= LayoutInflater.from(context);

        // Fallback for any viewType not listed below, for example a state value of 5 or 0. Such
        // rows get the no-data layout, whose views the bind chain then looks for.
        ViewHolder viewHolder=new ViewHolder(layoutInflater.inflate(R.layout.layout_no_data, parent, false));
        switch (viewType){

            // Tip rows are bound only by setTextTipClick, which needs huangTiaoOrderView from this
            // layout.
            case ORDER_STATE_TI_SHI:
                viewHolder=new ViewHolder(layoutInflater.inflate(R.layout.fragment_money_tishi_item, parent, false));
                break;

            // These four states share one layout because setDesText treats them as one family with
            // up to three description lines and a shai_dan button.
            case ORDER_STATE_1:
            case ORDER_STATE_2:
            case ORDER_STATE_6:
            case ORDER_STATE_14:
                viewHolder=new ViewHolder(layoutInflater.inflate(R.layout.fragment_money_item, parent, false));
                break;
            case ORDER_STATE_3:
            case ORDER_STATE_4:
                viewHolder=new ViewHolder(layoutInflater.inflate(R.layout.fragment_money_item_4, parent, false));
                break;
            case ORDER_STATE_8:
                viewHolder=new ViewHolder(layoutInflater.inflate(R.layout.fragment_money_item_8, parent, false));
                break;
            case ORDER_STATE_9:
            // States 9 and 12 share a layout but remain separate view types, so RecyclerView
            // recycles their holders in separate pools.
            case ORDER_STATE_12:
                viewHolder=new ViewHolder(layoutInflater.inflate(R.layout.fragment_money_item_9, parent, false));
                break;
            case ORDER_STATE_10:
                viewHolder=new ViewHolder(layoutInflater.inflate(R.layout.fragment_money_item_10, parent, false));
                break;
            case ORDER_STATE_11:
                viewHolder=new ViewHolder(layoutInflater.inflate(R.layout.fragment_money_item_11, parent, false));
                break;
            case ORDER_STATE_13:
                viewHolder=new ViewHolder(layoutInflater.inflate(R.layout.fragment_money_item_13, parent, false));
                break;
            // The footer also appears for the lone row of an empty non-tip list.
            case TYPE_FOOT:
                viewHolder=new ViewHolder(layoutInflater.inflate(R.layout.fragment_money_list_foot_item, parent, false));
                //加载更多foot界面
                break;
            default:
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Rows differ in which views exist. An exception from any step, for example an absent view
        // in the chosen layout, is printed here, and the remaining steps for that row are skipped.
        try {
            if(list.size()==0){
                return;
            }
            // Checked before list.get because the footer position equals list.size() and would be
            // out of range.
            if(getItemViewType(position)==TYPE_FOOT)
            {
                setFootItem(holder);
                return;
            }

            final GoodDTO itemDTO=list.get(position);
            if (getItemViewType(position) == ORDER_STATE_TI_SHI) {
                setTextTipClick(holder,itemDTO);
                return;
            }

            // The order matters. setStateText sets the description for state 10, which setDesText
            // leaves alone. setItemPrice runs after setDesText so that its zero_buy text replaces
            // the first description line.
            setPic(holder, itemDTO);
            setStateText(holder,itemDTO,position);
            setTitle(holder, itemDTO, position);
            setTitleSub(holder, itemDTO, position);
            setDesText(holder, itemDTO, position);
            setKeFuText(holder, itemDTO);
            setItemPrice(holder, itemDTO, position);


            // A non-empty yellowText shows the bottom-line text and makes it clickable. Otherwise
            // the text is hidden, and any listener from an earlier bind stays attached to the
            // hidden view.
            if(!TextUtils.isEmpty(itemDTO.yellowText)) {
                setText(holder.shop_return_money_item_bottom_line_tv, itemDTO.yellowText);
                setVisibility(holder.shop_return_money_item_bottom_line_tv, View.VISIBLE);
                if(holder.shop_return_money_item_bottom_line_tv!=null){
                    holder.shop_return_money_item_bottom_line_tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(onOrderItemClick!=null){
                                onOrderItemClick.onYellowClick(itemDTO);
                            }
                        }
                    });
                }
            }else{
                setVisibility(holder.shop_return_money_item_bottom_line_tv, View.GONE);
            }
            // Formats createtime as month and day, for example 03月07日. The time view is
            // dereferenced without a null check, so every layout reaching this line needs it.
            String time = DateUtil.toDate(itemDTO.createtime, "MM月dd日");
            holder.fragment_money_item_time.setText(time);
            // Friend-order rows (state 10) ignore taps, as do rows lacking either billNo or
            // item_url. Only the remaining rows reach the listener.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemDTO.state == 10) {
                        return;
                    }
                    if (TextUtils.isEmpty(itemDTO.billNo)||TextUtils.isEmpty(itemDTO.item_url)) {
                        return;
                    }
                    if( onOrderItemClick != null ){
                        // position is the value captured at bind time, unlike the delete callback
                        // below, which reads the holder's position at click time.
                        onOrderItemClick.onItemToShoppingMarkContentActivity(itemDTO, position);
                    }
                }
            });


            // Only layouts that contain the delete button get this listener.
            if(holder.money_item_delete_order!=null){
                holder.money_item_delete_order.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if( onOrderItemClick != null ){
                            // The dialog is built only when a listener exists, since its delete
                            // button reports to that listener.
                            final SimpleDialog simpleDialog = new SimpleDialog((Activity) context,R.layout.dialog_delete_cancle);
                            TextView titleTv= (TextView) simpleDialog.view.findViewById(R.id.title);
                            titleTv.setText("删除订单?");
                            TextView delete_tv= (TextView) simpleDialog.view.findViewById(R.id.delete_tv);
                            TextView cancel_tv= (TextView) simpleDialog.view.findViewById(R.id.cancel_tv);
                            delete_tv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The dialog is dismissed first, and then the listener gets
                                    // the billId, the platform and the row's current layout
                                    // position. Reading getLayoutPosition at click time keeps the
                                    // index right even if rows above were removed after this bind.
                                    simpleDialog.dismiss();
                                    onOrderItemClick.onItemDeleteClick(itemDTO.billId,itemDTO.platform,holder.getLayoutPosition());
                                }
                            });
                            cancel_tv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    simpleDialog.dismiss();
                                }
                            });
                            simpleDialog.show();
                        }
                    }
                });
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Only states 9 and 12 touch the help button. Both route to tokefu and differ only in label.
     * Other states leave the view as their layout defines it, which is enough because each state
     * has its own holder pool.
     */
    private void setKeFuText(ViewHolder holder, GoodDTO itemDTO) {
        if(itemDTO.state==9){
            holder.money_item_kefu.setText("联系客服");
            holder.money_item_kefu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(onOrderItemClick!=null){
                        onOrderItemClick.tokefu();
                    }
                }
            });
        }else if(itemDTO.state==12){
            holder.money_item_kefu.setText("帮助");
            holder.money_item_kefu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(onOrderItemClick!=null){
                        onOrderItemClick.tokefu();
                    }
                }
            });
        }
    }

    /**
     * At most one badge is shown. A positive shareIncome wins, then the preorder state 13, then
     * zero_buy == 1. The two placeholder characters are covered by a CenterImageSpan from 0 to
     * their length, so the image draws in their place. With INCLUSIVE_EXCLUSIVE, the appended text
     * stays outside the span. Example: title X gives the badge, a space, then X.
     */
    private void setTitle(ViewHolder holder, GoodDTO itemDTO, int position) {
        if (itemDTO.shareIncome > 0) {
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append("标签");
            CenterImageSpan drawableSpan = new CenterImageSpan(context, R.drawable.share_money_tip1, DynamicDrawableSpan.ALIGN_BASELINE);
            builder.setSpan(drawableSpan, 0, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            builder.append(" " + itemDTO.title);
            holder.fragment_money_item_title.setText(builder);
        } else if (itemDTO.state == ORDER_STATE_13) {
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append("标签");
            CenterImageSpan drawableSpan = new CenterImageSpan(context, R.drawable.yu_shou_tip, DynamicDrawableSpan.ALIGN_BASELINE);
            builder.setSpan(drawableSpan, 0, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            builder.append(" " + itemDTO.title);
            holder.fragment_money_item_title.setText(builder);
        } else if (itemDTO.zero_buy==1) {
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append("标签");
            CenterImageSpan drawableSpan = new CenterImageSpan(context, R.drawable.zero_money_bug_tip, DynamicDrawableSpan.ALIGN_BASELINE);
            builder.setSpan(drawableSpan, 0, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            builder.append(" " + itemDTO.title);
            holder.fragment_money_item_title.setText(builder);
        } else {
            holder.fragment_money_item_title.setText(itemDTO.title);
        }
    }

    /**
     * Shows all notify entries, but only the first entry's colours style the bar. The bar's
     * background must be a GradientDrawable for the cast. The stroke is 1dp wide. borderColor is
     * parsed only when bgColor is non-empty, and a value Color.parseColor rejects throws into
     * onBindViewHolder's catch.
     */
    private void setTextTipClick(ViewHolder holder, GoodDTO itemDTO) {
        if(itemDTO.notifyList!=null && !itemDTO.notifyList.isEmpty()) {
            holder.huangTiaoOrderView.showBottomHuangTiaoView(itemDTO.notifyList);
            NotifyDTO dto = itemDTO.notifyList.get(0);
            if (!TextUtils.isEmpty(dto.bgColor)) {
                GradientDrawable myGrad = (GradientDrawable) holder.huangTiaoOrderView.getBackground();
                myGrad.setColor(Color.parseColor(dto.bgColor));
                myGrad.setStroke(ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), 1), Color.parseColor(dto.borderColor));
            }
        }else{
            holder.huangTiaoOrderView.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the description lines and moves the bottom-line block down to fit them. The block's
     * top margin is 26dp for one line and 46dp when des1 shows a second line. For states outside
     * 1, 2, 6 and 14, only 8, 9 and 12 are handled here; the others, such as 3, 4, 10, 11 and 13,
     * keep what other helpers or the layout set.
     */
    private void setDesText(final ViewHolder holder, final GoodDTO itemDTO, int position) {
        if (itemDTO.state != ORDER_STATE_1 && itemDTO.state != ORDER_STATE_2 && itemDTO.state != ORDER_STATE_6 && itemDTO.state != ORDER_STATE_14) {
            if (itemDTO.state == ORDER_STATE_8 || itemDTO.state == ORDER_STATE_9) {
                holder.shop_return_money_item_des.setText("订单号：" + itemDTO.billNo);
                if(holder.shop_return_money_item_bottom_line_ll != null){
                    // The cast requires the block's parent to be a RelativeLayout. The params
                    // object is changed in place and not passed back through setLayoutParams.
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.shop_return_money_item_bottom_line_ll.getLayoutParams();
                    params.setMargins(0, ScreenCalcUtil.dip2px(context,26),0,0);
                }
            } else if (itemDTO.state == ORDER_STATE_12) {
                holder.shop_return_money_item_des.setText(itemDTO.remark);
                holder.shop_return_money_item_des.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(itemDTO.remark)) {
                    holder.shop_return_money_item_tip_iv.setVisibility(View.VISIBLE);
                } else {
                    setVisibility(holder.shop_return_money_item_tip_iv, View.GONE);
                }
                if (holder.shop_return_money_item_bottom_line_ll != null) {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.shop_return_money_item_bottom_line_ll.getLayoutParams();
                    params.setMargins(0, ScreenCalcUtil.dip2px(context,26),0,0);
                }
            }
        } else {
            // Platform 2 items marked plus with zero income show a two-part remark. This pairs
            // with setPic, which shows the tip icon for plus items with a remark.
            if (itemDTO.platform == 2 &&
                    itemDTO.plus == 1 &&
                    itemDTO.income == 0 &&
                    !TextUtils.isEmpty(itemDTO.remark)
                    ) {

                // Splits on the full-width comma, not the ASCII one. Example: a remark of A，B puts
                // A in des and B in des1. A remark without that comma fills only des, though des1
                // is still made visible.
                String[] arr = itemDTO.remark.split("，");
                if(arr.length>0){
                    holder.shop_return_money_item_des.setText(arr[0]);
                }
                if(arr.length>1){
                    holder.shop_return_money_item_des1.setText(arr[1]);
                }
                holder.shop_return_money_item_des1.setVisibility(View.VISIBLE);
                holder.shop_return_money_item_des2.setVisibility(View.GONE);
                if (holder.shop_return_money_item_bottom_line_ll != null) {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.shop_return_money_item_bottom_line_ll.getLayoutParams();
                    params.setMargins(0, ScreenCalcUtil.dip2px(context,46),0,0);
                }
            } else if (!TextUtils.isEmpty(itemDTO.isRedEnTBRemark)) {
                try {
                    String[] arr = itemDTO.isRedEnTBRemark.split("，");
                    if(arr.length>0){
                        holder.shop_return_money_item_des.setText(arr[0]);
                    }
                    if(arr.length>1){
                        holder.shop_return_money_item_des1.setText(arr[1]);
                    }
                    holder.shop_return_money_item_des1.setVisibility(View.VISIBLE);
                    if(!TextUtils.isEmpty(itemDTO.tbRemarkClickUrl)){
                        holder.shop_return_money_item_des2.setVisibility(View.VISIBLE);
                        holder.shop_return_money_item_des2.getPaint().setUnderlineText(true);
                        // The URL is kept in the view's tag and read back from v at click time, so
                        // the listener does not hold this item.
                        holder.shop_return_money_item_des2.setTag(itemDTO.tbRemarkClickUrl);
                        holder.shop_return_money_item_des2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    // Opens SimpleHtmlActivity with the URL under the url extra. A
                                    // failure to start it is logged and goes no further.
                                    Intent intent = new Intent(context,  SimpleHtmlActivity.class);
                                    intent.putExtra("url", v.getTag().toString());
                                    context.startActivity(intent);
                                }catch (Exception e){
                                    LogUtil.e(e.getMessage());
                                }
                            }
                        });
                    }else{
                        holder.shop_return_money_item_des2.setVisibility(View.GONE);
                    }
                    if (holder.shop_return_money_item_bottom_line_ll != null) {
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.shop_return_money_item_bottom_line_ll.getLayoutParams();
                        params.setMargins(0, ScreenCalcUtil.dip2px(context,46),0,0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (itemDTO.zero_buy==1) {
                holder.shop_return_money_item_des1.setText(itemDTO.remark);
                holder.shop_return_money_item_des1.setVisibility(View.VISIBLE);
                holder.shop_return_money_item_des2.setVisibility(View.GONE);
                if (holder.shop_return_money_item_bottom_line_ll != null) {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.shop_return_money_item_bottom_line_ll.getLayoutParams();
                    params.setMargins(0, ScreenCalcUtil.dip2px(context,TextUtils.isEmpty(itemDTO.remark)?26:46),0,0);
                }
            } else {
                holder.shop_return_money_item_des.setText(itemDTO.remark);
                holder.shop_return_money_item_des1.setVisibility(View.GONE);
                holder.shop_return_money_item_des2.setVisibility(View.GONE);
                if (holder.shop_return_money_item_bottom_line_ll != null) {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.shop_return_money_item_bottom_line_ll.getLayoutParams();
                    params.setMargins(0, ScreenCalcUtil.dip2px(context,26),0,0);
                }
            }
            holder.shop_return_money_item_des.setVisibility(View.VISIBLE);
            // The shai_dan button exists only for states 2, 6 and 14, and only when shaidanBtn
            // holds an image URL. State 1 and items without that URL hide it.
            if (itemDTO.state == ORDER_STATE_2 || itemDTO.state == ORDER_STATE_6 || itemDTO.state == ORDER_STATE_14){
                if(!TextUtils.isEmpty((itemDTO.shaidanBtn))) {
                    holder.fragment_money_item_state_shai_dan.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A shaidanStatus of 0 opens the publish screen prefilled from this
                            // item. Any other status opens shaidanAndroidUrl through DeepLinkUtil
                            // if it is set. In both cases the click is reported with
                            // sendCustomClick.
                            if(itemDTO.shaidanStatus==0){
                                intoPublishActivity(itemDTO);
                            }else {
                                if(!TextUtils.isEmpty(itemDTO.shaidanAndroidUrl)){
                                    DeepLinkUtil.openDeepLink(itemDTO.shaidanAndroidUrl,31,pageName,pageParams);
                                }
                            }
                            UploadMaidianStatsUtil.sendCustomClick("shaidan_button_click",UploadMaidianStatsUtil.getJsonObject(itemDTO));
                        }
                    });
                    // After loading, sets the view's aspect ratio to the image's own width over
                    // height, so the button keeps the image's shape. Example: a 120 by 40 image
                    // gives a ratio of 3.0.
                    BaseControllerListener listener = new BaseControllerListener<ImageInfo>() {
                        @Override
                        public void onFinalImageSet(
                                String id,
                                ImageInfo imageInfo,
                                Animatable anim) {
                            if (imageInfo == null) {
                                return;
                            }
                            float ratio = ((float) imageInfo.getWidth())/imageInfo.getHeight();
                            holder.fragment_money_item_state_shai_dan.setAspectRatio(ratio);
                        }
                        @Override
                        public void onIntermediateImageSet(String id, ImageInfo imageInfo) {
                        }
                        @Override
                        public void onFailure(String id, Throwable throwable) {
                            throwable.printStackTrace();
                        }
                    };
                    // Loads the button image from shaidanBtn through Fresco with the listener
                    // above attached.
                    AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                            .setControllerListener( listener)
                            .setUri(Uri.parse(itemDTO.shaidanBtn))
                            .build();

                    holder.fragment_money_item_state_shai_dan.setController(controller);
                    holder.fragment_money_item_state_shai_dan.setVisibility(View.VISIBLE);
                }else{
                    holder.fragment_money_item_state_shai_dan.setVisibility(View.GONE);
                }

            } else {
                holder.fragment_money_item_state_shai_dan.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Builds one MarkDTO from this order's fields, wraps it in a QingdanPreviewDTO and starts
     * PublishQingdanActivity with it under the qingdan extra. The getArticleIdFromService extra is
     * set to true. type is fixed at 21 and template at 103. The listing price goes into
     * zk_final_price, and the current user comes from ZalteriaApplication.getUserId_2().
     */
    private void intoPublishActivity(GoodDTO itemDTO) {
        Intent intent=new Intent(context, PublishQingdanActivity.class);
        QingdanPreviewDTO qingdanBean=new QingdanPreviewDTO();
        List<MarkDTO> markDTOS= new ArrayList<>();
        MarkDTO markDTO = new MarkDTO();
        markDTO.id = itemDTO.markId;
        markDTO.is_orig_price = itemDTO.is_orig_price;
        markDTO.arrivalPrice = itemDTO.arrivalPrice;
        markDTO.price_talk = itemDTO.price_talk;
        markDTO.customTitle = itemDTO.customTitle;
        markDTO.title = itemDTO.title;
        markDTO.url = itemDTO.item_url;
        markDTO.denominations = itemDTO.denominations;
        markDTO.zk_final_price = itemDTO.price;
        markDTO.platform = itemDTO.platform;
        markDTO.talkContent = itemDTO.talkContent;
        markDTO.numIid = itemDTO.itemid;
        markDTO.userId = ZalteriaApplication.getUserId_2();
        // Copied only when present, so a null articleId leaves the MarkDTO's own default.
        if (itemDTO.articleId != null) {
            markDTO.articleId = itemDTO.articleId;
        }
        markDTO.type = (short) 21;
        markDTO.template = (short) 103;
        ArrayList<MarkDTO.Image> imageList=new ArrayList<>();
        // The main picture always comes first, even when it is empty. The small pictures follow in
        // their given order.
        this.addPicToList(imageList, itemDTO.pic);// 添加第一张图
        if(!TextUtils.isEmpty(itemDTO.small_pic)){
            // The contains check only picks the loop. Example: a pic of p and a small_pic of a,b
            // give images p, a, b. A single URL with no comma is added once.
            if(itemDTO.small_pic.contains(",")){
                String[] splits = itemDTO.small_pic.split(",");
                for(String pic:splits){
                    addPicToList(imageList, pic);
                }
            }else{
                addPicToList(imageList, itemDTO.small_pic);
            }
        }
        markDTO.imageList = imageList;
        markDTO.billId = itemDTO.billId;
        markDTOS.add(markDTO);
        qingdanBean.goodList = markDTOS;
        qingdanBean.billId=markDTO.billId;
        intent.putExtra("qingdan", qingdanBean);
        intent.putExtra("getArticleIdFromService", true);
        context.startActivity(intent);
    }
    //添加图片到图片集合
    private void addPicToList(List<MarkDTO.Image> list, String url) {
        // Adds an entry for whatever string it is given, empty or null included. For example, a,,b
        // yields an entry with an empty URL between a and b.
        MarkDTO.Image image = new MarkDTO.Image();
        image.url = url;
        list.add(image);
    }

    /**
     * Commerce states (1, 2, 6, 3, 4, 13, 14) load the product picture and the logo tag. The tag
     * is 1.625 wide for platform 2 and square otherwise. The tip icon is shown only for platforms
     * 1 and 2 in states 1, 2, 6 and 14, under the same conditions that make setDesText show a
     * split remark. Other states are handled one by one below. Any state not covered, for example
     * 8, leaves the image as the layout has it.
     */
    private void setPic(ViewHolder holder, GoodDTO itemDTO) {
        if (itemDTO.state == ORDER_STATE_1 || itemDTO.state == ORDER_STATE_2 || itemDTO.state == ORDER_STATE_6 || itemDTO.state == ORDER_STATE_3 || itemDTO.state == ORDER_STATE_4 || itemDTO.state == ORDER_STATE_13 || itemDTO.state == ORDER_STATE_14) {
            holder.fragment_money_item_image.setImageURI(itemDTO.pic);
            if (itemDTO.platform == 1) {
                if (itemDTO.state == ORDER_STATE_1 || itemDTO.state == ORDER_STATE_2 || itemDTO.state == ORDER_STATE_6 || itemDTO.state == ORDER_STATE_14) {
                    if (!TextUtils.isEmpty(itemDTO.isRedEnTBRemark)) {
                        // This icon is not null-checked here, unlike in the hide branch, so only
                        // layouts holding it reach this call without throwing.
                        holder.shop_return_money_item_tip_iv.setVisibility(View.VISIBLE);
                    } else {
                        if(holder.shop_return_money_item_tip_iv!=null){
                            holder.shop_return_money_item_tip_iv.setVisibility(View.GONE);
                        }
                    }
                } else {
                    if(holder.shop_return_money_item_tip_iv!=null){
                        holder.shop_return_money_item_tip_iv.setVisibility(View.GONE);
                    }

                }
                holder.fragment_money_item_image_tag.setAspectRatio(1.0f);
            } else if (itemDTO.platform == 2) {
                if (itemDTO.plus == 1) {
                    // The plus icon follows the plus flag for every platform 2 commerce row.
                    holder.shop_return_money_item_plus_iv.setVisibility(View.VISIBLE);
                } else {
                    holder.shop_return_money_item_plus_iv.setVisibility(View.GONE);
                }
                if (itemDTO.state == ORDER_STATE_1 || itemDTO.state == ORDER_STATE_2 || itemDTO.state == ORDER_STATE_6 || itemDTO.state == ORDER_STATE_14) {
                    if (itemDTO.plus == 1 && !TextUtils.isEmpty(itemDTO.remark)) {
                        holder.shop_return_money_item_tip_iv.setVisibility(View.VISIBLE);
                    }else {
                        if(holder.shop_return_money_item_tip_iv!=null){
                            holder.shop_return_money_item_tip_iv.setVisibility(View.GONE);
                        }
                    }
                }else {
                    if(holder.shop_return_money_item_tip_iv!=null){
                        holder.shop_return_money_item_tip_iv.setVisibility(View.GONE);
                    }

                }
                holder.fragment_money_item_image_tag.setAspectRatio(1.625f);
            } else {
                holder.fragment_money_item_image_tag.setAspectRatio(1.0f);
            }
            // INVISIBLE rather than GONE keeps the tag's space in the row, so the layout does not
            // shift when a logo is missing.
            if (TextUtils.isEmpty(itemDTO.logo)) {
                holder.fragment_money_item_image_tag.setVisibility(View.INVISIBLE);
            } else {
                holder.fragment_money_item_image_tag.setVisibility(View.VISIBLE);
                holder.fragment_money_item_image_tag.setImageURI(itemDTO.logo);
            }
        } else {
             if (itemDTO.state == ORDER_STATE_9) {
                // Abnormal orders show no picture at all.
                holder.fragment_money_item_image.setVisibility(View.GONE);
            } else if (itemDTO.state == ORDER_STATE_10) {
                holder.fragment_money_item_image.setImageURI(itemDTO.pic);
            } else if (itemDTO.state == ORDER_STATE_11) {
                 if (TextUtils.isEmpty(itemDTO.pic)) {
                     // The cast picks the Uri overload, because a bare null fits both
                     // setImageURI(Uri) and setImageURI(String). Clearing the image first lets the
                     // background drawable show.
                     holder.fragment_money_item_image.setImageURI((Uri) null);
                     holder.fragment_money_item_image.setBackgroundResource(R.drawable.fragment_money_item_11_image);
                 } else {
                     holder.fragment_money_item_image.setImageURI(itemDTO.pic);
                 }
            } else if (itemDTO.state == ORDER_STATE_12) {
                // Invalid orders make the image visible again and size the logo tag the same way
                // the commerce branch does.
                holder.fragment_money_item_image.setImageURI(itemDTO.pic);
                holder.fragment_money_item_image.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(itemDTO.logo)) {
                    holder.fragment_money_item_image_tag.setVisibility(View.INVISIBLE);
                } else {
                    if (itemDTO.platform == 2) {
                        holder.fragment_money_item_image_tag.setAspectRatio(1.625f);
                    } else {
                        holder.fragment_money_item_image_tag.setAspectRatio(1.0f);
                    }
                    holder.fragment_money_item_image_tag.setVisibility(View.VISIBLE);
                    holder.fragment_money_item_image_tag.setImageURI(itemDTO.logo);
                }

            }
        }

    }

    /**
     * The price line per state. Amounts still payable are pink. Returned orders, and friend orders
     * with friendBillState 3, 4 or 12, are grey and struck through. setFlags(0) clears a
     * strike-through left by an earlier bind of the same holder, and it also clears anti-aliasing.
     */
    private void setItemPrice(ViewHolder holder, GoodDTO itemDTO, int position) {

        if(itemDTO.state == ORDER_STATE_1||itemDTO.state == ORDER_STATE_2) {
            holder.shop_return_money_item_price.setText(getGaoFanTag(itemDTO.isGaofan,"预计返现",itemDTO.income));
            holder.shop_return_money_item_price.setTextColor(Color.parseColor("#FF7272"));
            holder.shop_return_money_item_price.getPaint().setFlags(0);
        }else if(itemDTO.state==ORDER_STATE_6) {
            holder.shop_return_money_item_price.setText(getGaoFanTag(itemDTO.isGaofan,"已返",itemDTO.income));
            holder.shop_return_money_item_price.setTextColor(Color.parseColor("#FF7272"));
            holder.shop_return_money_item_price.getPaint().setFlags(0);
        }else if(itemDTO.state==ORDER_STATE_14) {
            // Appends income directly rather than through moneyFormat, so the double prints in
            // Java's default form, for example 2.0.
            holder.shop_return_money_item_price.setText("暂冻结返现："+ itemDTO.income+"元");
            holder.shop_return_money_item_price.setTextColor(Color.parseColor("#FF7272"));
            holder.shop_return_money_item_price.getPaint().setFlags(0);
        }  else if(itemDTO.state==ORDER_STATE_11) {
            holder.shop_return_money_item_price.setText("金额："+StringFormatUtil.moneyFormat(itemDTO.amount)+"元");
            holder.shop_return_money_item_price.setTextColor(Color.parseColor("#FF7272"));
            holder.shop_return_money_item_price.getPaint().setFlags(0);
        }else if(itemDTO.state == ORDER_STATE_10) {
            // Friend orders vary within one view type, so every branch here sets its colour and
            // flags again rather than relying on the holder's previous state.
            if(itemDTO.friendBillState==6){
                holder.shop_return_money_item_price.setText("奖励："+StringFormatUtil.moneyFormat(itemDTO.amount)+"元");
                holder.shop_return_money_item_price.setTextColor(Color.parseColor("#FF7272"));
                holder.shop_return_money_item_price.getPaint().setFlags(0);
            }else if(itemDTO.friendBillState==3||itemDTO.friendBillState==4||itemDTO.friendBillState==12){
                holder.shop_return_money_item_price.setText("预计奖励："+StringFormatUtil.moneyFormat(itemDTO.amount)+"元");
                holder.shop_return_money_item_price.setTextColor(Color.parseColor("#C4C4C4"));
                holder.shop_return_money_item_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            }else{
                if(holder.shop_return_money_item_price!=null){
                    holder.shop_return_money_item_price.setText("预计奖励："+StringFormatUtil.moneyFormat(itemDTO.amount)+"元");
                    holder.shop_return_money_item_price.setTextColor(Color.parseColor("#FF7272"));
                    holder.shop_return_money_item_price.getPaint().setFlags(0);
                }
            }
        } else if (itemDTO.state == ORDER_STATE_3 || itemDTO.state == ORDER_STATE_4) {
            holder.shop_return_money_item_price.setText(getGaoFanTag(itemDTO.isGaofan,"预计返现", itemDTO.income));
            holder.shop_return_money_item_price.setTextColor(Color.parseColor("#C4C4C4"));
            holder.shop_return_money_item_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        }
        // An isShowIncome of 0 hides the price line whatever text was set above.
        if(holder.shop_return_money_item_price!=null) {
            if(itemDTO.isShowIncome==0){
                holder.shop_return_money_item_price.setVisibility(View.GONE);
            }else{
                holder.shop_return_money_item_price.setVisibility(View.VISIBLE);
            }
        }


        // For zero_buy items the first description line becomes the actual payment in orange. The
        // line's original ColorStateList is saved once in its tag, so a non-zero_buy item bound to
        // this holder later gets the original colours back.
        if(itemDTO.zero_buy==1 && holder.shop_return_money_item_des!=null ){
            if(holder.shop_return_money_item_des.getTag()==null){
                holder.shop_return_money_item_des.setTag(holder.shop_return_money_item_des.getTextColors());
            }
            holder.shop_return_money_item_des.setText("实际支付："+StringFormatUtil.moneyFormat(itemDTO.price)+"元");
            holder.shop_return_money_item_des.setTextColor(Color.parseColor("#F5A623"));
        }else if(holder.shop_return_money_item_des!=null && holder.shop_return_money_item_des.getTag() instanceof ColorStateList){
            holder.shop_return_money_item_des.setTextColor((ColorStateList) holder.shop_return_money_item_des.getTag());
        }
    }
    /**
     * Builds the label, a marker for isGaoFan 1 or 2, a full-width colon, the formatted amount and
     * the yuan sign. Example: isGaoFan 1 with text 已返 gives 已返(高返)： followed by
     * moneyFormat(income) and 元. Any other isGaoFan value adds no marker.
     */
    private String getGaoFanTag(int isGaoFan,String text, double income) {
        if(isGaoFan==1){
            return text+"(高返)："+StringFormatUtil.moneyFormat(income)+"元";
        }else if(isGaoFan==2){
            return text+"(超返)："+StringFormatUtil.moneyFormat(income)+"元";
        }
        return text+"："+StringFormatUtil.moneyFormat(income)+"元";
    }


    /**
     * 设置状态文字：给textView
     */
    private void setStateText(final ViewHolder holder, GoodDTO itemDTO, int position) {
        // Sets the state badge text and background for each state. Friend orders (state 10) use
        // friendBillState with the same codes as the top-level states and add 12 for invalid. The
        // abnormal case reveals the yuan_yin block, and state 12 hides it.
        if (itemDTO.state == ORDER_STATE_1) {
            holder.fragment_money_item_state.setText("待收货");
            holder.fragment_money_item_state.setBackgroundResource(R.drawable.fragment_money_item_state_bg_no);
        } else if (itemDTO.state == ORDER_STATE_2) {
            holder.fragment_money_item_state.setText("已收货");
            holder.fragment_money_item_state.setBackgroundResource(R.drawable.fragment_money_item_state_bg_green);
        }  else if (itemDTO.state == ORDER_STATE_6) {
            holder.fragment_money_item_state.setText("已返现");
            holder.fragment_money_item_state.setBackgroundResource(R.drawable.fragment_money_item_state_bg_return);
        } else if (itemDTO.state == ORDER_STATE_14) {
            holder.fragment_money_item_state.setText("售后中");
            holder.fragment_money_item_state.setBackgroundResource(R.drawable.fragment_money_item_state_bg_no);
        } else if (itemDTO.state == ORDER_STATE_3 || itemDTO.state == ORDER_STATE_4) {
            holder.fragment_money_item_state.setText("已退货");
            holder.fragment_money_item_state.setBackgroundResource(R.drawable.fragment_money_item_state_bg_gray);
        } else if (itemDTO.state == ORDER_STATE_8) {
            holder.fragment_money_item_state.setText("查询中");
            holder.fragment_money_item_state.setBackgroundResource(R.drawable.fragment_money_item_state_bg_no);
        } else if (itemDTO.state == ORDER_STATE_9) {
            holder.fragment_money_item_state.setText("异常");
            holder.fragment_money_item_state.setBackgroundResource(R.drawable.fragment_money_item_state_bg);
             holder.shop_return_money_item_yuan_yin_ll.setVisibility(View.VISIBLE);
        } else if (itemDTO.state == ORDER_STATE_13) {
            // Preorders also fill the zhu_yi block, through setYuShouState.
            setYuShouState(holder,itemDTO);
        } else if (itemDTO.state == ORDER_STATE_10) {
            if (itemDTO.friendBillState == 1) {
                holder.fragment_money_item_state.setText("待收货");
                holder.fragment_money_item_state.setBackgroundResource(R.drawable.fragment_money_item_state_bg_no);
            } else if (itemDTO.friendBillState == 2) {
                holder.fragment_money_item_state.setText("已收货");
                holder.fragment_money_item_state.setBackgroundResource(R.drawable.fragment_money_item_state_bg_green);
            }  else if (itemDTO.friendBillState == 6) {
                holder.fragment_money_item_state.setText("已返现");
                holder.fragment_money_item_state.setBackgroundResource(R.drawable.fragment_money_item_state_bg_return);
            } else if (itemDTO.friendBillState == 14) {
                holder.fragment_money_item_state.setText("售后中");
                holder.fragment_money_item_state.setBackgroundResource(R.drawable.fragment_money_item_state_bg_no);
            } else if (itemDTO.friendBillState == 3 || itemDTO.friendBillState == 4) {
                holder.fragment_money_item_state.setText("已退货");
                holder.fragment_money_item_state.setBackgroundResource(R.drawable.fragment_money_item_state_bg_gray);
            } else if (itemDTO.friendBillState == 8) {
                holder.fragment_money_item_state.setText("查询中");
                holder.fragment_money_item_state.setBackgroundResource(R.drawable.fragment_money_item_state_bg_no);
            } else if (itemDTO.friendBillState == 9) {
                holder.fragment_money_item_state.setText("异常");
                holder.fragment_money_item_state.setBackgroundResource(R.drawable.fragment_money_item_state_bg);
                holder.shop_return_money_item_yuan_yin_ll.setVisibility(View.VISIBLE);
            }else if (itemDTO.friendBillState == 12) {
                 holder.fragment_money_item_state.setText("无效");
                 holder.fragment_money_item_state.setBackgroundResource(R.drawable.fragment_money_item_state_bg_gray);
            } else if (itemDTO.friendBillState == 13) {
                setYuShouState(holder,itemDTO);
            }
            // Friend orders get their description here, because setDesText leaves state 10 alone.
            // The remark shows only for friendBillState 1, 2, 6 and 14.
            if (itemDTO.friendBillState == 1 || itemDTO.friendBillState == 2 || itemDTO.friendBillState == 6 || itemDTO.friendBillState == 14) {
                holder.shop_return_money_item_des.setText(itemDTO.remark);
                holder.shop_return_money_item_des.setVisibility(View.VISIBLE);
            } else {
                holder.shop_return_money_item_des.setVisibility(View.GONE);
            }
        } else if(itemDTO.state == ORDER_STATE_11){
            // An unknown hongbaoState hides the badge. Each known one makes it visible again,
            // since a recycled holder may have had it hidden.
            if (itemDTO.hongbaoState == 1) {
                holder.fragment_money_item_state.setText("未使用");
                holder.fragment_money_item_state.setBackgroundResource(R.drawable.fragment_money_item_state_bg_no);
                holder.fragment_money_item_state.setVisibility(View.VISIBLE);
            } else if (itemDTO.hongbaoState == 2) {
                holder.fragment_money_item_state.setText("已使用");
                holder.fragment_money_item_state.setBackgroundResource(R.drawable.fragment_money_item_state_bg_return);
                holder.fragment_money_item_state.setVisibility(View.VISIBLE);
            } else if (itemDTO.hongbaoState == 3) {
                holder.fragment_money_item_state.setText("已过期");
                holder.fragment_money_item_state.setBackgroundResource(R.drawable.fragment_money_item_state_bg_gray);
                holder.fragment_money_item_state.setVisibility(View.VISIBLE);
            }else {
                holder.fragment_money_item_state.setVisibility(View.GONE);
            }
        }else if(itemDTO.state == ORDER_STATE_12){
            holder.fragment_money_item_state.setText("无效");
            holder.fragment_money_item_state.setBackgroundResource(R.drawable.fragment_money_item_state_bg_gray);
            holder.shop_return_money_item_yuan_yin_ll.setVisibility(View.GONE);
        }
    }

    /**
     * A missing or empty preDesc hides the zhu_yi block and shows bottom_line1 in its place.
     * Otherwise the block lists each preDesc entry in a MyMoneyYuShouAdapter.
     */
    private void setYuShouState(ViewHolder holder, GoodDTO itemDTO) {
        holder.fragment_money_item_state.setText("预售");
        holder.fragment_money_item_state.setBackgroundResource(R.drawable.fragment_money_item_state_bg_purple);
        if(itemDTO.preDesc==null || itemDTO.preDesc.isEmpty()) {
            holder.shop_return_money_item_zhu_yi_ll.setVisibility(View.GONE);
            holder.shop_return_money_item_bottom_line1.setVisibility(View.VISIBLE);
        }else{
            holder.shop_return_money_item_zhu_yi_ll.setVisibility(View.VISIBLE);
            holder.shop_return_money_item_bottom_line1.setVisibility(View.GONE);
            // A new layout manager and adapter are created on every bind, so a recycled holder
            // never shows a previous item's entries.
            holder.shop_return_money_item_zhu_yi_rv.setLayoutManager(new LinearLayoutManager(context));
            MyMoneyYuShouAdapter moneyAdapter = new MyMoneyYuShouAdapter(context);
            moneyAdapter.mList.addAll(itemDTO.preDesc);
            holder.shop_return_money_item_zhu_yi_rv.setAdapter(moneyAdapter);
        }

    }

    private void setTitleSub(final ViewHolder holder, GoodDTO itemDTO, int position) {
        // For list rows the view type equals the item's state, so this tests for state 11. Only
        // those rows show expDisc in title3.
        if(getItemViewType(position)==ORDER_STATE_11) {
            if (holder.fragment_money_item_title3 != null) {
                if (!TextUtils.isEmpty(itemDTO.expDisc)) {
                    holder.fragment_money_item_title3.setText(itemDTO.expDisc);
                    holder.fragment_money_item_title3.setVisibility(View.VISIBLE);
                } else {
                    holder.fragment_money_item_title3.setVisibility(View.GONE);
                }
            }
        }
        // Any layout with title2 shows titleSub, or hides the line when titleSub is empty.
        if(holder.fragment_money_item_title2!=null) {
            if (!TextUtils.isEmpty(itemDTO.titleSub)) {
                holder.fragment_money_item_title2.setText(itemDTO.titleSub);
                holder.fragment_money_item_title2.setVisibility(View.VISIBLE);
            } else {
                holder.fragment_money_item_title2.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 处理FootView（上拉加载更多）
     * @param holder ViewHolder
     */
    public void setFootItem(final ViewHolder holder) {
        // Shows the loading text while pageManager reports more pages, and the end-of-list text
        // otherwise.
        holder.fragement_mark_list_foot_item_tv.setText(pageManager.hasMore() ? "正在加载中.." : "~ 人家也是有底线的 ~");
        // With exactly one item the footer text is hidden; any other size shows it.
        if(list.size()==1){
            holder.fragement_mark_list_foot_item_tv.setVisibility(View.GONE);
        }else {
            holder.fragement_mark_list_foot_item_tv.setVisibility(View.VISIBLE);
        }
        // The bottom line shows only while more pages remain.
        if(pageManager.hasMore()) {
            holder.shop_return_money_item_bottom_line.setVisibility(View.VISIBLE);
        }else{
            holder.shop_return_money_item_bottom_line.setVisibility(View.GONE);
        }
    }
    /**
     * These helpers skip a null view, because many holder fields are null in layouts that lack
     * them.
     */
    protected void setVisibility(View view, int visible) {
        if (view != null) {
            view.setVisibility(visible);
        }
    }

    protected void setText(TextView textView, String content) {
        if (textView != null) {
            textView.setText(content);
        }
    }

    /**
     * One holder type serves every row layout. ButterKnife.bind fills the fields below through the
     * ViewBinder class, and each field is null when the inflated layout lacks its id. Declaring
     * fields after the constructor does not change that; bind assigns all of them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{

        TextView fragment_money_item_state;
        SimpleDraweeView fragment_money_item_image;
        SimpleDraweeView fragment_money_item_image_tag;
        TextView fragment_money_item_title;
        TextView fragment_money_item_title2;
        TextView fragment_money_item_title3;
        TextView fragment_money_item_time;
        TextView shop_return_money_item_des;
        TextView shop_return_money_item_des1;
        TextView shop_return_money_item_des2;
        TextView shop_return_money_item_price;
        ImageView shop_return_money_item_plus_iv;
        ImageView shop_return_money_item_tip_iv;
        LinearLayout shop_return_money_item_bottom_line_ll;
        TextView shop_return_money_item_bottom_line_tv;
        View shop_return_money_item_bottom_line;
        SimpleDraweeView fragment_money_item_state_shai_dan;
        TextView fragement_mark_list_foot_item_tv;

        TextView money_item_kefu;

        TextView money_item_delete_order;

        LinearLayout shop_return_money_item_yuan_yin_ll;

        public ViewHolder(View view){
            super(view);
            ButterKnife.bind(this,view);
        }

        LinearLayout shop_return_money_item_zhu_yi_ll;

        RecyclerView shop_return_money_item_zhu_yi_rv;

        View shop_return_money_item_bottom_line1;

        HuangTiaoOrderView huangTiaoOrderView;
    }

    /**
     * Receives the row actions this adapter forwards: item taps for rows with billNo and item_url,
     * confirmed deletes, yellow-text taps, and the help button of states 9 and 12.
     */
    public interface OnOrderItemClick{
        /*单条点击*/
        void onItemToShoppingMarkContentActivity(GoodDTO item, int position);
        /*删除订单*/
        void onItemDeleteClick(String id, int platform, int layoutPosition);
        /*回答点击*/
        void onItemAnswerClick(String billId);
        //黄条点击
        void onYellowClick(GoodDTO itemDTO);
        //客服
        void tokefu();
    }
}
