/*
 * Submits a phone number and verification code to the model and passes the resulting login data,
 * the server's error message or a network failure to the view. The listener type is shared with
 * code requests, so its code-success callback is left empty here.
 */
package com.app.nightmall.module.login.presenter;

import com.app.nightmall.module.login.bean.CodeBean;
import com.app.nightmall.module.login.bean.LoginBean;
import com.app.nightmall.module.login.contract.LoginContract;
import com.app.nightmall.module.login.listener.LoginListener;

public class LoginPresenter implements LoginContract.Presenter {
    LoginContract.Model model;
    LoginContract.View view;

    public LoginPresenter(LoginContract.Model model, LoginContract.View view) {
        this.model = model;
        this.view = view;
    }

    @Override
    public void login(String phone, String code) {
        model.login(phone, code, new LoginListener() {
            @Override
            public void Successful(LoginBean bean) {
                view.loginSuccess(bean);
            }

            @Override
            public void Error(String message) {
                view.loginError(message);
            }

            @Override
            public void netError() {
                view.netError();
            }

            // Only the login outcome is handled for this request; a code result would be ignored.
            @Override
            public void getCodeSuccessful(CodeBean bean) {

            }
        });
    }
}
