// Stand-in for the Alibaba Baichuan trade SDK: a finished trade (never produced here).
package com.alibaba.baichuan.trade.biz.context;

public class AlibcTradeResult {
}
