/*
 * Callbacks for the order-confirmation requests: one success method per operation, carrying a bean
 * or a message, plus one Error and one netError shared by all. Whoever receives them must tell the
 * operations apart by which request it issued.
 */
package com.app.nightmall.module.cart.listener;

import com.app.nightmall.module.cart.bean.AuthBean;
import com.app.nightmall.module.cart.bean.CommitOrderBean;
import com.app.nightmall.module.cart.bean.CommitSecOrderBean;
import com.app.nightmall.module.cart.bean.DefaultAddressBean;
import com.app.nightmall.module.cart.bean.PointBean;

public interface OrderConfirmListener {
    void goodsIsOnSaleSuccessful(String msg);

    void Error(String msg);

    void defaultAddressSuccessful(DefaultAddressBean data);

    void netError();

    void commitOrderSuccessful(CommitOrderBean data);

    void PointSuccessful(PointBean pointBean);

    void defaultAuthSuccessful(AuthBean authBean);

    void secKillResultSuccess(CommitSecOrderBean data);

    void secKillOrderSuccess(String msg);

    void addSecOrderSuccess(String msg);
}
