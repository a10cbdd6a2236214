/*
 * Serves both instruction and announcement detail loads, each delivering an InstructionBean on
 * success.
 */
package com.app.nightmall.module.home.listener;

import com.app.nightmall.module.home.bean.InstructionBean;

public interface InstructionListener {
    void Successful(InstructionBean bean);

    void Error(String msg);

    void netError();
}
