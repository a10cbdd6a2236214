package com.app.nightmall.module.mine.presenter;

import com.app.nightmall.module.mine.bean.AddressDetailBean;
import com.app.nightmall.module.mine.bean.IcCartBean;
import com.app.nightmall.module.mine.contract.AddAddressContract;
import com.app.nightmall.module.mine.listener.AddAddressListener;

import java.io.File;

/**
 * Relays address and ID-card-image calls to the model. Every call implements the whole
 * AddAddressListener but forwards only the callbacks that belong to it.
 */
public class AddAddressPresenter implements AddAddressContract.Presenter {

    AddAddressContract.Model model;
    AddAddressContract.View view;

    public AddAddressPresenter(AddAddressContract.Model model,AddAddressContract.View view){
        this.model = model;
        this.view = view;
    }

    @Override
    public void UploadIdCardPic(File file,String side) {
        // side is captured and handed back with the result so the view can tell which image upload
        // finished.
        model.UploadIdCardPic(file, side, new AddAddressListener() {
            @Override
            public void getUploadPicSuccessful(IcCartBean bean) {
                view.UploadIdCardPicSuccess(side,bean);
            }

            // netError is empty here, so a network failure during upload produces no view call.
            @Override
            public void netError() {

            }

            @Override
            public void onError(String message) {
                view.UploadIdCardPicError(message);
            }

            @Override
            public void Successful(String message) {

            }

            @Override
            public void getAddressDetailSuccessful(AddressDetailBean bean) {
            }
        });
    }

    /**
     * All 23 arguments are Strings passed by position. The order must match the model signature
     * exactly, because a swapped pair still compiles.
     */
    @Override
    public void updateAddressInfo(String areaId, String areaText, String detailAddress, String id,
                                  String realName, String telephone, String address, String advertise,
                                  String age, String cardName, String cardPhone, String cardType,
                                  String customerId, String defaultFlag, String fansNum, String tag,
                                  String accountId, String bank, String bankNumber, String frontUrl,
                                  String idCard, String oppositeUrl,
                                  String houseVisitBeginDate) {
        model.updateAddressInfo(areaId, areaText, detailAddress, id, realName, telephone, address,
                advertise, age, cardName, cardPhone, cardType, customerId, defaultFlag, fansNum, tag,
                accountId, bank, bankNumber, frontUrl, idCard, oppositeUrl, houseVisitBeginDate,
                new AddAddressListener() {
                    // As in the other address calls here, a network failure does not reach the
                    // view.
                    @Override
                    public void netError() {
                    }

                    @Override
                    public void getUploadPicSuccessful(IcCartBean bean) {
                    }

                    @Override
                    public void onError(String message) {
                        view.onError(message);
                    }

                    @Override
                    public void Successful(String message) {
                        view.updateAddressInfoSuccess(message);
                    }

                    @Override
                    public void getAddressDetailSuccessful(AddressDetailBean bean) {
                    }
                });
    }

    /**
     * The argument order differs from updateAddressInfo: customerId and defaultFlag come third and
     * fourth here, and detailAddress fifth.
     */
    @Override
    public void addAddressInfo(String areaId, String areaText, String customerId, String defaultFlag,
                               String detailAddress, String fansNum, String realName, String telephone,
                               String address, String advertise, String age, String cardName, String cardPhone,
                               String cardType, String tag, String accountId, String bank, String bankNumber,
                               String frontUrl, String idCard, String oppositeUrl,
                               String houseVisitBeginDate) {
        model.addAddressInfo(areaId, areaText, customerId, defaultFlag, detailAddress, fansNum,
                realName, telephone, address, advertise, age, cardName, cardPhone, cardType, tag,
                accountId, bank, bankNumber, frontUrl, idCard, oppositeUrl, houseVisitBeginDate,
                new AddAddressListener() {
                    @Override
                    public void netError() {
                    }

                    @Override
                    public void getUploadPicSuccessful(IcCartBean bean) {
                    }

                    @Override
                    public void onError(String message) {
                        view.onError(message);
                    }

                    @Override
                    public void Successful(String message) {
                        view.addAddressInfoSuccess(message);
                    }

                    @Override
                    public void getAddressDetailSuccessful(AddressDetailBean bean) {

                    }
                });
    }

    @Override
    public void getAddressDetail(String id) {
        // Only getAddressDetailSuccessful and onError forward. Errors from all address calls share
        // view.onError, while upload errors go to UploadIdCardPicError.
        model.getAddressDetail(id, new AddAddressListener() {
            @Override
            public void getAddressDetailSuccessful(AddressDetailBean bean) {
                view.getAddressDetailSuccess(bean);
            }

            @Override
            public void netError() {

            }

            @Override
            public void getUploadPicSuccessful(IcCartBean bean) {
            }

            @Override
            public void onError(String message) {
                view.onError(message);
            }

            @Override
            public void Successful(String message) {
            }
        });
    }


}
