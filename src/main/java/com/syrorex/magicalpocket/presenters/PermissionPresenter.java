package com.syrorex.magicalpocket.presenters;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.zalteria.common.utils.PermissionUtil;

/**
 * Camera permission for the QR scanner: checked here, granted on the app's settings page, whose
 * return reaches the activity's onActivityResult with the given request code.
 */
public class PermissionPresenter {

    private static final String[] CAMERA = {Manifest.permission.CAMERA};

    private Activity activity;

    public PermissionPresenter(Activity activity) {
        this.activity = activity;
    }

    public boolean getCameraPermission() {
        return PermissionUtil.getDeniedPermissions(activity, CAMERA).length == 0;
    }

    public void getPermission(int requestCode) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivityForResult(intent, requestCode);
    }
}
