/*
 * Styles a TextView as a rounded grey search bar with a default hint. A tap opens the search
 * screen and passes the pageName field to it; the bar itself takes no text.
 */
package com.syrorex.magicalpocket.views.custom_views;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.syrorex.magicalpocket.views.activities.MarkSearchActivity;

/**
 * Search box of a tab page: a rounded grey bar with a hint that opens MarkSearchActivity, telling
 * it the page it came from (pageName).
 */
public class SearchView extends TextView {

    public String pageName;

    public SearchView(Context context) {
        this(context, null);
    }

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A hint given in the layout XML is kept; the default is only used when none was set.
        if (getHint() == null) {
            setHint("搜索");
        }
        setGravity(Gravity.CENTER_VERTICAL);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        setHintTextColor(Color.parseColor("#999999"));
        // 12dp in pixels, used for the side padding and, doubled, as the corner radius.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        setPadding(padding, 0, padding, 0);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.parseColor("#F5F5F5"));
        bg.setCornerRadius(padding * 2);
        setBackground(bg);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), MarkSearchActivity.class);
                // pageName is read at click time, so a value set after construction still counts;
                // if it was never set, the extra is null.
                intent.putExtra("fromPage", pageName);
                getContext().startActivity(intent);
            }
        });
    }
}
