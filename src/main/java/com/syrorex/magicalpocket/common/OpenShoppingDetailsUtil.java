/*
 * Starts ShoppingMarkContentActivity with a Bundle that holds the source code, the item URL and
 * extras converted from a loosely typed map. Each known key is stored as the type the detail page
 * reads, by parsing the value's string form. Null values and unknown keys are dropped.
 */
package com.syrorex.magicalpocket.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;
import com.syrorex.magicalpocket.views.activities.ShoppingMarkContentActivity;

import java.util.Map;

public class OpenShoppingDetailsUtil {
    /**
     * Opens the shopping detail page, copying the typed params into the intent extras.
     */
    public static void openShoppingDetails(Context context,int fromWhichCode,String itemURLString, Map<String, Object> params) {
        Intent intent = new Intent(context, ShoppingMarkContentActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("fromWhichCode", fromWhichCode);
        bundle.putString("itemUrl", itemURLString);
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                if (entry.getValue() != null) {
                    String key = entry.getKey();
                    Object val = entry.getValue();
                    // The key alone picks the stored type, whatever the value's Java type: an
                    // Integer 5 or a String "5" under "position" both become int 5.
                    switch (key) {
                        case "markId":
                        case "articleId":
                        case "fromPage":
                            // String
                            bundle.putString(key, val.toString());
                            break;
                        case "platform":
                        case "position":
                        case "mokuaiId":
                        case "pindaoId":
                        case "qingdanId":
                        case "bangdanId":
                        case "firstCatId":
                        case "secondCatId":
                        case "thirdCatId":
                            // Int
                            bundle.putInt(key, Integer.parseInt(val.toString()));
                            break;
                        case "numIid":
                        case "hostUserId":
                            // Long
                            bundle.putLong(key, Long.parseLong(val.toString()));
                            break;
                        case "isPersonal":
                            // Boolean
                            bundle.putBoolean(key, Boolean.parseBoolean(val.toString()));
                            break;
                        case "fromPageParams":
                            // Unlike the other keys, this value is cast rather than parsed, so it
                            // must already be a JSONObject or a ClassCastException is thrown.
                            bundle.putSerializable(key, (JSONObject) val);
                            break;
                        case "customAdzoneType":
                            bundle.putInt(key, Integer.parseInt(val.toString()));
                            break;
                    }
                }
            }
        }
        // The extras are copied in one step after every key has been added.
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
