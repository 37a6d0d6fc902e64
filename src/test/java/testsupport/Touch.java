package testsupport;

import android.graphics.Rect;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** Touches a screen as a finger does, and finds the controls that a finger or an eye can't reach. */
public final class Touch {
    /** When the last tap was given, in the wall-clock time that the app's double-tap guards read. */
    private static long lastTap;

    private Touch() {
    }

    /**
     * Taps view through its window, as the screen delivers a touch, at its middle or else a quarter
     * point where the view on top is view or lies within it; fails the test if there is none.
     */
    public static void tap(View view) throws InterruptedException {
        View root = view.getRootView();
        float[] point = reach(root, view);
        if (point == null) {
            throw new AssertionError("a touch doesn't reach " + name(view) + " (" + view.getWidth() + "x" + view.getHeight() + " px)");
        }
        float x = point[0];
        float y = point[1];
        // A finger's pace: some handlers drop a tap that follows another within half a second.
        Thread.sleep(Math.max(0, lastTap + 600 - System.currentTimeMillis()));
        lastTap = System.currentTimeMillis();
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0);
        root.dispatchTouchEvent(down);
        root.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
        Screens.run(1000);
    }

    /**
     * The shown views under root that code names by id and that can't be used: a control, a text
     * or a picture of 0 px, one that lies off the window (outside lists, pagers and scroll views,
     * which move their content), or a control that another control covers.
     */
    public static List<String> faults(View root) {
        List<String> out = new ArrayList<>();
        Rect window = new Rect(0, 0, root.getWidth(), root.getHeight());
        collect(root, root, window, false, out);
        return out;
    }

    private static void collect(View root, View view, Rect window, boolean moving, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        boolean used = used(view);
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            if (view.getId() != View.NO_ID && holdsUsed(view)) {
                out.add(name(view) + " is " + view.getWidth() + "x" + view.getHeight() + " px");
            }
            return;
        }
        int[] at = new int[2];
        view.getLocationInWindow(at);
        Rect place = new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
        if (used && !moving && !window.contains(place)) {
            out.add(name(view) + " at " + place.toShortString() + " is off the window " + window.toShortString());
        } else if (used && view.isClickable() && !moving && reach(root, view) == null) {
            out.add(name(view) + " is covered by " + name(target(root, place.exactCenterX(), place.exactCenterY())));
        }
        if (view instanceof ViewGroup) {
            boolean scrolls = moving || view instanceof ScrollView || view instanceof HorizontalScrollView
                    || view instanceof AbsListView || view instanceof RecyclerView || view instanceof ViewPager
                    || view instanceof WebView || view.getClass().getSimpleName().contains("Scroll");
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(root, group.getChildAt(i), window, scrolls, out);
            }
        }
    }

    /** A control, text or picture that code names by id. */
    private static boolean used(View view) {
        return view.getId() != View.NO_ID && (view.isClickable()
                || view instanceof TextView && ((TextView) view).getText().length() > 0
                || view instanceof ImageView && ((ImageView) view).getDrawable() != null);
    }

    /** Whether a used view is meant to show within view (a group squeezed to 0 px hides them). */
    private static boolean holdsUsed(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (used(view)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (holdsUsed(group.getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** A point of view's window, its middle or a quarter point, where a touch reaches view; or null. */
    private static float[] reach(View root, View view) {
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            return null;
        }
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float[][] points = {{2, 2}, {1, 1}, {3, 1}, {1, 3}, {3, 3}};
        for (float[] p : points) {
            float x = at[0] + view.getWidth() * p[0] / 4;
            float y = at[1] + view.getHeight() * p[1] / 4;
            if (x >= 0 && y >= 0 && x < root.getWidth() && y < root.getHeight() && within(target(root, x, y), view)) {
                return new float[]{x, y};
            }
        }
        return null;
    }

    /** The view that takes a touch at (x, y) of root's window: the topmost clickable one there. */
    private static View target(View view, float x, float y) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        int[] at = new int[2];
        view.getLocationInWindow(at);
        if (x < at[0] || y < at[1] || x >= at[0] + view.getWidth() || y >= at[1] + view.getHeight()) {
            return null;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View found = target(group.getChildAt(i), x, y);
                if (found != null) {
                    return found;
                }
            }
        }
        return view.isClickable() || view.isLongClickable() ? view : null;
    }

    private static boolean within(View view, View outer) {
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v == outer) {
                return true;
            }
        }
        return false;
    }

    public static String name(View view) {
        String id = "";
        try {
            id = view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId());
        } catch (android.content.res.Resources.NotFoundException e) {
            id = Integer.toHexString(view.getId());
        }
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        return view.getClass().getSimpleName() + "#" + id + text;
    }
}
