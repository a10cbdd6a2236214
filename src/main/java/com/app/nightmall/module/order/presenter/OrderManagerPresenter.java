/*
 * Sends three order requests to the model through one listener type, OrderManagerListener, which
 * has two Successful overloads, one taking a String and one a RefundableGoodsBean. managerOrder
 * and orderPassState reply through the String overload and checkRefundGoods through the bean
 * overload, so each call leaves the other overload empty. Errors go to each request's own view
 * method. managerOrder and orderPassState pass network failures to view.netError.
 */
package com.app.nightmall.module.order.presenter;

import com.app.nightmall.module.order.bean.RefundableGoodsBean;
import com.app.nightmall.module.order.contract.OrderManagerContract;
import com.app.nightmall.module.order.listener.OrderManagerListener;

public class OrderManagerPresenter implements OrderManagerContract.Presenter {

    OrderManagerContract.View view;

    OrderManagerContract.Model model;

    public OrderManagerPresenter(OrderManagerContract.Model model, OrderManagerContract.View view) {
        this.model = model;
        this.view = view;
    }

    @Override
    public void managerOrder(String orderId, String passLock) {
        // passLock is passed to the model unchanged; ChooseRefundGoodsActivity sends "1".
        model.managerOrder(orderId, passLock, new OrderManagerListener() {
            @Override
            public void Successful(String result) {
                view.managerOrderSuccess(result);
            }

            @Override
            public void Error(String error) {
                view.managerOrderError(error);
            }

            // The bean overload doesn't apply to this request, so it is left empty.
            @Override
            public void Successful(RefundableGoodsBean refundableGoodsBean) {

            }

            @Override
            public void netError() {
                view.netError();
            }
        });
    }

    @Override
    public void orderPassState(String orderId) {
        model.orderPassState(orderId, new OrderManagerListener() {
            @Override
            public void Successful(String result) {
                // The String result goes to orderPassSuccess, and errors go to orderPassError
                // below.
                view.orderPassSuccess(result);
            }

            @Override
            public void Error(String error) {
                view.orderPassError(error);
            }

            @Override
            public void Successful(RefundableGoodsBean refundableGoodsBean) {

            }

            @Override
            public void netError() {
                view.netError();
            }
        });
    }

    @Override
    public void checkRefundGoods(String orderId) {
        model.checkRefundGoods(orderId, new OrderManagerListener() {
            // The list of refundable goods comes back through the bean overload;
            // ChooseRefundGoodsActivity builds its selection list from it.
            @Override
            public void Successful(RefundableGoodsBean refundableGoodsBean) {
                view.checkRefundGoodsSuccess(refundableGoodsBean);
            }

            @Override
            public void Error(String error) {
                view.checkRefundGoodsError(error);
            }

            @Override
            public void Successful(String result) {

            }

            // Network failures for this request produce no view call.
            @Override
            public void netError() {

            }
        });

    }
}
