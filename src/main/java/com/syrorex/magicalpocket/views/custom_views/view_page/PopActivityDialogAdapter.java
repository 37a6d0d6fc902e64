/*
 * Pager adapter over a fixed list of ready-made picture views: page i is element i, and the view
 * itself serves as the page key, which isViewFromObject matches by identity.
 */
package com.syrorex.magicalpocket.views.custom_views.view_page;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * Pages of the activity popup: one prepared picture view per page.
 */
public class PopActivityDialogAdapter extends PagerAdapter {

    private final List<SimpleDraweeView> views;

    public PopActivityDialogAdapter(List<SimpleDraweeView> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = views.get(position);
        // A view can have only one parent, and addView throws when the child already has one, so
        // the view is detached from wherever it still sits first.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only leaves the container; the list keeps the view, so instantiateItem can add it again
        // later.
        container.removeView((View) object);
    }
}
