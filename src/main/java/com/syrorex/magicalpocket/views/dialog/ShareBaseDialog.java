/*
 * Bottom-anchored share dialog that subclasses extend. `onCreate` inflates and binds the layout,
 * sizes the window and fills `shareMenuDTOList` with six channel entries built from parallel
 * arrays. A subclass then calls `initView`, which orders and filters that list by a
 * comma-separated id string from shared preferences and hands it to the adapter. It later calls
 * `setShareWebView` with fetched share info to show an optional picture, slide the menu panel in
 * and fill `dialogParams` by `shareType`. `getShareChannel` turns the tapped key (`clickMenu`)
 * into a channel number. `initView` depends on the list built in `onCreate`, so it must run after
 * it.
 */
package com.syrorex.magicalpocket.views.dialog;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.common.DeepLinkUtil;
import com.syrorex.magicalpocket.views.adapters.ShareMenuItemAdapterNew;
import com.syrorex.magicalpocket.views.base.BaseDialog;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.model.DataCenter;
import com.zalteria.model.database.UserDbSource;
import com.zalteria.model.rest.StatRestSource;
import com.zalteria.model.rest.UserRestSource;
import com.zalteria.model.rest.bean.AppShareInfoDTO;
import com.zalteria.model.rest.bean.MenuDTO;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/*
 * 分享 base
 */
public class ShareBaseDialog extends BaseDialog {
    /**
     * Items shown by the adapter; stays null until `initView` builds it.
     */
    protected MenuDTO[] menuDTOs;
    /**
     * Key of the tapped menu item, set by the subclass click listener and read by
     * `getShareChannel`.
     */
    protected String clickMenu;

    protected UserDbSource userDbSource;
    protected StatRestSource statRestSource;
    protected UserRestSource userRestSource;

    protected Activity context;

    /**
     * The three view fields are filled by `ButterKnife.bind` in `onCreate` and are null before it.
     */
    RecyclerView share_popWidow_recyclerView;

    LinearLayout share_new_ll;

    SimpleDraweeView share_sdv;

    protected ShareMenuItemAdapterNew shareMenuItemAdapter;

    /**
     * Screen width in pixels, used by `setShareWebView` to turn the picture's aspect ratio into a
     * height.
     */
    private int screenWidth;

    /**
     * Created with no looper argument, so it posts to the looper of the thread that constructs the
     * dialog; `isHavePicShow` uses it for its 200 ms delay.
     */
    private Handler handler = new Handler();

    /**
     * Optional callback; it is only reached through the dismiss listener that `isHavePicShow`
     * installs, so a dismiss before that runnable fires skips it.
     */
    private OnDismissListenerMy dismissListenerMy;

    public void setDismissListenerMy(OnDismissListenerMy dismissListenerMy) {
        this.dismissListenerMy = dismissListenerMy;
    }

    /**
     * The context is cast to `Activity` (a non-activity context throws `ClassCastException`)
     * because `setShareWebView` needs `runOnUiThread`.
     */
    public ShareBaseDialog(Context context, int theme, int fromWhichCode, int shareType) {
        super(context, theme);
        this.context = (Activity) context;
        this.fromWhichCode = fromWhichCode;

        // The first element of the returned pair is kept as the width.
        screenWidth = ScreenCalcUtil.getWidthAndHeight(ZalteriaApplication.getContext())[0];

        this.shareType = shareType;
    }

    /**
     * Order matters: `setContentView` must precede `ButterKnife.bind`, and the channel list is
     * filled last so that `initView` can read it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_mark_content_menu_share);
        ButterKnife.bind(this);

        Window window = this.getWindow();
        window.setWindowAnimations(R.style.share_window_anim_style);
        WindowManager.LayoutParams wl = window.getAttributes();
        // Pins the dialog to the bottom of the screen, where the menu panel later slides up from.
        window.setGravity(Gravity.BOTTOM);

        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;

        statRestSource = DataCenter.getStatRestSource(ZalteriaApplication.getContext());
        userDbSource = DataCenter.getUserDbSource(ZalteriaApplication.getContext());
        userRestSource = DataCenter.getUserRestSource(ZalteriaApplication.getContext());

        // Pairs the four parallel arrays by index into entries. For example, index 1 yields id 1,
        // key "wechat", the WeChat icon and name.
        for (int i = 0; i < idArr.length; i++) {
            ShareMenuDTO shareMenuDTO = new ShareMenuDTO();
            shareMenuDTO.id = idArr[i];
            shareMenuDTO.key = keyArr[i];
            shareMenuDTO.resId = resIdArr[i];
            shareMenuDTO.name = nameArr[i];

            shareMenuDTOList.add(shareMenuDTO);
        }
    }

    private List<ShareMenuDTO> shareMenuDTOList = new ArrayList<>();

    /**
     * These four arrays must keep the same length and order, because the loop in `onCreate` takes
     * its bound from `idArr` and indexes the other three with it.
     */
    int [] idArr = {10, 1, 2, 3, 4, 5};
    String [] keyArr = {"pic", "wechat", "wxcircle", "qq", "qzone", "sina"};
    int [] resIdArr = {R.drawable.share_pic, R.drawable.share_wechat_1, R.drawable.share_wxcircle_1, R.drawable.share_qq_1, R.drawable.share_qzone_1, R.drawable.share_sina_1};
    String [] nameArr = {"分享海报", "微信", "朋友圈", "QQ", "QQ空间", "微博"};

    /**
     * Result arrays grow by one element per matched id. They are fields, so a second `initView`
     * call would append to the first call's items; call it once per dialog.
     */
    String[] keyArrTemp = new String[0];
    int[] resIdArrTemp = new int[0];
    String[] nameArrTemp = new String[0];
    /**
     * Builds the menu from the preference string. Each comma-separated id is parsed and matched
     * against the channel list, and the matching key, icon and name are appended in the string's
     * order. Ids with no match are dropped, and a repeated id appears twice. `isForMore` selects a
     * horizontal row that may include the poster entry (id 10); otherwise a 5-column grid without
     * it is used. Example: "3,1,10,99" in grid mode gives QQ then WeChat. Any exception, such as a
     * non-numeric entry like " 2", is printed and leaves the list without an adapter.
     */
    protected void initView(boolean isForMore, ShareMenuItemAdapterNew.OnRecyclerViewItemClickListener listener) {
        try {
            String shareMenuPKey = "share_menue_btn_order";
            String shareMenuBtnOrder = SharedPreferenesUtil.getDefultString(ZalteriaApplication.getContext(), shareMenuPKey);

            if (isForMore) {
                LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                share_popWidow_recyclerView.setLayoutManager(manager);

                String[] menuStringArr = shareMenuBtnOrder.split(",");
                for (int i = 0; i < menuStringArr.length; i++) {
                    int menuInt = Integer.parseInt(menuStringArr[i]);

                    for (int j = 0; j < shareMenuDTOList.size(); j++) {
                        ShareMenuDTO shareMenuDTO = shareMenuDTOList.get(j);

                        int id = shareMenuDTO.id;
                        if (menuInt == id) {
                            keyArrTemp = Arrays.copyOf(keyArrTemp, keyArrTemp.length + 1);
                            keyArrTemp[keyArrTemp.length - 1] = shareMenuDTO.key;

                            resIdArrTemp = Arrays.copyOf(resIdArrTemp, resIdArrTemp.length + 1);
                            resIdArrTemp[resIdArrTemp.length - 1] = shareMenuDTO.resId;

                            nameArrTemp = Arrays.copyOf(nameArrTemp, nameArrTemp.length + 1);
                            nameArrTemp[nameArrTemp.length - 1] = shareMenuDTO.name;

                            break;
                        }
                    }
                }

                menuDTOs = MenuDTO.buildMenuArray(keyArrTemp, resIdArrTemp, nameArrTemp);
            } else {
                GridLayoutManager manager = new GridLayoutManager(context, 5);
                share_popWidow_recyclerView.setLayoutManager(manager);

                String[] menuStringArr = shareMenuBtnOrder.split(",");
                for (int i = 0; i < menuStringArr.length; i++) {
                    int menuInt = Integer.parseInt(menuStringArr[i]);

                    for (int j = 0; j < shareMenuDTOList.size(); j++) {
                        ShareMenuDTO shareMenuDTO = shareMenuDTOList.get(j);

                        int id = shareMenuDTO.id;

                        // Id 10 is excluded from the grid. Because the check sits inside the inner
                        // loop, it just makes every entry fail to match that id.
                        if (menuInt == 10) {
                            continue;
                        }

                        if (menuInt == id) {
                            keyArrTemp = Arrays.copyOf(keyArrTemp, keyArrTemp.length + 1);
                            keyArrTemp[keyArrTemp.length - 1] = shareMenuDTO.key;

                            resIdArrTemp = Arrays.copyOf(resIdArrTemp, resIdArrTemp.length + 1);
                            resIdArrTemp[resIdArrTemp.length - 1] = shareMenuDTO.resId;

                            nameArrTemp = Arrays.copyOf(nameArrTemp, nameArrTemp.length + 1);
                            nameArrTemp[nameArrTemp.length - 1] = shareMenuDTO.name;

                            break;
                        }
                    }
                }

                menuDTOs = MenuDTO.buildMenuArray(keyArrTemp, resIdArrTemp, nameArrTemp);
            }

            // The adapter reports taps to the caller's listener, which receives the tapped
            // `MenuDTO`.
            shareMenuItemAdapter = new ShareMenuItemAdapterNew(context, menuDTOs, isForMore);
            shareMenuItemAdapter.setOnItemClickListener(listener);
            share_popWidow_recyclerView.setAdapter(shareMenuItemAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One channel entry: numeric id from the preference string, key that `getShareChannel` and
     * `share` compare against, icon resource and display name.
     */
    class ShareMenuDTO {
        int id;
        String key;
        int resId;
        String name;
    }

    /**
     * Callers may run on a worker thread, so the work is posted to the activity's UI thread. With
     * a picture, the banner height comes from its aspect ratio, and the panel slide starts only
     * once Fresco sets the final image. Without a picture, or with null share info, the banner is
     * hidden and the panel slides 110 dp. Only non-null share info fills `dialogParams` and calls
     * `uploadDialogImpressionStat(14)`.
     */
    protected void setShareWebView(final AppShareInfoDTO shareInfoDTO) {
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (shareInfoDTO != null) {
                    if (!TextUtils.isEmpty(shareInfoDTO.sharePopContentPic)) {
                        // Example: a 600×300 picture gives a ratio of 2, so on a 1080 px wide
                        // screen the banner is 540 px tall.
                        float ratio = shareInfoDTO.sharePopContentPicWidth / shareInfoDTO.sharePopContentPicHeight;
                        final float animHeight = (float) screenWidth / ratio;

                        share_sdv.setAspectRatio(ratio);
                        PipelineDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder();
                        controllerBuilder.setUri(Uri.parse(shareInfoDTO.sharePopContentPic));
                        controllerBuilder.setAutoPlayAnimations(true);
                        ControllerListener<ImageInfo> listener = new BaseControllerListener<ImageInfo>() {
                            @Override
                            public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                                super.onFinalImageSet(id, imageInfo, animatable);
                                // 图片的高
                                float hPic = ScreenCalcUtil.dip2px(context, 110) + animHeight;

                                isHavePicShow(hPic);
                            }
                        };
                        controllerBuilder.setControllerListener(listener);
                        share_sdv.setController(controllerBuilder.build());

                        share_sdv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Tapping the banner opens its Android deep link, tagged with the
                                // `fromWhichCode` given to the constructor.
                                DeepLinkUtil.openDeepLink(shareInfoDTO.sharePopContentClickAndroidUrl, fromWhichCode, null, null);
                            }
                        });
                    } else {
                        share_popWidow_recyclerView.setBackgroundResource(R.drawable.share_dialog_webview_bg);
                        share_sdv.setVisibility(View.GONE);

                        int h = ScreenCalcUtil.dip2px(context, 110);
                        isHavePicShow(h);
                    }

                    // `shareType` is always recorded; the id parameters below depend on the type.
                    dialogParams.put("shareType", shareType);

                    if (shareType == WEN_ZHANG) {
                        dialogParams.put("markId", markId);
                        // An empty id is put and then removed, so the map never carries an empty
                        // `markId` or `articleId`.
                        if (TextUtils.isEmpty(markId)) {
                            dialogParams.remove("markId");
                        }

                        dialogParams.put("articleId", articleId);
                        if (TextUtils.isEmpty(articleId)) {
                            dialogParams.remove("articleId");
                        }
                    } else if (shareType == SHARE_TYPE_H5) {
                        // H5 and deep-link shares copy every entry of the caller's JSON into the
                        // parameters.
                        dialogParams.putAll(jsonObject);
                    } else if (shareType == SHARE_TYPE_DEEP_LINK) {
                        dialogParams.putAll(jsonObject);
                    } else if (shareType == SHANG_PIN) {
                        dialogParams.put("numIid" , numIid);
                    } else if (shareType == QING_DAN) {
                        dialogParams.put("qingdanId" , qingdanId);
                    } else if (shareType == SHOU_CANG_JIA) {
                        dialogParams.put("categoryId" , categoryId);
                        dialogParams.put("userId" , userId);
                    } else if (shareType == TA_REN_XIN_XI) {
                        dialogParams.put("otherUserId" , otherUserId);
                    } else if (shareType == LAI_YUAN) {
                        dialogParams.put("sourceId" , sourceId);
                    }

                    uploadDialogImpressionStat(14);

                } else {
                    share_popWidow_recyclerView.setBackgroundResource(R.drawable.share_dialog_webview_bg);
                    share_sdv.setVisibility(View.GONE);

                    int h = ScreenCalcUtil.dip2px(context, 110);
                    isHavePicShow(h);
                }
            }
        });
    }

    /**
     * After 200 ms, slides `share_new_ll` up from h pixels below to its place while raising alpha
     * from 0.8 to 1 over 400 ms. Only then is the dismiss listener installed, which calls
     * `dismissListenerMy` and plays the hide animation on the panel.
     */
    private void isHavePicShow(final float h) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                AnimatorSet set = new AnimatorSet();
                ObjectAnimator traA = ObjectAnimator.ofFloat(share_new_ll, "translationY", h, 0);
                ObjectAnimator alpA = ObjectAnimator.ofFloat(share_new_ll, "alpha", 0.8f, 1f);

                set.playTogether(traA, alpA);
                set.setDuration(400);
                set.start();

                setOnDismissListener(new OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if (dismissListenerMy != null) {
                            dismissListenerMy.onDismiss();
                        }

                        Animation animation = AnimationUtils.loadAnimation(context,R.anim.smart_dialog_hide_anim);
                        share_new_ll.startAnimation(animation);
                    }
                });
            }
        }, 200);

    }

    /**
     * Maps `clickMenu` to a channel number and usually to a `sharePath` parameter. "pic" returns 9
     * but records a `sharePath` of 10. "kindle" returns 7 with no `sharePath`. Null or unknown
     * keys return 0 and add nothing. `uploadDialogClickStat(14)` is called in every case, so set
     * `clickMenu` first.
     */
    protected Short getShareChannel() {
        short channel = 0;

        if ("more".equals(clickMenu)) {
            channel = 6;
            dialogParams.put("sharePath", 6);
        } else if ("wechat".equals(clickMenu)) {
            channel = 1;
            dialogParams.put("sharePath", 1);
        } else if ("wxcircle".equals(clickMenu)) {
            channel = 2;
            dialogParams.put("sharePath", 2);
        } else if ("qq".equals(clickMenu)) {
            channel = 3;
            dialogParams.put("sharePath", 3);
        } else if ("qzone".equals(clickMenu)) {
            channel = 4;
            dialogParams.put("sharePath", 4);
        } else if ("sina".equals(clickMenu)) {
            channel = 5;
            dialogParams.put("sharePath", 5);
        } else if ("kindle".equals(clickMenu)) {
            channel = 7;
        } else if ("pic".equals(clickMenu)) {
            channel = 9;
            dialogParams.put("sharePath", 10);
        }

        uploadDialogClickStat(14);

        return channel;
    }

    /**
     * Passed to the banner's deep link; `ShareForH5Dialog` always sets it to 0.
     */
    private int fromWhichCode;
    /**
     * Compared against the type constants below in `setShareWebView` to choose which ids go into
     * `dialogParams`.
     */
    private int shareType;
    public static final int WEN_ZHANG = 1;
    public static final int SHANG_PIN = 2;
    public static final int QING_DAN = 3;
    public static final int SHOU_CANG_JIA = 4;
    public static final int TA_REN_XIN_XI = 5;
    public static final int LAI_YUAN = 6;

    public static final int SHARE_TYPE_H5 = 8;
    public static final int SHARE_TYPE_DEEP_LINK = 9;

    /**
     * Callers must set the id fields for their type before share info arrives, since
     * `setShareWebView` reads them then.
     */
    public String markId;
    public String articleId;

    public String numIid;
    public String qingdanId;
    public String categoryId;
    public String userId;
    public String otherUserId;
    public String sourceId;

    /**
     * The source of the parameters for the H5 and deep-link types.
     */
    public JSONObject jsonObject;//h5,deepLink

    /**
     * Optional dismiss callback with no arguments, set through `setDismissListenerMy`.
     */
    public interface OnDismissListenerMy {
        void onDismiss();
    }
}
