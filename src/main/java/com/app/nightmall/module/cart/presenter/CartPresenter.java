/*
 * Passes cart requests from the view to the model and turns each model reply into the matching
 * view callback. Every method hands the model a new anonymous listener in which only the callbacks
 * that belong to that request reach the view. The other callbacks are empty, so a reply sent
 * through them is dropped. Only the cart list request forwards network failures, and only adding
 * to the collection ignores error replies. The presenter holds no state apart from the model and
 * view given to its constructor.
 */
package com.app.nightmall.module.cart.presenter;

import com.app.nightmall.module.cart.contract.CartContract;
import com.app.nightmall.module.cart.listener.CartListener;
import com.app.nightmall.module.mine.bean.CollectionBean;
import com.app.nightmall.module.mine.listener.CollectionListener;

import java.util.List;

import org.json.JSONObject;

public class CartPresenter implements CartContract.Presenter {
    /**
     * Set once by the constructor without null checks; the listeners read view when a reply
     * arrives, not when the request is made.
     */
    CartContract.Model model;
    CartContract.View view;

    public CartPresenter(CartContract.Model model, CartContract.View view) {
        this.model=model;
        this.view=view;
    }


    @Override
    public void getCartList() {
        // The list reply arrives as a JSONObject through getListSuccessful; Successful is left
        // empty for this request.
        model.getCartList(new CartListener() {
            @Override
            public void getListSuccessful(JSONObject data) {
                view.getCartListSuccess(data);
            }

            @Override
            public void Successful(String data) {

            }

            @Override
            public void Error(String data) {
                view.getCartListError(data);
            }

            @Override
            public void netError() {
                view.NetError();
            }
        });
    }

    @Override
    public void changeCartInfo(JSONObject jsonObject) {
        // The JSONObject goes to the model unchanged; netError is empty, so a network failure here
        // yields no view callback.
        model.changeCartInfo(jsonObject, new CartListener() {
            @Override
            public void Successful(String data) {
                view.changeCartSuccess(data);
            }

            @Override
            public void Error(String data) {
                view.changeCartError(data);
            }

            @Override
            public void getListSuccessful(JSONObject data) {

            }

            @Override
            public void netError() {

            }
        });
    }

    @Override
    public void updateCheckFlag(List<String> list,String checkFlag) {
        // The list and checkFlag are passed on as given; as with changeCartInfo, a network failure
        // reaches no view method.
        model.updateCheckFlag(list,checkFlag,new CartListener() {
            @Override
            public void Successful(String data) {
                view.updateCheckFlagSuccess(data);
            }

            @Override
            public void Error(String data) {
                view.updateCheckFlagError(data);
            }

            @Override
            public void getListSuccessful(JSONObject data) {

            }

            @Override
            public void netError() {

            }
        });

    }

    @Override
    public void deleteGoodsCarts(List<String> list) {
        model.deleteGoodsCarts(list,new CartListener() {
            @Override
            public void Successful(String data) {
                view.deleteGoodsCartsSuccess(data);
            }

            @Override
            public void Error(String data) {
                view.deleteGoodsCartsError(data);
            }

            @Override
            public void getListSuccessful(JSONObject data) {

            }

            @Override
            public void netError() {

            }
        });

    }

    @Override
    public void addCollect(List<String> list) {
        // Uses CollectionListener; only Successful reaches the view, so both an error reply and a
        // network failure leave the view without any callback.
        model.addCollect(list,new CollectionListener() {
            @Override
            public void getCollectSuccessful(CollectionBean collectionBean) {

            }

            @Override
            public void Successful(String data) {
                view.addCollectSuccess(data);
            }

            @Override
            public void Error(String data) {

            }

            @Override
            public void netError() {

            }
        });
    }

}
