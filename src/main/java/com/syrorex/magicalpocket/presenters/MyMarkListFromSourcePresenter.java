/*
 * Fetches the user's marks filtered by a source string, page by page, and hands them to a
 * MyMarkListFromSourceView as database Mark objects. The constructor registers the presenter on
 * the data bus, so list and talk-content replies reach its @Subscribe methods until stop
 * unregisters it. Paging state lives in the PageManager supplied by setManager. This class sets
 * that manager's last-page flag but never advances its page. Edits, category changes and deletes
 * go straight to MarkUpdateUtil.
 */
package com.syrorex.magicalpocket.presenters;

import android.app.Activity;

import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.common.MarkCreateUtil;
import com.syrorex.magicalpocket.common.MarkUpdateUtil;
import com.syrorex.magicalpocket.presenters.base.IPersonalMarkListPresenter;
import com.syrorex.magicalpocket.presenters.base.Presenter;
import com.syrorex.magicalpocket.views.custom_views.ToastFactory;
import com.syrorex.magicalpocket.views.iviews.MyMarkListFromSourceView;
import com.syrorex.magicalpocket.views.responses.MarkViewResponse;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.DateUtil;
import com.zalteria.common.utils.PageManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.database.bean.Mark;
import com.zalteria.model.rest.bean.MarkDTO;
import com.zalteria.model.rest.response.MarkRestResponse;
import com.squareup.otto.Subscribe;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

public class MyMarkListFromSourcePresenter extends Presenter implements IPersonalMarkListPresenter {

    private MyMarkListFromSourceView sourceView;
    /**
     * Zero means no cutoff has been chosen yet. It is set once and then kept for the life of the
     * presenter.
     */
    private long lastUpDate;
    PageManager manager;


    public MyMarkListFromSourcePresenter(Activity context,MyMarkListFromSourceView sourceView){
        this.context = context;
        this.sourceView = sourceView;
        // Because registration happens here, the presenter is live on the bus as soon as it is
        // built, and stop must be called to unregister it.
        start();
    }

    @Override
    public void start(){
        BusProvider.getDataBusInstance().register(this);
    }

    @Override
    public void stop() {
        BusProvider.getDataBusInstance().unregister(this);
    }




    public void setManager(PageManager manager){
        this.manager = manager;
    }



    /**
     * Asks for the next page of the user's marks from this source. lastUpDate is set to the
     * current time in seconds on the first call, so every page is cut at that same time.
     */
    public void loadMore(String source ){
        if (lastUpDate==0) {
            lastUpDate = DateUtil.getCurrentTime() / 1000;
        }
        // setManager must have run first, since manager is read without a null check. The reply
        // comes back as a MyListBySourceResponse event.
        DataCenter.getMarkRestSource(ZalteriaApplication.getContext()).myListBySource(manager.current_page, manager.page_num, lastUpDate, source);
    }

    @Subscribe
    public void myListBySourceResponse(MarkRestResponse.MyListBySourceResponse response) {
        // Replies that are not HTTP 200, or that carry no data, are dropped without telling the
        // view.
        if (response.code == HttpURLConnection.HTTP_OK && response.data != null) {
            manager.isLastPage = response.data.isLastPage != 0;
            List<Mark> marks = new ArrayList<>();
            for (MarkDTO markDTO : response.data.list) {
                // Each MarkDTO is converted one for one, so the view gets the same count in server
                // order.
                marks.add(MarkCreateUtil.createMark(markDTO));
            }
            sourceView.updateList(marks, response.data.pageCount);
        }
    }

    @Subscribe
    public void showModeAndTalkContentResponse(MarkRestResponse.ShowModeAndTalkContentResponse showModeAndTalkContentResponse) {
        // The tag check keeps only replies to this presenter's own showModeAndTalkContent call,
        // which sends the same string; replies for other screens on the shared bus are ignored.
        if (showModeAndTalkContentResponse.code == HttpURLConnection.HTTP_OK&&showModeAndTalkContentResponse.fromActivity.equals("MyMarkListFromSourcePresenter")) {
            ToastFactory.showNormalToast("保存成功");
        }
    }

    @Override
    public void showModeAndTalkContent(String markId, String articleId, Integer showMode, String talkContent, int position) {
        MarkUpdateUtil.showModeAndTalkContent(markId, articleId, showMode, talkContent, "MyMarkListFromSourcePresenter", position);

    }

    @Override
    public void updateMark(MarkDTO mark, int position, int type) {
        MarkUpdateUtil.update(mark, type);
        // After the update, a RefreshMarkListResponse is posted so that data-bus listeners reload
        // their lists.
        BusProvider.getDataBusInstance().post(new MarkViewResponse.RefreshMarkListResponse());
    }


    @Override
    public void deleteKeepMark(String markId, List<String> markCategoryTags, int position) {
        MarkUpdateUtil.updateCategory(markId, markCategoryTags);
    }

    @Override
    public void deleteMark(String markId, int position) {
        MarkUpdateUtil.delete(markId);
    }
}
