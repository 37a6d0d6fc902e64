package com.syrorex.magicalpocket.views.custom_views.guide_view.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Full-screen guide laid over an activity: a dimmed background with a see-through hole around the
 * target view (shape CIRCULAR of the given radius, or NONE) and a custom tip view placed next to
 * the target. Built with Builder; show() adds it to the activity's window, a tap removes it when
 * onclickExit is set.
 */
public class GuideView extends FrameLayout {

    public enum Direction {
        /** The tip sits above the target, centred on it. */
        TOP,
        /** The tip's bottom-right corner meets the target's top-left corner. */
        LEFT_TOP
    }

    public enum MyShape {
        CIRCULAR, NONE
    }

    private View targetView;
    private View customGuideView;
    private Direction direction = Direction.TOP;
    private MyShape shape = MyShape.CIRCULAR;
    private int radius;
    private int bgColor = 0xB2000000;
    private boolean noBackground;
    private boolean onclickExit;
    private int offsetX, offsetY;
    private final int[] targetLocation = new int[2];
    private final Paint holePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private GuideView(Context context) {
        super(context);
        setWillNotDraw(false);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        holePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onclickExit) {
                    hide();
                }
            }
        });
    }

    public void show() {
        ViewGroup decor = (ViewGroup) ((Activity) getContext()).getWindow().getDecorView();
        targetView.getLocationInWindow(targetLocation);
        customGuideView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int tipWidth = customGuideView.getMeasuredWidth();
        int tipHeight = customGuideView.getMeasuredHeight();
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        if (direction == Direction.LEFT_TOP) {
            params.leftMargin = targetLocation[0] - tipWidth + offsetX;
        } else {
            params.leftMargin = targetLocation[0] + targetView.getWidth() / 2 - tipWidth / 2 + offsetX;
        }
        params.topMargin = targetLocation[1] - tipHeight + offsetY;
        addView(customGuideView, params);
        decor.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void hide() {
        removeAllViews();
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (noBackground) {
            return;
        }
        canvas.drawColor(bgColor);
        if (shape == MyShape.CIRCULAR) {
            canvas.drawCircle(targetLocation[0] + targetView.getWidth() / 2f, targetLocation[1] + targetView.getHeight() / 2f, radius, holePaint);
        }
    }

    public static class Builder {
        private final GuideView guideView;

        private Builder(Context context) {
            guideView = new GuideView(context);
        }

        /**
         * context must be the activity the guide covers.
         */
        public static Builder newInstance(Context context) {
            return new Builder(context);
        }

        public Builder setTargetView(View target) {
            guideView.targetView = target;
            return this;
        }

        public Builder setCustomGuideView(View view) {
            guideView.customGuideView = view;
            return this;
        }

        public Builder setDirction(Direction direction) {
            guideView.direction = direction;
            return this;
        }

        public Builder setShape(MyShape shape) {
            guideView.shape = shape;
            return this;
        }

        public Builder setRadius(int radius) {
            guideView.radius = radius;
            return this;
        }

        public Builder setBgColor(int color) {
            guideView.bgColor = color;
            return this;
        }

        /**
         * true leaves the screen undimmed; only the tip shows.
         */
        public Builder setNoBackGround(boolean noBackground) {
            guideView.noBackground = noBackground;
            return this;
        }

        public Builder setOnclickExit(boolean onclickExit) {
            guideView.onclickExit = onclickExit;
            return this;
        }

        /**
         * Moves the tip right by x and down by y from its place for the direction.
         */
        public Builder setOffset(int x, int y) {
            guideView.offsetX = x;
            guideView.offsetY = y;
            return this;
        }

        public GuideView build() {
            return guideView;
        }
    }
}
