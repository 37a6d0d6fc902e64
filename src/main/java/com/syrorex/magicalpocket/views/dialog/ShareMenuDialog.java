/*
 * Shows a share menu for a saved article, an external link or a single picture and sends the
 * chosen item to a social platform through the UMeng ShareAction API. shareType, fixed by the
 * constructor, picks the branch. Article shares build a web page, using server text fetched in
 * onCreate, and record stats; picture shares send imageUrl as an image; link shares send the
 * mark's url. The item listener sets the inherited clickMenu and shareContent, then either calls
 * share directly or posts to handler, which calls it. When shareCount is positive, a row leading
 * to share statistics is shown.
 */
package com.syrorex.magicalpocket.views.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.common.PopShowUtil;
import com.syrorex.magicalpocket.views.activities.ShareStatisticActivity;
import com.syrorex.magicalpocket.views.adapters.ShareMenuItemAdapterNew;
import com.syrorex.magicalpocket.views.base.BaseActivity;
import com.syrorex.magicalpocket.views.custom_views.ToastFactory;
import com.zalteria.common.constants.Constants;
import com.zalteria.common.encryption.Base64;
import com.zalteria.common.utils.BookMarkUtil;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.JsonUtil;
import com.zalteria.common.utils.LogUtil;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.common.utils.ThreadManager;
import com.zalteria.model.DataCenter;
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

/**分享到各个平台的 dialog*/
public class ShareMenuDialog extends ShareBaseDialog{

    /**
     * Set by the item listener before share runs; picture shares build an image instead and never
     * read it.
     */
    private UMWeb shareContent = null;
    /**分享的 mark*/
    private Mark mark;
    /**分享的类型，0，文章的分享  1，，图片的分享   2，外链的分享*/
    private int shareType = 0;

    /**文章的分享*/
    public static final int MARK_SHARE = 0;
    /**图片的分享*/
    public static final int PICTURE_SHARE= 1;
    /**外链的分享*/
    public static final int EXTERNALLINK_SHARE = 2;
    /**
     * Only a positive count shows the statistics row; the picture constructor leaves it at 0.
     */
    private int shareCount = 0;

    /**
     * Optional; when set, it is told about every menu tap before any share handling.
     */
    private OnItemClickLicener onItemClickLicener;

    @Bind(R.id.share_statistic_ll)
    LinearLayout share_statistic_ll;
    @Bind(R.id.share_list_num_tv)
    TextView share_list_num_tv;
    /**
     * Set by the onCreate fetch on HTTP 200 and read by getMarkShareContent.
     */
    private AppShareInfoDTO shareInfoDTO;

    /**
     * 是收藏的分享
     */
    public ShareMenuDialog(Activity activity, Mark mark, int shareType,int shareCount) {
        // mark must not be null, since it is read at once. This is the only constructor that can
        // set MARK_SHARE or EXTERNALLINK_SHARE, so mark is non-null in those branches. A shareType
        // other than 0 to 2 makes taps do nothing beyond the callback.
        super(activity, R.style.dialog, 0,1);
        this.context = activity;
        this.mark = mark;
        this.markId = mark.getMarkid() == null?null:mark.getMarkid();
        this.articleId = mark.getArticleId() !=null?String.valueOf(mark.getArticleId()):null;
        this.shareCount = shareCount;
        this.shareType = shareType;
    }

    /**
     * Holds the picture to share, but getMarkShareContent also overwrites it with the mark's first
     * thumbnail url.
     */
    private String imageUrl;

    /**
     * 用于图片的分享
     * @param imageUrl  分享图片的地址
     */
    public ShareMenuDialog(BaseActivity activity, String imageUrl) {
        // Leaves mark null, so initView is told there is no mark, and shareCount stays 0, so the
        // statistics row is hidden.
        super(activity, R.style.dialog, 0,1);
        this.context = activity;
        this.shareType = PICTURE_SHARE;
        this.imageUrl = imageUrl;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fetches only for an article share that has an article id. Every other case, including an
        // article share without an article id, calls setShareWebView with null. A non-200 code
        // calls neither and leaves shareInfoDTO null.
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                if (shareType == MARK_SHARE && mark != null && mark.getArticleId() != null){
                    UserRestResponse.GetAppShareInfoResponse response = DataCenter.getUserRestSource(ZalteriaApplication.getContext()).getAppShareInfoArticle(mark.getArticleId());
                    if (response.code ==HttpURLConnection.HTTP_OK){
                        shareInfoDTO = response.data;
                        setShareWebView(shareInfoDTO);
                    }
                }else {
                    setShareWebView(null);
                }
            }
        });
        initView();
        BusProvider.getDataBusInstance().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        BusProvider.getDataBusInstance().unregister(this);
    }


    /**
     * Both bound views are used directly here, so they must be bound before this runs. For
     * example, a shareCount of 3 shows the row with the text "3".
     */
    private void initView(){
        super.initView(mark !=null,new SharePopWindowItemClickListener());

        if (shareCount > 0){
            share_statistic_ll.setVisibility(View.VISIBLE);
            share_list_num_tv.setText(String.valueOf(shareCount));
        }else {
            share_statistic_ll.setVisibility(View.GONE);
        }

    }

    @OnClick({R.id.share_statistic_ll})
    void onClick(View v){
        switch (v.getId()){
            case R.id.share_statistic_ll:
                dismiss();
                context.startActivity(new Intent(context, ShareStatisticActivity.class));
                break;
            default:
                break;
        }
    }

    public void share(String clickMenu) {

        dismiss();

        // Any menu value outside the five names leaves share_media null.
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

        //分享图片 与 文本分享
        if (shareType == PICTURE_SHARE){
            new ShareAction(context).withMedia(getImageShareContent())
                    .setPlatform(share_media).setCallback(umShareListener).share();
        }else {
            new ShareAction(context).withText(shareContent.getDescription()).withMedia(shareContent)
                    .setPlatform(share_media).setCallback(umShareListener).share();
        }
    }


    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {

            // Picture shares get a different follow-up popup.
            if (shareType == PICTURE_SHARE){
                PopShowUtil.showShareSingPicDialog(ShareMenuDialog.this.context);
            }else {
                PopShowUtil.showShareDialog(ShareMenuDialog.this.context);
            }

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // Both WEIXIN and WEIXIN_CIRCLE contain WEIXIN in their names, so either matches when
            // the message carries that code text. A null message falls through to the generic
            // failure toast.
            if(t.getMessage() != null && t.getMessage().contains("错误码：2008")&& platform.name().contains("WEIXIN")) {
                ToastFactory.showNormalToast("请安装微信客户端");
            } else {
                ToastFactory.showNormalToast("分享失败啦");
            }

        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastFactory.showNormalToast("分享取消啦");
        }

        @Override
        public void onStart(SHARE_MEDIA platform) {

        }
    };

    /***图文的分享*/
    private UMImage getImageShareContent () {
        return new UMImage(context, imageUrl);
    }

    /**
     * Builds the article web page: data (markid&shareId, for example "m12&s3") is Base64 encoded
     * into <shareUrl>/share?userChannelId=5&&data=.... Server text wins only when title, content
     * and logo are all non-empty. Otherwise the mark's title, its introduction (or the title
     * again) and the first image's url become the title, description and thumbnail.
     */
    private UMWeb getMarkShareContent ( String data) {

        String shareUrl = getShareUrl() + "/share?userChannelId=5&&data="+Base64.encodeToString(data.getBytes(),true);
        UMWeb web = new UMWeb(shareUrl);
        // Any exception, such as one from malformed image JSON, is logged, and the page is
        // returned with whatever was set so far, at least its URL.
        try {
            if (shareInfoDTO != null && !TextUtils.isEmpty(shareInfoDTO.shareTitle) && !TextUtils.isEmpty(shareInfoDTO.shareContent) && !TextUtils.isEmpty(shareInfoDTO.shareLogo)){
                web.setTitle(shareInfoDTO.shareTitle);//标题
                web.setDescription(shareInfoDTO.shareContent);//描述
                web.setThumb(new UMImage(context,shareInfoDTO.shareLogo));
            }else {
                String title = mark.getTitle();
                String inTroduce = mark.getIntroductExtend();

                web.setTitle(title);//标题
                if (inTroduce != null && inTroduce.length() > 0) {
                    web.setDescription(inTroduce);//描述
                } else {
                    web.setDescription(mark.getTitle());
                }

                //设置缩略图
                String imageList = mark.getImageList();
                if (imageList != null && imageList.length() > 0) {

                    List<Map<String, Object>> imageMaps = JsonUtil.getGSON().fromJson(imageList, new TypeToken<List<Map<String, Object>>>() {
                    }.getType());
                    if (imageMaps != null && imageMaps.size() > 0) {

                        Map<String, Object> imageInfo = imageMaps.get(0);
                        imageUrl = (String) imageInfo.get("url");
                        web.setThumb(new UMImage(context, imageUrl));
                    }
                }
            }
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
        }
        return web;
    }

    /**分享域名，依次取常量、本地配置、默认值*/
    private String getShareUrl() {
        String shareUrl = Constants.SITE_URL;
        if (TextUtils.isEmpty(shareUrl)) {
            shareUrl = SharedPreferenesUtil.getDefultString(context, "shareDomain");
        }
        // An empty value from either source counts as absent.
        return TextUtils.isEmpty(shareUrl) ? "http://share.example" : shareUrl;
    }


    private class SharePopWindowItemClickListener implements ShareMenuItemAdapterNew.OnRecyclerViewItemClickListener{

        @Override
        public void onItemClick(View v, Object data) {

            MenuDTO menuDTO = (MenuDTO)data;

            clickMenu = menuDTO.menuNum;
            // Runs on every tap, including the pic branch and taps that end up sharing nothing.
            if (onItemClickLicener != null){
                onItemClickLicener.ItemClick(v);
            }
            String userId = "";
            //文章的分享
            if(shareType == MARK_SHARE){
                // A null mark here means no share at all.
                if(mark !=null){
                    //本地收藏的
                    if(clickMenu.equals("pic")){
                        //保存图片
                        dismiss();
                        getShareChannel();
                        new ShareArticleImageDialog(context,mark,true).show();
                    }else{
                        //以文章的形式分享出去
                        userId = ZalteriaApplication.getUserId_2();
                        String markid = mark.getMarkid();
                        Short channelNum = getShareChannel();
                        String shareId = BookMarkUtil.createShareId(userId);
                        String shareData = markid+"&"+shareId;
                        // The page is built and the stats calls are made on the tap's own thread,
                        // before the message is posted.
                        shareContent = getMarkShareContent(shareData);

                        // The upload needs an article id and is skipped without one; getMarkShare
                        // and shareList run in every case.
                        if (mark.getArticleId() !=null){

                            statRestSource.uploadShare(markid,channelNum,shareId,mark.getArticleId(),0);
                        }
                        statRestSource.getMarkShare(mark.getMarkid(),mark.getArticleId());
                        statRestSource.shareList(1);
                        // Posting instead of calling share directly makes share run after this
                        // callback returns, on handler's looper.
                        handler.sendEmptyMessage(1);
                    }
                }
            }else if(shareType == PICTURE_SHARE){
                share(clickMenu);

            }else if(shareType == EXTERNALLINK_SHARE){
                //外链的收藏
                shareContent = new UMWeb(mark.getUrl());
                share(clickMenu);
            }

        }
    }

    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that builds
     * the dialog. The message content is ignored, and share uses clickMenu as it stands at that
     * time.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            share(clickMenu);
        }
    } ;

    /**
     * Lets a caller react to a menu tap; ItemClick receives the tapped view.
     */
    public interface OnItemClickLicener{
        void ItemClick(View view);
    }

    public void setOnItemClickLicener(OnItemClickLicener onItemClickLicener) {
        this.onItemClickLicener = onItemClickLicener;
    }
}
