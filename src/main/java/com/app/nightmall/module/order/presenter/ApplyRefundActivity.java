/*
 * Screen where the user picks a refund kind for goods handed over in the launching intent. The
 * intent supplies refundGoodsList, refundId and sendType. A sendType of "1" changes both the
 * visible options and how the refund-money button works. Each option forwards the same bundle keys
 * to a submit screen with refundType "1", "2" or "4", and one path first asks the presenter for a
 * pass state. Leaving by the back icon or the back key sends managerOrder(refundId, "0"), and the
 * screen closes once the reply arrives; an event with code 4 also closes it. A customer-service
 * chat can be opened from here as well.
 */
package com.app.nightmall.module.order.presenter;

import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.nightmall.R;
import com.app.nightmall.base.BaseActivity;
import com.app.nightmall.base.ConstantUtils;
import com.app.nightmall.base.UserInfoUtils;
import com.app.nightmall.module.home.InstructionsActivity;
import com.app.nightmall.module.mine.contract.PersonalInfoContract;
import com.app.nightmall.module.mine.model.PersonalInfoModel;
import com.app.nightmall.module.mine.presenter.PersonalInfoPresenter;
import com.app.nightmall.module.order.SubmitRefundApplyActivity;
import com.app.nightmall.module.order.SubmitReplaceGoodsActivity;
import com.app.nightmall.module.order.adapter.RefundGoodsAdapter;
import com.app.nightmall.module.order.bean.RefundGoodsBean;
import com.app.nightmall.module.order.bean.RefundableGoodsBean;
import com.app.nightmall.module.order.contract.OrderManagerContract;
import com.app.nightmall.module.order.model.OrderManagerModel;
import com.app.nightmall.util.event.BindEventBus;
import com.app.nightmall.util.event.Event;
import com.app.nightmall.util.event.EventBusUtils;
import com.app.nightmall.util.screemutils.StatusCompatibilityUtil;
import com.app.nightmall.util.weight.SharedPreferencesUtils;
import com.example.weblibrary.Bean.TitleTheme;
import com.example.weblibrary.Bean.WebProphetMessage;
import com.example.weblibrary.CallBack.ChatActivityCallback;
import com.example.weblibrary.CallBack.LoginCallback;
import com.example.weblibrary.CallBack.MessageCallback;
import com.example.weblibrary.Manager.VP53Manager;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindEventBus
public class ApplyRefundActivity extends BaseActivity implements View.OnClickListener, OrderManagerContract.View, MessageCallback, PersonalInfoContract.View {

    private TextView tvRefundMoney, tvRefundGoods, tvRefundAll, tvInstruct, tvTitle;
    private ImageView ivBack, ivContactService;
    /**
     * Replaced in initData by the intent's list, which is then shown in the adapter and forwarded
     * unchanged to every submit screen.
     */
    private ArrayList<RefundGoodsBean> refundGoodsList = new ArrayList<>();
    private RecyclerView recyclerView;
    private RefundGoodsAdapter refundAdapter;
    /**
     * A sendType of exactly "1" selects the layout with both option groups and the direct
     * refund-money path; any other value, including null, selects the other layout and path.
     */
    private String refundId, sendType;
    private Group group2, group3;
    private TextView refundMoney;
    OrderManagerPresenter orderManagerPresenter;

    private String customerId;
    private PersonalInfoPresenter personalInfoPresenter;
    /**
     * Set in loginService when loading finishes without a known visitor id, and read in
     * onLoginSuccess to decide whether to load the chat list.
     */
    boolean isLoadFinish = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //沉浸式
        StatusCompatibilityUtil.immersive(this);
        setContentView(R.layout.activity_apply_refund);
        // Must come before the title text, setOnClickListener calls and initData, all of which use
        // the view fields it fills.
        initView();
        StatusCompatibilityUtil.setPaddingSmart(this, findViewById(R.id.rl_title));
        StatusCompatibilityUtil.darkMode(this, true);
        // The stored theme color falls back to "#C1DEF9"; Color.parseColor throws
        // IllegalArgumentException for a stored string it cannot parse.
        String themeColor = (String) SharedPreferencesUtils.get(ConstantUtils.ThemeColor, "#C1DEF9");
        findViewById(R.id.rl_title).setBackgroundColor(Color.parseColor(themeColor));
        tvTitle.setText("申请退款");
        // Both presenters get this activity as their view and must exist before any click can call
        // them.
        orderManagerPresenter = new OrderManagerPresenter(new OrderManagerModel(), this);
        personalInfoPresenter=new PersonalInfoPresenter(new PersonalInfoModel(),this);
        initData();
    }

    private void initData() {
        refundGoodsList = getIntent().getParcelableArrayListExtra("refundGoodsList");
        refundId = getIntent().getStringExtra("refundId");
        sendType = getIntent().getStringExtra("sendType");
        customerId = UserInfoUtils.getUser_visitorID();
        // Example: sendType "1" shows group2 and group3 and hides refundMoney; sendType "2" or
        // null hides both groups and shows refundMoney.
        if ("1".equals(sendType)) {
            group2.setVisibility(View.VISIBLE);
            group3.setVisibility(View.VISIBLE);
            refundMoney.setVisibility(View.GONE);
        } else {
            group2.setVisibility(View.GONE);
            group3.setVisibility(View.GONE);
            refundMoney.setVisibility(View.VISIBLE);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        refundAdapter = new RefundGoodsAdapter(refundGoodsList);
        recyclerView.setAdapter(refundAdapter);
    }

    private void initView() {
        ivBack = findViewById(R.id.iv_back);
        tvTitle = findViewById(R.id.tv_title);
        tvRefundMoney = findViewById(R.id.tv_refund_money);
        tvRefundMoney.setOnClickListener(this);
        tvRefundGoods = findViewById(R.id.tv_refund_goods);
        tvRefundGoods.setOnClickListener(this);
        tvRefundAll = findViewById(R.id.tv_refund_all);
        tvRefundAll.setOnClickListener(this);
        tvInstruct = findViewById(R.id.tv_instruct);
        tvInstruct.setOnClickListener(this);
        ivContactService = findViewById(R.id.iv_contact_service);
        ivContactService.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        ivContactService.setOnClickListener(this);
        recyclerView = findViewById(R.id.recyclerView);
        group2 = findViewById(R.id.group2);
        group3 = findViewById(R.id.group3);
        refundMoney = findViewById(R.id.refund_money);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReply(Event event) {
        // Only code 4 is handled; it closes the screen without the managerOrder call, and every
        // other code is ignored.
        switch (event.getCode()) {
            case 4:
                finish();
                break;
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                showLoadingDialog();
                // The icon does not finish the screen directly: finish happens in
                // managerOrderSuccess or managerOrderError, or never if netError arrives instead.
                orderManagerPresenter.managerOrder(refundId,"0");
                break;
            case R.id.tv_refund_money:
                // With sendType "1" the submit screen opens at once with refundType "1"; otherwise
                // the server is asked first and navigation continues in orderPassSuccess, which
                // adds passState.
                if ("1".equals(sendType)){
                    Bundle bundle = new Bundle();
                    bundle.putString("refundId", refundId);
                    bundle.putString("refundType", "1");
                    bundle.putString("sendType", sendType);
                    bundle.putParcelableArrayList("refundGoodsList", refundGoodsList);
                    readyGo(SubmitRefundApplyActivity.class, bundle);
                }else {
                    showLoadingDialog();
                    orderManagerPresenter.orderPassState(refundId);
                }
                break;
            case R.id.tv_refund_goods:
                // The replace-goods option uses refundType "4" and a different target screen, with
                // otherwise the same bundle keys as the other options.
                Bundle bundle1 = new Bundle();
                bundle1.putString("refundId", refundId);
                bundle1.putString("refundType", "4");
                bundle1.putString("sendType", sendType);
                bundle1.putParcelableArrayList("refundGoodsList", refundGoodsList);
                readyGo(SubmitReplaceGoodsActivity.class, bundle1);
                break;
            case R.id.tv_refund_all:
                Bundle bundle2 = new Bundle();
                bundle2.putString("refundId", refundId);
                bundle2.putString("refundType", "2");
                bundle2.putString("sendType", sendType);
                bundle2.putParcelableArrayList("refundGoodsList", refundGoodsList);
                readyGo(SubmitRefundApplyActivity.class, bundle2);
                break;
            case R.id.tv_instruct:
                Bundle bundle3 = new Bundle();
                bundle3.putString("type", "4");
                readyGo(InstructionsActivity.class, bundle3);
                break;
            case R.id.iv_contact_service:
                OpenMessageService();
                break;
        }
    }


    /**
     * 打开客服
     */
    private void OpenMessageService() {
        // The visitor id is read again on each open; when it is non-empty, the chat visitor config
        // is given that id and the user id as the custom name before the chat starts.
        customerId = UserInfoUtils.getUser_visitorID();
        if (!customerId.isEmpty()) {
            VP53Manager.getInstance()
                    .getVisitorConfigManager("YOUR_53KF_COMPANY_ID", customerId)
                    .setCustomName(UserInfoUtils.getUser_Id()).apply();
        }
        // An empty list, so no extra welcome messages are passed in.
        ArrayList<WebProphetMessage> welcomes = new ArrayList<>();
        VP53Manager.getInstance().startChatActivity("YOUR_53KF_COMPANY_ID", "1", "", this, welcomes, new ChatActivityCallback() {
            @Override
            public void onChatActivityFinished() {

            }
        });

        // Sets the chat screen's colors, bubble radius, toolbar and refresh texts through the chat
        // config manager.
        VP53Manager.getInstance().getChatConfigManager()
                .setStatusBarColor(getResources().getColor(R.color.colorPrimary))
                .setToolbarVisible(true)
                .setTitleBackImage(R.drawable.ic_arrow_back_20dp)
                .setTitleBackgroundColor(getResources().getColor(R.color.colorPrimary))
                .setTitleTheme(TitleTheme.black)
                .setTitleElevationHeight(1)
                .setSystemTipsBackgroundColor(getResources().getColor(R.color.colorPrimary))
                .setSystemTipsTextColor(Color.BLACK)
                .setRightChatBubbleBackgroundColor(getResources().getColor(R.color.colorPrimary))
                .setRightChatTextColor(Color.BLACK)
                .setRightChatBubbleRadius(5)
                .setLeftChatBubbleBackgroundColor(getResources().getColor(R.color.colorPrimary))
                .setLeftChatTextColor(Color.BLACK)
                .setLeftChatBubbleRadius(5)
                .setRefreshingHeaderText("下拉刷新")
                .setRefreshingNoMoreHeaderText("没有更多消息啦")
                .setWelcomeText("欢迎您的咨询，期待为您服务")
                .setRefreshingHeaderTextColor(getResources().getColor(R.color.colorPrimary))
                .apply();
    }

    /**
     * The two callbacks may arrive in either order, so the chat list is loaded in whichever one
     * runs with enough information. Example with an empty stored id: onLoadFinish sets
     * isLoadFinish, then onLoginSuccess("abc") stores "abc", sends it through changeUserInfo and
     * loads the chat list for "abc".
     */
    private void loginService() {
        VP53Manager.getInstance().loginService(customerId, new LoginCallback() {
            @Override
            public void onLoadFinish() {
                if (!customerId.isEmpty()) {
                    VP53Manager.getInstance().loadChatList(customerId, null);
                } else {
                    isLoadFinish = true;
                }
            }

            @Override
            public void onLoginSuccess(String s) {
                if (s != null && !s.isEmpty()) {
                    if (!customerId.isEmpty()) {
                        // When an id is already stored, it replaces the one returned by the
                        // server, so the chat list loads for the stored id.
                        s = customerId;
                    } else {
                        UserInfoUtils.setUser_visitorID(s);
                        // Only the visitor id is sent; every other field is an empty string, and
                        // both result callbacks below ignore the outcome.
                        personalInfoPresenter.changeUserInfo(UserInfoUtils.getUser_visitorID(), "", "", "", "", "", "", "");
                    }

                    if (isLoadFinish) {
                        VP53Manager.getInstance().loadChatList(s, null);
                    }

                }
            }

            @Override
            public void onLoginError(String s) {
                Toast.makeText(ApplyRefundActivity.this, "登录服务失败- " + s, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first key-down of the back key sends the request (a held key repeats key-downs).
        // The event still goes on to the base class.
        if (event.getAction() == KeyEvent.ACTION_DOWN && KeyEvent.KEYCODE_BACK == keyCode
                && event.getRepeatCount() == 0) {
            // Does the same as the back icon, but the key event is still passed on to the base
            // class below.
            showLoadingDialog();
            orderManagerPresenter.managerOrder(refundId,"0");
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void managerOrderSuccess(String message) {
        dismissLoadingDialog();
        // Event 13 is posted before finishing so screens subscribed to the bus can react; the
        // error path does not post it.
        EventBusUtils.sendEvent(new Event<>(13));
        finish();
    }

    @Override
    public void managerOrderError(String message) {
        dismissLoadingDialog();
        // The screen closes on a server error too, after showing the message.
        showTextToastShort(this, message);
        finish();
    }

    @Override
    public void orderPassSuccess(String passState) {
        dismissLoadingDialog();
        Bundle bundle = new Bundle();
        bundle.putString("refundId", refundId);
        bundle.putString("refundType", "1");
        bundle.putString("passState", passState);
        bundle.putString("sendType", sendType);
        bundle.putParcelableArrayList("refundGoodsList", refundGoodsList);
        readyGo(SubmitRefundApplyActivity.class, bundle);
    }

    @Override
    public void orderPassError(String message) {
        // On failure only the dialog is dismissed: no message is shown and no screen is opened, so
        // the user stays here.
        dismissLoadingDialog();
    }

    /**
     * The chat message callbacks do nothing; new or cleared messages have no effect on this
     * screen.
     */
    @Override
    public void onNewMessage(String json) {

    }

    @Override
    public void onUnreadMessageClear(String id) {

    }

    @Override
    public void changeUserInfoSuccess(String message) {

    }

    @Override
    public void changeUserInfoError(String message) {

    }

    @Override
    public void netError() {
        // Both presenters report network failures here; the screen shows a toast and stays open,
        // including after a back press whose request failed.
        dismissLoadingDialog();
        showTextToastShort(this,getString(R.string.netError));
    }

    @Override
    public void checkRefundGoodsSuccess(RefundableGoodsBean refundableGoodsBean) {

    }

    @Override
    public void checkRefundGoodsError(String message) {

    }
}
