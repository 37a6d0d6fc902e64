/*
 * Builds and immediately shows an AppCompat alert with a title and two buttons, then restyles it:
 * both buttons get one text color, and the title view gets its own color and a 17sp size. Button
 * taps are posted to a Handler and forwarded to the ClickListener's confirm or cancel. The
 * negative path also dismisses alertDialog itself before calling cancel.
 */
package com.syrorex.magicalpocket.views.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.syrorex.magicalpocket.R;

import java.lang.reflect.Field;

public class CancleConfirmDialog {
    AlertDialog alertDialog;
    /**
     * Created on the constructing thread, so it needs that thread's Looper, and the posted
     * callbacks run on that thread.
     */
    private Handler handler = new Handler();

    public CancleConfirmDialog(Context context, String title, String positiveBtnText, String negativeBtnText, final ClickListener clickListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.Theme_AppCompat_Light_Dialog_Alert);
        builder.setTitle(title);
        builder.setPositiveButton(positiveBtnText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Posting defers the callback to a later message-loop pass, after the dialog's own
                // click handling has finished.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (clickListener != null) {
                                clickListener.confirm();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
        builder.setNegativeButton(negativeBtnText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (alertDialog != null) {
                                alertDialog.dismiss();
                            }
                            if (clickListener != null) {
                                clickListener.cancel();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
        // builder.show creates and shows the dialog. The buttons and the title view exist only
        // after that call, which is why the restyling comes after it.
        alertDialog = builder.show();
        alertDialog.getWindow().setWindowAnimations(R.style.vip_dialog_anim_style);
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.parseColor("#ff7272"));
        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#ff7272"));
        try {
            // The title view has no public accessor, so reflection reads the private mAlert
            // controller and then its mTitleView field. If either field name is absent, the
            // NoSuchFieldException is printed and the title keeps its default look.
            Field alertControllerField = AlertDialog.class.getDeclaredField("mAlert");
            alertControllerField.setAccessible(true);
            Object alertController = alertControllerField.get(alertDialog);
            Field titleView = alertController.getClass().getDeclaredField("mTitleView");
            titleView.setAccessible(true);
            TextView mTitle = (TextView) titleView.get(alertController);
            mTitle.setTextColor(Color.parseColor("#333333"));  //改变颜色
            // A plain float size is interpreted as sp.
            mTitle.setTextSize(17);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
    }

    public interface ClickListener {
        public void confirm();

        public void cancel();
    }
}
