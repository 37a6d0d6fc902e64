/*
 * Shows a captured screenshot beside a QR code that links back to the shared item, and reports
 * which share channel the user tapped. onCreate reads the origin page and inputs from the
 * launching intent. initView then rewrites qrCodeContent into a share link chosen by that origin,
 * renders it as a QR bitmap and loads the screenshot into two image views. Taps arrive through
 * onViewClicked, which sets share_type and asks the presenter to upload a statistic matching the
 * origin; the presenter answers through uploadShareResponse, which posts a message to the
 * inherited handler. fromPage, shareId, markId and sourceId are set during setup and reused by
 * every click.
 */
package com.syrorex.magicalpocket.views.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.common.ZXingUtils;
import com.syrorex.magicalpocket.presenters.ScreenShotSharePresenter;
import com.syrorex.magicalpocket.views.custom_views.DragView;
import com.syrorex.magicalpocket.views.custom_views.shadow.ShadowProperty;
import com.syrorex.magicalpocket.views.custom_views.shadow.ShadowViewDrawable;
import com.syrorex.magicalpocket.views.iviews.ScreenShotShareView;
import com.zalteria.common.constants.Constants;
import com.zalteria.common.encryption.Base64;
import com.zalteria.common.utils.BookMarkUtil;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.model.database.bean.Mark;
import com.umeng.socialize.UMShareAPI;

import java.io.File;
import java.net.HttpURLConnection;

/**
 * @describe 截屏分享页面
 */
public class ScreenShotShareActivity extends ShareBaseActivity implements ScreenShotShareView, DragView.OnDismissLisenter {

    /**
     * Values of the fromPage intent extra; each one selects a link format in initView and an
     * upload call in onViewClicked.
     */
    public static final int DEFAULT = 0;     // 默认
    public static final int MY_MARK_CONTENT = 1;   // 我的详情页分享
    public static final int OTERS_MARK_CONTENT = 2;   // 别人有内容的详情页分享
    public static final int SOURCE_MARK_LIST = 3;   // 来源页的分享
    public static final int OTHERS_PAGE = 4;  // 别人的页面分享
    public static final int MY_MARK_LIST = 5;  // 我的收藏页面分享

    /**
     * Set by the binder after setContentView and cleared again on unbind.
     */
    LinearLayout screenshot_share_ll;
    ImageView screenshotSharePicIv;
    ImageView screenshotShareQrCodeIv;
    ImageView screenshot_pic_iv;
    LinearLayout screenshot_pic_ll;

    private ScreenShotSharePresenter presenter;
    /**
     * qrCodeContent arrives as an input whose meaning depends on fromPage (a query-style string, a
     * source id or an existing link) and is then overwritten with the final link.
     */
    private String imagePath, qrCodeContent, first_title, second_title;
    private int fromPage = 0;
    private Mark mark;
    private String markId;
    private String sourceId;
    /**
     * Made once per screen from the current user id and sent with every upload, so all taps on one
     * screen report the same share id.
     */
    private String shareId;
    private String userId;
    private String _userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screenshot_share);
        ButterKnife.bind(this);

        presenter = new ScreenShotSharePresenter(this, this);

        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra leaves fromPage at DEFAULT, so an intent without it is treated as
            // sharing the user's own page.
            fromPage = intent.getIntExtra("fromPage", DEFAULT);
            imagePath = intent.getStringExtra("imagePath");
            qrCodeContent = intent.getStringExtra("qrCodeContent");
            second_title = intent.getStringExtra("second_title");
            mark = (Mark) intent.getSerializableExtra("mark");
            // A passed Mark wins over the first_title extra as the title source.
            if (mark != null) {
                first_title = mark.getTitle();
            } else {
                first_title = intent.getStringExtra("first_title");
            }
        }
        // Runs after the extras are read, since every branch in initView depends on fromPage and
        // qrCodeContent.
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initView() {
        dargView.setOnDismissLisenter(this);
        ShadowProperty shadowProperty = new ShadowProperty()
                .setShadowColor(0x77000000)
                .setShadowDy(ScreenCalcUtil.dip2px(this, 5))
                .setShadowSide(4369);
        ShadowViewDrawable shadowViewDrawable = new ShadowViewDrawable(shadowProperty, 0xFFffffff, 0, 0);
        setView(screenshot_share_ll);
        userId = ZalteriaApplication.getUserId_2();
        shareId = BookMarkUtil.createShareId(userId);

        if (fromPage == DEFAULT) {  //自己的页面分享

//            data:userId&userId&shareId
            String shareData = userId + "&" + userId + "&" + shareId;
            // For example, userId u1 and shareId s1 give the payload u1&u1&s1, which is
            // Base64-encoded from its platform-default-charset bytes and appended as the data
            // parameter.
            qrCodeContent = getShareUrl() + "/personShare?userChannelId=5&&data=" + Base64.encodeToString(shareData.getBytes(), true);


        } else if (fromPage == OTHERS_PAGE) {  //别人的页面分享

//            data:_userId&userId&shareId
            _userId = qrCodeContent.split("=")[1];
            // _userId was cut from the incoming text after its first '=', so id=42 yields 42; text
            // without any '=' throws before this line.
            String shareData = _userId + "&" + userId + "&" + shareId;
            qrCodeContent = getShareUrl() + "/personShare?userChannelId=5&&data=" + Base64.encodeToString(shareData.getBytes(), true);


        } else if (fromPage == MY_MARK_CONTENT) { //自己的详情页分享

            // When a source link was passed in, it is kept unchanged as the QR content and markId
            // stays null.
            if (TextUtils.isEmpty(qrCodeContent)) {  //没有源链接

                // This path requires a Mark in the intent; without one this dereference throws.
                markId = mark.getMarkid();
//        data:markId&shareId
                String shareData = markId + "&" + shareId;
                qrCodeContent = presenter.getShareUrl() + "/share?userChannelId=5&&data=" + Base64.encodeToString(shareData.getBytes(), true);


            }


        } else if (fromPage == OTERS_MARK_CONTENT) {  //别人有内容的详情页分享
            markId = mark.getMarkid();
            // Type 1 is the default; input such as fromWhichCode=3 switches it to 3, while a
            // non-numeric value after the '=' makes valueOf throw.
            int type = 1;
            if (qrCodeContent != null && qrCodeContent.contains("fromWhichCode")) {
                type = Integer.valueOf(qrCodeContent.split("=")[1]);
            }
            // Unlike the other branches, the link here comes wholly from the presenter.
            qrCodeContent = presenter.getScreenShotUrl(type, mark.getArticleId(), shareId);


        } else if (fromPage == SOURCE_MARK_LIST) {  //来源页分享
//        data:sourceId&userId&shareId
            sourceId = qrCodeContent;
            // The incoming qrCodeContent is taken as the source id and kept in sourceId for the
            // later upload.
            String shareData = sourceId + "&" + userId + "&" + shareId;
            qrCodeContent = getShareUrl() + "/sourceShare?userChannelId=5&&data=" + Base64.encodeToString(shareData.getBytes(), true);

        } else if (fromPage == MY_MARK_LIST) {  //我的收藏页面分享

//            data:userId&userId&shareId
            String shareData = userId + "&" + userId + "&" + shareId;
            // Same payload and path as DEFAULT; any other fromPage value leaves qrCodeContent as
            // it was passed.
            qrCodeContent = getShareUrl() + "/personShare?userChannelId=5&&data=" + Base64.encodeToString(shareData.getBytes(), true);

        }
        // Encodes the final link as a 60dp square QR bitmap; this runs for every origin, so
        // qrCodeContent must be non-null here.
        Bitmap bitmap = ZXingUtils.generateBitmap(qrCodeContent, ScreenCalcUtil.dip2px(this, 60), ScreenCalcUtil.dip2px(this, 60));
        screenshotShareQrCodeIv.setImageBitmap(bitmap);
        // imagePath is required; one URI feeds both image views, which show the primary color
        // while loading or on failure.
        Uri uri = Uri.fromFile(new File(imagePath));
        Glide.with(ZalteriaApplication.getContext()).load(uri).placeholder(R.color.primary).error(R.color.primary).into(screenshotSharePicIv);
        Glide.with(ZalteriaApplication.getContext()).load(uri).placeholder(R.color.primary).error(R.color.primary).into(screenshot_pic_iv);
        // The screenshot panel is revealed 500 ms later through the inherited handler; onDestroy
        // removes this callback if the screen closes first.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                screenshot_pic_ll.setVisibility(View.VISIBLE);
            }
        }, 500);

    }


    /**
     * Each share button sets a channel number (more 1, WeChat 2, WeChat circle 3, Sina 4) and
     * reports it with the upload call that fits fromPage. The last uploadShare argument is 0 for
     * the user's own item and 1 for someone else's. The close button only goes back and uploads
     * nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.screenshot_share_close_iv:  //关闭图标
                onBackPressed();
                break;
            case R.id.screenshot_share_wechat_iv:  //微信好友
                share_type = 2;
                // Own and others' personal pages report the same statistic; the other user's id is
                // carried only in the QR link.
                if (fromPage == DEFAULT || fromPage == OTHERS_PAGE) {  //个人页面分享结果
                    presenter.uploadPersonShareStat(share_type, shareId);
                } else if (fromPage == MY_MARK_CONTENT) {  //我的详情页分享结果
                    // markId is null here when a source link was passed into initView.
                    presenter.uploadShare(markId, share_type, shareId, mark.getArticleId(), 0);
                } else if (fromPage == OTERS_MARK_CONTENT) {  //别人有内容的页面分享结果
                    presenter.uploadShare(markId, share_type, shareId, mark.getArticleId(), 1);
                } else if (fromPage == SOURCE_MARK_LIST) {  //来源页分享结果
                    presenter.uploadSourceShare(sourceId, share_type, shareId);
                } else if (fromPage == MY_MARK_LIST) {  //我的收藏页面分享
                    presenter.uploadPersonShareStat(share_type, shareId);
                }
                break;
            case R.id.screenshot_share_wechat_circle_iv:  //微信朋友圈
                share_type = 3;
                if (fromPage == DEFAULT || fromPage == OTHERS_PAGE) {  //个人页面分享结果
                    presenter.uploadPersonShareStat(share_type, shareId);
                } else if (fromPage == MY_MARK_CONTENT) {  //我的详情页分享结果
                    presenter.uploadShare(markId, share_type, shareId, mark.getArticleId(), 0);
                } else if (fromPage == OTERS_MARK_CONTENT) {  //别人有内容的页面分享结果
                    presenter.uploadShare(markId, share_type, shareId, mark.getArticleId(), 1);
                } else if (fromPage == SOURCE_MARK_LIST) {  //来源页分享结果
                    presenter.uploadSourceShare(sourceId, share_type, shareId);
                } else if (fromPage == MY_MARK_LIST) {  //我的收藏页面分享
                    presenter.uploadPersonShareStat(share_type, shareId);
                }

                break;
            case R.id.screenshot_share_sina_iv:  //微博
                share_type = 4;
                if (fromPage == DEFAULT || fromPage == OTHERS_PAGE) {  //个人页面分享结果
                    presenter.uploadPersonShareStat(share_type, shareId);
                } else if (fromPage == MY_MARK_CONTENT) {  //我的详情页分享结果
                    presenter.uploadShare(markId, share_type, shareId, mark.getArticleId(), 0);
                } else if (fromPage == OTERS_MARK_CONTENT) {  //别人有内容的页面分享结果
                    presenter.uploadShare(markId, share_type, shareId, mark.getArticleId(), 1);
                } else if (fromPage == SOURCE_MARK_LIST) {  //来源页分享结果
                    presenter.uploadSourceShare(sourceId, share_type, shareId);
                } else if (fromPage == MY_MARK_LIST) {  //我的收藏页面分享
                    presenter.uploadPersonShareStat(share_type, shareId);
                }
                break;
            case R.id.screenshot_share_more_iv:  //更多图标分享
                share_type = 1;
                if (fromPage == DEFAULT || fromPage == OTHERS_PAGE) {  //个人页面分享结果
                    presenter.uploadPersonShareStat(share_type, shareId);
                } else if (fromPage == MY_MARK_CONTENT) {  //我的详情页分享结果
                    presenter.uploadShare(markId, share_type, shareId, mark.getArticleId(), 0);
                } else if (fromPage == OTERS_MARK_CONTENT) {  //别人有内容的页面分享结果
                    presenter.uploadShare(markId, share_type, shareId, mark.getArticleId(), 1);
                } else if (fromPage == SOURCE_MARK_LIST) {  //来源页分享结果
                    presenter.uploadSourceShare(sourceId, share_type, shareId);
                } else if (fromPage == MY_MARK_LIST) {  //我的收藏页面分享
                    presenter.uploadPersonShareStat(share_type, shareId);
                }
                break;
        }
    }


    @Override
    public void uploadShareResponse(int code) {
        // On HTTP 200 the channel number itself becomes the message code (1 to 4); any other
        // status posts 5, outside that range.
        if (code == HttpURLConnection.HTTP_OK) {
            handler.sendEmptyMessage(share_type);
        } else {
            handler.sendEmptyMessage(5);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Passes results to the Umeng share SDK so that its share flows returning through this
        // activity can complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending messages and the delayed reveal, so nothing touches the views after
        // destruction.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Picks the first non-empty value among the built-in site constant, the stored shareDomain
     * preference and a fixed fallback, so it never returns an empty string.
     */
    private String getShareUrl() {
        String shareAddress = Constants.SITE_URL;
        if (TextUtils.isEmpty(shareAddress)) {
            shareAddress = SharedPreferenesUtil.getDefultString(this, "shareDomain");
        }
        if (TextUtils.isEmpty(shareAddress)) {
            shareAddress = "http://share-site.example";
        }
        return shareAddress;
    }


}
