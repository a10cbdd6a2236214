/*
 * Fetches the current user's profile through the model and hands the result, or the server's error
 * message, to the view.
 */
package com.app.nightmall.module.login.presenter;

import com.app.nightmall.module.login.bean.UserInfoBean;
import com.app.nightmall.module.login.contract.UserInfoContract;
import com.app.nightmall.module.login.listener.UserInfoListener;

public class UserInfoPresenter implements UserInfoContract.Presenter {
    UserInfoContract.Model model;
    UserInfoContract.View view;

    /**
     * Model and view are fixed at construction and shared by every callback.
     */
    public UserInfoPresenter(UserInfoContract.Model model, UserInfoContract.View view) {
        this.model = model;
        this.view = view;
    }

    @Override
    public void getUserInfo() {
        model.getUserInfo(new UserInfoListener() {
            @Override
            public void Successful(UserInfoBean bean) {
                view.getUserInfoSuccess(bean);
            }

            @Override
            public void Error(String message) {
                view.getUserInfoError(message);
            }

            // Network failures end here without any view call.
            @Override
            public void netError() {

            }
        });
    }
}
