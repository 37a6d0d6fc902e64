/*
 * Supplies a ViewPager with a list of fragments, taking each page's title and picture from tagList
 * at the same index, so both lists must line up. setFragments removes the old fragments from the
 * FragmentManager before swapping in the new list. getItemPosition reports every page as gone, so
 * each notify rebuilds all pages.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup;

import com.zalteria.model.rest.bean.HuaTiItemDTO;

import java.util.ArrayList;
import java.util.List;

public class HuaTiPagerAdapter extends FragmentStatePagerAdapter {

    private FragmentManager fm;
    private ArrayList<Fragment> fragments;
    /**
     * Makes the first getCount call fire one notifyDataSetChanged; later calls only return the
     * size.
     */
    private boolean doNotifyDataSetChangedOnce = true;
    private List<HuaTiItemDTO> tagList;

    public HuaTiPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments, List<HuaTiItemDTO> tagList) {
        super(fm);
        this.fm = fm;
        this.fragments = fragments;
        this.tagList = tagList;
    }

    public ArrayList<Fragment> getFragments() {
        return this.fragments;
    }

    @Override
    public int getCount() {
        if (doNotifyDataSetChangedOnce) {
            doNotifyDataSetChangedOnce = false;
            notifyDataSetChanged();
        }
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return this.fragments.get(position);
    }

    /**
     * Indexes tagList by page position; if tagList is shorter than fragments, this throws.
     */
    @Override
    public CharSequence getPageTitle(int position) {
        return tagList.get(position).name;
    }

    public String getImagePic(int position) {
        return tagList.get(position).pic;
    }

    public void setFragments(ArrayList<Fragment> fragments) {
        if (this.fragments != null) {
            FragmentTransaction ft = fm.beginTransaction();
            for (Fragment f : this.fragments) {
                ft.remove(f);
            }
            ft.commit();
            // Runs the removals now, before the new list is installed and the pager is told to
            // refresh.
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
        // Pages still in the list stay added; only fragments no longer in it are handed to the
        // base class, so it drops its cached copy of them.
        if (!fragments.contains(object)) {
            super.destroyItem(container, position, object);
        }
    }

    @Override
    public int getItemPosition(Object object){
        // On each notify the pager treats every page as removed, destroys it and asks getItem
        // again.
        return POSITION_NONE;
    }
}
