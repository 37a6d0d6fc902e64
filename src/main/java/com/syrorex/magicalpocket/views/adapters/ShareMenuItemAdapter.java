/*
 * Shows a fixed array of menu entries, each an icon and a name, and reports taps to one listener.
 * Each bound row is tagged with its MenuDTO, and the adapter itself listens on every row. onClick
 * hands the tapped view and that tag to the listener given to setOnItemClickListener.
 * SpaceItemDecoration adds bottom space under the first three items only.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;
import com.zalteria.model.rest.bean.MenuDTO;

public class ShareMenuItemAdapter extends RecyclerView.Adapter<ShareMenuItemAdapter.ViewHolder> implements View.OnClickListener {
    /**
     * The array is used as given and its length is the row count, so it must be non-null whenever
     * RecyclerView asks for the count.
     */
    public MenuDTO[] menuDTOs;
    public Context context;
    public OnRecyclerViewItemClickListener mOnItemClickListener = null;

    public ShareMenuItemAdapter(Context context, MenuDTO[] mDataset) {
        this.context = context;
        menuDTOs=mDataset;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView content_menu_imgView;
        public TextView content_menu_tv;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null root, so the row's root gets no layout params from the parent at
        // this point.
        View v = View.inflate(parent.getContext(), R.layout.layout_mark_content_menu_share_item, null);
        ViewHolder vh = new ViewHolder(v);
        //绑定监听器
        v.setOnClickListener(this);
        return vh;
    }

    @Override
    public void onClick(View v) {
        // With no listener set, taps are silently ignored.
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(v, v.getTag());
        }
    }

    //设置监听
    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    //自定义的监听接口
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, Object tag);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // menuDraw is used as a drawable resource id resolved through the adapter's context.
        holder.content_menu_imgView.setImageDrawable(context.getResources().getDrawable(menuDTOs[position].menuDraw));
        holder.content_menu_tv.setText(menuDTOs[position].menuName);
        // The tag must be reset on every bind because holders are reused; onClick reads it to
        // report the right MenuDTO.
        holder.itemView.setTag(menuDTOs[position]);
    }

    @Override
    public int getItemCount() {
        return menuDTOs.length;
    }

    public static class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        private int space;
        public SpaceItemDecoration(int space) {
            this.space = space;
        }
        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {
            // Only layout positions 0, 1 and 2 get a bottom offset. For example, with space 20,
            // items 0 to 2 each get 20 px below them and item 3 onward get none.
            int pos= parent.getChildLayoutPosition(view);//获取item位置
            if (pos==0||pos==1||pos==2){
                outRect.bottom = space;
            }
        }
    }
}
