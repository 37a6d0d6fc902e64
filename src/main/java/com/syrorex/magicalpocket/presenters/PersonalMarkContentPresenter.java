/*
 * Presenter behind the screen that shows one mark. It loads the mark's HTML and images through
 * rest sources on worker threads, and takes the results back as bus events marked with @Subscribe,
 * passing each one to the view. Share counts, source stats, follow status and category changes
 * come back the same way. It also builds the mark's menu icons and labels and stores read records.
 * It runs a read-reward flow: startRewardTimer arms a Timer, pause and restart carry the remaining
 * delay across interruptions, scollChange tracks the current and furthest scroll positions, and
 * uploadReadReward turns these into percentages for the reward request, latching hasShowReward
 * once a reward is granted.
 */
package com.syrorex.magicalpocket.presenters;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;

import com.google.gson.reflect.TypeToken;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.common.CategoryUtil;
import com.syrorex.magicalpocket.common.MarkCreateUtil;
import com.syrorex.magicalpocket.common.MarkUpdateUtil;
import com.syrorex.magicalpocket.presenters.base.Presenter;
import com.syrorex.magicalpocket.views.custom_views.ToastFactory;
import com.syrorex.magicalpocket.views.iviews.PersonalMarkContentView;
import com.syrorex.magicalpocket.views.responses.MarkViewResponse;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.common.utils.ThreadManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.database.MarkReadRecordSyncDbSource;
import com.zalteria.model.database.UserDbSource;
import com.zalteria.model.database.bean.Mark;
import com.zalteria.model.database.bean.User;
import com.zalteria.model.rest.FollowRestSource;
import com.zalteria.model.rest.MarkRestSource;
import com.zalteria.model.rest.MeiwuRestSource;
import com.zalteria.model.rest.PocketRestSource;
import com.zalteria.model.rest.SourceRestSource;
import com.zalteria.model.rest.StatRestSource;
import com.zalteria.model.rest.UserRestSource;
import com.zalteria.model.rest.bean.MarkDTO;
import com.zalteria.model.rest.bean.ShareRecordDTO;
import com.zalteria.model.rest.response.FollowRestResponse;
import com.zalteria.model.rest.response.MarkRestResponse;
import com.zalteria.model.rest.response.MeiwuRestResponse;
import com.zalteria.model.rest.response.PocketRestResponse;
import com.zalteria.model.rest.response.SourceRestResponse;
import com.zalteria.model.rest.response.StatRestResponse;
import com.squareup.otto.Subscribe;

import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class PersonalMarkContentPresenter extends Presenter {

    public PersonalMarkContentView personalMarkContentView;
    private MarkRestSource markSource;
    private UserDbSource userDbSource;
    private FollowRestSource followRestSource;
    private UserRestSource userRestSource;
    private StatRestSource statRestSource;
    private SourceRestSource sourceRestSource;
    private MarkReadRecordSyncDbSource markReadRecordSyncDbSource;
    private PocketRestSource pocketRestSource;
    private MeiwuRestSource meiwuRestSource;

    /**
     * Set from outside; while true, getSourceNumResponse drops source stats instead of refreshing
     * the view.
     */
    public boolean isPause = false;

    /**
     * List row of this mark; -1 means there is no row, and UpdateMarkContentCategoryResponse then
     * skips posting the list update.
     */
    public int position;
    public int fromWhichCode;
    public Mark mark;

    /**
     * Both values are in the same units as scrollY in scollChange; the maximum moves only when the
     * current position passes it by more than 50.
     */
    public double currentScrollPosition = 0;
    public double maxScrollPosition = 0;

    /**
     * All read timestamps are epoch milliseconds from System.currentTimeMillis().
     */
    public long startReadTimeFirst;
    public long startReadTime;
    public long stopReadTime;
    public long stopMaxScollPositionReadTime;

    /**
     * When true, getMarkContent may skip the network, and getMarkContentResponse does not load the
     * HTML body.
     */
    public boolean original = false;

    /**
     * Latch set once the server reports a reward; after that, pause, restart and uploadReadReward
     * do nothing.
     */
    public boolean hasShowReward = false;

    public long startPageTime;
    public long readTime;
    /**
     * Milliseconds left before the reward timer fires; pauseRewardTimer lowers it and can drive it
     * below zero.
     */
    public long restartDelayTime;
    public long pauseTime;

    public Timer timer;

    /**
     * Divisor for every percentage. With 0 height, a positive scroll gives Infinity, which is
     * capped to 100, while a scroll of 0 gives NaN, which casts to 0.
     */
    public double webViewContentHeight;

    /**
     * All data sources are taken from DataCenter with the application context; the activity is
     * kept only in the inherited context field.
     */
    public PersonalMarkContentPresenter(PersonalMarkContentView personalMarkContentView, Activity context, int position, int fromWhichCode, Mark mark) {
        this.personalMarkContentView = personalMarkContentView;
        this.context = context;
        markSource = DataCenter.getMarkRestSource(ZalteriaApplication.getContext());
        userDbSource = DataCenter.getUserDbSource(ZalteriaApplication.getContext());
        followRestSource = DataCenter.getFollowRestSource(ZalteriaApplication.getContext());
        userRestSource = UserRestSource.getUserRestSourceInstance(ZalteriaApplication.getContext());
        statRestSource = DataCenter.getStatRestSource(ZalteriaApplication.getContext());
        sourceRestSource = DataCenter.getSourceRestSource(ZalteriaApplication.getContext());
        markReadRecordSyncDbSource = DataCenter.getMarkReadRecordSyncDbSource(ZalteriaApplication.getContext());
        pocketRestSource = DataCenter.getPocketRestSource(ZalteriaApplication.getContext());
        meiwuRestSource = DataCenter.getMeiwuRestSource(ZalteriaApplication.getContext());
        this.position = position;
        this.fromWhichCode = fromWhichCode;
        this.mark = mark;
    }
    /**
     * Runs on a high-priority worker thread. In non-original mode it always requests the mark; the
     * reply comes back through getMarkContentResponse.
     */
    public void getMarkContent(boolean original, final Mark mark) {
        this.original = original;
        ThreadManager.getThreadManagerInstance().executeHighPriorityTask(new Runnable() {
            @Override
            public void run() {
                // Reads the field just set above, not a copy, so a later call that flips original
                // before this task runs changes the branch.
                if (!PersonalMarkContentPresenter.this.original) {
                    PersonalMarkContentPresenter.this.markSource.getInAsyn(mark.getMarkid(),false,mark.getType());
                } else {
                    // Stored images count only when the JSON text contains "http"; otherwise the
                    // mark is fetched again just to get its images.
                    if(!TextUtils.isEmpty(mark.getImages()) && mark.getImages().contains("http")) {
                        //有图片,直接显示
                        personalMarkContentView.updateImages(gson.fromJson(mark.getImages(), ArrayList.class));
                    } else {
                        //没图片, 去加载
                        PersonalMarkContentPresenter.this.markSource.getInAsyn(mark.getMarkid(),false,mark.getType());
                    }

                }
            }
        });
    }

    public void getMarkShare(String markId, String articleId){
        statRestSource.getMarkShare(markId, articleId);
    }

    /**
     * Only HTTP 200 replies are handled. Any exception, such as a null data field, is caught and
     * printed, so the view is left unchanged.
     */
    @Subscribe
    public void getMarkContentResponse(MarkRestResponse.GetResponse response) {
        if (response.code == HttpURLConnection.HTTP_OK) {
            try {
                ArrayList<String> images = response.data.images;

                if(!original) {
                    personalMarkContentView.loadHtmlComplete(response.data.h5);
                }


                personalMarkContentView.updateImages(images);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Deletes the mark, then posts its position and id so the list screen can drop the row.
     */
    public void deleteMark(Mark mark) {
        MarkUpdateUtil.delete(mark.getMarkid());
        BusProvider.getDataBusInstance().post(new MarkViewResponse.DeleteMarkResponse(position, mark.getMarkid(), false));

    }

    /**
     * The DTO is built twice, once for the update call with the mark's earlier private flag and
     * once for the event the list receives.
     */
    public void updateMark(Mark mark, int originPrivate){
        MarkUpdateUtil.update(MarkCreateUtil.createMarkDTO(mark), originPrivate);
        BusProvider.getDataBusInstance().post(new MarkViewResponse.UpdateMarkResponse(position, MarkCreateUtil.createMarkDTO(mark), false));
    }

    /**
     * Shows the category name when there is exactly one category, a count when there are several,
     * and no toast when the list is empty.
     */
    @Subscribe
    public void  UpdateMarkContentCategoryResponse(MarkViewResponse.UpdateMarkContentCategoryResponse response) {
        if(response == null) {
            return;
        }
        personalMarkContentView.setCategory(CategoryUtil.getCategoriesName(response.mark.categorys));
        if(response.mark.categorys.size() == 1) {
            ToastFactory.showNormalToast("已放入标签："+response.mark.categorys.get(0).name);
        } else if(response.mark.categorys.size() > 1) {
            ToastFactory.showNormalToast("已放入"+response.mark.categorys.size()+"个标签");
        }
        if(position != -1) {
            BusProvider.getDataBusInstance().post(new MarkViewResponse.UpdateMarkResponse(position, response.mark, false));
        }
    }

    /**
     * The array order matches getMenuNameArray entry by entry. Browser marks get three entries;
     * other marks get four.
     */
    public int[] getMenuPicArray(boolean markComeFromBrowser, Mark mark, int fromCode) {
        int[] picArray = null;

        int privateMenuPic = R.drawable.mark_content_menu_private;
        // A null or 0 privated value shows the private icon; any other value shows the public one.
        if(mark.getPrivated() == null || mark.getPrivated() == 0) {
            privateMenuPic = R.drawable.mark_content_menu_private;
        } else {
            privateMenuPic = R.drawable.mark_content_menu_public;
        }

        if(markComeFromBrowser) {
            picArray =  new int[]{
                    R.drawable.mark_content_menu_delete,
                    privateMenuPic,
                    R.drawable.mark_content_menu_browser
            };
        } else {
            picArray =  new int[]{
                    R.drawable.mark_content_menu_delete,
                    privateMenuPic,
                    R.drawable.open_url_icon,
                    R.drawable.mark_content_more};
        }
        return picArray;
    }
    /**
     * Uses the same privated test as the icon array. A non-null, non-zero value offers the
     * make-public label; null or 0 offers the make-private label.
     */
    public String[] getMenuNameArray(boolean markComeFromBrowser, Mark mark, int fromCode) {
        String[] nameArray = null;
        String privateMenuName = null;

        if(markComeFromBrowser) {
            if(mark.getPrivated() != null && mark.getPrivated() != 0) {
                privateMenuName = "设为公开";
            } else {
                privateMenuName = "设为私密";
            }
            nameArray =  new String[]{
                    "删除",
                    privateMenuName,
                    "浏览器打开"
            };
        } else {
            if(mark.getPrivated() != null && mark.getPrivated() != 0) {
                privateMenuName = "设为公开";
            } else {
                privateMenuName = "设为私密";
            }
            nameArray =  new String[]{
                    "删除",
                    privateMenuName,
                    "打开原文",
            "更多"};
        }
        return nameArray;
    }

    /**
     * Returns the user's auto-mark-as-read setting, or 1 when no user is signed in.
     */
    public short getAutoSetReadedStatus() {
        User user = ZalteriaApplication.getUser_2();
        if(user != null) {
            return user.getAutoSetReaded();
        } else {
            return 1;
        }
    }

    public synchronized void countDown(Mark mark) {
        long nowTime = System.currentTimeMillis();
        while(System.currentTimeMillis() - nowTime <= 3600000) {
            mark.setPosition(2);
        }
        System.out.println("倒计时结束！");
    }

    public void popupInputMethodWindow() {
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });

    }

    /**
     * The result comes back through getSourceNumResponse.
     */
    public void getSourceNum(String sourceId) {
        sourceRestSource.getSourceStat(sourceId);
    }

    public void storeMarkReadStatus(Mark mark,int readProgress, short wayType,long start, long end) {
        markReadRecordSyncDbSource.storeMarkReadRecords(mark, readProgress, wayType, start, end);
    }

    public void siteFollowed(boolean isClick, String siteId, short markType,short followed){
        followRestSource.siteFollowed(isClick, siteId, markType, followed);
    }


    /**
     * The view is refreshed only for a 200 reply with data while the screen is not paused.
     */
    @Subscribe
    public void getSourceNumResponse(SourceRestResponse.SourceNumResponse response) {
        if (response == null) {
            return;
        }
        if (response.code == HttpURLConnection.HTTP_OK) {
            if(response.data != null && !isPause) {
                personalMarkContentView.refreshMarkSourceNum(response.data.collectionNum, response.data.markCount,response.data.followed, response.data.canClickSourceAndShowAttention);
            }
        }
    }

    /**
     * The share count is the number of share records; when the list is null, the shown count stays
     * as it is.
     */
    @Subscribe
    public void getMarkShareStatus(StatRestResponse.MarkShareResponse response) {
        List<ShareRecordDTO> data = response.data;
        if(data != null) {
            personalMarkContentView.updateShareCount(data.size());
        }
    }

    /**
     * Ends this presenter through the base class's stop().
     */
    @Subscribe
    public void endMarkContentMessageReceiveResponse(MarkViewResponse.EndMarkContentMessageReceiveResponse response) {
        stop();
    }

    @Subscribe
    public void updateMarkContentHowManyCollectResponse(MarkViewResponse.UpdateMarkContentHowManyCollectResponse response) {
        personalMarkContentView.updateMarkContentHowManyCollect(response.count);
    }

    /**
     * Only 200 replies update the view. isClick is echoed back so the view can tell a user tap
     * from a status load.
     */
    @Subscribe
    public void getSourceFollowedStatusResponse(FollowRestResponse.GetSiteFollowedResponse response) {
        if(response.code == HttpURLConnection.HTTP_OK) {
            personalMarkContentView.updateSubscribeStatus(response.isClick, response.data.followed);
        }
    }

    /**
     * Read progress is position / contentHeight × 100, clamped to 0–100. For example, 1500 of 3000
     * gives 50. A height of 0 with a positive position gives 100; 0/0 gives NaN, which passes both
     * checks and casts to 0.
     */
    public void pageDestory(int position, int contentHeight, long startPageTime, Mark localMark, boolean pageChange) {
        float persent = position * 1f / contentHeight * 100;
        if(persent < 0) {
            persent = 0f;
        } else if(persent >100) {
            persent = 100f;
        }
        storeMarkReadStatus(localMark,(int) persent, (short) 0, startPageTime, System.currentTimeMillis());

        // On a page change the saved resume point is cleared; otherwise the position is kept in
        // dip, together with the current time, as strings.
        if (pageChange) {
            mark.setLocalreadPosition("");
            mark.setLocalreadOnTime("");
        } else {
            mark.setLocalreadPosition(Float.toString(ScreenCalcUtil.px2dip(context, position)));
            mark.setLocalreadOnTime(Long.toString(System.currentTimeMillis()));
        }
    }

    /**
     * Takes the first url from the JSON list of image objects. If that is empty, it falls back to
     * the first entry of the plain string array. It returns null when neither has one.
     */
    public String getVoicePlayerImage(Mark mark) {
        String imageUrl = null;
        List<MarkDTO.Image> imageList = null;
        if(mark != null && !TextUtils.isEmpty(mark.getImageList())) {
            Type type = new TypeToken<Collection<MarkDTO.Image>>(){}.getType();
            imageList = gson.fromJson(mark.getImageList(), type);
            if(imageList != null && imageList.size() > 0) {
                imageUrl = imageList.get(0).url;
            }
        }
        if(TextUtils.isEmpty(imageUrl) && mark != null && !TextUtils.isEmpty(mark.getImages())) {
            List imageListString = gson.fromJson(mark.getImages(), ArrayList.class);
            if(imageListString != null && imageListString.size() > 0) {
                imageUrl = (String) imageListString.get(0);
            }
        }
        return imageUrl;
    }
    /**
     * The delay is 1000 × the argument in milliseconds, so 30 gives 30000 ms. When it fires,
     * uploadReadReward(false) runs once and marks the read time as reached.
     */
    public void startRewardTimer(int minite) {
         startReadTimeFirst = startReadTime = System.currentTimeMillis();
         startPageTime = System.currentTimeMillis();
        restartDelayTime = 1000 * minite;

        startReadTime = System.currentTimeMillis();

        timer = new Timer();
        timer.schedule(new TimerTask() {
             @Override
             public void run() {
                 uploadReadReward(false);
             }
         }, restartDelayTime);
    }

    /**
     * Subtracts the time read since the last start from the remaining delay. For example, 30000 ms
     * with a pause after 12000 ms leaves 18000 ms.
     */
    public void pauseRewardTimer() {
        if(timer != null && !hasShowReward) {
            readTime = System.currentTimeMillis() - startPageTime;
            pauseTime = System.currentTimeMillis() ;
            restartDelayTime = restartDelayTime - readTime;
            timer.cancel();
        }
    }
    /**
     * A cancelled java.util.Timer cannot be scheduled again, so a new one is made. If the delay
     * has already run out, the reward upload starts at once.
     */
    public void restartRewardTimer() {
        if(!hasShowReward) {
            if(restartDelayTime < 0) {
                uploadReadReward(false);
            } else {
                startPageTime = System.currentTimeMillis() ;
                timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        uploadReadReward(false);
                    }
                }, restartDelayTime);
                // Moves startReadTime forward by the length of the pause, so the read time sent to
                // the server leaves out the paused span.
                startReadTime = startReadTime + (System.currentTimeMillis() - pauseTime);
            }
        }
    }
    public void stopRewardTimer() {
        if(timer != null) {
            timer.cancel();
        }
    }

    /**
     * Called on every scroll. Each call rereads the tip counters from shared preferences and may
     * show the share tip, the comment tip or trigger the reward.
     */
    public void scollChange(int scrollY, float webViewContentHeight) {
        currentScrollPosition = scrollY;
        this.webViewContentHeight = webViewContentHeight;
        int currentPersent = (int)(currentScrollPosition / this.webViewContentHeight * 100 > 100 ? 100 : currentScrollPosition / this.webViewContentHeight * 100);
        int tipHaveShowCountShareFloatIcon = SharedPreferenesUtil.getDefultInt(ZalteriaApplication.getContext(), "mark_content_show_tip_count_share");
        int bottomShareTipCnt = SharedPreferenesUtil.getDefultInt(ZalteriaApplication.getContext(),"bottom_share_tip_cnt");
        // A stored 0 means no threshold has been set, so the default of 5 shows is used.
        if(bottomShareTipCnt == 0) bottomShareTipCnt = 5;
        // The share tip appears once the share-tip counter has reached its threshold and the
        // reader is at least 70% down.
        if(tipHaveShowCountShareFloatIcon >= bottomShareTipCnt && currentPersent >= 70){
            personalMarkContentView.showMarkTipShare();
        }

        tipHaveShowCountShareFloatIcon = SharedPreferenesUtil.getDefultInt(ZalteriaApplication.getContext(), "mark_content_show_tip_count_comment");
        bottomShareTipCnt = SharedPreferenesUtil.getDefultInt(ZalteriaApplication.getContext(),"bottom_comment_tip_cnt");
        if(bottomShareTipCnt == 0) bottomShareTipCnt = 3;
        // The comment tip appears only while its counter is still below the threshold (default 3)
        // and the reader is at least 40% down.
        if(tipHaveShowCountShareFloatIcon < bottomShareTipCnt  && currentPersent >= 40){
            personalMarkContentView.showMarkTipComment();
        }

        // The reward is attempted past 80% only after the timer has fired, and the
        // uploadReadReward80 flag limits this to one attempt per presenter.
        if(currentPersent > 80 && readTimeAlready && !uploadReadReward80) {
            uploadReadReward80 = true;
            uploadReadReward(false);
        }

        // The maximum moves only on a gain of more than 50: with a maximum of 100, a position of
        // 160 updates it but 140 does not. The time it last moved is recorded.
        if( maxScrollPosition < currentScrollPosition - 50) {
            stopMaxScollPositionReadTime = System.currentTimeMillis();
            maxScrollPosition = currentScrollPosition;
        }
    }

    /**
     * Once set by a call with ereyToBottom true, later uploads treat the maximum as 100% and add
     * 50 to the current position.
     */
    public boolean alreadyToBottom;
    public boolean readTimeAlready;
    public boolean uploadReadReward80;
    /**
     * A false argument means the read time has been reached. The request goes out only at the
     * bottom or past 80%, and a rewarded reply latches hasShowReward.
     */
    public synchronized void uploadReadReward(final boolean ereyToBottom) {
        if(!ereyToBottom) {
            readTimeAlready = true;
        }
        if(hasShowReward) {
            return;
        }
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    long stopReadTime1 = System.currentTimeMillis();
                    // ignore calls less than a second apart
                    if((PersonalMarkContentPresenter.this.stopReadTime != 0 && (stopReadTime1 - PersonalMarkContentPresenter.this.stopReadTime) < 1000)) {
                        return;
                    }
                    PersonalMarkContentPresenter.this.stopReadTime = stopReadTime1;
                    // Time since startReadTime, which restartRewardTimer has already shifted past
                    // any pauses.
                    long readTime = PersonalMarkContentPresenter.this.stopReadTime - PersonalMarkContentPresenter.this.startReadTime;
                    int persent = 0;
                    int maxPersent = 0;

                    if(ereyToBottom) {
                        alreadyToBottom = true;
                        persent = 100;
                        maxPersent = 100;
                    } else {
                        if(!alreadyToBottom) {
                            // Both percentages are capped at 100 by the ternary before the cast.
                            maxPersent = (int)(maxScrollPosition / webViewContentHeight * 100 > 100 ? 100 : maxScrollPosition / webViewContentHeight * 100);
                            persent = (int)(currentScrollPosition / webViewContentHeight * 100 > 100 ? 100 : currentScrollPosition / webViewContentHeight * 100);
                        } else {
                            persent = (int)((currentScrollPosition+50) / webViewContentHeight * 100 > 100 ? 100 : (currentScrollPosition+50) / webViewContentHeight * 100);
                            maxPersent = 100;
                        }
                    }

                    // Time from the first timer start to the moment the furthest scroll position
                    // last moved. While that position has never moved, the stop time is still 0,
                    // so this value is negative.
                    long minTimeFirst = PersonalMarkContentPresenter.this.stopMaxScollPositionReadTime - PersonalMarkContentPresenter.this.startReadTimeFirst;
                    if(ereyToBottom ||persent > 80) {
                        // A blocking call made on this worker thread; its reply is read directly
                        // rather than through the bus.
                        PocketRestResponse.ReadRewardResponse  readRewardResponse = pocketRestSource.
                                readReward(PersonalMarkContentPresenter.this.mark.getArticleId() + "", readTime, persent, maxPersent, minTimeFirst, currentScrollPosition);

                        // Only rewarded == 1 counts. The view then shows the reward and the bean
                        // balance is requested again.
                        if (readRewardResponse.data != null && readRewardResponse.data.rewarded == 1) {
                            hasShowReward = true;
                            personalMarkContentView.showReadReward(readRewardResponse.data);
                            DataCenter.getPocketRestSource(ZalteriaApplication.getContext()).beansInfo();
                        }
                    }

                } catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The reply arrives through articleContentBottomCountResponse, which passes its data to the
     * view unchecked.
     */
    public void articleContentBottomCount(String articleId) {
        meiwuRestSource.articleContentBottomCount(articleId);
    }
    @Subscribe
    public void articleContentBottomCountResponse(MeiwuRestResponse.ArticleContentBottomCountResponse response) {
        personalMarkContentView.articleContentBottomCount(response.data);
    }
}
