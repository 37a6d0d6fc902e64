/*
 * Converts dp to pixels and reads the screen width, both from the context's display metrics.
 */
package com.syrorex.magicalpocket.common;

import android.content.Context;
import android.util.DisplayMetrics;

public class AbScreenUtils {

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: 10 dp at density 2.75 gives
        // 27.5 + 0.5, so 28 px rather than 27.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Screen width in dp when isDp, else in pixels. */
    public static int getScreenWidth(Context context, boolean isDp) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return isDp ? (int) (metrics.widthPixels / metrics.density) : metrics.widthPixels;
    }
}
