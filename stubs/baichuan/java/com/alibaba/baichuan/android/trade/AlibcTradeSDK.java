// Stand-in for the Alibaba Baichuan trade SDK: nothing is held, so there is nothing to tear down.
package com.alibaba.baichuan.android.trade;

public class AlibcTradeSDK {

    public static void destory() {
    }
}
