/*
 * Shows a user's QR code together with their name and head picture, and offers a button that leads
 * to a QR scanner. onCreate sets the title and asks a QRCodePresenter for the head url; the
 * setHeadPic, setQRBitmap and setUserName callbacks then fill the views. Tapping the scan icon
 * checks camera permission through PermissionPresenter. If permission is granted,
 * ScanQRCodeActivity opens at once; otherwise a request is made with PERMISSION_CODE, and
 * onActivityResult checks the permission again.
 */
package com.syrorex.magicalpocket.views.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.common.HeadLetterUtils;
import com.syrorex.magicalpocket.presenters.PermissionPresenter;
import com.syrorex.magicalpocket.presenters.QRCodePresenter;
import com.syrorex.magicalpocket.views.base.BaseActivity;
import com.syrorex.magicalpocket.views.iviews.QRCodeView;
import com.zalteria.common.utils.HeadPicUtils;

public class MineQRCodeActivity extends BaseActivity implements QRCodeView {


    TextView commonTitleTv;
    TextView user_name;
    SimpleDraweeView ivPersonHead;
    ImageView iv_qr_code;

    private QRCodePresenter qrCodePresenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_code);
        // Binding must follow setContentView; until then the view fields are null, and the
        // QRCodeView callbacks would fail on them.
        ButterKnife.bind(this);

        commonTitleTv.setText("我的二维码");

        // The activity is passed in both roles, so the presenter can report back through the set*
        // callbacks that this class implements.
        qrCodePresenter = new QRCodePresenter(this, this);
        qrCodePresenter.getHeadUrl();
    }

    // Wired to R.id.back and R.id.iv_scan by MineQRCodeActivity$$ViewBinder
    void click(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.iv_scan:
                // Created lazily on the first scan tap. onActivityResult creates it too when the
                // activity was recreated before the result returned.
                if (permissionPresenter == null) {
                    permissionPresenter = new PermissionPresenter(this);
                }
                checkPermission();
                break;
        }
    }

    /**
     * Request code that onActivityResult matches to know the permission flow has returned.
     */
    private static final int PERMISSION_CODE = 101;

    private PermissionPresenter permissionPresenter;

    private void checkPermission() {
        // When the check is true, the scanner opens directly. Otherwise the outcome of the request
        // arrives later in onActivityResult under PERMISSION_CODE.
        if (permissionPresenter.getCameraPermission()) {
            toQRCodeActivity();
        } else {
            permissionPresenter.getPermission(PERMISSION_CODE);
        }

    }

    private void toQRCodeActivity() {
        startActivity(new Intent(this, ScanQRCodeActivity.class));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the presenter reference once the activity is destroyed.
        qrCodePresenter = null;
    }

    @Override
    protected void onResume() {
        onResumeTanslucentStatusBar();
    }

    @Override
    public void setHeadPic(Uri imageUri) {
        ivPersonHead.setImageURI(imageUri);
    }

    @Override
    public void setQRBitmap(Bitmap qrBitmap) {
        iv_qr_code.setImageBitmap(qrBitmap);
    }

    @Override
    public void setUserName(String userName) {
        user_name.setText(userName);

        // The placeholder depends on the name. HeadPicUtils.getNameLowerLetter picks a lowercase
        // letter from it, and HeadLetterUtils.getLetterRes maps that letter to a drawable
        // resource. The drawable is shown in the head view until an image set through setHeadPic
        // loads.
        ivPersonHead.getHierarchy().setPlaceholderImage(getResources().getDrawable(HeadLetterUtils.getLetterRes(HeadPicUtils.getNameLowerLetter(userName))));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only PERMISSION_CODE is handled; other request codes reach super alone.
        if (requestCode == PERMISSION_CODE) {
            if (permissionPresenter == null) {
                permissionPresenter = new PermissionPresenter(this);
            }
            // resultCode is ignored, and the permission is queried afresh instead. The scanner
            // opens only if the permission is now granted; a denial leaves the screen unchanged.
            if (permissionPresenter.getCameraPermission()) {
                toQRCodeActivity();
            }
        }
    }
}
