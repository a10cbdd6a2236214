/*
 * Declares a single profile-update flow. The presenter takes the customer id and profile fields,
 * and the model takes the same eight strings plus a PersonalInfoListener. The view gets a String
 * on success, a message on error, or netError.
 */
package com.app.nightmall.module.mine.contract;

import com.app.nightmall.module.mine.listener.PersonalInfoListener;

public interface PersonalInfoContract {
    interface View {
        void changeUserInfoSuccess(String jsonData);
        void changeUserInfoError(String msg);
        void netError();
    }

    interface Presenter {
        void changeUserInfo(String customerId,
                            String avator, String birthday, String mobile, String nickname, String sex, String unionId, String openId);
    }

    interface Model {
        /**
         * Uses the same argument order as the presenter, with the listener last. All eight values
         * are Strings, so the compiler will not catch swapped arguments.
         */
        void changeUserInfo(String customerId,
                            String avator, String birthday, String mobile, String nickname, String sex, String unionId, String openId, PersonalInfoListener listener);
    }
}
