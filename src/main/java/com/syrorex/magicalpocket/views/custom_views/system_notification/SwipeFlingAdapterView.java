/*
 * Rebuilds its children from the adapter in refresh, which runs on setAdapter and on every change
 * the observer reports. refresh adds at most MAX_VISIBLE views, attaches a TopCardTouch to the
 * last one, and warns the fling listener while MIN_ADAPTER_STACK or fewer items remain. onMeasure
 * and onLayout stack the children in stackOffset steps. The exiting flag is shared by alpha(), the
 * touch handler and removeTop, so only one card leaves at a time; it stays set until the exit
 * animation ends and the owner is asked to drop item 0.
 */
package com.syrorex.magicalpocket.views.custom_views.system_notification;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Adapter;
import android.widget.AdapterView;

/**
 * Stack of cards from an Adapter: item 0 on top, up to MAX_VISIBLE shown, each lower card a step
 * further down. The top card can be flung sideways (unless setIsNeedSwipe(false)) or faded out
 * with alpha(); either way onFlingListener.removeFirstObjectInAdapter asks the owner to drop
 * item 0, after which the stack redraws from the adapter. A tap on the top card goes to
 * OnItemClickListener.
 */
public class SwipeFlingAdapterView extends AdapterView<Adapter> {

    /**
     * Cards shown at once; deeper items are not made into views until earlier ones are removed.
     */
    private static final int MAX_VISIBLE = 3;
    /**
     * onAdapterAboutToEmpty fires on each refresh while the adapter holds this many items or
     * fewer, for example at 6, 5 and so on down to 0.
     */
    private static final int MIN_ADAPTER_STACK = 6;
    /**
     * 6 dp in pixels, the vertical step between stacked cards; for example, 18 px at density 3.
     */
    private final int stackOffset;
    private final int touchSlop;
    private Adapter adapter;
    private onFlingListener flingListener;
    private OnItemClickListener itemClickListener;
    private boolean isNeedSwipe = true;
    /**
     * True from the start of an exit animation until removeTop. While it is set, alpha() does
     * nothing and the top card swallows touches.
     */
    private boolean exiting;

    /**
     * Both callbacks rebuild the whole stack, since any change may alter which items are the first
     * three.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            refresh();
        }

        @Override
        public void onInvalidated() {
            refresh();
        }
    };

    public SwipeFlingAdapterView(Context context) {
        this(context, null);
    }

    public SwipeFlingAdapterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        stackOffset = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public Adapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            // Unregistered first so the old adapter's changes no longer rebuild this view.
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        adapter.registerDataSetObserver(observer);
        refresh();
    }

    @Override
    public View getSelectedView() {
        // The last child is the top card, showing item 0.
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    @Override
    public void setSelection(int position) {
        throw new UnsupportedOperationException();
    }

    public void setFlingListener(onFlingListener flingListener) {
        this.flingListener = flingListener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * false turns off sideways flinging; taps and alpha() still work.
     */
    public void setIsNeedSwipe(boolean isNeedSwipe) {
        this.isNeedSwipe = isNeedSwipe;
    }

    /**
     * Fades the top card out over duration ms, then asks for it to be removed.
     */
    public void alpha(int duration) {
        final View top = getSelectedView();
        if (top == null || exiting) {
            return;
        }
        exiting = true;
        top.animate().alpha(0f).setDuration(duration).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // View.animate() returns the same animator for this view each time, so the
                // listener is cleared to keep later animations from calling removeTop again.
                top.animate().setListener(null);
                removeTop();
            }
        }).start();
    }

    private void removeTop() {
        exiting = false;
        if (flingListener != null) {
            flingListener.removeFirstObjectInAdapter();
        }
    }

    private void refresh() {
        // Views are always made fresh with a null convertView, so no card view is reused between
        // refreshes.
        removeAllViewsInLayout();
        int count = adapter == null ? 0 : adapter.getCount();
        // Lower cards are added first so item 0 is drawn last, on top.
        for (int i = Math.min(count, MAX_VISIBLE) - 1; i >= 0; i--) {
            View child = adapter.getView(i, null, this);
            LayoutParams lp = child.getLayoutParams();
            if (lp == null) {
                // Cards with no layout params of their own fill the width and wrap their height.
                lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            }
            // addViewInLayout skips the layout request that addView would make; a single request
            // follows at the end.
            addViewInLayout(child, -1, lp, true);
        }
        View top = getSelectedView();
        if (top != null) {
            // Only the top card can be touched or flung; lower cards get no listener.
            top.setOnTouchListener(new TopCardTouch());
        }
        // count is the adapter's full count, not the number shown; for example, 4 items show 3
        // cards and report 4.
        if (flingListener != null && count <= MIN_ADAPTER_STACK) {
            flingListener.onAdapterAboutToEmpty(count);
        }
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int childWidth = MeasureSpec.makeMeasureSpec(width - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // An UNSPECIFIED height lets each card take its natural height, and the tallest card
            // sets the stack height.
            child.measure(childWidth, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            height = Math.max(height, child.getMeasuredHeight());
        }
        // Each card below the top adds one step. With 3 cards, a tallest card of 120 px and an 18
        // px step, the content is 120 + 36 = 156 px before padding.
        height += getPaddingTop() + getPaddingBottom() + stackOffset * Math.max(getChildCount() - 1, 0);
        // resolveSize keeps the height within the limit the parent's spec allows.
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            // The top card (last child) sits highest; each card below one step lower.
            int offset = stackOffset * (count - 1 - i);
            int l = getPaddingLeft();
            int t = getPaddingTop() + offset;
            // Cards keep their measured size, with no horizontal offset or scaling.
            child.layout(l, t, l + child.getMeasuredWidth(), t + child.getMeasuredHeight());
        }
    }

    private class TopCardTouch implements OnTouchListener {
        private float downX, downY;
        private boolean dragging;

        @Override
        public boolean onTouch(final View v, MotionEvent event) {
            // While a card is leaving, every touch is consumed and ignored, so no second fling or
            // tap can start.
            if (exiting) {
                return true;
            }
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // Raw screen coordinates are used because the card itself moves while dragged,
                    // which would shift coordinates relative to the view.
                    downX = event.getRawX();
                    downY = event.getRawY();
                    dragging = false;
                    return true;
                case MotionEvent.ACTION_MOVE: {
                    float dx = event.getRawX() - downX, dy = event.getRawY() - downY;
                    // A drag starts only once horizontal movement passes the touch slop. Vertical
                    // movement alone never starts one, and with isNeedSwipe false the gesture
                    // stays a tap.
                    if (!dragging && isNeedSwipe && Math.abs(dx) > touchSlop) {
                        dragging = true;
                        // Keeps a scrolling parent from taking over the gesture once the card is
                        // being dragged.
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    if (dragging) {
                        v.setTranslationX(dx);
                        // Tilts 15 degrees per card width dragged; for example, a 100 px drag on a
                        // 400 px card rotates it 3.75 degrees.
                        v.setRotation(dx / v.getWidth() * 15f);
                        if (flingListener != null) {
                            // Horizontal progress is dx over half the width, clamped to -1..1; for
                            // example, 300 px on a 400 px card gives 1. Vertical progress is not
                            // clamped.
                            flingListener.onScroll(Math.max(-1f, Math.min(1f, dx / (v.getWidth() / 2f))), dy / v.getHeight());
                        }
                    }
                    return true;
                }
                case MotionEvent.ACTION_UP:
                    if (!dragging) {
                        // A tap reports item 0, the item the top card shows.
                        if (itemClickListener != null && adapter.getCount() > 0) {
                            itemClickListener.onItemClicked(event, v, adapter.getItem(0));
                        }
                        return true;
                    }
                    final float dx = event.getRawX() - downX;
                    // The dismiss threshold is a third of the card's width, for example 133.3 px
                    // for a 400 px card.
                    if (Math.abs(dx) > v.getWidth() / 3f) {
                        exiting = true;
                        // Taken now, so the exit callback reports the card that was flung even if
                        // the data changes during the 200 ms animation.
                        final Object item = adapter.getItem(0);
                        // Flies 1.5 widths of this view in the drag direction, enough to carry the
                        // card out of sight.
                        v.animate().translationX(Math.signum(dx) * getWidth() * 1.5f).setDuration(200)
                                .setListener(new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        v.animate().setListener(null);
                                        if (flingListener != null) {
                                            if (dx < 0) {
                                                flingListener.onLeftCardExit(item);
                                            } else {
                                                flingListener.onRightCardExit(item);
                                            }
                                        }
                                        removeTop();
                                    }
                                }).start();
                        return true;
                    }
                    // Not far enough: back to the rest position.
                case MotionEvent.ACTION_CANCEL:
                    // Also reached from an UP short of the threshold. It resets translation and
                    // rotation and drops any listener left on the animator.
                    v.animate().translationX(0).rotation(0).setDuration(200).setListener(null).start();
                    dragging = false;
                    return true;
            }
            // Other actions, such as a second pointer going down, are not consumed.
            return false;
        }
    }

    public interface OnItemClickListener {
        void onItemClicked(MotionEvent event, View v, Object dataObject);
    }

    public interface onFlingListener {
        void removeFirstObjectInAdapter();

        void onLeftCardExit(Object dataObject);

        void onRightCardExit(Object dataObject);

        /**
         * Called from refresh with the adapter's total item count.
         */
        void onAdapterAboutToEmpty(int itemsInAdapter);

        void onScroll(float scrollProgressPercent, float yProgressPercent);
    }
}
