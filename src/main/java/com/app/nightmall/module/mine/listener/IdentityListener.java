package com.app.nightmall.module.mine.listener;

import com.app.nightmall.module.mine.bean.IdentityBean;

/**
 * There is no network-error callback; Error is the only failure method.
 */
public interface IdentityListener {
    void addIdCardInfoSuccess(String msg);

    void updateIdCardInfoSuccess(String msg);

    void defaultIdCardInfoSuccess(String id);

    void deleteIdCardInfoSuccess(String id);

    void getIdCardInfoSuccess(IdentityBean result);

    void Error(String msg);
}
