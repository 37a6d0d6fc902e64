/*
 * Shows a tip as an overlay window and takes it down again. show() first removes any tip already
 * showing, then builds a styled TextView, adds it as an overlay near the top of the screen and
 * posts a timeout on the main-thread handler. Every removal path (the timeout, a tap, a newer
 * show(), an outside call) goes through removePoppedViewAndClear, which cancels the pending
 * timeout, removes the window and notifies the ViewDismissHandler. A non-null tipView marks that a
 * tip window was added and not yet removed.
 */
package com.syrorex.magicalpocket.views.custom_views.clipboard;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

/**
 * Floating tip shown over other apps when something worth opening in the app was copied (type 1:
 * a shopping code, 0: a link). A tap opens the app, which then reads the clipboard itself; the tip
 * goes away after SHOW_TIME ms. Needs the overlay permission; without it nothing shows.
 */
public class ClipboardTipController {

    private static final int SHOW_TIME = 5000;
    private final Context context;
    private final WindowManager windowManager;
    /**
     * Bound to the main looper, so the timeout runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private TextView tipView;
    private ViewDismissHandler viewDismissHandler;

    /**
     * A single shared instance, so removeCallbacks can cancel exactly the timeout that show()
     * posted.
     */
    private final Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            removePoppedViewAndClear();
        }
    };

    public ClipboardTipController(Context context) {
        this.context = context;
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    public void setViewDismissHandler(ViewDismissHandler viewDismissHandler) {
        this.viewDismissHandler = viewDismissHandler;
    }

    public void show(String content, int type) {
        // A second show() replaces the old tip and restarts the timer instead of stacking windows;
        // the replaced tip still triggers onViewDismiss.
        removePoppedViewAndClear();
        tipView = new TextView(context);
        String title = type == 1 ? "检测到你复制了商品口令，点击查看" : "检测到你复制了链接，点击查看";
        tipView.setText(title + "\n" + content);
        tipView.setMaxLines(3);
        tipView.setEllipsize(TextUtils.TruncateAt.END);
        tipView.setTextColor(Color.WHITE);
        tipView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // 12 dp converted to pixels for the screen density; the same value also sets the corner
        // radius (half of it) and the top offset (four times it).
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
        tipView.setPadding(padding, padding, padding, padding);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xE6333333);
        bg.setCornerRadius(padding / 2f);
        tipView.setBackground(bg);
        tipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getLaunchIntentForPackage can return null; then the tap only dismisses.
                // FLAG_ACTIVITY_NEW_TASK is needed because the context need not be an Activity.
                Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                if (intent != null) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
                removePoppedViewAndClear();
            }
        });
        // The overlay type depends on the API level: TYPE_APPLICATION_OVERLAY from O on,
        // TYPE_PHONE before. NOT_FOCUSABLE leaves key focus with the app underneath, and
        // NOT_TOUCH_MODAL passes touches outside the tip through to the windows below.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                PixelFormat.TRANSLUCENT);
        lp.gravity = Gravity.TOP;
        lp.y = padding * 4;
        try {
            windowManager.addView(tipView, lp);
            // The timer is posted only after addView succeeds, so a failed add leaves nothing
            // pending.
            handler.postDelayed(dismissRunnable, SHOW_TIME);
        } catch (RuntimeException e) {
            // No overlay permission.
            tipView = null;
        }
    }

    /**
     * Takes the tip down, if one shows, and tells the dismiss handler.
     */
    public void removePoppedViewAndClear() {
        // Cancelled before the null check, so a timer left over from an earlier show can never
        // fire later.
        handler.removeCallbacks(dismissRunnable);
        if (tipView == null) {
            return;
        }
        try {
            // removeView can throw if the view is no longer attached; catching it lets the state
            // still reset below.
            windowManager.removeView(tipView);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        tipView = null;
        // Reached only when a tip was actually up, so the handler is not told about a tip that
        // never showed.
        if (viewDismissHandler != null) {
            viewDismissHandler.onViewDismiss();
        }
    }

    public interface ViewDismissHandler {
        void onViewDismiss();
    }
}
