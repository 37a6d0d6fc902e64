/*
 * Shows a preview of a list of goods, text and pictures passed in the launching intent as a
 * QingdanPreviewDTO, and lets the user publish it, save it or change how the goods are laid out.
 * onCreate reads the DTO, precomputes goodParams and picParams and embeds a
 * FollowMomentQingdanPreviewView. click then sends those strings, with the DTO's fields, to the
 * REST source. From onCreate to onDestroy the activity listens on the UI and data buses for
 * deleted goods, guide-tip requests and comment-picture events. onActivityResult uploads a picked
 * or captured picture off the main thread.
 */
package com.syrorex.magicalpocket.views.activities;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.common.DoubleClickUtil;
import com.syrorex.magicalpocket.common.PhotoImageUtil;
import com.syrorex.magicalpocket.views.adapters.FollowMomentQingdanPreviewView;
import com.syrorex.magicalpocket.views.base.BaseActivity;
import com.syrorex.magicalpocket.views.custom_views.guide_view.GuideImageTipView;
import com.syrorex.magicalpocket.views.custom_views.guide_view.base.GuideView;
import com.syrorex.magicalpocket.views.dialog.QingdanChangeMenuDialog;
import com.syrorex.magicalpocket.views.responses.MainViewResponse;
import com.syrorex.magicalpocket.views.responses.MarkViewResponse;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.PicFormatUtil;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.common.utils.ThreadManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.bean.GoodDTO;
import com.zalteria.model.rest.bean.HuaTiItemDTO;
import com.zalteria.model.rest.bean.MarkDTO;
import com.zalteria.model.rest.bean.PublishContentDTO;
import com.zalteria.model.rest.bean.QingdanPreviewDTO;
import com.zalteria.model.rest.response.SnsRestResponse;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class QingdanPreviewActivity extends BaseActivity {

    /**
     * These four are set by the generated ViewBinder's bind and cleared by its unbind.
     */
    FrameLayout qingdan_preview_fl;
    TextView qingdan_preview_pub_tv;
    TextView qingdan_preview_save_tv;
    LinearLayout qingdan_preview_list_type_ll;
    /**
     * Null when the intent has no "qingdan" extra, in which case onCreate builds no preview view.
     */
    QingdanPreviewDTO qingdanPreviewDTO;
    FollowMomentQingdanPreviewView qingdanPreviewView;
    /**
     * Current layout type of the goods list. It starts as the DTO's type and changes through the
     * menu dialog. It is sent with publish and save and returned to the caller on close.
     */
    private int type;
    /**
     * Static, so its value is shared by every instance of this activity. onCreate sets it from a
     * stored preference, and it is cleared once the guide has been shown.
     */
    private static boolean showGuide;
    /**
     * When true, the qingdanType sent on publish or save is forced to 1 instead of the DTO's
     * value; it is also handed to the preview view.
     */
    private boolean getArticleIdFromService;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qingdan_preview);
        ButterKnife.bind(this);
        // Registration here is matched by the unregister calls in onDestroy; without it the
        // @Subscribe methods below receive nothing.
        BusProvider.getUiBusInstance().register(this);
        BusProvider.getDataBusInstance().register(this);
        // Sets a static flag on another activity before any step that can throw.
        NewDynamicDetailsActivity.isListDetail = true;
        // Any exception while reading extras or building the preview is printed and swallowed,
        // leaving the screen only partly set up.
        try{
            if (getIntent().hasExtra("qingdan")) {
                // The extra is cast to QingdanPreviewDTO; a value of another serializable type
                // would throw here and be absorbed by the catch.
                qingdanPreviewDTO = (QingdanPreviewDTO) getIntent().getSerializableExtra("qingdan");
            }
            getArticleIdFromService = getIntent().getBooleanExtra("getArticleIdFromService", false);
            if(qingdanPreviewDTO != null) {
                if (qingdanPreviewDTO != null && qingdanPreviewDTO.goodList != null && !qingdanPreviewDTO.goodList.isEmpty()) {
                    // With a single good there is nothing to switch between, so the layout-type
                    // control is hidden.
                    if(qingdanPreviewDTO.goodList.size() == 1){
                        qingdan_preview_list_type_ll.setVisibility(View.GONE);
                    }
                    // goodParams becomes a JSON array with one platform/articleId object per good,
                    // in list order. For example, two goods give
                    // [{"platform":…,"articleId":…},{…}].
                    JSONArray jsonArray = new JSONArray();
                    JSONObject jsonObject;
                    for (MarkDTO markDTO : qingdanPreviewDTO.goodList) {
                        jsonObject = new JSONObject();
                        jsonObject.put("platform", markDTO.platform);
                        jsonObject.put("articleId", markDTO.articleId);
                        jsonArray.add(jsonObject);
                    }
                    goodParams = jsonArray.toJSONString();
                }
                if(qingdanPreviewDTO != null && qingdanPreviewDTO.picList != null && qingdanPreviewDTO.picList.size() > 0){
                    StringBuffer joinedPicUrls = new StringBuffer();
                    for(String picUrl:qingdanPreviewDTO.picList){
                        joinedPicUrls.append(picUrl+",");
                    }
                    // Each URL is appended with a trailing comma, and the last comma is dropped.
                    // For example, ["a.jpg","b.jpg"] gives "a.jpg,b.jpg," and then "a.jpg,b.jpg".
                    // The size check guarantees there is a comma to strip.
                    picParams = joinedPicUrls.toString().substring(0, joinedPicUrls.toString().length() - 1);
                }
                // The preview view gets its page fields and item data before start, and is
                // attached to the frame only after it has started.
                qingdanPreviewView = new FollowMomentQingdanPreviewView(this,getArticleIdFromService);
                qingdanPreviewView.pageName = this.getClass();
                qingdanPreviewView.pageParams = pageParams;
                qingdanPreviewView.setItemData(qingdanPreviewDTO);
                qingdanPreviewView.start();
                type = qingdanPreviewDTO.type;
                qingdan_preview_fl.addView(qingdanPreviewView);
            }
            // The guide is wanted only while the stored flag is unset; showGuidTip sets the flag
            // after the first display.
            if(!SharedPreferenesUtil.getDefultBoolean(this,"has_show_qingdan_good_list_guide")){
                showGuide = true;
            }else{
                showGuide = false;
            }

        }catch(Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Builds the publish record from the DTO. Pictures become a comma-joined string plus a count.
     * Each good with at least one image becomes a GoodDTO using its first image, so goods without
     * images are left out and goodsArticleIds can be shorter than goodList. Requires
     * qingdanPreviewDTO to be non-null.
     */
    public PublishContentDTO getPublishContent(){
        PublishContentDTO publishContentDTO = new PublishContentDTO();
        publishContentDTO.qingdanType = getArticleIdFromService ? 1 :qingdanPreviewDTO.qingdanType;
        publishContentDTO.title = qingdanPreviewDTO.title;
        publishContentDTO.content = qingdanPreviewDTO.content;
        publishContentDTO.userId = ZalteriaApplication.getUserId_2();
        if(qingdanPreviewDTO.picList != null && !qingdanPreviewDTO.picList.isEmpty()){
            StringBuffer joinedPicUrls = new StringBuffer();
            for(String strURL:qingdanPreviewDTO.picList){
                joinedPicUrls.append(strURL);
                joinedPicUrls.append(",");
            }
            // joinedPicUrls.length() includes the trailing comma, so the substring keeps every URL
            // without it.
            publishContentDTO.contentPic = joinedPicUrls.toString().substring(0, joinedPicUrls.length() - 1);
            publishContentDTO.contentPicCount = qingdanPreviewDTO.picList.size();
        }
        if(qingdanPreviewDTO.goodList != null && !qingdanPreviewDTO.goodList.isEmpty()){
            GoodDTO goodDTO;
            List<GoodDTO> goodsArticleIds = new ArrayList<>();
            for(MarkDTO markDTO: qingdanPreviewDTO.goodList){
                if(markDTO.imageList != null && !markDTO.imageList.isEmpty()) {
                    goodDTO = new GoodDTO();
                    goodDTO.pic = markDTO.imageList.get(0).url;
                    goodDTO.numIid = markDTO.numIid;
                    goodDTO.articleId = String.valueOf(markDTO.articleId);
                    goodDTO.platform = markDTO.platform;
                    goodsArticleIds.add(goodDTO);
                }
            }
            publishContentDTO.goodsArticleIds = goodsArticleIds;
        }
        return publishContentDTO;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try{
            // The preview view is stopped only if onCreate got far enough to build it.
            if (qingdanPreviewView != null) {
                qingdanPreviewView.stop();
            }
            BusProvider.getUiBusInstance().unregister(this);
            BusProvider.getDataBusInstance().unregister(this);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Handles all four bound views by id. DoubleClickUtil ignores a second tap in quick
     * succession, on top of the binder's debouncing.
     */
    public void click(View view) {
        if(DoubleClickUtil.isDoubleClick()){
            return;
        }
        switch (view.getId()) {
            case R.id.qingdan_preview_return_tv:
                closeActivity(true);
                break;
            case R.id.qingdan_preview_pub_tv:
                // The button is made unclickable before the request is sent, so a repeat tap
                // cannot send it twice; the screen closes right after.
                qingdan_preview_pub_tv.setClickable(false);
                publishContent = getPublishContent();
                // Publish and save send the same arguments except the fifth, which is 1 here and 0
                // for save. Only publish also stores getPublishContent() in publishContent first.
                DataCenter.getPocketRestSource(ZalteriaApplication.getContext()).publishContent(qingdanPreviewDTO.title, qingdanPreviewDTO.content, picParams, goodParams, 1, qingdanPreviewDTO.qingdanId, type,biaoQianListToString(qingdanPreviewDTO.biaoqianList),getArticleIdFromService ? 1 :qingdanPreviewDTO.qingdanType,qingdanPreviewDTO.score,qingdanPreviewDTO.billId);
                // The clipboard is emptied after sending. closeActivity(false) then posts
                // CloseQingdanMessage instead of returning a result.
                clipboardManager.setText("");
                closeActivity(false);
                break;
            case R.id.qingdan_preview_save_tv:
                qingdan_preview_save_tv.setClickable(false);
                DataCenter.getPocketRestSource(ZalteriaApplication.getContext()).publishContent(qingdanPreviewDTO.title, qingdanPreviewDTO.content, picParams, goodParams, 0, qingdanPreviewDTO.qingdanId,type,biaoQianListToString(qingdanPreviewDTO.biaoqianList),getArticleIdFromService ? 1 :qingdanPreviewDTO.qingdanType,qingdanPreviewDTO.score,qingdanPreviewDTO.billId);
                clipboardManager.setText("");
                closeActivity(false);
                break;
            case R.id.qingdan_preview_list_type_ll:
                // The dialog starts on the current type. Picking a type re-adds the same preview
                // view to the emptied frame, switches its list layout and then dismisses the
                // dialog.
                final QingdanChangeMenuDialog menuDialog = new QingdanChangeMenuDialog(this, type);
                menuDialog.setTypeListener(new QingdanChangeMenuDialog.OnClickTypeListener() {
                    @Override
                    public void typeListener(int currType) {
                        type = currType;
                        qingdan_preview_fl.removeAllViews();
                        qingdan_preview_fl.addView(qingdanPreviewView);
                        qingdanPreviewView.changeGoodListType(currType);
                        menuDialog.dismiss();
                    }
                });
                menuDialog.show();
                break;
        }
    }

    /**
     * Joins the tag ids with commas. For example, ids 3 and 7 give "3,7," and are trimmed to
     * "3,7". A null or empty list gives "".
     */
    public static String biaoQianListToString(List<HuaTiItemDTO> biaoqianList){
        String strings = "";
        if(biaoqianList != null && !biaoqianList.isEmpty()){
            for(int i =0;i<biaoqianList.size();i++){
                strings = strings + biaoqianList.get(i).id+",";
            }
            strings = strings.substring(0,strings.length()-1);
        }
        return strings;
    }

    @Override
    public void onBackPressed() {
        // Back behaves like the return button and hands the current type back to the caller.
        closeActivity(true);
    }

    /**
     * With true, it sets result code 100 with the current type as "goodsListType" for the
     * launching screen. With false, it posts CloseQingdanMessage on the UI bus instead. Both paths
     * then finish the activity.
     */
    public void closeActivity(boolean shouShowQingdanDialog) {
        if(shouShowQingdanDialog){
            Intent intent = new Intent();
            intent.putExtra("goodsListType",type);
            setResult(100, intent);
            finish();
        }else{
            BusProvider.getUiBusInstance().post(new MainViewResponse.CloseQingdanMessage());
            finish();
        }
    }

    /**
     * Removes the deleted good by matching articleId, then refreshes the type control, goodParams
     * and the enabled state of both buttons.
     */
    @Subscribe
    public void qingDanDeleteGoodResponse(MarkViewResponse.QingDanDeleteGoodResponse response) {
        for (MarkDTO currentMarkDTO : qingdanPreviewDTO.goodList) {
            MarkDTO deleteGoodDTO = response.markDTO;
            // Goods with a null articleId on either side never match, so nothing is removed for
            // them.
            if (currentMarkDTO.articleId != null && deleteGoodDTO.articleId != null && currentMarkDTO.articleId.equals(deleteGoodDTO.articleId)) {
                qingdanPreviewDTO.goodList.remove(deleteGoodDTO);
                break;
            }
        }
        // When one good is left, the type switch is disabled and hidden, and the preview view
        // re-applies the current type.
        if(qingdanPreviewDTO.goodList.size() == 1){
            qingdan_preview_list_type_ll.setEnabled(false);
            qingdan_preview_list_type_ll.setVisibility(View.GONE);
            qingdanPreviewView.changeGoodListType(type);
        }
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject;
        for (MarkDTO markDTO : qingdanPreviewDTO.goodList) {
            jsonObject = new JSONObject();
            jsonObject.put("platform", markDTO.platform);
            jsonObject.put("articleId", markDTO.articleId);
            jsonArray.add(jsonObject);
        }

        // When there is no text, no picture and no good left, both buttons are greyed out and
        // disabled, so an empty list cannot be saved or published.
        if(TextUtils.isEmpty(qingdanPreviewDTO.content) && (qingdanPreviewDTO.picList == null || qingdanPreviewDTO.picList.size() == 0) && jsonArray.size() == 0){
            qingdan_preview_save_tv.setTextColor(Color.parseColor("#c4c4c4"));
            qingdan_preview_save_tv.setEnabled(false);
            qingdan_preview_pub_tv.setBackgroundColor(Color.parseColor("#c4c4c4"));
            qingdan_preview_pub_tv.setEnabled(false);
        }
        // goodParams is rebuilt from the remaining goods, so a later publish or save sends the
        // updated list.
        goodParams = jsonArray.toJSONString();
    }

    String goodParams;
    String picParams;

    @Subscribe
    public void showGuidTip(MarkViewResponse.ShowCategoryGuideTipResponse response) {
        if(showGuide){
            response.view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    GuideImageTipView guideImageTipView = new GuideImageTipView(QingdanPreviewActivity.this);
                    guideImageTipView.setImageView(R.drawable.qingdan_good_tip);
                    GuideView.Builder builder = GuideView.Builder
                            .newInstance(QingdanPreviewActivity.this)
                            .setTargetView(response.view)
                            .setCustomGuideView(guideImageTipView)
                            .setShape(GuideView.MyShape.NONE)
                            .setOnclickExit(true)
                            .setRadius(ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), 25))
                            .setNoBackGround(true);
                    // With several goods, itemType 10025 places the tip at the view's width and
                    // other types 5 dp further right. A single good also uses the view's width.
                    // The vertical offset is 10 dp in every branch.
                    if(!response.isSingleQingdanGood){
                        if(response.itemType == 10025){
                            builder.setDirction(GuideView.Direction.LEFT_TOP)
                                    .setOffset(response.view.getWidth(), ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), 10));
                        }else{
                            builder.setDirction(GuideView.Direction.LEFT_TOP)
                                    .setOffset(response.view.getWidth() + ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), 5), ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), 10));
                        }
                    }else{
                        builder.setDirction(GuideView.Direction.LEFT_TOP)
                                .setOffset(response.view.getWidth(), ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), 10));
                    }
                    builder.build().show();
                    // Both the static flag and the stored preference are set, so later events and
                    // later launches skip the guide.
                    showGuide = false;
                    SharedPreferenesUtil.setDefultBoolean(ZalteriaApplication.getContext(), "has_show_qingdan_good_list_guide", true);
                }
            }, 500);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        switch (requestCode) {
            case 1:
                // The captured file is used only when a path was recorded and the file exists;
                // otherwise nothing is uploaded.
                if (!TextUtils.isEmpty(theLarge) && protraitFile.exists()) {
                    ThreadManager.getThreadManagerInstance().execute(new Runnable() {
                        @Override
                        public void run() {
                            protraitBitmap = PhotoImageUtil.compressImageFromFile(theLarge, 800);
                            protraitBitmap = PhotoImageUtil.rotateBitmap(protraitBitmap,
                                    PhotoImageUtil.getBitmapDegree(theLarge));
                            if (protraitBitmap != null) {
                                DataCenter.getSnsRestSource(ZalteriaApplication.getContext()).uploadCommentPic("commentPic.jpg", PicFormatUtil.Bitmap2Bytes(protraitBitmap), 10);
                            }
                        }
                    });
                }
                break;
            case 2:
                // A pick that returns no intent or no data leaves the method without starting any
                // work.
                if (intent == null || intent.getData() == null) {
                    return;
                }
                final Uri origUri = intent.getData();
                ThreadManager.getThreadManagerInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        protraitBitmap = pickImage(origUri, QingdanPreviewActivity.this);
                        protraitBitmap = PhotoImageUtil.rotateBitmap(protraitBitmap,
                                PhotoImageUtil.getBitmapDegree(theLarge));
                        // The upload is skipped when decoding produced no bitmap.
                        if (protraitBitmap != null) {
                            DataCenter.getSnsRestSource(ZalteriaApplication.getContext()).uploadCommentPic("commentPic.jpg", PicFormatUtil.Bitmap2Bytes(protraitBitmap), 10);
                        }
                    }
                });
                break;
        }
    }

    @Subscribe
    public void showCommentPicDialog(SnsRestResponse.ShowCommentPicDialog event) {
        if (event.notifyActivity == 10) {
            this.showSelectPicDialog();
        }
    }

    @Subscribe
    public void uploadCommentPic(SnsRestResponse.UploadCommentPicResponse event) {
        if (event != null && event.data != null
                && !TextUtils.isEmpty(event.data.picSrc)) {
            commentPic = event.data.picSrc;
            BusProvider.getUiBusInstance().post(
                    new SnsRestResponse.GetCommentPicPath(event.data.picSrc, 0));
        }

    }

}
