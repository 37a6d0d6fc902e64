/*
 * Shows one followed-moment item that carries a saved Weibo post, in its detail layout.
 * setArticleView inflates the template and binds the views, so it has to run before setItemData.
 * setItemData then calls processArticle, which fills the picture carousel, the source label, the
 * intro text and the inherited bottom-bar parts. setWeiBoPic builds the carousel pages through
 * setPicItem and pads them with copies of the last and first pictures so the pager can wrap
 * around. Its page listener keeps viewPagerPosition pointing at the real picture, and the
 * recognition icon's click handler reads that same value.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Animatable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.common.QingDanStringSpanUtil;
import com.syrorex.magicalpocket.common.UploadMaidianStatsUtil;
import com.syrorex.magicalpocket.views.activities.ImageShowActivity;
import com.syrorex.magicalpocket.views.base.BaseViewPager;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.model.rest.bean.DayMarkDTO;
import com.zalteria.model.rest.bean.WeiboContentDTO;

import java.util.ArrayList;
import java.util.List;

public class FollowMomentArticleWeiBoDetailsView extends FollowMomentsBaseView {
    RelativeLayout follow_moments_article_rl;
    BaseViewPager mark_content_item_pic_vp;
    RadioGroup mark_content_item_pic_rg;
    TextView mark_content_item_content;
    TextView fragment_follow_moments_list_item_time_tv;

    View follow_moments_ll_bottom_view;
    View fragment_follow_moments_bottom_bar_new_ll;
    View mark_content_item_bottom_view;


    TextView weibo_content_item_pic_indicator_tv;

    View fragment_follow_moments_list_item_top_head_ll;

    /**
     * Index into mList of the picture currently shown. For a multi-picture carousel it stays
     * between 1 and the picture count, because the padding pages are mapped back to their real
     * twins.
     */
    private int viewPagerPosition;
    /**
     * Makes sure the share tip fires at most once for each instance of this view.
     */
    private boolean isShowShareTip;
    /**
     * Carousel page views in pager order, including the two padding copies when there is more than
     * one picture.
     */
    private List<View> mList;
    /**
     * Kept so the listener from an earlier bind can be removed before a new one is added.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;
    private ShowShareListener showShareListener;
    private int screenWidth = ScreenCalcUtil.getWidthAndHeight(ZalteriaApplication.getContext())[0];       //当前屏幕宽
    /**
     * Stops the picture-recognition "show" event from being reported more than once for each view
     * instance.
     */
    private boolean haveUploadMaiDianXiaoBaShou;

    public void setShowShareListener(ShowShareListener showShareListener) {
        this.showShareListener = showShareListener;
    }

    public FollowMomentArticleWeiBoDetailsView(Context context) {
        this(context, null);
    }

    public FollowMomentArticleWeiBoDetailsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FollowMomentArticleWeiBoDetailsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Sets up the inherited state, records the list type, then inflates the template508 details
     * layout into this view and binds its children.
     */
    public void setArticleView(Activity activity, int type, boolean isDetails, String _userId){
        super.setView(activity, type, isDetails, _userId);
        dynamicListType = type;
        ButterKnife.bind(this, View.inflate(mContext, R.layout.fragment_follow_moments_list_item_template508_details, this));
    }

    @Override
    public void setBottomGone() {
        // Each view is null-checked because its lookup was optional. The bottom bar and top header
        // are hidden, while the bottom view is forced visible.
        if(fragment_follow_moments_bottom_bar_new_ll != null) fragment_follow_moments_bottom_bar_new_ll.setVisibility(View.GONE);
        if(mark_content_item_bottom_view != null) mark_content_item_bottom_view.setVisibility(View.VISIBLE);  //强制显示
        if(fragment_follow_moments_list_item_top_head_ll != null) fragment_follow_moments_list_item_top_head_ll.setVisibility(View.GONE);

    }

    @Override
    public void setItemData(int position, RecyclerView.ViewHolder holder, DayMarkDTO dayMarkDTO, OnFollowItemClickListener onItemClickListener) {
        // Resets the carousel position, because a recycled view may still hold the index from the
        // item it showed before.
        viewPagerPosition = 0;
        this.onItemClickListener = onItemClickListener;
        this.viewHolder = holder;
        this.position = position;
        processArticle(dayMarkDTO);
    }

    private void processArticle(DayMarkDTO item) {
        follow_moments_ll_bottom_view.setVisibility(View.GONE);
        setWeiBoPic(item);
        setTitle(item);
        if(item.weibo != null){
            if(TextUtils.isEmpty(item.weibo.weiboUsername)){
                // INVISIBLE rather than GONE keeps the label's space, so the layout does not shift
                // when the post has no username.
                setVisibility(fragment_follow_moments_list_item_time_tv, View.INVISIBLE);
            }else{
                setVisibility(fragment_follow_moments_list_item_time_tv, View.VISIBLE);
                // The time TextView is reused here to show which Weibo user the post was saved
                // from.
                setText(fragment_follow_moments_list_item_time_tv, "收藏自 @" + item.weibo.weiboUsername + "的微博");
            }
        }
        setDes(item);
        setPrivate(item);
        setShare(item);
        setSeeNum(item);
        setCommentItem(item);
        setCollect(item);
        setlike(item);
        setClickMore(item);
        setCommentGoods(item.comment);
        setWeiboRightGoodIv(item);

        if(mark_content_item_content != null && item.weibo != null){
            if(TextUtils.isEmpty(item.weibo.introduct)){
                setVisibility(mark_content_item_content, View.GONE);
            }else{
                // Styles the intro text with the given link colour. The isDetails flag is passed
                // along to the styling helper.
                QingDanStringSpanUtil.setContentStyle(mark_content_item_content, item.weibo.introduct, isDetails, "#4A90E2");
                setVisibility(mark_content_item_content, View.VISIBLE);
            }
        }

            // Sets this view's own size as a LinearLayout child: full width, and a height that
            // wraps its content.
            setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    //    根据图片识别状态显示右侧图标，并上报埋点
    private void setWeiboRightGoodIv(final DayMarkDTO item) {
        // weibo_content_item_pic_good_iv is an inherited field. When it or the Weibo data is
        // missing, nothing is shown and no listener is attached.
        if(weibo_content_item_pic_good_iv != null && item.weibo != null){
            boolean isShow = false;
            // A value of 2 defers to the locally stored "tu_pian_shi_bie" flag, so the icon shows
            // only when that flag is 1. A value of 1 always shows it, and any other value hides
            // it.
            if(item.weibo.tupianshibie == 2){   //服务器说接入内容识别，客户端自己哦按照本地的开关变量显示
                if(SharedPreferenesUtil.getDefultInt(ZalteriaApplication.getContext(), "tu_pian_shi_bie") == 1){
                    weibo_content_item_pic_good_iv.setVisibility(View.VISIBLE);
                    isShow = true;
                }else{
                    weibo_content_item_pic_good_iv.setVisibility(View.GONE);
                }
            }else if(item.weibo.tupianshibie == 1){
                weibo_content_item_pic_good_iv.setVisibility(View.VISIBLE);
                isShow = true;
            }else{
                weibo_content_item_pic_good_iv.setVisibility(View.GONE);
            }
            if(isShow && !haveUploadMaiDianXiaoBaShou){
                haveUploadMaiDianXiaoBaShou = true;
                JSONObject json = new JSONObject();
                json.put("articleId", item.weibo.articleId);
                UploadMaidianStatsUtil.sendWeiBoXiaoBaShouClick("sinaImgShiBie_show", json, pageName);
            }
            // The click reports an event and then hands the current page list and the mapped
            // picture index to setWeiboRightGoodImg. Because it reads viewPagerPosition at click
            // time, it uses whichever picture is on screen then.
            weibo_content_item_pic_good_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JSONObject json = new JSONObject();
                    json.put("articleId", item.weibo.articleId);
                    UploadMaidianStatsUtil.sendWeiBoXiaoBaShouClick("sinaImgShiBie_click", json, pageName);
                    setWeiboRightGoodImg(item, mList, viewPagerPosition);
                }
            });
        }
    }

    //    微博图片轮播：多图时首尾各补一张，用于循环滑动
    private void setWeiBoPic(DayMarkDTO item){
        // Starts hidden and becomes visible only when the post has at least one picture.
        follow_moments_article_rl.setVisibility(View.GONE);
        WeiboContentDTO wb = item.weibo;
        if (wb != null) {
            final List<DayMarkDTO.Image> picList = wb.imageList;
            if (picList != null && !picList.isEmpty()) {
                follow_moments_article_rl.setVisibility(View.VISIBLE);
                mList = new ArrayList<>();
                final ArrayList<String> picList1 = new ArrayList<>();
                for (final DayMarkDTO.Image aPicList : picList) {
                    picList1.add(aPicList.url);
                }
                // With two or more pictures, the pages become [last, p1 … pN, first]. For example,
                // 3 pictures give 5 pages: p3, p1, p2, p3, p1.
                if (picList1.size() > 1) {
                    setPicItem(picList, mList, picList1.get(picList1.size() - 1));
                }
                for (final DayMarkDTO.Image aPicList : picList) {
                    setPicItem(picList, mList, aPicList.url);
                }
                if (picList1.size() > 1) {
                    setPicItem(picList, mList, picList1.get(0));
                }
                for (int i = 0; i < mList.size(); i++) {
                    final int finalI = i;
                    // Each page opens ImageShowActivity with the list of real picture URLs and
                    // this page's index in mList.
                    mList.get(i).setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext,
                                    ImageShowActivity.class);
                            Bundle args = new Bundle();
                            args.putSerializable("picList", picList1);
                            args.putInt("page", finalI);
                            intent.putExtras(args);
                            mContext.startActivity(intent);
                        }
                    });
                }
                if (mList.size() > 1) {
                    // The text indicator starts at "1/N", where N is the real picture count, not
                    // the padded page count.
                    weibo_content_item_pic_indicator_tv.setText("1/"+picList1.size());
                    weibo_content_item_pic_indicator_tv.setVisibility(View.VISIBLE);
                    if (mark_content_item_pic_rg.getChildCount() > 0) {
                        mark_content_item_pic_rg.removeAllViews();
                    }
                    // The radio group is filled with one button per page, with ids 0 to size-1 so
                    // that check(position) can select a button directly, but the group itself
                    // stays hidden.
                    mark_content_item_pic_rg.setVisibility(View.GONE);
                    for (int i = 0; i < mList.size(); i++) {
                        final RadioButton rb = new RadioButton(mContext);
                        rb.setButtonDrawable(R.drawable.shopping_banner_bg_select);
                        rb.setId(i);
                        rb.setPadding(ScreenCalcUtil.dip2px(mContext, 9), 0, 0, 0);
                        mark_content_item_pic_rg.addView(rb);
                    }
                    mark_content_item_pic_rg.check(0);
                } else {
                    mark_content_item_pic_rg.setVisibility(View.GONE);
                    weibo_content_item_pic_indicator_tv.setVisibility(View.GONE);
                }

                float width0 = Float.parseFloat(picList.get(0).width);
                float height0 = Float.parseFloat(picList.get(0).height);
                // A missing width or height in the first picture's metadata gives a square pager,
                // as tall as the screen is wide.
                if(width0 == 0 || height0 == 0){
                    mark_content_item_pic_vp.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ScreenCalcUtil.getWidthAndHeight(ZalteriaApplication.getContext())[0]));
                }else{
                    // 0.75757575 equals 375/495, so the test below asks whether the first picture,
                    // at a 375-wide frame, would be taller than 495. When it would, the height is
                    // capped at screenWidth / 0.7576. For example, 300x600 gives a ratio of 0.5
                    // and 375/0.5 = 750 > 495, so a 1080-wide screen gets about 1425. A 800x600
                    // picture gives 375/1.333 ≈ 281, so its height is 1080/1.333 = 810.
                    float screenScaleRate = 0.75757575F;
                    float scaleRate = width0 / height0;   //图片宽高比

                    if(375.0F / scaleRate > 495.0F){   //超过最大高度时按最小宽高比显示
                        mark_content_item_pic_vp.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) (ScreenCalcUtil.getWidthAndHeight(ZalteriaApplication.getContext())[0] / screenScaleRate)));
                    }else{
                        mark_content_item_pic_vp.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) (ScreenCalcUtil.getWidthAndHeight(ZalteriaApplication.getContext())[0] / scaleRate)));
                    }
                }

                final int viewPageSize = mList.size();
                ThemePagerAdapter adapter = new ThemePagerAdapter(mList);
                mark_content_item_pic_vp.setAdapter(adapter);
                // A recycled view may already have a listener from its previous item, so the old
                // one is removed to avoid stacking them.
                if (pageChangeListener != null) {
                    mark_content_item_pic_vp.removeOnPageChangeListener(pageChangeListener);
                }
                pageChangeListener = new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    }

                    @Override
                    public void onPageSelected(int position) {
                        try {
                            // Maps the padding pages to their real twins. With 5 pages, page 4
                            // (the copy of p1) maps to 1 and page 0 (the copy of p3) maps to 3,
                            // while pages 1 to 3 keep their own index, which is also the 1-based
                            // picture number shown in the indicator.
                            if (position == viewPageSize - 1) {
                                viewPagerPosition = 1;
                            } else if (position == 0) {
                                viewPagerPosition = viewPageSize - 2;
                            } else {
                                viewPagerPosition = position;
                            }
                            weibo_content_item_pic_indicator_tv.setText(viewPagerPosition +"/" + picList1.size());
                            mark_content_item_pic_rg.check(position);
                            // viewPageSize - 2 is the last real picture. Reaching it may show the
                            // share tip, once per instance, while the stored show count is below
                            // the stored maximum, and each showing raises the stored count by 1.
                            if (position == viewPageSize - 2) {
                                int showCnt = SharedPreferenesUtil.getDefultInt(ZalteriaApplication.getContext(), "wei_bo_show_tip_count_share");
                                int maxShowCnt = SharedPreferenesUtil.getDefultInt(ZalteriaApplication.getContext(), "bottom_wei_bo_share_tip_cnt");
                                if(showShareListener != null && !isShowShareTip && showCnt < maxShowCnt){
                                    isShowShareTip = true;
                                    showShareListener.showShare();
                                    SharedPreferenesUtil.setDefultInt(ZalteriaApplication.getContext(), "wei_bo_show_tip_count_share", showCnt + 1);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                        // Once the swipe settles on a padding page, the pager jumps without
                        // animation to its real twin. For example, swiping from page 3 to page 4
                        // settles and then silently moves to page 1, which gives the endless loop.
                        if (state == ViewPager.SCROLL_STATE_IDLE) {
                            mark_content_item_pic_vp.setCurrentItem(viewPagerPosition, false);
                        }
                    }
                };
                mark_content_item_pic_vp.addOnPageChangeListener(pageChangeListener);
                // Keeps every page alive on both sides, so the padding copies do not reload their
                // images while the user wraps around.
                mark_content_item_pic_vp.setOffscreenPageLimit(mList.size() - 1);
                if (picList1.size() > 1) {
                    // Starts on page 1, the first real picture, and skips the leading padding
                    // copy.
                    mark_content_item_pic_vp.setCurrentItem(1);
                }
            }
        }
    }

    private void setPicItem(final List<DayMarkDTO.Image> pic, List<View> list, final String url) {
        // Inflates one carousel page for url and adds it to list. Its image scaling is set only
        // after Fresco reports the loaded image's real size.
        View view = LayoutInflater.from(mContext).inflate(R.layout.wei_bo_pic_layout, null);
        final SimpleDraweeView simpleDraweeView = (SimpleDraweeView) view.findViewById(R.id.wei_bo_pic_item_sd);
        simpleDraweeView.setTag(url);
        final ImageView weibo_expand_iv = (ImageView) view.findViewById(R.id.wei_bo_pic_item_zhan_kai_iv);
        final View weibo_expand_iv_bg = view.findViewById(R.id.wei_bo_pic_item_zhan_kai_view);
        simpleDraweeView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        final GenericDraweeHierarchy hierarchy = simpleDraweeView.getHierarchy();
        PipelineDraweeControllerBuilder controller = Fresco.newDraweeControllerBuilder()
                .setUri(url)
                .setAutoPlayAnimations(true);

        controller.setControllerListener(new BaseControllerListener<ImageInfo>() {
            @Override
            public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                if (imageInfo == null) {
                    return;
                }
                // These compare the loaded image's own ratio with the first picture's ratio from
                // the metadata, which is the ratio that set the pager height in setWeiBoPic.
                float width = imageInfo.getWidth();
                float height = imageInfo.getHeight();
                float width0 = Float.parseFloat(pic.get(0).width);
                float height0 = Float.parseFloat(pic.get(0).height);

                float screenScaleRate = 0.75757575F;
                float scaleRate = width / height;   //图片宽高比
                float scaleRate0 = width0 / height0;   //首图宽高比
                float scaleScreen = 375.0F / scaleRate0;   //宽度为375时首图的高度
                float maxScreen = screenWidth / screenScaleRate;     //允许的最大高度

                // Shows the expand icon when the image, drawn at full screen width, would be more
                // than 1.5 times the capped height. For example, with a 1080 screen the cap is
                // about 1425.6, and a ratio of 0.4 gives 2700 / 1425.6 ≈ 1.89. For a post with
                // only one picture, the icon's background view is also hidden.
                if(screenWidth / scaleRate / maxScreen > 1.5){
                    weibo_expand_iv.setVisibility(View.VISIBLE);
                    if(pic.size() == 1){
                        weibo_expand_iv_bg.setVisibility(View.GONE);
                    }

                }else{
                    weibo_expand_iv.setVisibility(View.GONE);
                }

                // When the first picture was tall enough to hit the height cap, the pager's frame
                // ratio is the cap ratio, so that ratio is used for the comparison below.
                if(scaleScreen > 495){
                    scaleRate0 = screenScaleRate;
                }

                // An image wider than the pager frame is fitted whole with FIT_CENTER. Otherwise
                // FOCUS_CROP fills the frame and crops the excess height.
                if(scaleRate > scaleRate0){//图是宽图
                    hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
                }else{
                    hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.FOCUS_CROP);
                }
            }

            @Override
            public void onIntermediateImageSet(String id, ImageInfo imageInfo) {
            }

            @Override
            public void onFailure(String id, Throwable throwable) {
            }
        });

        simpleDraweeView.setController(controller.build());
        list.add(view);
    }

    /**
     * Callback through which the host shows the share tip when the carousel reaches the last real
     * picture.
     */
    public interface ShowShareListener{
        void showShare();
    }
}
