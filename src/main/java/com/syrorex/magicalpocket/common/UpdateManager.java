/*
 * Compares the installed version code with the server's latest build and, when it is older, shows
 * one CheckUpdateDialog. checkUpdateInAppRun is the quiet check that respects a stored "later"
 * time for optional updates. checkUpdate is the manual check and adds a toast when no update is
 * needed. Both post to the UI thread, while updateDirectly shows the dialog on the caller's
 * thread. Choosing "later" stores the current time, and choosing start launches APKDownLoadService
 * with the download URL.
 */
package com.syrorex.magicalpocket.common;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.Toast;

import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.services.APKDownLoadService;
import com.syrorex.magicalpocket.views.dialog.CheckUpdateDialog;
import com.zalteria.common.utils.DateUtil;
import com.zalteria.common.utils.DeviceInfoUtil;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.model.rest.bean.AppConfigDTO;

/**
 *
 * Description :  检查升级提示框
 *
 */

public class UpdateManager {
    /**
     * Built once; because showNoticeDialog only builds it while null, later calls on the same
     * instance show nothing, even after a dismissal.
     */
    private CheckUpdateDialog checkUpdate;
    private Activity mContext;
    private DialogInterface.OnDismissListener dismissListener;
    /**
     * Returns this for chaining; it must be set before the dialog is first shown to be attached.
     */
    public UpdateManager setDismissListener(DialogInterface.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
        return this;
    }
    public UpdateManager(Activity context, AppConfigDTO.AppVersionDTO appVersionDTO) {
        mContext = context;
        mAppVersionDTO = appVersionDTO;
    }

    private AppConfigDTO.AppVersionDTO mAppVersionDTO;

    /**
     * 应用内检测更新，非强制更新在忽略时间过期后再提示
     */
    public void checkUpdateInAppRun() {
        // Returns when there is no version info or the installed code is already at or above
        // latestversion_build.
        if (mAppVersionDTO == null || DeviceInfoUtil.getVersionCode(mContext) >= mAppVersionDTO.latestversion_build)
            return;
        // Zero means the user has never chosen "later".
        long itime = SharedPreferenesUtil.getUpdateIgnoreTime(mContext);
        //update_method:0选择更新,1强制更新
        if (mAppVersionDTO.update_method == 1 || (mAppVersionDTO.update_method == 0 && (itime == 0 || DateUtil.isOvertime(itime, mAppVersionDTO.time_interval)))) {    //itime==0,从未忽略过更新
            mContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showNoticeDialog(mAppVersionDTO.update_method, mAppVersionDTO.updateinfo, mAppVersionDTO.download_url, false);
                }
            });
        }
    }

    /**
     * 设置检测更新
     */
    public boolean checkUpdate() {
        boolean needUpdate;
        // Unlike the in-app check, this ignores the stored "later" time and prompts for any newer
        // build.
        if (mAppVersionDTO != null && DeviceInfoUtil.getVersionCode(mContext) < mAppVersionDTO.latestversion_build) {
            needUpdate = true;
            mContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showNoticeDialog(mAppVersionDTO.update_method, mAppVersionDTO.updateinfo, mAppVersionDTO.download_url, false);
                }
            });
        } else {
            needUpdate = false;
            mContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(ZalteriaApplication.getContext(), "已经是最新版本", Toast.LENGTH_SHORT).show();
                }
            });
        }
        return needUpdate;
    }

    public void updateDirectly() {
        if (mAppVersionDTO != null && DeviceInfoUtil.getVersionCode(mContext) < mAppVersionDTO.latestversion_build) {
            // isDirect is true here, and the dialog is shown on the calling thread, so this must
            // be called from the UI thread.
            showNoticeDialog(mAppVersionDTO.update_method, mAppVersionDTO.updateinfo, mAppVersionDTO.download_url, true);
        }
    }

    /**
     * 提示更新
     */
    private void showNoticeDialog(final long method, String info, final String url, boolean isDirect) {
        try {
            // Skips showing if the activity is destroyed or finishing, since a dialog cannot be
            // attached then.
            if (checkUpdate == null && !mContext.isDestroyed() && !mContext.isFinishing()) {
                checkUpdate = new CheckUpdateDialog(mContext, method, info, isDirect);
                checkUpdate.setOnClickListener(new CheckUpdateDialog.OnButtonClickListener() {
                    @Override
                    public void onLaterClick() {
                        checkUpdate.dismiss();
                        // The stored time is what checkUpdateInAppRun later compares against
                        // time_interval.
                        SharedPreferenesUtil.storeUpdateIgnoreTime(mContext, DateUtil.getCurrentTime());
                    }

                    @Override
                    public void onStartClick(long method) {
                        // Hands the download URL to the download service; the dialog is not
                        // dismissed here.
                        APKDownLoadService.startService(mContext, url);
                    }
                });
                if (dismissListener != null) {
                    checkUpdate.setOnDismissListener(dismissListener);
                }
                checkUpdate.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



}
