/*
 * Edits the user's introduction. onCreate shows the "introduce" extra in a text box with the
 * cursor at the end, and the save button sends the trimmed text through userRestSource. The bus
 * handler closes the screen on a 200 reply or shows the server message otherwise. Registering on
 * the data bus in onCreate and unregistering in onDestroy bound the time the handler can run.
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
import com.zalteria.common.utils.BusProvider;
import com.zalteria.model.rest.UserRestSource;
import com.zalteria.model.rest.bean.UserDTO;
import com.zalteria.model.rest.response.UserRestResponse;
import com.squareup.otto.Subscribe;

import java.net.HttpURLConnection;

public class PersonalCenterIntroduceActivity extends BaseActivity {

    @Bind(R.id.personal_center_introduce_et)
    EditText personal_center_introduce_et;
    @Bind(R.id.common_title_tv)
    TextView common_title_tv;
    String introduce;
    UserRestSource userRestSource;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_center_introduce);
        ButterKnife.bind(this);
        common_title_tv.setText("简介");
        Intent intent = getIntent();
        introduce = intent.getStringExtra("introduce");
        // A missing extra becomes an empty string, so setText and the cursor placement below
        // always get a value.
        if (introduce ==null){
            introduce = "";
        }

        personal_center_introduce_et.setText(introduce);
        // Puts the cursor after the last character, for example at 5 for a five-character text.
        personal_center_introduce_et.setSelection(personal_center_introduce_et.getText().length());

        BusProvider.getDataBusInstance().register(this);
        userRestSource = UserRestSource.getUserRestSourceInstance(ZalteriaApplication.getContext());
    }

    @OnClick({R.id.personal_center_introduce_btn, R.id.common_title_return_imgBtn})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.personal_center_introduce_btn:
                // Trimming first means text made only of spaces counts as empty and is rejected
                // with a toast, with no request sent.
                String str_introduce = personal_center_introduce_et.getText().toString().trim();
                if (TextUtils.isEmpty(str_introduce)) {
                    ToastFactory.showNormalToast("请输入简介!");
                    return;
                }
                updateIntroduce(str_introduce);
                break;
            case R.id.common_title_return_imgBtn: //返回
                finish();
                break;
        }
    }

    public void updateIntroduce(String introduceStr){
        UserDTO userDTO = new UserDTO();
        userDTO.introduce = introduceStr;
        userRestSource.alterInfo(userDTO);
    }

    /**
     * Any AlterInfoResponse reaching the bus while this screen is registered is handled here;
     * unlike the other profile screens, it posts no update event on success.
     */
    @Subscribe
    public void updateUserInfo(UserRestResponse.AlterInfoResponse alterInfoResponse) {
        if (alterInfoResponse.code == HttpURLConnection.HTTP_OK) {
            finish();
        } else {
            ToastFactory.showNormalToast(alterInfoResponse.message);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BusProvider.getDataBusInstance().unregister(this);
    }

}
