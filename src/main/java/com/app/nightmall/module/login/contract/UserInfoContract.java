/*
 * Declares the roles for fetching member information with no arguments. The model reports to a
 * UserInfoListener, and the view has success and error methods but no netError.
 */
package com.app.nightmall.module.login.contract;

import com.app.nightmall.module.login.bean.UserInfoBean;
import com.app.nightmall.module.login.listener.UserInfoListener;

/**
 * 用户信息监听
 */
public interface UserInfoContract {

    interface Model {
        void getUserInfo(UserInfoListener listener);
    }

    interface View {
        void getUserInfoSuccess(UserInfoBean bean);

        void getUserInfoError(String msg);
    }

    interface Presenter {
        void getUserInfo();
    }
}
