/*
 * Renders text as a square-pixel QR bitmap of the requested size. The two public methods differ
 * only in the hints they give ZXing: one uses high error correction and no border, the other uses
 * UTF-8 with the default quiet zone. Both then go through one encoder that turns the bit matrix
 * into black and white ARGB pixels.
 */
package com.syrorex.magicalpocket.common;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Map;

/**
 * QR code pictures for the share cards.
 */
public class ZXingUtils {

    /** QR code of content, high error correction, no quiet zone; null for empty content. */
    public static Bitmap createQRImage(String content, int width, int height) {
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        // Level H keeps the code readable with roughly 30% of it damaged or covered, at the cost
        // of denser modules.
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        // A margin of 0 drops the white border, so the code itself fills the whole width and
        // height.
        hints.put(EncodeHintType.MARGIN, 0);
        return encode(content, width, height, hints);
    }

    /** QR code of content with the standard quiet zone; null for empty content. */
    public static Bitmap generateBitmap(String content, int width, int height) {
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        return encode(content, width, height, hints);
    }

    private static Bitmap encode(String content, int width, int height, Map<EncodeHintType, Object> hints) {
        // Empty content or a non-positive size returns null before ZXing is called. Without this
        // check, the pixel array size or the encoder would fail.
        if (TextUtils.isEmpty(content) || width <= 0 || height <= 0) {
            return null;
        }
        try {
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
            // Row-major layout: pixel (x, y) sits at y * width + x, which matches the stride of
            // width passed to setPixels below. For example, x 3, y 2 at width 100 is index 203.
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
    }
}
