/*
 * Fills the current user's QR card screen. It reads the local user, asks the server for the QR
 * bitmap and sets the nickname and avatar on QRCodeView. getLocalUserInfo must run before
 * getMineQRCode because it sets the userId field used in the URL, and getHeadUrl keeps that order.
 */
package com.syrorex.magicalpocket.presenters;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.presenters.base.Presenter;
import com.syrorex.magicalpocket.views.iviews.QRCodeView;
import com.zalteria.common.constants.Constants;
import com.zalteria.common.utils.AsyncImageBitmapLoader;
import com.zalteria.common.utils.DeviceInfoUtil;
import com.zalteria.model.DataCenter;
import com.zalteria.model.database.bean.User;

public class QRCodePresenter extends Presenter {
    private QRCodeView qrCodeView;
    private String userId;

    public QRCodePresenter(Activity context, QRCodeView qrCodeView) {
        this.context = context;
        this.qrCodeView = qrCodeView;
    }

    /**
     * Does nothing when no local user is stored.
     */
    public void getHeadUrl() {
        User userInfo = getLocalUserInfo();
        if (userInfo == null) {
            return;
        }
        String headPic = userInfo.getHeadPic();
        getMineQRCode(headPic);
        qrCodeView.setUserName(userInfo.getNickname());
        Uri uri;
        // An empty head picture still sets a Uri, parsed from an empty string.
        if(TextUtils.isEmpty(headPic)){
            uri=Uri.parse("");
        }else{
            uri = Uri.parse(userInfo.getHeadPic());
        }
        qrCodeView.setHeadPic(uri);
    }

    private void getMineQRCode(String headPic) {
        // The query carries device fields, the user id and the head picture, which is Uri-encoded
        // or left empty.
        String url = Constants.DOMAIN_URL + "user/getQRCode?" + "dem=" + DeviceInfoUtil.getDem()
                + "&os=" + DeviceInfoUtil.getOs() + "&osv=" + DeviceInfoUtil.getOsv()
                + "&model=" + DeviceInfoUtil.getModel() + "&apv=" + DeviceInfoUtil.getVersionName(context)
                + "&imei=" + DeviceInfoUtil.getImei(context) + "&userId=" + this.userId+"&headPic="+(TextUtils.isEmpty(headPic)?"":Uri.encode(headPic));
        // The bitmap loads asynchronously and reaches the view through this callback.
        new AsyncImageBitmapLoader().loadBitmap(url, new AsyncImageBitmapLoader.ImageBitmapCallback() {
            @Override
            public void imageBitmapLoaded(Bitmap bitmap) {
                qrCodeView.setQRBitmap(bitmap);
            }
        });
    }

    private User getLocalUserInfo() {
        // This assignment is a side effect that getMineQRCode relies on.
        userId = ZalteriaApplication.getUserId_2();
        return DataCenter.getUserDbSource(ZalteriaApplication.getContext()).loadUserInfoByUserid();
    }
}
