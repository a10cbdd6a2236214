/*
 * Shows the progress of one refund or exchange request and lets the user act on it. onCreate
 * builds the views, then reads refundId, orderId and refundType from the intent and asks
 * RefundSchedulePresenter for the detail. The presenter answers through the
 * RefundScheduleContract.View methods, and getRefundScheduleSuccess stores the result in bean and
 * runs the handler callback to fill the fields and the progress indicator. Clicks send a tracking
 * number, call refundOrder, confirm receipt, open a new application or start customer chat;
 * refundOrder and confirm post an event and close the screen on success. bean, refundId and
 * refundType are state shared by rendering and click handling.
 */
package com.app.nightmall.module.order.presenter;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.nightmall.R;
import com.app.nightmall.base.BaseActivity;
import com.app.nightmall.base.UserInfoUtils;
import com.app.nightmall.module.mine.contract.PersonalInfoContract;
import com.app.nightmall.module.mine.model.PersonalInfoModel;
import com.app.nightmall.module.mine.presenter.PersonalInfoPresenter;
import com.app.nightmall.module.order.adapter.RefundGoodsAdapter;
import com.app.nightmall.module.order.bean.RefundGoodsBean;
import com.app.nightmall.module.order.bean.RefundOrderBean;
import com.app.nightmall.module.order.contract.RefundScheduleContract;
import com.app.nightmall.module.order.model.RefundScheduleModel;
import com.app.nightmall.util.event.Event;
import com.app.nightmall.util.event.EventBusUtils;
import com.app.nightmall.util.screemutils.StatusCompatibilityUtil;
import com.app.nightmall.util.view.CustomAlertDialog;
import com.app.nightmall.util.weight.DateUtils;
import com.example.weblibrary.Bean.TitleTheme;
import com.example.weblibrary.Bean.WebProphetMessage;
import com.example.weblibrary.CallBack.ChatActivityCallback;
import com.example.weblibrary.CallBack.LoginCallback;
import com.example.weblibrary.CallBack.MessageCallback;
import com.example.weblibrary.Manager.VP53Manager;

import java.math.BigDecimal;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RefundScheduleActivity extends BaseActivity implements View.OnClickListener, RefundScheduleContract.View, MessageCallback, PersonalInfoContract.View {

    private ImageView ivBack;
    RefundSchedulePresenter presenter;
    private TextView tvSuccess, tvDeal, tvGoodsNum, tvApplyTime, tvDeliveryTime, tvRefundReason, tvTax, tvRefundMoney, tvTitle, tvConfirm, tvSales, tvApply;
    private ImageView ivSuccess, ivDeal;
    private EditText etTransNum;
    private TextView tvCommit, tvReceiver;
    private ConstraintLayout clTrans;
    private RecyclerView rvShop;
    /**
     * Backing list handed to RefundGoodsAdapter in initView; it is cleared and refilled in place,
     * so the adapter keeps the same list and only needs notifyDataSetChanged.
     */
    private List<RefundGoodsBean> goodList = new ArrayList<>();
    private RefundGoodsAdapter adapter;
    private String orderId;
    private String refundId;
    private View vDeal;
    private Group group;
    private CustomAlertDialog dialog;
    /**
     * Raw refundType from the intent: "1" hides the cl_trans block, and "3" or "4" switch the
     * screen to the exchange title and hide group.
     */
    private String refundType;
    private Group groupError;
    /**
     * This callback is not attached to a Looper: getRefundScheduleSuccess calls handleMessage
     * directly, so it runs on the thread that delivered the result and reads bean, which must
     * already be set.
     */
    private Handler.Callback handler = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Clearing first keeps a repeated load from appending duplicate rows.
            goodList.clear();
            List<RefundOrderBean.DataDTO.RefundGoodsListDTO> refundGoodsList = bean.getData().getRefundGoodsList();
            for (RefundOrderBean.DataDTO.RefundGoodsListDTO refundGoodsListDTO : refundGoodsList) {
                goodList.add(new RefundGoodsBean(refundGoodsListDTO.getRefundOrderGoodsId(), refundGoodsListDTO.getGoodsName(), refundGoodsListDTO.getRefundOrderGoodsId(), refundGoodsListDTO.getGoodsSpec(), "", refundGoodsListDTO.getGoodsAmountRmb(), refundGoodsListDTO.getGoodsCount(), refundGoodsListDTO.getImageUrl()));
            }
            StringBuffer stringBuffer = new StringBuffer();
            String refundAmountYen = bean.getData().getRefundAmountJpy();
            String refundAmountPoint = bean.getData().getRefundPoint();
            String tax = bean.getData().getRefundJpyTax();
            String refundPointTax = bean.getData().getRefundPointTax();
            // Builds the refund text from two parts, each left out when zero, with "+" only when
            // both appear. For example, yen "1200.00" and points "300" give "1200.00日元+300积分", yen
            // "0.00" and points "50" give "50积分", and both zero leave the text empty. The checks
            // compare the exact strings "0.00" and "0".
            if (!"0.00".equals(refundAmountYen)) {
                stringBuffer.append(refundAmountYen).append("日元");
            }
            if (!"0".equals(refundAmountPoint)) {
                if (!"0.00".equals(refundAmountYen)) {
                    stringBuffer.append("+");
                }
                stringBuffer.append(refundAmountPoint).append("积分");
            }
            tvRefundMoney.setText(stringBuffer);
            // Total tax is the yen tax plus the points tax, both parsed as decimal strings, and
            // keeps their scale; for example, "80.00" and "5.00" give "85.00日元". A value that is
            // not a decimal string makes BigDecimal throw NumberFormatException.
            tvTax.setText(new BigDecimal(tax).add(new BigDecimal(refundPointTax)).toString() + "日元");
            tvGoodsNum.setText(bean.getData().getGoodsCount());
            // A parse failure only logs the stack trace and leaves the apply-time text as laid
            // out.
            try {
                String timeDate = DateUtils.longToString(bean.getData().getCreateTime(), "yyyy-MM-dd HH:mm:ss");
                tvApplyTime.setText(timeDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            tvDeliveryTime.setText(bean.getData().getRefundCode());
            tvRefundReason.setText(bean.getData().getRefundReasonType());

            // Progress "1" (processing) colours the middle step purple and "2" (failed) shows
            // groupError. "0" shows tvReceiver and, for exchange types 3 and 4, swaps the title,
            // hides group and shows tvConfirm. Any other value leaves the indicator as laid out.
            switch (bean.getData().getRefundProgress()) {
                case "1":
                    // 处理中
                    vDeal.setBackgroundColor(getResources().getColor(R.color.color_786BEC));
                    ivDeal.setImageDrawable(getResources().getDrawable(R.drawable.radius_purple));
                    ivSuccess.setImageDrawable(getResources().getDrawable(R.drawable.radius_purple));
                    tvDeal.setText("正在处理");
                    tvSuccess.setTextColor(getResources().getColor(R.color.color_786BEC));
                    break;
                case "2":
                    // 失败
                    tvDeal.setText("退款失败");
                    groupError.setVisibility(View.VISIBLE);
                    break;
                case "0":
                    tvReceiver.setVisibility(View.VISIBLE);
                    if ("4".equals(refundType) || "3".equals(refundType)) {
                        tvTitle.setText("换货进度");
                        group.setVisibility(View.GONE);
                        tvConfirm.setVisibility(View.VISIBLE);
                    }
                    break;
            }
            // Redraws the goods list after goodList was rebuilt above.
            adapter.notifyDataSetChanged();
            return false;
        }
    };
    RefundOrderBean bean;
    private PersonalInfoPresenter personalInfoPresenter;
    private String customerId;
    /**
     * Set by onLoadFinish when no customerId is known yet, so that onLoginSuccess loads the chat
     * list afterwards.
     */
    boolean isLoadFinish = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusCompatibilityUtil.immersive(this);
        setContentView(R.layout.activity_refund_schedule);
        StatusCompatibilityUtil.setPaddingSmart(getApplicationContext(), findViewById(R.id.rl_title));
        StatusCompatibilityUtil.darkMode(this,true);
        // Read once here and again in OpenMessageService just before use.
        customerId = UserInfoUtils.getUser_visitorID();
        // initView must run first because initData sets visibility on clTrans and group and text
        // on tvTitle.
        initView();
        initData();
    }

    private void initData() {
        refundId = getIntent().getStringExtra("refundId");
        orderId = getIntent().getStringExtra("orderId");
        refundType = getIntent().getStringExtra("refundType");
        // Only type "1" hides cl_trans; every other value, including a missing extra, shows it.
        if ("1".equals((refundType))) {
            clTrans.setVisibility(View.GONE);
        } else {
            clTrans.setVisibility(View.VISIBLE);
        }
        // The handler repeats this title and group change when the detail reports progress "0".
        if ("4".equals(refundType) || "3".equals(refundType)) {
            tvTitle.setText("换货进度");
            group.setVisibility(View.GONE);
        }
        presenter = new RefundSchedulePresenter(new RefundScheduleModel(), this);
        personalInfoPresenter = new PersonalInfoPresenter(new PersonalInfoModel(), this);
        // The loading dialog is dismissed by getRefundScheduleSuccess or getRefundScheduleError.
        showLoadingDialog();
        presenter.getRefundScheduleDetail(refundId);
    }

    private void initView() {
        ivBack = findViewById(R.id.iv_back);
        tvTitle = findViewById(R.id.tv_title);
        ivSuccess = findViewById(R.id.iv_success);
        ivDeal = findViewById(R.id.iv_deal);
        tvSuccess = findViewById(R.id.tv_success);
        tvDeal = findViewById(R.id.tv_deal);
        vDeal = findViewById(R.id.v_deal);
        tvGoodsNum = findViewById(R.id.tv_goods_num);
        tvApplyTime = findViewById(R.id.tv_apply_time);
        tvDeliveryTime = findViewById(R.id.tv_delivery_time);
        tvRefundReason = findViewById(R.id.tv_refund_reason);
        tvTax = findViewById(R.id.tv_tax);
        rvShop = findViewById(R.id.recyclerView);
        tvRefundMoney = findViewById(R.id.tv_refund_money);
        tvReceiver = findViewById(R.id.tv_receiver);
        ivBack.setOnClickListener(this);
        tvReceiver.setOnClickListener(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvShop.setLayoutManager(linearLayoutManager);

        // The adapter holds goodList itself, which is why the handler changes that list instead of
        // replacing it.
        adapter = new RefundGoodsAdapter(goodList);
        rvShop.setAdapter(adapter);
        etTransNum = findViewById(R.id.et_trans_num);
        tvCommit = findViewById(R.id.tv_commit);
        tvCommit.setOnClickListener(this);
        clTrans = findViewById(R.id.cl_trans);
        group = findViewById(R.id.group);
        group.setOnClickListener(this);
        tvConfirm = findViewById(R.id.tv_confirm);
        tvConfirm.setOnClickListener(this);
        tvSales = findViewById(R.id.tv_sales);
        tvSales.setOnClickListener(this);
        tvApply = findViewById(R.id.tv_apply);
        tvApply.setOnClickListener(this);
        groupError = findViewById(R.id.groupError);
        groupError.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Reads bean, so this relies on the detail having loaded. The order id is passed under
            // the key refundId. sendType is "0" for state 201 and "1" for states 300, 400 or 501,
            // and is absent for any other state.
            case R.id.tv_apply:
                Bundle bundle = new Bundle();
                bundle.putString("refundId", orderId);
                String state = bean.getData().getState();
                if (state.equals("201")) {
                    bundle.putString("sendType", "0");
                } else if (state.equals("300") || state.equals("400") || state.equals("501")) {
                    bundle.putString("sendType", "1");
                }
                readyGo(ChooseRefundGoodsActivity.class, bundle);
                break;
            case R.id.tv_commit:
                // Whitespace-only input counts as empty after trim.
                String transNum = etTransNum.getText().toString().trim();
                if (TextUtils.isEmpty(transNum)) {
                    showTextToastShort(this, "请填写快递单号");
                } else {
                    // The request body carries refundId as orderInfoId and the trimmed tracking
                    // number as returnExpressCode.
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("orderInfoId", refundId);
                        jsonObject.put("returnExpressCode", transNum);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    showLoadingDialog();
                    presenter.addExpressCode(jsonObject.toString());
                }
                break;
            case R.id.tv_confirm:
                // Unlike the other requests, this shows no loading dialog, so neither of its
                // result callbacks dismisses one.
                presenter.confirmRefundReceived(refundId);
                break;
            case R.id.tv_receiver:
                // A new dialog is built on each click. Cancel only dismisses it; confirm dismisses
                // it, shows the loading dialog and calls refundOrder with refundId.
                dialog = new CustomAlertDialog(this, R.layout.layout_common_dialog);
                dialog.getItemView(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                dialog.getItemView(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        showLoadingDialog();
                        presenter.refundOrder(refundId);
                    }
                });
                break;
            case R.id.tv_sales:
                OpenMessageService();
                break;
            default:
        }
    }

    /**
     * Sets up the chat visitor and opens chat. When a visitor ID is stored, it is registered with
     * the user ID as its display name before chat starts. Chat starts with an empty message list
     * and a finish callback that does nothing, and the chat appearance settings are applied after
     * the start call.
     */
    private void OpenMessageService() {
        customerId = UserInfoUtils.getUser_visitorID();
        if (!customerId.isEmpty()) {
            VP53Manager.getInstance().getVisitorConfigManager("YOUR_COMPANY_ID",customerId)
                    .setCustomName(UserInfoUtils.getUser_Id())
                    .apply();
        }
        ArrayList<WebProphetMessage> message = new ArrayList<>();
        VP53Manager.getInstance().startChatActivity("YOUR_COMPANY_ID", "1", "", this, message, new ChatActivityCallback() {
            @Override
            public void onChatActivityFinished() {
            }
        });
        VP53Manager.getInstance().getChatConfigManager()
                .setStatusBarColor(getResources().getColor(R.color.colorPrimary)) // 状态栏颜色
                .setToolbarVisible(true) // 标题栏是否显示
                .setTitleBackImage(R.drawable.ic_arrow_back_20dp) // 左上角返回图标
                .setTitleBackgroundColor(getResources().getColor(R.color.colorPrimary)) // 标题栏背景颜色
                .setTitleTheme(TitleTheme.black) // 左上角返回按钮主题
                .setTitleElevationHeight(1) // 标题阴影
                .setSystemTipsBackgroundColor(getResources().getColor(R.color.colorPrimary)) // 系统提示背景颜色
                .setSystemTipsTextColor(Color.BLACK) // 系统提示文字颜色
                .setRightChatBubbleBackgroundColor(getResources().getColor(R.color.colorPrimary)) // 客户气泡颜色
                .setRightChatTextColor(Color.BLACK) // 客户气泡文字颜色
                .setRightChatBubbleRadius(5) // 客户气泡角半径
                .setLeftChatBubbleBackgroundColor(getResources().getColor(R.color.colorPrimary)) // 客服气泡颜色
                .setLeftChatTextColor(Color.BLACK) // 客服气泡文字颜色
                .setLeftChatBubbleRadius(5) // 客服气泡角半径
                .setRefreshingHeaderText("下拉刷新") // 加载更多刷新头部文本
                .setRefreshingNoMoreHeaderText("没有更多消息啦") // 没有更多消息头部文本
                .setWelcomeText("欢迎您的咨询，期待为您服务") // 欢迎语
                .setRefreshingHeaderTextColor(getResources().getColor(R.color.colorPrimary)) // 刷新头部文本色
                .apply();
    }

    /**
     * Logs in to the chat service with customerId. onLoadFinish loads the chat list at once when
     * customerId is set; otherwise it sets isLoadFinish and leaves the load to onLoginSuccess,
     * which loads only if that flag is already set.
     */
    private void loginService() {
        VP53Manager.getInstance().loginService(customerId, new LoginCallback() {
            @Override
            public void onLoginSuccess(String visitorId) {
                if (visitorId != null && !visitorId.isEmpty()) {
                    // A stored customerId takes precedence over the ID returned by login. Only
                    // when none is stored is the new ID saved and pushed to the profile through
                    // changeUserInfo, with every other field empty.
                    if (!customerId.isEmpty()) {
                        visitorId = customerId;
                    } else {
                        UserInfoUtils.setUser_visitorID(visitorId);
                        personalInfoPresenter.changeUserInfo(UserInfoUtils.getUser_visitorID(), "", "", "", "", "", "", "");
                    }
                    if (isLoadFinish) {
                        VP53Manager.getInstance().loadChatList(visitorId, null);
                    }
                }
            }

            @Override
            public void onLoginError(String error) {
                Toast.makeText(RefundScheduleActivity.this, "登录服务失败- " + error, Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onLoadFinish() {
                if (!customerId.isEmpty()) {
                    VP53Manager.getInstance().loadChatList(customerId, null);
                } else {
                    // 等登录成功后再加载
                    isLoadFinish = true;
                }
            }
        });
    }

    @Override
    public void getRefundScheduleSuccess(RefundOrderBean bean) {
        dismissLoadingDialog();
        // bean must be stored before handleMessage runs, because the callback reads it and not the
        // message; message.what is never read.
        this.bean = bean;
        Message message = new Message();
        message.what = 0;
        handler.handleMessage(message);
    }

    @Override
    public void getRefundScheduleError(String errorMsg) {
        dismissLoadingDialog();
    }

    @Override
    public void addExpressCodeSuccess(String msg) {
        dismissLoadingDialog();
        showTextToastShort(RefundScheduleActivity.this, getString(R.string.successPrompt));
    }

    @Override
    public void addExpressCodeError(String errorMsg) {
        dismissLoadingDialog();
        // On failure, the entered tracking number is cleared so the user types it again.
        etTransNum.setText("");
        showTextToastShort(RefundScheduleActivity.this, errorMsg);
    }

    @Override
    public void refundOrderSuccess(String msg) {
        dismissLoadingDialog();
        showTextToastShort(RefundScheduleActivity.this, getString(R.string.successPrompt));
        // On success, the loading dialog is dismissed, an Event carrying 10 goes out through
        // EventBusUtils, and the screen closes.
        EventBusUtils.sendEvent(new Event<Integer>(10));
        finish();
    }

    @Override
    public void refundOrderError(String errorMsg) {
        dismissLoadingDialog();
        showTextToastShort(RefundScheduleActivity.this, errorMsg);
    }

    /**
     * Nothing is dismissed here, which matches the tv_confirm click that showed no loading dialog;
     * success posts event 4 and closes.
     */
    @Override
    public void confirmRefundReceivedSuccess(String msg) {
        showTextToastShort(RefundScheduleActivity.this, msg);
        EventBusUtils.sendEvent(new Event<Integer>(4));

        finish();
    }

    @Override
    public void confirmRefundReceivedError(String errorMsg) {
        showTextToastShort(RefundScheduleActivity.this, errorMsg);
    }

    @Override
    public void netError() {
        dismissLoadingDialog();
        showTextToastShort(RefundScheduleActivity.this, getString(R.string.netError));

    }

    /**
     * Chat message and profile-update callbacks required by the implemented interfaces; they do
     * nothing on this screen.
     */
    @Override
    public void onNewMessage(String json) {
    }

    @Override
    public void onUnreadMessageClear(String id) {
    }

    @Override
    public void changeUserInfoError(String errorMsg) {
    }

    @Override
    public void changeUserInfoSuccess(String info) {

    }
}
