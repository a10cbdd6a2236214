/*
 * Declares the home screen's sides. There are four presenter loads: banner, homepage image, bag
 * sort list and advert. Each maps to a model call that takes a listener. The view has a success
 * callback per load, one banner error callback, and netErro for failures carrying a message.
 */
package com.app.nightmall.module.home.contract;

import android.content.Context;

import com.app.nightmall.module.home.bean.AdvBean;
import com.app.nightmall.module.home.bean.BagBean;
import com.app.nightmall.module.home.bean.BannerBean;
import com.app.nightmall.module.home.bean.HomeImageBean;
import com.app.nightmall.module.home.listener.AdvListener;
import com.app.nightmall.module.home.listener.BagSortListener;
import com.app.nightmall.module.home.listener.BannerListener;

/**
 * 首页协议层
 */
public interface HomeContract {
    interface View {
        void getBannerInfoSuccess(BannerBean bean);

        void getHomepageImageSuccess(HomeImageBean bean);

        void getBannerInfoError(String msg);

        void getBagSuccess(BagBean bean);

        void netErro(String msg);

        void getAdvInfoSuccess(AdvBean bean);
    }

    interface Presenter {
        void getBannerInfo(Context context);

        void getHomepageImage();

        void getBagSortList();

        void getAdvInfo();
    }

    interface Model {
        /**
         * The banner load is the only one of the four that takes a Context.
         */
        void getBannerInfo(Context context, BannerListener listener);

        /**
         * Shares BannerListener with getBannerInfo; the listener's Successful overload on
         * HomeImageBean carries this result.
         */
        void getHomepageImage(BannerListener listener);

        void getBagSortList(BagSortListener listener);

        void getAdvInfo(AdvListener listener);
    }
}
