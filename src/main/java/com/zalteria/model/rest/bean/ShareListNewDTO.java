package com.zalteria.model.rest.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** One share of the user, with what was shared and who opened it. */
public class ShareListNewDTO {
    public String channelName;
    public long share_time;
    public int uv;
    public List<MarkInfoBean> markInfo;
    public ArrayList<WxShareUserBean> wxShareUser;

    public static class MarkInfoBean {
        public long articleId;
        public String title;
    }

    public static class WxShareUserBean implements Serializable {
        public String weixin_nickname;
        public String weixin_head_pic;
    }
}
