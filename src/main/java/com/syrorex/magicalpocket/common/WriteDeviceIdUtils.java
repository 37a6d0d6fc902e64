package com.syrorex.magicalpocket.common;

import android.os.Environment;
import android.text.TextUtils;

import com.syrorex.magicalpocket.ZalteriaApplication;
import com.zalteria.common.utils.SharedPreferenesUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;

/**
 * Keeps the device id ("mei_wu_id") in a file on the shared storage as well, so that it
 * outlives a reinstall.
 */
public class WriteDeviceIdUtils {

    public static final String FILE_PATH1 = Environment.getExternalStorageDirectory().getAbsolutePath()
            + "/.zalteria/device_id";

    /** The id stored in file; "" when there is none or it can't be read. */
    public static String readDeviceID(File file) {
        if (!file.exists()) {
            return "";
        }
        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            String line = reader.readLine();
            return line == null ? "" : line.trim();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Writes the stored id to the file; with no stored id, takes back the one from the file.
     * Needs the storage permission.
     */
    public static void writeDeviceIdToSD() {
        String deviceId = SharedPreferenesUtil.getDefultString(ZalteriaApplication.getContext(), SharedPreferenesUtil.MEI_WU_ID);
        File file = new File(FILE_PATH1);
        String saved = readDeviceID(file);
        if (TextUtils.isEmpty(deviceId)) {
            if (!TextUtils.isEmpty(saved)) {
                SharedPreferenesUtil.setDefultString(ZalteriaApplication.getContext(), SharedPreferenesUtil.MEI_WU_ID, saved);
            }
            return;
        }
        if (deviceId.equals(saved)) {
            return;
        }
        file.getParentFile().mkdirs();
        try (FileWriter writer = new FileWriter(file)) {
            writer.write(deviceId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
