/*
 * Builds share links and reports share events for screenshots, marks, sources and a user's own
 * page. The upload methods translate the UI share type into a channel code and call the stat or
 * source REST sources. Every reply arrives on a bus handler and is forwarded to the view as a bare
 * response code. The link builders Base64-encode an "&"-joined parameter string onto a domain
 * chosen by getShareUrl.
 */
package com.syrorex.magicalpocket.presenters;

import android.app.Activity;
import android.text.TextUtils;

import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.presenters.base.Presenter;
import com.syrorex.magicalpocket.views.dialog.SourceShareMenuDialog;
import com.syrorex.magicalpocket.views.iviews.ScreenShotShareView;
import com.zalteria.common.constants.Constants;
import com.zalteria.common.encryption.Base64;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.model.DataCenter;
import com.zalteria.model.database.bean.User;
import com.zalteria.model.rest.SourceRestSource;
import com.zalteria.model.rest.StatRestSource;
import com.zalteria.model.rest.response.SourceRestResponse;
import com.zalteria.model.rest.response.StatRestResponse;
import com.squareup.otto.Subscribe;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class ScreenShotSharePresenter extends Presenter {

    private StatRestSource statRestSource;

    private SourceRestSource sourceRestSource;

    private ScreenShotShareView screenShotShareView;

    public ScreenShotSharePresenter(Activity context, ScreenShotShareView screenShotShareView) {
        this.context = context;
        this.screenShotShareView = screenShotShareView;
        statRestSource = DataCenter.getStatRestSource(ZalteriaApplication.getContext());
        sourceRestSource = DataCenter.getSourceRestSource(ZalteriaApplication.getContext());
        start();
    }

    public User loadUserInfoByUserid() {
        return DataCenter.getUserDbSource(ZalteriaApplication.getContext()).loadUserInfoByUserid();
    }

    /**
     * Both user-id arguments receive the current user's id.
     */
    public void uploadPersonShareStat(int shareType, String shareId) {
        statRestSource.uploadPersonShareStat(ZalteriaApplication.getUserId_2(), ZalteriaApplication.getUserId_2(), getShareChannel(shareType), shareId);
    }

    public void uploadShare(String markId, int shareType, String shareId, String articleId, int type) {
        statRestSource.uploadShare(markId, getShareChannel(shareType), shareId, articleId, type);
    }

    public void uploadSourceShare(String sourceId, int shareType, String shareId) {
        sourceRestSource.uploadShare(sourceId, getShareChannel(shareType), shareId);
    }

    /**
     * All three reply handlers forward only the code to the same view callback, so the view cannot
     * tell which upload finished.
     */
    @Subscribe
    public void uploadPersonShareResponse(StatRestResponse.UploadPersonShareStatResponse uploadPersonShareResponse) {
        screenShotShareView.uploadShareResponse(uploadPersonShareResponse.code);
    }

    @Subscribe
    public void uploadShareResponse(StatRestResponse.UploadShareResponse uploadShareResponse) {
        screenShotShareView.uploadShareResponse(uploadShareResponse.code);
    }

    @Subscribe
    public void uploadSourceShareResponse(SourceRestResponse.UploadSourceShareStatResponse uploadSourceShareStatResponse) {
        screenShotShareView.uploadShareResponse(uploadSourceShareStatResponse.code);
    }

    /**
     * Maps the share type to a channel code: 1→6, 2→1, 3→2, 4→5, and anything else → 0; e.g.
     * shareType 3 returns 2, boxed as a Short.
     */
    public Short getShareChannel(int shareType) {
        short channel = 0;
        switch (shareType) {
            case 1:
                channel = 6;
                break;
            case 2:
                channel = 1;
                break;
            case 3:
                channel = 2;
                break;
            case 4:
                channel = 5;
                break;
            default:
                break;
        }
        return channel;
    }

    /**
     * 分享shouqu
     * @param shareTitle 分享标题
     * @param shareContent 分享内容
     * @param shareImgUrl 分享的图片url
     */
    public void uploadNoteShare(String desc, Short shareType, String shareTitle, String shareContent, String shareImgUrl) {
        // The payload is "desc&shareId", taking the shared id from SourceShareMenuDialog's static
        // field, Base64-encoded and appended to the share domain under /share?data=.
        String param = desc + "&" + SourceShareMenuDialog.shareId;
        String base64 = Base64.encodeToString(param.getBytes(), true);
        String sharePageUrl = getShareUrl() + "/share?data=" + base64;

        statRestSource.uploadScreenShotShare(desc, shareType, SourceShareMenuDialog.shareId, sharePageUrl, shareTitle, shareContent, shareImgUrl);

    }

    /*
    * 获取分享内容截图
    * */
    public String getScreenShotUrl(int shareType, String articleId, String extraParam) {
        // The payload joins articleId, the user id (or "0" when there is none) and extraParam with
        // "&".
        String shareFourParamStr = articleId + "&" + (TextUtils.isEmpty(ZalteriaApplication.getUserId_2()) ? "0" : ZalteriaApplication.getUserId_2()) + "&" + extraParam;
        int cardType = 1;
        // Card type defaults to 1. The mapping is 10→6, 15→2, 17→4, 19→3 and 20→7; e.g. shareType
        // 15 yields &type=2.
        switch (shareType) {
            case 10:
                cardType = 6;
                break;
            case 15:
                cardType = 2;
                break;
            case 17:
                cardType = 4;
                break;
            case 19:
                cardType = 3;
                break;
            case 20:
                cardType = 7;
                break;
            default:
                break;
        }
        String base64 = Base64.encodeToString(shareFourParamStr.getBytes(), true);
        String shareContentUrl = getShareUrl() + "/dayshare?data=" + base64 + "&type=" + cardType;
        String shareDayImgUrl = null;
        // The whole URL is percent-encoded with UTF-8, so the returned string is an encoded form
        // rather than a directly usable address. If the encoding is unsupported, null is returned.
        try {
            shareDayImgUrl = URLEncoder.encode(shareContentUrl, "utf-8");

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return shareDayImgUrl;
    }

    /**
     * Domain fallback order: Constants.SITE_URL, then the "shareDomain" preference, then a
     * hard-coded default, so the result is never empty.
     */
    public String getShareUrl() {
        String domain = Constants.SITE_URL;
        if(TextUtils.isEmpty(domain)) {
            domain = SharedPreferenesUtil.getDefultString(context,"shareDomain");
        }
        if(TextUtils.isEmpty(domain)) {
            domain = "http://share.example";
        }
        return domain;
    }
}
