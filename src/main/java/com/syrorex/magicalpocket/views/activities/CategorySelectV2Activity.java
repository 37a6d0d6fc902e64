/*
 * Shows the user's categories for one mark as a checkable list in a window docked at the bottom of
 * the screen. On commit it either posts the checked categories on the data bus or writes their ids
 * to the mark. The category JSON comes from a shared-preferences cache chosen by whether the
 * mark's type is 21. On a cache miss, a request goes out and the matching bus response fills the
 * cache and builds the list. The initCategory flag makes the pop-in animation play once and makes
 * later list responses be ignored. Outside touches and commit both close the screen through
 * dismiss, which fades the screen out and then finishes.
 */
package com.syrorex.magicalpocket.views.activities;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.common.MarkUpdateUtil;
import com.syrorex.magicalpocket.views.adapters.SelectCategoryListV2Adapter;
import com.syrorex.magicalpocket.views.custom_views.ToastFactory;
import com.syrorex.magicalpocket.views.listeners.OnItemClickListener;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.JsonUtil;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.bean.CategoryDTO;
import com.zalteria.model.rest.bean.MarkDTO;
import com.zalteria.model.rest.response.CategoryRestResponse;
import com.squareup.otto.Subscribe;

import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class CategorySelectV2Activity extends Activity {
	RecyclerView category_show_list_rv;
	TextView category_select_commit_tv;
	LinearLayout category_show_create_ll;
	LinearLayout category_show_create_category_ll;
	LinearLayout copy_collect_save_container_ll;
	LinearLayout copy_collect_save_ll;
	private Handler handler;
	SelectCategoryListV2Adapter categoryListAdapter;
	/**
	 * Taken from the "mark" intent extra. Its type picks which category list is used, type 21
	 * picks the goods list, and its id is the target of a non-select commit.
	 */
	private MarkDTO markDTO;
	/**
	 * Holds the category list as a JSON array string. The response handlers set it to "[]" when a
	 * request fails.
	 */
	private String categorys;
	/**
	 * False until the list is first built. After that, list responses are ignored and the show
	 * animation does not replay.
	 */
	private boolean initCategory;
	/**
	 * When true, commit posts the checked categories on the bus instead of updating the mark.
	 */
	private boolean isSelectActivity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_category_select_v2);
		handler = new Handler();

		// Any exception in setup is only printed. The activity stays open with whatever was set up
		// before it.
		try {
			ButterKnife.bind(this);
			// Registers on both buses before any request is sent, so the list responses and create
			// events reach the @Subscribe methods below.
			BusProvider.getDataBusInstance().register(this);
			BusProvider.getUiBusInstance().register(this);
			markDTO = (MarkDTO) getIntent().getSerializableExtra("mark");
			isSelectActivity = getIntent().getBooleanExtra("isSelectActivity", false);
			initView();
			// Type 21 uses the "user_haowu_category_list" cache and requests with
			// getCategorySort(1). Every other type uses the haowen cache with getCategorySort(0).
			if (markDTO.type == 21) {
				categorys = SharedPreferenesUtil.getDefultString(ZalteriaApplication.getContext(), "user_haowu_category_list");
				if (!TextUtils.isEmpty(categorys)) {
					initCategoryView();
				} else {
					// On a cache miss, the list is built later, in getHaoWuCategoryListResponse.
					DataCenter.getCategoryRestSource(ZalteriaApplication.getContext())
							.getHaoWuCategoryList(false, false, ZalteriaApplication.getCategorySort(1), "CategorySelectV2Activity");
				}
			} else {
				categorys = SharedPreferenesUtil.getDefultString(ZalteriaApplication.getContext(), "user_haowen_category_list");
				if (!TextUtils.isEmpty(categorys)) {
					initCategoryView();
				} else {
					DataCenter.getCategoryRestSource(ZalteriaApplication.getContext())
							.getHaoWenCategoryList(false, false, ZalteriaApplication.getCategorySort(0), "CategorySelectV2Activity");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			BusProvider.getDataBusInstance().unregister(this);
			BusProvider.getUiBusInstance().unregister(this);
		} catch (IllegalArgumentException e) {
			// Already unregistered by the commit, or never registered.
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	private void initView() {
		categoryListAdapter = new SelectCategoryListV2Adapter(this);
		categoryListAdapter.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(View childView, int position) {
				// A tap flips the row's checked flag in place, and the whole list is redrawn.
				categoryListAdapter.list_info.get(position).checked = !categoryListAdapter.list_info.get(position).checked;
				categoryListAdapter.notifyDataSetChanged();
			}
		});

		category_show_list_rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
		category_show_list_rv.setAdapter(categoryListAdapter);

        /* 创建pop， 设置宽高 */
		WindowManager.LayoutParams params = getWindow().getAttributes();
		// Anchors the window to the bottom at full width, with height wrapping the content, so it
		// opens as a bottom sheet.
		params.gravity = Gravity.BOTTOM;
		params.width = WindowManager.LayoutParams.MATCH_PARENT;
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		getWindow().setAttributes(params);

	}

	private void initCategoryView() {
		// The list is cleared first, so a rebuild replaces the rows instead of appending to them.
		categoryListAdapter.list_info.clear();
		List<CategoryDTO> categoryDTOS = getList(categorys);
		if (categoryDTOS != null && !categoryDTOS.isEmpty()) {
			//按markDTO已有的分类设置选中状态
			if (markDTO.categorys != null && !markDTO.categorys.isEmpty()) {
				// Marks each listed category whose id matches one already on the mark. For
				// example, with list ids a, b, c and the mark holding b, only b starts checked.
				// Mark entries with a null id never match.
				for (CategoryDTO categoryDTO : categoryDTOS) {
					for (CategoryDTO categoryDTOCheck : markDTO.categorys) {
						if (categoryDTOCheck.id != null && categoryDTOCheck.id.equals(categoryDTO.id)) {
							categoryDTO.checked = true;
						}
					}
				}
			}
			categoryListAdapter.list_info.addAll(categoryDTOS);
		}
		// An empty list hides the list, the commit button and the create row, and shows only the
		// create-category prompt. A non-empty list shows the reverse.
		if (categoryListAdapter.list_info == null || categoryListAdapter.list_info.size() <= 0) {
			category_show_list_rv.setVisibility(View.GONE);
			category_select_commit_tv.setVisibility(View.GONE);
			category_show_create_ll.setVisibility(View.GONE);
			category_show_create_category_ll.setVisibility(View.VISIBLE);
		} else {
			category_show_list_rv.setVisibility(View.VISIBLE);
			category_select_commit_tv.setVisibility(View.VISIBLE);
			category_show_create_category_ll.setVisibility(View.GONE);
			category_show_create_ll.setVisibility(View.VISIBLE);
		}
		categoryListAdapter.notifyDataSetChanged();

		//首次加载时显示弹出动画
		if (!initCategory) {
			initCategory = true;
			// The container is revealed 100 ms later with the show animation, on the first build
			// only.
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					copy_collect_save_container_ll.setVisibility(View.VISIBLE);
					copy_collect_save_container_ll.setAnimation(AnimationUtils.loadAnimation(CategorySelectV2Activity.this, R.anim.copy_collect_save_show_anim));
				}
			}, 100);

		}
	}

	private List<CategoryDTO> getList(String categorys) {
		// Gson builds an ArrayList for a Collection type, so the parsed result fits the List
		// variable.
		Type listType = new TypeToken<Collection<CategoryDTO>>() {
		}.getType();
		// Gson returns null for an empty or null string, which the next check turns into an empty
		// list.
		List<CategoryDTO> list = JsonUtil.getGSON().fromJson(categorys, listType);

		if (list == null || list.isEmpty()) {
			list = new ArrayList<>();
		} else {
			//去掉id中含“-”的分类
			for (Iterator<CategoryDTO> it = list.iterator(); it.hasNext(); ) {
				CategoryDTO categoryDTO = it.next();
				// Each parsed category needs a non-null id here. For example, ids "12" and "3-4"
				// leave only "12".
				if (categoryDTO.id.contains("-")) {
					it.remove();
				}
			}
		}
		return list;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// 如果点击位置在控件外部，则退出
		int x = (int) event.getX();
		int y = (int) event.getY();
		Rect rect = new Rect();
		copy_collect_save_container_ll.getGlobalVisibleRect(rect);//获取pop的位置
		// If a touch falls outside the container's visible rectangle, dismiss starts the hide
		// animation, and a second finish runs 400 ms later regardless of that animation.
		if (!rect.contains(x, y)) {
			dismiss();
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					finish();
				}
			}, 400);
		}
		// Returning false leaves the event unconsumed.
		return false;
	}

	public void onClick(View view) {
		try {
			switch (view.getId()) {
				case R.id.category_select_commit_tv:
					try {
						// Collects the ids and the DTOs of the checked rows, in list order.
						List<CategoryDTO> checkedDTOs = new ArrayList<>();
						List<String> categorys = new ArrayList<>();
						for (CategoryDTO dto : categoryListAdapter.list_info) {
							if (dto.checked) {
								categorys.add(dto.id);
								checkedDTOs.add(dto);
							}
						}
						// If nothing is checked, a toast is shown and the screen stays open.
						if (categorys.isEmpty()) {
							//选中一个
							ToastFactory.showNormalToast("请选择一个分类");
							return;
						}
						// Unregisters before posting, so this activity gets no further bus events
						// while it closes. onDestroy then catches the second unregister.
						BusProvider.getDataBusInstance().unregister(this);
						BusProvider.getUiBusInstance().unregister(this);
						// In select mode, the checked DTOs go to whoever listens on the data bus.
						// Otherwise, the id list is written to the mark through MarkUpdateUtil.
						if (isSelectActivity) {
							BusProvider.getDataBusInstance().post(new CategoryRestResponse.CategorysFromCategorySelectV2Response(checkedDTOs));
						} else {
							MarkUpdateUtil.updateCategory(markDTO.id, categorys);
						}
						dismiss();
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				case R.id.category_show_create_category_rl:
				case R.id.category_show_create_ll:
					// Both create rows open the same screen. isgoods is 1 for a type-21 mark and 0
					// otherwise, and fromPage carries this class's simple name.
					Intent intent = new Intent(CategorySelectV2Activity.this, CategoryCreateActivity.class);
					intent.putExtra("isgoods", markDTO.type == 21 ? 1 : 0);
					intent.putExtra("isCollectInto", 1);
					intent.putExtra("fromPage", getClass().getSimpleName());
					startActivity(intent);
					break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Subscribe
	public void getHaoWenCategoryListResponse(CategoryRestResponse.GetHaoWenCategoryListResponse getHaoWenCategoryListResponse) {
		// Only the response matching the mark's type is handled, and only before the first build.
		// Responses arriving later leave the list alone.
		if (markDTO.type != 21) {
			if (!initCategory) {
				// On success, the list is cached under the haowen key, so the next open skips the
				// request. On failure, "[]" leads to the create-category prompt.
				if (getHaoWenCategoryListResponse.code == HttpURLConnection.HTTP_OK && getHaoWenCategoryListResponse.data != null && getHaoWenCategoryListResponse.data.list != null) {
					categorys = JsonUtil.getGSON().toJson(getHaoWenCategoryListResponse.data.list);
					SharedPreferenesUtil.setDefultString(ZalteriaApplication.getContext(), "user_haowen_category_list", categorys);
					initCategoryView();
				} else {
					categorys = "[]";
					initCategoryView();
				}
			}
		}
	}

	@Subscribe
	public void getHaoWuCategoryListResponse(CategoryRestResponse.GetHaoWuCategoryListResponse getHaoWuCategoryListResponse) {
		// Same flow as the haowen handler, using the goods cache key for type-21 marks.
		if (markDTO.type == 21) {
			if (!initCategory) {
				if (getHaoWuCategoryListResponse.code == HttpURLConnection.HTTP_OK && getHaoWuCategoryListResponse.data != null && getHaoWuCategoryListResponse.data.list != null) {
					categorys = JsonUtil.getGSON().toJson(getHaoWuCategoryListResponse.data.list);
					SharedPreferenesUtil.setDefultString(ZalteriaApplication.getContext(), "user_haowu_category_list", categorys);
					initCategoryView();
				} else {
					categorys = "[]";
					initCategoryView();
				}
			}
		}
	}

	/**
	 * 在页面创建分类
	 */
	@Subscribe
	public void createCategoryFromCollectResponse(CategoryRestResponse.CreateCategoryFromCollectResponse createCategoryFromCollectResponse) {

		// A newly created category arrives already checked.
		createCategoryFromCollectResponse.categoryDTO.checked = true;

		// The new category goes on top of a non-empty list. For an empty list, the views also
		// switch from the create prompt to the list and the commit button.
		if (!categoryListAdapter.list_info.isEmpty()) {
			categoryListAdapter.list_info.add(0, createCategoryFromCollectResponse.categoryDTO);
		} else {
			categoryListAdapter.list_info.add(createCategoryFromCollectResponse.categoryDTO);
			category_show_list_rv.setVisibility(View.VISIBLE);
			category_select_commit_tv.setVisibility(View.VISIBLE);
			category_show_create_category_ll.setVisibility(View.GONE);
			category_show_create_ll.setVisibility(View.VISIBLE);
		}
		categoryListAdapter.notifyDataSetChanged();

	}

	/**
	 * Plays the hide animation on the container, and finishes the activity when that animation
	 * ends. At the same time, the window dim is faded out.
	 */
	public void dismiss() {
		//普通动画
		Animation mHiddenAction = AnimationUtils.loadAnimation(this, com.syrorex.magicalpocket.R.anim.channel_anim_hide);
		mHiddenAction.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				copy_collect_save_container_ll.setVisibility(View.GONE);
				finish();
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}
		});
		copy_collect_save_container_ll.startAnimation(mHiddenAction);

		// Steps the window's dimAmount through eight values, from 0.7 down to 0, over 200 ms. Each
		// frame writes the value back to the window attributes.
		ValueAnimator increaseBackgroundAlphaAnimator = ValueAnimator.ofFloat(0.7f, 0.6f, 0.5f, 0.4f, 0.3f, 0.2f, 0.1f, 0f);
		increaseBackgroundAlphaAnimator.setDuration(200);
		increaseBackgroundAlphaAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			public void onAnimationUpdate(ValueAnimator animation) {
				float newAlphaValue = (float) animation.getAnimatedValue();
				WindowManager.LayoutParams lp = getWindow().getAttributes();
				lp.dimAmount = newAlphaValue;
				getWindow().setAttributes(lp);
			}
		});
		increaseBackgroundAlphaAnimator.start();
	}

}
