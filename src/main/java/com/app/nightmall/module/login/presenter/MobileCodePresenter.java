/*
 * Asks the model to send a verification code for a phone number and country, then reports the
 * returned code data, an error message or a network failure to the view. It reuses the login
 * listener type, so the login-success callback stays empty.
 */
package com.app.nightmall.module.login.presenter;

import com.app.nightmall.module.login.bean.CodeBean;
import com.app.nightmall.module.login.bean.LoginBean;
import com.app.nightmall.module.login.contract.MobileCodeContract;
import com.app.nightmall.module.login.listener.LoginListener;

public class MobileCodePresenter implements MobileCodeContract.Presenter {
    MobileCodeContract.Model model;
    MobileCodeContract.View view;

    public MobileCodePresenter(MobileCodeContract.Model model, MobileCodeContract.View view) {
        this.model = model;
        this.view = view;
    }

    @Override
    public void getCode(String phone, String country) {
        model.getCode(phone, country, new LoginListener() {
            @Override
            public void Successful(LoginBean bean) {

            }

            @Override
            public void Error(String message) {
                view.getCodeError(message);
            }

            @Override
            public void netError() {
                view.netError();
            }

            @Override
            public void getCodeSuccessful(CodeBean bean) {
                // The code data object goes to the view unchanged.
                view.getCodeSuccess(bean);
            }
        });
    }
}
