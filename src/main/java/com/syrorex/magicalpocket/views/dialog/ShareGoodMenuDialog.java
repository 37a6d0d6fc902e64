/*
 * A share dialog for either a single good or a published list (qingdan), sending a web-link card
 * through the Umeng share SDK. onCreate fetches server-provided share metadata on a worker thread,
 * builds the menu and registers the dialog on the UI and data buses. A menu tap may first route
 * through a Taobao binding dialog, then calls shareGood or shareQingdan. For link shares the UMWeb
 * card is built off the main thread and a stat is uploaded; an empty Handler message then brings
 * control back to share(), which maps the tapped key to a platform and launches ShareAction.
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
import com.syrorex.magicalpocket.views.activities.GoodImageShareActivity;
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
import com.zalteria.model.rest.UserRestSource;
import com.zalteria.model.rest.bean.AppShareInfoDTO;
import com.zalteria.model.rest.bean.GoodDTO;
import com.zalteria.model.rest.bean.MenuDTO;
import com.zalteria.model.rest.bean.PublishContentDTO;
import com.zalteria.model.rest.response.MarkRestResponse;
import com.zalteria.model.rest.response.UserRestResponse;
import com.squareup.otto.Subscribe;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.net.HttpURLConnection;

/**
 * The mode is fixed by the constructor used: a GoodDTO gives TAOBAO and a PublishContentDTO gives
 * QINGDAN, and every later branch tests type against these two values.
 */
public class ShareGoodMenuDialog extends ShareBaseDialog {

    /**
     * Only one of goodDTO and publishContent is assigned, matching type; the other stays null.
     */
    private GoodDTO goodDTO;
    private PublishContentDTO publishContent;

    /**
     * Written by the worker started in onCreate, and only when the request returns HTTP 200. It
     * stays null if the fetch failed or has not finished, and the content builders then fall back
     * to fields of the good or list.
     */
    private AppShareInfoDTO shareInfoDTO;
    /**
     * Assigned on a worker thread by shareGood or shareQingdan, then read by share() once the
     * handler message arrives.
     */
    private UMWeb shareContent = null;
    private static final int TAOBAO = 4;
    private static final int QINGDAN = 5;
    public int fromWhichCode;
    public int type;// TAOBAO: single good, QINGDAN: list

    /**
     * Bridges from the worker back to the thread that created the dialog. Any message calls
     * share(clickMenu), so it must be sent only after shareContent is set, as both worker
     * runnables do.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                share(clickMenu);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    public ShareGoodMenuDialog(Activity context, GoodDTO goodDTO, int fromWhichCode) {
        super(context, R.style.dialog, fromWhichCode, 2);
        // numIid of 0 means it was not filled, so num_iid is used: numIid 0 and num_iid 123 gives
        // "123".
        this.numIid = String.valueOf(goodDTO.numIid == 0 ? goodDTO.num_iid : goodDTO.numIid);
        this.context = context;
        this.fromWhichCode = fromWhichCode;
        this.goodDTO = goodDTO;
        type = TAOBAO;
    }

    public ShareGoodMenuDialog(Activity context, PublishContentDTO publishContent, int fromWhichCode) {
        super(context, R.style.dialog, fromWhichCode, 3);
        // For a list the id comes from publishContent.id, which is also the key for the share-info
        // request in onCreate.
        this.qingdanId = publishContent.id;
        this.context = context;
        this.fromWhichCode = fromWhichCode;
        this.publishContent = publishContent;
        type = QINGDAN;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The share-info fetch runs asynchronously, so the menu can be shown and tapped before
        // shareInfoDTO is set.
        try {
            super.onCreate(savedInstanceState);

            BusProvider.getUiBusInstance().register(this);
            // Network call kept off the main thread. For a good it uses the same numIid fallback
            // as the constructor and also passes the good's platform.
            ThreadManager.getThreadManagerInstance().execute(new Runnable() {
                @Override
                public void run() {
                    if (type == TAOBAO) {
                        if (goodDTO != null) {
                            UserRestSource userRestSource = DataCenter.getUserRestSource(ZalteriaApplication.getContext());
                            long numIid = goodDTO.numIid == 0 ? goodDTO.num_iid : goodDTO.numIid;
                            UserRestResponse.GetAppShareInfoResponse shareInfoResponse = userRestSource.getAppShareInfoGood(numIid,goodDTO.platform);
                            if (shareInfoResponse.code == HttpURLConnection.HTTP_OK) {
                                shareInfoDTO = shareInfoResponse.data;
                                setShareWebView(shareInfoDTO);
                            }
                        }
                    } else if (type == QINGDAN) {
                        UserRestSource userRestSource = DataCenter.getUserRestSource(ZalteriaApplication.getContext());
                        UserRestResponse.GetAppShareInfoResponse shareInfoResponse = userRestSource.getAppShareInfoQingdan(publishContent.id);
                        if (shareInfoResponse.code == HttpURLConnection.HTTP_OK) {
                            shareInfoDTO = shareInfoResponse.data;
                            setShareWebView(shareInfoDTO);
                        }
                    }
                }
            });
            // type is always TAOBAO or QINGDAN after either constructor, so the first argument is
            // true here.
            super.initView(type == TAOBAO || type == QINGDAN,new SharePopWindowItemClickListener());
            // Registers on the data bus. onStop undoes this, while dismiss undoes the UI-bus
            // registration done above.
            start();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Otto throws when unregistering an object that is not registered, which is why stop() catches
     * exceptions.
     */
    @Override
    protected void onStop() {
        super.onStop();
        stop();
    }

    public void start() {
        try {
            BusProvider.getDataBusInstance().register(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void stop() {
        try {
            BusProvider.getDataBusInstance().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void shareGood() {
        // The image option skips the link card and opens GoodImageShareActivity with the good.
        // getShareChannel's result is discarded here.
        if (clickMenu.equals("pic")) {
            dismiss();
            getShareChannel();
            Intent intent = new Intent(context, GoodImageShareActivity.class);
            intent.putExtra("goodItem", goodDTO);
            intent.putExtra("fromWhichCode", fromWhichCode);
            context.startActivity(intent);
        } else {
            String userId = ZalteriaApplication.getUserId_2();
            // Picks numIid when positive, else num_iid, so a zero numIid falls back the same way
            // as in the constructor.
            final long numIid = goodDTO.numIid > 0 ? goodDTO.numIid : goodDTO.num_iid;
            final Short channel = getShareChannel();
            final String shareId = BookMarkUtil.createShareId(userId);
            // Payload later Base64-encoded into the share URL: userId "u1", shareId "s1" and
            // numIid 123 give "&u1&s1&123".
            final String datas = "&" + userId + "&" + shareId + "&" + numIid;

            // Builds the card and uploads the share stat off the main thread, then signals the
            // handler to run share().
            ThreadManager.getThreadManagerInstance().execute(new Runnable() {
                @Override
                public void run() {
                    shareContent = genTaobaoShareContent(datas);
                    statRestSource.uploadTaobaoShare(channel, shareId, numIid, 1);
                    handler.sendEmptyMessage(1);
                }
            });
        }
    }


    /**
     * Same flow as the link branch of shareGood, but the generated shareId goes into the list URL
     * rather than a Base64 payload.
     */
    private void shareQingdan() {
        String userId = ZalteriaApplication.getUserId_2();
        final String qingdanId = publishContent.id;
        final Short channel = getShareChannel();
        final String shareId = BookMarkUtil.createShareId(userId);

        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                shareContent = genQingdanShareContent(shareId);
                statRestSource.uploadQingdanShare(channel, shareId, qingdanId);
                handler.sendEmptyMessage(1);
            }
        });
    }


    /**
     * Keys other than the five listed leave shareChannel null. shareContent must be set before
     * this runs, because its description is read directly.
     */
    public void share(String clickMenu) {
        SHARE_MEDIA shareChannel = null;
        if ("wechat".equals(clickMenu)) {
            shareChannel = SHARE_MEDIA.WEIXIN;
        } else if ("wxcircle".equals(clickMenu)) {
            shareChannel = SHARE_MEDIA.WEIXIN_CIRCLE;
        } else if ("qq".equals(clickMenu)) {
            shareChannel = SHARE_MEDIA.QQ;
        } else if ("qzone".equals(clickMenu)) {
            shareChannel = SHARE_MEDIA.QZONE;
        } else if ("sina".equals(clickMenu)) {
            shareChannel = SHARE_MEDIA.SINA;
        }
        new ShareAction(context).withText(shareContent.getDescription())
                .withMedia(shareContent)
                .setPlatform(shareChannel)
                .setCallback(umShareListener).share();
    }


    class SharePopWindowItemClickListener implements ShareMenuItemAdapterNew.OnRecyclerViewItemClickListener {

        @Override
        public void onItemClick(View view, Object data) {
            try {
                MenuDTO menuDTO = (MenuDTO) data;
                clickMenu = menuDTO.menuNum;
                User currentUser = userDbSource.loadUserInfoByUserid();

                // The binding prompt is shown only if a local user exists, has no relation id, has
                // the Taobao-authorization flag at 1, did not tap an image option, and is sharing
                // either a good on platform 1 or a list.
                if (currentUser != null && TextUtils.isEmpty(currentUser.getRelationId()) && currentUser.getIsToTaobaoShouquan() == 1
                        && !clickMenu.contains("pic") && ((type == TAOBAO && goodDTO.platform == 1) || type == QINGDAN)) {
                    // The chosen share is deferred until the binding dialog closes. The early
                    // return below stops it from also running at once.
                    BindTBAccountDialog dialog = new BindTBAccountDialog(context, TAOBAO);
                    dialog.setTbListener(new BindTBAccountDialog.CloseBindTBListener() {
                        @Override
                        public void closeListener() {
                            if (type == TAOBAO && goodDTO != null) {
                                shareGood();
                            } else if (type == QINGDAN && publishContent != null) {
                                shareQingdan();
                            }
                            dismiss();
                        }
                    });
                    dialog.show();
                    return;
                }
                // A good runs shareGood before dismissing. A list dismisses first, then opens
                // either the image dialog or the link share.
                if (type == TAOBAO && goodDTO != null) {
                    shareGood();
                    dismiss();
                } else if (type == QINGDAN && publishContent != null) {
                    dismiss();
                    if (clickMenu.equals("pic")) {
                        getShareChannel();
                        new ShareQingdanImageDialog(context, publishContent, false).show();
                    } else {
                        shareQingdan();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    private UMWeb genTaobaoShareContent(String datas) {
        try {
            // A local type that shadows the field. It is the share page's type parameter and is 1
            // unless the switch matches.
            int type = 1;

            // map the opening screen to the share page's type parameter
            switch (fromWhichCode) {
                case 19:
                    type = 3;
                    break;
                case 20:
                    type = 7;
                    break;
                case 15:
                    type = 2;
                    break;
                case 10:
                    type = 6;
                    break;
                case 17:
                    type = 4;
                    break;
            }

            String sharedUrl;
            // The server card is used only when title, content and logo are all non-empty, so a
            // partly filled response falls back to the good's own fields.
            if (shareInfoDTO != null && !TextUtils.isEmpty(shareInfoDTO.shareTitle) && !TextUtils.isEmpty(shareInfoDTO.shareContent) && !TextUtils.isEmpty(shareInfoDTO.shareLogo)) {
                // The URL carries the Base64 form of datas plus the page type and the good's
                // platform.
                sharedUrl = getShareUrl() + "/dayshare?temp=1&userChannelId=5&&data=" + Base64.encodeToString(datas.getBytes(), true) + "&type=" + type + "&platform=" + goodDTO.platform;
                UMWeb web = new UMWeb(sharedUrl);
                web.setTitle(shareInfoDTO.shareTitle);
                web.setDescription(shareInfoDTO.shareContent);
                web.setThumb(new UMImage(context, shareInfoDTO.shareLogo));
                return web;
            } else {
                String title = goodDTO.title;
                String picUrl = goodDTO.pic;

                if (!TextUtils.isEmpty(title)) {
                    sharedUrl = getShareUrl() + "/dayshare?temp=1&userChannelId=5&&data=" + Base64.encodeToString(datas.getBytes(), true) + "&type=" + type + "&platform=" + goodDTO.platform;
                    UMWeb web = new UMWeb(sharedUrl);
                    // Titles longer than 10 characters are cut: a 15-character title becomes its
                    // first 10 characters plus "...".
                    web.setTitle(title.length() > 10 ? title.substring(0, 10) + "..." : title);
                    String desp = "我觉得这个宝贝很不错，快来看看吧~";
                    web.setDescription(desp);
                    web.setThumb(new UMImage(context, picUrl));
                    return web;
                } else {
                    // With no good title, the raw item URL serves as both link and title, with no
                    // description or thumbnail.
                    UMWeb web = new UMWeb(goodDTO.item_url);
                    web.setTitle(goodDTO.item_url);
                    return web;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when the block above threw, and yields a bare card for the item URL.
        return new UMWeb(goodDTO.item_url);
    }


    private UMWeb genQingdanShareContent(String shareId) {
        String sharedUrl = getShareUrl() + "/listShare?_userId=%s&dyncId=%s&type=2&userId=%s&shareId=%s";
        // The four %s slots take the list author's id, the dynamic id, the sharing user's id and
        // the shareId, in that order.
        sharedUrl = String.format(sharedUrl, publishContent.userId, publishContent.dyncId, ZalteriaApplication.getUserId_2(), shareId);
        UMWeb web = new UMWeb(sharedUrl);
        if (shareInfoDTO != null && !TextUtils.isEmpty(shareInfoDTO.shareTitle) && !TextUtils.isEmpty(shareInfoDTO.shareContent) && !TextUtils.isEmpty(shareInfoDTO.shareLogo)) {
            web.setTitle(shareInfoDTO.shareTitle);
            web.setDescription(shareInfoDTO.shareContent);
            web.setThumb(new UMImage(context, shareInfoDTO.shareLogo));
        } else {
            // The nickname stays empty when there is no current user, so the description starts
            // directly with the fixed text.
            User user = ZalteriaApplication.getUser_2();
            String name = "";
            if (user != null) {
                name = user.getNickname();
            }
            boolean hasGoods = false;
            if (publishContent.goodsArticleIds != null && !publishContent.goodsArticleIds.isEmpty()) {
                hasGoods = true;
            }
            web.setDescription(name + "向你分享了一个清单");

            // When title and content are both empty, the title depends on whether the list
            // contains any goods.
            if (TextUtils.isEmpty(publishContent.title) && TextUtils.isEmpty(publishContent.content)) {
                if (hasGoods) {
                    web.setTitle("这些宝贝我都超想买，你觉得哪个最好看？");
                } else {
                    web.setTitle(name + "向你分享了ta的神奇口袋");
                }
            } else {
                String title = "";
                // The title wins over the content, and either is cut at 20 characters: a
                // 25-character title becomes its first 20 plus "...".
                if (!TextUtils.isEmpty(publishContent.title)) {
                    title = publishContent.title;
                    if (title.length() > 20) {
                        title = title.substring(0, 20) + "...";
                    }
                } else if (!TextUtils.isEmpty(publishContent.content)) {
                    title = publishContent.content;
                    if (title.length() > 20) {
                        title = title.substring(0, 20) + "...";
                    }
                }
                web.setTitle(title);
            }

            String picUrl = "";
            if (!TextUtils.isEmpty(publishContent.contentPic)) {
                // For a comma-separated contentPic the first entry is used: "a.jpg,b.jpg" gives
                // "a.jpg".
                if (publishContent.contentPic.contains(",")) {
                    picUrl = publishContent.contentPic.split(",")[0];
                } else {
                    picUrl = publishContent.contentPic;
                }
            } else if (publishContent.goodsArticleIds != null && !publishContent.goodsArticleIds.isEmpty()) {
                // Without a content picture, the first good with a non-empty pic supplies the
                // thumbnail.
                for (GoodDTO item : publishContent.goodsArticleIds) {
                    if (!TextUtils.isEmpty(item.pic)) {
                        picUrl = item.pic;
                        break;
                    }
                }
            }

            if (!TextUtils.isEmpty(picUrl)) {
                web.setThumb(new UMImage(context, picUrl));
            } else {
                // A bundled drawable is the thumbnail when no picture URL was found.
                web.setThumb(new UMImage(context, R.drawable.default_share_logo));
            }
        }

        return web;
    }


    /**
     * The domain is resolved in order: Constants.SITE_URL, then the stored "shareDomain"
     * preference, then a fixed default, so the result is never empty.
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

    /**
     * Otto delivers this on whichever bus the dialog is registered to. A non-"200" code shows the
     * failure dialog only when the response came from the TAOBAO source.
     */
    @Subscribe
    public void tBShouQuanResponse(final MarkRestResponse.TBShouQuanResponse shouQuanResponse) {
        if ("200".equals(shouQuanResponse.code)) {
            if (shouQuanResponse.fromClass == TAOBAO) {
                ToastFactory.showBindTBToast();
            }
            // Clears the authorization flag on the in-memory user after any successful response,
            // whatever its fromClass.
            ZalteriaApplication.getUser_2().setIsToTaobaoShouquan(0);

        } else if (shouQuanResponse.fromClass == TAOBAO) {
            BindTBAccountFailDialog failDialog = new BindTBAccountFailDialog(context, shouQuanResponse);
            failDialog.show();
        }
    }

    /**
     * Unregisters from the UI bus before closing. The exception is caught because dismiss can run
     * more than once, for example from the binding dialog's close callback.
     */
    @Override
    public void dismiss() {
        try {
            BusProvider.getUiBusInstance().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.dismiss();
    }

    /**
     * Callbacks from the Umeng SDK for the share started in share(). Only success, error and
     * cancel give feedback; onStart does nothing.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            // After a completed share a follow-up popup is shown, with the dialog's context.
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


}
