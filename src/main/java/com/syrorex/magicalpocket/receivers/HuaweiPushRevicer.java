package com.syrorex.magicalpocket.receivers;

import android.text.TextUtils;

import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.model.DataCenter;

/**
 * 用于接收华为推送
 */

public class HuaweiPushRevicer extends HmsMessageService {

    public static final String TAG = "HuaweiPushRevicer";


    @Override
    public void onNewToken(String token) {
        // An empty token is ignored and the stored one is kept.
        if(!TextUtils.isEmpty(token)){
            // The token is saved whether or not a user is logged in, but it is uploaded only when
            // a user id is present.
            SharedPreferenesUtil.setDefultString(ZalteriaApplication.getContext(), "push_device_token",token);
            //如果登录了，将收到的推送token传给后台
            if(!TextUtils.isEmpty(ZalteriaApplication.getUserId_2())){
                DataCenter.getUserRestSource(ZalteriaApplication.getContext()).updateUserHuaweiToken(token);
            }
        }

    }

    /**
     * 自定义推送来的数据在 remoteMessage里,这里先不处理
     * @param remoteMessage
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
    }


}
