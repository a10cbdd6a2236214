/*
 * Shows the user's logistics notifications in a pull-to-refresh list. When one is tapped, it marks
 * the message read and then opens the matching tracking or refund screen. initData creates the
 * presenter and requests the list, and results arrive through the MessageContract.View callbacks,
 * which refill logisticsList and redraw the adapter. A tap stores the row index and its newsState
 * in fields, because the read request answers later and openMessageTarget needs them then. Screens
 * opened from here use request code 1, so returning to this activity reloads the list.
 */
package com.app.nightmall.module.message;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.nightmall.R;
import com.app.nightmall.base.BaseActivity;
import com.app.nightmall.base.ConstantUtils;
import com.app.nightmall.module.message.adapter.MessageLogisticsAdapter;
import com.app.nightmall.module.message.bean.MessageLogisticsBean;
import com.app.nightmall.module.message.bean.MessageSystemBean;
import com.app.nightmall.module.message.contract.MessageContract;
import com.app.nightmall.module.message.model.MessageModel;
import com.app.nightmall.module.message.presenter.MessagePresenter;
import com.app.nightmall.module.mine.LogisticsInfoActivity;
import com.app.nightmall.module.order.presenter.RefundScheduleActivity;
import com.app.nightmall.util.event.Event;
import com.app.nightmall.util.event.EventBusUtils;
import com.app.nightmall.util.screemutils.StatusCompatibilityUtil;
import com.app.nightmall.util.weight.SharedPreferencesUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 物流通知消息
 **/
public class MessageLogisticsActivity extends BaseActivity implements MessageContract.View {
    private ImageView ivBack;
    private TextView tvTitle;
    private MessagePresenter messagePresenter;
    private SmartRefreshLayout smartRefresh;
    private RecyclerView rvLogistics;

    /**
     * Rows shown by the adapter; each load clears and refills this same list object rather than
     * replacing it, so the list handed to MessageLogisticsAdapter is the one that changes.
     */
    private List<MessageLogisticsBean.DataDTO> logisticsList = new ArrayList<>();
    private MessageLogisticsAdapter adapter;
    /**
     * Index of the last tapped row, set in the click listener and read by openMessageTarget once
     * the read request answers; it relies on the list not being reloaded in between.
     */
    private int pos;
    /**
     * newsState of the last tapped row, copied at tap time; the initial empty string matches
     * neither "1" nor "2", so openMessageTarget opens nothing for it.
     */
    private String newsState = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusCompatibilityUtil.immersive(this);
        setContentView(R.layout.activity_message_logistics);
        //设置上移
        StatusCompatibilityUtil.setPaddingSmart(this, findViewById(R.id.rl_title));
        StatusCompatibilityUtil.darkMode(this, true);
        // The title bar colour comes from a stored string with "#C1DEF9" as default;
        // Color.parseColor throws IllegalArgumentException if the stored value is not a valid
        // colour.
        String color = (String) SharedPreferencesUtils.get(ConstantUtils.ThemeColor, "#C1DEF9");
        findViewById(R.id.rl_title).setBackgroundColor(Color.parseColor(color));

        // initView must run first because initData sets the layout manager and adapter on
        // rvLogistics, which initView looks up.
        initView();
        initData();
    }

    private void initData() {
        messagePresenter = new MessagePresenter(new MessageModel(), this);
        showLoadingDialog();
        // Starts the first load; the loading dialog is dismissed by whichever of
        // getLogisticsMessageSuccess, getLogisticsMessageError or netError answers.
        messagePresenter.getLogisticsMessage();

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvLogistics.setLayoutManager(layoutManager);
        adapter = new MessageLogisticsAdapter(logisticsList);

        rvLogistics.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                pos = position;
                newsState = logisticsList.get(position).getNewsState();
                showLoadingDialog();
                // Marks the message read on the server. Which screen opens is decided later, in
                // openMessageTarget.
                messagePresenter.readLogisticsMessage(logisticsList.get(position).getId());
            }
        });
    }

    private void initView() {
        ivBack = findViewById(R.id.iv_back);
        tvTitle = findViewById(R.id.tv_title);
        rvLogistics = findViewById(R.id.rv_logistics);

        tvTitle.setText("交易物流");
        ivBack.setOnClickListener(v -> {
            // The back icon and the hardware back key in onKeyDown both post Event 7 before
            // finishing, so either way out behaves the same.
            EventBusUtils.sendEvent(new Event<>(7));
            finish();
        });

        smartRefresh = findViewById(R.id.smart_refresh);
        smartRefresh.setEnableLoadMore(false);
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                showLoadingDialog();
                messagePresenter.getLogisticsMessage();
                // Closes the pull indicator right away; the loading dialog, not the refresh
                // header, shows progress until the reload answers.
                smartRefresh.finishRefresh(true);
            }

        });
    }

    /**
     * Required by MessageContract.View but left empty, as this screen only requests logistics
     * messages.
     */
    @Override
    public void getSystemMessageSuccess(MessageSystemBean bean) {

    }

    @Override
    public void getSystemMessageError(String error) {

    }

    @Override
    public void getLogisticsMessageSuccess(MessageLogisticsBean bean) {
        dismissLoadingDialog();
        logisticsList.clear();
        logisticsList.addAll(bean.getData());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void getLogisticsMessageError(String error) {
        dismissLoadingDialog();
        showTextToastShort(this, error);
    }

    @Override
    public void readMessageSuccess(String msg) {
        openMessageTarget(pos);
    }

    /**
     * A failed read still opens the target, so a tap navigates whether or not the server marked
     * the message read.
     */
    @Override
    public void readMessageError(String str) {
        openMessageTarget(pos);
    }

    /**
     * Chooses the destination from newsState. A value of "1" opens LogisticsInfoActivity with
     * orderCode and expressCode, but only when expressCode is non-empty; otherwise a toast reports
     * there is no tracking number. A value of "2" opens RefundScheduleActivity with the refund id,
     * order id and refund type. Any other value only dismisses the dialog. For example, a row with
     * newsState "1" and an empty expressCode shows the toast and opens nothing.
     */
    private void openMessageTarget(int pos) {
        dismissLoadingDialog();
        if (newsState.equals("1")) {
            if (!TextUtils.isEmpty(logisticsList.get(pos).getExpressCode())){
                Bundle bundle = new Bundle();
                bundle.putString("orderCode", logisticsList.get(pos).getOrderCode());
                bundle.putString("expressCode", logisticsList.get(pos).getExpressCode());
                Intent intent = new Intent(this, LogisticsInfoActivity.class);
                intent.putExtras(bundle);
                startActivityForResult(intent, 1);
            }else {
                showTextToastShort(this,"暂时没有物流单号");
            }

        } else if (newsState.equals("2")) {
            Bundle bundle = new Bundle();
            bundle.putString("refundId", logisticsList.get(pos).getRefundOrderId());
            bundle.putString("orderId", logisticsList.get(pos).getOrderId());
            bundle.putString("refundType", logisticsList.get(pos).getRefundType());
            Intent intent = new Intent(this, RefundScheduleActivity.class);
            intent.putExtras(bundle);
            startActivityForResult(intent, 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads after any screen opened by openMessageTarget closes, whatever its result code.
        if (requestCode == 1) {
            showLoadingDialog();
            messagePresenter.getLogisticsMessage();
        }
    }

    @Override
    public void netError() {
        dismissLoadingDialog();
        showTextToastShort(this, getString(R.string.netError));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the default handling is replaced by posting
        // Event 7 and finishing, as the back icon does.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            EventBusUtils.sendEvent(new Event<>(7));
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
