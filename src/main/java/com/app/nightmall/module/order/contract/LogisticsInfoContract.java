/*
 * Declares the roles for fetching logistics by order code. The Model call takes a listener, while
 * the Presenter call takes only the order code. The View receives a LogisticsBean, an error
 * message, or a network failure.
 */
package com.app.nightmall.module.order.contract;

import com.app.nightmall.module.mine.bean.LogisticsBean;
import com.app.nightmall.module.mine.listener.LogisticsInfoListener;

public interface LogisticsInfoContract {
    interface Model {
        void getLogisticsInfo(String orderCode, LogisticsInfoListener listener);
    }
    interface View {
        void getLogisticsInfoError(String msg);
        void getLogisticsInfoSuccess(LogisticsBean logisticsBean);
        void netError();
    }
    interface Presenter {
        void getLogisticsInfo(String orderCode);
    }

}
