/*
 * Declares the model, view and presenter roles for signing in with a WeChat code or a QQ request
 * body. The model calls back a BindEquipListener, and the view has one success and one error
 * method per provider, plus netError.
 */
package com.app.nightmall.module.login.contract;

import com.app.nightmall.module.login.bean.QQBean;
import com.app.nightmall.module.login.bean.WxBean;
import com.app.nightmall.module.login.listener.BindEquipListener;

/**
 * 绑定第三方账号监听
 */
public interface BindEquipContract {

    /**
     * Each model method takes the listener that receives its result, so the model holds no state
     * between calls.
     */
    interface Model {
        void loginWx(String code, BindEquipListener listener);

        void loginQQ(String body, BindEquipListener listener);
    }

    interface View {
        void loginWxSuccess(WxBean bean);

        void loginWxError(String msg);

        void loginQQSuccess(QQBean bean);

        void loginQQError(String msg);

        void netError();
    }

    interface Presenter {
        void loginWx(String code);

        void loginQQ(String body);
    }
}
