/*
 * Share dialog for H5 and deep-link content. The constructor copies the caller's JSON into a
 * request map along with the share type. `onCreate` fetches share info with that map on a worker
 * thread while building the grid menu. A tap stores the item's key, notifies an optional listener
 * and calls `share`, which dismisses the dialog and sends a link, image or text through UMeng's
 * `ShareAction`. The dialog registers on the data bus in `onCreate` and unregisters in `onStop`.
 */
package com.syrorex.magicalpocket.views.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.common.PopShowUtil;
import com.syrorex.magicalpocket.views.adapters.ShareMenuItemAdapterNew;
import com.syrorex.magicalpocket.views.custom_views.ToastFactory;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.ThreadManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.bean.AppShareInfoDTO;
import com.zalteria.model.rest.bean.MenuDTO;
import com.zalteria.model.rest.response.UserRestResponse;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

/*
 * h5 和 deeplink分享
 */
public class ShareForH5Dialog extends ShareBaseDialog {
    private AppShareInfoDTO shareInfoDTO;

    private Map<String, Object> map;

    /**
     * `jsonObject` must be non-null, since its entries are iterated here. A "type" key in the JSON
     * is overwritten by `shareType`.
     */
    public ShareForH5Dialog(Activity context, JSONObject jsonObject, int shareType) {
        super(context, R.style.dialog, 0, shareType);
        this.context = context;
        this.jsonObject = jsonObject;

        map = new HashMap<>();
        for (Map.Entry<String, Object> entry : jsonObject.entrySet()) {
            map.put(entry.getKey(), entry.getValue());
        }

        map.put("type", shareType);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Only a 200 response reaches `setShareWebView`. Otherwise the panel never gets
                // its slide-in or the dismiss listener installed by `isHavePicShow`.
                UserRestResponse.GetAppShareInfoResponse resp = DataCenter.getUserRestSource(ZalteriaApplication.getContext()).getAppShareInfoH5(map);
                if (resp.code == HttpURLConnection.HTTP_OK) {
                    shareInfoDTO = resp.data;

                    setShareWebView(shareInfoDTO);
                }
            }
        });

        // The menu is built right away on the UI thread, without waiting for the request.
        initView();

        BusProvider.getDataBusInstance().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        BusProvider.getDataBusInstance().unregister(this);
    }

    private void initView() {
        super.initView(false, new SharePopWindowItemClickListener());
    }

    /**
     * The key selects the platform; a key with no match, such as "pic", leaves it null. Content is
     * chosen in priority order: a link becomes a web page, else an image is sent, else plain text,
     * else a toast says there is nothing to share.
     */
    public void share(String clickMenu) {
        dismiss();
        SHARE_MEDIA platform = null;
        if("wechat".equals(clickMenu)) {
            platform = SHARE_MEDIA.WEIXIN;
        } else if("wxcircle".equals(clickMenu)) {
            platform = SHARE_MEDIA.WEIXIN_CIRCLE;
        } else if("qq".equals(clickMenu)) {
            platform = SHARE_MEDIA.QQ;
        } else if("qzone".equals(clickMenu)) {
            platform = SHARE_MEDIA.QZONE;
        } else if("sina".equals(clickMenu)) {
            platform = SHARE_MEDIA.SINA;
        }

        String shareLink = (String) map.get("shareLink");
        String shareTitle = (String) map.get("shareTitle");
        String shareDescription = (String) map.get("shareDescription");
        String shareImg = (String) map.get("shareImg");
        String shareText = (String) map.get("shareText");

        if (!TextUtils.isEmpty(shareLink)) {
            UMWeb web = new UMWeb(shareLink);
            if (!TextUtils.isEmpty(shareTitle)) {
                web.setTitle(shareTitle);
            }
            // The description falls back to the title. For example, title "A" with an empty
            // description gives "A".
            if (!TextUtils.isEmpty(shareDescription) || !TextUtils.isEmpty(shareTitle)) {
                String des = shareTitle;
                if (!TextUtils.isEmpty(shareDescription)) {
                    des = shareDescription;
                }
                web.setDescription(des);
            }
            // Uses the app icon as the thumbnail unless `shareImg` is given.
            UMImage image = new UMImage(context, R.mipmap.icon);
            if (!TextUtils.isEmpty(shareImg)) {
                image = new UMImage(context, shareImg);
            }
            web.setThumb(image);

            new ShareAction(context).withMedia(web)
                    .setPlatform(platform)
                    .setCallback(umShareListener)
                    .share();
        } else if (!TextUtils.isEmpty(shareImg)) {
            new ShareAction(context).withMedia(new UMImage(context, shareImg))
                    .setPlatform(platform)
                    .setCallback(umShareListener)
                    .share();
        } else if (!TextUtils.isEmpty(shareText)) {
            new ShareAction(context).withText(shareText)
                    .setPlatform(platform)
                    .setCallback(umShareListener)
                    .share();
        } else {
            ToastFactory.showNormalToast("没有要分享的内容");
        }
    }

    /**
     * On success shows the follow-up dialog through `PopShowUtil`. An error whose message contains
     * "错误码：2008" on a WEIXIN platform prompts the user to install WeChat; other errors and cancels
     * show generic toasts.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            PopShowUtil.showShareSingPicDialog(context);
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            if (t.getMessage() != null && t.getMessage().contains("错误码：2008") && platform.name().contains("WEIXIN")) {
                ToastFactory.showNormalToast("请安装微信客户端");
            } else {
                ToastFactory.showNormalToast("分享失败啦");
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastFactory.showNormalToast("分享取消啦");
        }
    };

    /**
     * Records the tapped key in `clickMenu` before notifying the outside listener and sharing.
     */
    private class SharePopWindowItemClickListener implements ShareMenuItemAdapterNew.OnRecyclerViewItemClickListener{
        @Override
        public void onItemClick(View view, Object data) {
            MenuDTO menuDTO = (MenuDTO) data;
            clickMenu = menuDTO.menuNum;

            if (onItemClickLicener != null) {
                onItemClickLicener.ItemClick(view);
            }

            share(clickMenu);
        }
    }

    /**
     * Optional listener, called on each tap before `share` runs.
     */
    private OnItemClickLicener onItemClickLicener;

    public void setOnItemClickLicener(OnItemClickLicener listener) {
        this.onItemClickLicener = listener;
    }

    public interface OnItemClickLicener {
        void ItemClick(View view);
    }
}
