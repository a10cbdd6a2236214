/*
 * Reports a goods sort load as a GoodsSortBean, an error message or an argument-less network
 * failure.
 */
package com.app.nightmall.module.home.listener;

import com.app.nightmall.module.home.bean.GoodsSortBean;

public interface GoodsSortListener {
    void Successful(GoodsSortBean bean);

    void Error(String msg);
    void netError();

}
