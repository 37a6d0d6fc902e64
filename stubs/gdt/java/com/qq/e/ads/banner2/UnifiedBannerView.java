// Stand-in for the GDT (Tencent ads) SDK: the banner container. There is no ad service on this
// device, so loadAD() answers onNoAD, posted to the main thread, and the banner stays empty.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.qq.e.comm.util.AdError;

public class UnifiedBannerView extends FrameLayout {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private UnifiedBannerADListener mListener;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        mListener = listener;
    }

    public void loadAD() {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onNoAD(new AdError());
                }
            }
        });
    }

    public void destroy() {
        mListener = null;
        removeAllViews();
    }
}
