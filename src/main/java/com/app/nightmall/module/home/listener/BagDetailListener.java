/*
 * Receives BagZoneModel's outcome: the parsed bean, the server message (or "" for bad JSON), or
 * the transport message.
 */
package com.app.nightmall.module.home.listener;

import com.app.nightmall.module.home.bean.BagDetailBean;

public interface BagDetailListener {
    void Successful(BagDetailBean bean);

    void Error(String msg);

    void netErro(String msg);
}
