/*
 * Links a Sina Weibo account, imports its favorites, then polls the server until the import
 * finishes. sinaAuthorization starts OAuth, and umAuthListener requests the profile when the uid
 * is non-empty. umUserInfoListener then hands the name, avatar URL and access token to the view on
 * the UI thread. getWeiboFavorites sends that token; its response handler passes the returned key
 * to the view and starts getWeiboImportsStatus, which re-queries on worker threads every four
 * seconds. Outcomes of both steps end in the Handler, which turns code 200 into importSuccess and
 * anything else into importFailed.
 */
package com.syrorex.magicalpocket.presenters;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.presenters.base.Presenter;
import com.syrorex.magicalpocket.views.custom_views.ToastFactory;
import com.syrorex.magicalpocket.views.iviews.ImportWeiboCollectionView;
import com.zalteria.common.utils.ThreadManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.MarkRestSource;
import com.zalteria.model.rest.response.MarkRestResponse;
import com.squareup.otto.Subscribe;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.net.HttpURLConnection;
import java.util.Map;

public class ImportWeiboCollectionPresenter extends Presenter {


    private ImportWeiboCollectionView importWeiboCollectionView;
    private MarkRestSource mMarkRestSource;
    private UMShareAPI mShareAPI;
    /**
     * Status queries made for the current import; it is reset to 0 before each new poll, so the
     * cap in getWeiboImportsStatus applies per import key.
     */
    private int getWeiboImportsStatusCount = 0;

    public ImportWeiboCollectionPresenter(Activity activity, ImportWeiboCollectionView view) {
        this.context = activity;
        this.importWeiboCollectionView = view;
        mMarkRestSource = DataCenter.getMarkRestSource(ZalteriaApplication.getContext());
        start();
    }


    /**
     * Result of the OAuth step; it reads mShareAPI, so it relies on sinaAuthorization having
     * stored the API first.
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> data) {

            // Only Sina callbacks continue; other platforms are ignored without a toast.
            if (share_media != SHARE_MEDIA.SINA) {
                return;
            }

            if (!TextUtils.isEmpty(data.get("uid"))) {
                mShareAPI.getPlatformInfo(context, share_media, umUserInfoListener);
            } else {
                ToastFactory.showNormalToast("授权失败");
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            throwable.printStackTrace();
            ToastFactory.showNormalToast("授权失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            ToastFactory.showNormalToast("取消授权");
        }
    };

    private UMAuthListener umUserInfoListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, final int i, final Map<String, String> data) {
            if (data == null) {
                return;
            }
            if (share_media == SHARE_MEDIA.SINA) {
                // The view update is posted with runOnUiThread so it runs on the UI thread
                // whichever thread delivers this callback; a missing name or avatar becomes an
                // empty string.
                context.runOnUiThread(new Runnable() {
                    public void run() {
                        String token = data.get("access_token").toString();
                        String userName = data.get("screen_name") == null ? ""
                                : data.get("screen_name").toString();
                        String headImgUrl = data.get("profile_image_url") == null ? ""
                                : data.get("profile_image_url").toString();
                        importWeiboCollectionView.getAuthorizationSuccess(userName,headImgUrl,token);
                    }
                });
            }

        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            throwable.printStackTrace();
            ToastFactory.showNormalToast("登录失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            ToastFactory.showNormalToast("取消登录");
        }
    };


    public void sinaAuthorization(UMShareAPI shareAPI) {
        this.mShareAPI = shareAPI;
        mShareAPI.doOauthVerify(context, SHARE_MEDIA.SINA, umAuthListener);
    }

    /**
     * Only sends the request; the result comes back as an event to getWeiboFavoritesResponse.
     */
    public void getWeiboFavorites(String token) {
        mMarkRestSource.getWeiboFavorites(token);
    }

    /**
     * Otto event handler for the favorites request. On 200 with a non-empty key, it tells the view
     * the import has started and begins polling with a fresh count; 200 with an empty key does
     * nothing. Any other code goes through the Handler, whose non-200 branch calls importFailed
     * with the server message, or with an empty string when that is null.
     */
    @Subscribe
    public void getWeiboFavoritesResponse(MarkRestResponse.GetWeiboFavoritesResponse response) {
        if (response.code == HttpURLConnection.HTTP_OK) {
            String key = response.data.key;
            if (!TextUtils.isEmpty(key)) {
                importWeiboCollectionView.startImporting(key);
                getWeiboImportsStatusCount = 0;
                getWeiboImportsStatus(key);
            }

        } else {
            Message message = handler.obtainMessage(response.code);
            message.obj = response.message==null ? "" : response.message;
            handler.sendMessage(message);
        }
    }

    /**
     * Built with the no-argument constructor, so it dispatches on the looper of the thread that
     * creates the presenter. It is where polling and favorites results reach the view: what equal
     * to 200 means success, and any other code is a failure with msg.obj as the text.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 200) {
                importWeiboCollectionView.importSuccess();
            } else {
                importWeiboCollectionView.importFailed((String) msg.obj);
            }
        }
    };


    /**
     * Each call submits one status query to the thread pool. The check runs before the increment,
     * so after a reset calls see counts 0 through 30 and proceed: at most 31 queries, after which
     * polling stops with no message to the view. A pending result (no data, or a status other than
     * "1" or "-1") sleeps four seconds on the worker thread and calls this method again, which
     * submits the next query; an interrupted sleep ends polling.
     */
    public void getWeiboImportsStatus(final String key) {
        if(getWeiboImportsStatusCount>30){
            return;
        }
        getWeiboImportsStatusCount++;
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                MarkRestResponse.GetWeiboImportsStatusResponse getWeiboImportsStatusResponse = mMarkRestSource.getWeiboImportsStatus(key);
                if (getWeiboImportsStatusResponse.code == HttpURLConnection.HTTP_OK) {
                    if (getWeiboImportsStatusResponse.data == null) {
                        try {
                            Thread.sleep(4000);
                            getWeiboImportsStatus(key);

                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }


                    } else {
                        String weibocompleted = getWeiboImportsStatusResponse.data.weibocompleted;
                        //1已完成 -1导入失败
                        if ("1".equals(weibocompleted)) {
                            // The code here is always 200, so the Handler reports success.
                            handler.sendEmptyMessage(getWeiboImportsStatusResponse.code);
                        } else if ("-1".equals(weibocompleted)) {
                            // A failed import is sent as 500 so it lands in the Handler's failure
                            // branch.
                            Message message = handler.obtainMessage(HttpURLConnection.HTTP_INTERNAL_ERROR);
                            message.obj = "导入失败";
                            handler.sendMessage(message);
                        } else {
                            try {
                                Thread.sleep(4000);
                                getWeiboImportsStatus(key);

                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                } else {//如果没有收藏
                    // Every non-200 status reply is shown with the same fixed text, whatever the
                    // server returned.
                    Message message = handler.obtainMessage(getWeiboImportsStatusResponse.code);
                    message.obj = "当前微博帐号没有收藏";
                    handler.sendMessage(message);
                }
            }
        });
    }


}
