/*
 * MVP contract for special-goods lists: the Presenter takes twelve filters, and the Model takes
 * the same twelve in the same order, followed by a SpecialGoodsListener. Results go back through
 * View, with a message on error and a separate callback for network failure.
 */
package com.app.nightmall.module.home.contract;

import com.app.nightmall.module.home.bean.SpecialGoodsBean;
import com.app.nightmall.module.home.listener.SpecialGoodsListener;

/**
 * Special goods contract. The View gets back the specialType it asked for with each result.
 */
public interface GoodsSpecialContract {
    interface View {
        void getSpecialGoodsInfoSuccess(String type, SpecialGoodsBean bean);

        void getSpecialGoodsInfoError(String msg);

        /**
         * Carries no message, unlike getSpecialGoodsInfoError.
         */
        void netError();
    }

    interface Presenter {
        /**
         * page and size are ints and all other filters are Strings, so two filters swapped in
         * position still compile.
         */
        void getSpecialGoodsInfo(String specialType, int page, int size, String categoryId, String recommend,
                                 String goodsType, String materialClassification, String recentlyUpdate, String name,
                                 String placeOfDispatch, String sort, String unit);
    }

    interface Model {
        void getSpecialGoodsInfo(String specialType, int page, int size, String categoryId, String recommend,
                                 String goodsType, String materialClassification, String recentlyUpdate, String name,
                                 String placeOfDispatch, String sort, String unit, SpecialGoodsListener listener);
    }
}
