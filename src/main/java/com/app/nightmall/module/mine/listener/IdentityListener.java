/*
 * One success callback per identity-card operation, with only the lookup carrying a parsed
 * IdentityBean. Failures have just the single Error callback.
 */
package com.app.nightmall.module.mine.listener;

import com.app.nightmall.module.mine.bean.IdentityBean;

public interface IdentityListener {
    void addIdCardInfoSuccess(String msg);

    void updateIdCardInfoSuccess(String msg);

    void defaultIdCardInfoSuccess(String msg);

    void deleteIdCardInfoSuccess(String msg);

    void getIdCardInfoSuccess(IdentityBean result);

    void Error(String msg);
}
