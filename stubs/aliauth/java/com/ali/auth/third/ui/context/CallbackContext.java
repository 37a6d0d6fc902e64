// Stand-in for the Alibaba member SDK: takes the results of its login screens, which are never
// opened here.
package com.ali.auth.third.ui.context;

import android.content.Intent;

public class CallbackContext {

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
