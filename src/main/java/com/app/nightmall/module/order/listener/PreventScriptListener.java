package com.app.nightmall.module.order.listener;

public interface PreventScriptListener {
    /**
     * Single callback that hands back a passLock string. It has no error path.
     */
    void preventScriptCallback(String passLock);
}
