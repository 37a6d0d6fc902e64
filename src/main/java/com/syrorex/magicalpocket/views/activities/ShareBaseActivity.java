/*
 * A base screen that shares an image of the view given to setView, through either the system share
 * chooser or the Umeng share SDK. Posting SYSTEM_SHARE, WECHAT_SHARE, WXCIRCLE_SHARE, SINA_SHARE
 * or FAIL_SHARE to handler runs the matching share method, or shows a failure toast, on handler's
 * thread. Both share paths read shareView's drawing cache, so setView must be called before such a
 * message is handled. Umeng results come back through umShareListener, and a successful share
 * opens a dialog through PopShowUtil.
 */
package com.syrorex.magicalpocket.views.activities;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.common.PopShowUtil;
import com.syrorex.magicalpocket.views.base.BaseActivity;
import com.syrorex.magicalpocket.views.custom_views.DragView;
import com.syrorex.magicalpocket.views.custom_views.ToastFactory;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;
import java.io.FileOutputStream;

public class ShareBaseActivity extends BaseActivity implements DragView.OnDismissLisenter {
    public static final int SYSTEM_SHARE = 1;
    public static final int WECHAT_SHARE = 2;
    public static final int WXCIRCLE_SHARE = 3;
    public static final int SINA_SHARE = 4;
    public static final int FAIL_SHARE = 5;
    /**
     * Set by the binder; it is null when the layout has no view with that id.
     */
    DragView dargView;
    private View shareView;
    protected int share_type;

    protected Dialog loadingDialog;

    /**
     * A Handler made with no arguments uses the Looper of the thread that creates it, here the
     * activity's thread. So share work posted from any thread runs there.
     */
    protected Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SYSTEM_SHARE:
                    systemMsgShare();
                    break;
                case WECHAT_SHARE:
                    share("wechat");
                    break;
                case WXCIRCLE_SHARE:
                    share("wxcircle");
                    break;
                case SINA_SHARE:
                    share("sina");
                    break;
                case FAIL_SHARE:
                    ToastFactory.showNormalToast("分享失败");
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * onStart does nothing. A result opens the share dialog, while an error or a cancel each show
     * their own toast.
     */
    private UMShareListener umShareListener = new UMShareListener() {

        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            PopShowUtil.showShareDialog(ShareBaseActivity.this);
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastFactory.showNormalToast("分享失败啦");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastFactory.showNormalToast("分享取消啦");
        }
    };

    public void setView(View view) {
        shareView = view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The loading dialog cannot be closed by back or by an outside touch, so it stays up until
        // code dismisses it. This class only builds it and never shows it.
        loadingDialog = new Dialog(ShareBaseActivity.this, R.style.dialog_no_bg);
        loadingDialog.setContentView(R.layout.dialog_loading_withtv);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setCancelable(false);
    }

    @Override
    public void onBackPressed() {
        // After the default back handling, the exit uses the channel_anim_hide animation with no
        // enter animation.
        super.onBackPressed();
        finish();
        overridePendingTransition(0, R.anim.channel_anim_hide);
    }

    @Override
    public void OnDismiss() {
        finish();
        overridePendingTransition(0, 0);
    }

    protected void systemMsgShare() {
        Intent share_item = new Intent(Intent.ACTION_SEND);

        // Fixed path Pictures/zalteria/noteshare.png on external storage. Each share overwrites the
        // previous image.
        String path = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_PICTURES + File.separator + "zalteria";
        String filepath = path + File.separator + "noteshare.png";
        File file = new File(filepath);
        try {
            File dirFile = new File(path);    //目录转化成文件夹
            if (!dirFile.exists()) {                //如果不存在，那就建立这个文件夹
                dirFile.mkdirs();
            } //文件夹有啦就可以保存图片啦
            // If any step here fails, a failure toast is shown and the chooser is not opened.
            FileOutputStream out = new FileOutputStream(filepath);
            try {
                // The bitmap is copied before the cache is turned off, because disabling the
                // drawing cache frees the cached bitmap.
                shareView.setDrawingCacheEnabled(true);
                Bitmap bitmap = Bitmap.createBitmap(shareView.getDrawingCache());
                shareView.setDrawingCacheEnabled(false);

                // PNG is lossless, so the quality value 100 has no effect on the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.flush();
            } finally {
                // Closing in finally releases the file even when the snapshot or compress step
                // throws.
                out.close();
            }
            Uri uri = Uri.fromFile(file);
            share_item.putExtra(Intent.EXTRA_STREAM, uri);
            share_item.setType("image/*");

        } catch (Exception e) {
            e.printStackTrace();
            ToastFactory.showNormalToast("分享失败");
            return;
        }

        // NEW_TASK lets the chooser start as its own task.
        share_item.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(Intent.createChooser(share_item, "分享"));

    }

    /**
     * Takes the same snapshot as systemMsgShare, but builds the cache explicitly. It then maps the
     * type name to a platform: "wechat" to WEIXIN, "wxcircle" to WEIXIN_CIRCLE, "qq", "qzone" and
     * "sina" to their own. handler only ever passes "wechat", "wxcircle" and "sina".
     */
    protected void share(String type) {
        shareView.setDrawingCacheEnabled(true);
        shareView.buildDrawingCache();
        Bitmap b = Bitmap.createBitmap(shareView.getDrawingCache());
        shareView.setDrawingCacheEnabled(false);
        UMImage image = new UMImage(ShareBaseActivity.this, b);

        // An unknown type leaves shareMedia null, and it is passed on as-is.
        SHARE_MEDIA shareMedia = null;
        if ("wechat".equals(type)) {
            shareMedia = SHARE_MEDIA.WEIXIN;
        } else if ("wxcircle".equals(type)) {
            shareMedia = SHARE_MEDIA.WEIXIN_CIRCLE;
        } else if ("qq".equals(type)) {
            shareMedia = SHARE_MEDIA.QQ;
        } else if ("qzone".equals(type)) {
            shareMedia = SHARE_MEDIA.QZONE;
        } else if ("sina".equals(type)) {
            shareMedia = SHARE_MEDIA.SINA;
        }
        new ShareAction(ShareBaseActivity.this).withMedia(image)
                .setPlatform(shareMedia)
                .setCallback(umShareListener).share();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes pending share messages so none runs against a destroyed activity.
        handler.removeCallbacksAndMessages(null);
    }

}
