/*
 * Shows a full-screen dialog for a copied product title. It displays the copied text, a tip with
 * an inline icon, a bottom banner and a row of HuangTiaoView items, and its bag view opens
 * MarkSearchActivity with that text. onCreate binds the views, fills them and fires
 * listAppHuangtiao(2). The result comes back on the data bus to listAppHuangtiaoResponse, which
 * runs only while the dialog is registered, between onStart and onStop. onClick handles the two
 * views the binder routes to it.
 */
package com.syrorex.magicalpocket.views.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.common.DoubleClickUtil;
import com.syrorex.magicalpocket.views.activities.MarkSearchActivity;
import com.syrorex.magicalpocket.views.base.BaseDialog;
import com.syrorex.magicalpocket.views.custom_views.DialogBottomBannerView;
import com.syrorex.magicalpocket.views.custom_views.HuangTiaoView;
import com.syrorex.magicalpocket.views.custom_views.text_view.CenterImageSpan;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.bean.ListAppHuangTiaoItemDTO;
import com.zalteria.model.rest.response.MeiwuRestResponse;
import com.squareup.otto.Subscribe;

import java.net.HttpURLConnection;
import java.util.List;

public class OpenTaoTitleDialog extends BaseDialog {

    TextView open_tao_title_account_tv;
    HuangTiaoView huangTiaoView;
    TextView dialog_open_tao_title_tip;
    DialogBottomBannerView bottomBannerView;


    private Context context;
    private String tkl;
    private JSONObject pageParams;


    public OpenTaoTitleDialog(Activity context, String tkl, JSONObject pageParams) {
        super(context, R.style.open_tao_password_dialog);
        this.context = context;
        this.tkl = tkl;
        this.pageParams = pageParams;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_open_tao_title);
        // Binding happens outside the try, so a missing view throws out of onCreate. A failure in
        // any later step only reaches the catch, which prints it and leaves the remaining steps
        // undone.
        ButterKnife.bind(this);
        try {
            Window window = getWindow();
            window.setDimAmount(0.45f);
            window.setWindowAnimations(R.style.tao_password_anim_style);
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
            // The constructor accepts only an Activity, so this cast holds.
            bottomBannerView.setType(13, ((Activity)context));


            if (!TextUtils.isEmpty(tkl)) {
                open_tao_title_account_tv.setText(tkl);
            }
            // The image span covers the two placeholder characters, so the icon shows in their
            // place at the start of the tip.
            SpannableStringBuilder builder=new SpannableStringBuilder();
            builder.append("标签");
            CenterImageSpan span=new CenterImageSpan(context,R.drawable.title_search_tip,1);
            // With SPAN_INCLUSIVE_EXCLUSIVE, text appended at the span's end falls outside it, so
            // the tip sentence stays plain text after the icon.
            builder.setSpan(span,0,builder.length(),Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            builder.append(" 您刚刚复制的是宝贝“标题”。使用“复制宝贝链接”可以直接查询这件商品优惠哦~");
            dialog_open_tao_title_tip.setText(builder);
            // This only starts the request. The HuangTiaoView is filled later in
            // listAppHuangtiaoResponse, and only if the response arrives while the dialog is
            // registered on the bus.
            DataCenter.getMeiwuRestSource(ZalteriaApplication.getContext()).listAppHuangtiao(2);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    void onClick(View view) {
        // Taps for which DoubleClickUtil.isDoubleClick() returns true are dropped, on top of the
        // binder's debouncing.
        if (DoubleClickUtil.isDoubleClick())
            return;
        switch (view.getId()) {
            case R.id.open_tao_title_close_btn:
                dismiss();
                break;
            case R.id.dialog_open_tao_title_bag:
                dismiss();
                // The dialog closes even when tkl is empty; in that case no search is started.
                if(!TextUtils.isEmpty(tkl)){
                    Intent intent=new Intent(context, MarkSearchActivity.class);
                    // The search screen gets the calling activity's simple class name, the page
                    // params, and the copied text under content. Because context is an Activity,
                    // startActivity needs no new-task flag.
                    intent.putExtra("fromPage",context.getClass().getSimpleName());
                    intent.putExtra("fromPageParams",pageParams);
                    intent.putExtra("content",tkl);
                    context.startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registering here and unregistering in onStop pair up, so the subscriber is on the bus
        // only while the dialog is started.
        BusProvider.getDataBusInstance().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        BusProvider.getDataBusInstance().unregister(this);
    }

    @Subscribe
    public void listAppHuangtiaoResponse(MeiwuRestResponse.ListAppHuangtiaoResponse response) {
        // Only a 200 code with non-null data whose type is 2, the same number passed to
        // listAppHuangtiao, reaches the view. Any other response posted on the shared bus is
        // ignored.
        if (response.code == HttpURLConnection.HTTP_OK) {
            if (response.data != null && response.data.type == 2) {
                List<ListAppHuangTiaoItemDTO> huangtiaoList = response.data.huangtiaoList;
                huangTiaoView.showBottomHuangTiaoView(huangtiaoList, 2);
            }
        }
    }
}
