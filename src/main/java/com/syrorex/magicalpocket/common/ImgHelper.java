/*
 * Loads a drawable resource through ContextCompat, which handles the API-level differences.
 */
package com.syrorex.magicalpocket.common;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

public class ImgHelper {

    public static Drawable getDrawableFromResources(Context context, int resId) {
        return ContextCompat.getDrawable(context, resId);
    }
}
