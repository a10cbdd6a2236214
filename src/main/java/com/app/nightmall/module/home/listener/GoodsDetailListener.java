/*
 * Successful with a bean carries the goods detail; Successful with a String carries
 * GoodsDetailModel.addCart's fixed success text.
 */
package com.app.nightmall.module.home.listener;

import com.app.nightmall.module.home.bean.GoodsDetailBean;

public interface GoodsDetailListener {
    void Successful(GoodsDetailBean bean);

    void Successful(String msg);
    void Error(String msg);

    void netErro();
}
