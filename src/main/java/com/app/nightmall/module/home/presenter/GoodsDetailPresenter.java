/*
 * Drives the goods detail screen: loading a product, adding it to or removing it from favourites,
 * and adding it to the cart. Each action calls the model with a fresh anonymous listener whose
 * callbacks forward to view methods for that action, so each result reaches the handler of the
 * action that started it. GoodsDetailListener and CollectionListener each carry two success forms,
 * and each action fills in one and leaves the other empty.
 */
package com.app.nightmall.module.home.presenter;

import com.app.nightmall.module.home.bean.GoodsDetailBean;
import com.app.nightmall.module.home.contract.GoodsDetailContract;
import com.app.nightmall.module.home.listener.GoodsDetailListener;
import com.app.nightmall.module.mine.bean.CollectionBean;
import com.app.nightmall.module.mine.listener.CollectionListener;

import org.json.JSONObject;

public class GoodsDetailPresenter implements GoodsDetailContract.Presenter {

    GoodsDetailContract.Model model;
    GoodsDetailContract.View view;

    public GoodsDetailPresenter(GoodsDetailContract.Model model, GoodsDetailContract.View view){
        this.model = model;
        this.view = view;
    }

    @Override
    public void getGoodsDetail(String goodsId) {
        model.getGoodsDetail(goodsId, new GoodsDetailListener() {
            @Override
            public void Successful(GoodsDetailBean successful) {
                view.getGoodsDetailSuccess(successful);
            }

            @Override
            public void Error(String error) {
                view.getGoodsDetailError(error);
            }

            // The String success form belongs to addCart, so a detail load reports its data only
            // through the bean form.
            @Override
            public void Successful(String successful) {

            }

            @Override
            public void netErro() {
                view.NetError();
            }
        });
    }

    @Override
    public void addCollect(String goodsId) {
        // goodsId names the product to favourite, while removal in delCollect is keyed by its own
        // id parameter instead.
        model.addCollect(goodsId, new CollectionListener() {
            @Override
            public void Successful(String successful) {
                view.addCollectSuccess(successful);
            }

            @Override
            public void Error(String error) {
                view.addCollectError(error);
            }

            // delCollect also uses CollectionListener. For this action the String success, Error
            // and network failure reach the view.
            @Override
            public void getCollectSuccessful(CollectionBean successful) {

            }

            @Override
            public void netError() {
                view.NetError();
            }
        });
    }

    @Override
    public void delCollect(String id) {
        model.delCollect(id, new CollectionListener() {
            @Override
            public void Successful(String successful) {
                view.delCollectSuccess(successful);
            }

            @Override
            public void Error(String error) {
                view.delCollectError(error);
            }

            // Removal reports through the String success and Error, so the bean form stays empty.
            @Override
            public void getCollectSuccessful(CollectionBean successful) {

            }

            @Override
            public void netError() {

            }
        });
    }

    @Override
    public void addCart(JSONObject object) {
        // A cart success arrives through the String form of Successful, the opposite of
        // getGoodsDetail; a refusal through Error.
        model.addCart(object, new GoodsDetailListener() {
            @Override
            public void Successful(String successful) {
                view.addCartSuccess(successful);
            }

            @Override
            public void Error(String error) {
                view.addCartError(error);
            }

            // The bean form is left empty because cart results come as strings.
            @Override
            public void Successful(GoodsDetailBean successful) {

            }

            // Cart network failures use the same argument-less NetError as the detail load.
            @Override
            public void netErro() {
                view.NetError();
            }
        });
    }
}
