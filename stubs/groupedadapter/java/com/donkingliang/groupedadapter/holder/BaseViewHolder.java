// Stand-in for the GroupedRecyclerViewAdapter library: a ViewHolder that finds and caches the
// item's child views by id.
package com.donkingliang.groupedadapter.holder;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class BaseViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> mViews = new SparseArray<>();

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T get(int id) {
        View view = mViews.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            mViews.put(id, view);
        }
        return (T) view;
    }

    public void setText(int id, CharSequence text) {
        TextView view = get(id);
        view.setText(text);
    }

    public void setVisible(int id, int visibility) {
        get(id).setVisibility(visibility);
    }

    public void setImageResource(int id, int resId) {
        ImageView view = get(id);
        view.setImageResource(resId);
    }
}
