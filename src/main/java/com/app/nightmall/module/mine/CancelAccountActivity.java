/*
 * First step of closing the account: the user confirms their mobile number with an SMS code. The
 * number field is filled from UserInfoUtils and then replaced by the mobile returned through
 * UserInfoPresenter. Tapping tv_code asks MobileCodePresenter for a code and, once that succeeds,
 * starts a 60-second resend countdown. Confirm posts the number and code for verification and,
 * when the server accepts them, opens CancelAccountResultActivity with request code 1. If that
 * screen returns result 1, this one returns result 1 to its own caller and closes.
 */
package com.app.nightmall.module.mine;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.nightmall.R;
import com.app.nightmall.base.BaseActivity;
import com.app.nightmall.base.StatusCode;
import com.app.nightmall.base.StringCallBack;
import com.app.nightmall.base.UserInfoUtils;
import com.app.nightmall.module.login.bean.CodeBean;
import com.app.nightmall.module.login.bean.CountryBean;
import com.app.nightmall.module.login.bean.UserInfoBean;
import com.app.nightmall.module.login.contract.MobileCodeContract;
import com.app.nightmall.module.login.contract.UserInfoContract;
import com.app.nightmall.module.login.model.MobileCodeModel;
import com.app.nightmall.module.login.model.UserInfoModel;
import com.app.nightmall.module.login.presenter.MobileCodePresenter;
import com.app.nightmall.module.login.presenter.UserInfoPresenter;
import com.app.nightmall.util.screemutils.StatusCompatibilityUtil;
import com.app.nightmall.util.view.CustomPopupWindow;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注销修改账号
 */

public class CancelAccountActivity extends BaseActivity implements View.OnClickListener, UserInfoContract.View, MobileCodeContract.View {

    private ImageView ivBack;
    private EditText etPhone;
    private EditText etCode;
    private TextView tvCode;
    private TextView tvConfirm;
    private TextView tvOpinionCity;
    /**
     * Background of the confirm button, recoloured in place to show whether it is enabled.
     */
    private GradientDrawable gradientDrawable;
    /**
     * Resend countdown, created once in initView and cancelled in onDestroy so its ticks stop
     * touching tv_code once the screen is gone.
     */
    private TimeCount time;
    /**
     * Country id chosen in the country popup; starts as "1".
     */
    private String countryId = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusCompatibilityUtil.immersive(this);
        setContentView(R.layout.activity_cancel_account);
        StatusCompatibilityUtil.setPaddingSmart(this, findViewById(R.id.rl_title));
        StatusCompatibilityUtil.darkMode(this, true);
        initView();
        initClick();
        initData();
    }

    /**
     * Created in initData, which onCreate runs before any tap can reach the tv_code case in
     * onClick.
     */
    MobileCodePresenter mobileCodePresenter;

    private void initData() {

        // The presenter reports back through getUserInfoSuccess or getUserInfoError; no reference
        // is kept because it is used only once.
        new UserInfoPresenter(new UserInfoModel(), this).getUserInfo();
        mobileCodePresenter = new MobileCodePresenter(new MobileCodeModel(), this);
    }

    private void initClick() {
        ivBack.setOnClickListener(this);
        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Checks the trimmed text, so whitespace-only input still counts as empty and
                // greys the button.
                if (TextUtils.isEmpty(etCode.getText().toString().trim())) {
                    gradientDrawable = (GradientDrawable) tvConfirm.getBackground();
                    gradientDrawable.setColor(getResources().getColor(R.color.color_d5d5d5));
                    tvConfirm.setClickable(false);
                } else {
                    gradientDrawable = (GradientDrawable) tvConfirm.getBackground();
                    gradientDrawable.setColor(getResources().getColor(R.color.color_786BEC));
                    tvConfirm.setClickable(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }

    private void initView() {
        ivBack = findViewById(R.id.iv_back);
        etPhone = findViewById(R.id.et_phone);
        etPhone.setOnClickListener(this);
        etCode = findViewById(R.id.et_code);
        etCode.setOnClickListener(this);
        tvCode = findViewById(R.id.tv_code);
        tvCode.setOnClickListener(this);
        tvConfirm = findViewById(R.id.tv_confirm);
        tvConfirm.setOnClickListener(this);
        tvOpinionCity = findViewById(R.id.tv_opinion_city);
        tvOpinionCity.setOnClickListener(this);
        // 60 000 ms in total with a tick every 1 000 ms, so one minute passes before another code
        // can be requested.
        time = new TimeCount(60000, 1000);
        // setOnClickListener above already made tv_confirm clickable, so until the first edit it
        // is only greyed, not disabled; the empty-code check in onClick covers that state.
        gradientDrawable = (GradientDrawable) tvConfirm.getBackground();
        gradientDrawable.setColor(getResources().getColor(R.color.ccc));
        // Temporary value until getUserInfoSuccess replaces it with the account's mobile.
        etPhone.setText(UserInfoUtils.getUser_Id());
    }

    /**
     * Drives the resend label on tv_code, locking the label while the countdown runs and unlocking
     * it when it ends.
     */
    class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        // 计时过程显示
        public void onTick(long millisUntilFinished) {
            tvCode.setClickable(false);// 防止重复点击
            // Integer division truncates, so 45 500 ms left reads as 45s.
            tvCode.setText("重新发送" + millisUntilFinished / 1000 + "s");

        }

        @Override
        public void onFinish() {// 计时完毕时触发
            tvCode.setText("重新获取验证码");
            tvCode.setClickable(true);// 完成之后可以再次点击获取验证码

        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_code:
                // Only emptiness is checked; the number is sent exactly as typed.
                if (TextUtils.isEmpty(etPhone.getText().toString())) {
                    showTextToastShort(CancelAccountActivity.this, "请输入手机号");
                    return;
                }

                // Closed again by getCodeSuccess, getCodeError or netError.
                showLoadingDialog();
                mobileCodePresenter.getCode(etPhone.getText().toString(), "");

                break;
            case R.id.tv_confirm:
                hideInputWindow(this);
                if (TextUtils.isEmpty(etCode.getText().toString())) {
                    showTextToastShort(CancelAccountActivity.this, "请输入验证码");
                    return;
                }
                // Closed in both the success and error callbacks of cancelAccountAuth.
                showLoadingDialog();
                cancelAccountAuth(etPhone.getText().toString(), etCode.getText().toString());
                break;
            case R.id.tv_opinion_city:
                showCityList();
                break;
            default:
                break;
        }
    }

    /**
     * Bottom popup listing two fixed countries; tapping one stores its id in countryId, shows its
     * number in tv_opinion_city and closes the popup. Each call builds a new popup, list and
     * adapter.
     */
    private void showCityList() {
        CustomPopupWindow customPopupWindow = new CustomPopupWindow.Builder(this)
                .setContentView(R.layout.layout_opinion_country)
                .setwidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .setheight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.Popupwindow).build();
        customPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        customPopupWindow.getItemView(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customPopupWindow.dismiss();
            }
        });
        RecyclerView recyclerView = (RecyclerView) customPopupWindow.getItemView(R.id.rv_country);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        List<CountryBean> countryBeans = new ArrayList<>();
        countryBeans.add(new CountryBean("中国", "1", "+86"));
        countryBeans.add(new CountryBean("日本", "2", "+81"));
        BaseQuickAdapter<CountryBean, BaseViewHolder> baseQuickAdapter = new BaseQuickAdapter<CountryBean, BaseViewHolder>(R.layout.item_drap_country, countryBeans) {
            @Override
            protected void convert(BaseViewHolder holder, CountryBean item) {
                holder.setText(R.id.tv_country, item.getCityName());
                holder.setText(R.id.tv_num, item.getCityNum());
            }
        };
        recyclerView.setAdapter(baseQuickAdapter);
        baseQuickAdapter.setOnItemClickListener((adapter, view, position) -> {
            countryId = countryBeans.get(position).getCityId();
            Toast.makeText(this, "city:" + countryId, Toast.LENGTH_SHORT).show();
            tvOpinionCity.setText(countryBeans.get(position).getCityNum());
            customPopupWindow.dismiss();

        });
    }

    /**
     * Verifies the SMS code for this mobile number, and code 200 opens the final confirmation
     * screen. Any other code toasts the server message. An unparseable body closes the
     * loading dialog and toasts the network error.
     */
    private void cancelAccountAuth(String phone, String code) {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mobile", phone);
            jsonObject.put("smsCode", code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String cancelAccountAuthUrl = "https://service.api.example/nightMall/appApi/auth/verify/mobile";
        PostRequest<String> request = OkGo.post(cancelAccountAuthUrl);
        request.upJson(jsonObject);
        request.execute(new StringCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                // The dialog is closed before parsing, so every branch below, including a parse
                // failure, leaves it shut.
                dismissLoadingDialog();
                JSONObject jsonObject = null;
                String messgae = "";
                try {
                    jsonObject = new JSONObject(response.body());
                    messgae = jsonObject.optString("message");
                } catch (JSONException e) {
                    e.printStackTrace();
                    showTextToastShort(CancelAccountActivity.this, getString(R.string.netError));
                }
                // After a parse failure jsonObject stays null, so only the network-error toast
                // above is shown.
                if (jsonObject != null) {
                    int code = jsonObject.optInt("code");
                    if (StatusCode.REQUEST_SUCCESS == code) {
                        // Request code 1 is the one matched in onActivityResult.
                        readyGoForResult(CancelAccountResultActivity.class, 1);
                    } else {
                        showTextToastShort(CancelAccountActivity.this, messgae);
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                dismissLoadingDialog();
                showTextToastShort(CancelAccountActivity.this, getString(R.string.netError));
            }
        });
    }

    @Override
    public void getUserInfoSuccess(UserInfoBean userInfoBean) {
        // Overwrites the user-id value set in initView.
        etPhone.setText(userInfoBean.getData().getMobile());
    }

    @Override
    public void getUserInfoError(String msg) {
        showTextToastShort(this, msg);
    }

    @Override
    public void getCodeSuccess(CodeBean bean) {
        dismissLoadingDialog();
        etCode.requestFocus();
        // The countdown starts only after the code request succeeds, so a failed request leaves
        // tv_code tappable.
        time.start();
    }

    @Override
    public void getCodeError(String msg) {
        dismissLoadingDialog();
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
        // CancelAccountResultActivity returns 1 only from its cancel button; its back button
        // finishes without a result, so this screen stays open.
        if (resultCode == 1 && requestCode == 1) {
            setResult(1);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        time.cancel();
        super.onDestroy();
    }
}
