/*
 * Lists other users as follow or fan rows in a RecyclerView, with one footer row after the last
 * user. The owning screen fills the public list, sets a PageManager whose hasMore controls the
 * footer's visibility, and sets a listener that receives follow, unfollow and row clicks. Each
 * user row shows an avatar, a nickname and a post count. Unless the row is the current user, it
 * also shows either a follow button or an already-followed button, chosen by the followed flag.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.content.Context;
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.common.HeadLetterUtils;
import com.syrorex.magicalpocket.views.activities.OthersListBaseActivity;
import com.zalteria.common.utils.HeadPicUtils;
import com.zalteria.common.utils.PageManager;
import com.zalteria.model.rest.bean.OtherUserDTO;

import java.util.ArrayList;
import java.util.List;

public class OthersFansOrFollowAdapter extends RecyclerView.Adapter<OthersFansOrFollowAdapter.ViewHolder> {
	private static final int TYPE_FOOT = 1;
	private static final int TYPE_BODY = 2;
	private Context context;
	/**
	 * This list is public and is also returned by getUserList, so callers change it directly; the
	 * adapter itself only reads it.
	 */
	public List<OtherUserDTO> list;
	private OthersListBaseActivity.OnItemClickListener onItemClickListener = null;
	/**
	 * Read on every footer bind, so it must be set before the first layout; the footer is bound
	 * even when the list is empty.
	 */
	private PageManager pageManager;

	public List<OtherUserDTO> getUserList() {
		return list;
	}

	public OthersFansOrFollowAdapter(Context context) {
		super();
		this.context = context;
		list = new ArrayList<>();
	}

	/**
	 * The last position is always the footer, one past the final user: with three users, positions
	 * 0 to 2 are bodies and 3 is the footer.
	 */
	@Override public int getItemViewType(int position) {
		if (position == getItemCount() - 1) {
			return TYPE_FOOT;
		}
		return TYPE_BODY;
	}

	@Override public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		ViewHolder holder = null;
		LayoutInflater inflater = LayoutInflater.from(context);
		if (viewType == TYPE_FOOT) {
			View footView = inflater.inflate(R.layout.fragment_mark_list_foot_item, parent, false);
			holder = new ViewHolder(footView);
		} else if (viewType == TYPE_BODY) {
			View v = inflater.inflate(R.layout.activity_follow_list_item, parent, false);
			holder = new ViewHolder(v);
		}
		return holder;
	}

	@Override public void onBindViewHolder(ViewHolder holder, final int position) {
		if (getItemViewType(position) == TYPE_FOOT) {
			// The footer stays in the count but is hidden with GONE once hasMore is false.
			holder.footItem.setVisibility(pageManager.hasMore() ? View.VISIBLE : View.GONE);
			holder.footItem.setBackgroundColor(ContextCompat.getColor(context, R.color.primary));
		} else if (getItemViewType(position) == TYPE_BODY) {
			OtherUserDTO otherUserDTO = list.get(position);
			// The placeholder avatar is a drawable picked from the nickname through HeadPicUtils
			// and HeadLetterUtils. The remote picture is only requested when headPic is non-empty.
			String name = HeadPicUtils.getNameLowerLetter(otherUserDTO.nickname);
			int resId = HeadLetterUtils.getLetterRes(name);
			holder.headIv.getHierarchy().setPlaceholderImage(context.getResources().getDrawable(resId));
			if (!TextUtils.isEmpty(otherUserDTO.headPic)) {
				holder.headIv.setImageURI(Uri.parse(otherUserDTO.headPic));
			}
			holder.nicknameTv.setText(TextUtils.isEmpty(otherUserDTO.nickname) ? "无名" : otherUserDTO.nickname);
			holder.like_commment_list_item_content.setText(otherUserDTO.markCount + "条动态");
			// Comparing against the logged-in user id hides both follow buttons on the user's own
			// row.
			if (otherUserDTO._userId.equals(ZalteriaApplication.getUserId_2())) {
				holder.activity_follow_user_list_item_follow_tv.setVisibility(View.GONE);
				holder.activity_follow_user_list_item_follow_already_tv.setVisibility(View.GONE);
			} else {
				if (otherUserDTO.followed == 1) {
					holder.activity_follow_user_list_item_follow_tv.setVisibility(View.GONE);
					holder.activity_follow_user_list_item_follow_already_tv.setVisibility(View.VISIBLE);
				} else {
					holder.activity_follow_user_list_item_follow_tv.setVisibility(View.VISIBLE);
					holder.activity_follow_user_list_item_follow_already_tv.setVisibility(View.GONE);
				}
			}
			// Follow and unfollow clicks pass holder.getAdapterPosition(), read at click time,
			// while the row click below passes the position captured at bind time.
			holder.activity_follow_user_list_item_follow_tv.setOnClickListener(new View.OnClickListener() {
				@Override public void onClick(View view) {
					onItemClickListener.onFllowed(view, holder.getAdapterPosition());
				}
			});
			holder.activity_follow_user_list_item_follow_already_tv.setOnClickListener(new View.OnClickListener() {
				@Override public void onClick(View view) {
					onItemClickListener.onUnFollowed(view, holder.getAdapterPosition());
				}
			});
			holder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override public void onClick(View view) {
					if (onItemClickListener != null) {
						onItemClickListener.onItemClick(view, position);
					}
				}
			});
		}
	}

	/**
	 * Returns one more than the list size to make room for the footer, so an empty list still
	 * yields 1.
	 */
	@Override public int getItemCount() {
		return list.size() + 1;
	}

	public class ViewHolder extends RecyclerView.ViewHolder {
		SimpleDraweeView headIv;
		TextView nicknameTv;
		TextView activity_follow_user_list_item_follow_tv;
		TextView activity_follow_user_list_item_follow_already_tv;
		FrameLayout footItem;
		TextView like_commment_list_item_content;

		public ViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}

	public void setPageManager(PageManager pageManager) {
		this.pageManager = pageManager;
	}

	public void setOnItemClickListener(OthersListBaseActivity.OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}

}
