/*
 * Carries the place list result as a PlaceBean or an error message, with no separate
 * network-failure callback.
 */
package com.app.nightmall.module.home.listener;

import com.app.nightmall.module.home.bean.PlaceBean;

public interface PlaceListener {
    void Error(String msg);

    void getPlaceSuccessful(PlaceBean bean);
}
