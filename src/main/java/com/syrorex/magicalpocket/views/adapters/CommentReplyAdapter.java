/*
 * Shows a comment thread in a RecyclerView: the comment at index 0 of mList is styled as the top
 * post, the following entries as replies, and one extra footer row closes the list. getItemCount
 * adds one for that footer and getItemViewType marks the last position as the footer, so both
 * layouts share one ViewHolder type. onBindViewHolder fills each row and forwards clicks to the
 * ItemClickListener. It also flips like state in place and, for comments with goods, nests a
 * CommentGoodItemAdapter whose expand state lives on the comment. The footer text reads the
 * PageManager given through setPageManager.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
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
import com.zalteria.common.utils.HeadPicUtils;
import com.zalteria.common.utils.PageManager;
import com.zalteria.model.rest.bean.CommentListDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论回复适配器
 */
public class CommentReplyAdapter extends RecyclerView.Adapter<CommentReplyAdapter.ViewHolder> {

    private static final int TYPE_FOOT = 1;//脚布局
    private static final int TYPE_BODY = 2;//内容布局
    /**
     * May be null; the content click and long click check for that before calling it.
     */
    ItemClickListener itemClickListener;
    /**
     * Filled by the caller; index 0 is treated as the top post, both for styling and for deciding
     * whether a reply needs an @ prefix.
     */
    public List<CommentListDTO.Comment> mList;

    private Context context;
    private PageManager pageManager;

    /**
     * 页面名称
     */
    public String pageName;
    /**
     * pageName and pageParams are copied onto each nested goods adapter when a row with goods is
     * bound.
     */
    public JSONObject pageParams;


    /**
     * The list starts empty, so getItemCount is 1 and only the footer row is shown.
     */
    public CommentReplyAdapter(Context context) {
        this.context = context;
        mList = new ArrayList<>();
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with 3 comments getItemCount is 4, so position 3 is the footer and positions 0
        // to 2 are comments.
        if (position == getItemCount() - 1) {
            return TYPE_FOOT;
        }
        return TYPE_BODY;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both branches build the same ViewHolder class; only the inflated layout differs, and the
        // views that layout lacks stay null.
        ViewHolder holder = null;
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == TYPE_FOOT) {//刷新到底的脚部布局
            holder = new ViewHolder(inflater.inflate(R.layout.day_top_foot_item, parent, false));
        } else if (viewType == TYPE_BODY) {
            holder = new ViewHolder(inflater.inflate(R.layout.activity_comment_reply_item, parent, false));
        }
        return holder;
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Any exception thrown while binding is printed and swallowed, which can leave the row
        // partly updated.
        try {
            if (getItemViewType(position) == TYPE_FOOT) {
                // The footer says loading is in progress while the page manager reports more
                // pages, and otherwise says every comment is shown.
                holder.fragement_mark_list_foot_item_tv.setText(pageManager.hasMore() ? "正在加载中.." : "- 已显示全部评论 -");
                holder.fragement_mark_list_foot_item_tv.setVisibility(View.VISIBLE);
            } else {
                final CommentListDTO.Comment comment = mList.get(position);

                // The defaults are written into the comment object itself, so they persist in
                // mList for later binds.
                if (TextUtils.isEmpty(comment.nickname)) {
                    comment.nickname = "匿名用户";
                }
                // The author nickname is only defaulted when the comment answers someone, meaning
                // authorId is set.
                if (!TextUtils.isEmpty(comment.authorId) && TextUtils.isEmpty(comment.authorNickname)) {
                    comment.authorNickname = "匿名用户";
                }

                // The placeholder drawable is picked through HeadLetterUtils from the nickname and
                // stays visible until headPic loads.
                holder.headIv.getHierarchy().setPlaceholderImage(context.getResources().getDrawable(HeadLetterUtils.getLetterRes(HeadPicUtils.getNameLowerLetter(comment.nickname))));
                holder.headIv.setImageURI(Uri.parse(TextUtils.isEmpty(comment.headPic) ? "" : comment.headPic));
                holder.reply_tv_name.setText(comment.nickname);

                if (TextUtils.isEmpty(comment.content))
                    holder.reply_tv_content.setVisibility(View.GONE);
                else {
                    holder.reply_tv_content.setVisibility(View.VISIBLE);
                    // The text is plain for the top post or for a reply aimed at the top post's
                    // user. Any other reply gets a coloured "回复@name：" prefix, and both the name
                    // and the content are HTML-encoded so characters such as < in user text show
                    // literally instead of being parsed as markup.
                    if (position == 0 || (mList.get(0).userId.equals(comment.authorId))) {
                        holder.reply_tv_content.setText(comment.content);
                    } else {
                        String field = "<html><font color=\"#4a4a4a\">回复</font><font color=\"#4a90e2\">@" + TextUtils.htmlEncode(String.valueOf(comment.authorNickname)) + "</font><font color=\"#4a4a4a\">：" + TextUtils.htmlEncode(comment.content) + "</font></html>";
                        holder.reply_tv_content.setText(Html.fromHtml(field));
                    }
                }
                // Rows are recycled, so every branch below sets visibility both ways to undo what
                // an earlier comment left on the holder.
                if (!TextUtils.isEmpty(comment.commentPic)) {
                    holder.reply_tv_content_sd.setImageURI(comment.commentPic);
                    holder.reply_tv_content_sd.setVisibility(View.VISIBLE);
                    holder.reply_tv_content_sd.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The image viewer gets a list holding only this one picture.
                            ArrayList<String> list = new ArrayList<String>();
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
                    holder.reply_tv_content_sd.setVisibility(View.GONE);
                }

                // Only the top post shows the badge and the full-width line. Other rows use
                // INVISIBLE for the line so it still keeps its space.
                if (position == 0) {
                    holder.reply_bottom_match_line.setVisibility(View.VISIBLE);
                    holder.reply_louzhu_tv.setVisibility(View.VISIBLE);
                    holder.reply_tv_name.setTextColor(Color.parseColor("#576B95"));
                } else {
                    holder.reply_tv_name.setTextColor(Color.parseColor("#4A4A4A"));
                    holder.reply_louzhu_tv.setVisibility(View.GONE);
                    holder.reply_bottom_match_line.setVisibility(View.INVISIBLE);
                }

                // The liked icon and colour appear only when liked is 1 and a user is logged in.
                holder.reply_iv_point.setBackgroundResource(comment.liked == 1 && ZalteriaApplication.checkLogin() ? R.drawable.zan_img : R.drawable.zan_img_u);
                holder.reply_tv_num.setTextColor(Color.parseColor(comment.liked == 1 && ZalteriaApplication.checkLogin() ? "#FF7272" : "#9B9B9B"));

                // INVISIBLE rather than GONE keeps the layout from shifting when the count is
                // zero.
                if (comment.likeCount == 0)
                    holder.reply_tv_num.setVisibility(View.INVISIBLE);
                else
                    holder.reply_tv_num.setVisibility(View.VISIBLE);
                holder.reply_tv_num.setText(comment.likeCount + "");
                holder.reply_tv_content_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemClickListener != null)
                            itemClickListener.onItemClickListener(comment);
                    }
                });
                holder.reply_tv_content_rl.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (itemClickListener != null)
                            itemClickListener.onItemLongClickListener(comment);
                        // Returning true consumes the long press, so no ordinary click follows it.
                        return true;
                    }
                });

                /*点击头像，回调用户id*/
                holder.headIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        itemClickListener.onHeadCLickLIstener(comment.userId);
                    }
                });

                holder.reply_ll_point.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Toggles liked between 0 and 1 and adjusts the count to match. Example:
                        // liked 0 and likeCount 4 becomes liked 1 and likeCount 5. The local state
                        // changes before onLikeClickListener runs, so the listener receives the
                        // updated comment.
                        comment.liked = (short) ((comment.liked == 1) ? 0 : 1);
                        holder.reply_iv_point.setBackgroundResource(comment.liked == 1 && ZalteriaApplication.checkLogin() ? R.drawable.zan_img : R.drawable.zan_img_u);
                        // Prefix increment and decrement make the shown text the new count, not
                        // the old one.
                        holder.reply_tv_num.setText(((comment.liked == 1) ? ++comment.likeCount : --comment.likeCount) + "");
                        if (comment.likeCount == 0)
                            holder.reply_tv_num.setVisibility(View.INVISIBLE);
                        else
                            holder.reply_tv_num.setVisibility(View.VISIBLE);
                        holder.reply_tv_num.setTextColor(Color.parseColor(comment.liked == 1 && ZalteriaApplication.checkLogin() ? "#FF7272" : "#9B9B9B"));
                        itemClickListener.onLikeClickListener(comment);
                    }
                });

                if (comment.goodsList == null || comment.goodsList.isEmpty()) {
                    holder.comm_reply_item_rv.setVisibility(View.GONE);
                    holder.comm_reply_item_good_bottom_ll.setVisibility(View.GONE);
                } else {
                    // Turning off nested scrolling lets the inner goods list scroll along with the
                    // outer list.
                    holder.comm_reply_item_rv.setNestedScrollingEnabled(false);
                    holder.comm_reply_item_rv.setFocusableInTouchMode(false);
                    holder.comm_reply_item_rv.requestFocus();
                    holder.comm_reply_item_rv.setLayoutManager(new LinearLayoutManager(context));
                    // A fresh adapter is made on every bind, so the inner list always reflects
                    // this comment's goods.
                    CommentGoodItemAdapter itemAdapter = new CommentGoodItemAdapter(context, comment.goodsList);
                    itemAdapter.pageParams = pageParams;
                    itemAdapter.pageName = pageName;
                    // goodShow is stored on the comment, so the expanded or collapsed state
                    // survives recycling and rebinding.
                    itemAdapter.setShowAll(comment.goodShow);
                    holder.comm_reply_item_rv.setAdapter(itemAdapter);
                    holder.comm_reply_item_rv.setVisibility(View.VISIBLE);
                    // The toggle row only appears for more than 3 goods; for example, 4 goods show
                    // it and 3 goods hide it.
                    if (comment.goodsList.size() > 3) {
                        if (comment.goodShow) {
                            holder.comm_reply_item_good_bottom_tv.setText("收起");
                            holder.comm_reply_item_good_bottom_iv.setImageResource(R.drawable.comment_item_good_bottom_img_up);
                        } else {
                            holder.comm_reply_item_good_bottom_tv.setText("展开");
                            holder.comm_reply_item_good_bottom_iv.setImageResource(R.drawable.comment_item_good_bottom_img);
                        }
                        holder.comm_reply_item_good_bottom_ll.setVisibility(View.VISIBLE);
                        holder.comm_reply_item_good_bottom_ll.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Flips goodShow from the adapter's current showAll state, then
                                // rebinds every row. The rebind builds a new nested adapter with
                                // the new flag and resets the toggle text and icon.
                                if (itemAdapter.showAll) {
                                    comment.goodShow = false;
                                } else {
                                    comment.goodShow = true;
                                }
                                notifyDataSetChanged();
                            }
                        });
                    } else {
                        holder.comm_reply_item_good_bottom_ll.setVisibility(View.GONE);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }


    @Override
    public int getItemCount() {
        // The extra 1 is the footer row, which exists even when mList is empty.
        return mList.size() + 1;
    }

    /**
     * Fields are filled by the generated binder called from the constructor. A holder built from
     * the footer layout only has its footer text view set.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView reply_tv_name;

        TextView reply_tv_content;
        SimpleDraweeView reply_tv_content_sd;

        SimpleDraweeView headIv;

        LinearLayout reply_ll_point;
        ImageView reply_iv_point;
        TextView reply_tv_num;
        RelativeLayout reply_tv_content_rl;
        TextView reply_louzhu_tv;


        View reply_bottom_match_line;

        TextView fragement_mark_list_foot_item_tv;//脚布局

        RecyclerView comm_reply_item_rv;
        LinearLayout comm_reply_item_good_bottom_ll;
        TextView comm_reply_item_good_bottom_tv;
        ImageView comm_reply_item_good_bottom_iv;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Callbacks for row interaction; the head click passes only the commenter's user id, while the
     * others pass the whole comment.
     */
    public interface ItemClickListener {
        void onItemClickListener(CommentListDTO.Comment comment);

        void onItemLongClickListener(CommentListDTO.Comment comment);

        void onLikeClickListener(CommentListDTO.Comment comment);

        void onHeadCLickLIstener(String userId);
    }

    /**
     * Supplies the paging state that the footer text reads when the last row is bound.
     */
    public void setPageManager(PageManager pageManager) {
        this.pageManager = pageManager;
    }
}
