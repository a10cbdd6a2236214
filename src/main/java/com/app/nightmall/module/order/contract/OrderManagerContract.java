package com.app.nightmall.module.order.contract;

import com.app.nightmall.module.order.bean.RefundableGoodsBean;
import com.app.nightmall.module.order.listener.OrderManagerListener;

public interface OrderManagerContract {
    interface Model {
        /**
         * Only managerOrder is keyed by orderCode, together with a botCode. checkRefundGoods and
         * orderPassState are keyed by orderInfoId instead.
         */
        void managerOrder(String orderCode, String botCode, OrderManagerListener listener);

        void checkRefundGoods(String orderInfoId, OrderManagerListener listener);
        void orderPassState(String orderInfoId, OrderManagerListener listener);
    }

    interface View {
        void managerOrderSuccess(String result);

        void managerOrderError(String msg);

        /**
         * The bean's getData() never returns null, so an empty result arrives as an empty list.
         */
        void checkRefundGoodsSuccess(RefundableGoodsBean refundableGoodsBean);

        void checkRefundGoodsError(String msg);

        void orderPassSuccess(String msg);

        void orderPassError(String msg);

        void netError();
    }

    interface Presenter {
        void managerOrder(String orderCode, String botCode);

        void checkRefundGoods(String orderInfoId);

        void orderPassState(String orderInfoId);

    }

}
