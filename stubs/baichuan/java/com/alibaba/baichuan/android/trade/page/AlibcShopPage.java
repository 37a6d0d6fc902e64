// Stand-in for the Alibaba Baichuan trade SDK: a Taobao shop page.
package com.alibaba.baichuan.android.trade.page;

public class AlibcShopPage extends AlibcBasePage {
    public AlibcShopPage(String shopId) {
    }
}
