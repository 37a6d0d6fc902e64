/*
 * Feeds a grouped RecyclerView for one post's detail screen: the post itself, then its comments,
 * then a status footer. Callers push state in through setData, setCommentListDTO and
 * setPageManager, and append pages with addCommentList, which needs a comment list to be set
 * first. The group methods read those fields on each layout pass, so a data change shows only
 * after a notify call on the adapter. Binding fills the post header through the article view, the
 * comment header with the current user's avatar and a hint, and each comment row through
 * setCommentData. Row taps change local display state at most and are reported to the
 * ItemClickListener, as are share requests from the article view.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.common.HeadLetterUtils;
import com.syrorex.magicalpocket.views.activities.ImageShowActivity;
import com.zalteria.common.utils.DateUtil;
import com.zalteria.common.utils.HeadPicUtils;
import com.zalteria.common.utils.PageManager;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.model.database.bean.User;
import com.zalteria.model.rest.bean.CommentListDTO;
import com.zalteria.model.rest.bean.DayMarkDTO;
import com.zalteria.model.rest.bean.MarkDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * Three fixed groups: group 0 has only a header (the post, present once data is set), group 1 has
 * a header (present once a comment list is set) plus one child per comment, and group 2 has only
 * the footer. So with 4 comments loaded and both fields set, the flat list holds 1 + 1 + 4 + 1 = 7
 * rows.
 */
public class WeiBoDetailsAdapter extends GroupedRecyclerViewAdapter implements FollowMomentArticleWeiBoDetailsView.ShowShareListener {

    private JSONObject pageParams;
    private CommentListDTO commentListDTO;
    private PageManager pageManager;
    /**
     * Snapshot of the logged-in user taken in the constructor; setHeadPic reloads it before use,
     * so it is refreshed on every comment header bind.
     */
    private User user;
    /**
     * Holds the article view of whichever holder bound the post header last; it is reassigned on
     * every such bind.
     */
    private FollowMomentArticleWeiBoDetailsView articleWeiBoView;

    private DayMarkDTO data;
    private int dynamicListType;
    private String _userId;
    private int listPosition;
    /**
     * Set to 1 when the post header binds; this adapter never reads it back.
     */
    public int scrollPosition;
    public Activity context;

    /**
     * View type ids, one per row kind; the type methods return 0 for any group that lacks that row
     * kind, and 0 maps to the no-data layout.
     */
    private static final int TYPE_COMMENT = 1;
    private static final int TYPE_COMMENT_HEAD = 2;
    private static final int TYPE_LIST_FOOT = 3;
    private static final int TYPE_GOOD_HEAD_ARTICLE_WEI_BO = 4;


    /**
     * Stores the listing context (dynamicListType, _userId, listPosition) that is handed to the
     * article view on header bind; the content itself arrives later through the setters.
     */
    public WeiBoDetailsAdapter(Activity context, JSONObject pageParams, int dynamicListType, String _userId, int listPosition) {
        super(context);
        this.context = context;
        this.pageParams = pageParams;
        this.dynamicListType = dynamicListType;
        this._userId = _userId;
        this.listPosition = listPosition;
        user = ZalteriaApplication.getUser_2();
    }

    public void setData(DayMarkDTO data) {
        this.data = data;
    }

    public void setCommentListDTO(CommentListDTO commentListDTO) {
        this.commentListDTO = commentListDTO;
    }

    public void setPageManager(PageManager pageManager) {
        this.pageManager = pageManager;
    }

    /**
     * Appends a page of comments in place; setCommentListDTO must already hold a DTO whose list is
     * non-null, and the caller must notify the adapter afterwards.
     */
    public void addCommentList(List<CommentListDTO.Comment > list){
        commentListDTO.list.addAll(list);
    }
    /**
     * Returns the live list backing group 1, so changes made through it alter what the adapter
     * shows.
     */
    public List<CommentListDTO.Comment > getCommentList(){
        return commentListDTO.list;
    }


    @Override
    public int getGroupCount() {
        // Fixed at three groups whether or not anything is loaded; a group with nothing to show
        // just yields no rows.
        return 3;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Only group 1 has children; a null DTO or null list gives zero rows rather than an error.
        if (groupPosition == 0) {
            return 0;
        } else if (groupPosition == 1) {
            if (commentListDTO != null && commentListDTO.list != null)
                return commentListDTO.list.size();
        }
        return 0;
    }

    @Override
    public boolean hasHeader(int groupPosition) {
        // The post header appears only after setData and the comment header only after
        // setCommentListDTO, so the two can arrive in either order.
        if (groupPosition == 0) {
            if (data != null && data != null)
                return true;
        } else if (groupPosition == 1) {
            if (commentListDTO != null)
                return true;
        }
        return false;
    }

    @Override
    public boolean hasFooter(int groupPosition) {
        // Only the last group carries a footer, so exactly one footer row always ends the list.
        if (groupPosition == 0 || groupPosition == 1) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public int getHeaderLayout(int viewType) {
        // Maps the header types from getHeaderViewType to layouts; any other type falls back to
        // the no-data layout.
        if (viewType == TYPE_GOOD_HEAD_ARTICLE_WEI_BO) {
            return R.layout.fragment_follow_moments_list_item_template_article_wei_bo_detail_view;
        } else if (viewType == TYPE_COMMENT_HEAD) {
            return R.layout.fragment_new_dynamic_comment1;
        }
        return R.layout.layout_no_data;
    }

    @Override
    public int getFooterLayout(int groupPosition) {
        // Every footer uses the same layout, matching the single footer type.
        return R.layout.day_top_foot_item;
    }

    @Override
    public int getChildLayout(int viewType) {
        // Type 1 is TYPE_COMMENT, the only child type produced for real rows.
        if (viewType == 1) {
            return R.layout.layout_comment_view_item;
        } else {
            return R.layout.layout_no_data;
        }
    }

    @Override
    public int getHeaderViewType(int groupPosition) {
        // Group 0's header is the post and group 1's is the comment bar; group 2 has no header, so
        // its 0 is never used for a row.
        if (groupPosition == 0) {
            return TYPE_GOOD_HEAD_ARTICLE_WEI_BO;
        } else if (groupPosition == 1) {
            return TYPE_COMMENT_HEAD;
        }
        return 0;
    }

    @Override
    public int getFooterViewType(int groupPosition) {
        return TYPE_LIST_FOOT;
    }

    @Override
    public int getChildViewType(int groupPosition, int childPosition) {
        // Children exist only in group 1, so every real child gets TYPE_COMMENT.
        if (groupPosition == 1) {
            return TYPE_COMMENT;
        } else {
            return 0;
        }
    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition) {
        // The type is recomputed from the group rather than read from the holder, which works
        // because each group has one fixed header type.
        int viewType = getHeaderViewType(groupPosition);
        if (viewType == TYPE_GOOD_HEAD_ARTICLE_WEI_BO) {
            // Setup runs once per holder view (setArticleView adds the layout as a child, so a
            // view with children is already set up). Later binds only refresh the per-bind
            // fields below, on the view of the holder being bound.
            articleWeiBoView = (FollowMomentArticleWeiBoDetailsView) holder.get(R.id.article_wei_bo_detail_view);
            if (articleWeiBoView.getChildCount() == 0) {
                articleWeiBoView.setArticleView(context, dynamicListType, true, _userId);
                articleWeiBoView.setBottomGone();
            }
             // pageName, pageParams, item data and the share listener are refreshed on every bind,
             // so the same view shows the new post after setData replaces it.
             articleWeiBoView.pageName = getClass().getSimpleName();
             articleWeiBoView.pageParams = pageParams;
             articleWeiBoView.setItemData(listPosition, null, data, null);
             articleWeiBoView.setShowShareListener(this);
            listBottomLine(holder);
        } else if (viewType == TYPE_COMMENT_HEAD){
            // commentListDTO is non-null here because hasHeader creates this header only once it
            // is set.
            setHeadPic(holder);
            setCommentHeadLine(holder, commentListDTO .list);
            // Tapping the comment prompt asks the listener to open comment entry; the field is
            // read at click time, so a listener set after binding still receives it, and a null
            // listener makes the tap do nothing.
            holder.get(R.id.activity_comment_details_tv_comment).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.commentClick();
                    }
                }
            });
        }
    }



    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition) {
        int viewType = getChildViewType(groupPosition, childPosition);
        if (viewType == TYPE_COMMENT) {
            // For posts whose publishContent.type is 3, each comment row gets fresh
            // StaggeredGridLayoutManager params with 10dp top and bottom margins, replacing
            // whatever params the root had.
            if (data != null && data.publishContent != null) {
                if (data.publishContent.type == 3) {
                    if (data.publishContent.type == 3) {
                        StaggeredGridLayoutManager.LayoutParams layoutParams = new StaggeredGridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        layoutParams.topMargin = ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), 10);
                        layoutParams.bottomMargin = ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), 10);
                        holder.get(R.id.rl_root).setLayoutParams(layoutParams);
                    }
                }
            }
            // Full span is applied only when the root carries staggered-grid params, so in a
            // staggered layout the comment takes the whole width instead of one column; with other
            // params this step is skipped.
            if (holder.get(R.id.rl_root).getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams)holder.get(R.id.rl_root).getLayoutParams()).setFullSpan(true);
            }
            // The field is passed in, and setCommentData re-checks it for null before indexing its
            // list by childPosition.
            setCommentData(holder, commentListDTO, childPosition);

        }
    }

    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition) {
        int viewType = getFooterViewType(groupPosition);
        if (viewType == TYPE_LIST_FOOT) {
            TextView tv = (TextView) holder.get(R.id.fragement_mark_list_foot_item_tv);
            // With no DTO yet the footer is hidden; with a DTO but an empty list it stays visible
            // with empty text.
            if (commentListDTO  != null) {
                String footText = "";
                if (commentListDTO.list  != null && !commentListDTO .list.isEmpty()) {
                    // pageManager must be set whenever comments exist; e.g. 10 comments with
                    // hasMore true show the loading text, and once hasMore turns false the
                    // no-more-comments text.
                    if (pageManager.hasMore()) {
                        footText = "正在加载中..";
                    } else {
                        footText = "~没有更多评论啦~";
                    }
                }
                tv.setText(footText);
                tv.setVisibility(View.VISIBLE);
            } else {
                tv.setVisibility(View.GONE);
            }

        }
    }

    /**
     * 评论设值
     *
     * @param holder
     * @param commentListDTO
     * @param childPosition
     */
    private void setCommentData(final BaseViewHolder holder, CommentListDTO commentListDTO, int childPosition) {
        if (commentListDTO != null) {
            // childPosition is the index inside group 1, bounded by getChildrenCount to the list
            // size, so it indexes the list directly.
            final CommentListDTO.Comment comment = commentListDTO.list.get(childPosition);
            // The fallback name is written into the comment object itself, so later binds and
            // listener callbacks see it too.
            if (TextUtils.isEmpty(comment.nickname)) {
                comment.nickname = "匿名用户";
            }
            //头像
            SimpleDraweeView iv = (SimpleDraweeView) holder.get(R.id.comment_view_header_head_iv);
            GenericDraweeHierarchy hierarchy = iv.getHierarchy();
            // The placeholder is picked from the nickname through HeadPicUtils and
            // HeadLetterUtils; the nickname is non-empty at this point because of the step above.
            hierarchy.setPlaceholderImage(context.getResources().getDrawable(HeadLetterUtils.getLetterRes(HeadPicUtils.getNameLowerLetter(comment.nickname))));
            // An empty headPic is mapped to an empty string instead of being passed on, so
            // Uri.parse always receives a non-null string.
            iv.setImageURI(Uri.parse(TextUtils.isEmpty(comment.headPic) ? "" : comment.headPic));
            //用户名
            TextView nameTv = (TextView) holder.get(R.id.comment_tv_name);
            setText(nameTv, comment.nickname);
            //内容
            TextView contentTv = (TextView) holder.get(R.id.comment_tv_content);
            // Visibility is set in both branches because holders are recycled; dropping one branch
            // would keep the state of the previously bound comment.
            if (TextUtils.isEmpty(comment.content)) {
                setVisibility(contentTv, View.GONE);
            } else {
                setVisibility(contentTv, View.VISIBLE);
                setText(contentTv, comment.content);
            }
            //内容图片
            SimpleDraweeView picSdv = (SimpleDraweeView) holder.get(R.id.comment_tv_content_sd);
            if (!TextUtils.isEmpty(comment.commentPic)) {
                picSdv.setImageURI(comment.commentPic);
                picSdv.setVisibility(View.VISIBLE);
                // Tapping the picture opens ImageShowActivity with a one-item picList holding this
                // picture and page 1.
                picSdv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ArrayList<String> picList = new ArrayList<>();
                        picList.add(comment.commentPic);
                        Intent intent = new Intent(context, ImageShowActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("picList", picList);
                        bundle.putInt("page", 1);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                });
            } else {
                picSdv.setVisibility(View.GONE);
            }
            //点赞数
            final TextView numTv = (TextView) holder.get(R.id.comment_tv_num);

            // INVISIBLE rather than GONE keeps the count's space, so the row does not shift when
            // likes go from 0 to 1; the text is set either way.
            if (comment.likeCount == 0) {
                numTv.setVisibility(View.INVISIBLE);
            } else {

                numTv.setVisibility(View.VISIBLE);
            }
            numTv.setText(comment.likeCount + "");
            //评论时间
            TextView timeTv = (TextView) holder.get(R.id.comment_tv_time);
            timeTv.setText(DateUtil.markContentDetailedTime(comment.createtime));

            //赞图片
            final ImageView pointIv = (ImageView) holder.get(R.id.comment_iv_point);
            // Liked styling (filled icon and red count) needs both liked == 1 and a logged-in
            // user; a logged-out user always sees the unliked style.
            pointIv.setBackgroundResource(comment.liked==1&&ZalteriaApplication.checkLogin() ? R.drawable.zan_img : R.drawable.zan_img_u);
           numTv.setTextColor(Color.parseColor(comment.liked==1&&ZalteriaApplication.checkLogin() ? "#FF7272" : "#9B9B9B"));

            TextView tagTv=(TextView)holder.get(R.id.comment_tag_tv);
            // The pin and essence tags show only for a value of exactly 1; any other value hides
            // them.
            if(comment.istop==1){//置顶
                tagTv.setVisibility(View.VISIBLE);
            }
            else{
                tagTv.setVisibility(View.GONE);
            }

            TextView goodTagTv=(TextView)holder.get(R.id.comment_tag_good_tv);
            if(comment.isgood==1){//精华
                goodTagTv.setVisibility(View.VISIBLE);
            }
            else{
                goodTagTv.setVisibility(View.GONE);
            }
            //回复
            final LinearLayout replyLayout=(LinearLayout)holder.get(R.id.comment_item_reply_linear);

            // The reply list gets a new LinearLayoutManager and a new CommentItemAdapter over
            // comment.replyList on each bind; nested scrolling is off so the outer list does the
            // scrolling.
            if(comment.replyCount>0){
                RecyclerView recyclerView=(RecyclerView)holder.get(R.id.comment_item_recycler_view);
                recyclerView.setNestedScrollingEnabled(false);
                recyclerView.setFocusableInTouchMode(false);
                recyclerView.requestFocus();
                recyclerView.setLayoutManager(new LinearLayoutManager(context));

                CommentItemAdapter itemAdapter=new CommentItemAdapter(context,comment.replyList);
                itemAdapter.pageName =getClass().getSimpleName();
                itemAdapter.pageParams =pageParams;
                // The reply adapter's more action and the reply-count link report the same comment
                // through onMoreReplyListener.
                itemAdapter.setMoreClickListener(new CommentItemAdapter.MoreClickListener() {
                    @Override
                    public void onMoreListener() {
                        if(itemClickListener!=null){
                            itemClickListener.onMoreReplyListener(comment);
                        }
                    }
                });
                recyclerView.setAdapter(itemAdapter);
                replyLayout.setVisibility(View.VISIBLE);

                // The reply-count link appears only above three replies; e.g. replyCount 5 shows
                // it with the number 5, while replyCount 3 hides it.
                LinearLayout replyLl=(LinearLayout)holder.get(R.id.comment_item_reply_ll);
                //查看更多回复
                if(comment.replyCount>3){
                    replyLl.setVisibility(View.VISIBLE);
                    TextView textView2=(TextView)holder.get(R.id.comment_item_reply_num);
                    textView2.setText("查看"+comment.replyCount+"条回复");

                    replyLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(itemClickListener!=null){
                                itemClickListener.onMoreReplyListener(comment);
                            }
                        }
                    });
                }
                else{
                    replyLl.setVisibility(View.GONE);
                    // The click listener is cleared here because a recycled holder may still carry
                    // the listener of an earlier comment that had more than three replies.
                    replyLayout.setOnClickListener(null);
                }
            }
            else{
                replyLayout.setVisibility(View.GONE);
            }

            final RecyclerView recyclerView=(RecyclerView)holder.get(R.id.comment_item_good_recycler_view);
            final LinearLayout bottomLl=(LinearLayout)holder.get(R.id.comment_item_good_bottom_ll);

            // Built like the reply list; setShowAll receives comment.goodShow, so the expanded
            // state lives on the comment and survives rebinding and recycling.
            if(comment.goodsList!=null&&!comment.goodsList.isEmpty()){
                recyclerView.setNestedScrollingEnabled(false);
                recyclerView.setFocusableInTouchMode(false);
                recyclerView.requestFocus();
                recyclerView.setLayoutManager(new LinearLayoutManager(context));
                final CommentGoodItemAdapter itemAdapter=new CommentGoodItemAdapter(context,comment.goodsList);
                itemAdapter.pageName =getClass().getSimpleName();
                itemAdapter.pageParams =pageParams;
                itemAdapter.setShowAll(comment.goodShow);
                recyclerView.setAdapter(itemAdapter);
                recyclerView.setVisibility(View.VISIBLE);
                // The expand/collapse bar is shown only for more than three goods; with three or
                // fewer it is hidden.
                if(comment.goodsList.size()>3){
                    //展开收起
                    final TextView textView2=(TextView)holder.get(R.id.comment_item_good_bottom_tv);
                    final ImageView imageView2=(ImageView)holder.get(R.id.comment_item_good_bottom_iv);

                    // Label and arrow follow the stored goodShow flag: collapse text with the up
                    // arrow when everything is shown, expand text otherwise.
                    if(comment.goodShow){//确定是否是全部显示
                        textView2.setText("收起");
                        imageView2.setImageResource(R.drawable.comment_item_good_bottom_img_up);

                    }else{
                        textView2.setText("展开");
                        imageView2.setImageResource(R.drawable.comment_item_good_bottom_img);
                    }
                    bottomLl.setVisibility(View.VISIBLE);
                    bottomLl.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The click inverts the nested adapter's current showAll into
                            // comment.goodShow and then rebinds this row, which builds a new goods
                            // adapter with the new flag.
                            if(itemAdapter.showAll){
                                comment.goodShow=false;
                            }
                            else{
                                comment.goodShow=true;
                            }
                            // The position is read at click time rather than captured at bind,
                            // since rows above may have moved; NO_POSITION means the holder is not
                            // bound to a row, and the refresh is skipped.
                            int pos = holder.getAdapterPosition();
                            if (pos != RecyclerView.NO_POSITION) {
                                WeiBoDetailsAdapter.this.notifyItemChanged(pos);
                            }
                        }
                    });
                }
                else{
                    bottomLl.setVisibility(View.GONE);//收起不显示
                }


            }
            else{
                recyclerView.setVisibility(View.GONE);
                bottomLl.setVisibility(View.GONE);
            }

            // Tapping the comment body reports a click and a long press reports a long click;
            // returning true consumes the long press so no normal click follows it.
            RelativeLayout relativeLayout=(RelativeLayout)holder.get(R.id.comment_tv_content_rl);
            //点击
            relativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(itemClickListener!=null){
                        itemClickListener.onItemClickListener(comment);
                    }
                }
            });
            //长按
            relativeLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if(itemClickListener!=null){
                        itemClickListener.onItemLongClickListener(comment);
                    }
                    return true;
                }
            });
            //头像点击
            nameTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the commenter's userId; the avatar tap below reports the same id.
                    itemClickListener.onHeadCLickLIstener(comment.userId);
                }
            });
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onHeadCLickLIstener(comment.userId);
                }
            });

            // The like toggle updates the model and the views in place instead of rebinding: liked
            // flips between 1 and 0 and likeCount moves with it, e.g. liked 0 with count 4 becomes
            // liked 1 with count 5, and liked 1 with count 1 becomes liked 0 with count 0, which
            // hides the number. The listener then receives the updated comment.
            holder.get(R.id.comment_ll_point).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    comment.liked=(short) (comment.liked==1?0:1);

                    pointIv.setBackgroundResource(comment.liked==1&&ZalteriaApplication.checkLogin() ? R.drawable.zan_img : R.drawable.zan_img_u);
                    // Pre-increment and pre-decrement change likeCount before it is turned into
                    // text, so the view shows the new count.
                    numTv.setText(comment.liked==1?(++comment.likeCount)+"":(--comment.likeCount)+"");
                    if (comment.likeCount == 0) {
                        numTv.setVisibility(View.INVISIBLE);
                    } else {
                        numTv.setVisibility(View.VISIBLE);
                    }
                    // The colour follows the same liked-and-logged-in rule used at bind time.
                    numTv.setTextColor(Color.parseColor(comment.liked==1&&ZalteriaApplication.checkLogin() ? "#FF7272" : "#9B9B9B"));
                    itemClickListener.onLikeClickListener(comment);
                }
            });
        }
    }

    /**
     * 评论头语设置
     *
     * @param holder
     * @param commentList
     */
    private void setCommentHeadLine(BaseViewHolder holder, List<CommentListDTO.Comment> commentList) {
        // The hint and the divider under the comment bar depend on whether any comment exists; a
        // null or empty list gives the empty-list hint and hides the divider.
        TextView commentTv = (TextView) holder.get(R.id.activity_comment_details_tv_comment);
        if (commentList != null && commentList.size() > 0) {
            commentTv.setHint("走心也分好几种，留言评论最有种~");
            holder.setVisible(R.id.like_and_commend_bottom_line_1, View.VISIBLE);
        } else {
            commentTv.setHint("还没人留言，快来抢沙发~");
            holder.setVisible(R.id.like_and_commend_bottom_line_1, View.GONE);
        }
    }

    /**
     * 设置头像
     *
     * @param holder
     */
    public void setHeadPic(BaseViewHolder holder) {
        // Shows the viewer's own avatar in the comment bar; when logged out, a placeholder derived
        // from "#" is used.
        SimpleDraweeView sdv = (SimpleDraweeView) holder.get(R.id.comment_details_head_sv);
        GenericDraweeHierarchy hierarchy = sdv.getHierarchy();
        if (!ZalteriaApplication.checkLogin()) {
            hierarchy.setPlaceholderImage(context.getResources().getDrawable(HeadLetterUtils.getLetterRes(HeadPicUtils.getNameLowerLetter("#"))));
        } else {
            // The user is reloaded here so that a login after construction is reflected; the head
            // picture is used when present, otherwise a placeholder derived from the nickname.
            user = ZalteriaApplication.getUser_2();
            if (!TextUtils.isEmpty(user.getHeadPic())) {
                sdv.setImageURI(user.getHeadPic());
            } else {
                hierarchy.setPlaceholderImage(context.getResources().getDrawable(HeadLetterUtils.getLetterRes(HeadPicUtils.getNameLowerLetter(user.getNickname()))));
            }
        }
    }


    private void addPicToList(List<MarkDTO.Image> list, String url) {
        MarkDTO.Image image = new MarkDTO.Image();
        image.url = url;
        list.add(image);
    }

    //设置文字颜色
    private void setTextColor(TextView tv, int colorResId) {
        if (tv != null) tv.setTextColor(ContextCompat.getColor(mContext, colorResId));
    }

    //设置背景颜色
    private void setBackgroundColor(View v, int colorResId) {
        if (v != null) v.setBackgroundColor(ContextCompat.getColor(mContext, colorResId));
    }

    //设置TextView的text（解决NPE）
    private void setText(TextView tv, String text) {
        // Null or empty text becomes "", so the view is always overwritten rather than keeping a
        // recycled value.
        if (tv != null) tv.setText(TextUtils.isEmpty(text) ? "" : text);
    }

    //设置flags和抗锯齿
    private void setFlagsAndAntiAlias(TextView tv, int flags, boolean antiAlias) {
        if (tv != null) {
            tv.getPaint().setFlags(flags);
            tv.getPaint().setAntiAlias(antiAlias);
        }
    }

    //设置View可见性（解决NPE）
    private void setVisibility(View v, int visibility) {
        // Skips a null view instead of throwing.
        if (v != null) v.setVisibility(visibility);
    }

    //设置ImageView的URI
    private void setImageURI(SimpleDraweeView sdv, String url) {
        if (sdv == null) return;
        Object tag = sdv.getTag();
        if (tag == null || !TextUtils.equals(tag.toString(), url)) {
            if (TextUtils.isEmpty(url)) {
                sdv.setImageURI(Uri.parse(""));
            } else {
                sdv.setImageURI(Uri.parse(url));
            }
        }
    }


    /**
     * Hides the divider at the bottom of the post header and records 1 in scrollPosition for
     * outside callers.
     */
    private void listBottomLine(BaseViewHolder holder) {
        setVisibility(holder.get(R.id.day_mark_list_buttom_line), View.GONE);
        scrollPosition = 1;
    }

    /**
     * Receives the user actions from rows; package-private, set through setItemClickListener, and
     * may stay null.
     */
    ItemClickListener itemClickListener;

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }


    /**
     * Callbacks for user actions; each is invoked from this adapter's click handlers, except
     * showShare, which relays share requests from the article view.
     */
    public interface ItemClickListener {
        //赞
        void onLikeClickListener(CommentListDTO.Comment comment);

        //点击
        void onItemClickListener(CommentListDTO.Comment comment);

        //长按
        void onItemLongClickListener(CommentListDTO.Comment comment);

        //头像点击
        void onHeadCLickLIstener(String userId);
        //点击发布评论
        void commentClick();
        //点击更多，获取回复的评论列表
        void onMoreReplyListener(CommentListDTO.Comment comment);

        void showShare();

    }


    @Override
    public void showShare() {
        // Called by the article view, which gets this adapter as its ShowShareListener in the
        // header bind; the request is forwarded only when a listener is set.
        if(itemClickListener != null){
            itemClickListener.showShare();
        }

    }
}
