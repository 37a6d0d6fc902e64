/*
 * A centered dialog shown after a sign-in, with three lines of text above a four-column grid of
 * items. Callers must call signListDTO(...) and setDto(...) before show, because onCreate binds
 * the views and runs initView, which reads both. The text lines are filled only when dto is set.
 * The day count and the grid both read signListDTO, so it must be non-null whenever the dialog is
 * created.
 */
package com.syrorex.magicalpocket.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.views.adapters.SignSuccessDialogAdaper;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.model.rest.bean.SignItemDTO;
import com.zalteria.model.rest.bean.SignListDTO;

public class SignSuccessDialog extends Dialog {

    private Context context;

    TextView sign_success_today_add;
    TextView sign_success_today_current;
    TextView sign_success_tomorrow_add;
    RecyclerView sign_success_recycleView;

    private SignListDTO signListDTO;

    /**
     * A setter under an unusual name. It must be called before the dialog is created.
     */
    public void signListDTO(SignListDTO signListDTO) {
        this.signListDTO = signListDTO;
    }

    private SignItemDTO dto;

    public void setDto(SignItemDTO dto) {
        this.dto = dto;
    }

    public SignSuccessDialog(Context context) {
        super(context, R.style.sign_success_dialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_sign_success);
        ButterKnife.bind(this);
        initView();
    }
    SignSuccessDialogAdaper adaper;


    private void initView() {
        if (dto != null) {
            // The three lines are built from dto.gainCoin, signListDTO.signinDay and
            // dto.tomorrowCoin.
            sign_success_today_add.setText("已打卡，水晶+" + dto.gainCoin);
            // Html.fromHtml renders the day number inside two nested big tags, so it shows two
            // steps larger than the text around it. For example, signinDay 5 displays as an
            // enlarged 5.
            sign_success_today_current.setText(Html.fromHtml("第 <font><big><big>" + signListDTO.signinDay + "</big></big></font> 天"));
            sign_success_tomorrow_add.setText("明日打卡+" + dto.tomorrowCoin + "水晶");
        }
        {
            Window window = getWindow();
            {
                window.setWindowAnimations(R.style.sign_success_anim_style);
            }
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ScreenCalcUtil.dip2px(context, 310);
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setGravity(Gravity.CENTER);
            // setAttributes writes the changed width, height and gravity back to the window.
            window.setAttributes(lp);
        }
        // The adapter takes signListDTO.list as its items, and the grid lays them out four per
        // row.
        adaper = new SignSuccessDialogAdaper(context, signListDTO.list);
        sign_success_recycleView.setLayoutManager(new GridLayoutManager(context, 4));
        sign_success_recycleView.setAdapter(adaper);
    }
}
