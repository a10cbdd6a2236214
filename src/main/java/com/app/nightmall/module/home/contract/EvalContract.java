/*
 * Declares the sides of a goods evaluation load. The model call repeats the presenter's filters,
 * paging ints and date, and adds an EvalListener. The view receives an EvalBean, an error message,
 * or a no-argument network failure.
 */
package com.app.nightmall.module.home.contract;

import com.app.nightmall.module.home.bean.EvalBean;
import com.app.nightmall.module.home.listener.EvalListener;

public interface EvalContract {
    interface View {
        void getEvalInfoSuccess(EvalBean bean);

        void getEvalInfoError(String msg);

        void netError();
    }

    interface Presenter {
        void getEvalInfo(String pictureType, String goodsId,String evalType, String evaluateType,int startPage, int size,String date);
    }

    interface Model {
        void getEvalInfo(String pictureType, String goodsId,String evalType, String evaluateType,int startPage, int size,String date,EvalListener listener);
    }
}
