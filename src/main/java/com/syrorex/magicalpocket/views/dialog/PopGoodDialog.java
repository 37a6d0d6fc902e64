/*
 * Shows a centered, full-width, dimmed popup for one product from a GetQipaoGoodDTO supplied at
 * construction. onCreate sets up the window and calls initView, which fills the image, labels,
 * prices and bottom banner from the DTO and reports an impression. Each of the close, go and share
 * buttons dismisses the dialog through onClick. Go opens the product and share starts a share
 * task, each reporting a click tagged with clickType 1 or 2 in the shared dialogParams.
 */
package com.syrorex.magicalpocket.views.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.common.DeepLinkUtil;
import com.syrorex.magicalpocket.common.OpenShoppingDetailsUtil;
import com.syrorex.magicalpocket.presenters.ShoppingMarkContentPresenter;
import com.syrorex.magicalpocket.views.base.BaseActivity;
import com.syrorex.magicalpocket.views.base.BaseDialog;
import com.syrorex.magicalpocket.views.custom_views.DialogBottomBannerView;
import com.syrorex.magicalpocket.views.responses.UserViewResponse;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.StringFormatUtil;
import com.zalteria.model.database.bean.User;
import com.zalteria.model.rest.bean.GetQipaoGoodDTO;
import com.zalteria.model.rest.bean.GoodDTO;

import java.util.HashMap;
import java.util.Map;

public class PopGoodDialog extends BaseDialog {
    SimpleDraweeView popup_good_image;
    TextView popup_good_huangtiao;
    TextView popup_good_title_tv;
    TextView popup_good_name;
    TextView pop_good_item_zkPrice;
    TextView pop_good_item_price;
    TextView pop_good_item_price_desc;
    TextView pop_good_item_quan;
    TextView pop_good_item_fan;
    DialogBottomBannerView bottomBannerView;


    /**
     * Also cast to Activity in initView and to BaseActivity when sharing, so sharing needs the
     * dialog to be created from a BaseActivity.
     */
    private Context context;
    private GetQipaoGoodDTO goodDTO;
    /**
     * fromPage and fromPageParams are used only when the product has an androidUrl, passed on to
     * the deep link.
     */
    private String fromPage;
    private JSONObject fromPageParams;

    public PopGoodDialog(Context context, GetQipaoGoodDTO goodDTO, String fromPage, JSONObject fromPageParams) {
        super(context, R.style.dialog);
        this.context = context;
        this.goodDTO = goodDTO;
        this.fromPage = fromPage;
        this.fromPageParams = fromPageParams;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_good_popup);
        ButterKnife.bind(this);
        try {
            Window window = getWindow();
            window.setDimAmount(0.7f);
            window.setWindowAnimations(R.style.popup_good_anim_style);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setGravity(Gravity.CENTER);
            // Back and outside touches cannot close it; every button goes through onClick, which
            // dismisses first.
            setCancelable(false);
            setCanceledOnTouchOutside(false);

            // An exception in initView is printed by the catch, leaving the views after the
            // failing one unfilled.
            initView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        // The banner receives the product's platform and numIid with type 6.
        JSONObject params = new JSONObject();
        params.put("platform", goodDTO.platform);
        params.put("numIid", goodDTO.numIid);
        bottomBannerView.setParams(params);
        bottomBannerView.setType(6, (Activity) context);

        String url = goodDTO.pic;
        popup_good_image.setBackgroundColor(ContextCompat.getColor(context, R.color.image_gray_background));
        popup_good_image.setImageURI(url);
        if (!TextUtils.isEmpty(goodDTO.popupHuangtiao)) {
            popup_good_huangtiao.setText(goodDTO.popupHuangtiao);
            popup_good_huangtiao.setVisibility(View.VISIBLE);
        } else {
            popup_good_huangtiao.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(goodDTO.goodDesc)) {
            popup_good_title_tv.setText(goodDTO.goodDesc);
            popup_good_title_tv.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the description's space, unlike popup_good_huangtiao above, which
            // collapses with GONE when empty.
            popup_good_title_tv.setVisibility(View.INVISIBLE);
        }

        popup_good_name.setText(goodDTO.title);


        // A positive denominations shows a coupon: zk_final_price struck through with
        // antialiasing, the price line set from subtractNum of zk_final_price and denominations,
        // and a 券 label with the coupon amount. Otherwise only zk_final_price shows, prefixed with
        // ¥, and the description and coupon views are hidden.
        if (goodDTO.denominations > 0) {
            pop_good_item_zkPrice.setVisibility(View.VISIBLE);
            pop_good_item_zkPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            pop_good_item_zkPrice.getPaint().setAntiAlias(true);//抗锯齿
            pop_good_item_zkPrice.setText("¥ "+StringFormatUtil.moneyFormat(goodDTO.zk_final_price));

            pop_good_item_price_desc.setVisibility(View.VISIBLE);
            pop_good_item_price.setText(StringFormatUtil.moneyFormat(StringFormatUtil.subtractNum(goodDTO.zk_final_price, goodDTO.denominations)));
            pop_good_item_price.setVisibility(View.VISIBLE);

            pop_good_item_quan.setText("券" + StringFormatUtil.moneyFormat(goodDTO.denominations));
            pop_good_item_quan.setVisibility(View.VISIBLE);
        } else {
            pop_good_item_zkPrice.setVisibility(View.GONE);
            pop_good_item_price.setVisibility(View.VISIBLE);
            pop_good_item_price_desc.setVisibility(View.GONE);
            pop_good_item_price.setText("¥ "+StringFormatUtil.moneyFormat(goodDTO.zk_final_price));
            pop_good_item_quan.setVisibility(View.GONE);
        }

        User user = ZalteriaApplication.getUser_2();
        // tkPrice > 0 decides whether the 返 label shows, but the amount is tkPriceGaoyong when the
        // user's getGaoyong() is 1, and tkPrice otherwise, including when no user is returned.
        if (goodDTO.tkPrice > 0) {
            if (user != null && user.getGaoyong() == 1) {
                pop_good_item_fan.setText("返" + StringFormatUtil.moneyFormat(goodDTO.tkPriceGaoyong));
            } else {
                pop_good_item_fan.setText("返" + StringFormatUtil.moneyFormat(goodDTO.tkPrice));
            }
            pop_good_item_fan.setVisibility(View.VISIBLE);
        } else {
            pop_good_item_fan.setVisibility(View.GONE);
        }

        // numIid stays in the inherited dialogParams, so the type-15 click reports below carry it
        // along with clickType.
        dialogParams.put("numIid",goodDTO.numIid);
        uploadDialogImpressionStat(15);
    }

    public void onClick(View view) {
        // Dismissing before the switch makes every bound button close the dialog; the close button
        // needs no case of its own.
        dismiss();
        switch (view.getId()) {
            case R.id.popup_good_go_btn:
                // Without an androidUrl the details open through OpenShoppingDetailsUtil with code
                // 49 and this dialog's name as fromPage; with one, the deep link gets code 0 and
                // the caller's fromPage and params.
                if (TextUtils.isEmpty(goodDTO.androidUrl)) {
                    Map<String, Object> params = new HashMap<>();
                    params.put("platform", goodDTO.platform);
                    params.put("numIid", goodDTO.numIid);
                    params.put("fromPage", PopGoodDialog.class.getSimpleName());
                    params.put("itemUrl", goodDTO.item_url);
                    OpenShoppingDetailsUtil.openShoppingDetails(context, 49, null, params);
                } else {
                    DeepLinkUtil.openDeepLink(goodDTO.androidUrl, 0, fromPage, fromPageParams);
                }
                dialogParams.put("clickType",1);
                uploadDialogClickStat(15);
                break;
            case R.id.popup_good_share_btn:
                dialogParams.put("clickType",2);
                uploadDialogClickStat(15);
                // The share task gets a GoodDTO built from the popup product's identifying, price
                // and share fields.
                GoodDTO dto = new GoodDTO();
                dto.numIid = goodDTO.numIid;
                dto.title = goodDTO.title;
                dto.pic = goodDTO.pic;
                dto.platform = goodDTO.platform;
                dto.shareIncome = goodDTO.shareIncome;
                dto.item_url = goodDTO.item_url;
                dto.zk_final_price = goodDTO.zk_final_price;
                dto.denominations = goodDTO.denominations;

                // Signed-out users get the share task, marked for the main thread, wrapped in a
                // UserLoginTaskResponse on the data bus, and the login screen opens; signed-in
                // users run the task at once on the UI thread.
                if (!ZalteriaApplication.checkLogin()) {
                    BusProvider.getDataBusInstance().post(new UserViewResponse.UserLoginTaskResponse(
                            new ShoppingMarkContentPresenter.ShoppingMarkContentShareTask(dto).setContext(context).setMainThread(true)));
                    ((BaseActivity) context).startLoginActivity(5, 3);
                } else {
                    ((BaseActivity) context).runOnUiThread(new ShoppingMarkContentPresenter.ShoppingMarkContentShareTask(dto).setContext(context));
                }
                break;
        }
    }
}
