/*
 * Callbacks MyOrderModel uses to report a parsed order-list bean, a server message, or a network
 * failure.
 */
package com.app.nightmall.module.order.listener;

import com.app.nightmall.module.order.bean.MyOrderBean;

public interface MyOrderListener {
    void Error(String msg);
    void Successful(MyOrderBean bean);
    void netError();

}
