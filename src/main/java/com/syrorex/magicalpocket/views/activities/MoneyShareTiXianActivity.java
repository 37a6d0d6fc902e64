/*
 * An activity that loads a summary of amounts from the goods REST source, shows three of them with
 * a QR code of the returned URL, and lets the user save the panel as an image or share it to a
 * social platform. Data arrives asynchronously: initInfo sends the request, and the reply comes
 * back on the Otto bus to shaiYiShaiInfoResponse, which fills the panel and fades it in; a later
 * edit comes back to editMoneyResponse. Saving and sharing both snapshot money_share_img_rl into
 * the shared bitmap field through getBitmaps and show loadingDialog, relying on the save worker or
 * umShareListener to dismiss it. Any ACTION_DOWN outside excludeViews fades the panel out and
 * finishes the activity.
 */
package com.syrorex.magicalpocket.views.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.common.StatusBarUtil;
import com.syrorex.magicalpocket.common.UploadMaidianStatsUtil;
import com.syrorex.magicalpocket.common.ZXingUtils;
import com.syrorex.magicalpocket.views.adapters.ImageShareMenuItemAdapter;
import com.syrorex.magicalpocket.views.adapters.ShareMenuItemAdapter;
import com.syrorex.magicalpocket.views.custom_views.HorizontalRecyclerView;
import com.syrorex.magicalpocket.views.custom_views.ToastFactory;
import com.syrorex.magicalpocket.views.dialog.PopTbkInquireDialog;
import com.syrorex.magicalpocket.views.responses.MainViewResponse;
import com.zalteria.common.encryption.MD5;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.DateUtil;
import com.zalteria.common.utils.LogUtil;
import com.zalteria.common.utils.PermissionUtil;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.common.utils.ThreadManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.bean.MenuDTO;
import com.zalteria.model.rest.bean.MessageDTO;
import com.zalteria.model.rest.bean.ShaiYiShaiInfoDTO;
import com.zalteria.model.rest.response.GoodsRestResponse;
import com.squareup.otto.Subscribe;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

public class MoneyShareTiXianActivity extends Activity {

    /**
     * Filled by MoneyShareTiXianActivity$$ViewBinder during ButterKnife.bind in onCreate; they are
     * null before that call.
     */
    RelativeLayout money_share_rl;
    RelativeLayout money_share_img_rl;
    HorizontalRecyclerView good_image_share_recycleView;
    TextView sheng_le_tv;
    TextView lei_ji_fan_xian_tv;
    TextView gang_gang_tv;
    ImageView money_share_qrcode;
    TextView xiu_gai_tv;

    /**
     * Views a touch may land on without closing the screen; filled in initInfo and checked on
     * every touch by dispatchTouchEvent.
     */
    List<View> excludeViews=new ArrayList<>();
    Handler handler=new Handler();
    /**
     * Key of the last tapped menu item, as set in SharetemClickListener.
     */
    String clickMenu;
    /**
     * Latest snapshot of money_share_img_rl; each getBitmaps call overwrites it, and share and the
     * save worker thread both read it.
     */
    private Bitmap bitmap;
    /**
     * Current amounts, set by either bus response and handed to EditMoneyActivity; it stays null
     * until a successful response arrives.
     */
    private ShaiYiShaiInfoDTO infoDTO;
    /**
     * Created in initShareMenu; share, saveToPhoto and umShareListener use it without a null
     * check, so they depend on onCreate having reached that call.
     */
    protected Dialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Any exception during setup, including an absent view during bind, prints the trace and
        // finishes the activity. Both bus registrations come before initInfo sends its request, so
        // a reply posted back is not missed.
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_money_share_ti_xian);
            ButterKnife.bind(this);
            BusProvider.getDataBusInstance().register(this);
            BusProvider.getUiBusInstance().register(this);
            initInfo();
            initShareMenu();
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        StatusBarUtil.initStatusBar(this,true);
        // The null check covers an onCreate that failed before initShareMenu. Dismissing here
        // closes a loading dialog still open when the activity returns to the foreground.
        if (loadingDialog != null && loadingDialog.isShowing())
            loadingDialog.dismiss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registrations in onCreate so the destroyed activity receives no further
        // bus events.
        BusProvider.getDataBusInstance().unregister(this);
        BusProvider.getUiBusInstance().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);;
        // Forwarding the result lets the Umeng share SDK complete flows that return through an
        // activity result and then call umShareListener.
        UMShareAPI.get(this).onActivityResult( requestCode, resultCode, data) ;
    }

    public void initInfo(){
        // Only sends the request; the data is delivered later to shaiYiShaiInfoResponse through
        // the bus, not returned here.
        DataCenter.getGoodsRestSource(ZalteriaApplication.getContext()).getShaiyishaiInfo();
        excludeViews.add(money_share_img_rl);
        excludeViews.add(xiu_gai_tv);
        excludeViews.add(good_image_share_recycleView);
        xiu_gai_tv.setText(Html.fromHtml("<u>编辑金额</u>"));
        xiu_gai_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Click type 7 marks the edit-amount tap. infoDTO may still be null here if no
                // response has arrived yet.
                maiDianUpload(7);
                Intent intent = new Intent(MoneyShareTiXianActivity.this, EditMoneyActivity.class);
                intent.putExtra("infoDTO", infoDTO);
                startActivity(intent);
            }
        });
        // Records an impression for popup 20 with showType 2; maiDianUpload sends click events
        // with the same id and showType, plus a clickType.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("showType",2);
        UploadMaidianStatsUtil.sendPopImpression(20,jsonObject);
    }



    public void initShareMenu() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        good_image_share_recycleView.setLayoutManager(layoutManager);
        good_image_share_recycleView.addItemDecoration(new MoneyShareTiXianActivity.SpacesItemDecoration(this));
        // These keys are the strings that onItemClick and share compare against, so renaming a key
        // here means changing it there too.
        MenuDTO[] menuArray = MenuDTO.buildMenuArray(new String[]{"pic", "wechat", "wxcircle", "qq", "qzone", "sina"},
                new int[]{R.drawable.save_to_photo_money, R.drawable.share_wechat, R.drawable.share_wxcircle, R.drawable.share_qq, R.drawable.share_qzone, R.drawable.share_sina},
                new String[]{"保存到相册", "微信", "朋友圈", "QQ", "QQ空间", "微博"});
        ImageShareMenuItemAdapter shareMenuItemAdapter = new ImageShareMenuItemAdapter(this, menuArray);
        good_image_share_recycleView.setAdapter(shareMenuItemAdapter);
        shareMenuItemAdapter.setOnItemClickListener(new MoneyShareTiXianActivity.SharetemClickListener());
        // The only place the loading dialog is created; every later show or dismiss works on this
        // instance.
        loadingDialog = new Dialog(this, R.style.dialog_no_bg);
        loadingDialog.setContentView(R.layout.dialog_loading_withtv);
    }



    /**
     * Stores the tapped key in clickMenu. "pic" logs click type 1 and saves locally; every other
     * key goes to share, which logs its own click type.
     */
    class SharetemClickListener implements ShareMenuItemAdapter.OnRecyclerViewItemClickListener {
        @Override
        public void onItemClick(View view, Object menuDtoObj) {
            MenuDTO shareMenu = ((MenuDTO) menuDtoObj);
            clickMenu = shareMenu.menuNum;
            if (clickMenu.equals("pic")) {
                maiDianUpload(1);
                saveToPhoto();
            } else {
                share(clickMenu);
            }
        }
    }

    /**
     * Click types used in this class: 1 save, 2 wechat, 3 wxcircle, 4 qq, 5 qzone, 6 sina, 7 edit
     * amount.
     */
    private void maiDianUpload(int clickType) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("showType",2);
        jsonObject.put("clickType",clickType);
        UploadMaidianStatsUtil.sendPopClick(20,jsonObject);

    }

    public Short getShareChannel(String str){
        if("more".equals(str)) return 6;
        if("wechat".equals(str)) return 1;
        if("wxcircle".equals(str)) return 2;
        if("qq".equals(str)) return 3;
        if("qzone".equals(str)) return 4;
        if("sina".equals(str)) return 5;
        if("kindle".equals(str)) return 7;
        return 0;
    }

    /**
     * 分享结果的监听事件
     */
    private UMShareListener umShareListener = new UMShareListener() {
        // Receives the outcome of the ShareAction started in share. Nothing happens at start. Each
        // of the three result callbacks closes the loading dialog that share opened.
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        // On success, after closing the dialog, shows a PopTbkInquireDialog built from a
        // MessageDTO title and description.
        @Override
        public void onResult(SHARE_MEDIA shareMedia) {
            if (loadingDialog.isShowing()){
                loadingDialog.dismiss();
            }

            MessageDTO messageDTO = new MessageDTO();
            messageDTO.title= "已分享";
            messageDTO.disc = "每天<font color=\"#ffdd55\">2次</font>有效分享水晶+50";
            new PopTbkInquireDialog(MoneyShareTiXianActivity.this, messageDTO).show();
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            ToastFactory.showNormalToast("分享失败啦");
            if (loadingDialog.isShowing()){
                loadingDialog.dismiss();
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            if (loadingDialog.isShowing()){
                loadingDialog.dismiss();
            }
            ToastFactory.showNormalToast("分享取消啦");
        }
    };

    /**
     * The dialog is shown before the snapshot is taken and stays up until a listener callback or
     * onResume closes it. The key selects both platform and click type; for example, "qzone" gives
     * SHARE_MEDIA.QZONE and click type 5.
     */
    public void share(String clickMenu) {
        if (!loadingDialog.isShowing())
            loadingDialog.show();

        SHARE_MEDIA share_media = null;
        if ("wechat".equals(clickMenu)) {
            share_media = SHARE_MEDIA.WEIXIN;
            maiDianUpload(2);
        } else if ("wxcircle".equals(clickMenu)) {
            share_media = SHARE_MEDIA.WEIXIN_CIRCLE;
            maiDianUpload(3);
        } else if ("qq".equals(clickMenu)) {
            share_media = SHARE_MEDIA.QQ;
            maiDianUpload(4);
        } else if ("qzone".equals(clickMenu)) {
            share_media = SHARE_MEDIA.QZONE;
            maiDianUpload(5);
        } else if ("sina".equals(clickMenu)) {
            share_media = SHARE_MEDIA.SINA;
            maiDianUpload(6);
        }

        // The snapshot is taken at share time, so it includes any amounts changed by
        // editMoneyResponse since the panel was loaded.
        getBitmaps();
        if (bitmap != null) {
            UMImage image = new UMImage(MoneyShareTiXianActivity.this, bitmap);
            image.setThumb(new UMImage(MoneyShareTiXianActivity.this, bitmap));
            // The same bitmap serves as both the shared image and its thumbnail.
            new ShareAction(MoneyShareTiXianActivity.this).withMedia(image)
                    .setPlatform(share_media)
                    .setCallback(umShareListener).share();
        }

    }

    /**
     * Builds the drawing cache of money_share_img_rl, which renders the whole view even where it
     * lies off screen. The cache is read into bitmap before caching is turned off again, because
     * turning it off destroys the cache. Because it reads view state, it runs on the UI thread;
     * saveToPhoto calls it before handing off to the worker.
     */
    public void getBitmaps() {
        // 调用下面的两句代码进行view缓存，就可以获取该View的全貌（哪怕是超出屏幕，没有显示在屏幕上的）
        money_share_img_rl.setDrawingCacheEnabled(true);
        money_share_img_rl.buildDrawingCache();
        bitmap = Bitmap.createBitmap(money_share_img_rl.getDrawingCache());
        money_share_img_rl.setDrawingCacheEnabled(false);
    }

    public void saveToPhoto() {
        //检查写入权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On Android 6.0 and later, with storage permission not yet granted, it requests the
            // permission with request code 225 and returns without saving on this tap.
            if (PermissionUtil.getDeniedPermissions(this, PermissionUtil.storagePermissions).length > 0) {
                PermissionUtil.requestPermissions(this, 225, PermissionUtil.storagePermissions, null, null);
                return;
            }
        }
        // The dialog is shown on the UI thread. Both the success and the failure path of the
        // worker close it through runOnUiThread, because dialogs may only be touched from the UI
        // thread.
        if (!loadingDialog.isShowing()) loadingDialog.show();
        getBitmaps();
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    FileOutputStream outStream = null;
                    String customPath = "Pictures";
                    //图片名字
                    String fileName = "";
                    File file = null;
                    String dirPath = "";
                    // The target directory is Pictures/zalteria under external storage. If it
                    // cannot be created, opening the output stream below throws and the catch
                    // reports the failure.
                    dirPath = Environment.getExternalStorageDirectory() + File.separator + customPath + File.separator + "zalteria";
                    file = new File(dirPath);
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    // Asks the media scanner to scan the directory. When the scan finishes, two
                    // new-picture broadcasts carry the Uri the scanner returned.
                    MediaScannerConnection.scanFile(
                            MoneyShareTiXianActivity.this,
                            new String[]{file.getAbsolutePath()},
                            new String[]{"image/*"}, new MediaScannerConnection.OnScanCompletedListener() {
                                public void onScanCompleted(String path, Uri uri) {
                                    Intent intent = new Intent("android.hardware.action.NEW_PICTURE", uri);
                                    MoneyShareTiXianActivity.this.sendBroadcast(intent);
                                    intent = new Intent("com.android.activity_capure.NEW_PICTURE", uri);
                                    MoneyShareTiXianActivity.this.sendBroadcast(intent);
                                }
                            });
                    if (bitmap != null) {
                        // The name is the MD5 of the current time plus ".png", so saves made at
                        // distinct times produce distinct files.
                        fileName = MD5.MD5Encode(DateUtil.getCurrentTime() + "") + ".png";
                        String filePath = dirPath + File.separator + fileName;
                        outStream = new FileOutputStream(filePath);
                        try {
                            // PNG is lossless, so the quality value of 100 does not change the
                            // output. The finally block closes the stream even if compress or
                            // flush throws, and that exception still reaches the outer catch.
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outStream);
                            outStream.flush();
                        } finally {
                            outStream.close();
                        }
                        //通知图库更新
                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        // A file Uri sent with ACTION_MEDIA_SCANNER_SCAN_FILE asks the scanner to
                        // index the new picture so it appears in the gallery.
                        File pictureFile = new File(filePath);
                        Uri contentUri = Uri.fromFile(pictureFile);
                        intent.setData(contentUri);
                        MoneyShareTiXianActivity.this.sendBroadcast(intent);
                    }

                    // The success toast is reached even when bitmap was null and nothing was
                    // written.
                    MoneyShareTiXianActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loadingDialog.dismiss();
                            ToastFactory.showNormalToast("已保存到本地相册");
                        }
                    });
                } catch (Exception exception) {
                    // A failure is logged, the dialog is closed and a failure toast is shown.
                    LogUtil.e(exception.getMessage());
                    MoneyShareTiXianActivity.this.runOnUiThread(new Runnable() {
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



    @Subscribe
    public void shaiYiShaiInfoResponse(GoodsRestResponse.ShaiYiShaiInfoResponse response) {
        // Only an HTTP 200 reply with non-null data changes the screen. The panel then fades from
        // alpha 0 to 1 over 300 ms. Amounts are cast to int, which drops the fraction, so 12.9
        // shows "12". The QR code encodes infoDTO.url at 50 dp square, converted to pixels.
        if (response.code == HttpURLConnection.HTTP_OK) {
            infoDTO = response.data;
            if (infoDTO != null) {
                ObjectAnimator animator = ObjectAnimator.ofFloat(money_share_rl, "alpha", 0, 1);
                animator.setDuration(300);
                animator.start();
                sheng_le_tv.setText(String.valueOf((int) infoDTO.shengle));
                lei_ji_fan_xian_tv.setText(String.valueOf((int) infoDTO.tixian));
                gang_gang_tv.setText(String.valueOf((int) infoDTO.ggtx));
                Bitmap qrImage = ZXingUtils.createQRImage(infoDTO.url, ScreenCalcUtil.dip2px(this, 50), ScreenCalcUtil.dip2px(this, 50));
                money_share_qrcode.setImageBitmap(qrImage);
            }
        }
    }



    @Subscribe
    public void editMoneyResponse(MainViewResponse.EditMoneyResponse response) {
        // Replaces infoDTO with the edited data, with no status check. It refreshes the first two
        // amounts, taking the second from fanxian, and leaves gang_gang_tv and the QR code
        // unchanged. A null infoDTO in the event clears the field while the texts keep their old
        // values.
        infoDTO = response.infoDTO;
        if (infoDTO!=null){
            sheng_le_tv.setText(String.valueOf((int) infoDTO.shengle));
            lei_ji_fan_xian_tv.setText(String.valueOf((int) infoDTO.fanxian));
        }
    }




    /**
     * Static, so it holds only the context passed in, which it uses for dp-to-pixel conversion.
     */
    public static class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        Context context;

        public SpacesItemDecoration(Context context) {
            this.context = context;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {
            // Every item gets 15 dp on its right. The left inset is 24 dp for position 0, 6 dp for
            // position 1 and 15 dp for all others. That makes the gap between items 0 and 1 equal
            // 15+6=21 dp, and 15+15=30 dp between later items. A position of -1 falls into the 15
            // dp case.
            outRect.right = ScreenCalcUtil.dip2px(context, 15);

            if (parent.getChildAdapterPosition(view) == 0)
                outRect.left = ScreenCalcUtil.dip2px(context, 24);
            else if (parent.getChildAdapterPosition(view) == 1)
                outRect.left = ScreenCalcUtil.dip2px(context, 6);
            else
                outRect.left = ScreenCalcUtil.dip2px(context, 15);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Runs before any child sees the event, so every touch is checked. The event is still
        // passed on, so a tap on a share item reaches its adapter.
        hideInputWhenTouchOtherView(ev, excludeViews);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Only ACTION_DOWN is considered. A press inside any listed view returns at once. Any other
     * press fades money_share_rl from 1 to 0 over 300 ms and finishes the activity when the
     * animation ends. A null or empty list means every press closes the screen.
     */
    protected void hideInputWhenTouchOtherView(MotionEvent ev, List<View> views) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (views != null && !views.isEmpty()) {
                for (int i = 0; i < views.size(); i++) {
                    if (isTouchView(views.get(i), ev)) {
                        return;
                    }
                }
            }
            ObjectAnimator animator = ObjectAnimator.ofFloat(money_share_rl, "alpha", 1, 0);
            animator.setDuration(300);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    finish();
                }
            });
            animator.start();
        }

    }

    /**
     * Builds the view's rectangle from its window position plus its size, then compares the raw
     * event coordinates with strict inequalities, so a point on the edge counts as outside. For
     * example, a view at (100,200) sized 50x40 accepts x in (100,150) and y in (200,240):
     * (120,210) is inside, while (100,210) is outside. A null view or event counts as not touched.
     */
    private boolean isTouchView(View view, MotionEvent ev) {
        if (view == null || ev == null) {
            return false;
        }
        int[] hotRect = new int[]{0, 0};
        view.getLocationInWindow(hotRect);
        int top = hotRect[1];
        int bottom = top + view.getHeight();
        int left = hotRect[0];
        int right = left + view.getWidth();
        if (ev.getRawX() > left && ev.getRawX() < right && ev.getRawY() > top && ev.getRawY() < bottom) {
            return true;
        }
        return false;
    }

}
