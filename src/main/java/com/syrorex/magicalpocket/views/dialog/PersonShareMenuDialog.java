/*
 * Shows the share menu for a user's profile page and sends the chosen share through Umeng or the
 * system chooser. onCreate registers on the data bus and fetches server share info on a worker
 * thread. A menu click builds a fresh share id and a UMWeb link whose data parameter carries the
 * recipient id, sharer id and share id, uploads a share stat, and posts a message so that share()
 * runs from the handler. share() either opens the Android chooser or maps the menu key to a Umeng
 * platform, and it reports errors and cancels with the same share id.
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
import com.syrorex.magicalpocket.common.UploadMaidianStatsUtil;
import com.syrorex.magicalpocket.views.activities.MainActivity;
import com.syrorex.magicalpocket.views.adapters.ShareMenuItemAdapterNew;
import com.syrorex.magicalpocket.views.custom_views.ToastFactory;
import com.zalteria.common.constants.Constants;
import com.zalteria.common.encryption.Base64;
import com.zalteria.common.utils.BookMarkUtil;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.common.utils.ThreadManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.bean.AppShareInfoDTO;
import com.zalteria.model.rest.bean.MenuDTO;
import com.zalteria.model.rest.response.UserRestResponse;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.net.HttpURLConnection;

/**
 * 神奇口袋个人主页分享
 */

public class PersonShareMenuDialog extends ShareBaseDialog {
    /**
     * The Umeng thumbnails, the chooser and the ShareAction are all started from this activity.
     */
    private Activity context;
    private UMWeb shareContent = null;
    private int categoryCount;
    /**
     * Taken from the application's current user at construction time and sent as the sharer in the
     * link and in every stat upload.
     */
    public String fromUserId;
    public String recUserId;
    public String recNickname;
    public String recHeadPic;
    /**
     * Regenerated on every menu click, so the link, the click stat and any later cancel report of
     * one share carry the same id.
     */
    public String shareId;
    /**
     * The two counts feed only the fallback description; isGood and isLogin go unchanged into the
     * link's isGoods and isLogin query parameters.
     */
    private int markQuantity;
    private int goodsQuantity;
    private int isGood;
    private int isLogin;



    public PersonShareMenuDialog(Activity context, String recUserId, String recNickname, String recHeadPic, int markQuantity, int goodsQuantity, int isGood, int isLogin) {
        super(context, R.style.dialog, 0, 5);
        this.context = context;
        fromUserId = ZalteriaApplication.getUserId_2();
        this.recUserId = recUserId;
        // otherUserId is the base class's field; it and recUserId receive the same recipient id.
        this.otherUserId = recUserId;
        this.recNickname = recNickname;
        this.recHeadPic = recHeadPic;
        this.markQuantity = markQuantity;
        this.goodsQuantity = goodsQuantity;
        this.isGood = isGood;
        this.isLogin = isLogin;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();//初始化界面控件
        // statRestSource has to be set here, before any menu click, because the click listener
        // uploads through it.
        statRestSource = DataCenter.getStatRestSource(ZalteriaApplication.getContext());
        start();

        // Until this request returns HTTP 200, shareInfoDTO stays null and getPersonShareContent
        // falls back to profile-based text; any other code leaves it null for the life of the
        // dialog.
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                UserRestResponse.GetAppShareInfoResponse response = DataCenter.getUserRestSource(ZalteriaApplication.getContext()).getAppShareInfoUser(recUserId);
                if (response.code == HttpURLConnection.HTTP_OK) {
                    shareInfoDTO = response.data;

                    setShareWebView(shareInfoDTO);
                }
            }
        });
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Undoes the bus registration made by start() in onCreate.
        stop();
    }

    public void start() {
        BusProvider.getDataBusInstance().register(this);
    }

    public void stop() {
        BusProvider.getDataBusInstance().unregister(this);
    }


    /**
     * Message codes for handler; only the share code is sent from this class.
     */
    private final int dismiss = 0;
    private final int share = 1;

    /**
     * share() runs from the message queue after the click callback has returned, and it reads the
     * clickMenu value that onItemClick set before posting.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case dismiss:
                    dismiss();
                    break;
                case share:
                    share(clickMenu);
                    break;
            }
        }
    };

    private AppShareInfoDTO shareInfoDTO;

    private void initView() {
        super.initView(false, new SharePopWindowItemClickListener());

    }


    private class SharePopWindowItemClickListener implements ShareMenuItemAdapterNew.OnRecyclerViewItemClickListener {
        @Override
        public void onItemClick(View view, Object data) {
            MenuDTO entity = (MenuDTO) data;
            clickMenu = entity.menuNum;
            // Each click gets a new id, so a second share from the same dialog is reported
            // separately from the first.
            shareId = BookMarkUtil.createShareId(fromUserId);
            // For example, recUserId "12", fromUserId "34" and shareId "s1" give "12&34&s1", which
            // is Base64-encoded into the link's data parameter.
            String data1 = recUserId + "&" + fromUserId + "&" + shareId;
            shareContent = getPersonShareContent(data1);


            statRestSource.uploadPersonShareStat(recUserId, fromUserId, getShareChannel(), shareId);

            // Posted only after shareContent and the stat are done, so share() sends this click's
            // content.
            handler.sendEmptyMessage(share);
        }
    }


    private UMWeb getPersonShareContent(String data) {
        // With isLogin 1 and isGood 0 the link is the base URL plus
        // "/personShare2?userChannelId=5&appId=5&isLogin=1&isGoods=0&data=" followed by the
        // encoded ids.
        UMWeb web = new UMWeb(getShareUrl() + "/personShare2?userChannelId=5&appId=5&isLogin=" + isLogin + "&isGoods=" + isGood + "&data=" + Base64.encodeToString(data.getBytes(), true));

        try {
            // The server's title, text and logo are used only when all three are non-empty;
            // otherwise all three come from the profile fields instead.
            if (shareInfoDTO != null && !TextUtils.isEmpty(shareInfoDTO.shareTitle) && !TextUtils.isEmpty(shareInfoDTO.shareContent) && !TextUtils.isEmpty(shareInfoDTO.shareLogo)) {
                web.setTitle(shareInfoDTO.shareTitle);
                web.setDescription(shareInfoDTO.shareContent);
                web.setThumb(new UMImage(context, shareInfoDTO.shareLogo));
            } else {

                web.setTitle("「" + recNickname + "」的神奇口袋");
                // With goodsQuantity 3 and markQuantity 5 this reads "ta在神奇口袋收集了3个好物和5个好文".
                web.setDescription("ta在神奇口袋收集了" + goodsQuantity + "个好物和" + markQuantity + "个好文");
                if (!TextUtils.isEmpty(recHeadPic)) {
                    web.setThumb(new UMImage(context, recHeadPic));
                } else {
                    web.setThumb(new UMImage(context, R.drawable.default_share_logo));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return web;
    }




    public void share(String clickMenu) {
        // The menu closes first, before the chooser or the platform app appears.
        dismiss();
        // The system chooser gets the title as subject and the link as text, and the early return
        // skips the click stat and the Umeng callbacks.
        if ("more".equals(clickMenu)) {
            //选择分享到其他地方//系统自带分享功能
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, shareContent.getTitle());
            sendIntent.putExtra(Intent.EXTRA_TEXT, shareContent.toUrl());
            sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Intent chooserIntent = Intent.createChooser(sendIntent, "分享");
            context.startActivity(chooserIntent);
            return;
        }
        // Each platform key maps to a clickBtnType of 1 to 5 for the click stat; any other key
        // leaves platform null and clickBtnType 0.
        SHARE_MEDIA platform = null;
        int clickBtnType = 0;
        if ("wechat".equals(clickMenu)) {
            platform = SHARE_MEDIA.WEIXIN;
            clickBtnType = 1;
        } else if ("wxcircle".equals(clickMenu)) {
            platform = SHARE_MEDIA.WEIXIN_CIRCLE;
            clickBtnType = 2;
        } else if ("qq".equals(clickMenu)) {
            platform = SHARE_MEDIA.QQ;
            clickBtnType = 3;
        } else if ("qzone".equals(clickMenu)) {
            platform = SHARE_MEDIA.QZONE;
            clickBtnType = 4;
        } else if ("sina".equals(clickMenu)) {
            platform = SHARE_MEDIA.SINA;
            clickBtnType = 5;
        }
        // The mine_share_click stat is sent only when the dialog is hosted by MainActivity.
        if (context instanceof MainActivity) {
            UploadMaidianStatsUtil.sendClickBtnType("mine_share_click", clickBtnType);
        }
        new ShareAction(context)
                .withText(shareContent.getDescription())
                .withMedia(shareContent)
                .setPlatform(platform)
                .setCallback(new UMShareListener() {

                    // Read once when the listener is created, so both cancel reports use the
                    // channel in effect when share() was called.
                    Short channel = getShareChannel();


                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                    }

                    @Override
                    public void onResult(SHARE_MEDIA platform) {
                        // A successful share shows a follow-up popup and uploads no stat here.
                        PopShowUtil.showShareDialog(context);
                    }

                    @Override
                    public void onError(SHARE_MEDIA platform, Throwable t) {
                        ToastFactory.showNormalToast("分享失败啦");

                        // Errors and cancels are both reported through uploadPersonShareCancel,
                        // using the shareId created by the click.
                        statRestSource.uploadPersonShareCancel(recUserId, fromUserId, channel, shareId);
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform) {
                        ToastFactory.showNormalToast("分享取消啦");

                        statRestSource.uploadPersonShareCancel(recUserId, fromUserId, channel, shareId);
                    }
                })
                .share();

    }

    /**
     * The base URL comes from Constants.SITE_URL, then from the stored "shareDomain" preference,
     * then from a fixed default host; each fallback applies only when the previous value is null
     * or empty.
     */
    private String getShareUrl() {

        String shareBaseURL = Constants.SITE_URL;
        if (TextUtils.isEmpty(shareBaseURL)) shareBaseURL = SharedPreferenesUtil.getDefultString(context, "shareDomain");
        if (TextUtils.isEmpty(shareBaseURL)) shareBaseURL = "http://pocket.example";
        return shareBaseURL;
    }
}
