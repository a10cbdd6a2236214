/*
 * Implements the refund-apply model contract; getRefundDetailInfo returns at once without sending
 * any request.
 */
package com.app.nightmall.module.order.model;

import com.app.nightmall.module.order.contract.SubmitRefundApplyContract;

public class SubmitRefundApplyModel implements SubmitRefundApplyContract.Model {
    @Override
    public void getRefundDetailInfo() {
    }


}
