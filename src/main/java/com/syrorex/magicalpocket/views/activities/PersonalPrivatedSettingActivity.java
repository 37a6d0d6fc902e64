/*
 * Shows and edits the user's bookmark privacy settings and links to related screens. onCreate
 * takes the User passed in the launching Intent and attaches the public-switch listener. It then
 * sets the switch and delay label from that user without firing the listener. Each toggle by the
 * user sends only isOpen to the server. The delay is picked in a child activity started for
 * result, and changeDelayTime turns the returned number of seconds into a label.
 */
package com.syrorex.magicalpocket.views.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.kyleduo.switchbutton.SwitchButton;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.views.base.BaseActivity;
import com.zalteria.model.database.bean.User;
import com.zalteria.model.rest.UserRestSource;
import com.zalteria.model.rest.bean.UserDTO;

/**
 * 书签隐私管理Activity
 *
 */

public class PersonalPrivatedSettingActivity extends BaseActivity {

  TextView common_title_tv;
  SwitchButton activity_personal_privated_setting_public_sbtn;  //公示开关
  TextView activity_personal_privated_setting_delay_select_tv;
  LinearLayout activity_personal_privated_setting_public_detail_ll;  //公示详情
  private UserRestSource userRestSource;// 用户功能源
  private User user;  //用户类
  /**
   * Delay in seconds. It is passed to the delay picker and replaced by whatever the picker
   * returns.
   */
  private int delayTime;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_personal_privated_setting);
    ButterKnife.bind(this);
    try {
      // The caller must put a Serializable User under "user". If it is absent, the later reads
      // throw, and the exception is printed with the rest of setup skipped.
      user = (User) getIntent().getSerializableExtra("user");
      common_title_tv.setText("书签隐私管理");
      userRestSource = UserRestSource.getUserRestSourceInstance(ZalteriaApplication.getContext());
      //公示开关监听
      activity_personal_privated_setting_public_sbtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
          if (isChecked) {
            activity_personal_privated_setting_public_detail_ll.setVisibility(View.VISIBLE);
          } else {
            activity_personal_privated_setting_public_detail_ll.setVisibility(View.GONE);
          }
          // A fresh UserDTO with only isOpen filled in, 1 for public and 0 for hidden, is sent on
          // every toggle.
          UserDTO userDTO = new UserDTO();
          userDTO.isOpen = isChecked ? (short) 1 : 0;
          userRestSource.alterInfo(userDTO);
        }
      });
      //公示状态
      if (user.getIsOpen() != null && user.getIsOpen() == 1) {  //公开
        // setCheckedNoEvent is needed because the listener is already attached; a plain setChecked
        // would send alterInfo each time the screen opens. A null isOpen counts as not public.
        activity_personal_privated_setting_public_sbtn.setCheckedNoEvent(true);
        activity_personal_privated_setting_public_detail_ll.setVisibility(View.VISIBLE);
      } else {  //不公开
        activity_personal_privated_setting_public_sbtn.setCheckedNoEvent(false);
        activity_personal_privated_setting_public_detail_ll.setVisibility(View.GONE);
      }
      //延时选择
      delayTime = user.getDelayTime();
      changeDelayTime(delayTime);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    try {
      // Request and result codes are not checked. A result Intent without the extra yields 0,
      // which is shown as immediate publication.
      delayTime = data.getIntExtra("delayTime", 0);
      changeDelayTime(delayTime);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * 显示公开延时
   *
   * @param delayTime 延时秒数
   */
  public void changeDelayTime(int delayTime) {
    // Only 0, 600, 1800, 3600 and 21600 seconds have their own labels. Any other value, for
    // example 900, shows the no-delay label.
    if (delayTime == 0) {  //立即公开
      activity_personal_privated_setting_delay_select_tv.setText("立即公开");
    } else if (delayTime == 600) {  //延迟10分钟
      activity_personal_privated_setting_delay_select_tv.setText("10分钟");
    } else if (delayTime == 1800) { //延迟30分钟
      activity_personal_privated_setting_delay_select_tv.setText("30分钟");
    } else if (delayTime == 3600) { //延迟1小时
      activity_personal_privated_setting_delay_select_tv.setText("1小时");
    } else if (delayTime == 21600) {  //延迟6小时
      activity_personal_privated_setting_delay_select_tv.setText("6小时");
    } else {  //不延时
      activity_personal_privated_setting_delay_select_tv.setText("不延时");
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
  }

  /**
   * Only the delay picker is started for result, with request code 0. The other rows open screens
   * whose results are not read.
   */
  void onClick(View v) {
    Intent intent = null;
    switch (v.getId()) {
      case R.id.activity_personal_privated_setting_delay_rl:
        //延时选择
        intent = new Intent(PersonalPrivatedSettingActivity.this, PersonalPrivatedSettingDelayActivity.class);
        intent.putExtra("delayTime", delayTime);
        startActivityForResult(intent, 0);
        break;
      case R.id.activity_personal_privated_setting_category_rl:
        //类别编辑
        intent = new Intent(PersonalPrivatedSettingActivity.this, CategoryEditListActivity.class);
        startActivity(intent);
        break;
      case R.id.activity_personal_privated_setting_pay_follow_rl:
        //付费机制
        intent = new Intent(PersonalPrivatedSettingActivity.this, PersonalPayFollowSettingActivity.class);
        startActivity(intent);
        break;
      case R.id.activity_personal_privated_setting_nickname_rl:
        //修改昵称
        intent = new Intent(PersonalPrivatedSettingActivity.this, PersonalCenterActivity.class);
        startActivity(intent);
        break;
      case R.id.common_title_return_imgBtn:
        //返回
        finish();
        break;
    }
  }
}
