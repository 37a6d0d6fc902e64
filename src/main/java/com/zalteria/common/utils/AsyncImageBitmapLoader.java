/*
 * Fetches one image on a ThreadManager worker with OkHttpUtil's blocking download, decodes it into
 * a Bitmap, and posts the result back to the main thread, so the caller's callback always runs on
 * the UI thread.
 */
package com.zalteria.common.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.InputStream;

/**
 * Downloads one image off the main thread and hands the bitmap (null on failure) back on it.
 */
public class AsyncImageBitmapLoader {

    public interface ImageBitmapCallback {
        void imageBitmapLoaded(Bitmap bitmap);
    }

    public void loadBitmap(final String url, final ImageBitmapCallback callback) {
        // Bound to the main looper whatever thread calls loadBitmap, so the posted callback never
        // runs on the worker.
        final Handler handler = new Handler(Looper.getMainLooper());
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                // The stream is closed by try-with-resources; any download or decode exception is
                // logged and leaves bitmap null, and the callback still fires with that null.
                try (InputStream in = OkHttpUtil.downloadBySysn(url)) {
                    bitmap = BitmapFactory.decodeStream(in);
                } catch (Exception e) {
                    LogUtil.e(e.getMessage());
                }
                // A final copy is needed so the anonymous Runnable can capture the result.
                final Bitmap result = bitmap;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.imageBitmapLoaded(result);
                    }
                });
            }
        });
    }
}
