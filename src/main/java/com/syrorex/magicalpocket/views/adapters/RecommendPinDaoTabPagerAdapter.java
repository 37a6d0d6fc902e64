/*
 * Pages a ViewPager through a list of fragments supplied by the caller, with each page's title and
 * image taken from the tag list at the same position. setFragments removes the old fragments from
 * the FragmentManager at once and then swaps in the new list. Because getItemPosition returns
 * POSITION_NONE, every notifyDataSetChanged rebuilds all pages. destroyItem releases only
 * fragments that are no longer in the current list.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.view.ViewGroup;

import com.zalteria.model.rest.bean.TagItem;

import java.util.ArrayList;
import java.util.List;

public class RecommendPinDaoTabPagerAdapter extends FragmentStatePagerAdapter {
    private FragmentManager fm;
    private ArrayList<Fragment> fragments;
    /**
     * The first getCount call clears this flag.
     */
    private boolean doNotifyDataSetChangedOnce = true;
    private List<TagItem> tagList;

    public RecommendPinDaoTabPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments, List<TagItem> tagList) {
        super(fm);
        this.fm = fm;
        this.fragments = fragments;
        this.tagList = tagList;
    }

    public ArrayList<Fragment> getFragments() {
        return fragments;
    }

    @Override
    public int getCount() {
        // Notify a data set change once, on the first call only
        if (doNotifyDataSetChangedOnce) {
            doNotifyDataSetChangedOnce = false;
            notifyDataSetChanged();
        }

        // fragments must be non-null whenever the pager asks for the count.
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // tagList must have at least as many entries as fragments, because the pager asks for a
        // title at each page position.
        return tagList.get(position).name;
    }

    public String getImagePic(int position) {
        return tagList.get(position).pic;
    }


    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    public void setFragments(ArrayList<Fragment> fragments) {
        if (this.fragments != null) {
            FragmentTransaction ft = fm.beginTransaction();
            for (Fragment f : this.fragments) {
                ft.remove(f);
            }
            ft.commit();
            // executePendingTransactions runs the removals before the list is replaced, so the old
            // fragments are gone by the time notifyDataSetChanged rebuilds the pages.
            fm.executePendingTransactions();
        }
        this.fragments = fragments;
        notifyDataSetChanged();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        return super.instantiateItem(container, position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Pages still in the current list are never destroyed here; replaced ones are released
        if (fragments == null || !fragments.contains(object)) {
            super.destroyItem(container, position, object);
        }
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting every page as changed forces the pager to re-instantiate all pages on each
        // notifyDataSetChanged.
        return PagerAdapter.POSITION_NONE;
    }
}
