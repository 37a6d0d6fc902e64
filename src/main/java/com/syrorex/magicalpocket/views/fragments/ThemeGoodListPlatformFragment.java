/*
 * Builds one ThemeGoodListFragment page per channel of a platform, from the list in its arguments,
 * and shows the channels as a horizontal row of tabs above the pager. A tab click moves the pager.
 * A page change sets the selected flag of each tab, redraws the row and scrolls it to that tab.
 * The first page shown is the channel whose id matches the "id" argument, or the first channel
 * when none matches.
 */
package com.syrorex.magicalpocket.views.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.views.adapters.CustomFragmentPagerAdapter;
import com.syrorex.magicalpocket.views.adapters.ThemeGoodListTabAdapter;
import com.syrorex.magicalpocket.views.base.BaseFragment;
import com.syrorex.magicalpocket.views.base.BaseViewPager;
import com.zalteria.model.rest.bean.BangdanTagDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * One shopping platform of a theme: a row of its channels (bangdanTagDTOList) over one
 * ThemeGoodListFragment per channel. The channel whose id equals argument "id" is shown first.
 */
public class ThemeGoodListPlatformFragment extends BaseFragment {

    private View view;
    RecyclerView theme_good_platform_tab_rv;
    BaseViewPager theme_good_platform_vp;
    private ThemeGoodListTabAdapter tabAdapter;
    /**
     * Stays empty when the argument holds no list; then no pages are made and the row is hidden.
     */
    private List<BangdanTagDTO> tags = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
            return view;
        }
        view = inflater.inflate(R.layout.fragment_theme_good_list_platform, container, false);
        theme_good_platform_tab_rv = (RecyclerView) view.findViewById(R.id.theme_good_platform_tab_rv);
        theme_good_platform_vp = (BaseViewPager) view.findViewById(R.id.theme_good_platform_vp);
        initView();
        return view;
    }

    private void initView() {
        Bundle args = getArguments();
        // Arguments must be set before the view is made, since args is used without a null check.
        List<BangdanTagDTO> list = (List<BangdanTagDTO>) args.getSerializable("bangdanTagDTOList");
        if (list != null) {
            tags = list;
        }
        // Ids are compared as strings because the wanted id arrives as a String. For ids 5, 7 and
        // 9 with "7", index is 1; with no match or a null id it stays 0, and with duplicate ids
        // the last match wins.
        String showId = args.getString("id");
        int index = 0;
        ArrayList<Fragment> fragments = new ArrayList<>();
        String[] titles = new String[tags.size()];
        for (int i = 0; i < tags.size(); i++) {
            BangdanTagDTO tag = tags.get(i);
            if (String.valueOf(tag.id).equals(showId)) {
                index = i;
            }
            titles[i] = tag.title;
        }
        for (int i = 0; i < tags.size(); i++) {
            BangdanTagDTO tag = tags.get(i);
            // Set here because a pager already at position 0 sends no page change on
            // setCurrentItem(0), so the row must show the first channel as selected without one.
            tag.selected = i == index;
            Bundle bundle = new Bundle();
            // Every page gets the same module, theme, item and platform values from this
            // fragment's arguments; only the tag fields and isFirstTag differ, and isFirstTag is
            // true for the first shown page alone.
            bundle.putInt("mokuaiId", args.getInt("mokuaiId"));
            bundle.putInt("bangdanId", args.getInt("themeID"));
            bundle.putInt("tagId", tag.id);
            bundle.putString("tagName", tag.title);
            bundle.putInt("type", tag.type);
            bundle.putBoolean("isFirstTag", i == index);
            bundle.putString("numIid", args.getString("numIid"));
            bundle.putInt("platform", args.getInt("platform"));
            bundle.putString("fromPage", fromPage);
            bundle.putSerializable("fromPageParams", fromPageParams);
            ThemeGoodListFragment fragment = new ThemeGoodListFragment();
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }

        tabAdapter = new ThemeGoodListTabAdapter(getActivity(), new ThemeGoodListTabAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The pager then calls onPageSelected, which moves the highlight, so the click
                // handler does not change the flags itself.
                theme_good_platform_vp.setCurrentItem(position);
            }
        });
        tabAdapter.setData(tags);
        theme_good_platform_tab_rv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        theme_good_platform_tab_rv.setAdapter(tabAdapter);
        // A single channel needs no row.
        theme_good_platform_tab_rv.setVisibility(tags.size() > 1 ? View.VISIBLE : View.GONE);

        theme_good_platform_vp.setAdapter(new CustomFragmentPagerAdapter(getChildFragmentManager(), fragments, titles));
        theme_good_platform_vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < tabAdapter.tagDTOS.size(); i++) {
                    tabAdapter.tagDTOS.get(i).selected = i == position;
                }
                tabAdapter.notifyDataSetChanged();
                // Keeps the selected tab on screen when the pager is swiped to a channel outside
                // the visible part of the row.
                theme_good_platform_tab_rv.scrollToPosition(position);
            }
        });
        theme_good_platform_vp.setCurrentItem(index, false);
    }
}
