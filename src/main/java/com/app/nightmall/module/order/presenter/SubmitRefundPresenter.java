/*
 * Relays refund-submission requests from a view to its model and sends the results back. Each of
 * the three methods passes its arguments through unchanged and supplies a new
 * SubmitRefundListener. That listener forwards the one success callback that fits the request,
 * sends Error to the matching view error method and netError to view.netError, and leaves the
 * remaining callbacks empty.
 */
package com.app.nightmall.module.order.presenter;

import com.app.nightmall.module.order.bean.RefundMoneyBean;
import com.app.nightmall.module.order.bean.RefundTypeBean;
import com.app.nightmall.module.order.contract.SubmitRefundContract;
import com.app.nightmall.module.order.listener.SubmitRefundListener;

public class SubmitRefundPresenter implements SubmitRefundContract.Presenter {
    /**
     * Model and view are set once in the constructor and shared by all three requests.
     */
    SubmitRefundContract.Model model;
    SubmitRefundContract.View view;
    public SubmitRefundPresenter(SubmitRefundContract.Model model, SubmitRefundContract.View view) {
        this.model = model;
        this.view = view;
    }

    @Override
    public void getRefundReason(String refundType, String returnState) {
        // refundType and returnState go to the model unchanged. The result arrives as
        // RefundTypeBean.
        model.getRefundReason(refundType, returnState, new SubmitRefundListener() {
            @Override
            public void getRefundReasonSuccessful(RefundTypeBean bean) {
                view.getRefundReasonSuccess(bean);
            }

            @Override
            public void getRefundMoneySuccessful(RefundMoneyBean bean) {

            }

            @Override
            public void Successful(String msg) {

            }

            @Override
            public void Error(String errorMsg) {
                view.getRefundReasonError(errorMsg);
            }

            // Network failures reach the view through its own netError method, apart from the
            // request-specific error.
            @Override
            public void netError() {
                view.netError();
            }
        });
    }

    @Override
    public void commitRefund(String json) {
        // json is already serialized by the caller and is passed on as it is. Success comes
        // through the generic Successful callback.
        model.commitRefund(json, new SubmitRefundListener() {
            @Override
            public void getRefundReasonSuccessful(RefundTypeBean bean) {

            }

            @Override
            public void getRefundMoneySuccessful(RefundMoneyBean bean) {

            }

            @Override
            public void Successful(String msg) {
                view.commitRefundSuccess(msg);
            }

            @Override
            public void Error(String errorMsg) {
                view.commitRefundError(errorMsg);
            }

            @Override
            public void netError() {
                view.netError();
            }
        });

    }

    @Override
    public void getRefundMoneyPoint(String json) {
        // json is passed on unchanged. The amount and points come back as a RefundMoneyBean
        // through getRefundMoneySuccessful, which hands it to getRefundMoneyPointSuccess.
        model.getRefundMoneyPoint(json, new SubmitRefundListener() {
            @Override
            public void getRefundReasonSuccessful(RefundTypeBean bean) {

            }

            @Override
            public void getRefundMoneySuccessful(RefundMoneyBean bean) {
                view.getRefundMoneyPointSuccess(bean);
            }

            @Override
            public void Successful(String msg) {

            }

            @Override
            public void Error(String errorMsg) {
                view.getRefundMoneyPointError(errorMsg);
            }

            @Override
            public void netError() {
                view.netError();
            }
        });
    }

}
