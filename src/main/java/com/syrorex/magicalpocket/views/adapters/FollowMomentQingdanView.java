/*
 * Shows one entry of the follow feed for templates 504-507 and 604-607. The entry holds either a
 * single good with optional side images, a horizontal row of goods, or a three-column grid of
 * goods, together with the shared description and action parts from FollowMomentsBaseView. A
 * layout is chosen by item type and inflated into this view, either by the Activity constructor or
 * by setQingdanView, and ButterKnife then binds the child fields; setItemData may only run after
 * that. setItemData stores the listener, holder and position and hands the DayMarkDTO to
 * processGood. processGood branches on markDTO.template, calls setTitleDes, setOneGood and
 * setTemplatePicRecyclerView as needed, and then calls the base-class setters. dynamicListType and
 * pageName shape the time text and the price display.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.common.QingDanStringSpanUtil;
import com.syrorex.magicalpocket.views.activities.HuatiContentListActivity;
import com.syrorex.magicalpocket.views.activities.OthersHomePageActivity;
import com.syrorex.magicalpocket.views.custom_views.SpannableTextView;
import com.zalteria.common.utils.DateUtil;
import com.zalteria.common.utils.StringFormatUtil;
import com.zalteria.model.rest.bean.DayMarkDTO;
import com.zalteria.model.rest.bean.GoodDTO;
import com.zalteria.model.rest.bean.PublishContentDTO;

import java.util.ArrayList;
import java.util.List;

public class FollowMomentQingdanView extends FollowMomentsBaseView {
    /**
     * Set by the Activity constructor or by setQingdanView. processGood shows the dynamic count
     * when this is 6, and reads publishContent.createtime instead of markDTO.createtime when it is
     * 4.
     */
    private int dynamicListType;
    /**
     * Nothing in this class inflates a template or binds fields on this path; setQingdanView does
     * both before setItemData can be used.
     */
    public FollowMomentQingdanView(Context context) {
        this(context, null);
    }

    public FollowMomentQingdanView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FollowMomentQingdanView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    /**
     * Builds and fills the layout in one step. itemViewType picks one of eight layouts. Any other
     * value, such as 508, falls to layout_no_data, and because the binder's lookups are optional,
     * each field whose id that layout lacks is left null.
     */
    public FollowMomentQingdanView(Activity context, int itemViewType,int dynamicListType,boolean isDetails,String _userId){
        super(context, dynamicListType,isDetails,_userId);
        this.dynamicListType = dynamicListType;
        // View.inflate with this as root attaches the layout to this view and returns this, so the
        // bind below searches the whole item.
        View inflate;
        switch (itemViewType) {
            case 505:
                inflate = View.inflate(context, R.layout.fragment_follow_moments_list_item_template505, this);//垂直三图
                break;
            case 605:
                inflate = View.inflate(context, R.layout.fragment_follow_moments_list_item_template605, this);//垂直三图
                break;
            case 504:
                inflate = View.inflate(context, R.layout.fragment_follow_moments_list_item_template504, this);//水平多商品
                break;
            case 604:
                inflate = View.inflate(context, R.layout.fragment_follow_moments_list_item_template604, this);//水平多商品
                break;
            case 506:
                inflate = View.inflate(context, R.layout.fragment_follow_moments_list_item_template506, this);//左右单图
                break;
            case 606:
                inflate = View.inflate(context, R.layout.fragment_follow_moments_list_item_template606, this);//左右单图
                break;
            case 507:
                inflate = View.inflate(context, R.layout.fragment_follow_moments_list_item_template507, this);//左右双图
                break;
            case 607:
                inflate = View.inflate(context, R.layout.fragment_follow_moments_list_item_template607, this);//左右双图
                break;
            default:
                inflate = View.inflate(context, R.layout.layout_no_data, this);
                break;

        }
        // Must come after inflation; binding first would find no child views and leave every field
        // null.
        ButterKnife.bind(this, inflate);
    }

    /**
     * Filled by the generated binder and cleared by its unbind. Any of these is null when the
     * inflated layout has no view with its id, so code shared by several templates checks them
     * first.
     */
    SimpleDraweeView fragment_follow_moments_list_item_image_left;
    SimpleDraweeView fragment_follow_moments_list_item_image_right;
    SimpleDraweeView fragment_follow_moments_list_item_image_0_iv;
    TextView fragment_follow_moments_list_item_good_title_tv;
    TextView fragment_follow_moments_list_item_time_tv;
    TextView fragment_follow_moments_list_item_yuanjia;
    TextView fragment_follow_moments_list_item_quanhoujia;
    TextView fragment_follow_moments_list_item_quan;
    TextView fragment_follow_moments_list_item_fan;
    TextView mark_list_item_11_priceTitle;
    RecyclerView fragment_follow_moments_list_item_recyclerView;//模板多商品
    RecyclerView fragment_follow_moments_list_item_good_horizontal_recyclerview;
    RelativeLayout fragment_follow_moments_list_item_good_horizontal_all_rl;  //水平模板的全部的核心模块
    TextView fragment_follow_moments_list_item_qingdan_name;
    TextView fragment_follow_moments_list_item_qingdan_title_gray;
    /**
     * Custom text view whose builder callback drives setTextEndAllShow.
     */
    SpannableTextView fragment_follow_moments_list_item_good_share_des_gray;
    TextView fragment_follow_moments_list_item_good_share_des_all;
    RelativeLayout follow_moments_good_rl;
    TextView fragment_follow_moments_list_item_good_horizontal_all_tv;
    ImageView fragment_follow_moments_list_item_good_horizontal_all_iv;
    LinearLayout fragment_follow_moments_bottom_bar_new_ll;

    /**
     * Makes the same layout choice as the Activity constructor, for a view built through the plain
     * constructors. It first hands the arguments to the base setView and stores dynamicListType.
     * It then inflates with the base mContext rather than the context argument.
     */
    public void setQingdanView(Activity context, int itemViewType,int dynamicListType,boolean isDetails,String _userId){
        super.setView(context, dynamicListType,isDetails,_userId);
        this.dynamicListType = dynamicListType;
        View inflate;
        switch (itemViewType) {
            case 504:
                inflate = View.inflate(mContext, R.layout.fragment_follow_moments_list_item_template504, this);//水平多商品
                break;
            case 604:
                inflate = View.inflate(mContext, R.layout.fragment_follow_moments_list_item_template604, this);//水平多商品
                break;
            case 505:
                inflate = View.inflate(mContext, R.layout.fragment_follow_moments_list_item_template505, this);//垂直三图
                break;
            case 605:
                inflate = View.inflate(mContext, R.layout.fragment_follow_moments_list_item_template605, this);//垂直三图
                break;
            case 506:
                inflate = View.inflate(mContext, R.layout.fragment_follow_moments_list_item_template506, this);//左右单图
                break;
            case 606:
                inflate = View.inflate(mContext, R.layout.fragment_follow_moments_list_item_template606, this);//左右单图
                break;
            case 507:
                inflate = View.inflate(mContext, R.layout.fragment_follow_moments_list_item_template507, this);//左右双图
                break;
            case 607:
                inflate = View.inflate(mContext, R.layout.fragment_follow_moments_list_item_template607, this);//左右双图
                break;
            default:
                inflate = View.inflate(mContext, R.layout.layout_no_data, this);
                break;
        }
        ButterKnife.bind(this, inflate);
    }
    /**
     * The base fields are assigned before processGood runs, so they already hold this item's
     * values rather than those of an earlier call.
     */
    @Override
    public void setItemData(int position, RecyclerView.ViewHolder viewHolder, DayMarkDTO markDTO, OnFollowItemClickListener mListener) {
        this.onItemClickListener = mListener;
        this.viewHolder = viewHolder;
        this.position = position;
        processGood(markDTO);
    }

    @Override
    public void setBottomGone() {
        // The bar is bound optionally and can be null for the inflated layout; without this check
        // the call would throw.
        if (fragment_follow_moments_bottom_bar_new_ll != null)
            fragment_follow_moments_bottom_bar_new_ll.setVisibility(View.GONE);
    }

    /**
     * Everything runs inside one try block. An exception at any step is printed, the steps after
     * it are skipped, and the views keep what the earlier steps set. A null publishContent skips
     * only the template part; the time text and the base-class setters still run.
     */
    private void processGood(final DayMarkDTO markDTO) {
        try {
            final PublishContentDTO publishContent = markDTO.publishContent;
            if (publishContent != null) {
                setTitleDes(markDTO);
                // Single-good templates. The first entry of goodsArticleIds fills the good block.
                // With no goods the block is hidden, and for 507 and 607 the two side images are
                // hidden here, because setOneGood, which otherwise sets them, is skipped.
                if (markDTO.template == 506 || markDTO.template == 507 || markDTO.template == 606 || markDTO.template == 607) {//左右两个
                    if (publishContent.goodsArticleIds == null || publishContent.goodsArticleIds.isEmpty()) {
                        follow_moments_good_rl.setVisibility(GONE);
                        if (markDTO.template == 507 || markDTO.template == 607) {
                            fragment_follow_moments_list_item_image_left.setVisibility(GONE);
                            fragment_follow_moments_list_item_image_right.setVisibility(GONE);
                        }
                    } else {
                        follow_moments_good_rl.setVisibility(VISIBLE);
                        setOneGood(markDTO, publishContent.goodsArticleIds.get(0));
                    }

                    // The picture grid is optional in these layouts, hence the check.
                    // setTemplatePicRecyclerView also clears its adapter when there are no content
                    // pictures.
                    if(fragment_follow_moments_list_item_recyclerView!=null){
                        setTemplatePicRecyclerView(markDTO);
                    }
                } else if (markDTO.template == 504 || markDTO.template == 604) {
                    if (publishContent.goodsArticleIds != null && !publishContent.goodsArticleIds.isEmpty()) {
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
                        linearLayoutManager.setOrientation(LinearLayout.HORIZONTAL);
                        fragment_follow_moments_list_item_good_horizontal_recyclerview.setLayoutManager(linearLayoutManager);
                        FollowMomentQingdanHorizontalGoodAdapter followMomentQingdanHorizontalGoodAdapter = new FollowMomentQingdanHorizontalGoodAdapter(mContext);
                        followMomentQingdanHorizontalGoodAdapter.setOnItemClick(new FollowMomentQingdanHorizontalGoodAdapter.ItemClick() {
                            @Override
                            public void onItemClick(GoodDTO goodDTO) {
                                intoDynamicDetails(markDTO, markDTO.template != 504);
                            }
                        });
                        followMomentQingdanHorizontalGoodAdapter.addData(publishContent.goodsArticleIds);
                        fragment_follow_moments_list_item_good_horizontal_recyclerview.setAdapter(followMomentQingdanHorizontalGoodAdapter);
                        if(publishContent.goodsArticleIds.size()>5){
                            fragment_follow_moments_list_item_good_horizontal_all_tv.setVisibility(VISIBLE);
                            fragment_follow_moments_list_item_good_horizontal_all_iv.setVisibility(VISIBLE);
                            fragment_follow_moments_list_item_good_horizontal_all_tv.setText("全部"+publishContent.goodsArticleIds.size()+"件");
                        }else {
                            fragment_follow_moments_list_item_good_horizontal_all_tv.setVisibility(GONE);
                            fragment_follow_moments_list_item_good_horizontal_all_iv.setVisibility(GONE);

                        }
                        fragment_follow_moments_list_item_good_horizontal_all_rl.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                intoDynamicDetails(markDTO, markDTO.template!=504);
                            }
                        });
                    }
                    //折叠
                    if(fragment_follow_moments_list_item_recyclerView!=null){
                        setTemplatePicRecyclerView(markDTO);
                    }
                } else if ((markDTO.template == 505 || markDTO.template == 605) &&
                        publishContent.goodsArticleIds != null && !publishContent.goodsArticleIds.isEmpty()) {
                    // Three-column grid for 505 and 605, built only when goods exist. The adapter
                    // receives the template, and its all-click passes false for 505 and true for
                    // 605. Nested scrolling is turned off so the grid does not take part in nested
                    // scrolling with the list that holds this item.
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
                    fragment_follow_moments_list_item_recyclerView.setLayoutManager(gridLayoutManager);
                    TemplateFollowQingdanGoodAdapter templateFollowQingdanGoodAdapter =
                            new TemplateFollowQingdanGoodAdapter(mContext, publishContent.goodsArticleIds, markDTO.template);
                    templateFollowQingdanGoodAdapter.setOnItemClick(new TemplateFollowQingdanGoodAdapter.OnItemClick() {
                        @Override
                        public void onItemAllClick() {
                            intoDynamicDetails(markDTO, markDTO.template != 505);
                        }
                    });
                    fragment_follow_moments_list_item_recyclerView.setAdapter(templateFollowQingdanGoodAdapter);
                    fragment_follow_moments_list_item_recyclerView.setNestedScrollingEnabled(false);
                }
            }
            // Time label. For list type 6, or the page named DynamicHuaTiActivity, it shows the
            // dynamic count, e.g. 12 gives "12条动态". Otherwise a non-null displayTime is shown as
            // is. If displayTime is null, DateUtil formats a timestamp: publishContent.createtime
            // for list type 4, otherwise markDTO.createtime, or 0 when that is null.
            if (dynamicListType == 6 || "DynamicHuaTiActivity".equals(pageName)) {
                setText(fragment_follow_moments_list_item_time_tv, markDTO.dynamicCount + "条动态");
            } else {
                setText(fragment_follow_moments_list_item_time_tv, markDTO.displayTime == null ?
                        DateUtil.markContentDetailedTime(dynamicListType == 4 ? markDTO.publishContent.createtime :
                                markDTO.createtime != null ? markDTO.createtime : 0) : markDTO.displayTime);
            }
            // These base-class setters run for every template, and also when publishContent is
            // null, with the same DTO the template code used.
            setHeadPic(markDTO);
            setNickName(markDTO);
            setCategory(markDTO);
            setTranslation(markDTO);
            setPrivate(markDTO);
            setClickMore(markDTO);
            setShare(markDTO);
            setSeeNum(markDTO);
            setCommentItem(markDTO);
            setCollect(markDTO);
            setlike(markDTO);
            setWholeItemClick(false,markDTO);
            setCommentGoods(markDTO.comment);
            // The width matches the parent and the height wraps the content, using LinearLayout
            // parameters.
            setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the title and description views. publishContent.content is changed in place, so later
     * reads of the same DTO see the cleaned text. Templates 504 to 507 show the title and
     * description as separate gray views on a white background. Every other template uses the
     * share description plus one of four arrangements chosen by which of title, content and tags
     * are present, on a #f9f9f9 background.
     */
    private void setTitleDes(final DayMarkDTO markDTO) {
        final PublishContentDTO publishContent = markDTO.publishContent;
        if (markDTO.template == 504 || markDTO.template == 505 || markDTO.template == 506 ||markDTO.template==507){
            // These three base views are hidden here and shown in the other branch. The full-text
            // entry is hidden in both branches, so setTextEndAllShow can reveal it only when the
            // text is cut.
            fragment_follow_moments_list_item_good_share_des.setVisibility(GONE);
            fragment_follow_moments_list_item_good_share_des_all.setVisibility(GONE);
            fragment_follow_moments_list_item_good_share_des_fl.setVisibility(GONE);
            //发布者的标题/描述处理
            if (!TextUtils.isEmpty(publishContent.title)) {
                fragment_follow_moments_list_item_qingdan_title_gray.setVisibility(VISIBLE);
                setText(fragment_follow_moments_list_item_qingdan_title_gray, publishContent.title);
            } else {
                fragment_follow_moments_list_item_qingdan_title_gray.setVisibility(GONE);
            }
            //设置大段文字的itemview
            if (TextUtils.isEmpty(publishContent.content) &&
                    (publishContent.biaoqianList == null || publishContent.biaoqianList.isEmpty())) {
                fragment_follow_moments_list_item_good_share_des_gray.setVisibility(GONE);
            } else {
                fragment_follow_moments_list_item_good_share_des_gray.setVisibility(VISIBLE);
                fragment_follow_moments_list_item_good_share_des_gray.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        intoDynamicDetails(markDTO, true);
                    }
                });
                if (!TextUtils.isEmpty(publishContent.content)) {
                    // One replace pass is not enough, because replace does not rescan its own
                    // output. "a\n\n\nb" becomes "a\n\nb" after the first pass, and only the
                    // second pass gives "a\nb". The loop ends once no two newlines remain in a
                    // row.
                    while (publishContent.content.contains("\n\n")) {//连续空行合并为一个换行
                        publishContent.content = publishContent.content.replace("\n\n", "\n");
                    }
                    // trim then drops leading and trailing newlines and spaces, so the description
                    // starts and ends with text.
                    publishContent.content = publishContent.content.trim();//清除无用的换行
                }
                setDesMain(fragment_follow_moments_list_item_good_share_des_gray, markDTO);
                setTextEndAllShow();
            }
            fragment_follow_moments_list_item_good_share_des_all.setBackgroundColor(Color.parseColor("#FFFFFF"));
            fragment_follow_moments_list_item_qingdan_name.setVisibility(GONE);

        } else {
            // Other templates: setDesMainMy fills the share description, then one of the four
            // cases below runs. When title, content and tags are all missing, the name, title and
            // description views are all hidden.
            fragment_follow_moments_list_item_good_share_des.setVisibility(VISIBLE);
            fragment_follow_moments_list_item_good_share_des_all.setVisibility(GONE);
            fragment_follow_moments_list_item_good_share_des_fl.setVisibility(VISIBLE);
            setDesMainMy(fragment_follow_moments_list_item_good_share_des, markDTO);
            if (TextUtils.isEmpty(publishContent.title) && TextUtils.isEmpty(publishContent.content) &&
                    (publishContent.biaoqianList == null || publishContent.biaoqianList.isEmpty())
                    ) {
                fragment_follow_moments_list_item_qingdan_name.setVisibility(GONE);
                fragment_follow_moments_list_item_qingdan_title_gray.setVisibility(GONE);
                fragment_follow_moments_list_item_good_share_des_gray.setVisibility(GONE);
            } else if (!TextUtils.isEmpty(publishContent.title) && TextUtils.isEmpty(publishContent.content) &&
                    (publishContent.biaoqianList == null || publishContent.biaoqianList.isEmpty())
                    ) {
                // Title only: setGaryNameClick renders "@nickname:" plus the title into the title
                // view. Because its main text is then the title, it also makes that view visible.
                fragment_follow_moments_list_item_qingdan_name.setVisibility(GONE);
                fragment_follow_moments_list_item_good_share_des_gray.setVisibility(GONE);

                setGaryNameClick(fragment_follow_moments_list_item_qingdan_title_gray, markDTO);
            } else if (TextUtils.isEmpty(publishContent.title) && (!TextUtils.isEmpty(publishContent.content) ||
                    (publishContent.biaoqianList != null && !publishContent.biaoqianList.isEmpty()))
                    ) {
                // No title, but content or tags: the description view takes the "@nickname:" line
                // with tags and content, and setGaryNameClick makes it visible.
                fragment_follow_moments_list_item_qingdan_name.setVisibility(GONE);
                fragment_follow_moments_list_item_qingdan_title_gray.setVisibility(GONE);
                setGaryNameClick(fragment_follow_moments_list_item_good_share_des_gray, markDTO);
            } else {
                // A title together with content or tags: the name gets its own view, the title
                // goes in the title view, and the description has every newline removed, so "a\nb"
                // shows as "ab".
                fragment_follow_moments_list_item_good_share_des_gray.setVisibility(VISIBLE);
                fragment_follow_moments_list_item_good_share_des_gray.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        intoDynamicDetails(markDTO, true);
                    }
                });
                //设置大段文字的itemview
                if (!TextUtils.isEmpty(publishContent.content)) {
                    publishContent.content = publishContent.content.replace("\n", "");//去掉所有换行
                }
                setDesMain(fragment_follow_moments_list_item_good_share_des_gray, markDTO);
                setTextEndAllShow();
                fragment_follow_moments_list_item_qingdan_name.setVisibility(VISIBLE);
                fragment_follow_moments_list_item_qingdan_name.setText("@" + publishContent.nickname + ":");
                fragment_follow_moments_list_item_qingdan_name.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens the poster's page only when a userId is present; a tap with an
                        // empty id does nothing.
                        if (!TextUtils.isEmpty(publishContent.userId)) {
                            Intent intent = new Intent(mContext, OthersHomePageActivity.class);
                            intent.putExtra("_userId", publishContent.userId);
                            intent.putExtra("fromPage", pageName);
                            intent.putExtra("fromPageParams", pageParams);
                            mContext.startActivity(intent);
                        }
                    }
                });
                fragment_follow_moments_list_item_qingdan_title_gray.setVisibility(VISIBLE);
                fragment_follow_moments_list_item_qingdan_title_gray.setText(publishContent.title);
            }
            fragment_follow_moments_list_item_good_share_des_all.setBackgroundColor(Color.parseColor("#f9f9f9"));
        }
    }

    /**
     * The listener fires with the text the custom view built. A result ending in "..." is taken as
     * cut short and reveals the full-text entry. The entry is never hidden here, so callers set it
     * GONE first, as both branches of setTitleDes do.
     */
    private void setTextEndAllShow() {
        fragment_follow_moments_list_item_good_share_des_gray.setBuilderListener(pageName, new SpannableTextView.StringBuilderListener() {
            @Override
            public void builderListener(SpannableStringBuilder stringBuilder) {
                if (stringBuilder.toString().endsWith("...")) {
                    fragment_follow_moments_list_item_good_share_des_all.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    //设置文字点击跳转
    @Override
    protected void setGaryNameClick(TextView des,final DayMarkDTO markDTO) {
        final PublishContentDTO finalPublishContent = markDTO.publishContent;//显示者的发布者的对象;
        if(finalPublishContent==null){
            return;
        }
        String beforeNameEnd ="@" + finalPublishContent.nickname + ":";
        List<String> bianqianNames = new ArrayList<>();
        String mainContent = "";
        // An empty nickname drops the prefix entirely, so the span range 0 to 0 below covers
        // nothing.
        if (TextUtils.isEmpty(finalPublishContent.nickname)) {
            beforeNameEnd = "";
        }
        if (!TextUtils.isEmpty(finalPublishContent.title) && TextUtils.isEmpty(finalPublishContent.content)) {
            mainContent = finalPublishContent.title;
        } else if (TextUtils.isEmpty(finalPublishContent.title) && !TextUtils.isEmpty(finalPublishContent.content)) {
            mainContent = finalPublishContent.content;
        } else {
            mainContent = finalPublishContent.title;
        }
        if (finalPublishContent.biaoqianList != null && !finalPublishContent.biaoqianList.isEmpty()) {
            for (int i = 0; i < finalPublishContent.biaoqianList.size(); i++) {
                bianqianNames.add("#" + finalPublishContent.biaoqianList.get(i).name + "# ");
            }
        }
        if (TextUtils.isEmpty(mainContent) && bianqianNames.isEmpty()) {
            des.setVisibility(GONE);
        } else {
            des.setVisibility(VISIBLE);
        }
        String middleDes = "";
        for (int i = 0; i < bianqianNames.size(); i++) {
            middleDes = middleDes + bianqianNames.get(i);
        }
        String isAllDes = beforeNameEnd + middleDes + mainContent;
        SpannableStringBuilder spannableString = QingDanStringSpanUtil.getStyleText(isAllDes, false, "#ff7272");
        // The link on the prefix opens the poster's page when userId is set, while a tap on the
        // view outside a link opens the details with true.
        Clickable clickable = new Clickable(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(finalPublishContent.userId)) {
                    Intent intent = new Intent(mContext, OthersHomePageActivity.class);
                    intent.putExtra("_userId", finalPublishContent.userId);
                    intent.putExtra("fromPage", pageName);
                    intent.putExtra("fromPageParams", pageParams);
                    mContext.startActivity(intent);
                }
            }
        });
        des.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                intoDynamicDetails(markDTO, true);
            }
        });
        // In the example the prefix "@abc:" has length 5, so both spans cover characters 0 to 5.
        spannableString.setSpan(clickable, 0, beforeNameEnd.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//@nickname:
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#4A90E2")), 0, beforeNameEnd.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//设置前景色

        for (int i = 0; i < bianqianNames.size(); i++) {
            // The loop index is copied to a final local, so each click handler opens
            // HuatiContentListActivity with its own tag's id.
            final int finalI =i;
            Clickable bianQianClick = new Clickable(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        Intent intent = new Intent(mContext, HuatiContentListActivity.class);
                        intent.putExtra("huatiId", finalPublishContent.biaoqianList.get(finalI).id);
                        mContext.startActivity(intent);

                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            });
            // Each tag's range is found by indexOf in the combined string. In "@abc:#x# #y# t",
            // "#x# " runs from 5 to 9 and "#y# " from 9 to 13.
            spannableString.setSpan(bianQianClick, isAllDes.indexOf(bianqianNames.get(i)), isAllDes.indexOf(bianqianNames.get(i)) + bianqianNames.get(i).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF4C61")), isAllDes.indexOf(bianqianNames.get(i)), isAllDes.indexOf(bianqianNames.get(i)) + bianqianNames.get(i).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//设置前景色
        }
        // Without LinkMovementMethod the text view would not pass taps on its link spans to them.
        des.setMovementMethod(LinkMovementMethod.getInstance());
        des.setText(spannableString);
    }

    /**
     * Fills the single-good block. The title prefers customTitle over title. Prices follow one of
     * two modes keyed on price_talk. The fan view is always hidden, and the main image always gets
     * goodDTO.pic. Taps on the block pass false for 506 and 507 and true for 606 and 607.
     */
    private void setOneGood(final DayMarkDTO markDTO, GoodDTO goodDTO) {
        if(follow_moments_good_rl!=null){
            follow_moments_good_rl.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    intoDynamicDetails(markDTO, markDTO.template != 506 && markDTO.template != 507);
                }
            });
        }
        setText(fragment_follow_moments_list_item_good_title_tv, TextUtils.isEmpty(goodDTO.customTitle) ? goodDTO.title : goodDTO.customTitle);
        // Empty price_talk. With denominations 0, only zk_final_price is shown and the coupon
        // label is hidden. Any other value shows zk_final_price struck through, the subtractNum
        // result of zk_final_price and denominations as the after-coupon price, and the coupon
        // label. On the page named GoodDefaultListFragment the coupon label stays hidden.
        if (TextUtils.isEmpty(goodDTO.price_talk)) {
            if (goodDTO.denominations == 0) {
                fragment_follow_moments_list_item_yuanjia.setVisibility(GONE);
                setVisibility(fragment_follow_moments_list_item_quan, View.GONE);
                fragment_follow_moments_list_item_quanhoujia.setText("¥ " + StringFormatUtil.moneyFormat(goodDTO.zk_final_price));
            } else {
                setText(fragment_follow_moments_list_item_yuanjia, "¥ " + StringFormatUtil.moneyFormat(goodDTO.zk_final_price));//原价
                // setFlags replaces all paint flags and drops anti-aliasing, so the next line
                // turns it back on; the two calls must stay in this order.
                fragment_follow_moments_list_item_yuanjia.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
                fragment_follow_moments_list_item_yuanjia.getPaint().setAntiAlias(true);//抗锯齿
                fragment_follow_moments_list_item_yuanjia.setVisibility(VISIBLE);
                setVisibility(fragment_follow_moments_list_item_quanhoujia, VISIBLE);
                setText(fragment_follow_moments_list_item_quanhoujia, "¥ " + StringFormatUtil.moneyFormat(StringFormatUtil.subtractNum(goodDTO.zk_final_price, goodDTO.denominations)));//券后
                if ("GoodDefaultListFragment".equals(pageName)) {
                    setVisibility(fragment_follow_moments_list_item_quan, View.GONE);
                } else {
                    setVisibility(fragment_follow_moments_list_item_quan, View.VISIBLE);
                    setText(fragment_follow_moments_list_item_quan, "券" + StringFormatUtil.moneyFormat(goodDTO.denominations));//券
                }
            }
            mark_list_item_11_priceTitle.setVisibility(View.GONE);
        } else {
            // price_talk set: its text goes into the price title and arrivalPrice becomes the
            // shown price. The struck-through original price appears only when is_orig_price is 1.
            if (goodDTO.is_orig_price == 1) {//展示原价
                fragment_follow_moments_list_item_yuanjia.setVisibility(View.VISIBLE);
                fragment_follow_moments_list_item_yuanjia.setText("¥ " + StringFormatUtil.moneyFormat(goodDTO.zk_final_price));//原价
                fragment_follow_moments_list_item_yuanjia.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
                fragment_follow_moments_list_item_yuanjia.getPaint().setFakeBoldText(true);
                fragment_follow_moments_list_item_yuanjia.getPaint().setAntiAlias(true);//抗锯齿
            } else {
                fragment_follow_moments_list_item_yuanjia.setVisibility(GONE);
            }
            mark_list_item_11_priceTitle.setVisibility(View.VISIBLE);

            mark_list_item_11_priceTitle.setText(goodDTO.price_talk);
            fragment_follow_moments_list_item_quanhoujia.setText("¥ " + StringFormatUtil.moneyFormat(goodDTO.arrivalPrice));
        }
        setVisibility(fragment_follow_moments_list_item_fan, View.GONE);
        setItemImage(fragment_follow_moments_list_item_image_0_iv, goodDTO.pic);
        // Side images for 507 and 607. Both are shown only when pic is non-empty, and the left one
        // reuses pic. The right one then follows small_pic alone: a non-empty value makes it
        // visible even if the lines above hid it, and an empty value makes it INVISIBLE, so it
        // keeps its space.
        if (markDTO.template == 507||markDTO.template == 607) {//处理显示左或者右的图片
            if (TextUtils.isEmpty(goodDTO.pic)) {
                fragment_follow_moments_list_item_image_left.setVisibility(GONE);
                fragment_follow_moments_list_item_image_right.setVisibility(GONE);
            } else {
                fragment_follow_moments_list_item_image_left.setVisibility(View.VISIBLE);
                fragment_follow_moments_list_item_image_right.setVisibility(View.VISIBLE);
            }
            setItemImage(fragment_follow_moments_list_item_image_left, goodDTO.pic);
            fragment_follow_moments_list_item_image_left.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    intoDynamicDetails(markDTO, markDTO.template != 507);
                }
            });

            if (!TextUtils.isEmpty(goodDTO.small_pic)) {
                setVisibility(fragment_follow_moments_list_item_image_right, View.VISIBLE);
                // split drops trailing empty parts, so a small_pic of just "," yields an empty
                // array, and the image and its click handler are left unset.
                String[] picSmallArray = goodDTO.small_pic.split(",");
                if (picSmallArray != null && picSmallArray.length > 0) {
                    setImageURI(fragment_follow_moments_list_item_image_right, picSmallArray[0]);
                    fragment_follow_moments_list_item_image_right.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            intoDynamicDetails(markDTO, markDTO.template != 507);
                        }
                    });
                }
            } else {
                setVisibility(fragment_follow_moments_list_item_image_right, View.INVISIBLE);
            }
        }


    }

    /**
     * 折叠式多图，一个单独的RecyclerView
     * @param markDTO
     */
    private void setTemplatePicRecyclerView(final DayMarkDTO markDTO) {
        // Fills the grid only when contentPic is set; otherwise its adapter is cleared.
        // It uses a three-column grid, and both click paths pass false only for 504.
        PublishContentDTO publishContent = markDTO.publishContent;
        if(fragment_follow_moments_list_item_recyclerView!=null&&!TextUtils.isEmpty(publishContent.contentPic)){
            GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
            fragment_follow_moments_list_item_recyclerView.setLayoutManager(gridLayoutManager);
            TemplateFollowQingdanAdapter templateFollowQingdanAdapter =
                    new TemplateFollowQingdanAdapter(mContext, publishContent.contentPic, markDTO.template);
            fragment_follow_moments_list_item_recyclerView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    intoDynamicDetails(markDTO, markDTO.template != 504);
                }
            });
            templateFollowQingdanAdapter.setOnItemClick(new TemplateFollowQingdanAdapter.OnItemClick() {
                @Override
                public void onItemAllClick() {
                    intoDynamicDetails(markDTO, markDTO.template!=504);
                }
            });
            fragment_follow_moments_list_item_recyclerView.setAdapter(templateFollowQingdanAdapter);
            fragment_follow_moments_list_item_recyclerView.setNestedScrollingEnabled(false);
        } else if (fragment_follow_moments_list_item_recyclerView != null) {
            // Clearing the adapter keeps pictures from an earlier setItemData call off an item
            // that has none.
            fragment_follow_moments_list_item_recyclerView.setAdapter(null);
        }
    }
}
