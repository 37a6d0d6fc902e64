package com.zalteria.model.rest.bean;

/** Reward for reading; tishi is the pop-up message to show. */
public class ReadRewardDTO {
    public int rewarded;
    public MessageDTO tishi;
}
