package com.syrorex.magicalpocket.views.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.views.activities.MainActivity;
import com.syrorex.magicalpocket.views.base.BaseFragment;
import com.syrorex.magicalpocket.views.custom_views.CircleBarViewManager;
import com.zalteria.common.utils.FragmentUtil;

/**
 * The "推荐" page of the recommend tab: holds the recommend feed (GoodDefaultListFragment) and
 * the reading-reward circle of this page, whose config is fetched under this class name.
 */
public class RecommendPinDaoTabFragment extends BaseFragment {

    private View view;
    private GoodDefaultListFragment goodDefaultListFragment;
    private CircleBarViewManager viewManager;

    /**
     * True while the recommend tab is the current main tab and this page is its current page.
     */
    public static boolean isShowing() {
        return MainActivity.currentTab == 0 && RecommendTabFragment.currentPage == 1;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewManager = new CircleBarViewManager(getActivity());
        viewManager.getCircleBarConfig(getSimpleName());
        goodDefaultListFragment = new GoodDefaultListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("tagName", "推荐");
        goodDefaultListFragment.setArguments(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is kept across onCreateView calls, like the other tab pages.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
            return view;
        }
        view = inflater.inflate(R.layout.fragment_recommend_pin_dao_tab, container, false);
        viewManager.setShowBarFrameLayout((FrameLayout) view.findViewById(R.id.show_bar_fl));
        goodDefaultListFragment.setViewManager(viewManager, (FrameLayout) view.findViewById(R.id.express_container));
        FragmentUtil.replaceFragment(getChildFragmentManager(), R.id.recommend_pin_dao_tab_container, goodDefaultListFragment);
        return view;
    }

    @Override
    public void lazyLoad() {
        // The feed is not in a pager, so it takes its visibility from this page.
        if (goodDefaultListFragment != null && goodDefaultListFragment.isAdded()) {
            goodDefaultListFragment.setUserVisibleHint(true);
        }
    }

    @Override
    public void onInvisible() {
        if (goodDefaultListFragment != null && goodDefaultListFragment.isAdded()) {
            goodDefaultListFragment.setUserVisibleHint(false);
        }
    }
}
