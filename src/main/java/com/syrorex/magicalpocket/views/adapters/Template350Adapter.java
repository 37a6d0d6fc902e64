/*
 * Feeds a RecyclerView of content cards from one DayMarkDTO module. setGoods stores the module and
 * replaces the item list but notifies nothing, so the owner must refresh the adapter itself. An
 * item whose pic equals a fixed marker string becomes view type 1, whose tap is forwarded to
 * GoodsHorizontalClickListener. Every other item is a type 0 card showing an image, title, like
 * count and first tag. Tapping a card opens its deep link and, on a worker thread, sends a
 * content-click report built from the module and the public pageName and pageParams fields.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.common.DeepLinkUtil;
import com.syrorex.magicalpocket.common.DoubleClickUtil;
import com.syrorex.magicalpocket.common.UploadMaidianStatsUtil;
import com.zalteria.common.utils.LogUtil;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.common.utils.ThreadManager;
import com.zalteria.model.rest.bean.DayMarkDTO;

import java.util.ArrayList;
import java.util.List;

public class Template350Adapter extends RecyclerView.Adapter<Template350Adapter.ViewHolder> {
    /**
     * Owned by the adapter: setGoods copies the caller's items into it, so later changes to the
     * caller's list do not show here until setGoods runs again.
     */
    private final List<DayMarkDTO.ContentList> goods = new ArrayList<>();
    Context context;
    /**
     * Set together with the items by setGoods; its mokuaiId and template are read when a card is
     * tapped, not when it is bound.
     */
    private DayMarkDTO dayMarkDTO;

    public Template350Adapter(Activity context) {
        this.context = context;
    }

    /**
     * The module is stored before the list is cleared, and a null strings argument makes addAll
     * throw after the old items are already gone.
     */
    public void setGoods(DayMarkDTO dayMarkDTO, List<DayMarkDTO.ContentList> strings) {
        this.dayMarkDTO = dayMarkDTO;
        goods.clear();
        goods.addAll(strings);
    }

    @Override
    public int getItemViewType(int position) {
        // TextUtils.equals treats two nulls as equal but null and the marker as different, so an
        // item with a null pic is type 0; only an exact match gives type 1.
        if (TextUtils.equals("\u8d44\u6e90\u6587\u4ef6", goods.get(position).pic)) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public Template350Adapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        ViewHolder viewHolder;
        // Both types use the same ViewHolder class with different layouts; because the binder
        // looks views up optionally, any field whose id the type-1 layout lacks stays null, and
        // the type-1 branch below touches only itemView.
        if (viewType == 1) {
            view = LayoutInflater.from(context).inflate(R.layout.fragment_day_mark_list_item_template_350_right_item_old, null);
            viewHolder = new ViewHolder(view);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.fragment_day_mark_list_item_template_350_item, null);
            viewHolder = new ViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Any exception while binding, such as a null field or a failed layout-params cast, is
        // logged and swallowed, leaving the holder partly bound.
        try {
            DayMarkDTO.ContentList contentList = goods.get(position);
            if (getItemViewType(position) == 0) {
                // The view tag holds the URL last loaded into this image, so rebinding the same
                // item skips a new request; e.g. scrolling back to a card whose tag already equals
                // pic leaves the image as is.
                if (holder.template_350_item_image.getTag() == null || !holder.template_350_item_image.getTag().toString().equals(contentList.pic)) {
                    holder.template_350_item_image.setImageURI(contentList.pic);
                    holder.template_350_item_image.setTag(contentList.pic);
                }
                holder.template_350_item_title.setText(contentList.title);
                holder.template_350_item_num.setText(contentList.likeCount);

                if (contentList.tagList != null && !contentList.tagList.isEmpty()) {
                    // Only the first tag is shown, prefixed with "#", and this same bean is
                    // captured by the click listener below.
                    final DayMarkDTO.ContentList.TagListBean tagListBean = contentList.tagList.get(0);
                    holder.template_350_item_tag.setVisibility(View.VISIBLE);
                    holder.template_350_item_tag.setText("#" + tagListBean.tagName);

                    holder.template_350_item_tag.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A tap that DoubleClickUtil reports as a double click is ignored, so
                            // the link is not opened twice.
                            if (DoubleClickUtil.isDoubleClick()) {
                                return;
                            }
                            if (!TextUtils.isEmpty(tagListBean.deepLink)) {
                                DeepLinkUtil.openDeepLink(tagListBean.deepLink, 40, pageName, pageParams);
                            }
                        }
                    });
                } else {
                    // INVISIBLE keeps the tag's space in the layout, whereas GONE would remove it.
                    holder.template_350_item_tag.setVisibility(View.INVISIBLE);
                }

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (DoubleClickUtil.isDoubleClick()) {
                            return;
                        }
                        if (!TextUtils.isEmpty(contentList.deepLink)) {
                            DeepLinkUtil.openDeepLink(contentList.deepLink, 40, pageName, pageParams);
                        }

                        // The report is built and sent on a ThreadManager worker, so the tap
                        // handler returns right after opening the deep link.
                        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
                            @Override
                            public void run() {
                                JSONObject object = new JSONObject();
                                object.put("mokuaiId", dayMarkDTO.mokuaiId);
                                object.put("template", dayMarkDTO.template);
                                //商品
                                if (!TextUtils.isEmpty(contentList.numIid)) {
                                    // Each non-empty id sends its own report with type code 2, 1
                                    // or 4, and the same JSONObject is passed on after more keys
                                    // are put into it. For example, an item with both numIid and
                                    // articleId sends a type-2 report, then a type-1 report whose
                                    // object also holds numIid.
                                    object.put("numIid", contentList.numIid);
                                    UploadMaidianStatsUtil.sendContentClick(2, object, pageName, pageParams);
                                }
                                //文章
                                if (!TextUtils.isEmpty(contentList.articleId)) {
                                    object.put("articleId", contentList.articleId);
                                    UploadMaidianStatsUtil.sendContentClick(1, object, pageName, pageParams);
                                }
                                //发圈
                                if (!TextUtils.isEmpty(contentList.publishContentId)) {
                                    object.put("publishContentId", contentList.publishContentId);
                                    UploadMaidianStatsUtil.sendContentClick(4, object, pageName, pageParams);
                                }
                            }
                        });
                    }
                });

                // The cast assumes the frame's parent supplies FrameLayout params; any other
                // parent throws ClassCastException, which the catch below logs.
                FrameLayout.LayoutParams linearParams = (FrameLayout.LayoutParams) holder.card_313_item_fl.getLayoutParams();

                // only the first item gets a left margin
                if (position == 0) {
                    // dip2px converts 5 dp to pixels for the screen density. The else branch
                    // resets the margin to 0, so a recycled holder that once showed position 0
                    // does not keep the margin.
                    linearParams.leftMargin = ScreenCalcUtil.dip2px(context, 5);
                } else {
                    linearParams.leftMargin = ScreenCalcUtil.dip2px(context, 0);
                }

            } else {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // If no listener has been set, a tap on a type-1 item does nothing.
                        if (listener != null) {
                            listener.goodsHorizontalClick();
                        }
                    }
                });
            }
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
        }
    }

    /**
     * Receives taps on type-1 items and is read at tap time, so it may be set after binding.
     */
    GoodsHorizontalClickListener listener;

    public void setListener(GoodsHorizontalClickListener listener) {
        this.listener = listener;
    }

    public interface GoodsHorizontalClickListener {
        void goodsHorizontalClick();
    }

    @Override
    public int getItemCount() {
        // Counts every item, type-1 marker items included.
        return goods.size();
    }

    /**
     * Holds the views of either layout; the generated binder fills the fields when the constructor
     * runs.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        FrameLayout card_313_item_fl;
        SimpleDraweeView template_350_item_image;
        //文字
        TextView template_350_item_title;
        //文字
        TextView template_350_item_tag;
        TextView template_350_item_num;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    //打点参数
    public String pageName;
    /**
     * pageName and pageParams are read inside the click handlers at tap time, so values assigned
     * after binding still reach both the deep-link call and the report.
     */
    public JSONObject pageParams;
    public int mokuaiId;
}
