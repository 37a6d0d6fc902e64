package com.syrorex.magicalpocket.common;

/**
 * Guards click handlers against a second tap that follows the previous one too closely.
 */
public class DoubleClickUtil {

    private static final long MIN_CLICK_DELAY_TIME = 500;
    private static long lastClickTime;

    /** True when the last accepted click was less than 500 ms ago; the caller then ignores it. */
    public static boolean isDoubleClick() {
        long now = System.currentTimeMillis();
        if (lastClickTime != 0 && now - lastClickTime < MIN_CLICK_DELAY_TIME) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
