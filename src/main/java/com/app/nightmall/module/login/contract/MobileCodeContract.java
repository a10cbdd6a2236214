/*
 * Declares the roles for requesting an SMS code for a phone number and an optional country. The
 * model reports through LoginListener, whose getCodeSuccessful carries the CodeBean the view
 * receives.
 */
package com.app.nightmall.module.login.contract;

import com.app.nightmall.module.login.bean.CodeBean;
import com.app.nightmall.module.login.listener.LoginListener;

/**
 * 验证码监听
 */
public interface MobileCodeContract {

    interface Model {
        void getCode(String phone, String country, LoginListener listener);
    }

    interface View {
        void getCodeSuccess(CodeBean bean);

        void getCodeError(String msg);

        void netError();
    }

    interface Presenter {
        void getCode(String phone, String country);
    }
}
