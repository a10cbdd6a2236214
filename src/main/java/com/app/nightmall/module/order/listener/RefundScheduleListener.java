/*
 * Callbacks RefundScheduleModel uses, with a separate success method for each request plus a
 * shared Error and netError.
 */
package com.app.nightmall.module.order.listener;

import com.app.nightmall.module.order.bean.RefundOrderBean;

public interface RefundScheduleListener {
    void Error(String msg);
    void RefundOrderSuccessful(String msg);
    void ConfirmRefundOrderSuccessful(String msg);
    void RefundScheduleSuccessful(RefundOrderBean bean);
    void Success(String msg);
    void netError();
}
