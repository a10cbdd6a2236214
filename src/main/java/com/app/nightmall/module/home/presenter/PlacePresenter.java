/*
 * Fetches the list of places from the model, which takes no arguments, and shows the returned
 * PlaceBean through the view's getPlaceListSuccess.
 */
package com.app.nightmall.module.home.presenter;

import com.app.nightmall.module.home.bean.PlaceBean;
import com.app.nightmall.module.home.contract.PlaceContract;
import com.app.nightmall.module.home.listener.PlaceListener;

public class PlacePresenter implements PlaceContract.Presenter {

    PlaceContract.Model model;
    PlaceContract.View view;

    public PlacePresenter(PlaceContract.Model model, PlaceContract.View view){
        this.model = model;
        this.view = view;
    }

    @Override
    public void getPlaceList() {
        model.getPlaceList(new PlaceListener() {
            // PlaceListener names its success callback getPlaceSuccessful rather than Successful,
            // unlike the other listeners used by these presenters.
            @Override
            public void getPlaceSuccessful(PlaceBean successful) {
                view.getPlaceListSuccess(successful);
            }

            @Override
            public void Error(String error) {

            }
        });
    }
}
