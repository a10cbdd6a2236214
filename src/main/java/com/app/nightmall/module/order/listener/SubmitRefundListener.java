/*
 * Callbacks for a refund submission: Successful takes a message, two getters deliver refund reason
 * and refund money beans, and Error and netError report failures.
 */
package com.app.nightmall.module.order.listener;

import com.app.nightmall.module.order.bean.RefundMoneyBean;
import com.app.nightmall.module.order.bean.RefundTypeBean;

public interface SubmitRefundListener {
    void Error(String msg);
    void Successful(String msg);
    void getRefundReasonSuccessful(RefundTypeBean bean);
    void getRefundMoneySuccessful(RefundMoneyBean bean);
    void netError();
}
