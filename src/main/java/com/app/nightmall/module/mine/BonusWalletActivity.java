/*
 * Shows the member's points wallet for one month as a formatted balance above a list of detail
 * rows. On creation it writes the current month into dateTime and the date label, requests that
 * month's data, and binds detailList to a vertical RecyclerView. Picking another month from the
 * wheel picker rewrites dateTime and requests again. Each response goes through the handler
 * callback, which either refreshes the balance and list or toasts the server message held in the
 * message field.
 */
package com.app.nightmall.module.mine;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.app.nightmall.R;
import com.app.nightmall.base.BaseActivity;
import com.app.nightmall.base.ConstantUtils;
import com.app.nightmall.base.StatusCode;
import com.app.nightmall.base.StringCallBack;
import com.app.nightmall.module.home.InstructionsActivity;
import com.app.nightmall.module.mine.adapter.BonusWalletAdapter;
import com.app.nightmall.module.mine.bean.WalletBean;
import com.app.nightmall.util.screemutils.StatusCompatibilityUtil;
import com.app.nightmall.util.weight.DateUtils;
import com.app.nightmall.util.weight.SharedPreferencesUtils;
import com.app.nightmall.util.weight.WheelChooseUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BonusWalletActivity extends BaseActivity implements View.OnClickListener {
    private ImageView ivBack;
    private TextView tvTitle;
    private TextView tvDate;
    private RecyclerView recyclerView;
    private TextView tvBalance;
    private ImageView ivRegular;
    private BonusWalletAdapter adapter;
    /**
     * Server message from the latest response; onSuccess fills it before calling the handler, and
     * case 1 toasts it.
     */
    private String message;
    /**
     * Raw balance string from the latest successful response, formatted for display by the handler
     * callback.
     */
    private String balance;
    /**
     * Passed to the adapter; each successful response clears and refills this same list in place,
     * so the adapter keeps the list object it was built with.
     */
    private List<WalletBean.DataDTO.DetailDTO> detailList = new ArrayList<>();

    /**
     * Called directly from onSuccess rather than posted to a Handler; what 0 means data was
     * loaded, what 1 means the server returned a non-success code.
     */
    private Handler.Callback handler = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // The pattern keeps grouping and drops decimals, so a balance of "12345.6"
                    // shows as 12,346 (half-even rounding); an empty balance leaves the previous
                    // text.
                    DecimalFormat dft = new DecimalFormat("#,###");
                    if (!TextUtils.isEmpty(balance)) {
                        String ss = dft.format(Double.parseDouble(balance));
                        tvBalance.setText(ss);

                    }
                    // Redraws all rows because the list contents were replaced as a whole.
                    adapter.notifyDataSetChanged();
                    break;
                case 1:
                    showTextToastShort(BonusWalletActivity.this, message);
                    break;
                default:
                    break;
            }
            return false;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusCompatibilityUtil.immersive(this);
        setContentView(R.layout.activity_bonus_wallet);
        initView();
        // Runs after setContentView and initView, because rl_title only exists once the layout is
        // inflated.
        StatusCompatibilityUtil.setPaddingSmart(this, findViewById(R.id.rl_title));
        StatusCompatibilityUtil.darkMode(this, true);
        // Theme colour hex string stored in preferences, "#C1DEF9" when none is saved; it tints
        // the title bar.
        String colorid = (String) SharedPreferencesUtils.get(ConstantUtils.ThemeColor, "#C1DEF9");
        findViewById(R.id.rl_title).setBackgroundColor(Color.parseColor(colorid));
        initData();
    }

    private void initData() {
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat(DateUtils.yyyy_MM);
        SimpleDateFormat sdf2 = new SimpleDateFormat(DateUtils.yyyyMM);
        // dateTime has to be set before getIntegralInfo, which sends it as the date parameter.
        dateTime = sdf.format(date); //获取当前日期
        tvDate.setText(sdf2.format(date));
        getIntegralInfo();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new BonusWalletAdapter(detailList);
        recyclerView.setAdapter(adapter);
    }

    private void initView() {
        ivBack = findViewById(R.id.iv_back);
        tvTitle = findViewById(R.id.tv_title);
        tvDate = findViewById(R.id.tv_date);
        recyclerView = findViewById(R.id.recyclerView);
        ivBack.setOnClickListener(this);
        tvTitle.setText("积分钱包");
        tvDate.setOnClickListener(this);
        tvBalance = findViewById(R.id.tv_balance);
        tvBalance.setOnClickListener(this);
        ivRegular = findViewById(R.id.iv_regular);
        ivRegular.setOnClickListener(this);
    }

    /**
     * Month sent as the date query parameter in the DateUtils.yyyy_MM pattern; written by initData
     * and by the month picker.
     */
    String dateTime = "";

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_date:
                final WheelChooseUtils wheelChooseUtils = new WheelChooseUtils(BonusWalletActivity.this);
                wheelChooseUtils.showDatePickerView("", 2);
                wheelChooseUtils.getPickerText(new WheelChooseUtils.OnPickerText() {
                    @Override
                    public void setText(String text, String first, String second, String third) {
                        // "cancel" means the picker closed without a choice. Otherwise text is in
                        // the display pattern, so it is parsed and reformatted into the request
                        // pattern before refetching.
                        if (!text.equals("cancel")) {
                            tvDate.setText(text);
                            Date date1 = DateUtils.parseDate(text, DateUtils.yyyyMM);
                            dateTime = DateUtils.dateToString(date1, DateUtils.yyyy_MM);
                            getIntegralInfo();

                        }
                    }
                });
                break;
            case R.id.iv_regular:
                Bundle bundle = new Bundle();
                bundle.putString("type", "3");
                readyGo(InstructionsActivity.class, bundle);
                break;
            default:
                break;
        }
    }

    public void getIntegralInfo() {
        String url = "https://service.api.example/nightMall/appApi/memberPointDetail/inviteInfo";
        GetRequest<String> request = OkGo.get(url);
        // Only the month is sent; the response data carries both the balance and that month's
        // detail rows.
        request.params("date", dateTime);
        request.execute(new StringCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                // Reset first, so a body that fails to parse does not leave an older server
                // message behind.
                message = "";
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(response.body());
                    message = jsonObject.optString("message");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // This local Message shadows the message field; the handler still reads the field.
                Message message = new Message();

                // An unparseable body leaves jsonObject null, so nothing on screen changes.
                if (jsonObject != null) {
                    dismissLoadingDialog();
                    int code = jsonObject.optInt("code");
                    if (StatusCode.REQUEST_SUCCESS == code) {
                        WalletBean walletBean = JSON.parseObject(response.body(), WalletBean.class);
                        detailList.clear();
                        detailList.addAll(walletBean.getData().getDetail());
                        balance = walletBean.getData().getBalance();
                        message.what = 0;
                        handler.handleMessage(message);
                    } else {
                        message.what = 1;
                        handler.handleMessage(message);
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // A network failure only toasts; the list and balance keep their previous values.
                showTextToastShort(BonusWalletActivity.this, getString(R.string.netError));

            }
        });
    }
}
