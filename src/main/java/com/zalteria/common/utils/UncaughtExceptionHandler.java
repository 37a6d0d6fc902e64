/*
 * Crash handler that runs when a thread dies with an uncaught exception. It prints the trace,
 * builds a text report covering the exception, its cause, and the device and app environment, logs
 * the report and passes it to FileUtil, then kills the process. The constructor records the
 * default handler in place at construction time as the fallback. uncaughtException drives the
 * flow: print, then handleException, then either delegate or terminate; getDebugReport supplies
 * the report text.
 */
package com.zalteria.common.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import java.io.PrintStream;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * desc: UncaughtExceptionHandler
 */
public class UncaughtExceptionHandler implements Thread.UncaughtExceptionHandler {

    private Context mContent = null;
    /**
     * Optional stream for crash output; when null, the trace goes to standard error instead.
     */
    private PrintStream mErr;
    // 默认的异常处理（系统）
    private Thread.UncaughtExceptionHandler defaultHandler;
    public UncaughtExceptionHandler(Context mContent) {
        this.mContent = mContent;
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        Log.i("UncaughtException","app Ex="+ex.getMessage());

        if (null != mErr) {
            mErr.print("time is:" + dateToString(new Date(), null));
            mErr.println(",ThreadName:" + thread.getName() + ",ThreadId:"
                    + thread.getId());
            ex.printStackTrace(mErr);
            mErr.flush();
        } else {
            ex.printStackTrace();
        }
        // handleException returns true on every path, so the else branch runs: after a 500 ms
        // pause the process is killed and exits, and defaultHandler is not called.
        if (!handleException(ex) && defaultHandler!=null) {
            defaultHandler.uncaughtException(thread,ex);
        }else{
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        }
    }

    /**
     * 自定义错误处理
     */
    private boolean handleException(Throwable e) {
        if (e == null) {
            return true;
        }
        String report = getDebugReport(e);
        LogUtil.e("app Ex="+report);
        String str = FileUtil.makeLogStr(report);
        FileUtil.logFileOperate(mContent,str);
        return true;
    }
    /**
     * 按格式把日期转成字符串，参数为空时取当前时间和默认格式
     */
    public static String dateToString(Date date, String fomat) {
        if (null == date) {
            date = Calendar.getInstance().getTime();
        }
        if (null == fomat) {
            fomat = "yyyy-MM-dd HH:mm:ss";
        }
        // A new SimpleDateFormat is created per call because instances are not thread-safe; it
        // formats in the default locale and time zone.
        SimpleDateFormat dateFormat = new SimpleDateFormat(fomat);
        return dateFormat.format(date);
    }


    public String getDebugReport(Throwable exception) {
        StackTraceElement[] trace;
        // The pattern "#0." always shows the decimal separator, so frames are numbered 1., 2., 3.,
        // with the separator taken from the default locale.
        final NumberFormat masks = new DecimalFormat("#0.");
        String debugReport = mContent.getPackageName() + " generated the following exception:\n";
        debugReport += exception.toString() + "\n";
        trace = exception.getStackTrace();
        if (trace.length > 0) {
            debugReport += "--------- Stack trace ---------\n";
            for (int i = 0; i < trace.length; i++) {
                debugReport += masks.format(i + 1) + "\t" + trace[i].toString() + "\n";
            }
            debugReport += "-------------------------------\n";
        }
        // Only the direct cause is reported, not the cause's own cause; the exception variable is
        // reused to hold it.
        if (null != (exception = exception.getCause())) {
            debugReport += "----------- Cause -----------\n";
            debugReport += exception.toString() + "\n";
            trace = exception.getStackTrace();
            for (int i = 0; i < trace.length; i++) {
                debugReport += masks.format(i + 1) + "\t" + trace[i].toString() + "\n";
            }
            debugReport += "-----------------------------\n";
        }
        final PackageManager pm = mContent.getPackageManager();
        PackageInfo pi;
        try {
            pi = pm.getPackageInfo(mContent.getPackageName(), 0);
        } catch (final PackageManager.NameNotFoundException e) {
            // When the app's own package cannot be found, a new PackageInfo with versionName
            // "unknown" and a fixed versionCode keeps the App line printable.
            pi = new PackageInfo();
            pi.versionName = "unknown";
            pi.versionCode = 0x45;
        }
        final Date date = new Date();
        final SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
        debugReport += "-------- Environment --------\n";
        debugReport += "Time\t=" + df.format(date) + "\n";
        debugReport += "Device\t=" + Build.FINGERPRINT + "\n";
        try {
            // Read by reflection; if the field lookup or read fails, the Make line is left out and
            // the report continues.
            final java.lang.reflect.Field field = Build.class.getField("MANUFACTURER");
            debugReport += "Make\t=" + field.get(null) + "\n";
        } catch (final SecurityException e) {
        } catch (final NoSuchFieldException e) {
        } catch (final IllegalArgumentException e) {
        } catch (final IllegalAccessException e) {
        }
        debugReport += "Model\t=" + Build.MODEL + "\n";
        debugReport += "Product\t=" + Build.PRODUCT + "\n";
        debugReport += "App\t\t=" + mContent.getPackageName() + ", version " + pi.versionName + " (build " + pi.versionCode + ")\n";
        debugReport += "Locale=" + mContent.getResources().getConfiguration().locale.getDisplayName() + "\n";
        debugReport += "-----------------------------\n";
        debugReport += "END REPORT.";
        return debugReport;
    }
}
