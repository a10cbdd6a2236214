/*
 * Connects the add/edit address screen to its model for four requests: uploading an ID card photo,
 * creating an address, updating one, and loading one for editing. Each presenter method forwards
 * its arguments unchanged to the model along with a fresh anonymous AddAddressListener. That
 * listener passes on to the view only the callbacks relevant to its request and leaves the rest
 * empty. The model and view are fixed at construction and shared by all requests, so several
 * requests can be in flight at once, each answering through its own listener.
 */
package com.app.nightmall.module.mine.presenter;

import com.app.nightmall.module.mine.bean.AddressDetailBean;
import com.app.nightmall.module.mine.bean.IcCartBean;
import com.app.nightmall.module.mine.contract.AddAddressContract;
import com.app.nightmall.module.mine.listener.AddAddressListener;

import java.io.File;

public class AddAddressPresenter implements AddAddressContract.Presenter {

    /**
     * Both are set once in the constructor and never checked for null, so a null argument fails
     * only when a request first uses it.
     */
    AddAddressContract.Model model;
    AddAddressContract.View view;

    public AddAddressPresenter(AddAddressContract.Model model,AddAddressContract.View view){
        this.model = model;
        this.view = view;
    }

    @Override
    public void UploadIdCardPic(File file,String side) {
        // The listener captures side and hands it back with the upload result. This lets the view
        // tell which side the returned IcCartBean belongs to, even if two uploads run at the same
        // time.
        model.UploadIdCardPic(file, side, new AddAddressListener() {
            @Override
            public void getUploadPicSuccessful(IcCartBean bean) {
                view.UploadIdCardPicSuccess(side,bean);
            }

            @Override
            public void netError() {

            }

            @Override
            public void onError(String message) {
                // Upload failures go to their own view method, while the three address requests
                // below share view.onError.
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

    @Override
    public void updateAddressInfo(String id, String address, String provinceAreaCode, String provinceAreaName,
                                  String cityAreaCode, String cityAreaName, String districtAreaCode,
                                  String districtAreaName, String idCard, String mobile, String name,
                                  String cardAddress, String cardBirthday, String cardGender, String cardName,
                                  String cardNation, String cardNum, String imageUrlBack, String imageUrlFront,
                                  String issuingAuthority, String validFrom, String validTo,
                                  String defaultFlag) {
        // Every argument is a String, so the compiler cannot catch two swapped values. This list
        // has to follow the model's parameter order exactly, with id first and defaultFlag last.
        model.updateAddressInfo(id, address, provinceAreaCode, provinceAreaName, cityAreaCode, cityAreaName,
                districtAreaCode, districtAreaName, idCard, mobile, name, cardAddress, cardBirthday, cardGender,
                cardName, cardNation, cardNum, imageUrlBack, imageUrlFront, issuingAuthority, validFrom, validTo,
                defaultFlag,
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
                        // Here and in addAddressInfo, success carries only the server's message.
                        // The screen can tell an update from a creation only by which view method
                        // runs.
                        view.updateAddressInfoSuccess(message);
                    }

                    @Override
                    public void getAddressDetailSuccessful(AddressDetailBean bean) {
                    }
                });
    }

    @Override
    public void addAddressInfo(String address, String provinceAreaCode, String provinceAreaName, String cityAreaCode,
                               String cityAreaName, String districtAreaCode, String districtAreaName,
                               String idCard, String mobile, String name, String cardAddress, String cardBirthday,
                               String cardGender, String cardName, String cardNation, String cardNum,
                               String imageUrlBack, String imageUrlFront, String issuingAuthority,
                               String validFrom, String validTo, String defaultFlag) {
        // Takes the same fields as updateAddressInfo without id, and the same rule about parameter
        // order applies.
        model.addAddressInfo(address, provinceAreaCode, provinceAreaName, cityAreaCode, cityAreaName,
                districtAreaCode, districtAreaName, idCard, mobile, name, cardAddress, cardBirthday, cardGender,
                cardName, cardNation, cardNum, imageUrlBack, imageUrlFront, issuingAuthority, validFrom, validTo,
                defaultFlag,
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
        // The returned AddressDetailBean goes to the view as it is; failures share view.onError
        // with the save requests.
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
