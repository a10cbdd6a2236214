/*
 * Backs the home screen with four independent loads: banners, the bag sort list, adverts and the
 * homepage image. Each method hands the model a new anonymous listener and forwards results to the
 * view. No state is shared beyond the model and view references, so the presenter imposes no order
 * of calls. BannerListener serves both the banner load and the homepage-image load and has a
 * success form for each bean type, so each of those loads leaves the form it does not use empty.
 */
package com.app.nightmall.module.home.presenter;

import android.content.Context;

import com.app.nightmall.module.home.bean.AdvBean;
import com.app.nightmall.module.home.bean.BagBean;
import com.app.nightmall.module.home.bean.BannerBean;
import com.app.nightmall.module.home.bean.HomeImageBean;
import com.app.nightmall.module.home.contract.HomeContract;
import com.app.nightmall.module.home.listener.AdvListener;
import com.app.nightmall.module.home.listener.BagSortListener;
import com.app.nightmall.module.home.listener.BannerListener;

public class HomePresenter implements HomeContract.Presenter {
    HomeContract.View view;
    HomeContract.Model model;

    public HomePresenter(HomeContract.Model model, HomeContract.View view){
        this.model = model;
        this.view = view;
    }

    @Override
    public void getBannerInfo(Context context) {
        model.getBannerInfo(context, new BannerListener() {
            @Override
            public void Successful(BannerBean successful) {
                view.getBannerInfoSuccess(successful);
            }

            // Banner loads deliver a BannerBean, and this HomeImageBean form belongs to
            // getHomepageImage.
            @Override
            public void Successful(HomeImageBean successful) {

            }

            @Override
            public void Error(String error) {
                view.getBannerInfoError(error);
            }

            // The network-failure text is passed on to the view here rather than dropped.
            @Override
            public void netErro(String netError) {
                view.netErro(netError);
            }
        });
    }

    @Override
    public void getBagSortList() {
        model.getBagSortList(new BagSortListener() {
            @Override
            public void Successful(BagBean successful) {

                view.getBagSuccess(successful);
            }

            @Override
            public void Error(String error) {

            }

            // Network failures from the bag, advert and banner loads all reach the same view
            // netErro method, so the view cannot tell from the call alone which load failed.
            @Override
            public void netErro(String netError) {
                view.netErro(netError);
            }
        });
    }

    @Override
    public void getAdvInfo() {
        model.getAdvInfo(new AdvListener() {
            @Override
            public void Successful(AdvBean successful) {
                view.getAdvInfoSuccess(successful);
            }

            @Override
            public void Error(String error) {

            }

            @Override
            public void netErro(String netError) {
                view.netErro(netError);
            }
        });
    }

    @Override
    public void getHomepageImage() {
        model.getHomepageImage(new BannerListener() {
            @Override
            public void Successful(HomeImageBean successful) {
                view.getHomepageImageSuccess(successful);
            }

            @Override
            public void Successful(BannerBean successful) {

            }

            @Override
            public void Error(String error) {

            }

            @Override
            public void netErro(String netError) {

            }
        });
    }
}
