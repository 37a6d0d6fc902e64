package com.zalteria.model.rest.bean;

/** Reading-progress circle state saved per user, page class and day. */
public class CircleBarAlreadyDTO {
    public String userId;
    public String className;
    public String date;
    public int alreadyProgress;
}
