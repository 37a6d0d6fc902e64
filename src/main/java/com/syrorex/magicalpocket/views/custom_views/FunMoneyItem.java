/*
 * Compound row view that inflates a layout holding a title, an amount and a right-side arrow into
 * itself. The constructor used for XML reads the title, the amount and the arrow visibility from
 * the view's styled attributes. The other constructors only inflate and leave the layout's own
 * defaults.
 */
package com.syrorex.magicalpocket.views.custom_views;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syrorex.magicalpocket.R;

public class FunMoneyItem extends RelativeLayout {

    private Context context;

    private TextView title;
    private TextView money;
    private ImageView iv_right;

    public FunMoneyItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // init has to run first because the attribute values are written into the views it looks
        // up.
        init();
        TypedArray attr = context.obtainStyledAttributes(attrs, R.styleable.FunMoneyItem);
        // Indices follow the attribute order of the FunMoneyItem styleable. A missing text becomes
        // an empty string, and a missing boolean shows the arrow. A hidden arrow uses INVISIBLE,
        // so it keeps its space.
        String titleValue = attr.getString(2);
        String moneyValue = attr.getString(0);
        boolean isShowRightIcon = attr.getBoolean(1,true);
        //设置标题内容
        title.setText(TextUtils.isEmpty(titleValue)?"":titleValue);
        //设置金钱内容
        money.setText(TextUtils.isEmpty(moneyValue)?"":moneyValue);
        //设置右侧箭头是否显示
        iv_right.setVisibility(isShowRightIcon?View.VISIBLE:View.INVISIBLE);
        // Every value is read out before the TypedArray is recycled.
        attr.recycle();
    }

    public FunMoneyItem(Context context) {
        super(context);
        this.context = context;
        init();
    }


    public FunMoneyItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    private void init(){
        View root = View.inflate(context, R.layout.my_fun_money_item,this);
        title = (TextView) root.findViewById(R.id.title);
        money = (TextView) root.findViewById(R.id.money);
        iv_right = (ImageView) root.findViewById(R.id.iv_right);

    }

}
