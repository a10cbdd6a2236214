/*
 * Callbacks for order management calls, where Successful(String) carries message or data text and
 * Successful(RefundableGoodsBean) carries the refundable-goods result.
 */
package com.app.nightmall.module.order.listener;

import com.app.nightmall.module.order.bean.RefundableGoodsBean;

public interface OrderManagerListener {
    void Error(String msg);
    void Successful(String msg);
    void Successful(RefundableGoodsBean bean);
    void netError();
}
