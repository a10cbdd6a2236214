/*
 * Declares the view, presenter and model for listing, deleting and setting the default delivery
 * address. Every call returns void, and results arrive later through DeliveryAddressListener on
 * the model side and the view callbacks. The view has success callbacks for delete and default,
 * but no matching error callbacks beyond onError and NetError.
 */
package com.app.nightmall.module.mine.contract;

import com.app.nightmall.module.mine.bean.AddressBean;
import com.app.nightmall.module.mine.listener.DeliveryAddressListener;

public interface DeliveryAddressContract {
    interface View {

        void getAddressListSuccess(AddressBean bean);

        void getAddressListError(String msg);

        void onError(String msg);

        void NetError();

        void delAddressSuccess(String msg);

        void defaultAddressInfoSuccess(String msg);
    }

    interface Presenter {

        void getAddressList();

        void deleteAddressInfo(String id);

        void defaultAddressInfo(String id);
    }

    interface Model {

        void getAddressList(DeliveryAddressListener listener);

        /**
         * The presenter calls this deleteAddressInfo. DeliveryAddressModel sends id as the last
         * path segment of a DELETE request.
         */
        void delAddress(String id, DeliveryAddressListener listener);

        void defaultAddressInfo(String id, DeliveryAddressListener listener);
    }
}
