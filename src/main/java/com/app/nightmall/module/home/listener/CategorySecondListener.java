/*
 * CategorySecondModel sends both refusals and non-JSON bodies to Error, and transport failures to
 * netError.
 */
package com.app.nightmall.module.home.listener;

import com.app.nightmall.module.home.bean.CategorySecondBean;

public interface CategorySecondListener {
    void Successful(CategorySecondBean bean);

    void Error(String msg);
    void netError();

}
