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
     * specialType is final so the anonymous listener below can capture it.
     */
    @Override
    public void getSpecialGoodsInfo(final String specialType,int page, int pageSize, String updateSort, String sequence, String brandId, String modelId, String typeId, String bagAllSeries, String bagAllStyles, String beginDate, String endDate) {
        model.getSpecialGoodsInfo(specialType, page, pageSize, updateSort, sequence, brandId, modelId, typeId, bagAllSeries, bagAllStyles, beginDate, endDate, new SpecialGoodsListener() {
            @Override
            public void Successful(SpecialGoodsBean successful) {
                // The requested specialType is handed back with the result, so the view knows
                // which special list this response belongs to.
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
