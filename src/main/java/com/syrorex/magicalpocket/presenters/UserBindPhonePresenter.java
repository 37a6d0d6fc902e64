/*
 * Forwards phone actions to the user rest source: sending verification or registration codes,
 * checking whether a number is bound, and binding it. It then reacts to the bind and
 * registration-code responses posted on the bus. The constructor calls start() once its fields are
 * set.
 */
package com.syrorex.magicalpocket.presenters;

import android.app.Activity;

import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.presenters.base.Presenter;
import com.syrorex.magicalpocket.views.custom_views.ToastFactory;
import com.syrorex.magicalpocket.views.iviews.UserBindPhoneView;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.UserRestSource;
import com.zalteria.model.rest.response.UserRestResponse;
import com.squareup.otto.Subscribe;

import java.net.HttpURLConnection;

public class UserBindPhonePresenter extends Presenter {
    private UserRestSource userRestSource;
    private UserBindPhoneView userBindPhoneView;

    public UserBindPhonePresenter(Activity context,UserBindPhoneView userBindPhoneView) {
        this.context=context;
        this.userBindPhoneView=userBindPhoneView;
        userRestSource= DataCenter.getUserRestSource(ZalteriaApplication.getContext());
        start();
    }

    public void sendVerifyCode(String phone){
        userRestSource.sendVerifyCode(phone);
    }

    public void sendRegistrationCode(String phone){
        userRestSource.sendRegistrationCode(phone);
    }

    public void bindPhone(String phone,String verifyCode){
        userRestSource.phoneBind(phone,verifyCode);
    }

    @Subscribe
    public void bindResponse(UserRestResponse.PhoneBindResponse response){
        // After a successful bind, a fresh user-info request is issued before the view is told, so
        // the profile can pick up the new phone. Any non-200 code goes to bindFailed with the
        // server message.
        if (response.code == HttpURLConnection.HTTP_OK) {
            getRestUserInfo();
            userBindPhoneView.bindSucess(response.message);
        } else {
            userBindPhoneView.bindFailed(response.message);
        }
    }

    @Subscribe
    public void sendRegistrationCodeResponse(UserRestResponse.SendRegistrationCodeResponse response) {
        // Only failures surface, as a long toast. A successful send gives no feedback here.
        if (response.code!= HttpURLConnection.HTTP_OK) {
            ToastFactory.showNormalToastLongTime(response.message);
        }
    }

    public void getRestUserInfo(){
        userRestSource.getInfo();
    }

    public void phoneIsBind(String phone){
        userRestSource.phoneIsBind(phone);
    }

}
