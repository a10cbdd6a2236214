/*
 * Shows one order's detail screen. It reads an order ID and state from the launching Intent and
 * asks OrderDetailPresenter for the order. For states 300, 400 and 501 it also fetches logistics;
 * for the rest it renders at once. Rendering is done by the handler callback's state switch, which
 * reads index 0 of the address and order-info lists, plus dataDTO and the logistics bean. Button
 * clicks lead to the cancel, pay, confirm-receipt, refund, logistics and customer-chat flows, and
 * most of the paths that finish the screen set result code 2 for the caller. A CountDownTimer
 * started for states 100, 200 and 300 is cancelled in onDestroy.
 */
package com.app.nightmall.module.order;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.nightmall.R;
import com.app.nightmall.base.BaseActivity;
import com.app.nightmall.base.UserInfoUtils;
import com.app.nightmall.module.cart.PayMenActivity;
import com.app.nightmall.module.mine.LogisticsInfoActivity;
import com.app.nightmall.module.mine.contract.PersonalInfoContract;
import com.app.nightmall.module.mine.model.PersonalInfoModel;
import com.app.nightmall.module.mine.presenter.PersonalInfoPresenter;
import com.app.nightmall.module.order.adapter.InnerShopAdapter;
import com.app.nightmall.module.order.bean.OrderDetailBean;
import com.app.nightmall.module.order.bean.OrderDetailGoodsBean;
import com.app.nightmall.module.order.bean.OrderDetailLogisBean;
import com.app.nightmall.module.order.contract.OrderDetailContract;
import com.app.nightmall.module.order.contract.OrderUpdateContract;
import com.app.nightmall.module.order.model.OrderDetailModel;
import com.app.nightmall.module.order.model.OrderUpdateModel;
import com.app.nightmall.module.order.presenter.ChooseRefundGoodsActivity;
import com.app.nightmall.module.order.presenter.OrderDetailPresenter;
import com.app.nightmall.module.order.presenter.OrderUpdatePresenter;
import com.app.nightmall.util.event.BindEventBus;
import com.app.nightmall.util.event.Event;
import com.app.nightmall.util.screemutils.StatusCompatibilityUtil;
import com.app.nightmall.util.view.CustomAlertDialog;
import com.app.nightmall.util.view.CustomPopupWindow;
import com.app.nightmall.util.weight.DateUtils;
import com.example.weblibrary.Bean.TitleTheme;
import com.example.weblibrary.Bean.WebProphetMessage;
import com.example.weblibrary.CallBack.ChatActivityCallback;
import com.example.weblibrary.CallBack.MessageCallback;
import com.example.weblibrary.Manager.VP53Manager;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.math.BigDecimal;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the view for three presenters: order detail, order update and personal info. It also
 * implements the chat SDK's MessageCallback. Several contract callbacks below have empty bodies,
 * so those results cause no change on this screen.
 */
@BindEventBus
public class OrderDetailActivity extends BaseActivity implements View.OnClickListener, OrderDetailContract.View, OrderUpdateContract.View, MessageCallback, PersonalInfoContract.View {

    public static final int SDK_AUTH_FLAG = 2;
    public static final int SDK_PAY_FLAG = 1;
    private TextView tvLogisticsState;
    private TextView tvLogisticsPrompt;
    private TextView tvCheckLogistics;
    private ConstraintLayout clLogisticsInfo;
    private TextView tvReceiverName;
    private TextView tvReceiverAddress;
    private TextView tvShoper;
    private RecyclerView rvShop;
    private TextView tvOrderAmount;
    private TextView tvPayPrice;
    private TextView tvIntergal;
    private TextView tvRefund;
    private TextView tvSales;
    private TextView tvReceiver;
    private TextView tvTransactNum;
    private TextView tvPayTime;
    private TextView tvDeliveryTime;
    private TextView tvOrderNum;
    private TextView tvIntegralPrompt;
    private TextView tvCreatTime;
    private TextView tvCancelOrder;
    private TextView tvPay;
    private ImageView ivBack;
    private TextView tvGoodsStatus;
    private TextView tvGoodsDetail;
    private ConstraintLayout clLogistics;
    private Group groupUnpay;
    private TextView tvPriceCny;
    private TextView tvPriceYen;
    private TextView tvRefundSchedule;
    private InnerShopAdapter adapter;
    /**
     * Raw goods DTOs from the last detail response. The list is cleared before each refill.
     * Display rows are built separately in goodsList.
     */
    private ArrayList<OrderDetailBean.DataDTO.GoodsListDTO> goodList = new ArrayList<>();
    /**
     * Each detail response appends one address here. The handler only ever reads index 0.
     */
    private List<OrderDetailBean.DataDTO.AddressDTO> addressList = new ArrayList<>();
    /**
     * Each detail response appends one order-info entry here. The handler, onClick and the
     * logistics request all read index 0.
     */
    private List<OrderDetailBean.DataDTO.OrderInfoDTO> orderInfoDTOList = new ArrayList<>();
    /**
     * Refund orders from the response. getOrderDetailSuccess walks these to add refund rows to
     * goodsList.
     */
    private List<OrderDetailBean.DataDTO.RefundOrderInfoDTOListDTO> refundInfoList = new ArrayList<>();
    private OrderDetailPresenter detailPresenter;
    OrderUpdatePresenter orderUpdatePresenter;
    private PersonalInfoPresenter personalInfoPresenter;
    /**
     * Logistics data for the order. It stays null unless getLogisticsSuccess ran. Both the
     * logistics header text and the check-logistics button depend on it being non-null.
     */
    private OrderDetailLogisBean.DataDTO bean;

    //拉取物流订单号
    private String orderCode;
    /**
     * Copied from the first order-info entry by the handler. The check-logistics click passes it
     * on together with orderCode.
     */
    private String expressCode;
    /**
     * Last millisUntilFinished seen by the unpaid-order countdown. The pay button hands it to
     * PayMenActivity as untilTime; it is 0 if no tick has happened yet.
     */
    private long remainTime;
    private IWXAPI wxapi;
    private CustomPopupWindow popupWindowPay;
    /**
     * The only countdown for this screen. It is created in state 100, 200 or 300 and cancelled and
     * cleared in onDestroy so it cannot tick after the activity is gone.
     */
    private CountDownTimer timer;
    /**
     * Server time taken from dataDTO.getNow(). Countdowns are measured against it rather than the
     * device clock.
     */
    private long currentTime;
    long diff;
    /**
     * The parsed response body. It is null until getOrderDetailSuccess runs, and onClick ignores
     * every button except back while it is null.
     */
    OrderDetailBean.DataDTO dataDTO;
    private String orderId;
    /**
     * First taken from the Intent extra. It is then replaced by the server's order state, which
     * chooses the switch branch, the refund sendType and whether logistics are fetched.
     */
    private String orderState;
    private String customerId;
    /**
     * Rows shown by InnerShopAdapter. The adapter holds this same list, so rows appended here show
     * up after notifyDataSetChanged in the handler.
     */
    private List<OrderDetailGoodsBean> goodsList = new ArrayList<>();
    /**
     * A plain callback object, not a Handler. The presenter callbacks call handleMessage directly,
     * so it runs on whichever thread delivered that callback.
     */
    private Handler.Callback handler = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Only what == 0 is handled. It is sent once the detail has been parsed and, where
            // needed, the logistics call has answered.
            if (msg.what == 0) {
                adapter.notifyDataSetChanged();
                // Saves the codes that the check-logistics click passes to LogisticsInfoActivity.
                orderCode = orderInfoDTOList.get(0).getOrderCode();
                expressCode = orderInfoDTOList.get(0).getExpressCode();
                // The logistics header is filled only when logistics data arrived and the state is
                // one of those for which it was requested. After a logistics error the header
                // keeps its layout text.
                if (bean != null && ("300".equals(orderState) || "400".equals(orderState) || "501".equals(orderState))) {
                    tvLogisticsState.setText(bean.getOpName());
                    tvLogisticsPrompt.setText(bean.getRemark());
                }
                // A state not listed leaves every view as laid out, apart from the adapter refresh
                // above.
                switch (orderState) {
                    case "100":
                    case "200":
                        tvGoodsStatus.setText("等待买家付款");
                        tvGoodsDetail.setText("");
                        clLogistics.setVisibility(View.GONE);
                        tvReceiverName.setText(getString(R.string.delivery_name, addressList.get(0).getName()));
                        tvReceiverAddress.setText(getString(R.string.delivery_address_detail, addressList.get(0).getProvinceAreaName(), addressList.get(0).getCityAreaName(), addressList.get(0).getDistrictAreaName(), addressList.get(0).getAddress()));
                        // The RMB order amount is rounded up to a whole number, e.g. "12.01"
                        // becomes 13. stripTrailingZeros plus toPlainString turns a yen value such
                        // as "1500.00" into "1500" rather than scientific notation.
                        tvOrderAmount.setText("约" + getString(R.string.cny, new BigDecimal(orderInfoDTOList.get(0).getOrderAmountRmb()).setScale(0, BigDecimal.ROUND_UP)) + getString(R.string.JPN, new BigDecimal(orderInfoDTOList.get(0).getOrderAmountJpy()).stripTrailingZeros().toPlainString()));
                        tvPayPrice.setText("约" + getString(R.string.cny, orderInfoDTOList.get(0).getShouldPayAmountRmb()) + getString(R.string.JPN, new BigDecimal(orderInfoDTOList.get(0).getShouldPayAmountJpy()).stripTrailingZeros().toPlainString()));
                        tvIntergal.setText(orderInfoDTOList.get(0).getPaidPoint());
                        tvOrderNum.setText(orderInfoDTOList.get(0).getOrderCode());
                        try {
                            tvCreatTime.setText(DateUtils.longToString(orderInfoDTOList.get(0).getCreateTime(), "yyyy-MM-dd HH:mm:ss"));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        tvTransactNum.setText(dataDTO.getPlatformOrderId());
                        tvPayTime.setVisibility(View.INVISIBLE);
                        tvDeliveryTime.setVisibility(View.INVISIBLE);
                        // Shows the unpaid group. It and the CNY/yen price labels below appear
                        // only in the 100/200 branch.
                        groupUnpay.setVisibility(View.VISIBLE);
                        tvPayPrice.setText("约" + getString(R.string.cny, orderInfoDTOList.get(0).getShouldPayAmountRmb()) + getString(R.string.JPN, new BigDecimal(orderInfoDTOList.get(0).getShouldPayAmountJpy()).stripTrailingZeros().toPlainString()));
                        // Unlike the order total, the payable RMB is passed unrounded as a
                        // BigDecimal.
                        tvPriceCny.setText(getString(R.string.cny, new BigDecimal(orderInfoDTOList.get(0).getShouldPayAmountRmb())));
                        tvPriceYen.setText(getString(R.string.JPN, new BigDecimal(orderInfoDTOList.get(0).getShouldPayAmountJpy()).stripTrailingZeros().toPlainString()));
                        currentTime = dataDTO.getNow();
                        diff = 0;
                        // The unpaid deadline is creation time plus 600000 ms (ten minutes),
                        // measured from server time. Example: createTime 1,000,000 and now
                        // 1,200,000 give diff 400,000 ms, so the timer runs for about 6 minutes 40
                        // seconds. If the deadline has already passed, diff is zero or negative.
                        diff = dataDTO.getCreateTime() + (600000) - currentTime;
                        timer = new CountDownTimer(diff, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                // Keeps the latest remaining time so the pay button can forward
                                // it.
                                remainTime = millisUntilFinished;
                                tvGoodsDetail.setText("剩余" + DateUtils.dateDiff(millisUntilFinished, 2, "") + "自动关闭订单");
                            }

                            @Override
                            public void onFinish() {
                                //倒计时结束，刷新页面
                                if (!isFinishing()) {
                                    // When time runs out, the screen closes with result 2 instead
                                    // of refreshing in place. The isFinishing check stops a second
                                    // finish if the user already left.
                                    setResult(2);
                                    finish();
                                }
                            }
                        };
                        timer.start();
                        break;
                    // "201" shows no countdown and no logistics block. It is the only state that
                    // shows the online after-sales button, and the refund button is shown too.
                    case "201":
                        tvGoodsStatus.setText("等待卖家发货");
                        tvGoodsDetail.setText("");
                        clLogistics.setVisibility(View.GONE);
                        tvReceiverName.setText(getString(R.string.delivery_name, addressList.get(0).getName()));
                        tvReceiverAddress.setText(getString(R.string.delivery_address_detail, addressList.get(0).getProvinceAreaName(), addressList.get(0).getCityAreaName(), addressList.get(0).getDistrictAreaName(), addressList.get(0).getAddress()));
                        tvOrderAmount.setText("约" + getString(R.string.cny, new BigDecimal(orderInfoDTOList.get(0).getOrderAmountRmb()).setScale(0, BigDecimal.ROUND_UP)) + getString(R.string.JPN, new BigDecimal(orderInfoDTOList.get(0).getOrderAmountJpy()).stripTrailingZeros().toPlainString()));
                        tvPayPrice.setText("约" + getString(R.string.cny, orderInfoDTOList.get(0).getShouldPayAmountRmb()) + getString(R.string.JPN, new BigDecimal(orderInfoDTOList.get(0).getShouldPayAmountJpy()).stripTrailingZeros().toPlainString()));
                        tvIntergal.setText(orderInfoDTOList.get(0).getPaidPoint());
                        tvOrderNum.setText(orderInfoDTOList.get(0).getOrderCode());
                        try {
                            tvCreatTime.setText(DateUtils.longToString(orderInfoDTOList.get(0).getCreateTime(), "yyyy-MM-dd HH:mm:ss"));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        tvTransactNum.setText(dataDTO.getPlatformOrderId());
                        try {
                            tvPayTime.setText(DateUtils.longToString(orderInfoDTOList.get(0).getPayTime(), "yyyy-MM-dd HH:mm:ss"));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        try {
                            tvDeliveryTime.setText(DateUtils.longToString(orderInfoDTOList.get(0).getSendTime(), "yyyy-MM-dd HH:mm:ss"));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        // In this state the refund click sends sendType "0".
                        tvRefund.setVisibility(View.VISIBLE);
                        tvSales.setVisibility(View.VISIBLE);
                        break;
                    // "300" shows logistics, refund and confirm-receipt. It counts down to the
                    // automatic confirm-receipt time.
                    case "300":
                        tvGoodsStatus.setText("卖家已发货");
                        tvGoodsDetail.setText("");
                        clLogistics.setVisibility(View.VISIBLE);
                        tvReceiverName.setText(getString(R.string.delivery_name, addressList.get(0).getName()));
                        tvReceiverAddress.setText(getString(R.string.delivery_address_detail, addressList.get(0).getProvinceAreaName(), addressList.get(0).getCityAreaName(), addressList.get(0).getDistrictAreaName(), addressList.get(0).getAddress()));
                        tvOrderAmount.setText("约" + getString(R.string.cny, new BigDecimal(orderInfoDTOList.get(0).getOrderAmountRmb()).setScale(0, BigDecimal.ROUND_UP)) + getString(R.string.JPN, new BigDecimal(orderInfoDTOList.get(0).getOrderAmountJpy()).stripTrailingZeros().toPlainString()));
                        tvPayPrice.setText("约" + getString(R.string.cny, orderInfoDTOList.get(0).getShouldPayAmountRmb()) + getString(R.string.JPN, new BigDecimal(orderInfoDTOList.get(0).getShouldPayAmountJpy()).stripTrailingZeros().toPlainString()));
                        tvIntergal.setText(orderInfoDTOList.get(0).getPaidPoint());
                        tvOrderNum.setText(orderInfoDTOList.get(0).getOrderCode());
                        try {
                            tvCreatTime.setText(DateUtils.longToString(orderInfoDTOList.get(0).getCreateTime(), "yyyy-MM-dd HH:mm:ss"));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        tvTransactNum.setText(dataDTO.getPlatformOrderId());
                        try {
                            tvPayTime.setText(DateUtils.longToString(orderInfoDTOList.get(0).getPayTime(), "yyyy-MM-dd HH:mm:ss"));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        try {
                            tvDeliveryTime.setText(DateUtils.longToString(orderInfoDTOList.get(0).getSendTime(), "yyyy-MM-dd HH:mm:ss"));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        tvRefund.setVisibility(View.VISIBLE);
                        tvReceiver.setVisibility(View.VISIBLE);
                        currentTime = dataDTO.getNow();
                        Calendar calendar = Calendar.getInstance();
                        try {
                            // The creation time is turned into a Date through a formatted string.
                            // If that parse fails, the calendar keeps the current device time as
                            // its base.
                            calendar.setTime(DateUtils.longToDate(dataDTO.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        // The deadline is creation time plus confirmTimeDown whole days. Example:
                        // confirmTimeDown 7 and a creation time of day 1 at 10:00 give day 8 at
                        // 10:00. diff is then the remaining milliseconds against server time.
                        calendar.add(Calendar.DATE, dataDTO.getConfirmTimeDown());
                        Date time = calendar.getTime();
                        diff = 0;
                        diff = time.getTime() - currentTime;
                        // A countdown is started only for a deadline in the future. Otherwise the
                        // text says receipt is waiting for system confirmation.
                        if (time.getTime() > currentTime) {
                            timer = new CountDownTimer(diff, 1000) {
                                @Override
                                public void onTick(long millisUntilFinished) {
                                    tvGoodsDetail.setText("剩余" + DateUtils.dateDiff(millisUntilFinished, 2, "300") + "自动确认收货");
                                }

                                @Override
                                public void onFinish() {
                                    if (!isFinishing()) {
                                        // Marks result 2 and swaps the text in place; the screen
                                        // stays open.
                                        timer.cancel();
                                        setResult(2);
                                        tvGoodsDetail.setText("待系统自动确认收货");
                                    }
                                }
                            };
                            timer.start();
                        } else {
                            tvGoodsDetail.setText("待系统自动确认收货");
                        }
                        break;
                    // "400" shows the points earned and keeps only the refund button visible among
                    // the actions.
                    case "400":
                        tvGoodsStatus.setText("交易成功");
                        tvGoodsDetail.setText("您已成功签收商品");
                        clLogistics.setVisibility(View.VISIBLE);
                        tvIntegralPrompt.setText("获得" + orderInfoDTOList.get(0).getGetPoint() + "积分");
                        tvReceiverName.setText(getString(R.string.delivery_name, addressList.get(0).getName()));
                        tvReceiverAddress.setText(getString(R.string.delivery_address_detail, addressList.get(0).getProvinceAreaName(), addressList.get(0).getCityAreaName(), addressList.get(0).getDistrictAreaName(), addressList.get(0).getAddress()));
                        tvOrderAmount.setText("约" + getString(R.string.cny, new BigDecimal(orderInfoDTOList.get(0).getOrderAmountRmb()).setScale(0, BigDecimal.ROUND_UP)) + getString(R.string.JPN, new BigDecimal(orderInfoDTOList.get(0).getOrderAmountJpy()).stripTrailingZeros().toPlainString()));
                        tvPayPrice.setText("约" + getString(R.string.cny, orderInfoDTOList.get(0).getShouldPayAmountRmb()) + getString(R.string.JPN, new BigDecimal(orderInfoDTOList.get(0).getShouldPayAmountJpy()).stripTrailingZeros().toPlainString()));
                        tvIntergal.setText(orderInfoDTOList.get(0).getPaidPoint());
                        tvOrderNum.setText(orderInfoDTOList.get(0).getOrderCode());
                        try {
                            tvCreatTime.setText(DateUtils.longToString(orderInfoDTOList.get(0).getCreateTime(), "yyyy-MM-dd HH:mm:ss"));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        tvTransactNum.setText(dataDTO.getPlatformOrderId());
                        try {
                            tvPayTime.setText(DateUtils.longToString(orderInfoDTOList.get(0).getPayTime(), "yyyy-MM-dd HH:mm:ss"));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        try {
                            tvDeliveryTime.setText(DateUtils.longToString(orderInfoDTOList.get(0).getSendTime(), "yyyy-MM-dd HH:mm:ss"));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                        tvRefund.setVisibility(View.VISIBLE);

                        break;
                    // "501" renders the same as "400": the same status texts and points line, with
                    // logistics shown.
                    case "501":
                        tvGoodsStatus.setText("交易成功");
                        tvGoodsDetail.setText("您已成功签收商品");
                        clLogistics.setVisibility(View.VISIBLE);
                        tvReceiverName.setText(getString(R.string.delivery_name, addressList.get(0).getName()));
                        tvReceiverAddress.setText(getString(R.string.delivery_address_detail, addressList.get(0).getProvinceAreaName(), addressList.get(0).getCityAreaName(), addressList.get(0).getDistrictAreaName(), addressList.get(0).getAddress()));
                        tvOrderAmount.setText("约" + getString(R.string.cny, new BigDecimal(orderInfoDTOList.get(0).getOrderAmountRmb()).setScale(0, BigDecimal.ROUND_UP)) + getString(R.string.JPN, new BigDecimal(orderInfoDTOList.get(0).getOrderAmountJpy()).stripTrailingZeros().toPlainString()));
                        tvPayPrice.setText("约" + getString(R.string.cny, orderInfoDTOList.get(0).getShouldPayAmountRmb()) + getString(R.string.JPN, new BigDecimal(orderInfoDTOList.get(0).getShouldPayAmountJpy()).stripTrailingZeros().toPlainString()));
                        tvIntergal.setText(orderInfoDTOList.get(0).getPaidPoint());
                        tvIntegralPrompt.setText("获得" + orderInfoDTOList.get(0).getGetPoint() + "积分");
                        tvOrderNum.setText(orderInfoDTOList.get(0).getOrderCode());
                        try {
                            tvCreatTime.setText(DateUtils.longToString(orderInfoDTOList.get(0).getCreateTime(), "yyyy-MM-dd HH:mm:ss"));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                        tvTransactNum.setText(dataDTO.getPlatformOrderId());
                        try {
                            tvPayTime.setText(DateUtils.longToString(orderInfoDTOList.get(0).getPayTime(), "yyyy-MM-dd HH:mm:ss"));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        try {
                            tvDeliveryTime.setText(DateUtils.longToString(orderInfoDTOList.get(0).getSendTime(), "yyyy-MM-dd HH:mm:ss"));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                        tvRefund.setVisibility(View.VISIBLE);
                        break;
                    // "900" and "901" share the tail below. Only "901" sets the transaction
                    // number, pay and delivery times, and a points prompt of 0.
                    case "900":
                    case "901":
                        if (orderState.equals("900")) {
                            tvGoodsStatus.setText("交易已取消");
                        } else {
                            tvGoodsStatus.setText("交易关闭");
                            tvTransactNum.setText(dataDTO.getPlatformOrderId());
                            tvIntegralPrompt.setText(0 + "");
                            try {
                                tvPayTime.setText(DateUtils.longToString(orderInfoDTOList.get(0).getPayTime(), "yyyy-MM-dd HH:mm:ss"));
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            try {
                                tvDeliveryTime.setText(DateUtils.longToString(orderInfoDTOList.get(0).getSendTime(), "yyyy-MM-dd HH:mm:ss"));
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }
                        // For both closing states the logistics block is hidden and no action
                        // buttons are made visible.
                        tvGoodsDetail.setText("");
                        clLogistics.setVisibility(View.GONE);
                        tvReceiverName.setText(getString(R.string.delivery_name, addressList.get(0).getName()));
                        tvReceiverAddress.setText(getString(R.string.delivery_address_detail, addressList.get(0).getProvinceAreaName(), addressList.get(0).getCityAreaName(), addressList.get(0).getDistrictAreaName(), addressList.get(0).getAddress()));
                        tvOrderAmount.setText("约" + getString(R.string.cny, new BigDecimal(orderInfoDTOList.get(0).getOrderAmountRmb()).setScale(0, BigDecimal.ROUND_UP)) + getString(R.string.JPN, new BigDecimal(orderInfoDTOList.get(0).getOrderAmountJpy()).stripTrailingZeros().toPlainString()));
                        tvPayPrice.setText("约" + getString(R.string.cny, orderInfoDTOList.get(0).getShouldPayAmountRmb()) + getString(R.string.JPN, new BigDecimal(orderInfoDTOList.get(0).getShouldPayAmountJpy()).stripTrailingZeros().toPlainString()));
                        tvIntergal.setText(orderInfoDTOList.get(0).getPaidPoint());
                        tvOrderNum.setText(orderInfoDTOList.get(0).getOrderCode());
                        try {
                            tvCreatTime.setText(DateUtils.longToString(orderInfoDTOList.get(0).getCreateTime(), "yyyy-MM-dd HH:mm:ss"));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }
            // The return value is ignored, because every caller invokes this method directly.
            return false;
        }
    };
    boolean isLoadFinish = false;

    /**
     * initView must run before initData, because initData sets up rvShop. The three presenters are
     * created first because initData sends the detail request at once.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusCompatibilityUtil.immersive(this);
        setContentView(R.layout.activity_order_detail);
        StatusCompatibilityUtil.setPaddingSmart(this, findViewById(R.id.rl_title));
        StatusCompatibilityUtil.darkMode(this, true);
        detailPresenter = new OrderDetailPresenter(new OrderDetailModel(), this);
        orderUpdatePresenter = new OrderUpdatePresenter(new OrderUpdateModel(), this);
        personalInfoPresenter = new PersonalInfoPresenter(new PersonalInfoModel(), this);
        // Creates and registers the WeChat API object. Nothing else in this activity uses the
        // wxapi field afterwards.
        wxapi = WXAPIFactory.createWXAPI(this, "WECHAT_APP_ID", false);
        wxapi.registerApp("WECHAT_APP_ID");
        initView();
        initData();
    }

    /**
     * Shows the loading dialog and requests the detail for the Intent's orderId. It then attaches
     * the adapter with the still-empty goodsList and the Intent's orderState.
     */
    private void initData() {
        showLoadingDialog();
        orderState = getIntent().getStringExtra("orderState");
        orderId = getIntent().getStringExtra("orderId");
        detailPresenter.getOrderDetail(orderId);
        LinearLayoutManager mRecyclerViewManager = new LinearLayoutManager(this);
        mRecyclerViewManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvShop.setLayoutManager(mRecyclerViewManager);
        adapter = new InnerShopAdapter(goodsList, orderState, orderId);
        rvShop.setAdapter(adapter);

    }

    /**
     * Binds views and click listeners. clLogisticsInfo and clLogistics both look up
     * R.id.cl_logistics, so they refer to the same layout.
     */
    private void initView() {
        ivBack = (ImageView) findViewById(R.id.iv_back);
        tvLogisticsState = (TextView) findViewById(R.id.tv_logistics_state);
        tvLogisticsPrompt = (TextView) findViewById(R.id.tv_logistics_prompt);
        tvCheckLogistics = (TextView) findViewById(R.id.tv_check_logistics);
        clLogisticsInfo = (ConstraintLayout) findViewById(R.id.cl_logistics);
        tvReceiverName = (TextView) findViewById(R.id.tv_receiver_name);
        tvReceiverAddress = (TextView) findViewById(R.id.tv_receiver_address);
        tvShoper = (TextView) findViewById(R.id.tv_shoper);
        rvShop = (RecyclerView) findViewById(R.id.rv_shop);
        tvOrderAmount = (TextView) findViewById(R.id.tv_order_amount);
        tvPayPrice = (TextView) findViewById(R.id.tv_pay_price);
        tvIntergal = (TextView) findViewById(R.id.tv_intergal);
        tvTransactNum = (TextView) findViewById(R.id.tv_transact_num);
        tvPayTime = (TextView) findViewById(R.id.tv_pay_time);
        tvDeliveryTime = (TextView) findViewById(R.id.tv_delivery_time);
        tvOrderNum = (TextView) findViewById(R.id.tv_order_num);
        tvIntegralPrompt = (TextView) findViewById(R.id.tv_integral_prompt);
        tvCreatTime = (TextView) findViewById(R.id.tv_creat_time);
        tvCancelOrder = (TextView) findViewById(R.id.tv_cancel_order);
        tvPay = (TextView) findViewById(R.id.tv_pay);
        tvCheckLogistics.setOnClickListener(this);
        tvCancelOrder.setOnClickListener(this);
        tvPay.setOnClickListener(this);
        tvRefund = (TextView) findViewById(R.id.tv_refund);
        tvRefund.setOnClickListener(this);
        tvSales = (TextView) findViewById(R.id.tv_sales);
        tvSales.setOnClickListener(this);
        tvReceiver = (TextView) findViewById(R.id.tv_receiver);
        tvReceiver.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        tvGoodsStatus = (TextView) findViewById(R.id.tv_goods_status);
        tvGoodsDetail = (TextView) findViewById(R.id.tv_goods_detail);
        clLogistics = (ConstraintLayout) findViewById(R.id.cl_logistics);
        groupUnpay = (Group) findViewById(R.id.group_unpay);
        tvPriceCny = (TextView) findViewById(R.id.tv_price_cny);
        tvPriceYen = (TextView) findViewById(R.id.tv_price_yen);
        tvRefundSchedule = (TextView) findViewById(R.id.tv_refund_schedule);
        tvRefundSchedule.setOnClickListener(this);
    }

    /**
     * Bus events delivered on the main thread. Codes 5 and 10 just close the screen. Code 4 closes
     * it with result 2. Code 13 only sets result 2. Code 3 dismisses the pay popup if present,
     * then closes with result 2. Any other code does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void orderDetailSuccess(Event msg) {
        if(msg.getCode()==5){
            finish();
        }
        else if (msg.getCode() == 4) {
            setResult(2);
            finish();
        } else if (msg.getCode() == 13) {
            setResult(2);
        }else if(msg.getCode()==10){
            finish();
        }else if(msg.getCode()==3){
            if (popupWindowPay != null) {
                popupWindowPay.dismiss();
            }
            setResult(2);
            finish();
        }
    }

    /**
     * Back goes through the same path as the back icon. Coming from a payment success, it opens
     * MyOrderActivity with position 4 before finishing, and returns true to consume the key.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if ("paySuccess".equals(getIntent().getStringExtra("intentType"))) {
                Intent intent = new Intent(this, MyOrderActivity.class);
                Bundle extras = new Bundle();
                extras.putInt("position", 4);
                intent.putExtras(extras);
                startActivity(intent);
            }
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The local orderId comes from the server response, not the Intent extra. Until dataDTO
     * exists, every click except back is dropped, so the handlers below can rely on the response
     * lists being filled.
     */
    @Override
    public void onClick(View v) {
        String orderId = dataDTO != null ? dataDTO.getOrderId() : null;
        if (dataDTO == null && v.getId() != R.id.iv_back) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_cancel_order:
                showCanclePop(orderId);
                break;
            // Passes the payable amounts, order ID and remaining countdown to PayMenActivity, then
            // finishes this screen.
            case R.id.tv_pay:
                Bundle bundle = new Bundle();
                bundle.putString("shouldPayAmountRmb", orderInfoDTOList.get(0).getShouldPayAmountRmb());
                bundle.putString("shouldPayAmountJpy", orderInfoDTOList.get(0).getShouldPayAmountJpy());
                bundle.putString("orderId",orderId);
                bundle.putLong("untilTime",remainTime);
                readyGo(PayMenActivity.class, bundle);
                finish();
                break;
            // Does nothing if logistics data never arrived.
            case R.id.tv_check_logistics:
                bundle = new Bundle();
                if (bean != null) {
                    bundle.putString("orderCode", orderCode);
                    bundle.putString("expressCode", expressCode);
                    readyGo(LogisticsInfoActivity.class, bundle);
                }
                break;
            case R.id.tv_receiver:
                // The final argument is not read by showPrompt; its confirm button always confirms
                // receipt.
                showPrompt(orderId, "确认收到货了么", "为保障您的售后权益，请收到商品确认无误后再确认收货", 3);
                break;
            case R.id.tv_sales:  //在线售后
                OpenMessageService();
                break;
            case R.id.iv_back:
                if ("paySuccess".equals(getIntent().getStringExtra("intentType"))) {
                    Intent intent = new Intent(this, MyOrderActivity.class);
                    Bundle extras = new Bundle();
                    extras.putInt("position", 4);
                    intent.putExtras(extras);
                    startActivity(intent);
                }
                finish();
                break;
            // sendType is "0" for state 201 and "1" for 300, 400 or 501. In any other state the
            // bundle carries only refundId.
            case R.id.tv_refund:    //发起退款
                bundle = new Bundle();
                bundle.putString("refundId", orderId);
                if(orderState.equals("201")){
                    bundle.putString("sendType","0");      //未发货
                }else if(orderState.equals("300") ||orderState.equals("400")||
                        orderState.equals("501")){
                    bundle.putString("sendType","1");    //已发货
                }
                readyGo(ChooseRefundGoodsActivity.class, bundle);
                break;
            default:
                break;
        }
    }


    /**
     * Builds a two-button dialog with the given title and content. Confirm closes it, shows
     * loading and asks the update presenter to confirm receipt; the outcome arrives in
     * confirmReceivedSuccess or confirmReceivedError.
     */
    private void showPrompt(String orderId, String title, String content, int type) {
        CustomAlertDialog builder = new CustomAlertDialog(this, R.layout.layout_common_dialog_01);
        builder.getItemView(R.id.tv_cancel).setVisibility(View.VISIBLE);
        builder.getItemView(R.id.tv_confirm).setVisibility(View.VISIBLE);
        builder.getItemView(R.id.tv_ok).setVisibility(View.GONE);
        ((TextView) builder.getItemView(R.id.tv_title)).setText(title);
        ((TextView) builder.getItemView(R.id.tv_content)).setText(content);
        builder.getItemView(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();
            }
        });
        builder.getItemView(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();
                showLoadingDialog();
                orderUpdatePresenter.confirmReceived(orderId);
            }
        });
    }

    /**
     * Opens the chat SDK. It sets the visitor's custom name when a visitor ID exists, starts the
     * chat activity with an empty question list, then applies the chat's colours, title and texts.
     */
    private void OpenMessageService() {
        // 有访客号时，把用户 ID 作为客户名称传给客服
        customerId = UserInfoUtils.getUser_visitorID();
        // The custom name is set only for a non-empty visitor ID. With an empty ID the chat opens
        // without it.
        if (!customerId.isEmpty()){
            //customName ：会传递给云客服的字段，一般为用户的名称，便于区分不同用户使用
            VP53Manager.getInstance().getVisitorConfigManager("CHAT_COMPANY_ID", customerId)
                    .setCustomName(UserInfoUtils.getUser_Id()).apply();
        }

        //“WebProphetMessage”为疑问点列表
        ArrayList<WebProphetMessage> web = new ArrayList<>();
        // The finish callback is empty, so returning from the chat changes nothing on this screen.
        VP53Manager.getInstance().startChatActivity("CHAT_COMPANY_ID","1","",this,web, new ChatActivityCallback() {
            @Override
            public void onChatActivityFinished() {
            }
        });
        VP53Manager.getInstance().getChatConfigManager()
                // 状态栏颜色
                .setStatusBarColor(getResources().getColor(R.color.colorPrimary))
                // 导航栏是否可见
                .setToolbarVisible(true)
                // 标题的返回图标
                .setTitleBackImage(R.drawable.ic_arrow_back_20dp)
                // 标题背景颜色
                .setTitleBackgroundColor(getResources().getColor(R.color.colorPrimary))
                // 标题主题风格
                .setTitleTheme(TitleTheme.black)
                // 标题阴影高度
                .setTitleElevationHeight(1)
                // 系统提示背景颜色
                .setSystemTipsBackgroundColor(getResources().getColor(R.color.colorPrimary))
                // 系统提示文字颜色
                .setSystemTipsTextColor(Color.BLACK)
                // 右边聊天气泡背景颜色
                .setRightChatBubbleBackgroundColor(getResources().getColor(R.color.colorPrimary))
                // 右边聊天气泡文字颜色
                .setRightChatTextColor(Color.BLACK)
                // 右边聊天气泡的圆角半径
                .setRightChatBubbleRadius(5.0)
                // 左边聊天气泡背景颜色
                .setLeftChatBubbleBackgroundColor(getResources().getColor(R.color.colorPrimary))
                // 左边聊天气泡文字颜色
                .setLeftChatTextColor(Color.BLACK)
                // 左边聊天气泡的圆角半径
                .setLeftChatBubbleRadius(5.0)
                //RefreshingHeaderText 下拉加载历史纪录标题文案
                .setRefreshingHeaderText("下拉刷新")
                //RefreshingNoMoreHeaderText 下拉加载更多历史纪录的标题文案
                .setRefreshingNoMoreHeaderText("没有更多消息啦")
                //WelcomeText 欢迎词
                .setWelcomeText("欢迎您的咨询，期待为您服务")
                //RefreshingHeaderTextColor 下拉加载历史纪录标题文案的颜色
                .setRefreshingHeaderTextColor(getResources().getColor(R.color.colorPrimary))
                .apply();

    }


    /**
     * Confirm-cancel dialog. Confirm shows loading and calls cancelOrder; the reply arrives in
     * cancelOrderSuccess or cancelOrderError.
     */
    private void showCanclePop(String orderId) {
        CustomAlertDialog customAlertDialog = new CustomAlertDialog(OrderDetailActivity.this, R.layout.layout_common_dialog);
        TextView tv_content = (TextView) customAlertDialog.getItemView(R.id.tv_content);
        tv_content.setText("确认取消订单?");
        customAlertDialog.getItemView(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customAlertDialog.dismiss();
                showLoadingDialog();
                orderUpdatePresenter.cancelOrder(orderId);
            }
        });
        customAlertDialog.getItemView(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customAlertDialog.dismiss();
            }
        });
    }


    /**
     * Turns the response into screen state, then either asks for logistics or renders at once.
     * orderState is replaced by the server's value before that choice is made.
     */
    @Override
    public void getOrderDetailSuccess(OrderDetailBean orderDetailBean) {
        dismissLoadingDialog();
        dataDTO = orderDetailBean.getData();
        goodList.clear();
        orderState = dataDTO.getOrderInfo().getOrderState();
        goodList.addAll(dataDTO.getGoodsList());
        // The address and order-info entries are appended, not replaced, so a second response
        // would leave the first entries at index 0.
        addressList.add(dataDTO.getAddress());
        orderInfoDTOList.add(dataDTO.getOrderInfo());
        refundInfoList.addAll(dataDTO.getRefundOrderInfoDTOList());
        // Each ordinary item becomes a row with an empty refund type and flag "0".
        for (OrderDetailBean.DataDTO.GoodsListDTO goodsListDTO : dataDTO.getGoodsList()) {
            goodsList.add(new OrderDetailGoodsBean(goodsListDTO.getId(), goodsListDTO.getOrderInfoId(), goodsListDTO.getGoodsId(),
                    goodsListDTO.getGoodsName(), goodsListDTO.getGoodsState(), goodsListDTO.getGoodsSpec(), goodsListDTO.getPriceRmb(),
                    goodsListDTO.getGoodsCount(), goodsListDTO.getImageUrl(), "", goodsListDTO.getEvaluate(),"0"));
        }
        // Each goods entry of each refund order becomes a row with that refund order's type and
        // flag "1". Example: two refund orders with 1 and 2 goods add three rows after the
        // ordinary ones.
        if(!(dataDTO.getRefundOrderInfoDTOList().size() == 0)){
            for (int i = 0; i < refundInfoList.size(); i++) {
                List<OrderDetailBean.DataDTO.RefundOrderInfoDTOListDTO.RefundOrderGoodsDTOListDTO> orderGoodsDTOList = refundInfoList.get(i).getRefundOrderGoodsDTOList();
                String refundType = refundInfoList.get(i).getRefundType();
                for (int j = 0; j < orderGoodsDTOList.size(); j++) {
                    goodsList.add(new OrderDetailGoodsBean(orderGoodsDTOList.get(j).getId(), orderGoodsDTOList.get(j).getOrderInfoId(), orderGoodsDTOList.get(j).getGoodsId(),
                            orderGoodsDTOList.get(j).getGoodsName(), orderGoodsDTOList.get(j).getGoodsState(), orderGoodsDTOList.get(j).getGoodsSpec(), orderGoodsDTOList.get(j).getPriceRmb(),
                            orderGoodsDTOList.get(j).getGoodsCount(), orderGoodsDTOList.get(j).getImageUrl(), refundType, "","1"));
                }
            }
        }


        // These states need logistics first, and rendering waits for getLogisticsSuccess or
        // getLogisticsError. Every other state renders straight away.
        if (orderState.equals("300") || orderState.equals("400") || orderState.equals("501")) {
            detailPresenter.getLogistics(orderInfoDTOList.get(0).getOrderCode());
        } else {
            Message message = new Message();
            message.what = 0;
            handler.handleMessage(message);
        }
    }

    @Override
    public void getOrderDetailError(String msg) {
        dismissLoadingDialog();
        showTextToastShort(this, msg);
    }

    /**
     * Stores the logistics payload, then triggers the full render.
     */
    @Override
    public void getLogisticsSuccess(OrderDetailLogisBean bean) {
        this.bean = bean.getData();
        Message message = new Message();
        message.what = 0;
        handler.handleMessage(message);
    }

    /**
     * A logistics failure still renders the order. Only the logistics header stays unfilled, and
     * bean stays null, so the check-logistics button does nothing.
     */
    @Override
    public void getLogisticsError(String msg) {
        showTextToastShort(this, msg);
        Message message = new Message();
        message.what = 0;
        handler.handleMessage(message);
    }

    @Override
    public void netError() {
        showTextToastShort(this, getString(R.string.netError));
    }


    /**
     * A successful cancel closes the screen with result 2 so the caller can refresh.
     */
    @Override
    public void cancelOrderSuccess(String msg) {
        dismissLoadingDialog();
        showTextToastShort(this, msg);
        setResult(2);
        finish();
    }

    /**
     * Personal-info results are not used on this screen.
     */
    @Override
    public void changeUserInfoSuccess(String  msg) {

    }

    @Override
    public void changeUserInfoError(String msg) {

    }

    /**
     * After confirming receipt, the screen closes with result 2.
     */
    @Override
    public void confirmReceivedSuccess(String msg) {
        dismissLoadingDialog();
        showTextToastShort(this, msg);
        setResult(2);
        finish();
    }

    /**
     * A successful refund also closes the screen with result 2.
     */
    @Override
    public void refundOrderSuccess(String msg) {
        showTextToastShort(this,msg);
        setResult(2);
        finish();
    }


    /**
     * Failed updates hide the loading dialog and toast the message. The screen stays open with its
     * current data.
     */
    @Override
    public void cancelOrderError(String msg) {
        dismissLoadingDialog();
        showTextToastShort(this, msg);
    }

    @Override
    public void confirmReceivedError(String msg) {
        dismissLoadingDialog();
        showTextToastShort(this, msg);
    }
    @Override
    public void refundOrderError(String msg) {
        dismissLoadingDialog();
        showTextToastShort(this, msg);
    }

    /**
     * Stops the countdown so its onTick and onFinish cannot touch views or call finish after
     * destruction.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Chat message callbacks are accepted but ignored.
     */
    @Override
    public void onNewMessage(String json) {

    }

    @Override
    public void onUnreadMessageClear(String id) {

    }

    /**
     * Delete and manage results from the update contract have no effect here.
     */
    @Override
    public void deleteOrderSuccess(String msg) {

    }

    @Override
    public void deleteOrderError(String msg) {

    }

    @Override
    public void managerOrderSuccess(String msg) {

    }

    @Override
    public void managerOrderError(String msg) {

    }
}
