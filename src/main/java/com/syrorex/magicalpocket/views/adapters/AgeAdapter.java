/*
 * Shows a fixed set of age-group tags as selectable labels. The constructor fills mList,
 * onBindViewHolder colours each label by its isChecked flag, and a tap reports only the position
 * to ItemClick. The adapter itself never changes isChecked.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;
import com.zalteria.model.rest.bean.AgeItem;

import java.util.ArrayList;
import java.util.List;

public class AgeAdapter extends RecyclerView.Adapter<AgeAdapter.ViewHolder> {
    private List<AgeItem> mList = new ArrayList<>();
    private ItemClick itemClick;
    private Context context;
    /**
     * Counter for ids. It starts at 7 and counts down, so the seven labels get ids 7 to 1 in array
     * order: "00后" is 7 and "50前" is 1.
     */
    private short id = 7;
    private String[] ages = {"00后", "90后", "80后", "70后", "60后", "50后", "50前"};

    public AgeAdapter(Context context) {
        this.context = context;
        for (String age : ages) {
            AgeItem ageItem = new AgeItem();
            ageItem.tag_name = age;
            ageItem.id = id--;
            mList.add(ageItem);
        }
    }

    /**
     * Returns the live list, so isChecked changes made through it show on the next bind.
     */
    public List<AgeItem> getTagList() {
        return mList;
    }

    /**
     * Replaces the list without notifying; a null list gives a count of zero.
     */
    public void setList(List<AgeItem> list) {
        this.mList = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.tag_item_view, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.tagItem.setText(mList.get(position).tag_name);
        // Checked tags get the blue background and white text; unchecked ones get the other
        // background and dark text.
        holder.tagItem.setBackgroundResource(mList.get(position).isChecked ? R.drawable.tag_item_blue_sq_1_bg : R.drawable.tag_item_black_sq_1_bg);
        holder.tagItem.setTextColor(Color.parseColor(mList.get(position).isChecked ? "#ffffff" : "#333333"));
        holder.tagItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClick != null)
                    itemClick.onClick(position);
            }
        });
    }

    public void setOnItemClick(ItemClick itemClick) {
        this.itemClick = itemClick;
    }

    @Override
    public int getItemCount() {
        return mList != null ? mList.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tag_item)
        TextView tagItem;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface ItemClick {
        void onClick(int position);
    }
}
