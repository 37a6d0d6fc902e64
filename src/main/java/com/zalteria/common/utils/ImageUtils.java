package com.zalteria.common.utils;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.ViewGroup;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.zalteria.common.encryption.MD5;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Image loading, decoding and compressing. Images saved for offline reading live under
 * sdcard/zalteria/[MD5 of user id]/images/[MD5 of url] (see DownImageThreadBean).
 */
public class ImageUtils {

    /** A downloaded image: its url and the local copy as a file:// uri (what the image views take). */
    public static class UrlCache {
        public String url;
        public String sdUrl;
    }

    private static File appDir() {
        return new File(Environment.getExternalStorageDirectory(), "zalteria");
    }

    /**
     * Shows url in a list cell, from the user's offline copy when there is one.
     *
     * @param type 1 loads the full image; 2 decodes it down to the view's laid-out size
     */
    public static void handleMarkListImage(SimpleDraweeView view, String url, String userId, int type) {
        Uri uri = Uri.parse(url);
        File local = new File(appDir(), MD5.MD5Encode(String.valueOf(userId)) + "/images/" + MD5.MD5Encode(url));
        if (!url.isEmpty() && local.exists()) {
            uri = Uri.fromFile(local);
        }
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (type != 2 || lp == null || lp.width <= 0 || lp.height <= 0) {
            view.setImageURI(uri);
            return;
        }
        view.setController(Fresco.newDraweeControllerBuilder()
                .setOldController(view.getController())
                .setImageRequest(ImageRequestBuilder.newBuilderWithSource(uri)
                        .setResizeOptions(new ResizeOptions(lp.width, lp.height)).build())
                .build());
    }

    /** Downloads each url into sdcard/zalteria/images; failed ones are left out. */
    public static List<UrlCache> imageDownloadAndSave(List<String> urls) {
        List<UrlCache> caches = new ArrayList<>();
        File dir = new File(appDir(), "images");
        dir.mkdirs();
        for (String url : urls) {
            File file = new File(dir, MD5.MD5Encode(url));
            try (InputStream in = OkHttpUtil.downloadBySysn(url); FileOutputStream out = new FileOutputStream(file)) {
                byte[] buf = new byte[8 * 1024];
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                }
            } catch (Exception e) {
                LogUtil.e(e.getMessage());
                continue;
            }
            UrlCache cache = new UrlCache();
            cache.url = url;
            cache.sdUrl = Uri.fromFile(file).toString();
            caches.add(cache);
        }
        return caches;
    }

    public static Bitmap getBitmapByPath(String path) {
        return BitmapFactory.decodeFile(path);
    }

    /** Decodes a file scaled down by powers of two until it fits width x height. */
    public static Bitmap loadImgThumbnail(String path, int width, int height) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opts);
        int sample = 1;
        while (opts.outWidth / (sample * 2) >= width && opts.outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        opts.inJustDecodeBounds = false;
        opts.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, opts);
    }

    /** Re-encodes as JPEG, lowering the quality until it is at most 100 KB. */
    public static Bitmap compressImage(Bitmap image) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        image.compress(Bitmap.CompressFormat.JPEG, quality, out);
        while (out.size() > 100 * 1024 && quality > 10) {
            out.reset();
            quality -= 10;
            image.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        return BitmapFactory.decodeStream(new ByteArrayInputStream(out.toByteArray()));
    }

    /** File path of a content:// media uri, or null. */
    public static String getAbsoluteImagePath(Activity context, Uri uri) {
        String[] proj = {MediaStore.Images.Media.DATA};
        try (Cursor cursor = context.getContentResolver().query(uri, proj, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
        }
        return null;
    }

    /** Path of a file:// uri; null for other uris. */
    public static String getAbsolutePathFromNoStandardUri(Uri uri) {
        return "file".equals(uri.getScheme()) ? uri.getPath() : null;
    }

    /** Extension after the last '.', or "" when there is none. */
    public static String getFileFormat(String fileName) {
        if (fileName == null) {
            return "";
        }
        int dot = fileName.lastIndexOf('.');
        return dot < 0 ? "" : fileName.substring(dot + 1);
    }
}
