/*
 * Feeds a RecyclerView with like, collect and comment-like notices plus one trailing footer row,
 * and routes taps to detail, shopping and user pages. getItemCount adds the footer after the list,
 * getItemViewType picks footer or content, and onBindViewHolder fills a content row from a
 * ZhuancangAndLike entry. Taps on a row's title or picture go through intoDetails: entries with a
 * qingdanId or dyncId open NewDynamicDetailsActivity at once, while others fetch the mark on a
 * ThreadManager thread and pass it to the handler, which calls startMarkContentActivity. The
 * footer of a non-NEW list reads the PageManager given to setPageManager.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.common.DoubleClickUtil;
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
import com.zalteria.model.rest.bean.MarkDTO;
import com.zalteria.model.rest.bean.ZhuancangAndLikeListDTO;
import com.zalteria.model.rest.response.MarkRestResponse;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MsgLikeAndCollectListAdapter extends RecyclerView.Adapter<MsgLikeAndCollectListAdapter.RecyclerViewHolder> {


    public static final int FINISH = 1;


    /**
     * Message what value that the handler treats as a request to open the fetched mark.
     */
    public static final int OPEN = 2;
    /**
     * View types: when the list is non-empty, every position before the last is a content row, and
     * the last position is always the footer.
     */
    private static final int TYPE_CONTENT = 2;
    private static final int TYPE_FOOT = 1;
    /**
     * Holds OLD or NEW and defaults to OLD. A NEW list shows a clickable view-more footer and
     * keeps the divider on every row. An OLD list shows a loading footer while pageManager has
     * more pages and hides the divider of the last content row.
     */
    private int listType = 0;
    public static final int OLD = 0;
    public static final int NEW = 1;

    /**
     * Holds the position of the last tapped title or picture. Each click passes its own copy to
     * the background fetch and the handler.
     */
    int clickPostion;

    /**
     * Read only when the footer of a non-NEW list is bound.
     */
    private PageManager pageManager;

    /**
     * 数据
     */
    public List<ZhuancangAndLikeListDTO.ZhuancangAndLike> zhuancangAndLikeList = new ArrayList<>();

    /**
     * Used to inflate rows, resolve resources and start every activity opened from this list.
     */
    public Context mContext;

    /**
     * Together with pageName, this is forwarded as fromPageParams and fromPage to every page
     * opened from a row.
     */
    public JSONObject pageParams;

    public String pageName;

    /**
     * Receives the footer click of a NEW list.
     */
    public ItemClickListener itemClickListener;


    /**
     * Any listType other than NEW gets the loading-style footer; only OLD hides the last row's
     * divider.
     */
    public MsgLikeAndCollectListAdapter(Context context, int listType) {
        this.mContext = context;
        this.listType = listType;
    }


    public ItemClickListener getItemClickListener() {
        return itemClickListener;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setPageManager(PageManager pageManager) {
        this.pageManager = pageManager;
    }

    /**
     * For a list of 3 entries getItemCount is 4, so positions 0 to 2 are TYPE_CONTENT and 3 is
     * TYPE_FOOT. An empty list has only position 0, which is the footer.
     */
    @Override
    public int getItemViewType(int position) {
        if ((zhuancangAndLikeList != null && zhuancangAndLikeList.size() > 0) && position != getItemCount() - 1) {
            return TYPE_CONTENT;
        } else {
            return TYPE_FOOT;
        }
    }

    @Override
    public int getItemCount() {
        // One extra slot for the footer, so the count is never below 1.
        return zhuancangAndLikeList.size() + 1;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Footer and content rows use different layouts. Passing false for attach lets the
        // RecyclerView add the inflated view itself.
        LayoutInflater mInflater = LayoutInflater.from(mContext);
        if (viewType == TYPE_FOOT) {
            return new RecyclerViewHolder(mInflater.inflate(R.layout.fragment_like_collect_list_foot_item, parent, false));
        } else {
            return new RecyclerViewHolder(LayoutInflater.from(mContext).inflate(R.layout.msg_like_collect_list_item, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position1) {
        try {
            final int position = position1;

            if (getItemViewType(position) == TYPE_FOOT) {
                if (listType != NEW) {

                    // The footer stays visible with a loading text while more pages exist, and is
                    // hidden once pageManager reports no more.
                    if (pageManager.hasMore()) {
                        holder.fragement_like_collect_list_foot_item_tv.setText("正在加载中..");
                        holder.fragement_like_collect_list_foot_item_fl.setVisibility(View.VISIBLE);
                    } else {
                        holder.fragement_like_collect_list_foot_item_fl.setVisibility(View.GONE);
                    }
                } else {
                    // A NEW list always shows a view-more footer; its click asks itemClickListener
                    // to open the fuller list.
                    holder.fragement_like_collect_list_foot_item_tv.setText("查看更多消息");
                    holder.fragement_like_collect_list_foot_item_fl.setVisibility(View.VISIBLE);
                    holder.fragement_like_collect_list_foot_item_fl.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            itemClickListener.openMoreList();
                        }
                    });
                }
                // The primary background is applied to the footer for both list types.
                holder.fragement_like_collect_list_foot_item_fl.setBackgroundColor(ContextCompat.getColor(mContext, R.color.primary));
            } else {
                // Content positions map one to one onto list indices, because the footer comes
                // after all entries.
                final ZhuancangAndLikeListDTO.ZhuancangAndLike commentAndLike = zhuancangAndLikeList.get(position);
                // A letter avatar chosen from the nickname's lower-case first letter serves as
                // placeholder while headPic loads or when it is empty.
                holder.like_commment_list_item_sdv.getHierarchy().setPlaceholderImage(mContext.getResources().getDrawable(HeadLetterUtils.getLetterRes(HeadPicUtils.getNameLowerLetter(commentAndLike.nickname))));
                if (!TextUtils.isEmpty(commentAndLike.headPic)) {
                    holder.like_commment_list_item_sdv.setImageURI(Uri.parse(commentAndLike.headPic));
                } else {
                    // An empty Uri replaces the image request left from a recycled row.
                    holder.like_commment_list_item_sdv.setImageURI(Uri.parse(""));
                }

                // Order of choice: comment likes show only the title, non-goods entries choose by
                // qingdanId and markImage, and goods entries show only the picture.
                if (commentAndLike.sourceCommentId > 0) {//是否是评论
                    holder.like_commment_list_item_article_title.setVisibility(View.VISIBLE);
                    holder.like_commment_list_item_pic.setVisibility(View.GONE);
                    holder.like_commment_list_item_article_title.setText(commentAndLike.title == null ? "" : commentAndLike.title);
                } else if (commentAndLike.isGoods == 0) {
                    // A qingdan entry prefers its markImage picture, then its title; with neither,
                    // the picture view is shown without a new image being set.
                    if (!TextUtils.isEmpty(commentAndLike.qingdanId)) {
                        if (!TextUtils.isEmpty(commentAndLike.markImage)) {
                            holder.like_commment_list_item_article_title.setVisibility(View.GONE);
                            holder.like_commment_list_item_pic.setVisibility(View.VISIBLE);
                            holder.like_commment_list_item_pic.setImageURI(commentAndLike.markImage);
                        } else if (!TextUtils.isEmpty(commentAndLike.title)) {
                            holder.like_commment_list_item_article_title.setVisibility(View.VISIBLE);
                            holder.like_commment_list_item_pic.setVisibility(View.GONE);
                        } else {
                            holder.like_commment_list_item_article_title.setVisibility(View.GONE);
                            holder.like_commment_list_item_pic.setVisibility(View.VISIBLE);
                        }
                    } else {
                        holder.like_commment_list_item_article_title.setVisibility(View.VISIBLE);
                        holder.like_commment_list_item_pic.setVisibility(View.GONE);
                    }

                    // The title text is set in every non-goods case, even when the title view is
                    // hidden.
                    holder.like_commment_list_item_article_title.setText(commentAndLike.title == null ? "" : commentAndLike.title);

                } else {
                    // The picture is set from markImage, or cleared when it is empty.
                    holder.like_commment_list_item_article_title.setVisibility(View.GONE);
                    holder.like_commment_list_item_pic.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(commentAndLike.markImage)) {
                        holder.like_commment_list_item_pic.setImageURI(commentAndLike.markImage);
                    } else {
                        holder.like_commment_list_item_pic.setImageURI(Uri.parse(""));
                    }
                }


                // The tags carry the row position as a string, which intoDetails parses into
                // clickPostion.
                holder.like_commment_list_item_article_title.setTag("" + position);
                holder.like_commment_list_item_pic.setTag("" + position);
                holder.like_commment_list_item_article_title.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        intoDetails(v, commentAndLike);
                    }
                });
                holder.like_commment_list_item_pic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        intoDetails(v, commentAndLike);
                    }
                });


                holder.like_commment_list_item_date_tv.setText(DateUtil.likeAndZhuanCangTime(commentAndLike.createtime));


                String userName = commentAndLike.nickname;
                String categoryName = commentAndLike.categoryName;
                // A null nickname becomes empty, so the bold name shows nothing instead of the
                // text null.
                if (userName == null) {
                    userName = "";
                }
                // Names longer than 15 characters keep their first 14 and gain an ellipsis. A
                // 20-character name becomes 14 characters plus "...", 17 in all, while a
                // 15-character name is left as is.
                if (!TextUtils.isEmpty(userName) && userName.length() > 15) {
                    userName = userName.substring(0, 14) + "...";
                }

                // categoryName follows the same rule but may stay null or empty, in which case
                // setContentWithCategory drops the category part.
                if (!TextUtils.isEmpty(categoryName) && categoryName.length() > 15) {
                    categoryName = categoryName.substring(0, 14) + "...";
                }


                // dataAction 1 shows the server text as is, 2 builds a like message and 3 builds a
                // collect message; any other value sets no text.
                if (commentAndLike.dataAction == 1) {
                    holder.content.setText(commentAndLike.content);
                } else if (commentAndLike.dataAction == 2) {
                    // The liked target is picked in this order: comment, qingdan, dynamic, goods,
                    // and otherwise article.
                    if (commentAndLike.sourceCommentId > 0) {
                        setContent(holder.content, userName, " 赞了你的评论");
                    } else if (!TextUtils.isEmpty(commentAndLike.qingdanId)) {
                        setContent(holder.content, userName, " 赞了你的清单");
                    } else if (!TextUtils.isEmpty(commentAndLike.dyncId)) {
                        setContent(holder.content, userName, " 赞了你的动态");
                    } else if (commentAndLike.isGoods == 1) {
                        setContent(holder.content, userName, " 赞了你的宝贝");
                    } else {
                        setContent(holder.content, userName, " 赞了你的文章");
                    }
                } else if (commentAndLike.dataAction == 3) {
                    // The collected target is picked as qingdan, then goods, then article, with
                    // the category name appended.
                    if (!TextUtils.isEmpty(commentAndLike.qingdanId)) {
                        setContentWithCategory(holder.content, userName, " 收藏了你的清单至 ", categoryName);
                    } else if (commentAndLike.isGoods == 1) {
                        setContentWithCategory(holder.content, userName, " 收藏了你的宝贝至 ", categoryName);
                    } else {
                        setContentWithCategory(holder.content, userName, " 收藏了你的文章至 ", categoryName);
                    }
                }

                // The row click reads userId from the list by the bound position at tap time, not
                // from commentAndLike.
                final int position11 = position;
                holder.msg_like_collect_list_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final Intent intent = new Intent(mContext, OthersHomePageActivity.class);
                        intent.putExtra("_userId", zhuancangAndLikeList.get(position11).userId);
                        intent.putExtra("fromPage", pageName);
                        intent.putExtra("fromPageParams", pageParams);
                        mContext.startActivity(intent);
                    }
                });


                // In OLD lists the divider of the last content row is hidden. With 3 entries
                // getItemCount is 4, so position 2 hides it.
                if (listType == OLD && position == getItemCount() - 2) {
                    holder.activity_follow_user_list_item_bottom.setVisibility(View.GONE);
                } else {
                    holder.activity_follow_user_list_item_bottom.setVisibility(View.VISIBLE);
                }

            }
        } catch (Exception e) {
            // Any exception while binding is printed and swallowed, which leaves the row partly
            // bound.
            e.printStackTrace();
        }

    }


    /**
     * Ignores quick repeated taps through DoubleClickUtil, records the tapped position, and then
     * either fetches a mark in the background or opens the dynamic detail page directly.
     */
    private void intoDetails(final View v, final ZhuancangAndLikeListDTO.ZhuancangAndLike commentAndLike) {

        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }


        // Only the title and picture views carry a tag; an empty tag keeps the previous
        // clickPostion.
        String tag = (String) v.getTag();
        if(!TextUtils.isEmpty(tag)){
            clickPostion = Integer.parseInt(tag);
        }

        // Entries with neither a qingdanId nor a dyncId are marks, so their detail is fetched by
        // markId off the UI thread.
        if (TextUtils.isEmpty(commentAndLike.qingdanId) && TextUtils.isEmpty(commentAndLike.dyncId)) {
            final int position = clickPostion;
            ThreadManager.getThreadManagerInstance().execute(new Runnable() {
                @Override
                public void run() {
                    MarkRestResponse.MyMarkDetailResponse cloudMark = DataCenter.getMarkRestSource(ZalteriaApplication.getContext()).myMarkDetailByMarkId(commentAndLike.markId);
                    // Only an HTTP 200 code posts a message; any other code ends the tap without
                    // feedback.
                    if (cloudMark.code == HttpURLConnection.HTTP_OK) {
                        // obtainMessage(0) sets what to 0, which is then replaced by OPEN. arg1
                        // carries the tapped position on to startMarkContentActivity.
                        Message message = handler.obtainMessage(0);
                        message.obj = cloudMark.data;
                        message.what = OPEN;
                        message.arg1 = position;
                        handler.sendMessage(message);
                    }
                }
            });

        } else {
            // Qingdan and dynamic entries open the detail page directly with their ids.
            // dynamicListType and position are fixed at 0, and fromWhichCode at 27.
            Intent intent = new Intent(mContext, NewDynamicDetailsActivity.class);
            intent.putExtra("dynamicListType", 0);
            intent.putExtra("position", 0);
            intent.putExtra("dyncId", commentAndLike.dyncId);
            intent.putExtra("_userId", commentAndLike.userId);
            intent.putExtra("articleId", commentAndLike.articleId);
            intent.putExtra("qingdanId", commentAndLike.qingdanId);
            intent.putExtra("fromWhichCode", 27);
            intent.putExtra("fromPage", pageName);
            intent.putExtra("fromPageParams", pageParams);
            mContext.startActivity(intent);

        }
    }


    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the adapter, so
     * startMarkContentActivity runs there rather than on the fetch thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Only OPEN messages are acted on, and a null MarkDTO is ignored.
            if (msg.what == OPEN) {
                MarkDTO markDTO = (MarkDTO) msg.obj;
                if (markDTO != null) {
                    Mark mark = MarkCreateUtil.createMark(markDTO);
                    // Uses the position captured when the item was tapped.
                    startMarkContentActivity(mark,msg.arg1);
                }
            }
        }
    };


    /**
     * Wraps userName in bold #4A4A4A font tags ahead of the plain action text and renders it with
     * Html.fromHtml; userName goes into the markup as is.
     */
    private void setContent(TextView textView, String userName, String content) {
        textView.setText(Html.fromHtml("<strong><font color=\"#4A4A4A\">" + userName + "</font></strong>" + content));
    }

    /**
     * Without a category the output equals setContent. With one, the category name is appended
     * after the action text in the same bold colour.
     */
    private void setContentWithCategory(TextView textView, String userName, String content, String categoryName) {
        if (TextUtils.isEmpty(categoryName)) {
            textView.setText(Html.fromHtml("<strong><font color=\"#4A4A4A\">" + userName + "</font></strong>" + content));
        } else {
            textView.setText(Html.fromHtml("<strong><font color=\"#4A4A4A\">" + userName + "</font></strong>" + content + "<strong><font color=\"#4A4A4A\">" + categoryName + "</font></strong>"));
        }
    }




    /**
     * ButterKnife.bind fills these fields through the ViewBinder. Each lookup is optional, so a
     * field stays null when the inflated layout lacks its id.
     */
    public class RecyclerViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView like_commment_list_item_sdv;
        SimpleDraweeView like_commment_list_item_pic;
        TextView like_commment_list_item_article_title;
        TextView content;
        TextView like_commment_list_item_date_tv;
        FrameLayout fragement_like_collect_list_foot_item_fl;
        TextView fragement_like_collect_list_foot_item_tv;
        LinearLayout like_commment_list_item_ll;
        View activity_follow_user_list_item_bottom;
        RelativeLayout msg_like_collect_list_rl;


        public RecyclerViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }



    /**
     * Implemented by the host to open the full message list when the footer of a NEW list is
     * clicked.
     */
    public interface ItemClickListener {
        void openMoreList();
    }


    /**
     * 收藏的内容打开Activity
     *
     * @param mark 内容
     */
    public void startMarkContentActivity(Mark mark,int position) {
        // A null mark opens nothing.
        if(mark != null) {
            // Goods marks go to the shopping detail page with a parameter map. Its position is the
            // tapped row, and the code 27 matches the fromWhichCode used by the other pages opened
            // here.
            if (mark.getType() != null && mark.getType().shortValue() == MarkTypeCode.GOOD) {
                Map<String, Object> customParameters = new HashMap();
                customParameters.put("platform", mark.getPlatform());
                customParameters.put("position", position);
                customParameters.put("markId", mark.getId() + "");
                customParameters.put("isPersonal", true);
                customParameters.put("articleId", mark.getArticleId() == null ? null : mark.getArticleId() + "");

                customParameters.put("fromPage", pageName);
                customParameters.put("fromPageParams", pageParams);


                OpenShoppingDetailsUtil.openShoppingDetails(mContext, 27, mark.getUrl(), customParameters);

            } else {
                // A mark with a non-zero analysised flag opens a reflow page, and the video
                // variant is chosen only when topVideo is also 1. A null or zero flag opens the
                // original-content page.
                Intent intent = null;
                Bundle bundle = new Bundle();
                // 分析过的进入高阶详情页 , 未分析过的进入精简版详情页
                if (mark.getAnalysised() != null && mark.getAnalysised().shortValue() != 0) {
                    // 106 和 109 是视频文章模版
                    if ((106 == mark.getTemplate().shortValue() || 109 == mark.getTemplate().shortValue())
                            && mark.getTopVideo() != null && mark.getTopVideo().shortValue() == 1) {
                        intent = new Intent(mContext, PersonalMarkReflowVideoContentActivity.class);
                        // 视频数据
                        bundle.putString("videoUrl", mark.getVideoUrl());
                    } else {
                        intent = new Intent(mContext, PersonalMarkReflowContentActivity.class);
                    }

                } else {
                    intent = new Intent(mContext, PersonalMarkOriginalContentActivity.class);
                }
                // 内容数据
                bundle.putSerializable("mark", mark);
                // markId记录点击
                bundle.putString("markId", mark.getMarkid());
                // 记录选中的position
                bundle.putInt("position", position);
                // 记录进入二级页面的来源页面
                bundle.putInt("fromWhichCode", 27);
                // Every non-goods branch adds the same mark, markId, position and fromWhichCode
                // extras; only the video page also receives videoUrl.
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        }
    }



}
