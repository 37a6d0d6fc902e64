/*
 * Builds and sends a share card for one user's category list. onCreate starts a background fetch
 * of server share info for recUserId and categoryId. It then builds the share menu through the
 * inherited initView, gets the stats source and registers on the data bus; onStop unregisters. A
 * menu tap stores the menu number, makes a share id, builds the UMWeb card, uploads a share stat
 * and posts message 1 to the handler. The handler then calls share with the stored number. share
 * dismisses the dialog and either opens the system chooser with plain text or sends the card
 * through Umeng to the matching platform. context, userId, categoryId, clickMenu and
 * statRestSource are inherited fields.
 */
package com.syrorex.magicalpocket.views.dialog;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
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
import com.zalteria.model.rest.bean.AppShareInfoDTO;
import com.zalteria.model.rest.bean.MenuDTO;
import com.zalteria.model.rest.response.UserRestResponse;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.net.HttpURLConnection;

public class CategoryShareDialog extends ShareBaseDialog {
    private String username;
    private String headerPic;
    private String recUserId;
    private String categoryName;
    private int isGood;
    private String shareId;
    /**
     * Null until a menu item is tapped; share reads it, so share relies on onItemClick having
     * built it first.
     */
    private UMWeb shareContent = null;
    private int isLogin;
    private int markQuantity; //文章数量
    private int goodsQuantity; //物品数量
    private int categoryCount;
    /**
     * Written from the background thread in onCreate; stays null unless the fetch returns HTTP
     * 200, and then getCategoryShareContent uses its local fallback title and text.
     */
    private AppShareInfoDTO shareInfoDTO;



    public CategoryShareDialog(Activity activity, String username, String headerPic,
                               String recUserId, String categoryId, String categoryName, int isGood, int isLogin, int markQuantity, int goodsQuantity) {
        super(activity, R.style.dialog, 0, 4);
        this.context = activity;
        this.username = username;
        this.headerPic = headerPic;
        this.recUserId = recUserId;
        this.userId = recUserId;
        this.categoryId = categoryId;
        this.categoryName = categoryName;
        this.isGood = isGood;
        this.isLogin = isLogin;
        this.markQuantity = markQuantity;
        this.goodsQuantity = goodsQuantity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fetch runs off the UI thread and initView and start below do not wait for it, so a
        // quick tap can build the card before shareInfoDTO is set.
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                UserRestResponse.GetAppShareInfoResponse getAppShareInfoResponse = DataCenter.getUserRestSource(ZalteriaApplication.getContext()).getAppShareInfoSource(recUserId,  categoryId);
                // On any other code shareInfoDTO is left as it was and setShareWebView is not
                // called.
                if(getAppShareInfoResponse.code == HttpURLConnection.HTTP_OK){
                    shareInfoDTO = getAppShareInfoResponse.data;
                    setShareWebView(shareInfoDTO);
                }
            }
        });
        initView();
        // Must be set before any menu tap, because the click listener uploads the share stat
        // through statRestSource.
        statRestSource = DataCenter.getStatRestSource(ZalteriaApplication.getContext());
        start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pairs with start in onCreate, removing the bus registration when the dialog stops.
        stop();
    }

    public void start() {
        BusProvider.getDataBusInstance().register(this);
    }

    public void stop() {
        BusProvider.getDataBusInstance().unregister(this);
    }

    private void initView() {
        // Hands the menu click listener to the inherited initView, so menu taps reach
        // SharePopWindowItemClickListener.onItemClick.
        super.initView(false, new SharePopWindowItemClickListener());
    }

    /**
     * data is Base64-encoded into the link. username and categoryName are URL-encoded.
     */
    private UMWeb getCategoryShareContent(String data) {
        // Example: domain D, isLogin 1, isGood 0, username "A B", categoryName "X", data "r&u&s"
        // and categoryId "c". The URL is
        // D/categoryShare2?userChannelId=5&appId=5&isLogin=1&isGoods=0&userName=A%20B&categoryName=X&data=<Base64
        // of the bytes>&c=c. categoryId is appended without encoding.
        String url = getShareUrl() + "/categoryShare2?userChannelId=5&appId=5&isLogin=" + isLogin + "&isGoods=" + isGood + "&userName=" + Uri.encode(username) + "&categoryName=" + Uri.encode(categoryName) + "&data=" + Base64.encodeToString(data.getBytes(),true) + "&c=" + categoryId;
        UMWeb shareWebContent = new UMWeb(url);
        try {
            // The server card is used only when title, content and logo are all non-empty; if any
            // one is empty, the whole card uses the local fallback.
            if(shareInfoDTO!= null && !TextUtils.isEmpty(shareInfoDTO.shareTitle) && !TextUtils.isEmpty(shareInfoDTO.shareContent) && !TextUtils.isEmpty(shareInfoDTO.shareLogo)){
                shareWebContent.setTitle(shareInfoDTO.shareTitle);
                shareWebContent.setDescription(shareInfoDTO.shareContent);
                shareWebContent.setThumb(new UMImage(context, shareInfoDTO.shareLogo));
            }else{
                shareWebContent.setTitle(username + "的「" + categoryName + "」清单");
                // The counts are inserted goods first, then articles; for example 3 goods and 5
                // articles put 3 before 好物 and 5 before 好文.
                shareWebContent.setDescription("ta在神奇口袋收集了" + goodsQuantity + "个好物和" + markQuantity + "个好文");
                // Without a headerPic, the bundled default_share_logo drawable is the thumbnail.
                shareWebContent.setThumb(TextUtils.isEmpty(headerPic) ? new UMImage(context, R.drawable.default_share_logo) : new UMImage(context, headerPic));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return shareWebContent;
    }

    /**
     * Returns the first non-empty of Constants.SITE_URL, the saved "shareDomain" preference and a
     * fixed host. The caller appends "/categoryShare2" directly to it.
     */
    private String getShareUrl() {
        String shareDomain = Constants.SITE_URL;
        if (TextUtils.isEmpty(shareDomain)) {
            shareDomain = SharedPreferenesUtil.getDefultString(context, "shareDomain");
        }
        if (TextUtils.isEmpty(shareDomain)) {
            shareDomain = "http://share.example";
        }
        return shareDomain;
    }



    public void share(String share_plateform) {
        // Dismisses first, so the dialog is already closed when the chooser or platform share
        // opens.
        dismiss();
        // For "more", Umeng is not used: the card title becomes the subject and its URL the text
        // of a plain-text ACTION_SEND shown in a chooser.
        if ("more".equals(share_plateform)) {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, shareContent.getTitle());
            shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareContent.toUrl());
            shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(Intent.createChooser(shareIntent, "分享"));
        } else {
            // The five recognized strings map to Umeng platforms below; any other string leaves
            // shareMedia null.
            SHARE_MEDIA shareMedia = null;
            if ("wechat".equals(share_plateform))
                shareMedia = SHARE_MEDIA.WEIXIN;
            else if ("wxcircle".equals(share_plateform))
                shareMedia = SHARE_MEDIA.WEIXIN_CIRCLE;
            else if ("qq".equals(share_plateform))
                shareMedia = SHARE_MEDIA.QQ;
            else if ("qzone".equals(share_plateform))
                shareMedia = SHARE_MEDIA.QZONE;
            else if ("sina".equals(share_plateform))
                shareMedia = SHARE_MEDIA.SINA;
            // The card's description is also sent as the share text, with the card itself as
            // media. Success shows a follow-up dialog, while an error or a cancel shows a toast.
            ShareAction mShareAction = new ShareAction(context).withText(shareContent.getDescription())
                    .withMedia(shareContent)
                    .setPlatform(shareMedia)
                    .setCallback(new UMShareListener() {
                        @Override
                        public void onStart(SHARE_MEDIA share_media) {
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
                    });
            mShareAction.share();
        }
    }

    private class SharePopWindowItemClickListener implements ShareMenuItemAdapterNew.OnRecyclerViewItemClickListener {
        @Override
        public void onItemClick(View view, Object data) {
            // Cast without a check, so the adapter must pass MenuDTO items as data.
            MenuDTO menuDTO = (MenuDTO) data;
            clickMenu = menuDTO.menuNum;
            // A share id is made on each tap and goes into both the link data and the stat upload,
            // tying the two together.
            shareId = BookMarkUtil.createShareId(ZalteriaApplication.getUserId_2());
            // Example: recUserId "r", current user "u" and share id "s" give "r&u&s", which
            // becomes the Base64 data parameter of the link.
            String shareData = recUserId + "&" + ZalteriaApplication.getUserId_2() + "&" + shareId;
            shareContent = getCategoryShareContent(shareData);
            statRestSource.uploadCategoryShareStat(recUserId, ZalteriaApplication.getUserId_2(), getShareChannel(), shareId, categoryId);
            // Message 1 is handled as share(clickMenu) on the handler's looper after this click
            // returns, rather than by calling share inline.
            handler.sendEmptyMessage(1);
        }
    }

    /**
     * Message codes for the handler below: 0 dismisses the dialog and 1 shares the stored menu
     * choice. Being final ints with constant values, they can serve as case labels.
     */
    private final int dismiss = 0;
    private final int share = 1;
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
}
