/*
 * Connects the delivery address screen to its model for three requests: loading the list, deleting
 * one address and marking one as default. Each call gives the model a fresh listener that forwards
 * only the callbacks belonging to that request.
 */
package com.app.nightmall.module.mine.presenter;

import com.app.nightmall.module.mine.bean.AddressBean;
import com.app.nightmall.module.mine.contract.DeliveryAddressContract;
import com.app.nightmall.module.mine.listener.DeliveryAddressListener;

public class DeliveryAddressPresenter implements DeliveryAddressContract.Presenter {

    DeliveryAddressContract.Model model;
    DeliveryAddressContract.View view;

    public DeliveryAddressPresenter(DeliveryAddressContract.Model model, DeliveryAddressContract.View view) {
        this.model = model;
        this.view = view;
    }

    @Override
    public void getAddressList() {
        // Only the list load forwards netError, to view.NetError; its failure text goes to
        // getAddressListError.
        model.getAddressList(new DeliveryAddressListener() {
            @Override
            public void netError() {
                view.NetError();
            }

            @Override
            public void Error(String message) {
                view.getAddressListError(message);
            }

            @Override
            public void getDeliveryAddressSuccessful(AddressBean addressBean) {
                view.getAddressListSuccess(addressBean);
            }

            @Override
            public void Successful(String message) {

            }
        });
    }

    @Override
    public void deleteAddressInfo(String addressId) {
        // Delete and set-default leave netError empty and share view.onError for failures. The
        // view tells them apart only by their success methods, delAddressSuccess and
        // defaultAddressInfoSuccess.
        model.delAddress(addressId, new DeliveryAddressListener() {
            @Override
            public void netError() {

            }

            @Override
            public void Error(String message) {
                view.onError(message);
            }

            @Override
            public void getDeliveryAddressSuccessful(AddressBean addressBean) {

            }

            @Override
            public void Successful(String message) {
                view.delAddressSuccess(message);
            }
        });
    }

    @Override
    public void defaultAddressInfo(String addressId) {
        // On success no updated list comes back, only the server's message, so showing the new
        // default requires another getAddressList call.
        model.defaultAddressInfo(addressId, new DeliveryAddressListener() {
            @Override
            public void netError() {

            }

            @Override
            public void Error(String message) {
                view.onError(message);
            }

            @Override
            public void getDeliveryAddressSuccessful(AddressBean addressBean) {

            }

            @Override
            public void Successful(String message) {
                view.defaultAddressInfoSuccess(message);
            }
        });
    }

}
