/*
 * Callbacks OrderDetailModel uses for two requests: order detail results go to
 * getOrderDetailSuccessful or Error, logistics results go to getLogisticsSuccessful or
 * getLogisticsError, and request failures of either go to netError.
 */
package com.app.nightmall.module.order.listener;

import com.app.nightmall.module.order.bean.OrderDetailBean;
import com.app.nightmall.module.order.bean.OrderDetailLogisBean;

public interface OrderDetailListener {
    void Error(String msg);
    void getOrderDetailSuccessful(OrderDetailBean bean);
    void getLogisticsSuccessful(OrderDetailLogisBean bean);
    void getLogisticsError(String msg);
    void netError();
}
