/*
 * Shows a menu dialog at the bottom of the screen, built from parallel name, picture and status
 * arrays and laid out in a grid of gridCols columns. The constructor only stores its arguments.
 * All setup happens in initView, which onCreate calls. initView sets the layout, binds the views
 * and picks the window animation from orientation. It then makes the window full width, raises it
 * 60 dip above the bottom, and wires a SmartMenuItemAdapter to the caller's click listener.
 */
package com.syrorex.magicalpocket.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.views.adapters.SmartMenuItemAdapter;
import com.zalteria.common.utils.ScreenCalcUtil;

public class SmartMenuDialog extends Dialog {

    /**
     * initView tests only for VERTICAL; HORIZONTAL and any other value get the sortstatus
     * animation.
     */
    public static final int HORIZONTAL = 0; //布局方式为竖向，列的排列方向为横向
    public static final int VERTICAL = 1;
    SmartMenuItemAdapter  smartItemAdapter;
    @Bind(R.id.smart_menu_content_rv)
    protected  RecyclerView mRrecyclerView;
    @Bind(R.id.smart_menu_container_rl)
    protected RelativeLayout smart_menu_container_rl;
    //布局方式：默认为竖向
    private int  orientation = VERTICAL;
    private  Context  context;
    private  int  gridCols;
    /**
     * Passed straight to the adapter with the name and status arrays and gridCols; any rule that
     * their lengths must match lives in the adapter.
     */
    private  int[] menuPicArray;
    private  String[] menuNameArray;
    private  String [] menuStatusArray;
    SmartMenuItemAdapter.OnRecyclerViewItemClickListener onClickListener;

    public SmartMenuDialog(Context context, SmartMenuItemAdapter.OnRecyclerViewItemClickListener onClickListener, String[] menuNameArray,
                           int [] menuPicArray, String [] menuStatusArray,int gridCols, int orientation) {
        super(context, R.style.dialog);
        this.context = context;
        this.gridCols = gridCols;
        this.menuStatusArray = menuStatusArray;
        this.menuNameArray = menuNameArray;
        this.menuPicArray = menuPicArray;
        this.onClickListener = onClickListener;
        this.orientation = orientation;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();

    }


    /**
     * Has to run from onCreate or later, because it sets the content view and every later step
     * uses the bound views.
     */
    public  void  initView(){
        this.setContentView(R.layout.dialog_smart_menu);
        // Must follow setContentView, since the binder looks up both ids in the content view and
        // throws if either is missing; until then both fields are null.
        ButterKnife.bind(this);
        //背景默认为透明
        smart_menu_container_rl.setBackgroundColor( ActivityCompat.getColor(context, R.color.transparent));
        Window window = this.getWindow();
        if(orientation == VERTICAL ){
            window.setWindowAnimations(R.style.dialog_anim_style);  //添加动画
        }else{
            window.setWindowAnimations(R.style.sortstatus_dialog_anim_style);  //添加动画
        }

        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        lp.y = ScreenCalcUtil.dip2px(context,60);//距离底部的距离;
        // Full width with wrapped height, so the grid spans the screen and the dialog is only as
        // tall as its rows.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height =  WindowManager.LayoutParams.WRAP_CONTENT;

        // GridLayoutManager needs gridCols of at least 1; with 4, items fill rows of four.
        GridLayoutManager layoutManager = new GridLayoutManager(context,gridCols);
        mRrecyclerView.setLayoutManager(layoutManager);
        smartItemAdapter = new SmartMenuItemAdapter(context,this.menuNameArray,this.menuPicArray,this.menuStatusArray,this.gridCols);
        mRrecyclerView.setAdapter(smartItemAdapter);
        smartItemAdapter.setOnItemClickListener(onClickListener);


    }





}
