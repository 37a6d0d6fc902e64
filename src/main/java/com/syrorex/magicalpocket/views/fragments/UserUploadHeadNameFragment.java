/*
 * Lets a user set a head image and a nickname, and passes both to a presenter. Tapping the head
 * view opens a choice dialog. A gallery pick (request 2) or a camera shot (request 1, saved to a
 * fixed file) leads to a square crop (request 0). The crop is written to another fixed file under
 * the external DCIM folder, shown as a round image and uploaded as bytes. Submit checks that the
 * name is not empty and sends it in a UserDTO; the success callback finishes the activity unless a
 * shared static flag is set. onCreate starts the presenter, onCreateView binds the views, and
 * onDestroyView unbinds them, stops the presenter and posts a bus event.
 */
package com.syrorex.magicalpocket.views.fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.presenters.UserLoginPresenter;
import com.syrorex.magicalpocket.presenters.UserUploadHeadNamePresenter;
import com.syrorex.magicalpocket.views.activities.UserLoginActivity;
import com.syrorex.magicalpocket.views.base.BaseFragment;
import com.syrorex.magicalpocket.views.custom_views.ToastFactory;
import com.syrorex.magicalpocket.views.dialog.CustomDialog;
import com.syrorex.magicalpocket.views.dialog.PicSelectDialog;
import com.syrorex.magicalpocket.views.iviews.UserUploadHeadNameView;
import com.syrorex.magicalpocket.views.responses.MainViewResponse;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.ImageUtils;
import com.zalteria.common.utils.PermissionUtil;
import com.zalteria.common.utils.PicFormatUtil;
import com.zalteria.model.rest.bean.UserDTO;
import com.umeng.socialize.UMShareAPI;

import java.io.File;

public class UserUploadHeadNameFragment extends BaseFragment implements UserUploadHeadNameView {
    SimpleDraweeView user_upload_head_iv;
    EditText user_upload_name_et;
    private boolean isCreate = false;
    private Bitmap protraitBitmap;
    private UserLoginActivity userLoginActivity;
    /**
     * This is the same DCIM folder that startTakePhoto builds at runtime; the path is computed
     * once, when the class loads.
     */
    private static final String FILE_SAVEPATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM/";
    private String protraitPath, theLarge;
    private File protraitFile;
    /**
     * Holds the camera output file across the round trip, because request 1 crops this file and
     * does not read the returned intent.
     */
    private Uri origUri;
    private Uri cropUri;
    /**
     * Edge length in pixels, used both as the 200x200 crop output size and as the thumbnail bound.
     */
    private static final int CROP = 200;
    private UserUploadHeadNamePresenter presenter;
    private String nickName;
    private CustomDialog customDialog;

    public UserUploadHeadNameFragment() {
    }

    public static UserUploadHeadNameFragment getInstance() {
        return new UserUploadHeadNameFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isCreate = true;
        // The cast requires the host activity to be a UserLoginActivity, or onCreate throws
        // ClassCastException.
        userLoginActivity = (UserLoginActivity) getActivity();
        presenter = new UserUploadHeadNamePresenter(this, getActivity());
        presenter.start();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_user_upload_head_name, null);
        // Must run before anything touches user_upload_head_iv or user_upload_name_et, because
        // both are filled in here.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
    }

    public void initView() {
        // Built once the activity exists; uploadNickName shows this dialog when the name is empty.
        customDialog = new CustomDialog(getActivity(), R.layout.layout_tips_dialog);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (!isCreate) {
            }
        }
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.user_upload_head_iv:
                PicSelectDialog dialog = new PicSelectDialog(getActivity(), R.style.dialog);
                dialog.setOnClickLisener(new PicSelectDialog.OnClickLisener() {
                    @Override
                    public void onSelectPicClick() {
                        startImagePick();
                    }

                    @Override
                    public void onTackPicClick() {
                        // Permissions are checked at runtime only when both the device and the app
                        // target Marshmallow or later; below that, capture starts directly.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && getActivity().getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M) {
                            String[] deniedPermissions = PermissionUtil.getDeniedPermissions(getActivity(), PermissionUtil.carmeraPermissions);
                            if (deniedPermissions.length > 0) {
                                // If any camera permission is denied, this branch only requests it
                                // with code 225 and does not start a capture.
                                PermissionUtil.requestPermissions(getActivity(), 225, PermissionUtil.carmeraPermissions, null, null);
                            } else {
                                startTakePhoto();
                            }
                        } else {
                            startTakePhoto();
                        }
                    }
                });
                dialog.show();
                break;
            case R.id.user_upload_submit_tv:
                // Clearing the shared flag makes uploadNickNameSuccess finish the activity for
                // this submit.
                UserLoginPresenter.updateUserInfoFromSexAgeDialog = false;
                nickName = user_upload_name_et.getText().toString();
                uploadNickName();
                userLoginActivity.hideSoftInput(user_upload_name_et);
                break;
            case R.id.close_page_login_iv:
                userLoginActivity.closeActivity();
                break;
        }
    }

    private void uploadNickName() {
        // isEmpty is true only for null or "", so a name of spaces passes and is sent.
        if (TextUtils.isEmpty(nickName)) {
            customDialog.show("请输入昵称");
            return;
        }
        UserDTO userDTO = new UserDTO();
        // Reads the field again instead of using nickName; the text is the same, since both are
        // read in the same click.
        userDTO.nickname = user_upload_name_et.getText().toString();
        presenter.alterinfo(userDTO);
    }


    /**
     * 处理选图、拍照和裁剪返回的结果
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed result returns here, so super and the share SDK never see it.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // Request codes: 2 is a gallery pick, 1 is a camera capture and 0 is a finished crop. For
        // example, a gallery pick returns 2, which starts a crop that returns 0, which uploads.
        switch (requestCode) {
            case 2:
                // A gallery result carries the chosen image's URI as the intent data.
                startActionCrop(data.getData());
                break;
            case 0:
                uploadNewPhoto();
                break;
            case 1:
                // The camera wrote to origUri through EXTRA_OUTPUT, so that file is what gets
                // cropped.
                startActionCrop(origUri);
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
    }


    /**
     * 选择图片
     */
    private void startImagePick() {
        // Before KitKat the image comes from a GET_CONTENT chooser, and from then on from
        // MediaStore external images; both return with request 2.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            startActivityForResult(Intent.createChooser(intent, "选择图片"), 2);
        } else {
            Intent intentPick = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intentPick.setType("image/*");
            startActivityForResult(Intent.createChooser(intentPick, "选择图片"), 2);
        }
    }

    /*
     * 拍照
     */
    private void startTakePhoto() {
        String status = Environment.getExternalStorageState();
        // dir stays empty when storage is not mounted, which leads to the toast branch below.
        String dir = "";
        if (status.equals(Environment.MEDIA_MOUNTED)) {
            String storageDir = Environment.getExternalStorageDirectory().getAbsolutePath();
            dir = storageDir + "/DCIM/";
            File saveDir = new File(dir);
            if (!saveDir.exists()) {
                saveDir.mkdirs();
            }
        }
        if (!TextUtils.isEmpty(dir)) {
            // The file name is fixed, so each capture overwrites the previous one.
            origUri = Uri.fromFile(new File(dir, "sq_header.jpg"));
            theLarge = dir + "sq_header.jpg";
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, origUri);
            startActivityForResult(intent, 1);
        } else {
            ToastFactory.showNormalToast("无法保存照片，请检查SD卡是否挂载");
        }
    }


    /**
     * 上传图片的临时文件
     */
    private Uri getUploadTempFile(Uri imageUri) {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            //存放裁切后图片的文件夹
            File dir = new File(FILE_SAVEPATH);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // First tries to resolve a non-standard URI to a path; if that gives nothing, it
            // resolves the path through the activity.
            String thePath = ImageUtils.getAbsolutePathFromNoStandardUri(imageUri);
            //如果是标准Uri
            if (TextUtils.isEmpty(thePath)) {
                thePath = ImageUtils.getAbsoluteImagePath(getActivity(), imageUri);
            }
            String ext = ImageUtils.getFileFormat(thePath);
            // The extension follows the source image, so "/x/a.png" becomes "sq_crop_header.png";
            // with no extension, jpg is used.
            ext = TextUtils.isEmpty(ext) ? "jpg" : ext;
            String cropFileName = "sq_crop_header." + ext;
            protraitPath = FILE_SAVEPATH + cropFileName;
            protraitFile = new File(protraitPath);
            // Sets protraitPath and protraitFile, which uploadNewPhoto reads, so every crop must
            // get its output through this method.
            cropUri = Uri.fromFile(protraitFile);
            return cropUri;
        } else {
            ToastFactory.showNormalToast("无法保存上传的头像，请检查SD卡是否挂载");
            return null;
        }
    }

    /**
     * 裁剪图片方法实现
     */
    private void startActionCrop(Uri uri) {
        // startActivityForResult throws when no activity handles the crop action; the exception is
        // caught and only logged, and the user gets no message.
        try {
            Intent intent = new Intent("com.android.camera.action.CROP");
            intent.setDataAndType(uri, "image/*");
            intent.putExtra("output", getUploadTempFile(uri));
            intent.putExtra("crop", "true");
            // Asks for a 1:1 crop box and a 200x200 output, scaled up if the source is smaller.
            intent.putExtra("aspectX", 1);// 裁剪框比例
            intent.putExtra("aspectY", 1);
            intent.putExtra("outputX", CROP);// 输出图片大小
            intent.putExtra("outputY", CROP);
            intent.putExtra("scale", true);
            intent.putExtra("scaleUpIfNeeded", true);
            startActivityForResult(intent, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 上传新照片
     */
    private void uploadNewPhoto() {
        // protraitFile is set together with protraitPath in getUploadTempFile, so a non-empty path
        // means the file object exists.
        if (!TextUtils.isEmpty(protraitPath) && protraitFile.exists()) {
            // The thumbnail is decoded within the CROP bounds.
            protraitBitmap = ImageUtils.loadImgThumbnail(protraitPath, CROP, CROP);
        } else {
            ToastFactory.showNormalToast("图像不存在，上传失败");
            protraitBitmap = null;
        }
        if (protraitBitmap != null) {
            // Changes the current rounding params to a circle, then reuses them in a new hierarchy
            // that has the bitmap as its background.
            RoundingParams roundingParams = user_upload_head_iv.getHierarchy().getRoundingParams();
            roundingParams.setRoundAsCircle(true);

            GenericDraweeHierarchy roundDraweeHierarchyBuilder = new GenericDraweeHierarchyBuilder(getResources()).setRoundingParams(roundingParams).setBackground(PicFormatUtil.bitmap2Drawable(protraitBitmap)).build();
            user_upload_head_iv.setBackgroundColor(Color.parseColor("#FFFFFF"));
            user_upload_head_iv.setHierarchy(roundDraweeHierarchyBuilder);
            // Uploads under the fixed name "header.jpg", with the bitmap encoded to bytes.
            presenter.uploadHeaderPic("header.jpg", PicFormatUtil.Bitmap2Bytes(protraitBitmap));
        }
    }

    @Override
    public void uploadNickNameSuccess() {
        // The activity closes only when the flag is false, which the submit click guarantees for
        // its own request.
        if (!UserLoginPresenter.updateUserInfoFromSexAgeDialog) {
            getActivity().finish();
            getActivity().overridePendingTransition(R.anim.guidepopshow_anim, R.anim.guidepophiden_anim);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // The presenter is created in onCreate but stopped here with the view, so a rebuilt view
        // does not restart it.
        presenter.stop();
        // This event is posted every time the view is destroyed, whether or not an upload
        // succeeded.
        BusProvider.getDataBusInstance().post(new MainViewResponse.InputInviteCodeDialogResponse());
    }
}
