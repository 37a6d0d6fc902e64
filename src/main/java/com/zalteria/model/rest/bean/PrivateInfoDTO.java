/*
 * Plain data holder for one conversation's name, icon and latest message.
 */
package com.zalteria.model.rest.bean;

/** A private-message conversation. */
public class PrivateInfoDTO {
    public String nickName;
    public String iconUrl;
    public String latestMessage;
    public long latestMessageCreateTime;
}
