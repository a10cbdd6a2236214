/*
 * The model's callbacks: a parsed update reply, a server error message, or a network failure.
 */
package com.app.nightmall.module.updateApp;

public interface UpdateAppListener {
    void Successful(UpDateBean bean);

    void Error(String msg);

    void netError();
}
