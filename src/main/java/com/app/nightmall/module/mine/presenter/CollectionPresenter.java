/*
 * Routes the collection screen's load and delete requests to its model and sends the outcomes back
 * to the view. Both requests send network failures to the same view.NetError. Each has its own
 * error method, so the screen can tell a failed load from a failed delete.
 */
package com.app.nightmall.module.mine.presenter;

import com.app.nightmall.module.mine.bean.CollectionBean;
import com.app.nightmall.module.mine.contract.CollectionContract;
import com.app.nightmall.module.mine.listener.CollectionListener;

import java.util.List;

public class CollectionPresenter implements CollectionContract.Presenter {

    CollectionContract.Model model;
    CollectionContract.View view;

    public CollectionPresenter(CollectionContract.Model model, CollectionContract.View view) {
        this.model = model;
        this.view = view;
    }


    @Override
    public void delCollect(List<String> collectIds) {
        // The whole id list goes to the model in one call with one listener.
        model.delCollect(collectIds, new CollectionListener() {
            @Override
            public void getCollectSuccessful(CollectionBean collectionBean) {

            }

            @Override
            public void netError() {
                view.NetError();
            }

            @Override
            public void Error(String message) {
                view.delCollectError(message);
            }

            @Override
            public void Successful(String message) {
                view.delCollectSuccess(message);
            }
        });
    }

    @Override
    public void getCollect(String keyword) {
        // keyword is passed through untouched; whether an empty or null keyword means an
        // unfiltered list is up to the model.
        model.getCollect(keyword, new CollectionListener() {
            @Override
            public void getCollectSuccessful(CollectionBean collectionBean) {
                view.getCollectSuccess(collectionBean);
            }

            @Override
            public void netError() {
                view.NetError();
            }

            @Override
            public void Error(String message) {
                view.getCollectError(message);
            }

            @Override
            public void Successful(String message) {

            }
        });
    }
}
