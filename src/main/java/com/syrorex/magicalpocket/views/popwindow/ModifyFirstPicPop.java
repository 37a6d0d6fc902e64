/*
 * Shows a mark's pictures in a three-column grid, with an add-photo tile first, and an
 * auto-rotating two-page tip carousel beneath. show(MarkDTO) stores the mark before the dialog
 * opens, and onCreateView builds the grid list from it. onCreateView also registers on the UI bus
 * and starts a 3-second handler loop; onDestroyView stops both. A picture arriving on the bus is
 * inserted right after the add tile. OK passes the mark and the adapter's selection to the
 * listener, then closes.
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
import com.syrorex.magicalpocket.views.adapters.ModifyFirstPicAdapter;
import com.syrorex.magicalpocket.views.adapters.ThemePagerAdapter;
import com.syrorex.magicalpocket.views.base.BaseViewPager;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.model.rest.bean.MarkDTO;
import com.zalteria.model.rest.response.SnsRestResponse;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class ModifyFirstPicPop extends DialogFragment implements ModifyFirstPicAdapter.ClickAddPhotoListener {

    /**
     * Filled by the generated binder during ButterKnife.bind, which is why these view fields are
     * not private.
     */
    RecyclerView modify_first_pic_rv;

    TextView modify_first_pic_ok;

    /**
     * Set only by show(MarkDTO) and handed back unchanged to the OK listener.
     */
    private MarkDTO markDTO;

    private OnOkClickListener onOkClickListener;

    /**
     * Set by the Activity constructor and overwritten in onAttach, so a dialog re-created through
     * the no-argument constructor still gets one before onCreateView.
     */
    private Activity context;

    private ModifyFirstPicAdapter adapter;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 初始化dialog相关设置
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Holo_Light_DialogWhenLarge_NoActionBar);
    }

    /**
     * Fragments re-created by the system use this public no-argument constructor.
     */
    public ModifyFirstPicPop() {
    }

    public ModifyFirstPicPop(Activity context) {
        this.context = context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.context = activity;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_modify_first_pic, container);
        //绑定view
        ButterKnife.bind(this, view);
        // Registered here and unregistered in onDestroyView().
        BusProvider.getUiBusInstance().register(this);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#65000000")));
        // Three columns, so the add tile and two pictures fill the first row.
        modify_first_pic_rv.setLayoutManager(new GridLayoutManager(context, 3));
        adapter = new ModifyFirstPicAdapter(context, this);
        // markDTO is set through show(MarkDTO); a dialog re-created by the system has none.
        List<MarkDTO.Image> imageList = markDTO == null ? null : markDTO.imageList;
        List<MarkDTO.Image> samePic = getSamePic(imageList);
        adapter.addData(samePic);
        modify_first_pic_rv.setAdapter(adapter);

        // Consumes every touch on the root and dismisses only when a release lands above the
        // content block, e.g. block top 400 px and release at y=250 dismisses, y=500 does not.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int top = view.findViewById(R.id.modify_first_pic_ll).getTop();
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
                // With no listener set, OK does nothing and the dialog stays open.
                if (onOkClickListener != null) {
                    ArrayList<MarkDTO.Image> selectList = adapter.getSelectList();
                    onOkClickListener.onOkClick(markDTO, selectList);
                    dismiss();
                }
            }
        });
        //设置轮询
        setTipViewPage();
        //开始轮播
        handler.sendEmptyMessageDelayed(0, 3 * 1000);
        return view;
    }

    RadioGroup modify_item_pic_rg;

    BaseViewPager view_page_pic;
    private int viewPagerPosition;
    private int viewPagerSize;

    /**
     * Builds two indicator buttons and four pages alternating tip_2, tip_1, tip_2, tip_1: pages 1
     * and 2 are the real ones, page 0 copies page 2 and page 3 copies page 1, so the carousel can
     * wrap.
     */
    private void setTipViewPage() {
        for (int i = 0; i < 2; i++) {
            RadioButton radioButton = new RadioButton(context);
            radioButton.setButtonDrawable(R.drawable.select_feng_mian_bg_select);
            // Ids 0 and 1 let onPageSelected check button position-1 for real pages 1 and 2.
            radioButton.setId(i);
            radioButton.setPadding(ScreenCalcUtil.dip2px(context, 5.0F), 0, 0, 0);
            modify_item_pic_rg.addView(radioButton);
        }
        List<View> viewData = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            View view = LayoutInflater.from(context).inflate(R.layout.pop_modify_first_pic_tip_view, null);
            ImageView iv = (ImageView) view.findViewById(R.id.pic_tip_item_iv);
            if (i % 2 == 0) {
                iv.setImageResource(R.drawable.select_feng_mian_tip_2);
            } else {
                iv.setImageResource(R.drawable.select_feng_mian_tip_1);
            }
            viewData.add(view);
        }
        viewPagerSize = viewData.size();
        ThemePagerAdapter pagerAdapter = new ThemePagerAdapter(viewData);
        view_page_pic.setAdapter(pagerAdapter);
        view_page_pic.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                try {
                    if (position == viewPagerSize - 1) {
                        viewPagerPosition = 1;
                    } else if (position == 0) {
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
            public void onPageScrollStateChanged(int state) {
                viewPagerState = state;
                // Once scrolling settles (0 is the idle state), jump without animation from a copy
                // page to its real twin, so the wrap is invisible.
                if (viewPagerState == 0) {
                    view_page_pic.setCurrentItem(viewPagerPosition, false);   //瞬间跳转，不显示切换动画
                }
            }
        });
        // A limit of 3 keeps all four pages alive, so the instant jumps never rebuild a page.
        view_page_pic.setOffscreenPageLimit(viewData.size() - 1);
        view_page_pic.setCurrentItem(1);
    }

    public int viewPagerState = 0;
    /**
     * Every 3 seconds advances one page when the pager is idle; the modulo keeps the index within
     * 0..3, e.g. 3 wraps to 0 and is then remapped to page 2.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (viewPagerState == 0) {
                viewPagerPosition++;
                view_page_pic.setCurrentItem(viewPagerPosition % viewPagerSize);
            }
            // Reposts even when a drag skips the advance, so the loop runs until onDestroyView
            // removes its messages.
            handler.sendEmptyMessageDelayed(0, 3 * 1000);
        }
    };

    /**
     * Returns fresh copies holding only url: the "add" tile, the first picture, then every picture
     * whose url differs from the first's. Only repeats of the first url are dropped, e.g.
     * [a,b,a,c,b] becomes [add,a,b,c,b]; null or empty input gives just [add].
     */
    private List<MarkDTO.Image> getSamePic(List<MarkDTO.Image> imageList) {
        List<MarkDTO.Image> list = new ArrayList<>();
        MarkDTO.Image imageAdd = new MarkDTO.Image();
        imageAdd.url = "add";
        list.add(imageAdd);
        if (imageList == null || imageList.isEmpty()) {
            return list;
        }
        MarkDTO.Image image = imageList.get(0);
        MarkDTO.Image image1 = new MarkDTO.Image();
        image1.url = image.url;
        list.add(image1);
        for (int i = 0; i < imageList.size(); i++) {
            MarkDTO.Image image2 = imageList.get(i);
            if (!image.url.equals(image2.url)) {
                MarkDTO.Image image3 = new MarkDTO.Image();
                image3.url = image2.url;
                list.add(image3);
            }
        }
        return list;
    }


    /**
     * context must have been set, since the activity's fragment manager is used; any exception is
     * printed and swallowed, leaving the dialog unshown.
     */
    public void show(MarkDTO markDTO) {
        try {
            this.markDTO = markDTO;
            this.show(context.getFragmentManager(), "commentDialog");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface OnOkClickListener {
        void onOkClick(MarkDTO markDTO, ArrayList<MarkDTO.Image> list);
    }

    @Override
    public void onDestroyView() {
        // Stops the carousel and leaves the UI bus, pairing with onCreateView so no callback
        // reaches the released views.
        handler.removeCallbacksAndMessages(null);
        BusProvider.getUiBusInstance().unregister(this);
        super.onDestroyView();
    }

    /**
     * Inserts the received picture at index 1, just after the add tile, directly in the adapter's
     * list, then refreshes the grid.
     */
    @Subscribe
    public void getCommentPicPath(final SnsRestResponse.GetCommentPicPath getCommentPicPath) {
        ArrayList<MarkDTO.Image> mList = adapter.getMList();
        MarkDTO.Image imageSelect = new MarkDTO.Image();
        imageSelect.url = getCommentPicPath.url;
        mList.add(1, imageSelect);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void addPhotoListener() {
        // Posts on the data bus, while getCommentPicPath listens on the UI bus.
        BusProvider.getDataBusInstance().post(new SnsRestResponse.ShowCommentPicDialog(10));
    }

    public void setOnOkClickListener(OnOkClickListener onOkClickListener) {
        this.onOkClickListener = onOkClickListener;
    }
}
