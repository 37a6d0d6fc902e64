/*
 * Lists themes as picture tiles in a RecyclerView. The constructor copies the given themes into
 * the adapter's own list. Each bind loads the theme's image, sets the edge margins and wires a
 * click that hands the theme to the listener. The picture view's tag holds the last loaded URL, so
 * a recycled row bound to the same URL is not reloaded.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.model.rest.bean.DayMarkDTO;

import java.util.ArrayList;
import java.util.List;

public class Template334Adapter extends RecyclerView.Adapter<Template334Adapter.RecyclerViewHolder> {

    /**
     * Adapter-owned copy of the themes. It stays empty when the constructor gets null.
     */
    public List<DayMarkDTO.Theme> themeList = new ArrayList<>();
    private OnItemClickListener onItemClickListener;


    public Activity mContext;

    public Template334Adapter(Activity context, List<DayMarkDTO.Theme> themeList){
        this.mContext = context;
        if (themeList != null) {
            this.themeList.clear();
            this.themeList.addAll(themeList);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return themeList.size();
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against the parent without attaching it, so it gets RecyclerView
        // layout params, which the margin code in onBindViewHolder casts to.
        return new RecyclerViewHolder(LayoutInflater.from(mContext).inflate(R.layout.fragment_day_mark_list_item_template_334_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        try {
            final DayMarkDTO.Theme theme = themeList.get(position);
            if (theme != null) {
                // Loads only when the tag is unset or holds another URL. For example, a tag of
                // "x.jpg" and an imageUrl of "x.jpg" skips the load.
                if (holder.template_334_item_pic.getTag() == null || !holder.template_334_item_pic.getTag().toString().equals(theme.imageUrl)) {
                    setImageURI(holder.template_334_item_pic, theme.imageUrl);
                    holder.template_334_item_pic.setTag(theme.imageUrl);
                }
            }

            RecyclerView.LayoutParams flp = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            // Both margins are reset first because holders are recycled; otherwise a holder that
            // was once the first row would keep its left margin. With 5 themes, position 0 gets
            // only a left margin, position 4 only a right margin, and positions 1 to 3 none. A
            // single theme takes the first branch, so it gets no right margin.
            flp.leftMargin = 0;
            flp.rightMargin = 0;
            if (position == 0) {
                flp.leftMargin = ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), 2);
            } else if (position == (themeList.size() - 1)) {
                flp.rightMargin = ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), 2);
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onClickMoKuai(theme);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setImageURI(SimpleDraweeView sd, String url) {
        if (sd != null) {
            sd.setImageURI(url);
        }
    }


    public class RecyclerViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.template_334_item_pic)
        SimpleDraweeView template_334_item_pic;

        public RecyclerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    public interface OnItemClickListener {
        public void onClickMoKuai(DayMarkDTO.Theme theme);
    }
}
