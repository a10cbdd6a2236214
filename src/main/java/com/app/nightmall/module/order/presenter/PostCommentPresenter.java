/*
 * Sends a comment to the model and routes its success, error and network-failure callbacks to the
 * matching view methods.
 */
package com.app.nightmall.module.order.presenter;

import com.app.nightmall.module.order.contract.PostCommentContract;
import com.app.nightmall.module.order.listener.PostCommentListener;

public class PostCommentPresenter implements PostCommentContract.Presenter {

    PostCommentContract.View view;

    PostCommentContract.Model model;

    public PostCommentPresenter(PostCommentContract.Model model, PostCommentContract.View view) {
        this.model = model;
        this.view = view;
    }

    @Override
    public void postComment(String json) {
        // Only the JSON body is passed on.
        model.postComment(json, new PostCommentListener() {
            @Override
            public void Successful(String result) {
                // The model's String result is passed to the view unchanged.
                view.postCommentSuccess(result);
            }

            @Override
            public void Error(String error) {
                view.postCommentError(error);
            }

            @Override
            public void netError() {
                // Network failures go to netError, apart from server errors, which reach
                // postCommentError.
                view.netError();
            }
        });
    }
}
