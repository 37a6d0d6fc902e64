/*
 * Shows one day-mark entry as a row of at most nine images, each with an optional yellow strip of
 * text. The constructor copies the DTO's picture, item id, deep link and strip lists once, and
 * each list is read at the same position when a row is bound or clicked. A click first reports a
 * content-click stat carrying the entry's qingdanId, using the caller-set pageName and pageParams.
 * It then gives the listener either that position's deep link or its item id.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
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

public class Template318Adapter extends RecyclerView.Adapter<Template318Adapter.ViewHolder> {
    /**
     * Page context for the click stat; the caller sets it after construction and it is passed
     * through unchanged.
     */
    public JSONObject pageParams;
    public String pageName;

    // 图片列表
    private final List<String> pics = new ArrayList<>();
    // 商品 id
    private final List<String> numIids = new ArrayList<>();
    // deepLink
    private final List<String> deepLinks = new ArrayList<>();
    // 黄条 (可选)
    private final List<String> huangTiaos = new ArrayList<>();

    Context context;
    OnItemClickListener onItemClickListener;
    DayMarkDTO dayMarkDTO;// 用于上报

    /**
     * A null list in the DTO is skipped and leaves its copy empty. The DTO itself must be non-null
     * because it is read right away. Every non-empty list is indexed by item position, so it needs
     * at least getItemCount() entries.
     */
    public Template318Adapter(Activity context, DayMarkDTO dayMarkDTO, OnItemClickListener onItemClickListener) {
        this.context = context;
        pics.clear();
        numIids.clear();
        deepLinks.clear();

        if (dayMarkDTO.picList != null)
            pics.addAll(dayMarkDTO.picList);
        if (dayMarkDTO.numIidList != null)
            numIids.addAll(dayMarkDTO.numIidList);
        if (dayMarkDTO.deepLinkList != null)
            deepLinks.addAll(dayMarkDTO.deepLinkList);
        if (dayMarkDTO.huangtiaoList != null)
            huangTiaos.addAll(dayMarkDTO.huangtiaoList);

        this.onItemClickListener = onItemClickListener;
        this.dayMarkDTO = dayMarkDTO;
    }

    /**
     * Gets exactly one call per click, and only when the list it would read from has entries.
     */
    public interface OnItemClickListener {
        void onItemClick(String numIids);

        void onItemDeepLinkClick(String deepLink);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_day_mark_list_item_template_318_item, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // 加载图片
        if (!pics.isEmpty()) {
            // The item count comes from pics, so while pics is non-empty every bound position is a
            // valid index into it.
            String pic = pics.get(position);
            // The tag holds the URL last loaded into this view, so a recycled holder that already
            // shows this picture is not loaded again.
            if (holder.template_318_item_sdv.getTag() == null || !holder.template_318_item_sdv.getTag()
                .toString().equals(pic)) {
                holder.template_318_item_sdv.setImageURI(Uri.parse(pic));
                // Sets a gray background behind the image, only when a new URL is loaded.
                setBackgroundColor(holder.template_318_item_sdv, R.color.image_gray_background);
                holder.template_318_item_sdv.setTag(pic);
            }
        }

        // 黄条（可选）
        if (!huangTiaos.isEmpty()) {
            String huangTiao = huangTiaos.get(position);
            if (!TextUtils.isEmpty(huangTiao)) {
                holder.template_318_huangtiao.setText(huangTiao);
                holder.template_318_huangtiao.setVisibility(View.VISIBLE);
            } else {
                holder.template_318_huangtiao.setVisibility(View.GONE);
            }
        } else {
            holder.template_318_huangtiao.setVisibility(View.GONE);
        }

        // 点击上报
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JSONObject params = new JSONObject();
                params.put("qingdanId", dayMarkDTO.qingdanId);
                // The stat is sent before navigation and on every click, even when no deep link or
                // item id follows.
                UploadMaidianStatsUtil.sendContentClick(4, params, pageName, pageParams);
                // Deep links take priority. With 3 deep links and 3 item ids, a click goes only to
                // onItemDeepLinkClick. The item-id branch runs only when the deep link list is
                // empty.
                if (deepLinks.size() > 0) {
                    if (!deepLinks.isEmpty()) {
                        onItemClickListener.onItemDeepLinkClick(deepLinks.get(position));
                    }
                } else {
                    if (!numIids.isEmpty()) {
                        onItemClickListener.onItemClick(numIids.get(position));
                    }
                }
            }
        });
    }

    /**
     * A null view is skipped. res is a color resource id that is resolved against the adapter's
     * context.
     */
    protected void setBackgroundColor(View imageView, int res) {
        if (imageView != null) {
            imageView.setBackgroundColor(ContextCompat.getColor(context, res));
        }
    }

    @Override
    public int getItemCount() {
        // Caps the row at nine: 12 pictures give 9 items, and 4 pictures give 4.
        return pics.size() > 9 ? 9:pics.size();
    }

    /**
     * Both fields are filled by its ViewBinder when the constructor calls ButterKnife.bind.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView template_318_item_sdv;
        TextView template_318_huangtiao;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
