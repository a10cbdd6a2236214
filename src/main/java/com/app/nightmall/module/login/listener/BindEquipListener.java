/*
 * Receives a WeChat or QQ sign-in result as the provider's bean, a network failure, or the
 * server's error message.
 */
package com.app.nightmall.module.login.listener;

import com.app.nightmall.module.login.bean.QQBean;
import com.app.nightmall.module.login.bean.WxBean;

/**
 * 绑定第三方账号监听
 */
public interface BindEquipListener {
    void wxSuccessful(WxBean bean);

    void qqSuccessful(QQBean bean);

    void netError();

    void Error(String msg);

}
