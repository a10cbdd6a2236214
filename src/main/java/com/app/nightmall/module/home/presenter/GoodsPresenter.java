package com.app.nightmall.module.home.presenter;

import com.app.nightmall.module.home.bean.GoodsBean;
import com.app.nightmall.module.home.contract.GoodsContract;
import com.app.nightmall.module.home.listener.GoodsListener;

/**
 * Fetches a goods list filtered by category, barcode, goods type, name and place of dispatch.
 */
public class GoodsPresenter implements GoodsContract.Presenter {

    GoodsContract.Model model;
    GoodsContract.View view;

    public GoodsPresenter(GoodsContract.Model model,GoodsContract.View view){
        this.view = view;
        this.model = model;
    }

    @Override
    public void getGoodsInfo(String categoryId, String goodsBarcode, String goodsType, String name, int page, int size, String sort, String placeOfDispatch, String isOnSale) {
        // Paging values are ints, while the other filters stay strings. Every filter reaches the
        // model unchanged and in this order.
        model.getGoodsInfo(categoryId, goodsBarcode, goodsType, name, page, size, sort, placeOfDispatch, isOnSale, new GoodsListener() {
            @Override
            public void Successful(GoodsBean successful) {
                view.getGoodsInfoSuccess(successful);
            }

            @Override
            public void Error(String error) {
                view.getGoodsInfoError(error);
            }

            @Override
            public void netError() {
                view.netError();
            }
        });
    }
}
