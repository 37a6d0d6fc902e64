/*
 * Shows up to nine image tiles from a DayMarkDTO's baoliaoList. The constructor copies that list
 * once, so later changes to the DTO do not appear. Each bound tile loads its picture and shows
 * handPrice on a label when present. A tap sends a type-3 content-click report, then hands the
 * item to the OnItemClickListener given at construction. The owner fills in pageName and
 * pageParams for that report.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.common.UploadMaidianStatsUtil;
import com.zalteria.model.rest.bean.DayMarkDTO;

import java.util.ArrayList;
import java.util.List;

public class Template351Adapter extends RecyclerView.Adapter<Template351Adapter.ViewHolder> {
    DayMarkDTO dayMarkDTO;
    Context context;
    private List<DayMarkDTO.BaoLiaoList> baoLiaoList = new ArrayList<>();

    public Template351Adapter(Activity act, DayMarkDTO dayMarkDTO, OnItemClickListener onItemClickListener) {
        this.context = act;
        this.dayMarkDTO = dayMarkDTO;
        // A null baoliaoList makes addAll throw here, so the DTO must carry a list, which may be
        // empty.
        baoLiaoList.addAll(dayMarkDTO.baoliaoList);
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public Template351Adapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_day_mark_list_item_template_318_item, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // getItemCount is 0 for an empty list, so this guard keeps get(position) from ever running
        // against an empty list.
        if (!baoLiaoList.isEmpty()) {
            final DayMarkDTO.BaoLiaoList baoLiao = baoLiaoList.get(position);
            String pic = baoLiao.pic;
            if (!TextUtils.isEmpty(pic)) {
                // The tag remembers the URL last loaded, so rebinding the same picture skips a new
                // request; the gray background is applied only when a new URL is loaded.
                if (holder.template_318_item_sdv.getTag() == null || !holder.template_318_item_sdv.getTag().toString().equals(pic)) {
                    holder.template_318_item_sdv.setImageURI(pic);
                    setBackgroundColor(holder.template_318_item_sdv, R.color.image_gray_background);
                    holder.template_318_item_sdv.setTag(pic);
                }
            } else {
                // With no picture, the image and tag are cleared so a recycled holder does not
                // keep the previous tile's image, and the background switches to the primary
                // color.
                holder.template_318_item_sdv.setImageURI((String) null);
                holder.template_318_item_sdv.setTag(null);
                setBackgroundColor(holder.template_318_item_sdv, R.color.primary);
            }

            String handPrice = baoLiao.handPrice;
            if (!TextUtils.isEmpty(handPrice)) {
                holder.template_318_huangtiao.setBackgroundResource(R.drawable.huangtiao_bg);
                holder.template_318_huangtiao.setTextColor(Color.parseColor("#333333"));
                holder.template_318_huangtiao.setText(handPrice);
                holder.template_318_huangtiao.setVisibility(View.VISIBLE);
            } else {
                // GONE removes the label and its space when handPrice is null or empty.
                holder.template_318_huangtiao.setVisibility(View.GONE);
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //上报主题内容的图片点击事件
                    JSONObject object = new JSONObject();
                    // mokuaiId is read from the DTO when the tile is tapped. The report call is
                    // made before the listener is invoked.
                    object.put("mokuaiId", dayMarkDTO.mokuaiId);
                    UploadMaidianStatsUtil.sendContentClick(3, object, pageName, pageParams);
                    onItemClickListener.onItemDeepLinkClick(baoLiao);
                }
            });
        }

    }

    /**
     * Resolves the color resource through ContextCompat and paints the view's background with it;
     * a null view is ignored.
     */
    protected void setBackgroundColor(View view, int res) {
        if (null != view) {
            view.setBackgroundColor(ContextCompat.getColor(context, res));
        }
    }

    @Override
    public int getItemCount() {
        // Caps the count at nine: a list of 12 shows items 0 to 8, and a list of 5 shows all 5.
        return baoLiaoList.size() <= 9 ? baoLiaoList.size() : 9;
    }

    public interface OnItemClickListener {
        void onItemDeepLinkClick(DayMarkDTO.BaoLiaoList baoLiao);
    }
    /**
     * Assigned only in the constructor.
     */
    OnItemClickListener onItemClickListener;

    class ViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView template_318_item_sdv;
        TextView template_318_huangtiao;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    //打点参数
    public String pageName;
    public JSONObject pageParams;
}
