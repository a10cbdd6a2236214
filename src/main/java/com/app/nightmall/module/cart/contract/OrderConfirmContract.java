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

/**
 * Order-confirmation contract. Model calls report through OrderConfirmListener, except
 * preventScript, which uses a PreventScriptListener. The Presenter mirrors the Model minus the
 * listener argument.
 */
public interface OrderConfirmContract {
    interface Model {
        /**
         * Unlike the other order calls, the third argument here is totalGoods, not totalIntegral.
         */
        void GoodsIsOnSale(String url, List<ConfirmOrderBean> confirmList, String totalGoods, OrderConfirmListener listener);

        void defaultAddress(OrderConfirmListener listener);

        void commitOrder(String url, List<ConfirmOrderBean> confirmList, String totalIntegral, OrderConfirmListener listener);

        /**
         * Takes a preventScriptResult string where the others take a url. Its outcome reaches the
         * View through the single preventScriptCallback rather than a success/error pair.
         */
        void preventScript(String preventScriptResult, List<ConfirmOrderBean> confirmList, String totalIntegral, PreventScriptListener listener);

        void getPoint(List<ConfirmOrderBean> confirmList, OrderConfirmListener listener);

        void defaultAuth(OrderConfirmListener listener);

        /**
         * secKillOrder, secKillResult and addSecOrder take the same arguments as commitOrder but
         * report to their own View callbacks.
         */
        void secKillOrder(String url, List<ConfirmOrderBean> confirmList, String totalIntegral, OrderConfirmListener listener);

        void secKillResult(String url, List<ConfirmOrderBean> confirmList, String totalIntegral, OrderConfirmListener listener);

        void addSecOrder(String url, List<ConfirmOrderBean> confirmList, String totalIntegral, OrderConfirmListener listener);
    }

    /**
     * Every request except preventScript has a matching success and error callback here; netError
     * is shared by all of them.
     */
    interface View {
        void GoodsIsOnSaleSuccess(String msg);

        void GoodsIsOnSaleError(String msg);

        void getDefaultAddressSuccess(DefaultAddressBean data);

        void getDefaultAddressError(String msg);

        void netError();

        void commitOrderSuccess(CommitOrderBean commitBean);

        void commitOrderError(String msg);

        void preventScriptCallback(String msg);

        void getPointSuccess(PointBean pointBean);

        void getPointError(String msg);

        void defaultAuthSuccess(AuthBean authBean);

        void defaultAuthError(String msg);

        void secKillOrderSuccess(String totalIntegral);

        void secKillOrderError(String msg);

        void secKillResultSuccess(CommitSecOrderBean secOrderBean);

        void secKillResultError(String msg);

        void addSecOrderSuccess(String msg);

        void addSecOrderError(String msg);
    }

    interface Presenter {
        void GoodsIsOnSale(String url, List<ConfirmOrderBean> confirmList, String totalGoods);

        void defaultAddress();

        void commitOrder(String url, List<ConfirmOrderBean> confirmList, String totalIntegral);

        void preventScript(String preventScriptResult, List<ConfirmOrderBean> confirmList, String totalIntegral);

        void getPoint(List<ConfirmOrderBean> confirmList);

        void defaultAuth();

        void secKillOrder(String url, List<ConfirmOrderBean> confirmList, String totalIntegral);

        void secKillResult(String url, List<ConfirmOrderBean> confirmList, String totalIntegral);

        void addSecOrder(String url, List<ConfirmOrderBean> confirmList, String totalIntegral);
    }
}
