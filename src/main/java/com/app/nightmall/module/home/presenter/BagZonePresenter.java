/*
 * Relays a bag-zone detail request from the view to the model and sends the model's later answer
 * back to the view. The listener given to the model maps each of its three callbacks onto one view
 * method: a BagDetailBean on success, the error text on a server error, and a network-failure
 * signal.
 */
package com.app.nightmall.module.home.presenter;

import com.app.nightmall.module.home.bean.BagDetailBean;
import com.app.nightmall.module.home.contract.BagZoneContract;
import com.app.nightmall.module.home.listener.BagDetailListener;

public class BagZonePresenter implements BagZoneContract.Presenter{

    BagZoneContract.View view;
    BagZoneContract.Model model;

    public BagZonePresenter(BagZoneContract.Model model,BagZoneContract.View view){
        this.model = model;
        this.view = view;
    }

    @Override
    public void getBagDetail(String goodsType,String page, String passageType, String size) {
        model.getBagDetail(goodsType,page, passageType, size, new BagDetailListener() {
            @Override
            public void Successful(BagDetailBean successful) {
                view.getBagDetailSuccess(successful);
            }

            @Override
            public void Error(String error) {
                view.getBagDetailError(error);
            }

            @Override
            public void netErro(String netErro) {
                // The netErro text is dropped here because the view's NetError takes no argument.
                view.NetError();
            }
        });
    }
}
