/*
 * Full-screen chooser for the main page background picture, laid out as swipeable pages of a
 * two-column grid with dot indicators. The picture list is kept in a static cache; if it is empty,
 * onCreate requests it and the bus response handler stores it and builds the pages. initView puts
 * a camera or custom-picture tile first, marks the user's current picture as checked, and builds
 * one RecyclerView page per six tiles. Tapping an unchecked picture saves its id through alterInfo
 * and closes the dialog, while the camera tile and the change action open PhotoPicker.
 */
package com.syrorex.magicalpocket.views.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.views.adapters.CategoryPagerAdapter;
import com.syrorex.magicalpocket.views.adapters.PictureGridAdapter;
import com.syrorex.magicalpocket.views.base.BaseDialog;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.model.DataCenter;
import com.zalteria.model.database.bean.User;
import com.zalteria.model.rest.bean.MainPageLocalPicListDTO;
import com.zalteria.model.rest.bean.MainPageLocalPicListDTO.LocalPicDTO;
import com.zalteria.model.rest.bean.UserDTO;
import com.zalteria.model.rest.response.UserRestResponse;
import com.squareup.otto.Subscribe;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.PhotoPicker;

/**
 * 主界面背景图选择
 */

public class PictureShowDialog extends BaseDialog {

    /**
     * Static, so after one successful load every later dialog builds its pages at once without a
     * new request.
     */
    public static List<MainPageLocalPicListDTO.LocalPicDTO> picDTOList = new ArrayList<>();
    /**
     * Updated only by setCurDot, and it also decides which part of allPicList a tap refers to.
     */
    private int currentIndex = 0; //定义当前滚动到的页
    @Bind(R.id.picture_show_pager_page_vp)
    ViewPager picture_show_pager_page_vp;
    @Bind(R.id.picture_show_pager_dots_ll)
    LinearLayout picture_show_pager_dots_ll;
    private int viewPager_size;
    private ImageView[] dots;
    private List<View> list_Views;
    private CategoryPagerAdapter categoryPagerAdapter;

    private Activity context;
    /**
     * Six tiles per page in two columns gives up to three rows per page.
     */
    private int pageItemCount = 6;//每页最多显示6个图标
    private int gridItemCount = 2;//每行显示两列
    public List<MainPageLocalPicListDTO.LocalPicDTO> allPicList = new ArrayList<>();

    public PictureShowDialog(Activity context) {
        super(context, R.style.dialog);
        this.context = context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_picture_show_pager);
        Window window = getWindow();
        window.setWindowAnimations(R.style.activity_channel_anim_style);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
        setDialogStatusBar(window);
        ButterKnife.bind(this);
        // With a cached list the pages are built now; otherwise they are built when
        // getMainPageLocalPicListResponse receives the response.
        if (picDTOList == null || picDTOList.isEmpty()) {
            DataCenter.getUserRestSource(ZalteriaApplication.getContext()).getMainPageLocalPicList();
        } else {
            initView();
        }
    }

    @Override
    protected void onStart() {
        // The bus delivers the list response only while the dialog is registered, between onStart
        // and onStop; exceptions here are logged rather than thrown.
        try {
            super.onStart();
            BusProvider.getDataBusInstance().register(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStop() {
        try {
            super.onStop();
            BusProvider.getDataBusInstance().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        try {
            // Type 1 marks the leading camera tile, which is never shown as checked.
            LocalPicDTO cameraDto = new LocalPicDTO(); //加了一个相机调用action
            cameraDto.type = 1;
            User user = ZalteriaApplication.getUser_2();
            if (user != null) {
                if (TextUtils.isEmpty(user.getCustomPicUrl())) {
                    cameraDto.type = 1;
                } else { //自定义图片
                    // When the user has a custom picture URL, the first tile becomes that picture
                    // with type 2 and picId 0.
                    cameraDto.picId = 0;
                    cameraDto.type = 2;
                    cameraDto.picUrl = user.getCustomPicUrl();
                }
            }
            // Cleared before rebuilding so that a second initView, for example after a late
            // response, does not duplicate tiles.
            allPicList.clear();
            allPicList.add(cameraDto);
            allPicList.addAll(picDTOList);

            for (LocalPicDTO dto : allPicList) {
                //判断，如果getLocalPicId和picid一样 且不是相机项，则置选中
                if (user != null && user.getLocalPicId() != null && dto.picId == user.getLocalPicId().intValue() && dto.type != 1) {
                    dto.checked = true;
                } else {
                    dto.checked = false;
                }
            }

            //根据最大图片个数计算有几页
            viewPager_size = (allPicList.size() + pageItemCount - 1) / pageItemCount;
            list_Views = new ArrayList<>();
            for (int i = 0; i < viewPager_size; i++) {
                list_Views.add(getViewPagerItem(i));
            }
            categoryPagerAdapter = new CategoryPagerAdapter(list_Views);
            picture_show_pager_page_vp.setAdapter(categoryPagerAdapter);
            //制作对应的圆点点list_Views
            if (viewPager_size > 0) {
                // Dots are built only for two or more pages; with a single page the container is
                // just cleared and dots is not rebuilt.
                picture_show_pager_dots_ll.removeAllViews();
                if (1 == viewPager_size) {
                    picture_show_pager_dots_ll.removeAllViews();
                } else if (1 < viewPager_size) {
                    for (int i = 0; i < viewPager_size; i++) {
                        // 动态生成圆点，添加至ll
                        ImageView imageView = new ImageView(context);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ScreenCalcUtil.dip2px(context, 6), ScreenCalcUtil.dip2px(context, 6));
                        imageView.setBackgroundResource(R.drawable.category_show_pager_dot_selected);
                        params.rightMargin = ScreenCalcUtil.dip2px(context, 4);
                        params.leftMargin = ScreenCalcUtil.dip2px(context, 4);
                        picture_show_pager_dots_ll.addView(imageView, params);
                    }
                    dots = new ImageView[viewPager_size];
                    //循环取得小点list_Views图片
                    for (int i = 0; i < viewPager_size; i++) {
                        //得到一个LinearLayout下面的每一个子元素list_Views
                        dots[i] = (ImageView) picture_show_pager_dots_ll.getChildAt(i); // According to the view index to get the ImageView
                    }
                    //默认都设为灰色
                    dots[currentIndex].setBackgroundResource(R.drawable.category_show_pager_dot_unselected);//设置为白色，即选中状态
                    picture_show_pager_page_vp.setCurrentItem(currentIndex); //设置当前页
                    //设置viewpager的滚动监听事件
                    picture_show_pager_page_vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                        }

                        @Override
                        public void onPageSelected(int position) {
                            //设置底部小点选中状态
                            setCurDot(position);
                        }

                        @Override
                        public void onPageScrollStateChanged(int i) {
                        }
                    });
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置当前显示为第几页
     *
     * @param position
     */
    private void setCurDot(int position) {
        // Out-of-range positions and the page already marked are ignored, so the dots are redrawn
        // only on a real page change.
        if (position < 0 || position > viewPager_size - 1 || currentIndex == position) {
            return;
        }
        for (int i = 0; i < dots.length; i++) {
            dots[i].setBackgroundResource(R.drawable.category_show_pager_dot_selected);
        }
        dots[position].setBackgroundResource(R.drawable.category_show_pager_dot_unselected);
        currentIndex = position;
    }

    /*** 获取单个下标对应的view
     * @param position*/
    private View getViewPagerItem(int position) {
        //创建Grid
        RecyclerView mGridView = new RecyclerView(context);
        //创建一个存储了allPicList的PictureGridAdapter对象
        PictureGridAdapter pictureGridAdapter = new PictureGridAdapter(context, allPicList, position, pageItemCount);
        //给GridView设置adapter
        mGridView.setAdapter(pictureGridAdapter);
        //以两列的形式排列数据
        mGridView.setLayoutManager(new GridLayoutManager(context, gridItemCount));

        mGridView.setHasFixedSize(true);

        pictureGridAdapter.setOnItemClickListener(new PictureGridAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int index) {
                // The absolute index is the page times six plus the tapped slot; page 1, slot 2
                // gives item 8.
                LocalPicDTO moduleInfoEntity = allPicList.get(currentIndex * pageItemCount + index);

                // Only the first tile of the first page with type 1 opens the picker; a type-2
                // custom tile there takes the selection branch instead.
                if (currentIndex == 0 && index == 0 && moduleInfoEntity.type == 1) {
                    dismiss();
                    PhotoPicker.builder().setPhotoCount(1).setShowCamera(false).setGridColumnCount(4).start(context, 233);
                } else if (!moduleInfoEntity.checked) {
                    //走请求，并更新页面
                    for (LocalPicDTO dto : allPicList) {
                        dto.checked = false;
                    }
                    moduleInfoEntity.checked = true;
                    pictureGridAdapter.notifyDataSetChanged();
                    UserDTO dto = new UserDTO();
                    // Only localPicId is filled in on the UserDTO sent to alterInfo.
                    dto.localPicId = moduleInfoEntity.picId;
                    DataCenter.getUserRestSource(ZalteriaApplication.getContext()).alterInfo(dto);
                    dismiss();
                }

            }

            @Override
            public void onChangeClick() {
                dismiss();
                PhotoPicker.builder().setPhotoCount(1).setShowCamera(false).setGridColumnCount(4).start(context, 233);
            }
        });
        return mGridView;
    }


    @Subscribe
    public void getMainPageLocalPicListResponse(UserRestResponse.GetMainPageLocalPicListResponse response) {
        try {
            // Pages are built only for HTTP 200 with a non-null list; any other response leaves
            // the cache and the pager unchanged.
            if (response.code == HttpURLConnection.HTTP_OK && response.data != null && response.data.list != null) {
                picDTOList = response.data.list;
                initView();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @OnClick({R.id.picture_show_close})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.picture_show_close:
                dismiss();
                break;
        }
    }

}
