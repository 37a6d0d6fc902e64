/*
 * Shows a share menu for a saved mark or an external link and sends the chosen item to a social
 * platform through the UMeng ShareAction API. onCreate fetches server-provided share text for a
 * mark on a worker thread. The item listener then either opens an image dialog, builds the mark's
 * share web page on a worker thread and posts to handler, or shares a bare link at once. The
 * handler, the listener and share() meet through the inherited clickMenu and the shareContent
 * field, which must be set before share runs. The result listener reports success, failure or
 * cancel.
 */
package com.syrorex.magicalpocket.views.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.common.DoubleClickUtil;
import com.syrorex.magicalpocket.common.PopShowUtil;
import com.syrorex.magicalpocket.views.adapters.ShareMenuItemAdapterNew;
import com.syrorex.magicalpocket.views.custom_views.ToastFactory;
import com.zalteria.common.constants.Constants;
import com.zalteria.common.encryption.Base64;
import com.zalteria.common.utils.BookMarkUtil;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.JsonUtil;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.common.utils.ThreadManager;
import com.zalteria.model.database.bean.Mark;
import com.zalteria.model.rest.bean.AppShareInfoDTO;
import com.zalteria.model.rest.bean.MenuDTO;
import com.zalteria.model.rest.response.UserRestResponse;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.net.HttpURLConnection;
import java.util.List;
import java.util.Map;

/**每日推荐的分享 dialog*/
public class ShareMenuDailyDialog extends ShareBaseDialog{

    /**
     * Built by genMarkShareContent or by the link branch of the item listener; share reads its
     * description, so it must be set before share is called.
     */
    private UMWeb shareContent = null;
    private Mark mark;

    private Activity context;
    /**
     * Set as a side effect of genMarkShareContent, from the first entry of the mark's image list.
     */
    private String picUrl;              //缩略图地址
    /**
     * MARK or LINK, fixed by the constructor and checked by onCreate, initView and the item
     * listener.
     */
    public int type;
    private String externalLink;
    private String title;     //外链的标题
    /**
     * genMarkShareContent maps this to the type parameter of the share URL.
     */
    public int fromWhichCode;

    /**
     * The only two values ever assigned to type.
     */
    private static final int MARK = 0;
    private static final int LINK = 2;

    /**
     * Filled by the onCreate fetch only on HTTP 200; it stays null until then, or for good on any
     * other response.
     */
    private AppShareInfoDTO shareInfoDTO;

    /**
     * Built with the no-argument constructor, so it delivers messages on the looper of the thread
     * that builds the dialog. The worker in the item listener posts here so that share runs on
     * that thread after shareContent is set. Exceptions from share, such as one from a null
     * shareContent, are printed and not rethrown.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                share(clickMenu);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    } ;

    /**
     * 是收藏的分享
     */
    public ShareMenuDailyDialog(Activity activity, Mark mark, boolean isExternal, int  fromWhichCode) {
        // mark must not be null, since it is read at once. isExternal selects LINK, so the item
        // listener shares mark.getUrl() instead of building an article page.
        super(activity, R.style.dialog, fromWhichCode,1);
        this.context = activity;
        this.mark = mark;
        this.markId = mark.getMarkid() == null?null:mark.getMarkid();
        this.articleId = mark.getArticleId() !=null?String.valueOf(mark.getArticleId()):null;
        this.fromWhichCode = fromWhichCode;
        if(isExternal){
            this.type = LINK;
        }else{
            this.type = MARK;
        }
    }

    /**
     * 是外链的收藏
     */
    public ShareMenuDailyDialog(Activity activity,String externalLink,String title,int fromWhichCode) {
        // Leaves mark null, so onCreate skips the fetch and the item listener shares externalLink
        // with this title.
        super(activity, R.style.dialog,fromWhichCode,1);
        this.context = activity;
        this.fromWhichCode = fromWhichCode;
        this.type = LINK;
        this.externalLink = externalLink;
        this.title = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs on a ThreadManager worker because getAppShareInfoArticle returns its response
        // directly. Only a mark share whose mark has an article id is looked up. A non-200 code
        // leaves shareInfoDTO null, so genMarkShareContent falls back to the mark's own fields.
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                if (type == MARK && mark != null && mark.getArticleId() != null){
                    UserRestResponse.GetAppShareInfoResponse response = userRestSource.getAppShareInfoArticle(mark.getArticleId());
                    if (response.code ==HttpURLConnection.HTTP_OK){
                        shareInfoDTO = response.data;
                        setShareWebView(shareInfoDTO);
                    }
                }
            }
        });
        // Called right after the worker starts rather than after it ends, so the menu can appear
        // before the share info arrives.
        initView();
        // Paired with the unregister in onStop.
        BusProvider.getDataBusInstance().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        BusProvider.getDataBusInstance().unregister(this);
    }

    public void initView() {
        // Passes whether this is a mark share, together with the listener that handles menu taps.
        super.initView(type ==MARK,new SharePopWindowItemClickListener());
    }


    /**分享数据*/
    public void share(String clickMenu) {

        // Dismisses the menu first, before the platform share is started.
        dismiss();

        // Maps menu numbers to platforms; for example, wxcircle gives WEIXIN_CIRCLE. Any other
        // value leaves share_media null, and it is passed on as it is.
        SHARE_MEDIA share_media = null;
        if("wechat".equals(clickMenu)){
            share_media = SHARE_MEDIA.WEIXIN;
        }else if("wxcircle".equals(clickMenu)){
            share_media = SHARE_MEDIA.WEIXIN_CIRCLE;
        }else if("qq".equals(clickMenu)){
            share_media = SHARE_MEDIA.QQ;
        }else if("qzone".equals(clickMenu)){
            share_media = SHARE_MEDIA.QZONE;
        }else if("sina".equals(clickMenu)){
            share_media = SHARE_MEDIA.SINA;
        }
        // The web page's description is also used as the share text.
        new ShareAction(context).withText(shareContent.getDescription()).withMedia(shareContent)
                .setPlatform(share_media).setCallback(umShareListener).share();
    }


    /**
     * Success opens the follow-up share popup; failure and cancel show a short toast; onStart does
     * nothing.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            PopShowUtil.showShareDialog(ShareMenuDailyDialog.this.context);
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastFactory.showNormalToast("分享失败啦");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastFactory.showNormalToast("分享取消啦");
        }

        @Override
        public void onStart(SHARE_MEDIA platform) {

        }
    };




    /**
     * Builds the daily-share web page for a mark. data is plain text from the item listener and is
     * Base64 encoded into the URL, along with a type chosen from fromWhichCode. Example:
     * fromWhichCode 17 with data "55&u7&s3" gives
     * <shareUrl>/dayshare?temp=1&userChannelId=5&&data=<encoded>&type=4. Codes not listed keep
     * type 1. The local type shadows the field type, which is not changed.
     */
    private UMWeb genMarkShareContent ( String data) {

        // 根据来源页面决定分享链接中的 type
        int  type = 1;
        switch (fromWhichCode){
            case 10:
                type = 6;
                break;
            case 15:
                type = 2;
                break;
            case 17:
                type = 4;
                break;
            case 19:
                type = 3;
                break;
            case 20:
                type = 7;
                break;
            default:
                break;
        }

        data = getShareUrl() + "/dayshare?temp=1&userChannelId="+5+"&&data="+Base64.encodeToString(data.getBytes(),true)+"&type="+type;
        UMWeb web = new UMWeb(data);
        // Server text is used only when title, content and logo are all non-empty. Otherwise the
        // page comes from the mark: a null title becomes empty, and an empty introduction falls
        // back to the title.
        if (shareInfoDTO != null && !TextUtils.isEmpty(shareInfoDTO.shareTitle) && !TextUtils.isEmpty(shareInfoDTO.shareContent) && !TextUtils.isEmpty(shareInfoDTO.shareLogo)){
            web.setTitle(shareInfoDTO.shareTitle);//标题
            web.setDescription(shareInfoDTO.shareContent);//描述
            web.setThumb(new UMImage(context,shareInfoDTO.shareLogo));
        }else {
            String title = mark.getTitle();
            String inTroduce = mark.getIntroductExtend();

            title = title == null?"":title;
            web.setTitle(title);
            if(!TextUtils.isEmpty(inTroduce)){
                web.setDescription(inTroduce);
            }else{
                web.setDescription(title);
            }

            // imageList is a JSON array of objects. Only the first entry's url becomes the
            // thumbnail; a missing list or an empty array leaves the page without one.
            String imageList = mark.getImageList();
            if(imageList != null && imageList.length() > 0){

                List<Map<String,Object>> imageMaps = JsonUtil.getGSON().fromJson(imageList,new TypeToken<List<Map<String,Object>>>(){}.getType());
                if (imageMaps != null && imageMaps.size()>0){

                    Map<String,Object> imageInfo = imageMaps.get(0);
                    picUrl = (String) imageInfo.get("url");
                    web.setThumb(new UMImage(context,picUrl));
                }
            }
        }
        return web;
    }

    /**分享域名，依次取常量、本地配置、默认值*/
    private String getShareUrl() {
        String shareUrl = Constants.SITE_URL;
        if (TextUtils.isEmpty(shareUrl)) {
            shareUrl = SharedPreferenesUtil.getDefultString(context, "shareDomain");
        }
        // An empty string from either source counts as absent.
        return TextUtils.isEmpty(shareUrl) ? "http://share.example" : shareUrl;
    }


    class SharePopWindowItemClickListener implements ShareMenuItemAdapterNew.OnRecyclerViewItemClickListener{

        @Override
        public void onItemClick(View v, Object data) {
            // Taps that the helper reports as double clicks are dropped before clickMenu is
            // changed.
            if (DoubleClickUtil.isDoubleClick()){
                return;
            }
            MenuDTO menuDTO = (MenuDTO)data;

            // Stored in the inherited clickMenu, which the handler later reads when it calls
            // share.
            clickMenu = menuDTO.menuNum;
            String userId = "";
            if(type == MARK && mark !=null){
                //本地收藏的
                if(clickMenu.equals("pic")){
                    //保存图片
                    dismiss();
                    getShareChannel();
                    new ShareArticleImageDialog(context,mark,false).show();
                }else{
                    //以文章的形式分享出去
                    userId = ZalteriaApplication.getUserId_2();
                    // Values are copied to finals for the worker. An empty article id becomes "",
                    // so shareData always has three parts joined by &, for example "55&u7&s3".
                    final String markId = mark.getMarkid();
                    final String articleIdText = TextUtils.isEmpty(mark.getArticleId())?"":mark.getArticleId();
                    final Short channelNum = getShareChannel();
                    final String shareId = BookMarkUtil.createShareId(userId);
                    final String shareData = articleIdText+"&"+userId+"&"+shareId;
                    // The page build and the stats upload run off the calling thread. Only after
                    // both finish does the message reach handler, which then calls share with
                    // whatever clickMenu holds at that moment.
                    ThreadManager.getThreadManagerInstance().execute(new Runnable() {
                        @Override
                        public void run() {

                            shareContent = genMarkShareContent(shareData);
                            statRestSource.uploadShare(markId,channelNum,shareId,mark.getArticleId(),1);
                            handler.sendEmptyMessage(1);
                        }
                    });
                }

            }else{
                //外链的收藏
                if(type == LINK){
                    // Shares at once on this thread, with no thumbnail; a plain external link
                    // carries its stored title. When type is MARK but mark is null, neither
                    // branch shares.
                    shareContent = new UMWeb(mark != null ? mark.getUrl() : externalLink);
                    if (mark == null && title != null) {
                        shareContent.setTitle(title);
                    }
                    share(clickMenu);
                }
            }

        }
    }

}
