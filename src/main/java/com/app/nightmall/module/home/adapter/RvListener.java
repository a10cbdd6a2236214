/*
 * Callback for item clicks that reports a position and an index.
 */
package com.app.nightmall.module.home.adapter;

/**
 * 自定义点击事件
 */
public interface RvListener {
    void onItemClick(int position, int index);
}
