/*
 * Declares the three sides of a lucky-bag detail load. The model call takes the presenter's four
 * strings plus a BagDetailListener. The view receives a BagDetailBean, an error message, or a
 * network failure.
 */
package com.app.nightmall.module.home.contract;

import com.app.nightmall.module.home.bean.BagDetailBean;
import com.app.nightmall.module.home.listener.BagDetailListener;

public interface BagZoneContract {
    interface View {
        void getBagDetailSuccess(BagDetailBean bagDetailBean);

        void getBagDetailError(String msg);
        void NetError();
    }

    interface Presenter {
        void getBagDetail(String goodsType, String page, String passageType,String size);
    }

    interface Model {
        void getBagDetail(String goodsType, String page, String passageType, String size,BagDetailListener listener);
    }
}
