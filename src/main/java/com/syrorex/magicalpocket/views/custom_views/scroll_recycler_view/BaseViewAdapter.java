/*
 * Gives a RecyclerView rows that are all inflated from getLayoutId, and leaves binding to the
 * subclass's bind. It keeps selectPosition, which setSelectPosition changes and then redraws both
 * affected rows. BaseHolder caches child views by id, so bind can fetch them cheaply on every
 * rebind.
 */
package com.syrorex.magicalpocket.views.custom_views.scroll_recycler_view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Single-layout list adapter with one selected position (selectPosition); subclasses give the
 * row layout and bind each row.
 */
public abstract class BaseViewAdapter extends RecyclerView.Adapter<BaseViewAdapter.BaseHolder> {

    private final Context context;
    private final List<?> data;
    /**
     * Writing this field directly changes no row on screen; setSelectPosition also redraws.
     */
    public int selectPosition;

    public BaseViewAdapter(Context context, List<?> data) {
        this.context = context;
        this.data = data;
    }

    public abstract int getLayoutId();

    protected abstract void bind(BaseHolder holder, int position);

    public int getSelectPosition() {
        return selectPosition;
    }

    /**
     * Moves the selection, redrawing the old and the new row.
     */
    public void setSelectPosition(int position) {
        int old = selectPosition;
        selectPosition = position;
        // Both rows are notified so the old one loses its selected look. When old equals position,
        // the same row is simply redrawn twice.
        notifyItemChanged(old);
        notifyItemChanged(position);
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseHolder(LayoutInflater.from(context).inflate(getLayoutId(), parent, false));
    }

    @Override
    public void onBindViewHolder(BaseHolder holder, int position) {
        bind(holder, position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return data == null ? 0 : data.size();
    }

    public static class BaseHolder extends RecyclerView.ViewHolder {
        private final SparseArray<View> views = new SparseArray<>();

        public BaseHolder(View itemView) {
            super(itemView);
        }

        /**
         * The row's view with this id, looked up once.
         */
        public View findViews(int id) {
            View view = views.get(id);
            if (view == null) {
                view = itemView.findViewById(id);
                // A missing id is stored as null, and a stored null reads back as absent, so it is
                // looked up again on the next call.
                views.put(id, view);
            }
            return view;
        }
    }
}
