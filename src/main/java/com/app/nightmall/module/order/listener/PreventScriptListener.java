package com.app.nightmall.module.order.listener;

public interface PreventScriptListener {
    /**
     * Single reply callback that hands back a passLock string; a network failure goes to netError.
     */
    void preventScriptCallback(String passLock);

    void netError();
}
