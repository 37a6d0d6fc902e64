package com.syrorex.magicalpocket.views.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.reflect.TypeToken;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.common.StatusBarUtil;
import com.syrorex.magicalpocket.views.activities.MainActivity;
import com.syrorex.magicalpocket.views.adapters.RecommendPinDaoTabPagerAdapter;
import com.syrorex.magicalpocket.views.base.BaseFragment;
import com.syrorex.magicalpocket.views.base.BaseViewPager;
import com.syrorex.magicalpocket.views.custom_views.SearchView;
import com.syrorex.magicalpocket.views.custom_views.tablayout.SlidingTabLayout;
import com.syrorex.magicalpocket.views.responses.FollowMomentsViewResponse;
import com.syrorex.magicalpocket.views.responses.MainViewResponse;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.JsonUtil;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.bean.TagItem;
import com.zalteria.model.rest.response.MeiwuRestResponse;
import com.squareup.otto.Subscribe;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

/**
 * Main tab 0 ("神爆料"): page 0 the follow feed, page 1 the recommend feed, then one deals
 * ("爆料") channel page per category from content/listBaoliaoCategoryForShenqikoudai.
 */
public class RecommendTabFragment extends BaseFragment {

    /**
     * Static, read by MainActivity and the follow and recommend pages. The recommend page is
     * shown first.
     */
    public static int currentPage = 1;

    private View view;
    SlidingTabLayout recommend_tab_stl;
    BaseViewPager recommend_tab_vp;
    View recommend_tab_follow_dot;
    private RecommendPinDaoTabPagerAdapter pagerAdapter;
    private final ArrayList<Fragment> fragments = new ArrayList<>();
    private FollowMomentsFragment followMomentsFragment;
    /**
     * Null until the category list has answered. The pager is built once, after that answer,
     * because its first two pages are kept for the life of this fragment.
     */
    private List<TagItem> categories;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BusProvider.getDataBusInstance().register(this);
        BusProvider.getUiBusInstance().register(this);
        followMomentsFragment = new FollowMomentsFragment();
        fragments.add(followMomentsFragment);
        fragments.add(new RecommendPinDaoTabFragment());
        DataCenter.getMeiwuRestSource(ZalteriaApplication.getContext()).listBaoliaoCategoryForShenqikoudai();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BusProvider.getDataBusInstance().unregister(this);
        BusProvider.getUiBusInstance().unregister(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
            return view;
        }
        view = inflater.inflate(R.layout.fragment_recommend_tab, container, false);
        // Under a transparent status bar the page starts below it.
        if (StatusBarUtil.canTransparent()) {
            view.setPadding(0, ScreenCalcUtil.getStatusBarHeightPixel(getActivity()), 0, 0);
        }
        recommend_tab_stl = (SlidingTabLayout) view.findViewById(R.id.recommend_tab_stl);
        recommend_tab_vp = (BaseViewPager) view.findViewById(R.id.recommend_tab_vp);
        recommend_tab_follow_dot = view.findViewById(R.id.recommend_tab_follow_dot);
        ((SearchView) view.findViewById(R.id.recommend_tab_search)).pageName = getSimpleName();
        recommend_tab_vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                boolean leaveFollow = currentPage == 0 && position != 0;
                currentPage = position;
                if (MainActivity.currentTab != 0) {
                    return;
                }
                if (leaveFollow) {
                    BusProvider.getUiBusInstance().post(new FollowMomentsViewResponse.InvisibleFollowMonments());
                }
                // Same bar flags as MainActivity.updatePager sends for tab 0.
                boolean login = ZalteriaApplication.checkLogin();
                if (position == 0) {
                    followMomentsFragment.lazyLoad();
                    if (login) {
                        BusProvider.getUiBusInstance().post(new FollowMomentsViewResponse.LazyLoadFollowMonments());
                    }
                }
                BusProvider.getUiBusInstance().post(new MainViewResponse.CircleBarResponse(login && position == 0));
                BusProvider.getUiBusInstance().post(new MainViewResponse.CircleBarDefaultResponse(login && position == 1));
            }
        });
        initPager();
        // A pager marks its first page visible before creating it; that page loads now.
        if (getUserVisibleHint()) {
            lazyLoad();
        }
        return view;
    }

    private void initPager() {
        if (view == null || categories == null || pagerAdapter != null) {
            return;
        }
        List<TagItem> tags = new ArrayList<>();
        tags.add(tag("关注"));
        tags.add(tag("推荐"));
        for (TagItem item : categories) {
            Bundle bundle = new Bundle();
            bundle.putInt("tagId", item.id);
            bundle.putString("tagName", item.name);
            RecommendPinDaoFragment fragment = new RecommendPinDaoFragment();
            fragment.setArguments(bundle);
            fragments.add(fragment);
            tags.add(item);
        }
        pagerAdapter = new RecommendPinDaoTabPagerAdapter(getChildFragmentManager(), fragments, tags);
        recommend_tab_vp.setAdapter(pagerAdapter);
        recommend_tab_stl.setViewPager(recommend_tab_vp);
        if (currentPage >= fragments.size()) {
            currentPage = 1;
        }
        recommend_tab_vp.setCurrentItem(currentPage, false);
    }

    private static TagItem tag(String name) {
        TagItem item = new TagItem();
        item.name = name;
        return item;
    }

    @Subscribe
    public void listBaoliaoCategoryResponse(MeiwuRestResponse.ListBaoliaoCategoryResponse res) {
        List<TagItem> list = null;
        if (res.code == HttpURLConnection.HTTP_OK && res.data != null) {
            // data is the list of deal categories; it is read through Gson whatever its declared type.
            list = JsonUtil.getGSON().fromJson(JsonUtil.getGSON().toJson(res.data), new TypeToken<List<TagItem>>() {}.getType());
        }
        // A failed answer still builds the pager, with the two fixed pages only.
        categories = list != null ? list : new ArrayList<TagItem>();
        initPager();
    }

    @Override
    public void lazyLoad() {
        if (view == null) {
            return;
        }
        // The first tab shown ends the start picture over the main screen (activity_main_have_ad).
        BusProvider.getUiBusInstance().post(new MainViewResponse.MainDismissIconResponse());
        // The current page takes its visibility from this tab.
        Fragment fragment = currentPage < fragments.size() ? fragments.get(currentPage) : null;
        if (fragment != null && fragment.isAdded()) {
            fragment.setUserVisibleHint(true);
        }
    }

    @Override
    public void onInvisible() {
        Fragment fragment = currentPage < fragments.size() ? fragments.get(currentPage) : null;
        if (fragment != null && fragment.isAdded()) {
            fragment.setUserVisibleHint(false);
        }
    }

    /**
     * After login or logout the follow feed is rebuilt for the new user, if it was built before.
     */
    public void updateFragment() {
        if (followMomentsFragment.initView) {
            followMomentsFragment.updateFragment();
        }
    }

    @Subscribe
    public void updatePage(MainViewResponse.UpdatePageResponse res) {
        updateFragment();
    }

    @Subscribe
    public void showOrDismissTabRedot(FollowMomentsViewResponse.ShowOrDismissTabRedot res) {
        if (recommend_tab_follow_dot != null) {
            recommend_tab_follow_dot.setVisibility(res.show ? View.VISIBLE : View.GONE);
        }
    }
}
