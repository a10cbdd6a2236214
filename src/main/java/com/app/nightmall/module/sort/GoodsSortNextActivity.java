/*
 * Shows the goods of one category as a paged two-column grid, with a title dropdown of sibling
 * categories, a horizontal strip of child categories, four tabs (newest, sales, price, place
 * filter) and a search box. Every user action first changes the shared query state (id, sort,
 * keyword, placeId, pageNo) and usually clears shopList, then calls getGoodsData. Three presenters
 * answer through the view callbacks at the bottom of the class. Goods results are appended to
 * shopList and the category result rebuilds the strip, and both then go through the handler
 * callback to refresh the UI. Only one popup exists at a time because the category dropdown and
 * the place picker share the single popupWindow field.
 */
package com.app.nightmall.module.sort;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.nightmall.R;
import com.app.nightmall.base.BaseActivity;
import com.app.nightmall.base.ConstantUtils;
import com.app.nightmall.module.home.adapter.GoodsAdapter;
import com.app.nightmall.module.home.adapter.PlaceAdapter;
import com.app.nightmall.module.home.adapter.SortTopAdapter;
import com.app.nightmall.module.home.bean.CategorySecondBean;
import com.app.nightmall.module.home.bean.GoodsBean;
import com.app.nightmall.module.home.bean.PlaceBean;
import com.app.nightmall.module.home.bean.SortTopBean;
import com.app.nightmall.module.home.contract.CategorySecondContract;
import com.app.nightmall.module.home.contract.GoodsContract;
import com.app.nightmall.module.home.contract.PlaceContract;
import com.app.nightmall.module.home.model.CategorySecondModel;
import com.app.nightmall.module.home.model.GoodsModel;
import com.app.nightmall.module.home.model.PlaceModel;
import com.app.nightmall.module.home.presenter.CategorySecondPresenter;
import com.app.nightmall.module.home.presenter.GoodsPresenter;
import com.app.nightmall.module.home.presenter.PlacePresenter;
import com.app.nightmall.util.screemutils.StatusCompatibilityUtil;
import com.app.nightmall.util.weight.SharedPreferencesUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品分类下一级
 */
public class GoodsSortNextActivity extends BaseActivity implements View.OnClickListener, CategorySecondContract.View,
        GoodsContract.View, PlaceContract.View {
    /**
     * Scroll container of the whole page; its scroll offset decides whether the back-to-top button
     * is shown.
     */
    private NestedScrollView scrollView;
    private ImageView ivBack;
    private TextView tvTitle;
    private RecyclerView recyclerView;
    /**
     * Backing list of mGoodsAdapter. Pages are appended here, so callers clear it before asking
     * for page 1.
     */
    private List<GoodsBean.DataDTO> shopList = new ArrayList<>();
    private GoodsAdapter mGoodsAdapter;
    /**
     * Holds whichever popup is currently built, either the category dropdown from showDrapList or
     * the place picker from show; each of them returns early while the other is showing.
     */
    private PopupWindow popupWindow;
    /**
     * Child categories of the category whose id is pid, shown in the horizontal rvSort strip;
     * rebuilt on every category response.
     */
    private List<SortTopBean> sortTopList = new ArrayList<>();
    private SortTopAdapter sortTopAdapter;
    private RecyclerView rvSort, rvPlace;
    private SmartRefreshLayout mSwipeRefresh;
    /**
     * One-based page index sent with each goods request; raised by load-more and lowered again
     * when that request fails.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    private TabLayout tabLayout;
    private String title;
    /**
     * Invoked directly from the presenter callbacks, not posted through a Handler, so it runs at
     * once on the calling thread. Case 0 refreshes the goods grid after a page is appended; case 1
     * applies a new category response to the title and the child strip.
     */
    private Handler.Callback handler = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    dismissLoadingDialog();
                    mGoodsAdapter.notifyDataSetChanged();
                    break;
                case 1:
                    // Clearing pid means a later category response only rebuilds the strip if a
                    // new pid has been set again, which showDrapList does before it asks.
                    pid = "";
                    tvTitle.setText(title);
                    // Only after the user has picked a category from the title dropdown is the
                    // goods list switched to that category's first child. On the first load the id
                    // passed in the intent is kept.
                    if (isChange && !sortTopList.isEmpty()) {
                        shopList.clear();
                        pageNo = 1;
                        id = sortTopList.get(0).getId();
                        getGoodsData();
                    }
                    // Highlights the strip item whose id matches the current goods category,
                    // whether it came from the intent or from the first child picked above.
                    sortTopAdapter.setCheckedId(id);
                    sortTopAdapter.notifyDataSetChanged();
                    // The listener is set again on each category response. A tap clears the grid
                    // at once so old goods vanish before the new page arrives.
                    sortTopAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            id = sortTopList.get(position).getId();
                            shopList.clear();
                            mGoodsAdapter.notifyDataSetChanged();
                            pageNo = 1;
                            sortTopAdapter.setCheckedId(id);
                            getGoodsData();
                        }
                    });
                    break;
            }
            return false;
        }
    };
    /**
     * Id of the top-level category whose second-level list is requested; taken from the intent and
     * reused by every later category request.
     */
    private String parentId;
    /**
     * Id of the second-level category whose children fill the strip; starts as the intent extra
     * "pId" and is replaced by the dropdown choice.
     */
    private String pid;
    /**
     * Category id sent with every goods request; starts as the intent extra "id" and changes when
     * a strip item is tapped or a new dropdown category arrives.
     */
    private String id;
    private List<CategorySecondBean.DataDTO> sortTypeList = new ArrayList<>();
    /**
     * Becomes true once a dropdown category is chosen and is never reset, so every later category
     * response also resets the goods list to the first child.
     */
    private boolean isChange = false;
    private BaseQuickAdapter<String, BaseViewHolder> mAdapter;
    private PlaceAdapter popAdapter;
    private List<PlaceBean.DataDTO> placeList = new ArrayList<>();
    /**
     * Index of the chosen place in placeList, or -1 for none. It survives closing the picker, so
     * reopening it shows the same place checked.
     */
    private int placePos = -1;
    private GoodsPresenter goodsPresenter;
    private PlacePresenter placePresenter;
    /**
     * Place filter sent with goods requests; an empty string is used when no place is chosen and
     * after reset.
     */
    private String placeId = "";
    /**
     * Sort sent as "field,direction"; the tabs switch it between update time, buy count and
     * ascending or descending sale price.
     */
    private String sort = "updateTime,desc";
    /**
     * Direction the price tab will apply next: true gives ascending and then flips to false.
     * Selecting the tab three times therefore gives asc, desc, asc.
     */
    private boolean salePrice = true;
    /**
     * Current search text. Typing updates it without fetching; it takes effect at the next
     * request, such as a search key press, refresh or tab change.
     */
    private String keyword = "";
    private EditText etSearch;
    private LinearLayout llSearch;
    private ImageView ivAdv;
    CategorySecondPresenter categorySecondPresenter;
    FloatingActionButton goTop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusCompatibilityUtil.immersive(this);
        setContentView(R.layout.activity_goods_sort_next);
        // Views must be looked up before the status-bar padding is applied to the title bar and
        // before initClick attaches listeners to them.
        initView();
        StatusCompatibilityUtil.setPaddingSmart(this, findViewById(R.id.rl_title));
        StatusCompatibilityUtil.darkMode(this, true);
        // The title bar takes the theme color saved in preferences, with "#C1DEF9" used when none
        // is stored.
        String themeColor = (String) SharedPreferencesUtils.get(ConstantUtils.ThemeColor, "#C1DEF9");
        findViewById(R.id.rl_title).setBackgroundColor(Color.parseColor(themeColor));
        // Presenters are created before initData, which issues the first three requests through
        // them.
        categorySecondPresenter = new CategorySecondPresenter(new CategorySecondModel(), this);
        goodsPresenter = new GoodsPresenter(new GoodsModel(), this);
        placePresenter = new PlacePresenter(new PlaceModel(), this);
        initClick();
        initData();
    }

    /**
     * Reads the launch extras, loads the banner picture, then starts the place, category and goods
     * requests. The first goods page uses the intent id before the category strip has arrived.
     */
    private void initData() {
        parentId = getIntent().getStringExtra("parentId");
        pid = getIntent().getStringExtra("pId");
        id = getIntent().getStringExtra("id");
        Glide.with(this).load(getIntent().getStringExtra("advPic")).placeholder(R.color.white).
                error(R.color.white).into(ivAdv);
        placePresenter.getPlaceList();
        categorySecondPresenter.getCategorySecond(parentId, "", "", "");
        getGoodsData();
    }

    /**
     * Wires search, scroll, tabs and the refresh layout. Each handler that changes the query
     * resets pageNo to 1 and clears shopList before fetching, so results from the new query are
     * not appended after the old ones.
     */
    private void initClick() {
        ivBack.setOnClickListener(this);
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            // 3 is EditorInfo.IME_ACTION_SEARCH, the keyboard's search key; any other action is
            // left to the system by returning false.
            if (actionId == 3) {
                keyword = v.getText().toString();
                hideInputWindow(this);
                // The submitted keyword is also stored in the "historyList" search history before
                // the first page is fetched.
                SharedPreferencesUtils.saveSearchHistory("historyList", keyword, 8);
                pageNo = 1;
                shopList.clear();
                getGoodsData();
                return true;
            }
            return false;
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // While text is being edited the search row is aligned left; once the box is empty
                // it returns to centered and drops focus.
                llSearch.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            }

            @Override
            public void afterTextChanged(Editable s) {
                keyword = s.toString();
                if (TextUtils.isEmpty(keyword)) {
                    llSearch.setGravity(Gravity.CENTER);
                    etSearch.clearFocus();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
        });
        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // The back-to-top button appears only after the page has scrolled more than 500 pixels
            // down.
            if (scrollY > 500) {
                goTop.show();
            } else {
                goTop.hide();
            }
        });
        // The first tab is selected as soon as it is added, before this listener exists, so its
        // selected text color has to be set here by hand.
        TextView tab_tv = tabLayout.getTabAt(0).getCustomView().findViewById(R.id.tv_tab);
        tab_tv.setTextColor(getResources().getColor(R.color.black));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                setStatus(tab);
                if (tab.getPosition() == 0) {
                    sort = "updateTime,desc";
                    shopList.clear();
                    pageNo = 1;
                    getGoodsData();
                    ImageView upView = tabLayout.getTabAt(2).getCustomView().findViewById(R.id.iv_up);
                    upView.setImageDrawable(getResources().getDrawable(R.mipmap.ic_up_unsel));
                    ImageView downView = tabLayout.getTabAt(2).getCustomView().findViewById(R.id.iv_down);
                    downView.setImageDrawable(getResources().getDrawable(R.mipmap.ic_down_unsel));
                } else if (tab.getPosition() == 1) {
                    shopList.clear();
                    pageNo = 1;
                    sort = "buyCount,desc";
                    getGoodsData();
                    ImageView upView = tabLayout.getTabAt(2).getCustomView().findViewById(R.id.iv_up);
                    upView.setImageDrawable(getResources().getDrawable(R.mipmap.ic_up_unsel));
                    ImageView downView = tabLayout.getTabAt(2).getCustomView().findViewById(R.id.iv_down);
                    downView.setImageDrawable(getResources().getDrawable(R.mipmap.ic_down_unsel));
                } else if (tab.getPosition() == 2) {
                    // The price tab keeps its direction between visits. Leaving it after an
                    // ascending sort and coming back gives descending.
                    if (salePrice) {
                        ImageView imageView = tab.getCustomView().findViewById(R.id.iv_up);
                        imageView.setImageDrawable(getResources().getDrawable(R.mipmap.ic_up));
                        ImageView imageView1 = tab.getCustomView().findViewById(R.id.iv_down);
                        imageView1.setImageDrawable(getResources().getDrawable(R.mipmap.ic_down_unsel));
                        sort = "salePriceJpy,asc";
                        shopList.clear();
                        pageNo = 1;
                        getGoodsData();
                        salePrice = false;
                    } else {
                        shopList.clear();
                        pageNo = 1;
                        sort = "salePriceJpy,desc";
                        ImageView imageView2 = tab.getCustomView().findViewById(R.id.iv_down);
                        imageView2.setImageDrawable(getResources().getDrawable(R.mipmap.ic_down));
                        ImageView imageView3 = tab.getCustomView().findViewById(R.id.iv_up);
                        imageView3.setImageDrawable(getResources().getDrawable(R.mipmap.ic_up_unsel));
                        getGoodsData();
                        salePrice = true;
                    }
                } else if (tab.getPosition() == 3) {
                    ImageView tabDownIv = tab.getCustomView().findViewById(R.id.iv_down);
                    tabDownIv.setImageDrawable(getResources().getDrawable(R.mipmap.ic_up));
                    show(tabLayout, tabDownIv);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Leaving the place tab closes an open picker and turns its arrow back down.
                if (tab.getPosition() == 3) {
                    if (popupWindow != null && popupWindow.isShowing()) {
                        ImageView tabDownIv = tab.getCustomView().findViewById(R.id.iv_down);
                        tabDownIv.setImageDrawable(getResources().getDrawable(R.mipmap.ic_down));
                        popupWindow.dismiss();
                    }
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Tapping the already selected place tab toggles the picker open or closed.
                if (tab.getPosition() == 3) {
                    if (!popupWindow.isShowing()) {
                        ImageView tabDownIv = tab.getCustomView().findViewById(R.id.iv_down);
                        tabDownIv.setImageDrawable(getResources().getDrawable(R.mipmap.ic_up));
                        show(tabLayout, tabDownIv);
                    } else {
                        if (popupWindow != null && popupWindow.isShowing()) {
                            ImageView imageView = tab.getCustomView().findViewById(R.id.iv_down);
                            imageView.setImageDrawable(getResources().getDrawable(R.mipmap.ic_down));
                            popupWindow.dismiss();
                        }
                    }
                } else if (tab.getPosition() == 2) {
                    if (salePrice) {
                        shopList.clear();
                        pageNo = 1;
                        ImageView imageView = tab.getCustomView().findViewById(R.id.iv_up);
                        imageView.setImageDrawable(getResources().getDrawable(R.mipmap.ic_up));
                        ImageView imageView1 = tab.getCustomView().findViewById(R.id.iv_down);
                        imageView1.setImageDrawable(getResources().getDrawable(R.mipmap.ic_down_unsel));
                        sort = "salePriceJpy,asc";
                        getGoodsData();
                        salePrice = false;
                    } else {
                        shopList.clear();
                        pageNo = 1;
                        sort = "salePriceJpy,desc";
                        ImageView imageView2 = tab.getCustomView().findViewById(R.id.iv_down);
                        imageView2.setImageDrawable(getResources().getDrawable(R.mipmap.ic_down));
                        ImageView imageView3 = tab.getCustomView().findViewById(R.id.iv_up);
                        imageView3.setImageDrawable(getResources().getDrawable(R.mipmap.ic_up_unsel));
                        getGoodsData();
                        salePrice = true;
                    }
                }
            }
        });
        // Asks for the next page and ends the load-more animation right away instead of waiting
        // for the response. A failed page is rolled back in getGoodsInfoError and netError.
        mSwipeRefresh.setOnLoadMoreListener(refreshLayout -> {
            pageNo++;
            getGoodsData();
            mSwipeRefresh.finishLoadMore(true);
        });
        mSwipeRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull to refresh also clears the no-more-data state of the layout before
                // reloading page 1 of the current query.
                mSwipeRefresh.resetNoMoreData();
                pageNo = 1;
                shopList.clear();
                getGoodsData();
                mSwipeRefresh.finishRefresh(true);
            }
        });
    }

    /**
     * Paints the chosen tab's label black and every other label grey; it relies on each tab's
     * custom view having a tv_tab.
     */
    private void setStatus(TabLayout.Tab tab) {
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            if (i == tab.getPosition()) {
                TextView tv = tabLayout.getTabAt(i).getCustomView().findViewById(R.id.tv_tab);
                tv.setTextColor(getResources().getColor(R.color.black));
            } else {
                TextView tv = tabLayout.getTabAt(i).getCustomView().findViewById(R.id.tv_tab);
                tv.setTextColor(getResources().getColor(R.color.color_9e9e9e));
            }
        }
    }

    /**
     * Every goods request goes through here with the current category, keyword, page, page size,
     * sort and place. A loading dialog is shown and is dismissed by the success, error or
     * net-error callback.
     */
    private void getGoodsData() {
        showLoadingDialog();
        goodsPresenter.getGoodsInfo(id, "", "", keyword, pageNo, pageSize, sort, placeId, "1");
    }


    /**
     * The strip is a horizontal list bound to sortTopList, and the goods grid uses two columns
     * bound to shopList. Both adapters hold these lists, so later changes to them only need a
     * notify call.
     */
    private void initView() {
        goTop=findViewById(R.id.fb_top);
        scrollView = findViewById(R.id.scrollView);
        ivBack = findViewById(R.id.iv_back);
        tvTitle = findViewById(R.id.tv_title);
        rvSort = findViewById(R.id.rv_sort);
        tabLayout = findViewById(R.id.tabLayout);
        recyclerView = findViewById(R.id.recyclerView);
        llSearch = findViewById(R.id.ll_search);
        goTop.setOnClickListener(this);

        initTab();

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvSort.setLayoutManager(layoutManager);
        sortTopAdapter = new SortTopAdapter(sortTopList);
        rvSort.setAdapter(sortTopAdapter);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(gridLayoutManager);
        mGoodsAdapter = new GoodsAdapter(shopList);
        recyclerView.setAdapter(mGoodsAdapter);

        mSwipeRefresh = findViewById(R.id.smart_refresh);

        tvTitle.setOnClickListener(this);
        etSearch = findViewById(R.id.et_search);
        ivAdv = findViewById(R.id.iv_adv);
    }

    /**
     * Builds the four tabs in the order newest, sales, price, place. The tab listener uses these
     * positions (0 to 3), so changing the order means updating it too. The price tab shows both
     * arrows, while the place tab hides its up arrow and uses the down arrow as an open or closed
     * marker.
     */
    private void initTab() {
        View view = LayoutInflater.from(this).inflate(R.layout.custom_tab_text, null);
        TextView tv = view.findViewById(R.id.tv_tab);
        tv.setText(getString(R.string.xinpin));
        tabLayout.addTab(tabLayout.newTab().setCustomView(view));

        View view_two = LayoutInflater.from(this).inflate(R.layout.custom_tab_text, null);
        TextView tv_two = view_two.findViewById(R.id.tv_tab);
        tv_two.setText(R.string.xiaoliang);
        tabLayout.addTab(tabLayout.newTab().setCustomView(view_two));


        View view_three = LayoutInflater.from(this).inflate(R.layout.custom_tab_screen, null);
        TextView tv_three = view_three.findViewById(R.id.tv_tab);
        tv_three.setText(R.string.price);
        View iv_three = view_three.findViewById(R.id.iv_up);
        iv_three.setVisibility(View.VISIBLE);
        tabLayout.addTab(tabLayout.newTab().setCustomView(view_three));

        View view_four = LayoutInflater.from(this).inflate(R.layout.custom_tab_screen, null);
        View iv_four = view_four.findViewById(R.id.iv_up);
        iv_four.setVisibility(View.GONE);
        TextView tv_four = view_four.findViewById(R.id.tv_tab);
        tv_four.setText(R.string.storage);
        tabLayout.addTab(tabLayout.newTab().setCustomView(view_four));
    }


    /**
     * Builds a new place picker each time it opens, as a four-column grid over placeList below the
     * anchor. The arrow view passed in is turned back down whenever the picker closes.
     */
    public void show(View anchor, ImageView view) {
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }
        LinearLayout layout = (LinearLayout) getLayoutInflater().inflate(R.layout.list_pop_windows, null);
        popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A focusable popup with a background drawable is closed by a touch outside it, which also
        // runs the dismiss listener that resets the arrow.
        popupWindow.setFocusable(true);
        rvPlace = layout.findViewById(R.id.rv_place);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        rvPlace.setLayoutManager(gridLayoutManager);
        popAdapter = new PlaceAdapter(placeList);
        rvPlace.setAdapter(popAdapter);
        // Restores the previous choice so the grid opens with the last chosen place checked.
        popAdapter.setCheckedPosition(placePos);
        popAdapter.notifyDataSetChanged();
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAsDropDown(anchor);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                view.setImageDrawable(getResources().getDrawable(R.mipmap.ic_down));
            }
        });
        layout.findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm applies the place already stored in placeId by an item tap and reloads
                // from page 1.
                shopList.clear();
                pageNo = 1;
                getGoodsData();
                popupWindow.dismiss();
            }
        });
        layout.findViewById(R.id.reset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset clears the check mark and both stored choices, then reloads page 1 with no
                // place filter.
                popAdapter.setCheckedPosition(-1);
                placeId = "";
                placePos = -1;
                shopList.clear();
                pageNo = 1;
                getGoodsData();
                popupWindow.dismiss();
            }
        });
        popAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap only records the choice; nothing is fetched until confirm is pressed.
                popAdapter.setCheckedPosition(position);
                placePos = position;
                placeId = placeList.get(position).getId();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_title:
                // Tapping the title opens the sibling-category dropdown below the title bar and
                // turns the title's arrow up; the dropdown's dismiss listener turns it back down.
                showDrapList(tvTitle, findViewById(R.id.rl_title));
                Drawable drawable = getResources().getDrawable(R.mipmap.ic_up);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvTitle.setCompoundDrawables(null, null, drawable, null);
                break;
            case R.id.fb_top:
                // Jumps the page straight back to the top.
                scrollView.scrollTo(0,0);
                break;
        }
    }

    /**
     * Lists the names of sortTypeList, which is the latest category response. Picking one sets pid
     * and isChange and asks for the categories again, and the goods list is switched in handler
     * case 1 once that response arrives.
     */
    private void showDrapList(TextView view, RelativeLayout rlTitle) {
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }
        LinearLayout layout = (LinearLayout) getLayoutInflater().inflate(R.layout.layout_drap_list, null);
        popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        RecyclerView rvDrap = layout.findViewById(R.id.rv_drap);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvDrap.setLayoutManager(layoutManager);
        mAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_drap_list, getItemDatas()) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setText(R.id.tv_type, item);
            }
        };
        rvDrap.setAdapter(mAdapter);
        // The position maps straight to sortTypeList because getItemDatas builds the names in the
        // same order.
        mAdapter.setOnItemClickListener((adapter, view1, position) -> {
            tvTitle.setText(sortTypeList.get(position).getName());
            pid = sortTypeList.get(position).getId();
            categorySecondPresenter.getCategorySecond(parentId, "", "", pid);
            isChange = true;
            popupWindow.dismiss();
        });
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAsDropDown(rlTitle);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                Drawable drawable = getResources().getDrawable(R.mipmap.ic_down);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                view.setCompoundDrawables(null, null, drawable, null);
            }
        });
    }

    /**
     * Copies the category names in list order; it is empty until the first category response has
     * arrived.
     */
    private List<String> getItemDatas() {
        List<String> mData = new ArrayList<>();
        for (int i = 0; i < sortTypeList.size(); i++) {
            mData.add(sortTypeList.get(i).getName());
        }
        return mData;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // An open popup is dismissed so it does not outlive the activity's window.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * Replaces both category lists. The strip is filled only from the entry whose id equals pid,
     * and the title is set from it. If pid is empty or matches no entry, the strip stays empty and
     * the title keeps its earlier value.
     */
    @Override
    public void getCategorySecondSuccess(CategorySecondBean categorySecondBean) {
        sortTypeList.clear();
        sortTopList.clear();
        sortTypeList.addAll(categorySecondBean.getData());
        for (CategorySecondBean.DataDTO dto : categorySecondBean.getData()) {
            if (!TextUtils.isEmpty(pid) && pid.equals(dto.getId())) {
                title=dto.getName();
                for (int i = 0; i < dto.getGoodsCategoryDTOList().size(); i++) {
                    sortTopList.add(new SortTopBean(dto.getGoodsCategoryDTOList().get(i).getPicUrl(),
                            dto.getGoodsCategoryDTOList().get(i).getName(), dto.getGoodsCategoryDTOList().get(i).getId()));
                }
            }
        }
        // Handled right away by the callback's case 1, which updates the title and the strip.
        Message msg = new Message();
        msg.what = 1;
        handler.handleMessage(msg);
    }

    @Override
    public void getCategorySecondError(String msg) {

    }

    @Override
    public void NetError() {
        // Unlike netError below, this leaves pageNo as it is and only closes the dialog and shows
        // the toast.
        dismissLoadingDialog();
        showTextToastShort(this, getString(R.string.netError));
    }

    @Override
    public void getGoodsInfoSuccess(GoodsBean goodsBean) {
        // Appends instead of replacing, so load-more adds to the grid; callers that start over
        // clear shopList before the request.
        shopList.addAll(goodsBean.getData());
        Message msg = new Message();
        msg.what = 0;
        handler.handleMessage(msg);
    }

    @Override
    public void getGoodsInfoError(String msg) {
        dismissLoadingDialog();
        // Undoes the page step made by load-more so the next attempt asks for the same page again.
        // For example, a failed page 3 brings pageNo back to 2. Page 1 is never lowered.
        if (pageNo > 1) {
            pageNo--;
        }

    }

    @Override
    public void netError() {
        dismissLoadingDialog();
        if (pageNo > 1) {
            pageNo--;
        }
        showTextToastShort(this, getString(R.string.netError));
    }

    @Override
    public void getPlaceListSuccess(PlaceBean placeBean) {
        placeList.clear();
        placeList.addAll(placeBean.getData());
    }

    @Override
    public void getPlaceListError(String msg) {

    }
}
