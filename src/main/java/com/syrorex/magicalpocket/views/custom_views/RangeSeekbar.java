/*
 * Draws a horizontal track split into indexCount evenly spaced steps, each with a tick, plus a
 * cursor drawable and a selected segment that runs from the start to the cursor. onMeasure works
 * out the track rectangle and the pixel length of one step; onDraw and the touch handlers then
 * share the fractional cursor position mRightCursorIndex. A touch either drags the cursor or taps
 * a step's cell. On release, a Scroller animates in units of step times step length, and
 * computeScroll turns its position back into an index on each frame. setSelection drives the same
 * animation from code and reports the target step to one listener.
 */
package com.syrorex.magicalpocket.views.custom_views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import com.syrorex.magicalpocket.R;
import com.zalteria.common.utils.LogUtil;
import com.zalteria.common.utils.ScreenCalcUtil;

public class RangeSeekbar extends View {

    /**
     * Scroll animation length in milliseconds, used when the layout gives none.
     */
    private final static int DEFAULT_DURATION = 100;

    /**
     * Track thickness in pixels; the attribute defaults to 3.
     */
    private int mSeekbarHeight;
    private Drawable mRightCursorBG;
    private int mDuration;
    /**
     * Number of steps. Below 2, measuring falls back to the default and nothing is drawn.
     */
    private int indexCount;
    private int mSeekbarColorNormal;
    private int mSeekbarColorSelected;

    private Context context;
    private Paint mPaint;
    private Paint rulePaint;
    private Rect mPaddingRect;

    private RectF mSeekbarRect;
    private RectF mSeekbarRectSelected;
    private Rect mRightCursorRect;

    /**
     * Largest x the cursor's right edge may reach while dragging: the track end plus half the
     * cursor width.
     */
    private int mRightBoundary;
    /**
     * Pixel distance between two neighbouring steps, set in onMeasure and used to convert between
     * pixels and indices.
     */
    private int mPartLength;
    private Scroller mRightScroller; // scroller for right cursor move to destination.

    // --------- cursor index -----------------
    private float mRightCursorIndex = 1;
    /**
     * Step the cursor is animating toward. It keeps its old value when a snap lands at exactly
     * half a step.
     */
    private int mRightCursorNextIndex = 1;


    // --------- pointerId of the cursor pointer ---------
    private int mCursorPointerID = -1;
    // -------------- pointer down hit the cursor -------------
    private boolean mCursorHited;

    private int mCursorPointerLastX; // last x of the cursor.

    /**
     * Step cell picked by a tap on down, kept until up; -1 means no tap is pending.
     */
    private int mClickIndex = -1;
    /**
     * Hit cells, one per step, each centered on its tick and one step wide.
     */
    private Rect[] mClickRectArray;

    public RangeSeekbar(Context context) {
        this(context, null);
    }

    public RangeSeekbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RangeSeekbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        applyConfig(context, attrs);
        // get padding.
        if (mPaddingRect == null) {
            mPaddingRect = new Rect();
        }
        // Padding is copied into mPaddingRect, which both measuring and drawing read; setPadding
        // keeps it in step afterwards.
        mPaddingRect.left = getPaddingLeft();
        mPaddingRect.top = getPaddingTop();
        mPaddingRect.right = getPaddingRight();
        mPaddingRect.bottom = getPaddingBottom();

        mRightCursorRect = new Rect();

        mSeekbarRect = new RectF();
        mSeekbarRectSelected = new RectF();

        mRightScroller = new Scroller(context, new DecelerateInterpolator());
        // Depends on indexCount, so applyConfig must run first.
        if (indexCount > 0) {
            mClickRectArray = new Rect[indexCount];
        }

        initPaint();

        setWillNotDraw(false);
        setFocusable(true);
        // Being clickable makes super.onTouchEvent consume the gesture, so move and up events keep
        // arriving here.
        setClickable(true);
    }

    private void applyConfig(Context context, AttributeSet attrs) {
        // Built without attributes, the cursor drawable stays null, indexCount stays 0 and the
        // duration stays 0, so the view measures by default and draws nothing.
        if (null == attrs) return;
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.RangeSeekbar);

        mDuration = typedArray.getInteger(0, DEFAULT_DURATION);

        mRightCursorBG = typedArray.getDrawable(4);
        mSeekbarColorNormal = typedArray.getColor(5,
                Color.rgb(0xda, 0xd7, 0xd7));
        mSeekbarColorSelected = typedArray.getColor(6,
                Color.rgb(0xda, 0xd7, 0xd7));
        mSeekbarHeight = (int) typedArray.getDimension(7, 3f);
        indexCount = typedArray.getInteger(1, 0);
        // A starting step is read only when steps are configured; mRightCursorNextIndex starts at
        // the same step.
        if (indexCount > 0) {
            mRightCursorIndex = typedArray.getInteger(8, 0);
            mRightCursorNextIndex = (int) mRightCursorIndex;
        }

        typedArray.recycle();
    }

    /**
     * Jumps straight to the step. Unlike setSelection, it neither animates nor calls the listener.
     */
    public void setIndex(int index) {
        mRightCursorIndex = index;
        requestLayout();
        invalidate();
    }

    private void initPaint() {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);

        rulePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        rulePaint.setAntiAlias(true);
        rulePaint.setStyle(Paint.Style.FILL);
        // The 3 px stroke width applies to the tick lines drawn with this paint.
        rulePaint.setStrokeWidth(3);
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        // Mirrors the new padding so onMeasure and onDraw use it; the rect is created here if this
        // runs before the constructor body has made it.
        super.setPadding(left, top, right, bottom);
        if (mPaddingRect == null) {
            mPaddingRect = new Rect();
        }
        mPaddingRect.left = left;
        mPaddingRect.top = top;
        mPaddingRect.right = right;
        mPaddingRect.bottom = bottom;
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The cursor drawable and a step count of at least two come only from the layout's
        // attributes; without them, e.g. when made in code, there is no track to lay out or draw.
        if (mRightCursorBG == null || indexCount < 2) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int specHeight = MeasureSpec.getSize(heightMeasureSpec);
        // caculate the max height of backgrounds of seekbar and cursor.
        int bgMaxHeight = Math.max(mRightCursorBG.getIntrinsicHeight(), mSeekbarHeight);
        // The height becomes at least the taller of cursor and track plus vertical padding, passed
        // on as AT_MOST.
        specHeight = MeasureSpec.makeMeasureSpec(
                Math.max(specHeight, bgMaxHeight + (mPaddingRect.top + mPaddingRect.bottom)),
                MeasureSpec.AT_MOST);

        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The track is inset by half the cursor width at each end, so a cursor centered on the
        // first or last step stays inside the padding.
        mSeekbarRect.left = mPaddingRect.left + (mRightCursorBG.getIntrinsicWidth() / 2);
        mSeekbarRect.right = width - mPaddingRect.right - (mRightCursorBG.getIntrinsicWidth() / 2);
        mSeekbarRect.top = mPaddingRect.top + (mRightCursorBG.getIntrinsicHeight() / 2);
        mSeekbarRect.bottom = mSeekbarRect.top + mSeekbarHeight;
        mSeekbarRectSelected.top = mSeekbarRect.top;
        mSeekbarRectSelected.bottom = mSeekbarRect.bottom;

        // For example, a width of 500 with no padding and a 40 px cursor gives a track from 20 to
        // 480; with indexCount 5, each step is 460 / 4 = 115 px.
        mPartLength = (int) (mSeekbarRect.right - mSeekbarRect.left) / (indexCount - 1);

        mRightBoundary = (int) (mSeekbarRect.right + (mRightCursorBG.getIntrinsicWidth() / 2));

        super.onMeasure(widthMeasureSpec, specHeight);
    }


    public void upSelection() {
        // The cast truncates a fractional position, so from 2.6 the target is (int) 3.6 = 3.
        setSelection((int) (mRightCursorIndex + 1));
    }

    public void downSelection() {
        setSelection((int) (mRightCursorIndex - 1));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mRightCursorBG == null || indexCount < 2) {
            return;
        }

        for (int i = 0; i < indexCount; i++) {
            // Ticks at or before the cursor take the selected color, the rest the normal color.
            if (i <= mRightCursorIndex) {
                mPaint.setColor(mSeekbarColorSelected);
                rulePaint.setColor(mSeekbarColorSelected);
            } else {
                mPaint.setColor(mSeekbarColorNormal);
                rulePaint.setColor(mSeekbarColorNormal);
            }
            float startX = mSeekbarRect.left + mPartLength * i;
            // Each tick is a vertical line from the track's bottom edge up 5 dp.
            canvas.drawLine(startX, mPaddingRect.top + mRightCursorBG.getIntrinsicHeight() / 2 + mSeekbarHeight,
                    startX, mPaddingRect.top + mRightCursorBG.getIntrinsicHeight() / 2 + mSeekbarHeight - ScreenCalcUtil.dip2px(context, 5), rulePaint);
            // Cells are built on the first draw and reused after that, so touch handling needs one
            // draw to have happened.
            if (mClickRectArray[i] == null) {
                Rect rect = new Rect();
                rect.top = mPaddingRect.top;
                rect.bottom = mPaddingRect.top + mRightCursorBG.getIntrinsicHeight() + mSeekbarHeight;
                rect.left = (int) startX - (mPartLength / 2);
                rect.right = rect.left + mPartLength;
                mClickRectArray[i] = rect;
            }
        }

        // ----- draw seekbar selected background --------
        mSeekbarRectSelected.left = mSeekbarRect.left;
        // The selected segment ends at the cursor's fractional position, e.g. 20 + 115 * 2.5 =
        // 307.5.
        mSeekbarRectSelected.right = (mSeekbarRect.left + mPartLength * (mRightCursorIndex));
        // The whole track is painted selected only when the float index equals the last step
        // exactly; otherwise the normal track is drawn first and the selected part over it.
        if (mRightCursorIndex == indexCount - 1) {
            mPaint.setColor(mSeekbarColorSelected);
            canvas.drawRoundRect(mSeekbarRect, 0, 0, mPaint);
        } else {
            mPaint.setColor(mSeekbarColorNormal);
            canvas.drawRoundRect(mSeekbarRect, 0f, 0f, mPaint);
            mPaint.setColor(mSeekbarColorSelected);
            canvas.drawRect(mSeekbarRectSelected, mPaint);
        }


        int cursorWidth = mRightCursorBG.getIntrinsicWidth();
        int cursorHeight = mRightCursorBG.getIntrinsicHeight();
        // left of cursor rect
        int left = (int) (mSeekbarRectSelected.right - cursorWidth / 2f);
        int top = mPaddingRect.top;
        // The cursor is centered horizontally on the end of the selected segment and drawn from
        // the top padding.
        mRightCursorRect.left = left;
        mRightCursorRect.top = top;
        mRightCursorRect.right = left + cursorWidth;
        mRightCursorRect.bottom = top + cursorHeight;
        mRightCursorBG.setBounds(mRightCursorRect);
        mRightCursorBG.draw(canvas);

    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getParent() != null) {
            // Stops parents such as scrolling containers from intercepting, so horizontal drags
            // stay with this view.
            getParent().requestDisallowInterceptTouchEvent(true);
        }

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                handleTouchDown(event);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // 多点按下事件
                handleTouchDown(event);
                break;
            case MotionEvent.ACTION_UP:
                // single point up
                handleTouchUp(event);
                // Clears the pending tap once the last pointer lifts. Pointer-up keeps it, so a
                // second finger lifting does not cancel the first one's tap.
                mClickIndex = -1;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // multi-point up.
                handleTouchUp(event);
                break;
            case MotionEvent.ACTION_CANCEL:
                // cancel
                handleTouchUp(event);
                mClickIndex = -1;
                break;
            case MotionEvent.ACTION_MOVE:
                // moved.
                handleTouchMove(event);
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * 处理down事件
     */
    private void handleTouchDown(MotionEvent event) {
        try {
            // 获取按下的pointerIndex
            final int pointerIndex = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
            // 得到按下的x坐标
            final int x = (int) event.getX(pointerIndex);
            final int y = (int) event.getY(pointerIndex);
            // A down inside the cursor's bounds starts a drag. Only one pointer may drag at a
            // time; later pointers on the cursor are ignored.
            if (mRightCursorRect.contains(x, y)) {
                // only allow one pointer's hit.
                if (mCursorHited) {
                    return;
                }
                mCursorPointerLastX = x;
                mCursorPointerID = event.getPointerId(pointerIndex);
                mCursorHited = true;
                invalidate();
            } else {
                // All cells share the same vertical range, so the first cell tells whether y is in
                // the tappable band.
                int top = mClickRectArray[0].top;
                int bottom = mClickRectArray[0].bottom;
                //不在可点击范围内
                if (y < top || y > bottom) {
                    mClickIndex = -1;
                    return;
                }
                // Picks the nearest step. With left 20, step 115 and x 200: 180 / 115 = 1,
                // remainder 65 > 57, so step 2. A remainder of exactly half leaves mClickIndex
                // unchanged.
                int index = (int) ((x - mSeekbarRect.left) / mPartLength);
                int indexCalc = (int) ((x - mSeekbarRect.left) % mPartLength);
                if (indexCalc < mPartLength / 2) {
                    mClickIndex = index;
                } else if (indexCalc > mPartLength / 2) {
                    mClickIndex = Math.min(index + 1, indexCount - 1);
                }
                // Tapping the step the cursor already sits on exactly does nothing.
                if (mClickIndex == mRightCursorIndex) {
                    mClickIndex = -1;
                    return;
                }
                if (!mClickRectArray[mClickIndex].contains(x, y)) {
                    mClickIndex = -1;
                }
            }


        } catch (Exception e) {
            // Any exception while resolving the down, such as cells not built yet, is logged and
            // the down is ignored.
            LogUtil.e(e.getMessage());
        }
    }

    /**
     * 处理up事件
     */
    private void handleTouchUp(MotionEvent event) {

        // get out the pointerIndex.
        int id = event.getPointerId((event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT);
        // Matches only the dragging pointer; when no drag is active the ID is -1, which no real
        // pointer has, so the tap branch runs.
        if (id == this.mCursorPointerID) {
            if (!mCursorHited) return;
            int leftIntIndex = (int) Math.floor(mRightCursorIndex);
            int rightIntIndex = (int) Math.ceil(mRightCursorIndex);
            float offset = mRightCursorIndex - leftIntIndex;
            // Snaps to the nearer step, e.g. 2.7 goes to 3: the scroll runs from (int) (2.7 * 115)
            // = 310 to 345. A cursor already on a whole step neither animates nor calls back.
            if (offset != 0) {
                if (offset > 0.5f) {
                    mRightCursorNextIndex = rightIntIndex;
                } else if (offset < 0.5f) {
                    mRightCursorNextIndex = leftIntIndex;
                }

                // A snap starts only when no animation is running; the listener gets the target
                // step at once, not when the animation ends.
                if (!mRightScroller.computeScrollOffset()) {
                    int curX = (int) (mRightCursorIndex * mPartLength);
                    int endX = mRightCursorNextIndex * mPartLength;
                    mRightScroller.startScroll(curX, 0, endX - curX, 0, mDuration);
                    triggleCallback(mRightCursorNextIndex);
                }
            }
            // unblock this pointer.
            mCursorPointerLastX = 0;
            // Drag state is released even when no snap started, so a new down can grab the cursor.
            mCursorPointerID = -1;
            mCursorHited = false;
            invalidate();

        } else {
            // A pending tap completes only if the lifting pointer is still inside the tapped
            // step's cell.
            int index = event.findPointerIndex(id);
            int x = (int) event.getX(index);
            int y = (int) event.getY(index);
            if (mClickIndex != -1 && mClickRectArray[mClickIndex].contains(x, y)) {
                if (!mRightScroller.computeScrollOffset()) {
                    mRightCursorNextIndex = mClickIndex;
                    int curX = (int) (mRightCursorIndex * mPartLength);
                    int endX = mRightCursorNextIndex * mPartLength;
                    mRightScroller.startScroll(curX, 0, endX - curX, 0, mDuration);
                    triggleCallback(mRightCursorNextIndex);
                    invalidate();
                }
            }
        }

    }

    /**
     * 处理move事件
     */
    private void handleTouchMove(MotionEvent event) {
        // Sliding out of the tapped cell cancels the tap.
        if (mClickIndex != -1) {
            int moveIndex = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
            // 得到按下的x坐标
            final int x = (int) event.getX(moveIndex);
            final int y = (int) event.getY(moveIndex);
            if (!mClickRectArray[mClickIndex].contains(x, y)) {
                mClickIndex = -1;
            }
        }
        if (!mCursorHited || mCursorPointerID == -1) { // no point hit to move.
            return;
        }

        int dragIndex = event.findPointerIndex(mCursorPointerID);

        float dragX = event.getX(dragIndex);

        // Pixel movement since the last move event.
        float offset = dragX - mCursorPointerLastX;

        // The last x is updated before the boundary checks, so the next delta is measured from
        // where the finger really is.
        mCursorPointerLastX = (int) dragX;

        DIRECTION curDirection;
        // No movement counts as RIGHT; it then returns through the zero-offset check below.
        if (offset < 0) {
            curDirection = DIRECTION.LEFT;
        } else {
            curDirection = DIRECTION.RIGHT;
        }

        int tempMax = indexCount - 1;

        // 边界判断
        if (curDirection == DIRECTION.RIGHT && mRightCursorIndex == tempMax) return;

        if (curDirection == DIRECTION.LEFT && mRightCursorIndex == 0) return;
        // Dragging the cursor past the left padding pins it to step 0 instead of moving it by the
        // offset.
        if (mRightCursorRect.left + offset < mPaddingRect.left) {
            mRightCursorIndex = 0;
            invalidate();
            return;
        }
        // 右边界控制
        if (mRightCursorRect.right + offset > mRightBoundary) {
            // Shortens the move so the cursor's right edge stops at mRightBoundary.
            offset = mRightBoundary - mRightCursorRect.right;
        }
        if (offset == 0) {
            return;
        }

        // Pixels become fractional steps, e.g. 23 px / 115 = 0.2 of a step.
        float offsetIndex = offset / mPartLength;

        mRightCursorIndex += offsetIndex;

        invalidate();
    }

    @Override
    public void computeScroll() {

        if (mRightScroller.computeScrollOffset()) {
            // Scroller x is in index times step length, so 330 / 115 gives index 2.87; each
            // invalidate leads to another call until the scroll finishes.
            mRightCursorIndex = mRightScroller.getCurrX() / (float) mPartLength;
            invalidate();
        }
    }

    private enum DIRECTION {
        LEFT,
        RIGHT;
    }

    /**
     * Receives the target step, called when an animation starts.
     */
    private void triggleCallback(int selectIndex) {
        if (mListener == null) return;
        mListener.onCursorChanged(selectIndex);
    }

    public void  setSelection(int index){
        // Ignores out-of-range steps and the step the cursor already sits on exactly.
        if(index >= indexCount || index < 0 || index == mRightCursorIndex){
            return;
        }
        // Stops a running animation so the new one starts from the cursor's current fractional
        // position.
        if(!mRightScroller.isFinished()){
            mRightScroller.abortAnimation();
        }
        mRightCursorNextIndex = index;
        int curX = (int) (mRightCursorIndex * mPartLength);
        int endX = mRightCursorNextIndex * mPartLength;
        mRightScroller.startScroll(curX, 0, endX - curX, 0, mDuration);
        triggleCallback(mRightCursorNextIndex);
        invalidate();
    }

    public interface OnCursorChangeListener{
        void onCursorChanged(int index);
    }

    private OnCursorChangeListener mListener;

    /**
     * Only one listener is kept; each call replaces the previous one, and null stops callbacks.
     */
    public void setOnCursorChangeListener(OnCursorChangeListener listener){
        this.mListener = listener;
    }
}
