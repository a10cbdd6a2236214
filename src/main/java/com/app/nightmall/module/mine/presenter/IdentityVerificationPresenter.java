/*
 * Connects the identity screen to its model through IdentityVerificationContract: it fetches a
 * paged list of ID cards and adds, deletes, updates or marks one as default. Each method builds an
 * anonymous IdentityListener that implements all six callbacks. The listener forwards just the
 * success callback that matches its request, plus Error, and leaves the rest empty. Every failure,
 * whatever its cause, reaches the same view.onError.
 */
package com.app.nightmall.module.mine.presenter;

import com.app.nightmall.module.mine.bean.IdentityBean;
import com.app.nightmall.module.mine.contract.IdentityVerificationContract;
import com.app.nightmall.module.mine.listener.IdentityListener;

public class IdentityVerificationPresenter implements IdentityVerificationContract.Presenter {

    /**
     * Set once in the constructor; every request uses the same model and view.
     */
    IdentityVerificationContract.Model model;
    IdentityVerificationContract.View view;

    public IdentityVerificationPresenter(IdentityVerificationContract.Model model, IdentityVerificationContract.View view) {
        this.model = model;
        this.view = view;
    }

    @Override
    public void getIdCardInfo(String memberId, String page, String size) {
        // page and size stay Strings and are passed on unchanged, and the IdentityBean that comes
        // back is given to the view whole.
        model.getIdCardInfo(memberId, page, size, new IdentityListener() {
            @Override
            public void getIdCardInfoSuccess(IdentityBean identityBean) {
                view.getIdCardInfoSuccess(identityBean);
            }

            @Override
            public void addIdCardInfoSuccess(String msg) {

            }

            @Override
            public void deleteIdCardInfoSuccess(String msg) {

            }

            @Override
            public void updateIdCardInfoSuccess(String msg) {

            }

            @Override
            public void defaultIdCardInfoSuccess(String msg) {

            }

            @Override
            public void Error(String message) {
                // With IdentityVerificationModel as the model, this text is either the server's
                // message or the fixed network-trouble text. The fixed text covers transport
                // failures and unparseable bodies alike.
                view.onError(message);
            }
        });
    }

    @Override
    public void addIdCardInfo(String realName, String idCard, String defaultFlag) {
        // Add, update, delete and set-default each return only a message on success, so the view
        // gets no refreshed list from them.
        model.addIdCardInfo(realName, idCard, defaultFlag, new IdentityListener() {
            @Override
            public void addIdCardInfoSuccess(String msg) {
                view.addIdCardInfoSuccess(msg);
            }

            @Override
            public void getIdCardInfoSuccess(IdentityBean identityBean) {

            }

            @Override
            public void deleteIdCardInfoSuccess(String msg) {

            }

            @Override
            public void updateIdCardInfoSuccess(String msg) {

            }

            @Override
            public void defaultIdCardInfoSuccess(String msg) {

            }

            @Override
            public void Error(String message) {
                view.onError(message);
            }
        });
    }

    @Override
    public void deleteIdCardInfo(String id) {
        // id is forwarded unchanged; with IdentityVerificationModel it becomes the last path
        // segment of the DELETE URL.
        model.deleteIdCardInfo(id, new IdentityListener() {
            @Override
            public void deleteIdCardInfoSuccess(String msg) {
                view.deleteIdCardInfoSuccess(msg);
            }

            @Override
            public void addIdCardInfoSuccess(String msg) {

            }

            @Override
            public void getIdCardInfoSuccess(IdentityBean identityBean) {

            }

            @Override
            public void updateIdCardInfoSuccess(String msg) {

            }

            @Override
            public void defaultIdCardInfoSuccess(String msg) {

            }

            @Override
            public void Error(String message) {
                view.onError(message);
            }
        });
    }

    @Override
    public void updateIdCardInfo(String id, String realName, String idCard, String defaultFlag) {
        // The arguments follow the model's signature, with id first. Since all are Strings, a swap
        // would still compile and send the wrong values.
        model.updateIdCardInfo(id, realName, idCard, defaultFlag, new IdentityListener() {
            @Override
            public void updateIdCardInfoSuccess(String msg) {
                view.updateIdCardInfoSuccess(msg);
            }

            @Override
            public void addIdCardInfoSuccess(String msg) {

            }

            @Override
            public void deleteIdCardInfoSuccess(String msg) {

            }

            @Override
            public void getIdCardInfoSuccess(IdentityBean identityBean) {

            }

            @Override
            public void defaultIdCardInfoSuccess(String msg) {

            }

            @Override
            public void Error(String message) {
                view.onError(message);
            }
        });
    }

    @Override
    public void defaultIdCardInfo(String id) {
        // IdentityVerificationModel's defaultIdCardInfo calls only defaultIdCardInfoSuccess or
        // Error, so with that model the four empty callbacks below are never reached.
        model.defaultIdCardInfo(id, new IdentityListener() {
            @Override
            public void defaultIdCardInfoSuccess(String msg) {
                view.defaultIdCardInfoSuccess(msg);
            }

            @Override
            public void addIdCardInfoSuccess(String msg) {

            }

            @Override
            public void deleteIdCardInfoSuccess(String msg) {

            }

            @Override
            public void updateIdCardInfoSuccess(String msg) {

            }

            @Override
            public void getIdCardInfoSuccess(IdentityBean identityBean) {

            }

            @Override
            public void Error(String message) {
                view.onError(message);
            }
        });
    }
}
