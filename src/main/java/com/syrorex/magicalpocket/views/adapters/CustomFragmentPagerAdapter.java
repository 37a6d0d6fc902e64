/*
 * Serves a fixed list of fragments as pages, with titles taken from a parallel array, and ignores
 * requests to destroy a page.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;

public class CustomFragmentPagerAdapter extends FragmentPagerAdapter {


    /**
     * The constructor replaces this empty list with the caller's list and keeps it by reference.
     */
    private  ArrayList<Fragment> mFragments =new ArrayList<>();
    private String[] mTitles;

    public CustomFragmentPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments, String[] mTitles) {
        super(fm);
        this.mFragments = fragments;
        this.mTitles=mTitles;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // pages are kept alive, so nothing is destroyed here
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles[position];
    }

    @Override
    public int getCount() {
        // The count comes from the titles, so the fragment list needs at least as many entries, or
        // getItem throws for the extra positions.
        return mTitles.length;
    }

    public String[] getmTitles() {
        return mTitles;
    }
}
