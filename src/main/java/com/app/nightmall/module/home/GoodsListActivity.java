/*
 * Shows a two-column grid of goods in one of two modes: a special-goods list when the launching
 * intent carries a "type" extra, or a keyword search otherwise. The four tabs set the sort string
 * or open a place-filter popup, and the search box sets the keyword. Pull-to-refresh, load-more
 * and each filter change all feed the shared fields pageNo, sort, keyword and placeId into the
 * matching presenter. The presenter calls back into the success, error and netError methods, which
 * fill the list and refresh the adapter through the handler callback. onCreate must run initView,
 * then initClick, then initData, because later steps use views, tabs and presenters made by
 * earlier ones.
 */
package com.app.nightmall.module.home;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.nightmall.R;
import com.app.nightmall.base.BaseActivity;
import com.app.nightmall.base.ConstantUtils;
import com.app.nightmall.module.home.adapter.GoodsAdapter;
import com.app.nightmall.module.home.adapter.GoodsSpecialAdapter;
import com.app.nightmall.module.home.adapter.PlaceAdapter;
import com.app.nightmall.module.home.bean.GoodsBean;
import com.app.nightmall.module.home.bean.PlaceBean;
import com.app.nightmall.module.home.bean.SpecialGoodsBean;
import com.app.nightmall.module.home.contract.GoodsContract;
import com.app.nightmall.module.home.contract.GoodsSpecialContract;
import com.app.nightmall.module.home.contract.PlaceContract;
import com.app.nightmall.module.home.model.GoodsModel;
import com.app.nightmall.module.home.model.GoodsSpecialModel;
import com.app.nightmall.module.home.model.PlaceModel;
import com.app.nightmall.module.home.presenter.GoodsPresenter;
import com.app.nightmall.module.home.presenter.GoodsSpecialPresenter;
import com.app.nightmall.module.home.presenter.PlacePresenter;
import com.app.nightmall.util.screemutils.StatusCompatibilityUtil;
import com.app.nightmall.util.weight.SharedPreferencesUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * //商品列表
 */
public class GoodsListActivity extends BaseActivity implements View.OnClickListener, GoodsSpecialContract.View, PlaceContract.View, GoodsContract.View {

    private TabLayout tabLayout;
    private TextView tvTitle,tv_cancel;
    private RecyclerView recyclerView;
    private GoodsSpecialAdapter mGoodsSpecialAdapter;
    private GoodsAdapter mGoodsAdapter;
    private SmartRefreshLayout mSwipeRefresh;
    /**
     * Backing list for the special-goods adapter; success callbacks only ever append to it, so it
     * is emptied before each page-1 request.
     */
    private List<SpecialGoodsBean.DataDTO> SpecGoodsList = new ArrayList<>();
    /**
     * Backing list given to the general goods adapter when it is created.
     */
    private List<GoodsBean.DataDTO> GoodsList = new ArrayList<>();
    private FloatingActionButton goTop;
    /**
     * Created only in special mode by getGoodsData, so it stays null in search mode.
     */
    GoodsSpecialPresenter presenter;
    /**
     * Created only in search mode by getGoodsData; null in special mode.
     */
    private GoodsPresenter goodsPresenter;
    /**
     * Mode switch read from the intent: any non-empty value selects the special-goods path in
     * every request method.
     */
    private String specType;
    private ImageView ivBack;
    /**
     * One-based page index: reset to 1 by every new query, raised by load-more, and lowered again
     * by the error callbacks.
     */
    private int pageNo = 1;
    private int pageSize = 20;
    private PopupWindow popupWindow;
    private RecyclerView rvPlace;
    private GridLayoutManager manager;
    private PlaceAdapter popAdapter;
    private PlacePresenter placePresenter;   //搜索地点
    /**
     * Place options loaded once by the place presenter and shared by reference with each new popup
     * adapter.
     */
    private List<PlaceBean.DataDTO> list = new ArrayList<>();
    /**
     * Index of the chosen place in list, with -1 meaning none; it restores the checked cell when
     * the popup is rebuilt.
     */
    private int placePos = -1;
    /**
     * Place filter sent with every request; the empty string is sent when no place is chosen.
     */
    private String placeId = "";
    private FrameLayout frameLayout;
    private EditText et_search;
    private FrameLayout frameLayouts;
    /**
     * Sort string in "field,direction" form; the default matches tab 0, whose label initClick
     * paints black at start.
     */
    private String sort = "browseCount,desc";
    /**
     * Next direction for the price tab: true means the next tap sorts ascending. Other tabs do not
     * reset it, so after price ascending, then tab 0, then price again, the sort is descending.
     */
    private boolean salePrice = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusCompatibilityUtil.immersive(this);
        setContentView(R.layout.activity_goods_list);
        initView();
        // Made before initClick and initData because initData calls getPlaceList on it.
        placePresenter = new PlacePresenter(new PlaceModel(), this);
        tvTitle.setText(R.string.MonthlySpecial);
        initClick();
        initData();
    }


    private void initClick() {
        goTop.setOnClickListener(this);
        // initTab has already added the four tabs in initView, so getTabAt(0) below returns a tab
        // with a custom view.
        ivBack.setOnClickListener(this);
        ((TextView) tabLayout.getTabAt(0).getCustomView().findViewById(R.id.tv_tab)).setTextColor(getResources().getColor(R.color.black));
        // Each tab choice resets pageNo to 1 and reruns the query with a new sort. The one
        // exception is tab 3, which only opens the place popup.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                setStatus(tab);
                // Tabs 0 and 1 also gray out both price arrows, so no stale direction shows on tab
                // 2.
                if (tab.getPosition() == 0) {
                    sort = "browseCount,desc";
                    pageNo = 1;
                    searchGoodsData();
                    ((ImageView) tabLayout.getTabAt(2).getCustomView().findViewById(R.id.iv_up)).setImageDrawable(getResources().getDrawable(R.mipmap.ic_up_unsel));
                    ((ImageView) tabLayout.getTabAt(2).getCustomView().findViewById(R.id.iv_down)).setImageDrawable(getResources().getDrawable(R.mipmap.ic_down_unsel));
                } else if (tab.getPosition() == 1) {
                    pageNo = 1;
                    sort = "buyCount,desc";
                    searchGoodsData();
                    ((ImageView) tabLayout.getTabAt(2).getCustomView().findViewById(R.id.iv_up)).setImageDrawable(getResources().getDrawable(R.mipmap.ic_up_unsel));
                    ((ImageView) tabLayout.getTabAt(2).getCustomView().findViewById(R.id.iv_down)).setImageDrawable(getResources().getDrawable(R.mipmap.ic_down_unsel));
                } else if (tab.getPosition() == 2) {
                    // The first tap sorts ascending and flips the flag, so the next tap on the
                    // price tab sorts descending. The arrow icons show which direction is in use.
                    if (salePrice) {
                        ((ImageView) tab.getCustomView().findViewById(R.id.iv_up)).setImageDrawable(getResources().getDrawable(R.mipmap.ic_up));
                        ((ImageView) tab.getCustomView().findViewById(R.id.iv_down)).setImageDrawable(getResources().getDrawable(R.mipmap.ic_down_unsel));

                        sort = "salePriceJpy,asc";
                        pageNo = 1;
                        searchGoodsData();
                        salePrice = false;
                    } else {
                        pageNo = 1;
                        sort = "salePriceJpy,desc";
                        ((ImageView) tab.getCustomView().findViewById(R.id.iv_down)).setImageDrawable(getResources().getDrawable(R.mipmap.ic_down));
                        ((ImageView) tab.getCustomView().findViewById(R.id.iv_up)).setImageDrawable(getResources().getDrawable(R.mipmap.ic_up_unsel));

                        searchGoodsData();
                        salePrice = true;
                    }
                } else if (tab.getPosition() == 3) {
                    ((ImageView) tab.getCustomView().findViewById(R.id.iv_down)).setImageDrawable(getResources().getDrawable(R.mipmap.ic_up));
                    // The arrow flips up while the popup is open; the popup's dismiss listener
                    // turns it back down.
                    show(tabLayout, (ImageView) tab.getCustomView().findViewById(R.id.iv_down));
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Leaving the place tab closes an open popup so it does not stay over the list.
                if (tab.getPosition() == 3 && popupWindow != null && popupWindow.isShowing()) {
                    ((ImageView) tab.getCustomView().findViewById(R.id.iv_down)).setImageDrawable(getResources().getDrawable(R.mipmap.ic_down));
                    popupWindow.dismiss();
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                if (tab.getPosition() == 3) {
                    // Tapping the place tab again toggles the popup: it opens when hidden and
                    // closes when showing.
                    if (!popupWindow.isShowing()) {
                        ((ImageView) tab.getCustomView().findViewById(R.id.iv_down)).setImageDrawable(getResources().getDrawable(R.mipmap.ic_up));
                        show(tabLayout, (ImageView) tab.getCustomView().findViewById(R.id.iv_down));
                    } else if (popupWindow != null && popupWindow.isShowing()) {
                        ((ImageView) tab.getCustomView().findViewById(R.id.iv_down)).setImageDrawable(getResources().getDrawable(R.mipmap.ic_down));
                        popupWindow.dismiss();
                    }
                } else if (tab.getPosition() == 2) {
                    // Reselecting the price tab uses the same toggle as selecting it, so repeated
                    // taps alternate asc, desc, asc.
                    if (salePrice) {
                        pageNo = 1;
                        ((ImageView) tab.getCustomView().findViewById(R.id.iv_up)).setImageDrawable(getResources().getDrawable(R.mipmap.ic_up));
                        ((ImageView) tab.getCustomView().findViewById(R.id.iv_down)).setImageDrawable(getResources().getDrawable(R.mipmap.ic_down_unsel));

                        sort = "salePriceJpy,asc";
                        searchGoodsData();
                        salePrice = false;
                    } else {
                        pageNo = 1;
                        sort = "salePriceJpy,desc";
                        ((ImageView) tab.getCustomView().findViewById(R.id.iv_down)).setImageDrawable(getResources().getDrawable(R.mipmap.ic_down));
                        ((ImageView) tab.getCustomView().findViewById(R.id.iv_up)).setImageDrawable(getResources().getDrawable(R.mipmap.ic_up_unsel));

                        searchGoodsData();
                        salePrice = true;
                    }
                }
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The cast works because GridLayoutManager extends LinearLayoutManager. The button
                // state changes only when scrolling stops.
                int position = 0;
                //取得界面上第一个cell的对象
                position = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //第一个item对象对应的界面position为0,如果等于0则隐藏回到顶部的按钮
                    if (position == 0) {
                        goTop.hide();
                    } else {
                        goTop.show();
                    }
                }
            }
        });
        // The list content cannot be scrolled while a refresh finishes.
        mSwipeRefresh.setEnableScrollContentWhenRefreshed(false);
        // Load-more raises pageNo before the request. If the request fails, an error callback
        // lowers it again, for example page 2 back to 1.
        mSwipeRefresh.setOnLoadMoreListener(refreshLayout -> {
            pageNo++;
            showLoadingDialog();
            if (!TextUtils.isEmpty(specType)) {
                presenter.getSpecialGoodsInfo(specType, pageNo, pageSize, "", "", "", "", "", keyword, placeId, sort, "");
            } else {
                goodsPresenter.getGoodsInfo("", "", "", keyword, pageNo, pageSize, sort, placeId, "1");
            }
            // The footer is closed as soon as the request is sent, not when the result arrives.
            mSwipeRefresh.finishLoadMore(true);
        });
        mSwipeRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clears any earlier no-more-data state so load-more works again after a refresh
                // from page 1.
                mSwipeRefresh.resetNoMoreData();
                pageNo = 1;
                searchGoodsData();
                mSwipeRefresh.finishRefresh(true);
            }
        });
        et_search.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // The typed text becomes the shared keyword and is saved to search history before
                // a page-1 query runs.
                keyword = v.getText().toString();
                hideInputWindow(this);
                SharedPreferencesUtils.saveSearchHistory("historyList",keyword,8);
                pageNo = 1;
                searchGoodsData();
                return true;
            }
            return false;
        });
    }

    private String keyword = "";

    /**
     * Reads the mode and starting keyword from the intent, starts the place-list load, and styles
     * whichever title bar fits the mode. It then runs the first query.
     */
    private void initData() {
        specType = getIntent().getStringExtra("type");
        keyword = getIntent().getStringExtra("keyword");
        et_search.setText(keyword);
        placePresenter.getPlaceList();
        // The theme color comes from preferences, with a light default, and is used as the title
        // bar background.
        String ThemeColor = (String) SharedPreferencesUtils.get(ConstantUtils.ThemeColor, "#C1DEF9");
        if (!TextUtils.isEmpty(specType)) {
            findViewById(R.id.title).setVisibility(View.VISIBLE);
            StatusCompatibilityUtil.setPaddingSmart(this, findViewById(R.id.rl_title));
            findViewById(R.id.rl_title).setBackgroundColor(Color.parseColor(ThemeColor));
        }else {
            findViewById(R.id.search_title).setVisibility(View.VISIBLE);
            StatusCompatibilityUtil.setPaddingSmart(this, findViewById(R.id.sl_title));
            findViewById(R.id.sl_title).setBackgroundColor(Color.parseColor(ThemeColor));
        }
        StatusCompatibilityUtil.darkMode(this, true);
        // Must run before any refresh, load-more or search, since it creates the adapter and
        // presenter those paths use.
        getGoodsData();
    }

    private void initView() {
        ivBack = findViewById(R.id.iv_back);
        tvTitle = findViewById(R.id.tv_title);
        goTop = findViewById(R.id.fb_top);
        tabLayout = findViewById(R.id.tabLayout);
        recyclerView = findViewById(R.id.recyclerView);
        // Two columns, vertical; the go-to-top scroll listener relies on this manager being a
        // LinearLayoutManager subclass.
        manager = new GridLayoutManager(this, 2);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        // Tabs must exist before initClick reads their custom views.
        initTab();
        mSwipeRefresh = findViewById(R.id.smart_refresh);
        et_search = findViewById(R.id.et_search);
        et_search.setOnClickListener(this);
        tv_cancel = findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(this);
        goTop.setOnClickListener(this);
        frameLayout = findViewById(R.id.frameLayout);
        frameLayouts = findViewById(R.id.frameLayouts);
    }

    /**
     * Sets up the adapter and presenter for the current mode and sends the first request with the
     * initial fields.
     */
    private void getGoodsData() {
        showLoadingDialog();
        if (!TextUtils.isEmpty(specType)) {
            findViewById(R.id.title).setVisibility(View.VISIBLE);
            mGoodsSpecialAdapter = new GoodsSpecialAdapter(SpecGoodsList);
            recyclerView.setAdapter(mGoodsSpecialAdapter);
            presenter = new GoodsSpecialPresenter(new GoodsSpecialModel(), this);
            presenter.getSpecialGoodsInfo(specType, pageNo, pageSize, "", "", "", "", "", keyword, placeId, sort, "");
        } else {
            findViewById(R.id.search_title).setVisibility(View.VISIBLE);
            mGoodsAdapter = new GoodsAdapter(GoodsList);
            recyclerView.setAdapter(mGoodsAdapter);
            goodsPresenter = new GoodsPresenter(new GoodsModel(), this);
            goodsPresenter.getGoodsInfo("", "", "", keyword, pageNo, pageSize, sort, placeId, "1");
        }
    }

    /**
     * Reruns the query with the current fields. Callers set pageNo to 1 first, so the old list is
     * cleared and the results refill it from empty.
     */
    private void searchGoodsData() {
        showLoadingDialog();
        if (!TextUtils.isEmpty(specType)) {
            SpecGoodsList.clear();
            // In special mode the cleared list is shown at once; in search mode the page-1 result
            // replaces the adapter data on success.
            mGoodsSpecialAdapter.notifyDataSetChanged();
            presenter.getSpecialGoodsInfo(specType, pageNo, pageSize, "", "", "", "", "", keyword, placeId, sort, "");
        } else {
            GoodsList.clear();
            goodsPresenter.getGoodsInfo("", "", "", keyword, pageNo, pageSize, sort, placeId, "1");
        }
    }

    /**
     * Adds four tabs in order. Indices 0 and 1 use a text-only layout; index 2 uses the screen
     * layout with both arrows; index 3 uses the screen layout with only the down arrow.
     */
    private void initTab() {
        View tab = LayoutInflater.from(this).inflate(R.layout.custom_tab_text, null);
        ((TextView) tab.findViewById(R.id.tv_tab)).setText(getString(R.string.zonghe));
        tabLayout.addTab(tabLayout.newTab().setCustomView(tab));
        tab = LayoutInflater.from(this).inflate(R.layout.custom_tab_text, null);
        ((TextView) tab.findViewById(R.id.tv_tab)).setText(R.string.xiaoliang);
        tabLayout.addTab(tabLayout.newTab().setCustomView(tab));
        tab = LayoutInflater.from(this).inflate(R.layout.custom_tab_screen, null);
        ((TextView) tab.findViewById(R.id.tv_tab)).setText(R.string.price);
        tab.findViewById(R.id.iv_up).setVisibility(View.VISIBLE);
        tabLayout.addTab(tabLayout.newTab().setCustomView(tab));
        tab = LayoutInflater.from(this).inflate(R.layout.custom_tab_screen, null);
        tab.findViewById(R.id.iv_up).setVisibility(View.GONE); //隐藏
        ((TextView) tab.findViewById(R.id.tv_tab)).setText(R.string.storage);
        tabLayout.addTab(tabLayout.newTab().setCustomView(tab));
    }

    /**
     * 设置选中字体颜色
     *
     * @param tab
     */
    private void setStatus(TabLayout.Tab tab) {
        // Paints the chosen tab's label black and every other tab's label gray.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            if (i == tab.getPosition()) {
                ((TextView) tabLayout.getTabAt(i).getCustomView().findViewById(R.id.tv_tab)).setTextColor(getResources().getColor(R.color.black));
            } else {
                ((TextView) tabLayout.getTabAt(i).getCustomView().findViewById(R.id.tv_tab)).setTextColor(getResources().getColor(R.color.color_9e9e9e));
            }
        }
    }

    /**
     * 弹出选择窗
     *
     * @param view
     */
    public void show(View view, ImageView arrow) {
        // Stops a second popup from stacking on one already showing.
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }

        // A new popup and place adapter are built on each open, over the same shared place list.
        LinearLayout layout = (LinearLayout) getLayoutInflater().inflate(R.layout.list_pop_windows, null);
        popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A non-focusable popup lets touches outside it still reach the tabs, so reselecting tab 3
        // can close it.
        popupWindow.setFocusable(false);
        rvPlace = layout.findViewById(R.id.rv_place);

        // Place options are laid out four per row.
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        rvPlace.setLayoutManager(manager);
        popAdapter = new PlaceAdapter(list);
        rvPlace.setAdapter(popAdapter);

        // Re-checks the place saved from an earlier confirm or pick, or none when placePos is -1.
        popAdapter.setCheckedPosition(placePos);
        popAdapter.notifyDataSetChanged();
        // 如果不设置PopupWindow的背景，无论是点击外部区域还是Back键都无法dismiss弹框
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // 设置好参数之后再show
        popupWindow.showAsDropDown(view);
        // Dismissing the popup in any way turns the place tab's arrow back down.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                arrow.setImageDrawable(getResources().getDrawable(R.mipmap.ic_down));
            }
        });
        // Confirm reruns the query from page 1 with whatever place the item listener last stored.
        layout.findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//确定
                pageNo = 1;
                searchGoodsData();
                popupWindow.dismiss();
            }
        });
        // Reset clears the checked cell and the place filter before requeries and closes the
        // popup.
        layout.findViewById(R.id.reset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//重置
                popAdapter.setCheckedPosition(-1);
                placeId = "";
                placePos = -1;
                pageNo = 1;
                searchGoodsData();
                popupWindow.dismiss();
            }
        });
        // Tapping a place only records it; no query runs until confirm is pressed.
        popAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                popAdapter.setCheckedPosition(position);   //选中
                placePos = position;
                placeId = list.get(position).getId();
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Cancel and back both close the screen; the top button jumps to the first item and hides
        // itself.
        switch (view.getId()) {
            case R.id.tv_cancel:
            case R.id.iv_back:
                finish();
                break;
            case R.id.fb_top:
                recyclerView.scrollToPosition(0);
                goTop.hide();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes an open popup so it does not outlive the screen's window.
        if (popupWindow != null && popupWindow.isShowing()) popupWindow.dismiss();
    }

    /**
     * Results are appended, which is correct for page 1 only because searchGoodsData has already
     * emptied the list.
     */
    @Override
    public void getSpecialGoodsInfoSuccess(String specialType, SpecialGoodsBean bean) {
        dismissLoadingDialog();
        SpecGoodsList.addAll(bean.getData());
        Message message = new Message();
        message.what = 0;
        // The callback is called directly, so the refresh runs at once on the calling thread and
        // is not posted to a queue.
        handler.handleMessage(message);
    }

    @Override
    public void getSpecialGoodsInfoError(String msg) {
        dismissLoadingDialog();
        // Undoes the load-more increment while keeping pageNo at least 1.
        if (pageNo > 1) pageNo--;
    }

    @Override
    public void getGoodsInfoSuccess(GoodsBean bean) {
        dismissLoadingDialog();
        // Page 1 replaces the adapter's data; later pages are appended after the rows already
        // shown.
        if (pageNo == 1) {
            mGoodsAdapter.setNewData(bean.getData());
        } else {
            mGoodsAdapter.addData(bean.getData());
        }
        Message message = new Message();
        message.what = 1;
        handler.handleMessage(message);
    }

    @Override
    public void getGoodsInfoError(String msg) {
        dismissLoadingDialog();
        if (pageNo > 1) pageNo--;
    }

    @Override
    public void netError() {
        dismissLoadingDialog();
        // Same page rollback as the other error callbacks, plus a short toast.
        if (pageNo > 1) pageNo--;
        showTextToastShort(this, getString(R.string.netError));
    }

    @Override
    public void getPlaceListSuccess(PlaceBean bean) {
        // Replaces the place options in place, so any popup adapter built on this list sees the
        // new items.
        list.clear();
        list.addAll(bean.getData());
    }

    @Override
    public void getPlaceListError(String msg) {
    }

    /**
     * what 0 refreshes the special-goods adapter and what 1 the general goods adapter; each code
     * matches the mode whose success callback sends it.
     */
    private Handler.Callback handler = new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case 0:
                    mGoodsSpecialAdapter.notifyDataSetChanged();
                    break;
                case 1:
                    mGoodsAdapter.notifyDataSetChanged();
                    break;
            }
            return false;
        }
    };
}
