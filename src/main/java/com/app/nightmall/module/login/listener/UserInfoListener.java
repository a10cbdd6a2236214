/*
 * Receives fetched UserInfoBean data, a network failure or an error message.
 */
package com.app.nightmall.module.login.listener;

import com.app.nightmall.module.login.bean.UserInfoBean;

/**
 * 用户信息
 */
public interface UserInfoListener {
    void Successful(UserInfoBean bean);

    void netError();

    void Error(String msg);

}
