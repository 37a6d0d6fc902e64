/*
 * setType registers this view on the data bus and sends the request. The answer comes back through
 * the bus to listAppHuangtiaoResponse, which keeps only answers for the current type, unregisters,
 * and then either fills the vertical banner with a SampleMainAdapter or leaves it hidden. The
 * adapter calls clickItem on taps. Impressions and clicks both build their stats through
 * statParams, which reads params and activity at send time. The GetInfoListener has to be set
 * before the response arrives, because it is called only then.
 */
package com.syrorex.magicalpocket.views.custom_views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.squareup.otto.Subscribe;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.common.UploadMaidianStatsUtil;
import com.syrorex.magicalpocket.views.activities.SimpleHtmlActivity;
import com.syrorex.magicalpocket.views.adapters.SampleMainAdapter;
import com.syrorex.magicalpocket.views.custom_views.text_view.VerticalBannerView;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.bean.ListAppHuangTiaoItemDTO;
import com.zalteria.model.rest.response.MeiwuRestResponse;

import java.net.HttpURLConnection;
import java.util.List;

/**
 * Yellow-strip banner at the bottom of a popup (the HuangTiaoView look): setType asks the server
 * for the strips of that popup type and, when there are any, shows them scrolling; the close
 * arrow hides it. GetInfoListener hears whether anything is shown. setParams adds the popup's
 * own fields to the banner's impression and click stats.
 */
public class DialogBottomBannerView extends FrameLayout implements SampleMainAdapter.OnItemClickListener {

    /**
     * Holds the whole strip; it stays GONE until a response brings at least one item.
     */
    private final View bannerFrame;
    private final VerticalBannerView bannerView;
    private int type;
    private Activity activity;
    private JSONObject params;
    private GetInfoListener getInfoListener;
    /**
     * Keeps bus register and unregister paired, so each happens once per request cycle.
     */
    private boolean registered;

    public DialogBottomBannerView(Context context) {
        this(context, null);
    }

    public DialogBottomBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_huang_tiao, this);
        bannerFrame = findViewById(R.id.vertical_banner_view_fl);
        bannerView = (VerticalBannerView) findViewById(R.id.vertical_banner_view);
        ImageView close = (ImageView) findViewById(R.id.vertical_banner_tip_right_arrow);
        bannerFrame.setVisibility(GONE);
        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops the scrolling before hiding, so the banner does not keep animating or
                // reporting while it is gone.
                bannerView.stop();
                bannerFrame.setVisibility(GONE);
            }
        });
    }

    /**
     * Banner width in dp.
     */
    public void setWidth(int widthDp) {
        ViewGroup.LayoutParams lp = getLayoutParams();
        // Layout params are null until the view has a parent, and then the call does nothing.
        if (lp != null) {
            lp.width = ScreenCalcUtil.dip2px(getContext(), widthDp);
            setLayoutParams(lp);
        }
    }

    public void setParams(JSONObject params) {
        this.params = params;
    }

    public void setGetInfoListener(GetInfoListener getInfoListener) {
        this.getInfoListener = getInfoListener;
    }

    /**
     * Loads the strips of this popup type; activity opens their links.
     */
    public void setType(int type, Activity activity) {
        this.type = type;
        this.activity = activity;
        // Registering only when not already registered lets setType be called again, for example
        // with a new type, without registering twice.
        if (!registered) {
            registered = true;
            BusProvider.getDataBusInstance().register(this);
        }
        // The result comes back asynchronously as a ListAppHuangtiaoResponse on the bus, not as a
        // return value.
        DataCenter.getMeiwuRestSource(ZalteriaApplication.getContext()).listAppHuangtiao(type);
    }

    @Subscribe
    public void listAppHuangtiaoResponse(MeiwuRestResponse.ListAppHuangtiaoResponse response) {
        // Ignores answers for other popup types and stays registered until its own type arrives.
        if (response.data == null || response.data.type != type) {
            return;
        }
        // Unregistering on the first matching answer means later answers are not handled unless
        // setType is called again.
        unregister();
        final List<ListAppHuangTiaoItemDTO> list = response.data.huangtiaoList;
        // code is checked for null before it is compared with 200, and an empty or null list
        // counts as nothing to show.
        boolean visible = response.code != null && response.code == HttpURLConnection.HTTP_OK && list != null && !list.isEmpty();
        if (visible) {
            bannerFrame.setVisibility(VISIBLE);
            bannerView.setAdapter(new SampleMainAdapter(getContext(), list, this, type));
            bannerView.setCurrentListener(new VerticalBannerView.CurrentListener() {
                @Override
                public void current(int position) {
                    // Sends an impression only for a valid position and only while the banner is
                    // really on screen, so hidden or closed banners report nothing.
                    if (position < list.size() && bannerView.isShown()) {
                        UploadMaidianStatsUtil.sendPopImpression(13, statParams(list.get(position)));
                    }
                }

                @Override
                public void startAnimation(int position) {
                }
            });
            bannerView.start();
        }
        // Called on failure or an empty list too, with false, so the popup can lay itself out
        // either way.
        if (getInfoListener != null) {
            getInfoListener.infoListener(visible);
        }
    }

    /**
     * The popup's params are copied first and then id, type and pageName are written on top.
     * Example: params holding type 5 are sent with the banner's own type.
     */
    private JSONObject statParams(ListAppHuangTiaoItemDTO item) {
        JSONObject extra = new JSONObject();
        if (params != null) {
            extra.putAll(params);
        }
        extra.put("id", item.id);
        extra.put("type", type);
        extra.put("pageName", activity == null ? null : activity.getClass().getSimpleName());
        return extra;
    }

    /**
     * http links open in SimpleHtmlActivity, others as a system link; items without a link do
     * nothing.
     */
    @Override
    public void clickItem(ListAppHuangTiaoItemDTO item) {
        if (TextUtils.isEmpty(item.androidUrl)) {
            return;
        }
        UploadMaidianStatsUtil.sendPopClick(13, statParams(item));
        // Falls back to the view's own context when setType has not supplied an activity.
        Context context = activity != null ? activity : getContext();
        Intent intent;
        if (item.androidUrl.startsWith("http")) {
            intent = new Intent(context, SimpleHtmlActivity.class);
            intent.putExtra("url", item.androidUrl);
        } else {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(item.androidUrl));
        }
        context.startActivity(intent);
    }

    private void unregister() {
        if (registered) {
            registered = false;
            BusProvider.getDataBusInstance().unregister(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregisters on detach so the bus drops this view if the answer never arrived.
        unregister();
        bannerView.stop();
    }

    public interface GetInfoListener {
        void infoListener(boolean visible);
    }
}
