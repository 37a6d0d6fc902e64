/*
 * Presents a full-screen dialog for choosing a mark's cover pictures from a three-column grid,
 * with a looping tip carousel above it. show(MarkDTO) stores the mark and opens the dialog.
 * onCreateView builds the grid from getSamePic of the mark's images plus the constructor's list,
 * registers on the UI bus, and starts a timer that advances the carousel every three seconds.
 * Uploaded pictures arrive as bus events and go into the adapter's list, and the add entry asks
 * for a picker through the data bus. Confirming hands the adapter's selection to
 * OnOkClickListener, and onDestroyView stops the timer and unregisters.
 */
package com.syrorex.magicalpocket.views.popwindow;

import android.app.Activity;
import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.views.adapters.ModifyFengMianAdapter;
import com.syrorex.magicalpocket.views.adapters.ThemePagerAdapter;
import com.syrorex.magicalpocket.views.base.BaseViewPager;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.model.rest.bean.MarkDTO;
import com.zalteria.model.rest.response.SnsRestResponse;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class ModifyFengMianPop extends DialogFragment implements ModifyFengMianAdapter.ClickAddPhotoListener {
    /**
     * Set by the constructor and again in onAttach, which also covers a dialog re-created through
     * the empty constructor.
     */
    private Activity context;

    RecyclerView modify_first_pic_rv;
    TextView modify_first_pic_ok;
    TextView modify_first_pic_num;
    BaseViewPager view_page_pic;
    RadioGroup modify_item_pic_rg;
    private ModifyFengMianAdapter adapter;
    /**
     * getCommentPicPath compares each event's uploadNum with this to decide whether to drop the
     * add entry.
     */
    public static final int UPLOAD_NUM_MAX = 2;
    private ArrayList<MarkDTO.Image> mList = new ArrayList<>();
    private MarkDTO markDTO;
    private OnOkClickListener onOkClickListener;
    /**
     * getSamePic adds the add entry only while this is below 2, so set it before the dialog's view
     * is created.
     */
    private int uploadFengMianNum;// 上传的封面数目

    public void setUploadFengMianNum(int uploadFengMianNum) {

        this.uploadFengMianNum = uploadFengMianNum;
    }

    public ModifyFengMianPop() {
    }

    public ModifyFengMianPop(Activity context, ArrayList<MarkDTO.Image> list) {
        this.context = context;
        mList = list;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.context = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, android.R.style.Theme_Holo_Light_DialogWhenLarge_NoActionBar);
    }

    /**
     * Updated by the pager listener; the timer advances only while this is idle, so it does not
     * move the pager during a drag.
     */
    public int viewPagerState  = ViewPager.SCROLL_STATE_IDLE ;// 轮播图的滑动状态
    private int viewPagerSize ; // 数据轮播图的个数
    /**
     * The real page the carousel should settle on; the listener maps the copy pages at both ends
     * onto it.
     */
    private int viewPagerPosition;// 轮播图的当前位置
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {

        // markDTO is set by show(MarkDTO); a dialog re-created by the system has none.
        final View view = LayoutInflater.from(context).inflate(R.layout.pop_modify_first_pic, container);
        ButterKnife.bind(this, view);
        // Registered on every view creation and unregistered only in onDestroyView(), so the two
        // must stay paired.
        BusProvider.getUiBusInstance().register(this);

        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#65000000")));

        modify_first_pic_num.setVisibility(View.VISIBLE);
        modify_first_pic_rv.setLayoutManager(new GridLayoutManager(context, 3));
        adapter = new ModifyFengMianAdapter(context, this);

        List<MarkDTO.Image> list = markDTO == null ? null : markDTO.imageList;
        adapter.addData(getSamePic(list), mList);
        modify_first_pic_rv.setAdapter(adapter);

        // Every touch is consumed here; a release above the top of modify_first_pic_ll closes the
        // dialog.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                View modify_first_pic_ll = view.findViewById(R.id.modify_first_pic_ll);
                int top = modify_first_pic_ll.getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < top) {
                        dismiss();
                    }
                }
                return true;
            }
        });

        modify_first_pic_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the button does nothing and the dialog stays open.
                if (onOkClickListener != null) {
                    ArrayList<MarkDTO.Image> selectList = adapter.getSelectList();
                    onOkClickListener.onOkClick(selectList);
                    dismiss();
                }
            }
        });

        setTipViewPage();
        handler.sendEmptyMessageDelayed(0, PIC_SCROLL_TIEM);

        return view;
    }

    /**
     * Builds two indicator dots and four pages, where page 0 repeats page 2 and page 3 repeats
     * page 1, so a swipe past either end lands on a copy and is then moved to the matching real
     * page.
     */
    private void setTipViewPage() {
        // 描点---图片指示
        for (int i = 0; i < 2; i++) {
            RadioButton radioButton = new RadioButton(context);
            radioButton.setButtonDrawable(R.drawable.select_feng_mian_bg_select);
            // Ids 0 and 1 match the values that onPageSelected passes to check.
            radioButton.setId(i);
            radioButton.setPadding(ScreenCalcUtil.dip2px(context, 5), 0, 0, 0);
            modify_item_pic_rg.addView(radioButton);
        }

        // 定义转盘
        List<View> views = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            View popItemView = LayoutInflater.from(context).inflate(R.layout.pop_modify_first_pic_tip_view, null);
            ImageView pic_tip_item_iv = (ImageView) popItemView.findViewById(R.id.pic_tip_item_iv);
            if (i %2 == 0){
                pic_tip_item_iv.setImageResource(R.drawable.select_feng_mian_tip_2);
            }else {
                pic_tip_item_iv.setImageResource(R.drawable.select_feng_mian_tip_1);
            }
            views.add(popItemView);
        }
        // The page count, 4, which both onPageSelected and the timer's modulo rely on.
        viewPagerSize = views.size() ;
        ThemePagerAdapter pagerAdapter = new ThemePagerAdapter(views);
        view_page_pic.setAdapter(pagerAdapter);
        view_page_pic.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                try {
                    // With four pages, page 3 maps to 1, page 0 maps to 2, and pages 1 and 2 map
                    // to themselves; check then gets 0 or 1.
                    if (position == viewPagerSize - 1) {
                        // 最后一页
                        viewPagerPosition = 1;
                    }  else if (position == 0) {
                        viewPagerPosition = viewPagerSize - 2;
                    } else {
                        viewPagerPosition = position;
                    }
                    modify_item_pic_rg.check(viewPagerPosition - 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
                viewPagerState = arg0;
                // Once scrolling stops, the pager jumps from a copy to the real page without
                // animation, which keeps the loop continuous.
                if (arg0 == ViewPager.SCROLL_STATE_IDLE){
                    view_page_pic.setCurrentItem(viewPagerPosition, false);
                }
            }
        });
        // A limit of 3 keeps all four pages created, so the jump from a copy does not need to
        // rebuild a page.
        view_page_pic.setOffscreenPageLimit(views.size() - 1);
        view_page_pic.setCurrentItem(1); // 滑动到中间 保证前后两屏都有图片
    }
    /**
     * Each message moves the carousel one page forward when it is idle and always schedules the
     * next message, so the loop runs until onDestroyView removes them. For example, from position
     * 2 it moves to 3, which onPageSelected maps back to 1.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (viewPagerState==ViewPager.SCROLL_STATE_IDLE){
                viewPagerPosition++;
                view_page_pic.setCurrentItem(viewPagerPosition % viewPagerSize);
            }
            handler.sendEmptyMessageDelayed(0, PIC_SCROLL_TIEM);
        }
    };
     public static final int PIC_SCROLL_TIEM = 3000;

    /**
     * 生成封面列表：添加按钮、第一张图片以及与其不同的图片
     */
    private List<MarkDTO.Image> getSamePic(List<MarkDTO.Image> list) {
        // For example, with uploadFengMianNum 0 and urls a, b, a, c the result is add, a, b, c.
        // Only copies of the first url are dropped, so b, b would stay as two entries. Each entry
        // is a new Image that holds only the url.
        List<MarkDTO.Image> returnList = new ArrayList<MarkDTO.Image>();
        // The placeholder whose url is "add" comes first, so image entries start at index 1.
        if (uploadFengMianNum < 2) {
            MarkDTO.Image image = new MarkDTO.Image();
            image.url = "add";
            returnList.add(image);
        }
        // A null or empty list yields only the placeholder, or an empty list once two covers have
        // been uploaded.
        if (list != null && !list.isEmpty()) {
            MarkDTO.Image image = list.get(0);
            // 加入list第一个图片
            MarkDTO.Image imageNew = new MarkDTO.Image();
            imageNew.url = image.url;
            returnList.add(imageNew);
            for (int i = 0; i < list.size(); i++) {
                MarkDTO.Image file = list.get(i);
                if (!image.url.equals(file.url)) {
                    MarkDTO.Image imageNew1 = new MarkDTO.Image();
                    imageNew1.url = file.url;
                    returnList.add(imageNew1);
                }
            }
        }
        return returnList;
	}

    /**
     * markDTO must be stored before show, because onCreateView reads it. Any failure, such as a
     * null context, is caught and only printed.
     */
    public void show(MarkDTO markDTO) {
        try {
            this.markDTO = markDTO;
            show(context.getFragmentManager(), "commentDialog");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        // Removing every message stops the carousel timer, which would otherwise keep moving the
        // pager after its view is gone.
        handler.removeCallbacksAndMessages(null);
        BusProvider.getUiBusInstance().unregister(this);
        super.onDestroyView();
    }

    /**
     * Otto calls this for UI bus events while the dialog is registered. The upload goes in at
     * index 1, after the add entry, so the list needs at least one item. For example, add, a, b
     * with uploadNum 1 becomes add, new, a, b with ids 0 to 3. With uploadNum 2 the entry at index
     * 0 is removed, giving new, a, b with ids 0 to 2.
     */
    @Subscribe
    public void getCommentPicPath(SnsRestResponse.GetCommentPicPath event) {
        ArrayList<MarkDTO.Image> mlist = adapter.getMList();
        MarkDTO.Image image = new MarkDTO.Image();
        image.url = event.url;
        mlist.add(1, image);

        if (event.uploadNum == UPLOAD_NUM_MAX) {
            mlist.remove(0);
        }
        for (int i = 0; i < mlist.size(); i++) {
            MarkDTO.Image image1 = mlist.get(i);
            // Ids are renumbered to match list positions after each insert or removal.
            image1.id = i;
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void addPhotoListener() {
        // Posted on the data bus rather than the UI bus this dialog is registered on.
        BusProvider.getDataBusInstance().post(new SnsRestResponse.ShowCommentPicDialog(11));
    }

    public interface OnOkClickListener {
        void onOkClick(ArrayList<MarkDTO.Image> selectList);
    }

    public void setOnOkClickListener(OnOkClickListener onOkClickListener) {
        this.onOkClickListener = onOkClickListener;
    }
}
