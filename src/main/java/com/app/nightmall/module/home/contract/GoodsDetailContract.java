/*
 * Declares the goods detail screen's sides for four actions: loading the detail, adding a
 * favorite, removing a favorite and adding to the cart. The model reports detail and cart results
 * through GoodsDetailListener and favorite results through CollectionListener. The view has its
 * own success and error callback per action, plus one NetError for network failures.
 */
package com.app.nightmall.module.home.contract;

import com.app.nightmall.module.home.bean.GoodsDetailBean;
import com.app.nightmall.module.home.listener.GoodsDetailListener;
import com.app.nightmall.module.mine.listener.CollectionListener;

import org.json.JSONObject;

public interface GoodsDetailContract {
    interface View {
        //获取商品详情成功
        void getGoodsDetailSuccess(GoodsDetailBean bean);

        //获取商品详情失败
        void getGoodsDetailError(String msg);

        //收藏商品成功
        void addCollectSuccess(String msg);

        //收藏商品失败
        void addCollectError(String msg);

        //取消收藏商品成功
        void delCollectSuccess(String msg);

        //取消收藏商品失败
        void delCollectError(String msg);

        //加入购物车成功
        void addCartSuccess(String msg);

        void addCartError(String msg);

        void NetError();
    }

    interface Presenter {
        void getGoodsDetail(String goodsId);

        void addCollect(String goodsId);

        void delCollect(String goodsId);

        /**
         * The caller builds the whole cart request body; GoodsDetailModel posts its string form
         * without adding or checking fields.
         */
        void addCart(JSONObject jsonObject);
    }

    interface Model {
        void getGoodsDetail(String goodsId, GoodsDetailListener listener);

        void addCollect(String goodsId, CollectionListener listener);

        void delCollect(String goodsId, CollectionListener listener);

        void addCart(JSONObject jsonObject, GoodsDetailListener listener);

    }
}
