package com.app.nightmall.module.order.contract;

import com.app.nightmall.module.order.bean.RefundMoneyBean;
import com.app.nightmall.module.order.bean.RefundTypeBean;
import com.app.nightmall.module.order.listener.SubmitRefundListener;

public interface SubmitRefundContract {
    /**
     * All three requests report through one SubmitRefundListener.
     */
    interface Model {
        void getRefundReason(String goodsId, String type, SubmitRefundListener listener);

        void commitRefund(String refundInfo, SubmitRefundListener listener);

        /**
         * The Model's money-point lookup takes goodsId, but the Presenter's getRefundMoneyPoint
         * takes orderInfoId.
         */
        void getRefundMoneyPoint(String goodsId, SubmitRefundListener listener);
    }

    interface View {
        void getRefundReasonSuccess(RefundTypeBean refundTypeBean);
        void getRefundReasonError(String msg);
        void commitRefundSuccess(String msg);
        void commitRefundError(String msg);
        void netError();

        void getRefundMoneyPointSuccess(RefundMoneyBean refundMoneyBean);
        void getRefundMoneyPointError(String msg);
    }

    interface Presenter {
        void getRefundReason(String goodsId, String type);
        /**
         * The Presenter names this memberId, while the Model's commitRefund takes refundInfo.
         */
        void commitRefund(String memberId);
        void getRefundMoneyPoint(String orderInfoId);

    }

}
