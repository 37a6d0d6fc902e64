/*
 * Shows one product from a GoodDTO in a centered dialog: picture, title, struck-through price,
 * price after coupon, coupon amount and rebate amount, plus a confirm row that opens the Taobao
 * app. onCreate sets the layout, binds the views, sets up the window and then calls initView to
 * fill the views. The binder routes the close button and the confirm row to onClick.
 */
package com.syrorex.magicalpocket.views.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.common.OpenTaoBaoJingDongAppUtils;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.common.utils.StringFormatUtil;
import com.zalteria.model.rest.bean.GoodDTO;

public class OpenTaoBaoInfoDialog extends Dialog {

    SimpleDraweeView open_tao_bao_info_image;
    TextView open_tao_bao_info_title;
    TextView open_tao_bao_info_original_price;
    TextView open_tao_bao_info_price;
    TextView open_tao_bao_info_quan;
    TextView open_tao_bao_info_fan;
    TextView open_tao_bao_info_content;


    private GoodDTO goodDTO;

    Activity context;

    public OpenTaoBaoInfoDialog(Activity context, GoodDTO goodDTO) {
        super(context, R.style.open_tao_password_dialog);
        this.context = context;
        this.goodDTO = goodDTO;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any exception from layout, binding or filling is caught and printed, so the dialog still
        // shows but may be left unfilled.
        try {
            setContentView(R.layout.dialog_open_tao_bao_info);
            ButterKnife.bind(this);
            Window window = getWindow();
            window.setDimAmount(0.7f);
            window.setWindowAnimations(R.style.tao_password_anim_style);
            WindowManager.LayoutParams attributes = window.getAttributes();
            window.setGravity(Gravity.CENTER);
            // A fixed width of 310dp, converted to pixels for the device's screen density.
            attributes.width = ScreenCalcUtil.dip2px(context, 310f);
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            initView();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void initView() {
        // With a null goodDTO, the views keep whatever the layout itself shows.
        if (goodDTO != null) {
            open_tao_bao_info_image.setImageURI(goodDTO.pic);
            open_tao_bao_info_title.setText(goodDTO.title);
            open_tao_bao_info_original_price.setText("¥" + StringFormatUtil.moneyFormat(goodDTO.zkFinalPrice));
            // setFlags replaces every paint flag, which also clears antialiasing, so antialiasing
            // is switched back on in the next line.
            open_tao_bao_info_original_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            open_tao_bao_info_original_price.getPaint().setAntiAlias(true);
            // The shown price is the result of StringFormatUtil.subtractNum for zkFinalPrice and
            // denominations, formatted by moneyFormat.
            open_tao_bao_info_price.setText(StringFormatUtil.moneyFormat(StringFormatUtil.subtractNum(goodDTO.zkFinalPrice, goodDTO.denominations)));
            // A coupon of 0 or less hides the coupon label entirely. For example, denominations 5
            // shows the label with 5 formatted after the coupon prefix.
            if (goodDTO.denominations > 0){
                open_tao_bao_info_quan.setText("券" + StringFormatUtil.moneyFormat(goodDTO.denominations));
                open_tao_bao_info_quan.setVisibility(View.VISIBLE);
            }else{
                open_tao_bao_info_quan.setVisibility(View.GONE);
            }
            open_tao_bao_info_fan.setText("返" + StringFormatUtil.moneyFormat(goodDTO.tkPriceGaoyong));
        }
    }

    void onClick(View view){
        switch (view.getId()) {
            case R.id.dialog_open_tao_bao_info_close_btn:
                dismiss();
                break;
            // The dialog is dismissed first, and then the Taobao app is opened from the activity.
            case R.id.open_tao_bao_info_confirm_ll:
                dismiss();
                OpenTaoBaoJingDongAppUtils.openTaoBaoApp(context);
                break;
            default:
                break;
        }
    }
}
