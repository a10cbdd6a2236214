/*
 * Serves both the banner and homepage image loads; Successful is overloaded on the bean type, so
 * the implementation handles each result by the bean it receives.
 */
package com.app.nightmall.module.home.listener;

import com.app.nightmall.module.home.bean.BannerBean;
import com.app.nightmall.module.home.bean.HomeImageBean;

public interface BannerListener {
    void Successful(BannerBean bean);

    void Successful(HomeImageBean bean);

    void Error(String msg);

    void netErro(String msg);
}
