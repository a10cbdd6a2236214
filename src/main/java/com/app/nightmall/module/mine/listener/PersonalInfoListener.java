/*
 * Reports a profile update as Successful or Error with a message, or netErro.
 */
package com.app.nightmall.module.mine.listener;

public interface PersonalInfoListener {

    void Successful(String msg);

    void Error(String msg);

    void netErro();
}
