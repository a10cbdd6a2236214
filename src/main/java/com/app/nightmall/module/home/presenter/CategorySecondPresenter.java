/*
 * Forwards a second-level category query to the model and reports the outcome to the view through
 * an anonymous CategorySecondListener. Both collaborators must be supplied at construction, since
 * the request uses model and every callback uses view with no null checks.
 */
package com.app.nightmall.module.home.presenter;

import com.app.nightmall.module.home.bean.CategorySecondBean;
import com.app.nightmall.module.home.contract.CategorySecondContract;
import com.app.nightmall.module.home.listener.CategorySecondListener;

/**
 * Connects the second-level category screen to its model. The parent id and the other arguments
 * go to the model unchanged, as strings.
 */
public class CategorySecondPresenter implements CategorySecondContract.Presenter {

    CategorySecondContract.Model model;
    CategorySecondContract.View view;

    public CategorySecondPresenter(CategorySecondContract.Model model,CategorySecondContract.View view){
        this.model = model;
        this.view = view;
    }

    @Override
    public void getCategorySecond(String parentId, String id2, String id3, String level) {
        model.getCategorySecond(parentId, id2, id3, level, new CategorySecondListener() {
            @Override
            public void Successful(CategorySecondBean successful) {
                view.getCategorySecondSuccess(successful);
            }

            @Override
            public void Error(String error) {
                view.getCategorySecondError(error);
            }

            // Unlike Error, this callback carries no message, so the view gets a bare NetError
            // call.
            @Override
            public void netError() {
                view.NetError();
            }
        });
    }
}
