/*
 * Declares an empty class with no fields or methods.
 */
package com.app.nightmall.module.mine.bean;

public class UpLoadAvarBean {

}
