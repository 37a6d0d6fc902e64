// Stand-in for the Alibaba Baichuan trade SDK: a Taobao page opened by business code.
package com.alibaba.baichuan.android.trade.page;

public abstract class AlibcBasePage {
}
