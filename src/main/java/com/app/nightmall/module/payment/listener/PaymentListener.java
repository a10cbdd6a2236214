/*
 * Receives PaymentModel results: one success method per request, Error with the server message,
 * netError when the request itself fails.
 */
package com.app.nightmall.module.payment.listener;

import com.app.nightmall.module.payment.bean.PayAliBean;
import com.app.nightmall.module.payment.bean.PayTypeBean;
import com.app.nightmall.module.payment.bean.PayWxBean;

public interface PaymentListener {
    void netError();

    void wxPaySuccess(PayWxBean data);

    void aliPaySuccess(PayAliBean data);

    void getPayTypeSuccess(PayTypeBean data);

    void Error(String mes);
}
