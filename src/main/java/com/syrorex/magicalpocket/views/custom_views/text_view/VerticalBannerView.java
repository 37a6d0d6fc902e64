/*
 * Cycles adapter items through a frame holding two views. setAdapter fills firstView with item 0
 * and a hidden secondView with item 1, and start posts a delayed slide. Each slide moves both
 * views upward, then swaps the references so the view now shown becomes firstView and the hidden
 * one is refilled with the item after it. position holds the shown item and wraps at the item
 * count. stop cancels any pending slide and ends a running animation; it also runs on detach and
 * at the start of setAdapter.
 */
package com.syrorex.magicalpocket.views.custom_views.text_view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * One-line banner that scrolls its items upwards in turn: every GAP ms the current row slides out
 * at the top while the next slides in from below, then the rows swap. A single item stays still.
 * CurrentListener hears which item shows and when a slide starts.
 */
public class VerticalBannerView extends FrameLayout {

    private static final int GAP = 4000;
    private static final int ANIM_DURATION = 1000;
    private BaseBannerAdapter adapter;
    private CurrentListener currentListener;
    private View firstView, secondView;
    private int position;
    private boolean running;
    private AnimatorSet animatorSet;

    public VerticalBannerView(Context context) {
        super(context);
    }

    public VerticalBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(BaseBannerAdapter adapter) {
        // Stopping first lets an animation in progress finish against the old adapter and views,
        // and leaves no slide posted.
        stop();
        this.adapter = adapter;
        removeAllViews();
        position = 0;
        if (adapter.getCount() == 0) {
            return;
        }
        firstView = adapter.getView(this);
        adapter.setItem(firstView, adapter.getItem(0));
        addView(firstView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // With a single item no secondView is made; start never schedules a slide in that case.
        if (adapter.getCount() > 1) {
            secondView = adapter.getView(this);
            adapter.setItem(secondView, adapter.getItem(1));
            secondView.setVisibility(INVISIBLE);
            addView(secondView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public void setCurrentListener(CurrentListener currentListener) {
        this.currentListener = currentListener;
    }

    /**
     * Reports the item showing now, then starts scrolling when there is more than one.
     */
    public void start() {
        if (adapter == null || adapter.getCount() == 0 || running) {
            return;
        }
        if (currentListener != null) {
            currentListener.current(position);
        }
        if (adapter.getCount() < 2) {
            return;
        }
        // running is set only with two or more items; slide and its end callback check it to keep
        // the chain going.
        running = true;
        postDelayed(animRunnable, GAP);
    }

    public void stop() {
        running = false;
        removeCallbacks(animRunnable);
        if (animatorSet != null) {
            // The field is cleared before end(), which runs the end callback; running is already
            // false, so that callback posts no further slide.
            AnimatorSet set = animatorSet;
            animatorSet = null;
            set.end();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stop();
    }

    private final Runnable animRunnable = new Runnable() {
        @Override
        public void run() {
            slide();
        }
    };

    private void slide() {
        // Example: with 3 items the shown order is 0, 1, 2, 0; position 2 gives next 0.
        final int next = (position + 1) % adapter.getCount();
        if (currentListener != null) {
            currentListener.startAnimation(next);
        }
        int height = getHeight();
        // secondView starts one full frame height below, so both rows travel exactly the frame
        // height.
        secondView.setTranslationY(height);
        secondView.setVisibility(VISIBLE);
        AnimatorSet set = new AnimatorSet();
        animatorSet = set;
        set.playTogether(ObjectAnimator.ofFloat(firstView, "translationY", 0, -height),
                ObjectAnimator.ofFloat(secondView, "translationY", height, 0));
        set.setDuration(ANIM_DURATION);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            @SuppressWarnings("unchecked")
            public void onAnimationEnd(Animator animation) {
                // Clears the field only if it still refers to this animation, so a newer one is
                // left in place.
                if (animatorSet == animation) {
                    animatorSet = null;
                }
                View shown = secondView;
                secondView = firstView;
                firstView = shown;
                secondView.setVisibility(INVISIBLE);
                // The old firstView ended at minus the height; resetting it keeps the hidden view
                // at rest until the next slide moves it down again.
                secondView.setTranslationY(0);
                position = next;
                // Example: with 3 items and next 2, the hidden view gets item 0; with exactly 2
                // items it gets the item that has just slid out.
                adapter.setItem(secondView, adapter.getItem((next + 1) % adapter.getCount()));
                if (currentListener != null) {
                    currentListener.current(position);
                }
                // After stop, running is false and the chain ends here.
                if (running) {
                    postDelayed(animRunnable, GAP);
                }
            }
        });
        set.start();
    }

    public interface CurrentListener {
        void current(int position);

        void startAnimation(int position);
    }
}
