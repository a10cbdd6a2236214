/*
 * Declares the view, presenter and model for listing, adding, editing, defaulting and deleting
 * identity-card records. Presenter and model methods return void, so every result comes back
 * through callbacks. The view has one success callback per operation, and its single onError
 * covers every failure. Only the lookup takes paging arguments, and those are passed as strings
 * rather than numbers.
 */
package com.app.nightmall.module.mine.contract;

import com.app.nightmall.module.mine.bean.IdentityBean;
import com.app.nightmall.module.mine.listener.IdentityListener;

public interface IdentityVerificationContract {
    public interface View {
        void onError(String error);

        void getIdCardInfoSuccess(IdentityBean bean);

        void addIdCardInfoSuccess(String msg);

        void updateIdCardInfoSuccess(String msg);

        void defaultIdCardInfoSuccess(String msg);

        void deleteIdCardInfoSuccess(String msg);
    }

    public interface Presenter {
        /**
         * The lookup is by member id, one page at a time.
         */
        void getIdCardInfo(String memberId, String page, String size);

        /**
         * Takes no id, since the record to create is given only by its name, card number and
         * defaultFlag. Update takes the id as its first argument.
         */
        void addIdCardInfo(String realName, String idCard, String defaultFlag);

        void updateIdCardInfo(String id, String realName, String idCard, String defaultFlag);

        void defaultIdCardInfo(String id);

        void deleteIdCardInfo(String id);
    }

    /**
     * Mirrors the presenter signatures, with an IdentityListener added as the last argument. That
     * listener has one Error callback for all failures and no separate network-error method.
     */
    public interface Model {
        void getIdCardInfo(String memberId, String page, String size, IdentityListener listener);

        void addIdCardInfo(String realName, String idCard, String defaultFlag, IdentityListener listener);

        void updateIdCardInfo(String id, String realName, String idCard, String defaultFlag, IdentityListener listener);

        void defaultIdCardInfo(String id, IdentityListener listener);

        void deleteIdCardInfo(String id, IdentityListener listener);
    }
}
