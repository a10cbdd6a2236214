/*
 * Requests the goods sort list, which takes no arguments, and routes the model's reply to the
 * view. A new listener is created on each call. It maps a GoodsSortBean to getGoodsSortSuccess,
 * error text to getGoodsSortError, and a network failure to NetError.
 */
package com.app.nightmall.module.home.presenter;

import com.app.nightmall.module.home.bean.GoodsSortBean;
import com.app.nightmall.module.home.contract.GoodsSortContract;
import com.app.nightmall.module.home.listener.GoodsSortListener;

public class GoodsSortPresenter implements GoodsSortContract.Presenter {

    GoodsSortContract.Model model;
    GoodsSortContract.View view;

    public GoodsSortPresenter(GoodsSortContract.Model model,GoodsSortContract.View view){
        this.model = model;
        this.view = view;
    }

    @Override
    public void getGoodsSort() {
        model.getGoodsSort(new GoodsSortListener() {
            @Override
            public void Successful(GoodsSortBean successful) {
                view.getGoodsSortSuccess(successful);
            }

            @Override
            public void Error(String error) {
                view.getGoodsSortError(error);
            }

            @Override
            public void netError() {
                view.NetError();
            }
        });
    }
}
