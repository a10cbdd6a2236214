/*
 * Loads a special-goods list filtered by type, paging, category, recommendation, goods type,
 * material, recency, name, dispatch place, sort and unit. Every filter goes to the model in the
 * order received, and the model's answer is routed to the view.
 */
package com.app.nightmall.module.home.presenter;

import com.app.nightmall.module.home.bean.SpecialGoodsBean;
import com.app.nightmall.module.home.contract.GoodsSpecialContract;
import com.app.nightmall.module.home.listener.SpecialGoodsListener;

public class GoodsSpecialPresenter implements GoodsSpecialContract.Presenter {

    GoodsSpecialContract.Model model;
    GoodsSpecialContract.View view;

    public GoodsSpecialPresenter(GoodsSpecialContract.Model model,GoodsSpecialContract.View view){
        this.model = model;
        this.view = view;
    }

    /**
     * specialType is final so the anonymous listener can capture it. The success callback echoes
     * it back to the view together with the bean, so a view that asks for several special lists
     * can tell which list a result answers.
     */
    @Override
    public void getSpecialGoodsInfo(final String specialType,int page, int pageSize, String categoryId, String recommend, String goodsType, String materialClassification, String recentlyUpdate, String name, String placeOfDispatch, String sort, String unit) {
        model.getSpecialGoodsInfo(specialType, page, pageSize, categoryId, recommend, goodsType, materialClassification, recentlyUpdate, name, placeOfDispatch, sort, unit, new SpecialGoodsListener() {
            @Override
            public void Successful(SpecialGoodsBean successful) {
                view.getSpecialGoodsInfoSuccess(specialType,successful);
            }

            @Override
            public void Error(String error) {
                view.getSpecialGoodsInfoError(error);
            }

            @Override
            public void netError() {
                view.netError();
            }
        });
    }
}
