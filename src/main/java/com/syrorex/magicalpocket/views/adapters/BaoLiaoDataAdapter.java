/*
 * Shows a list of DayMarkDTO.BaoLiaoData entries in a RecyclerView, one row per entry, all
 * inflated from one item layout. onBindViewHolder fills each row's image, texts, prices, platform
 * and category, and attaches click listeners that open the entry's deep link. A row click also
 * sends a content-click stats event first. pageName and pageParams are public and read only at
 * click time, so the caller sets them before rows can be tapped.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.common.DeepLinkUtil;
import com.syrorex.magicalpocket.common.UploadMaidianStatsUtil;
import com.zalteria.common.utils.StringFormatUtil;
import com.zalteria.model.rest.bean.DayMarkDTO;

import java.util.ArrayList;
import java.util.List;

public class BaoLiaoDataAdapter extends RecyclerView.Adapter<BaoLiaoDataAdapter.ViewHolder> {

    /**
     * Replaced by the list passed to the constructor; entries are read by position at bind time,
     * not copied.
     */
    public List<DayMarkDTO.BaoLiaoData> mList = new ArrayList<>();
    private Context context;
    private DayMarkDTO markDTO;
    public JSONObject pageParams;
    public String pageName;
    public BaoLiaoDataAdapter(Activity context, List<DayMarkDTO.BaoLiaoData> list,DayMarkDTO markDTO) {
        this.context = context;
        this.mList = list;
        this.markDTO=markDTO;
    }

    public interface ItemClick{
        void onClick(int position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // Every view type gets the same layout, and the ViewHolder constructor binds its views.
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_day_mark_list_item_template_353_item,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final DayMarkDTO.BaoLiaoData baoliao = mList.get(position);
        if(null != baoliao) {
            //图片
            if(!TextUtils.isEmpty(baoliao.pic)){
                AbstractDraweeController controller = Fresco.newDraweeControllerBuilder().setUri(baoliao.pic).setAutoPlayAnimations(true).build();
                holder.template_347_sdv.setController(controller);
            } else {
                // Clearing the controller keeps a recycled row from showing the previous entry's
                // image when this entry has no pic.
                holder.template_347_sdv.setController(null);
            }
            holder.template_347_title.setText(baoliao.title);
            holder.template_347_quan.setText(baoliao.huangtiao);
            //标签、角标
            if (!TextUtils.isEmpty(baoliao.picTag)) {
                holder.template_347_tag.setText(baoliao.picTag);
                holder.template_347_tag.setVisibility(View.VISIBLE);
            } else {
                holder.template_347_tag.setVisibility(View.GONE);
            }
            TextView originPrice = holder.template_347_price_yuan;
            // The original price shows only when it is positive; a zkFinalPrice of 0 or below
            // hides the struck-through text entirely.
            if(baoliao.zkFinalPrice > 0){
                setText(originPrice, "¥" + StringFormatUtil.moneyFormat(baoliao.zkFinalPrice));
                // setFlags replaces all paint flags with the strike-through flag alone, which is
                // why anti-aliasing is switched back on next.
                originPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                originPrice.getPaint().setAntiAlias(true);
                originPrice.setVisibility(View.VISIBLE);
            }else{
                originPrice.setVisibility(View.GONE);
            }
            //handPrice券后价
            if(baoliao.handPrice > 0){
                holder.template_347_price.setText("¥" + StringFormatUtil.moneyFormat(baoliao.handPrice));
                setVisibility(holder.template_347_price_yuan_ll,View.VISIBLE);
                setVisibility(holder.template_347_price_view,View.GONE);
            }else{
                setVisibility(holder.template_347_price_yuan_ll,View.GONE);
                setVisibility(holder.template_347_price_view,View.VISIBLE);
            }
            if (!TextUtils.isEmpty(baoliao.tag)) {//平台类型圈子
                holder.template_347_platform.setText(baoliao.tag);
            } else {
                holder.template_347_platform.setText("");
            }
            //类型
            if (!TextUtils.isEmpty(baoliao.category)) {
                holder.template_347_category.setText(baoliao.category);
                holder.template_347_category.setVisibility(View.VISIBLE);
                holder.template_347_category.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Passes the activity's simple class name as the page name, with code 49,
                        // unlike the row click, which uses pageName and 40.
                        DeepLinkUtil.openDeepLink(baoliao.deepLink, 49,context.getClass().getSimpleName(),pageParams);
                    }
                });
            } else {
                // INVISIBLE rather than GONE keeps the category's space in the row; a listener
                // left from an earlier binding gets no taps while the view is hidden.
                holder.template_347_category.setVisibility(View.INVISIBLE);
            }
            //线
            if(position == mList.size() - 1){
                holder.baoliao_list_buttom_line.setVisibility(View.GONE);
            }else{
                holder.baoliao_list_buttom_line.setVisibility(View.VISIBLE);
            }
            // The listener captures this binding's entry, so each rebind replaces it with one for
            // the new entry.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JSONObject params = new JSONObject();
                    params.put("template",markDTO.template);
                    params.put("baoliaoId",baoliao.id);
                    params.put("contentType",baoliao.contentType);
                    // The stats event goes out before the deep link opens, using pageName and
                    // pageParams as they are at click time.
                    UploadMaidianStatsUtil.sendContentClick(2, params,pageName,pageParams);
                    DeepLinkUtil.openDeepLink(baoliao.deepLink, 40, pageName,pageParams);
                }
            });
        }
    }

    /**
     * Skips a null view and writes an empty string for null or empty text.
     */
    protected void setText(TextView view, String text) {
        if (view != null) {
            view.setText(TextUtils.isEmpty(text) ? "" : text);
        }
    }

    protected void setVisibility(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }
    @Override
    public int getItemCount() {
        return null!=mList?mList.size():0;
    }

    /**
     * Fields stay package-visible because the ViewBinder writes them directly; ButterKnife.bind in
     * the constructor fills them from itemView.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView template_347_tag;
        SimpleDraweeView template_347_sdv;
        TextView template_347_title;
        TextView template_347_quan;
        TextView template_347_price;
        View template_347_price_view;
        TextView template_347_price_yuan;
        LinearLayout template_347_price_yuan_ll;
        TextView template_347_platform;
        TextView template_347_category;
        View baoliao_list_buttom_line;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
