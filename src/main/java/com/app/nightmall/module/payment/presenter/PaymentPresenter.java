/*
 * Connects the payment model to the view: each public method hands the model an order id, or
 * nothing for the pay-type query, plus an anonymous PaymentListener. That listener forwards the
 * matching success, error or network-failure result to the view. Each listener implements all five
 * callbacks but fills in only the three that belong to its own request and leaves the rest empty.
 * Network failures from every request go to the same view.netError. The model and view are set
 * once in the constructor and shared by all three requests.
 */
package com.app.nightmall.module.payment.presenter;

import com.app.nightmall.module.payment.bean.PayAliBean;
import com.app.nightmall.module.payment.bean.PayTypeBean;
import com.app.nightmall.module.payment.bean.PayWxBean;
import com.app.nightmall.module.payment.contract.PaymentContract;
import com.app.nightmall.module.payment.listener.PaymentListener;

public class PaymentPresenter implements PaymentContract.Presenter {
    PaymentContract.Model model;
    PaymentContract.View view;

    public PaymentPresenter(PaymentContract.Model model, PaymentContract.View view) {
        this.model = model;
        this.view = view;
    }

    @Override
    public void wxUnifiedorder(String orderId) {
        // Only wxPaySuccess, Error and netError reach the view here; an aliPaySuccess or
        // getPayTypeSuccess delivered to this listener is dropped.
        model.wxUnifiedorder(orderId, new PaymentListener() {
            @Override
            public void wxPaySuccess(PayWxBean payWxBean) {
                view.wxUnifiedorderSuccess(payWxBean);
            }

            @Override
            public void Error(String error) {
                view.wxUnifiedorderError(error);
            }

            @Override
            public void netError() {
                view.netError();

            }

            @Override
            public void aliPaySuccess(PayAliBean payAliBean) {

            }

            @Override
            public void getPayTypeSuccess(PayTypeBean payTypeBean) {

            }
        });
    }

    @Override
    public void aliPaySign(String orderId) {
        // The Alipay signing request reports errors through aliPaySignError, while network
        // failures share view.netError with the other requests.
        model.aliPaySign(orderId, new PaymentListener() {
            @Override
            public void aliPaySuccess(PayAliBean payAliBean) {
                view.aliPaySignSuccess(payAliBean);
            }

            @Override
            public void Error(String error) {
                view.aliPaySignError(error);
            }

            @Override
            public void netError() {
                view.netError();

            }

            @Override
            public void getPayTypeSuccess(PayTypeBean payTypeBean) {

            }

            @Override
            public void wxPaySuccess(PayWxBean payWxBean) {

            }
        });
    }

    @Override
    public void getPayType() {
        // No order id is needed; a success arrives through getPayTypeSuccess, and the two
        // payment-success callbacks are ignored.
        model.getPayType(new PaymentListener() {

            @Override
            public void getPayTypeSuccess(PayTypeBean payTypeBean) {
                view.getPayTypeSuccess(payTypeBean);
            }

            @Override
            public void Error(String error) {
                view.getPayTypeError(error);
            }

            @Override
            public void netError() {
                view.netError();

            }

            @Override
            public void aliPaySuccess(PayAliBean payAliBean) {

            }

            @Override
            public void wxPaySuccess(PayWxBean payWxBean) {

            }
        });
    }

}
