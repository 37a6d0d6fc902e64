/*
 * Shows a centered dialog that hands a code to another app through the clipboard and asks the rest
 * of the app to open a url. The bag button checks that a specific package is installed, writes tkl
 * to the clipboard, shows a progress bar and posts an open event carrying url on the data bus. The
 * dialog stays registered on that bus while attached to its window and closes itself when a
 * GoOtherAppResponse arrives. The close button instead blanks the clipboard and dismisses.
 */
package com.syrorex.magicalpocket.views.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.views.activities.PersonalMarkContentBaseActivity;
import com.syrorex.magicalpocket.views.activities.PublicMarkContentBaseActivity;
import com.syrorex.magicalpocket.views.base.BaseActivity;
import com.syrorex.magicalpocket.views.custom_views.ToastFactory;
import com.syrorex.magicalpocket.views.responses.MainViewResponse;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.PackageInfoUtil;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.squareup.otto.Subscribe;

public class BindPddDialog extends Dialog {


    /**
     * Filled by the view binder during ButterKnife.bind; it is null before onCreate runs.
     */
    ProgressBar dialog_bind_pdd_progress_bar;

    private Activity context;
    private String url;
    /**
     * Text placed on the clipboard when the bag button is pressed; url is what gets sent in the
     * open event.
     */
    private String tkl;

    public BindPddDialog(Activity context, String url,String tkl) {
        super(context,R.style.dialog);
        this.url = url;
        this.tkl = tkl;
        this.context = context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_bind_pdd_account);
        // Must follow setContentView, because the binder looks the views up in the inflated
        // layout.
        ButterKnife.bind(this);

        // Only the close button or the bus event ends the dialog; a tap outside does nothing.
        setCanceledOnTouchOutside(false);

        Window dialogWindow = this.getWindow();
        dialogWindow.setWindowAnimations(R.style.taobao_anim_style);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        // Darkens the content behind the dialog to 80%.
        dialogWindow.setDimAmount(0.8f);
        // The width is converted from 320 dp to pixels for the current screen, and setAttributes
        // applies the edited params to the window.
        lp.width = ScreenCalcUtil.dip2px(context, 320);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration is tied to the window lifetime, so events posted while the dialog is
        // detached are not delivered to it.
        BusProvider.getDataBusInstance().register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        BusProvider.getDataBusInstance().unregister(this);
    }

    /**
     * This is package-visible logic reached through the binder's debounced listeners; ids other
     * than the two buttons are ignored.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_bind_pdd_close_btn: {
                //关闭按钮
                try {
                    ClipboardManager clipboardManager = (ClipboardManager) ZalteriaApplication.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    // Replacing the primary clip with an empty plain-text clip clears any code
                    // left there. A failure is only logged, and the dialog is dismissed anyway.
                    ClipData clipData = ClipData.newPlainText(null, "");
                    clipboardManager.setPrimaryClip(clipData);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                dismiss();
            }
            break;
            case R.id.dialog_bind_pdd_bag: {
                // If the package is missing, only a toast is shown and the dialog stays open.
                boolean isIn = PackageInfoUtil.isInstalled(context, "com.xunmeng.pinduoduo");
                if (!isIn) {
                    ToastFactory.showNormalToast("未安装「拼多多」");
                }else {
                    // With an empty url the tap does nothing at all: no clipboard write, no
                    // progress bar, no event.
                    if(!TextUtils.isEmpty(url)) {
                        try {
                            // These timestamps and the checkClipboard flag are set just before tkl
                            // is written, so they all mark the moment of that write.
                            PublicMarkContentBaseActivity.previousCheckClipboardTime = System.currentTimeMillis();
                            PersonalMarkContentBaseActivity.previousCheckClipboardTime = System.currentTimeMillis();
                            BaseActivity.checkClipboard = true;
                            ClipboardManager clipboardManager = (ClipboardManager) ZalteriaApplication.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                            ClipData clipData = ClipData.newPlainText(null, tkl);
                            clipboardManager.setPrimaryClip(clipData);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The spinner stays visible until the dialog is dismissed by the
                        // GoOtherAppResponse subscriber.
                        dialog_bind_pdd_progress_bar.setVisibility(View.VISIBLE);
                        BusProvider.getDataBusInstance().post(new MainViewResponse.OpenPinduoduo(url));
                    }
                }
            }
            break;
            default:
                break;
        }
    }



    //跳转到其他App后关闭弹窗
    @Subscribe
    public void webViewLoadSuccessResponse(MainViewResponse.GoOtherAppResponse otherAppResponse) {
        // Otto delivers events on the posting thread, so dismiss is moved onto the activity's UI
        // thread.
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        });

    }

}
