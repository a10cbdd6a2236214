/*
 * Runs two model requests, order detail by order id and logistics by order code, each with its own
 * OrderDetailListener. That listener type has callbacks for both requests, so each call fills in
 * only its own pair and leaves the other request's callbacks empty. Results and errors from each
 * request reach only the matching view methods. Only the detail request reports network failures
 * to the view.
 */
package com.app.nightmall.module.order.presenter;

import com.app.nightmall.module.order.bean.OrderDetailBean;
import com.app.nightmall.module.order.bean.OrderDetailLogisBean;
import com.app.nightmall.module.order.contract.OrderDetailContract;
import com.app.nightmall.module.order.listener.OrderDetailListener;

public class OrderDetailPresenter implements OrderDetailContract.Presenter {

    OrderDetailContract.View view;

    OrderDetailContract.Model model;

    public OrderDetailPresenter(OrderDetailContract.Model model, OrderDetailContract.View view) {
        this.model = model;
        this.view = view;
    }

    @Override
    public void getOrderDetail(String orderId) {
        // Only the detail callbacks and netError are filled in here; the logistics ones do
        // nothing.
        model.getOrderDetail(orderId, new OrderDetailListener() {
            @Override
            public void getOrderDetailSuccessful(OrderDetailBean orderDetailBean) {
                view.getOrderDetailSuccess(orderDetailBean);
            }

            // Not called for a detail request, so it is left empty.
            @Override
            public void getLogisticsSuccessful(OrderDetailLogisBean orderDetailLogisBean) {

            }

            @Override
            public void Error(String error) {
                view.getOrderDetailError(error);
            }

            @Override
            public void getLogisticsError(String error) {

            }

            @Override
            public void netError() {
                view.netError();
            }
        });
    }

    @Override
    public void getLogistics(String orderCode) {
        // Only the logistics success and error callbacks reach the view for this request.
        model.getLogistics(orderCode, new OrderDetailListener() {
            @Override
            public void getLogisticsSuccessful(OrderDetailLogisBean orderDetailLogisBean) {
                view.getLogisticsSuccess(orderDetailLogisBean);
            }

            @Override
            public void getLogisticsError(String error) {
                view.getLogisticsError(error);
            }

            @Override
            public void Error(String error) {

            }

            @Override
            public void getOrderDetailSuccessful(OrderDetailBean orderDetailBean) {

            }

            // A network failure here produces no view call.
            @Override
            public void netError() {

            }
        });
    }
}
