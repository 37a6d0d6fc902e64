/*
 * Shows menu items built from parallel arrays of names, icon resources and optional status texts,
 * with the item count taken from the names array. The adapter is the click listener for every item
 * view. Each bind stores the holder as the view's tag, and onClick passes that tag to the
 * registered listener. onBindViewHolder sets the label height and icon top margin depending on
 * whether a status text exists and whether the item is in the first row for a col of 3 or 4. Each
 * holder records the item's measured height before drawing into a static field that getItemHeight
 * returns.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;
import com.zalteria.common.utils.ScreenCalcUtil;

public class SmartMenuItemAdapter extends RecyclerView.Adapter<SmartMenuItemAdapter.ViewHolder> implements View.OnClickListener {
    private Context context;
    /**
     * The three arrays are indexed by the same position, so menuPicArray, and menuStatusArray when
     * non-null, must be at least as long as menuNameArray.
     */
    private int[] menuPicArray;
    private String[] menuNameArray;
    private String[] menuStatusArray;
    /**
     * Static, so it is shared by every adapter instance. It is overwritten by each holder's
     * pre-draw listener, so it holds the height of the item measured most recently.
     */
    private static int itemHeight;
    /**
     * Only the values 3 and 4 change the layout; with any other value every item takes the
     * first-row styling.
     */
    private int col;

    private OnRecyclerViewItemClickListener mOnItemClickListener = null;

    public SmartMenuItemAdapter(Context context, String[] menuNameArray, int[] menuPicArray, String[] menuStatusArray, int col) {
        this.context = context;
        this.menuNameArray = menuNameArray;
        this.menuPicArray = menuPicArray;
        this.menuStatusArray = menuStatusArray;
        this.col = col;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view  = View.inflate(parent.getContext(), R.layout.dialog_smart_menu_item, null);
        ViewHolder viewHolder = new ViewHolder(view);
        // One listener, the adapter itself, serves every item; the item is identified through the
        // view tag set in onBindViewHolder.
        view.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    public void onClick(View v) {
        if(mOnItemClickListener  != null){
            //注意这里使用getTag方法获取数据
            mOnItemClickListener.onItemClick(v,v.getTag());
        }
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view,Object data);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.content_menu_imgView.setImageDrawable(ContextCompat.getDrawable(context,menuPicArray[position]));
        holder.content_menu_tv.setText(menuNameArray[position]);

        // items below the first row get the taller label
        int type = 1;
        // Example: with col 4, position 5 is past the first four items and gets type 2; position 3
        // keeps type 1.
        if (this.col == 3 && !(position == 0 || position == 1 || position == 2)){
            type = 2;
        }else if (this.col == 4 && !(position == 0 || position == 1 || position == 2 || position == 3)){
            type = 2;
        }

        // A non-null array with a non-empty entry gives a 16dp label, a visible status line and an
        // 11dp icon top margin. A null array sends every item to the else branch.
        if(menuStatusArray != null && !menuStatusArray[position].equals("") ) {
            RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) holder.content_menu_tv.getLayoutParams();
            params1.height = ScreenCalcUtil.dip2px(context,16);
            holder.content_menu_tv.setLayoutParams(params1);

            holder.content_menu_tv_status.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.content_menu_imgView.getLayoutParams();
            params.setMargins(0, ScreenCalcUtil.dip2px(context, 11), 0, 0);
            holder.content_menu_tv_status.setText(menuStatusArray[position]);
        }else{
            // Without a status text, first-row items get a 28dp label. Later rows get a 38dp label
            // plus an 11dp icon top margin.
            RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) holder.content_menu_tv.getLayoutParams();
            holder.content_menu_tv_status.setVisibility(View.GONE);
            if (type == 1){
                params1.height = ScreenCalcUtil.dip2px(context,28);
                holder.content_menu_tv.setLayoutParams(params1);
            }else {
                params1.height = ScreenCalcUtil.dip2px(context,38);
                holder.content_menu_tv.setLayoutParams(params1);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.content_menu_imgView.getLayoutParams();
                params.setMargins(0, ScreenCalcUtil.dip2px(context, 11), 0, 0);
            }
        }

        // onClick reads this tag, so it must be set on every bind for recycled views to report the
        // right holder.
        holder.itemView.setTag(holder);
    }

    @Override
    public int getItemCount() {
        return menuNameArray.length;
    }

    /**
     * Returns 0 until any item has gone through a pre-draw pass, since the static field starts at
     * 0.
     */
    public int getItemHeight() {
        return itemHeight;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{
        public ImageView content_menu_imgView;
        public TextView content_menu_tv;
        public TextView content_menu_tv_status;

        public ViewHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            // Runs before every draw of the item, not just once. Returning true lets the draw
            // proceed.
            itemView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    itemHeight = itemView.getMeasuredHeight();
                    return true;
                }
            });
        }
    }

}
