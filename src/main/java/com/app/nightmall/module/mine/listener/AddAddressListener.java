/*
 * Callbacks that AddAddressModel uses to report results. They carry a message, a parsed bean, or
 * nothing on a network failure.
 */
package com.app.nightmall.module.mine.listener;

import com.app.nightmall.module.mine.bean.AddressDetailBean;
import com.app.nightmall.module.mine.bean.IcCartBean;

public interface AddAddressListener {

    void Successful(String msg);

    void getAddressDetailSuccessful(AddressDetailBean bean);

    void getUploadPicSuccessful(IcCartBean bean);

    void onError(String msg);

    void netError();
}
