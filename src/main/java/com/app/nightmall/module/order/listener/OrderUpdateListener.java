/*
 * Callbacks that report fixed success text, a server message, or a network failure.
 */
package com.app.nightmall.module.order.listener;

public interface OrderUpdateListener {
    void Error(String msg);
    void Successful(String msg);
    void netError();
}
