/*
 * Sends a paged user search through the user REST source and takes the reply on an Otto @Subscribe
 * handler, which updates the shared PageManager and passes the data to the SearchView.
 * setPageManager must be called before getFriendBy or before any reply arrives, since both read
 * and write pageManager.
 */
package com.syrorex.magicalpocket.presenters;

import android.app.Activity;

import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.presenters.base.Presenter;
import com.syrorex.magicalpocket.views.iviews.SearchView;
import com.zalteria.common.utils.DateUtil;
import com.zalteria.common.utils.PageManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.UserRestSource;
import com.zalteria.model.rest.response.UserRestResponse;
import com.squareup.otto.Subscribe;

public class SearchFriendsPresenter extends Presenter {

    SearchView searchView;
    PageManager pageManager;
    UserRestSource userRestSource = DataCenter.getUserRestSource(ZalteriaApplication.getContext());
    public Long lastUpDate = null;

    public SearchFriendsPresenter(Activity context, SearchView searchView){
        this.searchView = searchView;
        this.context = context;
        start();
    }

    public void setPageManager(PageManager pageManager){
        this.pageManager = pageManager;
    }

    public void getFriendBy(String key){
        // When no lastUpDate is held, the current time from DateUtil divided by 1000 is sent
        // instead, so the first search always carries a timestamp.
        userRestSource.searchUserList(key,pageManager.page_num,pageManager.current_page,
                lastUpDate == null ? DateUtil.getCurrentTime() / 1000 : lastUpDate);
    }

    @Subscribe
    public void getFriends(UserRestResponse.OtherInfoResponse dto){
        // A failed search comes without data and leaves the page as it is.
        if(dto != null && dto.data != null){
            // An isLastPage of exactly 1 means the last page; any other value means more pages
            // remain. The server's pageNo replaces current_page, and the next getFriendBy sends it
            // back.
            pageManager.isLastPage = dto.data.isLastPage == 1 ? true : false;
            pageManager.current_page = dto.data.pageNo;
            searchView.notifyData(dto);
        }

    }
}
