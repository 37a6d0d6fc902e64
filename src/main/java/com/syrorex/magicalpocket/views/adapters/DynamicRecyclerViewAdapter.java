/*
 * Shows one feed post with its comments and related deal (baoliao) items as a grouped RecyclerView
 * list built on GroupedRecyclerViewAdapter, and wires each row's taps to the host listeners, deep
 * links and detail screens. Group 0 is the post: a header picked from its template and comment
 * state, one child row per good when the post is shown as a qingdan preview, and a footer with
 * rating stars, time and a report link. Group 1 holds the comment input header and the comment
 * rows, and group 2 holds the deal rows or the list's loading footer. The caller fills data,
 * commentListDTO, the deal list, pageManager and the listeners through setters, and the count and
 * view-type methods read those fields again on each call. isQingdanPreview together with
 * data.isbaoliao decides which of two layouts groups 1 and 2 use throughout.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.common.DeepLinkUtil;
import com.syrorex.magicalpocket.common.DoubleClickUtil;
import com.syrorex.magicalpocket.common.GoodStartUtils;
import com.syrorex.magicalpocket.common.HeadLetterUtils;
import com.syrorex.magicalpocket.common.UploadMaidianStatsUtil;
import com.syrorex.magicalpocket.views.activities.CommentDetailsBaoLiaoActivity;
import com.syrorex.magicalpocket.views.activities.ImageShowActivity;
import com.syrorex.magicalpocket.views.activities.QingdanPreviewActivity;
import com.syrorex.magicalpocket.views.base.BaseActivity;
import com.syrorex.magicalpocket.views.custom_views.text_view.CenterImageSpan;
import com.syrorex.magicalpocket.views.dialog.SelectReportDialog;
import com.syrorex.magicalpocket.views.listeners.DynamicItemClickListener;
import com.zalteria.common.utils.DateUtil;
import com.zalteria.common.utils.HeadPicUtils;
import com.zalteria.common.utils.PageManager;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.common.utils.StringFormatUtil;
import com.zalteria.model.database.bean.User;
import com.zalteria.model.rest.bean.CommentListDTO;
import com.zalteria.model.rest.bean.DayMarkDTO;
import com.zalteria.model.rest.bean.GoodDTO;
import com.zalteria.model.rest.bean.MarkDTO;
import com.zalteria.model.rest.bean.PublishContentDTO;
import com.zalteria.model.rest.bean.QingdanPreviewDTO;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Group positions are fixed: 0 is the post, 1 the comments, 2 the deals, and a fourth group exists
 * only in baoliao preview mode.
 */
public class DynamicRecyclerViewAdapter extends GroupedRecyclerViewAdapter {

    /**
     * The post behind group 0 and the source of the layout mode; while it is null, group 0 has no
     * rows and groups 1 and 2 use their non-baoliao layouts.
     */
    private DayMarkDTO data;
    /**
     * Activity used to start screens and resolve resources; the login prompt casts it to
     * BaseActivity and the report link casts it to FragmentActivity, so those taps need an
     * activity of that kind.
     */
    public Activity context;
    private CommentListDTO commentListDTO;
    /**
     * The adapter's own list for group 2: setBaoLiaoList replaces its contents instead of the
     * reference, and getBaoLiaoDataList hands out this same list, so changes through it show on
     * the next bind.
     */
    private List<DayMarkDTO.BaoLiaoData> baoLiaoDataList=new ArrayList<>();
    /**
     * Read only by the list footer to choose between the loading hint and the no-more hint, so it
     * must be set before that footer binds with a non-empty comment list.
     */
    private PageManager pageManager;
    ItemClickListener itemClickListener;
    /**
     * Header views of group 0; each field is reassigned from the holder every time that header
     * kind is bound, so it refers to the view bound most recently.
     */
    private FollowMomentArticleView articleView;
    private FollowMomentGoodView goodView;
    private FollowMomentQingdanView qingdanView;
    public FollowMomentQingdanPreviewView1 qingdanPreviewView;
    /**
     * Passed unchanged to the header views, nested comment adapters, deep links, click stats and
     * the comment details screen.
     */
    private JSONObject pageParams;
    /**
     * Given to the article, good and qingdan header views when they are first set up; listPosition
     * goes to the article and good views, while the qingdan view is given 0.
     */
    private int dynamicListType;
    private String _userId;
    private int listPosition;

    /**
     * View-type ids shared by headers, children and footers; each maps to a layout in
     * getHeaderLayout, getChildLayout or getFooterLayout, and ids without a branch there fall back
     * to layout_no_data, or to day_top_foot_item for footers.
     */
    public static final int TYPE_GOOD = 1;
    public static final int TYPE_COMMENT = 2;
    public static final int TYPE_GOOD_HEAD = 3;
    public static final int TYPE_COMMENT_HEAD = 4;
    public static final int TYPE_GOOD_FOOT = 5;
    public static final int TYPE_COMMENT_FOOT = 6;
    public static final int TYPE_LIST_FOOT = 7;
    public static final int TEMPLATE_GOOD = 8;//单个好物模板
    public static final int TEMPLATE_GOOD_MORE_QING_DAN = 9;//多个好物清单
    public static final int TEMPLATE_GOOD_MORE_QING_DAN_BIG_CARD = 10;//多个好物清单（大卡展示）
    public static final int TEMPLATE_GOOD_MORE_QING_DAN_DEFAULT = 11;//多好物清单(默认展示)
    public static final int TEMPLATE_GOOD_SINGLE_QING_DAN=12;//仅一个商品的清单
    public static final int TYPE_GOOD_HEAD_ARTICLE = 13;//文章
    public static final int TYPE_GOOD_HEAD_GOOD = 14;//单品
    public static final int TYPE_GOOD_HEAD_QINAG_DAN = 15;//清单
    public static final int TYPE_GOOD_HEAD_NO_DATA=16;
    public static final int TYPE_GOOD_HEAD_QING_DAN_PREVIEW = 17;//清单预览
    public static final int TYPE_BAO_LIAO_ITEM = 18;//爆料评论
    public static final int TYPE_COMMENT_FOOT_BAO_LIAO = 19;//爆料评论
    public static final int TYPE_COMMENT_FOOT_BAO_LIAO_NO_MORE = 20;//爆料评论
    public static final int TYPE_GOOD_FOOT_BAO_LIAO = 21;//清单预览
    public static final int TYPE_BAO_LIAO_ITEM_HEAD = 22;//爆料评论

    /**
     * Only stores the reference and does not notify the adapter; group sizes, header kinds and
     * footers are derived from it again on the next query.
     */
    public void setData(DayMarkDTO data) {
        this.data = data;
    }

    /**
     * Only stores the reference; group 1 gets its header as soon as this object is non-null, even
     * when its list is empty.
     */
    public void setCommentListDTO(CommentListDTO commentListDTO) {
        this.commentListDTO = commentListDTO;
    }

    /**
     * Copies the entries, so later changes to the caller's list do not reach group 2; a null
     * argument makes addAll throw.
     */
    public void setBaoLiaoList(List<DayMarkDTO.BaoLiaoData> data){
        baoLiaoDataList.clear();
        baoLiaoDataList.addAll(data);
    }

    public List<DayMarkDTO.BaoLiaoData> getBaoLiaoDataList(){
        return baoLiaoDataList;
    }

    public void setPageManager(PageManager pageManager) {
        this.pageManager = pageManager;
    }

    /**
     * Appends to the list inside commentListDTO, so setCommentListDTO must have been called with
     * an object whose list is non-null; the adapter is not notified here.
     */
    public void addCommentList(List<CommentListDTO.Comment> commentList) {
        commentListDTO.list.addAll(commentList);
    }

    /**
     * Returns the live list held by commentListDTO, so callers that change it change what group 1
     * shows.
     */
    public List<CommentListDTO.Comment> getCommentList() {
        return commentListDTO.list;
    }

    /**
     * The library adapter receives the same activity as its own context (mContext), which the
     * price, title and say helpers read.
     */
    public DynamicRecyclerViewAdapter(Activity context, JSONObject pageParams, int dynamicListType, String userId, int listPosition) {
        super(context);
        this.context = context;
        this.pageParams = pageParams;
        this.dynamicListType = dynamicListType;
        this._userId = userId;
        this.listPosition = listPosition;
        // The logged-in user is read once here; setHeadPic reloads it on each comment header bind,
        // and processGoodPrice reads its gaoyong flag.
        user = ZalteriaApplication.getUser_2();
    }
    /**
     * Set as a side effect of each dynamicToQingDanPreview call to publishContent.id, and read
     * later when the report link in the group 0 footer is tapped.
     */
    private String qingdanId;
    private DynamicItemClickListener dynamicItemClickListener;
    public void setDynamicItemClickListener(DynamicItemClickListener dynamicItemClickListener) {
        this.dynamicItemClickListener = dynamicItemClickListener;
    }

    /**
     * Baoliao preview mode (preview layout and isbaoliao 1) adds a fourth group; in that mode the
     * header, children and footer methods give it no rows at all.
     */
    @Override
    public int getGroupCount() {
        if (data != null&&isQingdanPreview(data)&&data.isbaoliao==1) {
            return 4;
        }else {
            return 3;
        }
    }
    /**
     * Decides whether group 0 is a qingdan preview with one row per good. Article and good
     * templates listed in the switch are never previews; a type 3 or 6 post whose comment has
     * text, a picture or goods is not one either; anything left is a preview only when the gray
     * comment is missing or empty. Example: template 505, type 3, comment with no text, picture or
     * goods, no gray comment gives true.
     */
    public boolean isQingdanPreview(DayMarkDTO data) {
        if (data != null) {
            switch (data.template) {
                case 501:
                case 502:
                case 503:
                case 508:
                case 509:
                case 510:
                case 511:
                case 512:
                case 609:
                case 601:
                case 602:
                case 603:
                    return false;
            }
            if ((data.type == 6 || data.type == 3) && data.comment != null) {
                if (!TextUtils.isEmpty(data.comment.content)
                        || !TextUtils.isEmpty(data.comment.commentPic)||(data.comment.goodsList != null && data.comment.goodsList.size() > 0)) {
                    return false;
                }
            }
            // 既没有评论也没有灰色评论时按清单预览展示
            return data.grayComment == null || TextUtils.isEmpty(data.grayComment.content);
        }
        return false;

    }
    /**
     * True only for templates 504 to 507 and 604 to 607 that carry the comment or gray comment
     * isQingdanPreview looks for, so for those templates exactly one of the two checks holds;
     * every other template gives false. Unlike isQingdanPreview it does not accept a null post, so
     * callers check data first.
     */
    private boolean isQingdanView(DayMarkDTO data){
        switch (data.template) {
            case 504:
            case 505:
            case 506:
            case 507:
            case 604:
            case 605:
            case 606:
            case 607:
                // Because && binds tighter than ||, the goods check runs only when goodsList is
                // non-null, and any of text, picture or goods is enough.
                if ((data.type == 6 || data.type == 3) && data.comment != null && (!TextUtils.isEmpty(data.comment.content)
                        || !TextUtils.isEmpty(data.comment.commentPic) || data.comment.goodsList != null && data.comment.goodsList.size() > 0)) {
                    return true;
                }else if (data.grayComment != null && !TextUtils.isEmpty(data.grayComment.content)){
                    return true;
                }else{
                    return false;
                }
        }
        return false;
    }

    /**
     * Group 0 has one row per good only in preview mode; group 1 has one row per comment, capped
     * at 5 in baoliao preview mode where a footer leads to the full list; group 2 has one row per
     * deal. Example: 8 comments in baoliao preview mode give 5 rows and the see-more footer.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        if (groupPosition == 0) {
            // In preview mode publishContent must be non-null, since its goods list is read
            // directly.
            if(data!=null&&isQingdanPreview(data)&&data.publishContent.goodsArticleIds!=null){
                return data.publishContent.goodsArticleIds.size();
            }else{
                return 0;
            }
        } else if (groupPosition == 1) {
            if (commentListDTO != null&&commentListDTO.list!=null) {
                if (data != null&&isQingdanPreview(data)&&data.isbaoliao==1){
                    if (commentListDTO.list.size()>5){
                        return 5;
                    }else {
                        return commentListDTO.list.size();
                    }
                }else{
                    return commentListDTO.list.size();
                }
            }else{
                return 0;
            }
        }else if (groupPosition==2){
            return baoLiaoDataList.size();
        }
        return 0;
    }


    /**
     * Group 0 has a header whenever data is set, group 1 whenever commentListDTO is set, and group
     * 2 only in baoliao preview mode, where it titles the deal rows.
     */
    @Override
    public boolean hasHeader(int groupPosition) {
        if (groupPosition == 0) {
            return data != null;
        } else if (groupPosition == 1) {
            return  commentListDTO!=null;
        }else if (groupPosition==2){
            if(data != null&&isQingdanPreview(data)&&data.isbaoliao==1){
                return true;
            }else{
                return false;
            }
        }
        return false;
    }

    /**
     * The group 0 footer (stars, time, report) appears for both qingdan layouts; group 1 gets its
     * see-more footer only in baoliao preview mode; groups 2 and later get the list footer outside
     * that mode, including while data is null.
     */
    @Override
    public boolean hasFooter(int groupPosition) {
        if (groupPosition == 0) {
            return data != null && (isQingdanPreview(data) || isQingdanView(data));

        } else if (groupPosition == 1) {
            if(data != null) {
                return isQingdanPreview(data) && data.isbaoliao == 1;
            }else{
                return false;
            }
        }else{
            if(data != null){
                return !(isQingdanPreview(data) && data.isbaoliao == 1);
            }else{
                return true;
            }
        }
    }

    /**
     * Group 0 maps article templates (501, 502, 510, 601, 602) and good templates (503, 509, 511,
     * 603, 609) directly and 508 and 512 to the empty layout; any other template is decided by its
     * comment state. Group 0 reads data without a null check, which works because its header
     * exists only when data is set.
     */
    @Override
    public int getHeaderViewType(int groupPosition) {
        if (groupPosition == 0) {
            switch (data.template.shortValue()) {
                case 501:
                case 502:
                case 510:
                case 601:
                case 602:
                    return TYPE_GOOD_HEAD_ARTICLE;
                case 503:
                case 509:
                case 511:
                case 603:
                case 609:
                    return TYPE_GOOD_HEAD_GOOD;
                case 508:
                case 512:
                    return TYPE_GOOD_HEAD_NO_DATA;
            }
            // With a comment or gray comment, qingdan templates get the qingdan view and any other
            // template the empty layout; without either, the preview layout. Since && binds
            // tighter than ||, a non-empty gray comment alone enters this branch. Example:
            // template 700 with a gray comment gives TYPE_GOOD_HEAD_NO_DATA.
            if ((data.type == 6 || data.type == 3) && data.comment != null
                    && (!TextUtils.isEmpty(data.comment.content)
                    || !TextUtils.isEmpty(data.comment.commentPic)||(data.comment.goodsList != null && data.comment.goodsList.size() > 0))
                    || data.grayComment != null && !TextUtils.isEmpty(data.grayComment.content)) {
                switch (data.template) {
                    case 504:
                    case 505:
                    case 506:
                    case 507:
                    case 604:
                    case 605:
                    case 606:
                    case 607:
                        return TYPE_GOOD_HEAD_QINAG_DAN;
                    default:
                        return TYPE_GOOD_HEAD_NO_DATA;

                }
            }else{
                return TYPE_GOOD_HEAD_QING_DAN_PREVIEW;
            }
        } else if (groupPosition == 1) {
            return TYPE_COMMENT_HEAD;
        }  else if (groupPosition==2){
            if (data != null&&isQingdanPreview(data)&&data.isbaoliao==1){
                return TYPE_BAO_LIAO_ITEM_HEAD;
            }
        }
        // Reached by group 2 outside baoliao preview mode and by later groups, none of which has a
        // header under hasHeader.
        return 0;
    }

    @Override
    public int getHeaderLayout(int viewType) {
        if (viewType == TYPE_GOOD_HEAD_ARTICLE) {
            return R.layout.fragment_follow_moments_list_item_template_article_view;
        } else if (viewType == TYPE_GOOD_HEAD_GOOD) {
            return R.layout.fragment_follow_moments_list_item_template_good_view;
        } else if (viewType == TYPE_GOOD_HEAD_QINAG_DAN) {
            return R.layout.fragment_follow_moments_list_item_template_qingdan_view;
        } else if (viewType == TYPE_GOOD_HEAD_NO_DATA) {
            return R.layout.layout_no_data;
        }else if (viewType == TYPE_GOOD_HEAD_QING_DAN_PREVIEW) {
            return R.layout.fragment_follow_moments_list_item_template_qingdan_preview;
        }else if (viewType == TYPE_COMMENT_HEAD) {
           // The comment header uses one view type but two layouts, picked from the current data
           // rather than from the view type.
           if (data != null&&isQingdanPreview(data)&&data.isbaoliao==1){
               return R.layout.fragment_new_dynamic_comment1_bao_liao;
           }else{
               return R.layout.fragment_new_dynamic_comment1;
           }
        }else if (viewType==TYPE_BAO_LIAO_ITEM_HEAD){
            return R.layout.fragment_new_dynamic_bao_liao_head;
        }
        return R.layout.layout_no_data;
    }


    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition) {
        // The article, good and qingdan views are configured once per holder view (setup adds the
        // layout as a child, so a view with children is already set up), with the template of the
        // data at that time. The fields keep the view of the holder being bound, and later binds
        // only push new item data into it.
        int viewType = getHeaderViewType(groupPosition);
        if (viewType == TYPE_GOOD_HEAD_ARTICLE) {
            articleView = holder.get(R.id.article_view);
            if (articleView.getChildCount() == 0) {
                articleView.setArticleView(context, data.template.shortValue(), dynamicListType, true, _userId);
                articleView.setBottomGone();
                articleView.setTopHeadGone();
            }
            articleView.pageName = getClass().getSimpleName();
            articleView.pageParams = pageParams;
            articleView.setItemData(listPosition, null, data, dynamicItemClickListener);
            listBottomLine(holder);

        } else if (viewType == TYPE_GOOD_HEAD_GOOD) {
            goodView = holder.get(R.id.good_view);
            if (goodView.getChildCount() == 0) {
                goodView.setGoodView(context, data.template.shortValue(), dynamicListType, true, _userId);
                goodView.setBottomGone();
                goodView.setTopHeadGone();
            }
            goodView.pageName = getClass().getSimpleName();
            goodView.pageParams = pageParams;
            goodView.setItemData(listPosition, null, data, dynamicItemClickListener);
            listBottomLine(holder);

        } else if (viewType == TYPE_GOOD_HEAD_QINAG_DAN) {
            qingdanView = holder.get(R.id.qingdan_view);
            if (qingdanView.getChildCount() == 0) {
                qingdanView.setQingdanView(context, data.template.shortValue(), dynamicListType, true, _userId);
                qingdanView.setTopHeadGone();
                qingdanView.setBottomGone();
            }
            qingdanView.pageName = getClass().getSimpleName();
            qingdanView.pageParams = pageParams;
            // The qingdan view is given position 0 where the article and good views receive
            // listPosition.
            qingdanView.setItemData(0, null, data, dynamicItemClickListener);
            listBottomLine(holder);
        } else if (viewType == TYPE_GOOD_HEAD_NO_DATA) {

        } else if (viewType == TYPE_GOOD_HEAD_QING_DAN_PREVIEW) {
            // The preview view is filled with setQingdanPreview only on its first bind; later
            // binds pass the new post through setItemData alone.
            qingdanPreviewView = holder.get(R.id.qingdan_preview_view);
            if (qingdanPreviewView.getChildCount() == 0) {
                qingdanPreviewView.setQingdanPreview(data);
            }
            qingdanPreviewView.setItemData(data);
            listBottomLine(holder);

        } else if (viewType==TYPE_COMMENT_HEAD){
            // Logged-out users see the login prompt in place of the comment input row, and tapping
            // it opens login through BaseActivity.
            final TextView loginTv=holder.get(R.id.activity_mark_content_bottom_login_tv);
            LinearLayout bottomLayout=holder.get(R.id.ll_bottom);
            if (ZalteriaApplication.checkLogin()){
                loginTv.setVisibility(View.GONE);
                bottomLayout.setVisibility(View.VISIBLE);
            }else{
                loginTv.setVisibility(View.VISIBLE);
                loginTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((BaseActivity)context).startLoginActivity(1);
                    }
                });
                bottomLayout.setVisibility(View.GONE);
            }
            // Also reloads the user field, which processGoodPrice reads for the rebate label.
            setHeadPic(holder);
            // commentListDTO is non-null here because group 1 has a header only when it is set; a
            // null list is handled inside setCommentHeadLine.
            setCommentHeadLine(holder,commentListDTO.list);
            // Tapping the input text only forwards to commentClick, and does nothing while no
            // listener is set.
            holder.get(R.id.activity_comment_details_tv_comment).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener!=null){
                        itemClickListener.commentClick();
                    }
                }
            });
            listBottomLine(holder);
        } else if (viewType==TYPE_BAO_LIAO_ITEM_HEAD){
            // The header row exists in baoliao mode even without deals, so its title block is
            // hidden while the deal list is empty.
            LinearLayout headLayout=holder.get(R.id.dynamic_bao_liao_head_ll);
            if (baoLiaoDataList==null||baoLiaoDataList.isEmpty()){
                headLayout.setVisibility(View.GONE);
            }else{
                headLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * One good selects the single-good layout; otherwise publishContent.type picks it: 3 good, 1
     * more-qingdan, 2 big card, any other value the default. Example: 4 goods with type 2 give
     * TEMPLATE_GOOD_MORE_QING_DAN_BIG_CARD. Group 0 children exist only when goodsArticleIds is
     * non-null, which this method relies on.
     */
    @Override
    public int getChildViewType(int groupPosition, int childPosition) {
        if (groupPosition == 0) {
            if (data.publishContent.goodsArticleIds.size() == 1) {
                return TEMPLATE_GOOD_SINGLE_QING_DAN;
            } else {
                if (data.publishContent.type == 3) {
                    return TEMPLATE_GOOD;

                } else if (data.publishContent.type == 1) {
                    return TEMPLATE_GOOD_MORE_QING_DAN;

                } else if (data.publishContent.type == 2) {
                    return TEMPLATE_GOOD_MORE_QING_DAN_BIG_CARD;

                } else {
                    return TEMPLATE_GOOD_MORE_QING_DAN_DEFAULT;
                }
            }
        } else if (groupPosition == 1) {
            return TYPE_COMMENT;
        }else if (groupPosition==2){
            return TYPE_BAO_LIAO_ITEM;
        }
        return 0;
    }

    @Override
    public int getChildLayout(int viewType) {
        if (viewType == TEMPLATE_GOOD) {
            return R.layout.fragment_mark_list_item_template_good;
        } else if (viewType == TEMPLATE_GOOD_MORE_QING_DAN) {
            return R.layout.fragment_mark_list_item_template_good_more_qingdan;
        } else if (viewType == TEMPLATE_GOOD_MORE_QING_DAN_BIG_CARD) {
            return R.layout.fragment_mark_list_item_template_good_big_card;
        } else if (viewType == TEMPLATE_GOOD_MORE_QING_DAN_DEFAULT) {
            return R.layout.fragment_mark_list_item_template_good_single_default_qingdan;
        }else if (viewType == TYPE_COMMENT) {
            if(data != null&&isQingdanPreview(data)&&data.isbaoliao==1){
                return R.layout.layout_comment_view_item_bao_liao;
            }else {
                return R.layout.layout_comment_view_item;
            }
        }else if (viewType==TYPE_BAO_LIAO_ITEM){
            return R.layout.fragment_day_mark_list_item_template_347_bao_liao;
        } else if (viewType==TEMPLATE_GOOD_SINGLE_QING_DAN) {
            return R.layout.fragment_mark_list_item_template_good_single_qingdan;
        }
        return R.layout.layout_no_data;
    }

    /**
     * All five good layouts run the same steps in the same order; most helpers skip views a layout
     * lacks, so one call sequence serves them all.
     */
    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition) {
        int viewType = getChildViewType(groupPosition, childPosition);
        if (viewType == TEMPLATE_GOOD_SINGLE_QING_DAN) {
            // Each bind rebuilds the whole preview from data and takes the good at childPosition;
            // goodList follows goodsArticleIds in order, so the index matches the row, and the
            // rebuild also updates qingdanId.
            final MarkDTO mark = dynamicToQingDanPreview(data).goodList.get(childPosition);
            processTitle(holder, mark);
            processItemClick(holder,mark,childPosition);
            processGoodPrice(holder, mark);
            processStaggeredImage(viewType,holder, mark, data.publishContent);
            processMoreClick(holder,mark,childPosition);
            processPrivate(holder, mark);
            processSay(holder,mark);
        } else if (viewType == TEMPLATE_GOOD) {
            final MarkDTO mark = dynamicToQingDanPreview(data).goodList.get(childPosition);
            processTitle(holder, mark);
            processItemClick(holder,mark,childPosition);
            processGoodPrice(holder, mark);
            processStaggeredImage(viewType,holder, mark, data.publishContent);
            processMoreClick(holder,mark,childPosition);
            processPrivate(holder, mark);
            processSay(holder,mark);

        } else if (viewType == TEMPLATE_GOOD_MORE_QING_DAN) {
            final MarkDTO mark = dynamicToQingDanPreview(data).goodList.get(childPosition);
            processTitle(holder, mark);
            processItemClick(holder,mark,childPosition);
            processGoodPrice(holder, mark);
            processStaggeredImage(viewType,holder, mark, data.publishContent);
            processMoreClick(holder,mark,childPosition);
            processPrivate(holder, mark);
            processSay(holder,mark);

        } else if (viewType == TEMPLATE_GOOD_MORE_QING_DAN_BIG_CARD) {
            final MarkDTO mark = dynamicToQingDanPreview(data).goodList.get(childPosition);
            processTitle(holder, mark);
            processItemClick(holder,mark,childPosition);
            processGoodPrice(holder, mark);
            processStaggeredImage(viewType,holder, mark, data.publishContent);
            processMoreClick(holder,mark,childPosition);
            processPrivate(holder, mark);
            processSay(holder,mark);

        } else if (viewType == TEMPLATE_GOOD_MORE_QING_DAN_DEFAULT) {
            final MarkDTO mark = dynamicToQingDanPreview(data).goodList.get(childPosition);
            processTitle(holder, mark);
            processItemClick(holder,mark,childPosition);
            processGoodPrice(holder, mark);
            processStaggeredImage(viewType,holder, mark, data.publishContent);
            processMoreClick(holder,mark,childPosition);
            processPrivate(holder, mark);
            processSay(holder,mark);

        }else if (viewType == TYPE_COMMENT){
            // For type 3 posts the root gets new staggered-grid params with 10dp top and bottom
            // margins in place of the params from the layout.
            if (data != null&&data.publishContent!=null&&data.publishContent.type==3){
                StaggeredGridLayoutManager.LayoutParams lp = new StaggeredGridLayoutManager.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                lp.topMargin = ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), 10);
                lp.bottomMargin = ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), 10);
                holder.get(R.id.rl_root).setLayoutParams(lp);
            }
            // Full span only takes effect under a StaggeredGridLayoutManager; rows with other
            // params are left as they are.
            if(holder.get(R.id.rl_root).getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
                StaggeredGridLayoutManager.LayoutParams layoutParams=(StaggeredGridLayoutManager.LayoutParams) holder.get(R.id.rl_root).getLayoutParams();
                layoutParams.setFullSpan(true);
            }
            // childPosition indexes commentListDTO.list directly; the 5-row cap in baoliao mode
            // only shortens the row count.
            setCommentData(holder,commentListDTO,childPosition);
        }else if (viewType==TYPE_BAO_LIAO_ITEM){
            // childPosition is within the deal list, since group 2 has one child per entry.
            final DayMarkDTO.BaoLiaoData baoliao=baoLiaoDataList.get(childPosition);
            if (baoliao!=null){
                LinearLayout layout=holder.get(R.id.template_347_sdv_ll);
                if (childPosition==0){
                    layout.setBackgroundResource(R.drawable.dialog_bg_5_radius_bottom);
                }else {
                    layout.setBackgroundResource(R.drawable.dialog_bg_5_radius);
                }

                // The picture goes through a controller with animation autoplay so animated images
                // play; when pic is empty the view is left as it was.
                if (!TextUtils.isEmpty(baoliao.pic)) {
                    AbstractDraweeController controller = Fresco.newDraweeControllerBuilder().setUri(baoliao.pic).setAutoPlayAnimations(true).build();
                    ((SimpleDraweeView)holder.get(R.id.template_347_sdv)).setController(controller);
                }

                setText((TextView) holder.get(R.id.template_347_title),baoliao.title);
                setText((TextView) holder.get(R.id.template_347_quan),baoliao.huangtiao);
                TextView priceYuanTv=holder.get(R.id.template_347_price_yuan);
                // The struck-through list price shows only for a positive zkFinalPrice; setFlags
                // replaces the paint flags, so anti-aliasing is set again after it.
                if (baoliao.zkFinalPrice>0) {
                    setText(priceYuanTv,"¥" + StringFormatUtil.moneyFormat(baoliao.zkFinalPrice));
                    priceYuanTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    priceYuanTv.getPaint().setAntiAlias(true);
                    priceYuanTv.setVisibility(View.VISIBLE);
                }else{
                    priceYuanTv.setVisibility(View.GONE);
                }
                // A positive handPrice shows the deal price and its row and hides the alternative
                // price view; otherwise the two swap.
                if (baoliao.handPrice>0) {
                    setText((TextView) holder.get(R.id.template_347_price), "¥" + StringFormatUtil.moneyFormat(baoliao.handPrice));
                    setVisibility(holder.get(R.id.template_347_price_yuan_ll),View.VISIBLE);
                    setVisibility( holder.get(R.id.template_347_price_view),View.GONE);
                }else{
                    setVisibility(holder.get(R.id.template_347_price_yuan_ll),View.GONE);
                    setVisibility(holder.get(R.id.template_347_price_view),View.VISIBLE);
                }

                TextView platformTv=holder.get(R.id.template_347_platform);
                if (!TextUtils.isEmpty(baoliao.tag)){
                    setText(platformTv,baoliao.tag);
                }else{
                    setText(platformTv,"");
                }
                setText((TextView) holder.get(R.id.template_347_category),baoliao.category);

                // Taps that DoubleClickUtil reports as repeats are ignored; a tap opens the deal's
                // deep link and then records a content click with the deal id, both tagged with
                // the activity's class name and pageParams.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (DoubleClickUtil.isDoubleClick()){
                            return;
                        }
                        DeepLinkUtil.openDeepLink(baoliao.deepLink,39,context.getClass().getSimpleName(),pageParams);
                        JSONObject jb=new JSONObject();
                        jb.put("baoliaoId",baoliao.id);
                        UploadMaidianStatsUtil.sendContentClick(3,jb,context.getClass().getSimpleName(),pageParams);
                    }
                });
            }

        }
    }

    /**
     * Any exception from the tap handler, including one from an unset itemClickListener, is caught
     * and printed, so the tap then has no effect; i is the child position within group 0.
     */
    private void processItemClick(BaseViewHolder holder, final MarkDTO mark, final int i) {
        View v=holder.get(R.id.fragement_mark_list_normal_item);
        if (v!=null){
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        itemClickListener.onQingdanGoodItemClick(mark, i);
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }
            });
        }

    }
    /**
     * Group 0 uses the baoliao footer layout in baoliao preview mode; group 1 shows see-more when
     * more than 5 comments exist, matching the 5-row cap, and the no-more footer otherwise; every
     * other group gets TYPE_LIST_FOOT.
     */
    @Override
    public int getFooterViewType(int groupPosition) {
        if (groupPosition == 0) {
            if (data != null&&isQingdanPreview(data)&&data.isbaoliao==1){
                return TYPE_GOOD_FOOT_BAO_LIAO;
            }
            return TYPE_GOOD_FOOT;
        } else if (groupPosition == 1) {
            if (data != null&&isQingdanPreview(data)&&data.isbaoliao==1){
                // When commentListDTO is set, its list must be non-null here, because its size is
                // read directly.
                if (commentListDTO!=null&&commentListDTO.list.size()>5){
                    return TYPE_COMMENT_FOOT_BAO_LIAO;
                }else{
                    return TYPE_COMMENT_FOOT_BAO_LIAO_NO_MORE;
                }
            }else{
                return TYPE_COMMENT_FOOT;
            }

        }
        return TYPE_LIST_FOOT;
    }

    @Override
    public int getFooterLayout(int viewType) {
        if (viewType == TYPE_GOOD_FOOT) {
            return R.layout.activity_qingdan_preview_base1_bottm;
        } else if(viewType == TYPE_GOOD_FOOT_BAO_LIAO){
            return R.layout.activity_qingdan_preview_base1_bottm_bao_liao;
        } else if (viewType == TYPE_COMMENT_FOOT) {
            return R.layout.layout_no_data;
        } else if(viewType==TYPE_COMMENT_FOOT_BAO_LIAO){
            return R.layout.dynamic_comment_foot;
        } else if(viewType==TYPE_COMMENT_FOOT_BAO_LIAO_NO_MORE){
            return R.layout.dynamic_comment_foot_no_more;
        }
        return R.layout.day_top_foot_item;
    }

    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition) {
        if (getFooterViewType(groupPosition) == TYPE_GOOD_FOOT||getFooterViewType(groupPosition) == TYPE_GOOD_FOOT_BAO_LIAO) {//清单部分
            // Repeats the hasFooter condition for group 0, so stars and time are filled only for
            // the two qingdan layouts.
            if (isQingdanPreview(data)||isQingdanView(data)) {
                initBottomGoodStart(holder, data);
                initBottomTime(holder, data);
            }
        } else if (getFooterViewType(groupPosition) == TYPE_LIST_FOOT) {
            // The hint shows only when a comment list object exists: an empty list gives an empty
            // hint, otherwise pageManager.hasMore chooses between the loading text and the no-more
            // text.
            TextView moreTextView = (TextView) holder.get(R.id.fragement_mark_list_foot_item_tv);
            if (commentListDTO!=null){
                String hintText;
                if (commentListDTO.list != null && !commentListDTO.list.isEmpty()) {
                    if (pageManager.hasMore()) {
                        hintText = "正在加载中..";
                    } else {
                        hintText = "~没有更多评论啦~";
                    }
                    moreTextView.setText(hintText);
                } else {
                    hintText = "";
                    moreTextView.setText(hintText);
                }
                moreTextView.setVisibility(View.VISIBLE);
            }else{
                moreTextView.setVisibility(View.GONE);
            }
        }else if (getFooterViewType(groupPosition)==TYPE_COMMENT_FOOT_BAO_LIAO){
            // Opens the full comment screen; commentCount is the number of comments held in
            // commentListDTO, and the post, mark and qingdan ids come from data at tap time.
            LinearLayout lookForMore = (LinearLayout) holder.get(R.id.look_for_more_ll);
            lookForMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, CommentDetailsBaoLiaoActivity.class);
                    if (commentListDTO!=null&&commentListDTO.list != null ) {
                        intent.putExtra("commentCount", commentListDTO.list.size());
                    }
                    intent.putExtra("fromPage",getClass().getSimpleName());
                    intent.putExtra("fromPageParams",pageParams);
                    intent.putExtra("markId", data.markId);
                    intent.putExtra("qingdanId", data.qingdanId);
                    // data.id must be a decimal integer string, since Integer.parseInt throws on
                    // anything else; a null id is sent as 0.
                    intent.putExtra("dyncId", data.id == null ? 0 : Integer.parseInt(data.id));
                    context.startActivity(intent);
                }
            });
        }

    }

    /**
     * Stars appear only for qingdanType 1: GoodStartUtils fills the five star views from the
     * score, and the level text uses the name of the first app star entry whose score equals it.
     * When no entry matches, the level text keeps what the holder showed before.
     */
    private void initBottomGoodStart(BaseViewHolder holder, DayMarkDTO data) {
        if(data.publishContent.qingdanType==1){
            holder.setVisible(R.id.good_start_ll,View.VISIBLE);
            List<ImageView> list=new ArrayList<>();
            ImageView star1=holder.get(R.id.good_start_1);
            ImageView star2=holder.get(R.id.good_start_2);
            ImageView star3=holder.get(R.id.good_start_3);
            ImageView star4=holder.get(R.id.good_start_4);
            ImageView star5=holder.get(R.id.good_start_5);
            list.add(star1);
            list.add(star2);
            list.add(star3);
            list.add(star4);
            list.add(star5);
            GoodStartUtils.updateStart(list, data.publishContent.score);
            for (int i=0;i<ZalteriaApplication.getGoodStarList().size();i++){
                if (ZalteriaApplication.getGoodStarList().get(i).score==data.publishContent.score){
                    holder.setText(R.id.good_start_level_tv,"推荐指数："+ZalteriaApplication.getGoodStarList().get(i).name);
                    break;
                }
            }

        }else{
            holder.setVisible(R.id.good_start_ll,View.GONE);
        }
    }

    /**
     * Fills one comment row and wires its taps. Several handlers change the comment object itself
     * (nickname, liked, likeCount, goodShow), so that state persists when the same comment is
     * bound again.
     */
    private void setCommentData(final BaseViewHolder holder, CommentListDTO commentListDTO, final int childPosition) {
        if (commentListDTO != null) {
            final CommentListDTO.Comment comment = commentListDTO.list.get(childPosition);
            // The default name is written into the comment itself, so the letter placeholder and
            // later binds use it too.
            if (TextUtils.isEmpty(comment.nickname)) {
                comment.nickname = "匿名用户";
            }
            final SimpleDraweeView headIv = holder.get(R.id.comment_view_header_head_iv);
            GenericDraweeHierarchy hierarchy2 = headIv.getHierarchy();
            // The placeholder is the letter image for the nickname's first letter, shown while
            // headPic loads or when it is missing; an empty headPic is passed as an empty Uri.
            Drawable drawable2 = context.getResources().getDrawable(HeadLetterUtils.getLetterRes(HeadPicUtils.getNameLowerLetter(comment.nickname)));
            hierarchy2.setPlaceholderImage(drawable2);
            headIv.setImageURI(Uri.parse(TextUtils.isEmpty(comment.headPic)?"":comment.headPic));

            final TextView nameTv = holder.get(R.id.comment_tv_name);
            setText(nameTv,comment.nickname);

            TextView contentTv = holder.get(R.id.comment_tv_content);
            if (TextUtils.isEmpty(comment.content)) {
                setVisibility(contentTv,View.GONE);
            } else {
                setVisibility(contentTv,View.VISIBLE);
                setText(contentTv,comment.content);
            }
            SimpleDraweeView contentPicSdv = holder.get(R.id.comment_tv_content_sd);
            if (!TextUtils.isEmpty(comment.commentPic)) {
                contentPicSdv.setImageURI(comment.commentPic);
                contentPicSdv.setVisibility(View.VISIBLE);
                contentPicSdv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ArrayList<String> picList=new ArrayList<>();
                        picList.add(comment.commentPic);
                        Intent intent=new Intent(context, ImageShowActivity.class);
                        Bundle extras=new Bundle();
                        extras.putSerializable("picList",picList);
                        extras.putInt("page",1);
                        intent.putExtras(extras);
                        context.startActivity(intent);
                    }
                });
            } else {
                contentPicSdv.setVisibility(View.GONE);
            }
            final TextView numTV = holder.get(R.id.comment_tv_num);
            // Zero likes hides the count with INVISIBLE, which keeps its space in the layout,
            // while the number is still written.
            if (comment.likeCount == 0) {
                numTV.setVisibility(View.INVISIBLE);
            } else {
                numTV.setVisibility(View.VISIBLE);
            }
            numTV.setText(comment.likeCount + "");
            TextView timeTV = holder.get(R.id.comment_tv_time);
            timeTV.setText(DateUtil.markContentDetailedTime(comment.createtime));
            final ImageView pointTV = holder.get(R.id.comment_iv_point);
            // The liked icon and red count show only for logged-in users; logged-out users see the
            // unliked state even when liked is 1.
            if (comment.liked == 1&&ZalteriaApplication.checkLogin()) {
                pointTV.setBackgroundResource(R.drawable.zan_img);
            } else {
                pointTV.setBackgroundResource(R.drawable.zan_img_u);
            }
            numTV.setTextColor(Color.parseColor(comment.liked == 1&&ZalteriaApplication.checkLogin() ? "#FF7272" : "#9B9B9B"));

            TextView tagTv = holder.get(R.id.comment_tag_tv);
            if (comment.istop == 1) {
                tagTv.setVisibility(View.VISIBLE);
            } else {
                tagTv.setVisibility(View.GONE);
            }
            TextView tagGoodTv = holder.get(R.id.comment_tag_good_tv);
            if (comment.isgood == 1) {
                tagGoodTv.setVisibility(View.VISIBLE);
            } else {
                tagGoodTv.setVisibility(View.GONE);
            }

            LinearLayout replyLayout = holder.get(R.id.comment_item_reply_linear);
            // For comments with replies, a new CommentItemAdapter and LinearLayoutManager are
            // created on each bind. The adapter's more callback and, above 3 replies, a tap on the
            // whole reply block both pass the comment to onMoreReplyListener. Example: replyCount
            // 7 shows the link text 查看7条回复.
            if (comment.replyCount > 0) {
                CommentItemAdapter itemAdapter;
                RecyclerView recyclerView = holder.get(R.id.comment_item_recycler_view);
                // With nested scrolling off, the inner reply list moves with the outer list
                // instead of scrolling on its own.
                recyclerView.setNestedScrollingEnabled(false);
                recyclerView.setFocusableInTouchMode(false);//首次进入界面时不获取焦点
                recyclerView.requestFocus();//尝试获取焦点
                recyclerView.setLayoutManager(new LinearLayoutManager(context));

                itemAdapter = new CommentItemAdapter(context, comment.replyList);
                itemAdapter.pageName=getClass().getSimpleName();
                itemAdapter.pageParams=pageParams;
                itemAdapter.setMoreClickListener(new CommentItemAdapter.MoreClickListener() {
                    @Override
                    public void onMoreListener() {
                        if (itemClickListener != null) {
                            itemClickListener.onMoreReplyListener(comment);
                        }
                    }
                });
                recyclerView.setAdapter(itemAdapter);
                replyLayout.setVisibility(View.VISIBLE);
                LinearLayout replyMoreLL = holder.get(R.id.comment_item_reply_ll);
                if (comment.replyCount > 3) {
                    replyMoreLL.setVisibility(View.VISIBLE);
                    TextView replyNumTv = holder.get(R.id.comment_item_reply_num);
                    replyNumTv.setText("查看" + comment.replyCount + "条回复");
                    replyLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (itemClickListener != null) {
                                itemClickListener.onMoreReplyListener(comment);
                            }
                        }
                    });
                } else {
                    replyMoreLL.setVisibility(View.GONE);
                }

            } else {
                replyLayout.setVisibility(View.GONE);
            }
            final CommentGoodItemAdapter itemAdapter;
            RecyclerView recyclerView = holder.get(R.id.comment_item_good_recycler_view);
            LinearLayout llShowAll = holder.get(R.id.comment_item_good_bottom_ll);
            // Goods attached to a comment get their own inner list on each bind, with showAll
            // taken from comment.goodShow; above 3 goods an expand or collapse control is added.
            if (comment.goodsList != null && !comment.goodsList.isEmpty()) {
                recyclerView.setNestedScrollingEnabled(false);
                recyclerView.setFocusableInTouchMode(false);//首次进入界面时不获取焦点
                recyclerView.requestFocus();//尝试获取焦点
                recyclerView.setLayoutManager(new LinearLayoutManager(context));

                itemAdapter = new CommentGoodItemAdapter(context, comment.goodsList);
                itemAdapter.pageName=getClass().getSimpleName();
                itemAdapter.pageParams=pageParams;
                itemAdapter.setShowAll(comment.goodShow);
                recyclerView.setAdapter(itemAdapter);
                recyclerView.setVisibility(View.VISIBLE);
                if (comment.goodsList.size() > 3) {
                    TextView tvShowAll = holder.get(R.id.comment_item_good_bottom_tv);
                    ImageView imgShowAll = holder.get(R.id.comment_item_good_bottom_iv);
                    if (comment.goodShow) {
                        tvShowAll.setText("收起");
                        imgShowAll.setImageResource(R.drawable.comment_item_good_bottom_img_up);
                    } else {
                        tvShowAll.setText("展开");
                        imgShowAll.setImageResource(R.drawable.comment_item_good_bottom_img);
                    }
                    llShowAll.setVisibility(View.VISIBLE);
                    llShowAll.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (itemAdapter.showAll) {
                                comment.goodShow = false;
                            } else {
                                comment.goodShow = true;
                            }
                            int pos = holder.getAdapterPosition();
                            if (pos != RecyclerView.NO_POSITION) {
                                notifyItemChanged(pos);
                            }
                        }
                    });
                } else {
                    llShowAll.setVisibility(View.GONE);
                }
            } else {
                recyclerView.setVisibility(View.GONE);
                llShowAll.setVisibility(View.GONE);
            }

            RelativeLayout rl = holder.get(R.id.comment_tv_content_rl);
            rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClickListener(comment);
                    }
                }
            });
            rl.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemLongClickListener(comment);
                    }
                    return true;
                }
            });
            nameTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Name and head taps call the listener without checking it, so
                    // itemClickListener must be set before comments are shown.
                    itemClickListener.onHeadCLickLIstener(comment.userId);
                }
            });
            headIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onHeadCLickLIstener(comment.userId);
                }
            });
            holder.get(R.id.comment_ll_point).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The like toggle is applied locally before the listener hears of it: liked
                    // flips, likeCount moves by one, and icon, number and color are refreshed.
                    // Example: liked 0 and likeCount 4 become liked 1 and 5, red when logged in; a
                    // second tap returns to 0 and 4.
                    comment.liked = (short) ((comment.liked == 1) ? 0 : 1);
                    if (comment.liked == 1&&ZalteriaApplication.checkLogin()) {
                        pointTV.setBackgroundResource(R.drawable.zan_img);
                    } else {
                        pointTV.setBackgroundResource(R.drawable.zan_img_u);
                    }
                    numTV.setText((comment.liked == 1) ? ((++comment.likeCount) + "") : ((--comment.likeCount) + ""));

                    if (comment.likeCount == 0) {
                        numTV.setVisibility(View.INVISIBLE);
                    } else {
                        numTV.setVisibility(View.VISIBLE);
                    }
                    numTV.setTextColor(Color.parseColor(comment.liked == 1&&ZalteriaApplication.checkLogin() ? "#FF7272" : "#9B9B9B"));
                    itemClickListener.onLikeClickListener(comment);
                }
            });
        }
    }

    /**
     * A null or empty list gives the invite hint and hides the divider; any comment switches to
     * the other hint and shows it.
     */
    private void setCommentHeadLine(BaseViewHolder holder, List<CommentListDTO.Comment> list) {
        TextView textView = holder.get(R.id.activity_comment_details_tv_comment);
        if (list != null && list.size() > 0) {
            textView.setHint("走心也分好几种，留言评论最有种~");
            holder.setVisible(R.id.like_and_commend_bottom_line_1, View.VISIBLE);
        } else {
            textView.setHint("还没人留言，快来抢沙发~");
            holder.setVisible(R.id.like_and_commend_bottom_line_1, View.GONE);
        }
    }

    /**
     * Logged out: the letter placeholder for "#". Logged in: the user field is reloaded, then
     * headPic is shown or, without one, the letter placeholder for the nickname; getUser_2 must
     * return a user whenever checkLogin is true.
     */
    public void setHeadPic(BaseViewHolder holder) {
        SimpleDraweeView imageView=holder.get(R.id.comment_details_head_sv);
        GenericDraweeHierarchy hierarchy = imageView.getHierarchy();
            if (!ZalteriaApplication.checkLogin()){
                Drawable drawable = context.getResources().getDrawable(HeadLetterUtils.getLetterRes(HeadPicUtils.getNameLowerLetter("#")));
                hierarchy.setPlaceholderImage(drawable);
            }else {
                user = ZalteriaApplication.getUser_2();
                if (!TextUtils.isEmpty(user.getHeadPic())) {
                    imageView.setImageURI(user.getHeadPic());
                } else {
                    Drawable drawable = context.getResources().getDrawable(HeadLetterUtils.getLetterRes(HeadPicUtils.getNameLowerLetter(user.getNickname())));
                    hierarchy.setPlaceholderImage(drawable);
                }
            }
    }

    /**
     * Logged-in user read in the constructor and on each comment header bind; processGoodPrice
     * reads its gaoyong flag.
     */
    private User user;

    // 点击事件
    public interface ItemClickListener {
        /**
         * Callbacks the host implements for comment and good rows; the head, name, like and
         * good-more taps call them without a listener check, so a listener must be set before
         * those rows are used.
         */
        void onItemClickListener(CommentListDTO.Comment comment);
        void onItemLongClickListener(CommentListDTO.Comment comment);
        void onLikeClickListener(CommentListDTO.Comment comment);
        void onMoreReplyListener(CommentListDTO.Comment comment);
        void onHeadCLickLIstener(String userId);
        void commentClick();
        void onQingdanGoodItemClick(MarkDTO mark,int position);
        void onQingdanGoodMoreClick(MarkDTO mark);
    }

    /**
     * Replaces any earlier listener; rows bound before this call read the field at tap time, so
     * they use the new one.
     */
    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Hides the private marker on every good row; item is not read.
     */
    private void processPrivate(BaseViewHolder holder, MarkDTO item) {
        View contentTv=holder.get(R.id.fragement_mark_list_item_item_private);
        setVisibility(contentTv,View.GONE);
    }

    /**
     * Inside QingdanPreviewActivity the say box always shows, with a placeholder when talkContent
     * is empty and an empty tap handler on its container, plus the bottom spacer. Elsewhere the
     * quoted text shows only when present, and the spacer appears only when it is absent.
     */
    private void processSay(BaseViewHolder holder, MarkDTO item){
        View bottomViewTop=holder.get(R.id.fragment_mark_list_item_template_good_sy_tv_line);//下边距
        TextView contenTv=holder.get(R.id.fragment_mark_list_item_template_good_sy_tv);

        // mContext is the activity given to the library adapter in the constructor.
        if (mContext instanceof QingdanPreviewActivity) {//说点什么空白位
            if (contenTv!=null){
                setVisibility(holder.get(R.id.fragment_mark_list_item_template_good_sy_tv_ll),View.VISIBLE);
                holder.get(R.id.fragment_mark_list_item_template_good_sy_tv_ll).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                if (TextUtils.isEmpty(item.talkContent)) {
                    contenTv.setText("说点什么…");

                }else{
                    contenTv.setText("“" + item.talkContent + "”");

                }

            }
            setVisibility(bottomViewTop,View.VISIBLE);
        }else{
            if (contenTv!=null){

                if (TextUtils.isEmpty(item.talkContent)) {
                    setVisibility(contenTv,View.GONE);
                    setVisibility(bottomViewTop,View.VISIBLE);
                } else {
                    setVisibility(contenTv,View.VISIBLE);
                    setText(contenTv,"“" + item.talkContent + "”");
                    setVisibility(bottomViewTop,View.GONE);
                }

            }
        }
    }

    //爆款，价格，满减，原价......
    public void processGoodPrice(BaseViewHolder holder,MarkDTO item) {
        // In the commit version the item's rebate and coupon are zeroed on the MarkDTO itself, so
        // the no-coupon branch below is taken and the change stays on that object.
        if (ZalteriaApplication.isCommitVersion) {
            item.tkPrice = 0;
            item.denominations = 0;
        }
        TextView quanTv = holder.get(R.id.fragement_mark_list_item_item_quan);
        TextView originalPriceTv = holder.get(R.id.fragement_mark_list_item_original_price);
        TextView priceTv = holder.get(R.id.fragement_mark_list_item_item_price);
        TextView priceTitleTv = holder.get(R.id.mark_list_item_11_priceTitle);
        // Without price_talk, a coupon shows the struck original zk_final_price and the price
        // after subtracting denominations; with price_talk, the label shows with arrivalPrice and
        // the struck original only when is_orig_price is 1. Example: zk_final_price 99,
        // denominations 10, no price_talk: struck original from 99, price from 89, coupon label
        // from 10.
        if (TextUtils.isEmpty(item.price_talk)) {
            if (item.denominations == 0) {//没有券的情况
                setVisibility(quanTv,View.GONE);
                setVisibility(holder.get(R.id.fragement_mark_list_item_item_view),View.VISIBLE);
                setVisibility(originalPriceTv,View.GONE);
                setText(priceTv,"¥ " + StringFormatUtil.moneyFormat(item.zk_final_price));
            } else {
                setVisibility(originalPriceTv,View.VISIBLE);
                setText(originalPriceTv,"¥ " + StringFormatUtil.moneyFormat(item.zk_final_price));
                setFlagsAndAntiAlias(originalPriceTv,Paint.STRIKE_THRU_TEXT_FLAG,true);
                setText(priceTv,"¥ " + StringFormatUtil.moneyFormat(StringFormatUtil.subtractNum(item.zk_final_price, item.denominations)));
                if (holder.get(R.id.fragement_mark_list_item_item_view)!=null){
                    holder.get(R.id.fragement_mark_list_item_item_view).setVisibility(View.GONE);
                }
                setVisibility(quanTv,View.VISIBLE);
                setText(quanTv,"券" + StringFormatUtil.moneyFormat(item.denominations));
            }
            setVisibility(priceTitleTv,View.GONE);
        } else {
            if (item.is_orig_price == 1) {
                setVisibility(originalPriceTv,View.VISIBLE);
                originalPriceTv.setText("¥ " + StringFormatUtil.moneyFormat(item.zk_final_price));
                setFlagsAndAntiAlias(originalPriceTv,Paint.STRIKE_THRU_TEXT_FLAG,true);
            } else {
                setVisibility(originalPriceTv,View.GONE);
            }
            setVisibility(priceTitleTv,View.VISIBLE);
            setText(priceTitleTv,item.price_talk);
            setText(priceTv,"¥ " + StringFormatUtil.moneyFormat(item.arrivalPrice));
            if (item.denominations == 0) {
                setVisibility(quanTv,View.GONE);
                setVisibility(holder.get(R.id.fragement_mark_list_item_item_view),View.VISIBLE);
            } else {
                setVisibility(quanTv,View.VISIBLE);
                setText(quanTv,"券" + StringFormatUtil.moneyFormat(item.denominations));
            }
        }
        // With tkPrice set to 0 just here, the check below hides the rebate label.
        item.tkPrice = 0;
        TextView fanTv = holder.get(R.id.fragement_mark_list_item_item_fan);
        if (fanTv != null) {
            if (item.tkPrice == 0) {
                setVisibility(fanTv,View.GONE);
            } else {
                if (user != null && user.getGaoyong() != null && user.getGaoyong() == 1) {
                    fanTv.setText("返" + StringFormatUtil.moneyFormat(item.tkPriceGaoyong));
                    Drawable icon = mContext.getResources().getDrawable(R.drawable.gao_yong_tag_image);
                    icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
                    fanTv.setCompoundDrawablePadding(4);
                    fanTv.setCompoundDrawables(icon, null, null, null);
                } else {
                    fanTv.setText("返" + StringFormatUtil.moneyFormat(item.tkPrice));
                }
                setVisibility(fanTv,View.VISIBLE);
            }
        }
        // The price row and top spacer are set on every call, so a recycled holder cannot keep
        // another layout's visibility for them.
        setVisibility(holder.get(R.id.fragement_mark_list_item_item_quan_rl),View.VISIBLE);
        setVisibility(holder.get(R.id.fragment_mark_list_item_template_good_sy_top_view),View.GONE);
    }
    // 好物标题
    private void processTitle(BaseViewHolder holder,MarkDTO item) {
        TextView title = holder.get(R.id.fragement_mark_list_item_title);
        // Title precedence: customTitle, then introduct for a title ending in 的微博, then title,
        // then url when title is empty.
        if (!TextUtils.isEmpty(item.customTitle)) {
            if (item.isBaoKuan == 1) {
                SpannableStringBuilder spannableString = new SpannableStringBuilder();
                spannableString.append("标签");
                // For hot items (isBaoKuan 1) a two-character placeholder is covered by an image
                // span, so the bao_kuan_tip image stands in front of the title text.
                spannableString.setSpan(new CenterImageSpan(mContext, R.drawable.bao_kuan_tip, ImageSpan.ALIGN_BASELINE), 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableString.append(" " + item.customTitle);
                title.setText(spannableString);
            } else {
                setText(title,item.customTitle);
            }
        } else {
            // A title ending in "的微博" is replaced by introduct when introduct is present.
            if (!TextUtils.isEmpty(item.introduct) && item.title != null && item.title.endsWith("的微博")) {
                setText(title,item.introduct);
            } else {
                String tempTitle = "";
                if (TextUtils.isEmpty(item.title)) {
                    tempTitle = item.url;
                } else {
                    tempTitle = item.title;
                }
                if (item.isBaoKuan == 1) {
                    SpannableStringBuilder spannableString = new SpannableStringBuilder();
                    spannableString.append("标签");
                    spannableString.setSpan(new CenterImageSpan(mContext, R.drawable.bao_kuan_tip, ImageSpan.ALIGN_BASELINE), 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    spannableString.append(" " + tempTitle);
                    title.setText(spannableString);
                } else {
                    setText(title,tempTitle);
                }
            }
        }
    }
    // 瀑布流模板，根据图片的宽度适配不同尺寸
    public void processStaggeredImage(int viewType, BaseViewHolder holder, MarkDTO item, PublishContentDTO publishContent) {
        // Sizes the main image from the first image's width to height ratio, with a floor of 0.5,
        // and skips reloading when the view's tag already holds the same url. Example: width 300
        // and height 900 give 0.33, raised to 0.5; width 800 and height 400 give 2.0. Any
        // exception, such as a non-numeric size, is printed and the remaining steps are skipped.
        try {
            LinearLayout jianjieLayout = holder.get(R.id.qingdan_preview_good_item1_pic_ll);
            SimpleDraweeView imageView = holder.get(R.id.fragement_mark_list_item_image_0);
            SimpleDraweeView imageleft = holder.get(R.id.fragement_mark_list_item_image_left);
            SimpleDraweeView imageright = holder.get(R.id.fragement_mark_list_item_image_right);
            float s = 1.0f;
            // The single-good layout hides its intro picture block whenever the post has its own
            // contentPic.
            if (viewType == TEMPLATE_GOOD_SINGLE_QING_DAN) {
                if (publishContent != null && !TextUtils.isEmpty(publishContent.contentPic) && jianjieLayout != null) {
                    jianjieLayout.setVisibility(View.GONE);
                }
            }
            if (item.imageList != null && item.imageList.size() > 0) {
                Object tag = imageView.getTag();
                String url = item.imageList.get(0).url;
                // The tag holds the url last loaded into this view; only a different url reloads
                // and resizes it.
                if (tag == null || !TextUtils.equals(tag.toString(), url)) {
                    if (url != null) {
                        if (item.imageList.get(0).width == null || item.imageList.get(0).height == null) {
                            s = 1.0f;
                        } else {
                            s = Float.parseFloat(item.imageList.get(0).width) / Float.parseFloat(item.imageList.get(0).height);
                        }
                        if (s < 0.5) {
                            s = 0.5f;
                        }
                        imageView.setAspectRatio(s);
                        setImageURI(imageView,url);
                        imageView.setTag(url);
                    }
                }
                // Thumbnails, where the layout has them: left shows the first image and right the
                // second when there is one.
                if(imageleft!=null&&imageright!=null) {
                    //左右缩略图
                    MarkDTO.Image url_left = item.imageList.get(0);
                    if (url_left != null) {
                        setImageURI(imageleft, url_left.url);
                    }
                    if (item.imageList.size() > 1) {
                        setImageURI(imageright, item.imageList.get(1).url);

                    }
                }
            }else {
                // Without images the view is reset to a gray square with no picture, and its tag
                // is cleared so the next url is loaded rather than skipped.
                setBackgroundColor(imageView,R.color.image_gray_background);
                imageView.setAspectRatio(1.0f);
                setImageURI(imageView,"");
                imageView.setTag(null);
            }
            // Goods built by dynamicToQingDanPreview carry template 103, so for them the bottom
            // view is hidden.
            if (item.template.shortValue() != 109 && item.template.shortValue() != 106) {
                holder.get(R.id.fragment_mark_list_staggered_item_image_bottom_view).setVisibility(View.GONE);
            } else {
                holder.get(R.id.fragment_mark_list_staggered_item_image_bottom_view).setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * Converts publishContent into a QingdanPreviewDTO: a comma-separated contentPic becomes
     * picList, and each goodsArticleIds entry becomes a MarkDTO in the same order, with type 21,
     * template 103 and the qingdan owner's userId. It also records publishContent.id in qingdanId
     * and builds new objects on each call.
     */
    public QingdanPreviewDTO dynamicToQingDanPreview(DayMarkDTO data) {
        PublishContentDTO qingDan = data.publishContent;
        qingdanId = qingDan.id;
        QingdanPreviewDTO qingdanPreview = new QingdanPreviewDTO();
        qingdanPreview.content = qingDan.content;
        qingdanPreview.title = qingDan.title;
        qingdanPreview.type = qingDan.type;
        List<String> picList;
        if (!TextUtils.isEmpty(qingDan.contentPic)) {
            // Several pictures get a resizable ArrayList, while a single picture goes through
            // Arrays.asList, which gives a fixed-size list.
            if (qingDan.contentPic.contains(",")) {
                picList = new ArrayList<String>(
                        Arrays.asList(qingDan.contentPic.split(",")));
            } else {
                picList = Arrays.asList(qingDan.contentPic);
            }
            qingdanPreview.picList = picList;
        }
        if (qingDan.goodsArticleIds != null && !qingDan.goodsArticleIds.isEmpty()) {
            MarkDTO mark;
            List<MarkDTO> markList = new ArrayList<>();
            for (GoodDTO good : qingDan.goodsArticleIds) {
                mark = new MarkDTO();
                mark.id = good.markId;
                mark.articleId = good.articleId;
                mark.is_orig_price = good.is_orig_price;
                mark.arrivalPrice = good.arrivalPrice;
                mark.price_talk = good.price_talk;
                mark.customTitle = good.customTitle;
                mark.userId = qingDan.userId;
                mark.title = good.title;
                mark.url = good.item_url;
                mark.denominations = good.denominations;
                mark.zk_final_price = good.zk_final_price;
                mark.platform = good.platform;
                mark.talkContent = good.talkContent;
                mark.type = 21;
                mark.template = 103;
                // The id falls back to num_iid when numIid is not positive; for example numIid 0
                // and num_iid 12345 give 12345.
                mark.numIid = good.numIid > 0 ? good.numIid : good.num_iid;
                mark.tklCollect = good.tklCollect;
                // Image order is pic first, then each comma-separated small_pic, so the main image
                // and left thumbnail show pic and the right thumbnail the first small_pic.
                // Example: pic "a" and small_pic "b,c" give a, b, c; pic is added even when empty.
                ArrayList<MarkDTO.Image> imageList = new ArrayList<>();
                addPicToList(imageList, good.pic);
                if (!TextUtils.isEmpty(good.small_pic)) {
                    if (good.small_pic.contains(",")) {
                        String[] smallPicArr = good.small_pic.split(",");
                        for (String small_pic : smallPicArr) {
                            addPicToList(imageList, small_pic);
                        }
                    } else {
                        addPicToList(imageList, good.small_pic);
                    }
                }
                mark.imageList = imageList;
                markList.add(mark);
            }
            qingdanPreview.goodList = markList;
        }
        return qingdanPreview;
    }

    /**
     * Only the url is set on the new image; its size fields are left as MarkDTO.Image leaves them.
     */
    private void addPicToList(List<MarkDTO.Image> imageList, String pic) {
        MarkDTO.Image image = new MarkDTO.Image();
        image.url = pic;
        imageList.add(image);
    }

    /**
     * These helpers do nothing when the view is absent from the current layout, letting layouts
     * share one bind path; color arguments are resource ids resolved through mContext.
     */
    private void setTextColor(TextView view,int color){
        if (view!=null){
            view.setTextColor(ContextCompat.getColor(mContext,color ));
        }

    }

    private void setBackgroundColor(View view,int color){
        if (view!=null){
            view.setBackgroundColor(ContextCompat.getColor(mContext,color ));

        }

    }

    /**
     * Null or empty text clears the view instead of leaving earlier text in a recycled row.
     */
    private void setText(TextView view,String text){
        if (view!=null){
           if (TextUtils.isEmpty(text)){
               view.setText("");
           }else{
               view.setText(text);
           }
        }
    }

    /**
     * setFlags replaces every paint flag with the one given, so anti-aliasing has to be set again
     * after it.
     */
    private void setFlagsAndAntiAlias(TextView view,int flag,boolean isAntiAlias){
        if (view!=null){
            view.getPaint().setFlags(flag);
            view.getPaint().setAntiAlias(isAntiAlias);
        }
    }

    private void setVisibility(View view,int visible){
        if (view!=null){
            view.setVisibility(visible);
        }
    }

    /**
     * Skips the load when the view's tag equals the new text; in this class only
     * processStaggeredImage sets tags, on the main image, so other views are loaded every time.
     */
    private void setImageURI(SimpleDraweeView view,String text){
        if (view!=null){
            Object tag = view.getTag();
            if (tag == null || !TextUtils.equals(tag.toString(), text)) {
                if (TextUtils.isEmpty(text)){
                    view.setImageURI(Uri.parse(""));
                }else{
                    view.setImageURI(Uri.parse(text));
                }
            }

        }
    }

    /**
     * Converts data again to count the goods: more than one good switches the time and report text
     * to color_666666 and the bar to color_fbfbfb. The conversion also refreshes qingdanId, which
     * the report dialog reads when tapped.
     */
    private void initBottomTime(BaseViewHolder holder, DayMarkDTO data) {
        QingdanPreviewDTO quingdanPreviewDTO=dynamicToQingDanPreview(data);
        PublishContentDTO qingDan = data.publishContent;
        TextView timeTv=holder.get(R.id.qingdan_preview_createTime);
        TextView reportTv=holder.get(R.id.qingdan_preview_report);
        RelativeLayout timeBottomLayout = holder.get(R.id.qingdan_preview_createTime_rl);
        setText(timeTv,DateUtil.markContentDetailedTime(qingDan.createtime));
        if (quingdanPreviewDTO.goodList != null && quingdanPreviewDTO.goodList.size() > 1) {
            setTextColor(timeTv,R.color.color_666666);
            setTextColor(reportTv,R.color.color_666666);
            setBackgroundColor(timeBottomLayout,R.color.color_fbfbfb);
        }

        reportTv.setText("举报");
        // The report dialog needs context to be a FragmentActivity, since the click casts it to
        // get the fragment manager.
        reportTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentManager mFragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
                SelectReportDialog dialog = SelectReportDialog.newInstance(qingdanId);
                dialog.show(mFragmentManager, "dialog_fragment");
            }
        });
        // Baoliao posts hide the report link; its tap handler is still set above.
        if(data.isbaoliao==1){
            reportTv.setVisibility(View.GONE);
        }

    }

    private void processMoreClick(BaseViewHolder holder, final MarkDTO mark, int childPosition)
    {
        // mark.userId is copied from the qingdan owner and must be non-null, since equals is
        // called on it.
        boolean isCurrentUser = mark.userId.equals(ZalteriaApplication.getLoginUserId());

        // tklCollect 1 hides the more button even for the owner's own goods. Example: owner id
        // equals the login id and tklCollect 0 shows it.
        if (mark.tklCollect == 1) {

            isCurrentUser = false;
        }
        View more=holder.get(R.id.fragement_mark_list_item_item_more);
        if (isCurrentUser) {
            setVisibility(more,View.VISIBLE);
            more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onQingdanGoodMoreClick(mark);
                }
            });

        } else {
            setVisibility(more,View.GONE);
            setVisibility(holder.get(R.id.fragement_mark_list_item_item_more_good_look),View.VISIBLE);
        }
    }

    /**
     * Hides the bottom divider and records scrollPosition, the adapter position of the first row
     * after group 0. Group 0 holds its header plus, in preview mode, one row per good and a
     * footer; in qingdan view mode the header and a footer; otherwise only the header. Example: a
     * preview with 3 goods gives 5.
     */
    private void listBottomLine(BaseViewHolder holder) {
        setVisibility(holder.get(R.id.day_mark_list_buttom_line), View.GONE);

        if (isQingdanPreview(data)) {
            int size = 0;
            if(data.publishContent.goodsArticleIds!=null){
                size=2+data.publishContent.goodsArticleIds.size();
            }else{
                size=2;
            }
            scrollPosition=size;
        } else if (isQingdanView(data)) {
            scrollPosition=2;
        }  else {
            scrollPosition=1;
        }

    }
    /**
     * Public for the host to read; it is 0 until a group 0 header has been bound and is
     * recalculated on each such bind.
     */
    public int scrollPosition;
}
