/*
 * A bottom-anchored dialog where the user picks which categories a bookmark (MarkDTO) belongs to.
 * Each constructor loads the user's category list from a JSON string in shared preferences,
 * appends an "add" sentinel item and moves the mark's current categories to the front. onCreate
 * binds the views, and initView splits the list into ViewPager pages of 18 items, each a 3-column
 * grid, with one dot per page when there is more than one page. Tapping an item toggles its
 * checked flag, and tapping the sentinel opens CategoryAddPopWindow. Submit collects the checked
 * items on a worker thread, updates the mark, and has the handler post a bus event chosen by type.
 */
package com.syrorex.magicalpocket.views.custom_views.category;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.common.MarkUpdateUtil;
import com.syrorex.magicalpocket.views.adapters.CategoryGridAdapter;
import com.syrorex.magicalpocket.views.adapters.CategoryPagerAdapter;
import com.syrorex.magicalpocket.views.custom_views.decoration.DividerGridItemDecoration;
import com.syrorex.magicalpocket.views.fragments.PersonalMarkListFragment;
import com.syrorex.magicalpocket.views.iviews.CategoryShowView;
import com.syrorex.magicalpocket.views.listeners.OnItemClickListener;
import com.syrorex.magicalpocket.views.responses.MarkViewResponse;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.JsonUtil;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.common.utils.ThreadManager;
import com.zalteria.model.database.bean.Mark;
import com.zalteria.model.rest.bean.CategoryDTO;
import com.zalteria.model.rest.bean.MarkDTO;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class CategoryShowDialog extends Dialog implements CategoryShowView {

	public static final int MARK_LIST = 0;
	public static final int MARK_SOURCE_LIST = 1;

	private Activity context;
	private CategoryPagerAdapter categoryPagerAdapter; // 标签栏分页
	/**
	 * After construction the last element is always the "add" sentinel. The add-click test in
	 * getViewPagerItem and the insertion in addCategory both depend on it staying last.
	 */
	private List<CategoryDTO> categoryList = new ArrayList<>(); // 存储标签列表

	/**
	 * These fields are package-private so that the ViewBinder in the same package can assign them
	 * during ButterKnife.bind in onCreate.
	 */
	ViewPager category_show_pager_page_vp;
	TextView category_show_pager_title_name_tv;
	TextView category_show_pager_title_dot_tv;
	TextView category_show_pager_title_num_tv;
	LinearLayout category_show_pager_dots_ll;
	Button category_show_pager_submit_btn;

	/**
	 * Used with pageItemCount to turn a page-local grid position into a categoryList index. For
	 * example, page 1, position 4 gives 1*18+4 = 22.
	 */
	private int currentIndex = 0; 				// 默认选中位置为0
	private int pageItemCount = 18;				// 每页放置条目数量为18
	private int gridItemCount = 3;				// 每行放置宫格数量为3个
	// 设置标签完成, 消息what为type
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// The UpdateMarkResponse for type 1 carries markListPostion, which only the first
			// constructor sets. A what value other than 1 or 2 posts nothing.
			switch (msg.what){
				case 1:
					BusProvider.getDataBusInstance().post(new MarkViewResponse.UpdateMarkResponse(markListPostion, selectedMark, true));
					break;
				case 2:
					BusProvider.getDataBusInstance().post(new MarkViewResponse.UpdateMarkContentCategoryResponse(selectedMark));
					break;
			}
		}
	};
	private MarkDTO selectedMark;				// 点击的书签
	private int markListPostion;				// 点击的书签在列表中的位置
	/**
	 * The number of pages, computed at the start of every initView call.
	 */
	private int viewPager_size;					// pageSize
	private List<View> list_Views; 				// ViewPager的数据源
	private View.OnClickListener clickListener;
	/**
	 * Only filled when there are two or more pages. setCurDot is reached only through the page
	 * listener, which is registered only in that same case.
	 */
	private ImageView[] dots;					// 记录小圆点的view  
	private PersonalMarkListFragment markListFragement;
	private List<CategoryDTO> selectedCategoryList;
	private List<Mark> selectedMarkList;
	private int type = 0;						// 由构造方法决定(1为带列表位置的书签, 2为带弹框样式的书签)
	private int style = 1;                      // 弹框动画样式(0使用categoryaddpopwindow动画, 其他使用sortstatus动画)

	/**
	 * selectedMark must be non-null, because its categorys list is read without a check below.
	 */
	public CategoryShowDialog(Activity context, int markListPostion, MarkDTO selectedMark) {
		super(context, R.style.dialog);
		this.context = context;
		this.markListPostion = markListPostion;
		this.selectedMark = selectedMark;
		this.type = 1;
		// 读取存储的标签数据源
		String user_category_json = SharedPreferenesUtil.getDefultString(ZalteriaApplication.getContext(), "user_haowen_category_list");
		if(!TextUtils.isEmpty(user_category_json)){
			Type collectionType = new TypeToken<Collection<CategoryDTO>>(){}.getType();
			categoryList = JsonUtil.getGSON().fromJson(user_category_json, collectionType);
		}
		// 末尾加入'+'项, 点击时弹出新增标签窗口
		CategoryDTO addCategoryChild = new CategoryDTO();
		addCategoryChild.name = "add";
		categoryList.add(addCategoryChild);
		// This is the mark's own list, not a copy. orderList marks these objects checked and puts
		// the same objects at the front of categoryList.
		selectedCategoryList = selectedMark.categorys;
		orderList();
	}

	/**
	 * 所需参数: 书签 selectedMark, 弹框样式 style
	 */
	public CategoryShowDialog(Activity context, MarkDTO selectedMark, int style) {
		super(context, R.style.dialog);
		this.context = context;
		this.selectedMark = selectedMark;
		// type 2 chooses the content-category event on submit and lets style choose the window
		// animation. markListPostion keeps its default of 0.
		this.type = 2;
		this.style = style;
		// 读取存储的标签数据源
		String user_category_json = SharedPreferenesUtil.getDefultString(ZalteriaApplication.getContext(), "user_haowen_category_list");
		if(!TextUtils.isEmpty(user_category_json)){
			Type collectionType = new TypeToken<Collection<CategoryDTO>>(){}.getType();
			categoryList = JsonUtil.getGSON().fromJson(user_category_json, collectionType);
		}
		// 末尾加入'+'项, 点击时弹出新增标签窗口
		CategoryDTO addCategoryChild = new CategoryDTO();
		addCategoryChild.name = "add";
		categoryList.add(addCategoryChild);
		selectedCategoryList = selectedMark.categorys;
		orderList();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_category_show_pager);
		Window dialogWindow = getWindow();
		// type 1 always uses the categoryaddpopwindow animation. type 2 uses it only when style is
		// 0 and otherwise uses the sortstatus animation.
		if(this.type == 2){
			if(style == 0)
				dialogWindow.setWindowAnimations(R.style.categoryaddpopwindow_anim_style);
			else
				dialogWindow.setWindowAnimations(R.style.sortstatus_dialog_anim_style);
		}else
			dialogWindow.setWindowAnimations(R.style.categoryaddpopwindow_anim_style);

		// The window spans the full width, wraps its height and sits at the bottom. With BOTTOM
		// gravity, y is the offset up from the bottom edge, here 90dp.
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		dialogWindow.setGravity(Gravity.BOTTOM);
		lp.y = ScreenCalcUtil.dip2px(context, 90);
		lp.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
		// Must come before initView, which reads every bound view field.
		ButterKnife.bind(this);
		initView();
	}
	/**
	 * 已选中的标签排在前面, 其余标签设为未选中排在后面, 用来分页
	 */
	public void orderList(){
		try{
			// Skipped when only the sentinel is present. Example: a stored list [A, B, C, add]
			// with the mark holding [B] becomes [B, A, C, add], and A and C are reset to
			// unchecked. The sentinel has a null id, so it never matches and stays last among the
			// unchecked items.
			if(categoryList.size() > 1){
				for(CategoryDTO category: selectedCategoryList)
					category.checked = true;
				List<CategoryDTO> newCategoryList = new ArrayList<>();
				boolean isExist;
				// 判断已经选中的标签, 未选中的标签放于末尾
				for(int i=0; i<categoryList.size(); i++){
					isExist = false;
					for(CategoryDTO category: selectedCategoryList){
						// The selected category's id must be non-null, since equals is called on
						// it. A selected category that is absent from the stored list is still
						// placed at the front.
						if(category.id.equals(categoryList.get(i).id)){
							isExist = true;
						}
					}
					if(!isExist){
						CategoryDTO newCategory = categoryList.get(i);
						newCategory.checked = false;
						newCategoryList.add(newCategory);
					}
				}
				categoryList.clear();
				categoryList.addAll(selectedCategoryList);
				categoryList.addAll(newCategoryList);
			}
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Called by the ViewBinder when the submit button is clicked. The worker thread reads
	 * categoryList and writes selectedMark.categorys, while dismiss runs at once without waiting
	 * for that work.
	 */
	void onClick(View view){
		ThreadManager.getThreadManagerInstance().execute(new Runnable() {
					@Override
					public void run() {
						List<String> categoryIds = new ArrayList<String>();
						List<CategoryDTO> selectedCategoryList = new ArrayList<CategoryDTO>();
						// The result holds the checked items in categoryList order, so after
						// orderList the previously selected categories come first.
						for(CategoryDTO category: CategoryShowDialog.this.categoryList){
							if(category.checked){
								categoryIds.add(category.id);
								selectedCategoryList.add(category);
							}
						}
						/** 执行更新标签接口 **/
						MarkUpdateUtil.updateCategory(CategoryShowDialog.this.selectedMark.id, categoryIds);

						/**
						 * 更新本地标签信息
						 */
						if(type == 1){
							CategoryShowDialog.this.selectedMark.categorys = selectedCategoryList;
						}
						else if(type == 2){
							CategoryShowDialog.this.selectedMark.categorys = selectedCategoryList;
						}
						// 按type发送不同消息体进行局部更新
						handler.sendEmptyMessage(type);
					}
				}
		);
		dismiss();
	}
	
	/**
	 * 设置点击监听
	 * 
	 * @param l
	 */
	public void setOnClickListener(View.OnClickListener l) {
		this.clickListener = l;
	}
	
	/**
	 * 初始化ViewPager
	 */
	private void initView() {
		// 根据分类全部列表确定分页数
		viewPager_size = (categoryList.size() + pageItemCount - 1) / pageItemCount;
		// 设置标题
		category_show_pager_title_name_tv.setText("将书签放入标签");
		// The count and dot labels in the title are hidden, and the submit button is shown.
		category_show_pager_title_num_tv.setVisibility(View.GONE);
		category_show_pager_title_dot_tv.setVisibility(View.GONE);
		category_show_pager_submit_btn.setVisibility(View.VISIBLE);
		// 宽度铺满, 高度按标签行数计算
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, createViewPagerHeight());
		// The height comes from the current list size, so it grows when addCategory adds items and
		// initView runs again.
		lp.topMargin = ScreenCalcUtil.dip2px(context, 24);
		lp.leftMargin = ScreenCalcUtil.dip2px(context, 20);
		lp.rightMargin = ScreenCalcUtil.dip2px(context, 20);
		category_show_pager_page_vp.setLayoutParams(lp);
		list_Views = new ArrayList<View>();
		// 创建viewPager中每个单项
		for (int i = 0; i < viewPager_size; i++) {
			// One grid per page. With 20 categories, viewPager_size is (20+17)/18 = 2, and the
			// pages hold items 0–17 and 18–19.
			list_Views.add(getViewPagerItem(i));
		}
		// initView runs again from addCategory and setChecked. Each run builds new page views and
		// a new adapter that replace the old ones.
		categoryPagerAdapter = new CategoryPagerAdapter(list_Views);
		category_show_pager_page_vp.setAdapter(categoryPagerAdapter);
		if (viewPager_size > 0) {
			// Old dots are cleared first so that a rebuild does not stack a second set of dots.
			category_show_pager_dots_ll.removeAllViews();
			if (1 == viewPager_size) {
				// 只有一页时不显示圆点
				category_show_pager_dots_ll.removeAllViews();
			} else if (1 < viewPager_size) {
				// 创建点点
				for (int i = 0; i < viewPager_size; i++) {
					ImageView img_dot = new ImageView(context);
					LinearLayout.LayoutParams dotLp = new LinearLayout.LayoutParams(ScreenCalcUtil.dip2px(context, 6), ScreenCalcUtil.dip2px(context, 6));
					img_dot.setBackgroundResource(R.drawable.category_show_pager_dot_selected);
					dotLp.rightMargin = ScreenCalcUtil.dip2px(context, 4);
					dotLp.leftMargin = ScreenCalcUtil.dip2px(context, 4);
					category_show_pager_dots_ll.addView(img_dot, dotLp);
				}
				dots = new ImageView[viewPager_size];
				// 记录point点
				for (int i = 0; i < viewPager_size; i++) {
					dots[i] = (ImageView) category_show_pager_dots_ll.getChildAt(i);
				}
				// The current page's dot gets the dot_unselected drawable and every other dot gets
				// dot_selected, which is the same pairing setCurDot uses.
				dots[currentIndex].setBackgroundResource(R.drawable.category_show_pager_dot_unselected);
				category_show_pager_page_vp.setCurrentItem(currentIndex);
				category_show_pager_page_vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
					@Override
					public void onPageSelected(int selectedPage) {
						setCurDot(selectedPage);
					}
					@Override
					public void onPageScrolled(int scrolledPage, float positionOffset, int positionOffsetPixels) {}
					@Override
					public void onPageScrollStateChanged(int state) {}
				});
			}
		}
	}

	/**
	 * 计算标签栏高度
	 * @return 高度
	 */
	public int createViewPagerHeight(){
		// The row height is the item dimension plus 6 pixels. The row count is ceil(count/3),
		// capped at 6, which matches 18 items in 3 columns. For example, 7 categories give 3 rows
		// and 40 categories give 6.
		int mark_edit_ll_height = (int) context.getResources().getDimension(R.dimen.category_show_pager_grid_item_parent_h) + 6;
		int categoryCount = categoryList.size();
		if(categoryCount <=3){
			return mark_edit_ll_height;
		}else if(categoryCount>3 && categoryCount<=6){
			return mark_edit_ll_height*2;
		}else if(categoryCount>6 && categoryCount<=9){
			return mark_edit_ll_height*3;
		}else if(categoryCount>9 && categoryCount<=12){
			return mark_edit_ll_height*4;
		}else if(categoryCount>12 && categoryCount<=15){
			return mark_edit_ll_height*5;
		}else{
			return mark_edit_ll_height*6;
		}
	}

	/**
	 * 实现 CategoryShowView 中的方法 (add category 动态设置默认点击)
	 * @param category
	 */
	@Override
	public void addCategory(CategoryDTO category) {
		// The list must still end with the sentinel. The new item goes just before it, already
		// checked, and the pages are rebuilt.
		category.checked = true;
		CategoryDTO addCategoryChild = categoryList.get(categoryList.size()-1);
		categoryList.remove(categoryList.size()-1); // 先去掉‘+’
		categoryList.add(category);
		categoryList.add(addCategoryChild);
		initView();
	}

	/**
	 * 设置默认点击
	 * @param category
     */
	public void setChecked(CategoryDTO category){
		// This changes only the object passed in, so it affects the grid only if that same object
		// is in categoryList.
		category.checked = true;
		initView();
	}

	// 切换小圆点
	private void setCurDot(int positon) {
		// Returns when the position is out of range or the page has not changed, so currentIndex
		// changes only on a real switch.
		if (positon < 0 || positon > viewPager_size - 1 || currentIndex == positon) {
			return;
		}
		for(int i=0; i<dots.length; i++){
			dots[i].setBackgroundResource(R.drawable.category_show_pager_dot_selected);
		}
		dots[positon].setBackgroundResource(R.drawable.category_show_pager_dot_unselected);
		currentIndex = positon;
	}

	private View getViewPagerItem(int position) {
		RecyclerView category_gridview = new RecyclerView(context);
		// Each page adapter gets the whole list plus its page index and page size, and uses them
		// to pick out its own slice.
		final CategoryGridAdapter gridAdapter = new CategoryGridAdapter(context, categoryList, position, pageItemCount, type, R.layout.activity_category_add_item);
		category_gridview.setAdapter(gridAdapter);
		GridLayoutManager gridLayoutManager = new GridLayoutManager(context, gridItemCount);
		category_gridview.setLayoutManager(gridLayoutManager);
		category_gridview.addItemDecoration(new DividerGridItemDecoration(3, ScreenCalcUtil.dip2px(context, 2), ScreenCalcUtil.dip2px(context, 2)));
		category_gridview.setHasFixedSize(true);
		gridAdapter.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				// position is relative to the page. It is mapped through currentIndex, the last
				// page reported by onPageSelected, and the last list index is the sentinel.
				if ((currentIndex * pageItemCount + position) == categoryList.size() - 1) {
					// 点击最后一项时弹出新增标签窗口, 新标签的orderid取已有orderid加1
					CategoryAddPopWindow addCategoryPopWindow = new CategoryAddPopWindow(context, CategoryShowDialog.this);
					// When only the sentinel exists there are no orderids to read, so the new
					// category starts at 1.
					if(CategoryShowDialog.this.categoryList.size() <= 1){
						addCategoryPopWindow.show(1L);
					}else{
						long newCategoryOrderId = 0L;
						// The largest non-null orderid in the list is the one kept.
						for (int j = CategoryShowDialog.this.categoryList.size()-1; j >= 0; j--) {
							if(CategoryShowDialog.this.categoryList.get(j).getOrderid() != null && CategoryShowDialog.this.categoryList.get(j).getOrderid() > newCategoryOrderId)
								newCategoryOrderId = CategoryShowDialog.this.categoryList.get(j).getOrderid();
						}
						// For example, orderids 3, null and 7 give 7 + 1 = 8. If every orderid is
						// null or not positive, the result is 1.
						newCategoryOrderId = newCategoryOrderId + 1;
						addCategoryPopWindow.show(newCategoryOrderId);
					}
				} else {
					// 切换当前标签的选中状态, 点击确定按钮时再提交
					CategoryDTO category = categoryList.get(currentIndex * pageItemCount + position);
					if (category.checked) {
						category.checked = false;
					} else {
						category.checked = true;
					}
					gridAdapter.notifyItemChanged(position);
				}
			}
		});
		return category_gridview;
	}

	private void notifyRefreshAdapter() {
		if (categoryPagerAdapter != null) {
			categoryPagerAdapter = null;
		}
		if (list_Views != null && list_Views.size() > 0) {
			list_Views.clear();
		}
		for (int i = 0; i < viewPager_size; i++) {
			list_Views.add(getViewPagerItem(i));
		}

		categoryPagerAdapter = new CategoryPagerAdapter(list_Views);
		category_show_pager_page_vp.setAdapter(categoryPagerAdapter);
	}
}
