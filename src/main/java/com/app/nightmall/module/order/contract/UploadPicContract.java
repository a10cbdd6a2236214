package com.app.nightmall.module.order.contract;

import com.app.nightmall.module.order.listener.UploadPicListener;

import java.io.File;

public interface UploadPicContract {
    interface Model {
        /**
         * Each call uploads a single file.
         */
        void uploadPic(File file, UploadPicListener listener);
    }

    interface View {
        /**
         * On success the uploaded picture comes back as a URL string, with the file it was uploaded from.
         */
        void uploadPicSuccess(File file, String url);

        void uploadPicError(String msg);

        void netError();
    }

    interface Presenter {
        void uploadPic(File file);
    }

}
