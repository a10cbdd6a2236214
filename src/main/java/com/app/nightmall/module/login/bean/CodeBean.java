/*
 * Empty class; getCodeSuccess receives one but reads nothing from it.
 */
package com.app.nightmall.module.login.bean;

public class CodeBean {
}
