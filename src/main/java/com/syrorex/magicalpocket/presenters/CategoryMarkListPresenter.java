/*
 * Loads paged marks of one category, optionally for another user, and keeps CategoryMarkListView
 * in step with edits made here or elsewhere. loadCategoryMarks stores the category, user and
 * load-more flag, and later bus events reuse them to reload the list. The page position lives in a
 * PageManager, which must be set first with setPageManager. Local edits update the view at once
 * and then hand the change to MarkUpdateUtil. Bus events update single rows, show follow and
 * category info, or trigger a reload.
 */
package com.syrorex.magicalpocket.presenters;

import android.app.Activity;

import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.common.MarkUpdateUtil;
import com.syrorex.magicalpocket.presenters.base.IPersonalMarkListPresenter;
import com.syrorex.magicalpocket.presenters.base.Presenter;
import com.syrorex.magicalpocket.views.custom_views.ToastFactory;
import com.syrorex.magicalpocket.views.iviews.CategoryMarkListView;
import com.syrorex.magicalpocket.views.responses.MarkViewResponse;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.PageManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.database.MarkShowRecordSyncDbSource;
import com.zalteria.model.rest.CategoryRestSource;
import com.zalteria.model.rest.FollowRestSource;
import com.zalteria.model.rest.MarkRestSource;
import com.zalteria.model.rest.bean.MarkDTO;
import com.zalteria.model.rest.bean.MarkListDTO;
import com.zalteria.model.rest.response.CategoryRestResponse;
import com.zalteria.model.rest.response.FollowRestResponse;
import com.zalteria.model.rest.response.MarkRestResponse;
import com.squareup.otto.Subscribe;

import java.net.HttpURLConnection;
import java.util.List;

public class CategoryMarkListPresenter extends Presenter implements IPersonalMarkListPresenter {
    public Integer isgoods;
    /**
     * Last value passed to loadCategoryMarks; analysisMarkSuccess reuses it.
     */
    public boolean isLoadMore;
    public String lastUpDate;
    public String otherUserId;
    private MarkRestSource markRestSource;
    private CategoryMarkListView categoryMarkListView;
    private CategoryRestSource categoryRestSource;
    private FollowRestSource followRestSource;
    private MarkShowRecordSyncDbSource markRecordSyncDbSource;
    private PageManager pageManager;
    private String categoryId;

    public CategoryMarkListPresenter(CategoryMarkListView categoryMarkListView, Activity context) {
        this.categoryMarkListView = categoryMarkListView;
        this.context = context;

        markRestSource = DataCenter.getMarkRestSource(ZalteriaApplication.getContext());
        categoryRestSource = DataCenter.getCategoryRestSource(ZalteriaApplication.getContext());
        this.followRestSource = DataCenter.getFollowRestSource(ZalteriaApplication.getContext());
        markRecordSyncDbSource = DataCenter.getMarkrRecordSyncDbSource(ZalteriaApplication.getContext());
    }

    public void setPageManager(PageManager pageManager) {
        this.pageManager = pageManager;
    }

    public void loadCategoryMarks(boolean isLoadMore, String categoryId, String otherUserId) {
        this.isLoadMore = isLoadMore;
        this.categoryId = categoryId;
        this.otherUserId = otherUserId;
        getCategoryMarkList(isLoadMore, categoryId, otherUserId);
    }

    /**
     * A fresh load resets the PageManager before current_page is read. A load-more request sends
     * whatever page the manager holds, because this class never advances current_page itself. A
     * null pageManager throws here.
     */
    private void getCategoryMarkList(boolean isLoadMore, String categoryId, String otherUserId) {
        if (!isLoadMore) pageManager.init();
        markRestSource.getCategoryMarkList(pageManager.current_page, pageManager.page_num, categoryId, otherUserId, "CategoryMarkListPresenter");
    }

    public void getCategoryInfoByUserIdAndCategoryId(String categoryId) {
        // The user id argument is passed as null, so only the category id identifies the category.
        categoryRestSource.getCategoryInfoByUserIdAndCategoryId(null, categoryId);
    }

    public void getUserInfo(String userId) {
        followRestSource.getUserInfo(userId);
    }

    @Subscribe
    public void getUserInfoResponse(FollowRestResponse.GetUserInfoResponse getUserInfoResponse) {
        if (getUserInfoResponse.code == HttpURLConnection.HTTP_OK) {
            // Only a 200 response updates the user info, and it does so on the UI thread.
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    categoryMarkListView.updateUserInfo(getUserInfoResponse.data);
                }
            });
        }
    }

    @Override
    public void showModeAndTalkContent(String markId, String articleId, Integer showMode, String talkContent, int position) {
        // showModeAndTalkContentResponse acts only on responses whose fromActivity equals this
        // same tag string.
        MarkUpdateUtil.showModeAndTalkContent(markId, articleId, showMode, talkContent, "CategoryMarkListPresenter", position);
    }

    @Override
    public void deleteMark(String markId, int position) {
        // The row leaves the view before MarkUpdateUtil.delete runs, with true as the last
        // argument; deleteMarkResponse passes false instead.
        categoryMarkListView.deleteMark(position, markId, true);
        MarkUpdateUtil.delete(markId);
    }

    @Override
    public void deleteKeepMark(String markId, List<String> markCategoryTags, int position) {
        // The row is removed from this list, but the mark itself is kept and only its category
        // tags are updated.
        categoryMarkListView.deleteMark(position, markId, true);
        MarkUpdateUtil.updateCategory(markId, markCategoryTags);
    }

    @Override
    public void updateMark(MarkDTO markDTO, int position, int type) {
        categoryMarkListView.updateMark(position, markDTO, true);
        MarkUpdateUtil.update(markDTO, type);
        // The refresh event goes out on the data bus, so other subscribed lists reload too.
        BusProvider.getDataBusInstance().post(new MarkViewResponse.RefreshMarkListResponse());
    }

    @Subscribe
    public void webListResponse(MarkRestResponse.WebListResponse webListResponse) {
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Both data and a 200 code are needed; otherwise netWorkError is called.
                    // isLastPage arrives as an int, and any nonzero value means the last page.
                    if (webListResponse.data != null & webListResponse.code == HttpURLConnection.HTTP_OK) {
                        pageManager.isLastPage = webListResponse.data.isLastPage != 0;
                        List<MarkDTO> markList = webListResponse.data.list;
                        if (markList != null && markList.size() >= 0) {
                            // Only the first row of page 1 is flagged isFirstItem, before the view
                            // gets the list. A null list just stops the refresh indicator.
                            if (pageManager.current_page == 1 && markList.size() > 0) {
                                markList.get(0).isFirstItem = true;
                            }
                            categoryMarkListView.refreshMarkList(webListResponse.data);
                        } else {
                            categoryMarkListView.stopRefreshing();//停止刷新页面
                        }
                    } else {
                        categoryMarkListView.netWorkError();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Subscribe
    public void updateMarkResponse(MarkViewResponse.UpdateMarkResponse updateMarkResponse) {
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // If the view throws, the refresh event is not posted and the exception is
                    // only printed.
                    categoryMarkListView.updateMark(updateMarkResponse.position, updateMarkResponse.mark, updateMarkResponse.needToast);
                    BusProvider.getDataBusInstance().post(new MarkViewResponse.RefreshMarkListResponse());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Subscribe
    public void deleteMarkResponse(MarkViewResponse.DeleteMarkResponse deleteMarkResponse) {
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    categoryMarkListView.deleteMark(deleteMarkResponse.position, deleteMarkResponse.markId, false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Subscribe
    public void categoryInfoByUserIdAndCategoryIdResponse(CategoryRestResponse.CategoryInfoByUserIdAndCategoryIdResponse categoryInfoByUserIdAndCategoryIdResponse) {
        // Unlike getByUserIdAndCategoryIdResponse, there is no code check here, and the call is
        // not moved to the UI thread.
        categoryMarkListView.updateCategory(categoryInfoByUserIdAndCategoryIdResponse.data);
    }

    @Subscribe
    public void updateResponse(MarkRestResponse.UpdateResponse updateResponse) {
        // Reloads from page one with the category and user stored by the last loadCategoryMarks
        // call.
        loadCategoryMarks(false, categoryId, otherUserId);
    }

    //刷新数据
    @Subscribe
    public void analysisMarkSuccess(MarkViewResponse.AnalysisMarkSuccessResponse analysisMarkSuccessResponse){
        // Reuses the stored isLoadMore. After a load-more call this re-requests the current page
        // instead of resetting to page one.
        getCategoryMarkList(isLoadMore,categoryId,otherUserId);
    }


    @Subscribe
    public void getByUserIdAndCategoryIdResponse(CategoryRestResponse.GetByUserIdAndCategoryIdResponse getByUserIdAndCategoryIdResponse) {
        if (getByUserIdAndCategoryIdResponse.code == HttpURLConnection.HTTP_OK) {
            categoryMarkListView.updateCategory(getByUserIdAndCategoryIdResponse.data);
        }
    }

    @Subscribe
    public void showModeAndTalkContentResponse(MarkRestResponse.ShowModeAndTalkContentResponse showModeAndTalkContentResponse) {
        if (showModeAndTalkContentResponse.code == HttpURLConnection.HTTP_OK) {
            // fromActivity must be non-null here; responses tagged for other presenters are
            // skipped.
            if (showModeAndTalkContentResponse.fromActivity.equals("CategoryMarkListPresenter")) {
                ToastFactory.showNormalToast("保存成功");
                categoryMarkListView.updateTalkContent(showModeAndTalkContentResponse);
            }
        }
    }

    @Subscribe
    public void uploadResponse(CategoryRestResponse.UploadResponse uploadResponse) {
        // Always reloads from page one, but unlike updateResponse it leaves the stored isLoadMore
        // unchanged.
        getCategoryMarkList(false, categoryId, otherUserId);
    }

    @Subscribe
    public void GetCategoryFollowedResponse(FollowRestResponse.GetCategoryFollowedResponse getCategoryFollowedResponse) {
        if (getCategoryFollowedResponse.code == HttpURLConnection.HTTP_OK) {
            // Applies only to the category this list shows. categoryId is null until
            // loadCategoryMarks runs, so an event arriving before that throws inside the handler.
            if (getCategoryFollowedResponse.data != null && categoryId.equals(getCategoryFollowedResponse.data.category))
                categoryMarkListView.updateCategoryFollowedStatus(getCategoryFollowedResponse.data);
        }
    }
}
