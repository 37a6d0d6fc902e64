package com.syrorex.magicalpocket.views.custom_views.text_view;

import android.view.View;

import java.util.List;

/**
 * Items of a VerticalBannerView: getView makes a row view and setItem fills it with one item.
 */
public abstract class BaseBannerAdapter<T> {

    private final List<T> data;

    public BaseBannerAdapter(List<T> data) {
        this.data = data;
    }

    public int getCount() {
        return data == null ? 0 : data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public abstract View getView(VerticalBannerView parent);

    public abstract void setItem(View view, T data);
}
