package com.app.nightmall.module.home.contract;

import com.app.nightmall.module.home.bean.NoticeBean;
import com.app.nightmall.module.home.listener.NoticeListener;

/**
 * Notice contract. page, size and code pass from the Presenter to the Model as strings.
 */
public interface NoticeContract {
    interface View {
        void getNoticeInfoSuccess(NoticeBean bean);

        void getNoticeInfoError(String msg);
        void netErro(String msg);
    }

    interface Presenter {
        void getNoticeInfo(String page, String size, String code);
    }

    interface Model {
        void getNoticeInfo(String page, String size, String code, NoticeListener listener);
    }
}
