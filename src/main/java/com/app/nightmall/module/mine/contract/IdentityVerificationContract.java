package com.app.nightmall.module.mine.contract;

import com.app.nightmall.module.mine.bean.IdentityBean;
import com.app.nightmall.module.mine.listener.IdentityListener;

/**
 * Presenter methods mirror the model's, minus the IdentityListener the model reports through.
 */
public interface IdentityVerificationContract {
    public interface View {
        /**
         * This is the view's only failure callback; unlike the other contracts there is no
         * separate network-error method.
         */
        void onError(String error);

        void getIdCardInfoSuccess(IdentityBean bean);

        void addIdCardInfoSuccess(String msg);

        void updateIdCardInfoSuccess(String msg);

        void defaultIdCardInfoSuccess(String id);

        void deleteIdCardInfoSuccess(String id);
    }

    public interface Presenter {
        /**
         * The lookup is by name, number and type, not by a stored id.
         */
        void getIdCardInfo(String cardName, String cardNumber, String cardType);

        void addIdCardInfo(String cardNumberFrot, String cardNumberBack, String address);

        void updateIdCardInfo(String id, String cardNumberFrot, String cardNumberBack, String address);

        void defaultIdCardInfo(String id);

        void deleteIdCardInfo(String id);
    }

    public interface Model {
        void getIdCardInfo(String cardName, String cardNumber, String cardType, IdentityListener listener);

        void addIdCardInfo(String cardNumberFrot, String cardNumberBack, String address, IdentityListener listener);

        void updateIdCardInfo(String id, String cardNumberFrot, String cardNumberBack, String address, IdentityListener listener);

        void defaultIdCardInfo(String id, IdentityListener listener);

        void deleteIdCardInfo(String id, IdentityListener listener);
    }
}
