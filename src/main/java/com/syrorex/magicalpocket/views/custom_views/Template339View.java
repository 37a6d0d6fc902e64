/*
 * Shows the first entry of a time list as a card, with a title, either a countdown or a start
 * time, and up to three goods that slide in horizontally one after another. Callers set the
 * DayMarkDTO and page parameters, then call initData, which builds the card into the bound
 * container and starts a Template339Runnable on the view's Handler. The runnable and the attach
 * and detach callbacks share the my339Runnable field and the handler, so the cycle pauses when the
 * view leaves the window and resumes 3.5 s after it returns. Impressions and clicks are reported
 * through UploadMaidianStatsUtil, and links leave through OnItemClickListener.
 */
package com.syrorex.magicalpocket.views.custom_views;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Paint;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.common.UploadMaidianStatsUtil;
import com.zalteria.common.utils.DateUtil;
import com.zalteria.common.utils.ImageUtils;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.common.utils.StringFormatUtil;
import com.zalteria.model.rest.bean.DayMarkDTO;
import com.zalteria.model.rest.bean.MoKuaiDataDTO;

import java.util.ArrayList;
import java.util.List;

public class Template339View extends android.widget.FrameLayout {

    /**
     * Bound by the generated ViewBinder during construction; initData clears it and refills it
     * with one inflated card.
     */
    FrameLayout fragment_day_mark_list_item_template_332_ff;
    private Context context;
    /**
     * Created on the constructing thread's looper; it carries every post of the slide runnable.
     */
    private Handler handler = new Handler();
    private DayMarkDTO markDTO;
    private JSONObject pageParams;
    private String pageName;
    private OnItemClickListener onItemClickListener;
    public Template339View(Context context) {
        this(context, null);
    }

    public Template339View(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflates the layout with this view as parent and binds fields at once, so the container
     * exists before initData runs.
     */
    public Template339View(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        View mView = LayoutInflater.from(context).inflate(R.layout.fragment_day_mark_list_item_template_339, this);
        ButterKnife.bind(this, mView);
    }

    public void setMarkDTO(DayMarkDTO markDTO) {
        this.markDTO = markDTO;
    }

    public void setParams(String pageName, JSONObject pageParams) {
        this.pageName = pageName;
        this.pageParams = pageParams;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes only an unstopped cycle with at least two goods; removing first leaves a single
        // pending post, so repeated attaches do not stack runs.
        if (my339Runnable != null && !my339Runnable.stop && my339Runnable.maxIndex > 0) {
            handler.removeCallbacks(my339Runnable);
            handler.postDelayed(my339Runnable, 3500);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (my339Runnable != null) {
            // Drops the pending slide; an animation already running can still end, but its end
            // handler reposts only while attached.
            handler.removeCallbacks(my339Runnable);
        }
    }

    /**
     * setMarkDTO must be called first, because markDTO is dereferenced without a check.
     */
    public void initData() {
        // The stop flag covers a run already taken from the queue, and removeCallbacks covers one
        // still pending, before the old card is removed.
        if (my339Runnable != null) {
            my339Runnable.stop = true;
            handler.removeCallbacks(my339Runnable);
            fragment_day_mark_list_item_template_332_ff.removeAllViews();
        }
        final MoKuaiDataDTO mokuaiData = markDTO.mokuaiData;
        // With no time entries nothing is added, so a container cleared above stays empty.
        if (mokuaiData.miaoshaTimeList == null || mokuaiData.miaoshaTimeList.isEmpty()) return;
        final MoKuaiDataDTO.MiaoshaTimeListBean timeListBean = mokuaiData.miaoshaTimeList.get(0);
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_day_mark_list_item_template_339_item, null);

        TextView template_26_item_title = view.findViewById(R.id.template_332_item_title);
        template_26_item_title.setText(timeListBean.title);
        TextView template_26_item_title_time = view.findViewById(R.id.template_332_item_title_time);
        template_26_item_title_time.setText(timeListBean.time + "开抢");
        TimerDownView template_26_item_down_tv = view.findViewById(R.id.downTimerView);
        // Milliseconds until the entry's countdown time; for example, a target 90,000 ms ahead
        // gives 90,000, while a past target leaves the timer unset and not started.
        long dayRushMiaoshaBegin = timeListBean.miaoshaCountDownTime - System.currentTimeMillis();
        if (dayRushMiaoshaBegin > 0) {
            List<Long> hourMinuteSecond = DateUtil.toDate_v2(dayRushMiaoshaBegin);
            template_26_item_down_tv.setTime(hourMinuteSecond.get(0).intValue(), hourMinuteSecond.get(1).intValue(), hourMinuteSecond.get(2).intValue());
            template_26_item_down_tv.start();
        }
        // isActive 1 shows the countdown and hides the start time; any other value does the
        // reverse and uses the other title background.
        if (timeListBean.isActive == 1) {
            template_26_item_down_tv.setVisibility(View.VISIBLE);
            template_26_item_title_time.setVisibility(View.GONE);
            template_26_item_title.setBackgroundResource(R.drawable.template_332_item_time_bg);
        } else {
            template_26_item_down_tv.setVisibility(View.GONE);
            template_26_item_title_time.setVisibility(View.VISIBLE);
            template_26_item_title.setBackgroundResource(R.drawable.template_332_item_time_bg_ready_start);
        }

        List<RelativeLayout> timeListGood = new ArrayList<>();

        timeListGood.add((RelativeLayout) view.findViewById(R.id.template_332_item_good_view1));
        timeListGood.add((RelativeLayout) view.findViewById(R.id.template_332_item_good_view2));
        timeListGood.add((RelativeLayout) view.findViewById(R.id.template_332_item_good_view3));

        // Fills only slots that have a good, so with two goods the third slot is left as inflated;
        // of the filled slots only slot 0 is shown and reported, and the others wait hidden for
        // the rotation.
        for (int j = 0; j < 3; j++) {
            if (j <= timeListBean.miaoshaGoodList.size() - 1) {
                RelativeLayout view1 = timeListGood.get(j);
                MoKuaiDataDTO.MiaoshaGoodListBean goodDTO = timeListBean.miaoshaGoodList.get(j);
                setTemplate339GoodItem(view1, goodDTO, markDTO);
                if (j == 0) {
                    view1.setVisibility(VISIBLE);
                    uploadStats(goodDTO);
                } else {
                    view1.setVisibility(GONE);
                }
            }
        }

        // Taps on the card open the entry's url, while taps on a good slot are handled by that
        // slot's own listener.
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.intoDeepLinkDetails(timeListBean.url);
                }
            }
        });
        fragment_day_mark_list_item_template_332_ff.addView(view);
        // Slide distance is element 0 of the screen size array, halved; for example, 1080 gives
        // 540 px, used as the start and end offsets.
        int width = ScreenCalcUtil.getWidthAndHeight(ZalteriaApplication.getContext())[0] / 2;
        my339Runnable = new Template339Runnable();
        my339Runnable.stop = false;
        my339Runnable.width = width;
        // The rotation cycles over the filled slots, at most 0, 1 and 2.
        my339Runnable.maxIndex = Math.min(timeListBean.miaoshaGoodList.size(), 3) - 1;
        my339Runnable.timeListGood = timeListGood;
        // With more than one good, the first slide comes after 3.5 s and brings slot 1 in over slot 0.
        if (my339Runnable.maxIndex > 0) {
            handler.postDelayed(my339Runnable, 3500);
        }
        // Clicks on the outer view report a content click of type 3 and open the module url.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("template", markDTO.template);
                jsonObject.put("mokuaiId", markDTO.mokuaiId);
                UploadMaidianStatsUtil.sendContentClick(3, jsonObject, pageName, pageParams);
                if (onItemClickListener != null) {
                    onItemClickListener.intoDeepLinkDetails(mokuaiData.url);
                }
            }
        });

    }

    private void setTemplate339GoodItem(RelativeLayout view, final MoKuaiDataDTO.MiaoshaGoodListBean goodDTO, final DayMarkDTO markDTO) {
        SimpleDraweeView template_314_item_item_imageView = view.findViewById(R.id.template_314_item_item_imageView);
        // The tag holds the last loaded pic, so rebinding the same URL skips a new request; a null
        // tag on first bind always loads.
        if (template_314_item_item_imageView.getTag() == null || !template_314_item_item_imageView.getTag().toString().equals(goodDTO.pic)) {
            template_314_item_item_imageView.setImageURI(goodDTO.pic);
            template_314_item_item_imageView.setTag(goodDTO.pic);
        }
        TextView template_314_item_item_title = view.findViewById(R.id.template_314_item_item_title);
        template_314_item_item_title.setText(goodDTO.title);

        TextView day_top_item_zkPrice = view.findViewById(R.id.day_top_item_zkPrice);
        // The original price is struck through; both prices pass through moneyFormat1point with a
        // currency sign in front.
        day_top_item_zkPrice.setText("¥" + StringFormatUtil.moneyFormat1point(goodDTO.zkFinalPrice));
        day_top_item_zkPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        day_top_item_zkPrice.getPaint().setAntiAlias(true);//抗锯齿
        TextView day_top_item_price = view.findViewById(R.id.day_top_item_price);
        day_top_item_price.setText("¥" + StringFormatUtil.moneyFormat1point(goodDTO.zkFinalPriceMiaosha));

        TextView template_323_item_item_fl_des_tv = view.findViewById(R.id.template_323_item_item_fl_des_tv);
        // A null or empty remark hides the label.
        if (!TextUtils.isEmpty(goodDTO.remark)) {
            template_323_item_item_fl_des_tv.setText(goodDTO.remark);
            template_323_item_item_fl_des_tv.setVisibility(VISIBLE);
        } else {
            template_323_item_item_fl_des_tv.setVisibility(GONE);
        }
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                JSONObject jsonObject = new JSONObject();
                jsonObject.put("template", markDTO.template);
                jsonObject.put("mokuaiId", markDTO.mokuaiId);
                // A platform of 0 is reported as 1, and other values pass through; uploadStats
                // uses the same mapping.
                jsonObject.put("platform", goodDTO.platform == 0 ? 1 : goodDTO.platform);
                jsonObject.put("numIid", goodDTO.numIid);
                UploadMaidianStatsUtil.sendContentClick(2, jsonObject, pageName, pageParams);
                if (onItemClickListener != null) {
                    onItemClickListener.intoDeepLinkDetails(goodDTO.androidLink);
                }
            }
        });
    }

    private void uploadStats(MoKuaiDataDTO.MiaoshaGoodListBean goodDTO) {
        // The shared application list lets each good's impression go out once while it stays in
        // that list, across all instances; the check relies on the bean's equals.
        if (!ZalteriaApplication.showStatsList.contains(goodDTO)) {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("template", markDTO.template);
            jsonObject.put("mokuaiId", markDTO.mokuaiId);
            jsonObject.put("platform", goodDTO.platform == 0 ? 1 : goodDTO.platform);
            jsonObject.put("numIid", goodDTO.numIid);
            UploadMaidianStatsUtil.sendContentImpression(2, jsonObject, pageName, pageParams);
            ZalteriaApplication.showStatsList.add(goodDTO);
        }
    }

    /**
     * These helpers do nothing on a null view and resolve resource ids through the stored context.
     */
    protected void setTextColor(TextView textView, int colorId) {
        if (textView != null) {
            textView.setTextColor(ContextCompat.getColor(context, colorId));
        }
    }

    protected void setBackgroundColor(View mView, int colorId) {
        if (mView != null) {
            mView.setBackgroundColor(ContextCompat.getColor(context, colorId));
        }
    }

    protected void setBackgroundResource(View mView, int drawableId) {
        if (mView != null) {
            mView.setBackground(ContextCompat.getDrawable(context, drawableId));
        }
    }

    protected void setText(TextView view, String text) {
        if (view != null) {
            // Null or empty text becomes an empty string.
            view.setText(TextUtils.isEmpty(text) ? "" : text);
        }
    }

    protected void setVisibility(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    protected void setAlpha(View mView, float alpha) {
        if (mView != null) {
            mView.setAlpha(alpha);
        }
    }


    protected void setImageURI(SimpleDraweeView view, String url) {
        if (view != null) {
            // The image goes through ImageUtils with the current user id rather than being set
            // directly, and a null url becomes empty.
            ImageUtils.handleMarkListImage(view, TextUtils.isEmpty(url) ? "" : url, ZalteriaApplication.getUserId_2(), 2);
        }
    }


    /**
     * One runnable is live at a time: initData stops and replaces it, and the attach callbacks
     * read it.
     */
    private Template339Runnable my339Runnable;

    // Slides the goods in turn, one every 3.5 seconds
    class Template339Runnable implements Runnable {
        List<RelativeLayout> timeListGood;
        boolean stop;
        int width;
        int maxIndex;
        /**
         * Starts at 1 because initData already shows slot 0; index names the slot to slide in
         * next.
         */
        int index = 1;
        RelativeLayout currentShow;
        RelativeLayout willShow;

        @Override
        public void run() {
            try {
                if (!stop) {
                    willShow = timeListGood.get(index);
                    // The outgoing slot is the one before index, wrapping to maxIndex; with three
                    // goods the pairs go 0 to 1, 1 to 2, 2 to 0, and then repeat.
                    currentShow = timeListGood.get(index == 0 ? maxIndex : index - 1);
                    // Both animations take 400 ms: the incoming slot moves from width to 0 while
                    // the outgoing slot moves from 0 to -width.
                    ObjectAnimator animator1 = ObjectAnimator.ofFloat(willShow, "translationX", width, 0);
                    animator1.setDuration(400);

                    animator1.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animator) {
                            // The slot is made visible and raised only when the slide begins, so
                            // it does not cover the current good during the 3.5 s wait.
                            willShow.setVisibility(VISIBLE);
                            willShow.bringToFront();
                        }

                        @Override
                        public void onAnimationEnd(Animator animator) {
                            // Hiding the outgoing slot and advancing index wait until the slide
                            // ends, so the next run reads the updated pair.
                            currentShow.setVisibility(GONE);
                            index++;
                            if (index > maxIndex) {
                                index = 0;
                            }
                            // Reposting only while attached lets onDetachedFromWindow stop the
                            // loop, and onAttachedToWindow restarts it.
                            if (ViewCompat.isAttachedToWindow(Template339View.this)) {
                                handler.removeCallbacks(Template339Runnable.this);
                                handler.postDelayed(Template339Runnable.this, 3500);
                            }
                        }

                        @Override
                        public void onAnimationCancel(Animator animator) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animator) {

                        }
                    });

                    ObjectAnimator animator2 = ObjectAnimator.ofFloat(currentShow, "translationX", 0, -width);
                    animator2.setDuration(400);
                    animator2.start();
                    animator1.start();
                    // index has not advanced yet at this point, so the impression is for the good
                    // sliding in.
                    MoKuaiDataDTO.MiaoshaGoodListBean goodDTO = markDTO.mokuaiData.miaoshaTimeList.get(0).miaoshaGoodList.get(index);
                    uploadStats(goodDTO);
                } else {
                    // A stopped runnable only hides the slot it last brought in and posts nothing.
                    willShow.setVisibility(GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Receives the link chosen by a click: the entry url for the card, the module url for the
     * whole view, or a good's androidLink.
     */
    public interface OnItemClickListener {
        void intoDeepLinkDetails(String androidLink);
    }

}
