// Stand-in for the BubbleSeekBar library: a seek bar drawn in code (track, progress track,
// section marks with labels below them, thumb), set up through its config builder. It reports
// the settled progress to the listener when the user lets go. The bubble is not drawn.
package com.xw.repo;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

public class BubbleSeekBar extends View {

    public interface CustomSectionTextArray {
        SparseArray<String> onCustomize(int sectionCount, SparseArray<String> array);
    }

    /**
     * The library's listener also has onProgressChanged, called while the thumb moves, and
     * getProgressOnActionUp, called on release; this stub declares only getProgressOnFinally, so
     * code that implements or overrides the other two will not compile against it, and nothing is
     * reported mid-drag.
     */
    public interface OnProgressChangedListener {
        void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser);
    }

    public static abstract class OnProgressChangedListenerAdapter implements OnProgressChangedListener {
        @Override
        public void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
        }
    }

    private float mMin = 0, mMax = 100, mProgress = 0;
    private int mSectionCount = 10;
    private float mTrackSize = dp(2), mSecondTrackSize = dp(2);
    private int mTrackColor = Color.LTGRAY, mSecondTrackColor = Color.DKGRAY, mThumbColor = Color.DKGRAY;
    private boolean mShowSectionText, mShowThumbText, mTouchToSeek, mShowSectionMark, mSeekBySection;
    private int mSectionTextColor = Color.GRAY, mThumbTextColor = Color.DKGRAY;
    private float mSectionTextSize = sp(14), mThumbTextSize = sp(14);
    private CustomSectionTextArray mCustomTexts;
    private final SparseArray<String> mSectionTexts = new SparseArray<>();
    private OnProgressChangedListener mListener;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean mDragging;
    private float mLeft, mRight;

    public BubbleSeekBar(Context context) {
        this(context, null);
    }

    public BubbleSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BubbleSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public ConfigBuilder getConfigBuilder() {
        return new ConfigBuilder();
    }

    public void setCustomSectionTextArray(CustomSectionTextArray customSectionTextArray) {
        mCustomTexts = customSectionTextArray;
        applyConfig();
    }

    public void setOnProgressChangedListener(OnProgressChangedListener listener) {
        mListener = listener;
    }

    /** Writes go straight to the bar; build() lays it out again with them. */
    public class ConfigBuilder {
        public ConfigBuilder min(float min) { mMin = min; return this; }
        public ConfigBuilder max(float max) { mMax = max; return this; }
        public ConfigBuilder progress(float progress) { mProgress = progress; return this; }
        public ConfigBuilder sectionCount(int count) { mSectionCount = Math.max(1, count); return this; }
        public ConfigBuilder trackSize(int dp) { mTrackSize = dp(dp); return this; }
        public ConfigBuilder trackColor(int color) { mTrackColor = color; return this; }
        public ConfigBuilder secondTrackSize(int dp) { mSecondTrackSize = dp(dp); return this; }
        public ConfigBuilder secondTrackColor(int color) { mSecondTrackColor = color; return this; }
        public ConfigBuilder thumbColor(int color) { mThumbColor = color; return this; }
        public ConfigBuilder showSectionText() { mShowSectionText = true; return this; }
        public ConfigBuilder sectionTextColor(int color) { mSectionTextColor = color; return this; }
        public ConfigBuilder sectionTextSize(int sp) { mSectionTextSize = sp(sp); return this; }
        public ConfigBuilder showThumbText() { mShowThumbText = true; return this; }
        public ConfigBuilder touchToSeek() { mTouchToSeek = true; return this; }
        public ConfigBuilder thumbTextColor(int color) { mThumbTextColor = color; return this; }
        public ConfigBuilder thumbTextSize(int sp) { mThumbTextSize = sp(sp); return this; }
        // no bubble is drawn by this stand-in
        public ConfigBuilder bubbleColor(int color) { return this; }
        public ConfigBuilder bubbleTextSize(int sp) { return this; }
        public ConfigBuilder hideBubble() { return this; }
        public ConfigBuilder showSectionMark() { mShowSectionMark = true; return this; }
        public ConfigBuilder seekBySection() { mSeekBySection = true; return this; }
        public ConfigBuilder autoAdjustSectionMark() { mSeekBySection = true; return this; }
        // labels always sit below their section marks
        public ConfigBuilder sectionTextPosition(int position) { return this; }

        public void build() {
            applyConfig();
        }
    }

    private void applyConfig() {
        if (mMax <= mMin) {
            mMax = mMin + 1;
        }
        mProgress = Math.max(mMin, Math.min(mMax, mProgress));
        mSectionTexts.clear();
        for (int i = 0; i <= mSectionCount; i++) {
            float value = mMin + i * (mMax - mMin) / mSectionCount;
            mSectionTexts.put(i, value == (int) value ? String.valueOf((int) value) : String.valueOf(value));
        }
        if (mCustomTexts != null) {
            SparseArray<String> texts = mCustomTexts.onCustomize(mSectionCount, mSectionTexts);
            if (texts != mSectionTexts && texts != null) {
                mSectionTexts.clear();
                for (int i = 0; i < texts.size(); i++) {
                    mSectionTexts.put(texts.keyAt(i), texts.valueAt(i));
                }
            }
        }
        requestLayout();
        invalidate();
    }

    private float thumbRadius() {
        return Math.max(mSecondTrackSize, mTrackSize) + dp(6);
    }

    private float textHeight() {
        return mShowSectionText ? Math.max(mSectionTextSize, mThumbTextSize) * 1.3f + dp(6) : 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (getPaddingTop() + getPaddingBottom() + thumbRadius() * 2 + textHeight());
        setMeasuredDimension(resolveSize((int) dp(180), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    private float labelHalfWidth(int section) {
        String text = mShowSectionText ? mSectionTexts.get(section) : null;
        if (text == null) {
            return 0;
        }
        mPaint.setTextSize(Math.max(mSectionTextSize, mThumbTextSize));
        return mPaint.measureText(text) / 2;
    }

    private float sectionX(int section) {
        return mLeft + (mRight - mLeft) * section / mSectionCount;
    }

    private float progressX() {
        return mLeft + (mRight - mLeft) * (mProgress - mMin) / (mMax - mMin);
    }

    private void updateBounds() {
        float r = thumbRadius();
        mLeft = getPaddingLeft() + Math.max(r, labelHalfWidth(0));
        mRight = Math.max(mLeft + 1, getWidth() - getPaddingRight() - Math.max(r, labelHalfWidth(mSectionCount)));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        updateBounds();
        float r = thumbRadius();
        float cy = getPaddingTop() + r;
        float x = progressX();

        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(mTrackColor);
        mPaint.setStrokeWidth(mTrackSize);
        canvas.drawLine(x, cy, mRight, cy, mPaint);
        mPaint.setColor(mSecondTrackColor);
        mPaint.setStrokeWidth(mSecondTrackSize);
        canvas.drawLine(mLeft, cy, x, cy, mPaint);

        mPaint.setStyle(Paint.Style.FILL);
        int current = Math.round((mProgress - mMin) / (mMax - mMin) * mSectionCount);
        for (int i = 0; i <= mSectionCount; i++) {
            float sx = sectionX(i);
            if (mShowSectionMark) {
                mPaint.setColor(sx <= x ? mSecondTrackColor : mTrackColor);
                canvas.drawCircle(sx, cy, mSecondTrackSize + dp(2), mPaint);
            }
            String text = mSectionTexts.get(i);
            if (mShowSectionText && text != null) {
                boolean selected = mShowThumbText && i == current;
                mPaint.setColor(selected ? mThumbTextColor : mSectionTextColor);
                mPaint.setTextSize(selected ? mThumbTextSize : mSectionTextSize);
                canvas.drawText(text, sx, cy + r + dp(6) + Math.max(mSectionTextSize, mThumbTextSize), mPaint);
            }
        }
        mPaint.setColor(mThumbColor);
        canvas.drawCircle(x, cy, mDragging ? r : r - dp(2), mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        updateBounds();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDragging = mTouchToSeek || Math.abs(event.getX() - progressX()) <= thumbRadius() * 2;
                if (!mDragging) {
                    return false;
                }
                getParent().requestDisallowInterceptTouchEvent(true);
                // fall through
            case MotionEvent.ACTION_MOVE:
                if (mDragging) {
                    float ratio = (event.getX() - mLeft) / (mRight - mLeft);
                    mProgress = mMin + Math.max(0, Math.min(1, ratio)) * (mMax - mMin);
                    invalidate();
                }
                return mDragging;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!mDragging) {
                    return false;
                }
                mDragging = false;
                if (mSeekBySection) {
                    float step = (mMax - mMin) / mSectionCount;
                    mProgress = mMin + Math.round((mProgress - mMin) / step) * step;
                }
                invalidate();
                if (mListener != null) {
                    mListener.getProgressOnFinally(this, Math.round(mProgress), mProgress, true);
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }
}
