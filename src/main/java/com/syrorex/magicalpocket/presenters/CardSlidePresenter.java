/*
 * Drives a card-slide goods screen. It forwards list, like, liked-goods and reading-reward
 * requests to the Meiwu and Pocket rest sources, and routes their Otto response events to
 * CardSlideView. saveGoodRecord reports goods impressions in the background, using pageName and
 * pageParams as the page context; callers set both directly on the public fields. The nested task
 * opens the mark editor for one good.
 */
package com.syrorex.magicalpocket.presenters;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.common.LoginTask;
import com.syrorex.magicalpocket.common.UploadMaidianStatsUtil;
import com.syrorex.magicalpocket.presenters.base.Presenter;
import com.syrorex.magicalpocket.views.activities.MainActivity;
import com.syrorex.magicalpocket.views.activities.NewMarkEditActivity;
import com.syrorex.magicalpocket.views.custom_views.ToastFactory;
import com.syrorex.magicalpocket.views.iviews.CardSlideView;
import com.syrorex.magicalpocket.views.responses.UserViewResponse;
import com.zalteria.common.constants.ResponseCode;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.common.utils.ThreadManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.MeiwuRestSource;
import com.zalteria.model.rest.PocketRestSource;
import com.zalteria.model.rest.bean.GoodDTO;
import com.zalteria.model.rest.response.FollowRestResponse;
import com.zalteria.model.rest.response.MeiwuRestResponse;
import com.zalteria.model.rest.response.PocketRestResponse;
import com.squareup.otto.Subscribe;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

public class CardSlidePresenter extends Presenter {
    public String pageName;
    public JSONObject pageParams;
    private CardSlideView cardSlideView;
    private PocketRestSource pocketRestSource;
    private MeiwuRestSource meiwuRestSource;

    public CardSlidePresenter(CardSlideView cardSlideView, Activity activity) {
        this.context = activity;
        this.cardSlideView = cardSlideView;
        pocketRestSource = DataCenter.getPocketRestSource(ZalteriaApplication.getContext());
        meiwuRestSource = DataCenter.getMeiwuRestSource(ZalteriaApplication.getContext());
        start();
    }

    public void listGoods(int isPush, int isFromContentShuBao, int themeId, int page, int pageSize, boolean loadMore, String numIid) {
        // Returns nothing; goods arrive later in cardSlideResponse, whose loadMore flag is handed
        // to initGoods.
        meiwuRestSource.listQingdanGoods(isPush, isFromContentShuBao, themeId, page, pageSize, loadMore, numIid);

    }

    public void isLike(long numIid, String articleId, int isLike, boolean isSentBus) {
        pocketRestSource.isLike(numIid, articleId, isLike, isSentBus);
    }

    public void listGoodsByUserlike(int themeId) {
        pocketRestSource.listGoodsByUserlike(themeId);

    }

    public void readThemeReward(int themeId) {
        pocketRestSource.readThemeReward(themeId);
    }

    @Subscribe
    public void cardSlideResponse(MeiwuRestResponse.CardSlideResponse cardSlideResponse) {
        // initGoods runs on the UI thread. An error in the view is printed and dropped.
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    cardSlideView.initGoods(cardSlideResponse.data, cardSlideResponse.loadMore);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Subscribe
    public void getUserFollowedResponse(FollowRestResponse.GetUserFollowedResponse getUserFollowedResponse) {
        // Unlike cardSlideResponse, this handler calls the view on whatever thread posts the
        // event. A 200 code updates follow state, the FOLLOWED_FOR_MONEY code shows the server
        // message as a toast, and any other code is ignored.
        if (getUserFollowedResponse.code == HttpURLConnection.HTTP_OK) {
            cardSlideView.updateUserFollowedStatus(getUserFollowedResponse.data);
        } else if (getUserFollowedResponse.code == ResponseCode.FOLLOWED_FOR_MONEY) {
            ToastFactory.showNormalToast(getUserFollowedResponse.message);
        }
    }

    @Subscribe
    public void getCardLIkeDataResponse(PocketRestResponse.CardLikeDataResponse cardLikeDataResponse) {
        // Same code handling as getUserFollowedResponse, applied to the liked-goods list.
        if (cardLikeDataResponse.code == HttpURLConnection.HTTP_OK) {
            cardSlideView.listGoodsByUserlike(cardLikeDataResponse.data);
        } else if (cardLikeDataResponse.code == ResponseCode.FOLLOWED_FOR_MONEY) {
            ToastFactory.showNormalToast(cardLikeDataResponse.message);
        }
    }

    @Subscribe
    public void readThemeRewardResponse(PocketRestResponse.ReadThemeRewardResponse readThemeRewardResponse) {
        // Only a 200 reward is shown; other codes are ignored.
        if (readThemeRewardResponse.code == HttpURLConnection.HTTP_OK) {
            cardSlideView.showReadReward(readThemeRewardResponse.data);
        }

    }

    @Subscribe
    public void loginResponse(UserViewResponse.UserLoginResponse loginResponse) {
        // Any login event triggers loginSuccess; the event's contents are not read.
        cardSlideView.loginSuccess();
    }

    /**
     * Reports the goods in view as content impressions, inside a ThreadManager task, and only when
     * a user id is present. Row indexes come from integer division by itemHeight. Any exception,
     * including division by a zero itemHeight, is printed and dropped.
     */
    public void saveGoodRecord(int mode, List<GoodDTO> list, int position, int height, int itemHeight) {
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (!TextUtils.isEmpty(ZalteriaApplication.getUserId_2())) {
                        int start = height / itemHeight;
                        int end = 0;
                        // Mode 3 covers one screen of rows and mode 1 covers twice that; other
                        // modes leave end at 0. Example: height 1200, itemHeight 400 and
                        // getWidthAndHeight()[1] of 1920 give start 3. Mode 3 then gives end
                        // 1920/400 + 3 = 7, and mode 1 gives 4 * 2 + 3 = 11.
                        if (mode == 3) {
                            end = ScreenCalcUtil.getWidthAndHeight(ZalteriaApplication.getContext())[1] / itemHeight + start;
                        } else if (mode == 1) {
                            end = ScreenCalcUtil.getWidthAndHeight(ZalteriaApplication.getContext())[1] / itemHeight * 2 + start;
                        }
                        List<GoodDTO> newShowList = new ArrayList<>();
                        // When start falls inside the list, the inclusive range start..end is
                        // reported, cut at the last good if end runs past it. When start equals
                        // the list size, only the last good is reported.
                        if (start < list.size()) {
                            for (GoodDTO goodDTO : list.subList(start, Math.min(end + 1, list.size()))) {
                                // showStatsList is a static list on ZalteriaApplication. A good
                                // already recorded there is skipped, so each good is sent at most
                                // once while it stays in that list.
                                if (!ZalteriaApplication.showStatsList.contains(goodDTO)) {
                                    ZalteriaApplication.showStatsList.add(goodDTO);
                                    UploadMaidianStatsUtil.sendContentImpression(2,
                                            UploadMaidianStatsUtil.getGoodItemParams(goodDTO), pageName, pageParams);
                                }
                            }
                        } else if (start == list.size()) {
                            GoodDTO goodDTO = list.get(list.size() - 1);
                            if (!ZalteriaApplication.showStatsList.contains(goodDTO)) {
                                ZalteriaApplication.showStatsList.add(goodDTO);
                                UploadMaidianStatsUtil.sendContentImpression(2,
                                        UploadMaidianStatsUtil.getGoodItemParams(goodDTO), pageName, pageParams);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * LoginTask subclass whose run opens NewMarkEditActivity for one good, using the context field
     * it inherits, and then switches the given image to the delete-good drawable. A null good does
     * nothing.
     */
    public static class CardBigActivitySaveTask extends LoginTask {
        GoodDTO goodDTO;
        ImageView mark_content_bottom_addmark_iv;

        public CardBigActivitySaveTask(GoodDTO goodDTO, ImageView mark_content_bottom_addmark_iv) {
            this.goodDTO = goodDTO;
            this.mark_content_bottom_addmark_iv = mark_content_bottom_addmark_iv;
        }

        @Override
        public void run() {
            if (goodDTO != null) {
                // The good's picture is handed over through static fields on MainActivity and
                // NewMarkEditActivity rather than through the intent, and both are set before the
                // editor starts.
                MainActivity.collectTipPic = goodDTO.pic;
                NewMarkEditActivity.collectTipPic = goodDTO.pic;
                Intent intent = new Intent(context, NewMarkEditActivity.class);
                intent.putExtra("url", goodDTO.articleUrl);
                intent.putExtra("type_step", 1);
                // Stored as a short, so the receiver has to read it with getShortExtra;
                // getIntExtra would return its default.
                intent.putExtra("channel", (short) 43);
                intent.putExtra("mark_type", 1);
                if (!TextUtils.isEmpty(goodDTO.articleId)) {
                    intent.putExtra("articleId", goodDTO.articleId);
                }
                if (goodDTO != null && !TextUtils.isEmpty(goodDTO.title)) {
                    intent.putExtra("_title", goodDTO.title);
                }
                context.startActivity(intent);
                mark_content_bottom_addmark_iv.setImageResource(R.drawable.mark_content_delete_good);
            }
        }
    }
}
