/*
 * Loads one page of JD goods for a category and sort order on a background thread and reports it
 * to the view. A PageManager, set beforehand, holds the page cursor and the page size. A refresh
 * rewinds the cursor to page 1, and each non-empty page advances it so the next load-more fetches
 * the following page. isFromMain picks which of two listing requests is made.
 */
package com.syrorex.magicalpocket.presenters;

import android.app.Activity;

import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.presenters.base.Presenter;
import com.syrorex.magicalpocket.views.iviews.PindaoGoodListView;
import com.zalteria.common.utils.LogUtil;
import com.zalteria.common.utils.PageManager;
import com.zalteria.common.utils.ThreadManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.response.JdRestResponse;

import java.net.HttpURLConnection;

public class JingdongPindaoGoodListPresenter extends Presenter {
    /**
     * Set before each request: true for a refresh, false for a load-more.
     */
    public boolean isTopRefresh = false;
    private PageManager manager;
    private PindaoGoodListView pindaoGoodListView;

    public JingdongPindaoGoodListPresenter(PindaoGoodListView pindaoGoodListView, Activity context) {
        this.pindaoGoodListView = pindaoGoodListView;
        this.context = context;
    }


    public void setManager(PageManager manager) {
        this.manager = manager;
    }

    /**
     * setManager must have been called first. Callbacks to the view are made from the worker
     * thread, not the UI thread.
     */
    public void loadGoodsFromServer(final boolean isFromMain,final boolean isLoadMore, final int cid, final int sort) {
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (!isLoadMore) {
                        manager.current_page = 1;
                        isTopRefresh = true;
                    } else {
                        isTopRefresh = false;
                    }
                    JdRestResponse.ListJdPindaoGoodsResponse jdPindaoGoodsResponse;
                    if(isFromMain){
                        jdPindaoGoodsResponse = DataCenter.getJingdongRestSource(ZalteriaApplication.getContext()).findJdGoodsResponse(cid,manager.current_page,manager.page_num,sort);
                    }else {
                        jdPindaoGoodsResponse = DataCenter.getJingdongRestSource(ZalteriaApplication.getContext()).listJdPindaoGoods(cid,manager.current_page,manager.page_num,sort);
                    }
                    // A response without data reaches the view neither as goods nor as an error.
                    if (jdPindaoGoodsResponse.data != null) {

                        if (jdPindaoGoodsResponse.code == HttpURLConnection.HTTP_OK) {
                            // Example: a first page with 20 items and isLastPage 0 leaves
                            // isLastPage false and moves current_page from 1 to 2. An empty list
                            // marks the last page and keeps the page number, even when the server
                            // sent 0.
                            manager.isLastPage = jdPindaoGoodsResponse.data.isLastPage == 0 ? false : true;
                            if (jdPindaoGoodsResponse.data.list != null && !jdPindaoGoodsResponse.data.list.isEmpty()) {
                                manager.current_page++;
                            } else {
                                manager.isLastPage = true;
                            }
                            pindaoGoodListView.refreshGoodListFromServer(jdPindaoGoodsResponse.data);
                        } else {
                            pindaoGoodListView.netWorkError();
                        }

                    }

                } catch (Exception e) {
                    // Every failure, including network exceptions, is logged and reported to the
                    // view as a network error.
                    LogUtil.e(e.getMessage());
                    pindaoGoodListView.netWorkError();
                }
            }
        });
    }
}
