/*
 * Empty class with no fields or methods; it carries no data.
 */
package com.app.nightmall.module.login.bean;

public class BindLoginBean {
}
