package com.syrorex.magicalpocket.views.custom_views;

import android.content.Context;

import com.syrorex.magicalpocket.views.LoginAddBabyItemView;

/**
 * Baby row of the personal centre: the same row as on the login page (LoginAddBabyItemView,
 * showing the birthday), added from code.
 */
public class PersonalCenterAddBabyItemView extends LoginAddBabyItemView {

    public PersonalCenterAddBabyItemView(Context context) {
        super(context);
    }
}
