package com.syrorex.magicalpocket.views.custom_views.card_view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

/**
 * One card of a CardSlidePanel: the adapter's card layout inflated into a frame, reused for
 * successive items.
 */
public class CardItemView extends FrameLayout {

    public CardItemView(Context context, int layoutId) {
        super(context);
        LayoutInflater.from(context).inflate(layoutId, this);
    }
}
