/*
 * Shows a full-window dialog describing an order's status, built from a MessageDTO. onCreate
 * inflates the layout, binds the views, configures the window and fills the views from the
 * message's first bill in initView. It then requests the type 5 strip list, whose answer arrives
 * on the data bus in listAppHuangtiaoResponse; that handler only receives while the dialog is
 * registered, between onStart and onStop. onClick handles the bound clicks: close and reward
 * dismiss, while the confirm area and the remark link open SimpleHtmlActivity with a url taken
 * from the message.
 */
package com.syrorex.magicalpocket.views.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.views.activities.SimpleHtmlActivity;
import com.syrorex.magicalpocket.views.adapters.OrderConfirmDialogMyAdapter;
import com.syrorex.magicalpocket.views.base.BaseDialog;
import com.syrorex.magicalpocket.views.custom_views.DialogBottomBannerView;
import com.syrorex.magicalpocket.views.custom_views.HuangTiaoView;
import com.syrorex.magicalpocket.views.custom_views.TransverseRecyclerView;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.LogUtil;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.bean.GoodDTO;
import com.zalteria.model.rest.bean.ListAppHuangTiaoItemDTO;
import com.zalteria.model.rest.bean.MessageDTO;
import com.zalteria.model.rest.response.MeiwuRestResponse;
import com.squareup.otto.Subscribe;

import java.net.HttpURLConnection;
import java.util.List;

public class OrderStatusMyDialog extends BaseDialog {

    /**
     * Fields without modifiers are filled by the view binder, which needs package access. They are
     * null until onCreate binds them and again after unbind.
     */
    TransverseRecyclerView dialog_order_confirm_recyclerView;
    TextView dialog_order_confirm_num;

    TextView dialog_order_status_title;
    TextView dialog_order_status_tip;

    LinearLayout dialog_order_confirm_tip_ll;
    TextView dialog_order_confirm_tip_desc1_tv;
    TextView dialog_order_confirm_tip_desc2_tv;
    HuangTiaoView huangTiaoView;

    /**
     * The context is kept because initView casts it to Activity for the bottom banner and onClick
     * starts activities from it, so callers must pass an Activity.
     */
    public OrderStatusMyDialog(Context context, MessageDTO messageDTO) {
        super(context, R.style.open_tao_password_dialog);
        this.context = context;
        this.messageDTO = messageDTO;
    }

    private Context context;
    private MessageDTO messageDTO;
    DialogBottomBannerView bottomBannerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_order_status_my);
        // Binding has to follow setContentView, and it must run before initView because the fields
        // that method uses are only assigned here.
        ButterKnife.bind(this);
        // Any exception from window setup, view filling or the request is caught and printed. A
        // failure then leaves a partly filled dialog on screen instead of crashing.
        try {
            Window dialogWindow = getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            dialogWindow.setDimAmount(0.45f);
            dialogWindow.setWindowAnimations(R.style.tao_password_anim_style);
            dialogWindow.setGravity(Gravity.CENTER);
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        initView();

            //刷新旁条
            DataCenter.getMeiwuRestSource(ZalteriaApplication.getContext()).listAppHuangtiao(5);

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Fills the views from the message's first bill. Its bill number, platform and state go to the
     * banner as JSON with type 1. Its stateTitle and stateTxt become the title and tip, shown as
     * empty text when missing, and the whole list feeds the recycler. With a null message only the
     * impression stat is sent; with an empty list only the reduce call and the stat run.
     */
    private void initView(){
        if (null != messageDTO){
            List<GoodDTO> billList = messageDTO.billList;
            if (null != billList && !billList.isEmpty()){
                GoodDTO goodDTO = billList.get(0);
                if (null != goodDTO){
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("orderId",goodDTO.bill_no);
                    jsonObject.put("platform",goodDTO.platform);
                    jsonObject.put("type",1);
                    jsonObject.put("state",goodDTO.state);
                    bottomBannerView.setParams(jsonObject);
                }
                // The banner type and host activity are set for every non-empty list, outside the
                // null check on the first bill.
                bottomBannerView.setType(8, (Activity)context);
                dialog_order_status_title.setText(TextUtils.isEmpty(goodDTO.stateTitle) ? "" : goodDTO.stateTitle);
                dialog_order_status_tip.setText(TextUtils.isEmpty(goodDTO.stateTxt) ? "" : goodDTO.stateTxt);
                OrderConfirmDialogMyAdapter orderConfirmDialogAdapter = new OrderConfirmDialogMyAdapter(context, billList);
                dialog_order_confirm_recyclerView.setLayoutManager(new LinearLayoutManager(context));
                dialog_order_confirm_recyclerView.setAdapter(orderConfirmDialogAdapter);
                // The count label appears only past three bills; for example, five bills show
                // "等5项". For three or fewer, the label keeps the visibility the layout gives it.
                if (billList.size() > 3 ){
                    dialog_order_confirm_num.setVisibility(View.VISIBLE);
                    dialog_order_confirm_num.setText("等" + billList.size()+"项");
                }
                // A non-empty remark shows the tip row with the remark text and an underlined
                // second line that acts as a link (see onClick). Otherwise the row is hidden.
                if (!TextUtils.isEmpty(goodDTO.remark)){
                    dialog_order_confirm_tip_ll.setVisibility(View.VISIBLE);
                    dialog_order_confirm_tip_desc1_tv.setText(goodDTO.remark);
                    dialog_order_confirm_tip_desc2_tv.getPaint().setUnderlineText(true);
                }else {
                    dialog_order_confirm_tip_ll.setVisibility(View.GONE);
                }
            }
            // When the message has an id, the popup source is told to reduce it, once per dialog
            // creation.
            if (!TextUtils.isEmpty(messageDTO.id)) {
                DataCenter.getPopupRestSource(ZalteriaApplication.getContext()).reduce(messageDTO.id);
            }
        }
        // Impression stat 18 is uploaded whether or not there was a message to show.
        uploadDialogImpressionStat(18);
    }

    /**
     * Reward and close both only dismiss. The confirm area prefers androidUrl and falls back to
     * url when androidUrl is empty. The remark link reads remarkClickUrl of the first bill inside
     * a try, so a missing list or bill is logged rather than thrown.
     */
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_order_confirm_reward_tv:
            case R.id.dialog_order_confirm_close:
               dismiss();
                break;
            case R.id.dialog_order_confirm_ok_ll:
                Intent intent = new Intent(context, SimpleHtmlActivity.class);
                intent.putExtra("url", TextUtils.isEmpty(messageDTO.androidUrl) ? messageDTO.url : messageDTO.androidUrl);
                context.startActivity(intent);
                break;
            case R.id.dialog_order_confirm_tip_desc2_tv:
                try {
                    Intent intent1 = new Intent(context, SimpleHtmlActivity.class);
                    intent1.putExtra("url", messageDTO.billList.get(0).remarkClickUrl);
                    context.startActivity(intent1);
                } catch (Exception e) {
                    LogUtil.e(e.getMessage());
                }
                break;
        }
    }

    /**
     * Registering here and unregistering in onStop keep the bus from delivering strip responses to
     * a stopped dialog.
     */
    @Override
    protected void onStart() {
        super.onStart();
        BusProvider.getDataBusInstance().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        BusProvider.getDataBusInstance().unregister(this);
    }


    /**
     * Accepts only a response with HTTP 200, non-null data and type 5, matching the request in
     * onCreate. The list is passed to the strip view with the same type.
     */
    @Subscribe
    public void listAppHuangtiaoResponse(final MeiwuRestResponse.ListAppHuangtiaoResponse response) {
        if(response.code==HttpURLConnection.HTTP_OK&&response.data!=null&&response.data.type==5){
            List<ListAppHuangTiaoItemDTO>huangtiaoList=response.data.huangtiaoList;
         huangTiaoView.showBottomHuangTiaoView(huangtiaoList,5);


        }
    }
}
