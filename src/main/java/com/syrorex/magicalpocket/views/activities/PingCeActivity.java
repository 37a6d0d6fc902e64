/*
 * Shows a paged list of review posts for one product, identified by the numIid, articleId and
 * platform extras of the launching intent, and lets the user comment on a post with an optional
 * picture. Loading is event driven: listPingceV2 is called for the first page in onCreate and
 * again by the load-more listener, and each result arrives on the data bus in listPingceResponse.
 * That handler fills the adapter and, once the last page is reached, requests a recommendation
 * list, which the second handler fills. Comment pictures from camera or gallery are uploaded on a
 * worker thread, and the upload response stores their path in commentPic for the next comment sent
 * from commentContent. The activity is registered on the bus from onCreate to onDestroy, and only
 * then can these responses reach it.
 */
package com.syrorex.magicalpocket.views.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.common.DoubleClickUtil;
import com.syrorex.magicalpocket.common.OpenShoppingDetailsUtil;
import com.syrorex.magicalpocket.common.PhotoImageUtil;
import com.syrorex.magicalpocket.views.adapters.PingCeAdapter;
import com.syrorex.magicalpocket.views.base.BaseActivity;
import com.syrorex.magicalpocket.views.custom_views.LoadMoreRecyclerView;
import com.syrorex.magicalpocket.views.popwindow.LeaveMsgPop;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.PageManager;
import com.zalteria.common.utils.PicFormatUtil;
import com.zalteria.common.utils.ThreadManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.DynamicRestSource;
import com.zalteria.model.rest.PocketRestSource;
import com.zalteria.model.rest.SnsRestSource;
import com.zalteria.model.rest.bean.DayMarkDTO;
import com.zalteria.model.rest.bean.GoodDTO;
import com.zalteria.model.rest.bean.ListPingCeDTO;
import com.zalteria.model.rest.bean.ListPingCeRecDTO;
import com.zalteria.model.rest.bean.UploadCommentPicDTO;
import com.zalteria.model.rest.response.DynamicRestResponse;
import com.zalteria.model.rest.response.PocketRestResponse;
import com.zalteria.model.rest.response.SnsRestResponse;
import com.squareup.otto.Subscribe;

import java.util.HashMap;
import java.util.Map;

public class PingCeActivity extends BaseActivity implements PingCeAdapter.ItemClickListener{

    /**
     * Package-private so the generated view binder can assign these three views; they are null
     * until ButterKnife.bind runs.
     */
    LottieAnimationView animation_view;
    TextView common_title_tv;
    LoadMoreRecyclerView ping_ce_rv;

    private PocketRestSource pocketRestSource;
    private SnsRestSource snsRestSource;
    private PingCeAdapter adapter;
    private PageManager pageManager;
    /**
     * Filled from intent extras in onCreate; numIid defaults to 0 and platform to 1 when the extra
     * is missing, and articleId is null when absent.
     */
    private long numIid;
    private String articleId;
    private int platform;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ping_ce);
        // Must follow setContentView, since the binder looks the views up in the layout just set,
        // and must precede every use of the bound fields below.
        ButterKnife.bind(this);
        // Registration comes before the first listPingceV2 call, so the response posted on the bus
        // finds this subscriber.
        BusProvider.getDataBusInstance().register(this);
        pocketRestSource = DataCenter.getPocketRestSource(ZalteriaApplication.getContext());
        snsRestSource = DataCenter.getSnsRestSource(ZalteriaApplication.getContext());
        numIid = getIntent().getLongExtra("numIid", 0);
        articleId = getIntent().getStringExtra("articleId");
        platform = getIntent().getIntExtra("platform", 1);
        common_title_tv.setText("美物评测团");
        ping_ce_rv.setLayoutManager(new LinearLayoutManager(this));
        // The page manager belongs to the list; its current_page and page_num drive every list
        // request, and listPingceResponse writes its isLastPage flag.
        pageManager = ping_ce_rv.getPageManager();
        adapter = new PingCeAdapter(this, this);
        adapter.pageParams = this.pageParams;
        adapter.pageName = this.getClass().getSimpleName();
        adapter.setPageManager(pageManager);
        ping_ce_rv.setParentPage(this.getClass());
        ping_ce_rv.setPageParams(this.pageParams);
        ping_ce_rv.setAdapter(adapter);
        ping_ce_rv.setLoadMoreListener(new LoadMoreRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Requests whatever page the shared page manager currently points at, with the
                // same product parameters as the first load.
                pocketRestSource.listPingceV2(numIid,articleId,platform,pageManager.current_page,pageManager.page_num);
            }
        });
        pocketRestSource.listPingceV2(numIid,articleId,platform,pageManager.current_page,pageManager.page_num);
        // The animation runs until a first page (pageNo 1) of either list arrives and its handler
        // hides it.
        animation_view.playAnimation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register call in onCreate, so the bus stops delivering responses to a
        // destroyed activity.
        BusProvider.getDataBusInstance().unregister(this);
    }

    public void onViewClicked(View view) {
        try{
            // Only the return button is wired to this method by the binder; any other id falls
            // through and does nothing.
            switch (view.getId()){
                case R.id.common_title_return_imgBtn:
                    finish();
                    break;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 处理相机拍照或相册选图的结果，并上传评论图片
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            //从照相机选择上传
            case 1:
                // Reads the captured photo from the path in theLarge; nothing happens if that path
                // is empty or no file was written there.
                if (!TextUtils.isEmpty(theLarge) && protraitFile.exists()) {
                    ThreadManager.getThreadManagerInstance().execute(new Runnable() {
                        @Override
                        public void run() {
                            // Decoding, compressing and rotating run on a worker thread. The
                            // result lands in protraitBitmap, which uploadCommentPic later posts
                            // to the UI bus, and the tag 8 passed to the upload is the value that
                            // handler checks on fromActivity.
                            protraitBitmap = PhotoImageUtil.compressImageFromFile(theLarge, 800f);
                            protraitBitmap = PhotoImageUtil.rotateBitmap(protraitBitmap, PhotoImageUtil.getBitmapDegree(theLarge));
                            if (protraitBitmap != null) {
                                snsRestSource.uploadCommentPic("commentPic.jpg", PicFormatUtil.Bitmap2Bytes(protraitBitmap),8);
                            }
                        }
                    });
                }
                break;

            //从相册中选择上传
            case 2:
                // Without a returned content Uri nothing is read or uploaded.
                if(data != null && data.getData() != null) {
                    Uri origUri = data.getData();
                    ThreadManager.getThreadManagerInstance().execute(new Runnable() {
                        @Override
                        public void run() {
                            // 根据Uri读取图片
                            protraitBitmap = pickImage(origUri,PingCeActivity.this);
                            //对protraitBitmap进行翻转处理，修复照片的方向
                            protraitBitmap = PhotoImageUtil.rotateBitmap(protraitBitmap, PhotoImageUtil.getBitmapDegree(theLarge));
                            if (protraitBitmap != null) {
                                snsRestSource.uploadCommentPic("commentPic.jpg", PicFormatUtil.Bitmap2Bytes(protraitBitmap),8);
                            }
                        }
                    });
                }
                break;
        }

    }
    
    @Subscribe
    public void listPingceResponse(PocketRestResponse.ListPingceResponse listPingceResponse) {
        try {
            ListPingCeDTO data = listPingceResponse.data;
            // A pageNo of 1 is a fresh load, so the list contents are replaced and the loading
            // animation is hidden; later pages are appended. For example, after pages 1 and 2 of
            // ten items each the list holds 20 items, and a new page-1 response cuts it back to
            // those ten.
            if (data.pageNo == 1) {
                adapter.setData(data);
                adapter.getDynamicListItemList().clear();
                adapter.getDynamicListItemList().addAll(listPingceResponse.data.list);
                animation_view.pauseAnimation();
                animation_view.setVisibility(View.GONE);
            } else {
                adapter.getDynamicListItemList().addAll(listPingceResponse.data.list);
            }
            // The server flag 1 maps to true; when it is set, the recommendation list is requested
            // again on every last-page response.
            pageManager.isLastPage = listPingceResponse.data.isLastPage == 1;
            if (pageManager.isLastPage) pocketRestSource.listPingceRec(numIid,articleId,platform);
            ping_ce_rv.notifyFinish();
        } catch (Exception e) {
            // An exception, for example from a response without data or list, is only printed, and
            // notifyFinish is then skipped for this response.
            e.printStackTrace();
        }
    }

    @Subscribe
    public void listPingceResponse(PocketRestResponse.ListPingceRecResponse listPingceRecResponse) {
        try {
            // Same page-1 rule as the main list: replace and hide the loading animation on the
            // first page, append on later pages.
            if (listPingceRecResponse.data.pageNo == 1) {
                adapter.getRecommendList().clear();
                adapter.getRecommendList().addAll(listPingceRecResponse.data.list);
                animation_view.pauseAnimation();
                animation_view.setVisibility(View.GONE);
            } else {
                adapter.getRecommendList().addAll(listPingceRecResponse.data.list);
            }
            ping_ce_rv.notifyFinish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void commentClick(DayMarkDTO data, int position) {
        // A post with no comments opens the comment input at once; otherwise the detail activity
        // is opened with the post id.
        if (data.commentCnt == 0) {
            commentContent(data, position);
        } else {
            Intent intent = new Intent(this, NewDynamicDetailsActivity.class);
            intent.putExtra("dyncId", data.id);
            intent.putExtra("dynamicListType", 2);
            intent.putExtra("fromPageParams", pageParams);
            this.startActivity(intent);
        }
    }

    @Override
    public void intoGoodDetails(GoodDTO data) {
        if (data != null) {
            Map<String, Object> params = new HashMap<>();
            params.put("platform", data.platform);
            params.put("markId", data.markId);
            // Either spelling of each field may carry the value: num_iid is used unless it is 0
            // and articleId unless it is null. With num_iid 0 and numIid 123, 123 is sent.
            params.put("numIid", data.num_iid == 0 ? data.numIid : data.num_iid);
            params.put("articleId", data.articleId == null ? data.article_id : data.articleId);
            params.put("fromPage", this.getClass().getSimpleName());
            params.put("fromPageParams", this.pageParams);
            OpenShoppingDetailsUtil.openShoppingDetails(this, 0, data.articleUrl, params);
        }
    }


    public void commentContent(final DayMarkDTO markDTO, final int position) {
        // Returns early on a rapid second tap, so only one comment popup opens.
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        LeaveMsgPop leaveMsgPop = new LeaveMsgPop();
        leaveMsgPop.context = this;
        leaveMsgPop.pageName = this.getClass().getSimpleName();
        leaveMsgPop.pageParams = this.pageParams;
        leaveMsgPop.show("评论", "", "");
        leaveMsgPop.setDeleteImageClickListener(new LeaveMsgPop.OnDeleteImageClickListener() {
            @Override
            public void deleteImageListener() {
                // Deleting the picture in the popup is broadcast on the data bus as a
                // DeleteImageListenerResponse for its subscribers.
                BusProvider.getDataBusInstance().post(new SnsRestResponse.DeleteImageListenerResponse());
            }
        });
        leaveMsgPop.setOnOkClickListener(new LeaveMsgPop.OnOkClickListener() {
            @Override
            public void onCommentOkClick(String message, String commentId, String userId, String selectGoodsJson) {
                // commentPic carries the path from the latest tag-8 upload, or null when no
                // picture was added; position goes both to the comment request and to the detail
                // page.
                DynamicRestSource.getDynamicRestSourceInstance(ZalteriaApplication.getContext()).dyncComment(markDTO.qingdanId, null, markDTO.articleId, markDTO.id, markDTO.markId, commentId, userId, message, commentPic, selectGoodsJson, position, "FollowMomentsListNewFragment");

                //进入动态详情页
                Intent intent = new Intent(PingCeActivity.this, NewDynamicDetailsActivity.class);
                intent.putExtra("dynamicListType", 2);
                intent.putExtra("position", position);//位置
                intent.putExtra("dyncId", markDTO.id);//动态ID
                intent.putExtra("_userId", markDTO.userId);
                intent.putExtra("articleId", markDTO.articleId);
                intent.putExtra("qingdanId", markDTO.qingdanId);
                intent.putExtra("fromWhichCode", 0);
                intent.putExtra("markId", markDTO.markId);
                intent.putExtra("fromPage", PingCeActivity.this.getClass().getSimpleName());
                intent.putExtra("fromPageParams", pageParams);
                PingCeActivity.this.startActivity(intent);
                // Cleared after sending, so the next comment does not carry this picture.
                commentPic = null;
            }
        });
    }

    @Subscribe
    public void showCommentPicDialog(SnsRestResponse.ShowCommentPicDialog showCommentPicDialog) {
        // Only requests tagged 8, the same tag used for uploads from this screen, open the picture
        // chooser here.
        if (showCommentPicDialog.notifyActivity == 8) {
            showSelectPicDialog();
        }
    }

    @Subscribe
    public void uploadCommentPic(SnsRestResponse.UploadCommentPicResponse uploadCommentPicResponse) {
        // Responses for uploads with any other tag, or without a non-empty picSrc, are ignored and
        // leave commentPic unchanged.
        if (uploadCommentPicResponse != null && uploadCommentPicResponse.data != null && !TextUtils.isEmpty(uploadCommentPicResponse.data.picSrc) && uploadCommentPicResponse.data.fromActivity == 8) {
            commentPic = uploadCommentPicResponse.data.picSrc;
            // The bitmap and the uploaded path are republished on the UI bus, the path together
            // with its tag.
            BusProvider.getUiBusInstance().post(new SnsRestResponse.GetCommentPicPath(protraitBitmap));
            BusProvider.getUiBusInstance().post(new SnsRestResponse.SendCommentPicResponse(commentPic, uploadCommentPicResponse.data.fromActivity));
        }
    }
    @Subscribe
    public void collectResponse(DynamicRestResponse.CollectResponse collectResponse) {

        // Any collect response refetches the page at the page manager's current_page with the same
        // product parameters.
        if(pocketRestSource!=null) pocketRestSource.listPingceV2(numIid,articleId,platform,pageManager.current_page,pageManager.page_num);

    }

}
