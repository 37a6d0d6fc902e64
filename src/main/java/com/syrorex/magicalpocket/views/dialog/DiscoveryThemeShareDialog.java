/*
 * Shows a share sheet for a discovery theme: it builds a web link carrying the theme, the user and
 * a fresh share id, then hands it to the chosen share channel. onCreate starts a background
 * request for server-side share texts, sets up the menu through the base class and registers with
 * the data bus until onStop. Picking a menu item may first show an account-binding dialog.
 * shareGood then builds the UMWeb content, reports the share when the user is logged in, and posts
 * message 1 to the handler, whose share call dismisses and opens either the system chooser or a
 * UMeng share action.
 */
package com.syrorex.magicalpocket.views.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.common.PopShowUtil;
import com.syrorex.magicalpocket.views.adapters.ShareMenuItemAdapterNew;
import com.syrorex.magicalpocket.views.custom_views.ToastFactory;
import com.zalteria.common.constants.Constants;
import com.zalteria.common.encryption.Base64;
import com.zalteria.common.utils.BookMarkUtil;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.common.utils.ThreadManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.database.bean.User;
import com.zalteria.model.rest.bean.AppShareInfoDTO;
import com.zalteria.model.rest.bean.MenuDTO;
import com.zalteria.model.rest.response.UserRestResponse;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.net.HttpURLConnection;

public class DiscoveryThemeShareDialog extends ShareBaseDialog {

    private int themeId;
    private String themeTitle;
    private String themePic;
    private boolean isGood;
    private String themeIntro;

    private UMWeb shareContent = null;
    private Activity context;
    private AppShareInfoDTO shareInfoDTO;


    public DiscoveryThemeShareDialog(Activity context, int themeId, String themeTitle, String themePic, String themeIntro, boolean isGood) {
        // qingdanId, inherited from the base class, gets the theme id as text; for example, 42
        // becomes "42".
        super(context, R.style.dialog, 0, 3);
        this.qingdanId = String.valueOf(themeId);
        this.context = context;
        this.themeId = themeId;
        this.themeTitle = themeTitle;
        this.themePic = themePic;
        this.isGood = isGood;
        this.themeIntro = themeIntro;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Fetches the server share info off the main thread; only code 200 stores it and calls
        // setShareWebView. A share built before this finishes, or after a failure, falls back to
        // the theme's own texts in getCategoryShareContent.
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                UserRestResponse.GetAppShareInfoResponse getAppShareInfoResponse = DataCenter.getUserRestSource(ZalteriaApplication.getContext())
                        .getAppShareInfoBigBard(themeId);
                if (getAppShareInfoResponse.code == HttpURLConnection.HTTP_OK) {
                    shareInfoDTO = getAppShareInfoResponse.data;
                    setShareWebView(shareInfoDTO);
                }
            }
        });
        
        initView();
        // statRestSource has to be set here, before any share, because shareGood uses it for
        // reporting.
        statRestSource = DataCenter.getStatRestSource(ZalteriaApplication.getContext());//数据上报

        // Registers with the data bus; onStop unregisters, so the registration ends when the
        // dialog stops.
        start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        stop();
    }

    public void start() {
        BusProvider.getDataBusInstance().register(this);
    }

    public void stop() {
        BusProvider.getDataBusInstance().unregister(this);
    }


    /**
     * 初始化分享PopWindow视图
     */
    private void initView() {
        super.initView(false, new SharePopWindowItemClickListener());
    }

    /**
     * clickMenu keeps the picked item so the handler can pass it to share later.
     */
    private void shareGood(MenuDTO data) {
        clickMenu = data.menuNum;
        shareId = BookMarkUtil.createShareId(ZalteriaApplication.getUserId_2());
        // The share data is the theme id, user id and share id joined by '&'; for example, theme
        // 42, user 7 and share id abc give "42&7&abc".
        String shareData = themeId + "&" + ZalteriaApplication.getUserId_2() + "&" + shareId;//分享数据;
        shareContent = getCategoryShareContent(shareData);

        if (ZalteriaApplication.checkLogin()) {
            // 上报分享统计
            statRestSource.uploadThemeShareStat(ZalteriaApplication.getUserId_2(), getShareChannel(), shareId, themeId);
        }
        // Posting to the handler defers share to a later pass of this thread's message loop
        // instead of calling it directly here.
        handler.sendEmptyMessage(1);
    }

    private UMWeb getCategoryShareContent(String shareData) {
        UMWeb web;
        // The share data is Base64-encoded into the data parameter of a link on the share domain's
        // /themeShare path.
        web = new UMWeb(getShareUrl() + "/themeShare?userChannelId=5&&data=" + Base64.encodeToString(shareData.getBytes(), true));

        try {

            // The server texts are used only when title, content and logo are all non-empty.
            // Otherwise the texts come from the theme: isGood chooses between the plain title with
            // its intro (or the title again when there is no intro) and a templated recommendation
            // text.
            if (shareInfoDTO != null && !TextUtils.isEmpty(shareInfoDTO.shareTitle)
                        && !TextUtils.isEmpty(shareInfoDTO.shareContent) && !TextUtils.isEmpty(shareInfoDTO.shareLogo)) {
                    web.setTitle(shareInfoDTO.shareTitle);
                    web.setDescription(shareInfoDTO.shareContent);
                    UMImage image = new UMImage(context, shareInfoDTO.shareLogo);
                    web.setThumb(image);
                } else {
                    if (isGood) {
                        web.setTitle(themeTitle);
                        String introStr = !TextUtils.isEmpty(themeIntro) ? themeIntro : themeTitle;
                        web.setDescription(introStr);
                    } else {
                        web.setTitle("推荐「" + themeTitle + "」");
                        web.setDescription("这有很多「" + themeTitle + "」相关的深度好文，快来看看吧");
                    }
                    // When there is no theme picture, the app icon resource becomes the thumbnail.
                    UMImage image = TextUtils.isEmpty(themePic)
                            ? new UMImage(context, R.mipmap.icon)
                            : new UMImage(context, themePic);
                    web.setThumb(image);
                }


        } catch (Exception e) {
            e.printStackTrace();
        }
        return web;
    }

    /**
     * Expects shareContent to be built already, which shareGood does before it posts to the
     * handler.
     */
    public void share(String item) {
        dismiss();

        // "more" skips the share SDK and opens a plain-text chooser, with the title as subject and
        // the link as text.
        if ("more".equals(item)) {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");

            // 添加分享内容
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, shareContent.getTitle());
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareContent.toUrl());

            shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(Intent.createChooser(shareIntent, "分享"));
            return;
        }

        // Maps the menu item name to a SHARE_MEDIA constant; only these five names are mapped.
        SHARE_MEDIA platform = null;
        if ("wechat".equals(item)) {
            platform = SHARE_MEDIA.WEIXIN;
        } else if ("wxcircle".equals(item)) {
            platform = SHARE_MEDIA.WEIXIN_CIRCLE;
        } else if ("qq".equals(item)) {
            platform = SHARE_MEDIA.QQ;
        } else if ("qzone".equals(item)) {
            platform = SHARE_MEDIA.QZONE;
        } else if ("sina".equals(item)) {
            platform = SHARE_MEDIA.SINA;
        }


        new ShareAction(context).withText(shareContent.getDescription()).withMedia(shareContent)
                .setPlatform(platform)//传入平台
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        // A successful share opens a follow-up dialog through PopShowUtil.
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
                }).share();
    }

    private class SharePopWindowItemClickListener implements ShareMenuItemAdapterNew.OnRecyclerViewItemClickListener {
        @Override
        public void onItemClick(View view, final Object data) {
            User user_2 = ZalteriaApplication.getUser_2();
            // A user with an empty relation id whose getIsToTaobaoShouquan flag is 1 sees the
            // binding dialog first. In that case the share goes ahead only when that dialog's
            // close listener fires.
            if (user_2 != null && TextUtils.isEmpty(user_2.getRelationId()) && user_2.getIsToTaobaoShouquan() == 1) {
                BindTBAccountDialog bindTBAccountDialog = new BindTBAccountDialog(context, 3);
                bindTBAccountDialog.setTbListener(new BindTBAccountDialog.CloseBindTBListener() {
                    @Override
                    public void closeListener() {
                        shareGood((MenuDTO) data);
                        dismiss();
                    }
                });
                bindTBAccountDialog.show();
            } else {
                shareGood((MenuDTO) data);
                dismiss();
            }
        }
    }

    /**
     * Only a message whose what equals share, which is 1, starts a share of clickMenu.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == share) {
                share(clickMenu);
            }
        }
    };
    private final int share = 1;
    private String shareId;

    /**
     * The domain is chosen in this order: the SITE_URL constant, then the saved shareDomain
     * preference, then a fixed fallback host when both are empty.
     */
    private String getShareUrl() {
        String shareDomain = com.zalteria.common.constants.Constants.SITE_URL;
        if (TextUtils.isEmpty(shareDomain)) {
            shareDomain = SharedPreferenesUtil.getDefultString(context, "shareDomain");
        }
        return TextUtils.isEmpty(shareDomain) ? "http://share.example" : shareDomain;
    }
}
