/*
 * Plain Serializable data holder for sign-in and reward state, including a nested ad key holder
 * and a pop-up MessageDTO.
 */
package com.zalteria.model.rest.bean;

import java.io.Serializable;

/** Sign-in / reading-reward state: coins, streak, the floating ball and the reward pop-up. */
public class SignItemDTO implements Serializable {
    public int signined;
    public int day;
    public int coin;
    public int gainCoin;
    public int tomorrowCoin;
    public int multiple;
    public String firstDone7DaysRemark;
    public int beanCount;
    public int nextBeanCount;
    public int time;
    public int resetMilliseconds;
    public int choujiangTime;
    /**
     * Boxed, so it can be null when absent, unlike the int fields, which default to 0.
     */
    public Long firstCallTime;
    public int showBall;
    public String ballPic;
    public int fireCellCount;
    public int fireDistance;
    public String className;
    public String huangtiao;
    public String androidDeeplink;
    public int showAd;
    public AdInfoDTO adInfo;
    public MessageDTO tishi;

    /**
     * Serializable so that the enclosing SignItemDTO can be serialized whole.
     */
    public static class AdInfoDTO implements Serializable {
        public String adKey;
    }
}
