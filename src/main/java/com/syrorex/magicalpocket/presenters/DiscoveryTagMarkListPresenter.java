/*
 * Loads the items for a list screen and pushes them to a PublicMarkListView. Each load method runs
 * its network request on a ThreadManager worker and pages with one shared PageManager. A refresh
 * resets manager.current_page to 1, and a successful non-empty page usually advances it and copies
 * the server's isLastPage flag. HTTP failures go to netWorkError. The loads also write public
 * fields such as isTopRefresh, lastUpDate and isAuto. The constructor starts a signal-strength
 * listener that keeps netWorkLeave current until stop() removes it, and the Otto @Subscribe
 * methods handle events once the presenter is registered on a bus.
 */
package com.syrorex.magicalpocket.presenters;

import android.app.Activity;
import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.presenters.base.IDynamicPresenter;
import com.syrorex.magicalpocket.presenters.base.IPublicMarkListPresenter;
import com.syrorex.magicalpocket.presenters.base.Presenter;
import com.syrorex.magicalpocket.views.fragments.RecommendListFragment;
import com.syrorex.magicalpocket.views.iviews.PddShouquanView;
import com.syrorex.magicalpocket.views.iviews.PublicMarkListView;
import com.syrorex.magicalpocket.views.responses.MarkViewResponse;
import com.zalteria.common.constants.TemplateCode;
import com.zalteria.common.utils.DateUtil;
import com.zalteria.common.utils.ListUtil;
import com.zalteria.common.utils.LogUtil;
import com.zalteria.common.utils.PageManager;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.common.utils.ThreadManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.database.UserDbSource;
import com.zalteria.model.rest.DynamicRestSource;
import com.zalteria.model.rest.FollowRestSource;
import com.zalteria.model.rest.MeiwuRestSource;
import com.zalteria.model.rest.SnsRestSource;
import com.zalteria.model.rest.TagRestSource;
import com.zalteria.model.rest.UserRestSource;
import com.zalteria.model.rest.bean.DayMarkDTO;
import com.zalteria.model.rest.bean.GoodDTO;
import com.zalteria.model.rest.bean.ListTagArticleTopDTO;
import com.zalteria.model.rest.bean.MarkDTO;
import com.zalteria.model.rest.bean.SourceDTO;
import com.zalteria.model.rest.response.DynamicRestResponse;
import com.zalteria.model.rest.response.FollowRestResponse;
import com.zalteria.model.rest.response.JdRestResponse;
import com.zalteria.model.rest.response.MeiwuRestResponse;
import com.zalteria.model.rest.response.PocketRestResponse;
import com.zalteria.model.rest.response.TagRestResponse;
import com.squareup.otto.Subscribe;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

/**
 * The load methods run on worker threads, but the interaction methods (follow, remind, comment,
 * privacy, like) call their REST sources directly and block whichever thread calls them.
 */
public class DiscoveryTagMarkListPresenter extends Presenter implements IPublicMarkListPresenter , IDynamicPresenter {

    /**
     * When this is 1, listHenghuaArticle calls listTagArticle with the article id; any other value
     * calls listHenghuaArticle with the screen width.
     */
    public int template310Tag;
    private TagRestSource tagRestSource;
    /**
     * getHasOrder uses this field after a null check, while most load methods ask DataCenter for a
     * meiwu source on each call instead.
     */
    MeiwuRestSource meiwuRestSource;
    private FollowRestSource followRestSource;
    private UserRestSource userRestSource;
    private SnsRestSource snsRestSource;
    private UserDbSource userDbSource;
    private DynamicRestSource dynamicRestSource;
    /**
     * Paging state that every load method reads and changes. It stays null until setManager is
     * called, so it must be set before any load or checkPddShouquan runs.
     */
    private PageManager manager;
    private PublicMarkListView mainFragmentView;
    MeiwuRestResponse.ListPlusResponse response=null;
    /**
     * This is static, so one flag is shared by all instances. When it is true, loadRecommendMokuai
     * sends 1 as the refresh argument. Only the listPlus branch there sets it back to false.
     */
    public static boolean refreshForSex;
    /**
     * This is true when the latest load began at page 1 and false for a load-more. It is set
     * before the request is sent, so it describes the request in flight rather than a finished
     * one.
     */
    public boolean isTopRefresh = false;
    public List<MarkDTO> list;
    public TelephonyManager telephonyManager;
    /**
     * loadMallMokuai sets this to the index of the tab item it appends. For example, 4 modules
     * plus the tab item give a size of 5, so the position is 4.
     */
    public int lastMokuaiPosition;//模块在列表中的位置
    /**
     * This is the server's module list itself, with the tab item appended. Goods go into a
     * separate copy, so this list holds only the modules and the tab item.
     */
    public List<DayMarkDTO> mokuaiList;
    private PddShouquanView pddShouquanView;
    private MyPhoneStateListener phoneStateListener;


    /**
     * Signal level from 0 to 4, written by MyPhoneStateListener on each signal change. It stays 0
     * until the first callback arrives.
     */
    public int netWorkLeave;
    /**
     * Computed once in the constructor from the first value of getWidthAndHeight and sent with
     * most list requests.
     */
    public int screenWidthDip;//屏幕宽度
    /**
     * Seconds since the epoch, as a string. A tag refresh sets it to the current time and a tag
     * load-more reads the value saved for that tag. A successful theme load replaces it with the
     * server's lastUpDate.
     */
    public String lastUpDate;
    /**
     * Copied from the isAuto argument of the latest loadTagMarksFromServer call.
     */
    public boolean isAuto = false;
    /**
     * Every data source comes from DataCenter with the application context. The Activity is kept
     * for runOnUiThread, shared preferences and the telephony service.
     */
    public DiscoveryTagMarkListPresenter(PublicMarkListView mainFragmentView, Activity context) {
        this.mainFragmentView = mainFragmentView;
        this.context = context;
        this.tagRestSource = DataCenter.getTagRestSource(ZalteriaApplication.getContext());
        meiwuRestSource = DataCenter.getMeiwuRestSource(ZalteriaApplication.getContext());
        followRestSource = DataCenter.getFollowRestSource(ZalteriaApplication.getContext());
        userRestSource = DataCenter.getUserRestSource(ZalteriaApplication.getContext());
        snsRestSource = DataCenter.getSnsRestSource(ZalteriaApplication.getContext());
        userDbSource = DataCenter.getUserDbSource(ZalteriaApplication.getContext());
        dynamicRestSource = DataCenter.getDynamicRestSourceInstance(ZalteriaApplication.getContext());


        list = new ArrayList<>();
        telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        phoneStateListener = new MyPhoneStateListener();
        // With LISTEN_SIGNAL_STRENGTHS, onSignalStrengthsChanged fires for each new reading from
        // construction on, even before any load.
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
        screenWidthDip = (int) ScreenCalcUtil.px2dip(ZalteriaApplication.getContext(),ScreenCalcUtil.getWidthAndHeight(ZalteriaApplication.getContext())[0]);

    }

    /**
     * Also stops the signal listener, which holds this presenter and its activity.
     */
    @Override
    public void stop() {
        super.stop();
        // Calling listen with LISTEN_NONE on the same listener object unregisters it, so
        // netWorkLeave stops changing after this point.
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
    }

    /**
     * The view call is wrapped in runOnUiThread, so it runs on the UI thread whatever thread
     * posted the event. The parameter is final so the Runnable can capture it.
     */
    @Override
    @Subscribe
    public void updateMark(final MarkViewResponse.UpdateDailyMarkResponse response) {
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mainFragmentView.updateMark(response.position, response.mark);
            }
        });
    }

    /**
     * 获取网络信号强度
     */
    private class MyPhoneStateListener extends PhoneStateListener {

        /**
         * Turns CDMA dBm and Ec/Io into levels from 0 to 4 and keeps the weaker one. For example,
         * -80 dBm fails the -75 test and passes the -85 test, giving 3. An Ec/Io of -120 fails
         * -110 and passes -130, giving 2. netWorkLeave then becomes 2.
         */
        @Override
        public void onSignalStrengthsChanged(SignalStrength signalStrength) {
            int dbm;
            int ecio;
            super.onSignalStrengthsChanged(signalStrength);
            // Each lower bound is inclusive, so -75 maps to 4 and -76 maps to 3.
            if (signalStrength.getCdmaDbm() >= -75) {
                dbm = 4;
            } else if (signalStrength.getCdmaDbm() >= -85) {
                dbm = 3;
            } else if (signalStrength.getCdmaDbm() >= -95) {
                dbm = 2;
            } else if (signalStrength.getCdmaDbm() >= -100) {
                dbm = 1;
            } else {
                dbm = 0;
            }
            // These bounds are also inclusive: -90 maps to 4 and -91 maps to 3.
            if (signalStrength.getCdmaEcio() >= -90) {
                ecio = 4;
            } else if (signalStrength.getCdmaEcio() >= -110) {
                ecio = 3;
            } else if (signalStrength.getCdmaEcio() >= -130) {
                ecio = 2;
            } else if (signalStrength.getCdmaEcio() >= -150) {
                ecio = 1;
            } else {
                ecio = 0;
            }
            // Takes the smaller of the two levels, so one good reading cannot hide a poor one.
            netWorkLeave = dbm >= ecio ? ecio : dbm;
        }
    }

    /**
     * checkPddShouquan calls this view without a null check, so it must be set before
     * loadMallGoods runs with platform 3.
     */
    public void setPddShouquanView(PddShouquanView pddShouquanView) {
        this.pddShouquanView = pddShouquanView;
    }

    /**
     * The same PageManager object is then changed by every load method, so loads share one page
     * counter and one isLastPage flag.
     */
    public void setManager(PageManager manager){
        this.manager = manager;
    }


    /**
     * 服务器加载标签页面
     */
    public void loadTagMarksFromServer(final boolean loadMore,final boolean isAuto, final int tagId) {
        // This runs on a worker thread, and the view callbacks below are made from that thread.
        // setManager must be called first: a null manager throws, and the catch reports it to the
        // view as a network error.
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (!loadMore) {
                        // A refresh always starts over at page 1.
                        manager.current_page = 1;
                        // Milliseconds are divided by 1000 and truncated, then turned into a
                        // decimal string.
                        lastUpDate = (System.currentTimeMillis() / 1000) + "";
                        isTopRefresh = true;
                    }else {
                        // The preference key is the tag id followed by "_lastUpDate", so tag 12
                        // reads "12_lastUpDate". This is the value saved by the previous
                        // successful load for that tag.
                        lastUpDate= SharedPreferenesUtil.getDefultString(context,tagId+"_lastUpDate");
                        isTopRefresh = false;
                    }
                    DiscoveryTagMarkListPresenter.this.isAuto=isAuto;
                    PocketRestResponse.ListArticleResponse response = DataCenter.getPocketRestSource(ZalteriaApplication.getContext()).listArticle(tagId, manager.current_page, manager.page_num,lastUpDate,loadMore,isAuto);
                    if (response.code == HttpURLConnection.HTTP_OK) {
                        // Saves the time of this success under the tag's key, and the next
                        // load-more for the tag sends it.
                        SharedPreferenesUtil.setDefultString(context,tagId+"_lastUpDate",(System.currentTimeMillis() / 1000) + "");
                        // A null list only stops the refresh indicator; the page and isLastPage
                        // are left unchanged.
                        if (response.data.list == null || response.data.list.size() < 0) {
                            mainFragmentView.stopRefreshing();
                        } else {
                            // An isLastPage of 0 means more pages remain, and any other value
                            // marks the last page.
                            if (response.data.isLastPage == 0) {
                                manager.isLastPage = false;
                            } else {
                                manager.isLastPage = true;
                            }
                            // Advances only after a successful page. A refresh sets page 1,
                            // requests it, then leaves the counter at 2 for the next load-more.
                            manager.current_page++;
                            mainFragmentView.refreshMarkListFromServer(response.data.list);
                        }
                    } else {
                        // A non-200 code reports the error without changing the manager and
                        // without calling stopRefreshing.
                        mainFragmentView.netWorkError();
                    }
                } catch (Exception ex) {
                    // Failures are logged, and the view gets both stopRefreshing and
                    // netWorkError.
                    LogUtil.e(ex.getMessage());
                    mainFragmentView.stopRefreshing();
                    mainFragmentView.netWorkError();
                }
            }
        });

    }

    /**
     * 获取首页主题内容
     */

    public void loadThemeMarksFromServer(final boolean loadMore, final int tagId) {
        // A load-more here reuses the in-memory lastUpDate from the previous response rather than
        // a saved preference. This method does not change current_page after a success.
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (!loadMore) {
                        manager.current_page = 1;
                        lastUpDate = String.valueOf(DateUtil.getCurrentTime() / 1000);
                        isTopRefresh = true;
                    }else {
                        isTopRefresh = false;
                    }
                    // page_num comes before current_page in this call, which is the reverse of the
                    // other list requests.
                    TagRestResponse.ListByThemeIdResponse response = tagRestSource.listbyThemeId(manager.page_num, manager.current_page, tagId, lastUpDate);
                    if (response.code.intValue() == HttpURLConnection.HTTP_OK) {
                        // The server's lastUpDate replaces the local one and is sent by the next
                        // load-more.
                        lastUpDate = response.data.lastUpDate;
                        if (response.data.isLastPage == 0) {
                            manager.isLastPage = false;
                        } else {
                            manager.isLastPage = true;
                        }
                        // A null or empty list causes no view call at all, not even
                        // stopRefreshing.
                        if (response.data.list != null && response.data.list.size() > 0) {
                            mainFragmentView.refreshMarkListFromServer(response.data.list);
                        }
                    } else {
                        // The manager is reset through init() before the view hears about the
                        // failure.
                        manager.init();
                        mainFragmentView.stopRefreshing();
                        mainFragmentView.netWorkError();
                    }
                } catch (Exception ex) {
                    // Exceptions are only logged, so the view gets no callback.
                    LogUtil.e(ex.getMessage());
                }
            }
        });
    }

    /**
     * 获取首页模块
     */
    public void loadMallMokuai() {
        // Chains three requests: modules, tabs, then goods for the first tab. If any step fails,
        // netWorkError is reported and nothing is shown. The result is the modules, one tab item,
        // then the goods. For example, 3 modules, 2 tabs and 10 goods give 14 items, with
        // lastMokuaiPosition at 3.
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Always starts at page 1, and the same page number is sent for both the
                    // modules and the goods.
                    manager.current_page = 1;
                    isTopRefresh = true;
                    MeiwuRestResponse.MallMokuaiResponse response = DataCenter.getMeiwuRestSource(ZalteriaApplication.getContext()).mallMokuai(manager.current_page, manager.page_num,screenWidthDip);
                    // The tabs are requested only after a 200 response whose data and list are
                    // both non-null.
                    if (response.code == HttpURLConnection.HTTP_OK && response.data != null && response.data.list != null) {
                        MeiwuRestResponse.MallTabsResponse mallTabsResponse = DataCenter.getMeiwuRestSource(ZalteriaApplication.getContext()).mallTabs();
                        if (mallTabsResponse.code == HttpURLConnection.HTTP_OK && mallTabsResponse.data != null && !ListUtil.isEmpty(mallTabsResponse.data.mallTabs)) {
                            DayMarkDTO dayMark = new DayMarkDTO();
                            dayMark.template = (short) TemplateCode.TEMPLATE_PLATFORM_TAB_MOKUAI;
                            dayMark.mallTabs = mallTabsResponse.data.mallTabs;
                            response.data.list.add(dayMark);
                            lastMokuaiPosition = response.data.list.size() - 1;
                            mokuaiList = response.data.list;
                            // Copies the list so the goods are added to the copy and never to
                            // mokuaiList.
                            List<DayMarkDTO> list = new ArrayList<>();
                            list.addAll(response.data.list);
                            // The first tab's id goes into the static
                            // RecommendListFragment.currentPlatform, which the goods request below
                            // then reads.
                            RecommendListFragment.currentPlatform = mallTabsResponse.data.mallTabs.get(0).tabId;
                            MeiwuRestResponse.MallGoodsResponse mallGoodsResponse = DataCenter.getMeiwuRestSource(ZalteriaApplication.getContext()).mallGoods(manager.current_page, manager.page_num, RecommendListFragment.currentPlatform);
                            if (mallGoodsResponse.code == HttpURLConnection.HTTP_OK && mallGoodsResponse.data != null && !ListUtil.isEmpty(mallGoodsResponse.data.list)) {
                                // isLastPage is taken from the module response, not the goods
                                // response.
                                manager.isLastPage = response.data.isLastPage != 0;
                                manager.current_page++;
                                for (GoodDTO goodDTO : mallGoodsResponse.data.list) {
                                    // Each good is stamped with the first tab's id, the tab its
                                    // request used.
                                    goodDTO.tabId = mallTabsResponse.data.mallTabs.get(0).tabId;
                                    DayMarkDTO marks = new DayMarkDTO();
                                    marks.goodsDTO = goodDTO;
                                    marks.template = (short) TemplateCode.TEMPLATE_STAGGERED_GOOD;
                                    list.add(marks);
                                }
                                mainFragmentView.refreshMarkListFromServer(list);
                            } else {
                                mainFragmentView.netWorkError();
                            }
                        } else {
                            mainFragmentView.netWorkError();
                        }
                    } else {
                        mainFragmentView.netWorkError();
                    }
                } catch (Exception ex) {
                    LogUtil.e(ex.getMessage());
                }
            }
        });
    }

    /**
     * Each good is wrapped as a staggered-good DayMarkDTO stamped with the platform. The list goes
     * to refreshGoodList rather than refreshMarkListFromServer, and an empty result only stops
     * refreshing.
     */
    public void loadMallGoods(final boolean loadMore, final int platform) {
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (!loadMore) {
                        manager.current_page = 1;
                        isTopRefresh = true;
                    }else {
                        isTopRefresh = false;
                    }
                    //判断拼多多备案
                    if (platform == 3) {
                        // This is a blocking request on the same worker. When it returns false,
                        // the goods request is skipped, and only checkPddShouquan's own view call
                        // happens.
                        boolean status = checkPddShouquan();
                        if (!status) {
                            return;
                        }
                    }

                    MeiwuRestResponse.MallGoodsResponse response = DataCenter.getMeiwuRestSource(ZalteriaApplication.getContext()).mallGoods(manager.current_page, manager.page_num, platform);
                    if (response.code == HttpURLConnection.HTTP_OK) {
                        if (response.data == null || ListUtil.isEmpty(response.data.list)) {
                            mainFragmentView.stopRefreshing();
                        } else {
                            if (response.data.isLastPage == 0) {
                                manager.isLastPage = false;
                            } else {
                                manager.isLastPage = true;
                            }
                            manager.current_page++;
                            List<DayMarkDTO> list= new ArrayList<>();
                            for (GoodDTO goodDTO : response.data.list) {
                                DayMarkDTO marks = new DayMarkDTO();
                                goodDTO.tabId = platform;
                                marks.goodsDTO = goodDTO;
                                marks.template = (short) TemplateCode.TEMPLATE_STAGGERED_GOOD;
                                list.add(marks);
                            }
                            mainFragmentView.refreshGoodList(list);
                        }
                    } else {
                        mainFragmentView.netWorkError();
                    }
                } catch (Exception ex) {
                    LogUtil.e(ex.getMessage());
                }
            }
        });
    }

    @Override
    public void followedAllUser(String userId, short followedType, int position) {
        // Both requests block the calling thread. The kol data is fetched only after the follow
        // returns 200, and that data goes to the view with the item's position.
        if (followRestSource.userFollowedSync(userId, followedType).code.intValue() == HttpURLConnection.HTTP_OK) {
            //更新kol数据
            DynamicRestResponse.FollowKolResponse response = dynamicRestSource.followKol(0);
            mainFragmentView.updateFollowMode(position, response.data);
        }
    }

    @Override
    public void setPushRemind(int needRemind, String otherUserId) {
        userRestSource.setPushRemind(needRemind, otherUserId);
    }

    @Override
    public void comment(String qingdanId, String articleId, String dyncId, String markId, String commentId, String authorId, String content, String commentPic, String goodsArticleIds, int position, String fromClass) {
        // The second argument is always null here, and any result of dyncComment is not returned
        // to the caller.
        dynamicRestSource.dyncComment(qingdanId, null, articleId, dyncId, markId, commentId, authorId, content, commentPic, goodsArticleIds, position, fromClass);
    }

    @Override
    public void updatePrivated(String markId, int privated, int position, String fromClass) {
        DataCenter.getMarkRestSource(ZalteriaApplication.getContext()).updatePrivate(markId, privated, position);

    }

    @Override
    public void dyncLike(String dyncId, int likeUpdate) {
        dynamicRestSource.dyncLike(dyncId, likeUpdate);
    }

    /**
     * The top modules are requested first, and the main list is fetched only if that request
     * returns a non-empty list. The "user_list_view_mode" preference chooses the main request: 1
     * calls list, and any other value calls listPlus.
     */
    public void loadRecommendMokuai(final boolean isFresh) {
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    manager.current_page = 1;
                    isTopRefresh = true;
                    // isFresh is sent as 1 or 0.
                    MeiwuRestResponse.ListPlusTopResponse response = DataCenter.getMeiwuRestSource(ZalteriaApplication.getContext()).listPlusTop(isFresh?1:0,screenWidthDip);
                    if (response.code == HttpURLConnection.HTTP_OK && response.data != null && !ListUtil.isEmpty(response.data.list)) {
                        mainFragmentView.refreshMokuaiList(response.data.list);
                        int mode = SharedPreferenesUtil.getDefultInt(ZalteriaApplication.getContext(), "user_list_view_mode");
                        MeiwuRestResponse.ListPlusResponse listResponse;
                        if (mode == 1) {
                            // The refresh argument is 1 when either refreshForSex or isFresh is
                            // true. For example, false and true give 1.
                            listResponse = DataCenter.getMeiwuRestSource(ZalteriaApplication.getContext()).list(manager.current_page, manager.page_num,screenWidthDip, 1, refreshForSex||isFresh?1:0);
                        } else {
                            listResponse = DataCenter.getMeiwuRestSource(ZalteriaApplication.getContext()).listPlus(manager.current_page, manager.page_num,screenWidthDip, refreshForSex||isFresh?1:0);
                            // The flag is cleared only on this listPlus path; in mode 1 it stays
                            // set for the next call.
                            refreshForSex = false;
                        }
                        if (listResponse.code == HttpURLConnection.HTTP_OK && listResponse.data != null && !ListUtil.isEmpty(listResponse.data.list)) {
                            DayMarkDTO dayMarkDTO = listResponse.data.list.get(0);
                            // In a mode other than 1, a hot-text header item goes at index 0
                            // unless the first item's template is 334 or 335. This makes the list
                            // one item longer.
                            if (mode != 1 && dayMarkDTO.template.shortValue() != 334 && dayMarkDTO.template.shortValue() != 335) {
                                DayMarkDTO dayMark = new DayMarkDTO();
                                dayMark.template = (short) TemplateCode.TEMPLATE_GOOD_DAY_HOT_TEXT;
                                listResponse.data.list.add(0, dayMark);
                            }
                            // isLastPage comes from the top-module response, not from the main
                            // list response.
                            if (response.data.isLastPage == 0) {
                                manager.isLastPage = false;
                            } else {
                                manager.isLastPage = true;
                            }
                            manager.current_page++;
                            mainFragmentView.refreshMarkListFromServer(listResponse.data.list);
                        } else {
                            mainFragmentView.netWorkError();
                        }
                    } else {
                        mainFragmentView.netWorkError();
                    }
                } catch (Exception ex) {
                    LogUtil.e(ex.getMessage());
                }
            }
        });
    }


    /**
     * Uses the same mode switch as loadRecommendMokuai, but the refresh argument is always 0.
     */
    public void loadRecommendFromServer(final boolean isLoadMore) {
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (!isLoadMore) {
                        manager.current_page = 1;
                        isTopRefresh = true;
                    }else {
                        isTopRefresh = false;
                    }
                    MeiwuRestResponse.ListPlusResponse response;
                    int mode = SharedPreferenesUtil.getDefultInt(ZalteriaApplication.getContext(), "user_list_view_mode");
                    if (mode == 1) {
                        response = DataCenter.getMeiwuRestSource(ZalteriaApplication.getContext()).list(manager.current_page, manager.page_num,screenWidthDip, 1, 0);
                    } else {
                        response = DataCenter.getMeiwuRestSource(ZalteriaApplication.getContext()).listPlus(manager.current_page, manager.page_num,screenWidthDip, 0);
                    }

                    if (response.code == HttpURLConnection.HTTP_OK) {
                        if (response.data == null || ListUtil.isEmpty(response.data.list)) {
                            mainFragmentView.stopRefreshing();
                        } else {
                            if (response.data.isLastPage == 0) {
                                manager.isLastPage = false;
                            } else {
                                manager.isLastPage = true;
                            }
                            manager.current_page++;
                            mainFragmentView.refreshMarkListFromServer(response.data.list);
                        }
                    } else {
                        mainFragmentView.netWorkError();
                    }
                } catch (Exception ex) {
                    LogUtil.e(ex.getMessage());
                }
            }
        });
    }

    /**
     * isFirstLoad is sent as 0 when true and 1 when false. This load does not set isTopRefresh,
     * and pindaoIds is passed on unchanged.
     */
    public void listPindaoContent(final boolean isFirstLoad,final boolean loadMore,final String pindaoIds) {
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (!loadMore) {
                        manager.current_page = 1;
                    }
                    MeiwuRestResponse.ListPlusResponse response = DataCenter.getMeiwuRestSource(ZalteriaApplication.getContext()).listPindaoContent(manager.current_page, manager.page_num,screenWidthDip,isFirstLoad?0:1, pindaoIds);
                    if (response.code == HttpURLConnection.HTTP_OK) {
                        if (response.data == null || ListUtil.isEmpty(response.data.list)) {
                            mainFragmentView.stopRefreshing();
                        } else {
                            if (response.data.isLastPage == 0) {
                                manager.isLastPage = false;
                            } else {
                                manager.isLastPage = true;
                            }
                            manager.current_page++;
                            mainFragmentView.refreshMarkListFromServer(response.data.list);
                        }
                    } else {
                        mainFragmentView.netWorkError();
                    }
                } catch (Exception ex) {
                    LogUtil.e(ex.getMessage());
                }
            }
        });
    }

    /**
     * onOneHour is sent as 1 or 0. Which request runs depends on template310Tag.
     */
    public void listHenghuaArticle(final boolean loadMore, final String place, final boolean onOneHour,final long articleId) {
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (!loadMore) {
                        manager.current_page = 1;
                        isTopRefresh = true;
                    }else {
                        isTopRefresh = false;
                    }
                    MeiwuRestResponse.ListHenghuaArticleResponse response;
                    if (template310Tag==1){
                        response = DataCenter.getMeiwuRestSource(ZalteriaApplication.getContext()).listTagArticle(manager.current_page, manager.page_num, place,onOneHour?1:0,articleId);
                    }else {
                        response = DataCenter.getMeiwuRestSource(ZalteriaApplication.getContext()).listHenghuaArticle(manager.current_page, manager.page_num, place, onOneHour?1:0,screenWidthDip);
                    }
                    if (response.code == HttpURLConnection.HTTP_OK) {
                        if (response.data == null || ListUtil.isEmpty(response.data.list)) {
                            // An empty or null result also marks the last page.
                            manager.isLastPage = true;
                            mainFragmentView.stopRefreshing();
                        } else {
                            if (response.data.isLastPage == 0) {
                                manager.isLastPage = false;
                            } else {
                                manager.isLastPage = true;
                            }
                            manager.current_page++;
                            mainFragmentView.refreshMarkListFromServer(response.data.list);
                        }
                    } else {
                        mainFragmentView.netWorkError();
                    }
                } catch (Exception ex) {
                    LogUtil.e(ex.getMessage());
                }
            }
        });
    }

    /**
     * This is a single request with no paging. On a 200 response the data goes to the view even if
     * it is null.
     */
    public void listTagArticleTop(final String tags) {
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    MeiwuRestResponse.ListTagArticleTopResponse response = DataCenter.getMeiwuRestSource(ZalteriaApplication.getContext()).listTagArticleTop(tags);
                    if (response.code == HttpURLConnection.HTTP_OK) {
                        ListTagArticleTopDTO data = response.data;
                        mainFragmentView.setArticleTopData(data);
                    } else {
                        mainFragmentView.netWorkError();
                    }
                } catch (Exception ex) {
                    LogUtil.e(ex.getMessage());
                }
            }
        });
    }

    @Subscribe
    public void getSiteFollowedResponse(FollowRestResponse.GetSiteFollowedResponse getSiteFollowedResponse) {
        // When data is present, its siteId and followed values are logged at error level.
        if (getSiteFollowedResponse.data != null){
            Log.e("FollowRestResponse",getSiteFollowedResponse.data.siteId+" : "+getSiteFollowedResponse.data.followed);
            if (getSiteFollowedResponse.data != null && getSiteFollowedResponse.data.followed != null && getSiteFollowedResponse.data.followed.shortValue() == 1) {
                SourceDTO sourceDTO = new SourceDTO();
                sourceDTO.sourceId = getSiteFollowedResponse.data.siteId;
                sourceDTO.followed = 1;
            }
        }
    }

    //查询是否有订单
    public void getHasOrder() {
        // The order query runs only while both preference flags are false, which is their default
        // when unset.
        if (!SharedPreferenesUtil.getDefultBoolean(ZalteriaApplication.getContext(), "new_user_read_click")
                && !SharedPreferenesUtil.getDefultBoolean(ZalteriaApplication.getContext(),"user_tao_bao_video_play_finish")){
            if(meiwuRestSource != null) {
                // No try/catch surrounds this request, unlike the list loads, and the response is
                // passed to the view as it is.
                ThreadManager.getThreadManagerInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        MeiwuRestResponse.HasOrderResponse response = meiwuRestSource.hasOrder();
                        mainFragmentView.getOrder(response);
                    }
                });
            }
        }
    }

    /**
     * kind is sent with every request. An empty or null result marks the last page and stops
     * refreshing.
     */
    public void listYangmaoBaoliaoForShenqikoudai(final boolean loadMore, final String kind) {
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (!loadMore) {
                        manager.current_page = 1;
                        isTopRefresh = true;
                    }else {
                        isTopRefresh = false;
                    }
                    MeiwuRestResponse.ListYangmaoBaoliaoResponse response;
                    if ("最热".equals(kind)){
                        response = DataCenter.getMeiwuRestSource(ZalteriaApplication.getContext()).listYangmaoBaoliaoForShenqikoudai(manager.current_page, manager.page_num,screenWidthDip,kind);
                    }else {
                        response = DataCenter.getMeiwuRestSource(ZalteriaApplication.getContext()).listYangmaoBaoliaoForShenqikoudai(manager.current_page, manager.page_num,screenWidthDip,kind);
                    }
                    if (response.code == HttpURLConnection.HTTP_OK) {
                        if (response.data == null || ListUtil.isEmpty(response.data.list)) {
                            manager.isLastPage = true;
                            mainFragmentView.stopRefreshing();
                        } else {
                            if (response.data.isLastPage == 0) {
                                manager.isLastPage = false;
                            } else {
                                manager.isLastPage = true;
                            }
                            manager.current_page++;
                            mainFragmentView.refreshMarkListFromServer(response.data.list);
                        }
                    } else {
                        mainFragmentView.netWorkError();
                    }
                } catch (Exception ex) {
                    LogUtil.e(ex.getMessage());
                }
            }
        });
    }

    @Override
    public void showModeAndTalkContent(String markId, String articleId, Integer showMode, String talkContent, int position) {

    }


    /**
     * 请求拼多多授权
     */
    public boolean checkPddShouquan() {
        // A blocking request, run on the worker thread of loadMallGoods, which also calls the view
        // methods below. It returns false only when isBeian is 0 and beianLink is not empty. A
        // null response, a non-200 code, null data or any other isBeian value dismisses the prompt
        // and returns true.
        JdRestResponse.PddShouquanResponse response = DataCenter.getJingdongRestSource(ZalteriaApplication.getContext()).getPddShouquan(2);
        if (response != null && response.code == HttpURLConnection.HTTP_OK && response.data != null) {
            Integer isBeian = response.data.getInteger("isBeian");
            String beianLink = response.data.getString("beianLink");
            if (isBeian != null && isBeian == 0 && !TextUtils.isEmpty(beianLink)) {
                // Marks the last page before showing the link, so the paging state reports no more
                // pages to load.
                manager.isLastPage = true;
                pddShouquanView.showPddShouquan(beianLink);
                return false;
            }
        }
        pddShouquanView.dismissPddShouquan();
        return true;
    }



}
