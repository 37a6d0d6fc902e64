package com.syrorex.magicalpocket.common;

import android.content.Intent;
import android.text.TextUtils;

import com.syrorex.magicalpocket.ProcessMonitor;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.views.responses.MainViewResponse;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.model.rest.bean.MessageDTO;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Holds pushed messages until the app is in the foreground, then hands them out by type. Type 2
 * goes to the event bus as red tips, and types 1 and 3 to 10 go out in one broadcast. Messages of
 * any other type are never taken out and stay queued.
 */
public class MessageManager {

    /**
     * A concurrent queue lets pushing and sending iterate and remove at the same time without a
     * ConcurrentModificationException.
     */
    private Queue<MessageDTO> messageQueue = new ConcurrentLinkedQueue<>();

    private static MessageManager messageManager;

    public static MessageManager getInstance() {
        if (messageManager == null) {
            messageManager = new MessageManager();
        }
        return messageManager;
    }

    private MessageManager() {
    }

    public void pushToQueue(List<MessageDTO> messageDTOS) {
        for (MessageDTO mes : messageDTOS) {
            pushToQueue(mes);
        }
    }

    public void pushToQueue(MessageDTO messageDTO) {
        // replace any queued message with the same id
        Iterator<MessageDTO> it = messageQueue.iterator();
        while (it.hasNext()) {
            MessageDTO mes = it.next();
            // Messages with an empty id are never matched, so two of them both stay queued. A
            // replaced message moves to the tail, because the new copy is offered after the old
            // one is removed.
            if (!TextUtils.isEmpty(mes.id) && !TextUtils.isEmpty(messageDTO.id) && mes.id.equals(messageDTO.id)) {
                it.remove();
            }
        }
        messageQueue.offer(messageDTO);
    }


    /**
     * When the app is not in the foreground nothing is taken from the queue. The "send_message"
     * flag is set to true instead, and stays true until a foreground send or sendOnResume clears
     * it.
     */
    public void send() {
        try {
            if (ProcessMonitor.isCompatForeground) {
                sendRedTipMessage();
                sendOrderMessage();
                SharedPreferenesUtil.setDefultBoolean(ZalteriaApplication.getContext(), "send_message", false);
            } else {
                SharedPreferenesUtil.setDefultBoolean(ZalteriaApplication.getContext(), "send_message", true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Sends regardless of the ProcessMonitor state and clears the pending flag.
     */
    public void sendOnResume() {

        sendRedTipMessage();
        sendOrderMessage();
        SharedPreferenesUtil.setDefultBoolean(ZalteriaApplication.getContext(), "send_message", false);
    }

    /**
     * Each pass pulls one type out of the queue into its own extra. The mapping is 1 orderMessage,
     * 6 orderMyMessage, 4 activityMessage, 8 tbkInquireMessage, 7 meidouMessage, 3 miniMessage, 5
     * catMessage, 9 moneyMessage and 10 knowAppMessage.
     */
    private void sendOrderMessage() {
        try {
            Iterator<MessageDTO> it = messageQueue.iterator();
            ArrayList<MessageDTO> messages = new ArrayList<>();
            while (it.hasNext()) {
                MessageDTO b = it.next();
                if (b.type == 1) {
                    messages.add(b);
                    it.remove();
                }
            }
            Iterator<MessageDTO> itMy = messageQueue.iterator();
            ArrayList<MessageDTO> myMessages = new ArrayList<>();
            while (itMy.hasNext()) {
                MessageDTO c = itMy.next();
                if (c.type == 6) {
                    myMessages.add(c);
                    itMy.remove();
                }
            }
            Iterator<MessageDTO> itActivity = messageQueue.iterator();
            ArrayList<MessageDTO> activityMessages = new ArrayList<>();
            while (itActivity.hasNext()) {
                MessageDTO c = itActivity.next();
                if (c.type == 4) {
                    activityMessages.add(c);
                    itActivity.remove();
                }
            }
            Iterator<MessageDTO> itTbkInquire = messageQueue.iterator();
            ArrayList<MessageDTO> tbkInquireMessages = new ArrayList<>();
            while (itTbkInquire.hasNext()) {
                MessageDTO t = itTbkInquire.next();
                if (t.type == 8) {
                    tbkInquireMessages.add(t);
                    itTbkInquire.remove();
                }
            }
            Iterator<MessageDTO> itMeidou = messageQueue.iterator();
            ArrayList<MessageDTO> meidouMessages = new ArrayList<>();
            while (itMeidou.hasNext()) {
                MessageDTO m = itMeidou.next();
                if (m.type == 7) {
                    meidouMessages.add(m);
                    itMeidou.remove();
                }
            }
            ArrayList<MessageDTO> miniMessages = new ArrayList<>();
            Iterator<MessageDTO> itMini = messageQueue.iterator();
            while (itMini.hasNext()) {
                MessageDTO b = itMini.next();
                if (b.type == 3) {
                    miniMessages.add(b);
                    itMini.remove();
                }

            }
            ArrayList<MessageDTO> catMessages = new ArrayList<>();
            Iterator<MessageDTO> itCat = messageQueue.iterator();
            while (itCat.hasNext()) {
                MessageDTO b = itCat.next();
                if (b.type == 5) {
                    catMessages.add(b);
                    itCat.remove();
                }
            }

            ArrayList<MessageDTO> moneyTbkMessages = new ArrayList<>();
            Iterator<MessageDTO> itMoneyTbk = messageQueue.iterator();
            while (itMoneyTbk.hasNext()) {
                MessageDTO b = itMoneyTbk.next();
                if (b.type == 9) {
                    moneyTbkMessages.add(b);
                    itMoneyTbk.remove();
                }
            }
            ArrayList<MessageDTO> knowAppMessages = new ArrayList<>();
            Iterator<MessageDTO> knowAppIt = messageQueue.iterator();
            while (knowAppIt.hasNext()) {
                MessageDTO b = knowAppIt.next();
                if (b.type == 10) {
                    knowAppMessages.add(b);
                    knowAppIt.remove();
                }
            }
            Intent intent = new Intent();
            intent.setAction("com.syrorex.magicalpocket.broadcast.receiver.message");
            // An extra is added only when its list is non-empty, so a receiver must treat a
            // missing key as no messages of that type.
            if (!messages.isEmpty()) {
                intent.putExtra("orderMessage", messages);
            }
            if (!myMessages.isEmpty()) {
                intent.putExtra("orderMyMessage", myMessages);
            }
            if (!activityMessages.isEmpty()) {
                intent.putExtra("activityMessage", activityMessages);
            }
            if (!miniMessages.isEmpty()) {
                intent.putExtra("miniMessage", miniMessages);
            }
            if (!catMessages.isEmpty()) {
                intent.putExtra("catMessage", catMessages);
            }
            if (!tbkInquireMessages.isEmpty()) {
                intent.putExtra("tbkInquireMessage", tbkInquireMessages);
            }
            if (!meidouMessages.isEmpty()) {
                intent.putExtra("meidouMessage", meidouMessages);
            }
            if (!moneyTbkMessages.isEmpty()) {
                intent.putExtra("moneyMessage", moneyTbkMessages);
            }
            if (!knowAppMessages.isEmpty()) {
                intent.putExtra("knowAppMessage", knowAppMessages);
            }
            // No broadcast is sent at all when none of the types matched.
            if (!messages.isEmpty() || !myMessages.isEmpty() || !activityMessages.isEmpty() || !miniMessages.isEmpty() || !catMessages.isEmpty()
                    || !tbkInquireMessages.isEmpty() || !meidouMessages.isEmpty() || !moneyTbkMessages.isEmpty() || !knowAppMessages.isEmpty()) {
                ZalteriaApplication.getContext().sendBroadcast(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void sendRedTipMessage() {
        try {
            Iterator<MessageDTO> it2 = messageQueue.iterator();
            List<MessageDTO> messages = new ArrayList<>();
            while (it2.hasNext()) {
                MessageDTO b = it2.next();
                if (b.type == 2) {
                    messages.add(b);
                    it2.remove();
                }
            }
            // The counts are stored before the bus post, so a subscriber reading them already sees
            // these messages added.
            if (!messages.isEmpty()) {
                storeRedTipCount(messages);
                BusProvider.getDataBusInstance().post(new MainViewResponse.ShowRedTipMessage(messages));

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds each message's redTipNum to the stored unread counter for its redTipType: 1 like, 2
     * comment, 3 collect, 4 fans. The tip style is overwritten by the latest isNumRedTip. Type 5
     * only raises the follow-update flag, and other types are ignored. For example, a stored like
     * count of 3 plus a message with redTipNum 2 leaves 5.
     */
    public void storeRedTipCount(List<MessageDTO> messageDTOS) {
        for (MessageDTO messageDTO : messageDTOS) {
            if (messageDTO.redTipType == 1) {
                int likeNum = SharedPreferenesUtil.getUserInt(ZalteriaApplication.getContext(), "unread_like_num");
                SharedPreferenesUtil.setUserInt(ZalteriaApplication.getContext(), likeNum + messageDTO.redTipNum, "unread_like_num");
                SharedPreferenesUtil.setUserInt(ZalteriaApplication.getContext(), messageDTO.isNumRedTip, "like_red_tip_type");
            } else if (messageDTO.redTipType == 2) {
                int commentNum = SharedPreferenesUtil.getUserInt(ZalteriaApplication.getContext(), "unread_comment_num");
                SharedPreferenesUtil.setUserInt(ZalteriaApplication.getContext(), commentNum + messageDTO.redTipNum, "unread_comment_num");
                SharedPreferenesUtil.setUserInt(ZalteriaApplication.getContext(), messageDTO.isNumRedTip, "comment_red_tip_type");
            } else if (messageDTO.redTipType == 3) {
                int collectNum = SharedPreferenesUtil.getUserInt(ZalteriaApplication.getContext(), "unread_collect_num");
                SharedPreferenesUtil.setUserInt(ZalteriaApplication.getContext(), collectNum + messageDTO.redTipNum, "unread_collect_num");
                SharedPreferenesUtil.setUserInt(ZalteriaApplication.getContext(), messageDTO.isNumRedTip, "collect_red_tip_type");
            } else if (messageDTO.redTipType == 4) {
                int fansNum = SharedPreferenesUtil.getUserInt(ZalteriaApplication.getContext(), "unread_fans_num");
                SharedPreferenesUtil.setUserInt(ZalteriaApplication.getContext(), fansNum + messageDTO.redTipNum, "unread_fans_num");
                SharedPreferenesUtil.setUserInt(ZalteriaApplication.getContext(), messageDTO.isNumRedTip, "like_red_tip_type");
            } else if (messageDTO.redTipType == 5) {
                SharedPreferenesUtil.setDefultBoolean(ZalteriaApplication.getContext(), "new_follow_update", true);
            }

        }
    }


    /**
     * Sum of the four unread counters. It is assigned only after all four reads succeed, so any
     * failure returns 0 rather than a partial total.
     */
    public static int getTotalPersonalHomeRedTip() {
        int unreadCollectNum = 0;
        try {
            unreadCollectNum = SharedPreferenesUtil.getUserInt(ZalteriaApplication.getContext(), "unread_collect_num") + SharedPreferenesUtil.getUserInt(ZalteriaApplication.getContext(), "unread_comment_num") + SharedPreferenesUtil.getUserInt(ZalteriaApplication.getContext(), "unread_like_num")
                    + SharedPreferenesUtil.getUserInt(ZalteriaApplication.getContext(), "unread_fans_num");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return unreadCollectNum;
    }

}
