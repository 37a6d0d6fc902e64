/*
 * Base for list screens about other users. It listens on the data bus only between onResume and
 * onPause. dealFollowed opens the follow popup for a user, or for the user's categories when the
 * model lists any.
 */
package com.syrorex.magicalpocket.views.activities;

import android.content.Intent;
import android.view.View;

import com.syrorex.magicalpocket.common.CategoryUtil;
import com.syrorex.magicalpocket.views.base.BaseActivity;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.model.rest.bean.OtherUserDTO;

public class OthersListBaseActivity extends BaseActivity {
	protected String _userId;
	@Override
	public void onResume() {
		super.onResume();
		BusProvider.getDataBusInstance().register(this);
	}
	@Override
	public void onPause() {
		super.onPause();
		BusProvider.getDataBusInstance().unregister(this);
	}
	protected void dealFollowed(OtherUserDTO model, short followed) {
		try {
			Intent intent = new Intent(this, UserFollowedPopActivity.class);
			// Prefers _userId and falls back to userId when it is null.
			intent.putExtra("_userId", model._userId==null?model.userId:model._userId);
			intent.putExtra("followed", followed);
			// With no categories the popup targets the user by nickname with followCode 1.
			// Otherwise it uses followCode 3 with the categories joined by commas.
			if (model.categories == null || model.categories.size() == 0) {
				intent.putExtra("followedName", model.nickname);
				intent.putExtra("followCode", 1);
			} else {
				intent.putExtra("followCode", 3);
				intent.putExtra("followedName", CategoryUtil.getCategories(model.categories, true, ","));
				intent.putExtra("categoryId", CategoryUtil.getCategories(model.categories, false, ","));
			}
			this.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Callbacks for list rows: a plain tap plus separate follow and unfollow taps, each given the
	 * view and its position.
	 */
	public interface OnItemClickListener {
		void onItemClick(View view, int position);

		/**
		 * 点击关注
		 */
		void onFllowed(View view, int position);

		/**
		 * 点击取消关注
		 */
		void onUnFollowed(View view, int position);

	}
}
