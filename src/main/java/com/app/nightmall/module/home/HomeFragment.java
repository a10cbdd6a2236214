/*
 * Drives the shop's home screen: a banner carousel, a scrolling notice line, a two-row horizontal
 * lucky-bag strip with a seek-bar scroll indicator, three horizontal special-goods rows, an ad
 * image, and a paged two-column goods grid. initData creates four presenters and fires every
 * request. Each success callback copies its payload into a field and then calls the handler
 * callback directly with a numeric code, so the matching view update runs inside that same
 * callback. Pull-to-refresh clears the lists and repeats most requests, while load-more raises
 * pageNo so getGoodsInfoSuccess appends instead of replacing. The share icon opens a popup that
 * sends an invite link to WeChat or QQ.
 */
package com.app.nightmall.module.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.app.nightmall.MyApp;
import com.app.nightmall.R;
import com.app.nightmall.base.BaseFragment;
import com.app.nightmall.base.UserInfoUtils;
import com.app.nightmall.module.home.adapter.BagAdapter;
import com.app.nightmall.module.home.adapter.GoodsAdapter;
import com.app.nightmall.module.home.adapter.HomeShopAdapter;
import com.app.nightmall.module.home.bean.AdvBean;
import com.app.nightmall.module.home.bean.BagBean;
import com.app.nightmall.module.home.bean.BannerBean;
import com.app.nightmall.module.home.bean.GoodsBean;
import com.app.nightmall.module.home.bean.HomeImageBean;
import com.app.nightmall.module.home.bean.NoticeBean;
import com.app.nightmall.module.home.bean.SpecialGoodsBean;
import com.app.nightmall.module.home.contract.GoodsContract;
import com.app.nightmall.module.home.contract.GoodsSpecialContract;
import com.app.nightmall.module.home.contract.HomeContract;
import com.app.nightmall.module.home.contract.NoticeContract;
import com.app.nightmall.module.home.model.GoodsModel;
import com.app.nightmall.module.home.model.GoodsSpecialModel;
import com.app.nightmall.module.home.model.HomeModel;
import com.app.nightmall.module.home.model.NoticeModel;
import com.app.nightmall.module.home.presenter.GoodsPresenter;
import com.app.nightmall.module.home.presenter.GoodsSpecialPresenter;
import com.app.nightmall.module.home.presenter.HomePresenter;
import com.app.nightmall.module.home.presenter.NoticePresenter;
import com.app.nightmall.module.login.LoginActivity;
import com.app.nightmall.module.message.CommonDetailWebViewActivity;
import com.app.nightmall.module.mine.NoticeActivity;
import com.app.nightmall.module.sort.GoodsSortNextActivity;
import com.app.nightmall.module.updateApp.UpDateBean;
import com.app.nightmall.module.updateApp.UpdateAppContract;
import com.app.nightmall.util.screemutils.StatusCompatibilityUtil;
import com.app.nightmall.util.view.CustomPopupWindow;
import com.app.nightmall.util.view.HorizontalItemDecoration;
import com.app.nightmall.util.weight.SharedPreferencesUtils;
import com.app.nightmall.wxBean.Util;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.superluo.textbannerlibrary.TextBannerView;
import com.tencent.connect.share.QQShare;
import com.tencent.connect.share.QzoneShare;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * @describe :首页
 */
public class HomeFragment extends BaseFragment implements HomeContract.View, View.OnClickListener,  GoodsSpecialContract.View, GoodsContract.View, NoticeContract.View, UpdateAppContract.View {

    FloatingActionButton goTop;
    private Banner banner;//轮播图
    TextBannerView tvBanners;
    RecyclerView rvBag;
    private RecyclerView rvRecommend01;
    private LinearLayout recommend_01;
    private RecyclerView rvRecommend02;
    private LinearLayout recommend_02;
    private RecyclerView rvRecommend03;
    private LinearLayout recommend_03;
    /**
     * Three footers, each with a "see all" button for one special-goods type, plus the header that
     * leads the lucky-bag strip; all are inflated in findView.
     */
    private View footView, footView02, footView03, headerView;
    private NestedScrollView scrollView;
    private SmartRefreshLayout mSwipeRefresh;
    private ImageView ivShared;
    private ImageView ivScan;
    private ImageView ivMascot;
    private ImageView ivMoreNotice, ivRecommendImg, ivShow;
    private TextView tvSearch;
    private LinearLayout llBag;
    private RecyclerView rvShopShow;
    private GoodsAdapter mGoodsAdapter;
    private HomeShopAdapter mHomeShopAdapter01, mHomeShopAdapter02, mHomeShopAdapter03;
    private BagAdapter mBagAdapter;
    /**
     * The lists below are handed to the banner or to adapters, and the code only clears and
     * refills them in place and then calls a notify method, so adapters and lists stay in step.
     */
    private List<String> noticeList = new ArrayList<>();
    private List<BannerBean.DataDTO> bannerList = new ArrayList<>();
    private List<BagBean.DataDTO> bagList = new ArrayList<>();
    private List<SpecialGoodsBean.DataDTO> shopList01 = new ArrayList<>();
    private List<SpecialGoodsBean.DataDTO> shopList02 = new ArrayList<>();
    private List<SpecialGoodsBean.DataDTO> shopList03 = new ArrayList<>();
    private List<GoodsBean.DataDTO> shopList = new ArrayList<>();
    /**
     * pageNo is the goods-grid page and starts at 1. When it is 1, getGoodsInfoSuccess replaces
     * the grid; on any higher page it appends. pageSize of 10 is also sent with the notice and
     * special-goods requests.
     */
    private int pageNo = 1, pageSize = 10;
    /**
     * This callback is never attached to a Handler. The success methods call handleMessage
     * themselves, so it runs synchronously on whatever thread delivered the presenter result.
     * Every code first dismisses the loading dialog, even codes that match no case.
     */
    private Handler.Callback handler = new Handler.Callback() {

        @Override
        public boolean handleMessage(@NonNull Message msg) {
            //关闭dialog
            dismissLoadingDialog();
            // Codes: 0 banner, 1 notices, 2 lucky bags, 3 ad image, 4 one special-goods row, 6
            // homepage images. Code 5 from getGoodsInfoSuccess falls to default, so its only
            // effect is the dialog dismissal above.
            switch (msg.what) {
                case 0:
                    // The banner is set up only when there is at least one item. With exactly one
                    // item, the later branch turns autoplay back off, so the single slide does not
                    // cycle. With two or more it auto-advances every 5000 ms.
                    if (bannerList.size() >= 1) {
                        banner.setBannerStyle(1);
                        banner.setImageLoader(new GlideImageLoader());
                        banner.setImages(bannerList);
                        banner.isAutoPlay(true);
                        banner.setDelayTime(5000);
                        banner.setIndicatorGravity(6);
                        if (bannerList.size() == 1) {
                            banner.isAutoPlay(false);
                        } else {
                            banner.isAutoPlay(true);
                        }
                        banner.start();
                    }
                    // The click listener is installed even when the list is empty. The position
                    // check below protects against a list that refresh has emptied since the
                    // banner was started.
                    banner.setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(int position) {
                            if (position >= bannerList.size()) {
                                return;
                            }
                            // Dispatch on bannerType: 2 opens the web detail page with content and
                            // banner name, 3 opens goods detail by goods id, and 4 opens the
                            // category page. Any other type, or an empty key field in cases 2 to
                            // 4, leaves the click without effect.
                            switch (bannerList.get(position).getBannerType()) {
                                case 2://2通知
                                    if (TextUtils.isEmpty(bannerList.get(position).getContent())) {
                                    } else {
                                        Bundle bundle = new Bundle();
                                        bundle.putString("content", bannerList.get(position).getContent());
                                        bundle.putString("title", bannerList.get(position).getBannerName());
                                        Intent intent = new Intent(getActivity(), CommonDetailWebViewActivity.class);
                                        intent.putExtras(bundle);
                                        startActivity(intent);
                                    }
                                    break;
                                case 3:
                                    if (TextUtils.isEmpty(bannerList.get(position).getGoodsId())) {

                                    } else {
                                        Bundle bundle = new Bundle();
                                        bundle.putString("id", bannerList.get(position).getGoodsId());
                                        Intent intent = new Intent(getActivity(), GoodsDetailActivity.class);
                                        intent.putExtras(bundle);
                                        startActivity(intent);
                                    }
                                    break;
                                case 4://4分类
                                    if (TextUtils.isEmpty(bannerList.get(position).getCategoryIds())) {

                                    } else {
                                        // The parse result is never kept; a malformed categoryIds
                                        // only prints a stack trace, and navigation below still
                                        // goes ahead.
                                        try {
                                            JSONArray jsonArray = new JSONArray(bannerList.get(position).getCategoryIds());
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        // The category page receives the goods category id as
                                        // "id", the second-level category as "pId", the
                                        // first-level as "parentId" and the banner's url as
                                        // "advPic". Only categoryIds is tested for emptiness.
                                        Bundle bundle = new Bundle();
                                        bundle.putString("id", bannerList.get(position).getGoodsCategoryId());
                                        bundle.putString("pId", bannerList.get(position).getCategorySecond());
                                        bundle.putString("parentId", bannerList.get(position).getCategoryFirst());
                                        bundle.putString("advPic", bannerList.get(position).getUrl());
                                        Intent intent = new Intent(getActivity(), GoodsSortNextActivity.class);
                                        intent.putExtras(bundle);
                                        startActivity(intent);
                                    }
                                    break;
                            }
                        }
                    });
                    break;
                case 1:
                    // Only the notice titles collected in getNoticeInfoSuccess reach the scrolling
                    // text banner.
                    tvBanners.setDatas(noticeList);
                    break;
                case 2:
                    // getSeekBar runs on every bag response, each time adding another scroll
                    // listener to rvBag, before the adapter is told the bag list changed. The
                    // header click opening the lucky-bag zone is also reassigned here.
                    getSeekBar();
                    mBagAdapter.notifyDataSetChanged();
                    headerView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(new Intent(getActivity(), LuckBagZoneActivity.class));
                        }
                    });
                    break;
                case 3:
                    // Only the first ad in the response is shown. An empty response hides the
                    // image view entirely instead of leaving a white placeholder.
                    if(advList.size() == 0) {
                        ivRecommendImg.setVisibility(View.GONE);
                    } else {
                        ivRecommendImg.setVisibility(View.VISIBLE);
                        loadImage(advList.get(0).getUrl(), ivRecommendImg);
                    }

                    break;
                case 4:
                    // The row is chosen by the type of the response just stored. "1" goes to the
                    // first row and "3" to the second; anything else, which in practice is the "4"
                    // request, goes to the third. Items are appended, so a fresh load relies on
                    // the lists having been cleared first, as onRefresh does.
                    if(specialType.equals("1")) {
                        shopList01.addAll(data);
                        mHomeShopAdapter01.notifyDataSetChanged();
                    } else if (specialType.equals("3")) {
                        shopList02.addAll(data);
                        mHomeShopAdapter02.notifyDataSetChanged();
                    } else {
                        shopList03.addAll(data);
                        mHomeShopAdapter03.notifyDataSetChanged();
                    }
                    break;
                case 6://获取首页图片
                    // Each entry is routed by its marker string to one view, and unknown markers
                    // are skipped. Markers for containers go through LoadImgToBackground because a
                    // LinearLayout or the title bar cannot take a Glide ImageView target.
                    for(HomeImageBean.DataDTO dataDTO : imageBean) {
                        if("scan".equals(dataDTO.getImageMarker())) {//首页扫一扫图标
                            loadImage(dataDTO.getImageUrl(), ivScan);
                        } else if ("icon".equals(dataDTO.getImageMarker())) {//吉祥物
                            loadImage(dataDTO.getImageUrl(), ivMascot);
                        } else if ("share".equals(dataDTO.getImageMarker())) {//分享
                            loadImage(dataDTO.getImageUrl(), ivShared);
                        }else if ("luckyBag".equals(dataDTO.getImageMarker())) {//幸运袋
                            LoadImgToBackground(dataDTO.getImageUrl(), llBag);
                        } else if ("goodsShow".equals(dataDTO.getImageMarker())) {//商品橱窗
                            // The goodsShow url is also written to shared preferences under the
                            // key "goodsShow" before it is displayed.
                            SharedPreferencesUtils.put("goodsShow", dataDTO.getImageUrl());
                            loadImage(dataDTO.getImageUrl(), ivShow);
                        } else if ("commodity".equals(dataDTO.getImageMarker())) {//推荐商品广告
                            LoadImgToBackground(dataDTO.getImageUrl(), recommend_03);
                        } else if ("sunBlock".equals(dataDTO.getImageMarker())) {//推荐商品防晒产品
                            LoadImgToBackground(dataDTO.getImageUrl(), recommend_01);
                        } else if ("gundam".equals(dataDTO.getImageMarker())) {//敢达板
                            LoadImgToBackground(dataDTO.getImageUrl(), recommend_02);
                        } else if ("homehead".equals(dataDTO.getImageMarker())) {//首页头部样式
                            LoadImgToBackground(dataDTO.getImageUrl(), bindViewId(R.id.rl_title));
                        }
                    }
                    break;
                default:
                    break;
            }
            // The direct callers in this class ignore this return value.
            return false;
        }
    };

    GoodsSpecialPresenter goodsSpecialPresenter;
    private GoodsPresenter goodsPresenter;
    HomePresenter homePresenter;
    private NoticePresenter noticePresenter;
    private CustomPopupWindow customPopupWindow;
    /**
     * Type string of the special-goods response being handled; set in getSpecialGoodsInfoSuccess
     * just before code 4 reads it.
     */
    private String specialType;


    /**
     * As a side effect, applies the immersive status-bar style to the host activity before handing
     * back the layout id.
     */
    @Override
    protected int getLayoutId() {
        StatusCompatibilityUtil.immersive(getActivity());
        return R.layout.frag_home;
    }

    /**
     * Pads the title bar below the status bar and switches to dark status icons. Then findView
     * must run before bindListener, because bindListener uses mSwipeRefresh and scrollView, which
     * findView assigns.
     */
    @Override
    protected void initView() {
        // 设置可滑动区状态栏沉浸效果
        StatusCompatibilityUtil.setPaddingSmart(getContext(), bindViewId(R.id.rl_title));
        StatusCompatibilityUtil.darkMode(getActivity(), true);
        findView();
        bindListener();
    }

    /**
     * White is used both while loading and on failure, so a broken url leaves a blank white slot
     * rather than a stale image.
     */
    private void loadImage(String url, ImageView ivImage) {
        Glide.with(getActivity()).load(url)
                .placeholder(R.color.white) //图片加载出来前，显示的图片
                .error(R.color.white) //图片加载失败后，显示的图片
                .into(ivImage);
    }

    /**
     * load webImage
     *
     * @param url
     * @param mView
     */
    public void LoadImgToBackground(String url, View mView) {
        // The image is requested as a Bitmap so it can be wrapped in a BitmapDrawable and set as
        // any view's background. If loading fails, onResourceReady is not called and the
        // background stays unchanged.
        Glide.with(getActivity()).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                //这里resource就是返回的bitmap
                BitmapDrawable bd = new BitmapDrawable(resource);
                mView.setBackground(bd);
            }
        });
    }

    /**
     * 绑定seekbar和recyclierview
     */
    private void getSeekBar() {
        // The seek bar is only a scroll indicator. It is disabled, unclickable and unfocusable so
        // touches cannot move it. Zero padding and zero thumb offset let the thumb reach both ends
        // of the track exactly.
        final SeekBar seekBar = bindViewId(R.id.slide_indicator_point);
        seekBar.setPadding(0, 0, 0, 0);
        seekBar.setThumbOffset(0);
        seekBar.setClickable(false);
        seekBar.setEnabled(false);
        seekBar.setSelected(false);
        seekBar.setFocusable(false);
        rvBag.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // extent is the visible width, range the full content width, and offset how far
                // the strip has scrolled, all in pixels.
                int w = rvBag.computeHorizontalScrollExtent();//获取宽度
                int range = rvBag.computeHorizontalScrollRange();//获取内容整体宽度
                int off = rvBag.computeHorizontalScrollOffset();//获取偏移量
                ((GradientDrawable) seekBar.getThumb()).setSize(w / Math.max(1, bagList.size() / 2), 5);
                // With a range of 2500 and an extent of 1000 the max is 1500. An offset of 750
                // then puts the thumb exactly halfway, so progress equals offset directly.
                seekBar.setMax(range - w);//range减去当前ListView/Grid的宽度
                // onScrolled with dx 0 is delivered after a layout pass without a user scroll, so
                // the indicator resets to the start. Both real scroll directions simply copy the
                // current offset.
                if (dx == 0) {
                    seekBar.setProgress(0);
                } else if (dx > 0) {
                    seekBar.setProgress(off);
                } else if (dx < 0) {
                    seekBar.setProgress(off);
                }

            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }

    /**
     * 初始化控件
     */
    private void findView() {
        scrollView = bindViewId(R.id.scrollView);
        banner = bindViewId(R.id.banner);
        goTop = bindViewId(R.id.fb_top);
        //更多footview
        footView = getLayoutInflater().inflate(R.layout.footer_more, null);
        footView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        footView02 = getLayoutInflater().inflate(R.layout.footer_more, null);
        footView02.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        footView03 = getLayoutInflater().inflate(R.layout.footer_more, null);
        footView03.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        headerView = getLayoutInflater().inflate(R.layout.hearder_bag, null);
        headerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The type strings "1", "3" and "4" match the three getSpecialGoodsInfo requests. Both a
        // row's footer and its header layout open the same goods list.
        footView.findViewById(R.id.iv_check_all).setOnClickListener(new AllClickListener("1"));
        footView02.findViewById(R.id.iv_check_all).setOnClickListener(new AllClickListener("3"));
        footView03.findViewById(R.id.iv_check_all).setOnClickListener(new AllClickListener("4"));
        recommend_01 = bindViewId(R.id.recommend_01);
        recommend_02 = bindViewId(R.id.recommend_02);
        recommend_03 = bindViewId(R.id.recommend_03);
        recommend_01.setOnClickListener(new AllClickListener("1"));
        recommend_02.setOnClickListener(new AllClickListener("3"));
        recommend_03.setOnClickListener(new AllClickListener("4"));
        tvBanners = bindViewId(R.id.tv_banner);
        ivShow = bindViewId(R.id.iv_show);
        mSwipeRefresh = bindViewId(R.id.smart_refresh);
        rvBag = bindViewId(R.id.rv_bag);
        ivMascot = bindViewId(R.id.iv_mascot);
        ivShared = bindViewId(R.id.iv_shared);
        ivScan = bindViewId(R.id.iv_scan);
        tvSearch = bindViewId(R.id.tv_search);
        ivRecommendImg = bindViewId(R.id.iv_recommend_img);
        // ll_bag lives inside headerView, not the fragment layout, so it is looked up on the
        // header instead of through bindViewId.
        llBag = headerView.findViewById(R.id.ll_bag);
        rvRecommend01 = bindViewId(R.id.rv_recommend_01);
        rvRecommend02 = bindViewId(R.id.rv_recommend_02);
        rvRecommend03 = bindViewId(R.id.rv_recommend_03);
        rvShopShow = bindViewId(R.id.rv_shop_show);
        ivMoreNotice = bindViewId(R.id.iv_more_notice);
        tvSearch.setOnClickListener(this);
        ivShared.setOnClickListener(this);
        ivScan.setOnClickListener(this);
        ivMascot.setOnClickListener(this);
        ivMoreNotice.setOnClickListener(this);
        goTop.setOnClickListener(this);

        // The goods grid is two columns, scrolling vertically inside the NestedScrollView.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        gridLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        rvShopShow.setLayoutManager(gridLayoutManager);
        rvShopShow.setAdapter(mGoodsAdapter = new GoodsAdapter());
        rvShopShow.setHasFixedSize(true);
        LinearLayoutManager layoutManager03 = new LinearLayoutManager(getActivity());
        layoutManager03.setOrientation(OrientationHelper.HORIZONTAL);
        rvRecommend03.setLayoutManager(layoutManager03);
        rvRecommend03.setAdapter(mHomeShopAdapter03 = new HomeShopAdapter(shopList03));
        // Index -1 appends each footer after the last item, and horizontal orientation lays it out
        // beside the items in its sideways row.
        mHomeShopAdapter03.addFooterView(footView03, -1, LinearLayout.HORIZONTAL);
        LinearLayoutManager layoutManager02 = new LinearLayoutManager(getActivity());
        layoutManager02.setOrientation(OrientationHelper.HORIZONTAL);
        rvRecommend02.setLayoutManager(layoutManager02);
        rvRecommend02.setAdapter(mHomeShopAdapter02 = new HomeShopAdapter(shopList02));
        mHomeShopAdapter02.addFooterView(footView02, -1, LinearLayout.HORIZONTAL);
        LinearLayoutManager layoutManager01 = new LinearLayoutManager(getActivity());
        layoutManager01.setOrientation(OrientationHelper.HORIZONTAL);
        rvRecommend01.setLayoutManager(layoutManager01);
        rvRecommend01.setAdapter(mHomeShopAdapter01 = new HomeShopAdapter(shopList01));
        mHomeShopAdapter01.addFooterView(footView, -1, LinearLayout.HORIZONTAL);
        // Two spans with horizontal orientation produce two rows that scroll sideways. That layout
        // is why getSeekBar halves the bag count to estimate the columns, and why the header is
        // inserted at index 0.
        GridLayoutManager gridLayoutManager1 = new GridLayoutManager(getActivity(), 2);
        gridLayoutManager1.setOrientation(OrientationHelper.HORIZONTAL);

        mBagAdapter = new BagAdapter(bagList);
        mBagAdapter.addHeaderView(headerView, 0, LinearLayout.HORIZONTAL);
        rvBag.setLayoutManager(gridLayoutManager1);
        rvBag.setAdapter(mBagAdapter);

        int space = 4;// 设置间隔为4
        rvRecommend01.addItemDecoration(
                new HorizontalItemDecoration(space, getActivity()));
        rvRecommend02.addItemDecoration(
                new HorizontalItemDecoration(space, getActivity()));
        rvRecommend03.addItemDecoration(
                new HorizontalItemDecoration(space, getActivity()));
    }

    /**
     * 绑定监听器
     */
    private void bindListener() {
        mSwipeRefresh.setEnableScrollContentWhenRefreshed(false);//刷新完成时不滚动内容
        // pageNo is raised before the request, so the response is treated as a later page and
        // appended. finishLoadMore is called at once, which closes the footer indicator without
        // waiting for the result.
        mSwipeRefresh.setOnLoadMoreListener(refreshLayout -> {
            //加载更多功能的代码
            pageNo++;
            showLoadingDialog();
            goodsPresenter.getGoodsInfo("", "", "2", "",
                    pageNo, pageSize, "", "", "1");
            mSwipeRefresh.finishLoadMore(true);
        });
        mSwipeRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resets paging and empties every list with a notify before requesting, so old
                // rows vanish and code 4 appends into empty rows. The goods grid is not cleared
                // here; it is replaced because pageNo is back to 1. Homepage images and the ad are
                // not requested again.
                mSwipeRefresh.resetNoMoreData();
                pageNo = 1;
                noticeList.clear();
                bannerList.clear();
                bagList.clear();
                shopList01.clear();
                shopList02.clear();
                shopList03.clear();
                mBagAdapter.notifyDataSetChanged();
                mHomeShopAdapter01.notifyDataSetChanged();
                mHomeShopAdapter02.notifyDataSetChanged();
                mHomeShopAdapter03.notifyDataSetChanged();
                showLoadingDialog();
                homePresenter.getBannerInfo(getActivity());
                homePresenter.getBagSortList();
                noticePresenter.getNoticeInfo(pageNo + "", pageSize + "", "");
                goodsSpecialPresenter.getSpecialGoodsInfo("1",
                        pageNo, pageSize, "", "", "", "", "",
                        "", "", "", "");
                goodsSpecialPresenter.getSpecialGoodsInfo("3",
                        pageNo, pageSize, "", "", "", "", "",
                        "", "", "", "");
                goodsSpecialPresenter.getSpecialGoodsInfo("4",
                        pageNo, pageSize, "", "", "", "", "",
                        "", "", "", "");
                goodsPresenter.getGoodsInfo("", "", "2", "",
                        pageNo, pageSize, "", "", "1");
                // The refresh indicator closes immediately rather than when the responses arrive;
                // the loading dialog covers the wait instead.
                mSwipeRefresh.finishRefresh(true);
            }
        });
        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // The back-to-top button appears only once the page has scrolled more than 500 pixels
            // down.
            if (scrollY > 500) {
                goTop.show();
            } else {
                goTop.hide();
            }
        });
    }

    @Override
    protected void initData() {
        //展示dialog
        showLoadingDialog();
        // All four presenters share this fragment as their view. The refresh and load-more
        // listeners read these fields only when they fire.
        homePresenter = new HomePresenter(new HomeModel(), this);
        goodsSpecialPresenter = new GoodsSpecialPresenter(new GoodsSpecialModel(), this);
        goodsPresenter = new GoodsPresenter(new GoodsModel(), this);
        noticePresenter = new NoticePresenter(new NoticeModel(), this);

        // One loading dialog is shown for all requests, and the first handler code that runs
        // dismisses it, whichever response arrives first.
        homePresenter.getHomepageImage();//获取首页图片
        homePresenter.getBannerInfo(getActivity());//获取banner
        homePresenter.getBagSortList();//获取幸运袋分类
        homePresenter.getAdvInfo();
        noticePresenter.getNoticeInfo(pageNo + "", pageSize + "", "");
        goodsSpecialPresenter.getSpecialGoodsInfo("1",
                pageNo, pageSize, "", "", "", "", "",
                "", "", "", "");
        goodsSpecialPresenter.getSpecialGoodsInfo("3",
                pageNo, pageSize, "", "", "", "", "",
                "", "", "", "");
        goodsSpecialPresenter.getSpecialGoodsInfo("4",
                pageNo, pageSize, "", "", "", "", "",
                "", "", "", "");
        goodsPresenter.getGoodsInfo("", "", "2", "",
                pageNo, pageSize, "", "", "1");
    }

    /**
     * Network errors routed here are ignored; the dialog stays until another callback dismisses
     * it.
     */
    @Override
    public void netErro(String msg) {
    }

    @Override
    public void getBannerInfoSuccess(BannerBean bannerBean) {
        // The list is refilled in place because the banner and its click listener read bannerList
        // by position.
        bannerList.clear();
        bannerList.addAll(bannerBean.getData());
        Message msg = new Message();
        msg.what = 0;
        handler.handleMessage(msg);
    }

    @Override
    public void getBannerInfoError(String msg) {
    }


    @Override
    public void getNoticeInfoSuccess(NoticeBean noticeBean) {
        noticeList.clear();
        // Only each notice's announcementTitle is kept; the rest of the notice data is dropped.
        for (NoticeBean.DataDTO data : noticeBean.data) {
            noticeList.add(data.announcementTitle);
        }
        Message msg = new Message();
        msg.what = 1;
        handler.handleMessage(msg);
    }

    @Override
    public void getNoticeInfoError(String msg) {
    }

    @Override
    public void getBagSuccess(BagBean bagBean) {
        bagList.clear();
        bagList.addAll(bagBean.data);

        Message msg = new Message();
        msg.what = 2;
        handler.handleMessage(msg);
    }

    /**
     * Hides the dialog and shows the network-error string as a short toast.
     */
    @Override
    public void netError() {
        //隐藏dialog
        dismissLoadingDialog();
        Toast.makeText(getActivity(), getString(R.string.netError), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void updateSuccess(UpDateBean upDateBean) {

    }

    @Override
    public void updateError(String msg) {
    }

    /**
     * Set to the response's own list object, not a copy, and read by handler code 3.
     */
    private List<AdvBean.DataDTO> advList = new ArrayList<>();

    @Override
    public void getAdvInfoSuccess(AdvBean bean) {
        advList = bean.getData();
        Message msg = new Message();
        msg.what = 3;
        handler.handleMessage(msg);
    }

    /**
     * Holds the most recent special-goods page; it is reassigned on each response and appended to
     * a row by code 4.
     */
    private List<SpecialGoodsBean.DataDTO> data = new ArrayList<>();

    @Override
    public void getSpecialGoodsInfoSuccess(String type, SpecialGoodsBean specialGoodsBean) {
        specialType = type;
        data = specialGoodsBean.getData();
        Message msg = new Message();
        msg.what = 4;
        handler.handleMessage(msg);
    }

    @Override
    public void getSpecialGoodsInfoError(String msg) {
    }

    /**
     * 获取商品
     *
     * @param goodsBean
     */
    @Override
    public void getGoodsInfoSuccess(GoodsBean goodsBean) {
        // pageNo decides replace versus append. After a refresh it is 1 and the grid is replaced.
        // After two load-mores it is 3, so page 3's ten items go after the twenty already shown.
        if (pageNo == 1) {
            mGoodsAdapter.setNewData(goodsBean.getData());
        } else {
            mGoodsAdapter.addData(goodsBean.getData());
        }
        Message msg = new Message();
        msg.what = 5;
        handler.handleMessage(msg);
    }

    @Override
    public void getGoodsInfoError(String msg) {
        // Unlike the other error callbacks, this one at least dismisses the loading dialog.
        dismissLoadingDialog();
    }

    private List<HomeImageBean.DataDTO> imageBean = new ArrayList<>();
    @Override
    public void getHomepageImageSuccess(HomeImageBean bean) {
        imageBean.clear();
        imageBean.addAll(bean.getData());
        // An empty image list sends no message, so the dialog is not dismissed on this path.
        if(imageBean.size() != 0) {
            Message msg = new Message();
            msg.what = 6;
            handler.handleMessage(msg);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_search:
                startActivity(new Intent(getActivity(), HistorySearchActivity.class));
                break;
            case R.id.iv_shared:
                // Sharing needs a logged-in user. With an empty user id, the login screen opens
                // and the method returns before any popup is built.
                if (TextUtils.isEmpty(UserInfoUtils.getUser_Id())) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    return;
                } else {
                    // A fresh popup is built and shown at the bottom of the window on every tap,
                    // and the four share targets below are wired on that new instance.
                    customPopupWindow = new CustomPopupWindow.Builder(getActivity())
                            .setContentView(R.layout.layout_share)
                            .setwidth(ViewGroup.LayoutParams.MATCH_PARENT)
                            .setheight(ViewGroup.LayoutParams.WRAP_CONTENT)
                            .setAnimationStyle(R.style.Popupwindow)
                            .build();
                    customPopupWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
                //分享到微信事件
                View weChatView = customPopupWindow.getItemView(R.id.ll_wx);
                weChatView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!MyApp.mWXapi.isWXAppInstalled()) {
                            Toast.makeText(getActivity(), "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // If the installed WeChat reports an API level below the
                        // timeline-supported level, the tap does nothing and the popup stays open.
                        // This check guards chat sharing too.
                        if (MyApp.mWXapi.getWXAppSupportAPI() >= Build.TIMELINE_SUPPORTED_SDK_INT) {
                            //WXSceneSession 表示分享到微信会话，WXSceneTimeline 表示微信朋友圈
                            wxShare(SendMessageToWX.Req.WXSceneSession);
                            customPopupWindow.dismiss();
                        }
                    }
                });
                //分享微信朋友圈
                View momentsView = customPopupWindow.getItemView(R.id.ll_wx_pyq);
                momentsView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!MyApp.mWXapi.isWXAppInstalled()) {
                            Toast.makeText(getActivity(), "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (MyApp.mWXapi.getWXAppSupportAPI() >= Build.TIMELINE_SUPPORTED_SDK_INT) {
                            wxShare(SendMessageToWX.Req.WXSceneTimeline);
                            customPopupWindow.dismiss();
                        }
                    }
                });
                View qQView = customPopupWindow.getItemView(R.id.ll_qq);
                qQView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The QQ and Qzone entries only check that the QQ app is installed, then
                        // share and close the popup.
                        if (!MyApp.mTencent.isQQInstalled(getActivity())) {
                            Toast.makeText(getActivity(), "您还未安装QQ客户端", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        qqShare();
                        customPopupWindow.dismiss();
                    }
                });
                View qQZoneView = customPopupWindow.getItemView(R.id.ll_qq_zone);
                qQZoneView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!MyApp.mTencent.isQQInstalled(getActivity())) {
                            Toast.makeText(getActivity(), "您还未安装QQ客户端", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        shareQQZone();
                        customPopupWindow.dismiss();
                    }
                });
                break;
            case R.id.iv_scan:
                startActivity(new Intent(getActivity(), ScanKitActivity.class));
                break;
            // The back-to-top button and the mascot both jump the page to the top.
            case R.id.fb_top:
            case R.id.iv_mascot:
                scrollView.scrollTo(0, 0);
                break;
            case R.id.iv_more_notice:
                //跳转到系统消息管理页面
                startActivity(new Intent(getActivity(), NoticeActivity.class));
                break;
            // These cases use the same "type" extra values as AllClickListener: "1", "3" and "4".
            case R.id.recommend_01:
                Intent intent01 = new Intent(getActivity(), GoodsListActivity.class);
                Bundle bundle01 = new Bundle();
                bundle01.putString("type", "1");
                intent01.putExtras(bundle01);
                startActivity(intent01);
                break;
            case R.id.recommend_02:
                Intent intent02 = new Intent(getActivity(), GoodsListActivity.class);
                Bundle bundle02 = new Bundle();
                bundle02.putString("type", "3");
                intent02.putExtras(bundle02);
                startActivity(intent02);
            break;
                case R.id.recommend_03:
                    Intent intent03 = new Intent(getActivity(), GoodsListActivity.class);
                    Bundle bundle03 = new Bundle();
                    bundle03.putString("type", "4");
                    intent03.putExtras(bundle03);
                    startActivity(intent03);
                    break;
            default:
                break;
        }
    }

    /**
     * 更多推荐
     */
    private class AllClickListener implements View.OnClickListener {

        String type;

        public AllClickListener(String type) {
            this.type = type;
        }

        @Override
        public void onClick(View v) {
            Intent intent01 = new Intent(getActivity(), GoodsListActivity.class);
            Bundle bundle01 = new Bundle();
            bundle01.putString("type", type);
            intent01.putExtras(bundle01);
            startActivity(intent01);
        }
    }

    /**
     * 腾讯QQ空间分享
     */
    private void shareQQZone() {
        // Qzone takes a list of image urls, so the single share icon is wrapped in a list. The
        // target link carries the user's invitation code, and every result callback is left empty.
        final ArrayList<String> shareImages = new ArrayList<>();
        shareImages.add("http://oss.shop.example/Image/shareicon.png"); //网络图片地址
        final Bundle params = new Bundle();
        params.putString(QzoneShare.SHARE_TO_QQ_TITLE, "邀请有礼");
        params.putString(QzoneShare.SHARE_TO_QQ_SUMMARY, "距线上逛“百货”只差一步，快点点击注册获取你的可抵值积分吧！");
        params.putString(QzoneShare.SHARE_TO_QQ_TARGET_URL, "http://service.shop.example/H5/appDownload?forApp=Y&code=" + UserInfoUtils.getUser_InvitationCode()); //这里是点击后的对应链接
        params.putStringArrayList(QzoneShare.SHARE_TO_QQ_IMAGE_URL, shareImages);
        MyApp.mTencent.shareToQzone(getActivity(), params, new IUiListener() {
            @Override
            public void onComplete(Object o) {

            }

            @Override
            public void onError(UiError uiError) {

            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onWarning(int i) {

            }
        });
    }

    /**
     * QQ分享
     */
    private void qqShare() {
        final Bundle params = new Bundle();
        // The default share type sends title, summary, link, icon and the app name together as one
        // card.
        params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT); //分享的类型  图文分享。
        params.putString(QQShare.SHARE_TO_QQ_TITLE, "邀请有礼");
        params.putString(QQShare.SHARE_TO_QQ_SUMMARY, "距线上逛“百货”只差一步，快点点击注册获取你的可抵值积分吧！");
        params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, "http://service.shop.example/H5/appDownload?forApp=Y&code=" + UserInfoUtils.getUser_InvitationCode()); //链接url
        params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, "http://oss.shop.example/Image/shareicon.png"); //网络图标地址
        params.putString(QQShare.SHARE_TO_QQ_APP_NAME, getActivity().getString(R.string.app_name)); //填写软件名字
        MyApp.mTencent.shareToQQ(getActivity(), params, new IUiListener() {
            @Override
            public void onComplete(Object o) {

            }

            @Override
            public void onError(UiError uiError) {

            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onWarning(int i) {

            }
        });
    }

    /**
     * 微信分享
     *
     * @param flag wx:WXSceneSession     朋友圈:WXSceneTimeline
     */
    private void wxShare(int flag) {
        // Runs on a new thread because Android disallows network I/O on the main thread. The icon
        // is downloaded as the message thumbnail, and sendWxShare is called from this background
        // thread. On an IOException only a stack trace is printed and nothing is sent.
        new Thread(() -> {
            URL myFileUrl = null;
            //这是你要分享的图片地址地址
            String url = "http://oss.shop.example/Image/shareicon.png";
            try {
                myFileUrl = new URL(url);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
            try {
                HttpURLConnection conn = (HttpURLConnection) myFileUrl.openConnection();
                conn.setDoInput(true);
                conn.connect();
                InputStream is = conn.getInputStream();
                Bitmap bitmap = BitmapFactory.decodeStream(is);
                sendWxShare(flag, bitmap);
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }).start();

    }

    /**
     * 微信分享，发起请求将分享请求发送到微信
     *
     * @param flag wx:WXSceneSession     朋友圈:WXSceneTimeline
     */
    private void sendWxShare(int flag, Bitmap bitmap) {
        // Builds a webpage share carrying the invite link with the user's invitation code, plus a
        // title, description and thumbnail. The flag chooses between a chat (WXSceneSession) and
        // the timeline (WXSceneTimeline).
        WXWebpageObject webpage = new WXWebpageObject();
        //这里是点击分享图像后 跳转到的对应链接网址
        webpage.webpageUrl = "http://service.shop.example/H5/appDownload?forApp=Y&code=" + UserInfoUtils.getUser_InvitationCode();
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = "邀请有礼";
        msg.description = "距线上逛“百货”只差一步，快点点击注册获取你的可抵值积分吧！";
        msg.setThumbImage(bitmap);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction string is built by Util.buildTransaction from "webpage" and travels with
        // the request.
        req.transaction = Util.buildTransaction("webpage");
        req.message = msg;
        req.scene = flag;
        MyApp.mWXapi.sendReq(req);
    }

    //专题商品点击跳转到商品详情
    private class OnSpecialItemClickListener implements BaseQuickAdapter.OnItemClickListener {

        /**
         * Keeps the list it was built with, and clicks index straight into it by adapter position.
         */
        List<SpecialGoodsBean.DataDTO> shopList;

        public OnSpecialItemClickListener(List<SpecialGoodsBean.DataDTO> shopList) {
            this.shopList = shopList;
        }

        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            sortGoodsList(shopList, position);
        }
    }

    /**
     * Opens goods detail with the item's id under "id", the same key that banner type 3 uses.
     */
    private void sortGoodsList(List<SpecialGoodsBean.DataDTO> shopList, int j) {
        Bundle bundle = new Bundle();
        bundle.putString("id", shopList.get(j).getId());
        Intent intent = new Intent(getActivity(), GoodsDetailActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Static, so it keeps no reference to the fragment. The banner passes back each element given
     * to setImages as path, which is why that list must hold BannerBean.DataDTO objects for the
     * cast to succeed.
     */
    private static class GlideImageLoader extends ImageLoader {

        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            BannerBean.DataDTO data = (BannerBean.DataDTO) path;
            Glide.with(context).load(data.getImageUrl())
                    .placeholder(R.color.white) //图片加载出来前，显示的图片
                    .error(R.color.white) //图片加载失败后，显示的图片
                    .into(imageView);
        }
    }

}
