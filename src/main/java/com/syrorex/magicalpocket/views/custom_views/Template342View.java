/*
 * Shows a list of themes inside a list cell as an auto-rotating, looping image banner with a row
 * of radio-button page dots. initData builds the pages by wrapping the real pages with a copy of
 * the last theme in front and a copy of the first theme behind, so swiping past either end lands
 * on a copy that the page-change listener maps back to the matching real page. A ViewPagerRunnable
 * on viewPagerHandler advances the pager every viewPagerChangeTime ms, and it shares
 * viewPagerPosition, viewPagerSize and viewPagerState with that listener. Attaching to the window
 * restarts the rotation and detaching stops it. Clicks and page changes send stats built from
 * markDTO, pageName and pageParams, so setMarkDTO and setParams need to be called before the user
 * interacts with the banner.
 */
package com.syrorex.magicalpocket.views.custom_views;

import android.content.Context;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.common.UploadMaidianStatsUtil;
import com.syrorex.magicalpocket.views.adapters.ThemePagerAdapter;
import com.zalteria.common.utils.ImageUtils;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.model.rest.bean.DayMarkDTO;

import java.util.ArrayList;
import java.util.List;

public class Template342View extends FrameLayout {

    /**
     * Filled by Template342View$$ViewBinder during construction; a field stays null if its id is
     * not in the inflated layout.
     */
    RelativeLayout fragement_mark_list_item_banner;
    WrapViewPager fragement_mark_list_304_vp;
    RadioGroup mark_content_item_pic_rg;

    private OnItemClickListener onItemClickListener;
    private Handler handler = new Handler();
    private int screenWidth = ScreenCalcUtil.getWidthAndHeight(ZalteriaApplication.getContext())[0];
    private DayMarkDTO markDTO;
    private String pageName;
    private JSONObject pageParams;
    private int fromWhichCode;

    /**
     * Must be set before the first page change, because onPageSelected reads markDTO.template and
     * indexes markDTO.data with the same positions as the theme list given to initData.
     */
    public void setMarkDTO(DayMarkDTO markDTO) {
        this.markDTO = markDTO;
    }

    /**
     * Stored only for the stats calls made on click and on page change.
     */
    public void setParams(String pageName,JSONObject pageParams,int fromWhichCode){
        this.pageName = pageName;
        this.pageParams = pageParams;
        this.fromWhichCode = fromWhichCode;
    }

    private Context context;
    public Template342View(Context context) {
        this(context, null);
    }
    public Template342View(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Template342View(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
        this.context = context;
        // Inflating with this view as the root attaches the layout to the FrameLayout, and
        // ButterKnife.bind then fills the three view fields through the generated binder.
        View v = LayoutInflater.from(context).inflate(R.layout.fragment_day_mark_list_item_template_342, this);
        ButterKnife.bind(this, v);

    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing before posting keeps a single pending run when the view is attached again; the
        // runnable is null when initData had fewer than two themes.
        if (viewPagerRunnable != null) {
            viewPagerHandler.removeCallbacks(viewPagerRunnable);
            viewPagerHandler.post(viewPagerRunnable);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the rotation while the view is off the window; the runnable is kept so the next
        // attach can restart it.
        if (viewPagerRunnable != null) {
            viewPagerHandler.removeCallbacks(viewPagerRunnable);
        }
        super.onDetachedFromWindow();
    }

    /**
     * 判断该item是否在可见范围内
     * @param context
     * @param v
     * @return
     */

    public static boolean checkIsVisible(Context context,View v){
        // getLocalVisibleRect overwrites rect with the visible part of v and returns true when any
        // of it is on screen, so a partly scrolled-off banner still counts as visible.
        int screen[] = ScreenCalcUtil.getWidthAndHeight(context);
        Rect rect = new Rect(0,0,screen[0],screen[1]);
        int location[] = new int[2];
        v.getLocationInWindow(location);
        if(v.getLocalVisibleRect(rect)){
            return true;
        }else {
            return false;
        }
    }

    /**
     * viewPagerPosition is the pager index of the current real page (1 to size-2 when looping),
     * and both the runnable and the listener write it; viewPagerState pauses auto-advance during a
     * drag or a settle.
     */
    private ViewPagerRunnable viewPagerRunnable;
    private int viewPagerState;
    public int viewPagerSize;
    public int viewPagerPosition;

    private Handler viewPagerHandler = new Handler();

    public void initData(int pos,List < DayMarkDTO.Theme > themeList) {
        try {
            // initData can run again on the same view, so the previous runnable and listener are
            // removed first; otherwise two of each would drive the same pager.
            if (viewPagerRunnable != null) {
                viewPagerHandler.removeCallbacks(viewPagerRunnable);
                viewPagerRunnable = null;
            }
            if(onPageChangeListener!=null){
                fragement_mark_list_304_vp.removeOnPageChangeListener(onPageChangeListener);
                onPageChangeListener = null;
            }
            // Inside a StaggeredGridLayoutManager the banner spans every column.
            if (fragement_mark_list_item_banner.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) fragement_mark_list_item_banner.getLayoutParams()).setFullSpan(true);
            }

            // A null or empty list returns here after the cleanup, leaving the previous pages and
            // dots in place.
            if (themeList == null || themeList.isEmpty()) return;
            // The pager height is the first theme's imageHeight taken as pixels, and its width
            // matches the parent.
            fragement_mark_list_304_vp.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, themeList.get(0).imageHeight));
            List<View> viewList = new ArrayList<>();
            // Every page uses the first theme's aspect ratio.
            float ratio = themeList.get(0).imageWidth/themeList.get(0).imageHeight;
            // Example: themes A, B, C give the pages C, A, B, C, A; a single theme gives only A
            // with no copies.
            if (themeList.size() >1) {
                setBannerItem(themeList.get(themeList.size() - 1), viewList, ratio);
            }
            for (DayMarkDTO.Theme theme : themeList){
                setBannerItem(theme, viewList,ratio);
            }
            if (themeList.size() > 1) {
                setBannerItem(themeList.get(0), viewList, ratio);
            }

            // One dot per real theme with ids 0 to n-1, so the dot for a real page is its pager
            // index minus one.
            if(themeList.size()>=2){
                if (mark_content_item_pic_rg.getChildCount() > 0) {
                    mark_content_item_pic_rg.removeAllViews();
                }
                mark_content_item_pic_rg.setVisibility(VISIBLE);
                for (int i = 0; i < themeList.size(); i++) {
                    RadioButton radioButton = new RadioButton(context);
                    radioButton.setButtonDrawable(R.drawable.template_342_select);
                    radioButton.setId(i);
                    radioButton.setPadding(ScreenCalcUtil.dip2px(context,6),0,0,0);
                    mark_content_item_pic_rg.addView(radioButton);
                }
                mark_content_item_pic_rg.check(0);
                // Pager index 1 is the first real theme.
                fragement_mark_list_304_vp.setCurrentItem(1);
            }else {
                mark_content_item_pic_rg.setVisibility(GONE);
            }

            // The position starts at 0 because the runnable posted below runs at once and
            // pre-increments it. With 5 pages that gives 1, and 1 % 5 = 1, the first real theme.
            viewPagerSize = viewList.size();
            viewPagerPosition = 0;
            viewPagerState = ViewPager.SCROLL_STATE_IDLE;

            ThemePagerAdapter adapter = new ThemePagerAdapter(viewList);
            // The offscreen limit equals the page count, so every page stays built.
            fragement_mark_list_304_vp.setOffscreenPageLimit(viewPagerSize);
            fragement_mark_list_304_vp.setAdapter(adapter);
            fragement_mark_list_304_vp.setPageMargin(ScreenCalcUtil.dip2px(context, 10));
            // Rotation and the page listener start only with two or more themes; a single theme
            // stays static.
            if (themeList.size()>1){
                viewPagerRunnable = new ViewPagerRunnable(fragement_mark_list_304_vp);
                viewPagerHandler.post(viewPagerRunnable);
                onPageChangeListener = new ViewPager.OnPageChangeListener() {
                            @Override
                            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                            }

                            @Override
                            public void onPageSelected(int position) {
                                // With 5 pages, selecting 4 (the copy of A) gives 1, selecting 0
                                // (the copy of C) gives 3, and 1 to 3 stay as they are.
                                if (position == viewPagerSize - 1) {
                                    viewPagerPosition = 1;
                                } else if (position == 0) {
                                    viewPagerPosition = viewPagerSize-2;
                                } else {
                                    viewPagerPosition = position;
                                }
                                /**
                                 * 用户对figure之间滑动
                                 */
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put("template",markDTO.template);
                                // viewPagerPosition - 1 is the real index 0 to n-1, used both for
                                // markDTO.data here and for the dot id below.
                                jsonObject.put("imageId",markDTO.data.get(viewPagerPosition-1).imageId);
                                UploadMaidianStatsUtil.sendContentImpressionNo(3,jsonObject,pageName,pageParams);
                                mark_content_item_pic_rg.check(viewPagerPosition - 1);
                            }

                            @Override
                            public void onPageScrollStateChanged(int state) {
                                viewPagerState = state;
                                // Once scrolling settles, a copy page is swapped without animation
                                // for its real page, so the user can keep swiping the same way.
                                if (state == ViewPager.SCROLL_STATE_IDLE) {
                                    fragement_mark_list_304_vp.setCurrentItem(viewPagerPosition,false);
                                }
                            }
                        };
                fragement_mark_list_304_vp.addOnPageChangeListener(onPageChangeListener);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Kept in a field so the next initData can detach it from the pager.
     */
    public ViewPager.OnPageChangeListener onPageChangeListener;
    /**
     *  处理viewpager的view
     * @param theme
     * @param viewList
     * @param ratio
     */
    public void setBannerItem(final DayMarkDTO.Theme theme, List<View> viewList,float ratio){
        // Each call inflates a new page view without a parent and appends it to viewList.
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_day_mark_list_item_template_342_item, null);
        view.setTag(theme);
        SimpleDraweeView simpleDraweeView = (SimpleDraweeView)view.findViewById(R.id.fragement_day_mark_list_item_image_banner);
        simpleDraweeView.setImageURI(Uri.parse(theme.themeImageURL));
        simpleDraweeView.setAspectRatio(ratio);
        viewList.add(view);
        view.setTag(theme);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("template", 342);
                jsonObject.put("imageId", theme.imageId);
                UploadMaidianStatsUtil.sendContentClick(3, jsonObject, pageName, pageParams);
                // With no articleUrl the listener opens the content with position -1 and the
                // theme's articleInfo; otherwise it follows the deep link. setOnItemClickListener
                // must have been called before any click.
                if (TextUtils.isEmpty(theme.articleUrl)) {
                    onItemClickListener.startMarkContentActivity(-1, theme.articleInfo);
                } else {
                    onItemClickListener.intoDeepLinkDetails(theme.articleUrl);
                }
            }
        });
    }

    public interface OnItemClickListener {
        void intoDeepLinkDetails(String url);
        void startMarkContentActivity(int position, DayMarkDTO dayMarkDTO);
    }

    class ViewPagerRunnable implements Runnable{

        WrapViewPager viewPager;
        public ViewPagerRunnable(WrapViewPager viewPager){
            this.viewPager = viewPager;
        }
        @Override
        public void run() {
            try {
                // Advances only while the pager is on screen and idle, but reposts itself every
                // viewPagerChangeTime ms either way until initData or detaching removes it. With 5 pages,
                // position 3 moves to 4 (the copy of the first theme), and the listener then maps
                // it back to 1.
                if (checkIsVisible(context, viewPager) && viewPagerState == ViewPager.SCROLL_STATE_IDLE) {
                    viewPagerPosition = ++viewPagerPosition;
                    viewPager.setCurrentItem(viewPagerPosition % viewPagerSize);
                }
                viewPagerHandler.postDelayed(this, viewPagerChangeTime);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Each of these helpers ignores a null view; the color and drawable ids are resolved through
     * ContextCompat against the constructor's context.
     */
    protected void setTextColor(TextView textView, int colorId) {
        if (textView != null) {
            textView.setTextColor(ContextCompat.getColor(context, colorId));
        }
    }

    protected void setBackgroundColor(View v, int colorId) {
        if (v != null) {
            v.setBackgroundColor(ContextCompat.getColor(context, colorId));
        }
    }

    protected void setBackgroundResource(View v, int drawableId) {
        if (v != null) {
            v.setBackground(ContextCompat.getDrawable(context, drawableId));
        }
    }

    protected void setText(TextView textView, String text) {
        if (textView != null) {
            // Null or empty text is shown as "".
            text = TextUtils.isEmpty(text) ? "" : text;
            textView.setText(text);
        }
    }

    protected void setVisibility(View v, int visibility) {
        if (v != null) {
            v.setVisibility(visibility);
        }
    }

    protected void setAlpha(View v, float alpha) {
        if (v != null) {
            v.setAlpha(alpha);
        }
    }

    protected void setImageURI(SimpleDraweeView sdv, String url) {
        if (sdv != null) {
            // A null or empty url is passed on as "".
            url = TextUtils.isEmpty(url) ? "" : url;
            ImageUtils.handleMarkListImage(sdv, url, ZalteriaApplication.getUserId_2(), 2);
        }
    }

    /**
     * Delay in milliseconds between automatic page advances, also used for the runnable's repost.
     */
    public static final int viewPagerChangeTime = 4500;
}
