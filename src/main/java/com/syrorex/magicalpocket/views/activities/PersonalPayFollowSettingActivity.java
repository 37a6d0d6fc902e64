/*
 * Lets the locally stored user turn paid following on or off and set its price and billing period.
 * onCreate parses the user's pay-follow JSON to fill the switch, amount and period radio group,
 * and only then attaches listeners, so the initial fill fires none of them. Turning the switch off
 * cancels at once through the REST source, while turning it on only reveals the detail panel; the
 * server is updated when submit is tapped. Results come back over the data bus to the two
 * @Subscribe methods, and the registration lasts from onCreate to onDestroy.
 */
package com.syrorex.magicalpocket.views.activities;

import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.kyleduo.switchbutton.SwitchButton;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.views.base.BaseActivity;
import com.syrorex.magicalpocket.views.custom_views.ToastFactory;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.JsonUtil;
import com.zalteria.model.DataCenter;
import com.zalteria.model.database.bean.User;
import com.zalteria.model.rest.UserRestSource;
import com.zalteria.model.rest.bean.UserDTO;
import com.zalteria.model.rest.response.UserRestResponse;
import com.squareup.otto.Subscribe;

import java.net.HttpURLConnection;

/**
 * 创建付费机制Activity
 *
 */

public class PersonalPayFollowSettingActivity extends BaseActivity {

  TextView common_title_tv;
  SwitchButton activity_personal_pay_follow_setting_open_sbtn;  //付费开关
  LinearLayout activity_personal_pay_follow_setting_detail_ll;
  AppCompatEditText activity_personal_pay_follow_setting_cash_et;
  RadioGroup activity_personal_pay_follow_setting_sub_rg;
  TextView activity_personal_pay_follow_setting_cash_per_tv;
  /**
   * Parser used to turn the user's stored pay-follow string into a UserDTO.PayFollow.
   */
  private Gson gson = JsonUtil.getGSON();
  private UserRestSource userRestSource;// 用户功能源
  private User user;  //用户类

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_personal_pay_follow_setting);
    // Registered before the try block so the bus callbacks are in place before any request can be
    // sent; onDestroy removes the registration.
    BusProvider.getDataBusInstance().register(this);
    ButterKnife.bind(this);
    try {
      common_title_tv.setText("创建付费机制");
      userRestSource = UserRestSource.getUserRestSourceInstance(ZalteriaApplication.getContext());
      // Number plus decimal flags, without the signed flag, give a keyboard for unsigned amounts
      // such as 12.5.
      activity_personal_pay_follow_setting_cash_et.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
      user = DataCenter.getUserDbSource(ZalteriaApplication.getContext()).loadUserInfoByUserid();
      //支付机制设置
      if (TextUtils.isEmpty(user.getPayFollow())) { //无数据
        // Empty or null pay-follow data counts as disabled. setCheckedNoEvent changes the switch
        // without calling any listener.
        activity_personal_pay_follow_setting_open_sbtn.setCheckedNoEvent(false);
        activity_personal_pay_follow_setting_detail_ll.setVisibility(View.GONE);
      } else {  //数据不为空
        // A parsed object with no followUser is treated the same as having no data.
        UserDTO.PayFollow payFollow = gson.fromJson(user.getPayFollow(), UserDTO.PayFollow.class);
        if (payFollow.followUser == null) { //无数据
          activity_personal_pay_follow_setting_open_sbtn.setCheckedNoEvent(false);
          activity_personal_pay_follow_setting_detail_ll.setVisibility(View.GONE);
        } else {
          activity_personal_pay_follow_setting_open_sbtn.setCheckedNoEvent(true);
          activity_personal_pay_follow_setting_detail_ll.setVisibility(View.VISIBLE);
          // cash and subscriptionMethod are boxed and may be absent. Double.toString shows a
          // stored 10 as "10.0".
          if (payFollow.followUser.cash != null) {
            activity_personal_pay_follow_setting_cash_et.setText(Double.toString(payFollow.followUser.cash));
          }
          if (payFollow.followUser.subscriptionMethod != null) {
            // Codes 1, 2 and 3 map to month, year and forever. Any other code leaves the period
            // label and radio group as the layout set them.
            if (payFollow.followUser.subscriptionMethod == 1) {
              activity_personal_pay_follow_setting_cash_per_tv.setText("月");
              activity_personal_pay_follow_setting_sub_rg.check(R.id.activity_personal_pay_follow_setting_sub_month_rb);
            } else if (payFollow.followUser.subscriptionMethod == 2) {
              activity_personal_pay_follow_setting_cash_per_tv.setText("年");
              activity_personal_pay_follow_setting_sub_rg.check(R.id.activity_personal_pay_follow_setting_sub_year_rb);
            } else if (payFollow.followUser.subscriptionMethod == 3) {
              activity_personal_pay_follow_setting_cash_per_tv.setText("永久");
              activity_personal_pay_follow_setting_sub_rg.check(R.id.activity_personal_pay_follow_setting_sub_forever_rb);
            }
          }
        }
      }
      //支付机制开关监听
      activity_personal_pay_follow_setting_open_sbtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
          // Switching off sends the cancel request right away. The typed fields are left alone, so
          // switching back on shows them again.
          if (isChecked) {
            activity_personal_pay_follow_setting_detail_ll.startAnimation(AnimationUtils.loadAnimation(PersonalPayFollowSettingActivity.this, R.anim.offline_setting_show_anim));
            activity_personal_pay_follow_setting_detail_ll.setVisibility(View.VISIBLE);
          } else {
            activity_personal_pay_follow_setting_detail_ll.startAnimation(AnimationUtils.loadAnimation(PersonalPayFollowSettingActivity.this, R.anim.offline_setting_hiden_anim));
            activity_personal_pay_follow_setting_detail_ll.setVisibility(View.GONE);
            //关闭支付机制
            userRestSource.payFollowCancel();
          }
        }
      });
      //订阅时间方式监听
      activity_personal_pay_follow_setting_sub_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
          // Keeps the per-period label in step with the chosen radio button, using the same three
          // labels as the initial fill.
          switch (checkedId) {
            case R.id.activity_personal_pay_follow_setting_sub_month_rb:
              activity_personal_pay_follow_setting_cash_per_tv.setText("月");
              break;
            case R.id.activity_personal_pay_follow_setting_sub_year_rb:
              activity_personal_pay_follow_setting_cash_per_tv.setText("年");
              break;
            case R.id.activity_personal_pay_follow_setting_sub_forever_rb:
              activity_personal_pay_follow_setting_cash_per_tv.setText("永久");
              break;
          }
        }
      });
    } catch (Exception e) {
      // Any failure while filling the screen, such as unparsable JSON, is only printed, and the
      // setup steps after it are skipped, including the listeners.
      e.printStackTrace();
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    BusProvider.getDataBusInstance().unregister(this);
  }

  /**
   * Called by the binder for both the submit and back buttons, and chooses the action by view id.
   */
  void onClick(View v) {
    switch (v.getId()) {
      case R.id.activity_personal_pay_follow_setting_submit_btn:
        //提交设置
        String cashStr = activity_personal_pay_follow_setting_cash_et.getText().toString();
        // parseCash returns NaN instead of throwing, so text like "." is reported as missing, and
        // the later Double.parseDouble calls on the same text cannot throw.
        if (TextUtils.isEmpty(cashStr) || Double.isNaN(parseCash(cashStr))) {
          ToastFactory.showNormalToast("请输入金额");
        } else if (Double.parseDouble(cashStr) <= 0) {
          ToastFactory.showNormalToast("金额不能为0");
        } else {
          // Defaults to 1 (month) when no radio button is checked, because getCheckedRadioButtonId
          // then returns -1 and no case matches. The year button yields 2.
          short subscriptionMethod = 1;
          int checkRadioId = activity_personal_pay_follow_setting_sub_rg.getCheckedRadioButtonId();
          switch (checkRadioId) {
            case R.id.activity_personal_pay_follow_setting_sub_month_rb:
              subscriptionMethod = 1;
              break;
            case R.id.activity_personal_pay_follow_setting_sub_year_rb:
              subscriptionMethod = 2;
              break;
            case R.id.activity_personal_pay_follow_setting_sub_forever_rb:
              subscriptionMethod = 3;
              break;
          }
          // The outcome arrives later, over the bus, in payFollowSetResponse.
          userRestSource.payFollowSet(subscriptionMethod, Double.parseDouble(cashStr));
        }
        break;
      case R.id.common_title_return_imgBtn:
        //返回
        finish();
        break;
    }
  }


  /**
   * Maps NumberFormatException to NaN so callers can test the result with Double.isNaN.
   */
  private static double parseCash(String cashStr) {
    try {
      return Double.parseDouble(cashStr);
    } catch (NumberFormatException e) {
      return Double.NaN;
    }
  }

  /**
   * 取消支付机制回调
   */
  @Subscribe
  public void payFollowCancelResponse(UserRestResponse.PayFollowCancelResponse response) {
    // Only HTTP 200 counts as success, and then user info is requested again from the REST source.
    if (response.code == HttpURLConnection.HTTP_OK) {
      userRestSource.getInfo();
    } else {
      ToastFactory.showNormalToast("取消失败");
    }
  }

  /**
   * 设置支付机制回调
   */
  @Subscribe
  public void payFollowSetResponse(UserRestResponse.PayFollowSetResponse response) {
    // Same success rule as the cancel callback. On success the toast is shown before user info is
    // requested again.
    if (response.code == HttpURLConnection.HTTP_OK) {
      ToastFactory.showNormalToast("设置成功");
      userRestSource.getInfo();
    } else {
      ToastFactory.showNormalToast("设置失败");
    }
  }
}
