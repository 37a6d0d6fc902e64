package com.syrorex.magicalpocket.views.custom_views;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.View;

import com.syrorex.magicalpocket.R;

/**
 * Scroll view of the article pages. Besides raw scroll changes it reports where the top edge is:
 * at or past the comment section (when comments are open) or the recommendation section
 * (otherwise), and, for pages whose web view does not scroll itself (original == false), when
 * the bottom of the web view container comes into view.
 */
public class MyNestedScrollView extends NestedScrollView {

    /**
     * Comments are shown in place of the recommendation list.
     */
    public boolean isCommentOpen;
    /**
     * The web view scrolls its own content and reports its own bottom.
     */
    public boolean original;
    private OnScrollListener mOnScrollListener;

    public MyNestedScrollView(Context context) {
        super(context);
    }

    public MyNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScrollListener(OnScrollListener onScrollListener) {
        this.mOnScrollListener = onScrollListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mOnScrollListener == null) {
            return;
        }
        mOnScrollListener.onScrollChange(l, t, oldl, oldt);
        if (!original) {
            View web = findViewById(R.id.mark_content_detail_wv_ll);
            if (web != null) {
                int bottom = topInScroll(web) + web.getHeight();
                if (t + getHeight() >= bottom && oldt + getHeight() < bottom) {
                    mOnScrollListener.onScrollToWebViewBottom();
                }
            }
        }
        View section = findViewById(isCommentOpen ? R.id.activity_mark_content_bottom_comment_view : R.id.recommend_mark_content_rl);
        if (section == null || section.getVisibility() != VISIBLE) {
            return;
        }
        boolean reached = t >= topInScroll(section);
        if (isCommentOpen) {
            if (reached) {
                mOnScrollListener.onScrollToComment();
            } else {
                mOnScrollListener.onNotScrollToComment();
            }
        } else if (reached) {
            mOnScrollListener.onScrollToRecommend();
        } else {
            mOnScrollListener.onNotScrollToRecommend();
        }
    }

    /**
     * Top of view measured from the top of the scrolled content.
     */
    private int topInScroll(View view) {
        int top = 0;
        View v = view;
        while (v != null && v.getParent() != this) {
            top += v.getTop();
            v = (View) v.getParent();
        }
        return v == null ? top : top + v.getTop();
    }

    public interface OnScrollListener {
        void onScrollChange(int l, int t, int oldl, int oldt);

        void onScrollToWebViewBottom();

        void onScrollToRecommend();

        void onNotScrollToRecommend();

        void onScrollToComment();

        void onNotScrollToComment();
    }
}
