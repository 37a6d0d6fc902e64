package com.syrorex.magicalpocket.views.custom_views.card_view;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Stack of swipe-away cards. Up to VIEW_COUNT cards are shown, each lower one smaller and
 * further down. The top card (viewList.get(0)) can be dragged from the adapter's draggable
 * area; let go far enough (a quarter of the width, or flung) it flies out to that side,
 * otherwise it springs back. A vanished card is reused at the bottom for the next item.
 * CardSwitchListener hears onCardVanish(index, type) with type 0 (left) or 1 (right), and
 * onShow for the new top card.
 */
public class CardSlidePanel extends ViewGroup {

    private static final int VIEW_COUNT = 4;
    private static final int VANISH_TYPE_LEFT = 0;
    private static final int VANISH_TYPE_RIGHT = 1;
    private static final float SCALE_STEP = 0.08f;

    /**
     * The card views, top card first.
     */
    public List<CardItemView> viewList = new ArrayList<>();
    private final ViewDragHelper dragHelper;
    private final int yOffsetStep;
    private CardAdapter adapter;
    private CardSwitchListener cardSwitchListener;
    private int isShowing;
    private int initLeft, initTop;
    private boolean canDrag;
    private boolean dragFromUpperHalf;
    private int vanishType = -1;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            if (isShowing >= adapter.getCount()) {
                isShowing = 0;
            }
            bindCards();
        }
    };

    public CardSlidePanel(Context context) {
        this(context, null);
    }

    public CardSlidePanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        yOffsetStep = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        dragHelper = ViewDragHelper.create(this, 1f, new DragCallback());
    }

    public void setAdapter(CardAdapter cardAdapter) {
        if (adapter != null) {
            adapter.unregisterDataSetObserver(observer);
        }
        adapter = cardAdapter;
        adapter.registerDataSetObserver(observer);
        isShowing = 0;
        removeAllViews();
        viewList.clear();
        for (int i = 0; i < VIEW_COUNT; i++) {
            CardItemView card = new CardItemView(getContext(), adapter.getLayoutId());
            viewList.add(card);
            // Earlier cards go on top, i.e. later in the drawing order.
            addView(card, 0);
        }
        bindCards();
    }

    public CardAdapter getAdapter() {
        return adapter;
    }

    public void setCardSwitchListener(CardSwitchListener cardSwitchListener) {
        this.cardSwitchListener = cardSwitchListener;
    }

    private void bindCards() {
        for (int i = 0; i < viewList.size(); i++) {
            bindCard(viewList.get(i), isShowing + i);
        }
        if (cardSwitchListener != null && isShowing < adapter.getCount()) {
            cardSwitchListener.onShow(isShowing);
        }
    }

    private void bindCard(CardItemView card, int index) {
        if (index < adapter.getCount()) {
            adapter.bindView(card, index);
            card.setVisibility(VISIBLE);
        } else {
            card.setVisibility(INVISIBLE);
        }
    }

    /**
     * Throws the top card out as if swiped: type 0 to the left, 1 to the right.
     */
    public void vanishOnBtnClick(int type) {
        if (viewList.isEmpty() || vanishType >= 0) {
            return;
        }
        View top = viewList.get(0);
        if (top.getVisibility() != VISIBLE) {
            return;
        }
        vanishType = type;
        int finalLeft = type == VANISH_TYPE_LEFT ? -top.getWidth() : getWidth();
        if (dragHelper.smoothSlideViewTo(top, finalLeft, initTop + yOffsetStep * 3)) {
            ViewCompat.postInvalidateOnAnimation(this);
        } else {
            onVanished();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int cardWidth = width - getPaddingLeft() - getPaddingRight();
        int cardHeight = height - getPaddingTop() - getPaddingBottom() - yOffsetStep * (VIEW_COUNT - 1);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(cardWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(Math.max(cardHeight, 0), MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        initLeft = getPaddingLeft();
        initTop = getPaddingTop();
        for (int i = 0; i < viewList.size(); i++) {
            View card = viewList.get(i);
            if (i == 0 && dragHelper.getViewDragState() != ViewDragHelper.STATE_IDLE) {
                // The card being dragged or flying out keeps its place.
                continue;
            }
            int offset = yOffsetStep * i;
            card.layout(initLeft, initTop + offset, initLeft + card.getMeasuredWidth(), initTop + offset + card.getMeasuredHeight());
            float scale = 1 - SCALE_STEP * i;
            card.setScaleX(scale);
            card.setScaleY(scale);
            // Lower cards shrink towards their bottom edge, so they peek out under the top one.
            card.setPivotX(card.getMeasuredWidth() / 2f);
            card.setPivotY(card.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            canDrag = false;
            if (adapter != null && !viewList.isEmpty() && vanishType < 0) {
                View top = viewList.get(0);
                Rect area = adapter.obtainDraggableArea(top);
                canDrag = top.getVisibility() == VISIBLE && area.contains((int) ev.getX(), (int) ev.getY());
                dragFromUpperHalf = ev.getY() < top.getTop() + top.getHeight() / 2f;
            }
        }
        if (!canDrag) {
            return false;
        }
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!canDrag) {
            return false;
        }
        dragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    /**
     * The top card has flown out: it is reset, moved to the bottom of the stack and given the
     * next item that is not yet shown.
     */
    private void onVanished() {
        int type = vanishType;
        vanishType = -1;
        CardItemView card = viewList.remove(0);
        adapter.onLikeAlpha(card, true, 0);
        adapter.onLikeAlpha(card, false, 0);
        adapter.onLikeRotation(card, true, true, 0);
        viewList.add(card);
        removeView(card);
        addView(card, 0);
        int vanished = isShowing++;
        bindCard(card, isShowing + VIEW_COUNT - 1);
        requestLayout();
        if (cardSwitchListener != null) {
            cardSwitchListener.onCardVanish(vanished, type);
            if (isShowing < adapter.getCount()) {
                cardSwitchListener.onShow(isShowing);
            }
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {
        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return canDrag && vanishType < 0 && !viewList.isEmpty() && child == viewList.get(0);
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            return getWidth();
        }

        @Override
        public int getViewVerticalDragRange(View child) {
            return getHeight();
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            return left;
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            return top;
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            float progress = Math.min(Math.abs(left - initLeft) / (getWidth() / 2f), 1f);
            boolean isLeft = left < initLeft;
            adapter.onLikeAlpha(changedView, isLeft, progress);
            adapter.onLikeRotation(changedView, isLeft, dragFromUpperHalf, progress);
        }

        @Override
        public void onViewDragStateChanged(int state) {
            if (state == ViewDragHelper.STATE_IDLE && vanishType >= 0) {
                onVanished();
            }
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            int dx = releasedChild.getLeft() - initLeft;
            boolean fling = Math.abs(xvel) > dragHelper.getMinVelocity() * 10 && Math.signum(xvel) == Math.signum(dx);
            if (Math.abs(dx) > getWidth() / 4 || fling) {
                vanishType = dx < 0 ? VANISH_TYPE_LEFT : VANISH_TYPE_RIGHT;
                int finalLeft = dx < 0 ? -releasedChild.getWidth() : getWidth();
                // Keeps flying along the line of the drag.
                int finalTop = dx == 0 ? releasedChild.getTop()
                        : initTop + (int) ((long) (releasedChild.getTop() - initTop) * (finalLeft - initLeft) / dx);
                dragHelper.settleCapturedViewAt(finalLeft, finalTop);
            } else {
                dragHelper.settleCapturedViewAt(initLeft, initTop);
            }
            ViewCompat.postInvalidateOnAnimation(CardSlidePanel.this);
        }
    }

    public interface CardSwitchListener {
        void onShow(int index);

        void onCardVanish(int index, int type);
    }
}
