/*
 * Converts a bitmap to JPEG bytes for upload, or wraps it in a drawable.
 */
package com.zalteria.common.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.ByteArrayOutputStream;

public class PicFormatUtil {
    /** JPEG bytes for uploads (sent as picture.jpg). */
    public static byte[] Bitmap2Bytes(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Quality 100 gives the least loss but the largest output; JPEG keeps no transparency.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        return out.toByteArray();
    }

    public static Drawable bitmap2Drawable(Bitmap bitmap) {
        // Resources.getSystem() needs no Context, so any caller can use this.
        return new BitmapDrawable(Resources.getSystem(), bitmap);
    }
}
