/*
 * Declares only a parameterless Model method with no listener, and leaves the View and Presenter
 * interfaces empty.
 */
package com.app.nightmall.module.order.contract;

public interface SubmitRefundApplyContract {
    interface Model {
        void getRefundDetailInfo();
    }

    interface View {
    }

    interface Presenter {
    }

}
