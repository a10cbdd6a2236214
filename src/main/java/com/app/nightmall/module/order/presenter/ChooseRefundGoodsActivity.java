/*
 * Lets the user choose which goods of a refund order go into a refund request, then opens
 * ApplyRefundActivity with that choice. onCreate reads refundId and sendType from the intent and
 * asks OrderManagerPresenter for the refundable goods; checkRefundGoodsSuccess fills the adapter's
 * list with every item preselected. The counter index holds how many items are selected, and item
 * taps, the select-all box and loading all keep it and the confirm label in step. Confirm collects
 * the selected items and calls managerOrder with "1"; either result of that call opens the next
 * screen. Event-bus codes 4 and 13 close the screen or set result 2.
 */
package com.app.nightmall.module.order.presenter;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.nightmall.R;
import com.app.nightmall.base.BaseActivity;
import com.app.nightmall.base.ConstantUtils;
import com.app.nightmall.module.order.adapter.RefundGoodsAdapter;
import com.app.nightmall.module.order.bean.RefundGoodsBean;
import com.app.nightmall.module.order.bean.RefundableGoodsBean;
import com.app.nightmall.module.order.contract.OrderManagerContract;
import com.app.nightmall.module.order.model.OrderManagerModel;
import com.app.nightmall.util.event.BindEventBus;
import com.app.nightmall.util.event.Event;
import com.app.nightmall.util.screemutils.StatusCompatibilityUtil;
import com.app.nightmall.util.weight.SharedPreferencesUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindEventBus
public class ChooseRefundGoodsActivity extends BaseActivity implements View.OnClickListener, OrderManagerContract.View {

    OrderManagerPresenter orderManagerPresenter;
    /**
     * Raw server entries, cleared and refilled on each successful load before being converted into
     * refundGoodsList.
     */
    private List<RefundableGoodsBean.DataDTO> refundGoodsLists = new ArrayList<>();
    /**
     * Backing list of the adapter, which is handed this same instance in initData, so selection
     * flags set here show after notifyDataSetChanged.
     */
    private ArrayList<RefundGoodsBean> refundGoodsList = new ArrayList<>();
    private RecyclerView recyclerView;
    private ImageView ivBack;
    private RefundGoodsAdapter refundAdapter;
    /**
     * Count of selected items in refundGoodsList. For example, 3 items load as 3 with label
     * "确认(3)", and tapping one item gives 2 and "确认(2)".
     */
    private int index = 0;
    private TextView tvTitle;
    private CheckBox cbAll;
    private String refundId, sendType;
    /**
     * True only while the code itself sets cbAll, so the box listener returns early instead of
     * selecting or clearing every item.
     */
    private boolean isChangeAll = false;
    private TextView tvConfirm;
    /**
     * Copies of the selected items, rebuilt on each confirm tap and sent on when sendType is not
     * "0".
     */
    private ArrayList<RefundGoodsBean> refundList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusCompatibilityUtil.immersive(ChooseRefundGoodsActivity.this);
        setContentView(R.layout.activity_choose_redund_goods);

        // Must run before the title text is set, because tvTitle and the other view fields are
        // looked up here.
        initView();
        StatusCompatibilityUtil.setPaddingSmart(this, findViewById(R.id.rl_title));
        StatusCompatibilityUtil.darkMode(this, true);
        // Color.parseColor throws IllegalArgumentException if the stored string is not a colour it
        // can parse.
        String themeColor = (String) SharedPreferencesUtils.get(ConstantUtils.ThemeColor, "#C1DEF9");
        findViewById(R.id.rl_title).setBackgroundColor(Color.parseColor(themeColor));
        tvTitle.setText("选择退款商品");

        // Created before initData, which sends the goods request through it.
        orderManagerPresenter = new OrderManagerPresenter(new OrderManagerModel(), this);
        initData();
        // Runs after initData because it attaches a listener to refundAdapter, which initData
        // creates.
        initClick();
    }

    private void initClick() {
        cbAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Ignores changes made by the item-tap handler while it syncs the box to the
                // selection.
                if (isChangeAll) {
                    return;
                }
                if (isChecked) {
                    // 全选
                    setAllItemChecked();
                } else {
                    // 全不选
                    setAllItemUnchecked();
                }
            }
        });

        refundAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes refundGoodsList directly, which holds because the adapter shows
                // this same list in the same order.
                RefundGoodsBean payGoodsBean = refundGoodsList.get(position);
                // Flips the item's flag and moves index by one in the matching direction.
                if (!payGoodsBean.isSelect()) {
                    index++;
                    payGoodsBean.setSelect(true);
                } else {
                    payGoodsBean.setSelect(false);
                    index--;
                }
                if (index == 0) {
                    tvConfirm.setText("确认");
                } else {
                    tvConfirm.setText("确认(" + index + ")");
                }

                // 判断全选框是否选中
                isChangeAll = true;
                // The box is ticked only when every item is selected. With 3 items, index 3 ticks
                // it and index 2 clears it.
                if (index < refundGoodsList.size()) {
                    cbAll.setChecked(false);
                } else {
                    cbAll.setChecked(true);
                }
                isChangeAll = false;
                // Redraws the rows so the tapped item's new flag is shown.
                refundAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 全部置为选中
     */
    private void setAllItemChecked() {
        // Does nothing before initData has created the adapter.
        if (null == refundAdapter) return;
        for (int i = 0; i < refundGoodsList.size(); i++) {
            refundGoodsList.get(i).setSelect(true);
        }
        refundAdapter.notifyDataSetChanged();
        // index is set to the full size so later taps count down from the total.
        index = refundGoodsList.size();
        tvConfirm.setText("确认(" + index + ")");
    }

    /**
     * 全部置为不选中
     */
    private void setAllItemUnchecked() {
        if (null == refundAdapter) return;
        for (int i = 0; i < refundGoodsList.size(); i++) {
            refundGoodsList.get(i).setSelect(false);
        }
        refundAdapter.notifyDataSetChanged();
        tvConfirm.setText("确认");
        // Resetting to 0 lets later taps count up from none.
        index = 0;
    }

    private void initData() {
        // Both extras may be null. A null sendType is not "0", so it takes the selectable branch
        // below.
        refundId = getIntent().getStringExtra("refundId");
        sendType = getIntent().getStringExtra("sendType");

        // The dialog is dismissed in checkRefundGoodsSuccess or checkRefundGoodsError.
        showLoadingDialog();
        // The reply is applied in checkRefundGoodsSuccess, which fills refundGoodsList and
        // refreshes refundAdapter.
        orderManagerPresenter.checkRefundGoods(refundId);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        refundAdapter = new RefundGoodsAdapter(refundGoodsList);
        recyclerView.setAdapter(refundAdapter);
        refundAdapter.setEditMode(1);
        // Set before initClick attaches the box listener, so it only shows the box ticked,
        // matching the all-preselected load.
        cbAll.setChecked(true);
        // With sendType "0" the rows and the box can't change the selection, and the whole loaded
        // list is passed on at confirm.
        if ("0".equals(sendType)){
            refundAdapter.setSelectable(false);
            cbAll.setClickable(false);
        }else {
            refundAdapter.setSelectable(true);
        }
    }

    private void initView() {
        ivBack = findViewById(R.id.iv_back);
        tvTitle = findViewById(R.id.tv_title);
        recyclerView = findViewById(R.id.recyclerView);
        cbAll = findViewById(R.id.cb_all);
        tvConfirm = findViewById(R.id.tv_confirm);

        ivBack.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReply(Event event) {
        // Code 4 closes this screen.
        if (event.getCode() == 4) {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_confirm:
                // Cleared so repeated confirm taps don't add the same items twice.
                refundList.clear();
                for (int i = 0; i < refundGoodsList.size(); i++) {
                    if (refundGoodsList.get(i).isSelect) {
                        refundList.add(new RefundGoodsBean(refundGoodsList.get(i).getGoodsId(), refundGoodsList.get(i).getGoodsName(), refundGoodsList.get(i).getRefundOrderGoodsId(), refundGoodsList.get(i).getGoodsSpec(), refundGoodsList.get(i).getGoodsSpecId(), refundGoodsList.get(i).getGoodsAmountRmb(), refundGoodsList.get(i).getGoodsCount(), refundGoodsList.get(i).getImageUrl()));
                    }
                }
                // With nothing selected a toast is shown and no request is made.
                if (refundList.size() == 0) {
                    showTextToastShort(this, "您还没有选择退款商品");
                    return;
                }
                showLoadingDialog();
                // The result goes to managerOrderSuccess or managerOrderError.
                orderManagerPresenter.managerOrder(refundId, "1");
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void choiceOrderSuccess(Event event) {
        if (event.getCode() == 13){
            // Code 13 sets result code 2 for whichever screen started this one.
            setResult(2);
        }
    }

    @Override
    public void netError() {
        showTextToastShort(ChooseRefundGoodsActivity.this, getString(R.string.netError));
    }

    @Override
    public void managerOrderSuccess(String result) {
        dismissLoadingDialog();
        Bundle bundle = new Bundle();
        bundle.putString("refundId", refundId);
        bundle.putString("sendType", sendType);
        // For sendType "0" the full loaded list is sent whatever the flags say; otherwise only the
        // copies from the last confirm are sent.
        if ("0".equals(sendType)){
            bundle.putParcelableArrayList("refundGoodsList", refundGoodsList);
        }else {
            bundle.putParcelableArrayList("refundGoodsList", refundList);
        }
        readyGo(ApplyRefundActivity.class, bundle);
    }

    @Override
    public void managerOrderError(String error) {
        // Builds the same bundle and opens the same screen as managerOrderSuccess, so the refund
        // form opens whether or not managerOrder succeeded.
        dismissLoadingDialog();
        Bundle bundle = new Bundle();
        bundle.putString("refundId", refundId);
        bundle.putString("sendType", sendType);
        if ("0".equals(sendType)){
            bundle.putParcelableArrayList("refundGoodsList", refundGoodsList);
        }else {
            bundle.putParcelableArrayList("refundGoodsList", refundList);
        }
        readyGo(ApplyRefundActivity.class, bundle);
    }

    @Override
    public void orderPassSuccess(String result) {

    }

    @Override
    public void orderPassError(String error) {

    }

    @Override
    public void checkRefundGoodsSuccess(RefundableGoodsBean refundableGoodsBean) {
        dismissLoadingDialog();
        // Clears only the raw list. refundGoodsList is appended to below.
        refundGoodsLists.clear();
        refundGoodsLists.addAll(refundableGoodsBean.getData());
        if (refundGoodsLists.size() != 0) {
            for (int i = 0; i < refundGoodsLists.size(); i++) {
                // The DTO's id fills the refund-order-goods id, priceRmb the amount and the
                // refundable count the goods count.
                refundGoodsList.add(new RefundGoodsBean(refundGoodsLists.get(i).getGoodsId(), refundGoodsLists.get(i).getGoodsName(), refundGoodsLists.get(i).getId(), refundGoodsLists.get(i).getGoodsSpec(), refundGoodsLists.get(i).getGoodsSpecId(), refundGoodsLists.get(i).getPriceRmb(), refundGoodsLists.get(i).getRefundableGoodsCount(), refundGoodsLists.get(i).getImageUrl()));
                // Each item starts selected, matching the box ticked in initData.
                refundGoodsList.get(i).isSelect = true;
            }
            index = refundGoodsList.size();
            tvConfirm.setText("确认(" + index + ")");
        }
        // Refreshes the list even when the server returned no goods.
        refundAdapter.notifyDataSetChanged();
    }

    @Override
    public void checkRefundGoodsError(String error) {
        // Only hides the dialog, so the list stays as it was.
        dismissLoadingDialog();
    }
}
