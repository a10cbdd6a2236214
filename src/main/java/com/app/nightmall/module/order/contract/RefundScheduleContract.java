package com.app.nightmall.module.order.contract;

import com.app.nightmall.module.order.bean.RefundOrderBean;
import com.app.nightmall.module.order.listener.RefundScheduleListener;

public interface RefundScheduleContract {
    interface Model {
        /**
         * The Model takes refundOrderCode, while the Presenter's matching argument is named
         * refunrOrderInfoId.
         */
        void refundOrder(String refundOrderCode, RefundScheduleListener listener);

        void getRefundScheduleDetail(String orderInfoId, RefundScheduleListener listener);

        /**
         * The Presenter's addExpressCode passes jsonString, but the Model's parameter is named
         * comId.
         */
        void addExpressCode(String comId, RefundScheduleListener listener);

        /**
         * Confirming receipt of a refund is keyed by memberId, not by an order id.
         */
        void confirmRefundReceived(String memberId, RefundScheduleListener listener);

    }

    interface View {
        void refundOrderSuccess(String result);

        void refundOrderError(String msg);

        void getRefundScheduleSuccess(RefundOrderBean refundOrderBean);

        void getRefundScheduleError(String msg);

        void addExpressCodeSuccess(String result);

        void addExpressCodeError(String msg);

        void confirmRefundReceivedSuccess(String result);

        void confirmRefundReceivedError(String msg);

        void netError();

    }

    interface Presenter {
        void refundOrder(String refunrOrderInfoId);

        void getRefundScheduleDetail(String orderInfoId);

        void addExpressCode(String jsonString);

        void confirmRefundReceived(String memberId);

    }

}
