/*
 * Forwards WeChat and QQ login codes to the model and relays each asynchronous outcome to the
 * view. Both methods give the model an anonymous listener of one shared type. Success, server
 * error and network failure map onto the matching view call, and the callback for the other
 * platform does nothing. The presenter keeps no state beyond the model and view given to its
 * constructor.
 */
package com.app.nightmall.module.login.presenter;

import com.app.nightmall.module.login.bean.QQBean;
import com.app.nightmall.module.login.bean.WxBean;
import com.app.nightmall.module.login.contract.BindEquipContract;
import com.app.nightmall.module.login.listener.BindEquipListener;

public class BindEquipPresenter implements BindEquipContract.Presenter {
    /**
     * Both collaborators are set once in the constructor and are read by every callback; neither
     * is checked for null.
     */
    BindEquipContract.Model model;
    BindEquipContract.View view;

    public BindEquipPresenter(BindEquipContract.Model model, BindEquipContract.View view) {
        this.model = model;
        this.view = view;
    }

    @Override
    public void loginWx(String code) {
        // The shared listener also carries QQ callbacks, left empty here.
        model.loginWx(code, new BindEquipListener() {
            @Override
            public void qqSuccessful(QQBean qqBean) {

            }

            @Override
            public void wxSuccessful(WxBean wxBean) {
                view.loginWxSuccess(wxBean);
            }

            @Override
            public void netError() {
                view.netError();
            }

            @Override
            public void Error(String message) {
                view.loginWxError(message);
            }
        });
    }

    @Override
    public void loginQQ(String code) {
        // Mirrors the WeChat flow.
        model.loginQQ(code, new BindEquipListener() {
            @Override
            public void qqSuccessful(QQBean qqBean) {
                view.loginQQSuccess(qqBean);
            }

            // A WeChat result arriving on the QQ request is dropped.
            @Override
            public void wxSuccessful(WxBean wxBean) {

            }

            @Override
            public void netError() {
                view.netError();
            }

            @Override
            public void Error(String message) {
                view.loginQQError(message);
            }
        });
    }
}
