/*
 * Reports a notice load as a NoticeBean, an error message or a network failure message.
 */
package com.app.nightmall.module.home.listener;

import com.app.nightmall.module.home.bean.NoticeBean;

public interface NoticeListener {
    void Successful(NoticeBean bean);

    void Error(String msg);
    void netErro(String msg);

}
