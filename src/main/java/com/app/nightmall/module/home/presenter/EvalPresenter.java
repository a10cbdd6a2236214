/*
 * Passes a review-list query to the model and hands its result to the view. The type filters,
 * goods id and date stay strings, while page and size are ints, and all of them are forwarded in
 * the order they arrive. The listener turns success, server error and network failure into the
 * matching view callbacks.
 */
package com.app.nightmall.module.home.presenter;

import com.app.nightmall.module.home.bean.EvalBean;
import com.app.nightmall.module.home.contract.EvalContract;
import com.app.nightmall.module.home.listener.EvalListener;

public class EvalPresenter implements EvalContract.Presenter {

    EvalContract.Model model;
    EvalContract.View view;

    public EvalPresenter(EvalContract.Model model,EvalContract.View view){
        this.model = model;
        this.view = view;
    }

    @Override
    public void getEvalInfo(String pictureType, String goodsId, String evalType, String evaluateType, int page, int size, String date) {
        model.getEvalInfo(pictureType, goodsId, evalType, evaluateType, page, size, date, new EvalListener() {
            @Override
            public void Successful(EvalBean successful) {
                view.getEvalInfoSuccess(successful);
            }

            @Override
            public void Error(String error) {
                view.getEvalInfoError(error);
            }

            @Override
            public void netErro() {
                view.netError();
            }
        });
    }
}
