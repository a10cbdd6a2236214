/*
 * Runs five order actions through the model: manage, cancel, confirm receipt, refund and delete.
 * managerOrder uses OrderManagerListener, whose RefundableGoodsBean overload is left empty; the
 * other four use OrderUpdateListener. Each action sends its String result or error message to its
 * own view pair, such as cancelOrderSuccess and cancelOrderError. All five netError bodies are
 * empty, so network failures lead to no view call.
 */
package com.app.nightmall.module.order.presenter;

import com.app.nightmall.module.order.bean.RefundableGoodsBean;
import com.app.nightmall.module.order.contract.OrderUpdateContract;
import com.app.nightmall.module.order.listener.OrderManagerListener;
import com.app.nightmall.module.order.listener.OrderUpdateListener;

public class OrderUpdatePresenter implements OrderUpdateContract.Presenter {

    OrderUpdateContract.View view;

    OrderUpdateContract.Model model;

    public OrderUpdatePresenter(OrderUpdateContract.Model model, OrderUpdateContract.View view) {
        this.model = model;
        this.view = view;
    }

    @Override
    public void managerOrder(String orderId, String passLock) {
        // Forwards orderId and passLock unchanged, like OrderManagerPresenter.managerOrder.
        model.managerOrder(orderId, passLock, new OrderManagerListener() {
            @Override
            public void Successful(String result) {
                view.managerOrderSuccess(result);
            }

            @Override
            public void Error(String error) {
                view.managerOrderError(error);
            }

            // This request uses only the String overload.
            @Override
            public void Successful(RefundableGoodsBean refundableGoodsBean) {

            }

            @Override
            public void netError() {

            }
        });
    }

    @Override
    public void cancelOrder(String orderId) {
        // Cancel, confirm receipt, refund and delete share this shape: one request per call, with
        // success and error going to that action's own view methods.
        model.cancelOrder(orderId, new OrderUpdateListener() {
            @Override
            public void Successful(String result) {
                view.cancelOrderSuccess(result);
            }

            @Override
            public void Error(String error) {
                view.cancelOrderError(error);
            }

            @Override
            public void netError() {

            }
        });
    }

    @Override
    public void confirmReceived(String orderId) {
        // The result of a confirmed receipt goes to confirmReceivedSuccess, and failures go to
        // confirmReceivedError.
        model.confirmReceived(orderId, new OrderUpdateListener() {
            @Override
            public void Successful(String result) {
                view.confirmReceivedSuccess(result);
            }

            @Override
            public void Error(String error) {
                view.confirmReceivedError(error);
            }

            @Override
            public void netError() {

            }
        });
    }

    @Override
    public void refundOrder(String orderId) {
        // Refund results are reported through refundOrderSuccess and refundOrderError.
        model.refundOrder(orderId, new OrderUpdateListener() {
            @Override
            public void Successful(String result) {
                view.refundOrderSuccess(result);
            }

            @Override
            public void Error(String error) {
                view.refundOrderError(error);
            }

            @Override
            public void netError() {

            }
        });
    }

    @Override
    public void deleteOrder(String orderId) {
        // Delete results are reported through deleteOrderSuccess and deleteOrderError.
        model.deleteOrder(orderId, new OrderUpdateListener() {
            @Override
            public void Successful(String result) {
                view.deleteOrderSuccess(result);
            }

            @Override
            public void Error(String error) {
                view.deleteOrderError(error);
            }

            @Override
            public void netError() {

            }
        });
    }
}
