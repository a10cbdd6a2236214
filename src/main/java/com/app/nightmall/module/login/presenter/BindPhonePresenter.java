/*
 * Sends phone, WeChat and QQ binding requests through the model and reports each result to the
 * view. Each of the three methods builds its own listener, so a success or server error goes to
 * the view method for that binding kind. A network failure from any of them goes to the single
 * shared netError view call. No state is held apart from the model and view passed in.
 */
package com.app.nightmall.module.login.presenter;

import com.app.nightmall.module.login.contract.BindPhoneContract;
import com.app.nightmall.module.login.listener.BindPhoneListener;

public class BindPhonePresenter implements BindPhoneContract.Presenter {
    BindPhoneContract.Model model;
    BindPhoneContract.View view;

    public BindPhonePresenter(BindPhoneContract.Model model, BindPhoneContract.View view) {
        this.model = model;
        this.view = view;
    }

    @Override
    public void bindPhone(String body) {
        // The success payload (empty for phone binding) is handed to the view unchanged.
        model.bindPhone(body, new BindPhoneListener() {
            @Override
            public void Successful(String message) {
                view.bindPhoneSuccess(message);
            }

            @Override
            public void Error(String message) {
                view.bindPhoneError(message);
            }

            @Override
            public void netError() {
                view.netError();
            }
        });
    }

    @Override
    public void bindWx(String code) {
        model.bindWx(code, new BindPhoneListener() {
            @Override
            public void Successful(String message) {
                view.bindWxSuccess(message);
            }

            @Override
            public void Error(String message) {
                view.bindWxError(message);
            }

            // Network failures are not told apart by binding kind, so this call alone does not
            // tell the view which request failed.
            @Override
            public void netError() {
                view.netError();
            }
        });
    }

    @Override
    public void bindQQ(String body) {
        // QQ binding uses the same three-way mapping, routed to the QQ-specific view methods.
        model.bindQQ(body, new BindPhoneListener() {
            @Override
            public void Successful(String message) {
                view.bindQQSuccess(message);
            }

            @Override
            public void Error(String message) {
                view.bindQQError(message);
            }

            @Override
            public void netError() {
                view.netError();
            }
        });
    }
}
