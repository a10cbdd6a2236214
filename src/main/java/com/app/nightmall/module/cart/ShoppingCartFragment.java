/*
 * Shows the logged-in user's shopping cart, split into two tabs that come from the "bonded" and
 * "jpa" arrays of one server response. The presenter's getCartList answer lands in
 * getCartListSuccess, which stores both raw arrays and runs the handler callback. That callback
 * parses the selected tab into goodsList, rebuilds the totals and counters from the server's check
 * flags, refreshes the footer views and hands the list to the adapter. In buy mode, check and
 * quantity changes are sent to the server and the cart is reloaded. In manage mode, checks stay
 * local and are used for collecting or deleting. Checkout turns the checked rows into
 * ConfirmOrderBean objects and opens OrderConfirmActivity.
 */
package com.app.nightmall.module.cart;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.app.nightmall.R;
import com.app.nightmall.base.BaseActivity;
import com.app.nightmall.base.BaseFragment;
import com.app.nightmall.base.ConstantUtils;
import com.app.nightmall.base.UserInfoUtils;
import com.app.nightmall.module.cart.adapter.CartAdapter;
import com.app.nightmall.module.cart.bean.CartDataBean;
import com.app.nightmall.module.cart.bean.ConfirmOrderBean;
import com.app.nightmall.module.cart.bean.ModelBean;
import com.app.nightmall.module.cart.contract.CartContract;
import com.app.nightmall.module.cart.model.CartModel;
import com.app.nightmall.module.cart.presenter.CartPresenter;
import com.app.nightmall.module.home.bean.InstructionBean;
import com.app.nightmall.module.home.contract.InstructionContract;
import com.app.nightmall.module.home.model.InstructionModel;
import com.app.nightmall.module.home.presenter.InstructionPresenter;
import com.app.nightmall.module.login.LoginActivity;
import com.app.nightmall.module.sort.ChoiceParameterPopWindow;
import com.app.nightmall.util.event.BindEventBus;
import com.app.nightmall.util.event.Event;
import com.app.nightmall.util.screemutils.StatusCompatibilityUtil;
import com.app.nightmall.util.view.CommonEdDialog;
import com.app.nightmall.util.view.CustomPopupWindow;
import com.app.nightmall.util.weight.SharedPreferencesUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jakewharton.rxbinding2.view.RxView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@BindEventBus
public class ShoppingCartFragment extends BaseFragment implements View.OnClickListener, CartContract.View, InstructionContract.View {
    private static final String TAG = ShoppingCartFragment.class.getName();
    /**
     * True in buy mode, where checkbox changes go to the server. False in manage mode, where
     * checks are only local. Every load, pull-to-refresh and return to visibility sets it back to
     * true.
     */
    private boolean isBuyMode = true;

    private TextView tvRight, tvAccount,tvDel;
    private TextView tvPrice, tvPriceYen, tvPriceCny, tvCollect, tvBuyPrompt;
    private ConstraintLayout ViewDel, ViewBuy;

    private CheckBox cbAll;
    private RecyclerView recyclerView;
    /**
     * Rows of the selected tab only. It is reassigned, not just refilled, by the handler and the
     * tab listener, so the adapter receives each new list through replaceData.
     */
    private List<CartDataBean> goodsList = new ArrayList<>();
    private CartAdapter adapter;
    /**
     * checkedCount is the number of checked rows in the current tab. invalidCount is the number of rows
     * not on sale.
     */
    private int checkedCount = 0, invalidCount = 0;

    /**
     * Built fresh by showSpecPopup each time a row's specification label is tapped, and passed to
     * the popup.
     */
    private List<ModelBean.SpecBean> specBeanList;
    private List<ModelBean.SkuBean> skuBeanList;

    private RadioGroup rgStorage;
    CartPresenter presenter;
    private InstructionPresenter instructionPresenter;
    private RadioButton rbBonded;
    private RadioButton rbJpa;
    private SmartRefreshLayout refreshLayout;
    /**
     * 选择款式
     */
    private ChoiceParameterPopWindow choiceParameterPopWindow;
    /**
     * Specification id of the row whose popup was opened last; the popup starts with it selected.
     */
    private String speId;

    @Override
    protected int getLayoutId() {
        // Switches the activity to an immersive status bar before the layout id is returned.
        StatusCompatibilityUtil.immersive(getActivity());
        return R.layout.frag_shop_cart;
    }

    @Override
    protected void initView() {
        // Pads the title bar so it sits below the status bar in immersive mode, and turns on dark
        // status bar icons.
        StatusCompatibilityUtil.setPaddingSmart(getActivity(), bindViewId(R.id.rl_title));
        StatusCompatibilityUtil.darkMode(getActivity(), true);
        recyclerView = (RecyclerView) bindViewId(R.id.recyclerView);
        tvPriceCny = (TextView) bindViewId(R.id.tv_price_cny);
        tvPriceYen = (TextView) bindViewId(R.id.tv_price_yen);
        tvPrice = (TextView) bindViewId(R.id.tv_price);
        tvCollect = (TextView) bindViewId(R.id.tv_cel);
        tvAccount = (TextView) bindViewId(R.id.tv_account);
        tvDel = (TextView) bindViewId(R.id.tv_del);
        ViewDel = (ConstraintLayout) bindViewId(R.id.ViewDel);
        ViewBuy = (ConstraintLayout) bindViewId(R.id.view);
        cbAll = (CheckBox) bindViewId(R.id.cb_all);
        tvRight = (TextView) bindViewId(R.id.tv_right);
        tvBuyPrompt = (TextView) bindViewId(R.id.tv_buy_prompt);
        rgStorage = (RadioGroup) bindViewId(R.id.rg_storage);
        rbBonded = (RadioButton) bindViewId(R.id.rb_inland_storage);
        rbJpa = (RadioButton) bindViewId(R.id.rb_Japan_storage);
        refreshLayout = (SmartRefreshLayout) bindViewId(R.id.smart_refresh);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.line_divider));
        recyclerView.addItemDecoration(dividerItemDecoration);
        // The adapter starts on the initial goodsList instance. Later reassignments reach it only
        // through replaceData in the handler.
        adapter = new CartAdapter(goodsList);
        recyclerView.setAdapter(adapter);
        // Shows zero totals until the first cart load arrives.
        tvPrice.setText(getActivity().getString(R.string.ryprice, "0", "0"));
    }

    /**
     * Uses the adapter and views created in initView, so it must run after initView; initData
     * calls it.
     */
    private void initClick() {
        tvRight.setOnClickListener(this);
        tvCollect.setOnClickListener(this);
        tvDel.setOnClickListener(this);
        tvBuyPrompt.setOnClickListener(this);
        // throttleFirst drops further taps for one second after a tap, so a quick double tap opens
        // the confirm screen once.
        RxView.clicks(tvAccount).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            // Rebuilt from scratch on every tap, from the rows currently checked in the visible
            // tab.
            orderList.clear();
            for (int i = 0; i < goodsList.size(); i++) {
                if (goodsList.get(i).isCheckFlag()) {
                    JSONArray jsonArray = null;
                    String specValue = "";
                    String price = "";
                    String priceRmb = "";
                    try {
                        // The row's specification is a JSON string whose "specValue" field is
                        // itself a JSON array, joined here with commas; for example ["Red","L"]
                        // becomes "Red,L".
                        jsonArray = new JSONArray(new JSONObject(goodsList.get(i).getGoodsSpecification()).optString("specValue"));
                        StringBuilder stringBuilder = new StringBuilder();
                        for (int i1 = 0; i1 < jsonArray.length(); i1++) {
                            stringBuilder.append(jsonArray.get(i1));
                            if (jsonArray.length() - 1 != i1) {
                                stringBuilder.append(",");
                            }
                        }
                        specValue = stringBuilder.toString();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    try {
                        // The same specification JSON gives "price", which feeds the yen total,
                        // and "priceRmb", which feeds the CNY total; a missing field comes back as
                        // an empty string.
                        price = new JSONObject(goodsList.get(i).getGoodsSpecification()).optString("price");
                        priceRmb = new JSONObject(goodsList.get(i).getGoodsSpecification()).optString("priceRmb");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                    orderList.add(new ConfirmOrderBean(goodsList.get(i).getId(), goodsList.get(i).getGoodsId(), goodsList.get(i).getGoodsSpecificationId(), goodsList.get(i).getGoods().getName(), goodsList.get(i).getCount(), specValue, goodsList.get(i).getGoods().getDefaultUrl(),priceRmb,price));
                }
            }
            // With no checked row, a toast is shown and the confirm screen is not opened.
            if (orderList.size() == 0) {
                BaseActivity.showTextToastShort(getActivity(), "您还没有选择商品");
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("orderList", orderList);
            bundle.putBoolean("isRefreshCart",true);
            Intent intent = new Intent(getActivity(), OrderConfirmActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        });
        // For every child tap, the row's limitationCount is read from its specification first,
        // then the action is chosen by the id of the tapped view.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            // These are fields of the listener object, so they keep the values parsed on the
            // previous tap until a new parse succeeds.
            private JSONObject jsonObject;
            String limitationCount;

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    jsonObject = new JSONObject(goodsList.get(position).getGoodsSpecification());
                    // An empty string means the specification has no purchase limit, and the limit
                    // checks below are skipped.
                    limitationCount = jsonObject.optString("limitationCount").isEmpty() ? "" : jsonObject.optString("limitationCount");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                switch (view.getId()) {
                    case R.id.checkbox:
                        selectGoods(position);
                        break;
                    case R.id.tv_shop_flag:
                        showSpecPopup(position);
                        break;
                    case R.id.iv_add:
                        // Example: count 3 with limit "3" gives 4, which is above the limit, so a
                        // toast is shown and no request is sent. Without a limit, any count above
                        // zero is sent.
                        int count = goodsList.get(position).getCount() + 1;
                        if (!TextUtils.isEmpty(limitationCount)) {
                            int limitationNum = Integer.parseInt(limitationCount);
                            if (count <= 0) {
                                BaseActivity.showTextToastShort(getActivity(), "不能再少了哦！");
                                return;
                            } else if (count > limitationNum) {

                                BaseActivity.showTextToastShort(getActivity(), getString(R.string.limitCountPrompt, limitationCount));
                                return;
                            }
                        } else {
                            if (count <= 0) {
                                BaseActivity.showTextToastShort(getActivity(), "不能再少了哦！");
                                return;
                            }
                        }
                        // Sends the new count together with the row's current check flag. The list
                        // on screen changes only after changeCartSuccess reloads the cart.
                        changeCart(goodsList.get(position).getId(), goodsList.get(position).getGoodsId(), goodsList.get(position).getGoodsSpecificationId(), goodsList.get(position).getCount() + 1 + "", goodsList.get(position).isCheckFlag());
                        break;
                    case R.id.iv_sub:
                        // Example: count 1 gives 0, which is rejected, so this button never takes
                        // a row below one; rows are removed through manage mode.
                        int num = goodsList.get(position).getCount() - 1;
                        if (!TextUtils.isEmpty(limitationCount)) {
                            if (num <= 0) {
                                BaseActivity.showTextToastShort(getActivity(), "不能再少了哦！");
                                return;
                            }
                        } else {
                            if (num <= 0) {
                                BaseActivity.showTextToastShort(getActivity(), "不能再少了哦！");
                                return;
                            }
                        }
                        changeCart(goodsList.get(position).getId(), goodsList.get(position).getGoodsId(), goodsList.get(position).getGoodsSpecificationId(), num + "", goodsList.get(position).isCheckFlag());
                        break;
                    case R.id.et_num:
                        // Direct entry dialog. A value of zero or less, or one above the limit,
                        // shows a toast and leaves the dialog open. Only an accepted value
                        // dismisses it and is sent.
                        CommonEdDialog dialog = new CommonEdDialog(getActivity());
                        dialog.setHintTitle("修改购买数量");
                        dialog.setOnClickListenerEnsure(v -> {
                            int num1 = dialog.getEdNum();
                            if (num1 > 0) {
                                if (!TextUtils.isEmpty(limitationCount)) {
                                    if (num1 > Integer.parseInt(limitationCount)) {
                                        BaseActivity.showTextToastShort(getActivity(), getString(R.string.limitCountPrompt, limitationCount));
                                        return;
                                    }
                                }
                                dialog.dismiss();
                                changeCart(goodsList.get(position).getId(), goodsList.get(position).getGoodsId(), goodsList.get(position).getGoodsSpecificationId(), num1 + "", goodsList.get(position).isCheckFlag());
                            } else {
                                BaseActivity.showTextToastShort(getActivity(), "不能再少了哦！");
                            }
                        });
                        dialog.show();
                        break;
                }
            }
        });
        // Select-all box; its meaning depends on isBuyMode.
        cbAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The handler, selectGoods and onClick all call setChecked in code, which also
                // fires this listener. Only real touches get past this check, so those calls do
                // not start server updates or recount the totals.
                if (!buttonView.isPressed()) {
                    return;
                }
                if (isChecked) {
                    setAllItemChecked();
                } else {
                    setAllItemUnchecked();
                }
            }
        });
        // A refresh drops back to buy mode and requests the cart. finishRefresh runs at once
        // rather than waiting for the response; the handler updates the list when the response
        // arrives.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                tvRight.setText("管理");
                ViewBuy.setVisibility(View.VISIBLE);
                ViewDel.setVisibility(View.GONE);
                isBuyMode = true;
                goodsList.clear();
                presenter.getCartList();
                refreshLayout.finishRefresh(true);
            }
        });
        // The default tab is checked before the listener is attached, so it does not fire for this
        // initial selection.
        rgStorage.check(R.id.rb_inland_storage);
        // Switching tabs only re-parses the stored array, with no network request. placeOfDispatch
        // is set first because the handler picks the tab from it and parses the list again.
        rgStorage.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_inland_storage:
                        goodsList.clear();
                        placeOfDispatch = 1;
                        goodsList = JSON.parseArray(jsonArrayBonded.toString(), CartDataBean.class);
                        Message message = new Message();
                        message.what = 0;
                        // Calling handleMessage on the Callback directly runs it at once on the
                        // current thread, with no Handler queue involved.
                        handler.handleMessage(message);
                        break;
                    case R.id.rb_Japan_storage:
                        goodsList.clear();
                        placeOfDispatch = 2;
                        goodsList = JSON.parseArray(jsonArrayJpa.toString(), CartDataBean.class);
                        Message message1 = new Message();
                        message1.what = 0;
                        handler.handleMessage(message1);
                        break;
                }
            }
        });
    }

    /**
     * Builds the option groups (one name with its values per group) from the goods' specification
     * info, and the priced SKU list from getGoodsSpecificationListWithRmbPrice. It then creates
     * the choice popup with the row's current specification id selected.
     */
    private void showSpecPopup(int position) {
        JSONArray jsonArray = null;
        try {
            // Expects an array of objects, each with a "name" string and a "values" array.
            jsonArray = new JSONArray(goodsList.get(position).getGoods().getGoodsSpecificationInfo().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        specBeanList = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = null;
            try {
                // An entry that throws while being parsed is left out, and the remaining entries
                // are still added.
                jsonObject = new JSONObject(String.valueOf(jsonArray.getJSONObject(i)));
                List<String> values = new ArrayList<>();
                JSONArray jsonArray1 = jsonObject.optJSONArray("values");
                for (int i1 = 0; i1 < jsonArray1.length(); i1++) {
                    values.add(jsonArray1.get(i1).toString());
                }
                specBeanList.add(new ModelBean.SpecBean(jsonObject.optString("name"), values));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        skuBeanList = new ArrayList<>();
        List<CartDataBean.GoodsDTO.GoodsSpecificationListWithRmbPriceDTO> goodsSpecificationListDTOS = goodsList.get(position).getGoods().getGoodsSpecificationListWithRmbPrice();
        for (int i = 0; i < goodsSpecificationListDTOS.size(); i++) {
            List<String> strings = new ArrayList<>();
            try {
                // Each SKU's specValue is a JSON array string. If it fails to parse, the SKU is
                // added with an empty value list.
                JSONArray jsonArray1 = new JSONArray(goodsSpecificationListDTOS.get(i).getSpecValue());
                for (int i1 = 0; i1 < jsonArray1.length(); i1++) {
                    strings.add(jsonArray1.get(i1).toString());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            skuBeanList.add(new ModelBean.SkuBean(goodsSpecificationListDTOS.get(i).getInventory(), goodsSpecificationListDTOS.get(i).getId()
                    , goodsSpecificationListDTOS.get(i).getPrice(), goodsSpecificationListDTOS.get(i).getPriceRmb()
                    , goodsSpecificationListDTOS.get(i).getState(), goodsSpecificationListDTOS.get(i).getLimitationCount()
                    , goodsSpecificationListDTOS.get(i).getMemberLimitationCount(), strings));
        }

        speId = goodsList.get(position).getGoodsSpecificationId();
        choiceParameterPopWindow = new ChoiceParameterPopWindow(speId, true, 
                getActivity(), getActivity(), specBeanList, skuBeanList,
                goodsList.get(position).getGoods().getDefaultUrl());
        // Only onComfirm acts; the other two callbacks are empty for this screen.
        choiceParameterPopWindow.setSelectedListener(new ChoiceParameterPopWindow.SelectedListener() {
            @Override
            public void onSlectedChanged(boolean flag, String msg) {
            }

            @Override
            public void onAddCart(int count, ModelBean.SkuBean bean, String specId) {

            }

            @Override
            public void onComfirm(int count, ModelBean.SkuBean bean, String specId) {
                choiceParameterPopWindow.dismiss();
                // Keeps the row's count and check flag and swaps in the chosen SKU's id as the new
                // specification.
                changeCart(goodsList.get(position).getId(), goodsList.get(position).getGoodsId(), bean.getId(), goodsList.get(position).getCount() + "", goodsList.get(position).isCheckFlag());
            }
        });
    }

    /**
     * Sends one cart row update, with the count as a string and the check flag as "1" or "0". The
     * loading dialog shown here is closed by the handler after the reload that changeCartSuccess
     * starts, or by changeCartError.
     */
    private void changeCart(String id, String goodsId, String goodsSpecificationId, String count, boolean checkFlag) {
        showLoadingDialog();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", id);
            jsonObject.put("goodsId", goodsId);
            jsonObject.put("goodsSpecificationId", goodsSpecificationId);
            jsonObject.put("count", count);
            jsonObject.put("checkFlag", checkFlag ? "1" : "0");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        presenter.changeCartInfo(jsonObject);
    }

    /**
     * In buy mode, sends the inverted check flag and lets the reload redraw everything. In manage
     * mode, flips the flag locally and adjusts the totals and counters by this one row.
     */
    private void selectGoods(int position) {
        CartDataBean cartDataBean = goodsList.get(position);
        boolean isSelect = cartDataBean.isCheckFlag();
        if (isBuyMode) {
            changeCart(goodsList.get(position).getId(), goodsList.get(position).getGoodsId(), goodsList.get(position).getGoodsSpecificationId(), goodsList.get(position).getCount() + "", !isSelect);
        } else {
            if (!isSelect) {
                checkedCount++;
                String priceRmb = null;
                String price = null;
                try {
                    priceRmb = new JSONObject(goodsList.get(position).getGoodsSpecification()).optString("priceRmb");
                    price = new JSONObject(goodsList.get(position).getGoodsSpecification()).optString("price");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Only rows on sale add to the totals, but checkedCount still counts every checked row,
                // so off-sale rows can be selected for deletion.
                if (goodsList.get(position).isInOnSale() && !TextUtils.isEmpty(priceRmb)) {
                    // Example: price "500" and count 3 add 1500 to priceJPy.
                    priceJPy = priceJPy.add(new BigDecimal(price).multiply(new BigDecimal(goodsList.get(position).getCount())));
                    priceCny = priceCny.add(new BigDecimal(priceRmb).multiply(new BigDecimal(goodsList.get(position).getCount())));
                }
                cartDataBean.setCheckFlag(true);
            } else {
                // Unchecking subtracts only for rows on sale, which mirrors the guarded addition
                // above.
                cartDataBean.setCheckFlag(false);
                checkedCount--;
                try {
                    if (goodsList.get(position).isInOnSale()) {
                        priceCny = priceCny.subtract(new BigDecimal(new JSONObject(goodsList.get(position).getGoodsSpecification()).optString("priceRmb")).multiply(new BigDecimal(goodsList.get(position).getCount())));
                        priceJPy = priceJPy.subtract(new BigDecimal(new JSONObject(goodsList.get(position).getGoodsSpecification()).optString("price")).multiply(new BigDecimal(goodsList.get(position).getCount())));
                    }
                } catch (JSONException | NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            // The CNY total is rounded up to a whole number for display (25.10 shows as 26). The
            // yen total is shown unrounded.
            tvPriceCny.setText(getActivity().getString(R.string.cny, new BigDecimal(priceCny.toString()).setScale(0, BigDecimal.ROUND_UP)));
            tvPriceYen.setText(getActivity().getString(R.string.JPN, priceJPy.toString()));
            tvPrice.setText(getActivity().getString(R.string.ryprice, priceJPy.toString(), new BigDecimal(priceCny.toString()).setScale(0, BigDecimal.ROUND_UP)));
            if (checkedCount == 0) {
                tvDel.setText("删除");
            } else {
                tvDel.setText("删除("+checkedCount+")");
            }
            // Select-all is ticked only when every row is checked, off-sale rows included. The
            // isPressed guard stops this setChecked call from re-entering the listener.
            if (checkedCount != 0 && goodsList.size() == checkedCount) {
                cbAll.setChecked(true);
            } else {
                cbAll.setChecked(false);
            }
        }

    }

    /**
     * In buy mode, sends the ids of every row with "1" and waits for the reload. In manage mode,
     * checks every row locally and recomputes both totals from zero over all rows, including
     * off-sale ones.
     */
    private void setAllItemChecked() {
        if (adapter == null) {
            return;
        }
        if (isBuyMode) {
            // Replaces the shared ids buffer that collectGoods and deleteCheckItem also use.
            ids = new ArrayList<>();
            for (int i = 0; i < goodsList.size(); i++) {
                ids.add(goodsList.get(i).getId());
            }
            updateCheckFlag(ids, "1");
        } else {
            priceCny = new BigDecimal("0");
            priceJPy = new BigDecimal("0");
            for (int i = 0; i < goodsList.size(); i++) {
                goodsList.get(i).setCheckFlag(true);
                try {
                    priceCny = priceCny.add(new BigDecimal(new JSONObject(goodsList.get(i).getGoodsSpecification()).optString("priceRmb")).multiply(new BigDecimal(goodsList.get(i).getCount())));
                    priceJPy = priceJPy.add(new BigDecimal(new JSONObject(goodsList.get(i).getGoodsSpecification()).optString("price")).multiply(new BigDecimal(goodsList.get(i).getCount())));
                } catch (JSONException | NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            tvPriceCny.setText(getActivity().getString(R.string.cny, new BigDecimal(priceCny.toString()).setScale(0, BigDecimal.ROUND_UP)));
            tvPriceYen.setText(getActivity().getString(R.string.JPN, priceJPy.toString()));
            tvPrice.setText(getActivity().getString(R.string.ryprice, priceJPy.toString(), new BigDecimal(priceCny.toString()).setScale(0, BigDecimal.ROUND_UP)));
            adapter.notifyDataSetChanged();
            // In manage mode every row now counts as checked, so the delete label shows the full
            // row count.
            checkedCount = goodsList.size();
            tvDel.setText("删除("+checkedCount+")");
        }
    }

    /**
     * In buy mode, only rows that are checked now are sent, with "0". In manage mode, everything
     * is cleared locally and the totals are shown as zero.
     */
    private void setAllItemUnchecked() {
        if (adapter == null) {
            return;
        }
        if (isBuyMode) {
            ids = new ArrayList<>();
            for (int i = 0; i < goodsList.size(); i++) {
                if (goodsList.get(i).checkFlag) {
                    ids.add(goodsList.get(i).getId());
                }
            }
            updateCheckFlag(ids, "0");
        } else {
            priceCny = new BigDecimal("0");
            priceJPy = new BigDecimal("0");
            for (int i = 0; i < goodsList.size(); i++) {
                goodsList.get(i).setCheckFlag(false);
            }
            tvPriceCny.setText(getActivity().getString(R.string.cny, "0"));
            tvPriceYen.setText(getActivity().getString(R.string.JPN, "0"));
            tvPrice.setText(getActivity().getString(R.string.ryprice, "0", "0"));
            checkedCount = 0;
            tvDel.setText("删除");
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The loading dialog is closed by the handler after updateCheckFlagSuccess reloads the cart,
     * or by updateCheckFlagError.
     */
    private void updateCheckFlag(List<String> ids, String checkFlag) {
        showLoadingDialog();
        presenter.updateCheckFlag(ids, checkFlag);
    }

    /**
     * Shared buffer of ids for the batch requests. It is cleared or replaced before each use.
     */
    List<String> ids = new ArrayList<>();

    /**
     * Gathers the goods ids, not the cart row ids, of the checked rows in reverse order. It sends
     * nothing when no row is checked. Success only shows a toast, and the cart is not reloaded.
     */
    private void collectGoods() {
        if (adapter == null) {
            return;
        }
        ids.clear();
        for (int i = goodsList.size() - 1; i >= 0; i--) {
            if (goodsList.get(i).isCheckFlag()) {
                ids.add(goodsList.get(i).getGoodsId());
            }
        }
        adapter.notifyDataSetChanged();
        if (ids.size() == 0) {
            return;
        }
        presenter.addCollect(ids);
    }

    /**
     * Gathers the cart row ids of the checked rows. It sends nothing when the list is empty, and
     * deleteGoodsCartsSuccess reloads the cart afterwards.
     */
    private void deleteCheckItem() {
        if (adapter == null) {
            return;
        }
        ids.clear();
        for (int i = goodsList.size() - 1; i >= 0; i--) {
            if (goodsList.get(i).isCheckFlag()) {
                ids.add(goodsList.get(i).getId());
            }
        }
        if (ids.size() == 0) {
            return;
        }
        showLoadingDialog();
        presenter.deleteGoodsCarts(ids);
    }

    @Override
    protected void initData() {
        // The presenter must exist before initClick attaches the refresh and tab listeners, which
        // call it.
        presenter = new CartPresenter(new CartModel(), this);
        instructionPresenter = new InstructionPresenter(new InstructionModel(), this);
        initClick();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cel:
                collectGoods();
                break;
            case R.id.tv_del:
                deleteCheckItem();
                break;
            case R.id.tv_right:
                // Manage mode cannot be entered while the visible tab is empty.
                if(goodsList.size() == 0){
                    return;
                }
                if (isBuyMode) {
                    tvRight.setText("完成");
                    ViewBuy.setVisibility(View.GONE);
                    ViewDel.setVisibility(View.VISIBLE);
                    // Entering manage mode makes off-sale rows enabled so they can be checked for
                    // deletion. The handler disables them again on every load.
                    for (int i = 0; i < goodsList.size(); i++) {
                        if (!goodsList.get(i).inOnSale) {
                            goodsList.get(i).enable = true;
                        }
                    }
                    // checkedCount still holds the server's check flags from the last load at this
                    // point.
                    if (checkedCount != 0 && goodsList.size() == checkedCount) {
                        cbAll.setChecked(true);
                    } else {
                        cbAll.setChecked(false);
                    }
                    adapter.notifyDataSetChanged();
                    isBuyMode = false;
                } else {
                    // autoRefresh triggers the refresh listener, which returns to buy mode and
                    // reloads from the server, so local manage-mode checks are dropped.
                    showLoadingDialog();
                    refreshLayout.autoRefresh();
                    
                }
                break;
            case R.id.tv_buy_prompt:
                showLoadingDialog();
                // The answer arrives in getInstructionSuccess or getInstructionError, and both
                // close the loading dialog.
                instructionPresenter.getInstructionInfo("12");
                break;
        }
    }

    /**
     * Opens a full-width popup at the bottom of the window and renders the given HTML text into
     * it; the close icon dismisses it.
     */
    private void showInstruction(String respone) {
        CustomPopupWindow customPopupWindow = new CustomPopupWindow.Builder(getActivity()).setContentView(R.layout.layout_about_delivery).setwidth(ViewGroup.LayoutParams.MATCH_PARENT).setheight(ViewGroup.LayoutParams.WRAP_CONTENT).setAnimationStyle(R.style.Popupwindow).build();
        customPopupWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        TextView tvContent = (TextView) customPopupWindow.getItemView(R.id.wb_content);
        tvContent.setText(Html.fromHtml(respone, null, null));
        customPopupWindow.getItemView(R.id.iv_close).setOnClickListener(view -> customPopupWindow.dismiss());
    }

    /**
     * Raw tab arrays from the last load. They are kept so that tab switches can re-parse without a
     * request.
     */
    private JSONArray jsonArrayBonded = new JSONArray();
    private JSONArray jsonArrayJpa = new JSONArray();

    /**
     * EventBus delivers on a background thread in ASYNC mode. Only events with code 8 start a
     * reload.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void refreshCart(Event event) {
        if (event.getCode() == 8) {
            Log.d(TAG, "refreshCart: reloading the cart");
            showLoadingDialog();
            presenter.getCartList();
        }
    }

    /**
     * 1 selects the bonded tab and any other value the jpa tab. It is kept across reloads, so a
     * refreshed cart stays on the same tab.
     */
    private int placeOfDispatch = 1;
    ArrayList<ConfirmOrderBean> orderList= new ArrayList<>();

    /**
     * Clears the counters and the list, then replaces both raw arrays. Each array is reset to
     * empty first, so an array that fails to parse is left empty instead of keeping old data.
     */
    @Override
    public void getCartListSuccess(JSONObject object) {
        this.checkedCount = 0;
        this.invalidCount = 0;
        goodsList.clear();
        priceCny = new BigDecimal("0");
        priceJPy = new BigDecimal("0");
        try {
            jsonArrayBonded = new JSONArray();
            jsonArrayJpa = new JSONArray();
            jsonArrayBonded = new JSONArray(object.optJSONArray("bonded").toString());
            jsonArrayJpa = new JSONArray(object.optJSONArray("jpa").toString());
            Log.d(TAG, "getCartListSuccess: cart arrays parsed");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Message message = new Message();
        message.what = 0;
        handler.handleMessage(message);
    }


    /**
     * Rebuilds everything derived from the selected tab: the list, totals, counters, labels,
     * footer state and mode. Only message 0 is handled.
     */
    private Handler.Callback handler = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 0) {
                dismissLoadingDialog();
                checkedCount = 0;
                priceCny = new BigDecimal("0");
                priceJPy = new BigDecimal("0");
                invalidCount = 0;
                if (placeOfDispatch == 1) {
                    goodsList = JSON.parseArray(jsonArrayBonded.toString(), CartDataBean.class);
                    tvAccount.setText("结算国内仓");
                } else {
                    goodsList = JSON.parseArray(jsonArrayJpa.toString(), CartDataBean.class);
                    tvAccount.setText("结算日本仓");
                }
                rbBonded.setText(getActivity().getString(R.string.boudedStorage, jsonArrayBonded.length() + ""));
                rbJpa.setText(getActivity().getString(R.string.japStorage, jsonArrayJpa.length() + ""));
                // Totals come from the server's check flags. Example: checked rows at price 500 ×
                // 2 and 300 × 1 give priceJPy 1300. Off-sale rows are disabled and counted in
                // invalidCount.
                for (int i = 0; i < goodsList.size(); i++) {
                    if (goodsList.get(i).checkFlag) {
                        try {
                            priceCny = priceCny.add(new BigDecimal(new JSONObject(goodsList.get(i).getGoodsSpecification()).optString("priceRmb")).multiply(new BigDecimal(goodsList.get(i).getCount())));
                            priceJPy = priceJPy.add(new BigDecimal(new JSONObject(goodsList.get(i).getGoodsSpecification()).optString("price")).multiply(new BigDecimal(goodsList.get(i).getCount())));
                        } catch (JSONException | NumberFormatException e) {
                            e.printStackTrace();
                        }
                        checkedCount++;
                    }
                    if (!goodsList.get(i).inOnSale) {
                        goodsList.get(i).enable = false;
                        invalidCount++;
                    }
                }

                tvPriceCny.setText(getActivity().getString(R.string.cny, new BigDecimal(priceCny.toString()).setScale(0, BigDecimal.ROUND_UP)));
                tvPriceYen.setText(getActivity().getString(R.string.JPN, priceJPy.toString()));
                tvPrice.setText(getActivity().getString(R.string.ryprice, priceJPy.toString(), new BigDecimal(priceCny.toString()).setScale(0, BigDecimal.ROUND_UP)));
                if (checkedCount == 0) {
                    tvDel.setText("删除");
                } else {
                    tvDel.setText("删除("+checkedCount+")");
                }

                if (goodsList.size() != 0) {
                    // Off-sale rows are left out of the comparison. Example: 5 rows with 1 off
                    // sale and 4 checked gives 5 - 1 <= 4, so select-all is ticked.
                    if (checkedCount != 0 && goodsList.size() - invalidCount <= checkedCount) {
                        cbAll.setChecked(true);
                    } else {
                        cbAll.setChecked(false);
                    }
                    cbAll.setClickable(true);
                    tvAccount.setClickable(true);
                } else {
                    cbAll.setChecked(false);
                    cbAll.setClickable(false);
                    tvRight.setText("管理");
                    ViewBuy.setVisibility(View.VISIBLE);
                    ViewDel.setVisibility(View.GONE);
                    isBuyMode = true;
                    tvAccount.setClickable(false);
                }

                // Example: with minJpy 1500, a total of 1300 shows the diff_price text with 1500
                // and 200, while 1600 shows the min_price text.
                if (priceJPy.compareTo(minJpy) >= 0) {
                    tvBuyPrompt.setText(getString(R.string.min_price, minJpy));
                } else {
                    tvBuyPrompt.setText(getString(R.string.diff_price,minJpy, minJpy.subtract(priceJPy)));
                }

                // Every load ends in buy mode, whatever mode was active before.
                tvRight.setText("管理");
                ViewBuy.setVisibility(View.VISIBLE);
                ViewDel.setVisibility(View.GONE);
                isBuyMode = true;
                // Hands the freshly parsed list to the adapter.
                adapter.replaceData(goodsList);
            }
            return false;
        }
    };

    /**
     * Running totals for the checked rows of the visible tab, reset on every load.
     */
    private BigDecimal priceCny = new BigDecimal("0");
    private BigDecimal priceJPy = new BigDecimal("0");
    /**
     * The fixed threshold that the yen total is compared with for the prompt text.
     */
    private BigDecimal minJpy = new BigDecimal("1500").setScale(0, BigDecimal.ROUND_UP);

    @Override
    public void getCartListError(String msg) {
        // Only closes the dialog; the stored arrays and the counters keep their current values.
        dismissLoadingDialog();
    }

    @Override
    public void addCollectSuccess(String msg) {
        BaseActivity.showTextToastShort(getActivity(), "已加入收藏");
    }

    @Override
    public void changeCartSuccess(String msg) {
        // Keeps the loading dialog open; the handler closes it once the reloaded cart arrives.
        presenter.getCartList();
    }


    @Override
    public void changeCartError(String msg) {
        dismissLoadingDialog();
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void updateCheckFlagSuccess(String msg) {
        // Keeps the loading dialog open; the handler closes it once the reloaded cart arrives.
        presenter.getCartList();
    }

    @Override
    public void updateCheckFlagError(String msg) {
        dismissLoadingDialog();
        BaseActivity.showTextToastShort(getActivity(), msg);
    }

    @Override
    public void deleteGoodsCartsSuccess(String msg) {
        BaseActivity.showTextToastShort(getActivity(), "批量删除成功");
        // The reload brings the list, totals and mode back in line with the server.
        presenter.getCartList();
    }

    @Override
    public void deleteGoodsCartsError(String msg) {
        dismissLoadingDialog();
        BaseActivity.showTextToastShort(getActivity(), msg);
    }

    @Override
    public void NetError() {
        // Shared network failure handling: closes the dialog and shows the network error text.
        dismissLoadingDialog();
        Toast.makeText(getActivity(), getString(R.string.netError), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onHiddenChanged(boolean isShow) {
        super.onHiddenChanged(isShow);
        if (!isShow) {
            // Without a stored user id, the login screen opens and no cart request is made.
            if (TextUtils.isEmpty(UserInfoUtils.getUser_Id())) {
                startActivity(new Intent(getActivity(), LoginActivity.class));
                return;
            }
            // Applies the saved theme color to the title bar, with "#C1DEF9" as the default.
            String color = (String) SharedPreferencesUtils.get(ConstantUtils.ThemeColor, "#C1DEF9");
            bindViewId(R.id.rl_title).setBackgroundColor(Color.parseColor(color));
            showLoadingDialog();

            tvRight.setText("管理");
            ViewBuy.setVisibility(View.VISIBLE);
            ViewDel.setVisibility(View.GONE);
            isBuyMode = true;
            goodsList.clear();
            // Each time the fragment becomes visible, it returns to buy mode and reloads the cart.
            presenter.getCartList();
        }
    }

    @Override
    public void getInstructionSuccess(InstructionBean bean) {
        dismissLoadingDialog();
        // An empty detail shows nothing; the dialog has already been closed.
        if (TextUtils.isEmpty(bean.data.getDetail())) {
            return;
        }
        showInstruction(bean.data.getDetail());
    }

    @Override
    public void getInstructionError(String msg) {
        dismissLoadingDialog();
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void netError() {
        // Same handling as NetError: closes the dialog and shows the network error text.
        dismissLoadingDialog();
        Toast.makeText(getActivity(), getString(R.string.netError), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void announceDetailInfoSuccess(InstructionBean bean) {

    }
}
