/*
 * Sets the status bar colour or transparency for an activity and then asks for dark status bar
 * icons. When DeviceInfoUtil.getDem() is "Meizu" or the API level is at least 23, the caller picks
 * transparency or a colour resource; otherwise primary_dark is used. Dark icons are tried first
 * through Meizu's reflective meizuFlags field and, if that fails, through
 * SYSTEM_UI_FLAG_LIGHT_STATUS_BAR on API 23+. The type-based light/dark helpers and
 * setStatusBarIconDark are private and not called within this class.
 */
package com.syrorex.magicalpocket.common;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.syrorex.magicalpocket.R;
import com.zalteria.common.utils.DeviceInfoUtil;
import com.zalteria.common.utils.LogUtil;

import java.lang.reflect.Field;

/**
 * 状态栏颜色及图标样式设置
 */
public class StatusBarUtil {
    //宏定义
    public final static int LOLLIPOP = 21;
    /**
     * API level 23, the first level that has SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.
     */
    public final static int M = 23;

    public static void initStatusBar(Activity at, boolean isLestTransparent) {
        setStatusBarColor(at, isLestTransparent, R.color.primary);
    }

    public static void setStatusBarColor(Activity at, boolean isLestTransparent, int color) {
        try {
            if (DeviceInfoUtil.getDem().equals("Meizu") || Build.VERSION.SDK_INT >= M) {
                if (isLestTransparent) {
                    transparencyBar(at);//透明状态栏
                } else {
                    setStatusBarColor(at, color);//设置状态栏的颜色
                }
            } else {
                // Falls back to primary_dark and ignores the color passed in.
                setStatusBarColor(at, R.color.primary_dark);
            }
            // Runs after every colour branch, so icons are always switched toward dark.
            statusBarLightMode(at);//设置状态栏的图标样式
        } catch (Exception e) {
            // Any exception, including one from reflection or window calls, is only logged,
            // leaving the bar partly styled.
            LogUtil.e(e.getMessage());
        }
    }

    public static boolean canTransparent() {
        // Same test as setStatusBarColor, so callers can tell in advance whether transparency will
        // be applied.
        return (DeviceInfoUtil.getDem().equals("Meizu") || Build.VERSION.SDK_INT >= M);
    }


    /**
     * 设置状态栏透明
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private static void transparencyBar(Activity activity) {
        Window window = activity.getWindow();
        // Translucent mode is cleared and the layout is extended under the bar, so content draws
        // behind a fully transparent bar instead of a tinted scrim.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        // Needed for setStatusBarColor to take effect; without it the colour set next is not
        // drawn.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * 改变状态栏颜色
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private static void setStatusBarColor(Activity at, int color) {
        // Takes a colour resource id and resolves it to an ARGB value before applying it.
        at.getWindow().setStatusBarColor(ContextCompat.getColor(at, color));
    }

    /**
     * 设置状态栏图标样式
     */
    private static void statusBarLightMode(Activity at) {
        // The system flag is used only when the Meizu approach returns false; it replaces the
        // visibility flags with exactly FULLSCREEN plus LIGHT_STATUS_BAR, which drops the
        // LAYOUT_STABLE set by transparencyBar.
        if (!flymeSetStatusBarLightMode(at.getWindow(), true)) {
            if (Build.VERSION.SDK_INT >= M) {
                at.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }
    }

    /**
     * 设置状态栏图标样式
     */
    private static void statusBarLightMode(Activity at, int type) {
        // Type 2 uses the Meizu flag and type 3 uses the system flag; any other type does nothing.
        if (type == 2) {
            flymeSetStatusBarLightMode(at.getWindow(), true);
        } else if (type == 3) {
            at.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    private static void statusBarDarkMode(Activity at, int type) {
        if (type == 2) {
            flymeSetStatusBarLightMode(at.getWindow(), false);
        } else if (type == 3) {
            // Clears every system UI visibility flag, including the light status bar flag, which
            // restores light icons.
            at.getWindow().getDecorView().setSystemUiVisibility(0);
        }
    }

    /**
     * 通过反射调用 setStatusBarIconDark 设置状态栏图标深色
     *
     * @param window
     * @param dark
     * @return
     */
    private static boolean setStatusBarIconDark(Window window, boolean dark) {
        boolean result = true;
        try {
            // Returns false when the window class has no such method or the call throws.
            window.getClass().getDeclaredMethod("setStatusBarIconDark", boolean.class).invoke(window, dark);
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }
        return result;
    }


    /**
     * 通过魅族的 meizuFlags 设置状态栏图标颜色
     *
     * @param window
     * @param dark   状态条图标是否为深色
     */
    private static boolean flymeSetStatusBarLightMode(Window window, boolean dark) {
        boolean result = false;
        if (window != null) {
            try {
                WindowManager.LayoutParams lp = window.getAttributes();
                Field darkFlag = WindowManager.LayoutParams.class
                        .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class
                        .getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                // The bit is a static constant, hence the null target; the instance field is read
                // from this window's LayoutParams.
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                if (dark) {
                    value |= bit;
                } else {
                    // Sets or clears only that one bit and leaves the other meizuFlags bits
                    // untouched.
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                // The modified LayoutParams only take effect once written back to the window.
                window.setAttributes(lp);
                result = true;
            } catch (Exception e) {
            }
        }

        // False when window is null or either field is missing, which lets callers fall back to
        // the system flag.
        return result;
    }

}
