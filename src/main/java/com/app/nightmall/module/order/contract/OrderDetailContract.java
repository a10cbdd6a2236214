/*
 * Declares two separate requests. Order detail is keyed by orderInfoId and logistics by orderCode,
 * and both Model calls report through one shared OrderDetailListener. The View has a success and
 * error callback for each request plus a single netError.
 */
package com.app.nightmall.module.order.contract;

import com.app.nightmall.module.order.bean.OrderDetailBean;
import com.app.nightmall.module.order.bean.OrderDetailLogisBean;
import com.app.nightmall.module.order.listener.OrderDetailListener;

public interface OrderDetailContract {
    interface Model {
        void getOrderDetail(String orderInfoId, OrderDetailListener listener);

        void getLogistics(String orderCode, OrderDetailListener listener);
    }

    interface View {
        void getOrderDetailSuccess(OrderDetailBean orderDetailBean);

        void getOrderDetailError(String msg);

        /**
         * The parameter is named orderDetailBean, but its type is OrderDetailLogisBean, the
         * logistics result.
         */
        void getLogisticsSuccess(OrderDetailLogisBean orderDetailBean);

        void getLogisticsError(String msg);

        void netError();
    }

    interface Presenter {
        void getOrderDetail(String orderInfoId);

        void getLogistics(String orderCode);
    }

}
