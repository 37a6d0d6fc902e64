/*
 * Lets the user pick a sex value. onCreate shows a check image next to whichever choice the "sex"
 * extra names. A row tap stores the new value in sex, sends it through userRestSource and moves
 * the check image at once. The bus handler then forwards sex in an update event and closes the
 * screen on a 200 reply. sex is the one piece of state shared between the tap and the reply, so it
 * must be set before updateUserSex runs.
 */
package com.syrorex.magicalpocket.views.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.views.base.BaseActivity;
import com.syrorex.magicalpocket.views.custom_views.ToastFactory;
import com.syrorex.magicalpocket.views.responses.UserViewResponse;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.model.rest.UserRestSource;
import com.zalteria.model.rest.bean.UserDTO;
import com.zalteria.model.rest.response.UserRestResponse;
import com.squareup.otto.Subscribe;

import java.net.HttpURLConnection;

public class PersonalCenterSexActivity extends BaseActivity {

    @Bind(R.id.common_title_tv)
    TextView common_title_tv;

    @Bind(R.id.personal_center_sex_male_iv)
    ImageView personal_center_sex_male_iv;
    @Bind(R.id.personal_center_sex_female_iv)
    ImageView personal_center_sex_female_iv;
    short sex;
    UserRestSource userRestSource;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_center_sex);
        ButterKnife.bind(this);
        common_title_tv.setText("性别");
        Intent intent = getIntent();
        // The default -1 matches neither 0 nor 1, so with no extra both check images keep the
        // visibility the layout gives them.
        sex = intent.getShortExtra("sex",(short) -1);
        if (sex==0) {
            personal_center_sex_female_iv.setVisibility(View.VISIBLE);
        }
        if (sex==1) {
            personal_center_sex_male_iv.setVisibility(View.VISIBLE);
        }
        BusProvider.getDataBusInstance().register(this);
        userRestSource = UserRestSource.getUserRestSourceInstance(ZalteriaApplication.getContext());

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BusProvider.getDataBusInstance().unregister(this);
    }

    @OnClick({R.id.personal_center_sex_mail_rl, R.id.personal_center_sex_female_rl, R.id.common_title_return_imgBtn})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.personal_center_sex_mail_rl: //男
                // sex is assigned before updateUserSex because that method reads the field rather
                // than taking a parameter.
                sex = 1;
                updateUserSex();
                // The check images switch without waiting for the reply; a rejected change only
                // shows a toast and leaves the new mark shown.
                personal_center_sex_male_iv.setVisibility(View.VISIBLE);
                personal_center_sex_female_iv.setVisibility(View.GONE);
                break;
            case R.id.personal_center_sex_female_rl: //女
                sex = 0;
                updateUserSex();
                personal_center_sex_male_iv.setVisibility(View.GONE);
                personal_center_sex_female_iv.setVisibility(View.VISIBLE);
                break;
            case R.id.common_title_return_imgBtn: //返回
                finish();
                break;
        }
    }

    public void updateUserSex(){
        UserDTO userDTO = new UserDTO();
        // Sends a UserDTO with only sex set here: 1 or 0, as chosen by the rows.
        userDTO.sex = sex;
        userRestSource.alterInfo(userDTO);
    }

    /**
     * Runs for every AlterInfoResponse while registered. Code 200 passes the new sex on and
     * finishes the screen; any other code shows the server message and keeps the screen open.
     */
    @Subscribe
    public void alertUserInfo(UserRestResponse.AlterInfoResponse response){
        if (response.code == HttpURLConnection.HTTP_OK) {
            UserDTO userDTO = new UserDTO();
            userDTO.sex = sex;
            // Tag 2 marks this as the sex update; the nickname and age screens post the same event
            // type with 1 and 3.
            BusProvider.getDataBusInstance().post(new UserViewResponse.UpdatePersonalInfoResponse(2,userDTO));
            finish();
        } else {
            ToastFactory.showNormalToast(response.message);
        }
    }

}
