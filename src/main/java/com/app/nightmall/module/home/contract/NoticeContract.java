package com.app.nightmall.module.home.contract;

import com.app.nightmall.module.home.bean.NoticeBean;
import com.app.nightmall.module.home.listener.NoticeListener;

/**
 * Notice contract. replyType, once and twice pass from the Presenter to the Model as strings.
 */
public interface NoticeContract {
    interface View {
        void getNoticeInfoSuccess(NoticeBean bean);

        void getNoticeInfoError(String msg);
        void netErro(String msg);
    }

    interface Presenter {
        void getNoticeInfo(String replyType, String once, String twice);
    }

    interface Model {
        void getNoticeInfo(String replyType, String once, String twice, NoticeListener listener);
    }
}
