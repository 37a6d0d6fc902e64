/*
 * Drives an article reading screen. It requests the article through MarkRestSource and receives
 * replies as Otto bus events in the @Subscribe methods, which forward data to
 * PublicMarkContentView. It reports clicks, read status and read records, each tagged by the entry
 * code fromWhichCode. It also tracks reading time and scroll depth to ask the server for a read
 * reward. startRewardTimer starts the clock, pauseRewardTimer and restartRewardTimer keep the
 * remaining delay, and scollChange updates the positions. The timer thread, the worker pool and
 * the UI thread all share the public timing and flag fields.
 */
package com.syrorex.magicalpocket.presenters;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;

import com.google.gson.reflect.TypeToken;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.presenters.base.Presenter;
import com.syrorex.magicalpocket.views.dialog.NoLoginReadDialog;
import com.syrorex.magicalpocket.views.iviews.PublicMarkContentView;
import com.syrorex.magicalpocket.views.responses.MarkViewResponse;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.common.utils.ThreadManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.database.UserDbSource;
import com.zalteria.model.database.bean.Mark;
import com.zalteria.model.database.bean.User;
import com.zalteria.model.rest.FollowRestSource;
import com.zalteria.model.rest.MarkRestSource;
import com.zalteria.model.rest.MeiwuRestSource;
import com.zalteria.model.rest.PocketRestSource;
import com.zalteria.model.rest.SourceRestSource;
import com.zalteria.model.rest.UserRestSource;
import com.zalteria.model.rest.bean.MarkDTO;
import com.zalteria.model.rest.bean.NoteDTO;
import com.zalteria.model.rest.response.FollowRestResponse;
import com.zalteria.model.rest.response.MarkRestResponse;
import com.zalteria.model.rest.response.MeiwuRestResponse;
import com.zalteria.model.rest.response.PocketRestResponse;
import com.zalteria.model.rest.response.SourceRestResponse;
import com.squareup.otto.Subscribe;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class PublicMarkContentPresenter extends Presenter {
    private MarkRestSource markSource;
    private UserRestSource userRestSource;
    private PublicMarkContentView markContentView;
    private UserDbSource userDbSource;
    private SourceRestSource sourceRestSource;
    private FollowRestSource followRestSource;
    private PocketRestSource pocketRestSource;
    private MeiwuRestSource meiwuRestSource;
    //-----阅读时长-----
    public long startReadTime;
    /**
     * Written by the reward worker each time a reward request goes ahead, and used to drop
     * requests that come within 1000 ms of the previous one.
     */
    public long stopReadTime;
    /**
     * Milliseconds between startPageTime and the most recent pause, used to shrink the remaining
     * timer delay.
     */
    public long readTime;
    public long startPageTime;
    public long pauseTime;
    /**
     * Milliseconds still to wait before the reward timer fires; can go negative once the reading
     * time passes the original delay.
     */
    public long restartDelayTime;
    //--第一次开始的时间，用于计算到划过底部的时间--
    public long startReadTimeFirst;
    /**
     * Set when maxScrollPosition last advanced; minus startReadTimeFirst it is sent as the time to
     * first reach the furthest point.
     */
    public long stopMaxScollPositionReadTime;

    public Mark mark;
    public Timer timer;

    public int position;//传过来的viewpager中的position

    public int fromWhichCode;//从哪个入口跳入的markcontent

    /**
     * Scroll positions use the same units as the scrollY passed to scollChange.
     */
    public double currentScrollPosition = 0;
    public double maxScrollPosition = 0;
    /**
     * Holds the scale argument of scollChange and is the divisor for every percent computed here.
     */
    public double webViewContentHeight;

    /**
     * While true, content and source-count replies are not pushed to the view.
     */
    public boolean isPause = false;

    public boolean uploadReadReward80;//是否上报过阅读阅读得阅读喵

    public String currentChangeBgColor = "1";//当前切换的背景颜色

    public boolean original=false;

    public List<NoteDTO> noteList;

    public boolean hasShowLoginDialog=false;

    /**
     * Set once the server grants a reward; after that, pausing, restarting and reward requests all
     * do nothing.
     */
    public boolean hasShowReward=false;

    public boolean readTimeAlready;//是否判断过读了多长时间
    public boolean alreadyToBottom;//是否已经滑到最低

    public PublicMarkContentPresenter(PublicMarkContentView markContentView, Activity context, int position, int fromWhichCode, Mark mark) {
        this.markContentView = markContentView;
        this.context = context;
        markSource = DataCenter.getMarkRestSource(ZalteriaApplication.getContext());
        userRestSource = UserRestSource.getUserRestSourceInstance(ZalteriaApplication.getContext());
        sourceRestSource = DataCenter.getSourceRestSource(ZalteriaApplication.getContext());
        followRestSource = DataCenter.getFollowRestSource(ZalteriaApplication.getContext());
        pocketRestSource = DataCenter.getPocketRestSource(ZalteriaApplication.getContext());
        meiwuRestSource = DataCenter.getMeiwuRestSource(ZalteriaApplication.getContext());
        this.position = position;
        this.fromWhichCode = fromWhichCode;
        this.mark = mark;
    }

    /**
     * The result comes back later as a GetDailyResponse event; original decides there whether the
     * HTML is loaded.
     */
    public void getMarkContent(boolean original,String markId,String articleId,short markType) {
        this.original = original;
        markSource.getDailyInAsyn(false,markId,articleId,getArticleType(),markType);;
    }

    public User getUserInfo() {
        UserDbSource userDbSource = DataCenter.getUserDbSource(ZalteriaApplication.getContext());
        return userDbSource.loadUserInfoByUserid();
    }

    @Subscribe
    public void getMarkContentResponse(MarkRestResponse.GetDailyResponse getDailyResponse) {
        // On HTTP 200 the images and tags are always updated, but the HTML is loaded only for
        // non-original content while the screen is not paused.
        if (getDailyResponse.code == HttpURLConnection.HTTP_OK) {
            if(!original&&!isPause) {
                markContentView.loadHtmlComplete(getDailyResponse.data.h5);
            }
            markContentView.updateImages(getDailyResponse.data.images);
            markContentView.showTags(getDailyResponse.data.subTags);
        }
    }

    @Subscribe
    public void commentSuccess(MarkRestResponse.UploadUserArticleStatusResponse uploadUserArticleStatusResponse) {
    }


    public void uploadClick(int fromCode, String sourceId, String authorId) {
        // Without a logged-in user id or an article id, nothing is sent.
        if (TextUtils.isEmpty(ZalteriaApplication.getUserId_2()) || mark.getArticleId() == null) {
            return;
        }
        // Entry codes not listed below leave from as null, and the click is still uploaded with
        // it.
        String from = null;
        if (fromWhichCode == 19) {
            from = "msq_" + fromCode;
            Map<String, String> map = new HashMap<>();
            map.put("tagName", sourceId);
            MobclickAgent.onEvent(context, "0006", map);
        } else if (fromWhichCode == 21) {
            from = "person_" + authorId;
            // Codes 21 and 20 also record a read against the author; code 20 does so only when
            // authorId is non-empty.
            pocketRestSource.readMark(authorId, "" + mark.getArticleId());
        } else if (fromWhichCode == 20) {
            from = "follow_" + authorId;
            MobclickAgent.onEvent(context, "0011");
            if (!TextUtils.isEmpty(authorId)) {
                pocketRestSource.readMark(authorId, "" + mark.getArticleId());
            }
        } else if (fromWhichCode == 17) {
            from = "source";
        } else if (fromWhichCode == 10) {
            from = "search";
        } else if (fromWhichCode == 13) {
            from = "push";
        } else if (fromWhichCode == 15) {
            from = "10";
        } else if (fromWhichCode == 23) {
            from = "samemarkuser";
        } else if (fromWhichCode == 22) {
            from = "deeplink";
        }
        markSource.uploadClick(ZalteriaApplication.getUserId_2(), mark.getArticleId(), from);
    }

    public void popupInputMethodWindow() {
        // Toggles the soft keyboard from a ThreadManager worker rather than the calling thread.
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) context
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });
    }

    public void uploadReadStatus(String articleId) {
        markSource.uploadStatus(articleId,(short) 1);
    }

    @Subscribe
    public void getDailyMarkUploadStatusResponse(MarkRestResponse.DailyMarkploadStatusResponse dailyMarkploadStatusResponse) {
        if (dailyMarkploadStatusResponse.code == HttpURLConnection.HTTP_OK) {

        }
    }


    public void updateDailyMarkResponse(int lastPosition,Mark mark){
        // Posts an update of type 2 with the position and mark on the data bus for other
        // listeners.
        BusProvider.getDataBusInstance().post(new MarkViewResponse.UpdateDailyMarkResponse(2,lastPosition,mark));
    }

    public void getSourceNum(String sourceId) {
        sourceRestSource.getSourceStat(sourceId);
    }

    public void siteFollowed(boolean isClick,String sourceId,short sourceType,short articleType) {
        followRestSource.siteFollowed(isClick,sourceId, sourceType, articleType);
    }

    /**
     * @param wordsCount 文章字数
     * @return 字数及预计阅读时长
     */
    public String getReadLength(long wordsCount) {
        // Falls back to 366 words per minute when there is no local user or it has no reading
        // speed.
        long times = 366;
        User userInfo = getUserInfo();
        if (userInfo != null) {
            if (userInfo.getReadSizePerMin() != null) {
                times = userInfo.getReadSizePerMin();
            }
        }
        if (wordsCount != 0 && times != 0) {
            // wordsCount / times is long division before rounding, so 1000 words at 366 gives 2
            // minutes and 200 words gives 0, which is raised to 1. A zero count or speed returns
            // an empty string and avoids division by zero.
            int time = Math.round(wordsCount / times);
            if (time < 1) {
                time = 1;
            }
            return wordsCount + "字/约" + time + "分钟";
        }
        return "";
    }

    public void storeMarkReadStatus(Mark mark, int readProgress, long startReadTime, long stopReadTime) {
        // Records are stored only for a logged-in user. The way type defaults to 1 and maps codes
        // 10→6, 19→3, 17→4, 15→2 and 13→5.
        if (!TextUtils.isEmpty(ZalteriaApplication.getUserId_2())) {
            short wayType = 1;
            if (fromWhichCode == 10) {
                wayType = 6;
            } else if (fromWhichCode == 19) {
                wayType = 3;
            } else if (fromWhichCode == 17) {
                wayType = 4;
            } else if (fromWhichCode == 15) {
                wayType = 2;
            } else if (fromWhichCode == 13) {
                wayType = 5;
            }
            DataCenter.getMarkReadRecordSyncDbSource(ZalteriaApplication.getContext()).storeMarkReadRecords(mark, readProgress, wayType, startReadTime, stopReadTime);
        }
    }

    @Subscribe
    public void getSourceNumResponse(SourceRestResponse.SourceNumResponse sourceNumResponse) {
        if (sourceNumResponse == null) {
            return;
        }
        if (sourceNumResponse.code == HttpURLConnection.HTTP_OK && sourceNumResponse.data != null) {
            if(!isPause) {
                markContentView.refreshMarkSourceNum(sourceNumResponse.data);
            }
        }
    }

    @Subscribe
    public void markAddCategoryResponse(SourceRestResponse.MarkAddCategoryResponse markAddCategoryResponse) {
        markContentView.markAddCategory(markAddCategoryResponse.articleId);
    }

    public int getArticleType() {
        // Uses the same code mapping as the way type in storeMarkReadStatus, except that code 10
        // and any unlisted code give 0.
        if (fromWhichCode == 19) {
            return 3;
        } else if (fromWhichCode == 17) {
            return 4;
        } else if (fromWhichCode == 15) {
            return 2;
        } else if (fromWhichCode == 13) {
            return 5;
        }
        return 0;
    }

    @Subscribe
    public void updateMarkContentHowManyCollectResponse(MarkViewResponse.UpdateMarkContentHowManyCollectResponse updateMarkContentHowManyCollectResponse) {
        markContentView.updateMarkContentHowManyCollect(updateMarkContentHowManyCollectResponse.count);
    }

    public User getUser(){
        userDbSource= DataCenter.getUserDbSource(ZalteriaApplication.getContext());
        return  userDbSource.loadUserInfoByUserid();
    }

    public String getVoicePlayerImage(Mark mark){
        String imgUrl=null;

        // Takes the first url from the imageList JSON of Image objects. If that yields nothing, it
        // falls back to the first entry of the images JSON string array, and otherwise returns
        // null.
        if(mark!=null&&!TextUtils.isEmpty(mark.getImageList())){
            Type type = new TypeToken<Collection<MarkDTO.Image>>(){}.getType();
            List<MarkDTO.Image> imageStrList = gson.fromJson(mark.getImageList(), type);
            if(imageStrList!=null&&imageStrList.size()>0){
                imgUrl=imageStrList.get(0).url;
            }
        }
        if(TextUtils.isEmpty(imgUrl)&&mark!=null&&!TextUtils.isEmpty(mark.getImages())){
            // Parsed as a raw ArrayList, so the first element is taken as a string URL.
            List<String> imgList= gson.fromJson(mark.getImages(),ArrayList.class);
            if(imgList!=null&&imgList.size()>0){
                imgUrl=imgList.get(0);
            }
        }
        return imgUrl;
    }

    @Subscribe
    public void getSourceFollowedStatusResponse(FollowRestResponse.GetSiteFollowedResponse getSiteFollowedResponse) {
        if (getSiteFollowedResponse.code == HttpURLConnection.HTTP_OK) {
            // Passes isClick through so the view can tell a follow the user clicked from a status
            // lookup.
            markContentView.updateSubscribeStatus(getSiteFollowedResponse.isClick, getSiteFollowedResponse.data.followed);
        }
    }

    /**
     * 开始上报阅读时长
     * @param time 延迟秒数
     */
    public void startRewardTimer(int time){
        // Both start times begin now. The delay is given in seconds, so time 30 schedules the
        // first reward check after 30000 ms.
        startReadTime=startReadTimeFirst=System.currentTimeMillis();
        startPageTime=System.currentTimeMillis();
        restartDelayTime=time*1000;
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                uploadReadReward(false);
            }
        }, restartDelayTime);
    }

    public void stopRewardTimer(){
        if(timer!=null){
            timer.cancel();
        }
    }

    public void pauseRewardTimer(){
        // Only the time since the last start is taken off the delay: a 30000 ms delay after 12000
        // ms of reading leaves 18000 ms.
        if(timer!=null&&!hasShowReward) {
            readTime = System.currentTimeMillis() - startPageTime;
            pauseTime = System.currentTimeMillis();
            restartDelayTime = restartDelayTime - readTime;
            timer.cancel();
        }
    }

    public void restartRewardTimer(){
        if(!hasShowReward) {
            // Timer.schedule rejects a negative delay, so a used-up delay triggers the reward
            // check at once instead.
            if (restartDelayTime < 0) {
                startPageTime = System.currentTimeMillis();
                // Moves the start forward by the paused span so that the reading time computed in
                // uploadReadReward excludes the pause.
                startReadTime = startReadTime + (System.currentTimeMillis() - pauseTime);
                uploadReadReward(false);
            } else {
                startPageTime = System.currentTimeMillis();
                timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        uploadReadReward(false);
                    }
                }, restartDelayTime);
                startReadTime = startReadTime + (System.currentTimeMillis() - pauseTime);
            }
        }
    }

    /**
     * Percent is scrollY / scale × 100, capped at 100; for example, 700 of 1000 gives 70.
     */
    public void scollChange(int scrollY,float scale){
        int percent;
        currentScrollPosition=scrollY;
        webViewContentHeight=scale;
        double percentDouble=currentScrollPosition/webViewContentHeight;
        percent=(int) (percentDouble*100>100?100:percentDouble*100);
        int shareCnt = SharedPreferenesUtil.getDefultInt(ZalteriaApplication.getContext(),"mark_content_show_tip_count_share");
        int shareCount = SharedPreferenesUtil.getDefultInt(ZalteriaApplication.getContext(),"bottom_share_tip_cnt");
        // A stored value of 0 means unset, so the share-tip threshold defaults to 5, and the
        // comment-tip limit below defaults to 3.
        shareCount = shareCount==0?5:shareCount;
        if (percent>=70&&shareCnt>=shareCount) {
            markContentView.showMarkTipShare(false);
        }
        int commentCnt = SharedPreferenesUtil.getDefultInt(ZalteriaApplication.getContext(),"mark_content_show_tip_count_comment");
        int count = SharedPreferenesUtil.getDefultInt(ZalteriaApplication.getContext(),"bottom_comment_tip_cnt");
        count = count==0?3:count;
        if (percent>=60&&commentCnt<count) {
            markContentView.showMarkTipComment();
        }

        // Triggers one reward check past 80%, and only after the timer has already fired once
        // (readTimeAlready).
        if (percent > 80&&readTimeAlready&&!uploadReadReward80) {
            uploadReadReward80=true;
            uploadReadReward(false);
        }

        // The maximum moves only when the position exceeds it by more than 50, which also stamps
        // the time of that advance.
        if(maxScrollPosition< currentScrollPosition-50){
            stopMaxScollPositionReadTime=System.currentTimeMillis();
            maxScrollPosition=currentScrollPosition;
        }
    }

    /**
     * @param toBottom true表示到最底部
     */
    public synchronized void uploadReadReward(final boolean toBottom){
        try{
            if(!toBottom){
                readTimeAlready = true;
            }
            if(ZalteriaApplication.checkLogin()) {
                if(!hasShowReward) {
                ThreadManager.getThreadManagerInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            long currentSysTime = System.currentTimeMillis();
                            if (stopReadTime != 0 && currentSysTime - stopReadTime < 1000) {
                                return;
                            }
                            stopReadTime = currentSysTime;
                            // This local readTime shadows the field: it is the time since
                            // startReadTime, which has been shifted past any pauses.
                            long readTime = stopReadTime - startReadTime;
                            int currentPercent;
                            int maxPercent;
                            // Reaching the bottom reports 100 for both percents and marks
                            // alreadyToBottom for later calls.
                            if (toBottom) {
                                currentPercent = 100;
                                maxPercent = 100;
                                alreadyToBottom=true;
                            } else {
                            if(!alreadyToBottom){
                                // For example, a maxScrollPosition of 900 against 1000 gives a
                                // maximum of 90.
                                maxPercent=(int) (maxScrollPosition / webViewContentHeight * 100 > 100 ? 100 : maxScrollPosition / webViewContentHeight * 100);
                                currentPercent = (int) (currentScrollPosition / webViewContentHeight * 100 > 100 ? 100 : (currentScrollPosition / webViewContentHeight) * 100);
                            }else{
                                maxPercent=100;
                                currentPercent=(int) ((((currentScrollPosition+50)/webViewContentHeight) * 100) > 100 ? 100 : ((currentScrollPosition+50)/webViewContentHeight) * 100);
                            }
                            }
                            long firstBottom = stopMaxScollPositionReadTime - startReadTimeFirst;

                            // Reward requests not caused by reaching the bottom are made only when
                            // the current position is past 80%.
                            if (!toBottom && currentPercent<=80) {
                                return;
                            }

                                // A blocking call on the worker thread; a failure or a missing
                                // data field is caught below and no reward is shown.
                                PocketRestResponse.ReadRewardResponse readRewardResponse = pocketRestSource.readReward(mark.getArticleId() + "", readTime, currentPercent, maxPercent, firstBottom, currentScrollPosition);
                                //rewarded:是否可以领取喵币 1可以 0不可以
                                if (readRewardResponse.data.rewarded == 1) {
                                    hasShowReward = true;
                                    markContentView.showReadReward(readRewardResponse.data);
                                    // After a reward, the bean balance is fetched again.
                                    DataCenter.getPocketRestSource(ZalteriaApplication.getContext()).beansInfo();
                                }

                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                    }
                });
                }
            }else if(toBottom&&!hasShowLoginDialog) {
                hasShowLoginDialog=true;
                NoLoginReadDialog noLoginReadDialog = new NoLoginReadDialog(context, "登录领取", 2);
                noLoginReadDialog.setImageUrl(SharedPreferenesUtil.getDefultString(context, "recommend_login_dialog_image"));
                noLoginReadDialog.show();
            }


        }catch(Exception ex){
            ex.printStackTrace();
        }
    }

    //get Article Content Bottom Count
    public void articleContentBottomCount(String articleId){
        // The reply arrives as an ArticleContentBottomCountResponse event, handled below.
        meiwuRestSource.articleContentBottomCount(articleId);
    }

    @Subscribe
    public void articleContentBottomCountResponse(MeiwuRestResponse.ArticleContentBottomCountResponse articleContentBottomCountResponse){
        markContentView.articleContentBottomCount(articleContentBottomCountResponse.data);
    }
}
