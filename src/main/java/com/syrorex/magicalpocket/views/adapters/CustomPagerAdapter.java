/*
 * Backs a ViewPager with a fragment list and a matching title array, using the state-saving pager
 * base. setFragments removes the old fragments from the FragmentManager and runs that removal at
 * once, then installs the new list. getItemPosition and destroyItem keep alive the pages whose
 * fragment is still in the current list and let the pager drop all others.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class CustomPagerAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> tabFragment;
    private FragmentManager fm;

    private String[] mTitles;

    public CustomPagerAdapter(FragmentManager fm, List<Fragment> tabFragment, String[] mTitles) {
        super(fm);
        this.fm = fm;
        this.tabFragment = tabFragment;
        this.mTitles = mTitles;
    }

    @Override
    public int getCount() {
        return tabFragment.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // mTitles needs at least as many entries as the fragment list, or this index goes out of
        // range.
        return mTitles[position];
    }

    @Override
    public Fragment getItem(int position) {
        return tabFragment.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        // After notifyDataSetChanged, fragments no longer in the list report POSITION_NONE, so the
        // pager removes their pages, while listed ones keep their place.
        return tabFragment.contains(object) ? POSITION_UNCHANGED : POSITION_NONE;
    }

    public void setFragments(ArrayList<Fragment> fragments) {
        if (this.tabFragment != null) {
            FragmentTransaction ft = fm.beginTransaction();
            for (Fragment f : this.tabFragment) {
                ft.remove(f);
            }
            ft.commit();
            // Running the removal now ensures the old fragments are gone before
            // notifyDataSetChanged asks for the new ones.
            fm.executePendingTransactions();
        }
        this.tabFragment = fragments;
        notifyDataSetChanged();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Listed fragments are never torn down when scrolled away; only pages that left the list
        // reach the base destroyItem.
        if (!tabFragment.contains(object)) {
            super.destroyItem(container, position, object);
        }
    }
}
