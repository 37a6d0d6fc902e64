/*
 * Inflates a layout with an image, a text label and a selection marker into this RelativeLayout,
 * then fills the label and the image background from attributes read through the PersonView
 * styleable. Callers switch the marker on or off with setSelect.
 */
package com.syrorex.magicalpocket.views.custom_views;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syrorex.magicalpocket.R;

public class QingdanChangeItemView extends RelativeLayout {
    private ImageView itemTop2;
    private TextView item_text;
    private ImageView selectIv;
    private Context context;

    public QingdanChangeItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Has to run before the attributes are applied, because it looks up item_text and
        // itemTop2; without it both would still be null below.
        init();
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.PersonView);
        item_text.setText(TextUtils.isEmpty(ta.getString(2)) ? ""
                : ta.getString(2));
        // The image background changes only when the attribute is present, so otherwise the
        // background set in the inflated layout stays.
        if (ta.hasValue(1)) {
            itemTop2.setBackgroundResource(ta.getResourceId(1, R.drawable.qing_dan_type_1));
        }
        ta.recycle();
    }

    /**
     * Expects a View visibility constant such as View.VISIBLE or View.GONE, passed through as is.
     */
    public void setSelect(int visible) {
        selectIv.setVisibility(visible);
    }

    private void init() {
        View v = View.inflate(context, R.layout.qingdan_change_item, this);
        itemTop2 = v.findViewById(R.id.item_top2);
        item_text = v.findViewById(R.id.item_text);
        selectIv = v.findViewById(R.id.selectIv);
    }


}
