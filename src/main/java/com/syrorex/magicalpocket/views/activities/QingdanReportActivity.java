/*
 * Lets the user report the list item whose id arrives in the intent, with the given reason, free
 * text and photos picked in a grid that keeps an "add" cell while fewer than three photos are
 * chosen. Submit drops the "add" cell, uploads each usable photo as a thumbnail and waits for the
 * upload replies on the Otto data bus. Once every photo has answered, one report goes out with the
 * returned URLs joined by commas, or the batch ends with an error toast. uploadSize, successUrl
 * and failedCount are shared by onClick and the bus handlers. Bus registration runs from onCreate
 * to onDestroy.
 */
package com.syrorex.magicalpocket.views.activities;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.views.adapters.FeedBackPhotoAdapter;
import com.syrorex.magicalpocket.views.base.BaseActivity;
import com.syrorex.magicalpocket.views.custom_views.ToastFactory;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.ImageUtils;
import com.zalteria.common.utils.PicFormatUtil;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.UserRestSource;
import com.zalteria.model.rest.response.UserRestResponse;
import com.squareup.otto.Subscribe;

import java.io.File;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 举报清单
 */
public class QingdanReportActivity extends BaseActivity {
    /**
     * Request code for the preview started from previewPhoto. The photo grid starts the picker
     * with 233, as in FeedBackActivity.
     */
    public static final int REQUEST_CODE = 10;
    /**
     * These view fields are filled by the generated ViewBinder, so they must stay non-private.
     */
    TextView common_title_tv;//标题
    TextView qingdan_report_reason;//举报原因
    RecyclerView qingdan_report_recycler_view;
    EditText qingdan_report_content;//举报内容
    TextView qingdan_report_content_tip;

    /**
     * Shown on submit and dismissed by whichever handler ends the request.
     */
    private Dialog loadingDialog;
    private FeedBackPhotoAdapter photoAdapter;
    private UserRestSource userRestSource;

    /**
     * Number of replies the current batch still needs. It is reduced for every photo that is
     * skipped before upload.
     */
    private int uploadSize = 0;
    /**
     * Set to null after a failure and recreated by uploadPicSuccess, so each check allows for
     * null.
     */
    private List<String> successUrl = new ArrayList<>();
    private int failedCount = 0;
    /**
     * Holds photo paths plus the "add" placeholder at the end, and the same list object is handed
     * to the adapter.
     */
    private ArrayList<String> selectedPhotos = new ArrayList<>();
    private String content = "";
    /**
     * reason and qingdanId come from intent extras and are null if those extras are absent.
     */
    String reason;
    String qingdanId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qingdan_report);
        ButterKnife.bind(this);

        common_title_tv.setText("举报清单");

        Intent intent = getIntent();
        qingdanId = intent.getStringExtra("qingdanId");
        reason = intent.getStringExtra("reason");
        qingdan_report_reason.setText(reason);

        // Registering before any request is sent makes sure the response handlers below receive
        // their events.
        BusProvider.getDataBusInstance().register(this);
        userRestSource = DataCenter.getUserRestSource(ZalteriaApplication.getContext());

        // The grid starts with just the "add" placeholder cell.
        selectedPhotos.add("add");
        photoAdapter = new FeedBackPhotoAdapter(this, selectedPhotos, 3);
        qingdan_report_recycler_view.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
        qingdan_report_recycler_view.setAdapter(photoAdapter);

        qingdan_report_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String reportText = qingdan_report_content.getText().toString();
                // Shows the typed length over 200, for example "12/200" after twelve characters.
                qingdan_report_content_tip.setText(reportText.length() + "/200");
            }
        });

        // The loading dialog cannot be cancelled, so the user waits for a bus reply before doing
        // anything else.
        loadingDialog = new Dialog(this, R.style.dialog);
        loadingDialog.setContentView(R.layout.dialog_loading);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setCancelable(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // The handlers test for null, so a late reply does nothing to a destroyed dialog.
        loadingDialog = null;
        BusProvider.getDataBusInstance().unregister(this);
    }

    void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_title_return_imgBtn:
                finish();
                break;
            case R.id.qingdan_report_container:
                hideSoftInput(qingdan_report_content);
                break;
            case R.id.qingdan_report_submit:
                content = qingdan_report_content.getText().toString();
                // Works on a copy so removing the placeholder leaves the grid unchanged; for
                // example, ["a.jpg","add"] becomes ["a.jpg"] and uploadSize is 1.
                List<String> tempList = new ArrayList<>(selectedPhotos);
                if (tempList.contains("add")) {
                    tempList.remove("add");
                }
                uploadSize = tempList.size();
                loadingDialog.show();
                // The second check is not an else: uploadPic can lower uploadSize to 0 when every
                // file is skipped, and the report is then sent without pictures.
                if (uploadSize > 0) {
                    uploadPic(tempList);
                }
                if (uploadSize == 0) {
                    // With no usable photos, the report is sent at once with a null picture list.
                    userRestSource.sendReport(qingdanId,reason,content,null);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ArrayList<String> tempSelectedPhotos;
        // 233 is the picker request. Its photos are appended after the placeholder is removed; for
        // example, ["a","add"] plus ["b","c"] gives ["a","b","c"] with no "add" cell.
        if (resultCode == RESULT_OK && requestCode == 233) {
            tempSelectedPhotos = data == null ? null : data.getStringArrayListExtra("SELECTED_PHOTOS");
            selectedPhotos.remove("add");
            if (tempSelectedPhotos != null) {
                selectedPhotos.addAll(tempSelectedPhotos);
                if (selectedPhotos.size() < 3) {
                    selectedPhotos.add("add");
                }
            }
        } else if (resultCode == 2 && requestCode == REQUEST_CODE) {
            tempSelectedPhotos = data == null ? null : data.getStringArrayListExtra("SELECTED_PHOTOS");
            selectedPhotos.clear();
            if (tempSelectedPhotos != null) {
                selectedPhotos.addAll(tempSelectedPhotos);
                if (selectedPhotos.size() < 3) {
                    selectedPhotos.add("add");
                }
            } else {
                selectedPhotos.add("add");
            }
        }
        // The grid is refreshed after every result, even one that changed nothing.
        photoAdapter.notifyDataSetChanged();
    }

    /**
     * The parameter hides the field of the same name and is the copy without the placeholder.
     */
    private void uploadPic(List<String> selectedPhotos) {
        for (String imgpath : selectedPhotos) {
            // A skipped path lowers the expected count, so the batch can still finish when every
            // other photo has answered.
            if (TextUtils.isEmpty(imgpath) || !(new File(imgpath).exists())) {
                uploadSize--;
                continue;
            }
            // Only a thumbnail of the image is sent, not the original file.
            Bitmap newBitmap = ImageUtils.loadImgThumbnail(imgpath, 360, 640);
            if (newBitmap == null) {
                uploadSize--;
                continue;
            }
            // Each call replies asynchronously with an UploadPicResponse on the bus.
            userRestSource.uploadPic(imgpath, PicFormatUtil.Bitmap2Bytes(newBitmap));
        }
    }

    /**
     * Otto picks this handler by the event's parameter type, so it receives every upload reply
     * posted on the data bus.
     */
    @Subscribe
    public void uploadHeaderPicSuccess(UserRestResponse.UploadPicResponse response) {
        if (response.code == HttpURLConnection.HTTP_OK) {
            uploadPicSuccess(response.data.picSrc);
        } else {
            failedCount++;
            uploadPicFailed();
        }
    }

    /**
     * Example: with uploadSize 2, the first URL makes the size 1, so the method waits; the second
     * makes it 2, and "u1,u2," is trimmed to "u1,u2".
     */
    public void uploadPicSuccess(String url) {
        if (successUrl == null) {
            successUrl = new ArrayList<>();
        }
        successUrl.add(url);
        if (failedCount > 0) {
            // An earlier upload of this batch failed, so this reply only helps close the batch.
            uploadPicFailed();
        } else if (successUrl.size() == uploadSize) {
            String urls = "";
            for (String urlTemp : successUrl) {
                urls = urls + urlTemp + ",";
            }
            userRestSource.sendReport(qingdanId, reason, content, urls.substring(0, urls.length() - 1));
        }
    }

    /**
     * Counts replies from both outcomes. With uploadSize 3, one failure and one success give 2, so
     * the method returns; the third reply resets the state and shows the toast.
     */
    public void uploadPicFailed() {
        int answered = (successUrl == null ? 0 : successUrl.size()) + failedCount;
        if (answered < uploadSize) {
            // Wait for the rest of this batch so its replies cannot reach a later submit.
            return;
        }
        failedCount = 0;
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // Clearing the URLs means the next submit collects only its own results.
        successUrl = null;
        ToastFactory.showNormalToast("提交图片失败，请稍后重试！");
    }

    /**
     * Handles the report result for both paths, with or without pictures.
     */
    @Subscribe
    public void addUserQuestionResponse(UserRestResponse.SendReportResponse response) {
        if (response.code == HttpURLConnection.HTTP_OK) {
            feedbackSuccess();
        } else {
            feedbackFailed();
        }
    }

    public void feedbackSuccess() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        ToastFactory.showNormalToast("感谢您的举报，我们会尽快处理！");
        // Closing the screen after success ends the bus registration through onDestroy.
        finish();
    }

    public void feedbackFailed() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

        ToastFactory.showNormalToast("举报失败，请稍后重试！");
        // URLs from this attempt are discarded, so a new submit uploads the photos again.
        successUrl = null;
    }

    /**
     * The result comes back with code 2 and is handled in onActivityResult.
     */
    public void previewPhoto(Intent intent) {
        startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * Any exception, for example from a view with no window token, is printed and swallowed.
     */
    @Override
    public void hideSoftInput(View view) {
        try {
            InputMethodManager imm = (InputMethodManager) this.getSystemService(this.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
