/*
 * Passes order-list queries (name, status, page, size) to the model and routes the model's
 * success, error and network-failure callbacks to the matching view methods.
 */
package com.app.nightmall.module.order.presenter;

import com.app.nightmall.module.order.bean.MyOrderBean;
import com.app.nightmall.module.order.contract.MyOrderContract;
import com.app.nightmall.module.order.listener.MyOrderListener;

public class MyOrderPresenter implements MyOrderContract.Presenter {

    MyOrderContract.View view;

    MyOrderContract.Model model;

    public MyOrderPresenter(MyOrderContract.Model model, MyOrderContract.View view) {
        this.model = model;
        this.view = view;
    }

    @Override
    public void getMyOrder(String name, String status, int page, int size) {
        // A new listener is made on each call, so each page request reports through its own
        // callbacks.
        model.getMyOrder(name, status, page, size, new MyOrderListener() {
            @Override
            public void Successful(MyOrderBean myOrderBean) {
                view.getMyOrderSuccess(myOrderBean);
            }

            @Override
            public void Error(String error) {
                view.getMyOrderError(error);
            }

            @Override
            public void netError() {
                // Network failures go to NetError, apart from server errors, which go to
                // getMyOrderError.
                view.NetError();
            }
        });
    }
}
