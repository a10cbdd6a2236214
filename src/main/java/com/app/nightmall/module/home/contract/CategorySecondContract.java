/*
 * Declares the sides of a second-level category load. The model call takes the presenter's
 * parentId, id2, id3 and level strings plus a CategorySecondListener. The view receives a
 * CategorySecondBean, a message, or a network failure.
 */
package com.app.nightmall.module.home.contract;

import com.app.nightmall.module.home.bean.CategorySecondBean;
import com.app.nightmall.module.home.listener.CategorySecondListener;

public interface CategorySecondContract {
    interface View {
        void getCategorySecondSuccess(CategorySecondBean bean);

        void getCategorySecondError(String msg);
        void NetError();
    }

    interface Presenter {
        void getCategorySecond(String parentId, String id2, String id3, String level);
    }

    interface Model {
        void getCategorySecond(String parentId, String id2, String id3, String level, CategorySecondListener listener);
    }
}
