/*
 * Reacts to broadcasts with the action new_msg_received_action by fetching the current user's
 * unread messages through MQManager. On success it first posts the unread count on the data bus
 * for the main view. It then turns each message into a MessageDTO flagged isMeiqia with type 3,
 * using the agent nickname as title, the content as description, the avatar as picture and a fixed
 * deep link. These are queued and sent through MessageManager. A failure is only logged, so no tip
 * is posted and nothing is queued.
 */
package com.syrorex.magicalpocket.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.common.MessageManager;
import com.syrorex.magicalpocket.views.responses.MainViewResponse;
import com.meiqia.core.MQManager;
import com.meiqia.core.bean.MQMessage;
import com.meiqia.core.callback.OnGetMessageListCallback;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.LogUtil;
import com.zalteria.model.rest.bean.MessageDTO;

import java.util.ArrayList;
import java.util.List;

public class MeiqiaMessageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if ("new_msg_received_action".equals(intent.getAction())) {
            // 1、获取未读消息
            MQManager.getInstance(context).getUnreadMessages(ZalteriaApplication.getUserId_2(), new OnGetMessageListCallback() {
                @Override
                public void onSuccess(List<MQMessage> messageList) {
                    // The count is posted even for an empty list, so subscribers can receive 0.
                    // For example, three unread messages post 3 and then queue three DTOs.
                    BusProvider.getDataBusInstance().post(new MainViewResponse.ShowMeiqiaMessageTip(messageList.size()));
                    List<MessageDTO> origMessageList = new ArrayList<>();
                    for (MQMessage mqMessage : messageList){
                        MessageDTO messageDTO = new MessageDTO();
                        messageDTO.id = mqMessage.getId()+"";
                        messageDTO.isMeiqia = true;
                        messageDTO.type = 3;
                        messageDTO.title = mqMessage.getAgent_nickname();
                        messageDTO.disc = mqMessage.getContent();
                        messageDTO.headPic = mqMessage.getAvatar();
                        messageDTO.url = "sqkoudai.com://gl/meiqia";
                        origMessageList.add(messageDTO);
                    }
                    // An empty list skips both pushToQueue and send.
                    if (origMessageList.size()>0){
                        MessageManager.getInstance().pushToQueue(origMessageList);
                        MessageManager.getInstance().send();
                    }
                }
                // 获取失败
                @Override
                public void onFailure(int code, String message) {
                    LogUtil.e(message);
                }
            });
        }
    }
}
