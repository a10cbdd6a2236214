package com.app.nightmall.support;

import com.app.nightmall.base.UserInfoUtils;
import com.app.nightmall.module.login.bean.CodeBean;
import com.app.nightmall.module.login.bean.LoginBean;
import com.app.nightmall.module.login.bean.UserInfoBean;
import com.app.nightmall.module.login.contract.LoginContract;
import com.app.nightmall.module.login.contract.MobileCodeContract;
import com.app.nightmall.module.login.contract.UserInfoContract;
import com.app.nightmall.module.login.model.LoginModel;
import com.app.nightmall.module.login.model.MobileCodeModel;
import com.app.nightmall.module.login.model.UserInfoModel;
import com.app.nightmall.module.login.presenter.LoginPresenter;
import com.app.nightmall.module.login.presenter.MobileCodePresenter;
import com.app.nightmall.module.login.presenter.UserInfoPresenter;

/**
 * Phone login through the app's own presenters and models, for tests that need a logged-in user.
 */
public final class Session {
    private Session() {
    }

    /** What the login screens' presenters hand their view. */
    public static class Views implements MobileCodeContract.View, LoginContract.View, UserInfoContract.View {
        public CodeBean code;
        public LoginBean login;
        public UserInfoBean userInfo;
        /** The last error message shown (getCodeError, loginError, getUserInfoError), "net" for netError. */
        public String error;

        @Override
        public void getCodeSuccess(CodeBean bean) {
            code = bean;
        }

        @Override
        public void getCodeError(String msg) {
            error = msg;
        }

        @Override
        public void loginSuccess(LoginBean bean) {
            login = bean;
        }

        @Override
        public void loginError(String msg) {
            error = msg;
        }

        @Override
        public void getUserInfoSuccess(UserInfoBean bean) {
            userInfo = bean;
        }

        @Override
        public void getUserInfoError(String msg) {
            error = msg;
        }

        @Override
        public void netError() {
            error = "net";
        }

        /** Asks for an SMS code and returns the one the server sent. */
        public String requestCode(String phone) {
            new MobileCodePresenter(new MobileCodeModel(), this).getCode(phone, "1");
            Mall.idleUntil("SMS code for " + phone, () -> code != null || error != null);
            return Mall.smsCode(phone);
        }

        public void login(String phone, String smsCode) {
            new LoginPresenter(new LoginModel(), this).login(phone, smsCode);
            Mall.idleUntil("login of " + phone, () -> login != null || error != null);
        }

        public void userInfo() {
            new UserInfoPresenter(new UserInfoModel(), this).getUserInfo();
            Mall.idleUntil("user info", () -> userInfo != null || error != null);
        }
    }

    /** Logs in a new user (a phone no one has used yet) and returns his member id. */
    public static String newUser() {
        return login(Mall.newPhone()).getData().getId();
    }

    /**
     * Logs in with phone as RegisterActivity does (SMS code, login, token saved, user info saved)
     * and returns the user's info.
     */
    public static UserInfoBean login(String phone) {
        Views v = new Views();
        v.login(phone, v.requestCode(phone));
        if (v.login == null) {
            throw new AssertionError("login of " + phone + " refused: " + v.error);
        }
        UserInfoUtils.setUserToken(v.login.getData().getToken());
        v.userInfo();
        if (v.userInfo == null) {
            throw new AssertionError("user info of " + phone + ": " + v.error);
        }
        UserInfoUtils.saveData(v.userInfo);
        return v.userInfo;
    }
}
