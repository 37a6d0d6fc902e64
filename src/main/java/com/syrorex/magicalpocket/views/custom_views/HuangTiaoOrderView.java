/*
 * Shows a list of NotifyDTO items in a vertically cycling banner and opens an item's Android link
 * when it is tapped. showBottomHuangTiaoView makes the container visible and gives the banner a
 * SampleMainOrderAdapter that reports taps back to clickItem. It then starts the cycling 200 ms
 * later. clickItem sends http-prefixed links to SimpleHtmlActivity and every other non-empty link
 * to the system as a view intent.
 */
package com.syrorex.magicalpocket.views.custom_views;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.views.activities.SimpleHtmlActivity;
import com.syrorex.magicalpocket.views.adapters.SampleMainOrderAdapter;
import com.syrorex.magicalpocket.views.custom_views.text_view.VerticalBannerView;
import com.zalteria.model.rest.bean.NotifyDTO;

import java.util.List;

public class HuangTiaoOrderView extends FrameLayout implements SampleMainOrderAdapter.OnItemClickListener{

    /**
     * The context that created this view. It is used both to build the adapter and to start
     * activities.
     */
    private Context context;

    FrameLayout vertical_banner_view_fl;

    VerticalBannerView bannerView;

    public HuangTiaoOrderView(Context context) {
        this(context, null);
    }

    public HuangTiaoOrderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HuangTiaoOrderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = LayoutInflater.from(context).inflate(R.layout.view_huang_tiao_order, this);
        ButterKnife.bind(this, view);
        this.context = context;

    }

    /**
     * The container becomes visible whatever the list holds, including an empty list, and each
     * call sets a new adapter.
     */
    public void showBottomHuangTiaoView(List<NotifyDTO> huangTiaoAdapterItemList) {
        vertical_banner_view_fl.setVisibility(VISIBLE);
        SampleMainOrderAdapter sampleMainAdapter = new SampleMainOrderAdapter(
                context, huangTiaoAdapterItemList, this);
        bannerView.setAdapter(sampleMainAdapter);
        bannerView.setCurrentListener(new VerticalBannerView.CurrentListener() {
            @Override
            public void current(int position) {

            }

            @Override
            public void startAnimation(int position) {
            }
        });
        // Starting is delayed by 200 ms, so the banner begins cycling after the new adapter is in
        // place.
        bannerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                bannerView.start();
            }
        },200);


    }

    @Override
    public void clickItem(NotifyDTO item) {
        // Null or empty links make a tap do nothing. The http prefix check also matches https
        // links; any other scheme goes to the system.
        if (!TextUtils.isEmpty(item.clickurlAndroid)) {
            if (item.clickurlAndroid.startsWith("http")) {
                Intent intent = new Intent(context, SimpleHtmlActivity.class);
                intent.putExtra("url", item.clickurlAndroid);
                context.startActivity(intent);
            } else {
                // These strings equal Intent.ACTION_VIEW and Intent.CATEGORY_DEFAULT. If no app
                // handles the URI, the tap does nothing.
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                intent.addCategory("android.intent.category.DEFAULT");
                intent.setData(Uri.parse(item.clickurlAndroid));
                try {
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // No installed app handles this URL.
                }
            }
        }
    }
}
