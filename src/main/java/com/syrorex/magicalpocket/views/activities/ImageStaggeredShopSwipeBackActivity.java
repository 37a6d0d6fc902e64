/*
 * Adds swipe-to-close to an activity by moving its window content into a SlidingPaneLayout whose
 * left pane is a dimmed backdrop. Sliding the content right fades both the backdrop and the panel
 * background. Opening the pane fully finishes the activity with a right slide-out. Subclasses call
 * initSwipeBackFinish after their content view is set.
 */
package com.syrorex.magicalpocket.views.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SlidingPaneLayout;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.views.base.BaseActivity;

import java.lang.reflect.Field;

public class ImageStaggeredShopSwipeBackActivity extends BaseActivity {

    LinearLayout mark_content_image_staggered_ll;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    public void initSwipeBackFinish() {
        //用一个SlidingPaneLayout作为根布局
        final SlidingPaneLayout mSlidingPaneLayout = new SlidingPaneLayout(this);
        //设置面板的滑动边界
        try {
            // Reflection sets the private overhang to zero so the content can slide fully aside;
            // if this fails the error is only printed and the default overhang stays.
            Field overHang = SlidingPaneLayout.class.getDeclaredField("mOverhangSize");
            overHang.setAccessible(true);
            overHang.set(mSlidingPaneLayout, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        //设置在滑动时去掉渐变颜色
        mSlidingPaneLayout.setSliderFadeColor(ContextCompat.getColor(ImageStaggeredShopSwipeBackActivity.this, R.color.transparent));

        final View leftView = new View(ImageStaggeredShopSwipeBackActivity.this);
        leftView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        leftView.setBackgroundColor(Color.argb(178, 0, 0, 0));
        //添加左侧的空白页面
        mSlidingPaneLayout.addView(leftView, 0);

        //设置滑动监听
        mSlidingPaneLayout.setPanelSlideListener(new SlidingPaneLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View view, float v) {
                // Alpha scales from 178 when the pane is closed (v=0) to 0 when fully open (v=1);
                // at v=0.5 it is 89.
                leftView.setBackgroundColor(Color.argb((int) (178 * (1 - v)), 0, 0, 0));
                mark_content_image_staggered_ll.setBackgroundColor(Color.argb((int) (178 * (1 - v)), 0, 0, 0));
            }

            @Override
            public void onPanelOpened(View view) {
                // Fully open means the content was swiped completely aside, so the activity
                // closes; passing 0 as the enter animation leaves only the slide-out.
                finish();
                overridePendingTransition(0, R.anim.slide_out_right);//没有进入动画，退出的是右滑退出
            }

            @Override
            public void onPanelClosed(View view) {
            }
        });

        //把Activity布局替换成mSlidingPaneLayout
        ViewGroup decorView = (ViewGroup) getWindow().getDecorView();
        ViewGroup decorChild = (ViewGroup) decorView.getChildAt(0);

        // The child must leave the decor view before it can be added under the pane, since a view
        // has one parent. Adding it at index 1 places it above the backdrop.
        decorView.removeView(decorChild);
        decorView.addView(mSlidingPaneLayout);

        //把Activity内容页面加载到mSlidingPaneLayout中
        mSlidingPaneLayout.addView(decorChild, 1);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
    }
}
