/*
 * Shows an order-status dialog built from a list of GoodDTO items, passed either directly or taken
 * from a MessageDTO's billList. onCreate inflates the layout, binds the views, configures the
 * window, fills the content through initView, and requests list type 4. The response to that
 * request arrives through the data bus, which the dialog joins only between onStart and onStop.
 * initView uses the first item's state and fields to choose between a share button (setShareBtn)
 * and a details row (setOtherBtn), then fills the title, tip and item list. Every click path puts
 * a clickType into the inherited dialogParams before uploading click stat 18. A Handler drives a
 * short shake animation on the share icon.
 */
package com.syrorex.magicalpocket.views.dialog;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.common.DeepLinkUtil;
import com.syrorex.magicalpocket.presenters.ShoppingMarkContentPresenter;
import com.syrorex.magicalpocket.views.activities.GetMoneyDetailsActivity;
import com.syrorex.magicalpocket.views.activities.PublishQingdanActivity;
import com.syrorex.magicalpocket.views.activities.SimpleHtmlActivity;
import com.syrorex.magicalpocket.views.adapters.OrderConfirmDialogAdapter;
import com.syrorex.magicalpocket.views.base.BaseActivity;
import com.syrorex.magicalpocket.views.base.BaseDialog;
import com.syrorex.magicalpocket.views.custom_views.DialogBottomBannerView;
import com.syrorex.magicalpocket.views.custom_views.HuangTiaoView;
import com.zalteria.common.constants.Constants;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.bean.GoodDTO;
import com.zalteria.model.rest.bean.ListAppHuangTiaoItemDTO;
import com.zalteria.model.rest.bean.MarkDTO;
import com.zalteria.model.rest.bean.MessageDTO;
import com.zalteria.model.rest.bean.QingdanPreviewDTO;
import com.zalteria.model.rest.response.MeiwuRestResponse;
import com.squareup.otto.Subscribe;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

public class OrderStatusDialog extends BaseDialog {

    /**
     * These fields are filled by OrderStatusDialog$$ViewBinder inside ButterKnife.bind in
     * onCreate. They are package-private so the binder can assign them, and they stay null until
     * then.
     */
    RecyclerView dialog_order_confirm_recyclerView;
    TextView dialog_order_confirm_num;
    TextView dialog_order_status_title;
    TextView dialog_order_status_tip;
    ImageView dialog_order_confirm_ok_image;
    TextView dialog_order_confirm_return_details;
    ImageView dialog_order_confirm_return_details_share_iv;
    TextView dialog_order_confirm_return_details_share;
    FrameLayout open_tao_password_dialog_savebtn_bg_share_fl;
    LinearLayout dialog_order_confirm_ok_ll;
    TextView dialog_order_confirm_reward_tv;
    TextView order_status_shai_dan_tv;
    HuangTiaoView huangTiaoView;
    DialogBottomBannerView bottomBannerView;

    /**
     * Item 0 decides the button layout, the title, the tip and the stat params. The list may be
     * null when the dialog is built from a null MessageDTO.
     */
    private List<GoodDTO> billListItemDTOList;
    private Context context;
    private OrderConfirmDialogAdapter adapter;
    /**
     * Set only by the MessageDTO constructor. Its id triggers the reduce call in initView.
     */
    private MessageDTO messageDTO;

    public OrderStatusDialog(Context context, List<GoodDTO> billListItemDTOList) {
        super(context, R.style.open_tao_password_dialog);
        this.context = context;
        this.billListItemDTOList = billListItemDTOList;
    }

    /**
     * When listAppMessage is null the item list stays null, and initView then only uploads
     * impression stat 18.
     */
    public OrderStatusDialog(BaseActivity context, MessageDTO listAppMessage) {
        super(context, R.style.open_tao_password_dialog);
        this.context = context;
        this.messageDTO = listAppMessage;
        if(messageDTO != null){
            this.billListItemDTOList = listAppMessage.billList;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_order_status);
        // Binding has to follow setContentView, because the finder searches the inflated content
        // for each id.
        ButterKnife.bind(this);
        // Any exception from window setup, initView or the request is printed and swallowed. The
        // dialog still shows, possibly with only part of its content filled.
        try {
            Window window = getWindow();
            // 设置背景变暗程度
            window.setDimAmount(0.45f);

            window.setWindowAnimations(R.style.tao_password_anim_style);
            WindowManager.LayoutParams lp = window.getAttributes();
            window.setGravity(Gravity.CENTER);

            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            initView();
            // Type 4 here matches the type check in listAppHuangtiaoResponse. The reply is handled
            // asynchronously, and only while the dialog is registered on the bus.
            DataCenter.getMeiwuRestSource(ZalteriaApplication.getContext()).listAppHuangtiao(4);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void initView() {
        // With no items, no views are filled, but the impression is still counted.
        if (billListItemDTOList == null || billListItemDTOList.isEmpty()) {
            uploadDialogImpressionStat(18);
            return;
        }
        GoodDTO data = billListItemDTOList.get(0);
        if(data != null){
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("orderId", data.bill_no);
            jsonObject.put("platform", data.platform);
            jsonObject.put("type", 1);
            jsonObject.put("state", data.state);
            bottomBannerView.setParams(jsonObject);
        }
        // The context is cast to Activity here and again in the share click. A non-Activity
        // context throws here, and onCreate's catch swallows it.
        bottomBannerView.setType(8, (Activity) context);
        // For states 1, 2, 4 and 6 the first matching case wins: a non-empty orderBtnTxt gives a
        // share button that opens orderBtnUrl; a user with an empty weixin id gets a relabelled
        // details row; isWaimai 1 gives the waimai share; platform 1 gives an income share.
        // Example: state 4, empty orderBtnTxt, user with a weixin id, isWaimai 0, platform 1
        // produces the "分享赚 ¥ " label plus shareIncome, with 25dp margins.
        if (data.state == 1 || data.state == 2 || data.state == 4 || data.state == 6) {
            if(!TextUtils.isEmpty(data.orderBtnTxt)) {
                setShareBtn(data.orderBtnTxt,false,true,data.orderBtnUrl);
                dialog_order_confirm_reward_tv.setVisibility(View.GONE);
            }else if ((ZalteriaApplication.getUser_2() != null) && TextUtils.isEmpty(ZalteriaApplication.getUser_2().getUserWeixinId())) {
                dialog_order_confirm_return_details.setText("打开提现通知");
                dialog_order_confirm_ok_image.setVisibility(View.VISIBLE);
                dialog_order_confirm_reward_tv.setVisibility(View.VISIBLE);
            } else  if (data.isWaimai == 1 ) {
                setShareBtn("分享外卖红包，赚现金",true,true,null);
                dialog_order_confirm_reward_tv.setVisibility(View.GONE);
            } else if (data.platform == 1) {
                setShareBtn("分享赚 ¥ " + data.shareIncome, false,false,null);
                dialog_order_confirm_reward_tv.setVisibility(View.GONE);
            } else {
                setOtherBtn(billListItemDTOList);
            }
        } else {
            setOtherBtn(billListItemDTOList);
        }
        // The shai dan text shows only for states 2 and 6 and only when shaidanTextStr1 is
        // non-empty, with a leading space added.
        if(data.state == 2 || data.state == 6){
            if(!TextUtils.isEmpty(data.shaidanTextStr1)){
                order_status_shai_dan_tv.setText(" "+data.shaidanTextStr1);
                order_status_shai_dan_tv.setVisibility(View.VISIBLE);
            }else{
                order_status_shai_dan_tv.setVisibility(View.GONE);
            }
        }else{
            order_status_shai_dan_tv.setVisibility(View.GONE);
        }
        // A null or empty title or tip is shown as an empty string.
        dialog_order_status_title.setText(TextUtils.isEmpty(data.stateTitle) ? "" : data.stateTitle);
        dialog_order_status_tip.setText(TextUtils.isEmpty(data.stateTxt) ? "" : data.stateTxt);

        adapter = new OrderConfirmDialogAdapter(context, billListItemDTOList);
        // setTop is applied before the adapter is attached, so the first layout already uses it.
        adapter.setTop(true);
        dialog_order_confirm_recyclerView.setLayoutManager(new LinearLayoutManager(context));
        dialog_order_confirm_recyclerView.setAdapter(adapter);
        // Example: 5 items show "等5项". With 3 or fewer items the label keeps its visibility from
        // the layout.
        if (billListItemDTOList.size() > 3) {
            dialog_order_confirm_num.setVisibility(View.VISIBLE);
            dialog_order_confirm_num.setText("等" + billListItemDTOList.size() + "项");
        }
        // Always true at this point, because an empty list returned earlier.
        if(!billListItemDTOList.isEmpty()){
            dialogParams.put("orderId", billListItemDTOList.get(0).bill_no);
            dialogParams.put("state", billListItemDTOList.get(0).state);
        }
        // The reduce call is made once per initView, and only when the message has a non-empty id.
        if(messageDTO != null && !TextUtils.isEmpty(messageDTO.id)) {
            DataCenter.getPopupRestSource(ZalteriaApplication.getContext()).reduce(messageDTO.id);
        }
        uploadDialogImpressionStat(18);
    }

    /**
     * isWaimai 是否分享外卖
     * isShouDan 点击时是否打开 orderBtnUrl
     * orderBtnUrl 按钮跳转链接
     */
    private void setShareBtn(String message,boolean isWaimai,boolean isShouDan,String orderBtnUrl) {
        // Hides the details row and shows the share frame with the given message. The frame's
        // margins are 5dp on each side when isWaimai or isShouDan is set, otherwise 25dp. The
        // exception catch keeps a layout-params cast failure from escaping to initView.
        try {
            dialog_order_confirm_ok_ll.setVisibility(View.GONE);
            dialog_order_confirm_return_details_share.setText(message);

            // The existing params object is changed in place, which assumes the frame's parent is
            // a LinearLayout.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) open_tao_password_dialog_savebtn_bg_share_fl.getLayoutParams();
            if(isWaimai || isShouDan){
                params.leftMargin = ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), 5);
                params.rightMargin = ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), 5);
            }else{
                params.leftMargin = ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), 25);
                params.rightMargin = ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), 25);
            }


            open_tao_password_dialog_savebtn_bg_share_fl.setVisibility(View.VISIBLE);
            open_tao_password_dialog_savebtn_bg_share_fl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // isShouDan is checked before isWaimai, giving clickType 5, 4 or 2 in that
                    // order. The fallback runs the share task for item 0 on the UI thread.
                    if(isShouDan){
                        dialogParams.put("clickType", 5);
                        uploadDialogClickStat(18);
                        DeepLinkUtil.openDeepLink(orderBtnUrl,0,null,null);
                    }else if (isWaimai) {
                        dialogParams.put("clickType", 4);
                        uploadDialogClickStat(18);
                        DeepLinkUtil.openDeepLink(Constants.SHARE_WAIMAI_HONGBAO, 0, null, null);
                    } else {
                        dialogParams.put("clickType", 2);
                        uploadDialogClickStat(18);
                        ((Activity) context).runOnUiThread(new ShoppingMarkContentPresenter.ShoppingMarkContentShareTask(billListItemDTOList.get(0)).setContext(context));
                    }
                }
            });
            // Starts the shake sequence at once, with message 0 and no delay.
            handler.sendEmptyMessage(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Labels the details row and hides its image and the reward text. It also sets
     * hideChaKanFanLiText to 1 on every item in the list, which is the same list initView later
     * passes to the adapter.
     */
    private void setOtherBtn(List<GoodDTO> billListItemDTOList) {
        //查看返利按钮
        dialog_order_confirm_return_details.setText("返利详情");
        dialog_order_confirm_ok_image.setVisibility(View.GONE);
        dialog_order_confirm_reward_tv.setVisibility(View.GONE);
        for(int i = 0 ;i<billListItemDTOList.size();i++){
            billListItemDTOList.get(i).hideChaKanFanLiText = 1;
        }
    }

    /**
     * Never reset, so each dialog instance shakes the icon at most twice.
     */
    private int playAnimation312Count;
    private void play312Animation(View view){
        // Rotation keyframes over 1000ms: 0° at 0ms, -15° at 100ms, +15° at 300ms, -15° at 500ms,
        // +15° at 700ms, -15° at 900ms, and back to 0° at 1000ms.
        PropertyValuesHolder k1 = PropertyValuesHolder.ofKeyframe(View.ROTATION,
                Keyframe.ofFloat(0f, 0f),
                Keyframe.ofFloat(.1f, -15f),
                Keyframe.ofFloat(.3f, 15f),
                Keyframe.ofFloat(.5f, -15f),
                Keyframe.ofFloat(.7f, 15f),
                Keyframe.ofFloat(.9f, -15f),
                Keyframe.ofFloat(1f, 0f));
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view, k1);
        animator.setDuration(1000);
        animator.start();
    }

    /**
     * Trace: the first message moves the count from 0 to 1, plays, and schedules another after
     * 2000ms; that one moves the count from 1 to 2 and plays; the third finds the count at 2 and
     * stops. The no-argument Handler runs on the looper of the thread that constructs the dialog.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(playAnimation312Count < 2){
                playAnimation312Count++;
                play312Animation(dialog_order_confirm_return_details_share_iv);
                handler.sendEmptyMessageDelayed(0,2000);
            }
        }
    };

    /**
     * Package-private so the binder can call it; it is the shared handler for the three debounced
     * views.
     */
    void onClick(View view) {

        switch (view.getId()) {
            case R.id.dialog_order_confirm_close:
                dismiss();
                break;

            case R.id.dialog_order_confirm_ok_ll:
                // The branch depends on the row's current text. initView sets this literal only
                // when the user has no weixin id; otherwise the click opens
                // GetMoneyDetailsActivity with clickType 1.
                if ("打开提现通知".equals(dialog_order_confirm_return_details.getText().toString())) {
                    Intent remindIntent = new Intent(context, SimpleHtmlActivity.class);
                    remindIntent.putExtra("url", Constants.MSQ_PUB_APP_WECHAT_REMIND);
                    context.startActivity(remindIntent);
                    dialogParams.put("clickType", 3);
                    uploadDialogClickStat(18);
                } else {
                    dialogParams.put("clickType", 1);
                    uploadDialogClickStat(18);
                    Intent intent = new Intent(context, GetMoneyDetailsActivity.class);
                    context.startActivity(intent);
                }
                break;

            case R.id.order_status_shai_dan_tv:
                // Item 0's shaidanStatus is reset to 0 before the publish screen opens. The stat
                // with clickType 6 is uploaded even when the list is empty.
                if(billListItemDTOList != null && !billListItemDTOList.isEmpty()){
                    billListItemDTOList.get(0).shaidanStatus = 0;
                    intoPublishActivity(billListItemDTOList);
                }
                dialogParams.put("clickType", 6);
                uploadDialogClickStat(18);
                break;

        }
    }

    /**
     * Converts every GoodDTO into a MarkDTO with type 21 and template 103. Its images are pic
     * first, then each comma-separated entry of small_pic. Example: small_pic "a,b" gives images
     * [pic, a, b]. articleId is copied only when it is non-null, so the MarkDTO keeps its own
     * default otherwise.
     */
    private void intoPublishActivity(List<GoodDTO> goodDTOS) {
        Intent intent = new Intent(context, PublishQingdanActivity.class);
        QingdanPreviewDTO qingdanPreviewDTO = new QingdanPreviewDTO();

        List<MarkDTO> markDTOS = new ArrayList<>();

        for (int i = 0; i < goodDTOS.size(); i++) {
            GoodDTO goodDTO = goodDTOS.get(i);
            MarkDTO markDTO = new MarkDTO();
            markDTO.id = goodDTO.markId;
            markDTO.is_orig_price = goodDTO.is_orig_price;
            markDTO.arrivalPrice = goodDTO.arrivalPrice;
            markDTO.price_talk = goodDTO.price_talk;
            markDTO.customTitle = goodDTO.customTitle;
            markDTO.title = goodDTO.title;
            markDTO.url = goodDTO.item_url;
            markDTO.denominations = goodDTO.denominations;
            markDTO.zk_final_price = goodDTO.zk_final_price;
            markDTO.platform = goodDTO.platform;
            markDTO.talkContent = goodDTO.talkContent;
            markDTO.numIid = goodDTO.num_iid;
            markDTO.userId = ZalteriaApplication.getUserId_2();
            if (goodDTO.articleId != null) {
                markDTO.articleId = goodDTO.articleId;
            }
            markDTO.type = 21;
            markDTO.template = 103;

            ArrayList<MarkDTO.Image> imageDTOs = new ArrayList<>();
            addPicToList(imageDTOs, goodDTO.pic);
            if (!TextUtils.isEmpty(goodDTO.small_pic)) {
                if (goodDTO.small_pic.contains(",")) {
                    // String.split drops trailing empty entries but keeps inner ones. For example,
                    // "a,,b," yields a, an empty string, and b.
                    String[] split = goodDTO.small_pic.split(",");
                    for (int j = 0; j < split.length; j++) {
                        addPicToList(imageDTOs, split[j]);
                    }
                } else {
                    addPicToList(imageDTOs, goodDTO.small_pic);
                }
            }
            markDTO.imageList = imageDTOs;
            markDTO.billId = goodDTO.billId;

            markDTOS.add(markDTO);

        }
        qingdanPreviewDTO.goodList = markDTOS;
        intent.putExtra("qingdan", qingdanPreviewDTO);
        intent.putExtra("getArticleIdFromService", true);
        context.startActivity(intent);
    }

    /**
     * Appends one Image per call, with the url exactly as given, including null or empty values.
     */
    private void addPicToList(List<MarkDTO.Image> imageDTOs, String pic) {
        MarkDTO.Image image = new MarkDTO.Image();
        image.url = pic;
        imageDTOs.add(image);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registering here and unregistering in onStop limits delivery to while the dialog is
        // started. The two calls must stay paired for the bus.
        BusProvider.getDataBusInstance().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        BusProvider.getDataBusInstance().unregister(this);
    }

    @Subscribe
    public void listAppHuangtiaoResponse(MeiwuRestResponse.ListAppHuangtiaoResponse listAppHuangtiaoResponse) {
        if (listAppHuangtiaoResponse.code == HttpURLConnection.HTTP_OK && listAppHuangtiaoResponse.data != null && listAppHuangtiaoResponse.data.type == 4) {
            List<ListAppHuangTiaoItemDTO> huangtiaoList = listAppHuangtiaoResponse.data.huangtiaoList;
            huangTiaoView.showBottomHuangTiaoView(huangtiaoList, 4);
        }
    }
}
