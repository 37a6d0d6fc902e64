/*
 * Shows a simple confirm dialog whose layout is chosen by the caller, and fills the title, message
 * and button texts through the show overloads. The layout id is stored at construction and
 * inflated in onCreate, where the view fields are bound. Each show overload calls show() first, so
 * onCreate has run and the fields exist before their text is set. A submit click notifies the
 * optional listener and then dismisses; a cancel click only dismisses.
 */
package com.syrorex.magicalpocket.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syrorex.magicalpocket.R;

public class CustomDialog extends Dialog {

    @Bind(R.id.dialog_message_tv)
    TextView dialog_message_tv;

    @Bind(R.id.dialog_title_tv)
    TextView dialog_title_tv;

    // Not every layout has a cancel button
    @Nullable
    @Bind(R.id.dialog_cancel_tv)
    TextView dialog_cancel_tv;

    @Bind(R.id.dialog_submit_tv)
    TextView dialog_submit_tv;

    private Context context;

    private int layoutId;

    private OnButtonClickListener onButtonClickListener;

    /**
     * The layoutId layout must contain the submit, title and message views, or binding fails in
     * onCreate.
     */
    public CustomDialog(Context context,int layoutId) {
        super(context, R.style.dialog);
        this.context = context;
        this.layoutId = layoutId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutId);
        ButterKnife.bind(this);
        // Touching outside the window does not close this dialog.
        setCanceledOnTouchOutside(false);
    }

    @Nullable
    @OnClick({R.id.dialog_submit_tv, R.id.dialog_cancel_tv})
    void onClick(View v) {
        switch (v.getId()) {
            // The listener runs before dismiss, so it is called while the dialog is still showing.
            case R.id.dialog_submit_tv:
                if (onButtonClickListener != null) {
                    onButtonClickListener.onClick();
                }
                dismiss();
                break;
            case R.id.dialog_cancel_tv:
                dismiss();
                break;
        }
    }

    public void show(String message) {
        // show() must come first: on the first call it triggers onCreate, which binds the TextView
        // used below.
        show();
        dialog_message_tv.setText(message);
    }

    public void show(String title, String message) {
        show();
        dialog_title_tv.setText(title);
        dialog_message_tv.setText(message);
    }

    public void show(String title, String message, String submitStr) {
        show();
        dialog_title_tv.setText(title);
        dialog_message_tv.setText(message);
        dialog_submit_tv.setText(submitStr);
    }

    /**
     * This overload sets the cancel text, so it needs a layout that has the cancel view.
     */
    public void show(String title, String message, String cancelStr, String submitStr) {
        show();
        dialog_title_tv.setText(title);
        dialog_message_tv.setText(message);
        dialog_cancel_tv.setText(cancelStr);
        dialog_submit_tv.setText(submitStr);
    }

    public void setOnClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }

    public interface OnButtonClickListener {
        void onClick();
    }
}
