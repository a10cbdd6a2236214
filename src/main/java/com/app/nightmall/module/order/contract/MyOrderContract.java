/*
 * Declares the roles for loading a paged order list. The Presenter takes the same four arguments,
 * in the same order, as the Model.
 */
package com.app.nightmall.module.order.contract;

import com.app.nightmall.module.order.bean.MyOrderBean;
import com.app.nightmall.module.order.listener.MyOrderListener;

public interface MyOrderContract {
    interface Model {
        void getMyOrder(String name, String status, int page, int size, MyOrderListener listener);
    }
    interface View {
        void getMyOrderSuccess(MyOrderBean myOrderBean);
        void getMyOrderError(String msg);
        /**
         * Spelled with a capital N, unlike netError in the sibling contracts, so implementers must
         * match this exact name.
         */
        void NetError();
    }
    interface Presenter {
        void getMyOrder(String name, String status, int page, int size);
    }

}
