/*
 * Handles a feedback form. uploadPic and addUserQuestion send requests through the user rest
 * source, and the two Otto subscribers map each response onto FeedBackView, with one failure
 * callback shared by both. The constructor ends by calling start().
 */
package com.syrorex.magicalpocket.presenters;

import android.app.Activity;

import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.presenters.base.Presenter;
import com.syrorex.magicalpocket.views.iviews.FeedBackView;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.UserRestSource;
import com.zalteria.model.rest.response.UserRestResponse;
import com.squareup.otto.Subscribe;

import java.net.HttpURLConnection;

public class FeedBackPresenter extends Presenter {
    private UserRestSource userRestSource;
    private FeedBackView feedBackView;

    public FeedBackPresenter(Activity activity, FeedBackView feedBackView){
        this.context = activity;
        this.feedBackView = feedBackView;
        this.userRestSource = DataCenter.getUserRestSource(ZalteriaApplication.getContext());
        start();
    }

    public void uploadPic(String filePath, byte[] bytes) {
        userRestSource.uploadPic(filePath, bytes);
    }

    @Subscribe
    public void uploadHeaderPicSuccess(UserRestResponse.UploadPicResponse response) {

        // Any non-200 code goes to feedbackFailed, the same callback a failed question submit
        // uses. On a 200, response.data is read without a null check.
        if (response.code == HttpURLConnection.HTTP_OK)
            feedBackView.uploadPicSuccess(response.data.picSrc);
        else
            feedBackView.feedbackFailed();
    }

    public void addUserQuestion(String content, String images, String contact) {
        // images travels as a single string, and the result arrives in addUserQuestionResponse.
        userRestSource.addUserQuestion(content, images, contact);
    }

    @Subscribe
    public void addUserQuestionResponse(UserRestResponse.FeedBackResponse feedBackResponse) {
        if (feedBackResponse.code == HttpURLConnection.HTTP_OK)
            feedBackView.feedbackSuccess();
        else
            feedBackView.feedbackFailed();
    }
}
