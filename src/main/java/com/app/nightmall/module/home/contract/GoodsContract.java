/*
 * Declares the sides of a goods search. The presenter passes string filters plus int page and
 * size. The model takes the same values plus a GoodsListener. The view receives a GoodsBean, a
 * server message, or a network failure.
 */
package com.app.nightmall.module.home.contract;

import com.app.nightmall.module.home.bean.GoodsBean;
import com.app.nightmall.module.home.listener.GoodsListener;

public interface GoodsContract {
    interface View {
        void getGoodsInfoSuccess(GoodsBean bean);

        void getGoodsInfoError(String msg);

        void netError();
    }

    interface Presenter {
        void getGoodsInfo(String categoryId, String goodsBarcode,String goodsType, String name,int page, int size,String sort,String placeOfDispatch,String
                isOnSale);
    }

    interface Model {
        void getGoodsInfo(String categoryId, String goodsBarcode,String goodsType, String name,int page, int size,String sort,String placeOfDispatch,String
                isOnSale,
                          GoodsListener listener);
    }
}
