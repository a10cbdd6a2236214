/*
 * GoodsModel calls netError for transport failures and for bodies that are not JSON.
 */
package com.app.nightmall.module.home.listener;

import com.app.nightmall.module.home.bean.GoodsBean;

public interface GoodsListener {
    void Successful(GoodsBean bean);

    void Error(String msg);

    void netError();
}
