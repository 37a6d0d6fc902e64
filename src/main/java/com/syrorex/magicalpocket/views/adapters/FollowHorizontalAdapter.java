/*
 * Renders a horizontal row of followed-account cards, each with an avatar that has a letter
 * placeholder, a name, an optional tag, up to three goods images and a follow button. setFollowKol
 * replaces the adapter's own copy of the list but does not notify. Tapping a card opens
 * OthersHomePageActivity with pageName and pageParams, at most once per second across the whole
 * row. Tapping follow opens UserFollowedPopActivity with the toggled state, then flips the local
 * flag and redraws the card. All binding runs inside one try/catch, so an exception leaves that
 * card partly bound.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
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
import com.syrorex.magicalpocket.common.HeadLetterUtils;
import com.syrorex.magicalpocket.views.activities.OthersHomePageActivity;
import com.syrorex.magicalpocket.views.activities.UserFollowedPopActivity;
import com.zalteria.common.utils.HeadPicUtils;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.model.rest.bean.DayMarkDTO;
import com.zalteria.model.rest.bean.FollowKolDTO;

import java.util.ArrayList;
import java.util.List;

public class FollowHorizontalAdapter extends RecyclerView.Adapter<FollowHorizontalAdapter.ViewHolder> {
    Context context;
    private final List<FollowKolDTO> followKolDTOS = new ArrayList<>();
    private DayMarkDTO dayMarkDTO;
    private long startClickTime;

    public String pageName;
    public JSONObject pageParams;

    public FollowHorizontalAdapter(Activity context) {
        this.context = context;
    }

    /**
     * The entries are copied into the adapter's final list, so later edits to the caller's list do
     * not show; the caller must notify, since this method does not.
     */
    public void setFollowKol(DayMarkDTO dayMark,List<FollowKolDTO> followKolDTOS){
        dayMarkDTO = dayMark;
        this.followKolDTOS.clear();
        this.followKolDTOS.addAll(followKolDTOS);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With no parent given, the root's layout_ attributes are not applied as RecyclerView
        // params.
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_follow_moments_list_item_template_701_item, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        try {
            final FollowKolDTO followKolDTO = followKolDTOS.get(position);
            // The placeholder drawable is picked from the nickname's lower-case first letter and
            // shows until headPic loads.
            holder.simpleDraweeView.getHierarchy().setPlaceholderImage(context.getResources().getDrawable(HeadLetterUtils.getLetterRes(HeadPicUtils
                    .getNameLowerLetter(followKolDTO.nickname))));
            holder.simpleDraweeView.setImageURI(followKolDTO.headPic);
            holder.name.setText(followKolDTO.nickname);
            if (TextUtils.isEmpty(followKolDTO.tag)) {
                holder.category.setVisibility(View.INVISIBLE);
            } else {
                holder.category.setVisibility(View.VISIBLE);
                holder.category.setText(followKolDTO.tag);
            }
            // Reads indexes 0 to 2 where the list has them, so a shorter list sets fewer images.
            if (followKolDTO.goodsImageList != null) {
                if (followKolDTO.goodsImageList.size() > 0 && followKolDTO.goodsImageList.get(0) != null) {
                    holder.item_701_image1.setImageURI(followKolDTO.goodsImageList.get(0));
                }
                if (followKolDTO.goodsImageList.size() > 1 && followKolDTO.goodsImageList.get(1) != null) {
                    holder.item_701_image2.setImageURI(followKolDTO.goodsImageList.get(1));
                }
                if (followKolDTO.goodsImageList.size() > 2 && followKolDTO.goodsImageList.get(2) != null) {
                    holder.item_701_image3.setImageURI(followKolDTO.goodsImageList.get(2));
                }
            }

            // startClickTime is one field for the whole adapter, so after a tap on any card, taps
            // on all cards are ignored for 1000 ms. For example, a tap at t=0 opens a page, one at
            // t=600 is dropped, and one at t=1200 opens.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    /**
                     * 防止误点击
                     */
                    if (System.currentTimeMillis() - startClickTime < 1000) {
                        return;
                    }
                    startClickTime = System.currentTimeMillis();
                    Intent intent = new Intent(context, OthersHomePageActivity.class);
                    intent.putExtra("_userId", followKolDTO.userId);
                    intent.putExtra("fromPage", pageName);
                    intent.putExtra("fromPageParams", pageParams);
                    context.startActivity(intent);
                }
            });

            TextPaint followpaint = holder.followBtn.getPaint();
            // Only 0 counts as not followed; any other value is drawn as followed.
            if (followKolDTO.followed == 0) {
                followpaint.setFakeBoldText(true);
                holder.followBtn.setText("关注");
                holder.followBtn.setTextColor(Color.parseColor("#ffffff"));
                holder.followBtn.setBackgroundResource(R.drawable.follow_701_item_btn_bg);
            } else {
                followpaint.setFakeBoldText(false);
                holder.followBtn.setText("已关注");
                holder.followBtn.setTextColor(Color.parseColor("#c4c4c4"));
                holder.followBtn.setBackgroundResource(R.drawable.follow_701_item_btn_bg_n);
            }


            holder.followBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The value toggles as 1 -> 0, and any other value -> 1, so 0 and 2 both
                    // become 1.
                    short followed = followKolDTO.followed == 1 ? (short) 0 : (short) 1;
                    unFollow(followed, followKolDTO, position);
                }
            });

            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.item_701_fl.getLayoutParams();
            // The first card gets a 5dp left margin. The others get back the margin captured when
            // the holder was created, which is needed because holders are reused across positions.
            if (position == 0) {
                layoutParams.leftMargin = ScreenCalcUtil.dip2px(context, 5);
            } else {
                layoutParams.leftMargin = holder.defaultLeftMargin;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the follow popup and updates the local flag at once, without waiting for the popup's
     * result, then notifyItemChanged rebinds the card so the button shows the new state.
     */
    private void unFollow(short followed, FollowKolDTO followKolDTO, int position) {
        Intent intent = new Intent(context, UserFollowedPopActivity.class);
        intent.putExtra("_userId", followKolDTO.userId);
        intent.putExtra("followed", followed);
        intent.putExtra("followedName", followKolDTO.nickname);
        intent.putExtra("followCode", 1);
        this.context.startActivity(intent);
        followKolDTO.followed = followed;
        notifyItemChanged(position);
    }

    @Override
    public int getItemCount() {
        return followKolDTOS.size();
    }

    /**
     * ButterKnife fills the view fields in the constructor. defaultLeftMargin keeps the layout's
     * own left margin so that onBindViewHolder can restore it.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        FrameLayout item_701_fl;

        SimpleDraweeView simpleDraweeView;

        TextView name;

        TextView category;

        TextView followBtn;

        SimpleDraweeView item_701_image1;

        SimpleDraweeView item_701_image2;

        SimpleDraweeView item_701_image3;

        int defaultLeftMargin;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // This is read before any bind changes it, so it holds the margin from the inflated
            // layout.
            defaultLeftMargin = ((LinearLayout.LayoutParams) item_701_fl.getLayoutParams()).leftMargin;
        }
    }
}
