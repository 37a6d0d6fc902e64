/*
 * Callbacks for a goods selection list: a full MarkListDTO refresh, new marks to add, or a network
 * error.
 */
package com.syrorex.magicalpocket.views.iviews;

import com.zalteria.model.rest.bean.MarkDTO;
import com.zalteria.model.rest.bean.MarkListDTO;

import java.util.List;

/**
 *  评论选择商品 IView
 */
public interface CommentSelectGoodView {
    void refreshSelectGoods(MarkListDTO response);
    void addNewMark(List<MarkDTO> newMarks);
    void netWorkError();
}
