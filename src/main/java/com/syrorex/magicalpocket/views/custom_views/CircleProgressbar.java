/*
 * A Runnable on a main-looper Handler drives the count. start queues it a second ahead, and each
 * run adds one, redraws, reports to the listener and queues itself again until progress reaches
 * totalProgress. stop and detaching from the window drop the queued run. The setters only change
 * fields and ask for a redraw, so onDraw turns the current progress and totalProgress into the
 * sweep angle.
 */
package com.syrorex.magicalpocket.views.custom_views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

/**
 * Count-up ring: while started, progress grows by one every second up to totalProgress and the
 * arc (from 12 o'clock, clockwise) grows with it over a grey outline and a filled inner disc.
 * Each step is reported to OnCountdownProgressListener. start/stop may be called from any thread.
 */
public class CircleProgressbar extends View {

    private static final int TICK = 1000;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();
    /**
     * Bound to the main looper, so the tick, invalidate and the listener all run on the UI thread,
     * whichever thread called start.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int outLineColor = Color.parseColor("#9B9B9B");
    private int progressLineColor = Color.parseColor("#FFDD55");
    private int inCircleColor = Color.TRANSPARENT;
    private int outLineWidth = 4;
    private int totalProgress = 100;
    private int progress;
    private int listenerWhat;
    private OnCountdownProgressListener listener;

    /**
     * Each run adds one only while progress is below totalProgress, and queues itself again only
     * while it is still below, so the count stops at the total. Example: total 3 and progress 2
     * gives 3, reports 3 and posts nothing more.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (progress < totalProgress) {
                progress++;
                invalidate();
                if (listener != null) {
                    listener.onProgress(listenerWhat, progress);
                }
            }
            if (progress < totalProgress) {
                handler.postDelayed(this, TICK);
            }
        }
    };

    public CircleProgressbar(Context context) {
        this(context, null);
    }

    public CircleProgressbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Does not queue the tick again; once progress has reached the old total, raising the total
     * needs start to count further.
     */
    public void setTotalProgress(int totalProgress) {
        this.totalProgress = totalProgress;
        postInvalidate();
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
        postInvalidate();
    }

    public void setOutLineWidth(int outLineWidth) {
        this.outLineWidth = outLineWidth;
        postInvalidate();
    }

    public void setInCircleColor(int inCircleColor) {
        this.inCircleColor = inCircleColor;
        postInvalidate();
    }

    /**
     * what is handed back with every step, to tell several rings apart.
     */
    public void setCountdownProgressListener(int what, OnCountdownProgressListener listener) {
        this.listenerWhat = what;
        this.listener = listener;
    }

    /**
     * Carries on from the current progress.
     */
    public void start() {
        // Removing first keeps at most one tick queued, so repeated start calls do not make the
        // count go faster.
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, TICK);
    }

    /**
     * Starts again from 0.
     */
    public void reStart() {
        setProgress(0);
        start();
    }

    public void stop() {
        handler.removeCallbacks(tick);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops the queued tick so counting does not carry on after the view has left the window.
        stop();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        // Inset by half the stroke so the outline fits inside the smaller side. Example: a 100x80
        // view with width 4 gives size 80 and radius 38.
        float radius = size / 2f - outLineWidth / 2f;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(inCircleColor);
        canvas.drawCircle(cx, cy, radius, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(outLineWidth);
        paint.setColor(outLineColor);
        canvas.drawCircle(cx, cy, radius, paint);
        // Skips the arc when totalProgress is 0 or less, which avoids a division by zero, and min
        // caps the sweep at 360. Example: 25 of 100 gives 90 degrees, starting from -90, which is
        // the top.
        if (totalProgress > 0) {
            paint.setColor(progressLineColor);
            arcRect.set(cx - radius, cy - radius, cx + radius, cy + radius);
            canvas.drawArc(arcRect, -90, 360f * Math.min(progress, totalProgress) / totalProgress, false, paint);
        }
    }

    public interface OnCountdownProgressListener {
        void onProgress(int what, int progress);
    }
}
