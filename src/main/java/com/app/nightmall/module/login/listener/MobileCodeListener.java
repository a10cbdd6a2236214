/*
 * Receives an SMS-code request's CodeBean, a network failure or an error message.
 */
package com.app.nightmall.module.login.listener;

import com.app.nightmall.module.login.bean.CodeBean;

/**
 * 验证码监听
 */
public interface MobileCodeListener {
    void getCodeSuccessful(CodeBean bean);

    void netError();

    void Error(String msg);

}
