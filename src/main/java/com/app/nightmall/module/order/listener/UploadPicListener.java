/*
 * Callbacks for a picture upload: a url string on success, a message on Error, or netErro.
 */
package com.app.nightmall.module.order.listener;

public interface UploadPicListener {
    void Error(String msg);
    void Successful(String url);
    void netErro();
}
