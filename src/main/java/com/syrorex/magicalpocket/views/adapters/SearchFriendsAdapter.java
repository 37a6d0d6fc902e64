/*
 * Lists users from a search, showing each one's avatar, nickname, mark count and follow button,
 * with a single footer row at the end. Positions before the last map directly to entries in list,
 * and the last position is the footer, whose frame is shown only while the PageManager reports
 * more pages. Taps on the follow button and on the row are passed to the listener set by
 * setOnSearchAdapterClickListener, together with the bound position. setPageManager must be called
 * before the footer is bound.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.common.HeadLetterUtils;
import com.syrorex.magicalpocket.views.activities.OthersListBaseActivity;
import com.zalteria.common.utils.HeadPicUtils;
import com.zalteria.common.utils.PageManager;
import com.zalteria.model.rest.bean.OtherUserDTO;

import java.util.List;

public class SearchFriendsAdapter extends RecyclerView.Adapter<SearchFriendsAdapter.ViewHolder> {

    /**
     * Used for both body and footer rows; onBindViewHolder touches only the fields that belong to
     * the row type it is binding.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView iv_head;
        TextView name;
        TextView followInfoTv;
        TextView followBtn;
        FrameLayout fragement_day_mark_list_foot_item;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
    private static final int TYPE_BODY = 2;
    private static final int TYPE_FOOT = 3;
    private Context context;
    public List<OtherUserDTO> list;
    private OthersListBaseActivity.OnItemClickListener searchAdapterClickListener;
    private PageManager pageManager;
    public SearchFriendsAdapter(Context context, List<OtherUserDTO> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getItemViewType(int position) {
        // With three users getItemCount is 4, so position 3 is TYPE_FOOT and positions 0 to 2 are
        // TYPE_BODY. An empty list yields only the footer, at position 0.
        if (position == getItemCount() - 1) {
            return TYPE_FOOT;
        } else {
            return TYPE_BODY;
        }
    }

    /**
     * Must be set before the footer is bound, because onBindViewHolder calls hasMore on it without
     * a null check.
     */
    public void setPageManager(PageManager mPageManager) {
        pageManager=mPageManager;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder viewHolder = null;
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        if (viewType == TYPE_BODY) {
            viewHolder = new ViewHolder(layoutInflater.inflate(R.layout.activity_search_friends_list_item, parent, false));
        } else if (viewType == TYPE_FOOT) {
            viewHolder = new ViewHolder(layoutInflater.inflate(R.layout.fragment_mark_list_foot_item, parent, false));
            return viewHolder;
        }
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder,  final int position) {
        int type = getItemViewType(position);
        if (type == TYPE_FOOT) {
            // The footer stays visible while more pages exist and is hidden once paging is
            // exhausted.
            if (pageManager.hasMore()) {
                holder.fragement_day_mark_list_foot_item.setVisibility(View.VISIBLE);
            } else {
                holder.fragement_day_mark_list_foot_item.setVisibility(View.GONE);
            }
            holder.fragement_day_mark_list_foot_item.setBackgroundColor(ContextCompat.getColor(context,R.color.primary));
            return;
        }
        if (type == TYPE_BODY) {
            final OtherUserDTO otherUserDTO=list.get(position);
            GenericDraweeHierarchy hierarchy = holder.iv_head.getHierarchy();
            // The nickname-derived string is mapped to a drawable id, and -1 means there is no
            // match. In that case the hierarchy keeps its existing placeholder, which on a
            // recycled holder may belong to the previous user.
            String name = HeadPicUtils.getNameLowerLetter(otherUserDTO.nickname);
            int resId = HeadLetterUtils.getLetterRes(name);
            if (resId != -1) {
                hierarchy.setPlaceholderImage(context.getResources().getDrawable(resId));
            }
            // TextUtils.isEmpty covers both a null and an empty headPic, so Uri.parse receives an
            // empty string rather than null.
            holder.iv_head.setImageURI(Uri.parse(TextUtils.isEmpty(otherUserDTO.headPic) ? "" : otherUserDTO.headPic));
            String markCount = otherUserDTO.markCount + "书签";
            holder.followInfoTv.setText(markCount);
            holder.name.setText(otherUserDTO.nickname);
            // Only followed == 1 gets the followed styling; 0 and every other value get the follow
            // styling.
            if (otherUserDTO.followed == 1) {
                holder.followBtn.setBackgroundResource(R.drawable.search_friends_followed_btn);
                holder.followBtn.setText("已关注");
                holder.followBtn.setTextColor(Color.parseColor("#c4c4c4"));
            } else {
                holder.followBtn.setBackgroundResource(R.drawable.search_friends_follow_btn);
                holder.followBtn.setText("关注");
                holder.followBtn.setTextColor(Color.parseColor("#ff7272"));
            }
            // The click handler reads followed from this tag at click time, so a change to this
            // same OtherUserDTO made after binding decides which callback fires.
            holder.followBtn.setTag(otherUserDTO);
            holder.followBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clicks do nothing while no listener is set. Followed users trigger
                    // onUnFollowed and all others trigger onFllowed.
                    if(searchAdapterClickListener!=null){
                        if (((OtherUserDTO)(view.getTag())).followed == 1) {
                            searchAdapterClickListener.onUnFollowed(view, position);
                        } else {
                            searchAdapterClickListener.onFllowed(view, position);
                        }
                    }
                }
            });
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(searchAdapterClickListener!=null){
                        searchAdapterClickListener.onItemClick(view,position);
                    }
                }
            });
        }
    }

    /**
     * Returns the adapter's own list, not a copy, so edits made through it change what the adapter
     * shows.
     */
    public List<OtherUserDTO> getList() {
        return list;
    }

    @Override
    public int getItemCount() {
        // The extra slot is for the footer row.
        return list.size()+1;
    }
    public void setOnSearchAdapterClickListener(OthersListBaseActivity.OnItemClickListener itemClickListener){
        searchAdapterClickListener=itemClickListener;
    }
}
