/*
 * Splits the cart screen into a Model that makes each request and reports through a listener, a
 * View that gets one callback per outcome, and a Presenter. The Presenter's methods mirror the
 * Model's without the listener argument.
 */
package com.app.nightmall.module.cart.contract;

import com.app.nightmall.module.cart.listener.CartListener;
import com.app.nightmall.module.mine.listener.CollectionListener;

import java.util.List;

import org.json.JSONObject;

public interface CartContract {
    interface Model {
        /**
         * Reports through CollectionListener rather than CartListener; the View has
         * addCollectSuccess but no matching error method.
         */
        void addCollect(List<String> goodsIds, CollectionListener listener);

        void getCartList(CartListener listener);

        void updateCheckFlag(List<String> Ids, String flag, CartListener listener);

        void deleteGoodsCarts(List<String> Ids, CartListener listener);

        /**
         * Takes the whole cart entry as one JSON object rather than as separate fields.
         */
        void changeCartInfo(JSONObject goodsCart, CartListener listener);
    }

    interface View {
        void addCollectSuccess(String s);

        void getCartListSuccess(JSONObject data);

        void getCartListError(String s);

        void updateCheckFlagSuccess(String s);

        void updateCheckFlagError(String s);

        void deleteGoodsCartsSuccess(String s);

        void deleteGoodsCartsError(String s);

        void changeCartSuccess(String s);

        void changeCartError(String s);

        void NetError();

    }

    interface Presenter {
        void addCollect(List<String> goodsIds);

        void getCartList();

        void updateCheckFlag(List<String> Ids, String flag);

        void deleteGoodsCarts(List<String> Ids);

        void changeCartInfo(JSONObject goodsCart);
    }
}
