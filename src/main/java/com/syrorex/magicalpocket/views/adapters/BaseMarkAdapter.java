/*
 * Provides the shared base for RecyclerView adapters that render lists of DayMarkDTO marks.
 * Subclasses fill markList, assign context, pageName, pageParams and fromWhichCode, and then call
 * the helpers from their own binding code. setTemplate321 builds a horizontal goods carousel
 * inside one holder, reusing a per-holder scroll listener that reports settled scroll positions
 * through OnPageScrollListener. ViewPagerRunnable drives an auto-rotating pager through the shared
 * viewPager* fields. The null-tolerant setters exist because BaseViewHolder fields stay null
 * whenever the inflated layout lacks that view.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.common.DeepLinkUtil;
import com.syrorex.magicalpocket.common.OpenShoppingDetailsUtil;
import com.syrorex.magicalpocket.common.UploadMaidianStatsUtil;
import com.syrorex.magicalpocket.views.activities.UserLoginActivity;
import com.syrorex.magicalpocket.views.custom_views.WrapViewPager;
import com.syrorex.magicalpocket.views.listeners.list_click_interface.OnItemClickListener;
import com.zalteria.common.utils.ImageUtils;
import com.zalteria.common.utils.PageManager;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.model.rest.bean.DayMarkDTO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Declared abstract and does not implement onCreateViewHolder or getItemCount, so each concrete
 * subclass must provide them.
 */
public abstract class BaseMarkAdapter extends RecyclerView.Adapter<BaseMarkAdapter.BaseViewHolder> {

    // 数据源
    public List<DayMarkDTO> markList = new ArrayList<>();

    protected PageManager pageManager;


    public void setPageManager(PageManager pageManager) {
        this.pageManager = pageManager;
    }

    protected OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }


    public final static int SEARCH = 1;//搜索
    public final static int SOURCE = 2;
    public final static int RECOMMEND = 3;//推荐
    public final static int SUB = 6;
    public final static int THEME = 9;//主题
    public final static int OTHER_PERSON_HOME = 10;//other_person_home
    public final static int OTHER_PAGE_PRIVATE = 11; // 他人主页不公开状态码
    public final static int DISCOVERY = 12;// 发现页
    public final static int SOURCE_MARK_LIST = 13;
    public final static int WEI_BO_LIST = 15; // 微博信息流
    public final static int GOOD_DEFAULT = 14;

    public int modeType;

    // ViewPager 自动轮播使用到的变量 -Start
    public int viewPagerPosition = 0;
    /**
     * Used as the modulus in ViewPagerRunnable and must be above zero by the time the pager is
     * visible and idle. With 0 the division throws, the catch swallows it and the rotation stops,
     * because the repost is skipped.
     */
    public int viewPagerSize = 0;
    public int viewPagerChangeTime = 1000 * 10;//ViewPager页面更换的间隔时间
    /**
     * ViewPagerRunnable advances the page only while this holds SCROLL_STATE_IDLE, so it must be
     * updated from the pager's scroll-state callback.
     */
    public int viewPagerState = ViewPager.SCROLL_STATE_IDLE;//0：静止   1：正在拖动   2：拖动结束
    public Handler viewPagerHandler = new Handler();
    public ViewPagerRunnable viewPagerRunnable;
    // ViewPager 自动轮播使用到的变量end

    // 打点所需参数
    public String pageName;
    public JSONObject pageParams;

    public List<DayMarkDTO> getMarkList() {
        return markList;
    }

    // 打开模块 "from" 信息
    public int fromWhichCode;


    /**
     * One holder type for every template. Any field may be null when the current layout does not
     * contain that view.
     */
    public static class BaseViewHolder extends RecyclerView.ViewHolder {

        View day_mark_list_buttom_line;

        LinearLayout fragement_mark_list_normal_item;
        //普通模版
        TextView fragement_day_mark_list_item_title;
        SimpleDraweeView fragement_day_mark_list_item_image_0;
        //图文广告模板
        LinearLayout fragement_mark_list_ad_item1;
        TextView fragement_day_mark_list_ad_item_title_1;
        SimpleDraweeView fragement_day_mark_list_ad_item_image_1;
        ImageView ad_close1_iv;
        TextView ad_tip_1_tv;
        //商品广告模板
        TextView ad_tip_2_tv;
        LinearLayout fragement_mark_list_ad_item2;
        TextView fragement_day_mark_list_ad_item_title_2;
        SimpleDraweeView fragement_day_mark_list_ad_item_image_2;
        ImageView ad_close2_iv;

        //321 模板
        RecyclerView bao_kuan_recyclerview;//横滑的宝款
        TextView fragment_day_mark_list_item_template_321_title;//321 标题（宝款+合集）
        LinearLayout fragment_day_mark_list_item_template_321_title_ll;//321 标题模块（宝款+合集），主要为了点击事件
        LinearLayout fragment_day_mark_list_item_template_321_ll;//321模板，主要为了点击事件
        /**
         * Kept on the holder so that a rebind can remove the previous listener. Without this,
         * recycled holders would pile up listeners and report pageScroll several times per scroll.
         */
        RecyclerView.OnScrollListener baoKuanScrollListener;

        public BaseViewHolder(View itemView) {
            super(itemView);
            // Fills the fields through the generated BaseMarkAdapter$BaseViewHolder$$ViewBinder.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Left empty; subclasses override it and choose which template setter to call for each
     * position.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {

    }

    public static interface OnPageScrollListener {
        void pageScroll(RecyclerView recyclerView, DayMarkDTO markDTO);
    }


    // 3-2-1模板设置view
    public void setTemplate321(final BaseViewHolder holder, final int position, final DayMarkDTO item) {


        // In a staggered grid this makes the 321 block span all columns. Other layout managers use
        // different params, so the block is left unchanged for them.
        if (holder.fragement_mark_list_normal_item.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) holder.fragement_mark_list_normal_item.getLayoutParams();
            params.setFullSpan(true);
        }

        final DayMarkDTO finalItem = item;

        holder.fragment_day_mark_list_item_template_321_title.setText(item.title);

        // A fresh child adapter is created on every bind. context must already be set, or the
        // adapter and the later detail navigation get null.
        Template321Adapter adapter = new Template321Adapter(context);
        adapter.pageName = this.pageName;
        adapter.pageParams = this.pageParams;

        adapter.setListener(new Template321Adapter.GoodsHorizontalClickListener() {
            @Override
            public void onMoreClick() {

                DeepLinkUtil.openDeepLink(finalItem.deepLink, fromWhichCode, pageName, pageParams);

            }

            @Override
            public void onItemClick(DayMarkDTO.Goods item) {

                // 打点：点击商品
                JSONObject properties = new JSONObject();
                properties.put("mokuaiId", finalItem.mokuaiId);
                // Falls back to numIid when num_iid is 0. For example, num_iid 0 with numIid 123
                // reports 123.
                properties.put("numIid", item.num_iid == 0 ? item.numIid : item.num_iid);
                // Platform 0 is reported as 1 in the click event only; the navigation params below
                // pass item.platform unchanged.
                properties.put("platform", (item.platform == 0) ? 1 : item.platform);
                UploadMaidianStatsUtil.sendContentClick(3, properties, pageName, pageParams);

                // A goods item with its own deepLink opens it with from code 40 instead of
                // fromWhichCode. Otherwise the shopping detail page opens with the params built
                // below.
                if (!TextUtils.isEmpty(item.deepLink)) {

                    DeepLinkUtil.openDeepLink(item.deepLink, 40, pageName, pageParams);

                } else {

                    Map<String, Object> params = new HashMap<>();
                    params.put("platform", item.platform);
                    params.put("markId", item.markId);
                    params.put("numIid", item.num_iid == 0 ? item.numIid : item.num_iid);
                    params.put("fromPage", pageName);

                    // Works on a clone so that adding mokuaiId does not write into the
                    // adapter-wide pageParams used by other clicks. pageParams must be non-null
                    // here.
                    JSONObject pageParamsCopy = pageParams.clone();
                    pageParamsCopy.put("mokuaiId", finalItem.mokuaiId);
                    params.put("fromPageParams", pageParamsCopy);

                    OpenShoppingDetailsUtil.openShoppingDetails(context, fromWhichCode, item.articleUrl, params);

                }

            }
        });

        //标题点击事件
        holder.fragment_day_mark_list_item_template_321_title_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                DeepLinkUtil.openDeepLink(finalItem.deepLink, fromWhichCode, pageName, pageParams);

            }
        });
        //整块点击
        holder.fragment_day_mark_list_item_template_321_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                DeepLinkUtil.openDeepLink(finalItem.deepLink, fromWhichCode, pageName, pageParams);

            }
        });

        // goodsList must be non-empty, or get(size - 1) throws. The placeholder is appended to the
        // DTO's own list, so the end check stops repeated binds of the same item from adding more
        // than one.
        List<DayMarkDTO.Goods> goodsList = item.goodsList;
        // 列表末尾没有资源占位项时追加一个
        if (!TextUtils.equals(goodsList.get(goodsList.size() - 1).pic, "资源文件")) {
            DayMarkDTO.Goods goods = new DayMarkDTO.Goods();
            goods.pic = "资源文件";
            goodsList.add(goods);
        }

        adapter.goodDTOS.addAll(goodsList);
        holder.bao_kuan_recyclerview.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        holder.bao_kuan_recyclerview.setAdapter(adapter);

        adapter.notifyDataSetChanged();

        // Reports the carousel once at bind time, so its initially visible goods are counted
        // without waiting for a scroll.
        if (this.pageScrollListener != null) {
            pageScrollListener.pageScroll(holder.bao_kuan_recyclerview, finalItem);
        }

        // Removes the listener left from this holder's previous bind before adding the new one
        // tied to finalItem.
        if (holder.baoKuanScrollListener != null) {
            holder.bao_kuan_recyclerview.removeOnScrollListener(holder.baoKuanScrollListener);
        }
        holder.baoKuanScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                switch (newState) {
                    // Reports only when scrolling settles, not on every scroll frame.
                    case RecyclerView.SCROLL_STATE_IDLE: {

                        if (pageScrollListener != null) {

                            pageScrollListener.pageScroll(recyclerView, finalItem);

                        }

                    }
                    break;
                }

            }

        };
        holder.bao_kuan_recyclerview.addOnScrollListener(holder.baoKuanScrollListener);

    }

    /**
     * Rotates a WrapViewPager by reposting itself on viewPagerHandler every viewPagerChangeTime
     * milliseconds. Something outside this class must post it to start it and remove it from the
     * handler to stop it. viewPagerPosition grows without a bound, and the modulus maps it onto a
     * page; with 3 pages, position 4 shows page 1.
     */
    class ViewPagerRunnable implements Runnable {

        WrapViewPager viewPager;

        public ViewPagerRunnable(WrapViewPager viewPager) {
            this.viewPager = viewPager;
        }

        @Override
        public void run() {

            try {

                if (checkIsVisible(context, viewPager)) {
                    if (viewPagerState == ViewPager.SCROLL_STATE_IDLE) {
                        viewPagerPosition++;
                        viewPager.setCurrentItem(viewPagerPosition % viewPagerSize);
                    }
                }

                // Reposts even when the pager is off screen or being dragged, so rotation resumes
                // once it is visible and idle again.
                viewPagerHandler.postDelayed(this, viewPagerChangeTime);

            } catch (Exception e) {
                // An exception skips the repost above, so the rotation stops until the runnable is
                // posted again.
                e.printStackTrace();
            }

        }
    }

    /**
     * 设置广告模版颜色
     *
     * @param holder   现有view
     * @param position 位置
     * @param item     广告实体
     */
    public void setAdTemplate(BaseViewHolder holder, final int position, final DayMarkDTO item) {
        // Applies only colors, each through the null-tolerant helpers, so views missing from the
        // current ad layout are skipped.
        setBackgroundColor(holder.fragement_mark_list_normal_item, R.color.primary);
        setTextColor(holder.ad_tip_1_tv, R.color.ad_tip);
        setTextColor(holder.ad_tip_2_tv, R.color.ad_tip);
        setTextColor(holder.fragement_day_mark_list_ad_item_title_1, R.color.mark_list_item_title_nostate_color);
        setTextColor(holder.fragement_day_mark_list_ad_item_title_2, R.color.mark_list_item_title_nostate_color);
    }

    /***  图片的包装方法  ***/
    protected void setImageURI(SimpleDraweeView view, String url) {
        if (view != null) {
            // A null or empty url is passed on as an empty string, so the image utility never
            // receives null.
            ImageUtils.handleMarkListImage(view, TextUtils.isEmpty(url) ? "" : url, ZalteriaApplication.getUserId_2(), 2);
        }
    }

    /***  文本颜色的包装方法  ***/
    protected void setTextColor(TextView view, int resourceId) {
        if (view != null) {
            // Resolves the color resource against context, which must be set before any holder is
            // styled.
            view.setTextColor(ContextCompat.getColor(context, resourceId));
        }
    }

    /***  设置背景colorId  ***/
    protected void setBackgroundColor(View view, int resourceId) {
        if (view != null) {
            view.setBackgroundColor(ContextCompat.getColor(context, resourceId));
        }
    }

    /***  设置背景Drawable   ***/
    protected void setBackgroundResource(View view, int resourceId) {
        if (view != null) {
            view.setBackground(ContextCompat.getDrawable(context, resourceId));
        }
    }

    /**
     * 为 textView 设置文字
     *
     * @param textView 用于显示文字的　TextView
     * @param text     需要显示的文字
     */
    protected void setText(TextView textView, String text) {
        if (null != textView) {
            // A null text is shown as an empty string rather than passed to setText.
            textView.setText(TextUtils.isEmpty(text) ? "" : text);
        }
    }

    /**
     * 设置模板visibility
     */
    protected void setVisibility(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }


    /**
     * 检查view是否可视
     *
     * @return 是否可视
     */
    public static boolean checkIsVisible(Context c, View child) {
        // The result comes from getLocalVisibleRect on child, which is true when any part of child
        // is currently visible.
        int[] wh = ScreenCalcUtil.getWidthAndHeight(c);
        Rect rect = new Rect(0, 0, wh[0], wh[1]);

        int[] location = new int[2];
        child.getLocationInWindow(location);

        return child.getLocalVisibleRect(rect);
    }

    private OnPageScrollListener pageScrollListener;

    public void setPageScrollListener(OnPageScrollListener pageScrollListener) {
        this.pageScrollListener = pageScrollListener;
    }

    /**
     * Public and never assigned in this class, so the subclass or its owner must set it before
     * binding, before styling views and before startLoginActivity.
     */
    public Activity context;

    public ViewPager.OnPageChangeListener onPageChangeListener;

    protected void setAlpha(View view, float alpha) {
        if (view != null) {
            view.setAlpha(alpha);
        }
    }

    /**
     * Forwards both arguments to the login screen as extras named maiDianType and maiDianSubType.
     */
    public void startLoginActivity(int clickType, int isTakeLogin) {
        Intent intent = new Intent(context, UserLoginActivity.class);
        intent.putExtra("maiDianType", clickType);
        intent.putExtra("maiDianSubType", isTakeLogin);
        context.startActivity(intent);
    }

    /**
     * 是否是图片模板
     */
    public boolean isImageTemplate(int type) {
        // True for every type except the five listed. For example, 104 gives true and 101 gives
        // false.
        return type != 101 && type != 201
                && type != 105 && type != 205 && type != 206;
    }

    /**
     * 是否是3张的模板
     */
    public boolean isThreeImageTemplate(int type) {
        // Each of these three types also passes isImageTemplate.
        return type == 104 || type == 204
                || type == 110;
    }
}
