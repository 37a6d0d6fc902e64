/*
 * Backs a ViewPager with an ArrayList of fragments through the non-state pager base. setFragments
 * removes every old fragment at once and installs the new list. Pages are never destroyed, and
 * every page counts as changed on a refresh.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup;

import java.util.ArrayList;

public class DayTopPagerAdapter extends FragmentPagerAdapter {

    public ArrayList<Fragment> getFragments() {
        return fragments;
    }

    private ArrayList<Fragment> fragments;

    private FragmentManager fm;

    public DayTopPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        this.fm = fm;
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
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

            // The removal runs before the refresh, so the old fragments are gone before getItem
            // hands out the new ones.
            fm.executePendingTransactions();
        }

        this.fragments = fragments;
        notifyDataSetChanged();

    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }

    @Override
    public int getItemPosition(Object object) {
        // Every page reports a changed position, so notifyDataSetChanged rebuilds all pages from
        // the current list.
        return POSITION_NONE;
    }
}
