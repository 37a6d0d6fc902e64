/*
 * Adapts a list of other users for a RecyclerView, one row per user. A row shows either the
 * person's avatar and nickname or, if the entry has categories, its first category's name and
 * image. It also shows a follow or already-followed label. Callers fill the list through
 * getFreeUserList and tell the adapter when it changes. Taps on the row and on the two labels go
 * to the OnItemClickListener given at construction, with the holder's current adapter position.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.app.Activity;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.common.HeadLetterUtils;
import com.syrorex.magicalpocket.views.activities.OthersListBaseActivity;
import com.zalteria.common.utils.HeadPicUtils;
import com.zalteria.model.rest.bean.OtherUserDTO;

import java.util.ArrayList;
import java.util.List;

public class FollowUserListAdapter extends RecyclerView.Adapter<FollowUserListAdapter.ViewHolder> {

    private Activity context;
    private OthersListBaseActivity.OnItemClickListener onItemClickListener;
    /**
     * Backing list for every row. getFreeUserList returns this same instance, so anything added to
     * or removed from it changes getItemCount and the rows right away.
     */
    private List<OtherUserDTO> freeUserList = new ArrayList<>();

    public FollowUserListAdapter(Activity context, OthersListBaseActivity.OnItemClickListener onItemClickListener) {
        super();
        this.context = context;
        this.onItemClickListener = onItemClickListener;
    }

    public List<OtherUserDTO> getFreeUserList() {
        return freeUserList;
    }

    public OtherUserDTO getItem(int pos) {
        return freeUserList.get(pos);
    }

    @Override
    public int getItemCount() {
        return freeUserList.size();
    }

    @Override
    public FollowUserListAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater mInflater = LayoutInflater.from(context);
        return new ViewHolder(mInflater.inflate(
                R.layout.activity_follow_user_list_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder itemViewHolder, int position) {
        // With an empty list no row is bound, so getItem never runs on an empty list here.
        if (freeUserList.size() == 0) return ;
        processCommonView(itemViewHolder,getItem(position));
        // The bottom view is hidden on the last row and shown on every other row. For example,
        // with 3 items it is hidden at position 2. Both branches are needed because holders are
        // reused for different positions.
        if(position == getItemCount() - 1){
            itemViewHolder.activity_follow_user_list_item_bottom.setVisibility(View.GONE);
        }else{
            itemViewHolder.activity_follow_user_list_item_bottom.setVisibility(View.VISIBLE);
        }
    }

    public void processCommonView(final FollowUserListAdapter.ViewHolder itemViewHolder, final OtherUserDTO userDTO) {
        // The flag is true when categories is null or empty, and that case shows the user's own
        // avatar and nickname. Any other case uses the first category.
        boolean isCategory = userDTO.categories == null || userDTO.categories.size() <= 0;
        if (isCategory) {
            itemViewHolder.activity_follow_user_list_item_follow_info_tv.setText(userDTO.bookmarkCount + "条动态");
            if (TextUtils.isEmpty(userDTO.nickname)) {
                // The placeholder nickname is written back into the DTO, so the letter avatar
                // below and any later bind of this entry use it as well.
                userDTO.nickname = "无名";
            }
            itemViewHolder.activity_follow_user_list_item_nickname_tv.setText(userDTO.nickname);
            itemViewHolder.activity_follow_user_list_item_head_iv.setVisibility(View.VISIBLE);
            itemViewHolder.activity_follow_user_list_item_category_sdv.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(userDTO.headPic)) {
                itemViewHolder.activity_follow_user_list_item_head_iv.setImageURI(Uri.parse(userDTO.headPic));
            } else {
                // With no headPic, the avatar is a drawable resource that HeadLetterUtils picks
                // from a letter HeadPicUtils derives from the nickname.
                itemViewHolder.activity_follow_user_list_item_head_iv.setActualImageResource(
                        HeadLetterUtils.getLetterRes(HeadPicUtils.getNameLowerLetter(userDTO.nickname))
                );
            }
        } else {
            // An isHaowu value of 1 picks the first suffix for the count, and any other value
            // picks the second.
            itemViewHolder.activity_follow_user_list_item_follow_info_tv.setText(userDTO.bookmarkCount + (userDTO.isHaowu == 1 ?"个宝贝":"篇文章"));
            // Only the first category is shown. The list is known to be non-empty in this branch.
            itemViewHolder.activity_follow_user_list_item_nickname_tv.setText(userDTO.categories.get(0).categoryName);
            itemViewHolder.activity_follow_user_list_item_head_iv.setVisibility(View.GONE);
            itemViewHolder.activity_follow_user_list_item_category_sdv.setVisibility(View.VISIBLE);
            // An empty bookmarkImg is passed on as Uri.parse("") rather than as null.
            itemViewHolder.activity_follow_user_list_item_category_sdv.setImageURI(Uri.parse(TextUtils.isEmpty(userDTO.bookmarkImg) ? "" : userDTO.bookmarkImg));
        }
        // A followed value of exactly 1 shows the already-followed label. Any other value shows
        // the follow label, and the other label is set INVISIBLE, so it still takes up its space.
        if (userDTO.followed == 1) {
            itemViewHolder.activity_follow_user_list_item_follow_tv.setVisibility(View.GONE);
            itemViewHolder.activity_follow_user_list_item_follow_already_tv.setVisibility(View.VISIBLE);
        } else {
            itemViewHolder.activity_follow_user_list_item_follow_tv.setVisibility(View.VISIBLE);
            itemViewHolder.activity_follow_user_list_item_follow_already_tv.setVisibility(View.INVISIBLE);
        }

        // The listeners are set again on each bind. They read getAdapterPosition when the click
        // happens, so a row that moved after binding still reports its current position.
        itemViewHolder.activity_follow_user_list_item_follow_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.onFllowed(view, itemViewHolder.getAdapterPosition());
            }
        });
        itemViewHolder.activity_follow_user_list_item_follow_already_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.onUnFollowed(view, itemViewHolder.getAdapterPosition());
            }
        });
        itemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.onItemClick(view, itemViewHolder.getAdapterPosition());
            }
        });
    }

    /**
     * These fields are filled by ButterKnife.bind through the matching ViewBinder, so they must
     * not be private.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        SimpleDraweeView activity_follow_user_list_item_head_iv;
        TextView activity_follow_user_list_item_nickname_tv;
        TextView activity_follow_user_list_item_follow_info_tv;
        TextView activity_follow_user_list_item_follow_already_tv;
        TextView activity_follow_user_list_item_follow_tv;
        View activity_follow_user_list_item_bottom;
        SimpleDraweeView activity_follow_user_list_item_category_sdv;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
