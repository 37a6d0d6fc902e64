/*
 * Shows a list of image URLs in a two-column staggered grid inside a panel that animates in on
 * open and out on close. onCreate binds views, and initView reads the intent extras and sets up
 * the list and window. downImagesToSDCard then splits the URLs into batches of ten and hands each
 * DownImageThreadBean to its own thread, which appends BitmapBean results to the shared filePath
 * list. Once every bean reports finished, the UI thread sorts filePath, gives it to the adapter
 * and hides the loading animation. Tapping an item opens ImageShowActivity with that list, but
 * only when the screen was opened for image display.
 */
package com.syrorex.magicalpocket.views.activities;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.views.adapters.ImageStaggeredShopAdapter;
import com.syrorex.magicalpocket.views.beans.BitmapBean;
import com.syrorex.magicalpocket.views.beans.DownImageThreadBean;
import com.syrorex.magicalpocket.views.listeners.OnItemClickListener;
import com.zalteria.model.database.bean.Mark;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ImageStaggeredShopActivity extends ImageStaggeredShopSwipeBackActivity {

    LottieAnimationView animation_view;
    protected TextView mark_content_image_staggered_count_tv;
    protected RecyclerView mark_content_image_staggered_list_rv;
    ImageView mark_content_to_bottom_iv;
    /**
     * Filled from the "images" extra and never null after initView; the batch beans receive
     * subList views of it.
     */
    private ArrayList<String> images;
    /**
     * Download threads append to this list while holding its lock; the list is sorted before it
     * reaches the adapter and is later sent to ImageShowActivity.
     */
    private ArrayList<BitmapBean> filePath=new ArrayList<>();
    /**
     * Holds one bean per batch. The list is filled on the UI thread before any thread starts, and
     * the completion check reads each bean's finish flag.
     */
    List<DownImageThreadBean> threadBeanList=new ArrayList<>();
    /**
     * Values for fromWhichPage; only FROM_IMAGE_SHOW makes item taps open anything.
     */
    public static final int FROM_NOTE_SHARE = 1;//笔记分享
    public static final int FROM_IMAGE_SHOW = 2;//图片展示

    /**
     * Read from the "fromWhichPage" extra. It stays 0 when the extra is absent, which matches
     * neither constant, so item taps do nothing.
     */
    private  int fromWhichPage;
    private Mark mark;
    /**
     * Passed on unchanged to ImageShowActivity as "position"; it is unrelated to the index of the
     * tapped item.
     */
    private int position;
    private boolean mixCache = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_personal_mark_reflow_content_image_staggered_shop);
        ButterKnife.bind(this);

        // Must follow bind because it uses the bound views; it also ends by moving the content
        // into the swipe-back pane.
        initView();

        showAnimation();

    }


    /**
     * The bottom arrow plays the hide animation, which finishes the activity when it ends, while
     * the return button finishes at once without animating.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mark_content_to_bottom_iv:
                hideAnimation();
                break;
            case R.id.mark_content_image_staggered_return_iv:
                finish();
                break;
        }
    }

    private void showAnimation() {
        //加载动画
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.image_staggered_shop_show_anim);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The translucent black backdrop (alpha 178 of 255, about 70%) is applied only
                // once the slide-in has ended.
                mark_content_image_staggered_ll.setBackgroundColor(Color.argb(178, 0, 0, 0));
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        //启动动画
        mark_content_image_staggered_ll.startAnimation(animation);
    }

    /**
     * Slides the panel out while, in parallel, stepping the window dim from 0.7 down to 0 over 200
     * ms. The activity finishes when the slide-out ends, regardless of the dim animation.
     */
    private void hideAnimation() {

        Animation animation = AnimationUtils.loadAnimation(this, R.anim.image_staggered_shop_hide_anim);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Clears the backdrop as soon as the panel starts leaving.
                mark_content_image_staggered_ll.setBackgroundColor(Color.argb(0, 0, 0, 0));
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mark_content_image_staggered_ll.setVisibility(View.GONE);
                ImageStaggeredShopActivity.this.finish();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        //启动动画
        mark_content_image_staggered_ll.startAnimation(animation);

        //背景渐变 透明
        ValueAnimator bgValueAnimator = ValueAnimator.ofFloat(0.7f,0.6f,0.5f,0.4f, 0.3f, 0.2f, 0.1f, 0.0f);
        // Eight evenly spaced keyframes lower the dim by 0.1 per step across the 200 ms.
        bgValueAnimator.setDuration(200);
        bgValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {

                float value = (float) animator.getAnimatedValue();
                WindowManager.LayoutParams params = getWindow().getAttributes();
                // The attributes must be written back with setAttributes for the new dim value to
                // apply.
                params.dimAmount = value;//增大透明度
                getWindow().setAttributes(params);


            }
        });
        bgValueAnimator.start();
    }

    @Override
    protected void onResume() {
        super.onResume();


    }


    private void initView() {
        animation_view.setScale(2.5f);
        images = getIntent().getStringArrayListExtra("images");

        Bundle bundle = getIntent().getExtras();
        // With no extras, mark stays null, position and fromWhichPage stay 0, and mixCache stays
        // false.
        if(bundle!=null){
            mark= (Mark) bundle.getSerializable("mark");
            position = bundle.getInt("position");
            mixCache = bundle.getBoolean("mixCache", false);
            fromWhichPage = bundle.getInt("fromWhichPage");
        }
        if (null == images) {
            images = new ArrayList<>();
        }
        // With no URLs, no download thread is started and nothing else would hide the loader, so
        // it is stopped and hidden here.
        if (images.isEmpty()) {
            animation_view.pauseAnimation();
            animation_view.setVisibility(View.GONE);
        }

        // Shows the URL count in the label 共N张图片 before any image has loaded.
        mark_content_image_staggered_count_tv.setText("共" + images.size() + "张图片");
        mark_content_image_staggered_list_rv.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        imageStaggeredAdapter = new ImageStaggeredShopAdapter(this, new ItemClickListener());
        mark_content_image_staggered_list_rv.setAdapter(imageStaggeredAdapter);
        mark_content_image_staggered_list_rv.setHasFixedSize(false);
        // The window is forced to full width and height and anchored to the right.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.RIGHT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);

        downImagesToSDCard();

        // After 400 ms the arrow icon is switched to the mark_content_shop_to_bottom_right
        // drawable.
        mark_content_to_bottom_iv.postDelayed(new Runnable() {
            @Override
            public void run() {
                mark_content_to_bottom_iv.setImageResource(R.drawable.mark_content_shop_to_bottom_right);
            }
        }, 400);

        // Must run after setContentView, because it takes the decor view's current child as the
        // content to wrap.
        initSwipeBackFinish();
    }


    @Override
    public void onBackPressed() {
        // Back uses the same animated close as the bottom arrow instead of finishing immediately.
        hideAnimation();
    }

    /**
     * Batch size: each download thread handles at most this many URLs.
     */
    private  int  packageImgTaskNum=10;
    private void downImagesToSDCard(){
        // Example: 23 URLs give remainder 3 and 2 + 1 = 3 threads, covering indexes 0–9, 10–19 and
        // 20–22. 20 URLs give exactly 2 full batches, and 0 URLs give none.
        int imgSize=images.size();
        int remainder=imgSize%packageImgTaskNum;
        int imgThreadNum=imgSize/packageImgTaskNum;
        if(remainder!=0){
            imgThreadNum+=1;
        }
        DownImageThreadBean threadBean;
        //分配每个任务的下载数量
        for(int i=0;i<imgThreadNum;i++){
            if(remainder==0){
                threadBean=new DownImageThreadBean(images.subList(i*packageImgTaskNum,(i+1)*packageImgTaskNum),i);
            }else{
                if(i!=imgThreadNum-1){
                    threadBean=new DownImageThreadBean(images.subList(i*packageImgTaskNum,(i+1)*packageImgTaskNum),i);
                }else{
                    // The last batch runs from i*10 up to i*10+remainder, exclusive; the -1+1
                    // cancels out.
                    threadBean=new DownImageThreadBean(images.subList(i*packageImgTaskNum,i*packageImgTaskNum+remainder-1+1),i);
                }
            }
            threadBeanList.add(threadBean);
        }
        //启动线程
        for(int i=0;i<threadBeanList.size();i++){
            final DownImageThreadBean finalBean = threadBeanList.get(i);
            final int finalImgThreadNum = imgThreadNum;
            new Thread(new Runnable(){
                @Override
                public void run() {
                    try {
                        // Runs off the UI thread. If it throws, the error is printed and this
                        // batch adds nothing, but the UI callback below still runs.
                        List<BitmapBean> batch = finalBean.getImageInputStream();
                        synchronized (filePath) {
                            filePath.addAll(batch);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    // Each thread reports back on the UI thread, so completion checks run one at a
                    // time and the adapter is touched only there.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Results are published only when every bean's finish flag is set; a
                            // callback that finds any batch unfinished does nothing.
                            if(threadBeanList.size()== finalImgThreadNum){
                                int count=0;
                                for(int i=0;i<threadBeanList.size();i++){
                                    if(threadBeanList.get(i).finish){
                                        count+=1;
                                    }
                                }
                                if(count==threadBeanList.size()){
                                    synchronized (filePath) {
                                        // Sorting by BitmapBean's natural ordering undoes the
                                        // arbitrary order in which threads appended their batches.
                                        Collections.sort(filePath);//按图片顺序排序
                                        imageStaggeredAdapter.setDatas(filePath);
                                    }
                                    animation_view.pauseAnimation();
                                    animation_view.setVisibility(View.GONE);
                                }
                            }
                        }
                    });
                }
            }).start();
        }
    }


    private ImageStaggeredShopAdapter imageStaggeredAdapter;

    /**
     * Tap handler given to the adapter. Its position parameter is the tapped index and shadows the
     * activity field, so the field is read as ImageStaggeredShopActivity.this.position.
     */
    public class ItemClickListener implements OnItemClickListener {

        @Override
        public void onItemClick(View view, int position) {

            if (fromWhichPage == FROM_IMAGE_SHOW) {
                Intent intent = new Intent(ImageStaggeredShopActivity.this, ImageShowActivity.class);
                // Sends the whole sorted list. The page value is 1-based, so tapping the first
                // item sends page 1.
                intent.putExtra("filePath", filePath);
                Bundle bundle = new Bundle();

                        bundle.putSerializable("mark", mark);
                        bundle.putInt("position", ImageStaggeredShopActivity.this.position);
                        bundle.putInt("page", position+1);
                        bundle.putBoolean("mixCache",mixCache);

                intent.putExtras(bundle);
                startActivity(intent);
            }
        }
    }





}
