/*
 * Forwards an order's logistics lookup to the model and maps each of the listener's three outcomes
 * to its own view method. The outcomes are the parsed LogisticsBean, the server's error message,
 * and a network failure that carries no message.
 */
package com.app.nightmall.module.mine.presenter;

import com.app.nightmall.module.mine.bean.LogisticsBean;
import com.app.nightmall.module.mine.listener.LogisticsInfoListener;
import com.app.nightmall.module.order.contract.LogisticsInfoContract;

public class LogisticsInfoPresenter implements LogisticsInfoContract.Presenter {


    LogisticsInfoContract.Model model;
    LogisticsInfoContract.View view;

    public LogisticsInfoPresenter(LogisticsInfoContract.Model model, LogisticsInfoContract.View view) {
        this.model = model;
        this.view = view;
    }


    @Override
    public void getLogisticsInfo(String orderCode) {
        // orderCode is passed through unchanged; with LogisticsInfoModel it becomes the GET query
        // parameter.
        model.getLogisticsInfo(orderCode, new LogisticsInfoListener() {
            @Override
            public void getLogisticsInfoSuccessful(LogisticsBean logisticsBean) {
                view.getLogisticsInfoSuccess(logisticsBean);
            }

            @Override
            public void Error(String message) {
                view.getLogisticsInfoError(message);
            }

            @Override
            public void netError() {
                view.netError();
            }
        });
    }
}
