/*
 * Shows a full-screen dialog that cannot be cancelled. It displays the withdrawable cash, a
 * threshold passed in by the caller, a fixed explanation and up to three product suggestions.
 * onCreate binds views, registers this object on the data bus, styles the window and starts a
 * listTejiaGoods request. The @Subscribe handler later stores the response in data and fills the
 * product rows, and onClick reads data to choose a link. Registration in onCreate is paired with
 * unregistration in dismiss.
 */
package com.syrorex.magicalpocket.views.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.common.DeepLinkUtil;
import com.syrorex.magicalpocket.views.fragments.BonusFragment;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.common.utils.StringFormatUtil;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.bean.GoodDTO;
import com.zalteria.model.rest.bean.TeJiaGoodListDTO;
import com.zalteria.model.rest.response.MeiwuRestResponse;
import com.squareup.otto.Subscribe;

import java.net.HttpURLConnection;
import java.util.List;

/**
 * 返现提示弹窗
 */

public class MoneyTipDialog extends Dialog {

    public Activity context;

    LinearLayout get_money_details_ketixian_ll;
    LinearLayout money_tip_ll;
    TextView get_money_details_get;//可提现金额
    ImageView money_tip_ok_iv;
    RelativeLayout money_tip_ketixian_rl;
    TextView money_tip_qishijine_tv;
    TextView money_tip_content_tv;
    LinearLayout tip_good_ll;
    LinearLayout tip_good_ll_1;
    LinearLayout tip_good_ll_2;
    LinearLayout tip_good_ll_3;
    SimpleDraweeView tip_good_pic_1;
    SimpleDraweeView tip_good_pic_2;
    SimpleDraweeView tip_good_pic_3;
    TextView tip_good_price_1;
    TextView tip_good_price_2;
    TextView tip_good_price_3;

    /**
     * Amount inserted into the threshold message. It is only used for display.
     */
    int qishijine;

    /**
     * An Activity is required because the stored context is passed to ScreenCalcUtil and the
     * dialog is built on it.
     */
    public MoneyTipDialog(Activity context, int qishijine) {
        super(context, R.style.money_tip_dialog);
        this.context = context;
        this.qishijine = qishijine;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_money_tip);
        ButterKnife.bind(this);

        // Registered before the request at the end of onCreate, so the response handler is already
        // listening.
        BusProvider.getDataBusInstance().register(this);

        // The back key cannot close the dialog. In this class the only dismiss call is the
        // listener on money_tip_ok_iv.
        setCancelable(false);

        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        window.setWindowAnimations(R.style.guidepopwindow_anim_style);
        //设置弹窗宽度
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        // Attributes are written back after the type and size are set, so MATCH_PARENT on both
        // axes takes effect.
        window.setType(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL);
        window.setAttributes(layoutParams);

        // Reads the static BonusFragment.cash once, at creation. Later changes to it are not
        // shown.
        get_money_details_get.setText(StringFormatUtil.moneyFormat(BonusFragment.cash));
        // Posted so it runs after layout, when getMeasuredWidth holds a real value. The box then
        // becomes a square padded by 15dp on each side: a measured 200px with dip2px giving 45px
        // for 15dp yields 200 + 45 * 2 = 290px square.
        money_tip_ketixian_rl.post(new Runnable() {
            @Override
            public void run() {
                int w = money_tip_ketixian_rl.getMeasuredWidth() + ScreenCalcUtil.dip2px(context, 15f) * 2;
                money_tip_ketixian_rl.setLayoutParams(new LinearLayout.LayoutParams(w, w));
            }
        });
        money_tip_ok_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // For example, qishijine 10 yields 达到10元就能提现了哦~.
        money_tip_qishijine_tv.setText("达到" + qishijine + "元就能提现了哦~");
        // Fixed text. The strong and font tags render two bold #666666 spans through
        // Html.fromHtml.
        money_tip_content_tv.setText(Html.fromHtml("<strong><font color=\"#666666\">【确认收货】7天后</font></strong>，您的订单将变为<strong><font color=\"#666666\">“可提现”</font></strong>状态。代表这个订单已经完成，您的返现可以提现了（最低提现金额为5元）。"));

        // The result is not read here. The dialog expects it to reach listTejiaGoodsResponse
        // through the bus.
        DataCenter.getMeiwuRestSource(ZalteriaApplication.getContext()).listTejiaGoods();
    }

    /**
     * Holds the body of the last response with code 200 and may be null. onClick ignores taps
     * while it is null.
     */
    TeJiaGoodListDTO data;

    @Subscribe
    public void listTejiaGoodsResponse(MeiwuRestResponse.ListTejiaGoodsResponse response) {
        // Any code other than 200, a null body or an empty list hides the whole product block.
        // data is only replaced when the code is 200, and then possibly with null.
        if (response.code == HttpURLConnection.HTTP_OK) {
            data = response.data;
            if (data != null) {
                List<GoodDTO> lists = data.list;
                if (lists != null && !lists.isEmpty()) {
                    tip_good_ll.setVisibility(View.VISIBLE);
                    // A row is shown only if the list reaches its index. With two items, rows 1
                    // and 2 are filled and row 3 is left as the layout set it; items past the
                    // third are ignored.
                    if (lists.size() > 0) {
                        tip_good_ll_1.setVisibility(View.VISIBLE);
                        GoodDTO good = lists.get(0);
                        tip_good_pic_1.setImageURI(good.pic);
                        // The displayed price is zkFinalPrice less denominations, formatted by
                        // StringFormatUtil and prefixed with ¥.
                        tip_good_price_1.setText("¥" + StringFormatUtil.moneyFormat(StringFormatUtil.subtractNum(good.zkFinalPrice, good.denominations)));
                    }
                    if (lists.size() > 1) {
                        tip_good_ll_2.setVisibility(View.VISIBLE);
                        GoodDTO good = lists.get(1);
                        tip_good_pic_2.setImageURI(good.pic);
                        tip_good_price_2.setText("¥" + StringFormatUtil.moneyFormat(StringFormatUtil.subtractNum(good.zkFinalPrice, good.denominations)));
                    }
                    if (lists.size() > 2) {
                        tip_good_ll_3.setVisibility(View.VISIBLE);
                        GoodDTO good = lists.get(2);
                        tip_good_pic_3.setImageURI(good.pic);
                        tip_good_price_3.setText("¥" + StringFormatUtil.moneyFormat(StringFormatUtil.subtractNum(good.zkFinalPrice, good.denominations)));
                    }
                } else {
                    tip_good_ll.setVisibility(View.GONE);
                }
            } else {
                tip_good_ll.setVisibility(View.GONE);
            }
        } else {
            tip_good_ll.setVisibility(View.GONE);
        }
    }

    /**
     * Each row maps to the list item at the same position, and tip_good_right_iv maps to
     * data.androidUrl.
     */
    public void onClick(View view) {
        // Nothing opens before a successful response. An empty list also blocks tip_good_right_iv,
        // even though its link does not come from the list.
        if (data == null) {
            return;
        }
        List<GoodDTO> lists = data.list;
        if (lists != null && !lists.isEmpty()) {
            String url = null;
            switch (view.getId()) {
                case R.id.tip_good_ll_1:
                    if (lists.size() > 0) {
                        url = lists.get(0).androidUrl;
                    }
                    break;
                case R.id.tip_good_ll_2:
                    if (lists.size() > 1) {
                        url = lists.get(1).androidUrl;
                    }
                    break;
                case R.id.tip_good_ll_3:
                    if (lists.size() > 2) {
                        url = lists.get(2).androidUrl;
                    }
                    break;
                case R.id.tip_good_right_iv:
                    url = data.androidUrl;
                    break;
            }

            // url is still null for an unmatched id or a missing item and is passed on unchanged,
            // with 0 and two nulls for the remaining arguments.
            DeepLinkUtil.openDeepLink(url, 0, null, null);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        BusProvider.getDataBusInstance().unregister(this);
    }
}
