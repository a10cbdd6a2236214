/*
 * Checks the SMS code for the number handed over by BindPhoneActivity and binds it. Confirm sends
 * the number and code through BindPhonePresenter, and a successful bind requests user info. The
 * user-info result either routes to InvitationCodeActivity with event code 11, or saves the user
 * and posts event 11 on EventBus, which closes this screen and BindPhoneActivity. A 60-second
 * TimeCount disables the resend link and counts down; it starts on entry and again after each
 * successful resend. Loading dialogs opened before each request are dismissed in the matching
 * callbacks.
 */
package com.app.nightmall.module.login;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.nightmall.R;
import com.app.nightmall.base.BaseActivity;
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
import com.app.nightmall.util.event.BindEventBus;
import com.app.nightmall.util.event.Event;
import com.app.nightmall.util.event.EventBusUtils;
import com.app.nightmall.util.screemutils.StatusCompatibilityUtil;
import com.app.nightmall.wxapi.WXEntity;
import com.jyn.vcview.VerificationCodeView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

@BindEventBus
public class GetCodeActivity extends BaseActivity implements View.OnClickListener, VerificationCodeView.OnCodeFinishListener, UserInfoContract.View, BindPhoneContract.View, MobileCodeContract.View {

    private ImageView ivBack;
    private TextView tvPrompt;
    private VerificationCodeView etCode;
    private TextView tvConfirm;
    private String tel;
    /**
     * Set only in onComplete and cleared when the text changes away from it, so it stays null
     * unless the whole code is entered. The confirm check relies on this.
     */
    private String code;
    private TextView tvCode;
    UserInfoPresenter userInfoPresenter;
    BindPhonePresenter bindPhonePresenter;
    private MobileCodePresenter presenter;
    /**
     * Holds the countdown started in onCreate, which is replaced by a new one after each
     * successful resend; onDestroy cancels whichever it holds.
     */
    TimeCount timeCount;
    private String countryId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusCompatibilityUtil.immersive(this);
        setContentView(R.layout.activity_input_code);
        initView();
        StatusCompatibilityUtil.setPaddingSmart(getApplicationContext(), findViewById(R.id.rl_title));
        StatusCompatibilityUtil.darkMode(this, true);
        // Read from the extras set in BindPhoneActivity.getCodeSuccess; countryId is used only for
        // resends.
        tel = getIntent().getStringExtra("tel");
        countryId = getIntent().getStringExtra("countryId");
        userInfoPresenter = new UserInfoPresenter(new UserInfoModel(), this);
        bindPhonePresenter = new BindPhonePresenter(new BindPhoneModel(), this);
        presenter = new MobileCodePresenter(new MobileCodeModel(), this);
        tvPrompt.setText(getString(R.string.code_prompt, tel));
        // Runs for 60,000 ms with a tick every 1,000 ms, so the resend link stays disabled for
        // about a minute after arriving.
        timeCount = new TimeCount(60000, 1000);
        timeCount.start();
        // Confirm starts grey because no digits have been typed; only its colour changes here, and
        // its clickability is left as it is.
        GradientDrawable myGrad = (GradientDrawable) tvConfirm.getBackground();
        myGrad.setColor(getResources().getColor(R.color.color_d5d5d5));
    }

    private void initView() {
        ivBack = (ImageView) findViewById(R.id.iv_back);
        tvPrompt = (TextView) findViewById(R.id.tv_prompt);
        etCode = (VerificationCodeView) findViewById(R.id.et_code);
        tvConfirm = (TextView) findViewById(R.id.tv_confirm);
        tvCode = (TextView) findViewById(R.id.tv_code);
        ivBack.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
        tvCode.setOnClickListener(this);
        etCode.setOnCodeFinishListener(new VerificationCodeView.OnCodeFinishListener() {
            @Override
            public void onComplete(View view, String content) {
                // Fires once every box is filled, and this is the only place where code gets a
                // value.
                code = content;
            }

            @Override
            public void onTextChange(View view, String content) {
                // Any edit that no longer matches the completed code clears it, so deleting a
                // digit after completion blocks confirm again.
                if (!TextUtils.equals(content, code)) {
                    code = null;
                }
                // The colour follows whether any digit is present, not whether the code is
                // complete, so a partial entry already shows the active colour.
                if (TextUtils.isEmpty(content)) {
                    GradientDrawable myGrad = (GradientDrawable) tvConfirm.getBackground();
                    myGrad.setColor(getResources().getColor(R.color.color_d5d5d5));
                } else {
                    GradientDrawable myGrad = (GradientDrawable) tvConfirm.getBackground();
                    myGrad.setColor(getResources().getColor(R.color.color_786BEC));
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.tv_confirm) {
            hideInputWindow(this);
            if (TextUtils.isEmpty(code)) {
                showTextToastShort(this, "请输入验证码");
                return;
            }
            // The request body is {"mobile": tel, "smsCode": code}; the country id is not
            // included.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("mobile", tel);
                jsonObject.put("smsCode", code);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            showLoadingDialog();
            bindPhonePresenter.bindPhone(jsonObject.toString());
        } else if (id == R.id.tv_code) {
            // A resend uses the same presenter and country id as the first request in
            // BindPhoneActivity, and the countdown restarts only in getCodeSuccess.
            showLoadingDialog();
            presenter.getCode(tel, countryId);
        }
    }

    @Override
    public void getUserInfoSuccess(UserInfoBean bean) {
        dismissLoadingDialog();
        // The flag is stored first and then read back as a string; only the exact value "true"
        // sends the user to InvitationCodeActivity.
        UserInfoUtils.setUser_newUserFlag(bean.getData().getNewUserFlag());
        if (UserInfoUtils.getUser_newUserFlag().equals("true")) {
            Bundle bundle = new Bundle();
            // The invitation screen posts this code when it finishes, and the subscribers in this
            // activity and BindPhoneActivity then close them.
            bundle.putInt("EventCode", 11);
            readyGo(InvitationCodeActivity.class, bundle);
        } else {
            // Existing users are saved here; for new users, saving happens in
            // InvitationCodeActivity after its own user-info request.
            UserInfoUtils.saveData(bean);
            EventBusUtils.sendEvent(new Event<>(11));
        }
    }

    //接收EventBus 判断分支
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLogin(Event<WXEntity> event) {
        // Code 11 is posted either by getUserInfoSuccess above or by InvitationCodeActivity, so
        // this activity also closes itself through this handler.
        switch (event.getCode()) {
            case 11:
                finish();
                break;
        }
    }


    @Override
    public void getUserInfoError(String message) {
        dismissLoadingDialog();
        showTextToastShort(this, message);
    }

    @Override
    public void getCodeSuccess(CodeBean bean) {
        // A fresh 60-second countdown disables the resend link again once the new code is sent.
        timeCount = new TimeCount(60000, 1000);
        timeCount.start();
        dismissLoadingDialog();
        showTextToastShort(this, "发送成功");
    }

    @Override
    public void getCodeError(String error) {
        dismissLoadingDialog();
        showTextToastShort(this, "发送失败");
    }

    @Override
    public void netError() {
        dismissLoadingDialog();
        showTextToastShort(this, getString(R.string.netError));

    }

    @Override
    public void bindQQSuccess(String s) {

    }

    @Override
    public void bindQQError(String s) {

    }

    @Override
    public void bindPhoneSuccess(String s) {
        dismissLoadingDialog();
        userInfoPresenter.getUserInfo();
    }

    @Override
    public void bindPhoneError(String error) {
        dismissLoadingDialog();
        showTextToastShort(this, error);
    }

    @Override
    public void bindWxSuccess(String s) {

    }

    @Override
    public void bindWxError(String s) {

    }

    /**
     * These interface methods are empty; code entry is handled by the anonymous listener
     * registered in initView.
     */
    @Override
    public void onTextChange(View view, String content) {

    }

    @Override
    public void onComplete(View view, String content) {

    }

    @Override
    protected void onDestroy() {
        // Cancelling keeps further ticks from updating tvCode after the activity is destroyed.
        if (timeCount != null) {
            timeCount.cancel();
        }
        super.onDestroy();
    }

    /**
     * Countdown that drives the resend link: each tick disables it and shows the seconds left, and
     * the finish restores its text and makes it tappable.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            tvCode.setText("重新获取验证码");
            tvCode.setClickable(true);
            timeCount.cancel();
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            tvCode.setClickable(false);
            // Integer division drops the fraction; for example, 45,300 ms left shows 45s.
            tvCode.setText("重新发送" + millisUntilFinished / 1000 + "s");
        }
    }
}
