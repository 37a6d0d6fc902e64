/*
 * Holds the permission groups the app asks for and two ways to request them. Without a listener,
 * or from an Activity that is not a FragmentActivity, the request goes straight to ActivityCompat.
 * Otherwise a RequestFragment is added; it asks in onCreate, re-checks every requested permission
 * when the answer arrives, calls the listener once and removes itself.
 */
package com.zalteria.common.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permission groups and requests. Without a listener the answer goes to the activity's
 * onRequestPermissionsResult; with one, a headless fragment takes the answer and calls it.
 */
public class PermissionUtil {
    public static final String[] storagePermissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Also includes WRITE_EXTERNAL_STORAGE, so a camera request asks for storage as well.
     */
    public static final String[] carmeraPermissions = {
            Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public static final String[] calenderPermissions = {
            Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR};
    public static final String[] phoneStatePermissions = {Manifest.permission.READ_PHONE_STATE};

    /**
     * Every request fragment is added under this one tag. Since add does not replace, overlapping
     * requests each keep their own fragment.
     */
    private static final String FRAGMENT_TAG = "permission_request";

    public interface OnPermissionListener {
        void onPermissionGranted();

        void onPermissionDenied(String[] deniedPermissions);
    }

    /** The given permissions that are not granted yet (empty when all are). */
    public static String[] getDeniedPermissions(Context context, String[] permissions) {
        // Keeps the input order; an empty input gives an empty array.
        List<String> denied = new ArrayList<>();
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) {
                denied.add(p);
            }
        }
        return denied.toArray(new String[0]);
    }

    public static void requestPermissions(Activity activity, int requestCode, String[] permissions,
                                          OnPermissionListener listener) {
        // No rationale is passed, so no toast is shown.
        requestPermissions(activity, requestCode, permissions, listener, null);
    }

    /**
     * @param rationale shown as a toast first when the system says an explanation is due; may be
     *                  null
     */
    public static void requestPermissions(Activity activity, int requestCode, String[] permissions,
                                          OnPermissionListener listener, String rationale) {
        // A null or empty rationale skips the check. Otherwise the toast appears at most once, for
        // the first permission the system wants explained.
        if (!TextUtils.isEmpty(rationale)) {
            for (String p : permissions) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, p)) {
                    Toast.makeText(activity, rationale, Toast.LENGTH_LONG).show();
                    break;
                }
            }
        }
        // A listener passed with a plain Activity is never called. The answer then reaches only
        // the activity's onRequestPermissionsResult under requestCode.
        if (listener != null && activity instanceof FragmentActivity) {
            // The fields must be set before the fragment is added, because onCreate reads them.
            // They are not saved in a Bundle.
            RequestFragment fragment = new RequestFragment();
            fragment.listener = listener;
            fragment.requestCode = requestCode;
            fragment.permissions = permissions;
            ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                    .add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
        } else {
            ActivityCompat.requestPermissions(activity, permissions, requestCode);
        }
    }

    /** Asks once it is attached, reports to the listener, then removes itself. */
    public static class RequestFragment extends Fragment {
        OnPermissionListener listener;
        int requestCode;
        String[] permissions;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (listener == null) {
                // Re-created after process death: the caller is gone.
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            // The fragment's own request, so the answer comes back to this fragment's
            // onRequestPermissionsResult rather than the activity's.
            requestPermissions(permissions, requestCode);
        }

        @Override
        public void onRequestPermissionsResult(int code, String[] perms, int[] grantResults) {
            // The result arrays are ignored and the originally requested permissions are checked
            // again. For example, a storage request with read granted and write refused gives
            // onPermissionDenied([WRITE_EXTERNAL_STORAGE]).
            String[] denied = getDeniedPermissions(getActivity(), permissions);
            if (denied.length == 0) {
                listener.onPermissionGranted();
            } else {
                listener.onPermissionDenied(denied);
            }
            // Removed after the listener runs. State loss is allowed so the removal does not throw
            // once the activity has saved its state.
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
