/*
 * A NestedScrollView that reports scroll changes to one listener and also sorts each vertical
 * position into one of three zones. The first zone ends at the summed measured heights of several
 * page sections. The second zone spans the detail container plus a 100 px margin. Past that, only
 * downward scrolling is reported. The nested-scroll overrides only pass their calls on to the
 * superclass. Section heights are measured again on every scroll change, so the zones follow
 * layout changes without extra state.
 */
package com.syrorex.magicalpocket.views.custom_views;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.View;

import com.syrorex.magicalpocket.R;

public class ShoppingDetailNestedScrollView extends NestedScrollView {

    /**
     * Only one listener is held; a later setScrollListener call replaces it.
     */
    private OnScrollListener mOnScrollListener;
    public int screenHeight;

    public void setScrollListener(OnScrollListener onScrollListener) {
        this.mOnScrollListener = onScrollListener;
    }

    public ShoppingDetailNestedScrollView(Context context) {
        super(context);
    }

    public ShoppingDetailNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShoppingDetailNestedScrollView(Context context, AttributeSet attrs,
                                          int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, final int axes) {
        return super.onStartNestedScroll(child, target, axes);
    }

    @Override
    public void onNestedPreScroll(final View target, final int dx, final int dy,
                                  final int[] consumed) {
        super.onNestedPreScroll(target, dx, dy, consumed);
    }

    @Override
    public void onNestedScroll(final View target, final int dxConsumed, final int dyConsumed,
                               final int dxUnconsumed, final int dyUnconsumed) {
        super.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
    }

    @Override
    public void onStopNestedScroll(final View target) {
        super.onStopNestedScroll(target);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        //Params:
//        l – Current horizontal scroll origin.
//        t – Current vertical scroll origin.
//        oldl – Previous horizontal scroll origin.
//        oldt – Previous vertical scroll origin.
        try {
            // With no listener, the section heights are not measured at all.
            if (this.mOnScrollListener == null) {
                return;
            }
            // The raw change is reported before any view lookup, so it still arrives if a lookup
            // below fails.
            mOnScrollListener.onScrollChange(l, t, oldl, oldt);

            // If any of these section ids is missing, getMeasuredHeight on null throws, the catch
            // below swallows it, and no zone callback is made.
            int markContentItemTopRl = findViewById(R.id.mark_content_item_top_rl).getMeasuredHeight();
            int shoppingMarkAdLl = findViewById(R.id.shopping_mark_ad_ll).getMeasuredHeight();
            int recommendGoodContainer = findViewById(R.id.recommend_good_container).getMeasuredHeight();
            int shoppingMarkContentTopView = findViewById(R.id.shopping_mark_content_top_view).getMeasuredHeight();
            int storeRl = findViewById(R.id.shopping_mark_content_store_rl).getMeasuredHeight();
            int commentRl = findViewById(R.id.shopping_mark_content_comment_rl).getMeasuredHeight();
            int askRl = findViewById(R.id.shopping_mark_content_ask_rl).getMeasuredHeight();
            int superGaofanUpgradeLl = findViewById(R.id.mark_content_item_super_gaofan_upgrade_ll).getMeasuredHeight();
            // Only the detail container may be absent; it then counts as 0 height.
            int shopDetailContainerFl = findViewById(R.id.shopping_detail_container_fl) == null ? 0 : findViewById(R.id.shopping_detail_container_fl).getMeasuredHeight();

            // The boundary of the first zone is the sum of the eight section heights; the order of
            // terms does not matter.
            int topShopContainerFl = markContentItemTopRl + askRl + shoppingMarkAdLl + recommendGoodContainer +
                    shoppingMarkContentTopView + commentRl + storeRl + superGaofanUpgradeLl;

            // For example, with sections summing to 1200 and a detail container of 3000: t=800
            // gives not-at-detail, t=4000 gives at-detail because it is under 4300, and t=4500
            // gives recommend only while scrolling down.
            if (t < topShopContainerFl) {
                mOnScrollListener.onNotScrollToDetailImage();
            } else if (t < topShopContainerFl + shopDetailContainerFl + 100) {
                mOnScrollListener.onScrollToDetailImage();
            } else {
                // Scrolling up past the detail zone fires no zone callback.
                if (t > oldt) {
                    mOnScrollListener.onScrollToRecommdGood();
                }
            }
        } catch (Exception e) {

        }

    }


    public interface OnScrollListener {
        public void onScrollChange(int l, int t, int oldl, int oldt);

        public void onNotScrollToDetailImage();

        public void onScrollToDetailImage();

        public void onScrollToRecommdGood();
    }
}
