/*
 * Shows a centered app-update prompt with a message, a start button and a later control, and
 * switches to a progress display while a download runs. Taps reach an OnButtonClickListener
 * through onClick. Progress arrives as Otto bus events, subscribed only while the dialog is
 * attached to its window. Each event updates the percentage text and bar on the UI thread and
 * hides the buttons the first time it finds the start button visible. The dialog closes at exactly
 * 100. onCreate reads the listener when noClickUpdateBtn is true, so it must be set before the
 * dialog is first shown for that automatic start to fire.
 */
package com.syrorex.magicalpocket.views.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.views.responses.MainViewResponse;
import com.zalteria.common.utils.BusProvider;
import com.squareup.otto.Subscribe;

public class CheckUpdateDialog extends Dialog {
    private Activity context;
    /**
     * When 1, onCreate makes the dialog non-cancelable and hides the later control; the value is
     * also passed back unchanged through onStartClick.
     */
    private long isUpdate;
    private String info;
    /**
     * When true, onCreate hides both buttons, shows the progress views at once and starts the
     * update through the listener.
     */
    private boolean noClickUpdateBtn;
    private CheckUpdateDialog.OnButtonClickListener onButtonClickListener;
    TextView updateContentTv;
    Button startUpdateBtn;
    ImageView later_update_btn;
    ProgressBar update_progress_pb;  //升级进度条
    TextView update_progress_tv;  //升级进度文字

    public View view;

    public CheckUpdateDialog(Activity context, long isUpdate, String info, boolean noClickUpdateBtn) {
        super(context, R.style.dialog);
        this.context = context;
        this.isUpdate = isUpdate;
        this.info = info;
        this.noClickUpdateBtn = noClickUpdateBtn;
    }

    @Override
    protected void onCreate(Bundle savedInstanceStance) {
        super.onCreate(savedInstanceStance);
        setContentView(R.layout.dialog_check_update_app);
        ButterKnife.bind(this);
        // Outside taps never close the dialog; the back key still can unless isUpdate is 1.
        setCanceledOnTouchOutside(false);
        //show at the center of the screen
        Window dialogWindow = getWindow();
        dialogWindow.setWindowAnimations(R.style.guidepopwindow_anim_style);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setDimAmount(0.8f);
        dialogWindow.setAttributes(lp);
        updateContentTv.setText(info);
        if (isUpdate == 1) {
            setCancelable(false);
            // INVISIBLE keeps the later control's space in the layout, whereas the
            // noClickUpdateBtn branch below uses GONE.
            later_update_btn.setVisibility(View.INVISIBLE);
        }
        if (noClickUpdateBtn) {
            later_update_btn.setVisibility(View.GONE);
            startUpdateBtn.setVisibility(View.GONE);
            update_progress_pb.setVisibility(View.VISIBLE);
            update_progress_tv.setVisibility(View.VISIBLE);
            // If no listener has been set yet, the automatic start is skipped and only the
            // progress views appear.
            if (onButtonClickListener != null)
                onButtonClickListener.onStartClick(isUpdate);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering on attach and unregistering on detach means progress events reach the dialog
        // only while it is in a window.
        BusProvider.getDataBusInstance().register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        BusProvider.getDataBusInstance().unregister(this);
    }

    /**
     * Called by the binder's debounced listeners for the two bound buttons; any other id does
     * nothing.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.later_update_btn:
                if (onButtonClickListener != null)
                    onButtonClickListener.onLaterClick();
                break;
            case R.id.start_update_btn:
                if (onButtonClickListener != null)
                    onButtonClickListener.onStartClick(isUpdate);
                break;
        }
    }

    @Subscribe
    public void updateDownloadProgress(MainViewResponse.UpdateApkDownloadProgressResponse response) {

        // Bus events may arrive on any thread, so the view updates are posted to the activity's UI
        // thread.
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                update_progress_tv.setText(response.progress + "%");
                update_progress_pb.setProgress(response.progress);
                // The switch to progress mode happens once; after the start button is GONE, later
                // events only update the text and bar, e.g. progress 42 shows "42%".
                if (startUpdateBtn.getVisibility() == View.VISIBLE) {
                    startUpdateBtn.setVisibility(View.GONE);
                    update_progress_tv.setVisibility(View.VISIBLE);
                    update_progress_pb.setVisibility(View.VISIBLE);
                    later_update_btn.setVisibility(View.INVISIBLE);
                }
                // Only a progress of exactly 100 dismisses the dialog.
                if (response.progress == 100)
                    dismiss();
            }
        });
    }

    /**
     * Uses the bound views, so it works only after onCreate has run; before that the fields are
     * null.
     */
    public void setContent(String content, String button) {
        updateContentTv.setText(content);
        startUpdateBtn.setText(button);
    }

    public interface OnButtonClickListener {
        public void onLaterClick();

        /**
         * state receives the isUpdate value given to the constructor.
         */
        public void onStartClick(long state);
    }

    public void setOnClickListener(CheckUpdateDialog.OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }
}
