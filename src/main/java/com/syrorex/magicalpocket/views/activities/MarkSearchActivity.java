/*
 * Drives a search screen made of a text field, a suggestion panel (search history, hot keywords,
 * themes), a category browser and a tabbed pager of result pages. onCreate creates a
 * MarkSearchPresenter, then initView binds the views, builds the tabs and asks the presenter for
 * categories, hot keywords and themes; the presenter answers through the MarkSearchView callbacks.
 * Searches from the field, a history tag, a hot keyword or the intent all go through search(),
 * which records the key, picks a tab and posts the key on the data bus. showSearchRecommend
 * switches between the suggestion panel and the results, and setAppBarScroll lets the app bar
 * scroll only while results are shown.
 */
package com.syrorex.magicalpocket.views.activities;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.syrorex.magicalpocket.ProcessMonitor;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.common.DeepLinkUtil;
import com.syrorex.magicalpocket.common.UploadMaidianStatsUtil;
import com.syrorex.magicalpocket.presenters.MarkSearchPresenter;
import com.syrorex.magicalpocket.views.adapters.CustomFragmentPagerAdapter;
import com.syrorex.magicalpocket.views.adapters.ScrollRecyclerViewRightGridAdapter;
import com.syrorex.magicalpocket.views.adapters.SearchHotAdapter;
import com.syrorex.magicalpocket.views.base.BaseActivity;
import com.syrorex.magicalpocket.views.custom_views.AppBarStateChangeListener;
import com.syrorex.magicalpocket.views.custom_views.MainTabViewPager;
import com.syrorex.magicalpocket.views.custom_views.flowlayout.FlowLayout;
import com.syrorex.magicalpocket.views.custom_views.flowlayout.TagAdapter;
import com.syrorex.magicalpocket.views.custom_views.flowlayout.TagFlowLayout;
import com.syrorex.magicalpocket.views.custom_views.scroll_recycler_view.BaseViewAdapter;
import com.syrorex.magicalpocket.views.custom_views.scroll_recycler_view.BindData;
import com.syrorex.magicalpocket.views.custom_views.scroll_recycler_view.LeftBean;
import com.syrorex.magicalpocket.views.custom_views.scroll_recycler_view.RightBean;
import com.syrorex.magicalpocket.views.custom_views.scroll_recycler_view.ScrollRecyclerView;
import com.syrorex.magicalpocket.views.custom_views.tablayout.SlidingTabLayout;
import com.syrorex.magicalpocket.views.fragments.MarkContentAdFragment;
import com.syrorex.magicalpocket.views.fragments.SearchFriendsFragment;
import com.syrorex.magicalpocket.views.fragments.SearchGoodsFragment;
import com.syrorex.magicalpocket.views.fragments.SearchMarkCollectFragment;
import com.syrorex.magicalpocket.views.iviews.MarkSearchView;
import com.syrorex.magicalpocket.views.responses.MarkViewResponse;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.FragmentUtil;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.model.database.bean.User;
import com.zalteria.model.rest.bean.HotSearchDTO;
import com.zalteria.model.rest.bean.SearchCategoryDTO;
import com.zalteria.model.rest.bean.ThemeDTO;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索页 顶部tabhost搜索展示
 */
public class MarkSearchActivity extends BaseActivity implements MarkSearchView {


    /**
     * These view fields are written by MarkSearchActivity$$ViewBinder during ButterKnife.bind in
     * initView. They are null before that call and after unbind, and are package-private so the
     * binder can assign them.
     */
    ImageView mark_search_nav_delete_iv;
    ImageView mark_search_nav_cancel_tv;
    EditText mark_search_nav_et;
    ImageView mark_search_tab_cancel_tv;
    TextView mark_search_cancel;
    SlidingTabLayout slid_tabLayout;
    MainTabViewPager mViewPager;
    RecyclerView tag_flow_recycler_view;
    LinearLayout hot_search_ll;
    TagFlowLayout tag_flow_layout_history;
    LinearLayout tabLayout_ll;
    LinearLayout search_history_ll;
    RecyclerView theme_list_rv;
    AppBarLayout mAppBarLayout;
    RelativeLayout title_content_rl;
    ProgressBar loading_pr;
    RelativeLayout mark_search_nav_rl2;
    NestedScrollView search_history_nsv;
    FrameLayout mark_search_ad_fl;
    View mark_search_bottom_shadow;
    ScrollRecyclerView scrollRecyclerView;


    /**
     * Result pages in tab order. Their order must match tabStrings, and initTabVew sets both
     * together.
     */
    private CustomFragmentPagerAdapter mAdapter;
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    /**
     * Created in onCreate before initView, which uses it at once; stopped in onDestroy.
     */
    private MarkSearchPresenter markSearchPresenter;

    /**
     * Always this activity; anonymous classes use it as their Context.
     */
    private Activity activity;

    /**
     * History tags shown by tagAdapter. After initView replaces it with the presenter's list, it
     * is only changed in place (saveSearchKeys, clear), and each change is followed by
     * tagAdapter.notifyDataChanged.
     */
    private List<String> searchKeyList = new ArrayList<>();
    /**
     * Extended by initHotSearchView. Its size decides whether the hot section is shown.
     */
    private List<HotSearchDTO.HotSearchItemDTO> hotSearchList = new ArrayList<>();
    /**
     * Read only in showSearchRecommend, which shows theme_list_rv when this list has entries.
     */
    private List<ThemeDTO> themeList = new ArrayList<>();
    /**
     * Key of the latest search. search() sets it from its content argument, or from the trimmed
     * field text when content is empty.
     */
    private String searchkey = "";//获取EditText内容

    private boolean localMarkListEmpty = false;//本地收藏列表是否为空
    /**
     * Category to preselect in the browser, taken from the intent. 0 means none was given, and
     * then the first category is selected.
     */
    private int searchSelectCatId;
    /**
     * Name of the opening page, passed along with stats and deep links. It stays null when the
     * intent has no fromPage, and search() compares it in a null-tolerant way.
     */
    private String fromPage;


    /**
     * Both lists get one entry per category, added in the same loop, so index i on the left and on
     * the right is the same category.
     */
    private List<LeftBean> leftData = new ArrayList<>();
    private List<RightBean> rightData = new ArrayList<>();
    private String searchContent;//主页搜索框传递过来的内容

    /**
     * app内唤起手淘弹复制口令标识
     */
    private boolean openTbDialog;
    private ObjectAnimator translationUp;

    /**
     * Any "content" extra is searched 500 ms later, not inline. The Runnable sets the text, which
     * fires onTextChanged and opens the suggestion panel, and then search() closes the panel again
     * and shows the results.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mark_search);
        // Stays true for the whole lifetime of the activity. search() and onPause use it to decide
        // focus handling.
        openTbDialog = getIntent().getBooleanExtra("openTbDialog", false);
        activity = this;
        markSearchPresenter = new MarkSearchPresenter(this, this);
        initView();
        if (getIntent().hasExtra("content")) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    searchContent = getIntent().getStringExtra("content");
                    mark_search_nav_et.setText(searchContent);
                    search(mark_search_nav_et, searchContent, null);
                }
            }, 500);
        }
        // fromPage is set after the delayed search is posted but before it runs on the main
        // thread, so that search already sees it.
        if (getIntent().hasExtra("fromPage")) {
            fromPage = getIntent().getStringExtra("fromPage");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // When openTbDialog is set, search() keeps focus on the field. Focus is released here each
        // time the screen pauses.
        if (openTbDialog) {
            mark_search_nav_et.clearFocus();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back always goes through close(), so the keyboard is hidden before finishing. Returning
        // true blocks the default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            close();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both objects are set up in onCreate, so they are non-null here.
        markSearchPresenter.stop();
        scrollRecyclerView.onDestory();
    }

    private void initView() {
        // Must come first: every view field used below is null until it is bound.
        ButterKnife.bind(this);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        if (getIntent() != null) {
            // Read before the category request is made, so initScrollView sees it whether the
            // reply arrives synchronously or later.
            searchSelectCatId = getIntent().getIntExtra("searchSelectCatId", 0);
        }
        initTabVew();
        // The three requests answer through initSearchCategory, initHotSearchView and
        // initThemeView respectively.
        markSearchPresenter.categoryList();
        markSearchPresenter.initHotSearch();
        markSearchPresenter.listTheme();
        mark_search_nav_delete_iv.setVisibility(View.GONE);

        // History comes back as a return value. An empty list hides the history section; in both
        // cases the result tabs start hidden.
        searchKeyList = markSearchPresenter.getSearchKeys();
        if (searchKeyList.size() == 0) {
            tabLayout_ll.setVisibility(View.GONE);
            search_history_ll.setVisibility(View.GONE);
        } else {
            search_history_ll.setVisibility(View.VISIBLE);
            tabLayout_ll.setVisibility(View.GONE);
        }

        // Hot keywords are laid out in two columns.
        tag_flow_recycler_view.setLayoutManager(new GridLayoutManager(this, 2));

        // Each tag is inflated from seach_hot_item_tv with attachToRoot false. The flow layout
        // supplies layout params but adds the view to itself.
        tagAdapter = new TagAdapter<String>(searchKeyList) {
            @Override
            public View getView(FlowLayout parent, int position, String str) {//这里是你每行需要显示的View
                TextView tv = (TextView) LayoutInflater.from(activity)
                        .inflate(R.layout.seach_hot_item_tv,
                                tag_flow_layout_history, false);
                tv.setText(str);
                return tv;
            }
        };

        tag_flow_layout_history.setAdapter(tagAdapter);
        tag_flow_layout_history.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {

                // position indexes searchKeyList, the list the adapter shows. isHot false makes
                // search() pass the field text to saveSearchKeys again.
                mark_search_nav_et.setText(searchKeyList.get(position));
                isHot = false;
                search(mark_search_nav_et, null, null);
                return true;
            }
        });


        // Gaining focus reopens the suggestion panel and hides both the category browser and the
        // result pages. Losing focus does nothing.
        mark_search_nav_et.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    showSearchRecommend(true);
                    scrollRecyclerView.setVisibility(View.GONE);
                    tabLayout_ll.setVisibility(View.GONE);
                    mViewPager.setVisibility(View.GONE);
                    // Logs a page view of the suggestion panel each time the field gains focus.
                    UploadMaidianStatsUtil.sendPageView("MarkSearchActivityHotShow", pageParams, fromPage, fromPageParams);
                }

            }
        });

        mark_search_nav_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action runs a search. Empty text returns false so the
                // editor does its default handling; every other action is consumed with true.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (TextUtils.isEmpty(mark_search_nav_et.getText())) {
                        return false;
                    }
                    isHot = false;
                    search(v, null, null);
                }
                return true;
            }
        });

        mark_search_nav_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every text change, including setText from code, calls showSearchRecommend(true).
                // That reopens the panel and shows the delete icon only when text is present.
                showSearchRecommend(true);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });


        //加载福利广告
        FragmentUtil.replaceFragment(getSupportFragmentManager(), R.id.mark_search_ad_fl, MarkContentAdFragment.newInstance(14));


    }


    /**
     * Assigned in initView. search() and the history-clear click call notifyDataChanged on it, so
     * both depend on initView having run.
     */
    TagAdapter<String> tagAdapter;

    /**
     * Builds the category browser: one LeftBean and one RightBean per category, with the child
     * list on the right side. Entries are appended without clearing, so a second call adds every
     * category again.
     */
    private void initScrollView(List<SearchCategoryDTO> searchCategoryList) {
        // A null list or a null category2 throws inside the loop. The exception is printed and
        // setData is never reached.
        try {
            for (int i = 0; i < searchCategoryList.size(); i++) {
                LeftBean leftBean = new LeftBean();
                leftBean.setTag(searchCategoryList.get(i).name);
                leftBean.setId(searchCategoryList.get(i).id);
                leftData.add(leftBean);

                RightBean rightBean = new RightBean();
                rightBean.setId(searchCategoryList.get(i).id);
                rightBean.setTag(searchCategoryList.get(i).name);
                //对子分类添加ParentId
                for (int j = 0; j < searchCategoryList.get(i).category2.size(); j++) {
                    searchCategoryList.get(i).category2.get(j).parentId = searchCategoryList.get(i).id;
                }
                rightBean.setItemDTOS(searchCategoryList.get(i).category2);
                rightData.add(rightBean);
            }

            // The scroll view pulls its lists, layouts and per-row binding from this callback
            // object.
            scrollRecyclerView.setData(new BindData<LeftBean, RightBean>() {
                @Override
                public List<LeftBean> getLeftData() {
                    return leftData;
                }

                @Override
                public List<RightBean> getRightData() {
                    return rightData;
                }

                @Override
                public int getLeftLayoutId() {
                    return R.layout.scroll_recycler_view_left_item;
                }

                @Override
                public int getRightLayoutId() {
                    return R.layout.scroll_recycler_view_right_item;
                }

                @Override
                public void bindLeftView(BaseViewAdapter.BaseHolder holder, int position, LeftBean data) {
                    TextView itemTv = (TextView) holder.findViews(R.id.item_tv);
                    itemTv.setText(data.getTag());
                }

                // Each bind creates a new three-column grid adapter for that category's children.
                // Sharing scrollRecyclerView.mSharedPool lets the inner grids reuse item views
                // across categories.
                @Override
                public void bindRightView(BaseViewAdapter.BaseHolder holder, int position, RightBean data) {
                    ScrollRecyclerViewRightGridAdapter scrollRecyclerViewRightGridAdapter = new ScrollRecyclerViewRightGridAdapter(activity, data.getItemDTOS());
                    scrollRecyclerViewRightGridAdapter.pageName = MarkSearchActivity.class.getSimpleName();
                    RecyclerView recyclerView = (RecyclerView) holder.findViews(R.id.item_right_grid);
                    recyclerView.setLayoutManager(new GridLayoutManager(activity, 3));
                    recyclerView.setRecycledViewPool(scrollRecyclerView.mSharedPool);
                    recyclerView.setAdapter(scrollRecyclerViewRightGridAdapter);
                }

                // Clicks are left to the grid adapter set in bindRightView; the row itself does
                // nothing.
                @Override
                public void rightItemClickListener(BaseViewAdapter.BaseHolder holder, int position, RightBean data) {
                }

                // Unselected style: background colour, text colour, normal weight and a hidden
                // side indicator. bindSelectStatus below reverses each of these.
                @Override
                public void bindDefaultStatus(BaseViewAdapter.BaseHolder holder, int position, LeftBean data) {
                    holder.findViews(R.id.item_view).setBackgroundColor(Color.parseColor("#F6F6F6"));
                    TextView itemTv = (TextView) holder.findViews(R.id.item_tv);
                    itemTv.setTextColor(Color.parseColor("#4A4A4A"));
                    itemTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    holder.findViews(R.id.item_left_line).setVisibility(View.GONE);
                }

                @Override
                public void bindSelectStatus(BaseViewAdapter.BaseHolder holder, int position, LeftBean data) {
                    holder.findViews(R.id.item_view).setBackgroundColor(Color.parseColor("#FFFFFF"));
                    TextView itemTv = (TextView) holder.findViews(R.id.item_tv);
                    itemTv.setTextColor(Color.parseColor("#FF4C61"));
                    itemTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    holder.findViews(R.id.item_left_line).setVisibility(View.VISIBLE);
                }
            });

            // With a preset id, the first category whose id matches is selected and the method
            // returns; if none matches, nothing is selected. With 0 the first category is
            // selected, e.g. searchSelectCatId 0 leads to setSelect(0).
            if (searchSelectCatId != 0) {
                for (int i = 0; i < searchCategoryList.size(); i++) {
                    if (searchCategoryList.get(i).id == searchSelectCatId) {
                        scrollRecyclerView.setSelect(i);
                        return;
                    }
                }
            } else {
                scrollRecyclerView.setSelect(0);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Items are appended on the calling thread, and the views are only touched inside
     * runOnUiThread. A null or empty reply leaves the list unchanged, and the section is hidden if
     * the list is still empty.
     */
    @Override
    public void initHotSearchView(HotSearchDTO hotSearch) {
        if (hotSearch != null && hotSearch.list != null && hotSearch.list.size() > 0) {
            hotSearchList.addAll(hotSearch.list);
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (hotSearchList.size() == 0) {
                    hot_search_ll.setVisibility(View.GONE);
                } else {
                    SearchHotAdapter adapter = new SearchHotAdapter(activity);
                    adapter.setList(hotSearchList);
                    adapter.setOnItemClick(new SearchHotAdapter.ItemClick() {
                        @Override
                        public void onClick(TextView view, HotSearchDTO.HotSearchItemDTO item) {
                            //如果androidClickUrl不空 则跳转此链接 否则搜索关键字
                            if (!TextUtils.isEmpty(item.androidClickUrl)) {
                                DeepLinkUtil.openDeepLink(item.androidClickUrl, 10, fromPage, fromPageParams);
                            } else {
                                mark_search_nav_et.setText(item.keyword);
                                isHot = true;
                                search(view, item.keyword,item.id);
                            }
                        }
                    });
                    // A new adapter is built on every call, so the grid always reflects the whole
                    // accumulated list.
                    tag_flow_recycler_view.setAdapter(adapter);
                    hot_search_ll.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    @Override
    public void initThemeView(List<ThemeDTO> list) {

    }


    /**
     * Orders the three goods tabs from the logged-in user's counts, with nulls counted as 0. Only
     * when pdd is positive and tb and jd are both 0 does type 3 go first. E.g. tb 0, jd 0, pdd 5
     * gives the order 3, 1, 2; tb 1, jd 0, pdd 5 keeps the order 1, 3, 2.
     */
    private void initTabVew() {
        int pddFirst = 0;
        try {
            if (ZalteriaApplication.checkLogin()) {
                User user = ZalteriaApplication.getUser_2();
                if (user != null) {
                    int tb = null == user.getTaobaoCnt() ? 0 : user.getTaobaoCnt();//淘宝
                    int jd = null == user.getJdCnt() ? 0 : user.getJdCnt();//京东
                    int pdd = null == user.getPddCnt() ? 0 : user.getPddCnt();//拼多多
                    if (pdd > 0 && tb == 0 && jd == 0) {//仅拼多多有数据时拼多多排第一
                        pddFirst = 1;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Each branch keeps these titles in the same order as the fragments it adds.
        String[] tabStrings = new String[]{"淘宝", "拼多多", "京东", "内容", "用户"};
        if (pddFirst != 0) {
            mFragments.add(SearchGoodsFragment.getInstance(3));//拼多多
            mFragments.add(SearchGoodsFragment.getInstance(1));//淘宝
            mFragments.add(SearchGoodsFragment.getInstance(2));//京东
            tabStrings = new String[]{"拼多多", "淘宝", "京东", "内容", "用户"};
        } else {
            mFragments.add(SearchGoodsFragment.getInstance(1));//淘宝
            mFragments.add(SearchGoodsFragment.getInstance(3));//拼多多
            mFragments.add(SearchGoodsFragment.getInstance(2));//京东
        }
        // The last two pages always sit at positions 3 and 4; search() relies on this when it
        // selects tab 3.
        mFragments.add(SearchMarkCollectFragment.newInstance());
        mFragments.add(new SearchFriendsFragment());

        mAdapter = new CustomFragmentPagerAdapter(getSupportFragmentManager(), mFragments, tabStrings);
        // A limit of 4 with five pages keeps every page that has been loaded, so switching tabs
        // does not recreate them.
        mViewPager.setOffscreenPageLimit(4);
        mViewPager.setAdapter(mAdapter);
        slid_tabLayout.setViewPager(mViewPager);
        mViewPager.setScanScroll(true);

    }

    @Override
    public void myMarkList(boolean list) {
        localMarkListEmpty = list;
    }

    @Override
    public void initSearchCategory(List<SearchCategoryDTO> searchCategoryList) {
        try {
            initScrollView(searchCategoryList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Used by back, the tab-row cancel button, and the nav cancel button when the browser is
     * showing.
     */
    public void close() {
        hideSoftInput(mark_search_nav_et);
        finish();
    }

    /**
     * Set by the caller just before search(). true skips the history save and is passed on in the
     * content result event. The intent search and the button search do not set it, so they keep
     * whatever value the previous search left.
     */
    public boolean isHot;

    /**
     * 搜索
     *
     * @param v tabhost搜索框
     */
    private void search(TextView v, String content, Integer keywordId) {
        // The result area and spinner are shown before the key is checked.
        loading_pr.setVisibility(View.VISIBLE);
        mark_search_nav_delete_iv.setVisibility(View.GONE);
        tabLayout_ll.setVisibility(View.VISIBLE);
        mViewPager.setVisibility(View.VISIBLE);
        // content wins when it is non-empty; otherwise the field text is trimmed. E.g. content
        // null and field "  lamp " gives "lamp".
        searchkey = TextUtils.isEmpty(content) ? v.getText().toString().trim() : content;
        // Two fixed keys per branch store an environment number in SharedPreferences (2 with the
        // 预发 label, 0 with 正式) and set a flag saying it came from search. They then show a restart
        // prompt and return without saving or posting anything.
        if (searchkey.equals("$#:chenv 美物预发") || searchkey.equals("美物预发1")) {
            SharedPreferenesUtil.setDefultInt(ZalteriaApplication.getContext(), "美物环境", 2);//预发
            hideSoftInput(mark_search_nav_et);
            SharedPreferenesUtil.setDefultBoolean(ZalteriaApplication.getContext(), "美物环境_CLICK_SEARCH", true);
            changeService("预发");
            return;
        } else if (searchkey.equals("$#:chenv 美物正式") || searchkey.equals("美物正式1")) {
            SharedPreferenesUtil.setDefultInt(ZalteriaApplication.getContext(), "美物环境", 0);//正式
            hideSoftInput(mark_search_nav_et);
            SharedPreferenesUtil.setDefultBoolean(ZalteriaApplication.getContext(), "美物环境_CLICK_SEARCH", true);
            changeService("正式");
            return;
        }

        // Hides the keyboard, drops focus and moves the cursor to the end of the text.
        hideSoftInput(mark_search_nav_et);
        mark_search_nav_et.clearFocus();
        mark_search_nav_et.setSelection(mark_search_nav_et.getText().length());

        if (openTbDialog) {
            // requestFocus fires the focus listener, which reopens the suggestion panel. The
            // showSearchRecommend(false) just below then closes it again.
            mark_search_nav_et.requestFocus();
        }

        showSearchRecommend(false);
        if (!isHot) {
            // Saves the field text, not searchkey, and refreshes the tags from the list the
            // presenter changed.
            markSearchPresenter.saveSearchKeys(searchKeyList, mark_search_nav_et.getText().toString(), 0);
            tagAdapter.notifyDataChanged();
        }

        //搜索内容页
        if ("ArticleTabFragment".equals(fromPage)) {
            slid_tabLayout.setCurrentTab(3);
        } else {
            slid_tabLayout.setCurrentTab(0);
        }

        //通知各搜索结果页
        BusProvider.getDataBusInstance().post(new MarkViewResponse.SearchGoodResultResponse(searchkey));
        BusProvider.getDataBusInstance().post(new MarkViewResponse.SearchPublicMarkResultResponse(searchkey, isHot));
        BusProvider.getDataBusInstance().post(new MarkViewResponse.SearchUserResultResponse(searchkey));

        JSONObject jsonObject = new JSONObject();
        // keyword is always sent; id only when a hot item supplied one.
        if(keywordId!=null){
            jsonObject.put("id",keywordId);
        }
        jsonObject.put("keyword",searchkey);
        UploadMaidianStatsUtil.sendCustomClick("hot_search_click",jsonObject);
    }

    /**
     * Confirming calls ProcessMonitor.finishAll. There is no negative button, so dismissing the
     * dialog some other way leaves the app running with the new preference already stored.
     */
    private void changeService(String environment) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Theme_AppCompat_Light_Dialog_Alert);
        builder.setTitle("提示");
        builder.setMessage("重启后切换到" + environment + "服务");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ProcessMonitor.finishAll();
            }
        });
        builder.show();
    }

    /**
     * Handles the five views wired by the binder; it is package-private so the binder can call it.
     */
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.mark_search_tab_cancel_tv://取消
                close();
                break;
            case R.id.mark_search_cancel:
                // The button label shows the current mode: 搜索 while the suggestion panel is open
                // (set by showSearchRecommend(true)), 取消 while results are shown. With empty text
                // a tap in search mode is ignored.
                if (mark_search_cancel.getText().toString().equals("搜索")) {
                    if (TextUtils.isEmpty(mark_search_nav_et.getText().toString())) {
                        return;
                    } else {
                        search(mark_search_nav_et, null, null);
                    }
                } else {
                    showSearchRecommend(true);
                    UploadMaidianStatsUtil.sendPageView("MarkSearchActivityHotShow", pageParams, fromPage, fromPageParams);
                }
                break;
            case R.id.mark_search_nav_delete_iv://删除
                // Clearing the text fires onTextChanged, which reopens the panel and hides this
                // icon again.
                mark_search_nav_et.setText("");
                break;
            case R.id.mark_search_nav_cancel_tv://取消
                // A tap while the browser is hidden brings the browser back and hides the results
                // and keyboard. A tap while the browser is visible closes the screen.
                if (scrollRecyclerView.getVisibility() == View.VISIBLE) {
                    close();
                } else {
                    setAppBarScroll(false);
                    scrollRecyclerView.setVisibility(View.VISIBLE);
                    mark_search_bottom_shadow.setVisibility(View.VISIBLE);
                    tabLayout_ll.setVisibility(View.GONE);
                    mViewPager.setVisibility(View.GONE);
                    hideSoftInput(mark_search_nav_et);
                    mark_search_nav_et.clearFocus();
                }
                break;
            case R.id.search_history_delect://清除搜索记录
                // Storage is cleared and the shared list emptied in place, so tagAdapter then
                // shows zero tags.
                markSearchPresenter.clearSearchKeys();
                searchKeyList.clear();
                tagAdapter.notifyDataChanged();
                search_history_ll.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void showOrDismissSearchLoading(boolean show) {
        // show false only hides the spinner; show true also hides the delete icon.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!show) {
                    loading_pr.setVisibility(View.GONE);
                } else {
                    loading_pr.setVisibility(View.VISIBLE);
                    mark_search_nav_delete_iv.setVisibility(View.GONE);
                }

            }
        });
    }

    @Override
    public void cancelEditMode() {

    }

    @Override
    public void searchBatchOperationButtonState() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

            }
        });

    }

    @Override
    public void recreateActivity() {
        // Reloads colours and backgrounds from resources for the tab row, title area, search box
        // and tab labels, on the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tabLayout_ll.setBackgroundColor(ContextCompat.getColor(activity, R.color.primary));
                title_content_rl.setBackgroundColor(ContextCompat.getColor(activity, R.color.primary));
                mark_search_nav_rl2.setBackground(ContextCompat.getDrawable(activity, R.drawable.search_bg));
                slid_tabLayout.setTextSelectColor(ContextCompat.getColor(activity, R.color.text_select_color));
                slid_tabLayout.setTextUnselectColor(ContextCompat.getColor(activity, R.color.text_unselect_color));
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results on to UMShareAPI after the normal handling.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * true locks the app bar; if the panel is hidden, it shows the panel, sets the button to 搜索,
     * shows each section only when its list has entries, and hides the results. The delete icon
     * then follows whether the field has text. false unlocks the bar, hides the panel, shadow and
     * browser, shows the results and sets the button to 取消.
     */
    public void showSearchRecommend(boolean isShow) {

        if (isShow) {
            setAppBarScroll(false);
            // Because of this guard, repeated calls from onTextChanged only update the delete icon
            // once the panel is open.
            if (search_history_nsv.getVisibility() != View.VISIBLE) {
                search_history_nsv.setVisibility(View.VISIBLE);
                mark_search_bottom_shadow.setVisibility(View.VISIBLE);
                mark_search_cancel.setText("搜索");

                if (hotSearchList.size() > 0) {
                    hot_search_ll.setVisibility(View.VISIBLE);
                } else {
                    hot_search_ll.setVisibility(View.GONE);
                }

                if (themeList.size() > 0) {
                    theme_list_rv.setVisibility(View.VISIBLE);
                } else {
                    theme_list_rv.setVisibility(View.GONE);
                }

                if (searchKeyList.size() > 0) {
                    search_history_ll.setVisibility(View.VISIBLE);
                } else {
                    search_history_ll.setVisibility(View.GONE);
                }
                tabLayout_ll.setVisibility(View.GONE);
                mViewPager.setVisibility(View.GONE);

            }
            if (!TextUtils.isEmpty(mark_search_nav_et.getText().toString())) {
                mark_search_nav_delete_iv.setVisibility(View.VISIBLE);
            } else {
                mark_search_nav_delete_iv.setVisibility(View.GONE);
            }

        } else {
            setAppBarScroll(true);
            search_history_nsv.setVisibility(View.GONE);
            mark_search_bottom_shadow.setVisibility(View.GONE);
            mark_search_cancel.setText("取消");
            tabLayout_ll.setVisibility(View.VISIBLE);
            mViewPager.setVisibility(View.VISIBLE);
            scrollRecyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * open gives the first app-bar child the scroll and enter-always flags and starts listening to
     * offsets. Closed clears the flags so the bar stays put, and stops listening.
     */
    public void setAppBarScroll(boolean open) {
        if (open) {
            ((AppBarLayout.LayoutParams) mAppBarLayout.getChildAt(0).getLayoutParams()).setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL |
                    AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS);
            mAppBarLayout.addOnOffsetChangedListener(appBarStateChangeListener);
        } else {
            ((AppBarLayout.LayoutParams) mAppBarLayout.getChildAt(0).getLayoutParams()).setScrollFlags(0);
            mAppBarLayout.removeOnOffsetChangedListener(appBarStateChangeListener);
        }
    }

    /**
     * Shows the tab-row cancel button once percentage passes 0.9, e.g. 0.95 shows it and 0.5 hides
     * it. While setAppBarScroll(false) is in effect, the listener is detached and the button keeps
     * its last visibility.
     */
    public AppBarStateChangeListener appBarStateChangeListener = new AppBarStateChangeListener() {
        @Override
        public void onStateChanged(AppBarLayout appBarLayout, State state) {
            if (state == State.COLLAPSED) {

            } else if (state == State.EXPANDED) {

            }
        }

        @Override
        public void onOffsetChanged(State state, float percentage) {
            if (percentage > 0.9) {
                mark_search_tab_cancel_tv.setVisibility(View.VISIBLE);
            } else {
                mark_search_tab_cancel_tv.setVisibility(View.GONE);
            }
        }
    };


}
