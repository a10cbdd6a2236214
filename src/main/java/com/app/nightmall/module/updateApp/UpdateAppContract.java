package com.app.nightmall.module.updateApp;

/**
 * App update check: the installed version code goes to the server, which answers with the
 * newest version.
 */
public interface UpdateAppContract {
    interface View {
        void updateSuccess(UpDateBean bean);

        void updateError(String msg);

        void netError();
    }

    interface Presenter {
        void updateApp(String versionCode);
    }

    interface Model {
        void updateApp(String versionCode, UpdateAppListener listener);
    }
}
