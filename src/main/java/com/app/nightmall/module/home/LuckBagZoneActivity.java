/*
 * Lucky-bag zone screen with three category tabs. Each tab maps to a goods type code "a", "b" or
 * "c", and selecting a tab asks BagZonePresenter for that category. A success response gives a
 * description URL, which is loaded into the web view, and goods, which are added to goodsList, the
 * list handed to BagGoodsAdapter. Pull-to-refresh reloads the current tab; load-more is disabled
 * and pageNo never changes from 1 in this class.
 */
package com.app.nightmall.module.home;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.nightmall.R;
import com.app.nightmall.base.BaseActivity;
import com.app.nightmall.base.ConstantUtils;
import com.app.nightmall.module.home.adapter.BagGoodsAdapter;
import com.app.nightmall.module.home.bean.BagDetailBean;
import com.app.nightmall.module.home.contract.BagZoneContract;
import com.app.nightmall.module.home.model.BagZoneModel;
import com.app.nightmall.module.home.presenter.BagZonePresenter;
import com.app.nightmall.util.screemutils.StatusCompatibilityUtil;
import com.app.nightmall.util.view.TextWebView;
import com.app.nightmall.util.weight.SharedPreferencesUtils;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class LuckBagZoneActivity extends BaseActivity implements View.OnClickListener, BagZoneContract.View {
    private BagZonePresenter bagZonePresenter;
    private ImageView ivBack;
    private TextView tvTitle;
    private TabLayout tabLayout;
    private TextWebView webView;
    /**
     * Category code sent to the presenter; "a" matches tab 0, the first tab added.
     */
    private String goodType = "a";
    private RecyclerView rvBag;
    private BagGoodsAdapter adapter;
    private SmartRefreshLayout mSwipeRefresh;
    private String imgUrl = "";
    private int pageSize = 10;
    private int pageNo = 1;
    /**
     * Given to the adapter once in initView, then cleared and refilled in place rather than
     * reassigned, with notifyDataSetChanged after each fill.
     */
    List<BagDetailBean.DataDTO.GoodsDescribeDTOListDTO.GoodsDTO> goodsList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusCompatibilityUtil.immersive(this);
        setContentView(R.layout.activity_bag_zone);
        //适配状态栏  设置布局的paddingTop值是状态栏的高度
        StatusCompatibilityUtil.setPaddingSmart(this, findViewById(R.id.rl_title));
        //设置状态栏darkMode 状态栏字体为黑色
        StatusCompatibilityUtil.darkMode(this, true);
        String ThemeColor = (String) SharedPreferencesUtils.get(ConstantUtils.ThemeColor, "#C1DEF9");
        findViewById(R.id.rl_title).setBackgroundColor(Color.parseColor(ThemeColor));
        initView();
        // initView, through initClick, registers the tab listener before initTab adds the tabs.
        // The first addTab on an empty TabLayout selects that tab, which fires onTabSelected and
        // so makes the first load.
        initTab();
    }

    private void initView() {
        ivBack = findViewById(R.id.iv_back);
        tvTitle = findViewById(R.id.tv_title);
        tabLayout = findViewById(R.id.tabLayout);
        webView = findViewById(R.id.web_shop_img);
        rvBag = findViewById(R.id.rv_bag);
        mSwipeRefresh = findViewById(R.id.smart_refresh);
        tvTitle.setText(R.string.luck_bag);
        bagZonePresenter = new BagZonePresenter(new BagZoneModel(), this);

        //创建默认的线性LayoutManager
        rvBag.setLayoutManager(new LinearLayoutManager(this));


        adapter = new BagGoodsAdapter(goodsList);
        rvBag.setAdapter(adapter);
        initClick();
    }

    private void initClick() {
        ivBack.setOnClickListener(this);
        // Content cannot scroll while refreshing, and load-more is off, because only page 1 is
        // ever requested.
        mSwipeRefresh.setEnableScrollContentWhenRefreshed(false);
        mSwipeRefresh.setEnableLoadMore(false);
        mSwipeRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh resets paging and reloads the current tab. finishRefresh is called at
                // once, before the response arrives, so the loading dialog from loadImg is what
                // stays on screen.
                mSwipeRefresh.resetNoMoreData();
                pageNo = 1;
                loadImg();
                mSwipeRefresh.finishRefresh(true);

            }
        });

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                setStatus(tab);
                // Position 0 gives "a", 1 gives "b", and any other position gives "c".
                if (tab.getPosition() == 0) {
                    goodType = "a";
                } else if (tab.getPosition() == 1) {
                    goodType = "b";
                } else {
                    goodType = "c";
                }
                loadImg();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Sets the tv_tab text of each tab: black at the selected position and grey elsewhere. It
     * relies on every tab having a custom view with tv_tab, which initTab provides for all three.
     */
    private void setStatus(TabLayout.Tab tab) {
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            if (i == tab.getPosition()) {
                TextView tv = tabLayout.getTabAt(i).getCustomView().findViewById(R.id.tv_tab);
                tv.setTextColor(getResources().getColor(R.color.black));

            } else {
                TextView tv1 = tabLayout.getTabAt(i).getCustomView().findViewById(R.id.tv_tab);
                tv1.setTextColor(getResources().getColor(R.color.color_9e9e9e));

            }
        }
    }

    private void loadImg() {
        showLoadingDialog();
        // The list is emptied before the request is sent, and the adapter is told only in
        // getBagDetailSuccess.
        goodsList.clear();
        // Sends type, page number, a fixed "1" and page size as strings; for example, the first
        // tab sends ("a", "1", "1", "10").
        bagZonePresenter.getBagDetail(goodType, "" + pageNo, "1", "" + pageSize);
    }

    private void initTab() {
        String[] tabList = {getString(R.string.gaoda_bag), getString(R.string.meizhuang_bag),
                getString(R.string.foot_bag)};
        // The fixed count of 3 matches the three names in tabList.
        for (int i = 0; i < 3; i++) {
            String name = tabList[i];
            View mView = LayoutInflater.from(this).inflate(R.layout.custom_tab_text, null);
            TextView tabNmae = mView.findViewById(R.id.tv_tab);
            tabNmae.setText(name);
            TabLayout.Tab tab = tabLayout.newTab().setCustomView(mView);
            tabLayout.addTab(tab);

        }
        ((TextView) tabLayout.getTabAt(0).getCustomView().findViewById(R.id.tv_tab)).
                setTextColor(getResources().getColor(R.color.black));

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public void getBagDetailSuccess(BagDetailBean bean) {
        dismissLoadingDialog();
        // An empty describe list loads an empty URL; otherwise the first entry's goodsDescribe is
        // loaded.
        if (bean.getData().getGoodsDescribeList().size() == 0) {
            imgUrl = "";
        } else {
            imgUrl = bean.getData().getGoodsDescribeList().get(0).goodsDescribe;
        }
        webView.loadUrl(imgUrl);
        // Goods come from the first element of a separate DTO list and are appended to the list
        // loadImg just cleared.
        if (bean.getData().getGoodsDescribeDTOList().get(0).getGoods().size() != 0) {
            goodsList.addAll(bean.getData().getGoodsDescribeDTOList().get(0).getGoods());
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void getBagDetailError(String msg) {
        dismissLoadingDialog();
        // A server error shows its message as a long toast, the same length as the network error
        // toast below.
        showTextToastLong(this, msg);

    }

    @Override
    public void NetError() {
        dismissLoadingDialog();
        showTextToastLong(this, getString(R.string.netError));
    }

    @Override
    protected void onPause() {
        super.onPause();
        webView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        webView.onDestroy();
    }
}
