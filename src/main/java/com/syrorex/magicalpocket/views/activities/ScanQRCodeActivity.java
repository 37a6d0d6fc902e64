/*
 * Two buttons start either the camera through startTakePhoto or the system picture picker, each
 * with its own request code. onActivityResult turns the returned picture into a Bitmap and hands
 * it to the static decode, which runs ZXing over its pixels and returns text or null. The text
 * picks the outcome: a toast when nothing is read, DeepLinkUtil for in-app or web addresses, or
 * the plain text in the result view.
 */
package com.syrorex.magicalpocket.views.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.common.DeepLinkUtil;
import com.syrorex.magicalpocket.common.PhotoImageUtil;
import com.syrorex.magicalpocket.views.base.BaseActivity;
import com.syrorex.magicalpocket.views.custom_views.ToastFactory;

import java.util.EnumMap;
import java.util.Map;

/**
 * Reads a QR code from a camera shot or a picked picture with ZXing. An in-app or web link is
 * opened through DeepLinkUtil and the screen closes; any other text is shown on the screen.
 */
public class ScanQRCodeActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request codes that onActivityResult uses to tell a camera shot from a picked picture.
     */
    private static final int REQUEST_TAKE_PHOTO = 1;
    private static final int REQUEST_PICK_IMAGE = 2;

    private TextView scan_qr_code_result_tv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_qr_code);
        ((TextView) findViewById(R.id.common_title_tv)).setText("扫一扫");
        scan_qr_code_result_tv = (TextView) findViewById(R.id.scan_qr_code_result_tv);
        findViewById(R.id.common_title_return_imgBtn).setOnClickListener(this);
        findViewById(R.id.scan_qr_code_camera_tv).setOnClickListener(this);
        findViewById(R.id.scan_qr_code_album_tv).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_title_return_imgBtn:
                finish();
                break;
            case R.id.scan_qr_code_camera_tv:
                // The caller has already been granted the camera permission.
                startTakePhoto();
                break;
            case R.id.scan_qr_code_album_tv:
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(intent, REQUEST_PICK_IMAGE);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled shot or pick returns here, before any decoding or toast.
        if (resultCode != RESULT_OK) {
            return;
        }
        // Stays null when the source is missing or loading throws; decode then returns null and
        // the "未识别到二维码" toast shows.
        Bitmap bitmap = null;
        try {
            // A camera shot is read from the path in theLarge, and an empty path skips loading.
            if (requestCode == REQUEST_TAKE_PHOTO && !TextUtils.isEmpty(theLarge)) {
                bitmap = PhotoImageUtil.compressImageFromFile(theLarge, 800);
            } else if (requestCode == REQUEST_PICK_IMAGE && data != null && data.getData() != null) {
                bitmap = pickImage(data.getData(), this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (requestCode == REQUEST_TAKE_PHOTO) {
            // Runs only for camera shots, after their file has been read into the bitmap.
            clearCommentFile();
        }
        String text = decode(bitmap);
        if (TextUtils.isEmpty(text)) {
            ToastFactory.showNormalToast("未识别到二维码");
            return;
        }
        // Both checks are prefix matches, so an https address also counts as a web link.
        if (text.startsWith("sqkoudai.com:") || text.startsWith("http")) {
            DeepLinkUtil.openDeepLink(text, 0, getClass().getSimpleName(), pageParams);
            finish();
        } else {
            scan_qr_code_result_tv.setText(text);
        }
    }

    /**
     * The decoded text of the first code found in the picture, or null.
     */
    public static String decode(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // RGBLuminanceSource takes one ARGB int per pixel, row by row, so the array holds width ×
        // height entries: a 400 × 300 picture gives 120000.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // TRY_HARDER makes ZXing search longer for a code, and the character set tells it how to
        // turn the code's bytes into text.
        hints.put(DecodeHintType.CHARACTER_SET, "utf-8");
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        try {
            Result result = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))), hints);
            return result.getText();
        } catch (Exception e) {
            return null;
        }
    }
}
