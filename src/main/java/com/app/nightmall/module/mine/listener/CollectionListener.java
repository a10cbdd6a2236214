/*
 * Callbacks from CollectionModel: the parsed list, a delete message, a server error, or netError.
 */
package com.app.nightmall.module.mine.listener;

import com.app.nightmall.module.mine.bean.CollectionBean;

public interface CollectionListener {

    void getCollectSuccessful(CollectionBean result);

    void Error(String msg);

    void Successful(String msg);

    void netError();
}
