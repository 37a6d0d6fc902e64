/*
 * Shows another user's dynamics as a two-tab screen whose content area holds one of two child list
 * fragments. onCreate reads the caller's page info from the arguments and registers with two event
 * buses, which onDestroy unregisters. onCreateView binds the views, builds both children over one
 * shared argument bundle and wires the tab listener. It then starts getDynamicInfo, which fetches
 * counts on a worker thread and, back on the UI thread, picks either the empty view or a tab and
 * child. The tab listener and getDynamicInfo both write the static currentPage and swap the same
 * container.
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

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.views.base.BaseFragment;
import com.syrorex.magicalpocket.views.custom_views.tablayout.SegmentTabLayout;
import com.syrorex.magicalpocket.views.custom_views.tablayout.listener.OnTabSelectListener;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.FragmentUtil;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.common.utils.ThreadManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.DynamicRestSource;
import com.zalteria.model.rest.bean.DynamicCollectDTO;
import com.zalteria.model.rest.response.DynamicRestResponse;

import java.net.HttpURLConnection;
import java.util.Map;

public class OtherDynamicTabFragment extends BaseFragment {
    @Bind(R.id.personal_dynamic_tab)
    SegmentTabLayout personal_dynamic_tab;
    @Bind(R.id.personal_dynamic_viewPager)
    FrameLayout personal_dynamic_viewPager;
    @Bind(R.id.personal_dynamic_tab_fl)
    FrameLayout personal_dynamic_tab_fl;
    @Bind(R.id.other_dynamic_empty)
    FrameLayout other_dynamic_empty;


    @Bind(R.id.personal_dynamic_num_tv)
    TextView personal_dynamic_num_tv;

    private Activity context;
    public String userId;
    public String categoryIds;
    private DynamicRestSource dynamicRestSource;
    /**
     * Written from the worker thread in getDynamicInfo and null until a successful response
     * arrives; the tab listener checks for null before using it.
     */
    DynamicCollectDTO dynamicCollectDTO;
    /**
     * Static, so it is shared by every instance of this fragment; 0 means newFragment2 is shown, 1
     * means newFragment.
     */
    public static int currentPage;

    OtherDynamicListFragment newFragment;
    OtherQingdanListFragment newFragment2;
    public Handler handler = new Handler();
    /**
     * Set by the first onCreateView so that only that call sends the page view stat; lazyLoad
     * sends only once it is true.
     */
    private boolean haveLazyLoad;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes arguments were set; fromPageParams becomes a JSONObject built over the Map
        // argument, or null when none was passed.
        fromPage = getArguments().getString("fromPage");
        if(getArguments().getSerializable("fromPageParams") == null){
            fromPageParams = null;
        }else {
            fromPageParams = new JSONObject((Map<String, Object>) getArguments().getSerializable("fromPageParams"));
        }
        context = getActivity();
        BusProvider.getUiBusInstance().register(this);
        BusProvider.getDataBusInstance().register(this);

        dynamicRestSource = DataCenter.getDynamicRestSourceInstance(ZalteriaApplication.getContext());

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // A null root means the layout's own root layout attributes are not resolved against
        // container.
        View mView = inflater.inflate(R.layout.fragment_other_dynamic_tab, null);
        ButterKnife.bind(this, mView);
        userId = getArguments().getString("userId");
        categoryIds = getArguments().getString("categoryIds");
        // Both children receive this same bundle, with the user id under "_userId" rather than
        // "userId".
        Bundle bundle = new Bundle();
        bundle.putString("_userId", userId);
        bundle.putString("fromPage", fromPage);
        bundle.putSerializable("fromPageParams", fromPageParams);
        bundle.putString("categoryIds", categoryIds);
        newFragment = new OtherDynamicListFragment();
        newFragment.setArguments(bundle);

        newFragment2 = new OtherQingdanListFragment();
        newFragment2.setArguments(bundle);

        // Tab index 0 maps to newFragment2 and index 1 to newFragment in the listener below.
        String[] mTitles = {"热门", "全部"};
        context = getActivity();
        personal_dynamic_tab.setTabSpaceEqual(true);
        personal_dynamic_tab.setTabData(mTitles);
        personal_dynamic_tab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                currentPage = position;
                // Before the fetch completes, selecting a tab still swaps the child but leaves the
                // count text unchanged.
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


        // Runs asynchronously, so the view is returned before the counts arrive and the empty or
        // tab state is decided later.
        getDynamicInfo();
        if (!haveLazyLoad) {
            haveLazyLoad = true;
            sendPageViewStat();
        }
        return mView;
    }

    private void getDynamicInfo() {
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                // userInfoSync blocks, which is why it runs on the ThreadManager thread; anything
                // other than a 200 code with data leaves the screen unchanged.
                DynamicRestResponse.DynamicUserInfoResponse response = dynamicRestSource.userInfoSync(userId);
                if (response.code == HttpURLConnection.HTTP_OK && response.data != null) {
                    dynamicCollectDTO = response.data;
                    // The request can outlive the activity, so nothing is posted once the activity
                    // is null or finishing.
                    if (context == null || context.isFinishing()) {
                        return;
                    }
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A turned screen detaches this fragment without finishing context.
                            if (!isAdded()) {
                                return;
                            }
                            // With no dynamics, the empty view is shown with a height equal to the
                            // second value from getWidthAndHeight, and the tab bar and container
                            // are hidden.
                            if (dynamicCollectDTO.dyncNum == 0) {
                                other_dynamic_empty.setVisibility(View.VISIBLE);
                                other_dynamic_empty.setLayoutParams(new LinearLayout.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                        ScreenCalcUtil.getWidthAndHeight(context)[1]
                                ));
                                personal_dynamic_tab_fl.setVisibility(View.GONE);
                                personal_dynamic_viewPager.setVisibility(View.GONE);
                            } else {
                                other_dynamic_empty.setVisibility(View.GONE);
                                personal_dynamic_tab_fl.setVisibility(View.VISIBLE);
                                personal_dynamic_viewPager.setVisibility(View.VISIBLE);
                                // If yuanchuangNum equals dyncNum or is zero, only one list
                                // matters: the tab bar becomes INVISIBLE, keeping its space, and a
                                // child is chosen directly. For example, 0 and 7 shows newFragment
                                // with 全部动态(7), while 7 and 7 shows newFragment2 with 热门(7).
                                if (dynamicCollectDTO.yuanchuangNum == dynamicCollectDTO.dyncNum || dynamicCollectDTO.yuanchuangNum == 0) {
                                    personal_dynamic_tab.setVisibility(View.INVISIBLE);
                                    if (dynamicCollectDTO.yuanchuangNum == 0) {
                                        currentPage = 1;
                                        FragmentUtil.replaceFragment(getChildFragmentManager(), R.id.personal_dynamic_viewPager, newFragment);
                                        personal_dynamic_num_tv.setText("全部动态(" + dynamicCollectDTO.dyncNum + ")");
                                    } else {
                                        currentPage = 0;
                                        FragmentUtil.replaceFragment(getChildFragmentManager(), R.id.personal_dynamic_viewPager, newFragment2);
                                        personal_dynamic_num_tv.setText("热门(" + dynamicCollectDTO.yuanchuangNum + ")");
                                    }
                                } else {
                                    // Counts that differ and are both nonzero, such as 3 of 10,
                                    // show the tabs and start on the first tab with 热门(3).
                                    personal_dynamic_tab.setVisibility(View.VISIBLE);
                                    currentPage = 0;
                                    FragmentUtil.replaceFragment(getChildFragmentManager(), R.id.personal_dynamic_viewPager, newFragment2);
                                    personal_dynamic_num_tv.setText("热门(" + dynamicCollectDTO.yuanchuangNum + ")");
                                }

                                // Moves the tab highlight to the page chosen above.
                                personal_dynamic_tab.setCurrentTab(currentPage);
                            }

                        }
                    });
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the two registrations made in onCreate.
        BusProvider.getUiBusInstance().unregister(this);
        BusProvider.getDataBusInstance().unregister(this);
    }

    @Override
    public void lazyLoad() {
        // Sends nothing before the first onCreateView, which sends the first stat itself.
        if(haveLazyLoad){
            sendPageViewStat();
        }
    }
}
