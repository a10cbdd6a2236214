/*
 * Receives the outcome of a model request; each model callback calls at most one of these methods,
 * and Error carries a message string.
 */
package com.app.nightmall.module.message.listener;

import com.app.nightmall.module.message.bean.MessageLogisticsBean;
import com.app.nightmall.module.message.bean.MessageSystemBean;

public interface MessageListener {
    void getSystemMessageSuccess(MessageSystemBean bean);
    void getLogisticsMessageSuccess(MessageLogisticsBean bean);
    void readSuccess(String msg);
    void netError();
    void Error(String msg);
}
