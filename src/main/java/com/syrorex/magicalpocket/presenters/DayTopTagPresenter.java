/*
 * Loads paged goods lists from the Meiwu REST source and feeds them to a DayTopTagView.
 * loadTagMarksFromServer does all network work on a ThreadManager worker: it may first run
 * checkPddShouquan, then picks one of two endpoints by material_type and advances the shared
 * PageManager after each successful page. The PageManager must be supplied through setManager
 * before any load, because paging reads and writes it directly. isTopRefresh records whether the
 * current load started from page one, which decides whether the view's refresh indicator is
 * stopped.
 */
package com.syrorex.magicalpocket.presenters;

import android.app.Activity;
import android.text.TextUtils;

import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.presenters.base.Presenter;
import com.syrorex.magicalpocket.views.iviews.DayTopTagView;
import com.zalteria.common.utils.LogUtil;
import com.zalteria.common.utils.PageManager;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.common.utils.ThreadManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.bean.MarkDTO;
import com.zalteria.model.rest.bean.MaterialGoodListDTO;
import com.zalteria.model.rest.bean.QingdanGoodListDTO;
import com.zalteria.model.rest.response.JdRestResponse;
import com.zalteria.model.rest.response.MeiwuRestResponse;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

public class DayTopTagPresenter extends Presenter {
    private DayTopTagView dayTopTagView;
    public boolean isTopRefresh = false;
    private PageManager manager;
    public int screenWidthDip;
    public List<MarkDTO> list;
    public List<Long> tagRecordSyncList = new ArrayList<>();
    private String numIid;
    public String beianLink;
    public DayTopTagPresenter (DayTopTagView dayTopTagView, Activity context,String numIid) {
        this.dayTopTagView = dayTopTagView;
        this.context = context;
        this.numIid = numIid;
        this.list = new ArrayList<>();
        // Screen width is converted from pixels to dip once here and sent with every list request.
        int[] screenWidthAndHeight = ScreenCalcUtil.getWidthAndHeight(ZalteriaApplication.getContext());
        screenWidthDip = (int)ScreenCalcUtil.px2dip(ZalteriaApplication.getContext(),screenWidthAndHeight[0]);

    }

    public void setManager(PageManager manager)
    {
        this.manager = manager;
    }

    /**
     * @param material_type 加载榜单或者清单
     */
    public void loadTagMarksFromServer(final boolean needRefresh, final int category, final int material_type, final int order_by, final Integer from){
        // The whole load runs on a worker thread. Any exception is logged and reported to the
        // view through netWorkError.
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                try
                {
                    // Only requests with from equal to 3 go through checkPddShouquan. When it
                    // returns false, the view has already been told to show its prompt, so the
                    // load stops without touching paging.
                    if(from != null && from == 3)
                    {
                        if(!checkPddShouquan())
                        {
                            return;
                        }
                    }
                    dayTopTagView.dismissPddShouquan();
                    // needRefresh false restarts paging at page 1 and marks a top refresh. True
                    // continues from whatever current_page the last successful load left.
                    if (!needRefresh) {//加载的是第一页
                        manager.current_page = 1;
                        isTopRefresh = true;
                    } else {
                        isTopRefresh = false;
                    }
                    // material_type 1 selects listBangdanGoodsByMaterial. Any other value goes to
                    // listBangdanGoodsByQindan, which also sends numIid.
                    if (material_type == 1){
                        MeiwuRestResponse.ListBangdanGoodsByMaterialResponse result = DataCenter.getMeiwuRestSource(ZalteriaApplication.getContext())
                                .listBangdanGoodsByMaterial(category, manager.current_page, manager.page_num,order_by,from,screenWidthDip);
                        // With no data the load reports a network error to the view and returns.
                        if (result.data == null) {
                            dayTopTagView.netWorkError();
                            return;
                        } else {
                            if (result.code == HttpURLConnection.HTTP_OK) {
                                //根据分页信息 判断是否还有下一页
                                manager.isLastPage = false;
                                // Any non-zero isLastPage marks the end. The page counter then
                                // advances, so after a first-page success current_page goes from 1
                                // to 2, and the next load with needRefresh true asks for page 2.
                                if (result.data.isLastPage != 0) {
                                    manager.isLastPage = true;
                                }
                                manager.current_page++;
                                // The view receives the data only when its list has at least one
                                // item, but paging still advances for an empty page.
                                if (result.data != null&&result.data.list!=null&&result.data.list.size()>0) {
                                    dayTopTagView.refreshBangdanListFromServer(result.data);
                                }
                                if(isTopRefresh)
                                {
                                    dayTopTagView.stopRefreshing();
                                }
                            } else {
                                dayTopTagView.netWorkError();
                            }
                        }
                    }else {
                        MeiwuRestResponse.ListBangdanGoodsByQingdanResponse result = DataCenter.getMeiwuRestSource(ZalteriaApplication.getContext())
                                .listBangdanGoodsByQindan(category,
                                        manager.current_page, manager.page_num,numIid,screenWidthDip);
                        // Null data is reported as a network error here too. An empty but
                        // non-null goods list still reaches the view.
                        if (result.data == null) {
                            dayTopTagView.netWorkError();
                        } else {
                            if (result.code == HttpURLConnection.HTTP_OK) {
                                //根据分页信息 判断是否还有下一页
                                manager.isLastPage = false;
                                // The same paging rule as above, read from the nested goods object
                                // of the response.
                                if (result.data.goods.isLastPage != 0) {
                                    manager.isLastPage = true;
                                }
                                manager.current_page++;
                                if (result.data != null&&result.data.goods.list!=null) {
                                    dayTopTagView.refreshQingdanListFromServer(result.data);
                                }
                                if(isTopRefresh)
                                {
                                    dayTopTagView.stopRefreshing();
                                }


                            } else {
                                dayTopTagView.netWorkError();
                            }
                        }
                    }
                }catch (Exception e)
                {
                    // Any exception thrown by the check, the requests or the view calls ends here,
                    // and stopRefreshing is not called on this path.
                    LogUtil.e(e.getMessage());
                    dayTopTagView.netWorkError();
                }
            }
        });
    }

    /**
     * Sends a synchronous request with argument 3. It returns false only when the response is 200
     * with data whose isBeian is 0 and whose beianLink is non-empty. A null response, another
     * code, missing fields or any other isBeian value all return true.
     */
    public boolean checkPddShouquan()
    {
        JdRestResponse.PddShouquanResponse pddShouquanResponse = DataCenter.getJingdongRestSource(ZalteriaApplication.getContext()).getPddShouquan(3);
        if(pddShouquanResponse != null&& pddShouquanResponse.code == HttpURLConnection.HTTP_OK && pddShouquanResponse.data != null)
        {
            Integer isBeian = pddShouquanResponse.data.getInteger("isBeian");
            // beianLink is stored in the public field whenever data is present, even if the method
            // then returns true.
            beianLink = pddShouquanResponse.data.getString("beianLink");
            if (isBeian != null && isBeian == 0 && !TextUtils.isEmpty(beianLink))
            {
                dayTopTagView.showPddShouquan();
                return  false;
            }
        }
        return  true;
    }

}
