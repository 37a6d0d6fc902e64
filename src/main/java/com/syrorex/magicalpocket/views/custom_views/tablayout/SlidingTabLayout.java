/*
 * Builds one tab per pager page inside a horizontally scrolling strip and keeps the strip in step
 * with a ViewPager through one page-change listener. setViewPager attaches that listener and calls
 * notifyDataSetChanged, which rebuilds the tabs and marks the pager's current item. After that,
 * onPageScrolled stores the scrolled page and fraction, scrolls the strip and requests a redraw,
 * while onPageSelected recolours the titles. onDraw reads the same scrollPosition and
 * currentPositionOffset to place the indicator, so scrolling and drawing share that state.
 * setViewPager has to run before notifyDataSetChanged or setCurrentTab, because both use viewPager
 * directly.
 */
package com.syrorex.magicalpocket.views.custom_views.tablayout;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syrorex.magicalpocket.views.custom_views.tablayout.listener.OnTabSelectListener;

/**
 * Scrollable tab strip bound to a ViewPager. Its only child is the LinearLayout of tabs; each tab
 * is a RelativeLayout whose first child is the title TextView (pages walk this tree to bold a
 * title). The selected title is bold and in the select colour, with an indicator line under it
 * that follows the pager's scrolling.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    /**
     * Tabs are added in page order at their page index, so child i of this container is the tab
     * for page i; onDraw, scrollToCurrentTab and getTitleView all rely on that.
     */
    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;
    private String[] titles;
    private OnTabSelectListener listener;
    /**
     * Selected page, set by onPageSelected, notifyDataSetChanged and setCurrentTab; the colour
     * setters recolour the titles from it.
     */
    private int currentTab;
    /** Left page of the pager's current scroll and how far (0..1) it has moved to the next. */
    private int scrollPosition;
    private float currentPositionOffset;
    /**
     * Read by addTab whenever tabs are built; setTabSpaceEqual also applies it to tabs that
     * already exist.
     */
    private boolean tabSpaceEqual;
    private boolean showAnima;
    private int textSelectColor = Color.parseColor("#333333");
    private int textUnselectColor = Color.parseColor("#999999");
    /**
     * Pixel sizes converted from dp once in the constructor: 12dp of padding on each side of a
     * tab, and an indicator bar 16dp wide and 3dp high.
     */
    private final int tabPadding;
    private final int indicatorWidth;
    private final int indicatorHeight;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fill-viewport stretches the tab container to the strip's width when the tabs are
        // narrower, which is what lets equal-weight tabs share the whole width.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        // A ViewGroup skips onDraw by default; the indicator is painted in onDraw, so drawing must
        // be switched on.
        setWillNotDraw(false);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        tabPadding = dp(12);
        indicatorWidth = dp(16);
        indicatorHeight = dp(3);
        indicatorPaint.setColor(Color.parseColor("#FF4C61"));
    }

    private int dp(float value) {
        // Scales by the screen density and truncates, e.g. at density 3 dp(12) gives 36 px, and at
        // density 1.5 dp(3) gives 4 (4.5 truncated).
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setViewPager(ViewPager vp) {
        setViewPager(vp, null);
    }

    /**
     * Tab titles come from titles when given, otherwise from the adapter's page titles.
     */
    public void setViewPager(ViewPager vp, String[] titles) {
        this.viewPager = vp;
        this.titles = titles;
        // Removing before adding means a second setViewPager call with the same pager still leaves
        // just one listener registered.
        vp.removeOnPageChangeListener(pageListener);
        vp.addOnPageChangeListener(pageListener);
        notifyDataSetChanged();
    }

    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Called repeatedly while the pager is dragged or settles; position is the left page,
            // so while moving from page 2 to page 3 it stays 2 and the offset rises towards 1.
            scrollPosition = position;
            currentPositionOffset = positionOffset;
            scrollToCurrentTab();
            invalidate();
        }

        @Override
        public void onPageSelected(int position) {
            currentTab = position;
            updateTabSelection(position);
        }
    };

    /**
     * Rebuilds the tabs from the pager. With showAnima set, the strip fades in once.
     */
    public void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        // Explicit titles win, even when their length differs from the adapter's count; with no
        // titles and no adapter the strip ends up empty.
        int count = titles != null ? titles.length : adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            CharSequence title = titles != null ? titles[i] : adapter.getPageTitle(i);
            addTab(i, title == null ? "" : title.toString());
        }
        // Resets the scroll state to the pager's page with no partial offset, so the indicator
        // starts right under the selected tab.
        currentTab = scrollPosition = viewPager.getCurrentItem();
        currentPositionOffset = 0;
        updateTabSelection(currentTab);
        if (showAnima) {
            showAnima = false;
            ObjectAnimator.ofFloat(this, "alpha", 0f, 1f).setDuration(300).start();
        }
    }

    private void addTab(final int position, String title) {
        RelativeLayout tab = new RelativeLayout(getContext());
        TextView tv = new TextView(getContext());
        tv.setText(title);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tv.setGravity(Gravity.CENTER);
        tv.setSingleLine();
        RelativeLayout.LayoutParams tvParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        tvParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        tab.addView(tv, tvParams);
        tab.setPadding(tabPadding, 0, tabPadding, 0);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping a tab other than the pager's current one moves the pager and reports
                // onTabSelect; tapping the current one only reports onTabReselect.
                if (viewPager.getCurrentItem() != position) {
                    viewPager.setCurrentItem(position);
                    if (listener != null) {
                        listener.onTabSelect(position);
                    }
                } else if (listener != null) {
                    listener.onTabReselect(position);
                }
            }
        });
        // Zero width with weight 1 splits the container's width equally; otherwise each tab wraps
        // its padded title.
        LinearLayout.LayoutParams params = tabSpaceEqual
                ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        tabsContainer.addView(tab, position, params);
    }

    private void updateTabSelection(int position) {
        // A position outside the tab range leaves every title in the unselected style.
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tv = getTitleView(i);
            boolean selected = i == position;
            tv.setTextColor(selected ? textSelectColor : textUnselectColor);
            // Fake bold makes the paint embolden the glyphs, so the title's typeface is left as it
            // is.
            tv.getPaint().setFakeBoldText(selected);
            tv.invalidate();
        }
    }

    private void scrollToCurrentTab() {
        // Nothing to scroll to when the tabs are not built yet or the position has no tab.
        View tab = tabsContainer.getChildAt(scrollPosition);
        if (tab == null) {
            return;
        }
        // Example: tab left 300, width 200, offset 0.5 and strip width 1080 give 300 + 100 - 440 =
        // -40, which the scroll view holds at 0.
        int offset = (int) (currentPositionOffset * tab.getWidth());
        // Keeps the current tab centred as far as the strip can scroll.
        smoothScrollTo(tab.getLeft() + offset - (getWidth() - tab.getWidth()) / 2, 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Uses the same scrollPosition as the strip's scrolling, so the bar and the scroll move
        // together.
        View tab = tabsContainer.getChildAt(scrollPosition);
        if (tab == null) {
            return;
        }
        float left = tab.getLeft();
        float right = tab.getRight();
        View next = tabsContainer.getChildAt(scrollPosition + 1);
        if (next != null && currentPositionOffset > 0) {
            // Example: current tab spanning 0..200, next tab 200..500 and offset 0.5 give left 100
            // and right 350, so the bar is centred at 225.
            left += currentPositionOffset * (next.getLeft() - left);
            right += currentPositionOffset * (next.getRight() - right);
        }
        float center = (left + right) / 2;
        // The bar sits on the strip's bottom edge, above any bottom padding.
        int bottom = getHeight() - getPaddingBottom();
        canvas.drawRect(center - indicatorWidth / 2f, bottom - indicatorHeight, center + indicatorWidth / 2f, bottom, indicatorPaint);
    }

    public TextView getTitleView(int tab) {
        // Depends on the tree that addTab builds: a RelativeLayout whose child 0 is the title
        // TextView.
        return (TextView) ((RelativeLayout) tabsContainer.getChildAt(tab)).getChildAt(0);
    }

    public void setCurrentTab(int currentTab) {
        this.currentTab = currentTab;
        // Any recolouring comes from the pager's onPageSelected; OnTabSelectListener is called
        // only for taps, not here.
        viewPager.setCurrentItem(currentTab);
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    /**
     * true shares the width equally among the tabs; false sizes each tab to its title.
     */
    public void setTabSpaceEqual(boolean tabSpaceEqual) {
        this.tabSpaceEqual = tabSpaceEqual;
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            // Replaces the layout params of every existing tab, so the change shows without
            // rebuilding the tabs.
            tabsContainer.getChildAt(i).setLayoutParams(tabSpaceEqual
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * Fades the strip in the next time the tabs are rebuilt.
     */
    public void setShowAnima(boolean showAnima) {
        this.showAnima = showAnima;
    }

    public void setTextSelectColor(int textSelectColor) {
        this.textSelectColor = textSelectColor;
        // Recolours at once by the current tab, so the new colour applies to tabs already built.
        updateTabSelection(currentTab);
    }

    public void setTextUnselectColor(int textUnselectColor) {
        this.textUnselectColor = textUnselectColor;
        updateTabSelection(currentTab);
    }
}
