/*
 * Lets the user bind a phone number by requesting an SMS code and then submitting the number
 * together with that code. onCreate inflates and wires the layout, creates the three presenters,
 * and attaches text watchers that recolor the confirm button as the user types. Requesting a code
 * goes through the code presenter, and its success callback starts a sixty-second countdown on the
 * request button. Confirming sends a JSON body to the bind presenter; on success the user profile
 * is fetched, saved locally, and the screen finishes with result code 2. Each error callback hides
 * the loading dialog, and onDestroy cancels the countdown.
 */
package com.app.nightmall.module.mine;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.nightmall.R;
import com.app.nightmall.base.BaseActivity;
import com.app.nightmall.base.ConstantUtils;
import com.app.nightmall.base.UserInfoUtils;
import com.app.nightmall.module.login.bean.CodeBean;
import com.app.nightmall.module.login.bean.UserInfoBean;
import com.app.nightmall.module.login.contract.BindPhoneContract;
import com.app.nightmall.module.login.contract.MobileCodeContract;
import com.app.nightmall.module.login.contract.UserInfoContract;
import com.app.nightmall.module.login.model.BindPhoneModel;
import com.app.nightmall.module.login.model.MobileCodeModel;
import com.app.nightmall.module.login.model.UserInfoModel;
import com.app.nightmall.module.login.presenter.BindPhonePresenter;
import com.app.nightmall.module.login.presenter.MobileCodePresenter;
import com.app.nightmall.module.login.presenter.UserInfoPresenter;
import com.app.nightmall.util.screemutils.StatusCompatibilityUtil;
import com.app.nightmall.util.weight.SharedPreferencesUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description:修改手机号
 */

public class ChangeBindPhoneActivity extends BaseActivity implements View.OnClickListener, BindPhoneContract.View, MobileCodeContract.View, UserInfoContract.View {
    private ImageView ivBack;
    private TextView tvTitle;
    private EditText etPhone;

    private MobileCodePresenter presenter;
    private EditText etCode;
    private TextView tvGetCode;
    private TextView tvConfirm;
    /**
     * Sixty-second countdown created in initView, started only from getCodeSuccess and cancelled
     * in onDestroy.
     */
    private TimeCount time;
    private BindPhonePresenter bindPhonePresenter;

    public static final int CHANGEPHONERESULTCODE = 222;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusCompatibilityUtil.immersive(ChangeBindPhoneActivity.this);
        setContentView(R.layout.activity_change_phone);
        initView();
        // setPaddingSmart and the tint below look up rl_title, so they must run after
        // setContentView.
        StatusCompatibilityUtil.setPaddingSmart(getApplicationContext(), findViewById(R.id.rl_title));
        StatusCompatibilityUtil.darkMode(ChangeBindPhoneActivity.this, true);
        // The theme color is read from shared preferences as a string and falls back to "#C1DEF9";
        // Color.parseColor throws IllegalArgumentException if the stored string is not a valid
        // color.
        String themeColor = (String) SharedPreferencesUtils.get(ConstantUtils.ThemeColor, "#C1DEF9");
        findViewById(R.id.rl_title).setBackgroundColor(Color.parseColor(themeColor));
        // Each presenter takes this activity as its view, so its results arrive in the callbacks
        // further down.
        bindPhonePresenter= new BindPhonePresenter(new BindPhoneModel(),this);
        presenter = new MobileCodePresenter(new MobileCodeModel(), this);
        userInfoPresenter = new UserInfoPresenter(new UserInfoModel(), this);
        // Watchers are attached after initView has already set the starting tint of the confirm
        // button.
        submit();
    }

    private void initView() {
        ivBack = findViewById(R.id.iv_back);
        tvTitle = findViewById(R.id.tv_title);
        etPhone = findViewById(R.id.et_phone);
        etCode = findViewById(R.id.et_code);
        tvGetCode = findViewById(R.id.tv_get_code);
        tvConfirm = findViewById(R.id.tv_confirm);
        // Runs 60000 ms in total, with one tick every 1000 ms.
        time = new TimeCount(60000, 1000);
        ivBack.setOnClickListener(this);
        tvGetCode.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
        tvTitle.setText("绑定手机号 ");
        String phone = etPhone.getText().toString().trim();
        String code = etCode.getText().toString().trim();
        // Applies the watchers' empty check once, so the button has the right tint before any
        // typing; the cast requires the button's background to be a GradientDrawable, otherwise it
        // throws ClassCastException.
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(code)) {
            ((GradientDrawable) tvConfirm.getBackground()).setColor(getResources().getColor(R.color.color_d5d5d5));
        } else {
            ((GradientDrawable) tvConfirm.getBackground()).setColor(getResources().getColor(R.color.color_786BEC));
        }
    }

    /**
     * 提交按钮颜色变化
     */
    private void submit() {
        //手机号
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Both fields are re-read on each change, so the tint reflects the pair:
                // color_d5d5d5 unless both trimmed values are non-empty, then color_786BEC; input
                // such as "  " counts as empty after trimming.
                String phone = etPhone.getText().toString().trim();
                String code = etCode.getText().toString().trim();
                if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(code)) {
                    ((GradientDrawable) tvConfirm.getBackground()).setColor(getResources().getColor(R.color.color_d5d5d5));
                } else {
                    ((GradientDrawable) tvConfirm.getBackground()).setColor(getResources().getColor(R.color.color_786BEC));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        //验证码
        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same check as in the phone watcher, so clearing either field turns the button
                // grey again.
                String phone = etPhone.getText().toString().trim();
                String code = etCode.getText().toString().trim();
                if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(code)) {
                    ((GradientDrawable) tvConfirm.getBackground()).setColor(getResources().getColor(R.color.color_d5d5d5));
                } else {
                    ((GradientDrawable) tvConfirm.getBackground()).setColor(getResources().getColor(R.color.color_786BEC));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_get_code:
                // Only emptiness is checked before requesting a code; the number's format is not
                // checked here.
                String getCodePhone = etPhone.getText().toString().trim();
                if (TextUtils.isEmpty(getCodePhone)) {
                    showTextToastShort(this, "请输入手机号");
                    return;
                }
                showLoadingDialog();
                // The result comes back through getCodeSuccess or getCodeError, and both hide the
                // loading dialog.
                presenter.getCode(getCodePhone, "");
                break;
            case R.id.tv_confirm:
                //手机号
                String phone = etPhone.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    showTextToastShort(this, "请输入手机号");
                    return;
                }
                //验证码
                String code = etCode.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    showTextToastShort(this, "请输入验证码");
                    return;
                }
                showLoadingDialog();
                // The number and code are sent as a JSON string with the keys mobile and smsCode.
                JSONObject params = new JSONObject();
                try {
                    params.put("mobile",phone);
                    params.put("smsCode",code);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                showLoadingDialog();
                // On success the loading dialog stays up through the profile fetch started in
                // bindPhoneSuccess.
                bindPhonePresenter.bindPhone(params.toString());
                break;
        }
    }

    /**
     * A non-static inner class, so it can update tvGetCode; it holds a reference to the activity,
     * which is why onDestroy cancels it.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // The request button stays unclickable while the countdown runs, and its label shows
            // whole seconds left: for example, 59800 ms left / 1000 = 59, shown as "59s".
            tvGetCode.setClickable(false);
            tvGetCode.setText(millisUntilFinished / 1000 + "s");
        }

        @Override
        public void onFinish() {
            // When the countdown ends, the button becomes clickable again with a retry label.
            tvGetCode.setText("重新获取验证码");
            tvGetCode.setClickable(true);
        }
    }

    @Override
    public void bindPhoneSuccess(String s) {
        // A successful bind triggers a profile fetch; getUserInfoSuccess then saves the profile
        // and closes the screen.
        userInfoPresenter.getUserInfo();

    }

    @Override
    public void bindPhoneError(String s) {
        dismissLoadingDialog();
    }

    /**
     * The bindQQ and bindWx callbacks come from the shared contract and do nothing on this screen.
     */
    @Override
    public void bindQQSuccess(String s) {
    }

    @Override
    public void bindQQError(String s) {

    }

    @Override
    public void bindWxSuccess(String s) {

    }

    @Override
    public void bindWxError(String s) {

    }

    @Override
    public void getCodeSuccess(CodeBean bean) {
        dismissLoadingDialog();
        // Focus moves to the code field, and the countdown starts only after the presenter reports
        // that the code was sent.
        etCode.requestFocus();
        time.start();
        showTextToastShort(this, "验证码发送成功");
    }

    @Override
    public void getCodeError(String msg) {
        dismissLoadingDialog();
        showTextToastShort(this, "验证码发送失败");
    }

    @Override
    public void netError() {
        dismissLoadingDialog();
        showTextToastShort(this, getString(R.string.netError));
    }

    @Override
    public void getUserInfoSuccess(UserInfoBean bean) {
        dismissLoadingDialog();
        // Stores the fetched profile, then returns result code 2 to the caller before finishing.
        UserInfoUtils.saveData(bean);
        setResult(2);
        finish();
    }

    @Override
    public void getUserInfoError(String result) {
        // On a profile error the screen stays open, even though the bind call itself succeeded.
        dismissLoadingDialog();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops pending ticks from touching the views of a destroyed activity.
        if (time != null) {
            time.cancel();
        }
        super.onDestroy();
    }
    /**
     * Created in onCreate and used only after a successful bind.
     */
    UserInfoPresenter userInfoPresenter;
}
