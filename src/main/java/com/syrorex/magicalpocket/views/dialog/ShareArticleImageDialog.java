/*
 * Shows a bottom-anchored dialog that draws an article card and lets the user save the card as a
 * PNG or send it to a social platform. The card holds the title, the first image, the current
 * user's avatar and nickname, and a QR code that links to a share page. onCreate binds the views
 * and calls initView, which fills the card, creates the shareId encoded into the QR link, and
 * wires up the horizontal menu. A menu tap goes through SharetemClickListener, which reports the
 * share with a channel code from getShareChannel and then calls saveToPhoto or share. Both paths
 * snapshot article_image_share_ll into a bitmap while loadingDialog is showing.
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
import android.support.v7.widget.OrientationHelper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.reflect.TypeToken;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.common.HeadLetterUtils;
import com.syrorex.magicalpocket.common.PopShowUtil;
import com.syrorex.magicalpocket.common.ZXingUtils;
import com.syrorex.magicalpocket.views.activities.GoodImageShareActivity;
import com.syrorex.magicalpocket.views.adapters.ImageShareMenuItemAdapter;
import com.syrorex.magicalpocket.views.adapters.ShareMenuItemAdapter;
import com.syrorex.magicalpocket.views.custom_views.HorizontalRecyclerView;
import com.syrorex.magicalpocket.views.custom_views.ToastFactory;
import com.zalteria.common.constants.Constants;
import com.zalteria.common.encryption.Base64;
import com.zalteria.common.encryption.MD5;
import com.zalteria.common.utils.BookMarkUtil;
import com.zalteria.common.utils.HeadPicUtils;
import com.zalteria.common.utils.JsonUtil;
import com.zalteria.common.utils.LogUtil;
import com.zalteria.common.utils.PermissionUtil;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.common.utils.ThreadManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.database.bean.Mark;
import com.zalteria.model.database.bean.User;
import com.zalteria.model.rest.bean.MenuDTO;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Map;

public class ShareArticleImageDialog extends Dialog {
    public Activity context;
    /**
     * Created in initView, so it is null until onCreate has run. share and saveToPhoto show it,
     * and the share listener, the save worker and the dismiss listener hide it.
     */
    Dialog                           loadingDialog;
    @Bind(R.id.article_image_share_recycleView) HorizontalRecyclerView article_image_share_recycleView;
    @Bind(R.id.article_image_share_pic) SimpleDraweeView                  article_image_share_pic;
    @Bind(R.id.article_image_share_head) SimpleDraweeView                 article_image_share_head;
    @Bind(R.id.article_image_share_title) TextView                         article_image_share_title;
    @Bind(R.id.article_image_share_nickname) TextView                         article_image_share_nickname;
    @Bind(R.id.article_image_share_qrcode) ImageView article_image_share_qrcode;
    @Bind(R.id.article_image_share_ll) LinearLayout article_image_share_ll;
    Mark mark;
    boolean isPersonal;
    /**
     * Generated once per dialog in initView from the user id. The same value goes into the QR link
     * and into every uploadShare report made from a menu tap.
     */
    String shareId;
    /**
     * Callbacks for the action started in share(). onStart hides the loading dialog once the share
     * begins. A success opens PopShowUtil's share dialog, while an error or a cancel only shows a
     * toast.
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
            PopShowUtil.showShareDialog(context);
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            ToastFactory.showNormalToast("分享失败啦");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            ToastFactory.showNormalToast("分享取消啦");
        }
    };

    /**
     * Only stores its arguments. Views are bound and filled later in onCreate, so mark must be
     * usable by the time the dialog is shown.
     */
    public ShareArticleImageDialog(Activity context, Mark mark, boolean isPersonal) {
        super(context, R.style.dialog);
        this.context = context;
        this.mark = mark;
        this.isPersonal = isPersonal;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_article_image_share);
        // Binding has to come before initView, because initView reads every @Bind field.
        ButterKnife.bind(this);
        Window window = this.getWindow();
        window.setWindowAnimations(R.style.dialog_anim_style);
        // The window sits at the bottom, spans the full width, and is offset by 50dp through lp.y.
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.y = ScreenCalcUtil.dip2px(context, 50.0F);
        initView();
    }

    private void initView() {
        article_image_share_title.setText(mark.getTitle());
        // image_list is a JSON array of objects, and only the url of the first entry is shown. A
        // null or empty string, or an empty array, leaves the picture unset.
        String image_list = mark.getImageList();
        if (!TextUtils.isEmpty(image_list)) {
            List<Map<String, Object>> jsonList =
                    JsonUtil.getGSON().fromJson(image_list, new TypeToken<List<Map<String, Object>>>() {
                    }.getType());
            if (jsonList != null && jsonList.size() > 0) {
                article_image_share_pic.setImageURI((String) jsonList.get(0).get("url"));
            }
        }
        // With no user, the avatar and nickname are left as the layout defines them.
        User user = ZalteriaApplication.getUser_2();
        if (user != null) {
            if (!TextUtils.isEmpty(user.getHeadPic())) {
                article_image_share_head.setImageURI(user.getHeadPic());
            } else {
                // Without a head picture, the placeholder is a letter drawable chosen from the
                // nickname's lower-case initial. The empty URI then makes the view show that
                // placeholder.
                article_image_share_head.getHierarchy()
                        .setPlaceholderImage(context.getResources()
                                .getDrawable(
                                        HeadLetterUtils.getLetterRes(HeadPicUtils.getNameLowerLetter(user.getNickname()))));
                article_image_share_head.setImageURI("");
            }
            article_image_share_nickname.setText(user.getNickname());
        }
        String userId = ZalteriaApplication.getUserId_2();
        String articleId = mark.getArticleId();
        // The QR payload is articleId&userId&shareId, Base64-encoded into the data parameter. For
        // example, article 7, user 9 and share id s1 give the string 7&9&s1 before encoding.
        shareId = BookMarkUtil.createShareId(userId);
        StringBuilder sb = new StringBuilder();
        sb.append(articleId).append("&").append(userId).append("&").append(shareId);
        String url = getShareUrl() + "/dayshare?temp=1&userChannelId=5&&data=" +
                Base64.encodeToString(sb.toString().getBytes(), true) + "&type=1";
        // The QR bitmap is 75dp square, converted to pixels for the current screen.
        Bitmap qrCode =
                ZXingUtils.createQRImage(url, ScreenCalcUtil.dip2px(context, 75.0F), ScreenCalcUtil.dip2px(context, 75.0F));
        article_image_share_qrcode.setImageBitmap(qrCode);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(OrientationHelper.HORIZONTAL);
        article_image_share_recycleView.setLayoutManager(layoutManager);
        article_image_share_recycleView.addItemDecoration(new GoodImageShareActivity.SpacesItemDecoration(context));
        // The three arrays are parallel: index i gives the key, icon and label of menu item i.
        // share, getShareChannel and the click listener all compare against these keys, so a new
        // item needs matching branches in each of them.
        MenuDTO[] menuDTOs = MenuDTO.buildMenuArray(
                new String[]{"pic", "wechat", "wxcircle", "qq", "qzone", "sina"},
                new int[]{R.drawable.save_to_photo2, R.drawable.share_wechat, R.drawable.share_wxcircle,
                        R.drawable.share_qq, R.drawable.share_qzone, R.drawable.share_sina},
                new String[]{"保存到相册", "微信", "朋友圈", "QQ", "QQ空间", "微博"});
        ImageShareMenuItemAdapter adapter = new ImageShareMenuItemAdapter(context, menuDTOs);
        article_image_share_recycleView.setAdapter(adapter);
        adapter.setOnItemClickListener(new SharetemClickListener());
        loadingDialog = new Dialog(context, R.style.dialog_no_bg);
        loadingDialog.setContentView(R.layout.dialog_loading_withtv);
        // Closing the share dialog also closes the loading dialog if it is still visible, so it is
        // not left on screen.
        this.setOnDismissListener(new OnDismissListener() {
            @Override public void onDismiss(DialogInterface dialog) {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        });
    }

    @Override protected void onStop() {
        super.onStop();
    }

    /**
     * Shows the loading dialog and maps the menu key to a SHARE_MEDIA value. It then snapshots the
     * card layout and passes that bitmap to ShareAction as both the image and its thumbnail, and
     * umShareListener handles the outcome.
     */
    public void share(String platform) {
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        SHARE_MEDIA share_media = null;
        if ("wechat".equals(platform)) {
            share_media = SHARE_MEDIA.WEIXIN;
        } else if ("wxcircle".equals(platform)) {
            share_media = SHARE_MEDIA.WEIXIN_CIRCLE;
        } else if ("qq".equals(platform)) {
            share_media = SHARE_MEDIA.QQ;
        } else if ("qzone".equals(platform)) {
            share_media = SHARE_MEDIA.QZONE;
        } else if ("sina".equals(platform)) {
            share_media = SHARE_MEDIA.SINA;
        }
        // The drawing cache is switched on only long enough to build it and call createBitmap on
        // it.
        article_image_share_ll.setDrawingCacheEnabled(true);
        article_image_share_ll.buildDrawingCache();
        Bitmap bitmap = Bitmap.createBitmap(article_image_share_ll.getDrawingCache());
        // 将 drawingCache 取消保存
        article_image_share_ll.setDrawingCacheEnabled(false);
        // 分享
        UMImage thumb = new UMImage(context, bitmap);
        thumb.setThumb(new UMImage(context, bitmap));
        new ShareAction(context).withMedia(thumb).setPlatform(share_media)
                .setCallback(umShareListener).share();
    }

    /**
     * Picks the share domain in this order: Constants.SITE_URL, then the stored shareDomain
     * preference, then a fixed fallback. An empty value at any step falls through to the next one.
     */
    private String getShareUrl() {
        String what = Constants.SITE_URL;
        if (TextUtils.isEmpty(what)) {
            what = SharedPreferenesUtil.getDefultString(context, "shareDomain");
        }
        if (TextUtils.isEmpty(what)) {
            what = "http://share.example";
        }
        return what;
    }

    /**
     * Every tap is reported through uploadShare before the action runs. The report carries the
     * mark id, the channel code, shareId and the article id. The pic key saves locally, and any
     * other key goes to share.
     */
    class SharetemClickListener implements ShareMenuItemAdapter.OnRecyclerViewItemClickListener {
        @Override public void onItemClick(View view, Object data) {
            MenuDTO menuDTO = (MenuDTO) data;
            String menuNum = menuDTO.menuNum;
            DataCenter.getStatRestSource(ZalteriaApplication.getContext())
                    .uploadShare(mark.getMarkid(), getShareChannel(menuNum), shareId, mark.getArticleId(),
                            1);
            if (menuNum.equals("pic")) {
                saveToPhoto();
            } else {
                share(menuNum);
            }
        }
    }

    /**
     * Maps the menu keys, in menu order, to report codes 100 to 105, and returns 0 for an unknown
     * key. For example, wxcircle gives 102.
     */
    public Short getShareChannel(String menuNum) {
        if ("pic".equals(menuNum)) {
            return (short) 100;
        }
        if ("wechat".equals(menuNum)) {
            return (short) 101;
        }
        if ("wxcircle".equals(menuNum)) {
            return (short) 102;
        }
        if ("qq".equals(menuNum)) {
            return (short) 103;
        }
        if ("qzone".equals(menuNum)) {
            return (short) 104;
        }
        if ("sina".equals(menuNum)) {
            return (short) 105;
        }
        return 0;
    }

    /**
     * 保存图片到手机
     */
    public void saveToPhoto(){
        // On Android 6.0 and later, a missing storage permission triggers a request with code 225,
        // and the method returns without saving. Nothing here retries the save, so the user has to
        // tap again after granting the permission.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if(PermissionUtil.getDeniedPermissions(context, PermissionUtil.storagePermissions).length > 0){
                PermissionUtil.requestPermissions(context, 225, PermissionUtil.storagePermissions, null, null);
                return;
            }
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        // The card is drawn into a bitmap here on the UI thread, before the worker starts. A
        // missing cache leaves bitmap null, and the worker then fails into its catch.
        article_image_share_ll.setDrawingCacheEnabled(true);
        article_image_share_ll.buildDrawingCache();
        Bitmap cache = article_image_share_ll.getDrawingCache();
        final Bitmap bitmap = cache == null ? null : Bitmap.createBitmap(cache);
        // 将 drawingCache 取消保存
        article_image_share_ll.setDrawingCacheEnabled(false);
        // The file work runs on a ThreadManager worker, and all UI updates go back through
        // runOnUiThread.
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // The target folder is Pictures/zalteria on external storage. It is created if
                    // absent.
                    String baseDir = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_PICTURES + File.separator + "zalteria";
                    File file = new File(baseDir);
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    // The file name is the MD5 of the bookmark title plus .png, so saving the same
                    // title again writes to the same file.
                    String fileName = baseDir + File.separator + MD5.MD5Encode(mark.getTitle()) + ".png";
                    FileOutputStream fos = new FileOutputStream(fileName);
                    // The finally block closes the stream even when compress or flush throws, and
                    // the exception then reaches the outer catch.
                    try {
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                        fos.flush();
                    } finally {
                        fos.close();
                    }
                    // The media scanner indexes the new file. When the scan completes, two
                    // new-picture broadcasts carry the resulting uri.
                    MediaScannerConnection.scanFile(context, new String[]{fileName},
                            new String[]{"image/*"}, new MediaScannerConnection.OnScanCompletedListener() {
                                @Override
                                public void onScanCompleted(String path, Uri uri) {
                                    context.sendBroadcast(new Intent("android.hardware.action.NEW_PICTURE", uri));
                                    context.sendBroadcast(new Intent("com.android.activity_capure.NEW_PICTURE", uri));
                                }
                            });
                    // A scan-file broadcast for the same path is also sent, separately from the
                    // scanFile call above.
                    Intent scannerIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    scannerIntent.setData(Uri.fromFile(new File(fileName)));
                    context.sendBroadcast(scannerIntent);
                    // Success closes the loading dialog and shows a toast on the UI thread,
                    // because the worker cannot touch views.
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loadingDialog.dismiss();
                            ToastFactory.showNormalToast("已保存到本地相册");
                        }
                    });
                } catch (Exception e) {
                    // Any failure is logged, the loading dialog is closed and the user is told.
                    LogUtil.e(e.getMessage());
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loadingDialog.dismiss();
                            ToastFactory.showNormalToast("保存失败啦");
                        }
                    });
                }
            }
        });
    }
}
