/*
 * Callbacks the cart requests report to; only getListSuccessful carries data.
 */
package com.app.nightmall.module.cart.listener;

import org.json.JSONObject;

public interface CartListener {
    void getListSuccessful(JSONObject data);

    void Successful(String message);

    void Error(String message);

    void netError();
}
