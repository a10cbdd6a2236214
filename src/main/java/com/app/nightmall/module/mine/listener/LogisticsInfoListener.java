/*
 * Reports a logistics lookup as a parsed LogisticsBean, an Error message, or netError.
 */
package com.app.nightmall.module.mine.listener;

import com.app.nightmall.module.mine.bean.LogisticsBean;

public interface LogisticsInfoListener {

    void getLogisticsInfoSuccessful(LogisticsBean result);

    void Error(String msg);

    void netError();
}
