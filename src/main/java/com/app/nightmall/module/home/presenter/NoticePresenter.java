/*
 * Requests a page of notices and passes the model's answer to the view through a new
 * NoticeListener on each call. A NoticeBean goes to getNoticeInfoSuccess and errors go to
 * getNoticeInfoError. A network failure is forwarded to netErro together with its message text,
 * not as a bare signal.
 */
package com.app.nightmall.module.home.presenter;

import com.app.nightmall.module.home.bean.NoticeBean;
import com.app.nightmall.module.home.contract.NoticeContract;
import com.app.nightmall.module.home.listener.NoticeListener;

/**
 * Loads the notice list. page, size and code go to the model as strings, in that order.
 */
public class NoticePresenter implements NoticeContract.Presenter {

    NoticeContract.Model model;
    NoticeContract.View view;

    public NoticePresenter(NoticeContract.Model model,NoticeContract.View view) {
        this.model = model;
        this.view = view;
    }

    @Override
    public void getNoticeInfo(String page, String size, String code) {
        model.getNoticeInfo(page, size, code, new NoticeListener() {
            @Override
            public void Successful(NoticeBean successful) {
                view.getNoticeInfoSuccess(successful);
            }

            @Override
            public void Error(String error) {
                view.getNoticeInfoError(error);
            }

            @Override
            public void netErro(String netError) {
                view.netErro(netError);
            }
        });
    }
}
