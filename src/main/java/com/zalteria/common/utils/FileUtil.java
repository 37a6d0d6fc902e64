/*
 * Writes crash reports under a local-time header and appends them to files/log/crash.log in app
 * storage.
 */
package com.zalteria.common.utils;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Crash log: reports are appended to files/log/crash.log.
 */
public class FileUtil {

    /** The report under a time header. */
    public static String makeLogStr(String report) {
        return "==== " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()) + " ====\n" + report + "\n";
    }

    public static void logFileOperate(Context context, String text) {
        File dir = new File(context.getFilesDir(), "log");
        // Ignored when the folder already exists.
        dir.mkdirs();
        // Append mode keeps earlier reports; a write failure is only logged, never thrown to the
        // caller.
        try (FileWriter writer = new FileWriter(new File(dir, "crash.log"), true)) {
            writer.write(text);
        } catch (IOException e) {
            LogUtil.e(e.getMessage());
        }
    }
}
