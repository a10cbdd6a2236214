/*
 * Connects the update view to the model. updateApp passes the version code to the model, and the
 * listener forwards each of its three outcomes unchanged to the matching view method. The
 * presenter holds no state beyond the two references set in the constructor.
 */
package com.app.nightmall.module.updateApp;

public class UpdateAppPresenter implements UpdateAppContract.Presenter {

    UpdateAppContract.Model model;
    UpdateAppContract.View view;

    public UpdateAppPresenter(UpdateAppContract.Model model, UpdateAppContract.View view) {
        this.model = model;
        this.view = view;
    }

    @Override
    public void updateApp(String versionCode) {
        model.updateApp(versionCode, new UpdateAppListener() {
            @Override
            public void Successful(UpDateBean bean) {
                view.updateSuccess(bean);
            }

            @Override
            public void Error(String msg) {
                view.updateError(msg);
            }

            @Override
            public void netError() {
                view.netError();
            }
        });
    }
}
