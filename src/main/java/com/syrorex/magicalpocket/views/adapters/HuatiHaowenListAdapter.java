/*
 * Shows a list of DayMarkDTO entries in a RecyclerView with one extra footer row after the last
 * entry. Each entry row shows the article picture sized from its width and height, the first tag
 * (or the author row when there is no tag), the title, the author's avatar and nickname, and the
 * read count. Clicks open a tag content list, the author's home page, or a deep link for the
 * article, and the tag click also sends a stats event. Callers fill the public list and the page
 * fields and must supply a PageManager, which decides the footer text.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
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
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.common.DeepLinkUtil;
import com.syrorex.magicalpocket.common.UploadMaidianStatsUtil;
import com.syrorex.magicalpocket.views.activities.OthersHomePageActivity;
import com.syrorex.magicalpocket.views.activities.PindaoContentListActivity;
import com.zalteria.common.utils.ImageUtils;
import com.zalteria.common.utils.PageManager;
import com.zalteria.model.rest.bean.DayMarkDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * Footer rows and entry rows share one holder class, so binding checks the view type before
 * touching any field.
 */
public class HuatiHaowenListAdapter extends RecyclerView.Adapter<HuatiHaowenListAdapter.RecyclerViewHolder> {

    private static final int TYPE_FOOT = 1;
    private static final int TYPE_NORMAL = 2;
    /**
     * Callers fill this list directly; the adapter keeps no copy, so any change needs a
     * RecyclerView notify call before the rows show it.
     */
    public List<DayMarkDTO> list = new ArrayList<>();
    public Activity mContext;
    /**
     * Must be set with setPageManager before the footer is bound, because onBindViewHolder calls
     * hasMore() on it.
     */
    private PageManager pageManager;
    /**
     * pageName and pageParams are forwarded as the source page to the author page intent and to
     * the deep link opened when a row is clicked.
     */
    public String pageName;
    public JSONObject pageParams;

    public HuatiHaowenListAdapter(Activity mContext) {
        this.mContext = mContext;
    }

    public void setPageManager(PageManager pageManager) {
        this.pageManager = pageManager;
    }

    @Override
    public int getItemCount() {
        // The extra slot is the footer, so an empty list still gives a count of 1 and shows only
        // the footer.
        return list.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The last slot is always the footer: with 5 entries the count is 6 and position 5 returns
        // TYPE_FOOT, while positions 0 to 4 map to list indexes 0 to 4.
        if (position == getItemCount() - 1) {
            return TYPE_FOOT;
        }
        return TYPE_NORMAL;
    }

    @Override
    public HuatiHaowenListAdapter.RecyclerViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        RecyclerViewHolder holder = null;
        LayoutInflater mLayoutInflater = LayoutInflater.from(mContext);
        if (viewType == TYPE_NORMAL) {
            holder = new RecyclerViewHolder(mLayoutInflater.inflate(R.layout.huati_haowen_item, parent, false));
        } else if (viewType == TYPE_FOOT) {
            holder = new RecyclerViewHolder(mLayoutInflater.inflate(R.layout.day_top_foot_item, parent, false));
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        try {
            // The holder's current adapter position is used instead of the position argument, and
            // it serves as both the view type input and the list index.
            final int adapterPosition = holder.getAdapterPosition();
            int tmpViewType = getItemViewType(adapterPosition);
            if (tmpViewType == TYPE_FOOT) {
                // Under a StaggeredGridLayoutManager the footer is set to full span so it
                // stretches across every column instead of taking one cell.
                if (holder.fragement_day_mark_list_foot_item.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
                    StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) holder.fragement_day_mark_list_foot_item.getLayoutParams();
                    params.setFullSpan(true);
                }
                // The footer reads "loading" while the PageManager reports more pages and shows
                // the end-of-list text otherwise.
                holder.fragement_mark_list_foot_item_tv.setText(pageManager.hasMore() ? "正在加载中.." : "~ 人家也是有底线的 ~");
                holder.fragement_mark_list_foot_item_tv.setVisibility(View.VISIBLE);
                // With fewer than 3 entries the footer text is hidden, even though the footer row
                // itself is still laid out.
                if (list.size() < 3) {
                    holder.fragement_mark_list_foot_item_tv.setVisibility(View.GONE);
                }
            } else {
                setStaggeredTemplate(holder, adapterPosition, list.get(adapterPosition));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills one entry row. Because holders are recycled, every branch sets or clears each view it
     * touches, so values from an earlier row are not left behind. The picture's tag holds the URL
     * last loaded into it.
     */
    public void setStaggeredTemplate(final HuatiHaowenListAdapter.RecyclerViewHolder holder, final int position, final DayMarkDTO markDTO) {
        // A row without an article clears the image, title, tag, source and click listeners of a
        // recycled holder, then returns.
        if (markDTO.article == null) {
            holder.fragement_mark_list_staggered_item_image.setImageURI(Uri.parse(""));
            holder.fragement_mark_list_staggered_item_image.setTag(null);
            setText(holder.fragement_mark_list_staggered_item_name, "");
            setVisibility(holder.fragement_mark_list_staggered_item_biao_qian_fl, View.GONE);
            setVisibility(holder.fragement_mark_list_staggered_item_source_rl, View.GONE);
            holder.itemView.setOnClickListener(null);
            return;
        }
        // 设置行标记图片
        String markImageUrl = markDTO.article.pic;
        if (TextUtils.isEmpty(markImageUrl)) {
            setBackgroundColor(holder.fragement_mark_list_staggered_item_image, R.color.image_gray_background);
            holder.fragement_mark_list_staggered_item_image.setImageURI(Uri.parse(""));
            holder.fragement_mark_list_staggered_item_image.setTag(null);
        } else {
            // The tag stores the URL already loaded, so rebinding the same URL skips building a
            // new controller and the picture is not requested again.
            if ((holder.fragement_mark_list_staggered_item_image.getTag() == null || !holder.fragement_mark_list_staggered_item_image.getTag().toString().equals(markImageUrl))) {
                float mAdaptiveHeight = 1f;
                // A zero width or height keeps the ratio at 1, a square. Otherwise the value is
                // width/height: 400x300 gives 0.75 < 1.3 and so 400/300 ≈ 1.33, while 400x600
                // gives 1.5 > 1.3 and so 400/(1.3*400) ≈ 0.77, which caps tall pictures.
                if (markDTO.article.height != 0 && markDTO.article.width != 0) {
                    float scale = (float)markDTO.article.height/markDTO.article.width;
                    // height/width ratio is capped at 1.3
                    mAdaptiveHeight = scale > 1.3 ? (float)markDTO.article.width/(1.3F * markDTO.article.width) : (float) markDTO.article.width / markDTO.article.height;
                }
                holder.fragement_mark_list_staggered_item_image.setAspectRatio(mAdaptiveHeight);
                ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(markImageUrl)).setProgressiveRenderingEnabled(true).build();
                // The holder's previous controller is handed to the builder so Fresco can reuse
                // it. Progressive rendering and animation autoplay are switched on for this
                // request.
                AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                        .setUri(Uri.parse(markImageUrl))
                        .setImageRequest(request)
                        .setAutoPlayAnimations(true)
                        .setOldController(holder.fragement_mark_list_staggered_item_image.getController())
                        .build();
                holder.fragement_mark_list_staggered_item_image.setController(controller);
                setBackgroundColor(holder.fragement_mark_list_staggered_item_image, R.color.image_gray_background);
                // The tag is written only after the new controller is set, so the URL check above
                // compares against what is actually loading.
                holder.fragement_mark_list_staggered_item_image.setTag(markImageUrl);
            }
        }
        // 设置标签
        if (markDTO.tagList != null && !markDTO.tagList.isEmpty()) {
            // Only the first tag is shown. A tag row hides the author block, and a row without
            // tags shows it again, so exactly one of the two is visible.
            final DayMarkDTO.Goods.SubTags subTags = markDTO.tagList.get(0);
            setText(holder.fragement_mark_list_staggered_item_biao_qian, subTags.tagName);
            setVisibility(holder.fragement_mark_list_staggered_item_biao_qian_fl, View.VISIBLE);
            setVisibility(holder.fragement_mark_list_staggered_item_source_ll, View.GONE);
            holder.fragement_mark_list_staggered_item_biao_qian_fl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, PindaoContentListActivity.class);
                    intent.putExtra("title", subTags.tagName);
                    // The tag id is passed as a String, articleId as the long the list reads.
                    intent.putExtra("tags", subTags.tagId + "");
                    intent.putExtra("template310Tag", 1);
                    // A null articleId is sent as 0L; any other value must parse as a long.
                    intent.putExtra("articleId", markDTO.articleId == null ? 0L : Long.parseLong(markDTO.articleId));
                    mContext.startActivity(intent);

                    // 模板 标签打点
                    JSONObject pms = new JSONObject();
                    pms.put("tagId", subTags.tagId);
                    pms.put("articleId", markDTO.articleId);
                    // The click event carries the tag id and the raw articleId string.
                    UploadMaidianStatsUtil.sendCustomClick("tag_button_click", pms);
                }
            });
        } else {
            setVisibility(holder.fragement_mark_list_staggered_item_biao_qian_fl, View.GONE);
            setVisibility(holder.fragement_mark_list_staggered_item_source_ll, View.VISIBLE);
        }
        // 设置标记标题
        setVisibility(holder.fragement_mark_list_staggered_item_source_rl, View.VISIBLE);
        setText(holder.fragement_mark_list_staggered_item_name, markDTO.article.title);
        // 设置标记来源 标记赞的数量
        setImageURI(holder.fragement_mark_list_staggered_item_source_image, markDTO.headPic);
        setText(holder.fragement_mark_list_staggered_item_source_name, markDTO.nickname);
        // The article read count is converted to text and shown in the zan_num view.
        setText(holder.fragement_mark_list_staggered_item_zan_num, "" + markDTO.articleReadCnt);
        holder.fragement_mark_list_staggered_item_source_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, OthersHomePageActivity.class);
                // Uses pageName and pageParams as they are at click time, not at bind time; the
                // user id is passed as a String.
                intent.putExtra("fromPage", pageName);
                intent.putExtra("fromPageParams", pageParams);
                intent.putExtra("_userId", "" + markDTO.userId);
                mContext.startActivity(intent);
            }
        });

        // 设置点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The article id is appended to the deep link path; 51 and the page fields are
                // passed through to DeepLinkUtil unchanged.
                DeepLinkUtil.openDeepLink("sqkoudai.com://gl/weiboMark/" + markDTO.articleId, 51, pageName, pageParams);
            }
        });
    }

    protected void setText(TextView view, String text) {
        if (view != null) {
            // Null or empty text is written as "", which clears any text left on a recycled view.
            view.setText(TextUtils.isEmpty(text) ? "" : text);
        }
    }

    protected void setVisibility(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    protected void setBackgroundColor(View view, int color) {
        if (view != null) {
            // color is a resource id, resolved against mContext, not an ARGB value.
            view.setBackgroundColor(ContextCompat.getColor(mContext, color));
        }
    }

    protected void setImageURI(SimpleDraweeView view, String url) {
        if (view != null) {
            // A null or empty URL is passed on as "", together with the current user id and the
            // constant 2.
            ImageUtils.handleMarkListImage(view, TextUtils.isEmpty(url) ? "" : url, ZalteriaApplication.getUserId_2(), 2);
        }
    }

    /**
     * Fields are filled by ButterKnife.bind in the constructor; any id missing from the inflated
     * layout leaves its field null, which is why the adapter's helper setters check for null
     * first.
     */
    public class RecyclerViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView fragement_mark_list_staggered_item_source_image;
        SimpleDraweeView fragement_mark_list_staggered_item_image;
        TextView fragement_mark_list_staggered_item_source_name;
        TextView fragement_mark_list_staggered_item_biao_qian;
        FrameLayout fragement_mark_list_staggered_item_biao_qian_fl;
        TextView fragement_mark_list_staggered_item_name;
        TextView fragement_mark_list_staggered_item_zan_num;
        FrameLayout fragement_day_mark_list_foot_item;
        LinearLayout fragement_mark_list_staggered_item_source_ll;
        RelativeLayout fragement_mark_list_staggered_item_source_rl;
        ImageView fragement_mark_list_staggered_item_zan_image;
        TextView fragement_mark_list_foot_item_tv;


        public RecyclerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
