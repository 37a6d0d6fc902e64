/*
 * Single callback that hands an implementing view a list of device records.
 */
package com.syrorex.magicalpocket.views.iviews;

import com.zalteria.model.rest.bean.DeviceDTO;

import java.util.List;

/**
 * 自动启动 IView
 */

public interface AutoStartPremissionView {
    void getAutoStartPage(List<DeviceDTO> model);
}
