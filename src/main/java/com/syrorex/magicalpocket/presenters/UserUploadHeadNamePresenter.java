/*
 * Sends nickname and profile edits and header-picture uploads to the user rest source. When an
 * upload responds, it re-requests user info. When an edit succeeds, it broadcasts the edited
 * UserDTO on the data bus and tells the view; a failed edit shows a toast.
 */
package com.syrorex.magicalpocket.presenters;

import android.app.Activity;

import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.presenters.base.Presenter;
import com.syrorex.magicalpocket.views.custom_views.ToastFactory;
import com.syrorex.magicalpocket.views.iviews.UserUploadHeadNameView;
import com.syrorex.magicalpocket.views.responses.UserViewResponse;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.model.DataCenter;
import com.zalteria.model.database.UserDbSource;
import com.zalteria.model.rest.UserRestSource;
import com.zalteria.model.rest.bean.UserDTO;
import com.zalteria.model.rest.response.UserRestResponse;
import com.squareup.otto.Subscribe;

import java.net.HttpURLConnection;

public class UserUploadHeadNamePresenter extends Presenter {

    private UserUploadHeadNameView  userUploadHeadNameView;
    private UserRestSource userRestSource;
    private UserDTO userDTO;
    private UserDbSource userDbSource;

    public UserUploadHeadNamePresenter(UserUploadHeadNameView userUploadHeadNameView,
                                       Activity context) {
        // Starts as an empty DTO so that a success handled before any alterinfo call still posts a
        // non-null object.
        userDTO = new UserDTO();
        this.userUploadHeadNameView = userUploadHeadNameView;
        this.context = context;
        userRestSource = DataCenter.getUserRestSource(ZalteriaApplication.getContext());
        userDbSource=DataCenter.getUserDbSource(ZalteriaApplication.getContext());
    }

    /**
     * Keeps the DTO that was sent, not a server copy, and that DTO is what the success handler
     * broadcasts.
     */
    public void alterinfo(UserDTO userDTO) {
        userRestSource.alterInfo(userDTO);
        this.userDTO=userDTO;
    }

    public void uploadHeaderPic(String path, byte[] bytes) {
        userRestSource.uploadHeaderPic(path, bytes);
    }

    @Subscribe
    public void uploadHeaderPicSuccess(UserRestResponse.UploadHeaderPicResponse response) {
        getRestUserInfo();
    }

    public void getRestUserInfo() {

        userRestSource.getInfo();
    }

    @Subscribe
    public void updateUserInfo(UserRestResponse.AlterInfoResponse response) {
        if (response.code == HttpURLConnection.HTTP_OK) {
            // The broadcast carries the most recent DTO passed to alterinfo, with the fixed value
            // 1 as its first argument.
            BusProvider.getDataBusInstance().post(new UserViewResponse.UpdatePersonalInfoResponse(1,userDTO));
            userUploadHeadNameView.uploadNickNameSuccess();
        } else {
            ToastFactory.showNormalToast(response.message);
        }
    }


}
