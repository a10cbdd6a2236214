/*
 * Declares the refund submission flow. It fetches refund reasons by two strings, refundType and
 * returnState, and sends JSON strings both to commit the refund and to ask for the refund money
 * amount. All three Model calls share one SubmitRefundListener, and the View has a success/error
 * pair for each plus one netError.
 */
package com.app.nightmall.module.order.contract;

import com.app.nightmall.module.order.bean.RefundMoneyBean;
import com.app.nightmall.module.order.bean.RefundTypeBean;
import com.app.nightmall.module.order.listener.SubmitRefundListener;

public interface SubmitRefundContract {
    interface Model {
        void getRefundReason(String refundType, String returnState, SubmitRefundListener listener);

        void commitRefund(String json, SubmitRefundListener listener);

        void getRefundMoneyPoint(String json, SubmitRefundListener listener);
    }

    interface View {
        void getRefundReasonSuccess(RefundTypeBean refundTypeBean);
        void getRefundReasonError(String msg);
        void commitRefundSuccess(String msg);
        void commitRefundError(String msg);
        void netError();

        /**
         * The money lookup returns a parsed RefundMoneyBean, while a commit success arrives as a
         * plain String.
         */
        void getRefundMoneyPointSuccess(RefundMoneyBean refundMoneyBean);
        void getRefundMoneyPointError(String msg);
    }

    interface Presenter {
        void getRefundReason(String refundType, String returnState);
        void commitRefund(String json);
        void getRefundMoneyPoint(String json);

    }

}
