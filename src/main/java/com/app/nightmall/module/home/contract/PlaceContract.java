/*
 * Declares the sides of a place list load with no arguments. The view has only success and error
 * callbacks, matching PlaceListener, which has no network-failure method.
 */
package com.app.nightmall.module.home.contract;

import com.app.nightmall.module.home.bean.PlaceBean;
import com.app.nightmall.module.home.listener.PlaceListener;

public interface PlaceContract {
    interface View {
        void getPlaceListSuccess(PlaceBean bean);

        void getPlaceListError(String msg);
    }

    interface Presenter {
        void getPlaceList();
    }

    interface Model {
        void getPlaceList(PlaceListener listener);
    }
}
