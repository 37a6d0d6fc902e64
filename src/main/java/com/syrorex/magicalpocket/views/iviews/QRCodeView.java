/*
 * Declares callbacks that hand a view a QR Bitmap, a head-picture Uri and a user name.
 */
package com.syrorex.magicalpocket.views.iviews;

import android.graphics.Bitmap;
import android.net.Uri;

public interface QRCodeView {
    void setQRBitmap(Bitmap bitmap);

    void setHeadPic(Uri uri);

    void setUserName(String nickeName);
}
