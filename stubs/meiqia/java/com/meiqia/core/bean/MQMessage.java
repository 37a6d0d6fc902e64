// Stand-in for the Meiqia customer-chat SDK: one chat message (never produced here).
package com.meiqia.core.bean;

public class MQMessage {

    private long id;
    private String content;
    private String avatar;
    private String agent_nickname;

    public long getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getAgent_nickname() {
        return agent_nickname;
    }
}
