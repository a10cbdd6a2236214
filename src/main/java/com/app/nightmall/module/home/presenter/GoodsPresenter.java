package com.app.nightmall.module.home.presenter;

import com.app.nightmall.module.home.bean.GoodsBean;
import com.app.nightmall.module.home.contract.GoodsContract;
import com.app.nightmall.module.home.listener.GoodsListener;

/**
 * Fetches a goods list filtered by origin, brand, series, style, newness and price range.
 */
public class GoodsPresenter implements GoodsContract.Presenter {

    GoodsContract.Model model;
    GoodsContract.View view;

    public GoodsPresenter(GoodsContract.Model model,GoodsContract.View view){
        this.view = view;
        this.model = model;
    }

    @Override
    public void getGoodsInfo(String abroad, String brandId, String serialId, String styleId, int pageIndex, int pageSize, String isNew, String minPrice, String maxPrice) {
        // Paging values are ints, while price bounds stay strings. Every filter reaches the model
        // unchanged and in this order.
        model.getGoodsInfo(abroad, brandId, serialId, styleId, pageIndex, pageSize, isNew, minPrice, maxPrice, new GoodsListener() {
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
