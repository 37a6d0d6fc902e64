/*
 * Lists the replies under a comment. Each row shows the author and text, an optional picture, and
 * the goods attached to the reply in a nested CommentGoodItemAdapter. The expand/collapse state of
 * each reply's goods is kept in the reply object's goodShow field rather than in the view. Each
 * bind builds a fresh inner adapter from that flag, and a tap on the bottom bar flips the flag and
 * rebinds every row. Taps on the reply body go to an optional MoreClickListener that the owner
 * sets.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;
import com.zalteria.model.rest.bean.CommentListDTO;

import java.util.ArrayList;
import java.util.List;

public class CommentItemAdapter extends RecyclerView.Adapter<CommentItemAdapter.ViewHolder> {

    /**
     * Replaced by the constructor argument, so the adapter reads and also writes into the caller's
     * reply objects.
     */
    public List<CommentListDTO.Comment.CommentReply> mList = new ArrayList<>();
    private Context context;
    private MoreClickListener moreClickListener;
    /**
     * Set by the owner before binding and copied into every inner goods adapter for click stats
     * and detail navigation.
     */
    public String pageName;
    public JSONObject pageParams;

    public CommentItemAdapter(Context context, List<CommentListDTO.Comment.CommentReply> mList) {
        this.context = context;
        this.mList = mList;
    }

    @Override
    public CommentItemAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        return new ViewHolder(inflater.inflate(R.layout.layout_comment_view_reply_item, parent, false));
    }

    int replySize;

    /**
     * A null reply skips binding entirely, so the holder keeps the content it showed before it was
     * recycled.
     */
    @Override
    public void onBindViewHolder(CommentItemAdapter.ViewHolder holder, int position) {
            final CommentListDTO.Comment.CommentReply reply = mList.get(position);
            if (reply != null) {
                // An empty nickname is replaced with "匿名用户" inside the reply object itself, so
                // later binds of that reply see the stored value.
                if (TextUtils.isEmpty(reply.nickname))reply.nickname = "匿名用户";
                // The nickname is wrapped in bold tags and followed by a full-width colon before
                // the content; null or empty content adds nothing after the colon. The whole
                // string goes through Html.fromHtml, so markup in either field is rendered.
                holder.comment_reply_content.setText(Html.fromHtml("<b>" + reply.nickname + "：</b>" + (TextUtils.isEmpty(reply.content)?"":reply.content)));
                if (TextUtils.isEmpty(reply.commentPic)){
                    holder.comment_reply_content_sd.setVisibility(View.GONE);
                }else {
                    holder.comment_reply_content_sd.setImageURI(reply.commentPic);
                    holder.comment_reply_content_sd.setVisibility(View.VISIBLE);
                }

                // Does nothing until setMoreClickListener has been called.
                holder.comment_reply_content_ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (moreClickListener == null) return;
                        moreClickListener.onMoreListener();
                    }
                });

                //显示商品
                if (reply.goodsList != null && !reply.goodsList.isEmpty()) {
                    // Nested scrolling is turned off so the inner list scrolls with the outer one
                    // instead of on its own.
                    holder.comment_reply_item_good_recycler_view.setNestedScrollingEnabled(false);
                    holder.comment_reply_item_good_recycler_view.setFocusableInTouchMode(false);
                    holder.comment_reply_item_good_recycler_view.requestFocus();
                    holder.comment_reply_item_good_recycler_view.setLayoutManager(new LinearLayoutManager(context));
                    // A new inner adapter is built on every bind, so its showAll always comes from
                    // reply.goodShow and not from a recycled view.
                    final CommentGoodItemAdapter itemAdapter = new CommentGoodItemAdapter(context, reply.goodsList);
                    itemAdapter.pageName = pageName;
                    itemAdapter.pageParams = pageParams;
                    itemAdapter.setShowAll(reply.goodShow);
                    holder.comment_reply_item_good_recycler_view.setAdapter(itemAdapter);
                    holder.comment_reply_item_good_recycler_view.setVisibility(View.VISIBLE);

                    // The bar appears only when the inner adapter would cut rows, that is, with
                    // more than its cap of 3 goods. With exactly 3 or fewer goods, every good
                    // already shows and the bar is hidden.
                    if (reply.goodsList.size() > 3) {
                        if (reply.goodShow) {
                            holder.comment_reply_item_good_bottom_tv.setText("收起");
                            holder.comment_reply_item_good_bottom_iv.setImageResource(R.drawable.comment_item_good_bottom_img_up);
                        } else {
                            holder.comment_reply_item_good_bottom_tv.setText("展开");
                            holder.comment_reply_item_good_bottom_iv.setImageResource(R.drawable.comment_item_good_bottom_img);
                        }
                        holder.comment_reply_item_good_bottom_ll.setVisibility(View.VISIBLE);
                        holder.comment_reply_item_good_bottom_ll.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Flips the stored flag from the inner adapter's current showAll.
                                // For example, with 5 goods collapsed, 3 are shown under "展开". A
                                // tap sets goodShow to true, and the rebind shows all 5 under
                                // "收起".
                                if (itemAdapter.showAll){
                                    reply.goodShow = false;
                                }else {
                                    reply.goodShow = true;
                                }
                                // Rebinds every row rather than only this one; this is what
                                // rebuilds the inner adapter with the new flag.
                                notifyDataSetChanged();
                            }
                        });
                    } else {
                        holder.comment_reply_item_good_bottom_ll.setVisibility(View.GONE);
                    }

                } else {
                    // Both the goods list and the bar are hidden when the reply has no goods, so a
                    // recycled row does not keep the previous reply's goods.
                    holder.comment_reply_item_good_recycler_view.setVisibility(View.GONE);
                    holder.comment_reply_item_good_bottom_ll.setVisibility(View.GONE);
                }
        }
    }

    /**
     * Counts every reply; unlike the inner goods adapter, this count has no cap.
     */
    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Its fields are filled by the matching ViewBinder during ButterKnife.bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView comment_reply_content;
        SimpleDraweeView comment_reply_content_sd;
        LinearLayout comment_reply_content_ll;
        RecyclerView comment_reply_item_good_recycler_view;
        LinearLayout comment_reply_item_good_bottom_ll;
        TextView comment_reply_item_good_bottom_tv;
        ImageView comment_reply_item_good_bottom_iv;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Can be set at any time; each click reads the current value, so rows already bound pick up
     * the new listener.
     */
    public void setMoreClickListener(MoreClickListener listener) {
        this.moreClickListener = listener;
    }

    public interface MoreClickListener {
        void onMoreListener();
    }

}
