/*
 * Lets the user manage channels. It parses the "my" and other channel lists from shared
 * preferences, using "tagList" when opened from GoodTabFragment and "tagList_haowen" otherwise,
 * and shows them in a four-column draggable grid. On back, it compares the current "my" list with
 * a snapshot taken at open. Only when they differ does it save the preferences, rewrite the tag
 * database and, for a signed-in user, upload the new order.
 */
package com.syrorex.magicalpocket.views.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.views.adapters.ChannelAdapter;
import com.syrorex.magicalpocket.views.base.BaseActivity;
import com.syrorex.magicalpocket.views.custom_views.dragview_helper.ItemDragHelperCallback;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.model.DataCenter;
import com.zalteria.model.database.TagDbSource;
import com.zalteria.model.database.bean.Tag;
import com.zalteria.model.rest.MeiwuRestSource;
import com.zalteria.model.rest.bean.MyOtherTagDTO;
import com.zalteria.model.rest.bean.TagImageItem;
import com.zalteria.model.rest.bean.TagItem;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class ChannelActivity extends BaseActivity {
	TextView tvTitleName;
	ImageButton ivBack;
	RecyclerView channel_rv;

	//好物或好文频道信息
	private MeiwuRestSource meiwuRestSource;
	private TagDbSource tagDbSource;
	/**
	 * Both objects are parsed from the same string, so they are independent. tagListBean feeds the
	 * adapter and is saved on back, while quiteTagListBean stays as the snapshot for comparison.
	 */
	private MyOtherTagDTO tagListBean, quiteTagListBean;
	/**
	 * This is the same list object as tagListBean.listMyPindao, so whatever the adapter does to it
	 * is saved with tagListBean.
	 */
	private List<TagItem> myTagList;
	/**
	 * Size of the "my" list at open. A different size on back counts as a change.
	 */
	private int myTagListNum;
	private List<TagItem> otherTagList;
	private boolean isGoodTab;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_channel);
		ButterKnife.bind(this);
		initView();
		tagDbSource = DataCenter.getTagDbSource(ZalteriaApplication.getContext());
		meiwuRestSource = DataCenter.getMeiwuRestSource(ZalteriaApplication.getContext());
	}

	private void initView() {
		ivBack.setVisibility(View.VISIBLE);
		tvTitleName.setText("频道管理");

		// 获取传递的数据
		Intent intent = getIntent();
		String fromFragment = intent.getStringExtra("fromFragment");
		if ("GoodTabFragment".equals(fromFragment)) {
			isGoodTab = true;
			tagListBean = new Gson().fromJson(SharedPreferenesUtil.getDefultString(ZalteriaApplication.getContext(), "tagList"), MyOtherTagDTO.class);
			quiteTagListBean = new Gson().fromJson(SharedPreferenesUtil.getDefultString(ZalteriaApplication.getContext(), "tagList"), MyOtherTagDTO.class);
		} else {
			isGoodTab = false;
			tagListBean = new Gson().fromJson(SharedPreferenesUtil.getDefultString(ZalteriaApplication.getContext(), "tagList_haowen"), MyOtherTagDTO.class);
			quiteTagListBean = new Gson().fromJson(SharedPreferenesUtil.getDefultString(ZalteriaApplication.getContext(), "tagList_haowen"), MyOtherTagDTO.class);
		}
		// If the preference string is empty, Gson yields null, and the lists stay null.
		if (tagListBean != null) {
			myTagList = tagListBean.listMyPindao;
			myTagListNum = myTagList.size();
			otherTagList = tagListBean.listKtjPindao;
		}
		final GridLayoutManager manager = new GridLayoutManager(ChannelActivity.this, 4);
		channel_rv.setLayoutManager(manager);

		final ItemDragHelperCallback callback = new ItemDragHelperCallback();
		// The ItemTouchHelper supplies the drag gestures on the grid. The adapter also receives
		// the helper.
		final ItemTouchHelper helper = new ItemTouchHelper(callback);
		helper.attachToRecyclerView(channel_rv);

		final ChannelAdapter adapter = new ChannelAdapter(ChannelActivity.this, helper, myTagList, otherTagList, fromFragment);

		manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
			@Override
			public int getSpanSize(int position) {
				int type = adapter.getItemViewType(position);
				// View types 1 and 3 take one of the four columns, and every other type spans the
				// full row. For example, four type-1 items fill one row, while any other type sits
				// alone.
				return (type == 1 || type == 3) ? 1 : 4;
			}
		});
		channel_rv.setAdapter(adapter);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.common_title_return_imgBtn:
				//返回处理
				onBackPressed();
				break;
		}
	}

	@Override
	public void onBackPressed() {
		// super runs first and starts finishing the activity. The saving below still runs after
		// it.
		super.onBackPressed();

		//修改└我的频道┐信息
		try {
			boolean isListChanged = false;
			int size = myTagList.size();
			// With equal sizes, names are compared position by position. For example, A,B
			// reordered to B,A differs at index 0.
			if (myTagListNum != size) {
				isListChanged = true;
			} else {
				//与刚进来时的频道对比
				for (int i = 0; i < myTagList.size(); i++) {
					if (!quiteTagListBean.listMyPindao.get(i).name.equals(myTagList.get(i).name)) {
						isListChanged = true;
						break;
					}
				}
			}

			if (isListChanged) {
				// 标签排序并存储

				List<Tag> tags = new ArrayList<>(); //转换为Tag列表
				// Converts each channel into a Tag with a null id, copying its id, sort id and
				// name, and storing its image fields as JSON.
				if (myTagList != null && myTagList.size() > 0) {
					for (TagItem tagItem : myTagList) {
						Tag tag = new Tag();
						tag.setId(null);
						tag.setTagId(tagItem.id);
						tag.setSortid(tagItem.sort_id);
						tag.setTagName(tagItem.name);
						tag.setTagImageJson(new Gson().toJson(new TagImageItem(tagItem.pindaoPicNormal, tagItem.pindaoPicSelected, tagItem.pindaoPicWidth, tagItem.pindaoPicHeight, tagItem.pindaoPicNeedShow, tagItem.pindaoPageUrl, tagItem.pindaoType)));
						tags.add(tag);
					}
				}
				// Saves the whole tagListBean, including the other-channel list, back to the
				// preference key it was read from.
				SharedPreferenesUtil.setDefultString(ChannelActivity.this, isGoodTab ? "tagList" : "tagList_haowen", new Gson().toJson(tagListBean));

				// Stores the new tags for this tab, then loads them back, and the upload reads
				// that order from the database.
				tagDbSource.storeInitTags(tags, isGoodTab);

				//调整
				tagDbSource.loadAllTags(isGoodTab);

				//保存标签（修改顺序封装成String）
				uploadCustomTag();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private void uploadCustomTag() {
		// Uploading happens only when a user id is present.
		if (!TextUtils.isEmpty(ZalteriaApplication.getUserId_2())) {
			//标签排版

			StringBuilder stringBuilder = new StringBuilder();
			List<String> ids = new ArrayList<>();

			List<Tag> tags = tagDbSource.syncLoadAllTags(isGoodTab);
			if (tags != null && tags.size() > 0) {
				// Joins the tag ids with commas and then drops the trailing comma. For example,
				// ids 3, 7, 9 give "3,7,9", and no tags give "".
				for (Tag tag : tags) {
					stringBuilder.append(tag.getTagId());
					stringBuilder.append(",");
				}
				if (stringBuilder.length() > 0) {
					stringBuilder.deleteCharAt(stringBuilder.length() - 1);
				}
			}
			// The goods tab and the haowen tab upload to different endpoints.
			if (isGoodTab) {
				meiwuRestSource.updatePindao(stringBuilder.toString());
			} else {
				meiwuRestSource.updateHaowenPindao(stringBuilder.toString());
			}
		}
	}
}
