/*
 * Relays the order confirmation requests to the model: loading the default address, points and
 * authorization, checking that goods are on sale, submitting a normal order, and the seckill order
 * steps. Each method passes its arguments unchanged to the model method of the same name and wraps
 * the reply in a listener created for that call, so no two requests share a listener. Most order
 * requests take the same three values, addressId, orderList and userPointFlag. The presenter keeps
 * no state between calls and enforces no order among them; any sequence, such as checking sale
 * status before submitting, is up to the caller.
 */
package com.app.nightmall.module.cart.presenter;

import com.app.nightmall.module.cart.bean.AuthBean;
import com.app.nightmall.module.cart.bean.CommitOrderBean;
import com.app.nightmall.module.cart.bean.CommitSecOrderBean;
import com.app.nightmall.module.cart.bean.ConfirmOrderBean;
import com.app.nightmall.module.cart.bean.DefaultAddressBean;
import com.app.nightmall.module.cart.bean.PointBean;
import com.app.nightmall.module.cart.contract.OrderConfirmContract;
import com.app.nightmall.module.cart.listener.OrderConfirmListener;
import com.app.nightmall.module.order.listener.PreventScriptListener;

import java.util.List;

/**
 * Presenter for order confirmation. Every request passes a new OrderConfirmListener that forwards
 * one success callback plus Error and, except in getPoint, netError. All other callbacks are
 * empty, so the model must answer each request through the callback that matches it, or the
 * result is silently dropped.
 */
public class OrderConfirmPresenter implements OrderConfirmContract.Presenter {

    /**
     * Package-private and assigned only in the constructor. The anonymous listeners read view
     * through the enclosing instance when a reply arrives, so the reply goes to whatever view the
     * field holds at that moment.
     */
    OrderConfirmContract.Model model;
    OrderConfirmContract.View view;

    /**
     * Neither argument is checked; a null model fails on the first request, a null view only when
     * a forwarded reply arrives.
     */
    public OrderConfirmPresenter(OrderConfirmContract.Model model,OrderConfirmContract.View view){
        this.model=model;
        this.view=view;
    }

    /**
     * Takes no input. A DefaultAddressBean reply reaches getDefaultAddressSuccess and an error
     * String reaches getDefaultAddressError.
     */
    @Override
    public void defaultAddress() {
        // netError is forwarded to view.netError here and in every request but getPoint, which
        // ignores it.
        model.defaultAddress(new OrderConfirmListener() {
            @Override
            public void defaultAddressSuccessful(DefaultAddressBean defaultAddressBean) {
                view.getDefaultAddressSuccess(defaultAddressBean);
            }



            // Of the ten callbacks in this listener, seven are empty: replies meant for points,
            // order submission, authorization, the sale check or seckill are discarded if the
            // model sends them for this request.
            @Override
            public void PointSuccessful(PointBean pointBean) {

            }

            @Override
            public void commitOrderSuccessful(CommitOrderBean commitOrderBean) {

            }

            @Override
            public void defaultAuthSuccessful(AuthBean authBean) {

            }

            @Override
            public void Error(String data) {
                view.getDefaultAddressError(data);
            }

            @Override
            public void netError() {
                view.netError();
            }

            @Override
            public void goodsIsOnSaleSuccessful(String data) {

            }

            @Override
            public void secKillOrderSuccess(String data) {

            }

            // Empty in every listener except the one in secKillResult, where it carries a
            // CommitSecOrderBean.
            @Override
            public void secKillResultSuccess(CommitSecOrderBean data) {

            }

            @Override
            public void addSecOrderSuccess(String data) {

            }
        });

    }

    @Override
    public void getPoint(List<ConfirmOrderBean> orderList) {
        // orderList goes to the model as given. PointSuccessful and Error reach the view, and a
        // network failure produces no view callback.
        model.getPoint(orderList,new OrderConfirmListener() {
            // The PointBean reference goes straight to getPointSuccess without being inspected.
            @Override
            public void PointSuccessful(PointBean pointBean) {
                view.getPointSuccess(pointBean);
            }

            @Override
            public void defaultAddressSuccessful(DefaultAddressBean defaultAddressBean) {

            }

            @Override
            public void commitOrderSuccessful(CommitOrderBean commitOrderBean) {

            }

            @Override
            public void defaultAuthSuccessful(AuthBean authBean) {

            }

            @Override
            public void Error(String data) {
                view.getPointError(data);
            }

            // Left empty, which makes getPoint the one request whose network failure reaches no
            // view method; the view is not told that the request ended.
            @Override
            public void netError() {

            }

            @Override
            public void goodsIsOnSaleSuccessful(String data) {

            }

            @Override
            public void secKillOrderSuccess(String data) {

            }

            @Override
            public void secKillResultSuccess(CommitSecOrderBean data) {

            }

            @Override
            public void addSecOrderSuccess(String data) {

            }
        });

    }

    /**
     * addressId, orderList and userPointFlag go to the model unchanged; the presenter neither
     * validates them nor checks that orderList has entries.
     */
    @Override
    public void commitOrder(String addressId, List<ConfirmOrderBean> orderList, String userPointFlag) {
        // commitOrderSuccessful carries a CommitOrderBean to the view, Error goes to
        // commitOrderError and netError to the view's netError.
        model.commitOrder(addressId, orderList, userPointFlag, new OrderConfirmListener() {
            // A successful submit delivers a CommitOrderBean, unlike the seckill calls, which
            // deliver a String or a CommitSecOrderBean.
            @Override
            public void commitOrderSuccessful(CommitOrderBean commitOrderBean) {
                view.commitOrderSuccess(commitOrderBean);
            }

            // Each request has its own error method on the view, while every forwarded network
            // failure shares view.netError, so the view cannot tell from that call which request
            // failed.
            @Override
            public void Error(String data) {
                view.commitOrderError(data);
            }

            @Override
            public void PointSuccessful(PointBean pointBean) {

            }

            @Override
            public void defaultAddressSuccessful(DefaultAddressBean defaultAddressBean) {

            }



            @Override
            public void defaultAuthSuccessful(AuthBean authBean) {

            }

            @Override
            public void netError() {
                view.netError();
            }

            @Override
            public void goodsIsOnSaleSuccessful(String data) {

            }

            @Override
            public void secKillOrderSuccess(String data) {

            }

            @Override
            public void secKillResultSuccess(CommitSecOrderBean data) {

            }

            @Override
            public void addSecOrderSuccess(String data) {

            }

        });

    }

    @Override
    public void defaultAuth() {
        // Only defaultAuthSuccessful, Error and netError are forwarded.
        model.defaultAuth(new OrderConfirmListener() {
            // No input; the AuthBean reply goes to defaultAuthSuccess and an error String to
            // defaultAuthError.
            @Override
            public void defaultAuthSuccessful(AuthBean authBean) {
                view.defaultAuthSuccess(authBean);
            }



            @Override
            public void PointSuccessful(PointBean pointBean) {

            }

            @Override
            public void commitOrderSuccessful(CommitOrderBean commitOrderBean) {

            }

            @Override
            public void Error(String data) {
                view.defaultAuthError(data);
            }

            @Override
            public void defaultAddressSuccessful(DefaultAddressBean defaultAddressBean) {

            }



            @Override
            public void netError() {
                view.netError();
            }

            @Override
            public void goodsIsOnSaleSuccessful(String data) {

            }

            @Override
            public void secKillOrderSuccess(String data) {

            }

            @Override
            public void secKillResultSuccess(CommitSecOrderBean data) {

            }

            @Override
            public void addSecOrderSuccess(String data) {

            }
        });

    }

    /**
     * Takes the same three order arguments as commitOrder, and an error String goes to
     * GoodsIsOnSaleError.
     */
    @Override
    public void GoodsIsOnSale(String addressId, List<ConfirmOrderBean> orderList, String userPointFlag) {
        model.GoodsIsOnSale(addressId, orderList, userPointFlag,new OrderConfirmListener() {
            // Despite its parameter name, the answer is a String, forwarded unparsed to
            // GoodsIsOnSaleSuccess.
            @Override
            public void goodsIsOnSaleSuccessful(String goodsIsOnSaleBean) {
                view.GoodsIsOnSaleSuccess(goodsIsOnSaleBean);
            }

            @Override
            public void PointSuccessful(PointBean pointBean) {

            }

            @Override
            public void defaultAddressSuccessful(DefaultAddressBean defaultAddressBean) {

            }

            @Override
            public void commitOrderSuccessful(CommitOrderBean commitOrderBean) {

            }

            @Override
            public void defaultAuthSuccessful(AuthBean authBean) {

            }

            @Override
            public void Error(String data) {
                view.GoodsIsOnSaleError(data);
            }

            @Override
            public void netError() {
                view.netError();
            }

            @Override
            public void secKillOrderSuccess(String data) {

            }

            @Override
            public void secKillResultSuccess(CommitSecOrderBean data) {

            }

            @Override
            public void addSecOrderSuccess(String data) {

            }


        });

    }

    /**
     * Same three arguments again; the reply is a plain String forwarded to secKillOrderSuccess,
     * and an error String goes to secKillOrderError.
     */
    @Override
    public void secKillOrder(String addressId, List<ConfirmOrderBean> orderList, String userPointFlag) {
        model.secKillOrder(addressId, orderList, userPointFlag, new OrderConfirmListener() {
            @Override
            public void secKillOrderSuccess(String data) {
                view.secKillOrderSuccess(data);
            }

            @Override
            public void Error(String data) {
                view.secKillOrderError(data);
            }

            @Override
            public void PointSuccessful(PointBean pointBean) {

            }

            @Override
            public void defaultAddressSuccessful(DefaultAddressBean defaultAddressBean) {

            }



            @Override
            public void commitOrderSuccessful(CommitOrderBean commitOrderBean) {

            }

            @Override
            public void defaultAuthSuccessful(AuthBean authBean) {

            }

            @Override
            public void netError() {
                view.netError();
            }

            @Override
            public void goodsIsOnSaleSuccessful(String data) {

            }

            @Override
            public void secKillResultSuccess(CommitSecOrderBean data) {

            }

            @Override
            public void addSecOrderSuccess(String data) {

            }
        });

    }

    /**
     * Shares the arguments of secKillOrder but answers with a CommitSecOrderBean through
     * secKillResultSuccess; an error String goes to secKillResultError. The secKillOrder listener
     * ignores this callback, so each call must be answered through its own callback.
     */
    @Override
    public void secKillResult(String addressId, List<ConfirmOrderBean> orderList, String userPointFlag) {
        model.secKillResult(addressId, orderList, userPointFlag, new OrderConfirmListener() {
            @Override
            public void secKillResultSuccess(CommitSecOrderBean data) {
                view.secKillResultSuccess(data);
            }

            @Override
            public void secKillOrderSuccess(String data) {

            }

            @Override
            public void PointSuccessful(PointBean pointBean) {

            }

            @Override
            public void defaultAddressSuccessful(DefaultAddressBean defaultAddressBean) {

            }


            @Override
            public void commitOrderSuccessful(CommitOrderBean commitOrderBean) {

            }

            @Override
            public void defaultAuthSuccessful(AuthBean authBean) {

            }

            @Override
            public void Error(String data) {
                view.secKillResultError(data);
            }

            @Override
            public void netError() {
                view.netError();
            }

            @Override
            public void goodsIsOnSaleSuccessful(String data) {

            }


            @Override
            public void addSecOrderSuccess(String data) {

            }
        });

    }

    @Override
    public void preventScript(String addressId, List<ConfirmOrderBean> orderList, String userPointFlag) {
        // This request uses PreventScriptListener, which has a single reply callback. Success and
        // failure replies are therefore not separated at this layer, and the view receives
        // whatever String the model passes; a network failure goes to view.netError.
        model.preventScript(addressId, orderList, userPointFlag, new PreventScriptListener() {
            // The String is forwarded unparsed; telling an accepted reply from a rejected one is
            // left to the view.
            @Override
            public void preventScriptCallback(String data) {
                view.preventScriptCallback(data);
            }

            @Override
            public void netError() {
                view.netError();
            }
        });
    }


    @Override
    public void addSecOrder(String addressId, List<ConfirmOrderBean> orderList, String userPointFlag) {
        // Only addSecOrderSuccess, Error and netError reach the view.
        model.addSecOrder(addressId, orderList, userPointFlag, new OrderConfirmListener() {
            // The reply String goes to addSecOrderSuccess and an error String to addSecOrderError,
            // unparsed in both cases.
            @Override
            public void addSecOrderSuccess(String data) {
                view.addSecOrderSuccess(data);
            }

            @Override
            public void Error(String data) {
                view.addSecOrderError(data);
            }

            @Override
            public void PointSuccessful(PointBean pointBean) {

            }

            @Override
            public void defaultAddressSuccessful(DefaultAddressBean defaultAddressBean) {

            }


            @Override
            public void commitOrderSuccessful(CommitOrderBean commitOrderBean) {

            }

            @Override
            public void defaultAuthSuccessful(AuthBean authBean) {

            }

            @Override
            public void netError() {
                view.netError();
            }

            @Override
            public void goodsIsOnSaleSuccessful(String data) {

            }


            @Override
            public void secKillOrderSuccess(String data) {

            }

            // Empty, so a CommitSecOrderBean sent for this request is dropped; only the
            // secKillResult listener forwards that callback.
            @Override
            public void secKillResultSuccess(CommitSecOrderBean data) {

            }
        });
    }
}
