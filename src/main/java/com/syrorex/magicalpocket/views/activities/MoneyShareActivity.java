/*
 * Shows a panel of money figures with a QR code, and lets the user save that panel to the gallery
 * as a PNG or share it as an image. onCreate binds the views, registers on both event buses and
 * then calls initInfo, which sends the info request; the response arrives on
 * shaiYiShaiInfoResponse, which fades the panel in and fills it. The panel can be edited in
 * EditMoneyActivity, and editMoneyResponse refreshes it. A tap on a menu item from initShareMenu
 * leads to saveToPhoto or share; both snapshot money_share_img_rl into the shared bitmap field and
 * show loadingDialog while they run. A touch-down outside the excluded views fades the panel out
 * and then finishes the activity.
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
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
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
import com.zalteria.model.rest.response.TbkRestResponse;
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

/**
 * 晒一晒截图界面
 */
public class MoneyShareActivity extends Activity {

    /**
     * These fields are filled by MoneyShareActivity$$ViewBinder and must keep their names and ids
     * in step with it.
     */
    @Bind(R.id.money_share_rl)
    RelativeLayout money_share_rl;
    @Bind(R.id.money_share_ll)
    LinearLayout money_share_ll;
    @Bind(R.id.money_share_img_rl)
    RelativeLayout money_share_img_rl;
    @Bind(R.id.good_image_share_recycleView)
    HorizontalRecyclerView good_image_share_recycleView;
    @Bind(R.id.sheng_le_tv)
    TextView sheng_le_tv;
    @Bind(R.id.fan_xian_tv)
    TextView fan_xian_tv;
    @Bind(R.id.yi_ti_xian_tv)
    TextView yi_ti_xian_tv;
    @Bind(R.id.you_hui_tv)
    TextView you_hui_tv;
    @Bind(R.id.xiu_gai_tv)
    TextView xiu_gai_tv;
    @Bind(R.id.money_share_qrcode)
    ImageView money_share_qrcode;

    /**
     * Created in initShareMenu; share, saveToPhoto and the share callbacks call it without a null
     * check, so initShareMenu must have run before any of them.
     */
    protected Dialog loadingDialog;
    /**
     * Holds the menuNum of the last tapped share item, for example "pic" or "wechat".
     */
    String clickMenu;//点击的分享项
    /**
     * Views whose area does not close the screen on touch-down; initInfo adds three views to it.
     */
    List<View> excludeViews = new ArrayList<>();
    Handler handler = new Handler();
    /**
     * Snapshot of money_share_img_rl. Each getBitmaps call replaces it, and saveToPhoto reads it
     * from a worker thread after taking it on the UI thread.
     */
    private Bitmap bitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Any exception during setup is printed and the activity finishes instead of staying half
        // built.
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_money_share);
            ButterKnife.bind(this);
            // Registration comes before initInfo sends the request, so the bus can deliver the
            // response to this activity.
            BusProvider.getDataBusInstance().register(this);
            BusProvider.getUiBusInstance().register(this);

            // initInfo uses the bound views, so it has to follow ButterKnife.bind.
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
        //沉浸式状态栏设置
        StatusBarUtil.initStatusBar(MoneyShareActivity.this,true);
        // If the loading dialog is still open when the activity comes back to the front, for
        // example after the user returns from a share target, it is closed here.
        if(loadingDialog!=null&&loadingDialog.isShowing()){
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the two registrations in onCreate, so no bus events reach the activity after it
        // is destroyed.
        BusProvider.getDataBusInstance().unregister(this);
        BusProvider.getUiBusInstance().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result on to the share library so that it can finish the share and call
        // umShareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    public void initInfo() {
        // Sends the request only; the data arrives later through shaiYiShaiInfoResponse.
        DataCenter.getGoodsRestSource(ZalteriaApplication.getContext()).getShaiyishaiInfo();
        // The snapshot area, the share menu and the edit link are taken out of the close-on-touch
        // check in dispatchTouchEvent.
        excludeViews.add(money_share_img_rl);
        excludeViews.add(good_image_share_recycleView);
        excludeViews.add(xiu_gai_tv);

        xiu_gai_tv.setText(Html.fromHtml("<u>编辑金额</u>"));
        xiu_gai_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Click type 7 marks the edit link; the current infoDTO goes along and stays null
                // until a response has set it.
                maiDianUpload(7);
                Intent intent = new Intent(MoneyShareActivity.this,EditMoneyActivity.class);
                intent.putExtra("infoDTO",infoDTO);
                startActivity(intent);
            }
        });
        // 上报埋点
        JSONObject object = new JSONObject();
        // Impression event 20 with showType 1, the same ids that maiDianUpload sends with click
        // events.
        object.put("showType", 1);
        UploadMaidianStatsUtil.sendPopImpression(20, object);
    }

    public void initShareMenu() {
        final LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        good_image_share_recycleView.setLayoutManager(manager);
        good_image_share_recycleView.addItemDecoration(new MoneyShareActivity.SpacesItemDecoration(this));
        // The three arrays run in parallel: index i of each forms one menu item. The keys such as
        // "pic" and "wechat" are what SharetemClickListener and share compare against.
        MenuDTO[] stringArray = MenuDTO.buildMenuArray(
                new String[]{"pic", "wechat", "wxcircle", "qq", "qzone", "sina"},
                new int[]{R.drawable.save_to_photo_money, R.drawable.share_wechat, R.drawable.share_wxcircle, R.drawable.share_qq, R.drawable.share_qzone, R.drawable.share_sina},
                new String[]{"保存到相册", "微信", "朋友圈", "QQ", "QQ空间", "微博"
                });
        ImageShareMenuItemAdapter adapter = new ImageShareMenuItemAdapter(this, stringArray);
        good_image_share_recycleView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MoneyShareActivity.SharetemClickListener());
        // Created once here and reused by every save and share.
        loadingDialog = new Dialog(this, R.style.dialog_no_bg);
        loadingDialog.setContentView(R.layout.dialog_loading_withtv);
    }

    /**
     * Sends "pic" to saveToPhoto and every other key to share.
     */
    class SharetemClickListener implements ShareMenuItemAdapter.OnRecyclerViewItemClickListener {

        @Override
        public void onItemClick(View view, Object obj) {
            MenuDTO menuDTO = (MenuDTO) obj;
            clickMenu = menuDTO.menuNum;
            // 保存图片
            if (clickMenu.equals("pic")) {
                // Click type 1 is saving; share reports types 2 to 6 itself.
                maiDianUpload(1);
                saveToPhoto();
            } else {
                share(clickMenu);
            }
        }
    }


    /**
     * 晒一晒进行上报
     * @param clickType
     */
    private void maiDianUpload(int clickType){
        // Click types used in this class: 1 save, 2 to 6 for wechat, wxcircle, qq, qzone and sina
        // in that order, and 7 for the edit link.
        JSONObject object = new JSONObject();
        object.put("showType", 1);
        object.put("clickType", clickType);
        UploadMaidianStatsUtil.sendPopClick(20, object);
    }

    /**
     * Maps a share key to a channel number by comparing against literals, so a null key gives 0
     * just like any unknown key. For example, "qq" gives 3 and "kindle" gives 7.
     */
    public Short getShareChannel(String shareType) {
        if ("more".equals(shareType)) {
            return 6;
        } else if ("wechat".equals(shareType)) {
            return 1;
        } else if ("wxcircle".equals(shareType)) {
            return 2;
        } else if ("qq".equals(shareType)) {
            return 3;
        } else if ("qzone".equals(shareType)) {
            return 4;
        } else if ("sina".equals(shareType)) {
            return 5;
        } else if("kindle".equals(shareType)){
            return 7;
        } else {
            return 0;
        }
    }

    /**
     * 分享到微信、微信朋友圈、QQ、qq空间、新浪微博
     */
    public void share(String shareType) {
        // The dialog goes up before the snapshot and is closed by one of the umShareListener
        // callbacks.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        SHARE_MEDIA share_media = null;
        // Picks the share platform and reports its click type; a key outside these five leaves
        // share_media as null and reports nothing.
        if ("wechat".equals(shareType)) {
            share_media = SHARE_MEDIA.WEIXIN;
            maiDianUpload(2);
        } else if ("wxcircle".equals(shareType)) {
            share_media = SHARE_MEDIA.WEIXIN_CIRCLE;
            maiDianUpload(3);
        } else if ("qq".equals(shareType)) {
            share_media = SHARE_MEDIA.QQ;
            maiDianUpload(4);
        } else if ("qzone".equals(shareType)) {
            share_media = SHARE_MEDIA.QZONE;
            maiDianUpload(5);
        }  else if ("sina".equals(shareType)) {
            share_media = SHARE_MEDIA.SINA;
            maiDianUpload(6);
        }
        // Takes the snapshot on the UI thread, right before it is shared.
        getBitmaps();
        if (bitmap != null) {
            UMImage image = new UMImage(this, bitmap);
            // The thumbnail is built from the same full-size snapshot.
            image.setThumb(new UMImage(this, bitmap));
            new ShareAction(this)
                    .withMedia(image)
                    .setPlatform(share_media)
                    .setCallback(umShareListener).share();

        }
    }

    /**
     * Turns on the drawing cache of money_share_img_rl, builds it, copies it into the bitmap field
     * and turns the cache off again. It touches the view, so callers run it on the UI thread.
     */
    public void getBitmaps(){
        money_share_img_rl.setDrawingCacheEnabled(true);
        money_share_img_rl.buildDrawingCache();//启用DrawingCache并创建位图
        bitmap = Bitmap.createBitmap(money_share_img_rl.getDrawingCache()); //创建一个DrawingCache的拷贝，因为DrawingCache得到的位图在禁用后会被回收
        money_share_img_rl.setDrawingCacheEnabled(false);//禁用DrawingCahce否则会影响性能

    }

    /**
     * Spacing between the share menu items. Every item gets 15dp on its right. On its left, item 0
     * gets 24dp, item 1 gets 6dp and later items get 15dp. So the gap between items 0 and 1 is 15
     * + 6 = 21dp, and later gaps are 15 + 15 = 30dp.
     */
    public static class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        Context context;
        public SpacesItemDecoration(Context context) {
            this.context = context;
        }
        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {
            outRect.right = ScreenCalcUtil.dip2px(context, 15);
            if (parent.getChildAdapterPosition(view)==0) {
                outRect.left = ScreenCalcUtil.dip2px(context, 24);
            } else if(parent.getChildAdapterPosition(view)==1){
                outRect.left = ScreenCalcUtil.dip2px(context, 6);
            } else {
                outRect.left = ScreenCalcUtil.dip2px(context, 15);
            }
        }
    }

    @Subscribe
    public void getPicShareTextResponse(TbkRestResponse.GetPicShareTextResponse response){
        // Reads shareText from the response data when that key is present; any exception here,
        // such as a missing data object, is printed and swallowed.
        try{
            String shareText = "";
            if (response.data.has("shareText"))
                shareText = response.data.get("shareText").getAsString();
            if(!TextUtils.isEmpty(shareText)){
                shareText.replace("\\r\\n","\r\n");
            }
        } catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Each callback is delivered to this activity. onResult closes the loading dialog and shows a
     * PopTbkInquireDialog with the message built below; onError and onCancel close the dialog and
     * show a toast.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA share_media) {
            if(loadingDialog.isShowing()){
                loadingDialog.dismiss();
            }
            MessageDTO dto = new MessageDTO();
            dto.title = "已分享";
            // The description is HTML, with a color font tag around part of the text.
            dto.disc = "每天<font color=\"#ffdd55\">2次</font>有效分享水晶+50";
            PopTbkInquireDialog inquireDialog = new PopTbkInquireDialog(MoneyShareActivity.this,dto);
            inquireDialog.show();
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            ToastFactory.showNormalToast("分享失败啦");
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            ToastFactory.showNormalToast("分享取消啦");
        }

        // Nothing to do on start, because share has already shown the loading dialog.
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }
    };

    /**
     * 保存到相册
     */
    public void  saveToPhoto() {
        // On API 23 and above, if any storage permission is denied, it asks for them with request
        // code 225 and returns before anything is saved.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int permissionLength = PermissionUtil.getDeniedPermissions(this,PermissionUtil.storagePermissions).length;
            if (permissionLength > 0) {
                PermissionUtil.requestPermissions(MoneyShareActivity.this, 225, PermissionUtil.storagePermissions,
                        null, null);
                return;
            }
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        // The snapshot is taken here on the UI thread; the worker thread below only reads the
        // bitmap field.
        getBitmaps();
        // File and scanner work runs on a pooled thread so the UI thread is not blocked.
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Images go into Pictures/zalteria on external storage, and the folder is
                    // created on first use.
                    String pathPrefix = Environment.getExternalStorageDirectory()+ File.separator + Environment.DIRECTORY_PICTURES + File.separator + "zalteria";
                    final File file = new File(pathPrefix);
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    // Asks the media scanner to scan the folder; when the scan finishes, the
                    // listener broadcasts the new-picture intents with the resulting uri.
                    MediaScannerConnection.scanFile(MoneyShareActivity.this, new String[] {
                                    file.getAbsolutePath()
                            }, new String[]{"image/*"},
                            new MediaScannerConnection.OnScanCompletedListener() {
                                @Override
                                public void onScanCompleted(String path, Uri uri) {
                                    sendBroadcast(new Intent("android.hardware.action.NEW_PICTURE",uri));
                                    sendBroadcast(new Intent("com.android.activity_capure.NEW_PICTURE",uri));
                                }
                            });


                    if(bitmap!=null){
                        // The file name is the MD5 of the current time value plus ".png". If two
                        // saves read the same time value, they get the same name and the later
                        // file replaces the earlier one.
                        String pngPath = pathPrefix + File.separator + MD5.MD5Encode(DateUtil.getCurrentTime() + "") + ".png";
                        FileOutputStream out = new FileOutputStream(pngPath);
                        // The finally closes the stream even when compress or flush throws; that
                        // exception still reaches the outer catch.
                        try {
                            // PNG is lossless, so the quality argument of 100 has no effect on the
                            // output.
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                            out.flush();
                        } finally {
                            out.close();
                        }
                        // Tells the media scanner about the new file so the gallery can list it.
                        Intent it = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        Uri uri = Uri.fromFile(new File(pngPath));
                        it.setData(uri);
                        sendBroadcast(it);
                    }
                    // The dialog and the toast are UI work, so they go back to the main thread. If
                    // an exception is thrown first, the catch below logs it, closes the dialog and
                    // shows a failure toast.
                    MoneyShareActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // An exception from dismissing the dialog or showing the toast is
                            // printed here rather than thrown on the main thread.
                            try {
                                loadingDialog.dismiss();
                                ToastFactory.showNormalToast("已保存到本地相册");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } catch (Exception e) {
                    LogUtil.e(e.getMessage());
                    MoneyShareActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                if (loadingDialog.isShowing()) {
                                    loadingDialog.dismiss();
                                }
                                ToastFactory.showNormalToast("保存失败啦");
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    });
                }
            }
        });
    }

    @Subscribe
    public void shaiYiShaiInfoResponse(GoodsRestResponse.ShaiYiShaiInfoResponse response){
        // The panel is filled only for an HTTP 200 code and non-null data; otherwise it stays as
        // it was.
        if(response.code == HttpURLConnection.HTTP_OK){
            infoDTO = response.data;
            if(infoDTO!=null){
                // 渐现
                ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(money_share_rl, "alpha", 0f, 1.0f);
                objectAnimator.setDuration(300);
                objectAnimator.start();

                // The (int) cast truncates toward zero, so a value of 12.9 shows as 12.
                sheng_le_tv.setText(String.valueOf((int) infoDTO.shengle));
                fan_xian_tv.setText(String.valueOf((int) infoDTO.fanxian));
                // A tixian of 0 hides the line. Any other value is shown in HTML, with the amount
                // in bold and in color inside the surrounding text.
                if(infoDTO.tixian==0){
                    yi_ti_xian_tv.setVisibility(View.GONE);
                }else{
                    yi_ti_xian_tv.setVisibility(View.VISIBLE);
                    yi_ti_xian_tv.setText(Html.fromHtml("（已提现<strong><font color=\"#FF4C61\">" + String.valueOf((int)infoDTO.tixian) + "</font></strong>元）"));
                }

                you_hui_tv.setText(String.valueOf((int) infoDTO.youhui));
                // The QR code encodes infoDTO.url at 50dp square. This local bitmap is separate
                // from the bitmap field used for save and share.
                Bitmap bitmap = ZXingUtils.createQRImage(infoDTO.url, ScreenCalcUtil.dip2px(this, 50), ScreenCalcUtil.dip2px(this, 50));
                money_share_qrcode.setImageBitmap(bitmap);
            }
        }
    }

    @Subscribe
    public void editMoneyResponse(MainViewResponse.EditMoneyResponse response) {
        // Takes the edited values and refreshes the same text views, without the fade and without
        // rebuilding the QR code.
        infoDTO = response.infoDTO;
        if(infoDTO!=null){
            sheng_le_tv.setText(String.valueOf((int) infoDTO.shengle));
            fan_xian_tv.setText(String.valueOf((int) infoDTO.fanxian));
            you_hui_tv.setText(String.valueOf((int) infoDTO.youhui));
            yi_ti_xian_tv.setText(String.valueOf((int) infoDTO.tixian));
            if(infoDTO.tixian==0){
                yi_ti_xian_tv.setVisibility(View.GONE);
            }else{
                yi_ti_xian_tv.setVisibility(View.VISIBLE);
                yi_ti_xian_tv.setText(Html.fromHtml("（已提现<strong><font color=\"#FF4C61\">" + String.valueOf((int)infoDTO.tixian) + "</font></strong>元）"));
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Runs on every touch before normal dispatch, so child views still get the event.
        hideInputWhenTouchOtherView(event, this.excludeViews);
        return super.dispatchTouchEvent(event);
    }

    protected void hideInputWhenTouchOtherView(MotionEvent event, List<View> ignoreViews) {
        // Only ACTION_DOWN counts. A touch inside any excluded view returns at once; otherwise the
        // panel fades from 1 to 0 over 300ms.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (ignoreViews != null && !ignoreViews.isEmpty()) {
                for (int i = 0; i < ignoreViews.size(); i++)
                    if (this.isTouchView(ignoreViews.get(i), event)) {
                        return;
                    }
            }
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(money_share_rl, "alpha", 1.0f,0f);
            objectAnimator.setDuration(300);
            objectAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // finish waits for the end of the fade, so the panel disappears before the
                    // activity closes.
                    finish();
                }
            });
            objectAnimator.start();

        }
    }
    /**
     * Hit test with strict bounds, so a point on an edge counts as outside; a null view or event
     * gives false. Example: a view at (100, 200) that is 50 wide and 40 high matches only when x
     * is between 100 and 150 and y is between 200 and 240, both exclusive.
     */
    private boolean isTouchView(View ignoreView, MotionEvent event) {
        if (ignoreView != null && event != null) {
            int[] location = new int[]{0, 0};
            ignoreView.getLocationInWindow(location);
            int left = location[0];
            int top = location[1];
            int bottom = top + ignoreView.getHeight();
            int right = left + ignoreView.getWidth();
            return event.getRawX() > (float)left && event.getRawX() < (float)right && event.getRawY() > (float)top && event.getRawY() < (float)bottom;
        } else {
            return false;
        }
    }

    /**
     * Set by both response handlers and passed to EditMoneyActivity; it is null until the first
     * response with data arrives.
     */
    private ShaiYiShaiInfoDTO infoDTO;

}
