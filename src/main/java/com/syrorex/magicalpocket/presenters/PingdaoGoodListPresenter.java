/*
 * Fetches one page of channel goods, or a channel's category list, and hands the result to a
 * PindaoGoodListView. On the first page, template placeholder items are put ahead of the server
 * goods. Paging state lives in the caller's PageManager: a refresh resets it, and each non-empty
 * page advances it. A first-page load may also schedule an age and gender dialog on the UI thread,
 * gated by stored preferences. When GoodTabFragment.isPlatformPDD is set, the category load first
 * calls checkPddShouquan and stops if that call shows the prompt.
 */
package com.syrorex.magicalpocket.presenters;

import android.app.Activity;
import android.text.TextUtils;

import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.presenters.base.Presenter;
import com.syrorex.magicalpocket.views.dialog.PopAgeSelectDialog;
import com.syrorex.magicalpocket.views.fragments.GoodTabFragment;
import com.syrorex.magicalpocket.views.iviews.PindaoGoodListView;
import com.zalteria.common.constants.TemplateCode;
import com.zalteria.common.utils.DateUtil;
import com.zalteria.common.utils.ListUtil;
import com.zalteria.common.utils.LogUtil;
import com.zalteria.common.utils.PageManager;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.common.utils.ThreadManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.MeiwuRestSource;
import com.zalteria.model.rest.bean.GoodDTO;
import com.zalteria.model.rest.bean.GoodListDTO;
import com.zalteria.model.rest.bean.PinDaoCategoryDTO;
import com.zalteria.model.rest.bean.SearchCategoryItemDTO;
import com.zalteria.model.rest.response.JdRestResponse;
import com.zalteria.model.rest.response.MeiwuRestResponse;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

/**
 * Loads channel goods and categories on a ThreadManager worker thread and pushes results to the
 * view. setManager must be called before loadGoodsFromServer, or the load fails and is logged
 * and reported to the view as a network error.
 */
public class PingdaoGoodListPresenter extends Presenter {

    /**
     * Receives every result; all of its callbacks in this class are made from the worker thread.
     */
    private PindaoGoodListView pindaoGoodListView;
    /**
     * current_page is the next page to request and page_num is the page size sent with it.
     * isLastPage is overwritten by each non-empty reply.
     */
    private PageManager manager;

    /**
     * Written on the worker thread at the start of each goods load and read again by
     * showSexAgeDialog. True means the running load started from page 1.
     */
    public boolean isTopRefresh = false;
    /**
     * Used only by pindaoCategoryList; the goods load asks DataCenter for its source on every
     * call.
     */
    private MeiwuRestSource meiwuRestSource;

    /**
     * Together with platform 1, this tag id picks the auth placeholder instead of the category
     * head on the first page.
     */
    private static final int CAI_NI_XI_HUAN_ID = 11;
    /**
     * 拼多多备案链接
     */
    public String beianLink;

    public PingdaoGoodListPresenter(PindaoGoodListView pindaoGoodListView, Activity context){
        this.pindaoGoodListView = pindaoGoodListView;
        this.context = context;
        meiwuRestSource = DataCenter.getMeiwuRestSource(ZalteriaApplication.getContext());
    }

    public void setManager(PageManager manager){
        this.manager = manager;
    }

    /**
     * When loadMore is false, loading restarts at page 1; when true, it continues from
     * manager.current_page. Example: a refresh requests page 1, and a non-empty reply leaves
     * current_page at 2, so the next loadMore asks for page 2.
     */
    public void loadGoodsFromServer(final boolean loadMore, final int tagId, final int sortType, final int platform){
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (!loadMore) {
                        manager.current_page = 1;
                        isTopRefresh = true;
                    } else {
                        isTopRefresh = false;
                    }
                    MeiwuRestResponse.ListPindaoGoodsResponse response = DataCenter.getMeiwuRestSource(ZalteriaApplication.getContext()).listGoodsByPingdao(tagId, manager.current_page, manager.page_num, sortType, platform);
                    // Only HTTP 200 is treated as success; any other code is reported as a network
                    // error.
                    if (response.code == HttpURLConnection.HTTP_OK) {
                        // A 200 reply with null data or an empty list only stops the refresh
                        // indicator. Paging is left alone, so a later loadMore asks for the same
                        // page again.
                        if (response.data != null && !ListUtil.isEmpty(response.data.list)) {
                            // Any nonzero isLastPage marks the end of the list.
                            manager.isLastPage = response.data.isLastPage != 0;
                            manager.current_page++;

                            // A fresh list lets placeholders sit in front of the server goods; it
                            // then replaces response.data.list.
                            List<GoodDTO> list = new ArrayList<>();
                            if(isTopRefresh){
                                // Platform 1 with tag 11 gets only an auth item, and only when the
                                // user is logged in, has an empty special id, and has the taobao
                                // flag equal to 1. Every other first page gets a category head.
                                // For logged-in users on tag 4 whose have_baby preference is
                                // false, an add-baby item comes before that head.
                                if(platform == 1 && tagId == CAI_NI_XI_HUAN_ID) {
                                    if (ZalteriaApplication.checkLogin()
                                            && TextUtils.isEmpty(ZalteriaApplication.getUser_2().getSpecialId())
                                            && ZalteriaApplication.getUser_2().getIsToTaobaoShouquan().intValue() == 1) {
                                        GoodDTO first = new GoodDTO();
                                        first.type = TemplateCode.TEMPLATE_GOOD_TB_AUTH;
                                        list.add(first);
                                    }
                                } else {
                                    if (ZalteriaApplication.checkLogin() && tagId == 4 && !SharedPreferenesUtil.getDefultBoolean(context, "have_baby")) {
                                        GoodDTO first = new GoodDTO();
                                        first.type = TemplateCode.TEMPLATE_ADD_BABY;
                                        list.add(first);
                                    }
                                    GoodDTO categoryHead = new GoodDTO();
                                    categoryHead.type = TemplateCode.TEMPLATE_GOOD_CATEGORY_HEAD;
                                    list.add(categoryHead);
                                }
                            }
                            // Example: a first-page load of tag 4 on platform 0 by a logged-in
                            // user without have_baby yields add-baby, category head, then the
                            // server goods in order.
                            list.addAll(response.data.list);
                            response.data.list = list;

                            // This only schedules work on the UI thread, so the list below still
                            // reaches the view whether or not the dialog shows.
                            showSexAgeDialog(response.data);

                            pindaoGoodListView.refreshGoodListFromServer(response.data);
                        } else {
                            pindaoGoodListView.stopRefreshing();
                        }
                    }else{
                        pindaoGoodListView.netWorkError();
                    }
                } catch (Exception e) {
                    // Exceptions are logged and reported to the view as a network error.
                    LogUtil.e(e.getMessage());
                    pindaoGoodListView.netWorkError();
                }
            }
        });
    }

    /**
     * 展示性别年龄弹框
     * @param pindaoGoodListDTO
     */
    public void showSexAgeDialog(GoodListDTO pindaoGoodListDTO) {
        // Four checks must all pass: the load is a first-page load, the app flag is on, the
        // cooldown has passed, and the no-login flag is false. showSexAgeTime counts hours and is
        // turned into milliseconds. For example, a value of 24 needs 86,400,000 ms after the
        // stored showed_sex_age_time.
        if (isTopRefresh && ZalteriaApplication.showSexAge
                && (SharedPreferenesUtil.getDefultLong(ZalteriaApplication.getContext(), "showed_sex_age_time")
                    + ZalteriaApplication.showSexAgeTime * 60.0f*60.0f*1000.0f < DateUtil.getCurrentTime())
                && !SharedPreferenesUtil.getDefultBoolean(ZalteriaApplication.getContext(), "showed_sex_age_no_login")) {
            boolean isShowSexAge = false;
            // One item with genderPop equal to 1 is enough; null genderPop values are skipped.
            for (GoodDTO goodListDTO : pindaoGoodListDTO.list) {
                if (goodListDTO.genderPop != null && goodListDTO.genderPop.shortValue() == 1) {
                    isShowSexAge = true;
                    break;
                }
            }
            if (!isShowSexAge)
                return;
            // If the activity is finishing or destroyed, the dialog is skipped so that it is never
            // attached to a window that is going away.
            if (context != null && !context.isFinishing() && !context.isDestroyed())
                context.runOnUiThread(new Runnable() {
                    public void run() {
                        try {
                            // The dialog appears only while the stored int under this key is 0.
                            if (SharedPreferenesUtil.getDefultInt(ZalteriaApplication.getContext(),
                                    "is_select_first_sex_and_role") == 0) {
                                new PopAgeSelectDialog(context).show();
                                if (!ZalteriaApplication.checkLogin()){
                                    SharedPreferenesUtil.setDefultBoolean(ZalteriaApplication.getContext(),
                                            "show_sex_age_dialog_old_user",true);
                                }
                                // The time and flag are stored only when the dialog is actually
                                // shown. Because the outer check needs showed_sex_age_no_login to
                                // be false, later calls stop at that check for as long as the flag
                                // stays true.
                                SharedPreferenesUtil.setDefultLong(ZalteriaApplication.getContext(),
                                        "showed_sex_age_time", DateUtil.getCurrentTime());
                                SharedPreferenesUtil.setDefultBoolean(ZalteriaApplication.getContext(), "showed_sex_age_no_login", true);
                            }
                        } catch (Exception e) {
                            // Failures here are only printed; the view is not told.
                            e.printStackTrace();
                        }
                    }
                });
        }
    }

    /**
     * Holds the latest category list, including the appended trailing entry; each successful
     * category load clears and refills it.
     */
    private List<SearchCategoryItemDTO> itemDTOS = new ArrayList<>();
    public void pindaoCategoryList(int pindaoId){
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                // checkPddShouquan makes a blocking request, which is why it runs here on the
                // worker thread. False means the prompt was shown, and no categories are loaded.
                if(GoodTabFragment.isPlatformPDD && !checkPddShouquan())
                    return;
                // Hides any prompt left from an earlier check before the categories are requested.
                pindaoGoodListView.dismissPddShouquan();
                MeiwuRestResponse.PinDaoCategoryResponse response = meiwuRestSource.pindaoCategoryList(pindaoId);
                // With null data the view gets no callback at all, whatever the response code.
                if(response.data != null){
                    if(response.code == HttpURLConnection.HTTP_OK){
                        // The extra trailing entry is added only to a non-empty list, so an empty
                        // result reaches the view still empty.
                        if(!response.data.list.isEmpty())
                            response.data.list.add(new SearchCategoryItemDTO("更多", true));
                        itemDTOS.clear();
                        itemDTOS.addAll(response.data.list);
                        pindaoGoodListView.pinDaoCategoryResponse(response.data);
                    }else{
                        pindaoGoodListView.netWorkError();
                    }
                }
            }
        });
    }

    /**
     * Sends a blocking request with argument 3. It returns false only after showing the prompt,
     * when isBeian is 0 and beianLink is non-empty. A null response, a non-200 code, null data, or
     * a missing isBeian all return true, so loading goes on.
     */
    public boolean checkPddShouquan() {
        JdRestResponse.PddShouquanResponse response = DataCenter.getJingdongRestSource(ZalteriaApplication.getContext()).getPddShouquan(3);
        if(response != null && response.code == HttpURLConnection.HTTP_OK && response.data != null){
            Integer isBeian = response.data.getInteger("isBeian");
            // Stored before the check, so the link is already set by the time the prompt appears.
            beianLink = response.data.getString("beianLink");
            if(isBeian != null && isBeian.intValue() == 0 && !TextUtils.isEmpty(beianLink)){
                pindaoGoodListView.showPddShouquan();
                return false;
            }
        }
        return true;
    }
}
