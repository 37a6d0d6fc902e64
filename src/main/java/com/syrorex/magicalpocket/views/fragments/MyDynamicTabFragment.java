/*
 * Shows a user's posts under two tabs: a hot list in tab 0 and a full list in tab 1. One of two
 * child list fragments is swapped into a single container, and a label shows the matching count.
 * Counts come from a blocking user-info call run on a worker thread; the result is kept in
 * dynamicCollectDTO and the view changes are posted to the UI thread. Depending on the counts, the
 * tab bar is shown, hidden with one list forced, or replaced by an empty view. Bus events drive
 * recounts, an empty-list toggle and a logout reset.
 */
package com.syrorex.magicalpocket.views.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.views.base.BaseFragment;
import com.syrorex.magicalpocket.views.custom_views.tablayout.SegmentTabLayout;
import com.syrorex.magicalpocket.views.custom_views.tablayout.listener.OnTabSelectListener;
import com.syrorex.magicalpocket.views.responses.MainViewResponse;
import com.syrorex.magicalpocket.views.responses.MarkViewResponse;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.FragmentUtil;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.common.utils.ThreadManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.DynamicRestSource;
import com.zalteria.model.rest.bean.DynamicCollectDTO;
import com.zalteria.model.rest.response.DynamicRestResponse;
import com.squareup.otto.Subscribe;

import java.net.HttpURLConnection;
import java.util.Map;

public class MyDynamicTabFragment extends BaseFragment {

    SegmentTabLayout personal_dynamic_tab;//总的TabLayout

    FrameLayout personal_dynamic_viewPager;

    FrameLayout personal_dynamic_tab_fl;

    FrameLayout other_dynamic_empty;

    TextView personal_dynamic_num_tv;

    MyDynamicListFragment newFragment;
    MyQingdanListFragment newFragment2;
    /**
     * Because it is static, every instance shares it. 0 means the hot list (newFragment2) is
     * showing and 1 means the full list (newFragment); the label and refresh paths read it to pick
     * which list to touch.
     */
    public static int currentPage;
    private Activity context;
    private boolean haveLazyLoad;
    /**
     * Static count of count replies handled by getDynamicInfo, kept across instances. While it is
     * still 0, the branch for distinct nonzero counts does not call updateFragment on the visible
     * child.
     */
    public static int getDynamicInfoCnt;
    private DynamicRestSource dynamicRestSource;
    /**
     * Last successful count reply. It is written on the worker thread and read by the tab listener
     * and the UI-thread callbacks, and it stays null until the first HTTP 200 reply with data.
     */
    DynamicCollectDTO dynamicCollectDTO;
    String userId;
    public Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must be supplied by whoever creates the fragment, because getArguments() is
        // dereferenced without a null check. fromPageParams is rebuilt as a JSONObject from the
        // serialized map, or left null when none was passed.
        this.fromPage = getArguments().getString("fromPage");
        this.fromPageParams = getArguments().getSerializable("fromPageParams")==null?null
                : new JSONObject((java.util.Map)getArguments().getSerializable("fromPageParams"));
        context = getActivity();
        //首先注册事件
        BusProvider.getUiBusInstance().register(this);
        // Both buses are unregistered in onDestroy, and the @Subscribe handlers below receive
        // posts from either one.
        BusProvider.getDataBusInstance().register(this);
        dynamicRestSource = DataCenter
                .getDynamicRestSourceInstance(ZalteriaApplication.getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_my_dynamic_tab, null);
        ButterKnife.bind(this, rootView);
        // The user id comes from the arguments here, but updateFragment later replaces it with the
        // application's id. Both children share this one arguments bundle.
        userId = getArguments().getString("userId");
        Bundle arguments = new Bundle();
        arguments.putString("_userId", userId);
        arguments.putString("fromPage", this.fromPage);
        arguments.putSerializable("fromPageParams", fromPageParams);
        //动态列表或者清单
        newFragment = new MyDynamicListFragment();
        newFragment.setArguments(arguments);
        newFragment2 = new MyQingdanListFragment();
        newFragment2.setArguments(arguments);
        String[] titles = {"热门", "全部"};
        context = getActivity();
        currentPage = 0;
        // The hot list is added before the tab bar is configured, which matches currentPage 0 and
        // the first title.
        FragmentUtil.replaceFragment(getChildFragmentManager(), R.id.personal_dynamic_viewPager, newFragment2);
        personal_dynamic_tab.setTabSpaceEqual(true);
        personal_dynamic_tab.setTabData(titles);
        personal_dynamic_tab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                currentPage = position;
                // Before the first count reply arrives, only the list switches and the label keeps
                // its previous text.
                if (dynamicCollectDTO != null) {
                    if (position == 0) {
                        personal_dynamic_num_tv.setText("热门(" + dynamicCollectDTO.yuanchuangNum + ")");
                    } else {
                        personal_dynamic_num_tv.setText("全部动态(" + dynamicCollectDTO.dyncNum + ")");
                    }
                }
                if (position == 0) {
                    FragmentUtil.replaceFragment(getChildFragmentManager(), R.id.personal_dynamic_viewPager, newFragment2);
                } else {
                    FragmentUtil.replaceFragment(getChildFragmentManager(), R.id.personal_dynamic_viewPager, newFragment);
                }
            }
            @Override
            public void onTabReselect(int position) {
            }
        });
        //获取人的动态数
        getDynamicInfo(false);
        // haveLazyLoad becomes true only on the first view creation, so the stat is sent once here
        // and afterwards only through lazyLoad.
        if (!haveLazyLoad) {
            haveLazyLoad = true;
            sendPageViewStat();
        }
        return rootView;
    }

    /**
     * Fetches the counts and lays out the view. With delete true, it only relabels while the
     * current tab still has posts; for example, on tab 0 with hot 0 and full 4 it falls to
     * updateFragmentFromNum, which moves to tab 1. With delete false, any zero count or equal
     * counts also go to updateFragmentFromNum, and only distinct nonzero counts keep both tabs
     * with the current one.
     */
    private void getDynamicInfo(final boolean delete) {
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                DynamicRestResponse.DynamicUserInfoResponse rsp = dynamicRestSource.userInfoSync(userId);
                // On any other code, or when there is no data, nothing changes on screen and
                // getDynamicInfoCnt is not incremented.
                if (rsp.code == HttpURLConnection.HTTP_OK && rsp.data != null) {
                    dynamicCollectDTO = rsp.data;
                    Activity activity = getActivity();
                    // If the fragment is no longer attached, the new counts are still stored but
                    // no view is touched.
                    if (activity == null) {
                        return;
                    }
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A full count of 0 takes priority over every other branch: the empty
                            // view is shown whatever the delete flag is.
                            if (dynamicCollectDTO.dyncNum == 0) {//没有
                                updateEmptyView();
                            } else {
                                if(delete){
                                    if((currentPage == 1 && dynamicCollectDTO.dyncNum !=0) || (currentPage == 0 && dynamicCollectDTO.yuanchuangNum !=0)){
                                        if(currentPage == 0){
                                            personal_dynamic_num_tv.setText("热门(" + dynamicCollectDTO.yuanchuangNum + ")");
                                        }else{
                                            personal_dynamic_num_tv.setText("全部动态(" + dynamicCollectDTO.dyncNum + ")");
                                        }
                                    }else{
                                        updateFragmentFromNum();
                                    }
                                }else{
                                    // Example: hot 3 and full 3 hide the tabs and force the hot
                                    // list; hot 0 and full 5 force the full list; hot 3 and full 8
                                    // reach the else branch with both tabs shown.
                                    if (dynamicCollectDTO.yuanchuangNum == 0 || dynamicCollectDTO.dyncNum == 0 || dynamicCollectDTO.yuanchuangNum == dynamicCollectDTO.dyncNum) {
                                        updateFragmentFromNum();
                                    } else {
                                        //有数据
                                        personal_dynamic_tab_fl.setVisibility(View.VISIBLE);
                                        personal_dynamic_tab.setVisibility(View.VISIBLE);
                                        personal_dynamic_viewPager.setVisibility(View.VISIBLE);
                                        other_dynamic_empty.setVisibility(View.GONE);
                                        if (currentPage == 0) {//清单
                                            personal_dynamic_num_tv.setText("热门(" + dynamicCollectDTO.yuanchuangNum + ")");
                                            if (getDynamicInfoCnt > 0) {
                                                newFragment2.updateFragment();
                                            }
                                        } else {//动态
                                            personal_dynamic_num_tv.setText("全部动态(" + dynamicCollectDTO.dyncNum + ")");
                                            if (getDynamicInfoCnt > 0) {
                                                newFragment.updateFragment();
                                            }
                                        }
                                    }
                                }
                            }
                            // Incremented after every reply that reaches the UI thread, including
                            // the empty-view branch.
                            getDynamicInfoCnt++;
                        }
                    });
                }
            }
        });
    }

    /**
     * Refreshes the full list in place only when the tab bar is visible, tab 1 is current, and the
     * full count is nonzero and differs from the hot count. Every other case redoes the layout
     * through updateEmptyView or updateFragmentFromNum. Unlike getDynamicInfo, it skips the UI
     * step when the activity is finishing and never touches getDynamicInfoCnt.
     */
    private void getDynamicInfoAfterComment(final boolean addComment) {
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                DynamicRestResponse.DynamicUserInfoResponse rsp = dynamicRestSource.userInfoSync(userId);
                if (rsp.code == HttpURLConnection.HTTP_OK && rsp.data != null) {
                    dynamicCollectDTO = rsp.data;
                    final Activity activity = getActivity();
                    if(activity != null && !activity.isFinishing()) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (personal_dynamic_tab.getVisibility() == View.VISIBLE && currentPage == 1
                                        && dynamicCollectDTO.dyncNum != 0 && dynamicCollectDTO.dyncNum != dynamicCollectDTO.yuanchuangNum) {//全部动态
                                    personal_dynamic_num_tv.setText("全部动态(" + dynamicCollectDTO.dyncNum + ")");
                                    newFragment.updateFragment();
                                } else {
                                    if (dynamicCollectDTO.dyncNum == 0) {//没有
                                        updateEmptyView();
                                    } else {
                                        updateFragmentFromNum();
                                    }
                                }
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Sizes the empty view to the full width and to the second value returned by
     * ScreenCalcUtil.getWidthAndHeight, then hides the tab frame and the list container. The tab
     * bar's own visibility is left as it was.
     */
    private void updateEmptyView() {
        other_dynamic_empty.setVisibility(View.VISIBLE);
        other_dynamic_empty.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                (ScreenCalcUtil.getWidthAndHeight(context))[1]));
        personal_dynamic_tab_fl.setVisibility(View.GONE);
        personal_dynamic_viewPager.setVisibility(View.GONE);
    }

    /**
     * Picks a tab from the counts and reloads that child; both callers reach it only with a
     * nonzero full count. Equal counts or zero hot posts hide the tab bar, and only a zero hot
     * count selects tab 1; otherwise both tabs show with tab 0 selected. The final setCurrentTab
     * keeps the bar's selection in step with currentPage even while the bar is hidden.
     */
    private void updateFragmentFromNum() {
        other_dynamic_empty.setVisibility(View.GONE);
        personal_dynamic_viewPager.setVisibility(View.VISIBLE);
        if (dynamicCollectDTO.yuanchuangNum == dynamicCollectDTO.dyncNum || dynamicCollectDTO.yuanchuangNum == 0) {//没有热门或与全部相同时隐藏Tab
            personal_dynamic_tab_fl.setVisibility(View.GONE);
            // The bar is set INVISIBLE while its frame is set GONE. getDynamicInfoAfterComment
            // checks this bar's visibility to decide whether to refresh in place.
            personal_dynamic_tab.setVisibility(View.INVISIBLE);
            if (dynamicCollectDTO.yuanchuangNum == 0) {
                currentPage = 1;
                FragmentUtil.replaceFragment(getChildFragmentManager(), R.id.personal_dynamic_viewPager, newFragment);
                newFragment.updateFragment();
                personal_dynamic_num_tv.setText("全部动态(" + dynamicCollectDTO.dyncNum + ")");
            } else {
                currentPage = 0;
                FragmentUtil.replaceFragment(getChildFragmentManager(), R.id.personal_dynamic_viewPager, newFragment2);
                newFragment2.updateFragment();
                personal_dynamic_num_tv.setText("热门(" + dynamicCollectDTO.yuanchuangNum + ")");
            }
        } else {
            personal_dynamic_tab_fl.setVisibility(View.VISIBLE);
            personal_dynamic_tab.setVisibility(View.VISIBLE);
            currentPage = 0;
            FragmentUtil.replaceFragment(getChildFragmentManager(), R.id.personal_dynamic_viewPager, newFragment2);
            newFragment2.updateFragment();
            personal_dynamic_num_tv.setText("热门(" + dynamicCollectDTO.yuanchuangNum + ")");
        }
        personal_dynamic_tab.setCurrentTab(currentPage);
    }

    @Override
    public void onResume(){
        super.onResume();
    }

    @Override
    public void onPause(){
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the two registrations made in onCreate.
        BusProvider.getUiBusInstance().unregister(this);
        BusProvider.getDataBusInstance().unregister(this);
    }

    /**
     * Sends the page-view stat only after onCreateView has run at least once, because that is what
     * sets haveLazyLoad.
     */
    @Override
    public void lazyLoad() {
        if (haveLazyLoad) {
            sendPageViewStat();
        }
    }

    /**
     * When isEmpty is true, this repeats updateEmptyView's layout. When false, it shows the tab
     * frame and the container and hides the empty view, but leaves the tab bar's own visibility
     * unchanged.
     */
    @Subscribe
    public void refreshViewPagerResponse(MarkViewResponse.EmptyDynamicListResponse rsp) {
        if (rsp.isEmpty) {
            other_dynamic_empty.setVisibility(View.VISIBLE);
            other_dynamic_empty.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    (ScreenCalcUtil.getWidthAndHeight(context))[1]));
            personal_dynamic_tab_fl.setVisibility(View.GONE);
            personal_dynamic_viewPager.setVisibility(View.GONE);
        } else {
            other_dynamic_empty.setVisibility(View.GONE);
            personal_dynamic_tab_fl.setVisibility(View.VISIBLE);
            personal_dynamic_viewPager.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe
    public void refreshDynamicNumResponse(DynamicRestResponse.RefreshDynamicNumResponse response) {
        getDynamicInfo(false);
    }

    @Subscribe
    public void refreshDynamicNumFromCommentResponse(DynamicRestResponse.RefreshDynamicNumFromCommentResponse response) {
        getDynamicInfoAfterComment(response.addComment);
    }

    @Subscribe
    public void deleteRefreshDynamicNumResponse(DynamicRestResponse.DeleteRefreshDynamicNumResponse response) {
        // The delete event recounts in the mode that keeps the current tab as long as it still has
        // posts.
        getDynamicInfo(true);
    }

    @Subscribe
    public void logoutHideDynamicViewPagerResponse (MainViewResponse.LogoutHideDynamicViewPagerResponse response ) {
        personal_dynamic_viewPager.setVisibility(View.GONE);//动态
        personal_dynamic_num_tv.setText("热门");
        currentPage = 0;
        personal_dynamic_tab.setCurrentTab(currentPage);
    }

    /**
     * Rebinds both children to the application's current user id and restarts from tab 0. The hot
     * list is swapped in and refreshed at once, while the counts arrive later through
     * getDynamicInfo and may switch tabs again.
     */
    public void updateFragment() {
        userId = ZalteriaApplication.getUserId_2();
        Bundle arguments = new Bundle();
        arguments.putString("_userId", userId);
        arguments.putString("fromPage", this.fromPage);
        arguments.putSerializable("fromPageParams", this.fromPageParams);
        newFragment.setArguments(arguments);
        newFragment2.setArguments(arguments);
        getDynamicInfo(false);
        FragmentUtil.replaceFragment(getChildFragmentManager(), R.id.personal_dynamic_viewPager, newFragment2);
        newFragment2.updateFragment();
        currentPage = 0;
        personal_dynamic_tab.setCurrentTab(currentPage);
    }

}
