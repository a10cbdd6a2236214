/*
 * Declares the roles for posting a comment. The caller passes an already-built JSON string, and
 * the View receives a String result, an error message, or a network failure.
 */
package com.app.nightmall.module.order.contract;

import com.app.nightmall.module.order.listener.PostCommentListener;

public interface PostCommentContract {
    interface Model {
        void postComment(String jsonString, PostCommentListener listener);
    }

    interface View {
        void postCommentSuccess(String result);

        void postCommentError(String msg);

        void netError();
    }

    interface Presenter {
        void postComment(String jsonString);
    }

}
