/*
 * Shows system notifications in a pull-to-refresh list. When one is tapped, it marks the message
 * read and then opens a screen chosen by the message's type. The presenter is created in initData,
 * and its results come back through the MessageContract.View callbacks, which refill systemList
 * and redraw the adapter. The tapped index is kept in pos because the read request answers later,
 * and openMessageTarget uses it from either read callback. Each opened screen uses request code 1,
 * so coming back reloads the list.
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
import com.app.nightmall.module.home.GoodsDetailActivity;
import com.app.nightmall.module.home.GoodsListActivity;
import com.app.nightmall.module.message.adapter.MessageSystemAdapter;
import com.app.nightmall.module.message.bean.MessageLogisticsBean;
import com.app.nightmall.module.message.bean.MessageSystemBean;
import com.app.nightmall.module.message.contract.MessageContract;
import com.app.nightmall.module.message.model.MessageModel;
import com.app.nightmall.module.message.presenter.MessagePresenter;
import com.app.nightmall.module.sort.GoodsSortNextActivity;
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
 * 系统消息
 **/
public class MessageSystemActivity extends BaseActivity implements MessageContract.View {
    private ImageView ivBack;
    private TextView tvTitle;
    private MessagePresenter messagePresenter;
    private SmartRefreshLayout smartRefresh;
    private RecyclerView rvSystem;

    /**
     * Cleared and refilled in place on every load, so the list handed to MessageSystemAdapter is
     * the one that changes.
     */
    private List<MessageSystemBean.DataDTO> systemList = new ArrayList<>();
    private MessageSystemAdapter adapter;
    /**
     * Index of the last tapped row; openMessageTarget reads systemList at this index after the
     * read request answers, so it relies on the list being unchanged between the tap and the
     * callback.
     */
    private int pos;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusCompatibilityUtil.immersive(this);
        setContentView(R.layout.activity_message_system);
//设置上移
        StatusCompatibilityUtil.setPaddingSmart(this, findViewById(R.id.rl_title));
        StatusCompatibilityUtil.darkMode(this, true);
        // Stored theme colour string, defaulting to "#C1DEF9"; Color.parseColor throws
        // IllegalArgumentException on a value it cannot parse.
        String color = (String) SharedPreferencesUtils.get(ConstantUtils.ThemeColor, "#C1DEF9");
        findViewById(R.id.rl_title).setBackgroundColor(Color.parseColor(color));

        // initView has to run before initData, which attaches the layout manager and adapter to
        // rvSystem found by initView.
        initView();
        initData();
    }

    private void initData() {
        messagePresenter = new MessagePresenter(new MessageModel(), this);
        showLoadingDialog();
        // The loading dialog shown here is dismissed by getSystemMessageSuccess,
        // getSystemMessageError or netError, whichever answers.
        messagePresenter.getSystemMessage();

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvSystem.setLayoutManager(layoutManager);
        adapter = new MessageSystemAdapter(systemList);

        rvSystem.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                pos = position;
                showLoadingDialog();
                // Marks the message read on the server. Which screen opens is decided later, in
                // openMessageTarget.
                messagePresenter.readSystemMessage(systemList.get(position).getId());
            }
        });
    }

    private void initView() {
        ivBack = findViewById(R.id.iv_back);
        tvTitle = findViewById(R.id.tv_title);
        rvSystem = findViewById(R.id.rv_system);

        tvTitle.setText("系统消息");
        ivBack.setOnClickListener(v -> {
            // Posts the same Event 7 as the hardware back key handled in onKeyDown, so both exits
            // act alike.
            EventBusUtils.sendEvent(new Event<>(7));
            finish();
        });

        smartRefresh = findViewById(R.id.smart_refresh);
        smartRefresh.setEnableLoadMore(false);
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                showLoadingDialog();
                messagePresenter.getSystemMessage();
                // Ends the pull animation at once; the reload result arrives later through
                // getSystemMessageSuccess or one of the error callbacks, which close the loading
                // dialog.
                smartRefresh.finishRefresh(true);
            }

        });
    }

    @Override
    public void getSystemMessageSuccess(MessageSystemBean bean) {
        dismissLoadingDialog();
        systemList.clear();
        systemList.addAll(bean.getData());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void getSystemMessageError(String error) {
        dismissLoadingDialog();
        showTextToastShort(this, error);
    }

    /**
     * Required by MessageContract.View; empty because this screen only requests system messages.
     */
    @Override
    public void getLogisticsMessageSuccess(MessageLogisticsBean bean) {

    }

    @Override
    public void getLogisticsMessageError(String error) {

    }

    @Override
    public void readMessageSuccess(String msg) {
        openMessageTarget(pos);
    }

    /**
     * Navigation still happens when marking the message read failed, so a tap behaves the same
     * either way.
     */
    @Override
    public void readMessageError(String str) {
        openMessageTarget(pos);
    }

    private void openMessageTarget(int pos) {
        // Runs before the switch, so the dialog also closes on the early returns below and for
        // types that open nothing.
        dismissLoadingDialog();
        // Dispatches on the message type string. Type "1", and any unlisted value, open nothing.
        // Type "2" opens CommonDetailWebViewActivity with the content and title, and "3" opens
        // GoodsDetailActivity with the goods id. Type "4" opens GoodsSortNextActivity with the
        // category id, the second and first category as "pId" and "parentId", and the url as
        // "advPic". Type "5" opens GoodsListActivity with the special type. Types 2 to 5 each
        // return without navigating when their key field is empty; for example, a type "3" row
        // with an empty goodsId opens nothing.
        switch (systemList.get(pos).getMessageType()) {
            case "1":
                break;
            case "2":
                if (TextUtils.isEmpty(systemList.get(pos).getContent())) {
                    return;
                }
                Bundle bundle2 = new Bundle();
                bundle2.putString("content", systemList.get(pos).getContent());
                bundle2.putString("title", systemList.get(pos).getMessageTitle());
                Intent intent2 = new Intent(this, CommonDetailWebViewActivity.class);
                intent2.putExtras(bundle2);
                startActivityForResult(intent2, 1);
                break;
            case "3":
                if (TextUtils.isEmpty(systemList.get(pos).getGoodsId())) {
                    return;
                }
                Bundle bundle3 = new Bundle();
                bundle3.putString("id", systemList.get(pos).getGoodsId());
                Intent intent3 = new Intent(this, GoodsDetailActivity.class);
                intent3.putExtras(bundle3);
                startActivityForResult(intent3, 1);
                break;
            case "4":
                if (TextUtils.isEmpty(systemList.get(pos).getGoodsCategoryId())) {
                    return;
                }
                Bundle bundle4 = new Bundle();
                bundle4.putString("id", systemList.get(pos).getGoodsCategoryId());
                bundle4.putString("pId", systemList.get(pos).getCategorySecond());
                bundle4.putString("parentId", systemList.get(pos).getCategoryFirst());
                bundle4.putString("advPic", systemList.get(pos).getUrl());
                Intent intent4 = new Intent(this, GoodsSortNextActivity.class);
                intent4.putExtras(bundle4);
                startActivityForResult(intent4, 1);
                break;
            case "5":
                if (TextUtils.isEmpty(systemList.get(pos).getSpecialType())) {
                    return;
                }
                Intent intent5 = new Intent(this, GoodsListActivity.class);
                Bundle bundle5 = new Bundle();
                bundle5.putString("type", systemList.get(pos).getSpecialType());
                intent5.putExtras(bundle5);
                startActivityForResult(intent5, 1);
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The super call comes first so BaseActivity and any fragments still see the result before
        // the reload starts.
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads after any screen opened by openMessageTarget closes, whatever its result code.
        if (requestCode == 1) {
            showLoadingDialog();
            messagePresenter.getSystemMessage();
        }
    }

    @Override
    public void netError() {
        dismissLoadingDialog();
        showTextToastShort(this, getString(R.string.netError));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key after posting Event 7 and finishing, matching the back icon set up
        // in initView.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            EventBusUtils.sendEvent(new Event<>(7));
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
