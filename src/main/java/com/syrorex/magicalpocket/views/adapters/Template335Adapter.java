/*
 * Lists themes as colored title chips in a RecyclerView. The constructor copies the given themes.
 * Each bind sets the title, paints the chip from the theme's hex color, sets the edge margins and
 * wires a click that hands the theme to the listener. When the holder is created it captures the
 * layout's own title colors and right margin, and later binds restore these so a recycled row can
 * return to the layout's styling.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.model.rest.bean.DayMarkDTO;

import java.util.ArrayList;
import java.util.List;

public class Template335Adapter extends RecyclerView.Adapter<Template335Adapter.RecyclerViewHolder> {

    public List<DayMarkDTO.Theme> themeList = new ArrayList<>();
    private OnItemClickListener onItemClickListener;


    public Activity mContext;

    public Template335Adapter(Activity context, List<DayMarkDTO.Theme> themeList){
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
        return new RecyclerViewHolder(LayoutInflater.from(mContext).inflate(R.layout.fragment_day_mark_list_item_template_335_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        try {
            final DayMarkDTO.Theme theme = themeList.get(position);
            if (theme != null) {
                holder.template_335_item_title.setText(theme.title);
                // When color is null, the background and title color are left untouched, so a
                // recycled row keeps the look of the theme it showed last.
                if (theme.color != null) {
                    // White, in any letter case, gets the outline drawable and the title colors
                    // captured by the holder.
                    if ("ffffff".equals(theme.color.toLowerCase())) {
                        holder.template_335_item_rl.setBackgroundResource(R.drawable.template_335_bg);
                        holder.template_335_item_title.setTextColor(holder.defaultTitleColors);
                    } else {
                        holder.template_335_item_rl.setBackgroundResource(R.drawable.template_335_bg_solid);
                        // mutate gives this view its own drawable state, so setColor does not
                        // recolor other rows that share the same resource.
                        GradientDrawable myGrad = (GradientDrawable)holder.template_335_item_rl.getBackground().mutate();
                        // The six-digit hex gets an opaque alpha prefix, so "FF8800" becomes
                        // "#ffff8800". If parseColor rejects the value it throws, the catch prints
                        // the error, and that row's margins and click listener are skipped.
                        myGrad.setColor(Color.parseColor("#ff" + theme.color.toLowerCase()));
                        holder.template_335_item_title.setTextColor(Color.parseColor("#ffffffff"));
                    }
                }
            }

            RecyclerView.LayoutParams flp = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            // The left margin is set on both branches, so it needs no reset: 5 for the first row
            // and 8 for the rest, each passed through dip2px.
            if (position == 0) {
                flp.leftMargin = ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), 5);
            } else {
                flp.leftMargin = ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), 8);
            }
            // The right margin goes back to the layout's own value except on the last row. A
            // single theme is both first and last, so it gets 5 on both sides.
            if (position == (themeList.size() - 1)) {
                flp.rightMargin = ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), 5);
            } else {
                flp.rightMargin = holder.defaultRightMargin;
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
        @Bind(R.id.template_335_item_title)
        TextView template_335_item_title;

        @Bind(R.id.template_335_item_rl)
        RelativeLayout template_335_item_rl;

        /**
         * The layout's own title colors, kept so a white theme can restore them after a colored
         * theme has set white text on this holder.
         */
        ColorStateList defaultTitleColors;

        /**
         * The right margin read from the layout params at creation. It stays 0 if those params
         * carry no margins.
         */
        int defaultRightMargin;

        public RecyclerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            defaultTitleColors = template_335_item_title.getTextColors();
            ViewGroup.LayoutParams lp = itemView.getLayoutParams();
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                defaultRightMargin = ((ViewGroup.MarginLayoutParams) lp).rightMargin;
            }
        }
    }


    public interface OnItemClickListener {
        public void onClickMoKuai(DayMarkDTO.Theme theme);
    }
}
