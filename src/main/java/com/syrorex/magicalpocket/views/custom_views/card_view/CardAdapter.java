package com.syrorex.magicalpocket.views.custom_views.card_view;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.view.View;

/**
 * Cards of a CardSlidePanel. Each card view is a CardItemView holding getLayoutId(); bindView
 * fills it for one item. While the top card is dragged the panel calls onLikeAlpha and
 * onLikeRotation with the drag progress (0..1), isLeftDirection telling whether it moves left.
 */
public abstract class CardAdapter {

    private final DataSetObservable observable = new DataSetObservable();

    public abstract int getLayoutId();

    public abstract int getCount();

    public abstract void bindView(View view, int index);

    public abstract Object getItem(int index);

    /**
     * Area of the card, in the panel's coordinates, where a drag may start.
     */
    public abstract Rect obtainDraggableArea(View view);

    public abstract void onLikeAlpha(View cardItem, boolean isLeftDirection, float scrollXProgress);

    /**
     * isOriginDirection is true when the drag started on the upper half of the card.
     */
    public abstract void onLikeRotation(View cardItem, boolean isLeftDirection, boolean isOriginDirection, float scrollXProgress);

    public void notifyDataSetChanged() {
        observable.notifyChanged();
    }

    void registerDataSetObserver(DataSetObserver observer) {
        observable.registerObserver(observer);
    }

    void unregisterDataSetObserver(DataSetObserver observer) {
        observable.unregisterObserver(observer);
    }
}
