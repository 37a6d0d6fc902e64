/*
 * Shows a carousel of promotional pictures from a list of messages, with a dot indicator and a
 * banner underneath. The constructor copies the messages. onCreate sizes the pager and builds one
 * rounded picture view per message; when there is more than one message it adds a copy of the last
 * picture before them and a copy of the first after them, so swipes wrap round. A page listener
 * jumps from those copies to the real pages and reports each shown message through reduceAlready.
 * A delayed task then adds the dots and reveals the hidden pictures. Tapping a picture closes the
 * dialog and opens its link; the close button only closes it.
 */
package com.syrorex.magicalpocket.views.dialog;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.common.DeepLinkUtil;
import com.syrorex.magicalpocket.views.base.BaseDialog;
import com.syrorex.magicalpocket.views.custom_views.DialogBottomBannerView;
import com.syrorex.magicalpocket.views.custom_views.view_page.CustPagerTransformer;
import com.syrorex.magicalpocket.views.custom_views.view_page.PopActivityDialogAdapter;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.bean.MessageDTO;

import java.util.ArrayList;
import java.util.List;

public class PopActivityDialog extends BaseDialog {

    @Bind(R.id.viewPager)
    ViewPager viewPager;
    @Bind(R.id.activity_pop_pic_rg)
    RadioGroup activity_pop_pic_rg;
    @Bind(R.id.bottomBannerView)
    DialogBottomBannerView bottomBannerView;

    /**
     * Screen width in pixels, read once in the constructor and used to size the pictures.
     */
    private int screenWidth;

    /**
     * The dialog's own copy of the constructor's messages, so adding to or removing from the
     * caller's list later does not reshape the carousel.
     */
    private List<MessageDTO> popupDTOList = new ArrayList<>();
    private PopActivityDialogAdapter adapter;

    private FragmentActivity context;

    /**
     * Page views in pager order, filled by setPicItem and handed to the adapter. For n > 1
     * messages it holds n + 2 views, and the two ends are copies.
     */
    private List<SimpleDraweeView> views = new ArrayList<>();
    private Handler handler = new Handler();

    /**
     * Target page chosen in onPageSelected and applied when scrolling stops. It never points at
     * one of the two copy pages.
     */
    private int viewPagerPosition;

    public PopActivityDialog(FragmentActivity context, List<MessageDTO> StartPopupDTOList) {
        super(context, R.style.dialog);
        this.context = context;
        this.popupDTOList.addAll(StartPopupDTOList);
        screenWidth = ScreenCalcUtil.getWidthAndHeight(ZalteriaApplication.getContext())[0];
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_push_popup);
        ButterKnife.bind(this);
        try {
            Window window = getWindow();
            window.setDimAmount(0.7f);
            window.setWindowAnimations(R.style.popup_activity_anim_style);
            WindowManager.LayoutParams p = window.getAttributes();
            p.width = WindowManager.LayoutParams.MATCH_PARENT;
            p.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setGravity(Gravity.CENTER);

            //点击Dialog外部区域及返回键不关闭Dialog
            setCancelable(false);
            setCanceledOnTouchOutside(false);

            //初始化宽高
            int imgWidth = screenWidth - ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), 95);
            // Pictures are the screen width less 95 dp. For a 1080 px screen at density 3 that is
            // 1080 - 285 = 795 px, which the banner receives converted back to about 265 dp.
            bottomBannerView.setWidth((int) ScreenCalcUtil.px2dip(ZalteriaApplication.getContext(), imgWidth));
            final List<MessageDTO> list = popupDTOList;
            JSONObject params = new JSONObject();
            // The banner gets the id and pid of the first message only, and none at all when the
            // list is empty.
            if (list != null && !list.isEmpty()) {
                params.put("pid", list.get(0).pid);
                params.put("id", list.get(0).id);
                bottomBannerView.setParams(params);
            }
            bottomBannerView.setType(7, context);
            //第一条数据核销
            if (list.size() > 1) {
                // The first message counts as shown as soon as the dialog opens. Later ones are
                // reported when the pager settles on them.
                reduceAlready(0, list);
            } else if (!list.isEmpty()) {
                reduceAlready(0, list);
            }

            // Height keeps a 260:350 ratio, so the 795 px width above gives 795 / 260 * 350, which
            // the int cast turns into 1070 px.
            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(imgWidth, (int) (imgWidth / 260f * 350f));
            viewPager.setLayoutParams(params1);
            //设置翻页动画
            viewPager.setPageTransformer(false, new CustPagerTransformer());
            //设置ViewPager的item项间的间
            viewPager.setPageMargin(10);

            final ArrayList<MessageDTO> listTemp = new ArrayList<>();

            for (int i = 0; i < list.size(); i++) {
                listTemp.add(list.get(i));
            }

            /***设置View***/
            if (listTemp.size() > 1) {
                //开始时，先显示最后一张P滑动时，防止滑动动画延迟
                setPicItem(listTemp, listTemp.size() - 1, false);
            }
            // With three messages A, B, C the views become C', A, B, C, A', where the primes are
            // the copies. A single message gives just one view.
            for (int i = 0; i < listTemp.size(); i++) {
                setPicItem(listTemp, i, true);
            }
            if (listTemp.size() > 1) {
                //结束时，显示第一张防止滑动动画延迟
                setPicItem(listTemp, 0, false);
            }

            // Captured as a final value so the listener compares against the view count at setup
            // time, for example 5 for three messages.
            final int viewPageSize = views.size();
            adapter = new PopActivityDialogAdapter(views);
            viewPager.setAdapter(adapter);

            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {//图片滚动时调用

                }

                @Override
                public void onPageSelected(int position) {
                    // Landing on the trailing copy (page 4 of 5) maps to page 1, the real first
                    // message. Landing on the leading copy (page 0) maps to page 3, the real last
                    // one. Other pages stay as they are.
                    try {
                        //修正位置
                        if (position == viewPageSize - 1) {
                            viewPagerPosition = 1;
                        } else if (position == 0) {
                            viewPagerPosition = viewPageSize - 2;
                        } else {
                            viewPagerPosition = position;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {//图片滚动状态改变时调用
                    // State 0 is ViewPager's idle state, so the jump happens only after the swipe
                    // finishes. It runs without animation, which hides the switch from a copy to
                    // the real page.
                    if (state == 0) {
                        try {
                            viewPager.setCurrentItem(viewPagerPosition, false);
                            int poi = viewPagerPosition - 1;           //position从不同位置进入重新计算radio的位置
                            // Dot ids equal message indexes, so page 1 checks dot 0 and page 3
                            // checks dot 2. The message at that index is reported through
                            // reduceAlready each time the pager comes to rest.
                            activity_pop_pic_rg.check(poi);
                            reduceAlready(poi, list);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });

            //设置网格视图的显示数目  这个数之外的会被销毁
            viewPager.setOffscreenPageLimit(views.size() - 1);

            //默认选中第一个
            if (listTemp.size() > 1) {
                viewPager.setCurrentItem(1);//第一个为假的
            }

            //显示控制按钮样式
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Runs 600 ms after onCreate. With one message the dots are hidden and nothing
                    // else changes.
                    if (list.size() > 1) {
                        if (activity_pop_pic_rg.getChildCount() > 0) {
                            // Existing children are dropped so the group ends up with exactly one
                            // dot per message.
                            activity_pop_pic_rg.removeAllViews();
                        }
                        //添加控制
                        for (int i = 0; i < list.size(); i++) {
                            RadioButton radioButton = new RadioButton(context);
                            radioButton.setButtonDrawable(R.drawable.shopping_banner_bg_select);
                            // The id is the message index, which onPageScrollStateChanged relies
                            // on when it calls check.
                            radioButton.setId(i);
                            radioButton.setPadding(ScreenCalcUtil.dip2px(context, 9), 0, 0, 0);
                            activity_pop_pic_rg.addView(radioButton);
                        }

                        activity_pop_pic_rg.check(0);

                        //显示
                        for (int i = 0; i < views.size(); i++) {
                            // Reveals every picture that setPicItem hid, including the leading
                            // copy, with a slide animation.
                            if (views.get(i).getVisibility() == View.INVISIBLE) {
                                views.get(i).setVisibility(View.VISIBLE);
                                views.get(i).setAnimation(AnimationUtils.loadAnimation(context, R.anim.dialog_slide_down_anim_tow_show));
                            }
                        }

                        activity_pop_pic_rg.setVisibility(View.VISIBLE);
                        activity_pop_pic_rg.setAnimation(AnimationUtils.loadAnimation(context, R.anim.dialog_slide_down_anim_tow_show));

                    } else {
                        activity_pop_pic_rg.setVisibility(View.GONE);
                    }
                }
            }, 600);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Marks the message at position as shown. If the message has an id, the popup rest source is
     * told the id and position, dialogParams takes its id and pid, and an impression is uploaded
     * with type 2. A message without an id is not reported.
     */
    private void reduceAlready(int position, List<MessageDTO> list) {
        final MessageDTO popupDTO = list.get(position);
        if (!TextUtils.isEmpty(popupDTO.id)) {
            DataCenter.getPopupRestSource(ZalteriaApplication.getContext()).reduceV2(popupDTO.id, position);
            dialogParams.put("id", popupDTO.id);
            dialogParams.put("pid", popupDTO.pid);
            uploadDialogImpressionStat(2);
        }
    }

    /**
     * Builds one page: a CENTER_CROP picture with 5 dp rounded corners, loaded from picUrl.
     * Tapping it closes the dialog and opens the message's link. The view is appended to views, so
     * the order of calls sets the page order.
     */
    private void setPicItem(ArrayList<MessageDTO> list, int finalI, boolean flag) {
        SimpleDraweeView simpleDraweeView = new SimpleDraweeView(context);
        GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(context.getResources()).build();
        RoundingParams roundingParams = new RoundingParams();
        roundingParams.setCornersRadius(ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), 5));//View的圆角半径，单位为像素
        hierarchy.setRoundingParams(roundingParams);

        simpleDraweeView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        simpleDraweeView.setHierarchy(hierarchy);

        final MessageDTO popupDTO = list.get(finalI);
        simpleDraweeView.setImageURI(popupDTO.picUrl);
        simpleDraweeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Dismissing first means the popup closes even if opening the link or
                    // uploading the stat then throws, since the catch only prints.
                    dismiss();
                    if (popupDTO != null) {
                        // When present, androidUrl overwrites url on the message object itself, so
                        // the Android link is used for this tap and any later one.
                        if (!TextUtils.isEmpty(popupDTO.androidUrl)) {
                            popupDTO.url = popupDTO.androidUrl;
                        }
                        if (!TextUtils.isEmpty(popupDTO.url)) {
                            // The link opens with source code 44 and with dialogParams as last
                            // filled by reduceAlready.
                            DeepLinkUtil.openDeepLink(popupDTO.url, 44, getClass().getSimpleName(), dialogParams);
                        }
                        if (!TextUtils.isEmpty(popupDTO.id)) {
                            uploadDialogClickStat(2);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        //展示几张
        if (list.size() > 1 && finalI != 0) {
            simpleDraweeView.setVisibility(View.INVISIBLE);
            //需要设置透明度为0.0f
            simpleDraweeView.setAlpha(0.0f);
        }
        views.add(simpleDraweeView);

    }


    @OnClick({R.id.push_popup_close})
    public void onClick(View view) {
        // Only the close button is bound here; it closes the dialog without reporting a click.
        switch (view.getId()) {
            case R.id.push_popup_close:
                dismiss();
                break;
        }
    }

}
