// Stand-in for the Meiqia customer-chat SDK: builds the Intent of the chat screen
// (MQConversationActivity, which here only says that chat is not available).
package com.meiqia.meiqiasdk.util;

import android.content.Context;
import android.content.Intent;

import com.meiqia.meiqiasdk.activity.MQConversationActivity;

import java.util.Map;

public class MQIntentBuilder {

    private final Context mContext;

    public MQIntentBuilder(Context context) {
        mContext = context;
    }

    public MQIntentBuilder setCustomizedId(String customizedId) {
        return this;
    }

    public MQIntentBuilder setClientInfo(Map<String, String> clientInfo) {
        return this;
    }

    public Intent build() {
        return new Intent(mContext, MQConversationActivity.class);
    }
}
