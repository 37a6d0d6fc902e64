/*
 * Renders one saved-weibo entry of a follow-moments list, choosing its layout from a template
 * number given at construction. Each setItemData call resets the pager position and stores the
 * listener, holder and position, then processArticle fills header, counts and text through the
 * parent's setters and builds the pictures. Template 508 data gets a looping ViewPager whose pages
 * setWeiBoPic makes through setPicItem; other data gets a three-column grid. Taps on the item,
 * comment area or a picture page open WeiBoContentActivity through intoWeiBoContent, and the
 * expand icon opens ImageShowActivity. Each of these taps, and each newly seen pager page, sends a
 * statistic through UploadMaidianStatsUtil.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Animatable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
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

import butterknife.Bind;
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
import com.syrorex.magicalpocket.common.DoubleClickUtil;
import com.syrorex.magicalpocket.common.QingDanStringSpanUtil;
import com.syrorex.magicalpocket.common.UploadMaidianStatsUtil;
import com.syrorex.magicalpocket.views.activities.ImageShowActivity;
import com.syrorex.magicalpocket.views.activities.WeiBoContentActivity;
import com.syrorex.magicalpocket.views.base.BaseViewPager;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.common.utils.StringFormatUtil;
import com.zalteria.model.rest.bean.DayMarkDTO;
import com.zalteria.model.rest.bean.WeiboContentDTO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FollowMomentArticleWeiBoView extends FollowMomentsBaseView {

    /**
     * The binder fills these fields with optional lookups, so any of them is null when the chosen
     * layout lacks it. That is why processArticle checks the grid and the content text before
     * using them.
     */
    @Bind(R.id.mark_content_item_pic_vp)
    BaseViewPager mark_content_item_pic_vp;
    @Bind(R.id.mark_content_item_pic_rg)
    RadioGroup mark_content_item_pic_rg;
    @Bind(R.id.mark_content_item_content)
    TextView mark_content_item_content;
    @Bind(R.id.mark_content_item_content_top_view)
    View mark_content_item_content_top_view;
    @Bind(R.id.fragment_follow_moments_list_item_time_tv)
    TextView fragment_follow_moments_list_item_time_tv;
    @Bind(R.id.follow_moments_article_rl)
    RelativeLayout follow_moments_article_rl;
    @Bind(R.id.weibo_content_item_pic_indicator_tv)
    TextView weibo_content_item_pic_indicator_tv;
    @Bind(R.id.fragment_follow_moments_list_item_recyclerView)
    RecyclerView fragment_follow_moments_list_item_recyclerView;

    protected Dialog loadingDialog;
    /**
     * Read once per instance from the first element of ScreenCalcUtil.getWidthAndHeight.
     * onFinalImageSet uses it as the width in its height math.
     */
    private int screenWidth=ScreenCalcUtil.getWidthAndHeight(ZalteriaApplication.getContext())[0];
    public FollowMomentArticleWeiBoView(Context context) {
        this(context, null);
    }

    public FollowMomentArticleWeiBoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FollowMomentArticleWeiBoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * template picks the layout that is inflated into this view: 508 gives the pager layout, 512
     * the grid layout, and any other value layout_no_data. With layout_no_data, the bound fields
     * this class adds are left null.
     */
    public FollowMomentArticleWeiBoView(Activity activity, int template, int dynamicListType, boolean isDetails, String _userId) {
        super(activity, dynamicListType, isDetails, _userId);
        View rootView;
        switch (template) {
            case 508:
                rootView = View.inflate(activity, R.layout.fragment_follow_moments_list_item_template508,this);
                break;
            case 512:
                rootView = View.inflate(activity, R.layout.fragment_follow_moments_list_item_template512,this);
                break;
            default:
                rootView = View.inflate(activity, R.layout.layout_no_data,this);
                break;
        }
        // Binding must follow inflation so the @Bind fields are looked up in the tree just
        // attached to this view.
        ButterKnife.bind(this,rootView);

    }

    @Override
    public void setItemData(final int position, RecyclerView.ViewHolder viewHolder, final DayMarkDTO markDTO, OnFollowItemClickListener onItemClickListener) {
        // The same view is rebound for different rows, so the pager position from a previous item
        // is cleared here. setWeiBoPic's listener sets it again on page selection.
        this.viewPagerPosition = 0;
        this.onItemClickListener = onItemClickListener;
        this.viewHolder = viewHolder;
        this.position = position;
        processArticle(markDTO);
    }

    private void processArticle(final DayMarkDTO markDTO) {
        // isFirst is reset on every bind and cleared only in onPageScrollStateChanged. A page
        // selection arriving before any scroll-state change is therefore not reported.
        isFirst=true;
        // The branch follows markDTO.template, not the constructor's template. setWeiBoPic expects
        // the pager views that the 508 layout provides.
        if (markDTO.template == (short) 508) {
            this.setWeiBoPic(markDTO);
        } else {
            List<String> imagesList = new ArrayList<String>();
            List<DayMarkDTO.Image> imageList = markDTO.weibo.imageList;
            if (imageList != null && !imageList.isEmpty()) {
                for (int i = 0; i < imageList.size(); i++) {
                    imagesList.add(imageList.get(i).url);
                }
            }
            if (!imagesList.isEmpty()) {
                if (fragment_follow_moments_list_item_recyclerView != null) {
                    // Four images get empty placeholders at index 2 and 5, e.g. [a, b, c, d]
                    // becomes [a, b, "", c, d, ""]. In the three-column grid below the images then
                    // take cells 0, 1, 3 and 4, two per row.
                    if (imagesList.size() == 4) {
                        imagesList.add(2, "");
                        imagesList.add(5, "");
                    }
                    // The layout manager and adapter are made fresh on each bind, so a recycled
                    // view never shows the previous item's images.
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
                    fragment_follow_moments_list_item_recyclerView.setLayoutManager(gridLayoutManager);
                    TemplateFollowMomentArticle510Adapter templateFollowMomentArticle510Adapter =
                            new TemplateFollowMomentArticle510Adapter(mContext, imagesList, new TemplateFollowMomentArticle510Adapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(View viewlistitem510) {
                                    // When isDoubleClick reports a rapid repeat tap, the tap is
                                    // dropped so the content screen is not opened twice.
                                    if (DoubleClickUtil.isDoubleClick()) return;
                                    intoWeiBoContent(markDTO);
                                }
                            });
                    fragment_follow_moments_list_item_recyclerView.setAdapter(templateFollowMomentArticle510Adapter);
                    // Nested scrolling is turned off so the grid does not scroll on its own inside
                    // the list.
                    fragment_follow_moments_list_item_recyclerView.setNestedScrollingEnabled(false);
                }
            }
        }
        setTitle(markDTO);
        // Type-6 lists and the DynamicHuaTiActivity page show the dynamicCount label. Elsewhere
        // the label is built from weiboUsername. An empty username makes it INVISIBLE, which keeps
        // its space; a null weibo leaves the label as it was.
        if (this.dynamicListType == 6 || "DynamicHuaTiActivity".equals(pageName)) {
            setText(fragment_follow_moments_list_item_time_tv, markDTO.dynamicCount + "条动态");
        } else {
            if (markDTO.weibo != null) {
                if (TextUtils.isEmpty(markDTO.weibo.weiboUsername)) {
                    setVisibility(fragment_follow_moments_list_item_time_tv, View.INVISIBLE);
                } else {
                    setVisibility(fragment_follow_moments_list_item_time_tv, View.VISIBLE);
                    setText(fragment_follow_moments_list_item_time_tv, "收藏自 @" + markDTO.weibo.weiboUsername + "的微博");
                }
            }
        }

        setHeadPic(markDTO);
        setNickName(markDTO);
        setCategory(markDTO);
        setTranslation(markDTO);
        setDes(markDTO);
        setPrivate(markDTO);
        setShare(markDTO);
        setSeeNum(markDTO);
        setCommentItem(markDTO);
        setCollect(markDTO);
        setlike(markDTO);
        // The more icon is hidden for this item type on every bind.
        fragment_follow_moments_list_item_more_iv.setVisibility(View.INVISIBLE);
        // The whole item always opens the weibo content; see setWholeItemClick.
        setWholeItemClick(false,markDTO);
        setCommentGoods(markDTO.comment);
        if (mark_content_item_content != null) {
            // An empty introduct collapses the text with GONE. Otherwise QingDanStringSpanUtil
            // styles it, passing the color string shown.
            if (TextUtils.isEmpty(markDTO.weibo.introduct)) {
                setVisibility(mark_content_item_content, View.GONE);
            } else {
                QingDanStringSpanUtil.setContentStyle(mark_content_item_content, markDTO.weibo.introduct, false, "#4A90E2");
                setVisibility(mark_content_item_content, View.VISIBLE);
            }

        }
        // Match-parent width and wrap-content height are reset on each bind so the row spans the
        // list and fits its content.
        this.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

    }

    @Override
    public void setCommentItem(final DayMarkDTO markDTO) {
        if (fragment_follow_moments_comment_num != null) {
            // A count of zero hides the label. Otherwise the label shows StringFormatUtil's number
            // followed by its unit for the same count.
            int commentNum = markDTO.weibo.commontCnt;
            if (commentNum == 0) {
                setVisibility(fragment_follow_moments_comment_num, View.GONE);
            } else {
                setVisibility(fragment_follow_moments_comment_num, View.VISIBLE);
                setText(fragment_follow_moments_comment_num, StringFormatUtil.numberFormat(commentNum) + StringFormatUtil.numberUnitFormat(commentNum));
            }
        }

        if (fragment_follow_moments_comment_ll != null) {
            fragment_follow_moments_comment_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (DoubleClickUtil.isDoubleClick()) return;
                    // A logged-out user is sent to login with code 6, and the content screen is
                    // not opened.
                    if (!ZalteriaApplication.checkLogin()) {
                        if(onItemClickListener != null){
                            onItemClickListener.intoLoginActivity(6);
                        }
                        return;
                    }
                    intoWeiBoContent(markDTO);
                }
            });
        }
    }

    @Override
    public void setWholeItemClick(final boolean isAd, final DayMarkDTO markDTO) {
        // isAd is not read here; any tap on the item, other than a repeat tap, goes to
        // intoWeiBoContent.
        fragment_follow_moments_list_item_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isDoubleClick()) return;
                intoWeiBoContent(markDTO);
            }
        });
    }

    private void intoWeiBoContent(DayMarkDTO markDTO){
        Intent intent = new Intent(mContext, WeiBoContentActivity.class);
        Bundle b = new Bundle();
        // articleId must be a decimal string that fits in a long, because Long.parseLong throws
        // otherwise. fromWhichCode 38 is passed on to the content screen.
        b.putLong("articleId", Long.parseLong(markDTO.articleId));
        b.putInt("fromWhichCode", 38);
        b.putString("_userId", markDTO.userId);
        b.putString("markId", markDTO.markId);
        intent.putExtras(b);
        mContext.startActivity(intent);

        // After the screen starts, a content-click statistic with action 4 is sent. itemType is
        // read from its string form in the map returned by getDynamicListItemDTOParams.
        Map<String, Object> map = UploadMaidianStatsUtil.getDynamicListItemDTOParams(markDTO);
        JSONObject itemParams = (JSONObject)map.get("itemParams");
        itemParams.put("action",4);
        UploadMaidianStatsUtil.sendContentClick(Integer.parseInt(map.get("itemType").toString()),itemParams,pageName,pageParams);
    }

    private void setWeiBoPic(final DayMarkDTO markDTO) {
        try {
            // Both views start hidden and are shown only once weibo has a non-empty image list.
            follow_moments_article_rl.setVisibility(GONE);
            mark_content_item_content_top_view.setVisibility(GONE);
            WeiboContentDTO weibo = markDTO.weibo;
            if (weibo != null) {
                final List<DayMarkDTO.Image> imageList = weibo.imageList;
                if (imageList != null && !imageList.isEmpty()) {
                    follow_moments_article_rl.setVisibility(VISIBLE);
                    mark_content_item_content_top_view.setVisibility(VISIBLE);
                    // A new page list is built on each bind; the old one is dropped with the old
                    // adapter.
                    mList = new ArrayList<View>();

                    final List<String> picList = new ArrayList<>();
                    for (DayMarkDTO.Image image:
                         imageList) {
                        picList.add(image.url);
                    }

                    // For more than one picture, a copy of the last picture comes first and a copy
                    // of the first comes last. For example, [A, B, C] gives pages [C, A, B, C, A],
                    // five in all. A single picture gives exactly one page.
                    if(picList.size()>1) {
                        this.setPicItem(imageList,mList, picList.get(picList.size()-1));
                    }
                    for (DayMarkDTO.Image image:
                            imageList) {
                        setPicItem(imageList,mList, image.url);
                    }
                    if(picList.size()>1) {
                        this.setPicItem(imageList,mList, picList.get(0));
                    }
                    // Tapping a page opens the content screen. Tapping its expand icon opens the
                    // full image viewer at index finalI.
                    for(int i=0;i<mList.size();i++){
                        mList.get(i).setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (DoubleClickUtil.isDoubleClick()) return;
                                intoWeiBoContent(markDTO);
                            }
                        });
                        // finalI is the page index in mList, which counts the leading copy, not an
                        // index into picList.
                        final int finalI = i;
                        mList.get(i).findViewById(R.id.wei_bo_pic_item_zhan_kai_iv).setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(mContext, ImageShowActivity.class);
                                Bundle b = new Bundle();
                                b.putSerializable("picList", (Serializable) picList);
                                b.putInt("page", finalI);
                                b.putBoolean("isWeiBo", true);
                                b.putString("pageName",pageName);
                                b.putSerializable("dynamicDTO",markDTO);
                                intent.putExtras(b);
                                mContext.startActivity(intent);

                                Map<String, Object> map = UploadMaidianStatsUtil.getDynamicListItemDTOParams(markDTO);
                                JSONObject itemParams = (JSONObject)map.get("itemParams");
                                itemParams.put("action",2);
                                itemParams.put("picIndex",finalI);
                                // picIdx maps the page index back to picList. With three pictures,
                                // page 0 gives 2, page 4 gives 0, and pages 1 to 3 give 0 to 2.
                                int picIdx = picList.size() == 1 ? 0 : (finalI == 0 ? picList.size() - 1 : (finalI == picList.size() + 1 ? 0 : finalI - 1));
                                itemParams.put("picUrl",picList.get(picIdx));
                                UploadMaidianStatsUtil.sendContentClick(Integer.parseInt(map.get("itemType").toString()),itemParams,pageName,pageParams);
                            }
                        });
                    }
                    // With several pages, one radio button per page is added with ids 0 to size-1,
                    // after clearing buttons from a previous bind. The group stays GONE, and the
                    // text indicator is shown instead.
                    if (mList.size() > 1) {
                        weibo_content_item_pic_indicator_tv.setVisibility(VISIBLE);
                        if (mark_content_item_pic_rg.getChildCount() > 0) {
                            mark_content_item_pic_rg.removeAllViews();
                        }
                        mark_content_item_pic_rg.setVisibility(GONE);
                        for (int i = 0; i < mList.size(); i++) {
                            RadioButton rb = new RadioButton(mContext);
                            rb.setButtonDrawable(R.drawable.shopping_banner_bg_select);
                            rb.setId(i);
                            rb.setPadding(ScreenCalcUtil.dip2px(mContext, 9), 0, 0, 0);
                            mark_content_item_pic_rg.addView(rb);
                        }
                        mark_content_item_pic_rg.check(0);
                    } else {
                        mark_content_item_pic_rg.setVisibility(GONE);
                        weibo_content_item_pic_indicator_tv.setVisibility(GONE);
                    }
                    // The first image's declared size sets the pager height for all pages. A width
                    // or height string that is not a number throws here, and the outer catch
                    // handles it.
                    float pictureInitWidth = Float.parseFloat(imageList.get(0).width);
                    float pictureInitHeight = Float.parseFloat(imageList.get(0).height);
                    int margin = ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), 18F);
                    // An unknown size (zero width or height) gives a square pager: screen width
                    // minus the 18dp margin.
                    if (pictureInitWidth == 0 || pictureInitHeight == 0) {
                        RelativeLayout.LayoutParams layoutParams = null;
                        layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,ScreenCalcUtil.getWidthAndHeight(ZalteriaApplication.getContext())[0]  - margin);

                        mark_content_item_pic_vp.setLayoutParams(layoutParams);
                    } else {
                        // picFloat is width over height. A 600x1000 image gives 0.6, and 375 / 0.6
                        // = 625 > 495, so the height is capped at width / 0.7576 minus margin
                        // (1425 on a 1080-wide screen). A 1000x800 image gives 1.25, so the height
                        // is 1080 / 1.25 = 864 minus margin.
                        Float picFloat = pictureInitWidth / pictureInitHeight;
                        float maxPicScale = 0.75757575F;
                        // pictures taller than 495 at a width of 375 are capped at the max scale
                        if (375F / picFloat > 495F) {
                            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) (ScreenCalcUtil.getWidthAndHeight(ZalteriaApplication.getContext())[0] / maxPicScale) - margin);
                            mark_content_item_pic_vp.setLayoutParams(layoutParams);
                        } else {
                            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) (ScreenCalcUtil.getWidthAndHeight(ZalteriaApplication.getContext())[0] / picFloat) - margin);
                            mark_content_item_pic_vp.setLayoutParams(layoutParams);
                        }
                    }

                    // The page count is captured as a final so the listener below can map the edge
                    // pages.
                    final int viewPageSize = mList.size();
                    ThemePagerAdapter themePagerAdapter = new ThemePagerAdapter(mList);
                    mark_content_item_pic_vp.setAdapter(themePagerAdapter);
                    // The listener from a previous bind is removed so that only one listener
                    // reacts to this pager.
                    if (picPageChangeListener != null) {
                        mark_content_item_pic_vp.removeOnPageChangeListener(picPageChangeListener);
                    }
                    picPageChangeListener = new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int arg0, float arg1, int arg2) {

                        }

                        @Override
                        public void onPageSelected(final int arg0) {
                            try {
                                // Landing on an edge copy maps to the real page. With five pages,
                                // page 4 maps to 1 and page 0 maps to 3; other pages keep their
                                // index. viewPagerPosition thus runs from 1 to n, as the indicator
                                // text shows.
                                if (arg0 == (viewPageSize - 1)) {
                                    viewPagerPosition = 1;
                                } else if (arg0 == 0) {
                                    viewPagerPosition = viewPageSize - 2;
                                } else {
                                    viewPagerPosition = arg0;
                                }
                                weibo_content_item_pic_indicator_tv.setText(viewPagerPosition + "/" + picList.size());
                                mark_content_item_pic_rg.check(arg0);

                                Map<String, Object> map = UploadMaidianStatsUtil.getDynamicListItemDTOParams(markDTO);
                                JSONObject itemParams = (JSONObject)map.get("itemParams");
                                itemParams.put("action",1);
                                itemParams.put("picIndex",viewPagerPosition);
                                // viewPagerPosition runs from 1 to n, so subtracting one gives the
                                // picList index.
                                itemParams.put("picUrl",picList.get(viewPagerPosition-1));
                                String item = JSONObject.toJSONString(itemParams);
                                // A page is reported only after a scroll-state change has arrived
                                // and only if its JSON form is not yet in showStatsList. Adding it
                                // afterwards means each distinct page view is sent once while the
                                // list holds it.
                                if(!isFirst&&!ZalteriaApplication.showStatsList.contains(item)){
                                    UploadMaidianStatsUtil.sendContentClick(Integer.parseInt(map.get("itemType").toString()),itemParams,pageName,pageParams);
                                    ZalteriaApplication.showStatsList.add(item);
                                }


                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onPageScrollStateChanged(final int arg0) {
                            isFirst=false;
                            // Once scrolling stops, the pager jumps without animation from an edge
                            // copy to the matching real page. This jump makes swiping past either
                            // end loop around.
                            if (arg0 == ViewPager.SCROLL_STATE_IDLE) {
                                mark_content_item_pic_vp.setCurrentItem(viewPagerPosition, false);
                            }
                        }
                    };
                    mark_content_item_pic_vp.addOnPageChangeListener(picPageChangeListener);
                    // Starting at page 1 shows the first real picture rather than the leading copy
                    // of the last one.
                    if(picList.size()>1) {
                        mark_content_item_pic_vp.setCurrentItem(1);
                    }
                } else {
                    follow_moments_article_rl.setVisibility(GONE);
                }
            }
        } catch (Exception e) {
            // Any exception above is printed, and the views keep whatever state they had reached.
            e.printStackTrace();
        }
    }

    /**
     * Pager pages in display order, including the two edge copies when there is more than one
     * picture.
     */
    private List<View> mList;
    /**
     * Real page index from 1 to n, reset to 0 in setItemData.
     */
    private int viewPagerPosition;
    private boolean isFirst;//滑动统计使用
    /**
     * Kept so the next bind can remove it before adding its own.
     */
    private ViewPager.OnPageChangeListener picPageChangeListener;
    /**
     * Inflates one picture page for uriStr, starts loading it with Fresco, and appends the page to
     * list. Animated images play automatically.
     */
    private void setPicItem(final List<DayMarkDTO.Image> imageList,List<View> list,final String uriStr){
        final View view = LayoutInflater.from(mContext).inflate(R.layout.wei_bo_pic_layout_for_508,null);
        SimpleDraweeView simpleDraweeView = (SimpleDraweeView) view.findViewById(R.id.wei_bo_pic_item_sd);
        // The view is tagged with its URL, so other code can tell which picture a drawee shows.
        simpleDraweeView.setTag(uriStr);
        final ImageView rightScrollIv = (ImageView) view.findViewById(R.id.wei_bo_pic_item_zhan_kai_iv);
        final View rightScrollVi = view.findViewById(R.id.wei_bo_pic_item_zhan_kai_view);
        simpleDraweeView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT));
        GenericDraweeHierarchy hierarchy = simpleDraweeView.getHierarchy();
        PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder()
                .setUri(uriStr)
                .setAutoPlayAnimations(true);
        builder.setControllerListener(new BaseControllerListener<ImageInfo>() {
            @Override
            public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable anim) {
                // With no image info, the expand icon and scale type keep their current state.
                if (imageInfo == null) {
                    return;
                }

                float currentImageWidth = imageInfo.getWidth();
                float currentImageHeight = imageInfo.getHeight();
                // The pager height was set from the first image's declared size, so that size, not
                // this image's own, sets the fit threshold below.
                float pictureInitWidth = Float.parseFloat(imageList.get(0).width);
                float pictureInitHeight = Float.parseFloat(imageList.get(0).height);
                Float currentImageScale = currentImageWidth / currentImageHeight;
                Float initImageScale = pictureInitWidth / pictureInitHeight;
                Float realHeihgt = 375F / initImageScale;
                float maxPicScale = 0.75757575F;
                float maxHeight = screenWidth / maxPicScale;

                // This works out to 0.7576 divided by the loaded image's width/height ratio. A
                // 500x1200 image gives 0.7576 / 0.4167 ≈ 1.82 > 1.5, so the expand icon shows. For
                // a lone picture, the extra view wei_bo_pic_item_zhan_kai_view is hidden.
                float heightScale = 1f * screenWidth /currentImageScale/maxHeight;
                if (heightScale > 1.5) {
                    rightScrollIv.setVisibility(VISIBLE);
                    if(imageList.size()==1){
                        rightScrollVi.setVisibility(GONE);
                    }
                } else {
                    rightScrollIv.setVisibility(GONE);
                }
                // The threshold is the ratio the pager height was sized for: maxPicScale when
                // capped, otherwise the first image's ratio. An image wider than that threshold is
                // fitted whole; a taller one is cropped around its focus point.
                if (currentImageScale > (!(realHeihgt > 495) ? initImageScale : maxPicScale)) {
                    hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
                } else {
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
        // The controller is set before the page is added, so loading starts once the drawee is
        // attached.
        simpleDraweeView.setController(builder.build());
        list.add(view);
    }
}
