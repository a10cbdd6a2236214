package com.app.nightmall.module.mine.bean;

/**
 * 实名认证
 */
public class RealBean {

}
