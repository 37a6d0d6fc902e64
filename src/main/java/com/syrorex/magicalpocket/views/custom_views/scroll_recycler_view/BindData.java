package com.syrorex.magicalpocket.views.custom_views.scroll_recycler_view;

import java.util.List;

/**
 * What a page gives ScrollRecyclerView: the left entries (L) with their row layout and binding,
 * including the selected / unselected look, and the right groups (R).
 */
public interface BindData<L, R> {
    List<L> getLeftData();

    List<R> getRightData();

    int getLeftLayoutId();

    int getRightLayoutId();

    void bindLeftView(BaseViewAdapter.BaseHolder holder, int position, L data);

    void bindRightView(BaseViewAdapter.BaseHolder holder, int position, R data);

    void rightItemClickListener(BaseViewAdapter.BaseHolder holder, int position, R data);

    void bindDefaultStatus(BaseViewAdapter.BaseHolder holder, int position, L data);

    void bindSelectStatus(BaseViewAdapter.BaseHolder holder, int position, L data);
}
