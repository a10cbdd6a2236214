/*
 * An empty class with no fields or methods, so it carries no data.
 */
package com.app.nightmall.module.cart.bean;

public class OrderBean {
}
