/*
 * Receives callbacks from the HMS push service. A non-empty new token is saved in default shared
 * preferences under push_device_token. When a user id is present, the token is also sent through
 * the user REST source; an empty token is ignored entirely. Each incoming message's data is parsed
 * as a JSON array of MessageDTO and handed to SendMessageService with false as its last argument.
 */
package com.syrorex.magicalpocket.receivers;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.services.SendMessageService;
import com.zalteria.common.utils.JsonUtil;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.bean.MessageDTO;

import java.util.ArrayList;

/**
 * 用于接收华为推送
 */

public class HuaweiPushRevicer extends HmsMessageService {

    public static final String TAG = "HuaweiPushRevicer";


    @Override
    public void onNewToken(String token) {
        if(!TextUtils.isEmpty(token)){
            SharedPreferenesUtil.setDefultString(ZalteriaApplication.getContext(), "push_device_token",token);
            //如果登录了，将收到的推送token传给后台
            if(!TextUtils.isEmpty(ZalteriaApplication.getUserId_2())){
                DataCenter.getUserRestSource(ZalteriaApplication.getContext()).updateUserHuaweiToken(token);
            }
        }

    }

    /**
     * 自定义推送来的数据在 remoteMessage里,是MessageDTO列表的json,交给SendMessageService发送
     * @param remoteMessage
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        // The data string must be a JSON array; a JSON object or other shape makes Gson throw
        // instead of returning a list.
        ArrayList<MessageDTO> messageDTOList = JsonUtil.getGSON().fromJson(remoteMessage.getData(), new TypeToken<ArrayList<MessageDTO>>(){}.getType());
        SendMessageService.startService(this, messageDTOList, false);
    }


}
