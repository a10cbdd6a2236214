/*
 * Runs the checkout screen for one order. It loads the payment methods, lets the user pick one,
 * and hands the order to WeChat Pay or Alipay through the payment presenter, which calls back into
 * the View methods. A successful sign or unified-order result starts the matching SDK call.
 * Success comes back either as an Alipay result posted to the main-thread handler or as an event
 * on the event bus, and both open the order detail screen. A countdown starts once the methods
 * have loaded; when it runs out it sends the user to the order list, as the leave prompt also
 * does.
 */
package com.app.nightmall.module.cart;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.app.nightmall.R;
import com.app.nightmall.base.BaseActivity;
import com.app.nightmall.module.cart.adapter.PayTypeAdapter;
import com.app.nightmall.module.order.MyOrderActivity;
import com.app.nightmall.module.order.OrderDetailActivity;
import com.app.nightmall.module.payment.bean.AuthResult;
import com.app.nightmall.module.payment.bean.PayAliBean;
import com.app.nightmall.module.payment.bean.PayResult;
import com.app.nightmall.module.payment.bean.PayTypeBean;
import com.app.nightmall.module.payment.bean.PayWxBean;
import com.app.nightmall.module.payment.contract.PaymentContract;
import com.app.nightmall.module.payment.model.PaymentModel;
import com.app.nightmall.module.payment.presenter.PaymentPresenter;
import com.app.nightmall.util.event.BindEventBus;
import com.app.nightmall.util.event.Event;
import com.app.nightmall.util.screemutils.StatusCompatibilityUtil;
import com.app.nightmall.util.view.CustomAlertDialog;
import com.app.nightmall.util.view.CustomDecoration;
import com.app.nightmall.util.weight.DateUtils;
import com.app.nightmall.wxapi.WXEntity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * desc : 支付方式页面
 */
@BindEventBus
public class PayMenActivity extends BaseActivity implements PaymentContract.View {
    private ImageView ivBack;
    private TextView tvPriceCny;
    private TextView tvRemainTime;
    private RecyclerView recyclerView;
    private TextView tvCommit;
    private TextView tvTitle;

    /**
     * Adapter over list; its checked position picks the entry whose pay type is used on commit.
     */
    private PayTypeAdapter adapters;
    private String orderId;
    private String shouldPayAmountRmb;
    private String shouldPayAmountJpy;
    /**
     * Pay type code of the chosen method: "1" goes to WeChat, and any other value goes to Alipay.
     */
    private String payType = "";
    private IWXAPI wxapi;
    /**
     * The adapter holds this same list, so filling it in getPayTypeSuccess and then notifying the
     * adapter updates the rows.
     */
    private List<PayTypeBean.DataDTO> list = new ArrayList<>();
    /**
     * Created in startTimer, started in getPayTypeSuccess, and cancelled and cleared in onDestroy.
     */
    private CountDownTimer timer;
    /**
     * Default payment window of 10 * 60 * 1000 = 600000 ms, or ten minutes, replaced by the
     * untilTime extra when one is given.
     */
    private long untilTime = 10 * 60 * 1000;


    private PaymentPresenter payPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusCompatibilityUtil.immersive(this);
        setContentView(R.layout.activity_payment);
        // The WeChat API is created and registered here, before payByWxApi sends any request
        // through it.
        wxapi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
        wxapi.registerApp("YOUR_WX_APP_ID");
        StatusCompatibilityUtil.setPaddingSmart(this, findViewById(R.id.rl_title));
        StatusCompatibilityUtil.darkMode(this, true);
        findViewById(R.id.rl_title).setBackgroundColor(getResources().getColor(R.color.white));
        // initView must run first, because initData writes tvPriceCny and the timer's ticks write
        // tvRemainTime.
        initView();
        initData();
        // Only builds the countdown; it starts counting in getPayTypeSuccess.
        startTimer();
    }

    private void initData() {
        orderId = getIntent().getStringExtra("orderId");
        shouldPayAmountRmb = getIntent().getStringExtra("shouldPayAmountRmb");
        // A caller-supplied remaining time replaces the default; for example, 120000 gives a
        // two-minute countdown.
        untilTime = getIntent().getLongExtra("untilTime", untilTime);
        tvPriceCny.setText("￥" + shouldPayAmountRmb);
        payPresenter = new PaymentPresenter(new PaymentModel(), this);
        // The loading dialog stays up until getPayTypeSuccess, getPayTypeError or netError
        // dismisses it.
        showLoadingDialog();
        payPresenter.getPayType();
    }


    private void initView() {
        tvPriceCny = (TextView) findViewById(R.id.tv_price_cny);
        tvRemainTime = (TextView) findViewById(R.id.tv_remain_time);
        tvCommit = (TextView) findViewById(R.id.tv_commit);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        tvTitle.setText("收银台");
        adapters = new PayTypeAdapter(list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        CustomDecoration mLinearDecoration = new CustomDecoration(this, 1, false);
        mLinearDecoration.setDrawable(getDrawable(R.drawable.line_divider));
        recyclerView.addItemDecoration(mLinearDecoration);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapters);
        // A row click only moves the checked position; payment starts from the commit button.
        adapters.setOnItemClickListener((adapter, view, position) -> {
            adapters.setCheckedPosition(position);
        });

        tvCommit.setOnClickListener(v -> {
            // With no pay types loaded, the commit button does nothing.
            if (list.size() != 0) {
                // Reads the method at the adapter's checked position; any value other than "1"
                // falls through to the Alipay signing request.
                payType = list.get(adapters.getCheckedPosition()).getPayType();
                if (payType.equals("1")) {
                    showLoadingDialog();
                    payPresenter.wxUnifiedorder(orderId);
                } else {
                    showLoadingDialog();
                    payPresenter.aliPaySign(orderId);
                }
            }
        });
        ivBack.setOnClickListener(v -> showPromptDialog());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key opens the leave prompt; super is skipped here, so the default back handling
        // is not started.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showPromptDialog();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Builds a non-cancelable leave prompt. tv_cancel opens the order list with position 4 and
     * finishes this screen, while tv_confirm only closes the prompt and keeps the user on the
     * payment screen.
     */
    private void showPromptDialog() {
        CustomAlertDialog dialog = new CustomAlertDialog(this, R.layout.layout_dialog_pay);
        dialog.cancelable(false);
        dialog.getItemView(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(PayMenActivity.this, MyOrderActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("position", 4);
                intent.putExtras(bundle);
                startActivity(intent);
                finish();
            }
        });
        dialog.getItemView(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    private void startTimer() {
        // Counts down from untilTime in one-second steps, and each tick rewrites the
        // remaining-time label.
        timer = new CountDownTimer(untilTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvRemainTime.setText("付款剩余 " + DateUtils.dateDiff(millisUntilFinished, 3, ""));
            }

            @Override
            public void onFinish() {
                timer.cancel();
                Intent intent = new Intent(PayMenActivity.this, MyOrderActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("position", 4);
                intent.putExtras(bundle);
                startActivity(intent);
                finish();
            }
        };
    }

    @Override
    public void wxUnifiedorderSuccess(PayWxBean data) {
        payByWxApi(data);
    }

    @Override
    public void wxUnifiedorderError(String msg) {
        dismissLoadingDialog();
        showTextToastShort(this, msg);
    }

    @Override
    public void aliPaySignSuccess(PayAliBean bean) {
        payByAliApi(bean.getData());
    }

    @Override
    public void aliPaySignError(String msg) {
        dismissLoadingDialog();
        showTextToastShort(this, msg);
    }

    /**
     * Runs on the main thread, so it can start an activity and finish directly. Only event code 3
     * with payload type 2 opens the order detail screen; every other event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventPay(Event<WXEntity> event) {
        if (event.getCode() == 3) {
            if (event.getData().getType() == 2) {
                // This is the same bundle the Alipay success path builds, so order detail opens
                // the same way after either provider.
                Bundle bundle = new Bundle();
                bundle.putString("orderState", "201");
                bundle.putString("orderId", orderId);
                bundle.putString("intentType", "paySuccess");
                readyGo(OrderDetailActivity.class, bundle);
                finish();
            }
        }
    }

    @Override
    public void netError() {
        dismissLoadingDialog();
        showTextToastShort(this, getString(R.string.netError));
    }

    /**
     * The loading dialog is dismissed before the SDK takes over. payV2 runs on a new thread, and
     * its result map goes back to mHandler under SDK_PAY_FLAG so that the UI work happens on the
     * main thread.
     */
    private void payByAliApi(String data) {
        dismissLoadingDialog();
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(PayMenActivity.this);
                // The second argument, false, tells the SDK not to show its own loading view.
                Map<String, String> result = alipay.payV2(data, false);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 在子线程中发起支付
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Copies the server's unified-order fields into a PayReq; packageValue is the fixed literal
     * that WeChat app payments take.
     */
    private void payByWxApi(PayWxBean wxBean) {
        dismissLoadingDialog();
        final PayReq req = new PayReq();
        req.appId = wxBean.getData().getAppId();
        req.partnerId = wxBean.getData().getMchId();
        req.prepayId = wxBean.getData().getPrepayId();
        req.packageValue = "Sign=WXPay";
        req.nonceStr = wxBean.getData().getNonceStr();
        req.sign = wxBean.getData().getPaySign();
        req.timeStamp = wxBean.getData().getTimeStamp();
        wxapi.sendReq(req);
    }

    /**
     * Message codes for mHandler. In this class only payByAliApi posts a message, and it uses
     * SDK_PAY_FLAG.
     */
    public static final int SDK_PAY_FLAG = 1;
    public static final int SDK_AUTH_FLAG = 2;

    /**
     * Built without a Looper argument, so the handler binds to the thread that creates the
     * activity, the main thread, and handleMessage runs there.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        showTextToastShort(PayMenActivity.this, "支付成功");
                        Bundle bundle = new Bundle();
                        bundle.putString("orderState", "201");
                        bundle.putString("orderId", orderId);
                        bundle.putString("intentType", "paySuccess");
                        readyGo(OrderDetailActivity.class, bundle);
                        finish();
                    } else {
                        showTextToastShort(PayMenActivity.this, "支付失败");
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();
                    // The success toast here needs both resultStatus "9000" and resultCode "200";
                    // otherwise the failure toast shows.
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        showTextToastShort(PayMenActivity.this, "支付成功");
                    } else {
                        showTextToastShort(PayMenActivity.this, "支付失败");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    public void getPayTypeSuccess(PayTypeBean data) {
        list.addAll(data.getData());
        if (list.size() != 0) {
            list.get(0).setChecked(true);
            adapters.notifyDataSetChanged();
        }
        // The countdown starts here even when the server returned no methods.
        timer.start();
        dismissLoadingDialog();
    }

    @Override
    public void getPayTypeError(String msg) {
        dismissLoadingDialog();
        showTextToastShort(this, msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
