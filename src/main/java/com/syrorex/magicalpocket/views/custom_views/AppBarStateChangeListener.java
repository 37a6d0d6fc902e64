package com.syrorex.magicalpocket.views.custom_views;

import android.support.design.widget.AppBarLayout;

/**
 * AppBarLayout offset listener that reports the collapse state (once per change) and, on every
 * offset, how far the bar is collapsed (0 expanded .. 1 collapsed).
 */
public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

    public enum State {
        EXPANDED, COLLAPSED, IDLE
    }

    private State currentState = State.IDLE;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        int range = appBarLayout.getTotalScrollRange();
        State state;
        if (verticalOffset == 0) {
            state = State.EXPANDED;
        } else if (Math.abs(verticalOffset) >= range) {
            state = State.COLLAPSED;
        } else {
            state = State.IDLE;
        }
        if (state != currentState) {
            currentState = state;
            onStateChanged(appBarLayout, state);
        }
        onOffsetChanged(state, range == 0 ? 0f : Math.abs(verticalOffset) / (float) range);
    }

    public abstract void onStateChanged(AppBarLayout appBarLayout, State state);

    public abstract void onOffsetChanged(State state, float percentage);
}
