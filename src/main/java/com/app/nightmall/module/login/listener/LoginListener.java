/*
 * Receives a sign-in LoginBean or an SMS-code CodeBean, because both the login request and the
 * code request report here, plus failures.
 */
package com.app.nightmall.module.login.listener;

import com.app.nightmall.module.login.bean.CodeBean;
import com.app.nightmall.module.login.bean.LoginBean;

/**
 * 登录监听
 */
public interface LoginListener {
    void Successful(LoginBean bean);

    void getCodeSuccessful(CodeBean bean);

    void netError();

    void Error(String msg);

}
