/*
 * Uses ShareMenuItemAdapter's binding and click handling but inflates layout_image_share_item for
 * each item. When textColor is set, it recolours each item's menu text after the superclass has
 * bound it.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.syrorex.magicalpocket.R;
import com.zalteria.model.rest.bean.MenuDTO;

public class ImageShareMenuItemAdapter extends ShareMenuItemAdapter {

    /**
     * A color string for Color.parseColor, such as "#FF0000"; null or empty keeps the layout's
     * color, and a string parseColor rejects throws IllegalArgumentException.
     */
    public String textColor;

    public ImageShareMenuItemAdapter(Context context, MenuDTO[] dataset) {
        super(context, dataset);
    }

    @Override
    public ShareMenuItemAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                               int viewType) {
        // create a new view
        View v = View.inflate(parent.getContext(),
                R.layout.layout_image_share_item, null);
        ViewHolder vh = new ViewHolder(v);
        // Every item view sends its clicks to this adapter, which the superclass sets up as the
        // click listener.
        v.setOnClickListener(this);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The superclass binds first, so the color set here replaces whatever color it applied.
        super.onBindViewHolder(holder, position);
        if (!TextUtils.isEmpty(textColor)) {
            holder.content_menu_tv.setTextColor(Color.parseColor(textColor));
        }
    }
}
