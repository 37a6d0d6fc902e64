/*
 * A row that inflates invent_item into itself and fills its icon and text from XML attributes of
 * the PersonView styleable. Index 2 gives the text, which is empty when unset. Index 1, when
 * present, sets the icon's background.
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

public class InventItemView extends RelativeLayout {
    private Context context;
    private ImageView itemTop2;
    private TextView item_text;

    /**
     * This is the only constructor and it requires attrs, so the view is built from XML layouts.
     */
    public InventItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
        TypedArray ta = context
                .obtainStyledAttributes(attrs, R.styleable.PersonView);
        String string3 = ta.getString(2);
        item_text.setText(!TextUtils.isEmpty(string3) ? string3 : "");
        // Because of the hasValue check, the invent_vxin fallback is used only when the attribute
        // is set but is not a resource reference.
        if (ta.hasValue(1)) {
            itemTop2.setBackgroundResource(ta.getResourceId(1, R.drawable.invent_vxin));
        }
        // The TypedArray is released once both values have been read; it must not be used after
        // this.
        ta.recycle();
    }

    private void init() {
        View view = View.inflate(context, R.layout.invent_item, this);
        itemTop2 = view.findViewById(R.id.item_top2);
        item_text = view.findViewById(R.id.item_text);

    }
}
