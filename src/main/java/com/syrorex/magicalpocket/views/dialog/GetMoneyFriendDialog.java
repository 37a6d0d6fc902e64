/*
 * Shows the friend reward account in a dialog filled by an asynchronous response. onCreate
 * registers the dialog on the data bus and requests the reward account info, and the result
 * arrives at the subscriber method. That method moves view updates onto the UI thread, saves the
 * withdrawal threshold and enables applying only when cash reaches it. isBusRegistered keeps
 * register and unregister paired across onCreate, onStart and onStop. The context must be an
 * Activity, since the subscriber casts it to one.
 */
package com.syrorex.magicalpocket.views.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.views.activities.AccountRecordActivity;
import com.syrorex.magicalpocket.views.activities.ApplyGetMoneyActivity;
import com.syrorex.magicalpocket.views.custom_views.ToastFactory;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.common.utils.StringFormatUtil;
import com.zalteria.model.rest.GoodsRestSource;
import com.zalteria.model.rest.bean.GetAccountInfoDTO;
import com.zalteria.model.rest.response.GoodsRestResponse;
import com.squareup.otto.Subscribe;
import com.umeng.analytics.MobclickAgent;

import java.net.HttpURLConnection;

public class GetMoneyFriendDialog extends Dialog{

   private Context context;

   @Bind(R.id.get_money_friend_ketixian)
   TextView get_money_friend_ketixian;
   @Bind(R.id.get_money_friend_daitixian)
   TextView get_money_friend_daitixian;
   @Bind(R.id.get_money_friend_zong)
   TextView get_money_friend_zong;
   @Bind(R.id.get_money_friend_daitixian_ll)
   LinearLayout get_money_friend_daitixian_ll;
   @Bind(R.id.title_content) TextView title_content;
   @Bind(R.id.bottom_content) TextView bottom_content;
   @Bind(R.id.get_money_friend_btn) TextView get_money_friend_btn;

   /**
    * Stays 0 until a successful response arrives, so a toast shown before then quotes 0.
    */
   private int amount;//提现的最低金额
   /**
    * Set to true only by a response whose cash reaches the threshold; nothing shown here sets it
    * back to false.
    */
   private boolean isClickApply;

   /**
    * Lets onStart and onStop know whether the dialog is on the bus, so each register is matched by
    * exactly one unregister.
    */
   private boolean isBusRegistered;

   public GetMoneyFriendDialog(Context context) {
      super(context, R.style.open_tao_password_dialog);
      this.context = context;
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.dialog_get_money_friend);
      ButterKnife.bind(this);
      // Registering before the request is sent ensures the subscriber is in place when the
      // response is posted.
      BusProvider.getDataBusInstance().register(this);
      isBusRegistered = true;
      // The result is not returned here; it comes back as a GetRewardAccountInfoResponse event
      // handled by getRewardAccountInfo.
      GoodsRestSource.getGoodsRestSourceInstance(ZalteriaApplication.getContext()).getRewardAccountInfo();
      try {
         Window window = getWindow();
         window.setDimAmount(0.45f);
         window.setWindowAnimations(R.style.tao_password_anim_style);
         final WindowManager.LayoutParams attr = window.getAttributes();
         window.setGravity(Gravity.CENTER);
         attr.width = ScreenCalcUtil.dip2px(context, 310);
         attr.height = WindowManager.LayoutParams.WRAP_CONTENT;
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   @Override
   protected void onStart() {
      super.onStart();
      // On the first start, onCreate has already set the flag, so this only re-registers after an
      // onStop.
      if (!isBusRegistered) {
         BusProvider.getDataBusInstance().register(this);
         isBusRegistered = true;
      }
   }

   @Override
   protected void onStop() {
      // After unregistering, a response posted while the dialog is stopped is not delivered to it.
      if (isBusRegistered) {
         BusProvider.getDataBusInstance().unregister(this);
         isBusRegistered = false;
      }
      super.onStop();
   }

   @OnClick({R.id.get_money_friend_close_btn, R.id.get_money_friend_btn, R.id.get_money_friend_record_btn})
   void onClick(View v){
      switch (v.getId()){
         case R.id.get_money_friend_close_btn: //关闭弹窗
            dismiss();
            break;
         case R.id.get_money_friend_btn://点击申请
            // Until a response enables applying, the button shows a toast instead of opening the
            // apply screen.
            if (isClickApply) {
               MobclickAgent.onEvent(context, "0063");
               Intent intent = new Intent(context, ApplyGetMoneyActivity.class);
               intent.putExtra("isFriend",true);
               context.startActivity(intent);
               dismiss();
            } else {
               // The threshold is joined into the toast text; for example, with amount 10 the text
               // reads "可提现金额达到10元" followed by a line break and "才能提现哟~".
               ToastFactory.showApplyMoneyToast("可提现金额达到" + amount + "元\n才能提现哟~");
            }
            break;
         case R.id.get_money_friend_record_btn: //去提现记录
            // Unlike apply, the record button opens its screen regardless of the amounts.
            Intent intent = new Intent(context, AccountRecordActivity.class);
            intent.putExtra("isFriend",true);
            context.startActivity(intent);
            dismiss();
            break;
      }
   }


   /**
    * Bus events may be posted off the main thread, so all view changes are posted with
    * runOnUiThread; the cast sits outside the try and fails for a non-Activity context.
    */
   @Subscribe
   public void getRewardAccountInfo(final GoodsRestResponse.GetRewardAccountInfoResponse response) {
      ((Activity) context).runOnUiThread(new Runnable() {
         @Override
         public void run() {
            try {
               // 可提现币，可提现阈值，待收入币，累计收入币
               if (response.code == HttpURLConnection.HTTP_OK) {
                  GetAccountInfoDTO data = response.data;
                  // The first element of amounts is used as the threshold; an empty list throws
                  // here, and the catch leaves every view after it unfilled.
                  amount = data.amounts.get(0);
                  title_content.setText("【可提现】达" + String.valueOf(data.amounts.get(0)) + "元就能提现了哦~");
                  bottom_content.setText("您的好友“确认收货”7天后，"
                          + "您就能提现这个订单的奖励了，每次提现的最低额度为"
                          + String.valueOf(data.amounts.get(0)) + "元");
                  get_money_friend_ketixian.setText(StringFormatUtil.moneyFormat(data.cash));
                  get_money_friend_zong.setText(StringFormatUtil.moneyFormat(data.total));
                  get_money_friend_daitixian.setText(StringFormatUtil.moneyFormat(data.balance));
                  // For example, with a threshold of 10, cash 8 gives the gray background and
                  // keeps apply disabled, while cash 10 or more switches the background and
                  // enables it.
                  if (data.cash < data.amounts.get(0)) get_money_friend_btn.setBackgroundResource(R.drawable.ti_xian_gray_bg);
                  else  {
                     get_money_friend_btn.setBackgroundResource(R.drawable.open_tao_password_dialog_savebtn_bg);
                     isClickApply = true;
                  }

               }
            } catch (Exception e) {
               // Any failure, such as null data, is printed, and the views set before it keep
               // their new values.
               e.printStackTrace();
            }
         }
      });
   }
}
