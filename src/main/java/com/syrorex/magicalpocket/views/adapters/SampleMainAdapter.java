/*
 * Fills the rows of a VerticalBannerView with notice items. Each row shows the item's text in
 * optional colors beside a fixed speaker icon, and a tap passes the item to the caller's listener.
 * type is fixed at construction and selects the icon variant.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.views.custom_views.text_view.BaseBannerAdapter;
import com.syrorex.magicalpocket.views.custom_views.text_view.VerticalBannerView;
import com.zalteria.model.rest.bean.ListAppHuangTiaoItemDTO;

import java.util.List;

public class SampleMainAdapter extends BaseBannerAdapter<ListAppHuangTiaoItemDTO> {
    private Context context;
    private OnItemClickListener clickListener;
    /**
     * setItem compares this with 7 to pick the white icon.
     */
    private int type;

    public SampleMainAdapter(Context context, List<ListAppHuangTiaoItemDTO> list, OnItemClickListener clickListener, int type) {
        super(list);
        this.context = context;
        this.clickListener = clickListener;
        this.type = type;
    }


    @Override
    public View getView(VerticalBannerView parent) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.main_tip_view_layout, null);
    }

    @Override
    public void setItem(View view, final ListAppHuangTiaoItemDTO data) {
        TextView tipContent = (TextView) view.findViewById(R.id.tip_content);
        tipContent.setText(data.content);
        // Colors are applied only when non-empty; Color.parseColor throws IllegalArgumentException
        // on a string it cannot parse.
        if (!TextUtils.isEmpty(data.txtColor)) {
            tipContent.setTextColor(Color.parseColor(data.txtColor));
        }
        if (!TextUtils.isEmpty(data.bgColor)) {
            view.setBackgroundColor(Color.parseColor(data.bgColor));
        }
        SimpleDraweeView imageView = (SimpleDraweeView) view.findViewById(R.id.tip_image);
        // A type of 7 uses the white icon; every other value uses the default one.
        if (type == 7) {
            imageView.setImageResource(R.drawable.mian_tip_la_ba_image_white);
        } else {
            imageView.setImageResource(R.drawable.mian_tip_la_ba_image);
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null listener, taps do nothing.
                if (clickListener != null) {
                    clickListener.clickItem(data);
                }
            }
        });
    }

    /**
     * Receives the item from the tapped row.
     */
    public interface OnItemClickListener {
        public void clickItem(ListAppHuangTiaoItemDTO data);
    }
}
