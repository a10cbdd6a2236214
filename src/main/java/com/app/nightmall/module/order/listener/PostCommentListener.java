/*
 * Callbacks PostCommentModel uses: a server message on success or rejection, and netError on
 * failure.
 */
package com.app.nightmall.module.order.listener;

public interface PostCommentListener {
    void Error(String msg);
    void Successful(String msg);
    void netError();
}
