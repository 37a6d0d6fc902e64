/*
 * Callbacks through which a screen receives custom option data and a list of babies, and learns
 * that an upload succeeded.
 */
package com.syrorex.magicalpocket.views;

import com.zalteria.model.rest.bean.BabyDTO;
import com.zalteria.model.rest.bean.CustomOptionDTO;

import java.util.List;

public interface CustomMadeQingDanView {
    void  getOptionData(CustomOptionDTO customOptionDTO);
    void setBabyView(List<BabyDTO> babies);
    void uploadSuccess();
}
