/*
 * Renders one followed-moment card for a shared goods item inside a custom view. A template number
 * picks one of five item layouts, and any other number gets a no-data layout. After the
 * constructor or setGoodView has inflated and bound the layout, setItemData stores the click
 * listener, holder and position, and processGood fills the card. It sets the time text, title and
 * prices, then the pictures as an image pair, a three-column grid or a looping pager, then the
 * header, share text and the base-class rows. Pager state lives in viewPagerPosition,
 * pageChangeListener and isFirst, which drive the page indicator, the snap-back after a loop and
 * whether a page change is reported as a click statistic.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.common.UploadMaidianStatsUtil;
import com.syrorex.magicalpocket.views.activities.FollowGoodImageShowActivity;
import com.syrorex.magicalpocket.views.activities.OthersHomePageActivity;
import com.syrorex.magicalpocket.views.base.BaseViewPager;
import com.syrorex.magicalpocket.views.custom_views.SpannableTextView;
import com.zalteria.common.utils.DateUtil;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.common.utils.StringFormatUtil;
import com.zalteria.model.rest.bean.DayMarkDTO;
import com.zalteria.model.rest.bean.GoodDTO;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The generated binder fills the widget fields when ButterKnife.bind runs, and any field whose id
 * is missing from the inflated template stays null. The fields are package-private so the binder,
 * in the same package, can write them.
 */
public class FollowMomentGoodView extends FollowMomentsBaseView {
    SimpleDraweeView fragment_follow_moments_list_item_image_left;
    SimpleDraweeView fragment_follow_moments_list_item_image_right;
    SimpleDraweeView fragment_follow_moments_list_item_image_0_iv;
    TextView fragment_follow_moments_list_item_good_title_tv;
    TextView fragment_follow_moments_list_item_time_tv;
    TextView fragment_follow_moments_list_item_yuanjia;
    TextView fragment_follow_moments_list_item_quanhoujia;
    TextView fragment_follow_moments_list_item_quan;
    TextView fragment_follow_moments_list_item_fan;

    BaseViewPager mark_content_item_pic_vp;
    TextView weibo_content_item_pic_indicator_tv; // 页码指示器

    RecyclerView fragment_follow_moments_list_item_recyclerView;

    /**
     * Screen width in pixels, read once per instance. The pager height and each page's square side
     * are this width minus 18dp.
     */
    private int screenWidth = ScreenCalcUtil.getWidthAndHeight(ZalteriaApplication.getContext())[0];
    /**
     * 1-based index of the real picture the pager shows, after the two wrap-around copies are
     * mapped back. It drives the indicator text, the statistics payload and the snap-back in
     * onPageScrollStateChanged.
     */
    private int viewPagerPosition;
    /**
     * The listener last added to the pager is kept here so the next setGoodPicViewPage can remove
     * it before adding a new one. This leaves one listener per pager when the card is refilled.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;
    /**
     * Set true at the start of each processGood and cleared on the first scroll-state change. Page
     * selections made while the card is being filled therefore send no click statistic.
     */
    private boolean isFirst;//第一次加载viewpager不传统计

    SpannableTextView fragment_follow_moments_list_item_good_share_des_gray;

    TextView fragment_follow_moments_list_item_good_share_des_all;

    //话题相关
    TextView fragment_follow_moments_list_item_qingdan_name;
    TextView fragment_follow_moments_list_item_qingdan_title_gray;

    /**
     * Chains to the attribute constructors, which inflate nothing. A card made this way has no
     * layout and null widget fields until setGoodView is called.
     */
    public FollowMomentGoodView(Context context) {
        this(context, null);
    }

    /**
     * Builds a ready card: the base constructor gets the list type, details flag and user id, then
     * the template picks the layout to inflate into this view. For example, 609 inflates the 609
     * layout, while 510 falls through to the no-data layout.
     */
    public FollowMomentGoodView(Activity context, int template, int dynamicListType, boolean isDetails, String _userId) {
        super(context, dynamicListType, isDetails, _userId);
        switch (template) {
            case 503:
                inflate(context, R.layout.fragment_follow_moments_list_item_template503, this);
                break;
            case 509:
                inflate(context, R.layout.fragment_follow_moments_list_item_template509, this);
                break;
            case 511:
                inflate(context, R.layout.fragment_follow_moments_list_item_template511, this);
                break;
            case 603:
                inflate(context, R.layout.fragment_follow_moments_list_item_template603, this);
                break;
            case 609:
                inflate(context, R.layout.fragment_follow_moments_list_item_template609, this);
                break;
            default:
                inflate(context, R.layout.layout_no_data, this);
        }
        // Binding must come after inflation, because the generated binder finds the widgets among
        // the children just added.
        ButterKnife.bind(this);
    }

    /**
     * Used when the view is created from XML. As with the context-only constructor, no template
     * layout is inflated here.
     */
    public FollowMomentGoodView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FollowMomentGoodView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Late setup for a card made with a plain constructor. It repeats the base setup, refreshes
     * the stored user and resets the pager index, then inflates and binds the template layout in
     * the same order as the full constructor.
     */
    public void setGoodView(Activity context, int template, int dynamicListType, boolean isDetails, String _userId) {
        super.setView(context, dynamicListType, isDetails, _userId);
        this.dynamicListType = dynamicListType;
        this.user = ZalteriaApplication.getUser_2();
        // Reset so the card does not carry the previous item's pager index until
        // setGoodPicViewPage sets it again.
        this.viewPagerPosition = 0;

        switch (template) {
            case 503:
                inflate(mContext, R.layout.fragment_follow_moments_list_item_template503, this);
                break;
            case 509:
                inflate(mContext, R.layout.fragment_follow_moments_list_item_template509, this);
                break;
            case 511:
                inflate(mContext, R.layout.fragment_follow_moments_list_item_template511, this);
                break;
            case 603:
                inflate(mContext, R.layout.fragment_follow_moments_list_item_template603, this);
                break;
            case 609:
                inflate(mContext, R.layout.fragment_follow_moments_list_item_template609, this);
                break;
            default:
                inflate(mContext, R.layout.layout_no_data, this);
        }

        ButterKnife.bind(this);
    }

    /**
     * Per-row entry point. The listener, holder and position are stored before rendering because
     * the click handlers built in processGood read them later. When viewHolder is null, those
     * handlers use the stored position instead of the holder's layout position.
     */
    @Override
    public void setItemData(int _position, RecyclerView.ViewHolder _viewHolder, DayMarkDTO markDTO, OnFollowItemClickListener _onItemClickListener) {
        this.onItemClickListener = _onItemClickListener;
        this.viewHolder = _viewHolder;
        this.position = _position;
        processGood(markDTO);
    }

    /**
     * The steps inside the try run in order. An exception in any step is printed and the remaining
     * steps are skipped, which can leave the card partly filled.
     */
    private void processGood(DayMarkDTO markDTO) {
        try {
            // Re-arms the statistics guard for this fill, since the pager may be set up again
            // below.
            isFirst = true;

            // List type 6 or the topic detail page shows the moment's dynamic count with a suffix,
            // or empty text when the count is 0. Other pages show displayTime when present,
            // otherwise createtime formatted by DateUtil, with a null createtime passed as 0.
            if (dynamicListType == 6 || "DynamicHuaTiActivity".equals(pageName)) { // 话题详情页面状态 动态详情底部动态
                setText(fragment_follow_moments_list_item_time_tv, (markDTO.dynamicCount == 0 ? "" : markDTO.dynamicCount + "条动态"));
            } else {
                setText(fragment_follow_moments_list_item_time_tv, markDTO.displayTime == null ? DateUtil.markContentDetailedTime(markDTO.createtime == null ? 0 : markDTO.createtime) : markDTO.displayTime);
            }

            // 分享的好货
            if (markDTO.goods != null) {
                final GoodDTO goodDTO = markDTO.goods;

                setText(fragment_follow_moments_list_item_good_title_tv, goodDTO.title); // 好货宝贝标题
                setGoodPrice(goodDTO);// 好货相关金额

                // 单张或者两张图片的初始化 不管是几张图都要先设置封面图
                setItemImage(fragment_follow_moments_list_item_image_0_iv, goodDTO.pic);

                // Templates 509 and 609 get the looping pager and 511 the picture grid. Every
                // other template, including 503 and 603, gets the left/right image pair. The cover
                // image above is set in every branch.
                if (markDTO.template == 509 || markDTO.template == 609) { //单张和多张图片
                    setGoodPicViewPage(markDTO, goodDTO);
                } else if (markDTO.template == 511) {//四张或者五张图相关
                    // The grid list is the cover pic followed by each comma-separated entry of
                    // small_pic, in order. An empty small_pic leaves only the cover.
                    ArrayList<String> picList = new ArrayList<>();
                    picList.add(goodDTO.pic);

                    if (!TextUtils.isEmpty(goodDTO.small_pic)) {
                        String[] pics = goodDTO.small_pic.split(",");
                        if (pics != null && pics.length > 0) {
                            for (int i = 0; i < pics.length; i++) {
                                picList.add(pics[i]);
                            }
                        }
                    }

                    // The null check skips the grid when the inflated layout has no grid view.
                    if (!picList.isEmpty() && fragment_follow_moments_list_item_recyclerView != null) {
                        // With exactly four pictures, two empty entries are inserted so the
                        // three-column grid places two pictures per row. [a, b, c, d] becomes [a,
                        // b, empty, c, d, empty], giving rows a b blank and c d blank. Any other
                        // count is shown unchanged.
                        if (picList.size() == 4) {//4张图的时候设置背景图
                            picList.add(2, "");
                            picList.add(5, "");
                        }
                        // Three columns per row; the four-picture padding above depends on this
                        // count.
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
                        fragment_follow_moments_list_item_recyclerView.setLayoutManager(gridLayoutManager);

                        TemplateFollowMomentArticle510Adapter adapter = new TemplateFollowMomentArticle510Adapter(mContext, picList, new TemplateFollowMomentArticle510Adapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view) {
                                if (dynamicListType == 8 && !markDTO.isDynamicHuaTiItem) { // 进入话题详情
                                    intoDynamicHuaTiActivity(markDTO);
                                } else {
                                    onItemClickListener.onItemGoodPicClick(view, viewHolder == null ? position : viewHolder.getLayoutPosition(), 0);
                                }
                                uploadPicClickGoodData(markDTO, picList, 2, 2);
                            }
                        });
                        fragment_follow_moments_list_item_recyclerView.setAdapter(adapter);
                        // Nested scrolling is turned off so the grid inside a list row leaves
                        // scrolling to the enclosing list.
                        fragment_follow_moments_list_item_recyclerView.setNestedScrollingEnabled(false);
                    }
                } else { //503 603 单张图片
                    setGoodPicSingle(markDTO, goodDTO);
                }
            }

            setHeadPic(markDTO);
            setNickName(markDTO);

            setCategory(markDTO);
            setTranslation(markDTO);

            // This container is hidden on every card, including cards without goods, where
            // setTitleDes does not run.
            fragment_follow_moments_list_item_good_share_des_fl.setVisibility(View.GONE);

            // Share text is only laid out when goods exist, because setTitleDes reads goods fields
            // throughout.
            if (markDTO.goods != null) {
                setTitleDes(markDTO);
            }

            setPrivate(markDTO);
            setClickMore(markDTO);//右上角三个点

            setShare(markDTO);
            setSeeNum(markDTO);
            setCommentItem(markDTO);
            setIntoDetails(true, markDTO);//进入动态详情

            setCollect(markDTO);
            setlike(markDTO);

            setWholeItemClick(false, markDTO);

            setCommentGoods(markDTO.comment);
            // Width matches the parent and height wraps the content, so a reused card sizes itself
            // to the template it now holds.
            setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 设置头
     *
     * @param markDTO
     */
    private void setTitleDes(final DayMarkDTO markDTO) {
        // Lays out the share text from three inputs: markDTO.title, goodDTO.talkContent and the
        // tag list biaoqianList. Templates other than 503, 509 and 511 take the upper branch, with
        // a name prefix and background #f9f9f9. Those three take the lower branch, with background
        // #FFFFFF and no name prefix. In both branches des_all starts hidden, and only the
        // listener from setTextEndAllShow can show it again.
        final GoodDTO goodDTO = markDTO.goods;

        if (markDTO.template != 503 && markDTO.template != 509 && markDTO.template != 511) {
            fragment_follow_moments_list_item_good_share_des.setVisibility(View.VISIBLE);
            fragment_follow_moments_list_item_good_share_des_all.setVisibility(View.GONE);

            setDesMainMy(fragment_follow_moments_list_item_good_share_des, markDTO);

            // Nothing to show: with no title, no talk text and no tags, all three text views are
            // hidden.
            if (TextUtils.isEmpty(markDTO.title) && TextUtils.isEmpty(goodDTO.talkContent) && (goodDTO.biaoqianList == null || goodDTO.biaoqianList.isEmpty())) {
                fragment_follow_moments_list_item_qingdan_name.setVisibility(View.GONE);
                fragment_follow_moments_list_item_qingdan_title_gray.setVisibility(View.GONE);
                fragment_follow_moments_list_item_good_share_des_gray.setVisibility(View.GONE);
            } else if (!TextUtils.isEmpty(markDTO.title) && TextUtils.isEmpty(goodDTO.talkContent) && (goodDTO.biaoqianList == null || goodDTO.biaoqianList.isEmpty())) {
                // Title only: setGaryNameClick puts the title into the title view, and the other
                // two views are hidden.
                fragment_follow_moments_list_item_qingdan_name.setVisibility(View.GONE);
                fragment_follow_moments_list_item_good_share_des_gray.setVisibility(View.GONE);

                setGaryNameClick(fragment_follow_moments_list_item_qingdan_title_gray, markDTO);
            } else if (TextUtils.isEmpty(markDTO.title) && (!TextUtils.isEmpty(goodDTO.talkContent) || (goodDTO.biaoqianList != null && !goodDTO.biaoqianList.isEmpty()))) {
                // Talk text or tags without a title: they go into the gray description view, and
                // the name and title views are hidden.
                fragment_follow_moments_list_item_qingdan_name.setVisibility(View.GONE);
                fragment_follow_moments_list_item_qingdan_title_gray.setVisibility(View.GONE);

                setGaryNameClick(fragment_follow_moments_list_item_good_share_des_gray, markDTO);
            } else {
                // Title plus talk text or tags: all three views are shown. Here the description
                // passes true to intoDynamicDetails, where every other handler in this method
                // passes false.
                fragment_follow_moments_list_item_good_share_des_gray.setVisibility(View.VISIBLE);
                fragment_follow_moments_list_item_good_share_des_gray.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        intoDynamicDetails(markDTO, true);
                    }
                });

                // 去除重复空行
                if (!TextUtils.isEmpty(goodDTO.talkContent)) {
                    // Collapses runs of blank lines. One replace pass turns three newlines in a
                    // row into two, and the next pass turns them into one, so the loop repeats
                    // until no double newline is left. The DTO field itself is overwritten, so the
                    // cleaned text stays on the data object.
                    while (goodDTO.talkContent.contains("\n\n")) {
                        goodDTO.talkContent = goodDTO.talkContent.replace("\n\n", "\n");
                    }
                    goodDTO.talkContent = goodDTO.talkContent.trim();
                }
                setDesMain(fragment_follow_moments_list_item_good_share_des_gray, markDTO);
                setTextEndAllShow();

                fragment_follow_moments_list_item_qingdan_name.setVisibility(View.VISIBLE);
                // The prefix always uses the moment's nickname, but tapping it opens the page of
                // goodDTO.userId. The tap does nothing when that id is empty.
                fragment_follow_moments_list_item_qingdan_name.setText("@" + markDTO.nickname + ":");
                fragment_follow_moments_list_item_qingdan_name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!TextUtils.isEmpty(goodDTO.userId)) {
                            Intent intent = new Intent(mContext, OthersHomePageActivity.class);
                            intent.putExtra("_userId", goodDTO.userId);
                            intent.putExtra("fromPage", pageName);
                            intent.putExtra("fromPageParams", pageParams);
                            mContext.startActivity(intent);
                        }
                    }
                }); // 写死头部分享名称@**：

                fragment_follow_moments_list_item_qingdan_title_gray.setVisibility(View.VISIBLE);
                fragment_follow_moments_list_item_qingdan_title_gray.setText(markDTO.title);
            }

            // This sets des_all's background even though the view was hidden above; the colour
            // shows only once setTextEndAllShow reveals it.
            fragment_follow_moments_list_item_good_share_des_all.setBackgroundColor(Color.parseColor("#f9f9f9"));
        } else {
            // Templates 503, 509 and 511: the share-text block and des_all start hidden, and the
            // name prefix is hidden at the end of this branch.
            fragment_follow_moments_list_item_good_share_des.setVisibility(View.GONE);
            fragment_follow_moments_list_item_good_share_des_all.setVisibility(View.GONE);

            // Title without talk text: the title view is hidden, and setHuaTiTalkContent renders
            // the title together with the tags inside the description view.
            if (!TextUtils.isEmpty(markDTO.title) && TextUtils.isEmpty(goodDTO.talkContent)) {
                fragment_follow_moments_list_item_qingdan_title_gray.setVisibility(View.GONE);

                fragment_follow_moments_list_item_good_share_des_gray.setVisibility(View.VISIBLE);
                fragment_follow_moments_list_item_good_share_des_gray.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        intoDynamicDetails(markDTO, false);
                    }
                });

                setHuaTiTalkContent(fragment_follow_moments_list_item_good_share_des_gray, markDTO, goodDTO.biaoqianList, markDTO.title);
            } else {
                // Otherwise title and description are handled separately. The title view shows
                // only when a title exists, and the description shows when there is talk text or
                // at least one tag.
                if (!TextUtils.isEmpty(markDTO.title)) {
                    fragment_follow_moments_list_item_qingdan_title_gray.setVisibility(View.VISIBLE);
                    setText(fragment_follow_moments_list_item_qingdan_title_gray, markDTO.title);

                    fragment_follow_moments_list_item_qingdan_title_gray.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            intoDynamicDetails(markDTO, false);
                        }
                    });
                } else {
                    fragment_follow_moments_list_item_qingdan_title_gray.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(goodDTO.talkContent) || (goodDTO.biaoqianList != null && !goodDTO.biaoqianList.isEmpty())) {
                    fragment_follow_moments_list_item_good_share_des_gray.setVisibility(View.VISIBLE);
                    fragment_follow_moments_list_item_good_share_des_gray.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            intoDynamicDetails(markDTO, false);
                        }
                    });

                    if (!TextUtils.isEmpty(goodDTO.talkContent)) { // 去除重复空行
                        while (goodDTO.talkContent.contains("\n\n")) {
                            goodDTO.talkContent = goodDTO.talkContent.replace("\n\n", "\n");
                        }
                        goodDTO.talkContent = goodDTO.talkContent.trim();
                    }
                    setDesMain(fragment_follow_moments_list_item_good_share_des_gray, markDTO);
                    setTextEndAllShow();
                } else {
                    fragment_follow_moments_list_item_good_share_des_gray.setVisibility(View.GONE);
                }
            }

            fragment_follow_moments_list_item_good_share_des_all.setBackgroundColor(Color.parseColor("#FFFFFF"));
            fragment_follow_moments_list_item_qingdan_name.setVisibility(View.GONE);
        }
    }

    /**
     * 设置展开全部显示
     */
    private void setTextEndAllShow() {
        // The SpannableTextView passes its built text to this listener. When that text ends with
        // three dots, des_all is made visible. The listener never hides des_all, since setTitleDes
        // has already done that.
        fragment_follow_moments_list_item_good_share_des_gray.setBuilderListener(pageName, new SpannableTextView.StringBuilderListener() {
            @Override
            public void builderListener(SpannableStringBuilder spannableStringBuilder) {
                String str = spannableStringBuilder.toString();

                if (str.endsWith("...")) {
                    fragment_follow_moments_list_item_good_share_des_all.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * 设置好货相关金额
     *
     * @param goodDTO
     */
    private void setGoodPrice(GoodDTO goodDTO) {
        // With a positive denominations value, yuanjia shows zk_final_price struck through and
        // quanhoujia shows that price minus denominations. quan shows the denominations amount,
        // except on the GoodDefaultListFragment page. Otherwise quan and yuanjia are hidden and
        // quanhoujia shows zk_final_price. fan is hidden in every case.
        if (goodDTO.denominations > 0) { // 券不等于0 有优惠
            if (fragment_follow_moments_list_item_yuanjia != null) {
                // setFlags replaces all paint flags with strike-through, so anti-aliasing is
                // turned back on right after.
                fragment_follow_moments_list_item_yuanjia.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                fragment_follow_moments_list_item_yuanjia.getPaint().setAntiAlias(true);//抗锯齿
                String priceStr = "¥ " + StringFormatUtil.moneyFormat(goodDTO.zk_final_price);
                setText(fragment_follow_moments_list_item_yuanjia, priceStr);
                setVisibility(fragment_follow_moments_list_item_yuanjia, View.VISIBLE);
            }

            // subtractNum takes denominations off zk_final_price before moneyFormat formats the
            // result.
            String priceStr = "¥ " + StringFormatUtil.moneyFormat(StringFormatUtil.subtractNum(goodDTO.zk_final_price, goodDTO.denominations));
            setText(fragment_follow_moments_list_item_quanhoujia, priceStr);

            if ("GoodDefaultListFragment".equals(pageName)) {
                setVisibility(fragment_follow_moments_list_item_quan, View.GONE);
            } else {
                setVisibility(fragment_follow_moments_list_item_quan, View.VISIBLE);// 优惠劵
                setText(fragment_follow_moments_list_item_quan, "券" + StringFormatUtil.moneyFormat(goodDTO.denominations));
            }
        } else {
            setVisibility(fragment_follow_moments_list_item_quan, View.GONE);// 优惠劵
            setVisibility(fragment_follow_moments_list_item_yuanjia, View.GONE);// 原价

            String priceStr = "¥ " + StringFormatUtil.moneyFormat(goodDTO.zk_final_price);
            setText(fragment_follow_moments_list_item_quanhoujia, priceStr);
        }

        setVisibility(fragment_follow_moments_list_item_fan, View.GONE);
    }

    /**
     * 设置单张图片模板
     *
     * @param markDTO
     * @param goodDTO
     */
    private void setGoodPicSingle(DayMarkDTO markDTO, GoodDTO goodDTO) {
        // Only templates 503 and 603 draw anything here. picList collects the cover and, when
        // present, the first small_pic entry, and both click handlers share it for the click
        // statistic. Any later small_pic entries are not shown.
        if (markDTO.template == 503 || markDTO.template == 603) {
            final ArrayList<String> picList = new ArrayList<>();

            setImageURI(fragment_follow_moments_list_item_image_left, goodDTO.pic);// 设置左边图片
            picList.add(goodDTO.pic);//第一张为主图

            fragment_follow_moments_list_item_image_left.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dynamicListType == 8 && !markDTO.isDynamicHuaTiItem) { // 进入话题详情
                        intoDynamicHuaTiActivity(markDTO);
                    } else {
                        onItemClickListener.onItemGoodPicClick(v, viewHolder == null ? position : viewHolder.getLayoutPosition(), 0);
                    }
                    uploadPicClickGoodData(markDTO, picList, 2, 1);
                }
            });

            // 右边显示的图片
            if (!TextUtils.isEmpty(goodDTO.small_pic)) {
                // The right image shows the first small_pic entry and reports picture index 1 to
                // the listener when tapped, while the left image reports 0.
                setVisibility(fragment_follow_moments_list_item_image_right, View.VISIBLE);

                String[] pics = goodDTO.small_pic.split(",");
                if (pics != null && pics.length > 0) {
                    picList.add(pics[0]);
                    setImageURI(fragment_follow_moments_list_item_image_right, pics[0]);// 设置右边图片

                    fragment_follow_moments_list_item_image_right.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (dynamicListType == 8 && !markDTO.isDynamicHuaTiItem) { // 进入话题详情
                                intoDynamicHuaTiActivity(markDTO);
                            } else {
                                onItemClickListener.onItemGoodPicClick(v, viewHolder == null ? position : viewHolder.getLayoutPosition(), 1);
                            }
                            uploadPicClickGoodData(markDTO, picList, 2, 2);
                        }
                    });
                }
            } else {
                // INVISIBLE, unlike GONE, keeps the empty right slot's space in the layout.
                setVisibility(fragment_follow_moments_list_item_image_right, View.INVISIBLE);
            }
        }
    }

    /**
     * 设置多张图片viewPager
     *
     * @param markDTO 设置多张图片
     */
    private void setGoodPicViewPage(final DayMarkDTO markDTO, GoodDTO goodDTO) {
        // Builds a looping pager whose page views run: last picture, every picture in order, then
        // the first picture. Swiping past either end lands on a copy, which
        // onPageScrollStateChanged swaps for the real page. With pictures [p0, p1, p2] the pages
        // are [p2, p0, p1, p2, p0], five in all, and the pager starts on page 1. A single picture
        // gets one page, no copies and no indicator.
        List<View> viewLists = new ArrayList<>();
        final ArrayList<String> picList = new ArrayList<>();

        picList.add(goodDTO.pic);//第一张为主图
        if (!TextUtils.isEmpty(goodDTO.small_pic)) {
            String[] pics = goodDTO.small_pic.split(",");
            if (pics != null && pics.length > 0) {
                for (int i = 0; i < pics.length; i++) {
                    picList.add(pics[i]);
                }
            }
        }

        if (picList.size() > 1) {
            setPicItem(markDTO, viewLists, picList, picList.size() - 1);// 将最后一张图的View添加到viewLists中的第0个位置
        }
        for (int i = 0; i < picList.size(); i++) {// 再加入正常的图片View
            setPicItem(markDTO, viewLists, picList, i);
        }
        if (picList.size() > 1) {
            setPicItem(markDTO, viewLists, picList, 0); // 将第一张图的View添加到viewLists的最后一个位置
        }

        if (picList.size() > 1) {
            weibo_content_item_pic_indicator_tv.setVisibility(View.VISIBLE);
        } else {
            weibo_content_item_pic_indicator_tv.setVisibility(View.GONE);
        }

        // Pager height is the screen width minus 18dp, matching the square side of every page
        // built in setPicItem.
        mark_content_item_pic_vp.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, screenWidth - ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), 18)));

        ThemePagerAdapter pagerAdapter = new ThemePagerAdapter(viewLists);
        mark_content_item_pic_vp.setAdapter(pagerAdapter);

        // Page count including the two copies, used to map pager positions back to real indexes.
        final int viewPageSize = viewLists.size();
        // Starts on the first real picture. With a single picture this still makes click
        // statistics report index 1.
        viewPagerPosition = 1;
        if (pageChangeListener != null) {
            mark_content_item_pic_vp.removeOnPageChangeListener(pageChangeListener);
        }
        mark_content_item_pic_vp.addOnPageChangeListener(pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                try {
                    // Maps the selected page to a 1-based real index. With five pages, position 4
                    // (copy of p0) gives 1, position 0 (copy of p2) gives 3, and positions 1 to 3
                    // stay as they are.
                    if (position == viewPageSize - 1) {
                        viewPagerPosition = 1;
                    } else if (position == 0) {
                        viewPagerPosition = viewPageSize - 2;
                    } else {
                        viewPagerPosition = position;
                    }

                    // Indicator text is the real index over the picture count, for example 3/3 on
                    // the last picture.
                    weibo_content_item_pic_indicator_tv.setText(viewPagerPosition + "/" + picList.size());

                    Map<String, Object> dynamicListItemDTOParams = UploadMaidianStatsUtil.getDynamicListItemDTOParams(markDTO);
                    JSONObject jsonArray = (JSONObject) dynamicListItemDTOParams.get("itemParams");
                    jsonArray.put("action", 1); // 0曝光  1 点击
                    jsonArray.put("picIndex", viewPagerPosition);
                    // picList is 0-based while viewPagerPosition is 1-based, hence the minus one.
                    jsonArray.put("picUrl", picList.get(viewPagerPosition - 1));

                    String showStatsItem = JSONObject.toJSONString(jsonArray);
                    // Sent only after the user has touched the pager, and only once per distinct
                    // payload string. The JSON text is kept in the application-wide showStatsList,
                    // so an identical payload is not sent again.
                    if (!isFirst && !ZalteriaApplication.showStatsList.contains(showStatsItem)) { // 更新viewpager上传点击数据
                        UploadMaidianStatsUtil.sendContentClick(Integer.parseInt(dynamicListItemDTOParams.get("itemType").toString()), jsonArray, pageName, pageParams);
                        ZalteriaApplication.showStatsList.add(showStatsItem);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Any scroll-state change ends the setup window, so later page selections can
                // report statistics.
                isFirst = false;
                // 滑动停止时跳到对应的真实位置，实现循环轮播
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    // When scrolling stops, the pager jumps without animation to the real page.
                    // For example, from the copy at position 4 of five it moves to page 1, which
                    // makes the loop look seamless.
                    mark_content_item_pic_vp.setCurrentItem(viewPagerPosition, false);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
        });

        // Page 1 is the first real picture rather than the leading copy of the last one. With one
        // picture, page 0 is already that picture.
        if (picList.size() > 1) {
            mark_content_item_pic_vp.setCurrentItem(1);
        }
    }

    /**
     * 设置轮播循环单个条目的
     *
     * @param markDTO
     * @param viewLists
     * @param picList
     * @param index
     */
    private void setPicItem(final DayMarkDTO markDTO, List<View> viewLists, final ArrayList<String> picList, final int index) {
        // Inflates one page view for picList at index and appends it to viewLists, so the call
        // order fixes the page order. Each page is a square of screen width minus 18dp, loaded
        // through a Fresco controller that auto-plays animated images.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.wei_bo_pic_layout, null);
        SimpleDraweeView mark_pic_item_sd = (SimpleDraweeView) itemView.findViewById(R.id.wei_bo_pic_item_sd);

        int itemWidth = ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), 18);
        mark_pic_item_sd.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth - itemWidth, screenWidth - itemWidth));

        DraweeController controller = Fresco.newDraweeControllerBuilder().setUri(picList.get(index)).setAutoPlayAnimations(true).build();
        mark_pic_item_sd.setController(controller);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dynamicListType == 8 && !markDTO.isDynamicHuaTiItem) {//进入话题详情
                    intoDynamicHuaTiActivity(markDTO);
                } else {
                    Intent i = new Intent(mContext, FollowGoodImageShowActivity.class);
                    Bundle b = new Bundle();
                    b.putSerializable("dynamicDTO", markDTO);
                    // index is the position in picList, so a wrap-around copy opens the same
                    // picture as the page it mirrors.
                    b.putInt("page", index);
                    b.putString("hostUserId", markDTO.userId);
                    b.putString("pageName", pageName);
                    i.putExtras(b);
                    mContext.startActivity(i);
                }
                // The statistic uses viewPagerPosition, the 1-based index of the current page,
                // rather than index.
                uploadPicClickGoodData(markDTO, picList, 2, viewPagerPosition);
            }
        });
        viewLists.add(itemView);
    }
}
