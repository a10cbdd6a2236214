/*
 * Declares AuthBean, a class with no fields or methods.
 */
package com.app.nightmall.module.cart.bean;

public class AuthBean  {
}
