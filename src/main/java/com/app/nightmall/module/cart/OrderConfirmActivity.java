/*
 * Lets the user review cart items before ordering: it totals their RMB and JPY prices, loads
 * points and the default delivery address through the presenter, and on commit runs a chain of
 * presenter calls whose callbacks return to this view. The chain is identity check, then sale
 * check, then script-prevention check, which either shows a swipe captcha built from images
 * fetched at start-up or goes straight on to secKillOrder. That step branches to commitOrder, or
 * to addSecOrder followed by a delayed secKillResult fetch. A successful order opens
 * PayMenActivity with a ten-minute window and closes this screen. priceCny, priceJPy, rate and
 * totalYen are shared by initData, getPointSuccess and the points switch listener.
 */
package com.app.nightmall.module.cart;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.nightmall.R;
import com.app.nightmall.base.BaseActivity;
import com.app.nightmall.base.ConstantUtils;
import com.app.nightmall.base.StatusCode;
import com.app.nightmall.base.StringCallBack;
import com.app.nightmall.module.cart.adapter.OrderAdapter;
import com.app.nightmall.module.cart.bean.AuthBean;
import com.app.nightmall.module.cart.bean.CommitOrderBean;
import com.app.nightmall.module.cart.bean.CommitSecOrderBean;
import com.app.nightmall.module.cart.bean.ConfirmOrderBean;
import com.app.nightmall.module.cart.bean.DefaultAddressBean;
import com.app.nightmall.module.cart.bean.PointBean;
import com.app.nightmall.module.cart.contract.OrderConfirmContract;
import com.app.nightmall.module.cart.model.OrderConfirmModel;
import com.app.nightmall.module.cart.presenter.OrderConfirmPresenter;
import com.app.nightmall.module.mine.AddIdentityInfoActivity;
import com.app.nightmall.module.mine.DeliveryAddressActivity;
import com.app.nightmall.module.payment.presenter.PaymentPresenter;
import com.app.nightmall.util.screemutils.StatusCompatibilityUtil;
import com.app.nightmall.util.view.CustomAlertDialog;
import com.app.nightmall.util.view.CustomPopupWindow;
import com.app.nightmall.util.view.TextSeekBar;
import com.app.nightmall.util.weight.SharedPreferencesUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jakewharton.rxbinding2.view.RxView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.mcxtzhang.captchalib.SwipeCaptchaView;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderConfirmActivity extends BaseActivity implements View.OnClickListener, OrderConfirmContract.View {
    private ImageView ivBack;
    private TextView tvTitle;
    private TextView tvConsignee;
    private TextView tvChange;
    private TextView tvPhone;
    private TextView tvAddress;
    private RecyclerView rvShop;
    private TextView tvPrice;
    private TextView tvIntegral;
    private Switch swIntegral;
    private TextView tvPriceCny;
    private TextView tvPriceYen;
    private TextView tvCommit;
    private String addressId;
    /**
     * Replaced in initData by the list from the launching Intent, and then passed unchanged to
     * every presenter request.
     */
    private List<ConfirmOrderBean> orderList = new ArrayList<>();
    private OrderConfirmPresenter presenter;
    /**
     * Running sums of unit price times count over all items, filled in initData. They start at
     * zero so the loop can add to them.
     */
    private BigDecimal priceCny = new BigDecimal("0");
    private BigDecimal priceJPy = new BigDecimal("0");
    private OrderAdapter orderAdapter;
    /**
     * Points conversion rate from getPointSuccess. It stays zero until that callback arrives.
     */
    private BigDecimal rate = new BigDecimal("0");
    /**
     * JPY total left after the points deduction. It stays null until getPointSuccess, and the
     * switch listener checks for null before using it.
     */
    private BigDecimal totalYen;
    private TextView tvTotalPrice;
    private String orderId;
    private String shouldPayAmountRmb;
    private String shouldPayAmountJpy;
    private long untilTime;
    private CustomPopupWindow popupWindow;
    private IWXAPI wxapi;
    public static final int SDK_PAY_FLAG = 1;
    public static final int SDK_AUTH_FLAG = 2;
    private PaymentPresenter payPresenter;
    /**
     * Set to true when the flash-sale order is accepted and to false on either rejection path.
     */
    private boolean isCommitSuccess = false;
    private boolean isRefreshCart = false;
    /**
     * Captcha image sources from the preventPicture request. If that request fails, parses badly
     * or has no data array, this stays null and showChaptecha shows nothing.
     */
    private JSONArray picArray;
    private CountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusCompatibilityUtil.immersive(this);
        setContentView(R.layout.activity_confirm_order);
        StatusCompatibilityUtil.setPaddingSmart(this, findViewById(R.id.rl_title));
        StatusCompatibilityUtil.darkMode(this, true);
        // The stored theme colour falls back to the given default. Color.parseColor throws
        // IllegalArgumentException on a malformed string.
        String color = (String) SharedPreferencesUtils.get(ConstantUtils.ThemeColor, "#C1DEF9");
        findViewById(R.id.rl_title).setBackgroundColor(Color.parseColor(color));
        // initView must run before initData, because initData writes prices into views and
        // attaches a listener to swIntegral.
        initView();
        initData();

    }

    private void initData() {
        // Fired first and asynchronously, so the images are likely ready before the user reaches
        // the captcha step.
        getChapthePic();
        // The launching Intent must carry a parcelable list under "orderList", because the loop
        // below reads it directly.
        orderList = getIntent().getParcelableArrayListExtra("orderList");
        for (int i = 0; i < orderList.size(); i++) {
            // For example, items at 12.5 RMB x 2 and 3 RMB x 1 give priceCny 28.0. The JPY line
            // works the same way with the sale price.
            priceCny = priceCny.add(new BigDecimal(orderList.get(i).getPriceRmb()).multiply(new BigDecimal(orderList.get(i).getCount())));
            priceJPy = priceJPy.add(new BigDecimal(orderList.get(i).getsalePriceJpy()).multiply(new BigDecimal(orderList.get(i).getCount())));
        }
        // RMB is rounded up to whole units, so 28.0 shows 28 and 28.1 shows 29. JPY is shown as
        // summed.
        tvPrice.setText("约" + getString(R.string.cny, new BigDecimal(priceCny.toString()).setScale(0, BigDecimal.ROUND_UP)) + getString(R.string.JPN, priceJPy.toString()));
        presenter = new OrderConfirmPresenter(new OrderConfirmModel(), this);
        // The dialog is closed by getDefaultAddressSuccess or getDefaultAddressError. The points
        // request runs alongside and its callbacks never close it.
        showLoadingDialog();
        presenter.getPoint(orderList);
        presenter.defaultAddress();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvShop.setLayoutManager(linearLayoutManager);
        orderAdapter = new OrderAdapter(orderList);
        rvShop.setAdapter(orderAdapter);
        swIntegral.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Both branches rewrite the same three views. Toggling the switch alone moves the
                // display between the totals with and without points.
                if (buttonView.isChecked() && totalYen != null) {
                    // Converts the JPY left after points into RMB as totalYen x rate / 100, kept
                    // to 4 places with half-up rounding. For example, 4700 x 6.5 / 100 = 305.5000.
                    BigDecimal bigDecimal = totalYen.multiply(rate).divide(new BigDecimal("100"), 4, BigDecimal.ROUND_HALF_UP);
                    // Above 1 RMB the amount is rounded up to whole units. Otherwise two decimals
                    // are kept, rounded up, so 0.0325 shows as 0.04 and not 0.
                    if (bigDecimal.doubleValue() > 1) {
                        tvTotalPrice.setText("约" + (getString(R.string.cny, (bigDecimal.setScale(0, BigDecimal.ROUND_UP)))) + getString(R.string.JPN, totalYen));
                        tvPriceCny.setText(getString(R.string.cny, (bigDecimal.setScale(0, BigDecimal.ROUND_UP))));
                    } else {
                        tvTotalPrice.setText("约" + (getString(R.string.cny, (bigDecimal.setScale(2, BigDecimal.ROUND_UP)))) + getString(R.string.JPN, totalYen));
                        tvPriceCny.setText(getString(R.string.cny, (bigDecimal.setScale(2, BigDecimal.ROUND_UP))));
                    }
                    tvPriceYen.setText(getString(R.string.JPN, totalYen));
                } else {
                    if (priceCny.doubleValue() > 1) {

                        tvPriceCny.setText(getString(R.string.cny, (priceCny.setScale(0, BigDecimal.ROUND_UP))));
                        tvTotalPrice.setText("约" + (getString(R.string.cny, priceCny.setScale(0, BigDecimal.ROUND_UP))) + getString(R.string.JPN, priceJPy.toString()));
                    } else {
                        tvPriceCny.setText(getString(R.string.cny, (priceCny.setScale(2, BigDecimal.ROUND_UP))));
                        tvTotalPrice.setText("约" + (getString(R.string.cny, priceCny.setScale(2, BigDecimal.ROUND_UP))) + getString(R.string.JPN, priceJPy.toString()));
                    }
                    tvPriceYen.setText(getString(R.string.JPN, priceJPy.toString()));
                }
            }
        });
    }

    private void getChapthePic() {
        // The response is JSON with a numeric "code" and a "data" array. The array is stored only
        // when the code matches StatusCode.REQUEST_SUCCESS.
        OkGo.get("https://api.shop.example/nightMall/appApi/preventPicture")
                .execute(new StringCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(response.body());
                            jsonObject.optString("message");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // A body that fails to parse ends here, leaving picArray as it was.
                        if (jsonObject == null) {
                            return;
                        }
                        if (StatusCode.REQUEST_SUCCESS == jsonObject.optInt("code")) {
                            picArray = new JSONArray();
                            // optJSONArray returns null when "data" is missing or is not an array,
                            // so picArray can still be null after a success code.
                            picArray = jsonObject.optJSONArray("data");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }
                });
    }

    private void initView() {
        ivBack = (ImageView) findViewById(R.id.iv_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvConsignee = (TextView) findViewById(R.id.tv_consignee);
        tvChange = (TextView) findViewById(R.id.tv_change);
        tvPhone = (TextView) findViewById(R.id.tv_phone);
        tvAddress = (TextView) findViewById(R.id.tv_address);
        rvShop = (RecyclerView) findViewById(R.id.rv_shop);
        tvPrice = (TextView) findViewById(R.id.tv_price);
        tvIntegral = (TextView) findViewById(R.id.tv_integral);
        swIntegral = (Switch) findViewById(R.id.sw_integral);
        tvPriceCny = (TextView) findViewById(R.id.tv_price_cny);
        tvPriceYen = (TextView) findViewById(R.id.tv_price_yen);
        tvCommit = (TextView) findViewById(R.id.tv_commit);
        tvTotalPrice = (TextView) findViewById(R.id.tv_total_price);
        ivBack.setOnClickListener(this);
        tvChange.setOnClickListener(this);
        tvTitle.setText("确认订单");
        // The tv_change background in the layout must be a GradientDrawable, otherwise this cast
        // throws ClassCastException.
        GradientDrawable drawable = (GradientDrawable) tvChange.getBackground();
        drawable.setColor(getResources().getColor(R.color.color_786BEC));
        RxView
                .clicks(tvCommit)
                .throttleFirst(1, TimeUnit.SECONDS)//对多次重复点击，在第一次点击事件之后的1秒之内的重复点击都被过滤
                .subscribe(o -> {
                    // An empty addressId means no address was loaded or chosen, so the order chain
                    // is never started without one.
                    if (TextUtils.isEmpty(addressId)) {
                        showTextToastShort(this, "请添加收货地址");
                        return;
                    }
                    if (!isNetworkAvailable(OrderConfirmActivity.this)) {
                        showTextToastShort(this, OrderConfirmActivity.this.getString(R.string.netError));
                        return;
                    }
                    // defaultAuthSuccess or defaultAuthError closes this dialog.
                    showLoadingDialog();
                    presenter.defaultAuth();
                });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the back and change-address views are registered with this listener. Any other id
        // does nothing.
        if (id != R.id.iv_back) {
            if (id == R.id.tv_change) {
                Bundle bundle = new Bundle();
                bundle.putString("flag", "1");
                // Request code 1 is handled in onActivityResult, which acts only on result code 2.
                readyGoForResult(DeliveryAddressActivity.class,1, bundle);
            }
        } else {
            finish();
        }
    }

    @Override
    public void getDefaultAddressSuccess(DefaultAddressBean defaultAddressBean) {
        dismissLoadingDialog();
        // Setting addressId here is what allows the commit button to start the order chain.
        addressId = defaultAddressBean.getData().getId();
        tvConsignee.setText(getString(R.string.delivery_name, defaultAddressBean.getData().getName()));
        tvPhone.setText(defaultAddressBean.getData().getMobile());
        tvAddress.setVisibility(View.VISIBLE);
        tvAddress.setText(getString(R.string.delivery_address_detail, defaultAddressBean.getData().getProvinceAreaName(), defaultAddressBean.getData().getCityAreaName(), defaultAddressBean.getData().getDistrictAreaName(), defaultAddressBean.getData().getAddress()));
    }

    @Override
    public void getDefaultAddressError(String msg) {
        dismissLoadingDialog();
        // An empty string rather than null, so the TextUtils.isEmpty check on commit blocks
        // ordering until an address is picked.
        addressId = "";
        tvConsignee.setText("请添加收货地址");
        tvPhone.setText("");
        tvAddress.setVisibility(View.GONE);
        showTextToastShort(this, "请添加收货地址");
    }

    @Override
    public void getPointSuccess(PointBean pointBean) {
        tvIntegral.setText(getString(R.string.canUseIntegral, pointBean.getData().getCanUsePoints(), pointBean.getData().getDeductJpy()));
        rate = new BigDecimal(pointBean.getData().getRate());
        new BigDecimal(pointBean.getData().getDeductRmb());
        BigDecimal bigDecimalFJpy = new BigDecimal(pointBean.getData().getDeductJpy());
        // For example, priceJPy 5000 minus a 300 JPY deduction gives totalYen 4700.
        totalYen = priceJPy.subtract(bigDecimalFJpy);
        // setChecked fires the listener only when the state changes. Turning the switch on and
        // then off makes it run at least once, ending unchecked with the base totals shown, even
        // if the switch was already off.
        swIntegral.setChecked(true);
        swIntegral.setChecked(false);
    }

    /**
     * Leaves totalYen null and rate zero, so the switch listener keeps showing the base totals.
     */
    @Override
    public void getPointError(String msg) {

    }

    @Override
    public void commitOrderSuccess(CommitOrderBean commitOrderBean) {
        orderId = commitOrderBean.getData().getOrderId();
        shouldPayAmountRmb = commitOrderBean.getData().getOrderInfo().getShouldPayAmountRmb();
        shouldPayAmountJpy = commitOrderBean.getData().getOrderInfo().getShouldPayAmountJpy();
        Bundle bundle = new Bundle();
        bundle.putString("shouldPayAmountRmb", shouldPayAmountRmb);
        bundle.putString("shouldPayAmountJpy", shouldPayAmountJpy);
        bundle.putString("orderId", orderId);
        // The payment window is passed as 10 x 60 x 1000 = 600000 ms, which is ten minutes.
        bundle.putLong("untilTime", 10 * 60 * 1000);
        readyGo(PayMenActivity.class, bundle);
        // Closing this screen means Back from payment does not return to an already placed order.
        finish();

    }

    @Override
    public void commitOrderError(String msg) {
        // Shows the server message, and the user can tap commit again.
        showTextToastShort(this, msg);
    }

    @Override
    public void defaultAuthSuccess(AuthBean authBean) {
        dismissLoadingDialog();
        // The points flag is "1" when the switch is on and "0" when it is off. Each later step
        // reads the switch again, so the same convention is used throughout the chain.
        presenter.GoodsIsOnSale(addressId, orderList, swIntegral.isChecked() ? "1" : "0");
    }

    @Override
    public void defaultAuthError(String msg) {
        dismissLoadingDialog();
        // A failed identity check shows a warning that can't be dismissed by touching outside it.
        // Its confirm button is the way forward.
        CustomAlertDialog alertDialog = new CustomAlertDialog(OrderConfirmActivity.this, R.layout.layout_warn);
        alertDialog.canTouchInside(false);
        alertDialog.getItemView(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This reuses request code 1. onActivityResult tells the two result sources apart
                // only by result code 2.
                startActivityForResult(new Intent(OrderConfirmActivity.this,AddIdentityInfoActivity.class),1);
                alertDialog.dismiss();
            }
        });

    }

    @Override
    public void GoodsIsOnSaleSuccess(String message) {
        //请求防刷验证
        presenter.preventScript(addressId, orderList, swIntegral.isChecked() ? "1" : "0");
    }

    /**
     * The swipe-captcha gate sits between the script-prevention check and secKillOrder. With no
     * images the method returns, and no order request follows.
     */
    private void showChaptecha() {
        if (picArray == null || picArray.length() == 0) {
            return;
        }
        CustomAlertDialog myAlertDialog = new CustomAlertDialog(this, R.layout.dialog_chaptecha);
        // Not cancelable, so the dialog closes only through the cancel icon or a successful match.
        myAlertDialog.cancelable(false);
        SwipeCaptchaView mSwipeCaptchaView = (SwipeCaptchaView) myAlertDialog.getItemView(R.id.swipeCaptchaView);
        TextSeekBar mSeekBar = (TextSeekBar) myAlertDialog.getItemView(R.id.dragBar);
        TextView tvPrompt = (TextView) myAlertDialog.getItemView(R.id.tv_prompt);
        Random random = new Random();
        // nextInt gives an index from 0 to length-1. picArray.get declares JSONException, which is
        // why the load is wrapped in try.
        int num = random.nextInt(picArray.length());
        try {
            Glide.with(this)
                    .asBitmap()
                    .load(picArray.get(num))
                    .skipMemoryCache(true)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            mSwipeCaptchaView.setImageBitmap(resource);
                            // A new puzzle is generated only after the bitmap arrives, so each
                            // image gets its own puzzle.
                            mSwipeCaptchaView.createCaptcha();
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mSwipeCaptchaView.setOnCaptchaMatchCallback(new SwipeCaptchaView.OnCaptchaMatchCallback() {
            @Override
            public void matchSuccess(SwipeCaptchaView swipeCaptchaView) {
                //验证成功
                showImageToast(OrderConfirmActivity.this, "验证成功");
                mSeekBar.setEnabled(false);
                myAlertDialog.dismiss();
                tvPrompt.setVisibility(View.GONE);
                // A passed captcha continues with the same secKillOrder call that
                // preventScriptCallback makes when no check is needed.
                presenter.secKillOrder(addressId, orderList, swIntegral.isChecked() ? "1" : "0");

            }

            @Override
            public void matchFailed(SwipeCaptchaView swipeCaptchaView) {
                // A failed match loads another random image, which may be the same one again. The
                // slider is re-enabled and reset once the image arrives.
                Random random = new Random();
                try {
                    int num = random.nextInt(picArray.length());

                    Glide.with(OrderConfirmActivity.this)
                            .asBitmap()
                            .load(picArray.get(num))
                            .skipMemoryCache(true)
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                    mSwipeCaptchaView.setImageBitmap(resource);
                                    mSwipeCaptchaView.createCaptcha();
                                    mSeekBar.setEnabled(true);
                                    mSeekBar.setProgress(0);
                                    tvPrompt.setVisibility(View.VISIBLE);
                                }
                            });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Progress is passed straight through as the swipe offset, which is why the
                // maximum is taken from the captcha view.
                mSwipeCaptchaView.setCurrentSwipeValue(i);
                tvPrompt.setVisibility(View.GONE);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // The maximum is reset on every touch so progress uses the same range as the
                // captcha view's swipe value.
                mSeekBar.setMax(mSwipeCaptchaView.getMaxSwipeValue());
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Releasing the slider triggers matchSuccess or matchFailed. The slider then jumps
                // back to zero.
                mSwipeCaptchaView.matchCaptcha();
                mSeekBar.setProgress(0);
                tvPrompt.setVisibility(View.VISIBLE);
            }
        });

        // Lets the user ask for a new random image and puzzle without trying a match first.
        myAlertDialog.getItemView(R.id.btnChange).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Random random = new Random();
                try {
                    int num = random.nextInt(picArray.length());
                    Glide.with(OrderConfirmActivity.this)
                            .asBitmap()
                            .load(picArray.get(num))
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                    mSwipeCaptchaView.setImageBitmap(resource);
                                    mSwipeCaptchaView.createCaptcha();
                                    mSeekBar.setEnabled(true);
                                    mSeekBar.setProgress(0);
                                    tvPrompt.setVisibility(View.VISIBLE);
                                }
                            });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        myAlertDialog.getItemView(R.id.iv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing here ends the order chain. Nothing is submitted until the user taps
                // commit again.
                myAlertDialog.dismiss();
            }
        });
    }


    /* --------------------------- 通知toast--------------------------- */
    public static void showImageToast(Context context, String content) {
        // Static helper showing a short, centred toast with a custom layout. It is inflated with
        // no parent, because the Toast owns the view.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_toast, null);
        //tv_message
        TextView tvMessage = (TextView) view.findViewById(R.id.tv_message);
        tvMessage.setText(content);
        Toast toast = new Toast(context);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(view);
        toast.show();
    }

    @Override
    public void GoodsIsOnSaleError(String msg) {
        dismissLoadingDialog();
        showTextToastShort(this, msg);
    }

    @Override
    public void secKillOrderSuccess(String result) {
        dismissLoadingDialog();
        try {
            JSONObject object = new JSONObject(result);
            // org.json optString turns a JSON boolean true into "true" as well, so both a boolean
            // and the string route to the flash-sale path. Anything else, including a missing key,
            // goes to commitOrder.
            if (object.optString("seckill").equals("true")) {
                //秒杀商品
                presenter.addSecOrder(addressId, orderList, swIntegral.isChecked() ? "1" : "0");
            } else {
                presenter.commitOrder(addressId, orderList, swIntegral.isChecked() ? "1" : "0");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void secKillOrderError(String msg) {
        dismissLoadingDialog();
        showTextToastShort(this, msg);
    }

    @Override
    public void preventScriptCallback(String result) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(result);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A code other than success shows the server's "message" and stops the chain.
        if (StatusCode.REQUEST_SUCCESS == jsonObject.optInt("code")) {
            JSONObject data = jsonObject.optJSONObject("data");
            // A "data" object with "bool" true requires the captcha. A missing object or a false
            // value submits directly.
            if (data != null && data.optBoolean("bool")) {
                dismissLoadingDialog();
                //验证
                showChaptecha();
            } else {
                //提交订单
                presenter.secKillOrder(addressId, orderList, swIntegral.isChecked() ? "1" : "0");
            }
        } else {
            dismissLoadingDialog();
            showTextToastShort(this, jsonObject.optString("message"));
        }
    }

    @Override
    public void secKillResultSuccess(CommitSecOrderBean commitSecOrderBean) {
        dismissLoadingDialog();
        orderId = commitSecOrderBean.getData().getOrderId();
        shouldPayAmountRmb = commitSecOrderBean.getData().getOrderInfo().getShouldPayAmountRmb();
        shouldPayAmountJpy = commitSecOrderBean.getData().getOrderInfo().getShouldPayAmountJpy();
        // An orderId of "-1" or an empty one marks a failed flash sale. The screen closes after
        // the toast, and the user goes back to the previous page.
        if ("-1".equals(orderId) || TextUtils.isEmpty(orderId)) {
            showTextToastShort(this, "抢购失败");
            finish();
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("shouldPayAmountRmb", shouldPayAmountRmb);
            bundle.putString("shouldPayAmountJpy", shouldPayAmountJpy);
            bundle.putString("orderId", orderId);
            // Same hand-off as commitOrderSuccess, with the same ten-minute window.
            bundle.putLong("untilTime", 10 * 60 * 1000);
            readyGo(PayMenActivity.class, bundle);
            finish();
        }


    }

    @Override
    public void secKillResultError(String msg) {
        dismissLoadingDialog();
        showTextToastShort(this, msg);
    }

    @Override
    public void addSecOrderSuccess(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            // optString compares the code as text, so both numeric 0 and "0" count as accepted.
            if (jsonObject.optString("code").equals("0")) {
                //秒杀结果，延时3s请求
                showLoadingDialog();
                isCommitSuccess = true;
                // The Handler is created on the main thread, so the result fetch runs on it 3000
                // ms later. The loading dialog shown above stays open until secKillResultSuccess
                // or secKillResultError closes it.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        presenter.secKillResult(addressId, orderList, swIntegral.isChecked() ? "1" : "0");
                    }
                }, 3000);
            } else {
                isCommitSuccess = false;
                showTextToastShort(this, jsonObject.optString("message"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void addSecOrderError(String msg) {
        // A rejected flash-sale order shows the message and leaves the screen open for another
        // try.
        isCommitSuccess = false;
        showTextToastShort(this, msg);
    }

    @Override
    public void netError() {
        dismissLoadingDialog();
        showTextToastShort(this, getString(R.string.netError));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 2 from the address picker carries the chosen address. When no Intent data
        // comes back, the default address is loaded again, so the header reflects the current
        // server state.
        if (requestCode == 1 && resultCode ==2){
            if (null != data){
                addressId =data.getStringExtra("addressId");
                tvConsignee.setText(getString(R.string.delivery_name, data.getStringExtra("name")));
                tvPhone.setText(data.getStringExtra("mobile"));
                tvAddress.setText(data.getStringExtra("addressDetail"));
                tvAddress.setVisibility(View.VISIBLE);
            }else {
                showLoadingDialog();
                presenter.defaultAddress();
            }
        }

    }
}
