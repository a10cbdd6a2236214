package com.app.nightmall.util.event;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 功    能：标记需要注册 EventBus 的页面
 * BaseActivity / BaseFragment 在创建时读取这个注解，带注解的类注册，销毁时注销。
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface BindEventBus {
}
