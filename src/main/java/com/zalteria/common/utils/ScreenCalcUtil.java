/*
 * Converts between dp and px, reads display size, aspect ratio, orientation, density bucket and
 * the status and navigation bar heights, and sizes Fresco image views to the loaded image's aspect
 * ratio. getDensity reads the density once into a static field and reuses it, ignoring later
 * contexts. The three resizing methods build a new controller with a listener. Layout params
 * change only when the final image arrives, so the view keeps its old size until then, and for
 * good if loading fails.
 */
package com.zalteria.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;

import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class ScreenCalcUtil {

    /**
     * -1 marks "not read yet"; if the first read throws, 1.0 is cached instead and kept.
     */
    private static double density = -1;
    private static int pngSize = -1;

    /**
     * Only the first call uses its context; any exception is logged and 1.0 is cached as the
     * fallback.
     */
    public static double getDensity(Context context) {
        if (density == -1) {
            try {
                density = context.getResources().getDisplayMetrics().density;
            } catch (Exception e) {
                LogUtil.e(e.getMessage());
                density = 1.0;
            }
        }
        return density;
    }

    /**
     * The cast truncates, so 3 dp at density 1.5 gives 4.5 and then 4, unlike dip2px, which
     * rounds.
     */
    public static int convertToScreenPixels(int size, double density) {
        return (int) convertToScreenPixels((double) size, density);
    }

    /**
     * A density of zero or less, including the -1 sentinel, returns size unchanged.
     */
    public static double convertToScreenPixels(double size, double density) {
        if (density > 0) {
            return size * density;
        } else {
            return size;
        }
    }

    /**
     * Holds the array from the most recent getWidthAndHeight call; each call replaces it.
     */
    private static int[] widthAndHeight;

    /**
     * Returns {shorter, longer} whatever the orientation, e.g. a 2340x1080 landscape display gives
     * {1080, 2340}.
     */
    public static int[] getWidthAndHeight(Context context) {
        Display display = ((WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point size = new Point();
        int width = 0;
        int height = 0;
        display.getSize(size);
        width = size.x;
        height = size.y;
        // Equal sides take the else branch, which gives the same order.
        if (height > width) {
            widthAndHeight = new int[]{width, height};
        } else {
            widthAndHeight = new int[]{height, width};
        }
        return widthAndHeight;
    }

    /**
     * Longer side over shorter, rounded to two decimals, e.g. 2340/1080 = 2.1666 gives 2.17. If
     * parsing fails, 2.16 is returned.
     */
    public static double getScreenRatio(Context context) {
        Display display = ((WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point size = new Point();
        int width = 0;
        int height = 0;
        display.getSize(size);
        width = size.x;
        height = size.y;
        try {
            if (height > width) {
                // US symbols keep '.' as the decimal separator, so parseDouble can read the
                // formatted text; with a comma separator it would throw.
                DecimalFormat df = new DecimalFormat("#.00", new DecimalFormatSymbols(Locale.US));
                return Double.parseDouble(df.format(Double.valueOf(height) / Double.valueOf(width)));
            } else {
                DecimalFormat df = new DecimalFormat("#.00", new DecimalFormatSymbols(Locale.US));
                return Double.parseDouble(df.format(Double.valueOf(width) / Double.valueOf(height)));
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
            // A zero side makes the ratio infinite, and DecimalFormat renders that as a symbol
            // parseDouble rejects, so this fallback is returned.
            return 2.16;
        }
    }

    /**
     * Same rounding as the Context overload, applied to the given sizes, e.g. (1080, 2400) gives
     * 2.2222 and then 2.22.
     */
    public static double getScreenRatio(int mWidth, int mHeight) {
        int width = 0;
        int height = 0;
        width = mWidth;
        height = mHeight;
        try {
            if (height > width) {
                DecimalFormat df = new DecimalFormat("#.00", new DecimalFormatSymbols(Locale.US));
                return Double.parseDouble(df.format(Double.valueOf(height) / Double.valueOf(width)));
            } else {
                DecimalFormat df = new DecimalFormat("#.00", new DecimalFormatSymbols(Locale.US));
                return Double.parseDouble(df.format(Double.valueOf(width) / Double.valueOf(height)));
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return 2.16;
        }
    }

    /**
     * Orientations other than portrait, including undefined, return true, whereas isLand is true
     * only for landscape.
     */
    public static boolean getScreenIsHorizontal(Context context) {
        int ori = context.getResources().getConfiguration().orientation;     //获取屏幕方向
        if (ori == Configuration.ORIENTATION_LANDSCAPE) {
            return true;
        } else if (ori == Configuration.ORIENTATION_PORTRAIT) {
            return false;
        }
        return true;
    }

    public static int getDPI(Activity activity) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay()
                .getMetrics(displayMetrics);
        return displayMetrics.densityDpi;
    }

    /**
     * Buckets the dpi: up to 120 gives 1, up to 160 gives 2, anything higher gives 3, e.g. 480 dpi
     * gives 3; the static pngSize is overwritten on each call.
     */
    public static int getPngSize(Activity activity) {
        int mDpi = getDPI(activity);
        if (mDpi <= 120) {//120
            pngSize = 1;
        } else if (mDpi <= 160) {//160
            pngSize = 2;
        } else {
            pngSize = 3;
        }
        return pngSize;
    }

    /**
     * 将dip或dp值转换为px值，保证尺寸大小不变
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values half up, e.g. 10 dp at density
        // 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 将px值转换为dip或dp值，保证尺寸大小不变
     */
    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * This overload keeps the +0.5 without truncating, so 100 px at density 2 gives 50.5, not 50;
     * an int argument selects this overload and a float argument selects the int-returning one.
     */
    public static float px2dip(Context context, int pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (pxValue / scale + 0.5f);
    }

    public static Point getDisplayDimen(Context context) {
        Display alloc = ((WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point pt = new Point();
        // 低版本不支持 getSize，直接用过时的api
        if (Build.VERSION.SDK_INT >= 13) {
            alloc.getSize(pt);
        } else {
            pt.x = alloc.getWidth();
            pt.y = alloc.getHeight();
        }
        return pt;

    }

    /**
     * 是否为横屏
     */
    public static boolean isLand(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * 获取状态栏高度
     */
    public static int getStatusBarHeightPixel(Context context) {
        // Stays 0 when the system dimen is not found, while getStatusHeight returns -1 on failure.
        int statusBarHeight = 0;
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = resources.getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }


    /**
     * 获取状态栏高度
     */
    public static int getStatusHeight(Context context) {

        // Stays -1 if any reflective step throws; the stack trace is printed and nothing is
        // rethrown.
        int statusHeight = -1;
        try {
            Class clazz = Class.forName("com.android.internal.R$dimen");
            Object object = clazz.newInstance();
            int height = Integer.parseInt(clazz.getField("status_bar_height")
                    .get(object).toString());
            statusHeight = context.getResources().getDimensionPixelSize(height);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusHeight;
    }


    /**
     * 判断是否存在NavigationBar
     */
    public static boolean checkDeviceHasNavigationBar(Context context) {

        boolean hasNavigationBar = false;
        Resources rs = context.getResources();
        int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
        if (id > 0) {
            hasNavigationBar = rs.getBoolean(id);
        }
        // The system property read by reflection overrides the resource value: "1" clears the
        // flag, "0" sets it, and any other value or any exception keeps the resource result.
        try {
            Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method m = systemPropertiesClass.getMethod("get", String.class);
            String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
            if ("1".equals(navBarOverride)) {
                hasNavigationBar = false;
            } else if ("0".equals(navBarOverride)) {
                hasNavigationBar = true;
            }
        } catch (Exception e) {

        }
        return hasNavigationBar;

    }


    /**
     * 获取虚拟按键的高度
     */
    public static int getNavigationBarHeight(Context context) {

        // Gives the system dimen even when no bar is shown, so pair it with
        // checkDeviceHasNavigationBar.
        int result = 0;
        Resources rs = context.getResources();
        int id = rs.getIdentifier("navigation_bar_height", "dimen", "android");
        if (id > 0) {
            result = rs.getDimensionPixelSize(id);
        }
        return result;
    }

    /**
     * 获取屏幕尺寸
     */
    public static float getScreenSize(Context context) {
        // Each side in pixels over its dpi gives inches, and the diagonal follows from Pythagoras,
        // e.g. 1080/400 = 2.7 and 2340/400 = 5.85 give sqrt(7.29 + 34.22) ≈ 6.44.
        double x = Math.pow(context.getResources().getDisplayMetrics().widthPixels / context.getResources().getDisplayMetrics().xdpi, 2);
        double y = Math.pow(context.getResources().getDisplayMetrics().heightPixels / context.getResources().getDisplayMetrics().ydpi, 2);
        return (float) Math.sqrt(x + y);// 屏幕尺寸
    }

    /**
     * Same as the five-argument overload with no extra width padding.
     */
    public static void setControllerListener(Context context, float density, SimpleDraweeView simpleDraweeView, String url) {
        setControllerListener(context, density, simpleDraweeView, url, 0);
    }

    /**
     * 依据图片的宽高比例 设置图片大小 设置fresco图片
     *
     * @param paddingOther     内部宽度边距
     */
    public static void setControllerListener(final Context context, final float density, final SimpleDraweeView simpleDraweeView, final String url, final int paddingOther) {
        // The view must already have layout params, because the listener later writes into this
        // same object and applies it.
        final ViewGroup.LayoutParams layoutParams = simpleDraweeView.getLayoutParams();
        ControllerListener controllerListener = new BaseControllerListener<ImageInfo>() {
            @Override
            public void onIntermediateImageSet(String id, ImageInfo imageInfo) {

            }

            @Override
            public void onFailure(String id, Throwable throwable) {
                throwable.printStackTrace();
            }

            @Override
            public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                // With no image info the view keeps its current size.
                if (null == imageInfo) {
                    return;
                }
                float wid = imageInfo.getWidth();
                float hig = imageInfo.getHeight();
                // Image pixels are treated as dp, e.g. 600x400 with density 2 gives 300x200dp;
                // paddingOther is added in px to the width only.
                float aspectRatio = wid / hig;
                float wid_resize = wid / density;
                float hig_resize = wid_resize / aspectRatio;
                layoutParams.width = ScreenCalcUtil.dip2px(context, wid_resize) + paddingOther;
                layoutParams.height = ScreenCalcUtil.dip2px(context, hig_resize);
                simpleDraweeView.setLayoutParams(layoutParams);
            }
        };
        DraweeController draweeController = Fresco.newDraweeControllerBuilder()
                .setControllerListener(controllerListener)
                .setUri(Uri.parse(url))
                .build();
        // Setting the controller starts the load; the listener resizes the view only when the
        // final image arrives.
        simpleDraweeView.setController(draweeController);
    }

    /**
     * height is in dp and the width follows the image's aspect ratio, e.g. a 600x400 image with
     * height 100 gives 150 dp wide before dip2px.
     */
    public static void setControllerListener(final Context context, final SimpleDraweeView simpleDraweeView, final String url, final int height) {
        final ViewGroup.LayoutParams layoutParams = simpleDraweeView.getLayoutParams();
        ControllerListener controllerListener = new BaseControllerListener<ImageInfo>() {
            @Override
            public void onIntermediateImageSet(String id, ImageInfo imageInfo) {

            }

            @Override
            public void onFailure(String id, Throwable throwable) {
                throwable.printStackTrace();
            }

            @Override
            public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                if (null == imageInfo) {
                    return;
                }
                float wid = imageInfo.getWidth();
                float hig = imageInfo.getHeight();
                float aspectRatio = wid / hig;
                float wid_resize = height * aspectRatio;
                layoutParams.width = ScreenCalcUtil.dip2px(context, wid_resize);
                layoutParams.height = ScreenCalcUtil.dip2px(context, height);
                simpleDraweeView.setLayoutParams(layoutParams);
            }
        };
        DraweeController draweeController = Fresco.newDraweeControllerBuilder()
                .setControllerListener(controllerListener)
                .setUri(Uri.parse(url))
                .build();
        simpleDraweeView.setController(draweeController);
    }

    /**
     * width is in dp and the height is width divided by the aspect ratio, e.g. width 200 with a
     * 600x400 image gives about 133.3 dp; animated images start playing on their own.
     */
    public static void setControllerListenerWidth(final Context context, final SimpleDraweeView simpleDraweeView, final String url, final int width) {
        final ViewGroup.LayoutParams layoutParams = simpleDraweeView.getLayoutParams();
        ControllerListener controllerListener = new BaseControllerListener<ImageInfo>() {
            @Override
            public void onIntermediateImageSet(String id, ImageInfo imageInfo) {

            }

            @Override
            public void onFailure(String id, Throwable throwable) {
                throwable.printStackTrace();
            }

            @Override
            public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                if (null == imageInfo) {
                    return;
                }
                float wid = imageInfo.getWidth();
                float hig = imageInfo.getHeight();
                float aspectRatio = wid / hig;
                float widthf = width;
                layoutParams.width = ScreenCalcUtil.dip2px(context, widthf);
                layoutParams.height = ScreenCalcUtil.dip2px(context, widthf / aspectRatio);
                simpleDraweeView.setLayoutParams(layoutParams);
            }
        };
        DraweeController draweeControllerAnim = Fresco.newDraweeControllerBuilder().setControllerListener(controllerListener)
                .setUri(Uri.parse(url))
                .setAutoPlayAnimations(true)
                .build();
        simpleDraweeView.setController(draweeControllerAnim);
    }
}
