/*
 * Passes a profile change from the screen to the model and relays the outcome. netErro goes to
 * view.netError, a server error message to changeUserInfoError, and the success message to
 * changeUserInfoSuccess.
 */
package com.app.nightmall.module.mine.presenter;

import com.app.nightmall.module.mine.contract.PersonalInfoContract;
import com.app.nightmall.module.mine.listener.PersonalInfoListener;

public class PersonalInfoPresenter implements PersonalInfoContract.Presenter {

    PersonalInfoContract.Model model;
    PersonalInfoContract.View view;

    public PersonalInfoPresenter(PersonalInfoContract.Model model, PersonalInfoContract.View view) {
        this.model = model;
        this.view = view;
    }


    @Override
    public void changeUserInfo(String customerId, String avator, String birthday, String mobile, String nickname, String sex, String unionId,String openId) {
        // Empty or null fields are forwarded as they are; with PersonalInfoModel they are then
        // left out of the request body.
        model.changeUserInfo(customerId, avator, birthday, mobile, nickname, sex, unionId, openId,new PersonalInfoListener() {
            @Override
            public void netErro() {
                view.netError();
            }

            @Override
            public void Error(String message) {
                view.changeUserInfoError(message);
            }

            @Override
            public void Successful(String message) {
                view.changeUserInfoSuccess(message);
            }
        });
    }
}
