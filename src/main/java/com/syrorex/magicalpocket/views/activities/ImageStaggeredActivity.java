/*
 * Shows image URLs from the intent in a two-column staggered grid under a count caption. initView
 * reads the extras and creates the adapter, and onResume gives it the list, so the data is
 * reloaded each time the screen returns. A tapped cell opens ImageShowActivity at that picture
 * when fromWhichPage is FROM_IMAGE_SHOW. Otherwise it returns the picture's URL to the caller with
 * result code 100. Both paths close this screen.
 */
package com.syrorex.magicalpocket.views.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.views.adapters.ImageStaggeredAdapter;
import com.syrorex.magicalpocket.views.base.BaseActivity;
import com.syrorex.magicalpocket.views.listeners.OnItemClickListener;
import com.zalteria.model.database.bean.Mark;

import java.util.ArrayList;

/**
 * 以瀑布流显示所有图片的activity
 */

public class ImageStaggeredActivity extends BaseActivity{
    /**
     * 从笔记分享过来的
     */
    public static final int FROM_NOTE_SHARE = 1;
    /**
     * 从显示的大图activity过来的
     */
    public static final int FROM_IMAGE_SHOW = 2;
    /*所有的图片*/
    private ArrayList<String> images;
    /*标记从哪个界面过来的*/
    private int fromWhichPage;
    /*数据对象*/
    private Mark mark;
    /*从小图进入大图，传的点击位置，退出大图时用的*/
    private int position;
    protected TextView mark_content_image_staggered_count_tv;
    protected RecyclerView mark_content_image_staggered_list_rv;
    private ImageStaggeredAdapter imageStaggeredAdapter;
    /**
     * Passed on unchanged to ImageShowActivity.
     */
    private boolean mixCache = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_mark_reflow_content_image_staggered);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Only the return button is bound to this handler, and it closes the grid.
     */
    public void onClick(View view){
        switch (view.getId()){
            case R.id.mark_content_image_staggered_return_iv:
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Relies on initView, called from onCreate, having created the adapter before the first
        // onResume.
        imageStaggeredAdapter.setDatas(images);
    }

    private void initView() {
        //所有图片地址
        images = getIntent().getStringArrayListExtra("images");
        // Without extras, mark stays null, position 0 and fromWhichPage 0, so taps take the
        // return-URL path.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            //本条数据
            mark = (Mark) bundle.getSerializable("mark");
            //点击的定位
            position = bundle.getInt("position");
            //获取是否是来自混合缓存
            mixCache = bundle.getBoolean("mixCache", false);
            //标记从哪个界面过来的
            fromWhichPage = bundle.getInt("fromWhichPage");
        }
        // A missing list becomes an empty one, giving a caption count of 0 and an empty grid.
        if (images == null) {
            images = new ArrayList<>();
        }
        //显示的张数
        mark_content_image_staggered_count_tv.setText("共" + images.size() + "张图片");
        //适配器
        mark_content_image_staggered_list_rv.setLayoutManager(new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL));
        // The adapter starts empty; its data arrives in onResume.
        imageStaggeredAdapter = new ImageStaggeredAdapter(this,new ItemClickListener());
        mark_content_image_staggered_list_rv.setAdapter(imageStaggeredAdapter);
        mark_content_image_staggered_list_rv.setHasFixedSize(false);
    }

    /*点击图片：从大图页过来的进入ImageShowActivity，否则返回所选图片地址*/
    public class ItemClickListener implements OnItemClickListener{
        @Override
        public void onItemClick(View view, int index) {
            if(fromWhichPage == FROM_IMAGE_SHOW) {
                Intent intent = new Intent(ImageStaggeredActivity.this, ImageShowActivity.class);
                intent.putStringArrayListExtra("images", images);
                // page is index + 1 because ImageShowActivity's list holds a copy of the last
                // picture at slot 0. Grid cell 0 therefore opens pager item 1.
                Bundle bundle = new Bundle();
                //本条数据
                bundle.putSerializable("mark", mark);
                /*从小图进入大图，传的点击位置，退出大图时用的*/
                bundle.putInt("position", position);
                // 图片下标
                bundle.putInt("page", index + 1);
                bundle.putBoolean("mixCache", mixCache);
                intent.putExtras(bundle);
                startActivity(intent);
                // Finishing means the viewer replaces the grid instead of stacking on top of it.
                finish();
            }else{
                Intent intent = new Intent();
                intent.putExtra("imageUrl",images.get(index));
                // Result code 100 with the imageUrl extra carries the chosen URL back to the
                // activity that started this one for a result.
                setResult(100,intent);
                finish();
            }
        }
    }

}
