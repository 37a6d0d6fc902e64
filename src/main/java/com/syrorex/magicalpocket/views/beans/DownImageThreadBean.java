/*
 * Builds a list of BitmapBean descriptors for a list of image URLs, using a per-user cache folder
 * on external storage where each file is named by the MD5 of its URL. getImageInputStream walks
 * the URLs in order, skips any that end in "gif", and either decodes the cached file or downloads
 * and decodes the image. Only images taller than 200dp go into the result, and downloads that pass
 * go through savaImage to be written to the cache. The public finish flag is set once that loop
 * completes.
 */
package com.syrorex.magicalpocket.views.beans;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.syrorex.magicalpocket.ZalteriaApplication;
import com.zalteria.common.encryption.MD5;
import com.zalteria.common.utils.ScreenCalcUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class DownImageThreadBean {

    private List<String> images;
    private ArrayList<BitmapBean> bitmapBeans;
    /**
     * Set to true only at the end of getImageInputStream. If an exception escapes that method, the
     * flag is not set.
     */
    public boolean finish;
    /**
     * Copied into every bean built here, so all beans from one instance carry the same index
     * rather than each image's position.
     */
    private int imagesIndex;


    public DownImageThreadBean(List<String> images, int index) {
        this.images = images;
        this.imagesIndex = index;
    }

    /**
     * Each call replaces bitmapBeans with a new list. A failure while downloading one URL is
     * caught inside the loop and only skips that URL, but an exception from the cached-file branch
     * leaves this method.
     */
    public ArrayList<BitmapBean> getImageInputStream() throws Exception {
        bitmapBeans = new ArrayList<>();
        // The path is the external storage root, then zalteria, then the MD5 of the user id, then
        // images, so each user gets a separate cache.
        String appDir = Environment.getExternalStorageDirectory() + File.separator + "zalteria"
                + File.separator + MD5.MD5Encode(ZalteriaApplication.getUserId_2()) + File.separator + "images";
        File rootDir = new File(appDir);
        if (!rootDir.exists()) {
            rootDir.mkdirs();
        }
        for (int i = 0; i < images.size(); i++) {
            // The test is case-sensitive. A URL ending in "gif" produces no bean at all, whether
            // or not it is cached.
            if (!images.get(i).endsWith("gif")) {
                String url = images.get(i);
                //根据URL得到输入显示：local或者网络
                String localPath = appDir + File.separator + MD5.MD5Encode(images.get(i));
                File file = new File(localPath);
                if (file.exists()) {
                    BitmapBean bitmapBean = new BitmapBean();
                    bitmapBean.setIndex(imagesIndex);
                    bitmapBean.setUrl(images.get(i));
                    bitmapBean.setAllFileName("file://" + file.getAbsolutePath());
                    bitmapBean.setFileName(file.getAbsolutePath());
                    Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                    bitmapBean.setWidth(bitmap.getWidth());//图片的宽
                    bitmapBean.setHeight(bitmap.getHeight());//图片的高
                    // The height test is strict. For example, where 200dp converts to 400px, an
                    // image exactly 400 pixels tall is left out.
                    if (bitmap.getHeight() > ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), 200)) {
                        bitmapBeans.add(bitmapBean);
                    }
                } else {
                    HttpURLConnection conn = null;
                    InputStream is = null;
                    try {
                        URL imageUrl = new URL(url);
                        conn = (HttpURLConnection) imageUrl
                                .openConnection();
                        // Only the connect timeout is set here.
                        conn.setConnectTimeout(6000);
                        conn.setDoInput(true);
                        conn.setUseCaches(false);
                        is = conn.getInputStream();
                        Bitmap bmp = BitmapFactory.decodeStream(is);
                        // A downloaded image that fails the height test is never written to the
                        // cache, so it is fetched again on every call.
                        if (bmp.getHeight() > ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), 200)) {
                            bitmapBeans.add(savaImage(bmp, localPath, images.get(i)));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        if (is != null) {
                            try {
                                is.close();
                            } catch (Exception ignored) {
                            }
                        }
                        if (conn != null) {
                            conn.disconnect();
                        }
                    }
                }
            }
        }
        finish = true;
        return bitmapBeans;
    }

    /**
     * Writes a JPEG at quality 100 only when no file exists yet; an existing file is kept. A write
     * error is logged and the partial file removed; the bean is still returned with this path and
     * the bitmap's size.
     */
    public BitmapBean savaImage(final Bitmap bitmap, String fileName, String url) {
        File file = new File(fileName);
        if (!file.exists()) {
            try {
                file.createNewFile();
                FileOutputStream fos = new FileOutputStream(file);
                try {
                    // A false result from compress is turned into an exception so it takes the
                    // same logging and delete path as an I/O error.
                    if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)) {
                        throw new IOException("compress failed");
                    }
                    fos.flush();
                } finally {
                    // Closing in finally releases the stream before the catch block deletes the
                    // file.
                    fos.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
                // A partial file would later be taken as cached and fail to decode.
                file.delete();
            }
        }
        BitmapBean bitmapBean = new BitmapBean();
        bitmapBean.setIndex(imagesIndex);
        bitmapBean.setUrl(url);
        bitmapBean.setAllFileName("file://" + file.getAbsolutePath());
        bitmapBean.setFileName(file.getAbsolutePath());
        bitmapBean.setWidth(bitmap.getWidth());//图片的宽
        bitmapBean.setHeight(bitmap.getHeight());//图片的高
        return bitmapBean;
    }
}
