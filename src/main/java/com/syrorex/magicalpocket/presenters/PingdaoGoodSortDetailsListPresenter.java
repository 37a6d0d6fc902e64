/*
 * Loads one page of goods for a pair of category ids and passes it to a PindaoGoodDetailsListView.
 * When the first page's response has third-level categories, a header item is inserted at the top.
 * Paging uses the caller's PageManager: a refresh resets to page 1, and each non-empty page
 * advances current_page. When GoodTabFragment.isPlatformPDD is set, every load first runs
 * checkPddShouquan and returns early if the prompt was shown. Results are pushed from a
 * ThreadManager worker thread.
 */
package com.syrorex.magicalpocket.presenters;

import android.app.Activity;
import android.text.TextUtils;

import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.presenters.base.Presenter;
import com.syrorex.magicalpocket.views.fragments.GoodTabFragment;
import com.syrorex.magicalpocket.views.iviews.PindaoGoodDetailsListView;
import com.zalteria.common.constants.TemplateCode;
import com.zalteria.common.utils.LogUtil;
import com.zalteria.common.utils.PageManager;
import com.zalteria.common.utils.ThreadManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.bean.GoodDTO;
import com.zalteria.model.rest.bean.GoodSortDTO;
import com.zalteria.model.rest.response.JdRestResponse;
import com.zalteria.model.rest.response.MeiwuRestResponse;

import java.net.HttpURLConnection;

public class PingdaoGoodSortDetailsListPresenter extends Presenter {

    private PindaoGoodDetailsListView pindaoGoodDetailsListView;
    private PageManager manager;
    /**
     * Set at the start of each load, after the platform check; a load stopped by that check leaves
     * it unchanged.
     */
    public boolean isTopRefresh = false;
    /**
     * 拼多多备案链接
     */
    public String beianLink;

    public PingdaoGoodSortDetailsListPresenter(PindaoGoodDetailsListView pindaoGoodDetailsListView, Activity context){
        this.pindaoGoodDetailsListView = pindaoGoodDetailsListView;
        this.context = context;
    }

    /**
     * Must be called before loadGoodsFromServer. Otherwise the paging access throws, and the catch
     * reports a network error.
     */
    public void setManager(PageManager manager){
        this.manager = manager;
    }

    public void loadGoodsFromServer(final boolean loadMore, final int categoryId2, final int categoryId3, final int sortType, final int platform){
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Because this runs inside the try, an exception here also becomes
                    // netWorkError. An early return leaves paging as it was and sends nothing else
                    // to the view.
                    if(GoodTabFragment.isPlatformPDD && !checkPddShouquan())
                        return;
                    pindaoGoodDetailsListView.dismissPddShouquan();
                    if (!loadMore) {
                        manager.current_page = 1;
                        isTopRefresh = true;
                    } else {
                        isTopRefresh = false;
                    }
                    // Both category ids go straight into the request, along with the current page
                    // and page size.
                    MeiwuRestResponse.ListCategoryGoodsResponse response = DataCenter.getMeiwuRestSource(ZalteriaApplication.getContext()).listCategoryGoods(categoryId2, categoryId3, manager.current_page, manager.page_num, sortType, platform);
                    // A null data field is reported to the view as a network error.
                    if(response.data != null){
                        if(response.code == HttpURLConnection.HTTP_OK){
                            // An empty list does not advance paging. On a refresh it is reported
                            // as a network error, and on loadMore it only stops the indicator.
                            if(response.data.list != null && response.data.list.size() > 0) {
                                manager.isLastPage = response.data.isLastPage != 0;
                                manager.current_page++;
                                if(isTopRefresh ){
                                    // The head is inserted at index 0 of the response list itself,
                                    // and only when category3 is non-empty. display_mode 1 chooses
                                    // the text template and 2 the image template. Any other value
                                    // leaves the head with GoodDTO's default type.
                                    if(response.data.category3 != null && response.data.category3.size() > 0) {
                                        GoodDTO head = new GoodDTO();
                                        if(response.data.display_mode == 1)
                                            head.type = TemplateCode.TEMPLATE_GOOD_CATEGORY_HEAD_TEXT;
                                        else if(response.data.display_mode == 2)
                                            head.type = TemplateCode.TEMPLATE_GOOD_CATEGORY_HEAD_IMAGE;
                                        response.data.list.add(0, head);
                                    }
                                }
                                pindaoGoodDetailsListView.refreshGoodListFromServer(response.data);
                            } else if(isTopRefresh){
                                pindaoGoodDetailsListView.netWorkError();
                            } else {
                                pindaoGoodDetailsListView.stopRefreshing();
                            }
                        }else{
                            pindaoGoodDetailsListView.netWorkError();
                        }
                    } else {
                        pindaoGoodDetailsListView.netWorkError();
                    }
                } catch (Exception e) {
                    // Exceptions are logged and reported to the view as a network error.
                    LogUtil.e(e.getMessage());
                    pindaoGoodDetailsListView.netWorkError();
                }
            }
        });
    }

    public boolean checkPddShouquan() {
        // Uses argument 4 here; otherwise the rule matches the channel presenter. It returns false
        // only when isBeian is 0 and the link is non-empty, and true in every other case.
        JdRestResponse.PddShouquanResponse response = DataCenter.getJingdongRestSource(ZalteriaApplication.getContext()).getPddShouquan(4);
        if(response != null && response.code == HttpURLConnection.HTTP_OK && response.data != null){
            Integer isBeian = response.data.getInteger("isBeian");
            beianLink = response.data.getString("beianLink");
            if(isBeian != null && isBeian.intValue() == 0 && !TextUtils.isEmpty(beianLink)){
                pindaoGoodDetailsListView.showPddShouquan();
                return false;
            }
        }
        return true;
    }
}
