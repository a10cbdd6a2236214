package com.app.nightmall.module.order.contract;

import com.app.nightmall.module.order.bean.MyOrderBean;
import com.app.nightmall.module.order.listener.MyOrderListener;

public interface MyOrderContract {
    interface Model {
        /**
         * The Model spells these memmberId and pageSzie. They line up with the Presenter's
         * arguments by position only.
         */
        void getMyOrder(String memmberId, String keyword, int pageIndex, int pageSzie, MyOrderListener listener);
    }
    interface View {
        void getMyOrderSuccess(MyOrderBean myOrderBean);
        void getMyOrderError(String msg);
        /**
         * This is capitalised NetError, unlike netError in the other contracts. Implementers must
         * match this exact spelling.
         */
        void NetError();
    }
    interface Presenter {
        void getMyOrder(String memberId, String keyword, int pageIndex, int pageSize);
    }

}
