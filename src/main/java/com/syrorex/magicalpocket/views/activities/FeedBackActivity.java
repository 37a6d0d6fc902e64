/*
 * Collects a feedback text, a contact and up to five photos, and sends them through
 * FeedBackPresenter, which reports back via the FeedBackView callbacks. selectedPhotos holds photo
 * paths plus an "add" marker for the add-photo cell whenever fewer than five photos are chosen. On
 * submit the form is checked, a loading dialog that cannot be cancelled is shown, and a thumbnail
 * of each existing photo is uploaded. Only when every started upload has succeeded is the question
 * sent with the comma-joined URLs; without any started upload it is sent straight away.
 */
package com.syrorex.magicalpocket.views.activities;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.presenters.FeedBackPresenter;
import com.syrorex.magicalpocket.views.adapters.FeedBackPhotoAdapter;
import com.syrorex.magicalpocket.views.base.BaseActivity;
import com.syrorex.magicalpocket.views.custom_views.ToastFactory;
import com.syrorex.magicalpocket.views.iviews.FeedBackView;
import com.zalteria.common.utils.ImageUtils;
import com.zalteria.common.utils.PicFormatUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FeedBackActivity extends BaseActivity implements FeedBackView{

    /**
     * Request code for photo preview. onActivityResult handles it only together with result code
     * 2.
     */
    public static final int REQUEST_CODE = 10 ;
    private Handler mHandler = new Handler();
    TextView common_title_tv;
    TextView feedback_title;
    RecyclerView feedback_recycler_view;
    EditText feedback_content;
    EditText feedback_phone_number;
    TextView feedback_contact_information;
    NestedScrollView mScrollView;

    private FeedBackPresenter feedBackPresenter;
    private FeedBackPhotoAdapter photoAdapter;
    private Dialog loadingDialog;
    /**
     * Uploads expected in the current attempt. It starts as the photo count and drops by one for
     * every path that uploadPic could not start.
     */
    private int uploadSize = 0;
    /**
     * Upload callbacks received in the current attempt, and whether any of them failed.
     */
    private int uploadReturned = 0;
    private boolean uploadFailed = false;
    /**
     * URLs returned in the current attempt. It is set to null after a failure and recreated by
     * uploadPic.
     */
    private List<String> successUrl = new ArrayList<>();
    private ArrayList<String> selectedPhotos = new ArrayList<>();
    /**
     * Snapshot taken at submit, used later when the asynchronous upload callbacks send the
     * question.
     */
    private String content = "";
    private String contact = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        ButterKnife.bind(this);

        feedBackPresenter = new FeedBackPresenter(this,this);

        // The list starts with only the placeholder, so the grid shows just the add cell.
        selectedPhotos.add("add");
        photoAdapter = new FeedBackPhotoAdapter(this,selectedPhotos,5);

        StaggeredGridLayoutManager mLayoutManager = new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL);
        feedback_recycler_view.setLayoutManager(mLayoutManager);
        feedback_recycler_view.setAdapter(photoAdapter);

         common_title_tv.setText("意见反馈");
        feedback_title.setText(Html.fromHtml("对于初生的神奇口袋来说，干掉bug是成长的必修课。如果你发现了bug，截图发给“神奇口袋”微信公众号（ID：<font color=\"#4A90E2\">example_account</font>），运营MM找产品GG确认后，会尽快将其击毙，并用10趣币/bug的奖励感谢你。"));
        feedback_contact_information.setText(Html.fromHtml("客服微信：神奇口袋（ID：<font color=\"#4A90E2\">example_support</font>）      <br>客服QQ：<font color=\"#4A90E2\">10000</font><br>客服邮件：<font color=\"#4A90E2\">help@mail.example</font>"));


        feedback_phone_number.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mHandler.postDelayed(new Runnable() {
                        public void run() {
                            FeedBackActivity.this.mScrollView.fullScroll(View.FOCUS_DOWN);
                        }
                    }, 100);
                }
            }
        });
        // Neither touches outside nor back close the dialog; only the upload and feedback
        // callbacks or onDestroy dismiss it.
        loadingDialog = new Dialog(this, R.style.dialog);
        loadingDialog.setContentView(R.layout.dialog_loading);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setCancelable(false);
    }

    void onClick(View view){
        switch (view.getId()){
            case R.id.common_title_return_imgBtn:
                finish();
                break;
            // A tap on the phone field when it already has focus fires no focus change, so the
            // click repeats the delayed scroll.
            case R.id.feedback_phone_number:
                mHandler.postDelayed(new Runnable() {
                    public void run() {
                        FeedBackActivity.this.mScrollView.fullScroll(View.FOCUS_DOWN);
                    }
                }, 100);
                break;
            case R.id.feedback_submit:
                content = feedback_content.getText().toString();
                contact = feedback_phone_number.getText().toString();
                // Validation returns before the dialog is shown, so an empty text or contact only
                // produces a toast.
                if(TextUtils.isEmpty(content)){
                    ToastFactory.showNormalToast("请输入您发现的问题和建议");
                    return;
                }

                if(TextUtils.isEmpty(contact)){
                    ToastFactory.showNormalToast("请输入您的联系方式");
                    return;
                }
                // A copy, so dropping the placeholder does not change the list the adapter shows.
                List<String> paths = new ArrayList<>(selectedPhotos);
                if (paths.contains("add")) {
                    paths.remove("add");
                }
                uploadSize = paths.size();
                // The loading dialog is shown for every submission. Without any started upload
                // the question goes straight to the presenter.
                loadingDialog.show();
                // These are two separate checks, not if/else, because uploadPic lowers uploadSize
                // for files it cannot load. If two chosen files no longer exist, 2 becomes 0 and
                // the question is sent without pictures.
                if(uploadSize > 0){
                    uploadPic(paths);
                }
                if(uploadSize == 0){
                    feedBackPresenter.addUserQuestion(content,null,contact);
                }
                break;
            case R.id.feed_back_kefu_iv:
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                intent.addCategory("android.intent.category.DEFAULT");
                Uri uri = Uri.parse("sqkoudai.com://gl/meiqia");
                intent.setData(uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 233 is the picker's request code. New paths are appended after removing the placeholder,
        // which comes back only below five: 2 photos plus 3 picked gives 5 and no add cell.
        if(resultCode == RESULT_OK && requestCode == 233){
            //添加图片返回
            ArrayList<String> list = null;
            if (data != null) {
                list = data.getStringArrayListExtra("SELECTED_PHOTOS");
            }
            selectedPhotos.remove("add");
            if(list != null) {
                selectedPhotos.addAll(list);
            }
            if (selectedPhotos.size()<5){
                selectedPhotos.add("add");
            }
        }else if(resultCode == 2 && requestCode == REQUEST_CODE){
            //预览图片返回
            ArrayList<String> list = null;
            if (data != null) {
                list = data.getStringArrayListExtra("SELECTED_PHOTOS");
            }
            // A preview result replaces the whole list with the returned paths.
            selectedPhotos.clear();
            if(list != null) {
                selectedPhotos.addAll(list);
                if (selectedPhotos.size() < 5) {
                    selectedPhotos.add("add");
                }
            }else{
                selectedPhotos.add("add");
            }
        }
        photoAdapter.notifyDataSetChanged();
    }

    /**
     * Resets the attempt's counters and starts one upload per path whose file exists and whose
     * thumbnail, bounded by 360 and 640, could be loaded. The rest are taken off uploadSize, so
     * the callbacks wait only for started uploads.
     */
    private void uploadPic(List<String> selectedPhotos) {
        successUrl = new ArrayList<>();
        uploadReturned = 0;
        uploadFailed = false;
        for(String path:selectedPhotos){
            boolean started = false;
            if(!TextUtils.isEmpty(path)) {
                File file = new File(path);
                //检查文件是否存在
                if (file.exists()){
                    //加载缩略图
                    Bitmap bitmap = ImageUtils.loadImgThumbnail(path, 360, 640);
                    if (bitmap != null) {
                        byte[] bytes = PicFormatUtil.Bitmap2Bytes(bitmap);
                        feedBackPresenter.uploadPic(path, bytes);
                        started = true;
                    }
                }
            }
            if (!started) {
                uploadSize--;
            }
        }
    }

    /**
     * Once any upload of the attempt has failed, a later success is counted like a failure, so the
     * last return still ends the attempt and closes the dialog.
     */
    @Override
    public void uploadPicSuccess(String url) {
        // The list is recreated for each attempt, so a retry counts from zero.
        if(uploadFailed){
            uploadPicFailed();
            return;
        }
        uploadReturned++;
        if(successUrl == null){
            successUrl = new ArrayList<>();
        }
        successUrl.add(url);
        // When every started upload has succeeded, the URLs are joined: a, b, c become "a,b,c,"
        // and the substring drops the final comma. The dialog stays up until the feedback
        // callback.
        if(successUrl.size() == uploadSize){
            String forumPicUrls = "";
            for(String url1:successUrl){
                forumPicUrls += url1 + ",";
            }
            feedBackPresenter.addUserQuestion(content,forumPicUrls.substring(0,forumPicUrls.length()-1),contact);
        }
    }

    /**
     * Example with three uploads: a failure makes uploadReturned 1, a later success is routed here
     * and makes it 2, and only the third return dismisses the dialog and shows the toast.
     */
    @Override
    public void uploadPicFailed() {
        uploadFailed = true;
        if(++uploadReturned < uploadSize){
            // The attempt ends once every upload of it has returned.
            return;
        }
        if(loadingDialog != null && loadingDialog.isShowing()){
            loadingDialog.dismiss();
        }
        // Set to null rather than emptied; uploadPic creates a new list for the next attempt.
        successUrl = null;
        ToastFactory.showNormalToast("提交图片失败，请稍后重试！");
    }

    @Override
    public void feedbackSuccess() {
        if(loadingDialog != null && loadingDialog.isShowing()){
            loadingDialog.dismiss();
        }
        ToastFactory.showNormalToast("感谢您的反馈，客服MM会尽快与您联系！");
        finish();
    }

    /**
     * The activity stays open, so a resubmit uploads every photo again because uploadPic resets
     * its state.
     */
    @Override
    public void feedbackFailed() {
        if(loadingDialog != null && loadingDialog.isShowing()){
            loadingDialog.dismiss();
        }
        ToastFactory.showNormalToast("反馈失败，请稍后重试！");
        successUrl = null;
    }
    /**
     * Results come back in the resultCode 2 branch of onActivityResult.
     */
    public void previewPhoto(Intent intent){
        startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(loadingDialog != null && loadingDialog.isShowing()){
            loadingDialog.dismiss();
        }
        loadingDialog = null;
        // Pauses the requests of the Glide manager bound to the application context, not one bound
        // to this activity.
        Glide.with(ZalteriaApplication.getContext()).pauseRequests();//暂停图片加载请求
    }
}
