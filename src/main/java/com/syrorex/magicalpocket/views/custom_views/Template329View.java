/*
 * A frame-layout card that inflates its own layout and shows one DayMarkDTO's pictures, count and
 * label, cross-fading through the pictures when there are two or more. Callers hand in the DTO
 * with setMarkDTO and then call initData, which fills the views and, for multi-picture data,
 * schedules a My329Runnable on the view's Handler. The runnable fades the front image out and the
 * back image in. When the fade ends, it moves the back URI to the front and loads the next picture
 * behind it, then reposts itself every 1800 ms. Attaching reposts the runnable if it is not
 * stopped, and detaching removes it from the queue.
 */
package com.syrorex.magicalpocket.views.custom_views;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.zalteria.common.utils.ImageUtils;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.common.utils.StringFormatUtil;
import com.zalteria.model.rest.bean.DayMarkDTO;

import java.util.List;

public class Template329View extends FrameLayout {

    /**
     * Assigned by the view binder from the inflated layout; these are null until ButterKnife.bind
     * in the constructor runs.
     */
    TextView fragement_mark_list_staggered_item_hua_ti_tv;
    TextView fragement_mark_list_staggered_item_hua_ti_num_tv;
    TextView fragement_mark_list_staggered_item_zan_num;
    LinearLayout fragement_mark_list_staggered_item_hua_ti_ll;

    /**
     * Two stacked images: the first shows the current picture, and the second holds the next one
     * at alpha 0, carrying its URI in its tag so the swap can read it back.
     */
    SimpleDraweeView fragement_mark_list_staggered_item_image;
    SimpleDraweeView fragement_mark_list_staggered_item_image_res;

    /**
     * Created on the thread that constructs the view, so posted runnables run on that thread's
     * looper.
     */
    private Handler handler=new Handler();
    /**
     * Only one cycle is meant to be live per view; initData stops the old runnable before creating
     * another whenever it runs again with new data.
     */
    private My329Runnable runnableMy329;
    /**
     * Must be set before initData, which reads its fields directly.
     */
    private DayMarkDTO markDTO;
    private Context context; //得到上下文

    /**
     * Inflates the layout with this view as parent and attaches it, then binds fields from the
     * inflated root; the other two constructors reach here with null attrs and style 0.
     */
    public Template329View(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        View root = inflater.inflate(R.layout.fragment_day_mark_list_item_template_329, this);
        ButterKnife.bind(this, root);
    }

    public void setMarkDTO(DayMarkDTO markDTO) {
        this.markDTO = markDTO;
    }

    public Template329View(Context context) {
        this(context, null);
    }


    public Template329View(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * getLocalVisibleRect overwrites the window-sized rect with the visible part in the view's own
     * coordinates and returns false when no part is visible, so the result is true for a partly
     * visible view.
     */
    public static boolean checkIsVisible(Context context, View view){
        int[] windowSize = ScreenCalcUtil.getWidthAndHeight(context);
        //获取可视区域
        Rect visibleBound = new Rect(0, 0, windowSize[0], windowSize[1]);
        //获取itemView在屏幕中y的位置
        int[] point = new int[2];
        view.getLocationInWindow(point);
        //判断itemView是否在可视范围内
        if (view.getLocalVisibleRect(visibleBound)) {
            return true;
        }
        return false;
    }

    /**
     * 初始化控件
     */
    public void initData(){
        // Tears down any earlier cycle first. stop must be set before the cancels because cancel
        // still fires onAnimationEnd, which returns early only when stop is true. Resetting the
        // alphas leaves the front image fully shown and the back one hidden.
        if(runnableMy329!=null){
            runnableMy329.stop=true;
            handler.removeCallbacks(runnableMy329);
            if(runnableMy329.animLast!=null) runnableMy329.animLast.cancel();
            if(runnableMy329.animRes!=null) runnableMy329.animRes.cancel();
            fragement_mark_list_staggered_item_image.setAlpha(1f);
            fragement_mark_list_staggered_item_image_res.setAlpha(0f);
        }

        List<String> picList = markDTO.picList;

        // With no pictures, both images keep their earlier content and no cycle starts. With one
        // picture, only the front image is set.
        if (picList != null && !picList.isEmpty()) {
            if(picList.size()>=2){
                fragement_mark_list_staggered_item_image_res.setImageURI(picList.get(1));
                // The tag keeps the back image's URI as a String so the fade-end handler can move
                // it to the front image.
                fragement_mark_list_staggered_item_image_res.setTag(""+picList.get(1));
            }

            fragement_mark_list_staggered_item_image.setImageURI(picList.get(0));

            // Width over height from the DTO; for example, 600x800 gives 0.75. A zero in either
            // value falls back to a square ratio of 1.0 instead of a zero or infinite ratio.
            float ratio;
            if (markDTO.height != 0 && markDTO.width != 0) {
                ratio = (float) markDTO.width / (float) markDTO.height;
            } else {
                ratio = 1.0f;
            }

            // Both images get the same ratio so the stacked views overlap exactly during the fade.
            fragement_mark_list_staggered_item_image.setAspectRatio(ratio);
            fragement_mark_list_staggered_item_image_res.setAspectRatio(ratio);

            // A new cycle starts at index 1 because picture 1 already sits behind the front image;
            // the first fade comes 1000 ms later.
            if(picList.size()>=2){
                runnableMy329=new My329Runnable();
                runnableMy329.stop=false;
                runnableMy329.currentIndex=1;
                handler.postDelayed(runnableMy329,1000);
            }
        }

        // A positive count is shown as number plus unit from StringFormatUtil; zero or a negative
        // value hides the view.
        if (markDTO.likeCount>0) {
            setVisibility(fragement_mark_list_staggered_item_zan_num, View.VISIBLE);
            setText(fragement_mark_list_staggered_item_zan_num, StringFormatUtil.numberFormat(markDTO.likeCount)+StringFormatUtil.numberUnitFormat(markDTO.likeCount));
        }else{
            setVisibility(fragement_mark_list_staggered_item_zan_num, View.GONE);
        }

        // A null or empty label hides the whole row. Otherwise the row shows the label and then
        // tagCnt followed by a fixed text suffix.
        if (TextUtils.isEmpty(markDTO.biaoqian)) {
            fragement_mark_list_staggered_item_hua_ti_ll.setVisibility(GONE);
        } else {
            fragement_mark_list_staggered_item_hua_ti_ll.setVisibility(View.VISIBLE);
            fragement_mark_list_staggered_item_hua_ti_tv.setText(markDTO.biaoqian);
            fragement_mark_list_staggered_item_hua_ti_num_tv.setText(markDTO.tagCnt+"条分享");
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Reposts only a cycle that is not stopped, clearing any queued copy first so the runnable
        // is queued once.
        if(runnableMy329!=null && !runnableMy329.stop){
            handler.removeCallbacks(runnableMy329);
            handler.postDelayed(runnableMy329,1000);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removing queued runs pauses the cycle while off-screen without setting stop, so
        // onAttachedToWindow can resume it.
        if(runnableMy329!=null){
            handler.removeCallbacks(runnableMy329);
        }
        super.onDetachedFromWindow();
    }

    /**
     * These helpers ignore a null view and resolve color and drawable ids through the context
     * stored in the constructor.
     */
    protected void setTextColor(TextView view, int color) {
        if (view != null) {
            view.setTextColor(ContextCompat.getColor(context, color));
        }
    }

    protected void setBackgroundColor(View view, int color) {
        if (view != null) {
            view.setBackgroundColor(ContextCompat.getColor(context, color));
        }
    }

    protected void setBackgroundResource(View view, int res) {
        if (view != null) {
            view.setBackground(ContextCompat.getDrawable(context, res));
        }
    }

    /**
     * Null or empty content is shown as an empty string.
     */
    protected void setText(TextView view, String content) {
        if (view != null) {
            String text = TextUtils.isEmpty(content) ? "" : content;
            view.setText(text);
        }
    }



    protected void setVisibility(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    protected void setAlpha(View view, float alpha){
        if (view!=null) {
            view.setAlpha(alpha);
        }
    }

    /**
     * Unlike the direct setImageURI calls in initData, this routes a null-safe URL through
     * ImageUtils.handleMarkListImage with the user id and 2 as arguments.
     */
    protected void setImageURI(SimpleDraweeView view, String url) {
        if (view != null) {
            String imageUrl = TextUtils.isEmpty(url) ? "" : url;
            ImageUtils.handleMarkListImage(view, imageUrl
                    , ZalteriaApplication.getUserId_2(), 2);
        }
    }

    /**
     * stop ends rescheduling and makes a pending fade-end return early. currentIndex is the index
     * of the picture now behind the front image. The animator fields let initData cancel a fade in
     * progress.
     */
    public class My329Runnable implements Runnable{
        public boolean stop;
        public int currentIndex;
        ObjectAnimator animLast;
        ObjectAnimator animRes;

        @Override
        public void run() {
            try {
                if(!stop) {
                    // Fades only while the view is shown and partly on screen. Otherwise the tick
                    // is skipped but still reposted, so the cycle resumes when the card is visible
                    // again.
                    if (isShown() && checkIsVisible(context,Template329View.this)) {
                        final ObjectAnimator objectAnimatorLast = ObjectAnimator.ofFloat(fragement_mark_list_staggered_item_image, "alpha", 1f, 0f);
                        final ObjectAnimator objectAnimatorRes = ObjectAnimator.ofFloat(fragement_mark_list_staggered_item_image_res, "alpha", 0f, 1f);

                        animLast=objectAnimatorLast;
                        animRes=objectAnimatorRes;
                        // Both fades last 500 ms, which fits inside the 1800 ms repost interval.
                        objectAnimatorLast.setDuration(500);
                        objectAnimatorRes.setDuration(500);
                        // Only the incoming fade has a listener; both animators start together
                        // with equal durations, so its end marks the end of both.
                        objectAnimatorRes.addListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {
                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                final List<String> picList = markDTO.picList;
                                if (picList.isEmpty()||stop) return;
                                // Advances and wraps. With three pictures, the back index runs 1,
                                // 2, 0, 1 and so on; after index 2 fades in, currentIndex becomes
                                // 3, which equals the size, so it resets to 0.
                                currentIndex++;
                                if(currentIndex==picList.size())currentIndex=0;

                                // The front takes the URI that just faded in and returns to full
                                // alpha, so the card looks unchanged. The back is then reloaded
                                // with the next picture at alpha 0 and its tag updated.
                                fragement_mark_list_staggered_item_image.setImageURI(fragement_mark_list_staggered_item_image_res.getTag().toString());
                                fragement_mark_list_staggered_item_image.setAlpha(1);
                                //替换
                                fragement_mark_list_staggered_item_image_res.setImageURI(picList.get(currentIndex));
                                fragement_mark_list_staggered_item_image_res.setAlpha(0f);
                                fragement_mark_list_staggered_item_image_res.setTag(picList.get(currentIndex));
                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {
                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {

                            }
                        });

                        objectAnimatorLast.start();
                        objectAnimatorRes.start();
                    }
                    // Reposts every 1800 ms whether or not a fade ran; only the stop check ends
                    // the loop.
                    handler.postDelayed(this,1800);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }
}
