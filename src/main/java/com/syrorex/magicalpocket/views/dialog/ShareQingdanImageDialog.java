/*
 * Shows a bottom dialog that renders a share card for a PublishContentDTO and lets the user save
 * the card as an image or share it. onCreate binds the views, registers on both Otto buses and
 * calls initView. initView requests a banner, builds two ShareQingdanImage cards, draws a QR code
 * from the share URL and a fresh shareId, and fills the menu. A menu tap goes through
 * SharetemClickListener, which may first show a binding prompt, then uploads a stat and calls
 * saveToPhoto or share. Both capture qingdan_image_share_real_ll as a bitmap while a shared
 * loadingDialog is shown. Share results and successful saves end in intoPingCeActivity, which
 * dismisses the dialog and may open PingCeActivity.
 */
package com.syrorex.magicalpocket.views.dialog;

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
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.common.DoubleClickUtil;
import com.syrorex.magicalpocket.common.PopShowUtil;
import com.syrorex.magicalpocket.common.ZXingUtils;
import com.syrorex.magicalpocket.views.activities.GoodImageShareActivity;
import com.syrorex.magicalpocket.views.activities.PingCeActivity;
import com.syrorex.magicalpocket.views.adapters.ImageShareMenuItemAdapter;
import com.syrorex.magicalpocket.views.adapters.ShareMenuItemAdapter;
import com.syrorex.magicalpocket.views.custom_views.ToastFactory;
import com.zalteria.common.constants.Constants;
import com.zalteria.common.encryption.MD5;
import com.zalteria.common.utils.BookMarkUtil;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.LogUtil;
import com.zalteria.common.utils.PermissionUtil;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.common.utils.ThreadManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.database.bean.User;
import com.zalteria.model.rest.bean.GoodDTO;
import com.zalteria.model.rest.bean.MenuDTO;
import com.zalteria.model.rest.bean.PublishContentDTO;
import com.zalteria.model.rest.response.DynamicRestResponse;
import com.zalteria.model.rest.response.MarkRestResponse;
import com.squareup.otto.Subscribe;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;

public class ShareQingdanImageDialog extends Dialog {
    RecyclerView qingdan_image_share_recycleView;
    ImageView qingdan_image_share_qrcode;
    LinearLayout qingdan_image_share_real_ll;
    FrameLayout qingdan_image_share_real_fl;
    FrameLayout qingdan_image_share_fl;
    SimpleDraweeView qingdan_image_share_banner;
    TextView qingdan_image_share_tip_tv;
    /**
     * Held as an Activity because saveToPhoto posts back with runOnUiThread and ShareAction is
     * built from it.
     */
    public Activity context;
    PublishContentDTO publishContent;
    /**
     * Created once in initView from the current user id. The same value goes into the QR URL and
     * into every stat upload from this dialog.
     */
    String shareId;
    /**
     * Code of the latest menu tap, one of the codes in initShareMenu. The binding prompt's close
     * callback reads this field later.
     */
    String clickMenu;
    boolean isFromPreview = false;
    /**
     * One loading dialog shared by share and saveToPhoto. It is hidden by the share callbacks, by
     * the save results and by this dialog's dismiss listener. It is created in initView and read
     * without a null check, so both actions depend on onCreate having run.
     */
    Dialog loadingDialog;

    /**
     * Only stores the arguments; views and the loading dialog are set up in onCreate.
     * isFromPreview only changes the tip text.
     */
    public ShareQingdanImageDialog(Activity context, PublishContentDTO publishContent,boolean isFromPreview) {
        super(context, R.style.dialog);
        this.context = context;
        this.publishContent = publishContent;
        this.isFromPreview = isFromPreview;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_qingdan_image_share);
        // All setup is in one try. If binding or registration throws, the error is printed and
        // initView is skipped, leaving no card, QR code or menu.
        try {
            ButterKnife.bind(this);
            // Registration comes before initView, which issues the banner request, so sharedBanner
            // and tBShouQuanResponse are subscribed before any response can be posted.
            BusProvider.getDataBusInstance().register(this);
            BusProvider.getUiBusInstance().register(this);

            Window window = getWindow();
            window.setWindowAnimations(R.style.dialog_anim_style);
            WindowManager.LayoutParams lp = window.getAttributes();
            window.setGravity(Gravity.BOTTOM);
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            initView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unregisters from both buses. Otto throws when unregistering an object that was never
     * registered, for example when onCreate failed early, and that exception is only printed.
     */
    @Override
    protected void onStop() {
        super.onStop();
        try {
            BusProvider.getDataBusInstance().unregister(this);
            BusProvider.getUiBusInstance().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Bound to the close view. Closing goes through intoPingCeActivity, so closing content with
     * qingdanType 1 also opens PingCeActivity, just as a finished share does.
     */
    void onClick(View view) {
        intoPingCeActivity();
    }

    private void initView() {

        // Fires the banner request; the reply comes back through sharedBanner.
        DataCenter.getDynamicRestSourceInstance(ZalteriaApplication.getContext()).sharedBanner();

        if (isFromPreview) {
            qingdan_image_share_tip_tv.setText("发布成功，快去分享吧！");
        }

        // Two separate card instances are built from the same content, because a view can have
        // only one parent. One goes into qingdan_image_share_fl and the other into
        // qingdan_image_share_real_fl. share and saveToPhoto capture qingdan_image_share_real_ll.
        ShareQingdanImage shareQingdanImage = new ShareQingdanImage(context, publishContent);
        qingdan_image_share_fl.addView(shareQingdanImage);
        ShareQingdanImage shareQingdanImage2 = new ShareQingdanImage(context, publishContent);
        qingdan_image_share_real_fl.addView(shareQingdanImage2);

        shareId = BookMarkUtil.createShareId(ZalteriaApplication.getUserId_2());
        String qrUrl = getShareUrl() + "/listShare?_userId=%s&dyncId=%s&type=2&userId=%s&shareId=%s";
        qrUrl = String.format(qrUrl, publishContent.userId, publishContent.dyncId, ZalteriaApplication.getUserId_2(), shareId);
        // The QR image is square, 75dp per side converted with dip2px.
        Bitmap qrBitmap = ZXingUtils.createQRImage(qrUrl, ScreenCalcUtil.dip2px(context, 75), ScreenCalcUtil.dip2px(context, 75));
        qingdan_image_share_qrcode.setImageBitmap(qrBitmap);

        loadingDialog = new Dialog(context, R.style.dialog_no_bg);
        loadingDialog.setContentView(R.layout.dialog_loading_withtv);

        // However this dialog is dismissed, a loading dialog still showing is hidden too, for
        // example when intoPingCeActivity dismisses during a share callback.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        });

        initShareMenu();


    }

    /**
     * codes, icos and names are parallel arrays, and index i of each forms one MenuDTO. Index 1,
     * for example, gives wechat with share_wechat. To add an entry, all three arrays must grow
     * together, with matching cases in share and getShareChannel.
     */
    private void initShareMenu() {
        LinearLayoutManager layoutManager0 = new LinearLayoutManager(context);
        layoutManager0.setOrientation(LinearLayoutManager.HORIZONTAL);
        qingdan_image_share_recycleView.setLayoutManager(layoutManager0);
        qingdan_image_share_recycleView.addItemDecoration(new GoodImageShareActivity.SpacesItemDecoration(context));
        String[] codes = new String[]{"pic", "wechat", "wxcircle", "qq", "qzone", "sina"};
        int[] icos = new int[]{
                R.drawable.save_to_photo2,
                R.drawable.share_wechat,
                R.drawable.share_wxcircle,
                R.drawable.share_qq,
                R.drawable.share_qzone,
                R.drawable.share_sina};
        String[] names = new String[]{"保存到相册", "微信", "朋友圈", "QQ", "QQ空间", "微博"};
        MenuDTO[] shareMenus = MenuDTO.buildMenuArray(codes, icos, names);
        ImageShareMenuItemAdapter shareMenuAdapter = new ImageShareMenuItemAdapter(context, shareMenus);
        shareMenuAdapter.textColor = "#4A4A4A";
        qingdan_image_share_recycleView.setAdapter(shareMenuAdapter);
        shareMenuAdapter.setOnItemClickListener(new SharetemClickListener());
    }

    class SharetemClickListener implements ShareMenuItemAdapter.OnRecyclerViewItemClickListener {

        @Override
        public void onItemClick(View view, Object data) {
            // Taps that DoubleClickUtil reports as a double click are ignored.
            if (DoubleClickUtil.isDoubleClick()) {
                return;
            }
            MenuDTO menuDTO = (MenuDTO) data;
            clickMenu = menuDTO.menuNum;
            User user = DataCenter.getUserDbSource(ZalteriaApplication.getContext()).loadUserInfoByUserid();
            // The binding prompt appears only when a user exists, has an empty relation id and has
            // isToTaobaoShouquan equal to 1. Every other case, including no stored user, acts at
            // once. After the prompt closes, the same action runs and, for a share, this dialog is
            // dismissed.
            if (user == null || !TextUtils.isEmpty(user.getRelationId()) || user.getIsToTaobaoShouquan() != 1) {
                // The stat is uploaded before the action, so it is sent even if the save later
                // fails or the share is cancelled. For wechat, getShareChannel sends 101.
                DataCenter.getStatRestSource(ZalteriaApplication.getContext()).uploadQingdanShare(getShareChannel(clickMenu), shareId, publishContent.id);
                if (clickMenu.equals("pic")) {
                    saveToPhoto();
                } else {
                    share(clickMenu);
                }
            } else {
                // The 4 passed here is the fromClass value that tBShouQuanResponse checks before
                // showing its toast or failure dialog.
                BindTBAccountDialog dialog = new BindTBAccountDialog(context, 4);
                dialog.setTbListener(new BindTBAccountDialog.CloseBindTBListener() {
                    @Override
                    public void closeListener() {
                        DataCenter.getStatRestSource(ZalteriaApplication.getContext()).uploadQingdanShare(getShareChannel(clickMenu), shareId, publishContent.id);
                        // saveToPhoto dismisses this dialog itself when it succeeds, so only the
                        // share branch dismisses here.
                        if (clickMenu.equals("pic")) {
                            saveToPhoto();
                        } else {
                            share(clickMenu);
                            dismiss();
                        }
                    }
                });
                dialog.show();
            }
        }
    }

    /**
     * Every callback hides the loading dialog. onStart does nothing more. onResult shows the share
     * popup, and onError and onCancel show a toast. Those three then call intoPingCeActivity.
     */
    private UMShareListener umShareListener = new UMShareListener() {

        @Override
        public void onStart(SHARE_MEDIA share_media) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            PopShowUtil.showShareDialog(context);
            intoPingCeActivity();

        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            ToastFactory.showNormalToast("分享失败啦");
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            intoPingCeActivity();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            ToastFactory.showNormalToast("分享取消啦");
            intoPingCeActivity();
        }
    };

    /**
     * Always dismisses first. PingCeActivity opens only when content is present, qingdanType is 1
     * and goodsArticleIds has at least one entry. Only the first good's num_iid, articleId and
     * platform are passed, with a fixed fromPage.
     */
    private void intoPingCeActivity() {
        dismiss();
        if (publishContent != null && publishContent.qingdanType == 1) {//单品测评
            if (publishContent.goodsArticleIds != null && !publishContent.goodsArticleIds.isEmpty()) {
                Intent intent = new Intent(context, PingCeActivity.class);
                GoodDTO goodDTO = publishContent.goodsArticleIds.get(0);
                intent.putExtra("numIid", goodDTO.num_iid);
                intent.putExtra("articleId", goodDTO.articleId);
                intent.putExtra("platform", goodDTO.platform);
                intent.putExtra("fromPage", "QingdanPreviewActivity");
                context.startActivity(intent);
            }
        }
    }

    /**
     * Maps the menu code to a SHARE_MEDIA, and codes other than the five listed leave it null. pic
     * never reaches this method, because the click listener sends it to saveToPhoto.
     */
    public void share(String menu) {
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        final SHARE_MEDIA[] media = {null};
        if ("wechat".equals(menu)) {
            media[0] = SHARE_MEDIA.WEIXIN;
        } else if ("wxcircle".equals(menu)) {
            media[0] = SHARE_MEDIA.WEIXIN_CIRCLE;
        } else if ("qq".equals(menu)) {
            media[0] = SHARE_MEDIA.QQ;
        } else if ("qzone".equals(menu)) {
            media[0] = SHARE_MEDIA.QZONE;
        } else if ("sina".equals(menu)) {
            media[0] = SHARE_MEDIA.SINA;
        }
        // The drawing cache is enabled only around the capture. createBitmap copies the cache, so
        // the copy survives when disabling the cache releases the original. The same bitmap serves
        // as both image and thumbnail.
        qingdan_image_share_real_ll.setDrawingCacheEnabled(true);
        qingdan_image_share_real_ll.buildDrawingCache();
        Bitmap bitmap = Bitmap.createBitmap(qingdan_image_share_real_ll.getDrawingCache());
        qingdan_image_share_real_ll.setDrawingCacheEnabled(false);
        UMImage image = new UMImage(context, bitmap);
        image.setThumb(new UMImage(context, bitmap));
        new ShareAction(context)
                .withMedia(image)
                .setPlatform(media[0])
                .setCallback(umShareListener)
                .share();
    }

    /**
     * Returns the first non-empty value among Constants.SITE_URL, the stored shareDomain
     * preference and a fixed default.
     */
    private String getShareUrl() {
        String shareUrl = Constants.SITE_URL;
        if (TextUtils.isEmpty(shareUrl)) {
            shareUrl = SharedPreferenesUtil.getDefultString(context, "shareDomain");
        }
        if (TextUtils.isEmpty(shareUrl)) {
            shareUrl = "http://share.example";
        }
        return shareUrl;
    }

    /**
     * Maps a menu code to the stat channel passed to uploadQingdanShare. pic gives 100, and the
     * other five give 101 to 105 in menu order, so qzone gives 104. A null or unknown code gives
     * 0.
     */
    public Short getShareChannel(String menuNum) {
        Short shareChannel;
        if ("pic".equals(menuNum)) {//保存相册
            shareChannel = Short.parseShort("100");
        } else if ("wechat".equals(menuNum)) {//微信
            shareChannel = Short.parseShort("101");
        } else if ("wxcircle".equals(menuNum)) {//朋友圈
            shareChannel = Short.parseShort("102");
        } else if ("qq".equals(menuNum)) {//QQ
            shareChannel = Short.parseShort("103");
        } else if ("qzone".equals(menuNum)) {//QQ空间
            shareChannel = Short.parseShort("104");
        } else if ("sina".equals(menuNum)) {//微博
            shareChannel = Short.parseShort("105");
        } else {//未知
            shareChannel = Short.parseShort("0");
        }
        return shareChannel;
    }

    /**
     * On Android 6.0 and later, if any storage permission is denied, it requests them with code
     * 225 and returns. Nothing here resumes the save, so the user must tap again after granting.
     * Otherwise it shows the loading dialog, captures on the UI thread and writes the file on a
     * ThreadManager worker.
     */
    public void saveToPhoto() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] deniedPermissions = PermissionUtil.getDeniedPermissions(context, PermissionUtil.storagePermissions);
            if (deniedPermissions.length > 0) {
                PermissionUtil.requestPermissions(context, 225, PermissionUtil.storagePermissions, null, null);
                return;
            }
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        // The card is drawn on the UI thread. A missing cache leaves bitmap null, and the worker
        // then fails into its catch.
        qingdan_image_share_real_ll.setDrawingCacheEnabled(true);
        qingdan_image_share_real_ll.buildDrawingCache();
        Bitmap cache = qingdan_image_share_real_ll.getDrawingCache();
        final Bitmap bitmap = cache == null ? null : Bitmap.createBitmap(cache);
        qingdan_image_share_real_ll.setDrawingCacheEnabled(false);
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Images go to Pictures/zalteria on external storage, and the folder is created
                    // when missing.
                    String tempPath = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_PICTURES + File.separator + "zalteria";
                    File tempDir = new File(tempPath);
                    if (!tempDir.exists()) {
                        tempDir.mkdirs();
                    }
                    // The name is the MD5 of publishContent.id, so saving the same content again
                    // overwrites the same PNG. The quality value 100 has no effect, because PNG is
                    // lossless.
                    File tempFile = new File(tempPath + File.separator + MD5.MD5Encode(publishContent.id) + ".png");
                    FileOutputStream out = new FileOutputStream(tempFile.getAbsolutePath());
                    // finally closes the stream even when compress throws, for example on a null
                    // bitmap.
                    try {
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                        out.flush();
                    } finally {
                        out.close();
                    }
                    // The scan adds the file to the media store, and on completion two picture
                    // broadcasts carry the resulting uri. A scan-file broadcast for the same file
                    // is also sent right away.
                    MediaScannerConnection.scanFile(context, new String[]{tempFile.getAbsolutePath()}, new String[]{"image/*"}, new MediaScannerConnection.OnScanCompletedListener() {
                        @Override
                        public void onScanCompleted(String path, Uri uri) {
                            context.sendBroadcast(new Intent("android.hardware.action.NEW_PICTURE", uri));
                            context.sendBroadcast(new Intent("com.android.activity_capure.NEW_PICTURE", uri));
                        }
                    });
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    Uri uri = Uri.fromFile(tempFile);
                    intent.setData(uri);
                    context.sendBroadcast(intent);

                    // run executes on a worker, so the UI work is posted back with runOnUiThread.
                    // The dismiss here is followed by intoPingCeActivity, which dismisses again.
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loadingDialog.dismiss();
                            ToastFactory.showNormalToast("已保存到本地相册");
                            dismiss();
                            intoPingCeActivity();
                        }
                    });
                } catch (Exception e) {
                    // On failure a log entry is written, the loading dialog is hidden and a toast
                    // is shown.
                    LogUtil.e(e.getMessage());
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (loadingDialog.isShowing()) {
                                loadingDialog.dismiss();
                            }
                            ToastFactory.showNormalToast("保存失败啦");
                        }
                    });
                }
            }
        });

    }

    /**
     * Shows the banner only when code equals HTTP_OK (200), data is present and imgUrl is
     * non-empty; otherwise the banner is left as it was.
     */
    @Subscribe
    public void sharedBanner(DynamicRestResponse.SharedBannerResponse response) {
        if (response.code == HttpURLConnection.HTTP_OK && response.data != null) {
            String imgUrl = response.data.getString("imgUrl");
            if (TextUtils.isEmpty(imgUrl)) {
                return;
            }
            qingdan_image_share_banner.setImageURI(Uri.parse(imgUrl));
            qingdan_image_share_banner.setVisibility(View.VISIBLE);
        }
    }

    /**
     * code is compared as the string "200". A success sets the prompt flag to 0 on the user from
     * getUser_2 whatever fromClass is. The toast or the failure dialog appears only when fromClass
     * is 4.
     */
    @Subscribe
    public void tBShouQuanResponse(MarkRestResponse.TBShouQuanResponse response) {
        if ("200".equals(response.code)) {
            if (response.fromClass == 4) {
                ToastFactory.showBindTBToast();
            }
            ZalteriaApplication.getUser_2().setIsToTaobaoShouquan(0);
        } else {
            if (response.fromClass == 4) {
                BindTBAccountFailDialog tbAccountFailDialog = new BindTBAccountFailDialog(context, response);
                tbAccountFailDialog.show();
            }
        }
    }

}
