/*
 * Declares three callback-style interfaces for fetching and deleting collected items. The
 * presenter and model methods return nothing, so results reach the view only through its success,
 * error and NetError callbacks, and the model reports back through a CollectionListener.
 */
package com.app.nightmall.module.mine.contract;

import com.app.nightmall.module.mine.bean.CollectionBean;
import com.app.nightmall.module.mine.listener.CollectionListener;

import java.util.List;

public interface CollectionContract {
    interface View {

        void getCollectSuccess(CollectionBean collect);

        void getCollectError(String msg);

        void NetError();

        void delCollectSuccess(String msg);

        void delCollectError(String msg);

    }

    interface Presenter {

        void getCollect(String keyword);

        /**
         * Each string names one item to delete; CollectionModel sends list.toString() as the
         * request body.
         */
        void delCollect(List<String> list);
    }

    interface Model {

        void getCollect(String keyword, CollectionListener coll);

        void delCollect(List<String> list, CollectionListener coll);

    }
}
