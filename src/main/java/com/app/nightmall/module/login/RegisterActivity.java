/*
 * Phone-number sign-in screen: the user picks a country, requests an SMS code, then submits the
 * phone number and code. The three presenters built in onCreate make the network calls and answer
 * through the contract callbacks. Those callbacks chain: login, then token storage, then a
 * user-info fetch. The loading dialog shown on submit stays up across that chain and is closed
 * only by the user-info result or an error callback. A 60-second countdown, started after a
 * successful code request, holds the resend button, and an event with code 6 closes the screen
 * once sign-in completes.
 */
package com.app.nightmall.module.login;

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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.nightmall.R;
import com.app.nightmall.base.BaseActivity;
import com.app.nightmall.base.UserInfoUtils;
import com.app.nightmall.module.login.bean.CodeBean;
import com.app.nightmall.module.login.bean.CountryBean;
import com.app.nightmall.module.login.bean.LoginBean;
import com.app.nightmall.module.login.bean.UserInfoBean;
import com.app.nightmall.module.login.contract.LoginContract;
import com.app.nightmall.module.login.contract.MobileCodeContract;
import com.app.nightmall.module.login.contract.UserInfoContract;
import com.app.nightmall.module.login.model.LoginModel;
import com.app.nightmall.module.login.model.MobileCodeModel;
import com.app.nightmall.module.login.model.UserInfoModel;
import com.app.nightmall.module.login.presenter.LoginPresenter;
import com.app.nightmall.module.login.presenter.MobileCodePresenter;
import com.app.nightmall.module.login.presenter.UserInfoPresenter;
import com.app.nightmall.util.event.BindEventBus;
import com.app.nightmall.util.event.Event;
import com.app.nightmall.util.event.EventBusUtils;
import com.app.nightmall.util.screemutils.StatusCompatibilityUtil;
import com.app.nightmall.util.view.CustomPopupWindow;
import com.app.nightmall.util.weight.SharedPreferencesUtils;
import com.app.nightmall.wxapi.WXEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the three view contracts so each presenter can call back into this activity;
 * onEventLogin is the event-bus subscriber for the closing event.
 */
@BindEventBus
public class RegisterActivity extends BaseActivity implements View.OnClickListener,
        LoginContract.View, UserInfoContract.View, MobileCodeContract.View {
    private ImageView ivBack;
    private EditText etPhone, etCode;
    private TextView tvGetCode, tvLogin;
    /**
     * Trimmed copies of the two inputs, refreshed by both text watchers and again at the start of
     * onClick, so a click is always judged on the current text.
     */
    private String phone, code;
    private String mobile = "13800000000";
    private String password = "123456";
    /**
     * Resend countdown, created once in onCreate, started by getCodeSuccess and cancelled in
     * onDestroy.
     */
    private TimeCount time;
    private TextView tvOpinionCity;
    /**
     * Country id sent with the code request; it defaults to "1", the id of the first picker entry,
     * and changes when the user picks another country.
     */
    private String countryId = "1";
    LoginPresenter presenter;
    MobileCodePresenter mobileCodePresenter;
    UserInfoPresenter infoPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusCompatibilityUtil.immersive(this);
        setContentView(R.layout.activity_regist);
        initView();
        // Must run after setContentView, otherwise findViewById cannot find the frame layout.
        StatusCompatibilityUtil.setPaddingSmart(getApplicationContext(), findViewById(R.id.frameLayout));
        StatusCompatibilityUtil.darkMode(this, true);
        // 60000 ms in total with a tick every 1000 ms gives a once-per-second countdown of about
        // 60 s (see TimeCount).
        time = new TimeCount(60000, 1000);
        // Each presenter receives this activity as its view, which is why the class implements all
        // three contracts.
        presenter = new LoginPresenter(new LoginModel(), this);
        mobileCodePresenter = new MobileCodePresenter(new MobileCodeModel(), this);
        infoPresenter = new UserInfoPresenter(new UserInfoModel(), this);
    }

    private void initView() {
        ivBack = findViewById(R.id.iv_back);
        etPhone = findViewById(R.id.et_phone);
        etCode = findViewById(R.id.et_code);
        tvGetCode = findViewById(R.id.tv_code);
        tvLogin = findViewById(R.id.tv_login);
        tvOpinionCity = findViewById(R.id.tv_opinion_city);
        // Reads the fields once at start-up to set the submit button's first colour; with empty
        // fields the else branch paints it d5d5d5.
        phone = etPhone.getText().toString().trim();
        code = etCode.getText().toString().trim();
        if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(code)) {
            // The cast needs tv_login's background to be a GradientDrawable; any other drawable
            // type throws ClassCastException here and in both watchers.
            GradientDrawable background = (GradientDrawable) tvLogin.getBackground();
            background.setColor(getResources().getColor(R.color.color_786BEC));
            tvLogin.setClickable(true);
        } else {
            GradientDrawable background = (GradientDrawable) tvLogin.getBackground();
            background.setColor(getResources().getColor(R.color.color_d5d5d5));
            tvLogin.setClickable(false);
        }
        // Listeners are attached only after every view field is assigned, since the watchers and
        // onClick read them.
        initClick();
    }

    private void initClick() {
        ivBack.setOnClickListener(this);
        tvGetCode.setOnClickListener(this);
        tvLogin.setOnClickListener(this);
        tvOpinionCity.setOnClickListener(this);
        // Both watchers recompute from both fields because the colour depends on the pair: a
        // filled phone with an empty code gives d5d5d5, and typing one code digit switches it to
        // 786BEC.
        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                phone = etPhone.getText().toString().trim();
                code = etCode.getText().toString().trim();
                if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(code)) {
                    GradientDrawable background = (GradientDrawable) tvLogin.getBackground();
                    background.setColor(getResources().getColor(R.color.color_786BEC));
                    tvLogin.setClickable(true);
                } else {
                    GradientDrawable background = (GradientDrawable) tvLogin.getBackground();
                    background.setColor(getResources().getColor(R.color.color_d5d5d5));
                    tvLogin.setClickable(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Same check as the code watcher, so clearing the phone after a code was typed turns the
        // button grey again.
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                phone = etPhone.getText().toString().trim();
                code = etCode.getText().toString().trim();
                if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(code)) {
                    GradientDrawable background = (GradientDrawable) tvLogin.getBackground();
                    background.setColor(getResources().getColor(R.color.color_786BEC));
                    tvLogin.setClickable(true);
                } else {
                    GradientDrawable background = (GradientDrawable) tvLogin.getBackground();
                    background.setColor(getResources().getColor(R.color.color_d5d5d5));
                    tvLogin.setClickable(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        // Read fresh on every click so validation uses the text as it is now.
        phone = etPhone.getText().toString().trim();
        code = etCode.getText().toString().trim();
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_code:
                // The code request needs only the phone number and the selected countryId; a blank
                // phone stops here with a toast, before any dialog opens.
                if (TextUtils.isEmpty(phone)) {
                    showTextToastShort(this, "请输入手机号");
                    return;
                }
                // getCodeSuccess, getCodeError or netError closes this dialog.
                showLoadingDialog();
                mobileCodePresenter.getCode(phone, countryId);
                break;
            case R.id.tv_login:
                // Hides the keyboard before validating, so it closes even when a toast rejects the
                // input.
                hideInputWindow(this);
                if (TextUtils.isEmpty(phone)) {
                    showTextToastShort(this, "请输入手机号");
                    return;
                }
                // Both fields are checked here as well, so an empty phone or code never reaches
                // the login request, whatever the button's colour.
                if (TextUtils.isEmpty(code)) {
                    showTextToastShort(this, "请输入验证码");
                    return;
                }
                // The dialog stays open through login and the user-info request that follows;
                // loginSuccess does not close it.
                showLoadingDialog();
                presenter.login(phone, code);
                break;
            case R.id.tv_opinion_city:
                showCityList();
                break;
        }
    }

    /**
     * Builds a new bottom popup on each call, listing a fixed two-entry country table; choosing an
     * entry updates countryId and the shown dialing prefix, then dismisses the popup.
     */
    private void showCityList() {
        CustomPopupWindow customPopupWindow = new CustomPopupWindow.Builder(this)
                .setContentView(R.layout.layout_opinion_country)
                .setwidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .setheight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.Popupwindow).build();
        // Anchored to the decor view at Gravity.BOTTOM with zero offsets, so it sits at the bottom
        // edge of the window.
        customPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        // The popup local is effectively final, which lets the close button and the item click
        // both dismiss it.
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
        // Each entry is given as name, id and dialing prefix, in CountryBean constructor order;
        // the id is what the code request sends.
        List<CountryBean> list = new ArrayList<>();
        list.add(new CountryBean("中国", "1", "+86"));
        list.add(new CountryBean("日本", "2", "+81"));
        BaseQuickAdapter quickAdapter = new BaseQuickAdapter<CountryBean, BaseViewHolder>(R.layout.item_drap_country, list) {
            @Override
            protected void convert(BaseViewHolder holder, CountryBean item) {
                holder.setText(R.id.tv_country, item.getCityName());
                holder.setText(R.id.tv_num, item.getCityNum());
            }
        };
        recyclerView.setAdapter(quickAdapter);
        // position indexes the same list the adapter was built from, so tapping the second row
        // sets countryId to "2" and shows "+81".
        quickAdapter.setOnItemClickListener((adapter1, view, position) -> {
            countryId = list.get(position).getCityId();
            tvOpinionCity.setText(list.get(position).getCityNum());
            customPopupWindow.dismiss();
        });
    }


    /**
     * 登录成功返回数据
     *
     * @param loginBean
     */
    @Override
    public void loginSuccess(LoginBean loginBean) {
        // The token is stored first and then the user-info fetch starts; the loading dialog stays
        // open until that fetch reports back.
        SharedPreferencesUtils.put(UserInfoUtils.userToken, loginBean.getData().getToken());
        infoPresenter.getUserInfo();
    }

    @Override
    public void loginError(String msg) {
        // Closes the dialog opened on submit and shows the message passed back.
        dismissLoadingDialog();
        showTextToastShort(this, msg);
    }

    /**
     * 判断请求短信验证码状态
     *
     * @param codeBean
     */
    @Override
    public void getCodeSuccess(CodeBean codeBean) {
        // Moves focus to the code field and starts the resend countdown; the response body is not
        // read.
        dismissLoadingDialog();
        etCode.requestFocus();
        time.start();
    }

    @Override
    public void getCodeError(String msg) {
        dismissLoadingDialog();
        showTextToastShort(this, msg);
    }

    @Override
    public void netError() {
        // One implementation serves every contract that declares netError, so it closes the dialog
        // whichever request was pending.
        dismissLoadingDialog();
        showTextToastShort(this, getString(R.string.netError));
    }

    /**
     * 获取用户信息成功
     *
     * @param bean
     */
    @Override
    public void getUserInfoSuccess(UserInfoBean bean) {
        dismissLoadingDialog();
        // The flag is a string, and getNewUserFlag turns null into ""; only the text "true" takes
        // the new-user branch.
        UserInfoUtils.setUser_newUserFlag(bean.getData().getNewUserFlag());
        if (UserInfoUtils.getUser_newUserFlag().equals("true")) {
            // New users go to the invitation-code screen with EventCode 6, the same code
            // onEventLogin uses to close this screen; their profile is not saved here and this
            // activity stays open.
            Bundle bundle = new Bundle();
            bundle.putInt("EventCode", 6);
            readyGo(InvitationCodeActivity.class, bundle);
        } else {
            // Existing users: the profile is saved, then event 6 is posted, which reaches
            // onEventLogin and finishes this activity.
            UserInfoUtils.saveData(bean);
            EventBusUtils.sendEvent(new Event<>(6));
        }
    }

    /**
     * Delivered on the main thread; only code 6 closes the screen, and other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLogin(Event<WXEntity> event) {
        if (event.getCode() == 6) {
            finish();
        }
    }

    @Override
    public void getUserInfoError(String msg) {
        dismissLoadingDialog();
        showTextToastShort(this, msg);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops pending ticks from writing to tvGetCode after the activity is
        // destroyed.
        if (time != null) {
            time.cancel();
        }
        super.onDestroy();
    }

    /**
     * Inner, non-static class so its callbacks can reach tvGetCode.
     */
    class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            tvGetCode.setClickable(false);
            tvGetCode.setText("重新发送" + millisUntilFinished / 1000 + "s");
        }

        @Override
        public void onFinish() {
            tvGetCode.setText("重新获取验证码");
            tvGetCode.setClickable(true);
        }
    }
}
