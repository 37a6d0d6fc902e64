// Stand-in for the Alibaba Baichuan trade SDK: open in the Taobao app or let the SDK choose.
package com.alibaba.baichuan.android.trade.model;

public enum OpenType {
    Auto, Native
}
