/*
 * Shows a tip after an order is placed, with a bottom banner keyed by platform and order number
 * and a strip filled from a server reply. onCreate binds the views and configures the banner. It
 * picks the button text from whether the current user has a getUserWeixinId value and requests
 * strip data of type 3. The reply arrives on the data bus, which the dialog listens to only
 * between onStart and onStop. onClick either closes the dialog or, for users without that id,
 * opens a page before closing.
 */
package com.syrorex.magicalpocket.views.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.views.activities.SimpleHtmlActivity;
import com.syrorex.magicalpocket.views.base.BaseDialog;
import com.syrorex.magicalpocket.views.custom_views.DialogBottomBannerView;
import com.syrorex.magicalpocket.views.custom_views.HuangTiaoView;
import com.zalteria.common.constants.Constants;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.bean.ListAppHuangTiaoDTO;
import com.zalteria.model.rest.bean.ListAppHuangTiaoItemDTO;
import com.zalteria.model.rest.response.MeiwuRestResponse;
import com.squareup.otto.Subscribe;

import java.net.HttpURLConnection;
import java.util.List;

public class OrderConfirmTipDialog extends BaseDialog {

    /**
     * Used to start the page activity and cast to Activity for the banner, so callers must pass an
     * Activity.
     */
    private Context context;

    /**
     * platform and orderNo are only forwarded to the banner as "platform" and "orderNum".
     */
    private int platform;
    private String orderNo;

    /**
     * Filled by the generated view binder during ButterKnife.bind, and null before onCreate.
     */
    TextView dialog_order_confirm_order;
    TextView dialog_order_confirm_ok;
    ImageView dialog_order_confirm_ok_image;
    TextView dialog_order_confirm_tip_tv;
    TextView dialog_order_confirm_reward_tv;
    HuangTiaoView huangTiaoView;
    DialogBottomBannerView bottomBannerView;


    public OrderConfirmTipDialog(Context context, int platform, String orderNo) {
        super(context, R.style.open_tao_password_dialog);
        this.context = context;
        this.platform = platform;
        this.orderNo = orderNo;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_order_confirm_tip);
        ButterKnife.bind(this);
        // A failure anywhere here is printed and skips every later step, including the strip
        // request; one example is a ClassCastException when context is not an Activity.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("platform", platform);
            jsonObject.put("orderNum", orderNo);
            bottomBannerView.setParams(jsonObject);
            bottomBannerView.setType(11, (Activity)context);
            // This is the same test as in onClick. A logged-in user with a non-empty
            // getUserWeixinId gets the short label and no reward text; otherwise the label changes
            // and the ok image and reward text are shown.
            if (ZalteriaApplication.getUser_2() != null && !TextUtils.isEmpty(ZalteriaApplication.getUser_2().getUserWeixinId())) {
                dialog_order_confirm_ok.setText("知道了");
                dialog_order_confirm_reward_tv.setVisibility(View.GONE);
            } else {
                dialog_order_confirm_ok.setText("打开提现通知");
                dialog_order_confirm_ok_image.setVisibility(View.VISIBLE);
                dialog_order_confirm_reward_tv.setVisibility(View.VISIBLE);
            }
            Window window = getWindow();
            window.setDimAmount(0.45f);
            window.setWindowAnimations(R.style.tao_password_anim_style);
            WindowManager.LayoutParams lp = window.getAttributes();
            // The window attributes ask for the whole screen, with the content behind dimmed to
            // 0.45.
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            dialog_order_confirm_tip_tv.setText("正在和平台确认您的订单");
            // Type 3 here must match the type checked in listAppHuangtiaoResponse.
            DataCenter.getMeiwuRestSource(ZalteriaApplication.getContext()).listAppHuangtiao(3);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registration in onStart pairs with unregister in onStop, so a reply that arrives after
        // onStop is not delivered to this dialog.
        BusProvider.getDataBusInstance().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        BusProvider.getDataBusInstance().unregister(this);
    }

    void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_order_confirm_close:
                dismiss();
                break;
            case R.id.dialog_order_confirm_ok_ll:
                //如果没有提现微信 进入提现绑定提现微信
                if (ZalteriaApplication.getUser_2() == null || (ZalteriaApplication.getUser_2() != null && TextUtils.isEmpty(ZalteriaApplication.getUser_2().getUserWeixinId()))) {
                    //跳转html关注服务号
                    Intent intent = new Intent(context, SimpleHtmlActivity.class);
                    intent.putExtra("url", Constants.MSQ_PUB_APP_WECHAT_REMIND);
                    context.startActivity(intent);
                }
                dismiss();
                break;
        }
    }

    /**
     * 处理黄条数据返回
     */
    @Subscribe
    public void listAppHuangtiaoResponse(MeiwuRestResponse.ListAppHuangtiaoResponse listAppHuangtiaoResponse) {
        // Only a 200 code with data of type 3 is shown; other replies on the bus, including other
        // types, are ignored and leave the strip unchanged.
        if (listAppHuangtiaoResponse.code == HttpURLConnection.HTTP_OK) {
            if (listAppHuangtiaoResponse.data != null && listAppHuangtiaoResponse.data.type == 3) {
                List<ListAppHuangTiaoItemDTO> list = listAppHuangtiaoResponse.data.huangtiaoList;
                huangTiaoView.showBottomHuangTiaoView(list, 3);
            }
        }
    }
}
