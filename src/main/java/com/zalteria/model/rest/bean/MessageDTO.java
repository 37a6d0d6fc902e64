package com.zalteria.model.rest.bean;

import java.io.Serializable;
import java.util.List;

/** A pushed message / pop-up (type selects the dialog), queued by MessageManager. */
public class MessageDTO implements Serializable {
    public String id;
    public String pid;
    public String notifyId;
    public int type;
    public String title;
    public String disc;
    public String headPic;
    public String picUrl;
    public String url;
    public String androidUrl;
    public int meidou;
    public int seconds;
    public int miniShowTime;
    public int redTipType;
    public int redTipNum;
    public int isNumRedTip;
    public List<GoodDTO> billList;
    /** Set by the app. */
    public boolean isMeiqia;
    public boolean isTop;
    public boolean hasSend;

    /** Payout account, sent as JSON in disc. */
    public static class AccountInfo implements Serializable {
        public int accountType;
        public String accountInfo;
        public String discAndroid;
    }
}
