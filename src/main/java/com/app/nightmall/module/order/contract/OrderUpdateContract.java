/*
 * Declares cancel, confirm-receipt, delete, manage and refund actions on an order. The Presenter
 * methods repeat the Model methods without the listener argument. Most Model calls report through
 * an OrderUpdateListener, but managerOrder takes an OrderManagerListener. Unlike the sibling
 * contracts, the View has only success/error pairs and no netError callback.
 */
package com.app.nightmall.module.order.contract;

import com.app.nightmall.module.order.listener.OrderManagerListener;
import com.app.nightmall.module.order.listener.OrderUpdateListener;

/**
 * Cancel, confirm and delete are keyed by orderId, while refundOrder is keyed by orderInfoId.
 */
public interface OrderUpdateContract {
    interface Model {
        void cancelOrder(String orderId, OrderUpdateListener listener);

        void confirmReceived(String orderId, OrderUpdateListener listener);

        void deleteOrder(String orderId, OrderUpdateListener listener);

        /**
         * Has the same signature and listener type as OrderManagerContract.Model.managerOrder, so
         * a single implementation can satisfy both declarations.
         */
        void managerOrder(String orderId, String passLock, OrderManagerListener listener);

        void refundOrder(String orderInfoId, OrderUpdateListener listener);
    }

    interface View {
        void cancelOrderSuccess(String result);

        void cancelOrderError(String msg);

        void confirmReceivedSuccess(String result);

        void confirmReceivedError(String msg);

        void deleteOrderSuccess(String result);

        void deleteOrderError(String msg);

        /**
         * Successes arrive as a plain String result, not as a parsed bean, for every action in
         * this View.
         */
        void managerOrderSuccess(String result);

        void managerOrderError(String msg);

        void refundOrderSuccess(String result);

        void refundOrderError(String msg);
    }

    interface Presenter {
        void cancelOrder(String orderId);

        void confirmReceived(String orderId);

        void deleteOrder(String orderId);

        void managerOrder(String orderId, String passLock);

        void refundOrder(String orderInfoId);
    }

}
