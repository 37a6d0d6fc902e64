/*
 * Feeds a ViewPager from a fragment list set through setFragments, with titles taken by the same
 * index from the channel list given at construction. setFragments first removes every previously
 * held fragment from the FragmentManager and runs that removal at once, then swaps in the new list
 * and notifies. Returning POSITION_NONE makes the pager rebuild every page from the new list.
 * Until setFragments runs, fragments is null and getCount throws.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.zalteria.model.rest.bean.JfPingdaoDTO;

import java.util.ArrayList;
import java.util.List;

public class JingdongPindaoPagerAdapter extends FragmentStatePagerAdapter {
    private FragmentManager fm;
    /**
     * Replaced by the constructor's list, which needs an entry for every fragment position because
     * getPageTitle indexes it directly.
     */
    private List<JfPingdaoDTO> tagList = new ArrayList<>();
    private ArrayList<Fragment> fragments;

    public JingdongPindaoPagerAdapter(FragmentManager fm, List<JfPingdaoDTO> list) {
        super(fm);
        this.fm = fm;
        this.tagList = list;
    }

    public ArrayList<Fragment> getFragments() {
        return fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    /**
     * Pages that scroll away stay added; only fragments no longer in the list are handed to the
     * base class, so it drops its cached copy of them.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (!fragments.contains(object)) {
            super.destroyItem(container, position, object);
        }
    }

    @Override
    public int getItemPosition(Object object) {
        return PagerAdapter.POSITION_NONE;
    }


    @Override
    public CharSequence getPageTitle(int position) {
        // Uses pindaoName when jf_pindaoName is null or empty; otherwise jf_pindaoName is used
        // even if pindaoName is also set.
        return TextUtils.isEmpty(tagList.get(position).jf_pindaoName)
                ? tagList.get(position).pindaoName: tagList.get(position).jf_pindaoName;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    public void setFragments(ArrayList<Fragment> fragments) {
        try {
            if (this.fragments != null) {
                FragmentTransaction ft = fm.beginTransaction();
                for (Fragment f : this.fragments) {
                    ft.remove(f);
                }
                ft.commit();
                // Runs the removals now, so they are finished before notifyDataSetChanged makes
                // the pager instantiate pages from the new list.
                fm.executePendingTransactions();
            }
            this.fragments = fragments;
            notifyDataSetChanged();
        } catch (Exception e) {
            // Any failure is printed and swallowed; if it happens before the assignment, the old
            // fragment list stays in place.
            e.printStackTrace();
        }
        
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object obj = null;
        try {
            // An exception here is printed and thrown again.
            obj = super.instantiateItem(container, position);
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
        return obj;
    }

}
