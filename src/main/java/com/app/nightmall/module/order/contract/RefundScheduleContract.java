/*
 * Declares four refund actions, each reported through one RefundScheduleListener. refundOrder and
 * confirmRefundReceived are keyed by refundId, the detail lookup is keyed by refundOrderId, and
 * addExpressCode takes a prepared JSON string. The View has a success/error pair for each action
 * and a single netError.
 */
package com.app.nightmall.module.order.contract;

import com.app.nightmall.module.order.bean.RefundOrderBean;
import com.app.nightmall.module.order.listener.RefundScheduleListener;

public interface RefundScheduleContract {
    interface Model {
        void refundOrder(String refundId, RefundScheduleListener listener);

        void getRefundScheduleDetail(String refundOrderId, RefundScheduleListener listener);

        /**
         * Takes the whole request body as a JSON string, so the caller builds the payload.
         */
        void addExpressCode(String json, RefundScheduleListener listener);

        /**
         * Confirming receipt of a refund is keyed by the refund id.
         */
        void confirmRefundReceived(String refundId, RefundScheduleListener listener);

    }

    interface View {
        void refundOrderSuccess(String result);

        void refundOrderError(String msg);

        /**
         * Only the detail lookup returns a parsed bean. The other actions report success as a
         * String result.
         */
        void getRefundScheduleSuccess(RefundOrderBean refundOrderBean);

        void getRefundScheduleError(String msg);

        void addExpressCodeSuccess(String result);

        void addExpressCodeError(String msg);

        void confirmRefundReceivedSuccess(String result);

        void confirmRefundReceivedError(String msg);

        void netError();

    }

    interface Presenter {
        void refundOrder(String refundId);

        void getRefundScheduleDetail(String refundOrderId);

        void addExpressCode(String json);

        void confirmRefundReceived(String refundId);

    }

}
