/*
 * Serves a fixed list of prebuilt page views to a ViewPager. Each view acts as its own page key,
 * and getItemPosition forces every page to be rebuilt when the adapter is notified.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class ThemePagerAdapter extends PagerAdapter {
    public List<View> lists;

    public ThemePagerAdapter(List<View> lists) {
        this.lists = lists;
    }

    @Override
    public int getCount() {
        return lists.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        try {
            View child = lists.get(position);
            // A view can have only one parent, so if the page is still attached elsewhere, that
            // parent is emptied first. removeAllViews drops every child of that parent, not just
            // this page.
            ViewGroup parent = (ViewGroup) child.getParent();
            if (parent != null) {
                parent.removeAllViews();
            }
            ((ViewPager) container).addView(lists.get(position), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return lists.get(position);
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        try {
            ((ViewPager) container).removeView(lists.get(position));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager treat every page as gone on notifyDataSetChanged. It then
        // destroys and re-creates all pages, which picks up changes made to lists.
        return POSITION_NONE;
    }
}
