/*
 * Reports a bag sort list load as a BagBean, an error message or a network failure message.
 */
package com.app.nightmall.module.home.listener;

import com.app.nightmall.module.home.bean.BagBean;

public interface BagSortListener {
    void Successful(BagBean bagBean);

    void Error(String msg);

    void netErro(String msg);
}
