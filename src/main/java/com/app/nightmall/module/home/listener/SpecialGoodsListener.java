/*
 * Reports a special goods load as a SpecialGoodsBean, an error message or an argument-less network
 * failure.
 */
package com.app.nightmall.module.home.listener;

import com.app.nightmall.module.home.bean.SpecialGoodsBean;

public interface SpecialGoodsListener {
    void Successful(SpecialGoodsBean bean);

    void Error(String msg);
    void netError();
}
