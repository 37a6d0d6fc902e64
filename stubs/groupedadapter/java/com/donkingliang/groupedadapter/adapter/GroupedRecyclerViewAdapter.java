// Stand-in for the GroupedRecyclerViewAdapter library: a RecyclerView adapter over groups, each
// made of an optional header, its children and an optional footer, laid out one after another.
package com.donkingliang.groupedadapter.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.donkingliang.groupedadapter.holder.BaseViewHolder;

public abstract class GroupedRecyclerViewAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    /** Item kinds, also the default view types of headers, footers and children. */
    public static final int TYPE_HEADER = -101;
    public static final int TYPE_FOOTER = -102;
    public static final int TYPE_CHILD = -103;

    protected Context mContext;
    // view type -> item kind, filled as getItemViewType hands out types
    private final SparseIntArray mTypeKinds = new SparseIntArray();

    public GroupedRecyclerViewAdapter(Context context) {
        mContext = context;
    }

    public abstract int getGroupCount();

    public abstract int getChildrenCount(int groupPosition);

    public abstract boolean hasHeader(int groupPosition);

    public abstract boolean hasFooter(int groupPosition);

    public abstract int getHeaderLayout(int viewType);

    public abstract int getFooterLayout(int viewType);

    public abstract int getChildLayout(int viewType);

    public abstract void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition);

    public abstract void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition);

    public abstract void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition);

    public int getHeaderViewType(int groupPosition) {
        return TYPE_HEADER;
    }

    public int getFooterViewType(int groupPosition) {
        return TYPE_FOOTER;
    }

    public int getChildViewType(int groupPosition, int childPosition) {
        return TYPE_CHILD;
    }

    /** Number of adapter items the group takes: header + children + footer. */
    public int getGroupItemCount(int groupPosition) {
        return (hasHeader(groupPosition) ? 1 : 0) + getChildrenCount(groupPosition)
                + (hasFooter(groupPosition) ? 1 : 0);
    }

    /** First adapter position of the group (its header, or its first child without one). */
    public int getGroupStart(int groupPosition) {
        int start = 0;
        for (int g = 0; g < groupPosition; g++) {
            start += getGroupItemCount(g);
        }
        return start;
    }

    /** Position of the group's header (its first item when it has none); -1 for no such group. */
    public int getPositionForGroupHeader(int groupPosition) {
        return groupPosition >= 0 && groupPosition < getGroupCount() ? getGroupStart(groupPosition) : -1;
    }

    public int getPositionForChild(int groupPosition, int childPosition) {
        return getGroupStart(groupPosition) + (hasHeader(groupPosition) ? 1 : 0) + childPosition;
    }

    /** Group holding the adapter position, or -1 when it is outside all groups. */
    public int getGroupPositionForPosition(int position) {
        int start = 0;
        for (int g = 0, n = getGroupCount(); g < n; g++) {
            start += getGroupItemCount(g);
            if (position < start) {
                return g;
            }
        }
        return -1;
    }

    /** {group, kind, child index} for an adapter position; the child index is -1 for header/footer. */
    public int[] locate(int position) {
        int group = getGroupPositionForPosition(position);
        int offset = position - getGroupStart(group);
        boolean header = hasHeader(group);
        if (header && offset == 0) {
            return new int[]{group, TYPE_HEADER, -1};
        }
        int child = offset - (header ? 1 : 0);
        if (child < getChildrenCount(group)) {
            return new int[]{group, TYPE_CHILD, child};
        }
        return new int[]{group, TYPE_FOOTER, -1};
    }

    @Override
    public int getItemCount() {
        return getGroupStart(getGroupCount());
    }

    @Override
    public int getItemViewType(int position) {
        int[] at = locate(position);
        int type;
        if (at[1] == TYPE_HEADER) {
            type = getHeaderViewType(at[0]);
        } else if (at[1] == TYPE_FOOTER) {
            type = getFooterViewType(at[0]);
        } else {
            type = getChildViewType(at[0], at[2]);
        }
        mTypeKinds.put(type, at[1]);
        return type;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int kind = mTypeKinds.get(viewType, TYPE_CHILD);
        int layout = kind == TYPE_HEADER ? getHeaderLayout(viewType)
                : kind == TYPE_FOOTER ? getFooterLayout(viewType) : getChildLayout(viewType);
        return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        int[] at = locate(position);
        if (at[1] == TYPE_HEADER) {
            onBindHeaderViewHolder(holder, at[0]);
        } else if (at[1] == TYPE_FOOTER) {
            onBindFooterViewHolder(holder, at[0]);
        } else {
            onBindChildViewHolder(holder, at[0], at[2]);
        }
    }

    public void notifyDataChanged() {
        notifyDataSetChanged();
    }

    public void notifyGroupChanged(int groupPosition) {
        notifyItemRangeChanged(getGroupStart(groupPosition), getGroupItemCount(groupPosition));
    }

    public void notifyChildChanged(int groupPosition, int childPosition) {
        notifyItemChanged(getPositionForChild(groupPosition, childPosition));
    }
}
