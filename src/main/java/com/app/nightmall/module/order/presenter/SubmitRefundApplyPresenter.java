/*
 * Declares a presenter for SubmitRefundApplyContract with no members of its own.
 */
package com.app.nightmall.module.order.presenter;

import com.app.nightmall.module.order.contract.SubmitRefundApplyContract;

public class SubmitRefundApplyPresenter implements SubmitRefundApplyContract.Presenter {

}
