/*
 * Sets the order button text for platform 1, 2 or 3; any other value leaves the TextView's text
 * unchanged.
 */
package com.syrorex.magicalpocket.common;

import android.widget.TextView;

/**
 * Description :
 * platform 1: 淘宝 2: 京东 3:拼多多
 */

public class SetPlatformUtil {
    public static void setPlatform(int platform, TextView tvPlatform){
        if (platform ==1){
            tvPlatform.setText("去淘宝下单");
        } else if (platform ==2){
            tvPlatform.setText("去京东下单");
        } else if (platform ==3){
            tvPlatform.setText("去拼多多下单");
        }
    }
}
