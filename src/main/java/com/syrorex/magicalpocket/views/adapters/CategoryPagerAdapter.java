/*
 * Pages a fixed list of prebuilt Views in a ViewPager, using each View itself as its page key.
 * instantiateItem detaches the view from any current parent and adds it to the pager, and
 * destroyItem removes it by position. getItemPosition returns POSITION_NONE, so the ViewPager
 * recreates its pages on every notifyDataSetChanged.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class CategoryPagerAdapter extends PagerAdapter{
    public List<View> lists;
    public CategoryPagerAdapter(List<View> lists) {
        this.lists = lists;
    }
    @Override
    public int getCount() {
        return lists.size();
    }
    @Override
    public boolean isViewFromObject(View view, Object object) {
        // A page matches its key only when they are the same View instance.
        return view == object;
    }
    @Override
    public Object instantiateItem(View container, int position) {
        try {
            // Clears every child of the view's current parent so the same View can be added to the
            // pager again.
            ViewGroup viewGroup = (ViewGroup) lists.get(position).getParent();
            if (viewGroup != null) {
                viewGroup.removeAllViews();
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
        return POSITION_NONE;
    }
}
