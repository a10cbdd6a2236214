package com.app.nightmall.module.order.presenter;

import com.app.nightmall.module.order.contract.UploadPicContract;
import com.app.nightmall.module.order.listener.UploadPicListener;

import java.io.File;

/**
 * Forwards upload results to the view given at construction: the file and its uploaded URL on
 * success, the server message on error.
 */
public class UploadPicPresenter implements UploadPicContract.Presenter {

    UploadPicContract.Model model;
    UploadPicContract.View view;

    public UploadPicPresenter(UploadPicContract.Model model,UploadPicContract.View view) {
        this.model = model;
        this.view = view;
    }

    @Override
    public void uploadPic(File file) {
        // A new listener is built per call, so each upload reports its own result to the same
        // view.
        model.uploadPic(file, new UploadPicListener() {
            @Override
            public void Successful(String url) {
                view.uploadPicSuccess(file, url);
            }

            @Override
            public void netErro() {
                view.uploadPicError("网络状况不佳");
            }

            @Override
            public void Error(String message) {
                view.uploadPicError(message);
            }
        });
    }
}
