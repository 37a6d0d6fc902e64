/*
 * Lays children out left to right and wraps them onto new lines. onMeasure and onLayout walk the
 * children in the same order and use the same wrap rule: a child starts a new line when the line
 * already holds something and the child's margin box would run past the content width. Both stop
 * at maxLine: measuring stops adding children at the cap, and layout gives later children an empty
 * frame. In tag mode, setTagAdapter listens to the adapter and rebuilds every child; each child's
 * click calls onTagClick, which subclasses override.
 */
package com.syrorex.magicalpocket.views.custom_views.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children left to right and wraps onto a new line when the next one does not fit.
 * Children's margins are honoured. Lines past maxLine are not shown. As a tag container it builds
 * its children from a TagAdapter and reports taps through onTagClick.
 */
public class FlowLayout extends ViewGroup {

    /**
     * Protected so FlowLayoutMaxLine can change it; the default never limits the line count.
     */
    protected int maxLine = Integer.MAX_VALUE;
    private TagAdapter<?> tagAdapter;

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int available = widthSize - getPaddingLeft() - getPaddingRight();
        // With an UNSPECIFIED width, measuring never wraps, so every child counts toward one line.
        boolean unbounded = widthMode == MeasureSpec.UNSPECIFIED;
        int lineWidth = 0, lineHeight = 0, width = 0, height = 0, lines = 1;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Children are measured against this view's own specs; all widths used below include
            // the child's margins.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int cw = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int ch = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // The lineWidth > 0 check gives a child wider than the available width a line of its
            // own instead of an empty line first. For example, with 200 available, a line already
            // at 120 and a child of 90, the total is 210 > 200, so the child wraps.
            if (!unbounded && lineWidth > 0 && lineWidth + cw > available) {
                // At the cap, measuring stops: the remaining children are not measured again and
                // add no height.
                if (lines == maxLine) {
                    break;
                }
                lines++;
                width = Math.max(width, lineWidth);
                height += lineHeight;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += cw;
            lineHeight = Math.max(lineHeight, ch);
        }
        width = Math.max(width, lineWidth) + getPaddingLeft() + getPaddingRight();
        height += lineHeight + getPaddingTop() + getPaddingBottom();
        // With EXACTLY the spec size is used, with AT_MOST the widest line clamped to the spec,
        // and with UNSPECIFIED the widest line.
        setMeasuredDimension(widthMode == MeasureSpec.EXACTLY ? widthSize : Math.min(width, unbounded ? width : widthSize),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Wrapping here uses the width actually laid out, not the width the measure pass assumed.
        int available = getWidth() - getPaddingLeft() - getPaddingRight();
        int x = 0, y = getPaddingTop(), lineHeight = 0, lines = 1;
        boolean hide = false;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int cw = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int ch = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            if (x > 0 && x + cw > available) {
                // hide turns true when the line numbered maxLine wraps and stays true from then
                // on. For example, with maxLine 2 the first wrap checks 1 == 2 (false) and the
                // second checks 2 == 2 (true).
                hide |= lines++ == maxLine;
                y += lineHeight;
                x = 0;
                lineHeight = 0;
            }
            if (hide) {
                // Children on lines past maxLine get no room.
                child.layout(0, 0, 0, 0);
                continue;
            }
            // x counts from the left padding, and each child sits inside its slot after its left
            // margin.
            int left = getPaddingLeft() + x + lp.leftMargin;
            int top = y + lp.topMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            x += cw;
            lineHeight = Math.max(lineHeight, ch);
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    /**
     * Every child ends up with MarginLayoutParams, so the casts in onMeasure and onLayout hold.
     */
    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    /**
     * Shows one tag per adapter item, and again whenever the adapter's data changes.
     */
    protected void setTagAdapter(TagAdapter<?> adapter) {
        tagAdapter = adapter;
        adapter.setOnDataChangedListener(new TagAdapter.OnDataChangedListener() {
            @Override
            public void onChanged() {
                changeAdapter();
            }
        });
        changeAdapter();
    }

    private void changeAdapter() {
        // The old tag views are dropped and every tag is rebuilt from position 0.
        removeAllViews();
        for (int i = 0; i < tagAdapter.getCount(); i++) {
            final View tagView = tagAdapter.getTagView(this, i);
            // Each listener keeps its own position, which stays valid until the next rebuild.
            final int position = i;
            tagView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTagClick(tagView, position);
                }
            });
            addView(tagView);
        }
    }

    /**
     * Called when a tag built from the adapter is tapped.
     */
    protected boolean onTagClick(View view, int position) {
        // By default taps are ignored and reported as not handled.
        return false;
    }
}
