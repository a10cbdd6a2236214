/*
 * Ties together the three payment requests: the presenter takes only an order id, the model also
 * takes a PaymentListener to call back, and the view gets a success method per request, a matching
 * error method carrying the server message, and netError for failed transport.
 */
package com.app.nightmall.module.payment.contract;

import com.app.nightmall.module.payment.bean.PayAliBean;
import com.app.nightmall.module.payment.bean.PayTypeBean;
import com.app.nightmall.module.payment.bean.PayWxBean;
import com.app.nightmall.module.payment.listener.PaymentListener;

public interface PaymentContract {
    interface Model {
        void wxUnifiedorder(String orderId, PaymentListener paymentListener);

        void aliPaySign(String orderId, PaymentListener paymentListener);

        void getPayType(PaymentListener paymentListener);

    }

    interface View {
        void netError();


        void wxUnifiedorderSuccess(PayWxBean data);


        void wxUnifiedorderError(String message);

        void aliPaySignSuccess(PayAliBean data);


        void aliPaySignError(String message);

        void getPayTypeSuccess(PayTypeBean data);


        void getPayTypeError(String message);
    }

    interface Presenter {
        void wxUnifiedorder(String orderId);

        void aliPaySign(String orderId);

        void getPayType();
    }
}
