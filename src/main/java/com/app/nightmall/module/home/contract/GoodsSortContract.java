/*
 * Declares the sides of a goods sort load that takes no arguments. The model reports through a
 * GoodsSortListener, and the view receives a GoodsSortBean, a message, or a network failure.
 */
package com.app.nightmall.module.home.contract;

import com.app.nightmall.module.home.bean.GoodsSortBean;
import com.app.nightmall.module.home.listener.GoodsSortListener;

public interface GoodsSortContract {
    interface View {
        void getGoodsSortSuccess(GoodsSortBean bean);

        void getGoodsSortError(String msg);
        void NetError();
    }

    interface Presenter {
        void getGoodsSort();
    }

    interface Model {
        void getGoodsSort(GoodsSortListener listener);
    }
}
