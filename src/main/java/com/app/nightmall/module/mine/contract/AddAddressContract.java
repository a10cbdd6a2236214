/*
 * MVP contract for the address form with ID-card data. The Presenter offers detail loading, add,
 * update and per-side card picture upload. The Model mirrors each call, adding an
 * AddAddressListener as the last parameter. Results come back through View: separate success
 * callbacks per action, a side-tagged upload result, and separate error paths for uploads and
 * everything else. Uploads and the address save are separate calls, so the picture urls must be in
 * hand before addAddressInfo or updateAddressInfo is called.
 */
package com.app.nightmall.module.mine.contract;

import com.app.nightmall.module.mine.bean.AddressDetailBean;
import com.app.nightmall.module.mine.bean.IcCartBean;
import com.app.nightmall.module.mine.listener.AddAddressListener;

import java.io.File;

/**
 * Address add/edit contract with the ID-card fields and the ID-card picture upload (side "1"
 * face, "2" emblem). updateAddressInfo takes the address id first, then the same 22 values as
 * addAddressInfo.
 */
public interface AddAddressContract {
    interface View {
        void addAddressInfoSuccess(String msg);

        /**
         * Answers getAddressDetail, typically used to fill the form before an update.
         */
        void getAddressDetailSuccess(AddressDetailBean bean);

        /**
         * side is the value that was passed to UploadIdCardPic, so one callback serves both card
         * sides and the view routes the result by it.
         */
        void UploadIdCardPicSuccess(String side, IcCartBean bean);

        /**
         * Kept apart from onError so upload failures can be handled separately from the other
         * calls.
         */
        void UploadIdCardPicError(String msg);

        void updateAddressInfoSuccess(String msg);

        /**
         * Errors from calls other than the picture upload, which reports through its own method.
         */
        void onError(String msg);
    }

    interface Presenter {
        void UploadIdCardPic(File file, String side);

        /**
         * All 23 parameters are Strings, so a swap such as imageUrlBack with imageUrlFront, which
         * come in that order, compiles silently.
         */
        void updateAddressInfo(String id, String address, String provinceAreaCode, String provinceAreaName, String cityAreaCode,
                               String cityAreaName, String districtAreaCode, String districtAreaName,
                               String idCard, String mobile, String name, String cardAddress, String cardBirthday,
                               String cardGender, String cardName, String cardNation, String cardNum,
                               String imageUrlBack, String imageUrlFront, String issuingAuthority,
                               String validFrom, String validTo, String defaultFlag);

        /**
         * Same order as updateAddressInfo minus the leading id; defaultFlag is last.
         */
        void addAddressInfo(String address, String provinceAreaCode, String provinceAreaName, String cityAreaCode,
                            String cityAreaName, String districtAreaCode, String districtAreaName,
                            String idCard, String mobile, String name, String cardAddress, String cardBirthday,
                            String cardGender, String cardName, String cardNation, String cardNum,
                            String imageUrlBack, String imageUrlFront, String issuingAuthority,
                            String validFrom, String validTo, String defaultFlag);

        void getAddressDetail(String id);
    }

    interface Model {
        /**
         * Matches the Presenter's order exactly, followed by the listener.
         */
        void addAddressInfo(String address, String provinceAreaCode, String provinceAreaName, String cityAreaCode,
                            String cityAreaName, String districtAreaCode, String districtAreaName,
                            String idCard, String mobile, String name, String cardAddress, String cardBirthday,
                            String cardGender, String cardName, String cardNation, String cardNum,
                            String imageUrlBack, String imageUrlFront, String issuingAuthority,
                            String validFrom, String validTo, String defaultFlag, AddAddressListener listener);

        /**
         * Matches the Presenter overload, followed by the listener.
         */
        void updateAddressInfo(String id, String address, String provinceAreaCode, String provinceAreaName, String cityAreaCode,
                               String cityAreaName, String districtAreaCode, String districtAreaName,
                               String idCard, String mobile, String name, String cardAddress, String cardBirthday,
                               String cardGender, String cardName, String cardNation, String cardNum,
                               String imageUrlBack, String imageUrlFront, String issuingAuthority,
                               String validFrom, String validTo, String defaultFlag, AddAddressListener listener);

        /**
         * The listener reports back the address detail.
         */
        void getAddressDetail(String id, AddAddressListener listener);

        /**
         * side is "1" or "2", as for the Presenter, and is meant to come back unchanged in the
         * success result.
         */
        void UploadIdCardPic(File file, String side, AddAddressListener listener);
    }
}
