/*
 * Lets the user edit a cashback amount (fan_xian) and a withdrawal amount (ti_xian) that arrive in
 * a ShaiYiShaiInfoDTO extra, with you_hui and jie_sheng derived from the cashback. Two
 * TextWatchers keep the figures consistent. The cashback watcher caps input at maxAmountStr,
 * recomputes you_hui and jie_sheng, and pulls the withdrawal down to the cashback. The withdrawal
 * watcher caps the withdrawal at the cashback. The restore button writes the incoming values back,
 * and submit reads every field into a new DTO, posts it on the UI bus and finishes.
 */
package com.syrorex.magicalpocket.views.activities;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.common.UploadMaidianStatsUtil;
import com.syrorex.magicalpocket.views.base.BaseActivity;
import com.syrorex.magicalpocket.views.custom_views.ToastFactory;
import com.syrorex.magicalpocket.views.responses.MainViewResponse;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.StringFormatUtil;
import com.zalteria.model.rest.bean.ShaiYiShaiInfoDTO;

import java.util.Random;

public class EditMoneyActivity extends BaseActivity {

    TextView title;
    EditText edit_money_fan_xian_et;
    EditText edit_money_ti_xian_et;
    TextView edit_money_you_hui_tv;
    TextView edit_money_jie_sheng_tv;
    /**
     * Multiplier for you_hui. onCreate adds nextInt(3), which is 0 to 2, so the multiplier is 3, 4
     * or 5 and stays fixed while the activity lives.
     */
    private int randomNum = 3;
    /**
     * Values passed by the caller. When null, the fields start as the layout defines them and
     * restore only logs its click.
     */
    private ShaiYiShaiInfoDTO infoDTO;

    /**
     * Cashback limit, kept as a string so it can be parsed for the comparison and also written
     * back into the field.
     */
    private String maxAmountStr = "9999";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_money);
        ButterKnife.bind(this);
        infoDTO = (ShaiYiShaiInfoDTO) getIntent().getSerializableExtra("infoDTO");
        title.setText("编辑金额");
        int nextInt = new Random().nextInt(3);
        randomNum = randomNum + nextInt;
        if (infoDTO != null) {
            edit_money_ti_xian_et.setText(String.valueOf((int)infoDTO.tixian));
            edit_money_fan_xian_et.setText(String.valueOf((int)infoDTO.fanxian));
            edit_money_fan_xian_et.setSelection(String.valueOf((int)infoDTO.fanxian).length());
            edit_money_you_hui_tv.setText(String.valueOf((int)infoDTO.youhui));
            // jie_sheng is shown as the int of fanxian plus youhui, for example 12.0 + 36.0 shows
            // 48, using the stored youhui rather than one recomputed with the new randomNum.
            edit_money_jie_sheng_tv.setText(String.valueOf((int)(infoDTO.fanxian + infoDTO.youhui)));
        }
        // The watchers are attached only after the initial setText calls, so opening the screen
        // shows the stored values instead of triggering a recomputation.
        edit_money_fan_xian_et.addTextChangedListener(watcher);
        edit_money_ti_xian_et.addTextChangedListener(withdrawWatcher);
    }

    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String charSequence = s.toString();
            charSequence = TextUtils.isEmpty(charSequence) ? "0" : charSequence;
            // Writing the limit back re-enters this watcher with 9999, which is not above the
            // limit, so the watcher runs once more and stops. This pass then continues with the
            // capped value: typing 12345 yields 9999 plus a toast.
            if (Double.parseDouble(charSequence) > Double.parseDouble(maxAmountStr)) {
                edit_money_fan_xian_et.setText(maxAmountStr);
                ToastFactory.showNormalToast("最大修改为" + maxAmountStr + "元");
                edit_money_fan_xian_et.setSelection(maxAmountStr.length());
                charSequence = maxAmountStr;
            }
            edit_money_you_hui_tv.setText((int) StringFormatUtil.multiplyNum(Double.parseDouble(charSequence), randomNum) + "");
            // jie_sheng adds the cashback to the you_hui text just written, so it uses the
            // int-truncated you_hui rather than the raw product.
            edit_money_jie_sheng_tv.setText(((int) StringFormatUtil.addNum(Double.parseDouble(charSequence), Double.parseDouble(edit_money_you_hui_tv.getText().toString()))) + "");

            String strTi = edit_money_ti_xian_et.getText().toString();
            strTi = TextUtils.isEmpty(strTi) ? "0" : strTi;
            // Lowering the withdrawal fires withdrawWatcher, which then sees equal values and
            // leaves it alone. For example, cutting the cashback to 50 with a withdrawal of 80
            // sets the withdrawal to 50.
            if (Double.parseDouble(charSequence) < Double.parseDouble(strTi)) {
                edit_money_ti_xian_et.setText(charSequence);
                edit_money_ti_xian_et.setSelection(charSequence.length());
            }
        }
    };

    private TextWatcher withdrawWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String charSequence = s.toString();
            charSequence = TextUtils.isEmpty(charSequence) ? "0" : charSequence;

            String strFan = edit_money_fan_xian_et.getText().toString();
            strFan = TextUtils.isEmpty(strFan) ? "0" : strFan;

            // The rewrite re-enters this watcher with strFan, which is not greater, so it stops
            // after one pass. An empty cashback counts as 0, which turns any positive withdrawal
            // into 0.
            if (Double.parseDouble(charSequence) > Double.parseDouble(strFan)) {
                edit_money_ti_xian_et.setText(strFan);
                edit_money_ti_xian_et.setSelection(strFan.length());
                // No toast is shown when either side is zero, so an empty or zero cashback resets
                // the withdrawal silently.
                if(Double.parseDouble(charSequence) != 0 && Double.parseDouble(strFan) != 0){
                    ToastFactory.showNormalToast("提现金额不得大于返现金额");
                }
            }
        }
    };

    void onClick(View view) {
        switch (view.getId()) {
            case R.id.common_title_return_imgBtn:
                hideSoftInput(edit_money_fan_xian_et);
                finish();
                break;
            case R.id.edit_money_hui_fu_tv:
                // The restore click is reported before the null check, so it is logged even when
                // there is nothing to restore.
                JSONObject jsonObject1 = new JSONObject();
                jsonObject1.put("clickType", 2);
                UploadMaidianStatsUtil.sendCustomClick("shaiyishai_edit", jsonObject1);
                if (infoDTO == null) {
                    break;
                }
                // This fires the fan_xian watcher, which recomputes you_hui and jie_sheng. The
                // next lines restore the stored you_hui and jie_sheng.
                edit_money_fan_xian_et.setText(String.valueOf((int)infoDTO.fanxian));
                edit_money_fan_xian_et.setSelection(String.valueOf((int)infoDTO.fanxian).length());
                edit_money_you_hui_tv.setText(String.valueOf((int)infoDTO.youhui));
                edit_money_jie_sheng_tv.setText(String.valueOf((int)(infoDTO.fanxian + infoDTO.youhui)));

                // ti_xian is restored after fan_xian, so withdrawWatcher compares it against the
                // restored fan_xian.
                edit_money_ti_xian_et.setText(String.valueOf((int)infoDTO.tixian));
                edit_money_ti_xian_et.setSelection(String.valueOf((int)infoDTO.tixian).length());
                break;
            case R.id.edit_money_submit_tv:
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("clickType", 1);
                UploadMaidianStatsUtil.sendCustomClick("shaiyishai_edit", jsonObject);
                // A new object shadows the infoDTO field, so the incoming DTO is left unchanged.
                // Empty fields are read as 0.
                ShaiYiShaiInfoDTO infoDTO = new ShaiYiShaiInfoDTO();
                infoDTO.fanxian = Double.parseDouble(TextUtils.isEmpty(edit_money_fan_xian_et.getText().toString()) ? "0" : edit_money_fan_xian_et.getText().toString());
                infoDTO.youhui = Double.parseDouble(TextUtils.isEmpty(edit_money_you_hui_tv.getText().toString()) ? "0" : edit_money_you_hui_tv.getText().toString());
                infoDTO.shengle = Double.parseDouble(TextUtils.isEmpty(edit_money_jie_sheng_tv.getText().toString()) ? "0" : edit_money_jie_sheng_tv.getText().toString());
                infoDTO.tixian = Double.parseDouble(!TextUtils.isEmpty(edit_money_ti_xian_et.getText().toString()) ? edit_money_ti_xian_et.getText().toString() : "0");
                // The edited amounts reach the caller only through this bus event; no activity
                // result is set.
                BusProvider.getUiBusInstance().post(new MainViewResponse.EditMoneyResponse(infoDTO));
                hideSoftInput(edit_money_fan_xian_et);
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
