/*
 * A dialog anchored to the bottom of the screen that previews the images of a share material. When
 * a share target is tapped, it saves those images as PNG files to external storage and then opens
 * the matching app. onCreate binds the views and calls initView, which builds a five-column target
 * grid, stacks one square image view per URL and posts a slide-in animation. A tap flows from
 * OnRecyclerViewItemClickListener to share and then to saveToPhoto. saveToPhoto checks storage
 * permission, takes snapshots of the views on the UI thread and writes the files on a
 * ThreadManager worker. imgList and the frame layout's children are paired by index.
 */
package com.syrorex.magicalpocket.views.dialog;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.common.PackageUtils;
import com.syrorex.magicalpocket.views.adapters.ShareMenuItemAdapterNew;
import com.syrorex.magicalpocket.views.custom_views.HorizontalRecyclerView;
import com.syrorex.magicalpocket.views.custom_views.ToastFactory;
import com.zalteria.common.encryption.MD5;
import com.zalteria.common.utils.BookMarkUtil;
import com.zalteria.common.utils.LogUtil;
import com.zalteria.common.utils.PermissionUtil;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.common.utils.ThreadManager;
import com.zalteria.model.rest.bean.GoodShareMaterialDTO;
import com.zalteria.model.rest.bean.MenuDTO;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

public class ShareSourceImageDialog extends Dialog {

    /**
     * ButterKnife.bind in onCreate fills these three fields, and they stay null until it does.
     */
    HorizontalRecyclerView share_source_recycleView;
    FrameLayout article_image_share_fl;
    LinearLayout share_source_ll;

    /**
     * This spinner is created in initView, so share and saveToPhoto must not be called before
     * onCreate has run.
     */
    Dialog loadingDialog;
    String shareId;
    GoodShareMaterialDTO materialDTO;
    public Activity context;
    /**
     * Holds the image URLs and is replaced by materialDTO.imgList in initView. getBitmaps pairs
     * child i of article_image_share_fl with imgList.get(i), so both must keep the same order.
     */
    ArrayList<String> imgList = new ArrayList<>();
    /**
     * The snapshots are rebuilt by getBitmaps before each save. The worker thread in saveToPhoto
     * reads this list, not the views.
     */
    List<BitmapStore> bitmaps;
    /**
     * A Handler made with no arguments is tied to the Looper of the thread that builds the dialog.
     * isHavePicShow uses it to defer the entry animation.
     */
    Handler handler = new Handler();

    /**
     * Only stores the arguments. Views, the target grid and the loading dialog are set up later in
     * onCreate.
     */
    public ShareSourceImageDialog(Activity context, GoodShareMaterialDTO materialDTO) {
        super(context, R.style.dialog);
        this.context = context;
        this.materialDTO = materialDTO;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share_source_image);
        // Binding must come after setContentView, because the binder looks up the view ids in this
        // content.
        ButterKnife.bind(this);

        Window window = getWindow();
        window.setWindowAnimations(R.style.dialog_anim_style);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Anchoring to the bottom matches the upward slide of share_source_ll in isHavePicShow.
        window.setGravity(Gravity.BOTTOM);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        initView();
    }

    private void initView() {
        shareId = BookMarkUtil.createShareId(ZalteriaApplication.getUserId_2());

        // These three arrays are parallel: index i gives a target's code, its icon and its label.
        // saveToPhoto compares the code to choose which app to open.
        String[] moduleNumber = new String[]{"wechat","wxcircle","qq","qzone","sina"};

        int[] moduleIcon = new int[]{R.drawable.share_wechat_1, R.drawable.share_wxcircle_1, R.drawable.share_qq_1, R.drawable.share_qzone_1, R.drawable.share_sina_1};

        String[] moduleName = new String[]{"微信", "朋友圈", "QQ", "QQ空间", "微博"};

        // Five columns let all five targets sit in a single row.
        GridLayoutManager manager = new GridLayoutManager(context,5);

        share_source_recycleView.setLayoutManager(manager);

        MenuDTO[] moduleArray = MenuDTO.buildMenuArray(moduleNumber, moduleIcon, moduleName);

        ShareMenuItemAdapterNew share_menuItemAdapter = new ShareMenuItemAdapterNew(context, moduleArray, false);

        // Each tap passes the tapped MenuDTO to share through the inner listener.
        share_menuItemAdapter.setOnItemClickListener(new OnRecyclerViewItemClickListener());

        share_source_recycleView.setAdapter(share_menuItemAdapter);

        loadingDialog = new Dialog(context, R.style.dialog_no_bg);
        loadingDialog.setContentView(R.layout.dialog_loading_withtv);

        // If the dialog is dismissed while a save is running, this closes the spinner.
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if(loadingDialog != null && loadingDialog.isShowing()){
                    loadingDialog.dismiss();
                }
            }
        });

        // With a null materialDTO or an empty list, no views are added, so getBitmaps returns an
        // empty list. The save then writes nothing but still shows the success toast and opens the
        // app.
        if (materialDTO != null) {
            imgList = materialDTO.imgList;
            if (imgList != null && !imgList.isEmpty()) {
                for (int i = 0; i < imgList.size(); i++) {
                    String img = imgList.get(i);
                    // Each URL gets a full-width square view (aspect ratio 1). A FrameLayout
                    // stacks its children, so later images draw over earlier ones.
                    SimpleDraweeView simpleDraweeView = new SimpleDraweeView(context);
                    simpleDraweeView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    simpleDraweeView.setAspectRatio(1);
                    simpleDraweeView.setImageURI(Uri.parse(img));
                    article_image_share_fl.addView(simpleDraweeView);
                }
            }
        }
        // Tapping the image area closes the dialog.
        article_image_share_fl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // 310 dp converted to pixels becomes the starting offset of the slide-in.
        float dialogHeight= ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(),310);
        isHavePicShow(dialogHeight);
    }



    /**
     * Posting through the handler starts the animation only after onCreate has returned.
     * share_source_ll moves up from dialogHeight pixels below to its place while its alpha rises
     * from 0.8 to 1, both over 400 ms.
     */
    private void isHavePicShow(final float dialogHeight) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                AnimatorSet animatorSet = new AnimatorSet();
                ObjectAnimator translation = ObjectAnimator.ofFloat(share_source_ll, "translationY", dialogHeight, 0f);
                ObjectAnimator alpha = ObjectAnimator.ofFloat(share_source_ll, "alpha", 0.8f, 1f);
                animatorSet.playTogether(translation, alpha);
                animatorSet.setDuration(400);
                animatorSet.start();
                // This replaces the listener set in initView. After this runs, dismissing plays
                // the hide animation and also closes loadingDialog.
                setOnDismissListener(new OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if(loadingDialog != null && loadingDialog.isShowing()){
                            loadingDialog.dismiss();
                        }
                        Animation hideAnimation = AnimationUtils.loadAnimation(context, R.anim.smart_dialog_hide_anim);
                        share_source_ll.startAnimation(hideAnimation);
                    }
                });
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Shows the spinner, then hands off to saveToPhoto, which hides it again if storage permission
     * is missing.
     */
    public void share(String moduleNumber) {
        if(!loadingDialog.isShowing()){
            loadingDialog.show();
        }
        saveToPhoto(moduleNumber);
    }

    /**
     * Opens the app's launch entry found through the package manager. FLAG_ACTIVITY_NEW_TASK is
     * needed because the start comes from the application context, not an Activity. Both wechat
     * and wxcircle end up here.
     */
    private static void startWXApp() {
        // 判断是否安装了微信客户端
        if (PackageUtils.isAppInstalled(ZalteriaApplication.getContext(), "com.tencent.mm")) {
            Intent it = ZalteriaApplication.getContext().getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
            it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ZalteriaApplication.getContext().startActivity(it);
        } else {
            ToastFactory.showNormalToast("请先安装微信客户端");
        }
    }

    /**
     * Called for both qq and qzone, and follows the same launch pattern as startWXApp.
     */
    private static void startQQApp() {
        String pkgName = "com.tencent.mobileqq";

        // 判断是否安装了QQ客户端
        if (PackageUtils.isAppInstalled(ZalteriaApplication.getContext(), "com.tencent.mobileqq")) {
            Intent it = ZalteriaApplication.getContext().getPackageManager().getLaunchIntentForPackage(pkgName);
            it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ZalteriaApplication.getContext().startActivity(it);
        } else {
            ToastFactory.showNormalToast("请先安装QQ客户端");
        }
    }

    /**
     * Called only for the sina code.
     */
    private static void startWeiBoApp() {
        // 判断是否安装了微博客户端
        if (PackageUtils.isAppInstalled(ZalteriaApplication.getContext(), "com.sina.weibo")) {
            Intent it = ZalteriaApplication.getContext().getPackageManager().getLaunchIntentForPackage("com.sina.weibo");
            it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ZalteriaApplication.getContext().startActivity(it);
        } else {
            ToastFactory.showNormalToast("请先安装微博客户端");
        }
    }

    /**
     * The order of steps matters: permission check, spinner, snapshots on the calling thread, then
     * file writes on a worker. The toast, app launch and dismiss come back to the UI thread
     * through runOnUiThread. A moduleNumber that matches no branch still saves, but opens no app.
     */
    public void saveToPhoto(final String moduleNumber){

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Without storage permission, it asks with request code 225 and stops. The loading
                // dialog shown by share() is closed, and the user has to tap again after granting.
                if (PermissionUtil.getDeniedPermissions(context, PermissionUtil.storagePermissions).length > 0) {
                    if(loadingDialog.isShowing()){
                        loadingDialog.dismiss();
                    }
                    PermissionUtil.requestPermissions(context, 225,
                            PermissionUtil.storagePermissions, null, null);
                    return;
                }
            }

            // Shown again here because saveToPhoto is public and can be called without going
            // through share.
            if(!loadingDialog.isShowing()){
                loadingDialog.show();
            }
            // getBitmaps reads views and their drawing caches, so it runs here before the work
            // leaves the UI thread.
            getBitmaps();
            ThreadManager.getThreadManagerInstance().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Files go under external storage in Pictures/zalteria, which needs the
                        // storage permission checked above.
                        String baseDir = Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "zalteria";
                        File saveDir = new File(baseDir);
                        if(!saveDir.exists()) {
                            saveDir.mkdirs();
                        }
                        for (BitmapStore store : bitmaps) {
                            // Each file is named by the MD5 of its URL. Saving the same URL again
                            // overwrites the same file, and duplicate URLs end up as a single
                            // file.
                            String imgPath = baseDir + File.separator + MD5.MD5Encode(store.url) + ".png";
                            FileOutputStream out = new FileOutputStream(imgPath);
                            // The finally block closes the stream even if compress throws. The
                            // exception then reaches the outer catch.
                            try {
                                // PNG is lossless, so compress ignores the quality value of 100.
                                store.bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                                out.flush();
                            } finally {
                                out.close();
                            }
                            // Each written file is scanned, and the scan announces it as a new picture.
                            MediaScannerConnection.scanFile(context, new String[]{imgPath}, new String[]{"image/*"},
                                    new MediaScannerConnection.OnScanCompletedListener() {
                                        @Override
                                        public void onScanCompleted(String path, Uri uri) {
                                            context.sendBroadcast(new Intent(android.hardware.Camera.ACTION_NEW_PICTURE, uri));
                                            context.sendBroadcast(new Intent("com.android.activity_capure.NEW_PICTURE", uri));
                                        }
                                    });
                            // A second scan request, sent as the older broadcast form, follows the
                            // scanFile call for the same path.
                            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                            Uri uri = Uri.fromFile(new File(imgPath));
                            intent.setData(uri);
                            context.sendBroadcast(intent);
                        }
                        context.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                loadingDialog.dismiss();
                                ToastFactory.showNormalToast("已保存到本地相册");
                                if ("wechat".equals(moduleNumber)) {
                                    startWXApp();
                                }else if ("wxcircle".equals(moduleNumber)) {
                                    startWXApp();
                                }else if ("qq".equals(moduleNumber)) {
                                    startQQApp();
                                }else if ("qzone".equals(moduleNumber)) {
                                    startQQApp();
                                }else if ("sina".equals(moduleNumber)) {
                                    startWeiBoApp();
                                }
                                // dismiss comes after the launch intent is sent, and it fires
                                // whichever dismiss listener is currently set.
                                dismiss();
                            }
                        });

                    } catch (Exception e) {
                        // Any failure, even partway through the list, is logged. The loading
                        // dialog is closed, a toast is shown and no app is launched.
                        LogUtil.e(e.getMessage());
                        context.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                loadingDialog.dismiss();
                                ToastFactory.showNormalToast("保存失败");
                            }
                        });
                    }
                }
            });
    }

    /**
     * Each child's drawing cache is copied with Bitmap.createBitmap before the cache is turned
     * off, so the stored bitmap does not depend on the view's cache. The cast requires every child
     * of article_image_share_fl to be a SimpleDraweeView, and there must be at least as many URLs
     * in imgList as there are children.
     */
    public void getBitmaps() {
        bitmaps = new ArrayList<>();
        for (int i = 0; i < article_image_share_fl.getChildCount(); i++) {
            SimpleDraweeView draweeView = (SimpleDraweeView) article_image_share_fl.getChildAt(i);
            draweeView.setDrawingCacheEnabled(true);
            draweeView.buildDrawingCache();
            bitmaps.add(new BitmapStore(Bitmap.createBitmap(draweeView.getDrawingCache()), imgList.get(i)));
            draweeView.setDrawingCacheEnabled(false);
        }
    }

    /**
     * Casts the adapter's item data to MenuDTO. Its menuNum is one of the codes set in initView.
     */
    class OnRecyclerViewItemClickListener implements ShareMenuItemAdapterNew.OnRecyclerViewItemClickListener {
        @Override
        public void onItemClick(View view, Object data) {
            MenuDTO menuDTO = (MenuDTO) data;
            share(menuDTO.menuNum);
        }
    }

    /**
     * Pairs a snapshot with its source URL, and saveToPhoto hashes that URL into the file name.
     */
    public static class BitmapStore {
        public Bitmap bitmap;
        public String url;

        public BitmapStore(Bitmap bitmap, String url) {
            this.bitmap = bitmap;
            this.url = url;
        }
    }
}
