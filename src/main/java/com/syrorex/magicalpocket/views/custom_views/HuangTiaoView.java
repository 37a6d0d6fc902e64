/*
 * Shows a list of tip items in a vertically cycling banner with a close arrow, and reports
 * impressions and clicks. showBottomHuangTiaoView acts only when the container is hidden, the user
 * has not closed it, and the list is non-empty. In that case it waits 1000 ms, fades the container
 * in, and sets a SampleMainAdapter that calls clickItem on taps. It reports each item shown while
 * the banner is on screen and starts cycling 200 ms later. clickItem reports the click, then opens
 * the link in SimpleHtmlActivity or through a view intent. The arrow's onClick stops the banner
 * and sets a flag that blocks later reveals.
 */
package com.syrorex.magicalpocket.views.custom_views;

import android.animation.ObjectAnimator;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.common.UploadMaidianStatsUtil;
import com.syrorex.magicalpocket.views.activities.SimpleHtmlActivity;
import com.syrorex.magicalpocket.views.adapters.SampleMainAdapter;
import com.syrorex.magicalpocket.views.custom_views.text_view.VerticalBannerView;
import com.zalteria.model.rest.bean.ListAppHuangTiaoItemDTO;

import java.util.List;

public class HuangTiaoView extends FrameLayout implements SampleMainAdapter.OnItemClickListener{

    /**
     * Set only by the close arrow and never reset, so once this view is closed it stays hidden on
     * every later call.
     */
    private boolean closeHuangTiaoView;
    private Context context;

    /**
     * The type from the latest showBottomHuangTiaoView call. It is passed to the adapter and sent
     * with click reports.
     */
    private int type;

    FrameLayout vertical_banner_view_fl;

    VerticalBannerView bannerView;

    ImageView vertical_banner_tip_right_arrow;

    public HuangTiaoView(Context context) {
        this(context, null);
    }

    public HuangTiaoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HuangTiaoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = LayoutInflater.from(context).inflate(R.layout.view_huang_tiao, this);
        ButterKnife.bind(this, view);
        this.context = context;
    }


    public void showBottomHuangTiaoView(List<ListAppHuangTiaoItemDTO> tipList, int type) {
        this.type = type;
        // Type 7 uses the white close image. Nothing switches it back when a later call passes a
        // different type.
        if (type == 7) {
            vertical_banner_tip_right_arrow.setImageResource(R.drawable.mian_tip_close_image_white);
        }
        // Requiring GONE makes calls do nothing while the banner is already showing. The first
        // list shown therefore stays until the view is closed.
        if (vertical_banner_view_fl.getVisibility() == View.GONE
                && !closeHuangTiaoView && tipList != null && tipList.size() > 0) {
            bannerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    vertical_banner_view_fl.setVisibility(View.VISIBLE);
                    // The adapter gets the type field as it stands when this runnable runs, not
                    // necessarily the value from this call.
                    SampleMainAdapter sampleMainAdapter = new SampleMainAdapter(
                            context, tipList, HuangTiaoView.this,type);
                    ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(vertical_banner_view_fl,"alpha",0f,1f);
                    objectAnimator.setDuration(400);
                    objectAnimator.start();
                    bannerView.setAdapter(sampleMainAdapter);
                    bannerView.setCurrentListener(new VerticalBannerView.CurrentListener() {
                        @Override
                        public void current(int position) {
                            // The bounds check skips positions beyond this list. Impressions are
                            // sent only when isShown is true, which means the banner and all of
                            // its ancestors are visible.
                            if (position < tipList.size()) {
                                ListAppHuangTiaoItemDTO itemDTO = tipList.get(position);
                                if (bannerView.isShown()) {
                                    JSONObject extra = new JSONObject();
                                    extra.put("id", itemDTO.id);
                                    // The page name is the simple class name of the context that
                                    // created this view.
                                    extra.put("pageName", context.getClass().getSimpleName());
                                    UploadMaidianStatsUtil.sendPopImpression(13, extra);
                                }
                            }
                        }

                        @Override
                        public void startAnimation(int position) {

                        }
                    });
                    bannerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            bannerView.start();
                        }
                    },200);
                }
            },1000);
        }
    }

    @Override
    public void clickItem(ListAppHuangTiaoItemDTO item) {
        // Null or empty links are neither reported nor opened.
        if (!TextUtils.isEmpty(item.androidUrl)) {
            JSONObject extra = new JSONObject();
            extra.put("id", item.id);
            extra.put("type", type);
            extra.put("pageName", context.getClass().getSimpleName());
            // The click is reported before the link is opened, so it is sent even when no app can
            // handle the link.
            UploadMaidianStatsUtil.sendPopClick(13, extra);
            if (item.androidUrl.startsWith("http")) {
                Intent intent = new Intent(context, SimpleHtmlActivity.class);
                intent.putExtra("url", item.androidUrl);
                context.startActivity(intent);
            } else {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                intent.addCategory("android.intent.category.DEFAULT");
                intent.setData(Uri.parse(item.androidUrl));
                try {
                    context.startActivity(intent);
                } catch (ActivityNotFoundException ignored) {
                    // No installed app handles this link.
                }
            }
        }
    }

    /**
     * Reached through the binder, and only for the arrow. The flag set here makes every later
     * showBottomHuangTiaoView skip the reveal.
     */
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.vertical_banner_tip_right_arrow:
                closeHuangTiaoView = true;
                bannerView.stop();
                vertical_banner_view_fl.setVisibility(GONE);
                break;
            default:
                break;
        }
    }
}
