package com.syrorex.magicalpocket.views.iviews;

/**
 * 任务积分 IView
 */

public interface IntegralView {
}
