/*
 * Shows a loading dialog that ignores outside touches. It states how many new bookmarks were
 * found, taking the count as a string, and displays a percentage that callers push in through
 * updateProgress.
 */
package com.syrorex.magicalpocket.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;

public class ProgressDialog extends Dialog {

    private Context context;

    private String markCount;

    TextView dataLoadingTv;
    TextView dataLoadingNumTv;

    public ProgressDialog(Context context, String markCount) {
        super(context, R.style.dialog);
        this.context = context;
        this.markCount = markCount;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_progress);
        ButterKnife.bind(this);
        this.setCanceledOnTouchOutside(false);

        dataLoadingNumTv.setText("找到" + markCount + "个新书签，加载中，请稍候...");
    }

    /**
     * Values at or above 100 are capped, so 130 shows "100%", while negative values pass through
     * unchanged. The text views exist only after onCreate, which runs on first show.
     */
    public void updateProgress(long progress) {

        if (progress >= 100) {
            progress = 100;
        }

        dataLoadingTv.setText(progress + "%");
    }

}
