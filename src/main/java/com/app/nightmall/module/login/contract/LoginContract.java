/*
 * Declares the roles for signing in with a phone number and an SMS code. The model reports to a
 * LoginListener, and the view receives a LoginBean, an error message or netError.
 */
package com.app.nightmall.module.login.contract;

import com.app.nightmall.module.login.bean.LoginBean;
import com.app.nightmall.module.login.listener.LoginListener;

/**
 * 登录监听
 */
public interface LoginContract {

    interface Model {
        void login(String phone, String mobileCode, LoginListener listener);
    }

    interface View {
        void loginSuccess(LoginBean bean);

        void loginError(String msg);

        void netError();
    }

    interface Presenter {
        void login(String phone, String mobileCode);
    }
}
