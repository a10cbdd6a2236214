/*
 * EvalModel calls netErro both for transport failure and for a body that is not JSON.
 */
package com.app.nightmall.module.home.listener;

import com.app.nightmall.module.home.bean.EvalBean;

public interface EvalListener {
    void Successful(EvalBean bean);

    void Error(String msg);
    void netErro();

}
