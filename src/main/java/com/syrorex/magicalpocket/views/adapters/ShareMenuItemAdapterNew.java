/*
 * Shows the same kind of menu array as ShareMenuItemAdapter, adding a width rule for icon rows.
 * The constructor reads the screen width once. When havePic is true, each new row's icon container
 * is sized from that width, and rows of view type 0 also get a 10 dp left margin. Binding, row
 * tagging and click delivery match the other menu adapter: the adapter listens on every row and
 * passes the row's MenuDTO tag to the listener.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.model.rest.bean.MenuDTO;

public class ShareMenuItemAdapterNew extends RecyclerView.Adapter<ShareMenuItemAdapterNew.ViewHolder> implements View.OnClickListener {
    public MenuDTO[] menuDTOs;
    public Context context;
    public OnRecyclerViewItemClickListener mOnItemClickListener = null;
    private boolean havePic;

    public ShareMenuItemAdapterNew(Context context, MenuDTO[] mDataset, boolean havePic) {
        this.context = context;
        menuDTOs=mDataset;
        // Index 0 of the returned pair is taken as the width. It is read only here, so later size
        // changes are not seen by this adapter.
        screenWidth = ScreenCalcUtil.getWidthAndHeight(ZalteriaApplication.getContext())[0];
        this.havePic = havePic;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView content_menu_imgView;
        public TextView content_menu_tv;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
    /**
     * Assigned in the constructor before any row exists, so onCreateViewHolder can rely on it.
     */
    private int screenWidth;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the root's layout params are not set from RecyclerView
        // here.
        View v = LayoutInflater.from(context).inflate(R.layout.layout_mark_content_menu_share_item_new, null);
        RelativeLayout item_rl = (RelativeLayout) v.findViewById(R.id.content_menu_imgView_rl);
        // The cast requires the container's parent in the layout to be a FrameLayout. The params
        // object is edited directly before the row is attached, so no separate setLayoutParams
        // call is made.
        FrameLayout.LayoutParams params =(FrameLayout.LayoutParams) item_rl.getLayoutParams();
        if (havePic){
            // Example: a 1080 px wide screen gives 1080 / 6.2 = 174.19, truncated to 174 px.
            params.width = (int) (screenWidth/6.2);
            // This class does not override getItemViewType, and RecyclerView's default returns 0
            // for each row, so with havePic every row takes this branch.
            if (viewType==0){
                // Converts 10 dp to pixels for the device density.
                params.leftMargin = ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(),10);
            }
        }
        ViewHolder vh = new ViewHolder(v);
        //绑定监听器
        v.setOnClickListener(this);
        return vh;
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            // Taps are dropped when no listener is set; the tag is the MenuDTO set during bind.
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
        holder.content_menu_imgView.setImageDrawable(context.getResources().getDrawable(menuDTOs[position].menuDraw));
        holder.content_menu_tv.setText(menuDTOs[position].menuName);
        // Reset on every bind since holders are reused; onClick depends on it.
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
            // Positions 0, 1 and 2 get `space` below them; e.g. with space 12, item 3 and later
            // get no bottom offset.
            int pos= parent.getChildLayoutPosition(view);//获取item位置
            if (pos==0||pos==1||pos==2){
                outRect.bottom = space;
            }
        }
    }
}
