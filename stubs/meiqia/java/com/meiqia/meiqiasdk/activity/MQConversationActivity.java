// Stand-in for the Meiqia customer-chat SDK's chat screen: there is no chat service on this
// device, so it only says so; back closes it.
package com.meiqia.meiqiasdk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class MQConversationActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setText("Customer chat is not available on this device.");
        setContentView(text);
    }
}
