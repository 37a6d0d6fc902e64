/*
 * OkHttp Callback that streams a successful response body into destDir/destFileName, creating the
 * folder if needed, and then hands the file to onSuccess. A non-2xx status or a write error
 * instead goes to onFailure, so each response ends in exactly one of the two.
 */
package com.zalteria.common.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Saves a response body as destDir/destFileName, then calls onSuccess with the file. Transport
 * and write errors go to onFailure.
 */
public abstract class FileCallback implements Callback {
    private final String destDir;
    private final String destFileName;

    public FileCallback(String destDir, String destFileName) {
        this.destDir = destDir;
        this.destFileName = destFileName;
    }

    public abstract void onSuccess(File file);

    @Override
    public void onResponse(Call call, Response response) {
        // Non-2xx responses are closed to free the connection and reported as e.g. "Unexpected
        // code 404".
        if (!response.isSuccessful()) {
            response.close();
            onFailure(call, new IOException("Unexpected code " + response.code()));
            return;
        }
        File dir = new File(destDir);
        if (!dir.exists()) {
            // The mkdirs result is not checked; if the folder still cannot be made, opening the
            // output stream throws and the error reaches onFailure.
            dir.mkdirs();
        }
        File file = new File(dir, destFileName);
        // FileOutputStream truncates an existing file, so a re-download replaces it.
        try (InputStream in = response.body().byteStream(); FileOutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8 * 1024];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
        } catch (IOException e) {
            onFailure(call, e);
            return;
        }
        // Reached only after both streams are closed, so the file is complete when onSuccess sees
        // it.
        onSuccess(file);
    }
}
