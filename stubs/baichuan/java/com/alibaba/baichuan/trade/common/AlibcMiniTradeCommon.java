// Stand-in for the Alibaba Baichuan SDK: the application context the SDK works with.
package com.alibaba.baichuan.trade.common;

import android.content.Context;

public class AlibcMiniTradeCommon {
    public static Context context;
}
