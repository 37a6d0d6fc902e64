package com.zalteria.model.rest.bean;

/** Follow state of a user or source. */
public class FollowedDTO {
    public String id;
    public Short followed;
    public String followedUserId;
    public String siteId;
}
