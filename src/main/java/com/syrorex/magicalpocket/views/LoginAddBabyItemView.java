/*
 * A FrameLayout item that inflates the login_add_baby_item layout into itself and shows one baby's
 * birthday in its single text view. Both shorter constructors chain into the three-argument one,
 * which inflates and binds. Because of that chain, add_baby_item_name is filled before setBabyInfo
 * can be called, whichever constructor was used.
 */
package com.syrorex.magicalpocket.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;
import com.zalteria.common.utils.DateUtil;
import com.zalteria.model.rest.bean.BabyDTO;

public class LoginAddBabyItemView extends FrameLayout {

    TextView add_baby_item_name;

    public void setBabyInfo(BabyDTO babyDTO){
        // Shows the birthday as formatted by DateUtil.getFormTxtDataMMdd, not a name, although the
        // field name suggests otherwise.
        add_baby_item_name.setText(DateUtil.getFormTxtDataMMdd(babyDTO.birthday));
    }

    public LoginAddBabyItemView(Context context) {
        this(context, null);
    }

    public LoginAddBabyItemView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public LoginAddBabyItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // inflate with this as root attaches the layout to this view and returns this, so the
        // binder finds add_baby_item_name among its children.
        ButterKnife.bind(LayoutInflater.from(context).inflate(R.layout.login_add_baby_item,this));
    }
}
