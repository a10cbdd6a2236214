/*
 * Turns the four refund-progress requests into model calls and routes the model's answers back to
 * the activity's view. Each method hands the model a fresh RefundScheduleListener that forwards
 * only the success callback matching that request, and Error, to a view method named after the
 * request. Every other callback is left empty. The presenter keeps the model and view given at
 * construction and holds no other state.
 */
package com.app.nightmall.module.order.presenter;

import com.app.nightmall.module.order.bean.RefundOrderBean;
import com.app.nightmall.module.order.contract.RefundScheduleContract;
import com.app.nightmall.module.order.listener.RefundScheduleListener;

public class RefundSchedulePresenter implements RefundScheduleContract.Presenter {
    RefundScheduleContract.Model model;
    RefundScheduleContract.View view;
    /**
     * Model and view stay fixed for the presenter's life and are shared by all four requests.
     */
    public RefundSchedulePresenter(RefundScheduleContract.Model model, RefundScheduleContract.View view) {
        this.model = model;
        this.view = view;
    }

    @Override
    public void getRefundScheduleDetail(String refundOrderId) {
        // Detail results arrive through RefundScheduleSuccessful with the parsed RefundOrderBean.
        model.getRefundScheduleDetail(refundOrderId, new RefundScheduleListener() {
            @Override
            public void RefundScheduleSuccessful(RefundOrderBean bean) {
                view.getRefundScheduleSuccess(bean);
            }

            @Override
            public void Success(String msg) {

            }

            @Override
            public void RefundOrderSuccessful(String msg) {

            }

            @Override
            public void ConfirmRefundOrderSuccessful(String msg) {

            }

            @Override
            public void Error(String errorMsg) {
                view.getRefundScheduleError(errorMsg);
            }

            @Override
            public void netError() {

            }
        });
    }

    @Override
    public void addExpressCode(String json) {
        // The tracking-number upload reports success through the generic Success callback rather
        // than a typed one.
        model.addExpressCode(json, new RefundScheduleListener() {
            @Override
            public void RefundScheduleSuccessful(RefundOrderBean bean) {
            }

            @Override
            public void Success(String msg) {
                view.addExpressCodeSuccess(msg);
            }

            @Override
            public void RefundOrderSuccessful(String msg) {

            }

            @Override
            public void ConfirmRefundOrderSuccessful(String msg) {

            }

            @Override
            public void Error(String errorMsg) {
                view.addExpressCodeError(errorMsg);
            }

            @Override
            public void netError() {

            }
        });

    }

    @Override
    public void refundOrder(String refundId) {
        // refundOrder succeeds through RefundOrderSuccessful and confirmRefundReceived through
        // ConfirmRefundOrderSuccessful, so each listener must forward the callback that belongs to
        // its own request.
        model.refundOrder(refundId, new RefundScheduleListener() {
            @Override
            public void RefundScheduleSuccessful(RefundOrderBean bean) {

            }

            @Override
            public void Success(String msg) {

            }

            @Override
            public void RefundOrderSuccessful(String msg) {
                view.refundOrderSuccess(msg);
            }

            @Override
            public void ConfirmRefundOrderSuccessful(String msg) {

            }

            @Override
            public void Error(String errorMsg) {
                view.refundOrderError(errorMsg);
            }

            @Override
            public void netError() {

            }
        });
    }

    @Override
    public void confirmRefundReceived(String refundId) {
        model.confirmRefundReceived(refundId, new RefundScheduleListener() {
            @Override
            public void RefundScheduleSuccessful(RefundOrderBean bean) {

            }

            @Override
            public void Success(String msg) {

            }

            @Override
            public void RefundOrderSuccessful(String msg) {

            }

            @Override
            public void ConfirmRefundOrderSuccessful(String msg) {
                view.confirmRefundReceivedSuccess(msg);
            }

            @Override
            public void Error(String errorMsg) {
                view.confirmRefundReceivedError(errorMsg);
            }

            @Override
            public void netError() {

            }
        });
    }
}
