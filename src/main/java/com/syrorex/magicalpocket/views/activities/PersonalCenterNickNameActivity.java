/*
 * Edits the user's nickname. onCreate shows the "nickname" extra with the cursor at the end, and
 * the save button checks the trimmed text and sends it through userRestSource. On a 200 reply the
 * bus handler posts an update event and closes the screen. pendingNickname carries the sent value
 * from updateUserNickName to the handler, so the event reports what was sent even if the box
 * changed meanwhile.
 */
package com.syrorex.magicalpocket.views.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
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

public class PersonalCenterNickNameActivity extends BaseActivity {

    @Bind(R.id.personal_center_nick_name_et)
    EditText personal_center_nick_name_et;
    @Bind(R.id.common_title_tv)
    TextView common_title_tv;
    String nickname;
    private String pendingNickname;
    UserRestSource userRestSource;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_center_nick_name);
        ButterKnife.bind(this);
        common_title_tv.setText("昵称");
        Intent intent = getIntent();
        nickname = intent.getStringExtra("nickname");
        // Defaulting to an empty string keeps the equals check in onClick from running on null.
        if (nickname == null) {
            nickname = "";
        }
        personal_center_nick_name_et.setText(nickname);
        personal_center_nick_name_et.setSelection(personal_center_nick_name_et.getText().length());

        BusProvider.getDataBusInstance().register(this);
        userRestSource = UserRestSource.getUserRestSourceInstance(ZalteriaApplication.getContext());
    }


    @OnClick({R.id.personal_center_nick_name_btn, R.id.common_title_return_imgBtn, R.id.personal_nickname_clear})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.personal_center_nick_name_btn:
                String str = personal_center_nick_name_et.getText().toString().trim();
                if (TextUtils.isEmpty(str)) {
                    ToastFactory.showNormalToast("请问您的昵称是？");
                    return;
                }
                // Only a changed name of 1 to 20 characters is sent. An unchanged name, or one of
                // 21 or more characters, closes the screen without a request; for example, typing
                // 25 characters just finishes the screen.
                if (!nickname.equals(str) && str.length() > 0 && str.length() < 21) {
                    updateUserNickName(str);
                } else {
                    finish();
                }
                break;
            case R.id.common_title_return_imgBtn: //返回
                finish();
                break;
            case R.id.personal_nickname_clear: //清空
                // Only empties the box; nothing is sent until save is tapped.
                personal_center_nick_name_et.setText("");
                break;
        }
    }

    public void updateUserNickName(String nickname) {
        UserDTO dto = new UserDTO();
        dto.nickname = nickname;
        // Stored before the request goes out, so the reply handler has it when it runs.
        pendingNickname = nickname;
        userRestSource.alterInfo(dto);
    }

    @Subscribe
    public void updateUserInfo(UserRestResponse.AlterInfoResponse alterInfoResponse) {
        if (alterInfoResponse.code == HttpURLConnection.HTTP_OK) {
            UserDTO userDTO = new UserDTO();
            // Uses the value passed to updateUserNickName, not the current field text.
            userDTO.nickname = pendingNickname;
            // Tag 1 goes with a nickname change here; the sex and age screens post the same event
            // type with 2 and 3.
            BusProvider.getDataBusInstance().post(new UserViewResponse.UpdatePersonalInfoResponse(1,userDTO));
            finish();
        } else {
            // On a non-200 code the screen stays open with the typed text, so the user can edit it
            // and tap save again.
            ToastFactory.showNormalToast(alterInfoResponse.message);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BusProvider.getDataBusInstance().unregister(this);
    }
}
