/*
 * Shares a source as a web link through the menu set up by ShareBaseDialog. onCreate fetches share
 * text for the source on a worker thread, builds the menu with a click listener and registers with
 * the data bus; onStop unregisters. A click stores the chosen menu key and creates a share id,
 * then builds the link, reports the share to the server and posts a message. The handler then
 * calls share, which dismisses the dialog. It opens either the system chooser or a ShareAction for
 * the chosen platform, and reports the share as cancelled on error or cancel.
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
import com.zalteria.common.utils.LogUtil;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.common.utils.ThreadManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.SourceRestSource;
import com.zalteria.model.rest.bean.AppShareInfoDTO;
import com.zalteria.model.rest.bean.MenuDTO;
import com.zalteria.model.rest.response.UserRestResponse;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.net.HttpURLConnection;

//关注者分享
public class SourceShareMenuDialog extends ShareBaseDialog {



    /**
     * Set by the click listener just before the share message is posted, and read by the handler,
     * so it holds the content for the latest click.
     */
    private  UMWeb shareContent =null;
    private Activity  context;
    /**
     * Static, so each new instance overwrites the values that every instance reads.
     */
    public static  String sourceLogo,sourceName,sourceUserNum,sourceMarkNum;
    private SourceRestSource sourceRestSource;
    private AppShareInfoDTO shareInfoDTO;

    /**
     * Message codes for handler; in this class only share is ever sent.
     */
    private  final  int dismiss = 0;
    private  final  int share = 1;
    /**
     * Static and replaced on each click; the share callbacks read it later to report a cancel, so
     * it names the most recently started share.
     */
    public static String shareId;

    public SourceShareMenuDialog(Activity context,String sourceId,String sourceName, String sourceLogo, String sourceUserNum, String sourceMarkNum) {
        super(context, R.style.dialog, 0,6);
        this.context = context;
        this.sourceId = sourceId;
        // sourceId, userId and clickMenu are not declared here and come from ShareBaseDialog.
        this.userId = ZalteriaApplication.getUserId_2();
        this.sourceLogo = sourceLogo;
        this.sourceName = sourceName;
        this.sourceUserNum = sourceUserNum;
        this.sourceMarkNum = sourceMarkNum;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // shareInfoDTO stays null until this call returns code 200, and genSourceShareContent
        // falls back to built-in text while it is null.
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                UserRestResponse.GetAppShareInfoResponse getAppShareInfoResponse = DataCenter.getUserRestSource(ZalteriaApplication.getContext()).getAppShareInfoSource(sourceId);
                if(getAppShareInfoResponse.code ==HttpURLConnection.HTTP_OK ){
                    shareInfoDTO = getAppShareInfoResponse.data;
                    setShareWebView(shareInfoDTO);
                }
            }
        });
        // Runs right after the fetch is queued, not after it finishes, so the menu can show before
        // the server text arrives.
        initView();
        sourceRestSource = DataCenter.getSourceRestSource(ZalteriaApplication.getContext());
        // Pairs with stop in onStop; every start needs a matching stop.
        this.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
       this.stop();
    }

    public void start(){
        BusProvider.getDataBusInstance().register(this);
    }

    public void stop(){
        BusProvider.getDataBusInstance().unregister(this);
    }

    private  void initView(){
        super.initView(false ,new SharePopWindowItemClickListener());
    }


    private UMWeb genSourceShareContent(String sourceIdAndUserId) {
        // The data parameter carries "sourceId&userId&shareId" in Base64 (encoded with flag true);
        // for ids a, b and c the encoded text is "a&b&c". userChannelId is fixed to "5".
        String shareUrl = getShareUrl() + "/sourceShare?" + "userChannelId=" + "5" + "&&data=" + Base64.encodeToString(sourceIdAndUserId.getBytes(), true);
        UMWeb web = new UMWeb(shareUrl);
        try {
            // Server text is used only when title, content and logo are all non-empty; if any one
            // is missing, all three fall back to text built from the source fields.
            if (shareInfoDTO == null
                    || TextUtils.isEmpty(shareInfoDTO.shareTitle)
                    || TextUtils.isEmpty(shareInfoDTO.shareContent)
                    || TextUtils.isEmpty(shareInfoDTO.shareLogo)
                    ) {
                web.setTitle("推荐「" + sourceName + "」");
                // For the "sina" key the description repeats the title; every other key gets a
                // sentence built from sourceUserNum and sourceMarkNum.
                if ("sina".equals(clickMenu)) {
                    web.setDescription("推荐「" + sourceName + "」");
                } else {
                    web.setDescription(sourceUserNum + "人在神奇口袋上收藏了" + sourceMarkNum + "篇来自这里的好内容。");
                }
                web.setThumb(new UMImage(context, sourceLogo));
            } else {
                web.setTitle(shareInfoDTO.shareTitle);
                web.setDescription(shareInfoDTO.shareContent );
                web.setThumb(new UMImage(context, shareInfoDTO.shareLogo));
            }
        }catch(Exception e){
            LogUtil.e(e.getMessage());
        }
        return web;
    }

    private class  SharePopWindowItemClickListener implements ShareMenuItemAdapterNew.OnRecyclerViewItemClickListener{

        @Override
        public void onItemClick(View view, Object data) {
            MenuDTO menuDTO = (MenuDTO) data;
            // Must be set before genSourceShareContent and share, because both read it to pick the
            // text and the platform.
            clickMenu = menuDTO.menuNum ;
            // A fresh id for each click, shared by the link payload, the upload and any later
            // cancel report.
            shareId =BookMarkUtil.createShareId(userId);
            String sourceIdAndUserId = sourceId+"&"+userId+"&"+shareId;
            shareContent = genSourceShareContent(sourceIdAndUserId);
            //上传分享
            sourceRestSource.uploadShare(sourceId, getShareChannel(),shareId);
            // The share runs from the handler's message loop, not from inside the click callback.
            handler.sendEmptyMessage(share);
        }
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case dismiss:
                    dismiss();
                    break;
                case share:
                    share(clickMenu,shareContent);
                    break;
            }
        }
    };


    public void share(String clickMenu,UMWeb shareContent){
        // The dialog closes before any sharing starts, on every path including "more".
        dismiss();
        SHARE_MEDIA shareMedia;
        // "more" skips the share SDK: it sends a plain-text ACTION_SEND through the system
        // chooser, with the title as subject and the URL as text, and returns without a callback
        // or a cancel report.
        if ("more".equals(clickMenu)) {
            //其它 分享方式
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            String shareTitle = shareContent.getTitle();
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, shareTitle);
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareContent.toUrl());
            shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(Intent.createChooser(shareIntent, "分享"));
            return;

        } else if ("wechat".equals(clickMenu)) {
            shareMedia = SHARE_MEDIA.WEIXIN;
        } else if ("wxcircle".equals(clickMenu)) {
            shareMedia = SHARE_MEDIA.WEIXIN_CIRCLE;
        } else if ("qq".equals(clickMenu)) {
            shareMedia = SHARE_MEDIA.QQ;
        } else if ("qzone".equals(clickMenu)) {
            shareMedia = SHARE_MEDIA.QZONE;
        } else if ("sina".equals(clickMenu)) {
            shareMedia = SHARE_MEDIA.SINA;
        } else {
            // Keys outside the listed ones leave shareMedia null, and that null still goes to
            // setPlatform.
            shareMedia = null;
        }

            // Read once here and captured, so both cancel reports send the channel for the menu
            // key chosen for this share.
            final Short channel = getShareChannel();
            new ShareAction(context)
                    .withText(shareContent.getDescription())
                    .withMedia(shareContent)
                    .setPlatform(shareMedia)
                    .setCallback(new UMShareListener() {
                        @Override
                        public void onStart(SHARE_MEDIA platform) {
                        }
                        @Override
                        public void onResult(SHARE_MEDIA platform) {
                            // On success the only follow-up is the dialog from PopShowUtil; no
                            // extra report is sent.
                            PopShowUtil.showShareDialog(context);
                        }
                        @Override
                        public void onError(SHARE_MEDIA platform, Throwable t) {
                            ToastFactory.showNormalToast("分享失败啦");
                            sourceRestSource.sourceShareCancel(sourceId,channel,shareId);
                        }
                        @Override
                        public void onCancel(SHARE_MEDIA platform) {
                            ToastFactory.showNormalToast("分享取消啦");
                            sourceRestSource.sourceShareCancel(sourceId,channel,shareId);
                        }
                    })
                    .share();

    }

    /**
     * Tries three sources in order, Constants.SITE_URL, then the "shareDomain" preference, then a
     * fixed default, and uses each one only if the ones before it are empty.
     */
    private String getShareUrl() {
        String shareUrl = Constants.SITE_URL;
        if (TextUtils.isEmpty(shareUrl)) {
            shareUrl = SharedPreferenesUtil.getDefultString(context, "shareDomain");
        }
        if (TextUtils.isEmpty(shareUrl)) {
            shareUrl = "http://share-domain.example";
        }
        return shareUrl;
    }
}
