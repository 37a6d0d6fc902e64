/*
 * Shows a list of recommended-person entries, each bound in one of three ways. A manage entry
 * opens AddFriendsActivity, an "all" entry opens FollowUserListActivity, and a person row with
 * avatar and nickname opens OthersHomePageActivity. The owner fills the public userList, pageName
 * and pageParams. onBindViewHolder reads the item flags and sets each view's visibility and a
 * click listener, and the holder's views are supplied by ButterKnife in its constructor. Clicking
 * a person whose hasNewDynamic is 1 clears that flag on the shared list item and asks RecyclerView
 * to rebind the row.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.common.HeadLetterUtils;
import com.syrorex.magicalpocket.views.activities.AddFriendsActivity;
import com.syrorex.magicalpocket.views.activities.FollowUserListActivity;
import com.syrorex.magicalpocket.views.activities.OthersHomePageActivity;
import com.zalteria.common.utils.HeadPicUtils;
import com.zalteria.model.rest.bean.UserListNew;

import java.util.ArrayList;
import java.util.List;

public class FollowTopItemAdapter extends RecyclerView.Adapter<FollowTopItemAdapter.RecyclerViewHolder> {

    private Context context;
    /**
     * Read directly by getItemCount and onBindViewHolder. After changing it, the owner has to
     * notify the adapter, since nothing here does.
     */
    public List<UserListNew.RecommendPerson> userList = new ArrayList<>();
    /**
     * pageName and pageParams are read when a row is clicked, not when it is bound, so later
     * changes still reach the launched activity. If they are unset, the extras carry null.
     */
    public String pageName;
    public JSONObject pageParams;

    public FollowTopItemAdapter(Context context) {
        this.context = context;

    }

    /**
     * Every row uses the same layout whatever its view type. attachToRoot is false because
     * RecyclerView adds the view to the parent itself.
     */
    @Override
    public FollowTopItemAdapter.RecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(context);
        return new RecyclerViewHolder(inflater.inflate(R.layout.fragment_follow_top_recommend_item, viewGroup, false));
    }

    @Override
    public int getItemCount() {
        return userList.size();
    }

    @Override
    public void onBindViewHolder(final FollowTopItemAdapter.RecyclerViewHolder holder, final int position) {
        final UserListNew.RecommendPerson recommendPerson = userList.get(position);
        // Rows are recycled, so each branch sets the visibility of all four views and replaces the
        // click listener. isManage is tested first, so an item with both flags shows as the manage
        // entry.
        if(recommendPerson.isManage){
            holder.follow_top_item_header_sdv.setVisibility(View.VISIBLE);
            holder.follow_top_item_name_tv.setVisibility(View.VISIBLE);
            holder.follow_top_item_all.setVisibility(View.GONE);
            holder.follow_top_item_shap_view.setVisibility(View.GONE);
            holder.follow_top_item_header_sdv.setImageResource(R.drawable.follow_top_manage);
            holder.follow_top_item_name_tv.setText("管理关注");
            // Gravity is reset here because a recycled holder may still be left-aligned from a
            // long nickname.
            holder.follow_top_item_name_tv.setGravity(Gravity.CENTER);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    context.startActivity(new Intent(context, AddFriendsActivity.class));
                }
            });
        }else if(recommendPerson.isAll){
            holder.follow_top_item_header_sdv.setVisibility(View.GONE);
            holder.follow_top_item_name_tv.setVisibility(View.GONE);
            holder.follow_top_item_all.setVisibility(View.VISIBLE);
            holder.follow_top_item_shap_view.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, FollowUserListActivity.class);
                    intent.putExtra("fromPage", pageName);
                    context.startActivity(intent);
                }
            });
        }else {
            holder.follow_top_item_header_sdv.setVisibility(View.VISIBLE);
            holder.follow_top_item_name_tv.setVisibility(View.VISIBLE);
            holder.follow_top_item_all.setVisibility(View.GONE);
            holder.follow_top_item_shap_view.setVisibility(View.VISIBLE);
            // A hasNewDynamic of 1 selects the _select background. Any other value, including the
            // 0 set after a click, gets the plain one.
            if (recommendPerson.hasNewDynamic == 1) {
                holder.follow_top_item_shap_view.setBackgroundResource(R.drawable.follow_top_personal_item_bg_select);
            } else {
                holder.follow_top_item_shap_view.setBackgroundResource(R.drawable.follow_top_personal_item_bg);
            }
            String headPic = recommendPerson.headPic;
            // With no picture URL, the avatar falls back to a background drawable chosen through
            // HeadLetterUtils from the nickname. nickname must therefore be non-null here and
            // below.
            if (TextUtils.isEmpty(headPic)) {
                holder.follow_top_item_header_sdv.setImageURI(Uri.parse(""));
                holder.follow_top_item_header_sdv.setBackground(context.getResources().getDrawable(
                        HeadLetterUtils.getLetterRes(
                                HeadPicUtils.getNameLowerLetter(recommendPerson.nickname)
                        )));
            } else {
                holder.follow_top_item_header_sdv.setImageURI(Uri.parse(headPic));
            }
            // Short nicknames are centred and longer ones are left-aligned: "Tom" (3 chars) is
            // centred, while "Alexander" (9) starts at the left.
            if (recommendPerson.nickname.length() < 6) {
                holder.follow_top_item_name_tv.setGravity(Gravity.CENTER);
            } else {
                holder.follow_top_item_name_tv.setGravity(Gravity.LEFT);
            }
            holder.follow_top_item_name_tv.setText(recommendPerson.nickname);
            // The userId is kept on itemView and read back in the listener, so a click always uses
            // the id from the latest bind.
            holder.itemView.setTag(recommendPerson.userId);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, OthersHomePageActivity.class);
                    intent.putExtra("_userId", v.getTag().toString());
                    intent.putExtra("fromPage", pageName);
                    intent.putExtra("fromPageParams", pageParams);
                    context.startActivity(intent);

                    if (recommendPerson.hasNewDynamic == 1) {
                        recommendPerson.hasNewDynamic = 0;
                        // The captured position can be stale after insertions or removals, so the
                        // current adapter position is requested instead. NO_POSITION means the row
                        // is no longer laid out, and then no rebind is asked for. The rebind
                        // redraws the row with the plain background.
                        int currentPosition = holder.getAdapterPosition();
                        if (currentPosition != RecyclerView.NO_POSITION) {
                            notifyItemChanged(currentPosition);
                        }
                    }
                }
            });
        }

    }


    public class RecyclerViewHolder extends RecyclerView.ViewHolder {

        SimpleDraweeView follow_top_item_header_sdv;
        TextView follow_top_item_name_tv;
        TextView follow_top_item_all;
        View follow_top_item_shap_view;

        public RecyclerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
