/*
 * Wraps the default EventBus. register and unregister first check isRegistered, so a repeated
 * register or unregister is skipped instead of being passed on to EventBus.
 */
package com.app.nightmall.util.event;

import org.greenrobot.eventbus.EventBus;

/**
 * 功    能：EventBus 的注册、注销与发送
 */
public class EventBusUtils {

    public static void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    //发送普通事件（非粘性）
    public static void sendEvent(Event event) {
        EventBus.getDefault().post(event);
    }
}
