/*
 * Feeds a RecyclerView with comment and reply notices from commentAndLikeList, then one footer row
 * that reports whether more pages are coming. onCreateViewHolder inflates the footer or the
 * comment layout by view type, and onBindViewHolder fills the avatar, thumbnail, date and a
 * bold-name summary line. Tapping a row opens the dynamic detail page directly, or, when the row
 * has no dyncId, fetches the mark on a worker thread and posts it to the handler. The handler then
 * picks the content screen in startMarkContentActivity. setPageManager must be called before a
 * footer is bound.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.common.HeadLetterUtils;
import com.syrorex.magicalpocket.common.MarkCreateUtil;
import com.syrorex.magicalpocket.common.OpenShoppingDetailsUtil;
import com.syrorex.magicalpocket.views.activities.NewDynamicDetailsActivity;
import com.syrorex.magicalpocket.views.activities.OthersHomePageActivity;
import com.syrorex.magicalpocket.views.activities.PersonalMarkOriginalContentActivity;
import com.syrorex.magicalpocket.views.activities.PersonalMarkReflowContentActivity;
import com.syrorex.magicalpocket.views.activities.PersonalMarkReflowVideoContentActivity;
import com.zalteria.common.constants.MarkTypeCode;
import com.zalteria.common.utils.DateUtil;
import com.zalteria.common.utils.HeadPicUtils;
import com.zalteria.common.utils.PageManager;
import com.zalteria.common.utils.ThreadManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.database.bean.Mark;
import com.zalteria.model.rest.bean.CommentAndLikeListDTO;
import com.zalteria.model.rest.bean.MarkDTO;
import com.zalteria.model.rest.response.MarkRestResponse;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MsgCommentListAdapter extends RecyclerView.Adapter<MsgCommentListAdapter.RecyclerViewHolder> {
    public String pageName;
    public JSONObject pageParams;

    /**
     * The footer type is also returned for every position while the list is empty.
     */
    private static final int TYPE_CONTENT = 2;
    private static final int TYPE_FOOT = 1;
    public Context mContext;
    private PageManager pageManager;
    public List<CommentAndLikeListDTO.CommentAndLike> commentAndLikeList;
    public static final int FINISH = 1;
    public static final int OPEN = 2;
    /**
     * A Handler built with no Looper attaches to the looper of the thread that constructs the
     * adapter. Activities are then started on that thread, not on the worker that ran the request.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Only OPEN messages are acted on. msg.obj carries the fetched MarkDTO and arg1
            // carries the clicked row position, which is passed through as the "position" extra.
            if (msg.what == OPEN) {
                MarkDTO markDTO = (MarkDTO) msg.obj;
                if (markDTO != null) {
                    startMarkContentActivity(MarkCreateUtil.createMark(markDTO), msg.arg1);
                }
            }
        }
    };
    /**
     * The row click listener writes this. Each click passes its own copy to the worker and the
     * handler.
     */
    int clickPostion;

    public MsgCommentListAdapter(Context context) {
        mContext = context;
        // The list starts empty and non-null. getItemCount reads its size with no null check, so
        // replacing it with null would fail there.
        commentAndLikeList = new ArrayList<>();
    }

    public void setPageManager(PageManager pageManager) {
        this.pageManager = pageManager;
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 items, getItemCount is 4: positions 0 to 2 are content and position 3 is the
        // footer. With no items, getItemCount is 1 and position 0 is the footer.
        if (commentAndLikeList != null && commentAndLikeList.size() > 0 && position != getItemCount() - 1) {
            return TYPE_CONTENT;
        } else {
            return TYPE_FOOT;
        }
    }

    @Override
    public int getItemCount() {
        // The extra slot is the footer row that always follows the data.
        return commentAndLikeList.size() + 1;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater from = LayoutInflater.from(mContext);

        // Both view types share RecyclerViewHolder. The binder's optional lookups leave the fields
        // of the other layout null.
        if (viewType == TYPE_FOOT) {
            return new RecyclerViewHolder(from.inflate(R.layout.fragment_like_collect_list_foot_item, parent, false));
        } else {
            return new RecyclerViewHolder(LayoutInflater.from(mContext).inflate(R.layout.msg_comment_list_item, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerViewHolder holder, final int position) {
        if (getItemViewType(position) == TYPE_FOOT) {
            // The footer text depends on pageManager.hasMore(), so a footer bound before
            // setPageManager has been called fails here.
            holder.fragement_like_collect_list_foot_item_tv.setText(pageManager.hasMore() ? "正在加载中.." : "~ 无更多评论 ~");
            holder.fragement_like_collect_list_foot_item_fl.setBackgroundColor(ContextCompat.getColor(mContext, R.color.primary));
            return;
        }
        final CommentAndLikeListDTO.CommentAndLike commentAndLike = commentAndLikeList.get(position);
        //头像
        holder.like_commment_list_item_sdv.getHierarchy().setPlaceholderImage(mContext.getResources().getDrawable(HeadLetterUtils.getLetterRes(HeadPicUtils.getNameLowerLetter(commentAndLike.nickname))));
        // Both branches call setImageURI, so a recycled holder gets a new URI on every bind for
        // the avatar and again below for the thumbnail.
        if (!TextUtils.isEmpty(commentAndLike.headPic)) {
            holder.like_commment_list_item_sdv.setImageURI(Uri.parse(commentAndLike.headPic));
        } else {
            holder.like_commment_list_item_sdv.setImageURI(Uri.parse(""));
        }
        //缩略图
        if (!TextUtils.isEmpty(commentAndLike.rightImg)) {
            holder.like_commment_list_item_pic.setImageURI(Uri.parse(commentAndLike.rightImg));
        } else {
            holder.like_commment_list_item_pic.setImageURI(Uri.parse(""));
        }

        holder.like_commment_list_item_date_tv.setText(DateUtil.markContentDetailedTime(commentAndLike.createtime) + "  ·");

        // The position is stored as a String tag and read back in onClick, so the listener uses
        // the tag set by the latest bind of this view.
        holder.itemView.setTag(position + "");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String postionStr = (String) v.getTag();
                if (!TextUtils.isEmpty(postionStr))
                    clickPostion = Integer.parseInt(postionStr);
                // When dyncId is present, the row opens the dynamic detail screen with source code
                // 26 and the page name and params. No network call is made in this case.
                if (!TextUtils.isEmpty(commentAndLike.dyncId)) {
                    Intent intent = new Intent(mContext, NewDynamicDetailsActivity.class);
                    intent.putExtra("dynamicListType", 1);
                    intent.putExtra("position", 0);
                    intent.putExtra("dyncId", commentAndLike.dyncId);
                    intent.putExtra("_userId", commentAndLike.userId);
                    intent.putExtra("articleId", commentAndLike.articleId);
                    intent.putExtra("qingdanId", commentAndLike.qingdanId);
                    intent.putExtra("fromWhichCode", 26);
                    intent.putExtra("fromPage", pageName);
                    intent.putExtra("fromPageParams", pageParams);
                    mContext.startActivity(intent);
                } else {
                    // Load the mark details in the background, then open the content page via the handler
                    final int clickedPosition = clickPostion;
                    ThreadManager.getThreadManagerInstance().execute(new Runnable() {
                        @Override
                        public void run() {
                            // This request runs on the worker thread. It uses the markId of the
                            // row that was clicked.
                            MarkRestResponse.MyMarkDetailResponse markResponse = DataCenter.getMarkRestSource(ZalteriaApplication.getContext()).myMarkDetailByMarkId(commentAndLike.markId);
                            // Only an HTTP 200 response posts a message. Any other code ends the
                            // task silently, and no screen opens.
                            if (markResponse.code == HttpURLConnection.HTTP_OK) {
                                // obtainMessage(0) only reuses a pooled Message. what is
                                // overwritten with OPEN just below, and that value is the one
                                // handleMessage tests.
                                Message msg = handler.obtainMessage(0);
                                msg.obj = markResponse.data;
                                msg.what = OPEN;
                                msg.arg1 = clickedPosition;
                                handler.sendMessage(msg);
                            }

                        }
                    });
                }

            }
        });
        String name = commentAndLike.nickname == null ? "" : commentAndLike.nickname;
        // Names longer than 15 characters keep their first 14 and gain "...". A 16-character name
        // therefore becomes 14 characters plus the dots, 17 in all.
        if (name.length() > 15) {
            name = name.substring(0, 14) + "...";
        }
        // Content text and reply visibility are set only when dataAction is 1 and type is 0 or 2.
        // Other rows show no content text and no reply line.
        holder.content.setText("");
        holder.like_commment_list_reply.setVisibility(View.GONE);
        if (commentAndLike.dataAction == 1) {
            if (commentAndLike.type == 0) {
                if (!TextUtils.isEmpty(commentAndLike.qingdanId)) {
                    setContent(holder.content, name, " 评论了你的清单 ");

                } else {
                    if (commentAndLike.isGoods == 1) {
                        setContent(holder.content, name, " 评论了你的宝贝");
                    } else {
                        setContent(holder.content, name, " 评论了你的文章");
                    }
                }
            } else if (commentAndLike.type == 2) {
                setContent(holder.content, name, " 回复了你的评论");
                if (!TextUtils.isEmpty(commentAndLike.hostContent)) {
                    holder.like_commment_list_reply.setVisibility(View.VISIBLE);

                    holder.like_commment_list_reply.setText("我的评论：" + commentAndLike.hostContent);
                } else {
                    holder.like_commment_list_reply.setVisibility(View.GONE);
                }
            }
        }

        // The comment body is set on every content row, whatever its dataAction or type.
        holder.comment.setText(commentAndLike.content);

        holder.like_commment_list_item_sdv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, OthersHomePageActivity.class);
                // This listener uses the position captured at bind time, not the view tag, and it
                // looks the row up again in commentAndLikeList when tapped.
                intent.putExtra("_userId", commentAndLikeList.get(position).userId);
                intent.putExtra("fromPage", pageName);
                intent.putExtra("fromPageParams", pageParams);
                mContext.startActivity(intent);
            }
        });
    }

    private void setContent(TextView tv, String name, String str) {
        // The name is shown bold in #4A4A4A, followed by the action phrase in the view's default
        // style.
        tv.setText(Html.fromHtml("<strong><font color=\"#4A4A4A\">" + name + "</font></strong>" + str));
    }

    private void setContent1(TextView tv, String name1, String str, String name2) {
        // This works like setContent, except that a second bold name follows the phrase.
        tv.setText(Html.fromHtml("<strong><font color=\"#4A4A4A\">" + name1 + "</font></strong>" + str + "<strong><font color=\"#4A4A4A\">" + name2 + "</font></strong>"));
    }

    /**
     * The fields are package-private so the binder in this package can assign and clear them. The
     * constructor binds them once per inflated view.
     */
    public class RecyclerViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView like_commment_list_item_sdv;
        SimpleDraweeView like_commment_list_item_pic;
        TextView content;
        TextView comment;
        TextView like_commment_list_item_date_tv;
        TextView like_commment_list_item_date_reply;
        LinearLayout like_commment_list_item_ll;
        FrameLayout fragement_like_collect_list_foot_item_fl;
        TextView fragement_like_collect_list_foot_item_tv;

        TextView like_commment_list_reply;

        public RecyclerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private void startMarkContentActivity(Mark mark, int position) {
        // A null mark does nothing. handleMessage already skips a null DTO, and this check also
        // covers a null result from createMark.
        if (mark != null) {
            // Goods marks go to the shopping details helper with the mark URL and a parameter map,
            // and the id is sent as a String. A null articleId is stored as null rather than as
            // the text "null".
            if (mark.getType() != null && mark.getType() == MarkTypeCode.GOOD) {
                Map<String, Object> param = new HashMap<>();
                param.put("platform", mark.getPlatform());
                param.put("position", position);
                param.put("markId", mark.getId() + "");
                param.put("isPersonal", true);
                param.put("articleId", mark.getArticleId() == null ? null : mark.getArticleId() + "");
                param.put("fromPage", pageName);
                param.put("fromPageParams", pageParams);
                OpenShoppingDetailsUtil.openShoppingDetails(mContext, 26, mark.getUrl(), param);
            } else {
                Intent intent;
                Bundle bundle = new Bundle();
                //原创
                if (mark.getAnalysised() == null || mark.getAnalysised() == 0) {
                    intent = new Intent(mContext, PersonalMarkOriginalContentActivity.class);
                } else {//非原创
                    //视频类型
                    if ((106 == mark.getTemplate() || 109 == mark.getTemplate())
                            && (mark.getTopVideo() != null && mark.getTopVideo() == 1)) {
                        intent = new Intent(mContext, PersonalMarkReflowVideoContentActivity.class);
                        bundle.putString("videoUrl", mark.getVideoUrl());
                    } else {//图文类型
                        intent = new Intent(mContext, PersonalMarkReflowContentActivity.class);
                    }
                }
                // Every non-goods branch gets the same extras: the mark itself, its markid, the
                // clicked position and source code 26.
                bundle.putSerializable("mark", mark);
                bundle.putString("markId", mark.getMarkid());
                bundle.putInt("position", position);
                bundle.putInt("fromWhichCode", 26);
                intent.putExtras(bundle);
                mContext.startActivity(intent);


            }
        }
    }

}
