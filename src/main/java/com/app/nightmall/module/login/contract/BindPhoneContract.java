/*
 * Declares the roles for binding a phone number, a WeChat account or a QQ account. The model
 * reports all three bindings through one BindPhoneListener, while the view has a separate success
 * and error method for each binding, and every success carries a string.
 */
package com.app.nightmall.module.login.contract;

import com.app.nightmall.module.login.listener.BindPhoneListener;

/**
 * 绑定手机号监听
 */
public interface BindPhoneContract {

    interface Model {
        void bindPhone(String body, BindPhoneListener listener);

        void bindWx(String code, BindPhoneListener listener);

        void bindQQ(String body, BindPhoneListener listener);
    }

    interface View {
        void bindPhoneSuccess(String bean);

        void bindPhoneError(String msg);

        void bindWxSuccess(String bean);

        void bindWxError(String msg);

        void bindQQSuccess(String bean);

        void bindQQError(String msg);

        void netError();
    }

    interface Presenter {
        void bindPhone(String body);

        void bindWx(String code);

        void bindQQ(String body);
    }
}
