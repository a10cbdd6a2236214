/*
 * Receives a binding's result string, a network failure or an error message.
 */
package com.app.nightmall.module.login.listener;

/**
 * 绑定手机号监听
 */
public interface BindPhoneListener {
    void Successful(String message);

    void netError();

    void Error(String msg);

}
