/*
 * Feeds a RecyclerView with comment rows and, depending on a mode value, a trailing footer that
 * reports whether more pages can load. Callers fill the public mList and set the PageManager, page
 * tracking data and a listener. getItemCount and getItemViewType turn the mode into the row count
 * and the footer slot, onCreateViewHolder inflates the footer or body layout into one shared
 * ViewHolder, and onBindViewHolder fills a body row from its comment. Each body row builds nested
 * adapters for its replies and goods and gives them pageName and pageParams. Taps are forwarded to
 * the ItemClickListener, and like and expand state is written back into the comment objects, so it
 * persists when rows rebind.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.common.HeadLetterUtils;
import com.syrorex.magicalpocket.views.activities.ImageShowActivity;
import com.zalteria.common.utils.DateUtil;
import com.zalteria.common.utils.HeadPicUtils;
import com.zalteria.common.utils.PageManager;
import com.zalteria.model.rest.bean.CommentListDTO;

import java.util.ArrayList;
import java.util.List;

public class CommentDetailsAdapter extends RecyclerView.Adapter<CommentDetailsAdapter.ViewHolder> {

    /**
     * Mode value: 1 gives at most five comments and no footer, and any other value gives every
     * comment plus one footer row.
     */
    private int type;
    private static final int TYPE_FOOT = 0x01;
    private static final int TYPE_BODY = 0x02;
    private Context context;
    /**
     * Read only when the footer binds, through hasMore, so it has to be set before any footer row
     * is shown.
     */
    private PageManager pageManager;
    /**
     * Public and filled by callers; the adapter reads it directly and keeps no copy.
     */
    public List<CommentListDTO.Comment> mList;
    /**
     * pageName and pageParams are handed unchanged to each nested reply and goods adapter.
     */
    public String pageName;
    public JSONObject pageParams;
    long startClickTime;


    public CommentDetailsAdapter(Context context, int type) {
        this.context = context;
        mList = new ArrayList<>();
        this.type = type;
    }

    /**
     * Does not notify the RecyclerView, so the caller has to refresh it for the new count and
     * footer to take effect.
     */
    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int getItemViewType(int position) {
        // type 1 has no footer row
        if (type == 1) {
            return TYPE_BODY;
        } else {
            // The footer always takes the last slot, for example with 3 comments in mode 2 the
            // count is 4 and position 3 becomes the footer.
            if (position == getItemCount() - 1) {
                return TYPE_FOOT;
            } else {
                return TYPE_BODY;
            }
        }
    }

    /**
     * Both view types share one ViewHolder class, and the optional bindings leave the fields of
     * the other layout null.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder itemViewHolder;
        LayoutInflater inflater = LayoutInflater.from(context);
        //第三个参数一定要等于false ；不能ladapter直接创建的view一定会被加入到recyclerview中，这样肯定会报错的。
        if (viewType == TYPE_FOOT) {
            itemViewHolder = new ViewHolder(inflater.inflate(R.layout.day_top_foot_item, parent, false));
            return itemViewHolder;
        } else if (viewType == TYPE_BODY) {
            itemViewHolder = new ViewHolder(inflater.inflate(R.layout.layout_comment_view_item, parent, false));
            return itemViewHolder;
        }
        return null;
    }

    /**
     * All binding is wrapped in a try block that only prints the stack trace, so an exception
     * stops the row partway through and leaves the rest of its views unchanged.
     */
    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        try {
            if (getItemViewType(position) == TYPE_FOOT) {
                // Shows a loading message while the PageManager reports more pages, and a
                // no-more-comments message otherwise.
                viewHolder.fragement_mark_list_foot_item_tv.setText(pageManager.hasMore() ? "正在加载中.." : "~没有更多评论啦~");
                viewHolder.fragement_mark_list_foot_item_tv.setVisibility(View.VISIBLE);
            } else if (getItemViewType(position) == TYPE_BODY) {
                final CommentListDTO.Comment comment = mList.get(position);
                // The default anonymous name is written back into the comment, so it also reaches
                // the listener callbacks and later binds.
                if (TextUtils.isEmpty(comment.nickname)) {
                    comment.nickname = "匿名用户";
                }
                // The placeholder avatar is a letter drawable chosen from the nickname's lowercase
                // initial, and it shows until the head picture loads.
                viewHolder.commentViewHeaderHeadIv.getHierarchy()
                        .setPlaceholderImage(
                                context.getResources().getDrawable(HeadLetterUtils.getLetterRes(HeadPicUtils.getNameLowerLetter(comment.nickname))));
                viewHolder.commentViewHeaderHeadIv.setImageURI(Uri.parse(TextUtils.isEmpty(comment.headPic) ? "" : comment.headPic));
                viewHolder.commentTvName.setText(comment.nickname);
                if (TextUtils.isEmpty(comment.content)) {
                    viewHolder.commentTvContent.setVisibility(View.GONE);
                } else {
                    viewHolder.commentTvContent.setVisibility(View.VISIBLE);
                    viewHolder.commentTvContent.setText(comment.content);
                }
                viewHolder.commentTvContent.setText(comment.content);
                // Tapping the picture opens ImageShowActivity with a one-item list under "picList"
                // and page 1.
                if (!TextUtils.isEmpty(comment.commentPic)) {
                    viewHolder.comment_tv_content_sd.setImageURI(comment.commentPic);
                    viewHolder.comment_tv_content_sd.setVisibility(View.VISIBLE);
                    viewHolder.comment_tv_content_sd.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ArrayList<String> list = new ArrayList<>();
                            list.add(comment.commentPic);
                            Intent intent = new Intent(context, ImageShowActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("picList", list);
                            bundle.putInt("page", 1);
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                        }
                    });
                } else {
                    viewHolder.comment_tv_content_sd.setVisibility(View.GONE);
                }
                // INVISIBLE rather than GONE keeps the count's space in the layout, so the row
                // does not shift when the count is zero.
                if (comment.likeCount == 0) {
                    viewHolder.commentTvNum.setVisibility(View.INVISIBLE);
                } else {
                    viewHolder.commentTvNum.setVisibility(View.VISIBLE);
                }
                viewHolder.commentTvNum.setText(comment.likeCount + "");
                viewHolder.commentTvTime.setText(DateUtil.markContentDetailedTime(comment.createtime));
                // The liked icon and the red count colour are shown only when the comment is liked
                // and the user is logged in.
                viewHolder.commentIvPoint.setBackgroundResource(comment.liked == 1 && ZalteriaApplication.checkLogin() ? R.drawable.zan_img : R.drawable.zan_img_u);
                viewHolder.commentTvNum.setTextColor(Color.parseColor(comment.liked == 1 && ZalteriaApplication.checkLogin() ? "#FF7272" : "#9B9B9B"));
                if (comment.istop == 1){
                    viewHolder.comment_tag_tv.setVisibility(View.VISIBLE);
                }else {
                    viewHolder.comment_tag_tv.setVisibility(View.GONE);
                }
                if (comment.isgood == 1){
                    viewHolder.comment_tag_good_tv.setVisibility(View.VISIBLE);
                }else {
                    viewHolder.comment_tag_good_tv.setVisibility(View.GONE);
                }
                //回复列表
                if (comment.replyCount > 0) {
                    viewHolder.comment_item_recycler_view.setNestedScrollingEnabled(false);
                    viewHolder.comment_item_recycler_view.setFocusableInTouchMode(false);
                    viewHolder.comment_item_recycler_view.requestFocus();
                    viewHolder.comment_item_recycler_view.setLayoutManager(new LinearLayoutManager(context));
                    CommentItemAdapter itemAdapter = new CommentItemAdapter(context, comment.replyList);
                    itemAdapter.pageName = pageName;
                    itemAdapter.pageParams = pageParams;
                    // The more-replies callback passes the position this row had at bind time.
                    itemAdapter.setMoreClickListener(new CommentItemAdapter.MoreClickListener() {
                        @Override
                        public void onMoreListener() {
                            if (itemClickListener != null) {
                                itemClickListener.onMoreReplyListener(comment, position);
                            }
                        }
                    });
                    viewHolder.comment_item_recycler_view.setAdapter(itemAdapter);
                    viewHolder.comment_item_reply_linear.setVisibility(View.VISIBLE);
                    // Past three replies a summary row appears, for example replyCount 7 shows
                    // "查看7条回复", and the whole reply block becomes clickable.
                    if (comment.replyCount > 3) {
                        viewHolder.comment_item_reply_ll.setVisibility(View.VISIBLE);
                        viewHolder.comment_item_reply_num.setText("查看" + comment.replyCount + "条回复");
                        viewHolder.comment_item_reply_linear.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (itemClickListener != null) {
                                    itemClickListener.onMoreReplyListener(comment, position);
                                }
                            }
                        });
                    } else {
                        viewHolder.comment_item_reply_ll.setVisibility(View.GONE);
                        // The listener has to be cleared because recycled holders keep the one
                        // from an earlier comment that had more replies.
                        viewHolder.comment_item_reply_linear.setOnClickListener(null);
                    }

                } else {
                    viewHolder.comment_item_reply_linear.setVisibility(View.GONE);
                }
                //商品列表
                if (comment.goodsList != null && !comment.goodsList.isEmpty()) {
                    viewHolder.comment_item_good_recycler_view.setNestedScrollingEnabled(false);
                    viewHolder.comment_item_good_recycler_view.setFocusableInTouchMode(false);
                    viewHolder.comment_item_good_recycler_view.requestFocus();
                    viewHolder.comment_item_good_recycler_view.setLayoutManager(new LinearLayoutManager(context));
                    final CommentGoodItemAdapter itemAdapter = new CommentGoodItemAdapter(context, comment.goodsList);
                    itemAdapter.pageName = pageName;
                    itemAdapter.pageParams = pageParams;
                    // The expand state lives in comment.goodShow, so it survives recycling and
                    // rebinding.
                    itemAdapter.setShowAll(comment.goodShow);
                    viewHolder.comment_item_good_recycler_view.setAdapter(itemAdapter);
                    viewHolder.comment_item_good_recycler_view.setVisibility(View.VISIBLE);
                    // The expand and collapse control appears only when there are more than three
                    // goods, and its label and arrow follow the current state.
                    if (comment.goodsList.size() > 3) {
                        if (comment.goodShow) {
                            viewHolder.comment_item_good_bottom_tv.setText("收起");
                            viewHolder.comment_item_good_bottom_iv.setImageResource(R.drawable.comment_item_good_bottom_img_up);
                        } else {
                            viewHolder.comment_item_good_bottom_tv.setText("展开");
                            viewHolder.comment_item_good_bottom_iv.setImageResource(R.drawable.comment_item_good_bottom_img);
                        }
                        viewHolder.comment_item_good_bottom_ll.setVisibility(View.VISIBLE);
                        // Flips the stored state opposite to what the adapter is showing, then
                        // rebinds every row, which creates a new goods adapter with the updated
                        // flag.
                        viewHolder.comment_item_good_bottom_ll.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (itemAdapter.showAll) {
                                    comment.goodShow = false;
                                } else {
                                    comment.goodShow = true;
                                }
                                notifyDataSetChanged();
                            }
                        });
                    } else {
                        viewHolder.comment_item_good_bottom_ll.setVisibility(View.GONE);
                    }

                } else {
                    viewHolder.comment_item_good_recycler_view.setVisibility(View.GONE);
                    viewHolder.comment_item_good_bottom_ll.setVisibility(View.GONE);
                }
                viewHolder.comment_tv_content_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemClickListener != null) {
                            itemClickListener.onItemClickListener(comment);
                        }
                    }
                });
                // Returning true consumes the long press, so no normal click fires after it.
                viewHolder.comment_tv_content_rl.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (itemClickListener != null) {
                            itemClickListener.onItemLongClickListener(comment);
                        }
                        return true;
                    }
                });
                // Tapping either the name or the avatar passes only the commenter's userId.
                viewHolder.commentTvName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemClickListener.onHeadCLickLIstener(comment.userId);
                    }
                });
                viewHolder.commentViewHeaderHeadIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemClickListener.onHeadCLickLIstener(comment.userId);
                    }
                });
                // If the user is not logged in, the listener is told without any local change.
                // Otherwise the like state flips and the count and icon update at once before the
                // listener is told.
                viewHolder.commentLlPoint.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!ZalteriaApplication.checkLogin()) {
                            itemClickListener.onLikeClickListener(comment);
                            return;
                        }
                        comment.liked = (short) (comment.liked == 1 ? 0 : 1);
                        viewHolder.commentIvPoint.setBackgroundResource(comment.liked == 1 && ZalteriaApplication.checkLogin() ? R.drawable.zan_img : R.drawable.zan_img_u);
                        // The pre-increment and pre-decrement update the stored count before it is
                        // shown, for example liked 0 with likeCount 4 becomes liked 1, text "5"
                        // and red.
                        viewHolder.commentTvNum.setText(comment.liked == 1 ? (++comment.likeCount) + "" : (--comment.likeCount) + "");
                        if (comment.likeCount == 0) {
                            viewHolder.commentTvNum.setVisibility(View.INVISIBLE);
                        } else {
                            viewHolder.commentTvNum.setVisibility(View.VISIBLE);
                        }
                        viewHolder.commentTvNum.setTextColor(Color.parseColor(comment.liked == 1 && ZalteriaApplication.checkLogin() ? "#FF7272" : "#9B9B9B"));
                        itemClickListener.onLikeClickListener(comment);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Package-private and set through setItemClickListener, and every row's callbacks read it when
     * they fire.
     */
    ItemClickListener itemClickListener;

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * The callbacks for row taps, long presses, opening more replies, taps on the commenter, and
     * like taps.
     */
    public interface ItemClickListener {
        void onItemClickListener(CommentListDTO.Comment comment);

        void onItemLongClickListener(CommentListDTO.Comment comment);

        void onMoreReplyListener(CommentListDTO.Comment comment, int position);

        void onHeadCLickLIstener(String userId);

        void onLikeClickListener(CommentListDTO.Comment comment);
    }

    /**
     * Examples with 8 comments: mode 1 returns 5 and mode 2 returns 9, where the extra row is the
     * footer.
     */
    @Override
    public int getItemCount() {
        // type 1 shows at most 5 items and no footer
        if (type == 1) {
            return (mList.size() > 5 ? 5 : mList.size());
        } else {
            return mList.size() + 1;
        }

    }

    /**
     * Has to be called before a footer row binds, because the footer text reads hasMore from it.
     */
    public void setPageManager(PageManager pageManager) {
        this.pageManager = pageManager;
    }

    /**
     * Its fields are left package-private so the view binder can assign them, and any field whose
     * id is absent from the inflated layout stays null.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView commentViewHeaderHeadIv;
        RelativeLayout rl_root;
        RelativeLayout comment_tv_content_rl;
        View viewBottom;
        TextView commentTvName, comment_tag_tv, comment_tag_good_tv;
        TextView commentTvContent, commentTvTime, commentTvNum, fragement_mark_list_foot_item_tv, comment_item_good_bottom_tv, comment_item_reply_num;
        ImageView commentIvPoint, comment_item_good_bottom_iv;
        LinearLayout commentLlPoint, comment_item_good_bottom_ll, comment_item_reply_ll;
        RecyclerView comment_item_good_recycler_view, comment_item_recycler_view;
        LinearLayout comment_item_reply_linear;
        SimpleDraweeView comment_tv_content_sd;

        public ViewHolder(View itemView) {
            super(itemView);
            // Runs the CommentDetailsAdapter$ViewHolder$$ViewBinder lookups against this row's
            // view.
            ButterKnife.bind(this, itemView);
        }
    }

}
