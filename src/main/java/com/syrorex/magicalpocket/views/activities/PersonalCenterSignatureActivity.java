/*
 * Lets the user edit a personal signature and submit it to the server. onCreate binds the views,
 * prefills the edit field from the "signature" intent extra and registers on the data bus. A
 * submit click trims the text and, when it is non-empty, sends it through
 * UserRestSource.alterInfo. The reply arrives later on the bus as an AlterInfoResponse: on HTTP
 * 200 the new signature is posted back as an UpdatePersonalInfoResponse and the screen closes,
 * otherwise the server message is shown. The bus registration lasts from onCreate until onDestroy.
 */
package com.syrorex.magicalpocket.views.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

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

public class PersonalCenterSignatureActivity extends BaseActivity {

    /**
     * Assigned by the generated view binder during ButterKnife.bind, so it is null until onCreate
     * has bound the layout; it is package-private so the binder can write it.
     */
    EditText personal_center_signature_et;
    TextView common_title_tv;

    /**
     * Set at the end of onCreate; updateSignature depends on it already being assigned.
     */
    UserRestSource userRestSource;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_center_signature);
        ButterKnife.bind(this);
        common_title_tv.setText("个性签名");
        signature = getIntent().getStringExtra("signature");
        // A missing extra becomes an empty string, so setText and the cursor placement below never
        // receive null.
        if(signature == null) signature = "";
        personal_center_signature_et.setText(signature);
        // Puts the cursor after the last character; for example, a 12-character prefilled
        // signature gets selection index 12.
        personal_center_signature_et.setSelection(personal_center_signature_et.getText().length());
        // Registration must be in place before any submit so that updateUserInfo receives the
        // reply.
        BusProvider.getDataBusInstance().register(this);
        userRestSource = UserRestSource.getUserRestSourceInstance(ZalteriaApplication.getContext());
    }

    void onClick(View view) {
        switch (view.getId()){
            case R.id.common_title_return_imgBtn:
                finish();
                break;
            case R.id.personal_center_signature_btn:
                // This local variable shadows the field of the same name. Whitespace-only input
                // trims to an empty string and is rejected with a toast, without calling the
                // server.
                String signature = this.personal_center_signature_et.getText().toString().trim();
                if(TextUtils.isEmpty(signature)) {
                    ToastFactory.showNormalToast("请输入签名？");
                    return;
                }
                updateSignature(signature);
                break;
        }
    }

    /**
     * Holds the prefilled signature from the intent; the value that gets submitted comes from the
     * edit field, not from this field.
     */
    String signature;
    /**
     * Sends a UserDTO with only personalSignature set. Nothing is returned here; the outcome
     * reaches updateUserInfo through the bus.
     */
    public void updateSignature(String signature) {
        UserDTO userDTO = new UserDTO();
        userDTO.personalSignature = signature;
        userRestSource.alterInfo(userDTO);
    }

    /**
     * Otto calls this for every AlterInfoResponse posted on the data bus while this activity is
     * registered.
     */
    @Subscribe public void updateUserInfo(UserRestResponse.AlterInfoResponse response) {
        if(response.code == HttpURLConnection.HTTP_OK) {
            UserDTO userDTO = new UserDTO();
            // The signature that is broadcast is read again and trimmed from the edit field when
            // the response arrives, rather than taken from the request.
            userDTO.personalSignature = this.personal_center_signature_et.getText().toString().trim();
            BusProvider.getDataBusInstance().post(new UserViewResponse.UpdatePersonalInfoResponse(1, userDTO));
            finish();
        }else{
            ToastFactory.showNormalToast(response.message);
        }
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops further responses from reaching the destroyed activity.
        BusProvider.getDataBusInstance().unregister(this);
    }
}
