/*
 * An event posted on EventBus. code tells subscribers which kind of event it is, and data carries
 * a payload that stays null with the one-argument constructor.
 */
package com.app.nightmall.util.event;

/**
 * 功    能：EventBus 传递的事件，code 区分事件类型，data 为附带的数据
 */
public class Event<T> {
    private int code;
    private T data;

    public Event(int code) {
        this.code = code;
    }

    public Event(int code, T data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
