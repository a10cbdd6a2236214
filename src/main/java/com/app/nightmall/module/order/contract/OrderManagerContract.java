/*
 * Declares three order operations that share one OrderManagerListener in the Model. managerOrder
 * is keyed by orderId plus a passLock string, while checkRefundGoods and orderPassState are keyed
 * by orderInfoId. The View has a success/error pair for each operation and one netError.
 */
package com.app.nightmall.module.order.contract;

import com.app.nightmall.module.order.bean.RefundableGoodsBean;
import com.app.nightmall.module.order.listener.OrderManagerListener;

public interface OrderManagerContract {
    interface Model {
        void managerOrder(String orderId, String passLock, OrderManagerListener listener);

        void checkRefundGoods(String orderInfoId, OrderManagerListener listener);
        void orderPassState(String orderInfoId, OrderManagerListener listener);
    }

    interface View {
        void managerOrderSuccess(String result);

        void managerOrderError(String msg);

        /**
         * The RefundableGoodsBean passed here hands out an empty list from getData when it has no
         * data, never null.
         */
        void checkRefundGoodsSuccess(RefundableGoodsBean refundableGoodsBean);

        void checkRefundGoodsError(String msg);

        void orderPassSuccess(String msg);

        void orderPassError(String msg);

        void netError();
    }

    interface Presenter {
        void managerOrder(String orderId, String passLock);

        void checkRefundGoods(String orderInfoId);

        void orderPassState(String orderInfoId);

    }

}
