/*
 * Loads the goods a user can pick for a comment, one page at a time through MarkRestSource, and
 * reports the results to CommentSelectGoodView. Requests read current_page and page_num from a
 * PageManager that must be set before any load, and the bus response updates its isLastPage. When
 * a mark-added event of type 1 arrives, each mark is fetched again as a good on a delayed worker
 * task. The rebuilt marks are then passed to the view.
 */
package com.syrorex.magicalpocket.presenters;

import android.app.Activity;
import android.text.TextUtils;

import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.common.MarkCreateUtil;
import com.syrorex.magicalpocket.presenters.base.Presenter;
import com.syrorex.magicalpocket.views.iviews.CommentSelectGoodView;
import com.syrorex.magicalpocket.views.responses.MarkViewResponse;
import com.zalteria.common.utils.PageManager;
import com.zalteria.common.utils.ThreadManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.MarkRestSource;
import com.zalteria.model.rest.bean.GoodDTO;
import com.zalteria.model.rest.bean.MarkDTO;
import com.zalteria.model.rest.response.MarkRestResponse;
import com.squareup.otto.Subscribe;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 精选评论里精选商品列表
 */

public class CommentSelectGoodPresenter extends Presenter {

    private CommentSelectGoodView commentSelectGoodView;
    private MarkRestSource markRestSource;

    private PageManager pageManager;

    public String lastUpDate;
    public boolean isLoadMore;

    public CommentSelectGoodPresenter(CommentSelectGoodView commentSelectGoodView, Activity context) {
        this.commentSelectGoodView = commentSelectGoodView;
        // context is not declared in this class; it comes from the Presenter base class.
        this.context = context;
        this.markRestSource = DataCenter.getMarkRestSource(ZalteriaApplication.getContext());
    }

    public void setPageManager(PageManager pageManager) {
        this.pageManager = pageManager;
    }

    /**
     * 评论可选商品列表
     *
     */
    public void commentListGoods(boolean isPull) {
        // A non-pull load calls init() on the page manager before the request, while a pull keeps
        // the current page.
        if (!isPull)
            pageManager.init();
        // pageManager is read directly, so setPageManager must have been called before this.
        markRestSource.commentListGoods(pageManager.current_page, pageManager.page_num);
    }

    public void willSelectedMarkList(boolean isPull) {
        if (!isPull)
            pageManager.init();
        // Uses the same paging rule as commentListGoods but a different source call.
        markRestSource.willSelectedMarkList(pageManager.current_page, pageManager.page_num);
    }

    @Subscribe
    public void commentListGoodsResponse(MarkRestResponse.CommentListGoodsResponse response) {
        // The request counts as successful only with non-null data and HTTP 200; anything else
        // reports a network error to the view.
        if ((response.data != null) & (response.code == HttpURLConnection.HTTP_OK)) {
            // Any non-zero isLastPage counts as the last page.
            this.pageManager.isLastPage = response.data.isLastPage == 0 ? false : true;
            List<MarkDTO> list = response.data.list;
            if (list != null && list.size() >= 0) {
                commentSelectGoodView.refreshSelectGoods(response.data);
            }
        } else {
            commentSelectGoodView.netWorkError();
        }
    }


    /**
     * 添加新收藏到列表
     *
     * @param response
     */
    @Subscribe
    public void addMarkSuccess(MarkViewResponse.AddMarkSuccessResponse response) {
        // Only mark_type 1 is handled; other types are ignored.
        if (response.mark_type == 1) {
            final List marks = response.marks;
            // Scheduled to run once after 1000 ms on a ThreadManager worker, and the goods calls
            // inside it are synchronous.
            ThreadManager.getThreadManagerInstance().schedule(
                    new Runnable() {
                        @Override
                        public void run() {
                            List urls = new ArrayList();
                            for (int i = 0; i < marks.size(); i++) {
                                MarkDTO markDTO = (MarkDTO) marks.get(i);
                                // Concatenating with an empty string turns articleId into a String
                                // for the goods request.
                                String articleId = markDTO.articleId + "";
                                MarkRestResponse.GetGoodsResponse getGoodsResponse = markRestSource.getGoodsSync(articleId, markDTO.url, markDTO.id);
                                if (getGoodsResponse.code == HttpURLConnection.HTTP_OK) {
                                    GoodDTO good = getGoodsResponse.data;
                                    // A good with a small picture becomes a new mark that keeps
                                    // the original articleId and platform; without one, the
                                    // original mark is kept. Marks whose request fails are left
                                    // out, so 3 marks with one failure yield 2.
                                    if (!TextUtils.isEmpty(good.small_pic)) {
                                        good.userId = ZalteriaApplication.getUserId_2();
                                        MarkDTO mark = MarkCreateUtil.createMark(good);
                                        mark.articleId = ((MarkDTO) marks.get(i)).articleId;
                                        mark.platform = ((MarkDTO) marks.get(i)).platform;
                                        urls.add(mark);
                                    } else {
                                        urls.add(marks.get(i));
                                    }
                                }

                            }
                            // The view gets the list, which may be empty, from the worker thread.
                            commentSelectGoodView.addNewMark(urls);
                        }
                    }, 1000,
                    TimeUnit.MILLISECONDS);


        }

    }
}
