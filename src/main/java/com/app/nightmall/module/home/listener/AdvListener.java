/*
 * Reports an advert load as an AdvBean, an error message or a network failure message.
 */
package com.app.nightmall.module.home.listener;

import com.app.nightmall.module.home.bean.AdvBean;

public interface AdvListener {
    void Successful(AdvBean bean);

    void Error(String msg);

    void netErro(String msg);
}
