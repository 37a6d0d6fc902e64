/*
 * Adds two features to a plain dialog: a dismiss callback that notifies two listeners, and
 * status-bar styling. It also keeps analytics data for the dialog. Callers fill dialogParams and
 * then call the impression or click upload. Both uploads first turn the "pid" entry into an int or
 * remove it, then pass the map to UploadMaidianStatsUtil. The map is changed in place, so an
 * impression report leaves it ready for later click reports.
 */
package com.syrorex.magicalpocket.views.base;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.alibaba.fastjson.JSONObject;
import com.syrorex.magicalpocket.common.UploadMaidianStatsUtil;

import java.lang.reflect.Field;

public class BaseDialog extends Dialog {
    /**
     * Both listeners are held here and called in turn by the one listener that setDisMiss
     * installs. This one runs first, then dialogManagerDismissListener.
     */
    private OnDismissListener dismissListener;
    public int messageType;

    public int dialogType;
    public JSONObject dialogParams = new JSONObject();//埋点固定信息
    private OnDismissListener dialogManagerDismissListener;

    public BaseDialog(@NonNull Context context) {
        super(context);
        setDisMiss();
    }

    public BaseDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        setDisMiss();
    }

    /**
     * Both constructors call this to install the forwarding listener. If a caller later uses
     * setOnDismissListener directly, the forwarder is replaced and neither stored listener is
     * called again, so callers should go through the two setters below.
     */
    private void setDisMiss() {
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (dismissListener != null) {
                    dismissListener.onDismiss(dialogInterface);
                }
                if (dialogManagerDismissListener != null) {
                    dialogManagerDismissListener.onDismiss(dialogInterface);
                }
            }
        });
    }

    public void setDismissListener(OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public void setDialogManagerDismissListener(OnDismissListener dialogManagerDismissListener) {
        this.dialogManagerDismissListener = dialogManagerDismissListener;
    }

    /**
     * Makes the status bar background transparent on the given window. If the window is null,
     * nothing happens.
     */
    public void setDialogStatusBar(Window window) {
        if (window != null) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Color.TRANSPARENT);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // From Android N on, the hidden DecorView field for the semi-transparent
                // status-bar colour is also set to transparent, through the dialog's own window.
                // Any failure, such as the class or field not existing on a device, is ignored and
                // the flags set above stay in effect.
                try {
                    Class<?> clazz = Class.forName("com.android.internal.policy.DecorView");
                    Field field = clazz.getDeclaredField("mSemiTransparentStatusBarColor");
                    field.setAccessible(true);
                    field.setInt(getWindow().getDecorView(), Color.TRANSPARENT);
                } catch (Exception e) {
                }
            }
        }
    }

    //弹窗曝光统计
    public void uploadDialogImpressionStat(int dialogType) {
        // Stored so later code can tell which dialog type was last reported.
        this.dialogType = dialogType;
        // pid is normalised in place: a null or empty value is removed, and any other value is
        // replaced by its int, e.g. "12" becomes 12, so later reports see the number. A value that
        // isn't an integer string makes parseInt throw, and nothing is sent.
        if (dialogParams.containsKey("pid") && TextUtils.isEmpty(dialogParams.getString("pid"))) {
            dialogParams.remove("pid");//如果pid为空移除pid
        }
        if (dialogParams.containsKey("pid") && !TextUtils.isEmpty(String.valueOf(dialogParams.get("pid")))) {
            dialogParams.put("pid", Integer.parseInt(String.valueOf(dialogParams.get("pid"))));
        }
        UploadMaidianStatsUtil.sendPopImpression(dialogType, dialogParams);
    }

    //弹窗点击统计
    public void uploadDialogClickStat(int clickType) {
        // Same pid normalisation as the impression report; after an impression the pid is already
        // an int, and it passes through unchanged.
        if (dialogParams.containsKey("pid") && TextUtils.isEmpty(dialogParams.getString("pid"))) {
            dialogParams.remove("pid");//如果pid为空移除pid
        }
        if (dialogParams.containsKey("pid") && !TextUtils.isEmpty(String.valueOf(dialogParams.get("pid")))) {
            dialogParams.put("pid", Integer.parseInt(String.valueOf(dialogParams.get("pid"))));
        }
        UploadMaidianStatsUtil.sendPopClick(clickType, dialogParams);
    }

    public void setTranslucentStatus() {
        // Unlike setDialogStatusBar, this clears the translucent flag and lays the content out
        // under the status bar, with light-status-bar (dark icon) styling.
        Window w=getWindow();
        w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        w.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        w.setStatusBarColor(Color.TRANSPARENT);
    }


}
