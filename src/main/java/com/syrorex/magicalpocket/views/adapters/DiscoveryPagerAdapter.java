/*
 * Supplies a ViewPager with fragments the caller builds, titling each page from the tag at the
 * same index. On its first call, getCount fires one notifyDataSetChanged. Because getItemPosition
 * returns POSITION_NONE, every notify makes the pager rebuild all pages. setFragments removes the
 * old fragments through a committed and executed transaction before it installs the new list and
 * notifies.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup;

import com.zalteria.model.database.bean.Tag;

import java.util.ArrayList;
import java.util.List;

public class DiscoveryPagerAdapter extends FragmentStatePagerAdapter {
    private FragmentManager fm;
    private ArrayList<Fragment> fragments;
    private List<Tag> tagList;
    private boolean doNotifyDataSetChangedOnce = true;

    public ArrayList<Fragment> getFragments() {
        return fragments;
    }
    public DiscoveryPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments, List<Tag> tagList) {
        super(fm);
        this.fm = fm;
        this.fragments = fragments;
        this.tagList = tagList;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Fragments still in the current list are left alone, so the base class only tears down
        // pages whose fragment is no longer held.
        if (!fragments.contains(object)) {
            super.destroyItem(container, position, object);
        }
    }

    @Override
    public int getCount() {
        // The flag is cleared before notifying, so the extra notifyDataSetChanged happens on the
        // first call only and never again.
        if(doNotifyDataSetChangedOnce) {
            doNotifyDataSetChangedOnce = false;
            notifyDataSetChanged();
        }
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles come from tagList by position, so tagList must be at least as long as the
        // fragment list or this index throws.
        return tagList.get(position).getTagName();
    }

    public String getImageJson(int position){
        return tagList.get(position).getTagImageJson();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    public void setFragments(ArrayList<Fragment> fragments) {
        if(this.fragments != null) {
            FragmentTransaction ft = fm.beginTransaction();
            for(Fragment f:this.fragments) {
                ft.remove(f);
            }
            ft.commit();
            // The removals run now, so they finish before the new list is installed and
            // notifyDataSetChanged asks for pages.
            fm.executePendingTransactions();
        }
        this.fragments = fragments;
        notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {return POSITION_NONE;}
}
