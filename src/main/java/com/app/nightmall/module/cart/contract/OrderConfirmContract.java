/*
 * Describes the order-confirmation screen as a Model, a View and a Presenter. Most Model calls
 * take the chosen address id, the list of items being confirmed and a userPointFlag, and report
 * back through OrderConfirmListener; preventScript alone uses PreventScriptListener. The Presenter
 * repeats each Model method without the listener. The View gets a success and an error method per
 * operation plus one shared netError.
 */
package com.app.nightmall.module.cart.contract;

import com.app.nightmall.module.cart.bean.AuthBean;
import com.app.nightmall.module.cart.bean.CommitOrderBean;
import com.app.nightmall.module.cart.bean.CommitSecOrderBean;
import com.app.nightmall.module.cart.bean.ConfirmOrderBean;
import com.app.nightmall.module.cart.bean.DefaultAddressBean;
import com.app.nightmall.module.cart.bean.PointBean;
import com.app.nightmall.module.cart.listener.OrderConfirmListener;
import com.app.nightmall.module.order.listener.PreventScriptListener;

import java.util.List;

public interface OrderConfirmContract {
    interface Model {
        void GoodsIsOnSale(String addressId, List<ConfirmOrderBean> orderList, String userPointFlag, OrderConfirmListener listener);

        void defaultAddress(OrderConfirmListener listener);

        void commitOrder(String addressId, List<ConfirmOrderBean> orderList, String userPointFlag, OrderConfirmListener listener);

        /**
         * Its reply reaches the View through the single preventScriptCallback rather than a
         * success/error pair; a network failure reaches it through netError.
         */
        void preventScript(String addressId, List<ConfirmOrderBean> orderList, String userPointFlag, PreventScriptListener listener);

        /**
         * Unlike the order calls it needs only the item list, with no address id or point flag.
         */
        void getPoint(List<ConfirmOrderBean> orderList, OrderConfirmListener listener);

        /**
         * Takes no arguments, like defaultAddress; both answer through the listener with a bean
         * rather than a message.
         */
        void defaultAuth(OrderConfirmListener listener);

        /**
         * The secKill and sec-order calls take the same arguments as commitOrder and differ only
         * in their callbacks; secKillResult alone answers with a CommitSecOrderBean.
         */
        void secKillOrder(String addressId, List<ConfirmOrderBean> orderList, String userPointFlag, OrderConfirmListener listener);

        void secKillResult(String addressId, List<ConfirmOrderBean> orderList, String userPointFlag, OrderConfirmListener listener);

        void addSecOrder(String addressId, List<ConfirmOrderBean> orderList, String userPointFlag, OrderConfirmListener listener);
    }

    interface View {
        void GoodsIsOnSaleSuccess(String msg);

        void GoodsIsOnSaleError(String msg);

        void getDefaultAddressSuccess(DefaultAddressBean data);

        void getDefaultAddressError(String msg);

        /**
         * One network-failure callback serves every operation, preventScript included.
         */
        void netError();

        void commitOrderSuccess(CommitOrderBean commitBean);

        void commitOrderError(String msg);

        void preventScriptCallback(String msg);

        void getPointSuccess(PointBean pointBean);

        void getPointError(String msg);

        void defaultAuthSuccess(AuthBean authBean);

        void defaultAuthError(String msg);

        /**
         * Receives a raw string, whereas secKillResultSuccess receives a parsed
         * CommitSecOrderBean.
         */
        void secKillOrderSuccess(String result);

        void secKillOrderError(String msg);

        void secKillResultSuccess(CommitSecOrderBean secOrderBean);

        void secKillResultError(String msg);

        void addSecOrderSuccess(String msg);

        void addSecOrderError(String msg);
    }

    interface Presenter {
        /**
         * These methods return nothing and take no listener, so results reach the screen only
         * through View callbacks.
         */
        void GoodsIsOnSale(String addressId, List<ConfirmOrderBean> orderList, String userPointFlag);

        void defaultAddress();

        void commitOrder(String addressId, List<ConfirmOrderBean> orderList, String userPointFlag);

        void preventScript(String addressId, List<ConfirmOrderBean> orderList, String userPointFlag);

        void getPoint(List<ConfirmOrderBean> orderList);

        void defaultAuth();

        void secKillOrder(String addressId, List<ConfirmOrderBean> orderList, String userPointFlag);

        void secKillResult(String addressId, List<ConfirmOrderBean> orderList, String userPointFlag);

        void addSecOrder(String addressId, List<ConfirmOrderBean> orderList, String userPointFlag);
    }
}
